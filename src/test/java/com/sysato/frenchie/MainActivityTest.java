/*
 * Starts the launcher under Robolectric and checks that it holds exactly one button per expected
 * screen, in order. Each button must start its screen's activity, and that activity must survive
 * being set up.
 */
package com.sysato.frenchie;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.sysato.frenchie.FlyingMazso.MenuActivity;
import com.sysato.frenchie.MemoryGame.EasyLevelActivity;
import com.sysato.frenchie.MemoryGame.HardLevelActivity;
import com.sysato.frenchie.MemoryGame.LeaderboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup buttons = activity.findViewById(android.R.id.content);
        // setContentView makes the launcher's LinearLayout the only child of android.R.id.content,
        // so child 0 is the column of buttons.
        buttons = (ViewGroup) buttons.getChildAt(0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity>[] screens = new Class[]{MenuActivity.class, EasyLevelActivity.class, HardLevelActivity.class, LeaderboardActivity.class};
        // The button count must equal the number of screens, so an extra or missing button fails
        // before any clicks.
        assertEquals(screens.length, buttons.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            buttons.getChildAt(i).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Each started intent is also used to build and set up its target, so a screen that
            // throws on launch fails this test.
            Robolectric.buildActivity(screens[i], started).setup();
        }
    }
}
