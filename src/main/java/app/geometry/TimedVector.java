/*
 * Vector22 point that also carries a time value, which toString prints after the coordinates.
 */
package app.geometry;

public class TimedVector extends Vector22{

	public float time;

	public String toString()
	{
		return super.toString() + ", " + time;
	}
}
