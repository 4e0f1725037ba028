/*
 * Contract for evaluating a message's triggers. It extends ke.d_2 and redeclares that type's
 * subscribe, unsubscribe and getHasSubscribers members with Object keys.
 */
package app.prefs;

import java.util.Collection;

public interface TriggerController extends ke.d_2 {

    boolean isTriggerOnMessage(wf.a_2 message, Collection<String> messageTriggers);
    boolean messageHasOnlyDynamicTriggers(wf.a_2 message);
    boolean evaluateMessageTriggers(wf.a_2 message);

    @Override
    void subscribe(final Object key);
    @Override
    void unsubscribe(final Object key);
    @Override
    boolean getHasSubscribers();
}
