package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * The NFVolName class is a component used to enter the Volume Name. 
 *
 */

public class NFVolName extends NFTextField {

    /**
     * Volume names are at most 12 characters of ASCII letters and digits and must not begin with a
     * digit.
     */
    public static final int MAX_VOL_NAME_LEN = 12;

    public NFVolName() {
        super(MAX_VOL_NAME_LEN);
        // The custom document enforces the naming rules on every edit, including pastes.
        setDocument( new NFLimitTextDocument() );
   }


    class NFLimitTextDocument extends PlainDocument {

        public NFLimitTextDocument() {
        }

        /**
         * Deleting the leading characters is refused if a digit would then come first; for "a1b",
         * removing "a" is blocked.
         */
        public void remove( int offset, int length ) throws BadLocationException {

            // refuse a removal at the start that would leave a leading digit
            if ( 0 == offset ) {

                // The text that would remain after the removed span.
                String substring = getText( 0, getLength() ).substring( offset + length ); 
        
                if (0!= substring.length() && Character.isDigit( substring.charAt( 0 ) ) ) {

                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
            }

            super.remove( offset, length );
        }


        public void insertString( int offset, String str, AttributeSet attSet ) throws BadLocationException {
        
             String text;

        // null string does nothing but defend against allowing null strings
        if ( str == null ) {
            return;
        }

        // check the length limit of the string
        if ( (str.length() + (getText( 0, getLength() )).length()) > MAX_VOL_NAME_LEN ) {
            // string was too long, make a sound and go on
            Toolkit.getDefaultToolkit().beep();
            return;
        }

        // check that each character keyed in is valid
        char c;
        int charLength = str.length();

        for ( int j = 0; j < charLength; j++ ) {

            c = str.charAt( j );

            // A char is unsigned, so this test is never true; the range test below does the
            // filtering.
            if ( c < 0 ) {
                // string contains invalid character, make a sound and go on
                Toolkit.getDefaultToolkit().beep();
                return;
            }

            // Only ASCII letters and digits pass; spaces, punctuation and accented letters are
            // rejected.
            if ( ( (c >= '0' ) && (c <= '9') ) ||
                 ( (c >= 'A' ) && (c <= 'Z') ) ||
                 ( (c >= 'a' ) && (c <= 'z') ) ) {
                ;
            } else {
                // string contains invalid character, make a sound and go on
                Toolkit.getDefaultToolkit().beep();
                return;
            }
        }

        // build the resulting text to check its first character
        text = getText( 0, getLength() );

        if ( text.length() == offset ) {

            text = text + str;
        } else if ( 0 == offset ){

            text = str + text;
        } else {

            text = text.substring(0, offset) + str +
                text.substring(offset, text.length());
        }
                

        // the name must not start with a digit
        if ( text.length() > 0 && Character.isDigit( text.charAt( 0 ) ) ) {
                    Toolkit.getDefaultToolkit().beep();
                    return;
        } 

        // do real insert of the input string
        super.insertString( offset, str, attSet );
    }

}

}
