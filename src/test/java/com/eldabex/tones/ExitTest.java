/*
 * Choosing Exit must replace the current MIDlet and let the canvas's drawing thread stop producing
 * frames.
 */
package com.eldabex.tones;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends Harness
{
	@Test
	public void exitEndsTheMidlet() throws Exception
	{
		TonesCanvas canvas = (TonesCanvas) current();
		choose("Exit");
		until(() -> MIDletBridge.getCurrentMIDlet() != midlet);
		untilDrawingStops(canvas);
	}
}
