/*
 * A small plain-font StringItem that always starts on a new row, with the caller's layout flags,
 * such as LAYOUT_LEFT, ORed onto the fixed ones.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

/**
 * Custom label item layout component.
 */
public final class LabelItem extends StringItem {
  /**
   * Shared by every instance, so the font is looked up only once.
   */
  private static Font font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, Font.SIZE_SMALL);

  public LabelItem(String value, int layout) {
    this(null, value, layout);
  }

  public LabelItem(String label, String value, int layout) {
    super(label, value);
    setFont(font);
    setLayout(Item.LAYOUT_2 | Item.LAYOUT_NEWLINE_BEFORE | layout);
  }
}
