package app.engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;

public class Renderer {
	public final SpriteBatch batch;
	public final ShapeRenderer shapes;
	public final BitmapFont font;

	public Renderer() {
		batch = new SpriteBatch();
		shapes = new ShapeRenderer();
		// Shapes take screen pixels with y growing downward, as touches arrive. The batch keeps
		// libGDX's y-up projection.
		shapes.setProjectionMatrix(new Matrix4().setToOrtho(0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), 0, 0, 1));
		font = new BitmapFont();
	}

	public void dispose() {
		batch.dispose();
		shapes.dispose();
		font.dispose();
	}
}
