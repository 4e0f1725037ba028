package app.collections;

import com.google.common.collect.ImmutableSet;

/**
 * Exposes a single ImmutableSet instance through getMultimap.
 */
public interface MultimapProvider {

    ImmutableSet getMultimap();
}
