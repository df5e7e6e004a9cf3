/*
 * Holds the settings of one array, filled in through setters, and renders them as localized text
 * for display. Most fields start at a sentinel, the string or int constant declared first, so
 * toString can tell a value that was never set from a real one and print the unknown-value label
 * instead. toString always prints the name. Only when listDetails is true does it add one line per
 * property, then one line per tray ID in insertion order, then a trailing newline. The disk
 * scrubbing and hot spare lines depend on their supported flags, which default to false.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.props;

import java.util.Iterator;
import java.util.Vector;

/**
 * @class T4 properties display class
 */
public class T4Props extends BaseProps {

    /**
     * some unique string that is unlikely to ever be a valid prop
     */
    private static final String UNKNOWN_STRING_PROP =
	"unknownStringPropsdfsdkjhfskjdfhk";

    /**
     * Sentinel for the int properties: -999 means never set, so a real value of -999 would also
     * print as unknown.
     */
    private static final int UNKNOWN_INT_PROP = -999;

    private String name;
    private String description = UNKNOWN_STRING_PROP;
    private int segmentSize = UNKNOWN_INT_PROP;
    private String cacheMode = UNKNOWN_STRING_PROP;
    private int readAheadMode = UNKNOWN_INT_PROP;
    private int diskReconRate = UNKNOWN_INT_PROP;
    private String failoverMode = UNKNOWN_STRING_PROP;
    private String fcTopology = UNKNOWN_STRING_PROP;
    private boolean diskScrubbing = false;
    private int arrayHotSpares = UNKNOWN_INT_PROP;
    private String fcPortSpeed = UNKNOWN_STRING_PROP;
    private boolean diskScrubbingSupported = false;
    private boolean arrayHotSpareSupported = false;
    /**
     * status has no sentinel, so if setStatus is never called, 0 is the value that gets formatted.
     */
    private int status;
    private String firmwareVersion = UNKNOWN_STRING_PROP;
    private String ondgMode = UNKNOWN_STRING_PROP;
    /**
     * getTrayIds hands out this same Vector and setTrayIds replaces it, so IDs added through
     * addTrayId show up in whatever vector a caller is holding.
     */
    private Vector trayIds = new Vector();
    private boolean listDetails = false;


    /** Creates a new instance of T4Props */
    public T4Props() {
    }


    public void setCacheMode(String newCacheMode) {
	cacheMode = newCacheMode;
    }

    public void setFirmwareVersion(String newFirmwareVersion) {
	firmwareVersion = newFirmwareVersion;
    }

    public void setDescription(String newDescription) {
	description = newDescription;
    }

    public void setDiskReconRate(int newDiskReconRate) {
	diskReconRate = newDiskReconRate;
    }

    public void setFailoverMode(String newFailoverMode) {
	failoverMode = newFailoverMode;
    }

    public void setFcTopology(String newFcTopology) {
	fcTopology = newFcTopology;
    }

    public void setName(String newName) {
	name = newName;
    }

    public void setReadAheadMode(int newReadAheadMode) {
	readAheadMode = newReadAheadMode;
    }

    public void setSegmentSize(int newSegmentSize) {
	segmentSize = newSegmentSize;
    }

    public void setDiskScrubbing(boolean newDiskScrubbing) {
	diskScrubbing = newDiskScrubbing;
    }

    public void setDiskScrubbingSupported(boolean newDiskScrubbingSupported) {
	diskScrubbingSupported = newDiskScrubbingSupported;
    }

    public void setArrayHotSpares(int newArrayHotSpares) {
	arrayHotSpares = newArrayHotSpares;
    }

    public void setArrayHotSpareSupported(boolean newArrayHotSpareSupported) {
	arrayHotSpareSupported = newArrayHotSpareSupported;
    }

    public void setStatus(int newStatus) {
	status = newStatus;
    }

    public void setOndgMode(String newOndg) {
	ondgMode = newOndg;
    }

    public java.util.Vector getTrayIds() {
	return trayIds;
    }

    public void setTrayIds(java.util.Vector newTrayIds) {
	trayIds = newTrayIds;
    }

    public void addTrayId(String newId) {
	trayIds.add(newId);
    }

    public void setFcPortSpeed(String newFcPortSpeed) {
	fcPortSpeed = newFcPortSpeed;
    }

    public void setListDetails(boolean newListDetails) {
	listDetails = newListDetails;
    }

    public boolean getListDetails () {
	return listDetails;
    }

    public String toString(java.util.Locale locale) {
	final String METHOD_NAME = "toString";

	// The locale is set first, so every getString lookup below happens after it.
	setLocale(locale);


	StringBuffer result = new StringBuffer();

	final String UNKNOWN = getString("error.array.propertyValueUnknown");

	result.append(getString("t4.name")).append(": ").append(name);

	// Without listDetails the result is only the name line, with no trailing newline.
	if (listDetails) {

	    result.append("\n").append(getString("t4.firmwareVersion"));
	    if (!UNKNOWN_STRING_PROP.equals(firmwareVersion)) {
		result.append(firmwareVersion);
	    } else {
		result.append(UNKNOWN);
	    }

	    result.append("\n").append(getString("t4.segmentSize"));
	    if (UNKNOWN_INT_PROP != segmentSize) {
		result.append(getString("t4.segmentSize", segmentSize));
	    } else {
		result.append(UNKNOWN);
	    }

	    result.append("\n").append(getString("t4.cacheMode"));
	    if (!UNKNOWN_STRING_PROP.equals(cacheMode)) {
		result.append(getString("t4.cacheMode",cacheMode));
	    } else {
		result.append(UNKNOWN);
	    }

	    result.append("\n").append(getString("t4.ondgMode"));
	    if (!UNKNOWN_STRING_PROP.equals(ondgMode)) {
		result.append(getString("t4.ondgMode",ondgMode));
	    } else {
		result.append(UNKNOWN);
	    }

	    result.append("\n").append(getString("t4.readAheadMode"));
	    // There are three cases: the sentinel prints unknown, 0 picks the readahead.0 text, and
	    // any other value, for example 1 or 5, picks readahead.1.
	    if (UNKNOWN_INT_PROP == readAheadMode) {
		result.append(UNKNOWN);
	    } else if (0 == readAheadMode) {
		result.append(getString("t4.readahead.0"));
	    } else {
		result.append(getString("t4.readahead.1"));
	    }

	    result.append("\n").append(getString("t4.diskReconRate"));
	    if (UNKNOWN_INT_PROP != diskReconRate) {
		result.append(getString("t4.diskReconRate",diskReconRate));
	    } else {
		result.append(UNKNOWN);
	    }

	    result.append("\n").append(getString("t4.diskScrubbing"));
	    // When scrubbing is not marked supported, the not-supported message is shown whatever
	    // diskScrubbing holds. Since the flag defaults to false, the line reads not supported
	    // until setDiskScrubbingSupported(true) is called.
	    if (diskScrubbingSupported) {
		result.append(getString("t4.diskScrubbing",
		    Boolean.toString(diskScrubbing)));
	    } else {
		result.append(
		    getString("t4.error.feature_not_supported_message"));
	    }

	    result.append("\n").append(getString("t4.failoverMode"));
	    if (UNKNOWN_STRING_PROP.equals(failoverMode)) {
		result.append(UNKNOWN);
	    } else {
		// Only none, mpxio and readWrite pass through to the formatted message. Any other set
		// value, such as a misspelled mode, is replaced by Unsupported.
		String localfailoverMode = "Unsupported";

		if ("none".equals(failoverMode)) {
		    localfailoverMode = failoverMode;
		} else if ("mpxio".equals(failoverMode)) {
		    localfailoverMode = failoverMode;
		} else if ("readWrite".equals(failoverMode)) {
		    localfailoverMode = failoverMode;
		}

		result.append(getString(
		    "t4.failoverMode", localfailoverMode));

	    }


	    result.append("\n").append(getString("t4.fcTopology"));
	    if (UNKNOWN_STRING_PROP.equals(fcTopology)) {
		result.append(UNKNOWN);
	    } else {
		result.append(getString("t4.fcTopology",fcTopology));
	    }

	    result.append("\n").append(getString("t4.fcPortSpeed"));
	    if (UNKNOWN_STRING_PROP.equals(fcPortSpeed)) {
		result.append(UNKNOWN);
	    } else {
		result.append(getString("t4.fcPortSpeed",fcPortSpeed));
	    }

	    result.append("\n").append(getString("t4.description"));
	    if (UNKNOWN_STRING_PROP.equals(description)) {
		result.append(UNKNOWN);
	    } else {
		// A null description is printed as empty text rather than the word null that StringBuffer
		// would append.
		if (null == description) {
		    result.append("");
		} else {
		    result.append(description);
		}
	    }

	    result.append("\n").append(getString("t4.arrayHotSpares"));
	    // Hot spares use two checks, the supported flag first and then the sentinel, so an
	    // unsupported feature never shows unknown.
	    if (arrayHotSpareSupported) {
		if (UNKNOWN_INT_PROP == arrayHotSpares) {
		    result.append(UNKNOWN);
		} else {
		    result.append(Integer.toString(arrayHotSpares));
		}
	    } else {
		result.append(getString(
		    "t4.error.feature_not_supported_message"));
	    }


	    result.append("\n").
		append(getString("t4.status")).
		append(getString("t4.status", status));


	    // Each tray ID gets its own line behind the same label, which is fetched once before the
	    // loop.
	    Iterator trays = trayIds.iterator();

	    final String trayIdLabel = getString("t4.trayId");

	    while (trays.hasNext()) {
		result.append("\n").append(trayIdLabel).append(trays.next());
	    }

	    result.append("\n");

	}

	return (result.toString());
    }


}
