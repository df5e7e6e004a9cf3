package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * This is our standard Numeric Text Field class.
 * This field allows for a set maximum number of characters
 * to be entered. By default, this is an infinite (-1) number.
 * To change it to something else, use the constructor that
 * allows the field size and the max characters to be set.
 *
 */
public class NFNumericTextField extends NFTextField implements IColorSchemes {

    /**
     * Public Constructor
     */
    public NFNumericTextField() {
        super();
    }

    /**
     * Constructor that allows the # of columns to be set.
     */
    public NFNumericTextField(int columns) {
        super(columns);
    }

    /**
     * Constructor that allows both the # of columns
     * and the max # of characters to be set.
     */
    public NFNumericTextField(int columns, int maxChars) {
        super(columns);
        // Replaces the default document so that maxChars is enforced.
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
         * only allow numeric characters; beep for entry
         * of any non-numeric value
         */
        public void insertString(int offs, String str, AttributeSet a)
            throws BadLocationException {

            if (str == null) { return; }

            try {
                if (0 != str.length()) {
                    // Only the inserted piece must parse as a base-10 long, so a leading sign such
                    // as "-5" is accepted. Input too long for a long beeps even if it is all
                    // digits.
                    Long.parseLong(str);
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
