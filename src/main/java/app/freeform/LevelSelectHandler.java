package app.freeform;

import app.core.listener.IndexListener;

class LevelSelectHandler implements IndexListener {
	final FreeformScreen screen;
	final String[] levelValues;

	LevelSelectHandler(FreeformScreen screen, String[] levelValues) {
		this.screen = screen;
		this.levelValues = levelValues;
	}

	@Override
	public void onIndexChanged(int index) {
		// index must fall within levelValues, and each entry must parse as an integer, or this
		// throws.
		screen.layoutLenses(Integer.parseInt(levelValues[index]));
		screen.openSettings();
	}
}
