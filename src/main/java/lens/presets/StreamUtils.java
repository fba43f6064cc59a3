package lens.presets;

import app.shape.LightPath;
import app.shape.handle.ControlHandle;

/**
 * Preset lenses, built like the convex one in MenuClickHandler and sized to the screen. A row whose
 * controls hold Float.MIN_VALUE is a straight side.
 */
public class StreamUtils {
	private static final float S = Float.MIN_VALUE;

	/**
	 * Concave lens (kind 2): straight top and bottom, sides curved inward. Handles 1 to 4 move the
	 * top, bottom, right and left sides, 7 and 8 the curve of the left and right side.
	 */
	public static LightPath createLens(float w, float h, int quality, boolean attach) {
		float d = w * .03f;
		float top = h * 0.3f, bottom = top + top, x = w / 2;
		LightPath lens = new LightPath();
		lens.initCurves(2, quality,
			x - d, top, S, S, S, S, x + d, top,                                    //top
			x + d * .3f, top + top / 3, x + d * .3f, top + top * 2 / 3, x + d, bottom, //right
			S, S, S, S, x - d, bottom,                                              //bottom
			x - d * .3f, top + top * 2 / 3, x - d * .3f, top + top / 3, x - d, top);  //left, closes
		float off = w * .05f;
		lens.attachSegments(lens.addHandle(1, 0, 1, 7.0f, 0, off, off, attach), 0, 3, 3, 3);
		lens.attachSegments(lens.addHandle(2, 1, 3, 8.0f, 0, off, off, attach), 2, 3);
		lens.attachSegments(lens.addHandle(3, 1, 1, 6.0f, 0, off, off, attach), 1, 4, 1, 5, 1, 3);
		lens.attachSegments(lens.addHandle(4, 2, 3, 5.0f, 0, off, off, attach), 3, 4, 3, 5, 3, 3, 0, 1);
		lens.attachSegments(lens.addHandle(7, 3, 4, 2.0f, 0, off, off, attach), 3, 5);
		lens.attachSegments(lens.addHandle(8, 1, 4, 4.0f, 0, off, off, attach), 1, 5);
		return lens;
	}

	/**
	 * Kind 3: a sphere, two half circles with the convex lens's handles. Kind 4: a curve closed by
	 * a straight line, with a handle at each of its points.
	 */
	public static LightPath createPresetLens(int kind, float w, float h, boolean attach) {
		LightPath lens = new LightPath();
		float off = w * .05f;
		float x = w / 2;
		if (kind == 3) {
			// A cubic with controls 4/3 of the radius out follows a half circle.
			float r = Math.min(w, h) * .15f, y = h / 2, k = r * 4 / 3;
			lens.initCurves(3, 25,
				x, y - r, x - k, y - r, x - k, y + r, x, y + r,
				x + k, y + r, x + k, y - r, x, y - r);
			lens.attachSegments(lens.addHandle(7, 0, 4, 2.0f, 0, off, off, attach), 0, 5);
			lens.attachSegments(lens.addHandle(8, 1, 4, 4.0f, 0, off, off, attach), 1, 5);
			lens.attachSegments(lens.addHandle(1, 0, 1, 7.0f, 0, off, off, attach), 0, 4, 1, 5, 1, 3);
			lens.attachSegments(lens.addHandle(2, 1, 1, 8.0f, 0, off, off, attach), 0, 5, 1, 4);
		} else {
			float top = h * 0.3f, bottom = top + top, d = w * .12f;
			lens.initCurves(kind, 25,
				x, top, x - d, top + top / 3, x - d, top + top * 2 / 3, x, bottom,
				S, S, S, S, x, top);
			// Unattached handles sit on their points.
			lens.attachSegments(lens.addHandle(1, 0, 1, 0, 0, off, off, attach), 1, 3);
			lens.addHandle(2, 0, 4, 0, 0, off, off, attach);
			lens.addHandle(3, 0, 5, 0, 0, off, off, attach);
			lens.addHandle(4, 0, 3, 0, 0, off, off, attach);
		}
		return lens;
	}
}
