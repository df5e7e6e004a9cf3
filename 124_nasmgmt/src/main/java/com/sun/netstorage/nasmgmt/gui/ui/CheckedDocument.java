package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 *
 * <b>CheckedDocument</b> models the characters within a
 * <code>JTextField</code> by both a maximum number of
 * characters and a range of valid characters.
 */
public class CheckedDocument extends PlainDocument{

   // numeric static class members
   public static final  boolean USE_ACCEPTED_CHARS = true;
   /**
    * Passed as useChecked, this makes checkedChars a list of characters to reject.
    */
   public static final  boolean USE_INVALID_CHARS  = false;

   // string constant members

   /** Numbers. */
   public static final String NUMERIC            = "0123456789";

   /**
    * Characters not allowed in a Windows user name, meant for use with USE_INVALID_CHARS.
    */
   public static final String INVALID_WIN_USER_NAME = "(\"/\\[]:;|=,+*?<>)";

   /** Upper and lower case alphabetical characters. */
   public static final String ALPHABET           = "abcdefghijklmnopqrstuvwxyz" +
                                                   "ABCDEFGHIJKLMNOPQRSTUVWXYZ"; // end ALPHABET


   /** Alphabet and numeric A-Za-z0-9. */
   public static final String ALPHANUMERIC       = "abcdefghijklmnopqrstuvwxyz" +
                                                   "ABCDEFGHIJKLMNOPQRSTUVWXYZ"  +
                                                   "0123456789"; // end ALPHANUMERIC

   public static final String DASH               = "-";
   public static final String UNDERSCORE         = "_";  
   public static final String PERIOD             = ".";
   public static final String COMMA              = ",";
   public static final String PALM               = "#";
 
   /** the maximum number of chars allowed on this document */
   private int        maxNumOfChars;

   /** list of characters constraining this document */
   private String     checkedChars;

   /** are we accepting or excluding these characters as valid input? */
   private boolean    useAcceptedChars;

   /** 
    * Constructor -- create a document with a maximum number of characters.
    *
    * @param maxChars the maximum number of allowable characters (or digits, 
    *                 etc.) in the document.
    */
   public CheckedDocument( int              maxChars ){
      // An empty reject list lets any character through, so only the length limit applies.
      this(  maxChars, USE_INVALID_CHARS, "");
	}

   /** 
    * Constructor -- create a document with a maximum number of characters.
		               and a set of valid characters.
    *
    * @param maxChars the maximum number of allowable characters (or digits, 
    *                 etc.) in the document.
    * @param useChecked boolean that controls whether we are accepting or 
    *                   rejecting the characters listed in the next argument
    * @param checkedChars list of the characters to either accept or exclude
    */
   public CheckedDocument( int              maxChars,
	                         boolean          useChecked,
													 String           checkedChars ){
      super();

	    this.maxNumOfChars    = maxChars;
			this.useAcceptedChars = useChecked;
      this.checkedChars     = checkedChars;
   }

   //------------------------------
   //
   //   ACCESSOR METHODS
   //
   //------------------------------


   /**
    *  Changes the validation character list.
    *
    *  @param checkedChars list of characters to check characters against to
    */
   public void setCheckedChars( String         checkedChars ){
      this.checkedChars = checkedChars;
   }

   /**
    *  Returns the validation character list.
    *
    *  @return String valid characters
    */
   public String getCheckedChars(){
      return this.checkedChars;
   }

   /**
    *  Changes the maxium number of characters allowed 
    *  in this field.
    *
    *  @param maxChars the maximum number of characters allowed
    */
   public void setMaxNumOfChars( int            maxChars ){
      this.maxNumOfChars = maxChars;
   }

   /**
    *  Returns the maximum number of characters allowed in this
    *  document.
    *  
    *  @return int maximum number of characters allowed
    */
   public int getMaxNumOfChars(){
      return this.maxNumOfChars;
   }


   //------------------------------
   //
   //   OVERRIDDEN METHODS
   //
   //------------------------------

   /**
    * Overrides superclass implementation to constrain number of 
		* characters inserted.
    *
    * @param offset offset into the document at which the insertion will occur
    * @param str  string to insert into the document
    * @param a    attributes to assign to character (font, color, etc.)
    */
   public void insertString( int                  offset, 
	                           String               str, 
                             AttributeSet         a) 
																				throws BadLocationException {

      // A null insert does nothing at all.
      if ( str == null )
         return;

      // ignore inserts at or beyond the maximum number
			// of characters
      if ( offset >= maxNumOfChars )   
         return;

			
      // get the current contents of the document
      String currentText = getText( 0, getLength() );

      // inspect the size of the string we are trying to  
			// append to the document
      if ( str.length() + currentText.length() > maxNumOfChars ){

         // prune the string such that it is the correct length
         str = str.substring( 0, maxNumOfChars - currentText.length());
      }

			// If there are any valid or invalid characters to go on ...
		  if( null == checkedChars )
			{
                          // With a null character list only the length limit applies.
                          super.insertString( offset, str, a );
		}
		// ... then proceed to add them 
		// if they are of the correct type
		else {
			 // if we are using accepted characters, make sure each character 
			 // inserted is within the set listed as valid
			 if( useAcceptedChars == USE_ACCEPTED_CHARS){
           // Accept mode: the whole insert is dropped, with a beep, if any one character is
           // outside the list.
           for ( int i = 0; i < str.length(); ++i) {
               // Each character is checked one at a time, so a multi-character list entry never
               // matches as a unit.
               if ( checkedChars.indexOf( String.valueOf( str.charAt( i ))) 
								                                              == -1 ) {

               // Nothing is inserted; the string is not pruned down to its good characters.
               Toolkit.getDefaultToolkit().beep();
               return;
          }
         }
			 } else {
           // Reject mode: the whole insert is dropped if any one character is in the list.
           for ( int i = 0; i < str.length(); ++i) {
               if ( checkedChars.indexOf( String.valueOf( str.charAt( i ))) 
								                                              != -1 ) {

               Toolkit.getDefaultToolkit().beep();
               return;
          }
				}
			}
      
			// Reached only when every character passed the check; the text may already be
			// shortened to fit. For example, with max 5, current "abc" and insert "xyz", only "xy"
			// goes in.
			super.insertString( offset, str, a );
	  }


	    }

}
