/*
 * A bold, centred hyperlink item that opens its URL through MIDlet.platformRequest when its Open
 * command fires. Because Open is the default command, it also runs when the item itself is
 * selected. If the platform cannot handle the URL, the exception's class name and message are
 * shown in an alert.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

public final class LinkItem extends StringItem implements ItemCommandListener {
  private MIDlet midlet;
  private Command openCommand;
  private String url;

  public LinkItem(MIDlet m, String title, String url) {
    super(null, title, StringItem.HYPERLINK);

    midlet = m;
    this.url = url;
    setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD, Font.SIZE_SMALL));
    setLayout(Item.LAYOUT_2 | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_CENTER);

    openCommand = new Command("Open", Command.ITEM, 1);
    addCommand(openCommand);
    setItemCommandListener(this);
    setDefaultCommand(openCommand);
  }

  public void commandAction(Command c, Item source) {
    if (c == openCommand) {
      try {
        // The boolean that platformRequest returns is ignored, so feedback comes only from the
        // exception path.
        midlet.platformRequest(url);
      } catch (ConnectionNotFoundException ioe) {
        ioe.printStackTrace();

        Alert errorAlert = new Alert("Error");
        errorAlert.setString(ioe.getClass().getName()+": "+ioe.getMessage());
        Display.getDisplay(midlet).setCurrent(errorAlert);
      }
    }
  }
}
