package com.sun.netstorage.nasmgmt.util;

import java.util.ArrayList;

/**
 *
 * Various parsing methods
 *
 */
public class Parse {


    /**
     * Returns a String[] array from a coma delim string
     * <p>
     *
     * Splits up a coma delim string into an array of strings, taking care
     * to check for an empty string and ignore it.
     *
     * The only things taken out of the string are the commas.
     *
     */

    public static String[] comaDelimToArray(String comaSep){

        // The parsed pieces
        ArrayList tempArray = comaDelimToArrayList(comaSep);

        // built in conversion method
        return (String[])(tempArray.toArray(new String[tempArray.size()]));

    } // comaDelimToArray


    /**
     * Returns a ArrayList from a coma delim string
     * <p>
     *
     * Splits up a coma delim string into an array of strings, taking care
     * to check for an empty string and ignore it.
     *
     * The only things taken out of the string are the commas.
     *
     */

    public static ArrayList comaDelimToArrayList(String comaSep){


	// The empty array
	ArrayList tempArray = new ArrayList();

	// quick checks
	if (null == comaSep){ return tempArray; }

	// Cursor arrangement
	int rover = 0;
	// rover always marks the start of the next unread piece.
	int comaLoc = 0;

	String tempStr = null;

	// Each pass takes the text up to the next comma. For example, "ab,,ccd," gives ["ab", "ccd"].
	while (true){

	    // Move the cursor to the next coma
	    comaLoc = comaSep.indexOf(',', rover);


	    // If the ret value of the above is -1, then
	    // string didn't have and more ','s, we're
	    // done.
	    if (comaLoc < 0){

		// The last piece runs from rover to the end; a trailing comma leaves it empty and it is
		// dropped.
		tempStr = new String(comaSep.substring(rover,comaSep.length()));

		if (0 != tempStr.length()){
		    tempArray.add(tempStr);
		} // if

		// break out of the loop
		break;

	    }; // if


	    // No the case where comaLoc is not -1 means
	    // the string contains another ','

	    // First we put the string into a temp var
	    tempStr = new String(comaSep.substring(rover,comaLoc));

	    // If, for some reason the string is empty,
	    // we just throw it out, a client likley
	    // did this on something like this:
	    // "ab,,ccd"
	    if (0 != tempStr.length()){
		// Pieces are not trimmed, so "a, b" gives "a" and " b". Input with only commas, or an
		// empty string, gives an empty list.
		tempArray.add(tempStr);
	    } // if

            // move the rover up one passed the comma
	    rover = comaLoc + 1;

	} // while

	// Return the ArrayList
	return(tempArray);

    } // comaDelimToArrayList


} // class
