/*
 * Builds a UI from a JSON description by scaling to a target size. load reads the offsets, then
 * hands each entry from ui_1 to ui_max to a UiVisitor together with this loader, and then collects
 * the named id groups. load never adds widgets itself, so the widgets list holds whatever the
 * visitor puts there. find and findGroup search those lists, and dispose tears everything down
 * once.
 */
package app.ui;

import app.core.BinaryPredicate;
import app.core.Disposable;
import app.core.KeyValueList;
import app.core.ObjectList;
import app.core.log.Log;
import app.json.JsonArray;
import app.json.JsonObject;
import app.render.UiVisitor;

/** Web_like ui loader, allows
	single load and dispose
*/
public class UiLoader implements Disposable{
	
	public float width, height;		//target load dimensions
	public float offsetX, offsetY;	//in target dimensions
	public ObjectList widgets;
	private boolean disposed = false;
	public ObjectList groups;
	public KeyValueList resources;
	
	public UiLoader(float width, float height){
		this.width    = width;
		this.height   = height;
		this.widgets   = new ObjectList();
		this.groups = new ObjectList();
		this.resources = new KeyValueList();
	}
	
	/** parse json string, 
		pass ui entries to loader callback, 
		return widgets list */
	public ObjectList load(String json_ui_string, UiVisitor loader){
		try{
		
			//1. parse json
			JsonObject jo = new JsonObject(json_ui_string);

			// Numeric settings arrive as strings; max_ui counts entries named from ui_1 up to
			// ui_max, starting at 1.
			int max = Integer.parseInt(jo.getString("max_ui"));
			// The offsets are reset on each load so that values from an earlier call don't linger
			// when the keys are absent.
			offsetX = offsetY = 0;
			if(jo.has("ui_offsetX"))
			   offsetX = Float.parseFloat(jo.getString("ui_offsetX"));
			if(jo.has("ui_offsetY"))
			   offsetY = Float.parseFloat(jo.getString("ui_offsetY"));
			//2. cycle through all ui objects
			for(int j=1; j<=max; j++){
				JsonObject ui = jo.getJsonObject("ui_"+j);
				int ui_type = Integer.parseInt(ui.getString("type"));
				//3. convert to my type
				if(loader != null){
					// Types outside 0 to 999 are skipped silently, as is every entry when loader
					// is null, though each type is still parsed.
					boolean inRange = ui_type >= 0 && ui_type <= 999;
					if(inRange){
						loader.visit(ui, ui_type, this);
					}
				}
			}
			//load ui id groups
			if(jo.has("max_id_groups")){
				// Groups run from group_1 to group_N. Each has a group_name and an arr whose
				// elements pass through getInt, so "4" and 4.7 both become 4.
				int max_id_groups = Integer.parseInt(jo.getString("max_id_groups"));
				for(int i=1; i<=max_id_groups; i++){
					JsonObject groups = jo.getJsonObject("group_" + i);
					String s_group_name = groups.getString("group_name");
					JsonArray arr = groups.getJsonArray("arr");
					int[] arr_int = new int[arr.size()];
					for(int j=0; j<arr_int.length; j++)
						arr_int[j] = arr.getInt(j);
					this.groups.add(new IdGroup(s_group_name, arr_int));
				}
			} 
			
		} catch(Exception ex){
			// Any failure is logged and ends the rest of the load. Entries visited and groups
			// added before the failure remain, and widgets is still returned.
			Log.writeException(ex);
		}
		
		return widgets;
	}

	public IdGroup findGroup(String s_group_name){
		// This is a linear, case-insensitive search in which the first match wins, and null means
		// no group matched.
		int counter = groups.size();
		for(int i=0; i<counter; i++){
			IdGroup grp = (IdGroup)groups.get(i);
			if(grp.name.equalsIgnoreCase(s_group_name))
			   return grp;
		}
		return null;
	}
	
	/** simply iterate 
	   & remove all items */
	@Override
	public void dispose(){
		// The flag makes repeated calls no-ops, and afterwards all three lists are empty.
		if(disposed) return;
		disposed = true;
		Object ob;
		// Only widgets implementing Disposable get disposed; the groups and resources are just
		// cleared.
		for(int i=0,s=widgets.size(); i<s; i++){
			ob = widgets.get(i);
			if(ob instanceof Disposable){
				((Disposable)ob).dispose();
			}
		}
		widgets.clear();
		groups.clear();
		resources.clear();
	}
	
	
	/** find first matching */
	public Object find(Object ob, BinaryPredicate pred){
		// Widgets are tested in list order as pred.test(widget, ob), and the first one that passes
		// is returned. A null pred or no match gives null.
		if(pred == null) return null;
		int length = widgets.size();
		Object cur;
		for(int i=0; i<length; i++){
			cur = widgets.get(i);
			if(pred.test(cur, ob)){
				return cur;
			}
		}
		
		return null;
	}

}
