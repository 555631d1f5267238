/*
 * Callback that gives a stream's current and maximum volume levels.
 */
package com.sysato.frenchie.Helper;

public interface OnAudioVolumeChangedListener {

    void onAudioVolumeChanged(int currentVolume, int maxVolume);

}
