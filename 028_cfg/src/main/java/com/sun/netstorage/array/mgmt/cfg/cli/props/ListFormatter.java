package com.sun.netstorage.array.mgmt.cfg.cli.props;

import java.io.StringWriter;
import java.util.ArrayList;

/**
* A utility class to print out name value pairs in the human
* readable format
* 
*/

public class ListFormatter {
	
    /**
     * Number of blanks written after the longest name. Shorter names get extra blanks so all
     * values start in one column.
     */
    private int minPadding;
	
    private ArrayList namesList;
    private ArrayList valuesList;
	
    /**
     * Length of the longest name added so far. getList uses it to line up the values.
     */
    private int maxNameLength;
	
    /**
     * Constructor for instances of the class which
     * take the minimum pad value as an argument.
     *
     * @param	aPaddingValue Minimum number of blank spaces
     *  		to be used to pad each line. 
     */ 

    public ListFormatter( final int aPaddingValue)
    {
	// Not checked. A zero or negative value gives no gap after the longest name.
	minPadding = aPaddingValue;

	namesList = new ArrayList();
	valuesList = new ArrayList();

	maxNameLength = 0;	
    }
	

    /**
     * Constructor for instances of the class that 
     * use two blank spaces as the default padding.
     */
	 	
    public ListFormatter()
    {
	// Default gap of two blanks after the longest name.
	this( 2);
    }
	

    /**
     * Adds a name value pair to the formatted list
     *
     * @param	aName Key name to be added to the list.
     * @param	aValue Value corresponding to the key that should be added to the
     *  		formatted list.
     */ 

    public void addLine( final String aName, final String aValue)
    {
	// A null name is dropped together with its value, so the two lists keep the same length and
	// index.
	if ( null != aName)
	{
	    // Raised here rather than in getList, so the width is known before any line is written.
	    if ( aName.length() > maxNameLength)
		maxNameLength = aName.length();

	    namesList.add( aName);
	    valuesList.add( aValue);
	}
    }

    /**
     * Returns a human readable list of the key,value pairs in a formatted fashion.
     */ 

    public String getList()
    {
	StringWriter aWriter = new StringWriter();

	for ( int nCount = 0; nCount < namesList.size(); nCount++)
	{
	    String aName = (String)namesList.get( nCount);
	    String aValue = null;
	
	    try
	    {
		aValue = (String)valuesList.get( nCount);
	    }
	    catch ( IndexOutOfBoundsException iobe)
	    {
		aValue = " ";
	    }

	    aWriter.write( aName);
	    // Pads every name to the longest width plus the minimum gap. With minPadding 2,
	    // maxNameLength 10 and a 4-character name, 2 + (10 - 4) = 8 blanks are written.
	    int padCount = minPadding + ( maxNameLength - aName.length());

	    for ( int nPadCount = 0; nPadCount < padCount; nPadCount++)
		aWriter.write( " ");

	    aWriter.write( aValue);
	    // Uses the platform line separator, so the output's line endings depend on the host.
	    aWriter.write( System.getProperty( "line.separator"));
	}

	return aWriter.toString();      
    }
}
