package app.freeform;

import app.core.Task;
import app.geometry.Trail;

class OptionsSetupTask extends Task {
	final FreeformScreen screen;

	OptionsSetupTask(FreeformScreen screen) {
		this.screen = screen;
	}

	@Override
	public void process(Object origin) {
		cancel();
		// Starts an empty stroke, then switches the toolbar to mode 2 (drawing).
		screen.currentStroke = new Trail();
		screen.toolbar.setMode(2);
	}
}
