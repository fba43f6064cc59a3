/*
 * Builds a stack of parallel horizontal line segments and draws them, together with child segments
 * attached to them, through the app's shape renderer. build creates the base segments, setEndX
 * later moves all their right ends, and clearChildren empties the child lists while keeping the
 * base lines. render opens one Line batch and walks each base segment's children depth first.
 */
package app.shape;

import app.core.ObjectList;
import app.freeform.OpticsApp;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

public class LineGroup {
	public float startX, startY;
	private final ObjectList lines;
	private float spacing = 1.0f;
	public LineGroup()
	{
		this.lines = new ObjectList();
	}
	/**
	 * len is the absolute x of the right end, not a length from startX; lines step by spacing in
	 * y, e.g. startY 10, spacing 5, count 3 gives y = 10, 15, 20. Earlier lines are dropped first.
	 */
	public void build(float startX, float startY, int len, float spacing, int count, int r, int g, int b, int a)
	{
		this.startX = startX;
		this.startY = startY;
		this.lines.clear();
		this.spacing = spacing;
		for(int i = 0; i < count; i++)
		{
			LineSegment line = new LineSegment(startX, startY, len, startY, r, g, b, a);
			this.lines.add(line);
			startY += this.spacing;
		}
	}
	public void clearChildren()
	{
		Object[] array = this.lines.toArray();
		for(Object obj : array)
		{
			ObjectList children = ((LineSegment)obj).children;
			if(children != null)
				children.clear();
		}
	}
	/**
	 * Recomputes every line from the stored startX, startY and spacing, so the layout matches
	 * build with only the right end changed.
	 */
	public void setEndX(int length)
	{
		int count = this.lines.size();
		float startY = this.startY;
		for(int i = 0; i < count; i++)
		{
			LineSegment line = (LineSegment)this.lines.get(i);
			line.x1 = this.startX;
			line.y1 = startY;
			line.x2 = length;
			line.y2 = startY;
			startY += spacing;
		}
	}
	// Only segments that have children or a successor are drawn.
	private void drawRecursive(OpticsApp context, LineSegment shape)
	{
		// A null children list counts as none; next is only checked here and never followed.
		int childCount = (shape.children != null) ? shape.children.size() : 0;
		if(childCount > 0 || shape.next != null)
		{
			context.renderer.shapes.setColor(shape.color.rgba[0], shape.color.rgba[1], shape.color.rgba[2], shape.color.rgba[3]);
			context.renderer.shapes.line(shape.x1, shape.y1, shape.x2, shape.y2);
		}
		if(childCount > 0)
		{
			Object[] array = shape.children.toArray();
			for(Object obj : array)
				drawRecursive(context, (LineSegment)obj);
		}
	}
	public ObjectList getLines() {
		return lines;
	}
	public void render(OpticsApp context)
	{
		context.renderer.shapes.begin(ShapeType.Line);
		
		Object[] array = this.lines.toArray();
		for(Object obj : array)
		{
			drawRecursive(context, ((LineSegment)obj));
		}
		context.renderer.shapes.end();
	}
}
