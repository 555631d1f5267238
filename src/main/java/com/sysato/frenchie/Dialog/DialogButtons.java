/*
 * Identifies which button of the yes/no question dialog was pressed.
 */
package com.sysato.frenchie.Dialog;

public enum DialogButtons {
    BUTTON_YES,
    BUTTON_NO
}
