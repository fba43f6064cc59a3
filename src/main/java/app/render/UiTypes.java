package app.render;

/**
 * The UI file gives positions and sizes in percent of the screen's width and height.
 */
public class UiTypes {
	public static float controlTypes() {
		return 100f;
	}

	public static float shapeTypes() {
		return 100f;
	}
}
