package com.sun.netstorage.mgmt.ui.cli.util;

import com.sun.netstorage.mgmt.locale.Localize;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Locale;

/** 
 *  This class is a utility function which gives the ability 
 *  to print data to standard output in a tabular fashion
 **/
public class CliPrintHelper {
    
    /**
     * Every printed table line, whether header, data or continuation, starts with this prefix.
     */
    private static final String COLUMN_START = "| ";    

    /** Print theNumber of spaces to an output stream **/
    public static void printSpace(PrintWriter theOut, int theNumber)
    {
        // Pads a cell out to its column width, then closes it. A width-5 column holding "ab" gets
        // 3 spaces. A zero or negative count adds no padding.
        for (int i=0; i<theNumber; i++) theOut.print(" ");                  
        theOut.print(" | ");
    }    

        public static void cliPrinter(String theTitle, String[] theHeaders, String[][] theData,
                                        boolean theVobose, boolean theNoHeading, PrintWriter theOut) {
                
                    // Uses the default locale and this class as the bundle class; the class is
                    // looked up once and cached.
                    print(theTitle, null, theHeaders, theData, theVobose, theNoHeading, theOut, cliPrintHelperClass==null ? (cliPrintHelperClass = loadClass("com.sun.netstorage.mgmt.ui.cli.util.CliPrintHelper")) : cliPrintHelperClass, Locale.getDefault());
        }
                
    /**
        Print the specified table to a PrintWriter stream.

        @param theTitle title to be printed for the table data.
        @param theHeaders column headings to be printed with the table.
        @param theData data to be printed with the table
        @param theVobose verbose flag
        @param theNoHeading set to true if you want to suppress the headings row
        @param theOut the PrintWriter stream for the output
    */          
    public static void print(String theTitle, String[] theHeaders, String[][] theData,
                                        boolean theVobose, boolean theNoHeading, PrintWriter theOut, 
                                        Class theBundleClass, Locale theLocale)
    {            
        // Same as the full form with no title arguments.
        print(theTitle, null, theHeaders, theData, theVobose, theNoHeading, theOut, 
            theBundleClass, theLocale);
    }

    /**
        Print the specified table to a PrintWriter stream.

        @param theTitle title to be printed for the table data.
        @param theTitleArgs arguments to be placed in theTitle String
        @param theHeaders column headings to be printed with the table.
        @param theData data to be printed with the table
        @param theVobose verbose flag
        @param theNoHeading set to true if you want to suppress the headings row
        @param theOut the PrintWriter stream for the output
    */          
    public static void print(String theTitle, String[] theTitleArgs, String[] theHeaders, String[][] theData,
                                        boolean theVobose, boolean theNoHeading, PrintWriter theOut, 
                                        Class theBundleClass, Locale theLocale)
    {
       // Passes true, so data cells are localized as well as the title and headers.
       print(theTitle,theTitleArgs,theHeaders,theData,theVobose,theNoHeading,theOut,theBundleClass,theLocale,true);
    }

    /**
        Print the specified table to a PrintWriter stream.

        @param theTitle title to be printed for the table data.
        @param theTitleArgs arguments to be placed in theTitle String
        @param theHeaders column headings to be printed with the table.
        @param theData data to be printed with the table
        @param theVobose verbose flag
        @param theNoHeading set to true if you want to suppress the headings row
        @param theOut the PrintWriter stream for the output
    */          
    public static void print(String theTitle, String[] theTitleArgs, String[] theHeaders, String[][] theData,
                                        boolean theVobose, boolean theNoHeading, PrintWriter theOut, 
                                        Class theBundleClass, Locale theLocale, boolean isLocalize)
    {
        // Sanity
        if (theOut == null) {
            // Nothing is printed without a stream.
            return;
        }

        theLocale = theLocale == null ? Locale.getDefault() : theLocale; 
        // A null bundle class falls back to this class, which is loaded once and cached in
        // cliPrintHelperClass.
        theBundleClass = theBundleClass == null ? 
            (cliPrintHelperClass==null ? (cliPrintHelperClass = loadClass("com.sun.netstorage.mgmt.ui.cli.util.CliPrintHelper")) : cliPrintHelperClass) : theBundleClass;

        if (theHeaders == null) {
            // Null headers or data become empty arrays, so the loops below do nothing for them.
            theHeaders = new String[0];  
        }
        if (theData == null) {
            theData = new String[0][0];  
        }

        int[] maxMultiLine = new int[theData.length];
        int[] maxLength = null;

        // Column widths come from the headers when headings are shown. Otherwise they come from
        // the cell count of the first data row.
        if (!theNoHeading && null != theHeaders){
            maxLength = new int[theHeaders.length];
            // check the headers
            for (int i=0; i<theHeaders.length; i++) {
                // The caller's header array is changed in place: nulls become "" and each entry is
                // replaced by its localized text.
                theHeaders[i] = ((null==theHeaders[i]) ? "" : theHeaders[i]);
                theHeaders[i] = Localize.getString(
                    theBundleClass, theHeaders[i], theLocale);
                if (theHeaders[i].length() > maxLength[i])
                    maxLength[i] = theHeaders[i].length();
            }
        }
        // prepare the data for printing
        for (int i=0; i<theData.length; i++) {
            for (int j=0; j<theData[i].length; j++) {

                // No row may have more cells than this width array holds.
                if (null==maxLength || maxLength.length<1)
                    maxLength = new int[theData[i].length];
                
                // Data cells are rewritten in place in the caller's array too.
                theData[i][j] = ((null==theData[i][j]) ? "" : theData[i][j]);
                if (isLocalize) {
                    theData[i][j] = Localize.getString(
                        theBundleClass, theData[i][j], theLocale);
                }

                // A cell holding <br> or <BR> after its first character is printed over several
                // lines.
                if ((theData[i][j].indexOf("<BR>") > 0)
                    || (theData[i][j].indexOf("<br>") > 0)) { // multiple length string
                    
                    // Lower-case breaks become <BR> so that only one delimiter needs splitting.
                    // For example, "a<br>bcd" becomes "a<BR>bcd", with width 3 and 2 lines.
                    theData[i][j] = theData[i][j].replaceAll("<br>", "<BR>"); // convert to uppercase
                    int longestLine = getMaxLength(theData[i][j], "<BR>");
                    if (longestLine > maxLength[j])
                        maxLength[j] = longestLine;
                        // maxMultiLine[i] records the tallest cell of row i; rows without breaks
                        // keep 0.
                        int rowLength = toStringArray(theData[i][j], "<BR>").length;
                        if (rowLength > maxMultiLine[i])
                            maxMultiLine[i] = rowLength;
                        
                } else {
                    if (theData[i][j].length() > maxLength[j])
                        maxLength[j] = theData[i][j].length();
                }
            }
        }

        // Title arguments are localized in place before they are put into the title.
        if (theTitleArgs != null) {
            for (int i=0; i<theTitleArgs.length; i++) {
                theTitleArgs[i] = Localize.getString(
                    theBundleClass, theTitleArgs[i], theLocale);
            }
        }

        // print the title
        theOut.println();
        if (null != theTitle) {
            theTitle = Localize.getString(theBundleClass, theTitle, theTitleArgs,
                theLocale);
            theOut.println(theTitle);
            theOut.println();
        }

        // print out the headers cell
        if (!theNoHeading){
            theOut.print(COLUMN_START);
            for (int i=0; i<theHeaders.length; i++) {
                theHeaders[i] = Localize.getString(
                    theBundleClass, theHeaders[i], theLocale);
                int length = null != theHeaders[i] ? theHeaders[i].length() : 0;
                theOut.print(theHeaders[i]);
                printSpace(theOut, maxLength[i]-length);
            }
            theOut.println();
        }
                

        // print out the data
        for (int i=0; i<theData.length; i++) {
            theOut.print(COLUMN_START);
            // There is one slot per line and column. When no cell in the row has breaks, this has
            // no rows, and the continuation loop prints nothing.
            String[][] multiLineData = new String[maxMultiLine[i]][theData[i].length];
            for (int j=0; j<theData[i].length; j++) {
                int length = null != theData[i][j] ? theData[i][j].length() : 0;
                if (theData[i][j].indexOf("<BR>") > 0) {
                    String[] dataArray = toStringArray(theData[i][j], "<BR>");
                    // Only the first line of a broken cell goes on the main row, and its own
                    // length sets the padding.
                    theOut.print(dataArray[0]);
                    length = dataArray[0].length();
                    for (int k=1; k<dataArray.length; k++) {
                        // Slot 0 stays empty, because the first line was already printed.
                        multiLineData[k][j] = dataArray[k];
                    }                                
                } else
                    theOut.print(theData[i][j]);
                printSpace(theOut, maxLength[j]-length);
            }
            theOut.println();                
                
            for (int l=1; l<multiLineData.length; l++) {
                theOut.print(COLUMN_START);
                for (int m=0; m<multiLineData[l].length; m++) {
                    // Columns with fewer lines than the tallest cell are padded with blanks.
                    multiLineData[l][m] = ((null == multiLineData[l][m]) ? "" : 
                                multiLineData[l][m]);
                    theOut.print(multiLineData[l][m]);
                    printSpace(theOut, maxLength[m]-multiLineData[l][m].length());                        
                }
                theOut.println();
            }
                   
        }

        theOut.println();
    }  
    
    private static int getMaxLength(String theData, String theDelim) {
        int maxlen = 0;
        // Gives the width of the longest segment; "ab<BR>cdef" gives 4.
        String[] tokens = toStringArray(theData, theDelim);
        for (int i=0; i<tokens.length; i++) {
            if (tokens[i].length() > maxlen)
                maxlen = tokens[i].length();
        }

        return maxlen;
    }    

    /** Helper method to split a string into its delimited parts.
        @param theData The string to split
        @param theDelim The delimiter separating the parts of theData string
        @returns String[] An array of the individual parts of the original string, empty if either argument is null.
    */
    private static String[] toStringArray(String theData, String theDelim){
        ArrayList list = new ArrayList();
         
        if ((theData == null) || (theDelim == null))
            return new String[0]; 
 
        int index = theData.indexOf(theDelim);
        String token;
          
        // Splits at each delimiter. The rest after the last one is always added, so a string with
        // no delimiter yields one element; "x<BR>yz" gives {"x", "yz"}.
        while (index > 0)
        {
            token = theData.substring(0,index);
            list.add(token);
            theData = theData.substring(index+theDelim.length(), theData.length());
            index = theData.indexOf(theDelim);
        }
                      
        list.add(theData);
         
        return (String[])list.toArray(new String[0]);
    }
    /**
     * Set by the first call that needs the default bundle class.
     */
    private static Class cliPrintHelperClass;

    static Class loadClass(String className) {
         try {
             return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown as an Error, so callers need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
