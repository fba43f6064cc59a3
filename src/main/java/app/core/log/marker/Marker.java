/*
 * Declares an empty marker interface that has no members.
 */
package app.core.log.marker;

public interface Marker {
}
