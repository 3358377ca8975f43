/*
 * STAND-IN: this is not the XLS (BIFF8) chart-sheet filter of the program, which this project does not hold. It
 * reads a book that XlsExporter wrote with java.io object serialization: its sheets (name, type, description,
 * chart) and its two format tables.
 */
package com.tf.calc.ctrl.filter.xls;

import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.Sheet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Reads a book from a stream into the book it was given.
 */
public class XlsStreamImporter {
    private Book book;
    private InputStream in;

    public XlsStreamImporter(Book book) {
        this.book = book;
    }

    public void setInputStream(InputStream in) {
        this.in = in;
    }

    /**
     * Appends the stream's sheets to the book and gives it the stream's format tables; the stream is closed.
     * 
     * @throws IOException when there is no stream or it holds no book
     */
    public void load() throws IOException {
        if (in == null) {
            throw new IOException("no stream to read the book from");
        }
        try (ObjectInputStream objects = new ObjectInputStream(in)) {
            Book saved = (Book) objects.readObject();
            for (int i = 0; i < saved.getSheetCount(); i++) {
                Sheet from = saved.getSheet(i);
                int at = book.getSheetCount();
                book.insertSheet(at, from.getName());
                Sheet to = book.getSheet(at);
                to.setSheetType(from.getSheetType());
                to.setDescription(from.getDescription());
                to.setChart(from.getChart());
            }
            book.setFormatTable(saved.getFormatTable());
            book.setTextFormatTable(saved.getTextFormatTable());
        } catch (ClassNotFoundException | ClassCastException e) {
            throw new IOException("the stream holds no book", e);
        }
    }
}
