/*
 * Plain holder pairing a line segment with an x, y position.
 */
package app.shape;

public class ShapeNode {
	public LineSegment shape;
	public float x, y;
}
