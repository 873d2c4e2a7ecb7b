// Stand-in for XPopup (com.lxj.xpopup), not served on Maven Central: only the members this app calls.
package com.lxj.xpopup.enums;

/** Which side of the screen (or of the atView) a popup sits on. */
public enum PopupPosition {
    Left, Right, Top, Bottom
}
