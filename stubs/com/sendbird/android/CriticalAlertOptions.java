// Stand-in for the Sendbird chat SDK (not served by Maven Central): only the members the app's code calls.
package com.sendbird.android;

/** Apple critical-alert options of a message's push: the sound's name and volume. */
public class CriticalAlertOptions {
    private final String name;
    private final float volume;

    public CriticalAlertOptions(String name, float volume) {
        this.name = name;
        this.volume = volume;
    }

    public String getName() { return name; }

    public float getVolume() { return volume; }

    @Override
    public String toString() { return "CriticalAlertOptions{name='" + name + "', volume=" + volume + "}"; }
}
