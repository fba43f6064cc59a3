package app.shape.handle;

/**
 * One cubic row of a HandleList: start, two control points and end. Rows next to each other share
 * the end and start point.
 */
public class Mirror {
	public int id;
	public IndexedPoint start, control1, control2, end;

	/**
	 * Point codes as HandleList gives them in kind: 1 or 2 the start, 3 the end, 4 control1, 5
	 * control2. Other codes give null.
	 */
	public IndexedPoint getPoint(int code) {
		switch (code) {
			case 1:
			case 2:
				return start;
			case 3:
				return end;
			case 4:
				return control1;
			case 5:
				return control2;
			default:
				return null;
		}
	}
}
