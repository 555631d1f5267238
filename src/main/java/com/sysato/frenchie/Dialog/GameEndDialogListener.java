/*
 * Callbacks for the three end-of-game dialog buttons, each fired after the dialog has been
 * dismissed.
 */
package com.sysato.frenchie.Dialog;

public interface GameEndDialogListener {
    void onRestartClicked();
    void onHomeClicked();
    void onLeaderboardClicked();
}
