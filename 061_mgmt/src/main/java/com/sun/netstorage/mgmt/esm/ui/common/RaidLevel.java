/*
 * Defines exactly five RAID levels as fixed instances, each pairing a level name with a
 * description string formed from that name plus '.descn'. Both constructors are private, so no
 * other instances can be created, and RaidLevels lists the five in declaration order.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

public class RaidLevel {

	public static final String RAID0_NAME = "RAID0";
	public static final String RAID1_NAME = "RAID1";
	public static final String RAID1S_NAME = "RAID1S";
	public static final String RAID5_NAME = "RAID5";
	public static final String RAID5S_NAME = "RAID5S";
	
	public static final String RAID0_DESCN = "RAID0.descn";
	public static final String RAID1_DESCN = "RAID1.descn";
	public static final String RAID1S_DESCN = "RAID1S.descn";
	public static final String RAID5_DESCN = "RAID5.descn";
	public static final String RAID5S_DESCN = "RAID5S.descn";
	
    private String Name;
    private String Description;

	private RaidLevel() {};

	private RaidLevel(String name, String description){

		Name = name;
		Description = description;

	};

	public String getName(){
		return Name;
	};

	public String getDescription(){
		return Description;
	};

	public static final RaidLevel
	    RAID0 = new RaidLevel(RAID0_NAME, RAID0_DESCN),
	    RAID1 = new RaidLevel(RAID1_NAME, RAID1_DESCN),
	    RAID1S = new RaidLevel(RAID1S_NAME, RAID1S_DESCN),
	    RAID5 = new RaidLevel(RAID5_NAME, RAID5_DESCN),
	    RAID5S = new RaidLevel(RAID5S_NAME, RAID5S_DESCN);

    /**
     * This array is declared after the five instances because static fields initialize in textual
     * order.
     */
    public static final RaidLevel [] RaidLevels = {
        RAID0, RAID1, RAID1S, RAID5,
        RAID5S};
}
