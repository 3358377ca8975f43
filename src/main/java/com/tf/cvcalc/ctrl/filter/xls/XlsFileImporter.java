/*
 * STAND-IN: this is not the XLS (BIFF8) chart-sheet filter of the program, which this project does not hold. It
 * reads a file that XlsExporter wrote, through XlsStreamImporter.
 */
package com.tf.cvcalc.ctrl.filter.xls;

import com.tf.calc.ctrl.filter.xls.XlsStreamImporter;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.filter.DocumentFile;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads a book from a file into the book it was given.
 */
public class XlsFileImporter extends XlsStreamImporter {
    private DocumentFile source;

    public XlsFileImporter(Book book) {
        super(book);
    }

    public void setSource(DocumentFile source) {
        this.source = source;
    }

    /**
     * @throws IOException when the file is missing or holds no book
     */
    public void load() throws IOException {
        setInputStream(new FileInputStream(source.getFile()));
        super.load();
    }
}
