package com.tf.common.debug;

/**
 * Debug switches of the program.
 */
public class Debug {
    /**
     * Debug output is on when the system property com.tf.debug is "true"; off by default.
     */
    public static final boolean ENABLED = Boolean.getBoolean("com.tf.debug");

    private Debug() {
    }
}
