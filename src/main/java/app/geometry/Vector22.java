/*
 * Mutable 2D float vector with copy, set and in-place normalization, plus a shared ZERO instance.
 */
package app.geometry;

public class Vector22
{
	public float x, y;
	
	public Vector22(){x = y = 0;}
	public Vector22(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
	
	public Vector22 copy()
	{
		return new Vector22(x, y);
	}
	
	public void normalize()
	{
		// Uses the Euclidean length; for example, (3, 4) has length 5 and becomes (0.6, 0.8).
		float len = (float)Math.sqrt(y * y + x * x);
		// A zero-length vector is left unchanged instead of being divided by zero.
		if(len != 0){
			x /= len;
			y /= len;
		}
	}
	
	public String toString()
	{
		return ""+x+", "+y;
	}
	
	public void set(Vector22 vec)
	{
		this.x = vec.x;
		this.y = vec.y;
	}
	
	public static final Vector22 ZERO; static{
		ZERO  = new Vector22();
	}
}
