package com.tf.cvcalc.doc.filter;

import com.tf.cvcalc.doc.Book;
import com.tf.io.XFile;

/**
 * A book and the file it is read from or written to.
 */
public class DocumentFile {
    private Book book;
    private XFile file;

    public DocumentFile(Book book, XFile file) {
        this.book = book;
        this.file = file;
    }

    public Book getBook() {
        return book;
    }

    public XFile getFile() {
        return file;
    }
}
