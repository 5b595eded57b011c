/*
 * Lets the user change tempo and volume with two gauges. Both gauges start from the current static
 * NotePlayer values. OK converts the gauge values back into those statics. OK and Cancel both
 * return to the game canvas.
 */
package com.eldabex.tones;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;

/**
 * The Class SettingsForm.
 */
public final class SettingsForm extends Form
								implements CommandListener
{
	private Tones midlet;
	
	/** The OK command. */
	private Command okCommand;
	
	/** The cancel command. */
	private Command cancelCommand;

	/** The volume gauge. */
	private Gauge volumeGauge;
	
	/** The tempo gauge. */
	private Gauge tempoGauge;
	
	/**
	 * Constructor.
	 *
	 * @param midlet Tones
	 * @param canvas TonesCanvas
	 */
	public SettingsForm(Tones midlet, TonesCanvas canvas)
	{
		super("Tones :: Settings");
		
		this.midlet = midlet;
		
		okCommand = new Command("OK", Command.OK, 1);
		addCommand(okCommand);		
		
		cancelCommand = new Command("Cancel", Command.CANCEL, 1);
		addCommand(cancelCommand);
		
		setCommandListener(this);
		
		// The gauge runs from 0 to 8. Its start value is 6000 / beatMillis - 8, so the default of
		// 500 gives 12 - 8 = 4.
		tempoGauge = new Gauge("Beats/min", true, 8, (6000 / NotePlayer.beatMillis) - 8);
		append(tempoGauge);
		
		// Maps volume onto 0 to 8. The default of 100 gives 10 - 2 = 8.
		volumeGauge = new Gauge("Volume", true, 8, (NotePlayer.volume / 10) - 2);
		append(volumeGauge);
		
	}
	
	
	// COMMANDS
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.microedition.lcdui.CommandListener#commandAction(javax.microedition.lcdui.Command, javax.microedition.lcdui.Displayable)
	 */
	public final void commandAction(Command c, Displayable d)
	{
		if (c == okCommand)
		{
			// Inverse of the gauge setup: values 0 to 8 give a volume of 20 to 100, so 8 gives
			// 100.
			NotePlayer.volume = 10 * (volumeGauge.getValue() + 2);
			// Values 0 to 8 give 750 down to 375 ms per beat; for example, 4 gives 6000 / 12 =
			// 500.
			NotePlayer.beatMillis = 6000 / (tempoGauge.getValue() + 8);
		}
		
		// Any command, Cancel included, reaches this line. Cancel leaves the statics unchanged.
		midlet.showCanvas();
	}
	
}
