package app.render;

/**
 * The UI file gives positions and sizes in percent of the screen's width and height.
 */
public class UiTypes {
	public static float targetWidth() {
		return 100f;
	}

	public static float targetHeight() {
		return 100f;
	}
}
