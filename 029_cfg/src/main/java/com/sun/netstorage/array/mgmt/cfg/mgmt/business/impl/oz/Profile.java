/*
 * Extends the shared profile model with the comparisons and conversions a profile needs here.
 * equalSettings compares only the storage settings, toXml hands the profile to ProfileDataManager,
 * getPropertiesFromImport flattens it into string properties, and getModifyClone builds a copy
 * that carries just the editable settings.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ProfileInterface;

import java.io.Serializable;
import java.util.Properties;

public class Profile extends com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.common.Profile
    implements Serializable {

    /**
     * Name, description and key are ignored, so two differently named profiles with the same RAID
     * level, segment size, read-ahead, disk count and drive type compare as equal.
     */
    public boolean equalSettings(ProfileInterface targetProfile) {
	boolean result = false;
	if  (
	    (this.getRaidLevel() == targetProfile.getRaidLevel()) &&
	    (this.getSegmentSize() == targetProfile.getSegmentSize()) &&
	    ((this.isReadAheadEnabled() == targetProfile.isReadAheadEnabled())) &&
	    (this.getNumberOfDisks() == targetProfile.getNumberOfDisks()) &&
	    (this.getDriveType() == targetProfile.getDriveType())
	    ) {
	    result = true;
	}

	return result;
    }

    public String toXml() {
	return ProfileDataManager.getXMLFromProfile(this);
    }

	/**
	 * get properties from an imported profile
	 */
	public Properties getPropertiesFromImport()
	{
		Properties prop = new Properties();
		// Properties is a Hashtable and rejects null values, so a profile without a name throws
		// NullPointerException here; the description is replaced with an empty string for the same
		// reason.
		prop.setProperty("name", this.getName());
        // Description could be null
		String desc = (this.getDescription() == null ? "" : this.getDescription());
		prop.setProperty("description", desc);
		// Numbers and booleans become text by concatenation: a segment size of 128 becomes "128",
		// and read-ahead true becomes "true".
		prop.setProperty("segmentSize", this.getSegmentSize() + "");
		prop.setProperty("raidLevel", this.getRaidLevel() + "");
		prop.setProperty("readAheadEnabled", this.isReadAheadEnabled() + "");
		prop.setProperty("driveType", this.getDriveType() + "");
		prop.setProperty("numberOfDisks", this.getNumberOfDisks() + "");

		return prop;
	}

    protected Profile getModifyClone() {
	// only return the fields that can be modified
	Profile newProf = new Profile();
	newProf.setRaidLevel(this.getRaidLevel());
	newProf.setSegmentSize(this.getSegmentSize());
	newProf.setReadAheadEnabled(this.isReadAheadEnabled());
	newProf.setNumberOfDisks(this.getNumberOfDisks());
	newProf.setDriveType(this.getDriveType());
	
	return newProf;
    }

    public Object clone() throws CloneNotSupportedException {
	return super.clone();
    }
} // end of class
