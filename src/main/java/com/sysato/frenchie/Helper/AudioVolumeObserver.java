/*
 * Reports volume changes by watching all of Settings.System with a content observer, built for the
 * given stream type and listener. Callbacks arrive through a Handler on the thread that called
 * register. Call register before unregister; unregister clears the observer, so calling it again
 * does nothing.
 */
package com.sysato.frenchie.Helper;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public class AudioVolumeObserver {
    private final Context mContext;
    private final AudioManager mAudioManager;
    private AudioVolumeContentObserver mAudioVolumeContentObserver;

    public AudioVolumeObserver(final Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Start observing volume change. Notify change via given callback handler.
     *
     */
    public void register(final int streamType, final OnAudioVolumeChangedListener audioVolumeChangedListener) {
        // With no arguments, Handler binds to the current thread's Looper, so register must run on
        // a thread that has one, such as the main thread.
        final Handler handler = new Handler();
        mAudioVolumeContentObserver = new AudioVolumeContentObserver(handler, mAudioManager, streamType, audioVolumeChangedListener);
        // Passing true also reports changes under child URIs of the settings URI.
        mContext.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, mAudioVolumeContentObserver);
    }

    /**
     * Stop observing volume change.
     */
    public void unregister() {
        if (mAudioVolumeContentObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mAudioVolumeContentObserver);
            mAudioVolumeContentObserver = null;
        }
    }
}
