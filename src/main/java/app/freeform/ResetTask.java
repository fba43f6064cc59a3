package app.freeform;

import app.core.Task;

class ResetTask extends Task {
	final SaveHandler parent;
	final Object model;

	ResetTask(SaveHandler parent, Object model) {
		this.parent = parent;
		this.model = model;
	}

	@Override
	public void process(Object origin) {
		cancel();
		parent.screen.toolbar.setVisible(false, 5, 8, 7, 6);
		// model is whatever lens was selected when the task was queued, and it may be null.
		parent.screen.lenses.remove(model);
		parent.screen.selectedLens = null;
	}
}
