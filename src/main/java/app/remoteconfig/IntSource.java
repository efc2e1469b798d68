/*
 * Contract for anything that supplies a single int through getValue().
 */
package app.remoteconfig;

public interface IntSource {
    int getValue();
}
