package com.eldabex.tones;

import com.eldabex.mobi.DWMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.Spacer;

import unnamed.BaseForm;
import unnamed.InfoTextItem;
import unnamed.LabelItem;

/**
 * The help form.
 */
public final class HelpForm extends BaseForm
{

	/**
	 * Constructor.
	 * 
	 * @param midlet DWMidlet
	 */
	public HelpForm(DWMidlet midlet)
	{
		super(midlet, "Tones :: Help");
		
		/// CONTENT
		
		// help icon image
		try
		{
			// If the icon cannot be loaded, the IOException is ignored and the form is shown
			// without it.
			append(Image.createImage("/icons/help_24.png"));
		}
		catch (IOException e)
		{}
		
		// infotext
		append(new LabelItem("Play simple tunes on your phone.", Item.LAYOUT_LEFT));
		append(new Spacer(8,8));
		
		// keys
		append(new InfoTextItem("Keys"));
		// Keys 1 to 9 are the ones TonesCanvas maps to notes. The star, 0 and pound keys below set
		// the length of notes played while they are held: 0.5, 2 and 4 beats. Releasing them
		// restores 1 beat.
		append(new LabelItem("1 - 9 ", "Play the different tones, ordinarily as quarter notes or crotchets, i.e. 1 beat.", Item.LAYOUT_LEFT));
		append(new Spacer(2,2));
		append(new LabelItem(" * ", "Press and hold to play as an eighth note or quaver, i.e. shorter than the default.", Item.LAYOUT_LEFT));
		append(new Spacer(2,2));
		append(new LabelItem(" 0 ", "Press and hold to play a half note (2 beats), i.e. longer than the default.", Item.LAYOUT_LEFT));
		append(new Spacer(2,2));
		append(new LabelItem(" # ", "Press and hold to play the whole note (4 beats).", Item.LAYOUT_LEFT));
		append(new Spacer(8,8));
		
		// settings
		append(new InfoTextItem("Settings"));
		append(new LabelItem("Change the volume or tempo (beats per minute).", Item.LAYOUT_LEFT));
		append(new Spacer(8,8));
		append(new LabelItem("Tones Version: " + Tones.version, Item.LAYOUT_RIGHT));
		append(new LabelItem(Tones.copyright, Item.LAYOUT_RIGHT));
	}
}
