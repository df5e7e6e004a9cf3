package com.sun.netstorage.fm.storade.device.storage.minnow.io;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This is a class to implement a MinnowLoopTestToken.
 */
public class MinnowLoopTestToken {

  // this member variable will hold all the token data
  Vector  TokenList;
  int toknum = 0;
  String status = "unknown";

  /**
   * This is the default constructor.
   */
  public MinnowLoopTestToken() {
    // set the default status
    status = "unknown";
  }

  /**
   * This is the constructor that does the work.
   * The constructor will parse the input String to a list of tokens.
   *
   * @param input The String to be parsed
   */
  public MinnowLoopTestToken(String input) {
    Vector		tempList = new Vector();
    int itt_all = 100;
    int itt_finish = 1;
    int count1 = 0;

    // try to initialize the StringTokenizer class.
    try {
      // A null input makes the StringTokenizer throw NullPointerException, which this catch does
      // not handle, so callers must pass a non-null string.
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
      // Every line containing "Status" overwrites the result, so the last such line wins; a status
      // line with an unrecognized ending resets it to "unknown".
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
    }
}

  /**
   * This is a method to check whether the current test is running
   *
   */
  public boolean getTestState() {
    // "unknown" counts as still running, so a reply with no status line keeps a caller waiting
    // rather than ending the test.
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
   * This is the static String to hold the current source version.
   */
  public static final String sccs_id = "@(#)MinnowLoopTestToken.java ";

}
