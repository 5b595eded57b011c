/*
 * One expanding circle outline that grows on each draw call and reports done once its radius
 * exceeds size.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Ripple {
	private float x, y, size, speed, radius;
	private int color;
	private boolean finished;
	
	public static float defaultSpeed = 0.1f;
	
	public Ripple(float x, float y, float size, int color, float speed) {
		this.x = x;
		this.y = y;
		this.size = size;
		this.color = color;
		this.speed = speed;
	}
	
	public void draw(Graphics g, float d) {
		// speed divides the growth, so d = 1 with speed 0.1 adds 40 per draw; the frame that
		// passes size draws nothing.
		radius += (d * 4) / speed;
		
		if (radius > size) {
			finished = true;
			return;
		}
		
		g.setColor(color);
		// Circle outline centred on (x, y)
		g.drawArc((int)(x - radius/2),(int)(y - radius/2),(int)radius,(int)radius,0,360);
	}
	
	public boolean isDone() {
		return finished;
	}
}
