package app.core.timing;

public class FrameTimer {
	private long interval;
	private long last = System.currentTimeMillis();

	public void setInterval(long ms) {
		interval = ms;
	}

	/**
	 * True once each time the interval has passed since the last true.
	 */
	public boolean poll() {
		long now = System.currentTimeMillis();
		if (now - last < interval) return false;
		last = now;
		return true;
	}
}
