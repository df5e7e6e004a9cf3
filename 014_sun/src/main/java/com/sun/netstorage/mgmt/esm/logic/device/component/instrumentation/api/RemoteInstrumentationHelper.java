package com.sun.netstorage.mgmt.esm.logic.device.component.instrumentation.api;

import com.sun.jade.device.util.DeviceClass;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;

/**
 * This class acts as a RMI proxy for an InstrumentationHelper.
 */
public class RemoteInstrumentationHelper extends UnicastRemoteObject
                                         implements InstrumentationHelper, Remote {
    /**
     * Set only by the one-argument constructor; after the no-argument constructor every forwarding
     * method below throws NullPointerException until it is set.
     */
    private InstrumentationHelper helper;

    public static final String sccs_id = "@(#)RemoteInstrumentationHelper.java 1.4     03/10/30 SMI";

    /**
     * Constructs an RemoteInstrumentationHelper object
     *
     * @throws RemoteException if Java RMI error occurs.
     */
    public RemoteInstrumentationHelper() throws RemoteException {
        // Exports this object for RMI, so construction can fail with RemoteException even though
        // no helper is supplied.
        super();
    }

    /**
     * Constructs an RemoteInstrumentationHelper object
     *
     * @param aHelper a InstrumentationHelper object to proxy.
     * @throws RemoteException if Java RMI error occurs.
     */
    public RemoteInstrumentationHelper(InstrumentationHelper aHelper) throws RemoteException {
        // Exports this proxy for RMI before the wrapped helper is stored; the wrapped helper
        // itself need not be a remote object.
        super();
        helper = aHelper;
    }

    /**
     * Retrieves the name of the helper
     *
     * @return the helper name
     */
    public String getHelperName() {
        // Answers from the constant without calling the wrapped helper, so it works even when no
        // helper was supplied.
        return InstrumentationHelper.HELPER_NAME;
    }

    /**
     * Generates new device instrumentation.
     *
     * @throws RemoteException if Java RMI error occurs
     * @return an XML document containing the updated instrumentation.
     */
    public String generateReport() throws RemoteException {
        // Every call below forwards unchanged to the wrapped helper, so results, null returns and
        // exceptions are exactly those of the wrapped implementation.
        return helper.generateReport();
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
        return helper.updateReport(anXMLDetailedReport);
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
        return helper.updateReport(aDeviceClass);
    }

    /**
     * Parses a report.
     *
     * @param anXmlKeyReport a string containing an XML report.
     * @throws RemoteException if Java RMI error occurs
     */
    public void parseReport(String anXmlKeyReport) throws RemoteException {
        helper.parseReport(anXmlKeyReport);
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
        return helper.updateReport(aDeviceClass);
    }

    /**
     * Parses a report stored in a Device Class object.
     *
     * @param aDeviceClass a Device Class object containing a report.
     * @throws RemoteException if Java RMI error occurs
     */
    public void parseReport(DeviceClass aDeviceClass) throws RemoteException {
        helper.parseReport(aDeviceClass);
    }

    /**
      * Retrieves the last report for the managed device.
      *
      * @return an XML report or null if an error occurs while attempting to
      * retrieve the report.
      * @throws RemoteException if Java RMI error occurs
      */
    public String getLastReport() throws RemoteException {
        return helper.getLastReport();
    }

    /**
      * Retrieves the date of the last update for the associated device.
      *
      * @return a Date object containing the date of the last update.
      * @throws RemoteException if Java RMI error occurs
      */
    public Date getLastUpdateTime() throws RemoteException {
        return helper.getLastUpdateTime();
    }

    /**
      * Retrieves the polling interval for the associated device.
      *
      * @return the polling interval in milliseconds.
      * @throws RemoteException if Java RMI error occurs
      */
    public int getUpdateInterval() throws RemoteException {
        return helper.getUpdateInterval();
    }

    /**
      * Sets the polling interval for the associated device.
      *
      * @param anInterval the polling interval in milliseconds.
      * @throws RemoteException if Java RMI error occurs
      */
    public void setUpdateInterval(int anInterval) throws RemoteException {
        helper.setUpdateInterval(anInterval);
    }
}
