package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * This is our standard Double Text Field class .
 * This textfield allows only 3 decimals .
 *
 */
public class NFNumericDoubleTextFld extends NFTextField implements IColorSchemes {

    /**
     * Public Constructor
     */
    public NFNumericDoubleTextFld() {
        super();
    }

    /**
     * Constructor that allows the # of columns to be set.
     */
    public NFNumericDoubleTextFld(int columns) {
        super(columns);
    }

    /**
     * Creates and provides a Document object.
     */
    protected Document createDefaultModel() {
        return new NFNumericTextDocument();
    }

    /**
     * The "Document" that does the character checking for this field.
     * Basically it beeps and and doesn't insert any characters that
     * are non-numeric.
     */
    static class NFNumericTextDocument extends PlainDocument {

        /**
         * Max 3 decimal places
         */
        private static final int MAX_DECIMALS = 3;

        /**
         * Constructor
         */
        public NFNumericTextDocument() {
            super();
        }

        /**
         * only allow numeric characters; beep for entry
         * of any non-numeric value
         */
        public void insertString(int offs, String str, AttributeSet a)
            throws BadLocationException {
            if (str == null) { return; }

            // The candidate text is built from the whole current content, so each check below
            // judges the field as it would read after this insert, not the inserted piece alone.
            String strOld = getText(0, getLength());
            StringBuffer temp = new StringBuffer();

            // spaces and minus signs are not accepted
            if (str.equalsIgnoreCase(" ") ||
                str.equalsIgnoreCase("-")) {
                Toolkit.getDefaultToolkit().beep();
                return;
            }

            // build the text as it would look after the insertion
            if (0 == offs) {
                temp.append(str).append(strOld);
            } else if (offs == strOld.length()) {
                temp.append(strOld).append(str);
            } else {
                // some place in the middle
                temp.append(strOld.substring(0, offs));
                temp.append(str);
                temp.append(strOld.substring(offs, strOld.length()));
            }

            // the result must still parse as a number
            try {
                if (0 != temp.length()) {
                   // Double.parseDouble also accepts forms such as "1e5", "Infinity" or a trailing
                   // type suffix, so passing here does not by itself mean plain digits. An empty
                   // result skips the parse and is allowed.
                   Double.parseDouble(temp.toString());
                }
            } catch (Exception e) {
                Toolkit.getDefaultToolkit().beep();
                return;
            }

            // only upto 3 double digits only
            // cannot end with 'f'
            String comp = temp.toString();

            // A trailing f, F, d or D still parses as a double, so it has to be rejected
            // separately here.
            if (comp.endsWith("f") || comp.endsWith("F") || comp.endsWith("d") || comp.endsWith("D")) {
                Toolkit.getDefaultToolkit().beep();
                return;
            }

            int nDotPos = -1;
            // Only text after the first dot is counted. For example "12.345" passes with 3
            // decimals, while "12.3456" beeps.
            if (-1 != (nDotPos = comp.indexOf("."))) {
                // has the decimal point
                comp = comp.substring(nDotPos+1);
                if (MAX_DECIMALS < comp.length()) {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
            }

            // Reached only when every check passed; every rejection beeps and returns without
            // changing the document.
            super.insertString(offs, str, a);
        }
    }
}
