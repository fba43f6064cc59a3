package app.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Batch drawing with the app's y-down screen coordinates.
 */
public class SpriteUtil {
	public static void begin(SpriteBatch batch) {
		batch.begin();
	}

	public static void end(SpriteBatch batch) {
		batch.end();
	}

	/**
	 * x, y is the top-left corner, y growing downward.
	 */
	public static void draw(SpriteBatch batch, Texture texture, float x, float y, float width, float height) {
		batch.draw(texture, x, toScreenY(y) - height, width, height);
	}

	/**
	 * Turns a y-down value into the batch's y-up one, e.g. 10 on a 600 high screen gives 590.
	 */
	public static float toScreenY(float y) {
		return Gdx.graphics.getHeight() - y;
	}
}
