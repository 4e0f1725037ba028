package app.collections;

import com.google.common.collect.a0_2;

/**
 * Exposes a single a0_2 instance through getMultimap.
 */
public interface MultimapProvider {

    a0_2 getMultimap();
}
