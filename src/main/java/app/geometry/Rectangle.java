/*
 * Axis-aligned float rectangle stored as its four edges, defaulting to a unit square. Height is
 * bottom minus top, so y grows downward, and width and height are always derived from the edges
 * rather than stored.
 */
package app.geometry;

public class Rectangle {
	public float left = 0, right = 1, top = 0, bottom = 1;

	public float getHeight(){ return bottom - top; }
	public float getWidth() { return right - left; }

	public final void set(float left, float top, float right, float bottom)
	{
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
	}

	public final void copyFrom(Rectangle other){
		this.left = other.left;
		this.right = other.right;
		this.top = other.top;
		this.bottom = other.bottom;
	}

	/**
	 * Edges are inclusive, so a point exactly on the right or bottom edge counts as inside.
	 */
	public boolean contains(float x, float y){
		if(x < left) return false;
		if(x > right)return false;
		if(y < top)  return false;
		if(y > bottom) return false;
		return true;
	}

	/**
	 * Moves the top-left corner and keeps the size; for example, the default 0..1 square moved to
	 * (5, 2) spans 5..6 across and 2..3 down.
	 */
	public void setPosition(float x, float y){
		float w = getWidth();
		float h = getHeight();
		left   = x;
		top    = y;
		right  = left + w;
		bottom = top + h;
	}

	/**
	 * Only strict separation returns false, so rectangles that merely share an edge count as
	 * overlapping.
	 */
	public boolean overlaps(Rectangle other){
		if(other.left > this.right)  return false;
		if(other.right < this.left) return false;
		if(other.top > this.bottom) return false;
		if(other.bottom < this.top) return false;
		return true;
	}
}
