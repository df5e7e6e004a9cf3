/*
 * Static helpers that turn text from T3 array reports into CIM-style status, availability and size
 * values and write them onto DeviceClass properties. convertToCIMStatus maps status words to a CIM
 * status name and convertToCIMStatusInfo maps info words to a numeric code. The two-argument
 * convertToCIMAvailability combines both; isInstalled reads back its "11" result. Null input is
 * caught or compared safely and yields a default rather than an exception. The xml*Attr methods
 * replace null or unparsable values with defaults, then delegate to xmlAttr, which skips a null
 * name or value.
 */
package com.sun.jade.device.array.t3.util;

import com.sun.jade.device.util.DeviceClass;
import com.sun.jade.util.log.Report;

public class ReportUtil {

    /**
     * Updates the mapping of a logical disk on a disk array.
     * Note: Not implemented yet.
     * @param oldAttrs the oldAttributes of the logical disks
     * @param newAttrs the newAttributes of the logical disks
     */
    static public void updateLogicalDisk(DeviceClass oldAttrs,
					 DeviceClass newAttrs) {
	newAttrs.getProperty ("BlockSize");
	newAttrs.getProperty ("NumBlocks");
    }

    static public boolean isInstalled(DeviceClass propertyList) {
	boolean installed = true;
	Object availability = propertyList.getProperty ("Availability");
	// "11" is what convertToCIMAvailability returns for a "notInstalled" status; any other value,
	// including null, counts as installed.
	if ("11".equals(availability))
	   installed = false;
	return installed;
    }

    static public String convertToLogicalString (String value) {
	String retString = value;
	try {
	    // Only "yes" and "no" in any letter case are mapped; other text and null are returned
	    // unchanged.
	    if ("Yes".equalsIgnoreCase (value))
		retString = "true";
	    else if ("No".equalsIgnoreCase (value))
		retString = "false";
	} catch (NullPointerException npe) {
	}
	return retString;
    }

    static public String truncate (String value) {
	String tmpVal = null;
	try {
	    // Keeps the text before the first dot, so "12.5" gives "12"; with no dot indexOf returns
	    // -1, substring throws, and the input comes back whole.
	    tmpVal = value.substring(0,value.indexOf("."));
	} catch (IndexOutOfBoundsException ioe) {
	    tmpVal = value;
	} catch (NullPointerException npe) {
	    tmpVal = value;
	}
	return tmpVal;
    }

    static public String convertToCIMStatus (String status) {
	// Matching ignores case, so "Mounted" gives "OK"; unmatched text and null leave "Unknown".
	String cimStatus = "Unknown";
	try {
	    if (status.equalsIgnoreCase ("ready") ||
		status.equalsIgnoreCase ("normal") ||
		status.equalsIgnoreCase ("mounted") ||
		status.equalsIgnoreCase ("online"))
		cimStatus = "OK";
	    else if (status.equalsIgnoreCase("fault"))
		cimStatus = "Error";
	    else if (status.equalsIgnoreCase ("offline") ||
		     status.equalsIgnoreCase ("deleted"))
		cimStatus = "NonRecover";
	    else if (status.equalsIgnoreCase ("unmounted") ||
		     status.equalsIgnoreCase ("uninitialized") ||
		     status.equalsIgnoreCase("refreshing"))
		cimStatus = "Service";
	    else if (status.equalsIgnoreCase("booting"))
                cimStatus = "Starting";
	    else if (status.equalsIgnoreCase ("notinstalled"))
		cimStatus = "Stopped";
	} catch (NullPointerException npe) {
	}
	return cimStatus;
    }

    static public String convertToCIMStatusInfo (String statusInfo) {
	// Codes are 3 for enabled/normal/online, 4 for disabled/offline/notInstalled, 1 for
	// other/fault, and 2 for anything else or null, returned as a decimal string.
	int cimStatusInfo = 2;
	try {
	    if (statusInfo.equalsIgnoreCase ("enabled") ||
		statusInfo.equalsIgnoreCase ("normal") ||
		statusInfo.equalsIgnoreCase ("online"))
		cimStatusInfo = 3;
	    else if (statusInfo.equalsIgnoreCase ("disabled") ||
		     statusInfo.equalsIgnoreCase (
			 "offline") ||
		     statusInfo.equalsIgnoreCase(
            		"notInstalled"))
		cimStatusInfo = 4;
	    else if (statusInfo.equalsIgnoreCase ("other") ||
		     statusInfo.equalsIgnoreCase ("fault"))
		cimStatusInfo = 1;
	} catch (NullPointerException npe) {
	}
	return Integer.toString(cimStatusInfo);
    }

    static public String convertToCIMAvailability(String status, 
						  String statusInfo) {
	int availability = 2;
	int cimStatusInfo = 2;
	String tmpAvail = convertToCIMStatus (status);
	String tmpInfo = convertToCIMStatusInfo(statusInfo);
	try {
	   // The string always comes from an int, so parsing succeeds; the catch only keeps the
	   // default of 2.
	   cimStatusInfo = Integer.parseInt (tmpInfo);
	} catch (NumberFormatException nfe) {
	   cimStatusInfo = 2;
	}
	try {
	    // Branch order decides the result: with status "ready" and info "offline", info 4 gives 8
	    // before the OK check; with "fault" and "online", Error with info 3 gives 10.
	    if ("notInstalled".equalsIgnoreCase (status))
		availability = 11;
	    else if (tmpAvail.equals ("Starting"))
		availability = 19;
	    else if ((cimStatusInfo == 4) || 
		     (tmpAvail.equals ("NonRecover")))
		availability = 8;
	    else if (tmpAvail.equals ("OK"))
		availability = 3;
	    else if (tmpAvail.equals ("Error")) {
		// An Error status with info 1 gives 8; info 4 was already caught above.
		if ((cimStatusInfo == 3) || (cimStatusInfo == 2))
		    availability = 10;
		else if (cimStatusInfo == 1)
		    availability = 8;
	    }
	} catch (NullPointerException npe) {
	}
	return Integer.toString(availability);
    }

    static public String convertToCIMAvailability(String status) {
	int availability = 2;
	String tmpAvail = convertToCIMStatus (status);
	try {
	    // These exact lowercase checks run before the CIM status checks, so "refreshing" gives 16,
	    // while "Refreshing" falls through to Service and gives 8; null ends at 2.
	    if ("uninitialized".equals(status))
		availability = 20; // Install
	    else if ("unmounted".equals(status))
		availability = 8; //Offline
	    else if ("refreshing".equals(status))
                availability = 16; // In Test
	    else if (tmpAvail.equals("OK"))
		availability = 3;
	    else if ("notInstalled".equalsIgnoreCase (status))
		availability = 11;
	    else if (tmpAvail.equals("Starting"))
                availability = 19;
	    else if (tmpAvail.equals ("Error") ||
		    tmpAvail.equals ("Service") ||
		    tmpAvail.equals ("NonRecover"))
		availability = 8;  //Offline
	} catch (NullPointerException npe) {
	}
	return Integer.toString(availability);
    }

    static public long calculateBlockCount(String sizeInMB, int blockSize, 
	   				   String controller, String vName) {
	double sizeInBytes = 0;
	// Megabytes are taken as 10^6 bytes and the block count is truncated, so "1.5" with blockSize
	// 512 gives 1500000/512 = 2929.
	try {
	   // truncate to 0, if sizeInMB is not a number
	   sizeInBytes = Double.parseDouble(sizeInMB);
	} catch (NumberFormatException nfe) {
	    Report.warning.log("Array " + controller +
				" vol " + vName + 
				" capacity (" + sizeInMB +
				") is not a number.");
	    try {
		// Retries on the text before the first dot, so "1.5GB" becomes 1 MB; if that also fails
		// the size stays 0 and the result is 0 blocks.
		sizeInBytes = Double.parseDouble(
						ReportUtil.truncate(sizeInMB));

	    } catch (NumberFormatException ignore) { } 
	}

	sizeInBytes = sizeInBytes * 1E06;
	// Double division by a blockSize of 0 gives Infinity or NaN, which longValue turns into
	// Long.MAX_VALUE or 0.
	long numberOfBlocks = new Double(sizeInBytes/blockSize).longValue();
	return numberOfBlocks;
    }


    static public String translateDiskCode(String diskStatus) {
	String status = "No description available";
	int diskCode = 10;
	try {
	   // Null and non-numeric input throw NumberFormatException and become 10, which, like 1, 5, 6
	   // and 8, has no case and keeps the default message.
	   diskCode = Integer.parseInt(diskStatus);
	}  catch (NumberFormatException nfe) { // means unknown
	   diskCode = 10;
	}
	switch (diskCode) {
	   case 0:
	     status = "Good drive, good sys area";
	     break;
	   case 2:
	   case 3: //fall throughs are same message
	     status = "Unable to open the drive";
	     break;
	   case 4: 
	     status ="Temporary state of drive before "+
			"disable occurs";
	     break;
	   case 7:
	     status = "Drive is good, but has a bad sys area";
	     break;
	   case 9:
	     status = "Drive is bypassed or does not exist";
	     break;
	   default: //return default message
	}
	
	return status;
    }

    //============XML build util methods sorry.
    static public void xmlAttr(DeviceClass device, String name, String value) {
	// A null name or value leaves the property untouched.
	if (name == null || value == null) {
	    return;
	}
	device.setProperty(name, value);
    }

    static public void xmlStringAttr(DeviceClass device,String name, String value) {
	if (value == null)
	    value = "";  //Do a default
	ReportUtil.xmlAttr(device, name, value);
    }

    static public void xmlIntAttr(DeviceClass device, String name, String value) {
	if (value == null)
	   value = "0";
	else {
	   try {
		// Parsing only validates; valid text is stored as given, while " 5" fails because parseInt
		// does not trim and becomes "0".
		int val = Integer.parseInt(value);
	   } catch (NumberFormatException nfe) {
		value = "0";
	   }
	}
       //Do it
	ReportUtil.xmlAttr(device, name, value);
    }

    static public void xmlFloatAttr(DeviceClass device, String name, String value) {
	if (value == null)
	    value = "0.0";
	else {
	   try {
		// parseFloat trims whitespace and accepts forms like "1e3", which are stored unchanged;
		// "abc" becomes "0.0".
		float val = Float.parseFloat(value);
	   } catch (NumberFormatException nfe) {
		value = "0.0";
	   }
	}

       //Do it
	ReportUtil.xmlAttr(device, name, value);
    }
}
