package app.continuations;

import actions.TextActions;

import app.vehicle.Consumer;

import com.velveria.carista.FreezeFrameDataActivity;

/**
 * Text callbacks of the freeze frame screen; {@code kind} selects which action is run.
 */
public final class FreezeFrameDataHandler implements Consumer {
  public final int kind;
  public final FreezeFrameDataActivity activity;

  public FreezeFrameDataHandler(FreezeFrameDataActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  /**
   * Kind 0 copies the text; every other kind shares it. The argument must be a String.
   */
  @Override
  public final void accept(Object arg) {
    switch (kind) {
      case 0:
        TextActions.copy(activity, (String)arg);
        return;
      default:
        TextActions.share(activity, (String)arg);
        return;
    }
  }
}
