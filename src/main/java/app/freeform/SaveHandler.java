/*
 * Handles choices about the selected lens. Only index 0 acts, and it queues that lens's removal.
 */
package app.freeform;

import app.core.listener.IndexListener;
import app.shape.LightPath;

class SaveHandler implements IndexListener {
	final FreeformScreen screen;

	SaveHandler(FreeformScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onIndexChanged(int index) {
		switch (index) {
			case 0:
				// remove current lens
				LightPath current = screen.selectedLens;
				// The selection is captured now, so the task removes this lens even if the
				// selection changes before it runs.
				ResetTask task = new ResetTask(this, current);
				screen.queueDrawCommand(task);
				break;
		}
	}
}
