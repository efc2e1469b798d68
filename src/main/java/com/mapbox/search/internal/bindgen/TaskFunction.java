/*
 * A single action with no arguments, handed to PlatformClient.scheduleTask to run after a delay.
 */
package com.mapbox.search.internal.bindgen;

public interface TaskFunction {
    void run();
}
