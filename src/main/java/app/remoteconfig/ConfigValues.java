/*
 * Contract for reading a value as a boolean, double, int, long or String.
 */
package app.remoteconfig;

public interface ConfigValues {
    boolean getBoolean();

    double getDouble();

    int getInt();

    long getLong();

    String getString();
}
