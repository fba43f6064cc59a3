package linemath;

public class Lines {
	/**
	 * x where the line through (x1, y1) with inverse slope dx/dy meets height y, e.g. y 5 on the
	 * line through (0, 0) with slope 2 gives 10.
	 */
	public static float xAt(float y, float y1, float slope, float x1) {
		return x1 + (y - y1) * slope;
	}
}
