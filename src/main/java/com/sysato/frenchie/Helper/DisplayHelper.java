/*
 * Static display helpers: one reads the accent colour from a context's theme, the other converts
 * dp to pixels.
 */
package com.sysato.frenchie.Helper;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.sysato.frenchie.R;

public class DisplayHelper {

    /**
     * The colorAccent of the context's theme.
     */
    public static int fetchAccentColor(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
        return typedValue.data;
    }

    public static int dpToPx(int dp) {
        // Uses the system display density and truncates the result: at density 3.0, 10 dp gives 30
        // px, and at density 0.75, 3 dp gives 2.25, which becomes 2.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
