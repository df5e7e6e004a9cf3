package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
  * NFIpAdOcCt class.
  *      NFIpAdOcCt is the component that represents a dotted IP octet.
  *      It will supplement the component to allow only up to 3 digits.
  *
  */

public class NFIpAdOcCt extends NFTextField {

   /**
     * Constructor for the NFIpAdOcCt class.
     *
     * @param str Initial string value for the octet.
     */

    public NFIpAdOcCt(String str)
    {
	// The second argument is presumably a column count; the three-digit limit itself comes from
	// the range check in IpAddressDocument.
	super(str, 3);
	setBorder(javax.swing.BorderFactory.createEmptyBorder());
	setHorizontalAlignment(JTextField.CENTER);
    }

    /**
     * Creates the document model for the text field.
     */
    protected Document createDefaultModel() {
        return new  IpAddressDocument();
    }

    String stripLeadingZeroes(String str) {
	String goodStr = str; // result String

	// The outer test is redundant with the loop condition; the result is the same either way, and
	// "0" stays "0".
	if ( (goodStr.length() > 1) && ('0' == goodStr.charAt(0)) )
	{
            while ( (goodStr.length() > 1) && ('0' == goodStr.charAt(0)) )
	    	goodStr = goodStr.substring(1); // remove leading 0

	}
	return goodStr;
    }

    /**
     * Document to limit length for IP Address numeric. Only numbers 0 - 255 may be entered.
    */
    class IpAddressDocument extends PlainDocument
    {
	public void insertString (int offset, String str, AttributeSet attr)
	    throws BadLocationException {

	    // sanity check
	    if (str == null)
		return;


	    // Prevent anything besides numbers from being entered into this field.
            try {
	    	// This rejects any insert that is not an integer string, and it beeps; an empty insert
	    	// is let through.
	    	if (0 != str.length())
        	    Integer.parseInt(str);
            } catch (Exception e) {
            	Toolkit.getDefaultToolkit().beep();
            	return;
            }

	    // filter function
	    // NOTE: we have to do 1 of 3 possible things here
	    //  1) They are inserting at end of field
	    //  2) They are inserting at beginning of field
	    //  3) They are inserting at middle of field
	    String old = getText(0, getLength());
	    String newStr = "";
	    if (old.length() == offset)
                newStr = old + str;
            else if (0 == offset)
                newStr = str + old;
	    else
                newStr = old.substring(0, offset) + str + old.substring(offset, old.length());

	    // Check for valid number range 0 - 255.
            int i = 0;
            try {
	        // The combined text is parsed as a whole, so pasting "9" into "25" at the end gives
	        // 259 and is rejected.
	        if (0 != str.length())
            	    i = Integer.parseInt(newStr);
            } catch (Exception e) {
            	Toolkit.getDefaultToolkit().beep();
            	return;
            }

	    if ((i < 0) || (i > 255)) // error, just return
	    {
            	Toolkit.getDefaultToolkit().beep();
		return; // invalid number
	    }

	    // When leading zeros appear, for example "0" plus "5" giving "05", the whole text is
	    // replaced with "5" instead of inserting at offset.
	    if ( (newStr.length() > 1) && ('0' == newStr.charAt(0)) )
	    {
		String newTxt = stripLeadingZeroes(newStr);
		if (0 < old.length())
			super.remove( 0, old.length() );
		super.insertString(0, newTxt, attr);
	    } else {
	    	super.insertString(offset, str, attr);
	    }

	} // insertString
    } // IpAddressDocument

} //NFIpAdOcCt
