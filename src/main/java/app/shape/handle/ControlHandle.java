/*
 * Places a small rectangle beside a LightPath's bounds or, when it has no parent, relative to its
 * own point, and draws a texture there. setAnchor chooses the anchor mode and size, then
 * updatePosition moves the rect from the parent's current bounds, so it must be called again after
 * the parent changes. draw centres the texture on the rect and rotates it about its middle.
 */
package app.shape.handle;

import app.core.ObjectList;
import app.geometry.Rectangle;
import app.shape.LightPath;

import app.render.SpriteUtil;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ControlHandle {
	private int anchorMode;
	private float width, height;
	public int index;
	public HandleList row;
	public LightPath parent;
	public Mirror handleLine;
	public IndexedPoint point;
	public Rectangle rect;
	public ObjectList children = new ObjectList();
	public boolean visible = true;
	/**
	 * rect must already be assigned; it is reset to the origin with the new size before
	 * positioning, so a handle without a parent keeps its rect at 0,0.
	 */
	public void setAnchor(int kind, float width, float height)
	{
		this.anchorMode = kind;
		this.width = width;
		this.height = height;
		this.rect.set(0, 0, this.width, this.height);
		this.updatePosition();
	}
	// Modes 1-4 place the handle at a corner of the parent's bounds, 5-8 at the centre of an edge.
	public void updatePosition()
	{
		if(this.parent == null)
			return;
		Rectangle bounds = this.parent.getBounds();
		// Any mode outside 1-8 leaves the rect where it was. Example for mode 7: left 10, right
		// 30, width 4 gives x = 10 + 10 - 2 = 18.
		switch(this.anchorMode)
		{
			case 1:
				this.rect.setPosition(bounds.left - this.width, bounds.bottom);
				break;
			case 2:
				this.rect.setPosition(bounds.left - this.width, bounds.top - this.height);
				break;
			case 3:
				this.rect.setPosition(bounds.right, bounds.bottom);
				break;
			case 4:
				this.rect.setPosition(bounds.right, bounds.top - this.height);
				break;
			case 5:
				this.rect.setPosition(bounds.left - this.width, 
						bounds.top + (bounds.bottom - bounds.top) / 2 - this.height / 2);
				break;
			case 6:
				this.rect.setPosition(bounds.right , 
						bounds.top + (bounds.bottom - bounds.top) / 2 - this.height / 2);
				break;
			case 7:
				this.rect.setPosition(
						bounds.left + (bounds.right - (bounds.left)) / 2 - this.width / 2, 
						bounds.top - this.height);
				break;
			case 8:
				this.rect.setPosition(
						bounds.left + (bounds.right - (bounds.left)) / 2 - this.width / 2, 
						bounds.bottom);
				break;
		}
	}
	public void draw(SpriteBatch batch, Texture tex, float rotation)
	{
		if(!this.visible)
			return;
		Rectangle rect = this.rect;
		float width, height, x, y;
		width = rect.getWidth();
		height = rect.getHeight();
		x = rect.left;
		y = rect.top;
		// Without a parent the rect is an offset from point; with one the rect already holds the
		// position, and half its size moves x, y to its centre.
		if(this.parent == null)
		{
			x += this.point.x;
			y += this.point.y;
		}
		else
		{
			x += (width / 2);
			y += (height / 2);
		}
		// Converts to screen y after centring, because batch.draw then subtracts half the size
		// again around that centre.
		y = SpriteUtil.toScreenY(y);
		// An origin at half the size makes the rotation, in degrees, turn about the centre; the
		// last flag flips the texture vertically.
		batch.draw(tex
			, x - width * 0.5f
			, y - height * 0.5f
			, width * 0.5f, height * 0.5f
			, width, height
			, 1, 1
			, rotation
			, 0, 0
			, tex.getWidth(), tex.getHeight()
			, false, true);
	}
}
