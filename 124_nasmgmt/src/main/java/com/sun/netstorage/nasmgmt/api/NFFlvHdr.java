package com.sun.netstorage.nasmgmt.api;

public class NFFlvHdr {

  /** Is head failover enabled? */
  public boolean headFailoverEnabled;

  /**
   * The timeout (sec) used when a NIC link goes down.
   */
  public int linkDownTimeout;

  /**
   * The timeout (sec) used when a NIC link comes back up.
   */
  public int linkRestoreTimeout;

  /**
   * Is a link down?
   */
  public boolean linkDown;

  /**
   * Which head is the UPS master.
   */
  public int UPSMaster;

  /**
   * The ID of the head.
   */
  public int headID;

  /**
   * The hostname of the head.
   */
  public String headName;

  /**
   * The ID of the head's partner.
   */
  public int partnerID;

  /**
   * The hostname of the head's partner.
   */
  public String partnerName;

  /**
   * The gateway IP address for the head.
   */
  public String gateway;

  /**
   * The gateway IP address for the partner.
   */
  public String partnerGateway;

  /**
   * The partner's private IP address.
   */
  public String partnerPrivateIP;

/**
 * Row length that lunName and raidBox rows are padded to before sending.
 */
public static final int MAX_LUNS = 64;
/**
 * Length NICAssignment is padded to before sending.
 */
public static final int MAX_NICS = 8;
public static final int MAX_RAID_BOX = 6;

  /** helper */
  public String PartnerIPs[];

  /**
   * NICAssignment must have at least nNIC entries or the set call returns E_INVAL.
   */
  public int nNIC;
  public int nRaidBox;

  /**
   * Array of nic assignment, indexed by nic.
   */
    public int NICAssignment[];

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
