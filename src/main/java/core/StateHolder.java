package core;

/**
 * App-wide holder that the diagnostics repository shares between the screens that read codes.
 */
public final class StateHolder {
}
