/*
 * Maps keys to values through two parallel lists that share indexes. put replaces the value of an
 * equal key in place, or appends the pair.
 */
package app.core;

public class KeyValueList {

	protected final ObjectList values,keys;
	public KeyValueList() {
		keys = new ObjectList();
		values = new ObjectList();
	}
	public void clear() {
		keys.clear();
		values.clear();
	}
	public synchronized void put(Object key, Object value) {
		int count = this.keys.size();
		int index;
		for(index = 0; index < count; ++index) {
			// The key's equals method is called, so a null key throws.
			if(key.equals(this.keys.get(index))) {
				break;
			}
		}
		if(index >= count) {
			index = -1;
		}

		if(index == -1) {
			this.keys.add(key);
			this.values.add(value);
		} else {
			this.keys.set(key, index);
			this.values.set(value, index);
		}
	}

}
