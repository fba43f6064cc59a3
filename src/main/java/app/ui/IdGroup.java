/*
 * Named group of integer ids; the array is kept as passed and is not copied.
 */
package app.ui;

public class IdGroup{
	public String name;
	public int[] ids;
	
	public IdGroup(String name, int[] indices){
		this.name = name;
		this.ids = indices;
	}
}
