package com.eldabex.tones;

import com.eldabex.mobi.DWMidlet;

import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.LicenseStore;
import unnamed.UpdateCanvas;

/**
 * The Tones canvas.
 */
public final class TonesCanvas extends UpdateCanvas
{
	// MANAGEMENT

	/** The mid let. */
	private DWMidlet midlet;

	/** The background color. */
	private int backgroundColor = backgroundRgb;

	/** The speed. */
	protected float speed = 1.0f;

	/** The frame count. */
	private int frameCount = 500;

	/** The logo for trial. */
	private Image logo;

	/** Counter for number of taps. */
	public static int pressCount = 0;


	// SETTINGS
	
	/** The background rgb. */
	private static int backgroundRgb = 0x00ffffff;

	/** The note limit. */
	private static int noteLimit = 10;
	
	/** The number of frames to delay showing image after last note. */
	private static int splashFrames = 250;


	/**
	 * Constructor.
	 * 
	 * @param midlet DWMidlet
	 */
	public TonesCanvas(DWMidlet midlet)
	{
		super();
		
		this.midlet = midlet;
		
		// create note players at various locations with various pitches
		NoteRegistry nr = NoteRegistry.getInstance();
		// Notes sit at 1/6, 3/6 and 5/6 of each axis, matching the 3x3 keypad. A 240x320 screen
		// gives w = 40 and h = 53, so x is 40, 120 or 200.
		final int w = getWidth() / 6;
		final int h = getHeight() / 6;
		// Ripple size is the larger screen side, so ripples can reach across the whole screen.
		final int size = Math.max(getWidth(), getHeight());
		
		// Players go into the shared NoteRegistry singleton. A later canvas would replace these
		// entries for the same keys.
		nr.putNote(Canvas.KEY_NUM1, new NotePlayer(55, 1 * w, 1 * h, size));
		nr.putNote(Canvas.KEY_NUM2, new NotePlayer(57, 3 * w, 1 * h, size));
		nr.putNote(Canvas.KEY_NUM3, new NotePlayer(59, 5 * w, 1 * h, size));
		nr.putNote(Canvas.KEY_NUM4, new NotePlayer(61, 1 * w, 3 * h, size));
		nr.putNote(Canvas.KEY_NUM5, new NotePlayer(62, 3 * w, 3 * h, size));
		nr.putNote(Canvas.KEY_NUM6, new NotePlayer(64, 5 * w, 3 * h, size));
		nr.putNote(Canvas.KEY_NUM7, new NotePlayer(66, 1 * w, 5 * h, size));
		nr.putNote(Canvas.KEY_NUM8, new NotePlayer(68, 3 * w, 5 * h, size));
		nr.putNote(Canvas.KEY_NUM9, new NotePlayer(69, 5 * w, 5 * h, size));
		
		try
		{
			// If loading fails, logo stays null and update always draws ripples instead of the
			// splash.
			logo = Image.createImage("/images/wave129.png");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	
	// GAME

	/**
	 * Draws the ripples, or the logo once no note was played for a while.
	 */
	public final void update(long elapsedTime)
	{
		// draw game graphics
		Graphics g = this.getGraphics();
		
		// clear background
		g.setColor(backgroundColor);
		g.fillRect(0, 0, getWidth(), getHeight());
		
		// frameCount starts at 500, above splashFrames (250), so the logo shows at launch. A note
		// key resets it to 0, and the logo returns after 251 frames with no notes.
		if (frameCount++ > splashFrames && logo != null)
			g.drawImage(logo, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
		else
		{
			for (Enumeration e = NoteRegistry.getInstance().getNotes(); e.hasMoreElements();)
			{			
				((NotePlayer)e.nextElement()).drawNotes(g, elapsedTime);
			}
		}
		
		g.setColor(backgroundColor);

		// flush graphics to screen
		flushGraphics();
	}

	
	// GAME

	/**
	 * Sets the note length or plays the note of the key.
	 */
	protected final void keyPressed(int keyCode)
	{
		// Star, 0 and pound only set the note length. The early return means they play nothing and
		// leave the splash timer alone.
		switch (keyCode)
		{
			// modify speed when key held down
			case Canvas.KEY_STAR: speed = 0.5f; return;
			case Canvas.KEY_NUM0: speed = 2f; return;
			case Canvas.KEY_POUND: speed = 4f; return;
		}
		
		// reset splash timer
		frameCount = 0;

		// Called on every note key with the same store name as DWMidlet.initCommands. A copy that
		// is not registered counts the taps; once noteLimit have played, the buy form shows instead.
		if (!LicenseStore.getInstance(midlet.getStoreName()).isRegistered() && pressCount++ >= noteLimit)
		{
			midlet.showBuy();
			return;
		}
		
		// create a note playing thread for the onset of the tone
		new NoteThread(this, keyCode).start();
	}
	
	/**
	 * Restores the default note length.
	 */
	protected final void keyReleased(int keyCode)
	{
		// Releasing any of the three length keys restores one beat; other keys are ignored.
		switch (keyCode)
		{
			// modify speed when key held down
			case Canvas.KEY_STAR:
			case Canvas.KEY_NUM0:
			case Canvas.KEY_POUND: speed = 1f; return;
		}
	}

}
