/*
 * Supplies Rx map and filter steps over a session's ReadingBatch. The owner gives fresh items and
 * the clock, and the criteria give the lookup key, maximum age and limit. Kind 0 builds a pipeline
 * that uses a kind 3 instance as its age filter, while other kinds only look an item up or test
 * it.
 */
package app.pipeline;

import user.UserStore;

public final class QueryStep implements functions.Function, functions.Predicate {

    public final int kind;

    public final SessionStore owner;
    public final UserStore criteria;

    public QueryStep(final SessionStore owner, final UserStore criteria, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.criteria = criteria;
    }

    @Override
    public final Object apply(final Object source) {
        switch (this.kind) {
            case 0:
                // A fresh item from the owner is the default, so a missing key still yields an
                // item.
                final ReadingItem item = ((ReadingBatch) source).getOrDefault(this.criteria.getKey(), this.owner.createItem());

                if (item != null) {
                    // The found item is kept only if the kind 3 filter finds it still within the
                    // maximum age; otherwise a new owner item replaces it before the batch step
                    // maps it and the owner hook observes it.
                    return new rx.ObservedSource(
                            new rx.MappedSource(
                                    new rx.FallbackSource(
                                            new rx.FilterSource(
                                                    new rx.JustSource(item),
                                                    new QueryStep(this.owner, this.criteria, 3)
                                            ),
                                            new rx.JustSource(this.owner.createItem())
                                    ),
                                    new steps.BatchStep(22, ((ReadingBatch) source), this.criteria)
                            ),
                            new hooks.OwnerHook(this.owner, 24)
                    );
                }

                throw new NullPointerException("The item is null");

            default:
                final ReadingBatch batch = (ReadingBatch) source;
                return batch.getOrDefault(this.criteria.getKey(), this.owner.createItem());
        }
    }

    @Override
    public final boolean test(final Object obj) {
        boolean value = false;

        switch (this.kind) {
            // Example: now 1000, start 400, maxAge 500 gives age 600, which is over 500, so true;
            // age 300 with count 2 under limit 5 is also true.
            case 2:
                // True when the item has outlived the allowed age or is still below the limit.
                if (this.owner.clock.now() - ((ReadingItem) obj).getStartTime() > this.criteria.getMaxAge() || ((ReadingItem) obj).getCount() < this.criteria.getLimit()) {
                    value = true;
                }

                return value;

            default:
                // The age limit is inclusive: age exactly equal to maxAge counts as still valid
                // and returns true.
                if (!(this.owner.clock.now() - ((ReadingItem) obj).getStartTime() > this.criteria.getMaxAge())) {
                    value = true;
                }

                return value;
        }
    }
}
