package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Limits the numeric value which can be entered into this field.  Prevents the user from
 * entering non-numeric chars into this textfield.
 *
 */
public class NFNumMaxTextFld extends NFTextField implements IColorSchemes {

    /**
      * Constructor for NFNumMaxTextFld
      */
    private NFNumMaxTextFld() {
	super();
    }  
        
    /**
      * Constructor for NFNumMaxTextFld
      * @param columns - number of columns in the screen
      * @param max - biggest number allowed
      */
    public NFNumMaxTextFld(int columns, long max) {
	super(columns);
	// The minimum is 0, so negative values are rejected.
	this.setDocument(new NFNumericTextDocument(0, max));
    }

    /**
      * Constructor for NFNumMaxTextFld
      * @param columns - number of columns in the screen
      * @param min - smallest number allowed
      * @param max - biggest number allowed
      */
    public NFNumMaxTextFld(int columns, long min, long max) {
	super(columns);
	this.setDocument(new NFNumericTextDocument(min, max));
    }

    /**
     * Document model that only accepts numbers within a range
     */
    static class NFNumericTextDocument extends PlainDocument {
	private long max = 0;
	private long min = 0;

	/**
	 ** constructor.
	 */
	public NFNumericTextDocument(long m, long mx) {
	  super();   // default
	  max = mx;
	  min = m;
	}// end Constructor

	// inserting text from keyboard
	public void insertString(int offset, String str, AttributeSet attr)
	throws BadLocationException {
	  // sanity check
	  if (str == null)
	    return;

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

	  long i = 0;
	  // Now make sure entire number is a valid number within [min, max]
            try {
	      	// An empty insert skips parsing and leaves i at 0.
	      	if (0 != str.length())
                	i = Long.parseLong(newStr);
            } catch (Exception e) {
            	Toolkit.getDefaultToolkit().beep();
            	return;
            }

	  // The whole number after the insert is checked; a value below min is let through while it
	  // has fewer digits than min, so its first digits can be typed, for example "1" toward "15"
	  // when min is 10.
	  if ( (i > max) || ((i < min) && (newStr.length() >= String.valueOf(min).length())) )
	  {
            	// error, just return
            	Toolkit.getDefaultToolkit().beep();
		return;
	  } else {
	  	super.insertString(offset, str, attr);
	  }
	} // insertString
  }
}
