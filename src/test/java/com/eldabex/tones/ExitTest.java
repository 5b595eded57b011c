package com.eldabex.tones;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends Harness
{
	@Test
	public void exitEndsTheMidlet() throws Exception
	{
		choose("Exit");
		until(() -> MIDletBridge.getCurrentMIDlet() != midlet);
		until(() -> updateThreadStates().equals("WAITING"));
	}
}
