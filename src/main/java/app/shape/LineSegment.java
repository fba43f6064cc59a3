/*
 * A straight segment with a colour, an optional list of child segments and a successor link, drawn
 * by LineGroup.
 */
package app.shape;

import app.core.Color2;
import app.core.ObjectList;
import app.freeform.OpticsApp;

public class LineSegment {
	public LineSegment(float x1, float y1, float x2, float y2, int r, int g, int b, int a)
	{
		this.color = new Color2(r, g, b, a);
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		this.inside = false;
	}
	/**
	 * Must run between begin and end on the shape renderer, since it only sets the colour and
	 * emits one line.
	 */
	public void draw(OpticsApp context)
	{
		context.renderer.shapes.setColor(color.rgba[0], color.rgba[1], color.rgba[2], color.rgba[3]);
		context.renderer.shapes.line(x1, y1, x2, y2);
	}
	public float x1,y1,x2,y2;
	public Color2 color;
	/**
	 * Both constructors leave this null, and LineGroup treats null as having no children.
	 */
	public ObjectList children;
	public LineSegment next;
	public float refractiveIndex = 1;
	public boolean inside;
	public LineSegment(float x1, float y1, float x2, float y2)
	{
		float[] white = Color2.WHITE.rgba;
		// Builds a new Color2 from white's components instead of sharing Color2.WHITE.
		this.color = new Color2(white[0], white[1], white[2], white[3]);
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		this.inside = false;
	}
}
