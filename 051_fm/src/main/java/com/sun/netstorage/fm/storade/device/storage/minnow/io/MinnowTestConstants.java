package com.sun.netstorage.fm.storade.device.storage.minnow.io;

/**
 * This is the class that contains all the static constant variables.
 */
public class MinnowTestConstants {

  // test related states
  public static final String TEST_START = "started";
  /**
   * These values must match the strings that the token classes compare against when they parse
   * status lines.
   */
  public static final String TEST_IN_PROGRESS = "diag_in_progress";
  public static final String TEST_PASSED = "diag_complete_noerr";
  public static final String TEST_ABORT = "diag_aborted_user";
  public static final String TEST_DATABASE_UPDATE = "database_update";
  /**
   * The token classes also fall back to this value when a status line ends in anything
   * unrecognized.
   */
  public static final String TEST_UNKNOWN = "unknown";
  public static final String TEST_FAILED = "diag_failure";

  // the command for buffer read write test
  public static final String WRITE_READ_BUFFER = "diag buffer-test";

  /**
   * This is the static String to hold the current source version.
   */
  public static final String sccs_id = "";
}
