/*
 * Calls canvas.update about every 20 ms, passing the milliseconds since the previous call. While
 * paused, it blocks until setPaused(false) notifies it.
 */
package unnamed;

/**
 * Controls the canvases caller thread.
 */
public final class UpdateThread extends Thread {
	private UpdateCanvas canvas;
	private long lastTime;
	private boolean paused;
	
	public UpdateThread(UpdateCanvas ca) {
		canvas = ca;
	}
	
	public synchronized void setPaused(boolean b) {
		paused = b;
		
		if (!paused) notify();
	}
	
	// Overrides Thread.run() method.
	public void run() {
		for (;;) {
			synchronized(this) {
				while (paused) {
					// the time spent paused is no time step
					lastTime = 0;
					try {
						wait();
					} catch (Exception e) {}
				}
			}
			
			final long currentTime = System.currentTimeMillis();
			// The first update, and the first one after a pause, gets dt 0 because lastTime is
			// still 0.
			final long dt = (lastTime>0)?currentTime-lastTime:0;
			canvas.update(dt);
			
			lastTime = currentTime;
			final long updateTime = System.currentTimeMillis() - currentTime;
			// An update that takes 7 ms leaves a 13 ms wait, while one taking 20 ms or more only
			// yields.
			final long sleepTime = 20 - updateTime;
			
			synchronized(this) {
				try {
					if (sleepTime > 0) {
						wait(sleepTime);
					} else {
						yield();
					}
				} catch (Exception e) {
				}
			}
		}
	}
}
