/*
 * Receives which button of the yes/no dialog was pressed.
 */
package com.sysato.frenchie.Dialog;

public interface YesNoDialogClickListener {
    void onClick(DialogButtons button);
}
