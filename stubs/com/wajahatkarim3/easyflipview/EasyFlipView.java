// Stand-in for the EasyFlipView library, which no registry here serves: a card with two faces.
// Its first child is the face shown at start, its second the other face; flipTheView shows the
// other face and, when the flip's time is over, calls the flip listener.
package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class EasyFlipView extends FrameLayout {

    public enum FlipState { FRONT_SIDE, BACK_SIDE }

    public interface OnFlipAnimationListener {
        void onViewFlipCompleted(EasyFlipView easyFlipView, FlipState newCurrentSide);
    }

    private static final long FLIP_MILLIS = 300;
    private FlipState currentSide = FlipState.BACK_SIDE;
    private boolean flipOnTouch = true;
    private OnFlipAnimationListener onFlipListener;

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(1).setVisibility(View.GONE);
    }

    public void setFlipOnTouch(boolean flipOnTouch) {
        this.flipOnTouch = flipOnTouch;
    }

    public void setOnFlipListener(OnFlipAnimationListener onFlipListener) {
        this.onFlipListener = onFlipListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (flipOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
            flipTheView();
        }
        return flipOnTouch || super.onTouchEvent(event);
    }

    /**
     * Shows the other face; the flip takes FLIP_MILLIS, then the listener is told.
     */
    public void flipTheView() {
        currentSide = currentSide == FlipState.BACK_SIDE ? FlipState.FRONT_SIDE : FlipState.BACK_SIDE;
        getChildAt(0).setVisibility(currentSide == FlipState.BACK_SIDE ? View.VISIBLE : View.GONE);
        getChildAt(1).setVisibility(currentSide == FlipState.FRONT_SIDE ? View.VISIBLE : View.GONE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (onFlipListener != null) {
                    onFlipListener.onViewFlipCompleted(EasyFlipView.this, currentSide);
                }
            }
        }, FLIP_MILLIS);
    }
}
