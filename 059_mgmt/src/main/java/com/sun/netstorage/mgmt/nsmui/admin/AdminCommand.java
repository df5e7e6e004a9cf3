package com.sun.netstorage.mgmt.nsmui.admin;

import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * This class is a command bean for the Administration page.
 */
public class AdminCommand {

  //  Localization bundle
  private static String BUNDLE =
    "com.sun.netstorage.mgmt.nsmui.admin.Localization";

  /**
   * Creates an instance of the command.
   */
  public AdminCommand() throws NSMUIException {
    this(null);
  }

  /**
   * Creates an instance of the command.
   */
  public AdminCommand(String registryHost) throws NSMUIException {}

  /**
   * Executes the command.
   */
  public void run() throws NSMUIException {}

  /**
   * Check to see if a URL can be reached.
   * @param urlString The URL to check.
   * @return True if the connection is valid.
   */
  public static boolean checkURLConnection(String urlString) {
    // Assume all is well until an exception occurs
    boolean success = true;
    try {
      // Open the connection and connect
      URL theURL = new URL(urlString);
      URLConnection theURLConnection = theURL.openConnection();
      try {
        theURLConnection.connect();
      } finally {
        if (theURLConnection instanceof HttpURLConnection) {
          ((HttpURLConnection) theURLConnection).disconnect();
        }
      }
    } catch (Exception e) {
      // All went bad
      success = false;
    }
    return success;
  }
}
