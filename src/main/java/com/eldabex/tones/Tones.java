/*
 * The Tones game, built on DWMidlet. It supplies the TonesCanvas, the help and buy forms and the
 * license store name. It also adds a Settings command that opens SettingsForm.
 */
package com.eldabex.tones;

import com.eldabex.mobi.DWMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public class Tones extends DWMidlet
{	
	public static String version = "1.1";
	/**
	 * Shown at the bottom of the help form.
	 */
	public static String copyright = "\u00a9 2007 Example Studio";
	
	/** The settings command. */
	private Command settingsCommand;
	
	
	/*
	 * (non-Javadoc)
	 * @see com.eldabex.mobi.DWMidlet#initCommands()
	 */
	protected final void initCommands()
	{
		// The base class adds its commands and sets the listener first. The DWMidlet constructor
		// calls createCanvas before this, so canvas is already set.
		super.initCommands();
		
		// create a command for settings
		settingsCommand = new Command("Settings", Command.SCREEN, 4);
		
		// add the settings command
		canvas.addCommand(settingsCommand);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.eldabex.mobi.DWMidlet#createCanvas()
	 */
	protected final void createCanvas()
	{
		canvas = new TonesCanvas(this);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.eldabex.mobi.DWMidlet#getStoreName()
	 */
	public final String getStoreName()
	{
		// TonesCanvas uses the same name to check registration before each note.
		return "tolic";
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.eldabex.mobi.DWMidlet#commandAction(javax.microedition.lcdui.Command, javax.microedition.lcdui.Displayable)
	 */
	public void commandAction(Command c, Displayable d)
	{
		
		// Only Settings is handled here; all other commands go to DWMidlet.
		if (c == settingsCommand)
		{
			Display.getDisplay(this).setCurrent(new SettingsForm(this, (TonesCanvas)canvas));
		}
		else
		{
			super.commandAction(c, d);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.eldabex.mobi.DWMidlet#showHelp()
	 */
	public final void showHelp()
	{
		// A new form is built each time help is shown.
		Display.getDisplay(this).setCurrent(new HelpForm(this));
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.eldabex.mobi.DWMidlet#showBuy()
	 */
	public final void showBuy()
	{
		Display.getDisplay(this).setCurrent(new BuyForm(this));
	}
	
}
