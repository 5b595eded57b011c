package unnamed;

import com.eldabex.mobi.DWMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/*
 * BaseForm is a form that implements a commandAction method and
 * provides a BACK command that hands control back to the MIDlet.
 */
public abstract class BaseForm extends Form implements CommandListener {
	protected DWMidlet midlet;
	private Command backCommand;
	
	public BaseForm(DWMidlet m, String title) {
		super(title);
		midlet = m;
		
		backCommand = new Command("Back", Command.BACK, 1);
		addCommand(backCommand);
		setCommandListener(this);
	}
	
	public void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			midlet.showCanvas();
			midlet = null;
			return;
		}
	}
}
