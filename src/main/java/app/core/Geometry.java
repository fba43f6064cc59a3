package app.core;

import app.geometry.Rectangle;

public class Geometry {
	/**	@param x1 - point 1 X position
	 * 	@param y1 - point 1 Y position
	 * 	@param x2 - point 2 X position
	 * 	@param y2 - point 2 Y position
	 * 	@return calculates and returns the distance between the 2 points provided
	 */
	public static float distance(float x1, float y1, float x2, float y2) {
		// Euclidean distance, e.g. (0,0) to (3,4) gives 5.
		return (float)Math.sqrt(((x2-x1)*(x2-x1)) + ((y2-y1)*(y2-y1)));
	}

	/**	@param vertices - any list of points with an x&y position in order
	 * 	@return calculates and returns the bounding box
	 */
	public static Rectangle bounds(Rectangle result, float... vertices) {
		float min_x = vertices[0];
		float min_y = vertices[1];
		float max_x = vertices[0];
		float max_y = vertices[1];
		final int count = vertices.length;
		for (int i = 2; i < count; i += 2) {
			if (min_x > vertices[i])     min_x = vertices[i];
			if (min_y > vertices[i + 1]) min_y = vertices[i + 1];
			
			if (max_x < vertices[i])     max_x = vertices[i];
			if (max_y < vertices[i + 1]) max_y = vertices[i + 1];
		}
		// output
		if (result == null)
			result = new Rectangle();
		result.left = min_x;
		result.top = min_y;
		result.right = max_x;
		result.bottom = max_y;
		return result;
	}
	public static boolean segmentsIntersect(float fx1, float fy1, float fx2, float fy2, float ix1, float iy1, float ix2, float iy2, boolean expanded) {
		float dfy = fy2 - fy1;
		float dfx = fx2 - fx1;
		float dix = ix2 - ix1;
		float diy = iy2 - iy1;
		// Cross product of both directions; zero means parallel. Collinear segments count only
		// when expanded is set.
		float d = dfx * diy - dfy * dix;

		if (d == 0) {
			d = (fy1 - iy1) * dix - (fx1 - ix1) * diy;
			return d == 0 && expanded;
		} 
		float r = ((fy1 - iy1) * dix - (fx1 - ix1) * diy) / d;
		float s = ((fy1 - iy1) * dfx - (fx1 - ix1) * dfy) / d;
		
		// Upward segments i include their start and exclude their end, and all others do the
		// reverse.
		if (iy1 < iy2) {
			if (s >= 0 && s < 1f && r >= 0 && r <= 1) return true; 
		} else {
			if (s > 0 && s <= 1f && r >= 0 && r <= 1) return true; 
		}
		return false;
	}
	
}
