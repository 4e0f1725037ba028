/*
 * Push contract: subscribers register an Observer, which receives values wrapped in ObservedValue.
 */
package app.observers;

public interface Observable<T> {

    void subscribe(Observer<T> observer);

    interface Observer<T> {
        void onValue(ObservedValue<T> value);
    }
}
