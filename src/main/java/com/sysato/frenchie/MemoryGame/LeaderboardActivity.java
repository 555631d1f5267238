/*
 * Shows stored memory results as a list, one difficulty at a time, chosen with a two-tab switch.
 * The list opens with easy results. Switching tabs reloads the adapter from the database according
 * to the tab's label. A Difficulty passed in the intent preselects the matching tab.
 */
package com.sysato.frenchie.MemoryGame;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysato.frenchie.BaseActivity;
import com.sysato.frenchie.Db.DataBase;
import com.sysato.frenchie.Db.Entity.Difficulty;
import com.sysato.frenchie.MemoryGame.Adapters.ResultRecyclerViewAdapter;
import com.sysato.frenchie.R;

import lib.kingja.switchbutton.SwitchMultiButton;

public class LeaderboardActivity extends BaseActivity {
    RecyclerView recyclerView;
    protected ResultRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memory_leaderboard);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.memory_leaderboard_toolbar_label);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.resultRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Easy results are loaded first, which is what remains shown when no difficulty is passed
        // in.
        adapter = new ResultRecyclerViewAdapter(this, DataBase.getInstance(this).getMemoryResults(Difficulty.EASY));
        recyclerView.setAdapter(adapter);

        SwitchMultiButton switchMultiButton = findViewById(R.id.buttonSwitch);

        // The listener is attached before the tab is preselected below, so any switch callback
        // that the selection raises reaches it.
        switchMultiButton.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {

                // Tabs are matched by label text; a label other than exactly "Easy" or "Hard"
                // leaves the list unchanged.
                if (tabText.equals("Easy")) {
                    adapter.swap(DataBase.getInstance(LeaderboardActivity.this).getMemoryResults(Difficulty.EASY));
                } else if (tabText.equals("Hard")) {
                    adapter.swap(DataBase.getInstance(LeaderboardActivity.this).getMemoryResults(Difficulty.HARD));
                }

            }
        });

        // Null when the screen is opened without the extra, leaving the default selection and easy
        // results.
        Difficulty difficulty = (Difficulty) getIntent().getSerializableExtra("Difficulty");
        if (difficulty != null) {
            switch (difficulty) {
                case HARD:
                    // Tab positions start at 0, so the difficulty ID is reduced by one; an ID of 1
                    // would select the first tab.
                    switchMultiButton.setSelectedTab(Difficulty.HARD.getID() - 1);
                    break;
                case EASY:
                    switchMultiButton.setSelectedTab(Difficulty.EASY.getID() - 1);
                    break;
                default:
                    break;
            }
        }
    }
}
