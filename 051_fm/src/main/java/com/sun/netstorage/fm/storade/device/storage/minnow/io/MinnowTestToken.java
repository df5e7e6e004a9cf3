package com.sun.netstorage.fm.storade.device.storage.minnow.io;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This is a class to implement a MinnowTestToken.
 */
public class MinnowTestToken {

  // this member variable will hold all the token data
  Vector  TokenList;
  int toknum = 0;
  String status = "unknown";
  short percent = 0;

  /**
   * This is the default constructor.
   */
  public MinnowTestToken() {
    // set the default status
    status = "unknown";
  }

  /**
   * This is the constructor that does the work.
   * The constructor will parse the input String to a list of tokens.
   *
   * @param input The String to be parsed
   */
  public MinnowTestToken(String input) {
    Vector		tempList = new Vector();
    int itt_all = 100;
    int itt_finish = 1;
    int count1 = 0;

    // try to initialize the StringTokenizer class.
    try {
      StringTokenizer st = new StringTokenizer(input, "\n");
      // for evey line, add it to the list
      while (st.hasMoreTokens()) {
        tempList.add(st.nextToken());
      }
    } catch (StringIndexOutOfBoundsException e) {
    }

    // for every token, check which type it is and process it accordingly
    for (int i = 0; i < tempList.size(); i++) {
      String tokenline = (String)tempList.get(i);
      // The last "Status" line wins; an unrecognized ending resets the status to "unknown".
      if (tokenline.indexOf("Status") != -1) {
        // match different value
        if (tokenline.trim().endsWith("diag_in_progress")) {
          status = "diag_in_progress";
        } else if (tokenline.trim().endsWith("diag_complete_noerr")) {
          status = "diag_complete_noerr";
        } else if (tokenline.trim().endsWith("diag_aborted_user")) {
          status = "diag_aborted_user";
        } else if (tokenline.trim().endsWith("database_update")) {
          status = "database_update";
        } else if (tokenline.trim().endsWith("diag_failure")) {
          status = "diag_failure";
        } else {
          status = "unknown";
        }
      }

      // deal with itt number
      int index;
      // Takes everything after the first colon; a non-numeric value throws NumberFormatException
      // out of the constructor.
      if (tokenline.indexOf("Requested Iteration") != -1) {
        index = tokenline.indexOf(':');
        String request_itt = tokenline.substring(index+1,
                tokenline.length());
        itt_all = Integer.parseInt(request_itt.trim());
      }
      // The label is matched with two spaces between the words, so a single-space variant is not
      // counted.
      if (tokenline.indexOf("Executed  Iteration") != -1) {
        index = tokenline.indexOf(':');
        String execute_itt = tokenline.substring(index+1,
                tokenline.length());
        itt_finish = Integer.parseInt(execute_itt.trim());
      }
    }
    // calcuate the percent
    if (itt_all == 0) {
      percent = 0;
    } else {
      // For example, 37 finished of 50 requested gives 3700 / 50 = 74. itt_finish * 100 overflows
      // int above about 21 million iterations.
      percent = (short)( (itt_finish * 100) / itt_all);
    }
  }

  /**
   * This is a method to check whether the current test is running
   *
   */
  public boolean getTestState() {
    // "unknown" counts as running so callers keep polling when no status line has arrived yet.
    if ( status.equals("diag_in_progress") ||
         status.equals("database_update") ||
         status.equals("unknown")) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * This is a method to get the test status
   *
   */
  public String getStatus () {
    return status;
  }
  /**
   * This is a method to get the test percentage info
   *
   */
  public short getPercent () {
    return percent;
  }
  /**
   * This is the static String to hold the current source version.
   */
  public static final String sccs_id = "@(#)MinnowTestToken.java ";

}
