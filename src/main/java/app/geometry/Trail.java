/*
 * Ordered list of timed points in which addPoint appends each new sample at the tail, so the list
 * follows call order.
 */
package app.geometry;

import java.util.LinkedList;

public class Trail extends LinkedList<TimedVector> {
	public void addPoint(float x, float y, float time_ms){
		TimedVector tv = new TimedVector();
		tv.x = x;
		tv.y = y;
		tv.time = time_ms;
		offerLast(tv);
	}

}
