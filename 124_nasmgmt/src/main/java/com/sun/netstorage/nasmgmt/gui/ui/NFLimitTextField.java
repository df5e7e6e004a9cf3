package com.sun.netstorage.nasmgmt.gui.ui;

/**
 * Limits the number of characters which can be entered into this field.
 *
 */

public class NFLimitTextField extends NFTextField implements IColorSchemes {

    /**
     * Keep the document and change the number of max char values allowed.
     */
    private CheckedDocument checkedDocument;
    
    /**
     * Constructor for NFLimitTextField
     * @param maxNumOfChars - Max Number of characters to enter into the field
     */
    public NFLimitTextField(int maxNumOfChars) {
        super();
        checkedDocument = new CheckedDocument(maxNumOfChars);
        this.setDocument(checkedDocument);
    }

    /**
     * Constructor for NFLimitTextField
     * @param maxNumOfChars - Max Number of characters to enter into the field
     * @param columns - Columns to cover display of characters
     */
    public NFLimitTextField(int maxNumOfChars, int columns) {
        super(columns);
        checkedDocument = new CheckedDocument(maxNumOfChars);
        this.setDocument(checkedDocument);
    }

    /**
     * Set the number of allowed chars in this text field.
     * @param maxNumOfChars The maximum number of characters that are allowed
     *                      in this field.
     */
    public void setMaxNumOfChars(int maxNumOfChars) {
        checkedDocument.setMaxNumOfChars(maxNumOfChars);
    }

}
