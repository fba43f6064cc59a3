/*
 * Cancels itself, then has the screen rebuild its lenses.
 */
package app.freeform;

import app.core.Task;

class RefreshTask extends Task {
	final FreeformScreen screen;

	RefreshTask(FreeformScreen screen) {
		this.screen = screen;
	}

	@Override
	public void process(Object origin) {
		cancel();
		screen.refreshLenses();
	}
}
