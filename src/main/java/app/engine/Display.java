package app.engine;

import com.badlogic.gdx.Gdx;

public class Display {
	/**
	 * Pixels per inch, so a stored fraction of an inch becomes pixels.
	 */
	public static float getScale() {
		return Gdx.graphics.getPpiX();
	}
}
