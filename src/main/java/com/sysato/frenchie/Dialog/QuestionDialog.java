package com.sysato.frenchie.Dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.content.ContextCompat;

import com.sysato.frenchie.R;

/**
 * Builds a yes/no alert whose answer goes to an optional listener.
 */
public class QuestionDialog {

    private YesNoDialogClickListener mClickListener;

    public void setClickListener(YesNoDialogClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    /**
     * Returns the dialog without showing it, so the caller has to call show() on it.
     */
    public AlertDialog dialogYesNo(String title, String message, Context context) {
        //Instantiate builder variable
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // set title
        builder.setTitle(title);

        // set icon
        builder.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_warning_black_24dp));

        // set message
        builder.setMessage(message);

        //set positive button YES message
        builder.setPositiveButton(context.getResources().getText(R.string.question_dialog_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //user clicked yes
                if(mClickListener!=null)
                    mClickListener.onClick(DialogButtons.BUTTON_YES);

                // Dismiss the dialog
                dialog.dismiss();

            }
        });
        //set Negative button NO message
        builder.setNegativeButton(context.getResources().getText(R.string.question_dialog_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //User clicked No button
                if(mClickListener!=null)
                    mClickListener.onClick(DialogButtons.BUTTON_NO);

                // Dismiss the dialog
                dialog.dismiss();
            }
        });
        //return the Alertdailog
        return builder.create();

    }

}
