/*
 * Forwards a seek bar's progress callbacks from a data-binding adapter to a listener. The binding
 * adapter calls onProgressChanged, and the handler passes the same seek bar, progress value and
 * user flag on unchanged.
 */
package app.listener;

import android.widget.SeekBar;

import androidx.databinding.adapters.SeekBarBindingAdapter;

/**
 * The progress callback that a binding gives its seek bar: each progress change goes on to the
 * listener, which is the binding that owns the seek bar.
 */
public final class SeekBarHandler implements SeekBarBindingAdapter.OnProgressChanged {
    public final SeekBarListener listener;

    public SeekBarHandler(SeekBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        listener.onSeekBarProgressChanged(seekBar, progress, fromUser);
    }

    public interface SeekBarListener {
        void onSeekBarProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
    }
}
