/*
 * EventLiveData whose setEvent wraps a raw value in a new ConsumableValue, with the consumed flag
 * unset, before publishing it.
 */
package app.vehicle;

public class SingleLiveEvent<T> extends EventLiveData<T> {

    public final void setEvent(T obj) {
        setValue(new ConsumableValue<T>(obj));
    }

    @Override
    public void setValue(ConsumableValue<T> value) {
        super.setValue(value);
    }

}
