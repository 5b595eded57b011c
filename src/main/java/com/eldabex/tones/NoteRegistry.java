/*
 * Maps key codes to NotePlayer objects in one shared Hashtable, wrapping each int code in an
 * Integer.
 */
package com.eldabex.tones;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Note Registry.
 */
public final class NoteRegistry
{
	private Hashtable notes = new Hashtable();
	private static NoteRegistry instance;
	
	protected NoteRegistry() {}
	
	public static NoteRegistry getInstance()
	{
		// The instance is created on the first call and reused after that.
		if (instance == null) instance = new NoteRegistry();
		
		return instance;
	}
	
	public final NotePlayer getNote(int keyCode)
	{
		// Returns null for a key that has no note.
		return (NotePlayer)notes.get(new Integer(keyCode));
	}
	
	public final void putNote(int keyCode, NotePlayer np)
	{
		notes.put(new Integer(keyCode), np);
	}
	
	public final Enumeration getNotes()
	{
		return notes.elements();
	}
}
