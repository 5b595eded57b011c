/*
 * A StringItem that shows its text in a medium, bold, underlined system font;
 * LAYOUT_NEWLINE_BEFORE starts it on a fresh row of the form.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

/**
 * Bold, underlined text item placed on its own line.
 */
public final class InfoTextItem extends StringItem {
  public InfoTextItem(String str) {
    this(null, str);
  }

  private InfoTextItem(String title, String body) {
    super(null, body);
    setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD | Font.STYLE_UNDERLINED, Font.SIZE_MEDIUM));
    setLayout(Item.LAYOUT_2 | Item.LAYOUT_NEWLINE_BEFORE);
  }
}
