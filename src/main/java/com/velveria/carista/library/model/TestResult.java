/*
 * Holds a readiness result as an Android string resource id plus a flag. The native side passes a
 * string key, which the second constructor converts through LibraryResourceManager.getStringRes
 * before delegating to the first constructor.
 */
package com.velveria.carista.library.model;

/**
 * The result of one of the vehicle's emission tests (an OBD2 readiness monitor): which test it is,
 * as the string resource of its name, and whether the test has completed, that is whether the
 * vehicle is ready for an emission inspection on that point.
 */
public class TestResult {
    /**
     * An Android string resource id, not a string key.
     */
    private final int description;
    private final boolean ready;

    public TestResult(int description, boolean ready) {
        this.description = description;
        this.ready = ready;
    }

    /** A result as the native library reports it: the test named by its string key. */
    public TestResult(String descriptionKey, boolean ready) {
        this(com.velveria.carista.library.util.LibraryResourceManager.getStringRes(descriptionKey), ready);
    }

    /** The string resource that names the test. */
    public int getDescription() {
        return description;
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public String toString() {
        // Prints the numeric resource id rather than the resolved test name.
        return "TestResult(" + description + ", ready=" + ready + ")";
    }
}
