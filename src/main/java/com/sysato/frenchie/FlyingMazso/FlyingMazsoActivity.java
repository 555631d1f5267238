/*
 * Hosts the flying game: a java.util.Timer ticks every 10 ms after a 170 ms delay and posts each
 * tick to the UI thread, where the game view advances one frame. Touches make the bird jump, and
 * the view calls back through FlyingMazsoListener when a point is scored and when the run ends. On
 * game end it logs the score to analytics, saves a result when at least one pipe was passed, stops
 * the timer and shows the end dialog with the stored best score; restart relaunches the activity
 * with its own intent.
 */
package com.sysato.frenchie.FlyingMazso;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.sysato.frenchie.Db.DataBase;
import com.sysato.frenchie.Db.Entity.FlyingResult;
import com.sysato.frenchie.Dialog.GameEndDialog;
import com.sysato.frenchie.Dialog.GameEndDialogListener;
import com.sysato.frenchie.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class FlyingMazsoActivity extends AppCompatActivity implements View.OnTouchListener, FlyingMazsoListener {

    private FlyingMazsoView flyingMazsoView;

    private Timer timer;

    /**
     * Guards GameEnd so that the first call wins; a frame already posted to the UI thread can
     * report the end again before the timer is cancelled.
     */
    private boolean gameEnded = false;

    private boolean isGamePaused = false;

    private boolean enableVolume;

    private MediaPlayer mediaPlayer;

    private Date startTime;

    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.flying_mazso_activity_game);
        // Taken from the launching intent; when the extra is absent the score sound stays off.
        enableVolume = getIntent().getBooleanExtra("enableVolume", false);

        initViews();

        // One player is reused for every score sound; with looping off, each start plays the clip
        // once.
        mediaPlayer = MediaPlayer.create(this, R.raw.sound_score);
        mediaPlayer.setLooping(false);

        setNewTimer();
    }

    private void initViews() {
        flyingMazsoView = findViewById(R.id.game_view);
        flyingMazsoView.setFlyingMazsoListener(this);
        flyingMazsoView.setOnTouchListener(this);
    }

    private void setNewTimer() {
        timer = new Timer();
        // Start of the current run, stored as the saved result's start date.
        startTime = Calendar.getInstance().getTime();
        // The task runs on the timer's own thread, so the view is updated only inside
        // runOnUiThread, as Android views must be touched on the UI thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Once the game has ended no more frames are posted, even before GameEnd cancels
                // the timer.
                if(!isGamePaused && !gameEnded)
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            flyingMazsoView.update();
                        }
                    });
                }
            }
        }, 170, 10);
    }

    @Override
    protected void onDestroy() {
        if(timer != null)
        {
            timer.cancel();
            timer.purge();
        }
        mediaPlayer.release();
        // A frame already queued on the UI thread may still score after this.
        mediaPlayer = null;
        super.onDestroy();
    }

    public void playScoreMusic() {
        // The player is null after onDestroy, so a score from a late frame does not touch the
        // released player.
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    private void restartGame()
    {
        flyingMazsoView.resetData();

        setNewTimer();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both press and release call jump, so one tap jumps twice; since jump sets the velocity,
        // the second call restarts the rise from -13.
        int action = event.getAction();
        if(action == MotionEvent.ACTION_DOWN|| action == MotionEvent.ACTION_UP)
        {
            flyingMazsoView.bird.jump();
        }
        // Returning true consumes the touch so the view does no further handling of it.
        return true;
    }

    @Override
    public void ScoreChange(int newScore) {
        if(enableVolume) {
            playScoreMusic();
        }
    }

    @Override
    public void GameEnd(int score) {
        if(!gameEnded)
        {
            gameEnded = true;

            // A zero score is neither logged nor saved, but the dialog still shows the best stored
            // score.
            if(score > 0)
            {
                Bundle bundle = new Bundle();
                bundle.putString("result_pipe_count", String.valueOf(score));
                mFirebaseAnalytics.logEvent("FlyingMazso", bundle);

                FlyingResult gameResult = new FlyingResult();
                gameResult.setStartDate(startTime);
                gameResult.setName(getString(R.string.flying_mazso_result_name));
                gameResult.setEndDate(Calendar.getInstance().getTime());
                gameResult.setPipecount(score);
                gameResult.setImageId(R.drawable.flying_mazso_normal);

                DataBase.getInstance(this).saveFlyingResult(gameResult);
            }

            // Stops further ticks; purge removes the cancelled task from the timer's queue.
            timer.cancel();
            timer.purge();

            // Read after the save above, so the best result can include this run.
            FlyingResult bestResult = DataBase.getInstance(this).getBestFlyingResult();

            GameEndDialog dialog = new GameEndDialog();
            // The click listener is attached after the dialog is shown; this works because
            // GameEndDialog reads it only when a button is pressed.
            dialog.showDialog(this, String.valueOf(score), String.valueOf(bestResult.getPipecount()));

            dialog.setClickListener(new GameEndDialogListener() {
                @Override
                public void onLeaderboardClicked() {
                    startActivity(new Intent(FlyingMazsoActivity.this, LeaderboardActivity.class));
                    finish();
                }

                @Override
                public void onRestartClicked() {
                    // Restart finishes this activity and starts a new one with the same intent, so
                    // the enableVolume extra carries over and onCreate rebuilds all game state.
                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);
                }

                @Override
                public void onHomeClicked() {
                    finish();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The back key is swallowed, so it never leaves a running game; the end dialog's buttons
        // finish the activity instead.
        return;
    }
}
