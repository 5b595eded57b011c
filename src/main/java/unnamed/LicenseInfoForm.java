/*
 * Builds a licensing screen that shows the key held by LicenseStore, takes a keycode typed by the
 * user and passes it to LicenseStore.register on Save. The serial number given to the constructor
 * only selects the store, and the same value is used again on Save. Back returns to the MIDlet's
 * canvas. An accepted code calls licenseAccepted on the MIDlet, while a rejected one raises an
 * error alert and leaves the form in place.
 */
package unnamed;

import com.eldabex.mobi.DWMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.Spacer;
import javax.microedition.lcdui.TextField;

/**
 * This form is displayed to get the user to enter purchasing info
 * and to display the serial number for purchasing.
 */
public final class LicenseInfoForm extends Form implements CommandListener {

	private DWMidlet midlet;
	private Command backCommand, saveCommand;
	private TextField keyCodeField;
	private String serialNumber;
	
	public LicenseInfoForm(DWMidlet m, String serialNumber) {
		super("Enter License Info");
		midlet = m;
		this.serialNumber = serialNumber;
		
		// A missing or unreadable banner image is ignored, and the form is built without it.
		try {
			ImageItem img = new ImageItem(null,Image.createImage("/images/wave129.png"),
					ImageItem.LAYOUT_2 | ImageItem.LAYOUT_CENTER | ImageItem.LAYOUT_NEWLINE_BEFORE,
					null);
			append(img);	
		} catch (IOException ioe) {
		}
		
		append(new Spacer(5,5));
		
		append(new LabelItem("After purchase, enter the following code in the " +
				"online licensing form:",Item.LAYOUT_LEFT));
		
		append(new Spacer(3,3));
		
		// The serial shown to the user is the key read or generated by the store, not the
		// constructor argument itself.
		LicenseStore store = LicenseStore.getInstance(serialNumber);
		
		LabelItem serialNumberItem = new LabelItem("Serial Number: ",
				store.getKey(), Item.LAYOUT_LEFT);
		append(serialNumberItem);
		
		append(new Spacer(3,3));
		
		append(new LabelItem("Now enter the keycode from the web form in the textbox below:",
		Item.LAYOUT_LEFT));
		// Input is capped at five characters, the length of the keycodes that LicenseStore accepts
		// for its five-digit keys.
		keyCodeField = new TextField("KeyCode: ",null,5,TextField.NON_PREDICTIVE);
		keyCodeField.setLayout(ImageItem.LAYOUT_2 | ImageItem.LAYOUT_NEWLINE_BEFORE | ImageItem.LAYOUT_LEFT);
		append(new Spacer(3,3));
		append(keyCodeField);
		append(new Spacer(3,3));
		append(new LabelItem("Press save to complete the licensing.", Item.LAYOUT_LEFT));
		append(new Spacer(5,5));
		append(new LabelItem("For support, email: support@vendor.example",Item.LAYOUT_LEFT));
		
		backCommand = new Command("Back", Command.BACK, 1);
		addCommand(backCommand);

		saveCommand = new Command("Save", Command.SCREEN, 1);
		addCommand(saveCommand);
		setCommandListener(this);
	}
	
	public void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			midlet.showCanvas();
			// The form drops its MIDlet reference once control has been handed back.
			midlet = null;
			return;
		}
		
		if (c == saveCommand) {
			String keyCode = keyCodeField.getString();
			
			// getInstance returns whatever store already exists, so the serial passed here only
			// matters if none was created yet.
			boolean result = LicenseStore.getInstance(serialNumber).register(keyCode);
			
			if (result) {
				midlet.licenseAccepted();
			} else {
				Image errIcon;
				
				try {
					errIcon = Image.createImage("/icons/cancl_24.png");
				} catch (java.io.IOException ioe) {
					// Alert accepts a null image, so a missing icon only drops the picture.
					errIcon = null;
				}
				
				Alert alert = new Alert("Product Licensing",
				"KeyCode does not match Serial Number.\nPlease try again.\n\nIf the problem persists, " +
				"please email: support@vendor.example",
				errIcon,
				AlertType.ERROR);
				
				// FOREVER keeps the alert up until the user dismisses it, after which the display
				// returns to this form.
				alert.setTimeout(Alert.FOREVER);
				Display.getDisplay(midlet).setCurrent(alert);
			}
		}
	}
}
