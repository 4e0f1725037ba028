/*
 * Stateless factory shared through INSTANCE; each invoke call returns a new default-constructed
 * Session.
 */
package session;

import mn.l_2;

import ln.a_2;

public final class SessionStoreFactory extends l_2<Session> implements a_2<Session> {

    public static final SessionStoreFactory INSTANCE = new SessionStoreFactory();

    public SessionStoreFactory() {
        super(0);
    }

    @Override
    public final Session invoke() { return new Session(); }
}
