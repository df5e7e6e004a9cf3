/*
 * Prints an optional title and a table of string cells to a PrintWriter, with a heading row unless
 * noheading is set. cliPrinter first finds the longest cell in the body, and in the headings when
 * they are shown. It then writes each row on a new line, and printSpace pads every cell to that
 * width and appends a " | " separator.
 */
package com.sun.netstorage.mgmt.ui.cli.util;

import java.io.PrintWriter;

/*
 * This class is responsible for the look and feel that cli presents to the user
 */
public class CliPrintHelper {
    private boolean vobose = false;
    private boolean noheading = false;
    
    public CliPrintHelper(Object o, boolean v, boolean h) {
    	vobose = v;
    	noheading = h;
    }
    
    /**
     * Writes the padding spaces and then the separator; a padding of zero or less writes only the
     * separator. For example, a cell of length 2 in a table whose longest cell is 5 prints as the
     * cell, 3 spaces and " | ".
     */
    public static void printSpace(PrintWriter writer, int padding) {
		for (int i = 0; i < padding; i++) {
	    	writer.print(" ");
		}
		writer.print(" | ");
    }

    public static void cliPrinter(String title, String[] heading, String[][] body, boolean vobose, boolean noheading, PrintWriter writer){
    	if (null != title){
    		writer.println();
    		writer.println(title);
    	}
    	// every column is padded to the longest cell of the whole table
    	int longestLen = 0;
    	// The heading array is read only when noheading is false, so it may be null when noheading
    	// is true.
    	if (!noheading){
    		for (int i = 0; i < heading.length; i++) {
    			if (null != heading[i] && heading[i].length() > longestLen) {
		    		longestLen = heading[i].length();
    			} 
			}
    		for (int i = 0; i < body.length; i++) {
	    		for (int j = 0; j < body[i].length; j++) {
	    			if (null != body[i][j] && body[i][j].length() > longestLen) {
			    		longestLen = body[i][j].length();
	    			} 
	    		}
	    	}
    	} 
    	else {
    		for (int i = 0; i < body.length; i++) {
	    		for (int j = 0; j < body[i].length; j++) {
	    			if (null != body[i][j] && body[i][j].length() > longestLen) {
			    		longestLen = body[i][j].length();
	    			} 
	    		}
	    	}
    	}

    	//print head
 
   		if (!noheading) {
	   	   String s = " ";
		   writer.println();
	       for (int i = 0; i < heading.length; i++) {
	       	  int len = 0;
	       	  if(null != heading[i])
	       	  	len = heading[i].length();
	       	  writer.print(heading[i]);
	          printSpace(writer, longestLen - len);
	       }
	    }
   	    for (int i = 0; i < body.length; i++) {
		   String s = " ";
		   writer.println();
		   for (int j = 0; j < body[i].length; j++) {
		      int len = 0;
		       	  if(null != body[i][j])
		       	  	len = body[i][j].length();
		       	  // A null cell prints as empty text and counts as length 0, so it gets the full
		       	  // padding.
		       	  writer.print(null != body[i][j] ? body[i][j] : "");
 		       	  printSpace(writer, longestLen - len);
		   }
		}
 	   	writer.println();
    }

}
