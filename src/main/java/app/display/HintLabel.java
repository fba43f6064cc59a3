package app.display;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * One line of text. The position is its bottom-left corner in the batch's y-up coordinates.
 */
public class HintLabel {
	public float width, height;
	private float x, y;
	private final BitmapFont font;
	private final GlyphLayout layout = new GlyphLayout();

	public HintLabel(BitmapFont font, int scale) {
		this.font = font;
		font.getData().setScale(scale);
	}

	public void setText(String text) {
		layout.setText(font, text);
		width = layout.width;
		height = layout.height;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void draw(SpriteBatch batch) {
		// The font draws down from the y it is given.
		font.draw(batch, layout, x, y + height);
	}

	public void dispose() {
		layout.reset();
	}
}
