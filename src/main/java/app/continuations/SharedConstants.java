/*
 * Exposes the dispatcher held by DispatcherHolder as one static constant.
 */
package app.continuations;

public final class SharedConstants {
    public static final bo.d_2 defaultDispatcher = DispatcherHolder.dispatcher;
}
