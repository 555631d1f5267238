/*
 * Runs the game's menu screen, which has a start button, a leaderboard button, an ad banner, a
 * looping two-frame image animation and a volume toggle. The volume flag starts from the music
 * stream level, is flipped by the toggle and is reset whenever AudioVolumeObserver reports a level
 * change. The flag travels to FlyingMazsoActivity as the "enableVolume" intent extra. onDestroy
 * stops both the observer and the Handler loop that initMazsiImageSwitcher starts.
 */
package com.sysato.frenchie.FlyingMazso;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.sysato.frenchie.BaseActivity;
import com.sysato.frenchie.Helper.AudioVolumeObserver;
import com.sysato.frenchie.Helper.OnAudioVolumeChangedListener;
import com.sysato.frenchie.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MenuActivity extends BaseActivity implements View.OnClickListener, OnAudioVolumeChangedListener {

    ImageButton volumeButton;
    AudioManager am;
    boolean enableVolume;

    private AudioVolumeObserver mAudioVolumeObserver;

    private Handler handler;

    /**
     * Frames shown in turn by the image switcher; adding a drawable here lengthens the cycle with
     * no other change.
     */
    int[] imageArray = {R.drawable.flying_mazso_normal, R.drawable.flying_mazso_jump};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flying_mazso_activity_menu);
        Button startGame = findViewById(R.id.startGame);
        startGame.setOnClickListener(this);
        Button leaderboard = findViewById(R.id.leaderboard);
        leaderboard.setOnClickListener(this);

        volumeButton = findViewById(R.id.volumeButton);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Both init calls need setContentView and the volumeButton lookup done first, because
        // setVolumeButton draws on volumeButton right away.
        this.initMazsiImageSwitcher();
        this.initVolume();
    }

    public void startGameActivity(View view) {
        Intent intent = new Intent(this, FlyingMazsoActivity.class);
        // The flag is read when the button is pressed, so the game gets the latest toggle or
        // observer state.
        intent.putExtra("enableVolume" , enableVolume);
        startActivity(intent);
    }

    private void initMazsiImageSwitcher() {
        final ImageView mazsoImage = findViewById(R.id.superMazso);
        // The field keeps this Handler so onDestroy can clear the self-reposting runnable.
        handler = new Handler();
        final int delay = 300; // 300 milliseconds
        // The runnable posts itself again every 300 ms, so the animation keeps going after the
        // first frame at 200 ms, until onDestroy removes it.
        handler.postDelayed(new Runnable() {
            int i = 0;
            public void run() {
                mazsoImage.setImageResource(imageArray[i]);
                i++;
                // The index wraps back to the start; with two frames it runs 0, 1, 0, 1.
                if(i > imageArray.length -1){
                    i = 0;
                }
                handler.postDelayed(this, delay);
            }
        }, 200);
    }

    private void initVolume() {
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Any level above zero counts as sound on, so level 0 gives false and level 1 gives true.
        enableVolume = (volume > 0);
        setVolumeButton();

        volumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle changes only the flag and its icon and leaves the system volume
                // alone.
                if(enableVolume) {
                    enableVolume = false;
                    setVolumeButton();
                } else {
                    enableVolume = true;
                    setVolumeButton();
                }
            }
        });

        // The null check keeps a second call from registering another observer on top of the
        // first.
        if (mAudioVolumeObserver == null) {
            mAudioVolumeObserver = new AudioVolumeObserver(this);
            mAudioVolumeObserver.register(AudioManager.STREAM_MUSIC, this);
        }
    }

    /**
     * Shared by the start and leaderboard buttons; the volume button has its own listener.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.startGame) {
            startGameActivity(view);
        } else if (view.getId() == R.id.leaderboard) {
            Intent intent = new Intent(this, LeaderboardActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        if (mAudioVolumeObserver != null) {
            mAudioVolumeObserver.unregister();
        }
        // A null token removes every pending callback, which ends the frame loop so it stops
        // posting to a finished activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onAudioVolumeChanged(int audioVolume, int maxAudioVolume) {
        // A real volume change overrides any manual toggle: a level of 0 forces sound off, and
        // anything higher forces it on.
        enableVolume = (audioVolume > 0);
        setVolumeButton();
    }

    private void setVolumeButton() {
        if(!enableVolume) {
            volumeButton.setImageDrawable(getDrawable(R.drawable.ic_volume_off_black_24dp));
        } else {
            volumeButton.setImageDrawable(getDrawable(R.drawable.ic_volume_up_black_24dp));
        }
    }
}
