package app.engine.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import app.core.log.marker.Marker;
import app.data.config.Config;

import java.io.InputStream;

/**
 * Game base: screens through libGDX's Game, and the app's files read from the data folder of the
 * assets.
 */
public abstract class BaseGame extends Game implements Config {
	private final String dataFolder;

	public BaseGame(Marker resolver, String dataFolder) {
		this.dataFolder = dataFolder;
	}

	/**
	 * Throws when the asset is missing.
	 */
	public InputStream openAsset(String name) {
		return Gdx.files.internal(dataFolder + name).read();
	}

	/**
	 * Returns null when the file is absent.
	 */
	public InputStream resolveFile(String name) {
		FileHandle file = Gdx.files.internal(dataFolder + name);
		return file.exists() ? file.read() : null;
	}
}
