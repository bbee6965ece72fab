// Stand-in for Firebase Performance's config resolver: getInstance() hands out the one instance.
package com.google.firebase.perf.config;

public class ConfigResolver {
    private static final ConfigResolver instance = new ConfigResolver();

    public static ConfigResolver getInstance() {
        return instance;
    }
}
