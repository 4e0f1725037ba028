/*
 * Switches a MediaPlayer to looping once it has finished preparing, so playback repeats.
 */
package app.vehicle;

import android.media.MediaPlayer;


public final class LoopingPlayerListener implements MediaPlayer.OnPreparedListener {

    @Override
    public final void onPrepared(MediaPlayer it) {
        it.setLooping(true);
    }
}
