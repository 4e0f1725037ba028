/*
 * Saves the outcome of a batch read into the owner's shared cached field: kind 0 stores the batch
 * it received, and any other kind clears the field.
 */
package app.pipeline;

public final class ResultConsumer implements functions.Consumer2 {

    public final int kind;

    public final SessionStore owner;

    public ResultConsumer(final SessionStore owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(final Object obj) {
        switch (this.kind) {
            case 0:
                // A later read of owner.cached sees this batch until another accept replaces it.
                this.owner.cached = reactive.MaybeValue.of((ReadingBatch) obj);
                return;

            default:
                // The shared empty instance is cast through the raw type so that it fits the
                // field's generic type.
                this.owner.cached = (reactive.MaybeValue<ReadingBatch>) (reactive.MaybeValue) empty.EmptyValue.INSTANCE;
        }
    }
}
