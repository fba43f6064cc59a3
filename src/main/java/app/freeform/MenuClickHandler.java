/*
 * Turns a menu index into a lens action on a FreeformScreen. Index 1 builds a closed rectangular
 * lens from display-relative points and attaches four drag handles. Indices 2 to 4 take ready-made
 * lenses from StreamUtils sized to the display. Every new lens goes to screen.addLens.
 */
package app.freeform;

import com.badlogic.gdx.Gdx;

import lens.presets.StreamUtils;
import app.core.listener.IndexListener;
import app.shape.LightPath;

/**
 * Index 0 starts a freehand lens drawing and 1 to 4 add a lens. Other indices do nothing.
 */
class MenuClickHandler implements IndexListener {
	final FreeformScreen screen;

	MenuClickHandler(FreeformScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onIndexChanged(int index) {
		switch (index){
			case 0:
				screen.startDrawing();
				break;
			case 1:
				float displayWidth =Gdx.graphics.getWidth ();
				float displayHeight=Gdx.graphics.getHeight();
				//first create the paths
				LightPath lens = new LightPath();
				lens.snapEnabled = true;
				float targetD = displayWidth * .03f;
				float pty = displayHeight*0.3f;
				float ptx = displayWidth/2;
				// With a 1000 x 2000 display, targetD is 30, ptx 500 and pty 600. The seven points
				// trace a closed 60 x 600 rectangle centred at x = 500, spanning y = 600 to 1200,
				// returning to the start point.
				float[] d = new float[]{
					ptx,pty,ptx-targetD,pty,ptx-targetD,pty+pty,//left
					ptx,pty+pty,ptx+targetD,pty+pty,
					ptx+targetD,pty,ptx,pty //close shape
				};
				lens.initCurves(3, 25, d); //shape
				// Handle size is 5% of display width, the same in both directions, so with a width
				// of 1000 each handle is 50 x 50.
				float offWidth=displayWidth*.05f;
				float offHeight=offWidth;
				lens.attachSegments(lens.addHandle(7, 0, 4, 2.0f, 0, offWidth, offHeight, true), new int[]{0, 5});
				lens.attachSegments(lens.addHandle(8, 1, 4, 4.0f, 0, offWidth, offHeight, true), new int[]{1, 5});
				lens.attachSegments(lens.addHandle(1, 0, 1, 7.0f, 0, offWidth, offHeight, true), new int[]{0, 4, 1, 5, 1, 3});
				lens.attachSegments(lens.addHandle(2, 1, 1, 8.0f, 0, offWidth, offHeight, true), new int[]{1, 5, 0, 5, 1, 4});
				screen.addLens(lens);
				break;
			case 2:
				screen.addLens(StreamUtils.createLens(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), 25, true));
				break;
			case 3:
				screen.addLens(StreamUtils.createPresetLens(3, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true));
				break;
			case 4:
				screen.addLens(StreamUtils.createPresetLens(4, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false));
		}
	}
}
