/*
 * Copies raw RGBA8888 bytes into a Pixmap and asks the platform, through operation 3, for a file
 * for fileName. The pixmap goes to SavePixmapCallback, which writes it and reports through this
 * task's callback.
 */
package app.freeform;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.BufferUtils;

import app.core.log.Log;

class PixmapBuildTask implements ImageTask {
	final FreeformScreen screen;
	final int width;
	final int height;
	final byte[] pixelData;
	/**
	 * Must be set before the platform answers, because SavePixmapCallback calls it
	 * unconditionally.
	 */
	TaskListener callback;
	final String fileName;

	PixmapBuildTask(FreeformScreen screen, int width, int height, byte[] pixelData, String fileName) {
		this.screen = screen;
		this.width = width;
		this.height = height;
		this.pixelData = pixelData;
		this.fileName = fileName;
	}

	@Override
	public void run() {
		try {
			Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
			// pixelData is expected to hold width * height * 4 bytes, one per RGBA channel.
			BufferUtils.copy(pixelData, 0, pixmap.getPixels(), pixelData.length);
			screen.engine.platform.callNative(3, new String[] { fileName }, new SavePixmapCallback(this, pixmap));
		}
		catch (Exception ex) {
			Log.writeException(ex);
		}
	}

	@Override
	public void setCallback(TaskListener resultHandler) {
		this.callback = resultHandler;
	}
}
