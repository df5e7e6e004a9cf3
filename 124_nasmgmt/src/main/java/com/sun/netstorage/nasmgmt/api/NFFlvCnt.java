package com.sun.netstorage.nasmgmt.api;

public class NFFlvCnt {

  /** Is controller failover enabled? */
  public boolean cntlrFailoverEnabled;

/**
 * Length every lunName and raidBox row is padded to before it is sent.
 */
public static final int MAX_LUNS = 64;
public static final int MAX_RAID_BOX = 6;

  /**
   * Only the first nRaidBox entries of raidBox and lunName are checked and sent.
   */
  public int nRaidBox;

  /** lun name are stored in [i][j]
   *  i : raid box index, start from 0
   *  j : lun index, start from 0
   */
  public String lunName[][];

  /**
   * Array of raid box array. raidBox[raidNo][2][lunIndex]. 
   * This array stores the lun assignment of each raid box.
   */
    public int raidBox[][][];

}
