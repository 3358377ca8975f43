package com.tf.io;

import java.io.File;

/**
 * A file path of the program.
 */
public class XFile extends File {
    public XFile(String path) {
        super(path);
    }
}
