/*
 * Reads the current screen width and height in pixels from libGDX's graphics module.
 */
package app.display;

import com.badlogic.gdx.Gdx;

/**
 * Screen size in pixels.
 */
public class ScreenSize {
	public static int getWidth() {
		return Gdx.graphics.getWidth();
	}

	public static int getHeight() {
		return Gdx.graphics.getHeight();
	}
}
