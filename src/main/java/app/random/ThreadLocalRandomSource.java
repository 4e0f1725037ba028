package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import platform.RandomSource;

/**
 * A RandomSource, which returns `ThreadLocalRandom.current()`-based sequence of
 * random numbers.
 */
public final class ThreadLocalRandomSource extends RandomSource {
    /**
     * Returns a pseudorandom, uniformly distributed value of the type [Int] from the specified range.
     *
     * @param origin the origin (inclusive) of the range.
     * @param bound the ceiling (maximum, exclusive) of the range.
     *
     * @throws IllegalArgumentException if `bound` is not greater than `origin`.
     *
     */
    @Override
    public final int nextInt(int origin, int bound) {
        // The generator is fetched on every call, so each calling thread draws from its own
        // ThreadLocalRandom.
        return ThreadLocalRandom.current().nextInt(origin, bound);
    }

    /**
     * Returns the instance of [Random] used to generate values.
     */
    @Override
    public final Random getImpl() {
        // This is the calling thread's generator and should not be handed to other threads.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        return current;
    }
}
