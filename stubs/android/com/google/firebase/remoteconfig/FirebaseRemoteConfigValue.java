// Stand-in for FirebaseRemoteConfigValue of Firebase Remote Config (com.google.firebase:firebase-config),
// which the registries don't serve: one value of FirebaseRemoteConfig with where it came from.
package com.google.firebase.remoteconfig;

import java.util.Locale;

public class FirebaseRemoteConfigValue {
    private final String value;
    private final int source;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public String asString() {
        return value;
    }

    /** "true", "1", "yes", "on" are true; "false", "0", "no", "off" and "" are false (any case, spaces trimmed); other text throws. */
    public boolean asBoolean() {
        String text = value.trim().toLowerCase(Locale.ROOT);
        switch (text) {
            case "true": case "1": case "yes": case "on":
                return true;
            case "false": case "0": case "no": case "off": case "":
                return false;
            default:
                throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a boolean.");
        }
    }

    /** FirebaseRemoteConfig.VALUE_SOURCE_STATIC (no value for the key) or VALUE_SOURCE_DEFAULT (from the defaults). */
    public int getSource() {
        return source;
    }
}
