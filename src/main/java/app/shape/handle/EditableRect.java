/*
 * Rectangle that also records its handle, start point, handle list and mirror.
 */
package app.shape.handle;

import app.geometry.Rectangle;

public class EditableRect extends Rectangle {
	public ControlHandle handle;
	public IndexedPoint start;
	public HandleList list;
	public Mirror owner;
}
