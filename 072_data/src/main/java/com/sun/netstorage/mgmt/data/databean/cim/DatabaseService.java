package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;
import java.util.HashMap;

/**
 * DatabaseService is a Service that is made available to CommonDatabases
 * through the ServiceAvailableToDatabase association. The
 * OperationalStatus of a DatabaseService describes the availability of
 * the Service capabilities.
 */
public class DatabaseService extends Service {
    /** Mapping from database integer values to OperationalStatus property string values. */
    protected static HashMap OperationalStatusMap = new HashMap();

    /** Valid OperationalStatus property value. */
    public static final int OPERATIONALSTATUS_Unknown = 0;

    /** Valid OperationalStatus property value. */
    public static final int OPERATIONALSTATUS_Other = 1;

    /** Valid OperationalStatus property value. */
    public static final int OPERATIONALSTATUS_Stopped = 10;

    /** Valid OperationalStatus property value. */
    public static final int OPERATIONALSTATUS_InService = 11;

    /** Valid OperationalStatus property value. */
    public static final int OPERATIONALSTATUS_NoContact = 12;

    /** Valid OperationalStatus property value. */
    public static final int OPERATIONALSTATUS_LostCommunication = 13;

    /** Valid OperationalStatus property value. */
    public static final int OPERATIONALSTATUS_Aborted = 14;

    /** Valid OperationalStatus property value. */
    public static final int OPERATIONALSTATUS_Dormant = 15;

    /** Valid OperationalStatus property value. */
    public static final int OPERATIONALSTATUS_SupportingEntityinError = 16;

    /** Valid OperationalStatus property value. */
    public static final int OPERATIONALSTATUS_Completed = 17;

    /** Valid OperationalStatus property value. */
    public static final int OPERATIONALSTATUS_OK = 2;

    /** Valid OperationalStatus property value. */
    public static final int OPERATIONALSTATUS_Degraded = 3;

    /** Valid OperationalStatus property value. */
    public static final int OPERATIONALSTATUS_Stressed = 4;

    /** Valid OperationalStatus property value. */
    public static final int OPERATIONALSTATUS_PredictiveFailure = 5;

    /** Valid OperationalStatus property value. */
    public static final int OPERATIONALSTATUS_Error = 6;

    /** Valid OperationalStatus property value. */
    public static final int OPERATIONALSTATUS_Non_RecoverableError = 7;

    /** Valid OperationalStatus property value. */
    public static final int OPERATIONALSTATUS_Starting = 8;

    /** Valid OperationalStatus property value. */
    public static final int OPERATIONALSTATUS_Stopping = 9;

    static {
        // Keys are decimal strings, so their order here does not matter; "10" and "1" are separate
        // entries.
        OperationalStatusMap.put("0", "Unknown");
        OperationalStatusMap.put("1", "Other");
        OperationalStatusMap.put("10", "Stopped");
        OperationalStatusMap.put("11", "In Service");
        OperationalStatusMap.put("12", "No Contact");
        OperationalStatusMap.put("13", "Lost Communication");
        OperationalStatusMap.put("14", "Aborted");
        OperationalStatusMap.put("15", "Dormant");
        OperationalStatusMap.put("16", "Supporting Entity in Error");
        OperationalStatusMap.put("17", "Completed");
        OperationalStatusMap.put("2", "OK");
        OperationalStatusMap.put("3", "Degraded");
        OperationalStatusMap.put("4", "Stressed");
        OperationalStatusMap.put("5", "Predictive Failure");
        OperationalStatusMap.put("6", "Error");
        OperationalStatusMap.put("7", "Non-Recoverable Error");
        OperationalStatusMap.put("8", "Starting");
        OperationalStatusMap.put("9", "Stopping");
    }

    /**
     * Create a DatabaseService in the given Delphi.
     *
     * @param delphi The Delphi in which to create the DatabaseService.
     */
    public DatabaseService(final Delphi delphi) {
        this("CIM_DatabaseService", delphi);
    }

    /**
     * Create a DatabaseService in the default Delphi.
     */
    public DatabaseService() {
        this("CIM_DatabaseService", null);
    }

    /**
     * Create a DatabaseService in the given Delphi. This constructor is
     * protected to support constructing an instance of a subclass of
     * DatabaseService.
     *
     * @param delphi The Delphi in which to create the DatabaseService.
     * @param className CIM class name.
     */
    protected DatabaseService(final String className, final Delphi delphi) {
        // No keys are added here, so identity comes from the keys set up by Service.
        super(className, delphi);
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * Get the ConnectionLimit property.
     * ConnectionLimit indicates the maximum number of client or operating
     * system connections this service can have concurrently.
     *
     * @return The ConnectionLimit property value.
     */
    public Long getConnectionLimit() {
        // Returns null when no limit has been stored.
        return ((Long)this.getProperty("ConnectionLimit"));
    }

    /**
     * Set the ConnectionLimit value.
     * ConnectionLimit indicates the maximum number of client or operating
     * system connections this service can have concurrently.
     *
     * @param ConnectionLimit The ConnectionLimit value to be set.
     * @throws DelphiException If an error occurs.
     */
    public void setConnectionLimit(Long ConnectionLimit) throws DelphiException {
        this.setProperty("ConnectionLimit", ConnectionLimit);
    }

    /**
     * Get the ESMClassName property.
     * Class name for the object. Used in auto-discovery situation
     *
     * @return The ESMClassName property value.
     */
    public String getESMClassName() {
        return ((String)this.getProperty("ESMClassName"));
    }

    /**
     * Set the ESMClassName value.
     * Class name for the object. Used in auto-discovery situation
     *
     * @param ESMClassName The ESMClassName value to be set.
     * @throws DelphiException If an error occurs.
     */
    public void setESMClassName(String ESMClassName) throws DelphiException {
        this.setProperty("ESMClassName", ESMClassName);
    }

    /**
     * Get the ESMObjectPath property.
     * Object path of the object. Used in auto-discovery situation
     *
     * @return The ESMObjectPath property value.
     */
    public String getESMObjectPath() {
        return ((String)this.getProperty("ESMObjectPath"));
    }

    /**
     * Set the ESMObjectPath value.
     * Object path of the object. Used in auto-discovery situation
     *
     * @param ESMObjectPath The ESMObjectPath value to be set.
     * @throws DelphiException If an error occurs.
     */
    public void setESMObjectPath(String ESMObjectPath) throws DelphiException {
        this.setProperty("ESMObjectPath", ESMObjectPath);
    }

    /**
     * Get the LastStatusChangeTime property.
     * The last time the status of the object change. If there is no new
     * update, this timestamp should be left blank.
     *
     * @return The LastStatusChangeTime property value.
     */
    public Date getLastStatusChangeTime() {
        return ((Date)this.getProperty("LastStatusChangeTime"));
    }

    /**
     * Set the LastStatusChangeTime value.
     * The last time the status of the object change. If there is no new
     * update, this timestamp should be left blank.
     *
     * @param LastStatusChangeTime The LastStatusChangeTime value to be set.
     * @throws DelphiException If an error occurs.
     */
    public void setLastStatusChangeTime(Date LastStatusChangeTime) throws DelphiException {
        this.setProperty("LastStatusChangeTime", LastStatusChangeTime);
    }

    /**
     * Get the OperationalStatus property.
     * OperationalStatus and the primary operational status of the
     * Service. Various operational and non-operational statuses are
     * defined. Operational statuses are "OK", "Degraded" and "Stressed".
     * Non-operational statuses can also be specified. These are "Predictive
     * Failure", "Error", "Non-Recoverable Error", "Starting", "Stopping"
     * and "Stopped". The latter, "Stopped", is used to indicate that the
     * Service has been explicitly stopped. The remaining two
     * non-operational statuses ("Starting" and "Stopping") apply to states
     * pertinent to Service start up or shut down.
     *
     * @return The OperationalStatus property value.
     */
    public Integer[] getOperationalStatus() {
        return ((Integer[])this.getProperty("OperationalStatus"));
    }

    /**
     * Get the string values of the OperationalStatus property.
     *
     * @return The string value of the OperationalStatus property.
     */
    public String[] getOperationalStatusValue() {
        // Throws NullPointerException when OperationalStatus is unset.
        Integer[] values = this.getOperationalStatus();
        String[] valueStrings = new String[values.length];
        for (int i = 0; i < valueStrings.length; i++) {
            // A null element throws NullPointerException, and a code missing from the map gives a
            // null label at that position.
            valueStrings[i] = (String)this.OperationalStatusMap.get(values[i].toString());
        }
        return valueStrings;
    }

    /**
     * Set the OperationalStatus value.
     * OperationalStatus and the primary operational status of the
     * Service. Various operational and non-operational statuses are
     * defined. Operational statuses are "OK", "Degraded" and "Stressed".
     * Non-operational statuses can also be specified. These are "Predictive
     * Failure", "Error", "Non-Recoverable Error", "Starting", "Stopping"
     * and "Stopped". The latter, "Stopped", is used to indicate that the
     * Service has been explicitly stopped. The remaining two
     * non-operational statuses ("Starting" and "Stopping") apply to states
     * pertinent to Service start up or shut down.
     *
     * @param OperationalStatus The OperationalStatus value to be set.
     * @throws DelphiException If an error occurs.
     */
    public void setOperationalStatus(Integer[] OperationalStatus) throws DelphiException {
        // A null array clears the property; otherwise every non-null element must be a mapped code
        // from 0 to 17.
        if (OperationalStatus != null) {
            for (int i = 0; i < OperationalStatus.length; i++) {
                // Null elements pass validation and are stored as they are, which
                // getOperationalStatusValue cannot later convert.
                if (OperationalStatus[i] != null && !this.OperationalStatusMap.containsKey(OperationalStatus[i].toString())) {
                    throw new InvalidValueException();
                }
            }
        }
        // The array is stored only after every element has been checked, so a rejected array
        // leaves the old value in place.
        this.setProperty("OperationalStatus", OperationalStatus);
    }

    /**
     * Get the StartupTime property.
     * Timestamp when the object is started.
     *
     * @return The StartupTime property value.
     */
    public Date getStartupTime() {
        return ((Date)this.getProperty("StartupTime"));
    }

    /**
     * Set the StartupTime value.
     * Timestamp when the object is started.
     *
     * @param StartupTime The StartupTime value to be set.
     * @throws DelphiException If an error occurs.
     */
    public void setStartupTime(Date StartupTime) throws DelphiException {
        this.setProperty("StartupTime", StartupTime);
    }

    /**
     * Get the UpdateTime property.
     * Timestamp of when the object is last updated.
     *
     * @return The UpdateTime property value.
     */
    public Date getUpdateTime() {
        return ((Date)this.getProperty("UpdateTime"));
    }

    /**
     * Set the UpdateTime value.
     * Timestamp of when the object is last updated.
     *
     * @param UpdateTime The UpdateTime value to be set.
     * @throws DelphiException If an error occurs.
     */
    public void setUpdateTime(Date UpdateTime) throws DelphiException {
        this.setProperty("UpdateTime", UpdateTime);
    }

    /**
     * Get the ServiceAvailableToDatabase beans associated with this DatabaseService. The
     * beans are retrieved from the same Delphi as this ManagedElement.
     *
     * @param sortProperties Properties to sort the objects by.
     * @return The ServiceAvailableToDatabase beans.
     * @throws DelphiException if any exception occurred.
     */
    public ServiceAvailableToDatabase[] getServiceAvailableToDatabase(final SortProperty[] sortProperties)
    throws DelphiException {
        // Reads associations in which this service fills the ServiceProvided role.
        final DataBean[] databeans =
            super.getAssociations("CIM_ServiceAvailableToDatabase", "ServiceProvided", sortProperties, true, false);
        final ServiceAvailableToDatabase[] instances = new ServiceAvailableToDatabase[databeans.length];
        for (int i = 0; i < databeans.length; i++) {
            instances[i] = (ServiceAvailableToDatabase)databeans[i];
        }
        return instances;
    }

    /**
     * Get the CommonDatabase bean instances associated to this DatabaseService.
     * The beans are retrieved from the same Delphi as this ManagedElement.
     *
     * @param sortProperties Properties to sort the instances by.
     * @return The CommonDatabase beans.
     * @throws DelphiException if any exception occurred.
     */
    public CommonDatabase[] getInstancesByServiceAvailableToDatabase(final SortProperty[] sortProperties)
    throws DelphiException {
        // Follows CIM_ServiceAvailableToDatabase from the ServiceProvided end, and each bean at
        // the other end is cast to CommonDatabase.
        final DataBean[] databeans =
            super.getInstancesBy("CIM_ServiceAvailableToDatabase", "ServiceProvided", sortProperties, true, null);
        final CommonDatabase[] instances = new CommonDatabase[databeans.length];
        for (int i = 0; i < databeans.length; i++) {
            instances[i] = (CommonDatabase)databeans[i];
        }
        return instances;
    }

    /**
     * Add an association from this DatabaseService to the given CommonDatabase. The
     * ServiceAvailableToDatabase is created in the same Delphi as this bean.
     *
     * @param endpoint The CommonDatabase to add this instance ByServiceAvailableToDatabase.
     * @return The ServiceAvailableToDatabase added.
     * @throws DelphiException if any exception occurred.
     */
    public ServiceAvailableToDatabase addInstanceByServiceAvailableToDatabase(final CommonDatabase endpoint)
    throws DelphiException {
        // The new association puts this service in the ServiceProvided role and the endpoint
        // database at the other end.
        final DataBean databean =
            super.addInstanceBy("CIM_ServiceAvailableToDatabase", "ServiceProvided", endpoint);
        return (ServiceAvailableToDatabase)databean;
    }

}
