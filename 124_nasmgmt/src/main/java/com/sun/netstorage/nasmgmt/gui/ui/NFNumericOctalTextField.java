package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * This is our standard Octal Numeric Text Field class.
 *
 */
public class NFNumericOctalTextField extends NFTextField
                                     implements IColorSchemes {

    /**
     * Public Constructor
     */
    public NFNumericOctalTextField() {
        super();
    }

    /**
     * Constructor that allows the # of columns to be set.
     */
    public NFNumericOctalTextField(int columns) {
        super(columns);
    }

    /**
     * Constructor that allows both the # of columns
     * and the max # of characters to be set.
     */
    public NFNumericOctalTextField(int columns, int maxChars) {
        super(columns);
        // Replaces the document made by createDefaultModel so the character limit takes effect.
        setDocument(new NFNumericTextDocument(maxChars));
    }

    /**
     * Creates and provides a Document object.
     */
    protected Document createDefaultModel() {
        // A limit of -1 means no limit on length.
        return new NFNumericTextDocument(-1);
    }

    /**
     * The "Document" that does the character checking for this field.
     * Basically it beeps and and doesn't insert any characters that
     * are non-numeric.
     */
    static class NFNumericTextDocument extends PlainDocument {
        /**
         * Member that stores the max characters allowed in the field.
         */
        private int m_MaxChars;

        /**
         * Constructor
         */
        public NFNumericTextDocument(int maxChars) {
            super();
            m_MaxChars = maxChars;
        }

        /**
         * only allow octal characters; beep for entry
         * of any non-octal value
         */
        public void insertString(int offs, String str, AttributeSet a)
            throws BadLocationException {

            if (str == null) { return; }

            try {
                if (0 != str.length()) {
                    // Only the inserted piece is parsed, in base 8, so digits 8 and 9 beep. A
                    // leading sign beeps too, and an empty string is let through.
                    if (str.charAt(0) == '-' || str.charAt(0) == '+') {
                        throw new NumberFormatException(str);
                    }
                    Long.parseLong(str, 8);
                }
            } catch (Exception e) {
                Toolkit.getDefaultToolkit().beep();
                return;
            }

            // check if the # of chars being entered exceed
            // the max allowed.
            if ( ( m_MaxChars >= 0 ) &&
                 ( ( str.length() + getText(0, getLength()).length()) ) >
                    m_MaxChars ) {
                Toolkit.getDefaultToolkit().beep();
                return;
            }
            
            super.insertString(offs, str, a);
        }
    }
}
