/*
 * Holds four string settings of a profile: type, RAID, segment size and read-ahead. They are set
 * once in the constructor and exposed only through getters, since the class has no setters.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business;

/**
 * A business object for Profiles.
 */
public class Profile {


    private String profileType;
    private String raid;
    private String segmentSize;
    private String readAhead;

    /**
	 * Constructs a <code>Profile</code> object.
     */
    public Profile(String profileType, String raid, String segmentSize, String readAhead) {

        this.profileType = profileType;

        this.raid = raid;

        this.segmentSize = segmentSize;

        this.readAhead = readAhead;

    }

    public String getProfileType() { return this.profileType; }

    public String getRaid() { return this.raid; }

    public String getSegmentSize() { return this.segmentSize; }

    public String getReadAhead() { return this.readAhead; }
}
