package com.sun.netstorage.mgmt.ui.cli.util;

import com.sun.netstorage.mgmt.ui.cli.Constants;

import java.io.PrintWriter;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * provide helper functions to display default values messages, etc.
 */
public class ResouceHelper implements Constants {
  public static String getResouceString(String key, Locale locale) {
     // A missing bundle throws MissingResourceException here, outside the try, and this propagates
     // to the caller.
     ResourceBundle rb = 
		  ResourceBundle.getBundle("com.sun.netstorage.mgmt.ui.cli.impl.server.Resources", locale);
     
     String desc = "";
     try {                  
	       // A missing key leaves desc as the empty string, so callers cannot tell a missing key
	       // from an empty value.
	       desc = rb.getString(key);
     } catch (Exception ex) {} //Do nothing
     return desc;

  }  
   
  public static void printPadding(PrintWriter out, int num) {
	     for (int i=0; i<num ;i++) {
		out.print(" ");
	     }
  }
	
  /**
   * print the description header with paddings
   * @param out the printwriter
   * @param desc the description string
   * @param paddingNum the number of spaces before the description string
   */
  public static void printPaddedDesc(PrintWriter out, String desc, int paddingNum) {
		  
     // Continuation lines are indented by paddingNum, and the first line is not, since the caller
     // has already positioned the cursor. Each line is trimmed.
     String[] lines = desc.split("\n");
     for (int i=0; i< lines.length; i++) {
        if (i >0) printPadding(out, paddingNum);
        out.println(lines[i].trim());
     }
  }		
}
