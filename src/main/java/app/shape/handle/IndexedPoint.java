/*
 * A point that also stores its order in a HandleList and a kind code.
 */
package app.shape.handle;

import app.geometry.Vector22;

public class IndexedPoint extends Vector22 {
	public int index;
	public int kind;
}
