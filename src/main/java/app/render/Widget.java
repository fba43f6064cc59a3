package app.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

import app.core.BinaryPredicate;
import app.core.Color2;
import app.core.Disposable;

/**
 * A toolbar button: a solid rectangle in its own color with its word on it. The rectangle is in
 * screen pixels, y growing downward.
 */
public class Widget implements Disposable {
	/**
	 * Matches a widget (first argument) with an Integer id (second argument).
	 */
	public static final BinaryPredicate ID_MATCH = new BinaryPredicate() {
		@Override
		public boolean test(Object obj1, Object obj2) {
			return ((Widget) obj1).id == (Integer) obj2;
		}
	};

	public final int id;
	private final BitmapFont font;
	private final String text;
	private final float x, y, width, height;
	private final Color2 color;
	/**
	 * Tint multiplied into the color, red, green, blue and alpha; half alpha marks a chosen tool
	 * or a lock.
	 */
	private final Color2 tint = new Color2();
	private final Texture pixel;
	private boolean visible = true;

	public Widget(int id, BitmapFont font, String text, float x, float y, float width, float height, float r, float g, float b) {
		this.id = id;
		this.font = font;
		this.text = text;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.color = new Color2(r, g, b, 1f);
		Pixmap white = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		white.setColor(Color.WHITE);
		white.fill();
		pixel = new Texture(white);
		white.dispose();
	}

	public Color2 getTint() {
		return tint;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean contains(float x, float y) {
		return visible && x >= this.x && x <= this.x + width && y >= this.y && y <= this.y + height;
	}

	public void draw(SpriteBatch batch) {
		if (!visible) return;
		float[] c = color.rgba, t = tint.rgba;
		batch.setColor(c[0] * t[0], c[1] * t[1], c[2] * t[2], c[3] * t[3]);
		SpriteUtil.draw(batch, pixel, x, y, width, height);
		batch.setColor(Color.WHITE);
		font.setColor(1f, 1f, 1f, t[3]);
		font.draw(batch, text, x, SpriteUtil.toScreenY(y + height / 2) + font.getCapHeight() / 2, width, Align.center, false);
	}

	@Override
	public void dispose() {
		pixel.dispose();
	}
}
