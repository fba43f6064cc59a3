/*
 * Declares a single boolean test that takes any two objects.
 */
package app.core;

public interface BinaryPredicate {
	public boolean test(Object obj1, Object obj2);
}
