package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Toolkit;

import javax.swing.JPasswordField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Limits the number of characters which can be entered into this password field. 
 *
 */
public class NFLimitPwdField extends JPasswordField implements IColorSchemes {
  
  /**
    * Constructor for NFLimitPwdField
    * @param maxNumOfChars - Max Number of characters to enter into the
    *  field
    */

  public NFLimitPwdField(int maxNumOfChars) {
      super();
      // The limiting document replaces the default one; text typed into the old document would not
      // carry over.
      this.setDocument(new NFLimitTextDocument(maxNumOfChars));
  }

  /**
    * Constructor for NFLimitPwdField
    * @param max - Max Number of characters to enter into the
    *  field
    * @param columns - number of columns in the screen
    *
    */
  public NFLimitPwdField(int max, int columns) {
     super(columns);
     this.setDocument(new NFLimitTextDocument(max));
  }
  
  /**
    * Enables (or disables) this component.
    * @param param_enabled - TRUE if component should be enabled.
    *
    */
  public void setEnabled(boolean param_enabled)
  {
        super.setEnabled(param_enabled);
        // When disabled, the text is painted in the background colour so that it is hidden.
        setForeground((param_enabled) ?
                 IColorSchemes.COMPONENT_FOREGROUND :
	         IColorSchemes.COMPONENT_BACKGROUND);
  }

  /**
    * Document model that limits the number of characters in the field
    */
  static class NFLimitTextDocument extends PlainDocument {

    private int m_MaxChars;

    /**
     ** constructor.
     */
    public NFLimitTextDocument(int max) {
      super();   // default
      m_MaxChars = max;
    }// end Constructor

    // inserting text from keyboard
    public void insertString(int offset, String str, AttributeSet attr)
    throws BadLocationException {

      // sanity check
      if (str == null)
        return;
      
      // Prevent the user from entering more than a certain # of characters
      if (str.length() + 
            this.getText(0, this.getLength()).length() > m_MaxChars) {
          // error, just return
          Toolkit.getDefaultToolkit().beep();
          return;
      }
      super.insertString(offset, str, attr);
    }
  }// end NFLimitTextDocument inner class
}
