/*
 * Turns content-change notifications into volume-change callbacks for a single audio stream. The
 * constructor records the stream's current volume as the baseline. Each onChange re-reads the
 * volume through the AudioManager and calls the listener only when the value differs from the last
 * one seen, passing the stream's maximum volume along with it.
 */
package com.sysato.frenchie.Helper;

import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

/**
 * Reads the stream's volume on every settings change and tells the listener when it differs from
 * the last one.
 */
public class AudioVolumeContentObserver extends ContentObserver {
    private final AudioManager mAudioManager;
    private final int mStreamType;
    private final OnAudioVolumeChangedListener mListener;
    private int mLastVolume;

    public AudioVolumeContentObserver(Handler handler, AudioManager audioManager, int streamType, OnAudioVolumeChangedListener listener) {
        super(handler);
        mAudioManager = audioManager;
        mStreamType = streamType;
        mListener = listener;
        // Starting from the live volume means a first notification that leaves the level unchanged
        // triggers no callback.
        mLastVolume = audioManager.getStreamVolume(streamType);
    }

    @Override
    public void onChange(boolean selfChange) {
        int currentVolume = mAudioManager.getStreamVolume(mStreamType);
        if (currentVolume != mLastVolume) {
            // The stored value is updated before the listener runs, so a repeated notification at
            // the same level stays silent.
            mLastVolume = currentVolume;
            mListener.onAudioVolumeChanged(currentVolume, mAudioManager.getStreamMaxVolume(mStreamType));
        }
    }
}
