package com.sun.netstorage.mgmt.esm.logic.device.component.instrumentation.api;

import com.sun.jade.device.util.DeviceClass;
import com.sun.netstorage.mgmt.esm.logic.device.api.ServiceHelper;

import java.rmi.RemoteException;
import java.util.Date;

/**
 * This interface defines methods necessary for supported storage device
 * instrumentation. These methods encapsulate the functionality needed by
 * the ESM ADI to monitor storage device health.
 */
public interface InstrumentationHelper extends ServiceHelper {

    /**
     * The instrumentation helper name
     */
    String HELPER_NAME =
        "com.sun.netstorage.mgmt.esm.logic.device.component.instrumentation.api." +
        "InstrumentationHelper";

    /**
     * Constant which denotes that the update interval should never be applied.
     */
    int INTERVAL_NEVER = 0;

    /**
     * Constant which denotes that the default update interval should be used.
     */
    int INTERVAL_DEFAULT = -1;

    /**
     * Constant which denotes that no value has yet been calculated for the
     * update interval
     */
    int INTERVAL_UNDEFINED = -2;

    /**
     * Generates new device instrumentation.
     *
     * @throws RemoteException if Java RMI error occurs
     * @return an XML document containing the updated instrumentation.
     */
    String generateReport() throws RemoteException;

    /**
     * Updates the current instrumentation data with the new data from the
     * supplied XML document.
     *
     * @param anXMLDetailedReport an XML document containing the updated
     * data.
     * @return an XML document containing the updated data.
     * @throws RemoteException if Java RMI error occurs
     */
    String updateReport(String anXMLDetailedReport) throws RemoteException;

    /**
     * Updates the current instrumentation data with the new data from the
     * supplied Device Class object.
     *
     * @param aDeviceClass a Device Class object containing the updated data.
     * @return an XML document containing the updated data.
     * @throws RemoteException if Java RMI error occurs
     */
    String updateReport(DeviceClass aDeviceClass) throws RemoteException;

    /**
     * Updates the current instrumentation data with the new data from the
     * supplied Device Class objects.
     *
     * @param aDeviceClass an array of Device Class objects containing the
     * updated data.
     * @return an XML document containing the updated data.
     * @throws RemoteException if Java RMI error occurs
     */
    String updateReport(DeviceClass[] aDeviceClass) throws RemoteException;

    /**
     * Parses a report.
     *
     * @param anXmlKeyReport a string containing an XML report.
     * @throws RemoteException if Java RMI error occurs
     */
    void parseReport(String anXmlKeyReport) throws RemoteException;

    /**
     * Parses a report stored in a Device Class object.
     *
     * @param aDeviceClass a Device Class object containing a report.
     * @throws RemoteException if Java RMI error occurs
     */
    void parseReport(DeviceClass aDeviceClass) throws RemoteException;

    /**
     * Retrieves the last report for the managed device.
     *
     * @return an XML report or null if an error occurs while attempting to
     * retrieve the report.
     * @throws RemoteException if Java RMI error occurs
     */
    String getLastReport() throws RemoteException;

    /**
     * Retrieves the date of the last update for the associated device.
     *
     * @return a Date object containing the date of the last update.
     * @throws RemoteException if Java RMI error occurs
     */
    Date getLastUpdateTime() throws RemoteException;

    /**
     * Retrieves the polling interval for the associated device.
     *
     * @return the polling interval in milliseconds.
     * @throws RemoteException if Java RMI error occurs
     */
    int getUpdateInterval() throws RemoteException;

    /**
     * Sets the polling interval for the associated device.
     *
     * @param anInterval the polling interval in milliseconds.
     * @throws RemoteException if Java RMI error occurs
     */
    void setUpdateInterval(int anInterval) throws RemoteException;
}
