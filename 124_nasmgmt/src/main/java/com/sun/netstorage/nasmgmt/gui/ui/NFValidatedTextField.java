package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * The NFValidatedTextField class provides a text field limited by the
 * string of valid characters specified by the user.
 *
 */

public class NFValidatedTextField extends NFTextField implements IColorSchemes {

	public NFValidatedTextField( int maxLength, String validChars ) {

		super();
		// Swapping the document is what applies the length and character limits to typed and
		// pasted text.
		setDocument( new NFValidatedTextDocument( maxLength, validChars ) );

	} // NFValidatedTextField()


	public NFValidatedTextField( int maxLength, int txFieldSize, String validChars ) {

		super( txFieldSize );
		setDocument( new NFValidatedTextDocument( maxLength, validChars ) );

	} // NFValidatedTextField()


	/**
	 * Document that rejects a whole insertion, with a beep, when it would exceed maxChars or holds
	 * any character outside validChars.
	 */
	static class NFValidatedTextDocument extends PlainDocument {

        	private int maxChars;
		private String validChars;

		public NFValidatedTextDocument( int maxChars, String validCharString ) {

        		this.maxChars = maxChars;
			validChars = validCharString;

		} // NFValidatedTextDocument


	        public void insertString( int offset, String str, AttributeSet attSet ) throws BadLocationException {

        		// null string does nothing but defend against allowing null strings
		        if ( str == null ) {
		            return;
        		}

 	        	// check the length limit of the string
			if ( (str.length() + (getText( 0, getLength() )).length()) > maxChars ) {
	            		// string was too long, make a sound and go on
        	    		Toolkit.getDefaultToolkit().beep();
            			return;
	    		}

			// check that each character keyed in is valid
			for ( int i = 0; i < str.length(); i++ ) {
				// One bad character rejects the entire string, so a paste is all or nothing.
				if ( validChars.indexOf( str.charAt( i ) ) == -1 ) {
					// string contains invalid character, make a sound and go on
					Toolkit.getDefaultToolkit().beep();
					return;
				}
			}

		        // do real insert of the input string
	        	super.insertString( offset, str, attSet );

	    	} // insertString()

	} // class NFValidatedTextDocument

} // class NFValidatedTextField
