package app.vehicle;

import android.media.MediaPlayer;

import com.velveria.carista.util.AuthOnboardingView;

public final class LoopingPlayerListener implements MediaPlayer.OnPreparedListener {

    @Override
    public final void onPrepared(MediaPlayer it) {
        int defaultState = AuthOnboardingView.DEFAULT_STATE;
        it.setLooping(true);
    }
}
