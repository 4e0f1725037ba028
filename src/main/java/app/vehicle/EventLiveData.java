package app.vehicle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * An extension of {@link LiveData} that supports wrapping events
 * such that the event value is only ever consumed once.
 *
 * @param <T> Event value data generic type.
 */
public class EventLiveData<T> extends LiveData<ConsumableValue<T>> {

    /**
     * Observe the events for the lifetime of {@code owner}; each
     * {@link ConsumableValue} is delivered to {@code observer} only once.
     *
     * @param owner    Owning lifecycle.
     * @param observer Consumer of the event values.
     */
    public final void observe(LifecycleOwner owner, final Consumer<T> observer) {
        super.observe(owner, new EventObserver<>(observer));
    }

    /**
     * A wrapper class for {@link Observer} that processes the {@link ConsumableValue} event only once,
     * and then never again.
     *
     * @param <T>
     */
    public static final class EventObserver<T> implements Observer<ConsumableValue<T>> {

        public final Consumer<T> observer;

        public EventObserver(Consumer<T> observer) {
            this.observer = observer;
        }

        @Override
        public final void onChanged(ConsumableValue<T> value) {
            Consumer<T> observer = this.observer;
            // compareAndSet lets only the first observer that flips handled receive the content,
            // even across threads.
            if (value.consumed.compareAndSet(false, true)) {
                // A null value throws here, because handled is read without a check.
                observer.accept((T) value.value);
            }
        }
    }
}
