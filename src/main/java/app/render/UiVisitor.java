package app.render;

import com.badlogic.gdx.Gdx;

import app.engine.Renderer;
import app.json.JsonObject;
import app.ui.UiLoader;

/**
 * Turns each entry of the UI file into a button widget. Entries give x, y, w and h in the loader's
 * target dimensions, y growing downward, a text, a color "r,g,b" and optionally hidden.
 */
public class UiVisitor {
	private final Renderer renderer;

	public UiVisitor(Renderer renderer) {
		this.renderer = renderer;
	}

	public void visit(JsonObject entry, int type, UiLoader loader) {
		float scaleX = Gdx.graphics.getWidth() / loader.width;
		float scaleY = Gdx.graphics.getHeight() / loader.height;
		String[] rgb = entry.getString("color").split(",");
		// The id is the widget's position in loader.widgets.
		Widget widget = new Widget(loader.widgets.size(), renderer.font, entry.getString("text"),
			(Float.parseFloat(entry.getString("x")) + loader.offsetX) * scaleX,
			(Float.parseFloat(entry.getString("y")) + loader.offsetY) * scaleY,
			Float.parseFloat(entry.getString("w")) * scaleX,
			Float.parseFloat(entry.getString("h")) * scaleY,
			Float.parseFloat(rgb[0]), Float.parseFloat(rgb[1]), Float.parseFloat(rgb[2]));
		widget.setVisible(!entry.has("hidden"));
		loader.widgets.add(widget);
	}
}
