/*
 * Finishes an image save once the platform answers with a path. It writes the pixmap as PNG and
 * passes the absolute path to native operation 1. Afterwards it disposes the pixmap, re-enables
 * rendering, and reports progress 1.0 and then done.
 */
package app.freeform;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import app.core.listener.ArrayListener;
import app.core.log.Log;

class SavePixmapCallback implements ArrayListener {
	final PixmapBuildTask task;
	final Pixmap pixmap;

	SavePixmapCallback(PixmapBuildTask task, Pixmap pixmap) {
		this.task = task;
		this.pixmap = pixmap;
	}

	@Override
	public void onArrayChanged(int op, Object[] arg) {
		try {
			// write to disk
			if (arg == null) {
				task.screen.engine.platform.showMessage("Failed to create file. Image cannot be saved.");
			}
			else {
				// A non-String first element fails the cast. The catch below then shows the
				// write-failure message.
				String path = (String) arg[0];
				FileHandle target = new FileHandle(path);
				PixmapIO.writePNG(target, pixmap);
				task.screen.engine.platform.callNative(
					1,
					new Object[] { target.file().getAbsolutePath() },
					null);
			}
		}
		catch (Exception ex) {
			Log.writeException(ex);
			task.screen.engine.platform.showMessage("Failed to write file. Image cannot be saved.");
		}

		// Reached after a successful write, a missing file or a caught exception.
		pixmap.dispose();
		task.screen.setRendering(true);
		// task.callback must already be set, because this line is outside the try.
		task.callback.onProgress(1.0f);
		task.callback.onDone();
	}
}
