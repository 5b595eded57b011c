/*
 * Drives the running MIDlet through its keypad, menus and lifecycle calls, and checks that the
 * canvas, the settings form and the drawing thread respond. Each test starts on the canvas because
 * the harness shows it before every test. NotePlayer's beat and volume are static fields, so
 * values stored by the settings test stay set for later tests in the same JVM.
 */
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
		// Key 5 is a note key, and its NotePlayer's private notes vector holds one entry for each
		// ripple still being drawn.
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
		// Each held key sets canvas.speed to its beat factor: star halves it, zero doubles it and
		// pound quadruples it, and releasing any of them restores 1.
		float[] beats = {0.5f, 2f, 4f};
		for (int i = 0; i < keys.length; i++)
		{
			final float held = beats[i];
			display().keyPressed(keys[i]);
			// Keys are handled asynchronously, so the test polls; exact float equality holds
			// because 0.5, 2 and 4 are exact binary values.
			until(() -> canvas.speed == held);
			display().keyReleased(keys[i]);
			until(() -> canvas.speed == 1f);
		}
	}

	@Test
	public void settingsOkStoresTheGaugesAndCancelDropsThem() throws Exception
	{
		// the gauges start from 500 ms a beat and volume 100
		settings(4, 8, 8, 0, "OK");
		// Moving the tempo gauge from 4 to 8 gives 375 ms a beat, and moving the volume gauge from
		// 8 to 0 gives volume 20.
		assertEquals(375, NotePlayer.beatMillis);
		assertEquals(20, NotePlayer.volume);
		// The second visit expects the gauges to show the stored 8 and 0, and Cancel must leave
		// both values unchanged.
		settings(8, 0, 2, 5, "Cancel");
		assertEquals(375, NotePlayer.beatMillis);
		assertEquals(20, NotePlayer.volume);
	}

	/** Opens Settings, checks where its gauges start, sets them and leaves with the command. */
	private static void settings(int tempoFrom, int volumeFrom, int tempo, int volume, String command) throws Exception
	{
		choose("Settings");
		SettingsForm form = (SettingsForm) waitFor(SettingsForm.class);
		// Gauge 0 is tempo and gauge 1 is volume, and their starting values must match what was
		// last stored.
		assertEquals(tempoFrom, ((Gauge) form.get(0)).getValue());
		assertEquals(volumeFrom, ((Gauge) form.get(1)).getValue());
		((Gauge) form.get(0)).setValue(tempo);
		((Gauge) form.get(1)).setValue(volume);
		choose(command);
		waitFor(TonesCanvas.class);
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
		final TonesCanvas canvas = (TonesCanvas) current();
		// pauseApp and startApp are called through the emulator's MIDlet access rather than a
		// menu, and untilDrawingStops waits for a 100 ms window with no new frame.
		MIDletBridge.getMIDletAccess(midlet).pauseApp();
		untilDrawingStops(canvas);
		final int paused = frames(canvas);
		MIDletBridge.getMIDletAccess(midlet).startApp();
		// After restarting, frames must advance again, and a second startApp must not leave more
		// than one UpdateThread alive.
		until(() -> frames(canvas) > paused);
		assertEquals(1, updateThreads());
	}

	/** The drawing threads that are alive. */
	private static int updateThreads()
	{
		int count = 0;
		// Thread.getAllStackTraces lists only live threads, so this counts only drawing threads
		// that are still running.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof UpdateThread) count++;
		return count;
	}
}
