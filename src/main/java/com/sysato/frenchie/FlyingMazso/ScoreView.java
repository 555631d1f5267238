/*
 * Draws the current score as text in the accent colour near the top-left of a canvas, with size
 * and offsets given in dp.
 */
package com.sysato.frenchie.FlyingMazso;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.sysato.frenchie.Helper.DisplayHelper;

public class ScoreView {
    Paint paint;
    public ScoreView(Context context) {
        this.paint = new Paint();
        paint.setColor(DisplayHelper.fetchAccentColor(context));
        paint.setTextSize(DisplayHelper.dpToPx(40));
    }

    public void draw(Canvas c, int score){
        // The position is the text baseline, 40 dp from the left and 60 dp from the top.
        c.drawText(String.valueOf(score), DisplayHelper.dpToPx(40), DisplayHelper.dpToPx(60), paint);
    }
}
