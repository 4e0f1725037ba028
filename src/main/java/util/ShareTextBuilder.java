/*
 * Keeps the ResourceManager it is built with in a public final field.
 */
package util;

import app.vehicle.ResourceManager;

/**
 * Writes the texts that a screen shares (for example the tyre sensor ids, TpmsEventHandler kind 1)
 * from the app's strings.
 */
public final class ShareTextBuilder {
    public final ResourceManager resources;

    public ShareTextBuilder(ResourceManager resources) {
        this.resources = resources;
    }
}
