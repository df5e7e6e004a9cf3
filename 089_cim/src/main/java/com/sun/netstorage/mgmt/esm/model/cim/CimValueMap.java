package com.sun.netstorage.mgmt.esm.model.cim;

import com.sun.netstorage.mgmt.esm.model.cim.constants.ConstantResources;
import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

/**
 * <BR>CIM value maps maintain a list of values (either a single value or a range
 * of values) along with a modeled string (or string resource) for display
 * purposes.
 */
public class CimValueMap
{

    //--------------------------------------------------------------------------
    // Constants
    //--------------------------------------------------------------------------

    private static final String SCCS_ID = "@(#)CimValueMap.java 1.1  03/07/23 SMI";

    //--------------------------------------------------------------------------
    // Static methods
    //--------------------------------------------------------------------------

    /**
     * Utility to parse the given string as an Integer.
     * <BR>A leading "0x" or "0X" prefix selects base 16, otherwise the value
     * is parsed in base 10.  No exception is thrown for unparsable values.
     *
     * @param theValue The integer as a string.
     * @return The integer value, or null if not parsable.
     */
    static public Integer toInteger( String theValue )
    {
        // Null is rejected by the contract check rather than returned as null; only unparsable
        // text yields null.
        Contract.requires( theValue != null, "theValue != null" );

        String myString = theValue;
        Integer myInt = null;
        int myRadix = 10;

        // Extract the prefix
        // prefix takes precidence over number format
        if (myString.startsWith( "0x" ) || myString.startsWith( "0X" ))
        {
            // Only the prefix is removed, so "0x-1A" still parses because Integer.valueOf accepts
            // a leading sign after it.
            myString = myString.substring( 2 );
            myRadix = 16;
        }

        // This is an inefficient algorithm, but it is assumed that we always get
        // teh number format right!
        try
        {
            // Values outside the int range, such as "2147483648", also throw here and so come back
            // as null.
            myInt = Integer.valueOf( myString, myRadix );
        }
        catch (NumberFormatException e)
        {
            // deliberate ignore
        }

        return myInt;
    }

    /**
     * Utility to parse the given string as an int.
     * <BR>A leading "0x" or "0X" prefix selects base 16, otherwise the value
     * is parsed in base 10.
     *
     * @param theValue The integer as a string.
     * @return The integer value.
     * @throws NumberFormatException if the value was not parsable.
     * @see #toInteger
     */
    static public int toInt( String theValue )
    {
        Contract.requires( theValue != null, "theValue != null" );

        // The -1 is never returned, because a null parse result throws below.
        int myInt = -1;

        Integer mySix = toInteger( theValue );
        if (mySix != null)
        {
            myInt = mySix.intValue();
        }

        else
        {
            // The exception carries no message, so callers that need the offending text must keep
            // it themselves.
            throw new NumberFormatException();
        }
        return myInt;
    }


    //--------------------------------------------------------------------------
    // Class variables
    //--------------------------------------------------------------------------

    private final String[] myValueNumbers;
    /**
     * The two arrays are parallel: entry i of the strings models entry i of the numbers, and the
     * constructor enforces equal lengths.
     */
    private final String[] myValueStrings;


    //--------------------------------------------------------------------------
    // Object lifecycle
    //--------------------------------------------------------------------------

    /**
     * Constructor allows setting the map content.
     *
     * @param theValueNumbers Integers for each value as a string.
     * @param theValueStrings Model for each value as a string.
     */
    public CimValueMap( String[] theValueNumbers, String[] theValueStrings )
    {
        Contract.requires( theValueNumbers != null, "theValueNumbers != null" );
        Contract.requires( theValueStrings != null, "theValueStrings != null" );
        Contract.requires( theValueNumbers.length == theValueStrings.length,
            "theValueNumbers.length == theValueStrings.length" );

        // The caller's arrays are stored, not copied, so later changes to them alter the mapping.
        this.myValueNumbers = theValueNumbers;
        this.myValueStrings = theValueStrings;
    }


    //--------------------------------------------------------------------------
    // Public Interface
    //--------------------------------------------------------------------------

    /**
     * Access to the integer value strings used to define the values for this
     * map.
     *
     * @return Array of integer value strings.
     */
    protected final String[] getValueNumbers()
    {
        return this.myValueNumbers;
    }

    /**
     * Access to the string model used for modeling each value (not localized).
     *
     * @return Array of string values.
     * @see #getResource
     * @see #getString
     */
    protected final String[] getValueStrings()
    {
        return this.myValueStrings;
    }

    /**
     * Implements isMember of ValueMap defined in CIM DMTF specification.
     *
     * @param theValue The value (to be) checked.
     * @return true if the value is in the map.
     */
    public final boolean isMember( int theValue )
    {
        // A value is a member exactly when getString finds an entry, so a map entry whose string
        // is null counts as absent.
        return getString( theValue ) != null;
    }

    /**
     * Return the <I>Resource</I> associated with the given integer, or null
     * if the value is not in the map.
     *
     * @param theValue The value (to be) checked.
     * @return Resource or null.
     */
    public final Resource getResource( int theValue )
    {
        Resource myResource = null;

        String myString = getString( theValue );
        if (myString != null)
        {
            // The lookup key is the non-localized model string, so the string table and the
            // resources must use the same spelling.
            myResource = ConstantResources.getResource( myString );
        }

        return myResource;
    }

    /**
     * Return the (non-localized) string associated with the given integer, or
     * null if the value is not in the map.
     *
     * @param theValue The value (to be) checked.
     * @return String (non-localized) or null.
     */
    public final String getString( int theValue )
    {
        String myString = null;

        // encapsulate the mapping
        int myPreviousValue = -1;
        // Entries are scanned in order and the first match wins, so an exact value listed after an
        // overlapping range is never reached.
        for (int i = 0; i < this.myValueNumbers.length; i++)
        {
            // assume a match given that the array sizes are the same!
            String myNumber = this.myValueNumbers[i];
            // Null number entries are skipped entirely and do not update the previous value used
            // by open-start ranges.
            if (myNumber != null)
            {
                try
                {
                    int myValue = CimValueMap.toInt( myNumber );
                    if (theValue == myValue)
                    {
                        return this.myValueStrings[i];
                    }
                    else
                    {
                        // The last exact value seen is remembered so that a following range with
                        // no start begins one past it, e.g. "3" then "..6" gives 4..6.
                        myPreviousValue = myValue;
                    }
                }
                catch (NumberFormatException e)
                {
                    // do we have a range of values (ie: "0..x")
                    // or guess a range if null
                    String myRange = myNumber;
                    // Any text that is not a plain or hex integer and has no ".." is simply
                    // ignored.
                    int myTwoDotIndex = myRange.indexOf( ".." );
                    if (myTwoDotIndex >= 0)
                    {
                        // handle open ended ranges (assumption...)
                        int myStartIndex = 0;
                        // The finish text starts just after the two dots; for "4..9" the start is
                        // "4" and the finish is "9".
                        int myFinishIndex = myTwoDotIndex + 2;
                        Number myStartRange = null;
                        Number myFinishRange = null;

                        // verify we have a beginning of range
                        if (myStartIndex < myTwoDotIndex)
                        {
                            myStartRange = CimValueMap.toInteger(
                                myRange.substring( myStartIndex, myTwoDotIndex ) );
                        }
                        // verify we have an ending of range
                        if (myFinishIndex < myRange.length())
                        {
                            myFinishRange = CimValueMap.toInteger(
                                myRange.substring( myFinishIndex ) );
                        }

                        // did we not set a start, increment previous
                        if (myStartRange == null)
                        {
                            // With no earlier exact value the counter starts at -1, so a leading
                            // "..5" covers 0..5; the increment also persists, so a second
                            // open-start range starts one higher.
                            myStartRange = new Integer( ++myPreviousValue );
                        }
                        // did we not set an end ... guess it based on next or max value
                        if (myFinishRange == null)
                        {
                            // check to see if there is a next range...
                            if (((i + 1) < this.myValueNumbers.length) &&
                                (this.myValueNumbers[i + 1] != null))
                            {
                                // yes, inspect it
                                myRange = this.myValueNumbers[i + 1];
                                // A null next entry is treated as no next entry, so the end
                                // falls back to the maximum below.
                                myTwoDotIndex = myRange.indexOf( ".." );
                                if (myTwoDotIndex > 0)
                                {
                                    // For a following range like "10..20" only "10" is kept, so
                                    // "4.." followed by it covers 4..9.
                                    myRange = myRange.substring( 0, myTwoDotIndex );
                                }
                                try
                                {
                                    // A following entry with an open start, such as "..20", does
                                    // not parse and leaves the end to the maximum below.
                                    int myValue = CimValueMap.toInt( myRange );
                                    // must always exclude last value
                                    myFinishRange = new Integer( --myValue );
                                }
                                catch (NumberFormatException nfe)
                                {
                                    // deliberate ignore
                                }
                            }

                            // if we still don't have it, guess a max value
                            if (myFinishRange == null)
                            {
                                // With no following entry, "4.." covers every int from 4 upward.
                                myFinishRange = new Integer( Integer.MAX_VALUE );
                            }
                        }

                        // verify the value to be in range
                        if ((theValue >= myStartRange.intValue()) &&
                            (theValue <= myFinishRange.intValue()))
                        {
                            // Malformed start or end text is treated as missing, so a bad bound
                            // widens the range instead of rejecting it.
                            return this.myValueStrings[i];
                        }
                    }
                }
            }
        }

        // didn't find it
        return myString;
    }


    //--------------------------------------------------------------------------
    // Overriding superclass methods
    //--------------------------------------------------------------------------

    /**
     * Returns the content of this instance.
     * @return The content of this instance.
     */
    public String toString()
    {
        // Entries are concatenated without any separator between them.
        StringBuffer myBuffer = new StringBuffer();
        for (int i = 0; i < this.myValueNumbers.length; i++)
        {
            myBuffer.append( this.myValueNumbers[i] );
            myBuffer.append( "\t(" );
            myBuffer.append( this.myValueStrings[i] );
            myBuffer.append( ")" );
        }
        return myBuffer.toString();
    }

}
