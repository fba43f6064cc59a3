/*
 * Loads a panel of widgets from a JSON layout, then draws and hit-tests one of two widget groups
 * depending on the current mode. The constructor reads the layout, resolves the id arrays of the
 * "mode_main" and "mode_lens_edit" groups and loads three linearly filtered textures. render and
 * hitTest both pick the group from mode and use its ids as positions in the loader's widget list.
 * A hit can be passed on to the FreeformScreen listener as a menu action. After dispose, or while
 * the panel is disabled, render draws nothing and hitTest returns -1.
 */
package app.gui;

import app.core.Disposable;
import app.core.log.Log;
import app.freeform.FreeformScreen;
import app.freeform.OpticsApp;
import app.ui.UiLoader;

import app.render.SpriteUtil;
import app.render.UiTypes;
import app.render.UiVisitor;
import app.render.Widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.InputStream;

public class MainPanel implements Disposable {
	private final OpticsApp context;
	private final FreeformScreen listener;
	private boolean enabled = true;
	private int mode = 1;
	/**
	 * Takes effect on the next render or hitTest; any value other than 2, including the initial 1,
	 * selects the main group.
	 */
	public void setMode(int mode)
	{
		this.mode = mode;
	}
	public int getMode()
	{
		return mode;
	}
	private boolean disposed = false;
	private UiLoader ui;
	@Override
	public void dispose() {
		// The disposed flag makes a second call do nothing, and render and hitTest check it so
		// they never touch the released UI or textures.
		if(this.disposed) return;
		this.disposed = true;
		
		this.ui.dispose();
		for(int i = 0; i < this.textures.length; i++)
		{
			this.textures[i].dispose();
			this.textures[i] = null;
		}
		this.textures = null;
	}
	public MainPanel(OpticsApp context, FreeformScreen listener)
	{
		this.context = context;
		this.listener = listener;
		// Any failure in loading is logged and swallowed, so the fields meant to be set after the
		// failing step stay null.
		try
		{
			InputStream is;
			is = this.context.openAsset("gui/main_panel.json");
			String p = new String(StreamUtils.copyStreamToByteArray(is));
			// The layout is sized to the render target's width and height taken from UiTypes.
			ui = new UiLoader(UiTypes.targetWidth(), UiTypes.targetHeight());
			ui.load(p, new UiVisitor(this.context.renderer));

			// These ids are later used as indices into ui.widgets rather than looked up by id.
			this.modeMainIds = this.ui.findGroup("mode_main").ids;
			this.modeLensEditIds = this.ui.findGroup("mode_lens_edit").ids;
			
			// Indices 0, 1 and 2 hold the point, move and left-arrow textures, which callers read
			// through the public textures field.
			this.textures = new Texture[3];
			this.textures[0] = new Texture(Gdx.files.internal("data/gui/tex_point.png"));
			this.textures[0].setFilter(TextureFilter.Linear, TextureFilter.Linear);
			this.textures[1] = new Texture(Gdx.files.internal("data/gui/tex_move.png"));
			this.textures[1].setFilter(TextureFilter.Linear, TextureFilter.Linear);
			this.textures[2] = new Texture(Gdx.files.internal("data/gui/tex_l_arrow.png"));
			this.textures[2].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		catch(Exception e)
		{
			Log.writeException(e);
		}
	}
	public Texture[] textures;
	private int[] modeMainIds;
	private int[] modeLensEditIds;
	public void render()
	{
		if(this.disposed || !this.enabled)
			return;
		int[] ids = this.modeMainIds;
		// Mode 2 shows the lens editing controls, every other mode the main ones.
		switch(this.mode)
		{
		case 1:
			
			break;
		case 2:
			ids = this.modeLensEditIds;
			break;
		}
		// The widget list is copied to an array so that group ids can index it directly.
		Object[] controls = this.ui.widgets.toArray();
		// All widgets of the group are drawn inside one begin and end pair on the shared batch.
		SpriteUtil.begin(context.renderer.batch);
		for(int i : ids)	
			((Widget)controls[i]).draw(context.renderer.batch);
		SpriteUtil.end(context.renderer.batch);
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public int hitTest(float x, float y, boolean runListener)
	{
		if(this.disposed || !this.enabled)
			return -1;
		int[] ids = modeMainIds;
		switch(this.mode)
		{
		case 1:
			
			break;
		case 2:
			ids = this.modeLensEditIds;
			break;
		}
		Object[] controls = this.ui.widgets.toArray();
		// The first widget in group order that contains the point wins, so overlapping widgets are
		// resolved by their position in the group.
		for(int i = 0; i < ids.length; i++)
		{
			int id = ids[i];
			Widget control = (Widget)controls[id];
			if(control.contains(x, y))
			{
				// With runListener false the id is returned without notifying the listener.
				if(runListener)
					listener.runMenuAction(id);
				return id;
			}
		}
		return -1;
	}
	/**
	 * Unlike render and hitTest, this finds widgets by id through the loader instead of indexing
	 * the widget list, and it works in any mode.
	 */
	public void setVisible(boolean state, int...ids)
	{
		for(int id : ids)
		{
			Widget ctl = (Widget)this.ui.find(id, Widget.ID_MATCH);
			ctl.setVisible(state);
		}
	}
	/**
	 * Sets the RGBA tint of the single widget found by id.
	 */
	public void setTint(int id, float r, float g, float b, float a)
	{
		Widget ctl = (Widget)this.ui.find(id, Widget.ID_MATCH);
		// Changes the widget's tint in place.
		ctl.getTint().set(r, g, b, a);
	}
	public void setTintAll(float r, float g, float b, float a, int... ids)
	{
		for(int id : ids)
		{
			// Every id gets the same tint.
			this.setTint(id, r, g, b, a);
		}
	}
}
