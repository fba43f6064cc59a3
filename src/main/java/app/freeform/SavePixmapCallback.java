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
				task.screen.engine.platform.log("Failed to create file. Image cannot be saved.");
				return;
			}
			else {
				// arg[0] must be the path String, or the cast throws into the catch below.
				String path = (String) arg[0];
				FileHandle target = new FileHandle(path);
				PixmapIO.writePNG(target, pixmap);
				pixmap.dispose();
				task.screen.engine.platform.callNative(
					1,
					new Object[] { target.file().getAbsolutePath() },
					null);
			}
		}
		catch (Exception ex) {
			Log.writeException(ex);
		}

		// Reached after a successful write or a caught exception, but not after the early return
		// above.
		task.screen.setRendering(true);
		task.callback.onProgress(1.0f);
		task.callback.onDone();
	}
}
