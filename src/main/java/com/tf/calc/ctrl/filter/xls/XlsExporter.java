/*
 * STAND-IN: this is not the XLS (BIFF8) chart-sheet filter of the program, which this project does not hold. It
 * writes the book with java.io object serialization, for XlsStreamImporter and XlsFileImporter to read.
 */
package com.tf.calc.ctrl.filter.xls;

import com.tf.cvcalc.doc.filter.DocumentFile;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Writes a book to its file.
 */
public class XlsExporter {
    private DocumentFile target;

    /**
     * @param flag an option of the XLS filter; the stand-in has no use for it
     */
    public XlsExporter(boolean flag) {
    }

    public void setTarget(DocumentFile target) {
        this.target = target;
    }

    public void save() throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(target.getFile()))) {
            out.writeObject(target.getBook());
        }
    }
}
