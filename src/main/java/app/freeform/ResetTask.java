package app.freeform;

import app.core.Task;

class ResetTask extends Task {
	final SaveHandler parent;
	final Object lens;

	ResetTask(SaveHandler parent, Object lens) {
		this.parent = parent;
		this.lens = lens;
	}

	@Override
	public void process(Object origin) {
		cancel();
		parent.screen.toolbar.setVisible(false, 5, 8, 7, 6);
		// lens is whatever lens was selected when the task was queued, and it may be null.
		parent.screen.lenses.remove(lens);
		parent.screen.selectedLens = null;
	}
}
