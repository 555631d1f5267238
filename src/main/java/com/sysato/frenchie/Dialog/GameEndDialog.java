/*
 * Shows a modal end-of-game dialog with the current and best scores and three buttons: restart,
 * home and leaderboard. Each button dismisses the dialog first and then forwards the choice to the
 * listener given through setClickListener. The listener is read when a button is clicked, not when
 * the dialog is shown, so it can be set right after showDialog, which is what the flying game
 * does.
 */
package com.sysato.frenchie.Dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sysato.frenchie.R;

public class GameEndDialog {

    private GameEndDialogListener mClickListener;

    public void setClickListener(GameEndDialogListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public void showDialog(AppCompatActivity activity, String currentScore, String bestScore){
        final Dialog dialog = new Dialog(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Not cancelable, so the back key and outside taps do not close it; one of the three
        // buttons has to be pressed.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.game_end_dialog);

        TextView tCurrentScore = dialog.findViewById(R.id.currentScore);
        tCurrentScore.setText(currentScore);
        TextView tBestScore = dialog.findViewById(R.id.bestScore);
        tBestScore.setText(bestScore);

        (dialog.findViewById(R.id.restartButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                mClickListener.onRestartClicked();
            }
        });

        (dialog.findViewById(R.id.homeButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                mClickListener.onHomeClicked();
            }
        });

        (dialog.findViewById(R.id.leaderboardButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                mClickListener.onLeaderboardClicked();
            }
        });


        dialog.show();
    }
}
