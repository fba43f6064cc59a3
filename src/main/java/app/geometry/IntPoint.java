/*
 * Plain mutable integer pair with public x and y, both starting at zero.
 */
package app.geometry;

public class IntPoint {
	public int x = 0;
	public int y = 0;
}
