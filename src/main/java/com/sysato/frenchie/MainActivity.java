/*
 * Builds the launcher screen in code, with no layout resource. A vertical LinearLayout holds one
 * button per game screen, in this order: flying game menu, easy memory level, hard memory level
 * and memory leaderboard. Each button starts its screen with an explicit intent and leaves this
 * activity running underneath.
 */
package com.sysato.frenchie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sysato.frenchie.FlyingMazso.MenuActivity;
import com.sysato.frenchie.MemoryGame.EasyLevelActivity;
import com.sysato.frenchie.MemoryGame.HardLevelActivity;
import com.sysato.frenchie.MemoryGame.LeaderboardActivity;

/**
 * Launcher: one button for each game screen.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        addButton(layout, R.string.main_flying_mazso, MenuActivity.class);
        addButton(layout, R.string.main_memory_easy, EasyLevelActivity.class);
        addButton(layout, R.string.main_memory_hard, HardLevelActivity.class);
        addButton(layout, R.string.main_memory_leaderboard, LeaderboardActivity.class);
        // setContentView runs after all the buttons are added, so the layout becomes the only
        // child of the content frame.
        setContentView(layout);
    }

    /**
     * The screen class is final so the anonymous listener can capture it; textId must be a string
     * resource id, because setText(int) resolves it as one.
     */
    private void addButton(LinearLayout layout, int textId, final Class<?> screen) {
        Button button = new Button(this);
        button.setText(textId);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
        layout.addView(button);
    }
}
