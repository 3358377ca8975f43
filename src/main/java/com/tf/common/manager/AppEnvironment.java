package com.tf.common.manager;

import java.io.File;

/**
 * The environment of the running program, a singleton.
 */
public class AppEnvironment {
    private static final AppEnvironment instance = new AppEnvironment();

    private AppEnvironment() {
    }

    public static AppEnvironment getInstance() {
        return instance;
    }

    /**
     * @return the directory of the user's data: the system property com.tf.userdata, else the folder .tfcalc under
     *         user.home. It is created when missing.
     */
    public String getUserDataDirectory() {
        String dir = System.getProperty("com.tf.userdata",
                System.getProperty("user.home") + File.separator + ".tfcalc");
        new File(dir).mkdirs();
        return dir;
    }
}
