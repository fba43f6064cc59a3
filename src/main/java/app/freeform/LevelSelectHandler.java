package app.freeform;

import app.core.listener.IndexListener;

class LevelSelectHandler implements IndexListener {
	final FreeformScreen screen;
	final String[] rayCounts;

	LevelSelectHandler(FreeformScreen screen, String[] rayCounts) {
		this.screen = screen;
		this.rayCounts = rayCounts;
	}

	@Override
	public void onIndexChanged(int index) {
		// index must fall within rayCounts, and each entry must parse as an integer, or this
		// throws.
		screen.layoutRays(Integer.parseInt(rayCounts[index]));
		screen.queueRefresh();
	}
}
