/*
 * Plays one asset per call through a new MediaPlayer, which releases itself when playback
 * completes. Calls can therefore overlap, and callers hold no player.
 */
package com.sysato.frenchie.MemoryGame;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays a sound file from the app's assets once.
 */
public class SoundPlayer {
    private final Context context;

    public SoundPlayer(Context context) {
        this.context = context;
    }

    public void playSound(String assetName) {
        try {
            AssetFileDescriptor descriptor = context.getAssets().openFd(assetName);
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // setDataSource has already taken the descriptor's file, offset and length, and leaves
            // closing the descriptor to the caller.
            descriptor.close();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
            // prepare is synchronous, so start can follow directly; an IOException from opening or
            // preparing is printed and no sound plays.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
