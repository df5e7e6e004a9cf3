/*
 * JTextField with a getter that returns the text with surrounding whitespace trimmed, and helpers
 * that attach or detach a DocumentListener on the field's document.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

/**
 * The NFTextField class is used to instantiate a TextField object.
 *
 */

public class NFTextField extends JTextField implements IColorSchemes, IUiConst {
	public NFTextField() {

	}
	
	public String getTrimmedText() {
	    return ( super.getText().trim() );
	}

	public NFTextField( int length ) {
		super( length );
	    
	}


    	public NFTextField( String text, int length ) {
		super( text, length );
	}


	/**
	 * Registers the listener on the document present at call time, so a later setDocument leaves
	 * the listener on the old document.
	 */
	public void addListener( DocumentListener dListener ) {

		getDocument().addDocumentListener( dListener );

	} // addListener()


	public void removeListener( DocumentListener dListener ) {

		getDocument().removeDocumentListener( dListener );

	} // removeListener()


} // class NFTextField
