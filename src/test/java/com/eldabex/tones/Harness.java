package com.eldabex.tones;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts Tones in MicroEmulator's headless host, as the phone's runtime does, and works its
 * keypad and menus. Each test class runs in a JVM of its own (see the pom).
 */
public abstract class Harness
{
	protected static Tones midlet;

	@BeforeClass
	public static void startTones() throws Exception
	{
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "com.eldabex.tones.Tones"});
		midlet = (Tones) MIDletBridge.getCurrentMIDlet();
		waitFor(TonesCanvas.class);
	}

	@Before
	public void showCanvas() throws Exception
	{
		midlet.showCanvas();
		waitFor(TonesCanvas.class);
	}

	protected static DisplayAccess display()
	{
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	protected static Displayable current()
	{
		return display().getCurrent();
	}

	/** The command of the current screen with this label, or null. */
	protected static Command command(String label)
	{
		Vector commands = display().getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++)
		{
			Command c = ((CommandUI) commands.elementAt(i)).getCommand();
			if (c.getLabel().equals(label)) return c;
		}
		return null;
	}

	/** Chooses a command of the current screen from its menu. */
	protected static void choose(String label)
	{
		Command c = command(label);
		if (c == null) throw new AssertionError("no command " + label + " on " + current());
		display().commandAction(c, current());
	}

	/** Checks the condition every 10 ms, and gives up after 300 tries. */
	protected static void until(Callable<Boolean> condition) throws Exception
	{
		for (int i = 0; !condition.call(); i++)
		{
			if (i == 300) throw new AssertionError("timed out on " + current());
			Thread.sleep(10);
		}
	}

	/** Waits until the current screen is of this class, and returns it. */
	protected static Displayable waitFor(Class screen) throws Exception
	{
		until(() -> screen.isInstance(current()));
		return current();
	}

	/** Presses and releases a key on the keypad. */
	protected static void tap(int keyCode) throws Exception
	{
		display().keyPressed(keyCode);
		display().keyReleased(keyCode);
	}

	/** The ripples that the note player of this key still draws. */
	protected static int ripples(int keyCode) throws Exception
	{
		Field notes = NotePlayer.class.getDeclaredField("notes");
		notes.setAccessible(true);
		return ((Vector) notes.get(NoteRegistry.getInstance().getNote(keyCode))).size();
	}

	/** The frames that this canvas has drawn. */
	protected static int frames(TonesCanvas canvas) throws Exception
	{
		Field frameCount = TonesCanvas.class.getDeclaredField("frameCount");
		frameCount.setAccessible(true);
		return frameCount.getInt(canvas);
	}

	/** Waits until the canvas draws no frame for a tenth of a second. */
	protected static void untilDrawingStops(TonesCanvas canvas) throws Exception
	{
		until(() ->
		{
			int before = frames(canvas);
			Thread.sleep(100);
			return frames(canvas) == before;
		});
	}
}
