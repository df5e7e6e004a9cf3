package com.sun.netstorage.mgmt.esm.logic.device.component.instrumentation.impl;

import com.sun.jade.device.util.DevInfo;
import com.sun.jade.device.util.DeviceClass;
import com.sun.jade.device.util.DeviceClassParser;
import com.sun.jade.device.util.DeviceHandler;
import com.sun.jade.device.util.DeviceStore;
import com.sun.jade.logic.mf.AbstractMF;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.logic.wbem.ReportGenerator;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.device.component.instrumentation.api.InstrumentationHelper;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Properties;

/**
 * This class provides an implementation of com.sun.netstorage.mgmt.esm.logic.
 * device.component.instrumentation.api.InstrumentationHelper that wraps an existing
 * Jade MF instrumentation component.
 */
public class InstrumentationHelperImpl implements InstrumentationHelper {
    public static final String sccs_id = "@(#)InstrumentationHelperImpl.java 1.7     04/02/20 SMI";

    private AbstractMF mf;
    private ReportGenerator generator;
    /**
     * Starts as INTERVAL_UNDEFINED so the first getUpdateInterval call reads the device
     * properties; a setUpdateInterval call before that skips the lookup entirely.
     */
    private int pollingInterval = -2;

    /**
     * Constructs an InstrumentationHelperImpl object.
     */
    public InstrumentationHelperImpl(AbstractMF aMF, ReportGenerator aGenerator) {
        mf = aMF;
        generator = aGenerator;
    }

    /**
     * Accessor for the MF
     *
     * @return The MF
     */
    public MF getMF() {
        return mf;
    }


    /**
     * Retrieves the name of the helper
     *
     * @return an helper name
     */
    public String getHelperName() {
        return InstrumentationHelper.HELPER_NAME;
    }

    /**
     * Generates new device instrumentation.
     *
     * @throws RemoteException if Java RMI error occurs
     * @return an XML document containing the updated instrumentation.
     */
    public String generateReport() throws RemoteException {
        return generator.generateReport();
    }

    /**
     * Updates the current instrumentation data with the new data from the
     * supplied XML document.
     *
     * @param anXMLDetailedReport an XML document containing the updated
     * data.
     * @return an XML document containing the updated data.
     * @throws RemoteException if Java RMI error occurs
     */
    public String updateReport(String anXMLDetailedReport) throws RemoteException {
        DeviceClassParser parser = new DeviceClassParser();
        parser.setReport(anXMLDetailedReport);
        // The XML is only parsed here; merging it into the stored device data is done by the
        // DeviceClass overload.
        return updateReport(parser.parseReport());
    }

    /**
     * Updates the current instrumentation data with the new data from the
     * supplied Device Class object.
     *
     * @param aDeviceClass a Device Class object containing the updated data.
     * @return an XML document containing the updated data.
     * @throws RemoteException if Java RMI error occurs
     */
    public String updateReport(DeviceClass aDeviceClass) throws RemoteException {
        // Re-reads the device store file on every call and merges the argument into that copy; the
        // result is returned as XML but not written back to the store.
        DeviceClass deviceClass = new DeviceClassParser(DeviceStore.getDeviceStoreFile(mf)).parseReport();
        deviceClass.replace(aDeviceClass);
        return deviceClass.toXML();
    }

    /**
     * Updates the current instrumentation data with the new data from the
     * supplied Device Class objects.
     *
     * @param aDeviceClass an array of Device Class objects containing the
     * updated data.
     * @return an XML document containing the updated data.
     * @throws RemoteException if Java RMI error occurs
     */
    public String updateReport(DeviceClass[] aDeviceClass) throws RemoteException {
        DeviceClass deviceClass = new DeviceClassParser(DeviceStore.getDeviceStoreFile(mf)).parseReport();
        // A null array leaves the stored data unchanged, so the stored report is returned as XML.
        if (aDeviceClass != null) {
            for (int i = 0; i < aDeviceClass.length; i++) {
                // Entries are merged in array order, so where two entries replace the same data
                // the later one wins.
                deviceClass.replace(aDeviceClass[i]);
            }
        }
        return deviceClass.toXML();
    }

    /**
     * Parses a report.
     *
     * @param anXmlKeyReport a string containing an XML report.
     * @throws RemoteException if Java RMI error occurs
     */
    public void parseReport(String anXmlKeyReport) throws RemoteException {
        // A null report is ignored rather than passed to the device handler.
        if (anXmlKeyReport != null) {
           DeviceHandler.getDeviceHandler().parseReport(mf, anXmlKeyReport);
        }
    }

    /**
     * Parses a report stored in a Device Class object.
     *
     * @param aDeviceClass a Device Class object containing a report.
     * @throws RemoteException if Java RMI error occurs
     */
    public void parseReport(DeviceClass aDeviceClass) throws RemoteException {
        if (aDeviceClass != null) {
            // Converted back to XML so both overloads go through the same device handler path.
            parseReport(aDeviceClass.toXML());
        }
    }

    /**
     * Retrieves the last report for the managed device.
     *
     * @return the stored XML report.
     * @throws RemoteException if Java RMI error occurs
     */
    public String getLastReport() throws RemoteException {
        return new DeviceStore(mf).getReport();
    }

    /**
     * Retrieves the date of the last update for the associated device.
     *
     * @return a Date object containing the modification time of the device
     * store file, or null if it cannot be determined.
     * @throws RemoteException if Java RMI error occurs
     */
    public Date getLastUpdateTime() throws RemoteException {
        try {
            // File.lastModified gives 0 for a missing file, which yields a Date at the epoch
            // rather than null; null comes only from an exception such as a failed store-file
            // lookup.
            return new Date(DeviceStore.getDeviceStoreFile(mf).lastModified());
        }
        catch (Exception exception) {
            return null;
        }
    }

    /**
     * Retrieves the polling interval for the associated device.
     *
     * @return the polling interval in milliseconds.
     * @throws RemoteException if Java RMI error occurs
     */
    public int getUpdateInterval() throws RemoteException {
        int interval = InstrumentationHelper.INTERVAL_DEFAULT;

        //
        // pollingInterval == -2 indicates that value hasn't been calculated
        //
        if (pollingInterval == -2) {
            // Assumes getDeviceProperties returns a non-null Properties; the lookup runs only
            // while the interval is still undefined.
            Properties props = DevInfo.getDeviceProperties(mf);
            String reportInterval = props.getProperty("REPORT_INTERVAL");

            if (reportInterval != null) {
                try {
                    // REPORT_INTERVAL is in seconds and stored in milliseconds, e.g. "60" becomes
                    // 60000; a value above about 2147483 seconds overflows int.
                    pollingInterval = Integer.parseInt(reportInterval) * 1000;
                }
                catch (Throwable error) {
                    // On a parse failure INTERVAL_DEFAULT is cached, so the lookup and the logged
                    // error happen only once.
                    Report.error.log(error, "Error parsing REPORT_INTERVAL for " + mf.getClassName());
                    pollingInterval = interval;
                }
            }
            else {
                // A missing property is cached as INTERVAL_DEFAULT (-1), so later calls do not
                // re-read the properties.
                pollingInterval = interval;
            }
        }

        interval = pollingInterval;

        return  interval;
    }

    /**
     * Sets the polling interval for the associated device.
     *
     * @param anInterval the polling interval in milliseconds.
     * @throws RemoteException if Java RMI error occurs
     */
    public void setUpdateInterval(int anInterval) throws RemoteException {
        // Any value is stored as given, including the INTERVAL_NEVER, INTERVAL_DEFAULT and
        // INTERVAL_UNDEFINED constants; setting -2 makes the next get repeat the property lookup.
        pollingInterval = anInterval;
    }
}
