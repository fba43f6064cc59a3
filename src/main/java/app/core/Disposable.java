/*
 * Declares a single no-argument dispose method that implementing classes provide.
 */
package app.core;

public interface Disposable {
   void dispose();
}
