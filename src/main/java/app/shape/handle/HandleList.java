/*
 * Turns a flat coordinate array into indexed points and groups them into Mirror rows of four
 * points, start, two controls and end, with neighbouring rows sharing a point. The other methods
 * work on the point list: counting it, closing the path by copying one end onto the other, and
 * moving all unmarked points.
 */
package app.shape.handle;

import app.core.ObjectList;

public class HandleList {
	private final ObjectList handles = new ObjectList();
	public final ObjectList rows = new ObjectList();
	public void setPoints(float... points)
	{
		this.handles.clear();
		this.rows.clear();
		int i, len;
		// Reads the values as x, y pairs, so points.length should be even; index records each
		// point's order.
		for(i = 0, len = 0; i < points.length; i += 2, len++)
		{
			IndexedPoint point = new IndexedPoint();
			point.x = points[i];
			point.y = points[i+1];
			point.index = len;
			this.handles.add(point);
		}
		Object[] array = this.handles.toArray();
		// Consecutive rows share their end point.
		for(i = 0, len = 0; i < array.length; i += 3, len++)
		{
			Mirror row = new Mirror();
			row.id = len;
			row.start = (IndexedPoint)this.handles.get(i);
			row.control1 = (IndexedPoint)this.handles.get(i + 1);
			row.control2 = (IndexedPoint)this.handles.get(i + 2);
			row.end = (IndexedPoint)this.handles.get(i + 3);
			// A shared point ends with kind 2, because the next row overwrites the end kind 3 with
			// a start kind.
			row.start.kind = (i == 0 ? 1 : 2);
			row.control1.kind = 4;
			row.control2.kind = 5;
			row.end.kind = 3;
			this.rows.add(row);
			// Example: 14 values give 7 points and rows over points 0-3 and 3-6; after the second
			// row only 1 point is left, so the loop stops.
			if((array.length - (i + 3)) < 3)
				break;
		}
	}
	
	public int count()
	{
		return this.handles.size();
	}
	/**
	 * True only when both points have x equal to the Float.MIN_VALUE marker that translate also
	 * skips.
	 */
	public boolean isSentinel(IndexedPoint a, IndexedPoint b)
	{
		return a.x == b.x && a.x == Float.MIN_VALUE;
	}
	/**
	 * With syncFirst true the first point is copied onto the last, otherwise the reverse; the list
	 * must hold at least one point.
	 */
	public void linkEnds(boolean syncFirst)
	{
		IndexedPoint first = (IndexedPoint)this.handles.get(0);
		IndexedPoint last = (IndexedPoint)this.handles.get(this.handles.size() - 1);
		if(syncFirst)
			last.set(first);
		else
			first.set(last);
	}
	// Points marked with Float.MIN_VALUE are left in place.
	public void translate(float dx, float dy)
	{
		int count = this.handles.size();
		for(int i = 0; i < count; i++)
		{
			IndexedPoint point = (IndexedPoint)this.handles.get(i);
			if(point.x != Float.MIN_VALUE)
			{
				point.x += dx;
				point.y += dy;
			}
		}
	}
}
