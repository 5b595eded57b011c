package com.eldabex.mobi;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.LicenseInfoForm;
import unnamed.LicenseStore;
import unnamed.UpdateCanvas;
import unnamed.UpdateThread;

/**
 * Class DWMidlet is a superclass for games.
 */
public abstract class DWMidlet extends MIDlet
					implements CommandListener
{
	
	// GAME
	
	/** The canvas. */
	protected UpdateCanvas canvas;

	/** The update thread. */
	private UpdateThread updateThread;
	
	
	// LICENSING
	
	/** The exit command. */
	private Command exitCommand;
	
	/** The help command. */
	private Command helpCommand;
	
	/** The buy command. */
	private Command buyCommand;
	
	/** The license command. */
	private Command licenseCommand;
	
	

	// GAME
		
	/**
	 * Instantiates a new dW midlet.
	 */
	public DWMidlet()
	{
		// instantiates and adds the game canvas
		createCanvas();
		
		// create buttons for canvas
		initCommands();
	}

	/**
	 * Creates the canvas.
	 */
	protected abstract void createCanvas();
	
	/**
	 * Show the help screen. To be called by method commandAction.
	 */
	public abstract void showHelp();

	
	// LICENSING
	
	/**
	 * Show the purchase screen. To be called by method commandAction.
	 */
	public abstract void showBuy();
	
	/**
	 * Gets the store name. To be used with LicenseStore.
	 * 
	 * @return the store name
	 */
	public abstract String getStoreName();
		

	// GAME
		
	/**
	 * Initialize commands.
	 */
	protected void initCommands()
	{
		// create a command for help
		helpCommand = new Command("Help", Command.HELP, 80);

		// add the help command
		this.canvas.addCommand(helpCommand);
		
		// create a command for exit
		exitCommand = new Command("Exit", Command.EXIT, 90);

		// add the exit command
		this.canvas.addCommand(exitCommand);
		
		// set the license info
		if (!LicenseStore.getInstance(getStoreName()).isRegistered())
		{
			// create and add the commands of a copy that is not registered
			buyCommand = new Command("Buy", Command.SCREEN, 60);
			this.canvas.addCommand(buyCommand);
			licenseCommand = new Command("License", Command.SCREEN, 70);
			this.canvas.addCommand(licenseCommand);
		}
		
		// let this MIDlet listen to the commands of the canvas
		this.canvas.setCommandListener(this);
	}
	
	/*
	 * (non-Javadoc)
	 * @see javax.microedition.midlet.MIDlet#startApp()
	 */
	protected void startApp()
	{
		// updateThread stays null until the first start, so a resume after pauseApp reuses the
		// existing thread instead of starting a second one.
		if (updateThread == null)
		{
			updateThread = new UpdateThread(canvas);
			updateThread.start();
		}
		
		// showCanvas also unpauses the update thread, so this is what resumes drawing after
		// pauseApp.
		showCanvas();
	}
	
	/*
	 * (non-Javadoc)
	 * @see javax.microedition.midlet.MIDlet#pauseApp()
	 */
	protected void pauseApp()
	{
		// The null check covers a pause before startApp has created the thread.
		if (updateThread != null) updateThread.setPaused(true);
	}
	
	/*
	 * (non-Javadoc)
	 * @see javax.microedition.midlet.MIDlet#destroyApp(boolean)
	 */
	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException
	{	
		// The thread is only paused here, not stopped.
		if (updateThread != null) updateThread.setPaused(true);		
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.microedition.lcdui.CommandListener#commandAction(javax.microedition.lcdui.Command, javax.microedition.lcdui.Displayable)
	 */
	public void commandAction(Command c, Displayable d)
	{
		// exits the mid let
		if (c == exitCommand)
		{
		    try
		    {	    	
	            // notifyDestroyed does not call destroyApp itself, so it is called first to pause
	            // the update thread.
	            destroyApp(false);
	            notifyDestroyed();
		    } catch (MIDletStateChangeException e) {}
		}
		
		// view help
		if (c == helpCommand)
		{
			showHelp();
		}
		
		// view buy form
		if (buyCommand != null)
		if (c == buyCommand)
		{
			showBuy();
		}
		
		// view license info form
		if (licenseCommand != null)
		if (c == licenseCommand)
		{
			// A new form is built on every selection, so it reads the store state at that moment.
			Display.getDisplay(this).setCurrent(new LicenseInfoForm(this, getStoreName()));
		}
	}
    
	
	// HELPERS
	
	/**
	 * Show canvas.
	 */
	public final void showCanvas()
	{
		// show the game canvas
		Display.getDisplay(this).setCurrent(canvas);
		
		// Requires startApp to have run; before that updateThread is null and this throws a
		// NullPointerException.
		updateThread.setPaused(false);
	}
	
	
	// LICENSING

	/**
	 * License accepted.
	 */
	public final void licenseAccepted()
	{
		canvas.removeCommand(buyCommand);
		canvas.removeCommand(licenseCommand);
		
		// With both fields null, commandAction skips the buy and license branches.
		buyCommand = null;
		licenseCommand = null;
		
		// If the image cannot be loaded, i stays null and the alert shows without an image.
		Image i = null;
		try
		{
			 i = Image.createImage("/images/wave129.png");
		}
		catch (IOException e) {}
		
		final Alert alert = new Alert("Product Licensing", "License info accepted.\nThank you.", i, AlertType.CONFIRMATION);
		// FOREVER keeps the alert up until the user dismisses it; the canvas is shown afterwards.
		alert.setTimeout(Alert.FOREVER);
		Display.getDisplay(this).setCurrent(alert, canvas);
	}
	
}
