/*
 * Flattens a Profile into plain fields and rebuilds one from them. The copy constructor reads
 * every setting and the key, and getProfile creates a new Profile from the stored values.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import java.util.Map;

class ProfileData {
    String profileKeyString = null;
    Map profileKey = null;
    String profileName = null;
    String productVersion = null;
    String profileDesc = null;

    int raidLevel;
    int segmentSize;
    boolean readAhead = false;
    int numDisks;
    int driveType;
    boolean factoryProfile = false;
    /**
     * Leaves numbers at 0, flags false and strings null, for callers that fill the package-visible
     * fields directly.
     */
    public  ProfileData() {

    }

    public ProfileData(Profile profile) {
	profileKey = profile.getKey();
	// The key map must hold a String under "id": a null key map throws NullPointerException, and a
	// non-String value throws ClassCastException.
	profileKeyString = (String)profileKey.get("id");
	profileName = profile.getName();
	profileDesc = profile.getDescription();
	// productVersion and profileKeyString are filled here, but getProfile does not use them; only
	// the key map is passed back.
	productVersion = "20040630";
	raidLevel = profile.getRaidLevel();
	segmentSize = profile.getSegmentSize();
	readAhead = profile.isReadAheadEnabled();
	driveType = profile.getDriveType();
	numDisks = profile.getNumberOfDisks();
	factoryProfile = profile.isFactoryProfile();

    }

    public Profile getProfile() {
	Profile p = new Profile();
	p.setName(profileName);
	p.setKey(profileKey);
	p.setDescription(profileDesc);
	p.setSegmentSize(segmentSize);
	p.setRaidLevel(raidLevel);
	p.setReadAheadEnabled(readAhead);
	p.setDriveType(driveType);
	p.setNumberOfDisks(numDisks);
	p.setFactoryProfile(factoryProfile);
	return p;
    }

} // end of class ProfileData
