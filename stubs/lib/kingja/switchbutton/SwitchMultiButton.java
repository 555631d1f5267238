// Stand-in for the SwitchMultiButton library, which no registry here serves: a row of tabs read
// from the layout's switchTabs attribute (through the committed lib.kingja.switchbutton.R). A tap
// or setSelectedTab selects a tab, shows it selected and tells the listener.
package lib.kingja.switchbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Makes one equal-width TextView per layout tab, the first shown selected; a tap or setSelectedTab
 * recolors the tabs, filling the chosen one with selectedColor, then gives the listener, if set,
 * its position and text.
 */
public class SwitchMultiButton extends LinearLayout {

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }

    private final int selectedColor;
    private OnSwitchListener onSwitchListener;

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchMultiButton);
        CharSequence[] tabs = typedArray.getTextArray(R.styleable.SwitchMultiButton_switchTabs);
        selectedColor = typedArray.getColor(R.styleable.SwitchMultiButton_selectedColor, Color.BLUE);
        typedArray.recycle();
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            TextView tab = new TextView(context);
            tab.setText(tabs[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelectedTab(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        showSelected(0);
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    public void setSelectedTab(int position) {
        showSelected(position);
        if (onSwitchListener != null) {
            TextView tab = (TextView) getChildAt(position);
            onSwitchListener.onSwitch(position, tab.getText().toString());
        }
    }

    private void showSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setBackgroundColor(i == position ? selectedColor : Color.WHITE);
            tab.setTextColor(i == position ? Color.WHITE : selectedColor);
        }
    }
}
