package com.eldabex.tones;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

import unnamed.Ripple;

/**
 * Play graphic ripples when tones are played.
 */
public final class NotePlayer
{
	
	/**
	 * Passed to Manager.playTone as a MIDI note number, where 69 is A4 at 440 Hz.
	 */
	private int pitch;
	
	/** The x position of the note. */
	private float x;
	
	/** The y position of the note. */
	private float y;
	
	/** The note size. */
	private float size;

	/** The ripples. */
	private Vector notes;
	
	/** Milliseconds per beat for note playing. */
	protected static int beatMillis = 500;
	
	/** Volume of sound playing. */
	protected static int volume = 100;
	
	/**
	 * Instantiates a new note player.
	 * 
	 * @param pitch int
	 * @param x float
	 * @param y float
	 * @param size float
	 */
	public NotePlayer(int pitch, float x, float y, float size)
	{
		this.pitch = pitch;
		this.x = x;
		this.y = y;
		this.size = size;
		
		notes = new Vector();
	}
	
	/**
	 * Draw ripples.
	 * 
	 * @param g Graphics
	 */
	public final synchronized void drawNotes(Graphics g, long elapsed)
	{		
		// ripple growth for the elapsed time
		float dt = Ripple.defaultSpeed * elapsed;
		
		// loop from the back of the array (newer objects first)
		for (int i = notes.size() - 1; i > -1; i--)
		{
			// Walking backwards means removing element i does not skip the element after it.
			Ripple n = (Ripple)notes.elementAt(i);
			
			if (n.isDone()) notes.removeElement(n);
			else n.draw(g, dt);
		}
	}
	
	/**
	 * Play the note.
	 */
	public final void playNote(float beats)
	{
		try
		{
			// Duration is beats times beatMillis: 0.5 beats at 500 ms gives 250 ms. Volume is on
			// the 0 to 100 scale.
			Manager.playTone(pitch, (int)(beats * beatMillis), volume);
			
			// A ripple is only added if playTone did not throw.
			notes.addElement(new Ripple(x, y, size, 0, beats));
		}
		catch (MediaException e)
		{
			e.printStackTrace();
		}
	}
	
}
