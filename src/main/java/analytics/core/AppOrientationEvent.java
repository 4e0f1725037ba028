/*
 * Reports app orientation changes as frames: postOrientation ignores zero and any value equal to
 * the last one posted, stores the new value in shared static state, then dispatches an
 * APP_ORIENTATION frame carrying it.
 */
package analytics.core;

public final class AppOrientationEvent extends BaseFrame {
    public static int lastOrientation;

    public AppOrientationEvent(ValuePayload payload) {
        super(payload);
    }

    public static void postOrientation(int orientation) {
        if(orientation == 0 || lastOrientation == orientation) return;
        lastOrientation = orientation;
        ValuePayload payload = new ValuePayload(orientation, 1);
        FrameDispatcher.getInstance().dispatch(new AppOrientationEvent(payload));
    }

    @Override
    public final ReportType getType() {
        return ReportType.APP_ORIENTATION;
    }
}
