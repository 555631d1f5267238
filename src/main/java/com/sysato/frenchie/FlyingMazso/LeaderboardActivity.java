/*
 * Lists the stored flying-game results in a RecyclerView under a toolbar with its up arrow
 * enabled. The results are read from the database once in onCreate, so a run saved while this
 * screen is open appears only after it is recreated.
 */
package com.sysato.frenchie.FlyingMazso;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysato.frenchie.BaseActivity;
import com.sysato.frenchie.Db.DataBase;
import com.sysato.frenchie.R;

public class LeaderboardActivity extends BaseActivity implements ResultRecyclerViewAdapter.ItemClickListener {
    RecyclerView recyclerView;
    protected ResultRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flying_activity_leaderboard);

        // toolbar fancy stuff
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.flying_mazso_leaderboard_toolbar_title));
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // set up the RecyclerView
        recyclerView = findViewById(R.id.resultRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ResultRecyclerViewAdapter(this, DataBase.getInstance(this).getFlyingResults());
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Item clicks reach this listener but have no effect.
     */
    @Override
    public void onItemClick(View view, int position) {

    }
}
