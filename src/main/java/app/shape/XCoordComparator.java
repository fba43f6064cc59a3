package app.shape;

import app.geometry.Rectangle;

import java.util.Comparator;

// Orders light paths by the left edge of their bounds.
public class XCoordComparator implements Comparator {
	@Override
	public int compare(Object a, Object b)
	{
		LightPath ta = (LightPath)a;
		LightPath tb = (LightPath)b;
		Rectangle ra = ta.getBounds();
		Rectangle rb = tb.getBounds();
		return Float.compare(ra.left, rb.left);
	}
}
