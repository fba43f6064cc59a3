package app.freeform;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import app.core.ObjectList;
import app.core.config.ConfigReader;
import app.core.log.Log;
import app.engine.Display;
import app.engine.Renderer;
import app.engine.game.BaseGame;
import trig.AtanTable;

import java.io.File;

/**
 * The main class of the application, handles setup and initiation of other classes.
 */
public class OpticsApp extends BaseGame {

	/**
	 * Passed in by the constructor caller. All preferences, messages and native calls go through
	 * it.
	 */
	public final PlatformBridge platform;

	/**
	 * The renderer implementation.
	 */
	public Renderer renderer;

	public boolean hasWriteAccess = false;
	public boolean isSaving = false;

	/**
	 * The current screen.
	 */
	public FreeformScreen screen;

	public OpticsApp(PlatformBridge platform) {
		super(new DataResolver(), "data/");
		// Enabled before the first Log.write call below.
		Log.enabled = true;
		this.platform = platform;
		// Built in the constructor so the table is ready before create() runs.
		AtanTable.initialize(4_000);
		Log.write(null, "App CTOR");
	}

	/**
	 * Creates the data directory on external storage.
	 */
	public void createDataFolder() {
		File dir = Gdx.files.external("app_data/FreeformOptics").file();
		try {
			if (!dir.exists()) {
				// mkdirs returns false instead of throwing, so that failure is reported here, and
				// thrown exceptions are only logged.
				if (!dir.mkdirs()) {
					platform.callNative(2,
						new Object[] { "Failed to create directory " + dir.getAbsolutePath(), true },
						null);
				}
			}
		} catch (Exception e) {
			Log.writeException(e);
		}
	}

	@Override
	public void create() {
		Log.write(this, "App create");
		new Log(this);
		try {
			ConfigReader config = new ConfigReader(resolveFile("greh.conf"), true);
			if (config.isLoaded()) {
				ObjectList configWidth = config.getValues("nakli_screen_ki_chaudai");
				ObjectList configHeight = config.getValues("nakli_screen_ki_unchai");
				// A missing key or a non-numeric value throws here and is only logged, so startup
				// continues.
				Integer.parseInt(configWidth.get(0).toString());
				Integer.parseInt(configHeight.get(0).toString());
			}
		}
		catch (Exception ex) {
			Log.writeException(ex);
		}

		// Catching these keys stops them from also being handled by the operating system's default
		// behaviour.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		Gdx.input.setCatchKey(Input.Keys.MENU, true);

		renderer = new Renderer();
		screen = new FreeformScreen(this);
		setScreen(screen);
	}

	@Override
	public void dispose() {
		// This assumes create() has run, because renderer is null before that.
		renderer.dispose();
		screen = null;
		Log.write(this, "dispose()");
	}

	/**
	 * Gets the tap square size multiplied by the display scale.
	 */
	public float getScaledTapSquareSize() {
		float scale = Display.getScale();
		// For example, a tap square size of 0.06 at display scale 2 gives 0.12.
		return getTapSquareSize() * scale;
	}

	public float getTapSquareSize(){
		// setTapSquareSize stores an autoboxed Float. A stored value of any other type makes this
		// cast throw.
		return ((Float) platform.getPref("S_i_thrr", 1f));
	}

	public void setTapSquareSize(float value){
		platform.setPref("S_i_thrr", value);
	}

	public void setDoubleTapTime(float value){
		platform.setPref("S_f_dtt", value);
	}

	/**
	 * Updates the tap square size and the double tap time to one of the preset modes.
	 *
	 * @param preset Preset mode, 1, 2 or 3.
	 */
	public void applyPreset(int preset) {
		// Any other value returns early, so neither the settings nor the stored preset change.
		switch (preset) {
			case 1:
				setTapSquareSize(0.03f);
				setDoubleTapTime(0.3f);
				break;
			case 2:
				setTapSquareSize(0.06f);
				setDoubleTapTime(0.5f);
				break;
			case 3:
				setTapSquareSize(0.09f);
				setDoubleTapTime(0.7f);
				break;
			default:
				return;
		}
		platform.setPref("S_i_dtqt", preset);
	}

}
