package com.sun.netstorage.nasmgmt.api;

/**
 *  Class NFProg defines state codes and data for volume or
 *        filesystem creation and percent_complete query.
 *
 */

public class NFProg {

  /** state codes, REBLT_SUCCESS */
  public static final int REBLT_SUCCESS         = 0;

  /** state codes, REBLT_INPROGRESS */
  public static final int REBLT_INPROGRESS      = 1;

  /** state codes, REBLT_SYSDRVFAIL */
  public static final int REBLT_SYSDRVFAIL      = 2;

  /** state codes, REBLT_BADBLOCKS  */
  public static final int REBLT_BADBLOCKS       = 3;

  /** state codes, REBLT_DRVFAIL  */
  public static final int REBLT_DRVFAIL         = 4;

  /** state codes, REBLT_NONEINPROG  */
  public static final int REBLT_NONEINPROG      = 5;


 /**************************************************
  **************************************************
  * state codes
  **************************************************
  *************************************************/

  /**
    * command success, no processing involved, it succeeds
    */
  public static final int ADDLUN_CMD_SUCCESS       = 0;

  /**
    * Indicating the state of the system during create/addlun
    */
  public static final int ADDLUN_CMD_PROCESSING    = 1;

  /**
    * Indicating the state of the system when activating a lun in ccr
    */
  public static final int ACTIVATE_LUN             = 2;

  /**
    * being used in newfs process CMD_NEWFS
    */
  public static final int NEWFS_INPROGRESS         = 3;

  /**
    * Bg init is the process that is to be going through
    */
  public static final int BGINIT_INPROGRESS        = 4;


  /** error codes */
  public static final int ADDLUN_CMD_PROCESSING_ERR = 10;
  public static final int ACTIVATE_LUN_ERR       = 11;
  public static final int GETLUNINFO_CMD_ERR     = 12;
  public static final int LUN_STATE_ERR          = 13;
  public static final int BUILDING_FS_ERR        = 14;
  public static final int CHK_BKGINIT_ERR        = 15;
  public static final int NO_ADDLUN_CMD          = 77;

  /**
   * Values of 7000 and above are kept apart from the low state numbers.
   */
  public static final int MKFS_NOT_COMPLETE      = 7000;
  public static final int BKGINIT_NOT_COMPLETE   = 7001;

  public static final int CRPART_STARTED    = 10;
  public static final int CRPART_DONE       = 11;
  public static final int ATTEXT_STARTED    = 12;
  public static final int ATTEXT_DONE       = 13;


  public static final int E_DISK_DOER = -2003;
  public static final int E_DISK_BAD_PARTNAME = -2012;

  /** prog state */
  public int state;

  /** completion percent */
public int percent_complete;

}
