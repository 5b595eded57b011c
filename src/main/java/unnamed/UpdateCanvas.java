/*
 * A GameCanvas base with key events left enabled; subclasses advance their state in update(dt).
 */
package unnamed;

import javax.microedition.lcdui.game.GameCanvas;

public abstract class UpdateCanvas extends GameCanvas {
	public UpdateCanvas() {
		this(false);
	}
	
	private UpdateCanvas(boolean suppressKeys) {
		super(false);
	}
	
	public abstract void update(long dt);
}
