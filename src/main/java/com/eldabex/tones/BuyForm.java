package com.eldabex.tones;

import com.eldabex.mobi.DWMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.Spacer;

import unnamed.BaseForm;
import unnamed.LabelItem;
import unnamed.LinkItem;

/**
 * The buy form.
 */
public final class BuyForm extends BaseForm
{
	
	/**
	 * Constructor for the dialog.
	 *
	 * @param midlet DWMidlet
	 */
	public BuyForm(DWMidlet midlet)
	{
		// BaseForm sets the midlet field that the link item below uses.
		super(midlet, "Tones :: Buy");
		
		// show logo
		try
		{
			// If the logo cannot be loaded, the form is shown without it.
			Image logo = Image.createImage("/images/wave129.png");
			// LAYOUT_2 is required for the MIDP 2 newline and centre directives to apply.
			append(new ImageItem(null, logo, Item.LAYOUT_2 | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_CENTER, null));
		}
		catch (IOException ignore) {}
		
		// create an information item for the pay for control
		// Spacers of 5 by 5 pixels separate the text blocks.
		append(new Spacer(5,5));
		append(new LabelItem("You are using a trial version of Tones. The number of notes you can play is limited in the trial version.", Item.LAYOUT_CENTER));
		
		// create an information item for the pay for control
		append(new Spacer(5,5));
		append(new LabelItem("To purchase the full version, with no limits, go to:", Item.LAYOUT_CENTER));
		
		// create a clickable label for the website
		// The link is added last, so it sits below the purchase text.
		append(new LinkItem(this.midlet, "example-studio.example/store/", "http://example-studio.example/store/"));
		
	}
}
