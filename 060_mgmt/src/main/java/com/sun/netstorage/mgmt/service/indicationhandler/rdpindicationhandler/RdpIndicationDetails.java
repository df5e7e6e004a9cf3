package com.sun.netstorage.mgmt.service.indicationhandler.rdpindicationhandler;

import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ReportJob;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.wbem.cim.CIMDateTime;

/**
 * This class stores decoded properties found in the IndicationRDP WBEM event.
 * The setValue method stores the property after getValue has converted it
 * to the object specified in the type attribute of the property.
 * DateTime type values are not plain strings and are converted to
 * java.util.Date objects.
 **/
public class RdpIndicationDetails {

    public static final String MESSAGEID = "ID";
    public static final String ESMOMNAME = "ESMOMName";
    public static final String ASSETNAME = "AssetName";
    public static final String ASSETESMID = "AssetESMID";
    public static final String SEQUENCENUMBER = "SequenceNumber";
    public static final String JOBID = "JobID";
    public static final String REPORTMODE = "ReportMode";
    public static final String COUNTDELETEDITEMS = "CountDeletedItems";
    public static final String COUNTNEWITEMS = "CountNewItems";
    public static final String COUNTMODIFIEDITEMS = "CountModifiedItems";
    public static final String COUNTRAWITEMS = "CountRawItems";
    public static final String SCANNERCLASS = "ScannerClass";
    public static final String SCANNERNAME = "ScannerName";
    public static final String SCANNERVERSION = "ScannerVersion";
    public static final String SCANNERCCN = "ScannerCCN";
    public static final String CONFIGUREDSCANOP = "ConfiguredScanOP";
    public static final String CONFIGUREDSCANNAME = "ConfiguredScanName";
    public static final String ASSETCLASS = "AssetClass";
    public static final String STOPCOLLECTION = "StopCollection";
    public static final String PAYLOADFORMAT = "PayloadFormat";
    public static final String PACKETSEQNUMBER = "PacketSequenceNumber";
    public static final String LASTPACKET = "LastPacket";

    public static final String REPORTFILE = "ReportFile";


    /**
     * this Map contains the details that are received from parsing the
     * event data.  It uses the value found in the Property "name" attribute
     * as a key to store the  value found in the Property "value" element
     **/
    public Map propMap = new HashMap();
    /**
     * Holds the names still wanted; the set only shrinks, and setProperty reports completion once
     * it is empty.
     */
    public Set propsToRetrieve = new HashSet();

    public RM_ReportJob reportJob = null;


    private static String strTracer = "com.sun.netstorage.mgmt.service."
        + "indicationhandler.rdpindicationhandler.RdpIndicationDetails";
    private static ESMTracer tracer = new ESMTracer(strTracer);


    /**
     * Every constant above is wanted, so a parse ends early only after all 23 names have been
     * found.
     */
    public RdpIndicationDetails () {
        propsToRetrieve.add(MESSAGEID);
        propsToRetrieve.add(ESMOMNAME);
        propsToRetrieve.add(ASSETNAME);
        propsToRetrieve.add(ASSETESMID);
        propsToRetrieve.add(SEQUENCENUMBER);
        propsToRetrieve.add(JOBID);
        propsToRetrieve.add(REPORTMODE);
        propsToRetrieve.add(COUNTDELETEDITEMS);
        propsToRetrieve.add(COUNTNEWITEMS);
        propsToRetrieve.add(COUNTMODIFIEDITEMS);
        propsToRetrieve.add(COUNTRAWITEMS);
        propsToRetrieve.add(SCANNERCLASS);
        propsToRetrieve.add(SCANNERNAME);
        propsToRetrieve.add(SCANNERVERSION);
        propsToRetrieve.add(SCANNERCCN);
        propsToRetrieve.add(CONFIGUREDSCANOP);
        propsToRetrieve.add(CONFIGUREDSCANNAME);
        propsToRetrieve.add(ASSETCLASS);
        propsToRetrieve.add(STOPCOLLECTION);
        propsToRetrieve.add(PAYLOADFORMAT);
        propsToRetrieve.add(PACKETSEQNUMBER);
        propsToRetrieve.add(LASTPACKET);
        propsToRetrieve.add(REPORTFILE);
    }


    /**
     * once a value is found in the event data for a property which
     * this class is attempting to retrieve, the value is placed in the
     * propMap Map.  The Set of property names to retrieve is reduced
     * as properties are found in the event.
     * Returns true once all properties have been retrieved.
     **/
    public boolean setProperty(String propName, String propType, String value) {
        // Only the first occurrence of a name is stored, because remove succeeds once; later
        // duplicates and names not in the set are ignored.
        if (propsToRetrieve.remove(propName)) {
            setValue(propName, getValue(propType, value));
        }
        // Also returns true for a name that was not wanted, as long as every wanted name has
        // already been stored.
        if (propsToRetrieve.size() == 0)
            return true;
        else
            return false;
    }


    public boolean isNeededProperty(String propName) {
        // as the propsToRetrieve Set is reduced, used elements will be removed
        return (propsToRetrieve.contains(propName));
    }


    public Object getProperty(String propName) {
        // this is an Object as it doesn't know the
        // class type until it is set
        return propMap.get(propName);
    }


    /**
     * Utility to set property in RdpIndicationDetails.
     * A ConfiguredScanOP value of 2000 or more characters is truncated.
     */
    void setValue(String propName, Object propValue) {
        // The name is matched ignoring case, but the original spelling of propName is used as the
        // map key, so getProperty must use that same spelling.
        if (propName.equalsIgnoreCase(CONFIGUREDSCANOP) && propValue instanceof String) {
            String scanOpValue = (String) propValue;
            // A value of exactly 2000 characters is stored as its first 1999, so every stored
            // ConfiguredScanOP is at most 1999 characters long.
            if (scanOpValue.length() >= 2000) {
                // if the value is 2000 characters or longer
                // just save the first 1999
                propValue = scanOpValue.substring(0, 1999);
            }
        }
        propMap.put(propName, propValue);
    }


    /**
     * converts the string value to the appropriate object based on
     * the type of the property
     **/
    Object getValue(String propType, String value) throws NumberFormatException {

        // An unrecognised type gives null, and null is still stored under the property name, so
        // getProperty returns null both for that case and for a property never received.
        Object returnObj = null;

        if (propType.equalsIgnoreCase("string"))
            returnObj = value;
        else if (propType.equalsIgnoreCase("boolean"))
            returnObj = Boolean.valueOf(value);
        else if (propType.equalsIgnoreCase("uint8")
            || propType.equalsIgnoreCase("sint8")
            || propType.equalsIgnoreCase("uint16")
            || propType.equalsIgnoreCase("sint16")
            || propType.equalsIgnoreCase("uint32")
            || propType.equalsIgnoreCase("sint32")
            || propType.equalsIgnoreCase("uint64")
            || propType.equalsIgnoreCase("sint64"))
            returnObj = Long.valueOf(value);
        else if (propType.equalsIgnoreCase("real32")
            || propType.equalsIgnoreCase("real64"))
            returnObj = Double.valueOf(value);
        else if (propType.equalsIgnoreCase("datetime")) {
            // use a CIMDateTime to translate the CIM datetime string to java.util.Date
            CIMDateTime dateTime = new CIMDateTime(value);
            // The resulting Date drops any precision finer than milliseconds that the CIM datetime
            // string carries.
            returnObj = dateTime.getCalendar().getTime();
        }
        return returnObj;
    }


    /**
     * Logs the values received and then the names still missing, so an incomplete parse shows
     * which properties never arrived.
     */
    public void dumpMap() {
        tracer.fineESM
            (this, "\nDUMPING RDP INDICATION DETAILS");

        Set theSet = propMap.entrySet();
        if (theSet.size() > 0) {
            tracer.fineESM(this, "DETAILS RECEIVED");
        }
        for (Iterator iter = theSet.iterator(); iter.hasNext(); ) {
            Map.Entry mapEntry = (Map.Entry) iter.next();

            String name = (String) mapEntry.getKey();
            Object value = mapEntry.getValue();
            // A null value from an unrecognised type is shown as the text NULL rather than causing
            // a failure.
            String value_ = (value == null) ? "NULL"
                : value.toString();

            tracer.fineESM(this, "Name = " + name + ", Value = " +  value_);
        }

        if (propsToRetrieve.size() > 0) {
            tracer.fineESM(this, "DETAILS NOT RECEIVED");
        }
        for (Iterator iter = propsToRetrieve.iterator(); iter.hasNext(); ) {
            String name = (String) iter.next();
            tracer.fineESM(this, "Name = " + name);
        }
    }


}
