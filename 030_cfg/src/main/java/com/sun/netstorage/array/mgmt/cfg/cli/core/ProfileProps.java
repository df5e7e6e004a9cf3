package com.sun.netstorage.array.mgmt.cfg.cli.core;

/**
 *  Represents a Profile.
 */
public class ProfileProps extends BaseProps {

    /**
     * Numeric fields start at -1 and booleans at false, so a field that was never set keeps that
     * value.
     */
    protected String 	_description 	= null;
    protected int 	_arrayType 	= -1;
    protected int 	_numberOfDrives = -1;
    protected int 	_raidLevel 	= -1;
    protected int 	_segmentSize	= -1;
    protected boolean 	_readAhead 	= false;
    protected boolean 	_inUse 		= false;
    protected boolean 	_factory 	= false;

    public ProfileProps() { }

    /**
     * Sets the description
     *
     * @param desc		The profile description.
     *
     */
    public void setDescription(String desc) {
	_description = desc;

	return;
    }

    /**
     * Sets the number of drives in a standard volume
     *
     * @param numberOfDrives	The number of drives in a standard volume.
     *
     */
    public void setNumberOfDrives(int numberOfDrives) {
	_numberOfDrives = numberOfDrives;

	return;
    }

    /**
     * Sets the raid level for a standard volume
     *
     * @param raidLevel		The raid level a standard volume.
     *
     */
    public void setRaidLevel(int raidLevel) {
	_raidLevel = raidLevel;

	return;
    }

    /**
     * Sets the array type
     *
     * @param arrayType		The array type for this profile
     *
     */
    public void setArrayType(int arrayType) {
	_arrayType = arrayType;

	return;
    }

    /**
     * Sets the read ahead value
     *
     * @param readAhead		The read ahead property.
     *
     */
    public void setReadAhead(boolean readAhead) {
	_readAhead = readAhead;

	return;
    }

    /**
     * Sets whether this is a factory profile
     *
     * @param factory		default profile or not
     *
     */
    public void setFactoryProfile(boolean factory) {
	// True marks a factory profile rather than one the user created.
	_factory = factory;

	return;
    }

    /**
     * Sets the segment size
     *
     * @param segmentSize	The value for segment size.
     *
     */
    public void setSegmentSize(int segmentSize) {
	_segmentSize = segmentSize;

	return;
    }

    /**
     * Sets whether this Profile is in use
     *
     * @param inUse		whether in use or not
     *
     */
    public void setInUse(boolean inUse) {
	_inUse = inUse;

	return;
    }
}
