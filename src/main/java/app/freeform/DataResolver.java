/*
 * Empty Marker implementation that OpticsApp passes to the BaseGame constructor.
 */
package app.freeform;

import app.core.log.marker.Marker;

class DataResolver implements Marker {
}
