package com.eldabex.tones;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Gauge;

import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.UpdateThread;

public class TonesTest extends Harness
{
	@Test
	public void startShowsTheCanvasWithItsCommands() throws Exception
	{
		assertTrue(current() instanceof TonesCanvas);
		for (String label : new String[] {"Settings", "Help", "Exit", "Buy", "License"})
			assertNotNull(label, command(label));
	}

	@Test
	public void noteKeyAddsARippleThatItsPlayerDraws() throws Exception
	{
		tap(Canvas.KEY_NUM5);
		until(() -> ripples(Canvas.KEY_NUM5) > 0);
		// the drawing thread grows the ripple until it is done
		until(() -> ripples(Canvas.KEY_NUM5) == 0);
	}

	@Test
	public void lengthKeysSetTheNoteLengthWhileHeld() throws Exception
	{
		final TonesCanvas canvas = (TonesCanvas) current();
		int[] keys = {Canvas.KEY_STAR, Canvas.KEY_NUM0, Canvas.KEY_POUND};
		float[] beats = {0.5f, 2f, 4f};
		for (int i = 0; i < keys.length; i++)
		{
			final float held = beats[i];
			display().keyPressed(keys[i]);
			until(() -> canvas.speed == held);
			display().keyReleased(keys[i]);
			until(() -> canvas.speed == 1f);
		}
	}

	@Test
	public void settingsOkStoresTheGaugesAndCancelDropsThem() throws Exception
	{
		choose("Settings");
		SettingsForm form = (SettingsForm) waitFor(SettingsForm.class);
		// tempo and volume start from 500 ms a beat and volume 100
		assertEquals(4, ((Gauge) form.get(0)).getValue());
		assertEquals(8, ((Gauge) form.get(1)).getValue());
		((Gauge) form.get(0)).setValue(8);
		((Gauge) form.get(1)).setValue(0);
		choose("OK");
		waitFor(TonesCanvas.class);
		assertEquals(375, NotePlayer.beatMillis);
		assertEquals(20, NotePlayer.volume);

		choose("Settings");
		form = (SettingsForm) waitFor(SettingsForm.class);
		assertEquals(8, ((Gauge) form.get(0)).getValue());
		assertEquals(0, ((Gauge) form.get(1)).getValue());
		((Gauge) form.get(0)).setValue(2);
		((Gauge) form.get(1)).setValue(5);
		choose("Cancel");
		waitFor(TonesCanvas.class);
		assertEquals(375, NotePlayer.beatMillis);
		assertEquals(20, NotePlayer.volume);
	}

	@Test
	public void helpBackReturnsToTheCanvas() throws Exception
	{
		choose("Help");
		waitFor(HelpForm.class);
		choose("Back");
		waitFor(TonesCanvas.class);
	}

	@Test
	public void pauseStopsTheDrawingThreadAndStartResumesIt() throws Exception
	{
		MIDletBridge.getMIDletAccess(midlet).pauseApp();
		until(() -> updateThreadStates().equals("WAITING"));
		MIDletBridge.getMIDletAccess(midlet).startApp();
		until(() -> !updateThreadStates().equals("WAITING"));
		assertFalse(updateThreadStates().contains(" "));
	}

	/** The states of the drawing threads, blank between them. */
	static String updateThreadStates()
	{
		String states = "";
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof UpdateThread) states += (states.isEmpty() ? "" : " ") + t.getState();
		return states;
	}
}
