package com.eldabex.tones;

/**
 * One short-lived thread per key press, so playTone runs off the key event thread.
 */
final class NoteThread extends Thread
{
	/** The owner. */
	private TonesCanvas owner;
	
	/** The key code. */
	private final int key;
	
	/**
	 * Constructor for the note thread.
	 * 
	 * @param canvas TonesCanvas
	 * @param keyCode int
	 */
	NoteThread(TonesCanvas canvas, int keyCode)
	{
		owner = canvas;
		
		key = keyCode;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public final void run()
	{
		// owner.speed is read when the thread runs, not when the key was pressed.
		NotePlayer np = NoteRegistry.getInstance().getNote(key);
		
		// only keys with a note play
		if (np != null) np.playNote(owner.speed);
	}
}
