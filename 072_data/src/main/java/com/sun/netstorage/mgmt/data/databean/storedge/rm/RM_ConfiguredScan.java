/*
 * Represents a configured scan, identified by the three key properties Name, Scanner and Target,
 * built on the job-launcher bean. Three Long or Integer enumerations and one String enumeration
 * are validated against static text-keyed tables before storing, and the same tables turn stored
 * values into labels. Two association families are navigated through inherited lookups.
 * StorEdge_RM_ConstructedBy links the scan in the Dependent role to RM_Configurer instances.
 * StorEdge_RM_ConfiguredScanParameter links it in the Antecedent role to ManagedElement instances.
 * Each lookup result is recast element by element into a typed array. Tables are filled once when
 * the class loads.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;

import java.util.Date;
import java.util.HashMap;

public class RM_ConfiguredScan extends RM_JobLauncher
{

    protected RM_ConfiguredScan(String className, Delphi delphi)
    {
        super(className, delphi);
        // Name, Scanner and Target together form the key, so all three must be set to identify a
        // record.
        keyNames.add("Name");
        keyNames.add("Scanner");
        keyNames.add("Target");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    public RM_ConfiguredScan(Delphi delphi)
    {
        this("StorEdge_RM_ConfiguredScan", delphi);
    }

    public RM_ConfiguredScan()
    {
        this("StorEdge_RM_ConfiguredScan", null);
    }

    public Boolean getConfigObsolete()
    {
        return (Boolean)getProperty("ConfigObsolete");
    }

    public void setConfigObsolete(Boolean configObsolete)
        throws DelphiException
    {
        setProperty("ConfigObsolete", configObsolete);
    }

    public Long getDefaultReportType()
    {
        return (Long)getProperty("DefaultReportType");
    }

    public String getDefaultReportTypeValue()
    {
        // Looks up by decimal text: a stored 2L becomes "2" and yields "Raw". The property must be
        // set, because toString is called on it directly.
        return (String)DefaultReportTypeMap.get(getDefaultReportType().toString());
    }

    public void setDefaultReportType(Long defaultReportType)
        throws DelphiException
    {
        // Null clears the property. Otherwise only 0, 1 and 2 pass; 3L throws
        // InvalidValueException and nothing is stored.
        if(defaultReportType != null && !DefaultReportTypeMap.containsKey(defaultReportType.toString()))
            throw new InvalidValueException();
        else
            setProperty("DefaultReportType", defaultReportType);
    }

    public String getESMClassName()
    {
        return (String)getProperty("ESMClassName");
    }

    public void setESMClassName(String esmClassName)
        throws DelphiException
    {
        setProperty("ESMClassName", esmClassName);
    }

    public String getESMObjectPath()
    {
        return (String)getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String esmObjectPath)
        throws DelphiException
    {
        setProperty("ESMObjectPath", esmObjectPath);
    }

    public String getName()
    {
        return (String)getProperty("Name");
    }

    public void setName(String name)
        throws DelphiException
    {
        setProperty("Name", name);
    }

    public Integer[] getOperationalStatus()
    {
        return (Integer[])getProperty("OperationalStatus");
    }

    public String[] getOperationalStatusValue()
    {
        // Neither the array nor any element may be null, because length and toString are used
        // directly. An empty array gives an empty result.
        Integer operationalStatus[] = getOperationalStatus();
        String retStr[] = new String[operationalStatus.length];
        for(int ix = 0; ix < retStr.length; ix++)
            retStr[ix] = (String)OperationalStatusMap.get(operationalStatus[ix].toString());

        return retStr;
    }

    public void setOperationalStatus(Integer operationalStatus[])
        throws DelphiException
    {
        // A null array is stored as given, and null elements inside an array are also accepted.
        if(operationalStatus != null)
        {
            // The first element whose text is not a table key throws InvalidValueException before
            // anything is stored. For example, {2, 18} fails on 18.
            for(int i = 0; i < operationalStatus.length; i++)
                if(operationalStatus[i] != null && !OperationalStatusMap.containsKey(operationalStatus[i].toString()))
                    throw new InvalidValueException();

        }
        setProperty("OperationalStatus", operationalStatus);
    }

    public String[] getOtherStatusDescriptions()
    {
        return (String[])getProperty("OtherStatusDescriptions");
    }

    public void setOtherStatusDescriptions(String otherStatusDescriptions[])
        throws DelphiException
    {
        setProperty("OtherStatusDescriptions", otherStatusDescriptions);
    }

    public Long getOverride()
    {
        return (Long)getProperty("Override");
    }

    public String getOverrideValue()
    {
        // Same lookup as the report type: 0L becomes "0" and yields "NoOverride". The property
        // must be non-null.
        return (String)OverrideMap.get(getOverride().toString());
    }

    public void setOverride(Long override)
        throws DelphiException
    {
        if(override != null && !OverrideMap.containsKey(override.toString()))
            throw new InvalidValueException();
        else
            setProperty("Override", override);
    }

    public Long getReportSequenceNumber()
    {
        return (Long)getProperty("ReportSequenceNumber");
    }

    public void setReportSequenceNumber(Long reportSequenceNumber)
        throws DelphiException
    {
        setProperty("ReportSequenceNumber", reportSequenceNumber);
    }

    public String getStatus()
    {
        return (String)getProperty("Status");
    }

    public String getStatusValue()
    {
        // StatusMap maps each label to itself, so this returns the stored string when it is a
        // known label, and null otherwise.
        return (String)StatusMap.get(getStatus());
    }

    public void setStatus(String status)
        throws DelphiException
    {
        // toString on a String returns the same text, so the check is a direct key test: "OK"
        // passes, while "ok" throws InvalidValueException because keys are case-sensitive.
        if(status != null && !StatusMap.containsKey(status.toString()))
            throw new InvalidValueException();
        else
            setProperty("Status", status);
    }

    public Date getUpdateTime()
    {
        return (Date)getProperty("UpdateTime");
    }

    public void setUpdateTime(Date updateTime)
        throws DelphiException
    {
        setProperty("UpdateTime", updateTime);
    }

    public Object getScanner()
    {
        // Declared to return Object, but the cast still requires an RM_Scanner or null in the
        // property.
        return (RM_Scanner)getProperty("Scanner");
    }

    public void setScanner(RM_Scanner scanner)
    {
        // Scanner is one of the three key properties; unlike the scalar setters, this setter
        // declares no DelphiException.
        setProperty("Scanner", scanner);
    }

    public Object getTarget()
    {
        // The cast requires a ManagedSystemElement or null in the Target property.
        return (ManagedSystemElement)getProperty("Target");
    }

    public void setTarget(ManagedSystemElement target)
    {
        setProperty("Target", target);
    }

    public RM_ConstructedBy[] getRM_ConstructedBy(SortProperty[] sortBy)
        throws DelphiException
    {
        // Fetches StorEdge_RM_ConstructedBy association records in which this scan holds the
        // Dependent role, ordered by sortBy. The booleans are passed to the inherited lookup
        // unchanged.
        DataBean dbs[] = super.getAssociations("StorEdge_RM_ConstructedBy", "Dependent", sortBy, true, false);
        RM_ConstructedBy rmDbs[] = new RM_ConstructedBy[dbs.length];
        // Each element is downcast, so the lookup must return only RM_ConstructedBy beans; any
        // other type raises ClassCastException partway through the copy.
        for(int i = 0; i < dbs.length; i++)
            rmDbs[i] = (RM_ConstructedBy)dbs[i];

        return rmDbs;
    }

    public RM_Configurer[] getInstancesByRM_ConstructedBy(SortProperty[] sortBy)
        throws DelphiException
    {
        // Returns the beans on the other end of the same association, cast to RM_Configurer, in
        // the order the lookup returns them.
        DataBean dbs[] = super.getInstancesBy("StorEdge_RM_ConstructedBy", "Dependent", sortBy, true, null);
        RM_Configurer rmDbs[] = new RM_Configurer[dbs.length];
        for(int i = 0; i < dbs.length; i++)
            rmDbs[i] = (RM_Configurer)dbs[i];

        return rmDbs;
    }

    public RM_ConstructedBy addInstanceByRM_ConstructedBy(RM_Configurer rm_configurer)
        throws DelphiException
    {
        // Creates the ConstructedBy link with this scan as Dependent and the given configurer on
        // the other end; the result is cast to RM_ConstructedBy.
        DataBean db = super.addInstanceBy("StorEdge_RM_ConstructedBy", "Dependent", rm_configurer);
        return (RM_ConstructedBy)db;
    }

    public RM_ConfiguredScanParameter[] getRM_ConfiguredScanParameterAntecedent(SortProperty[] sortBy)
        throws DelphiException
    {
        // Here this scan is the Antecedent, which matches RM_ConfiguredScanParameter, whose
        // Antecedent setter takes an RM_ConfiguredScan.
        DataBean dbs[] = super.getAssociations("StorEdge_RM_ConfiguredScanParameter", "Antecedent", sortBy, true, false);
        RM_ConfiguredScanParameter rmDbs[] = new RM_ConfiguredScanParameter[dbs.length];
        for(int i = 0; i < dbs.length; i++)
            rmDbs[i] = (RM_ConfiguredScanParameter)dbs[i];

        return rmDbs;
    }

    public ManagedElement[] getInstancesByRM_ConfiguredScanParameterAntecedent(SortProperty[] sortBy)
        throws DelphiException
    {
        // Returns the Dependent ends of those parameter links as ManagedElement, in lookup order.
        DataBean dbs[] = super.getInstancesBy("StorEdge_RM_ConfiguredScanParameter", "Antecedent", sortBy, true, null);
        ManagedElement rmDbs[] = new ManagedElement[dbs.length];
        for(int i = 0; i < dbs.length; i++)
            rmDbs[i] = (ManagedElement)dbs[i];

        return rmDbs;
    }

    public RM_ConfiguredScanParameter addInstanceByRM_ConfiguredScanParameterAntecedent(ManagedElement managedelement)
        throws DelphiException
    {
        // Adds a parameter link from this scan (Antecedent) to the given element; the new
        // association bean is cast to RM_ConfiguredScanParameter.
        DataBean db = super.addInstanceBy("StorEdge_RM_ConfiguredScanParameter", "Antecedent", managedelement);
        return (RM_ConfiguredScanParameter)db;
    }

    /**
     * Every table is keyed by text, so numeric constants are matched through toString. Any new
     * code needs both a constant and a put in the static block.
     */
    protected static HashMap DefaultReportTypeMap = new HashMap();
    public static final long DEFAULTREPORTTYPE_Differences = 0L;
    public static final long DEFAULTREPORTTYPE_Full = 1L;
    public static final long DEFAULTREPORTTYPE_Raw = 2L;
    /**
     * The order of the constants is immaterial; only the keys placed in the table by the static
     * block decide which codes the setter accepts.
     */
    protected static HashMap OperationalStatusMap = new HashMap();
    public static final int OPERATIONALSTATUS_Unknown = 0;
    public static final int OPERATIONALSTATUS_Other = 1;
    public static final int OPERATIONALSTATUS_Stopped = 10;
    public static final int OPERATIONALSTATUS_InService = 11;
    public static final int OPERATIONALSTATUS_NoContact = 12;
    public static final int OPERATIONALSTATUS_LostCommunication = 13;
    public static final int OPERATIONALSTATUS_Aborted = 14;
    public static final int OPERATIONALSTATUS_Dormant = 15;
    public static final int OPERATIONALSTATUS_SupportingEntityinError = 16;
    public static final int OPERATIONALSTATUS_Completed = 17;
    public static final int OPERATIONALSTATUS_OK = 2;
    public static final int OPERATIONALSTATUS_Degraded = 3;
    public static final int OPERATIONALSTATUS_Stressed = 4;
    public static final int OPERATIONALSTATUS_PredictiveFailure = 5;
    public static final int OPERATIONALSTATUS_Error = 6;
    public static final int OPERATIONALSTATUS_Non_RecoverableError = 7;
    public static final int OPERATIONALSTATUS_Starting = 8;
    public static final int OPERATIONALSTATUS_Stopping = 9;
    protected static HashMap OverrideMap = new HashMap();
    public static final long OVERRIDE_NoOverride = 0L;
    public static final long OVERRIDE_Full = 1L;
    public static final long OVERRIDE_Raw = 2L;
    /**
     * Unlike the numeric tables, StatusMap is keyed by the label strings themselves.
     */
    protected static HashMap StatusMap = new HashMap();
    public static final String STATUS_LostComm = "Lost Comm";
    public static final String STATUS_Degraded = "Degraded";
    public static final String STATUS_Error = "Error";
    public static final String STATUS_NoContact = "No Contact";
    public static final String STATUS_NonRecover = "NonRecover";
    public static final String STATUS_OK = "OK";
    public static final String STATUS_PredFail = "Pred Fail";
    public static final String STATUS_Service = "Service";
    public static final String STATUS_Starting = "Starting";
    public static final String STATUS_Stopped = "Stopped";
    public static final String STATUS_Stopping = "Stopping";
    public static final String STATUS_Stressed = "Stressed";
    public static final String STATUS_Unknown = "Unknown";

    static 
    {
        // Runs once at class load, so every setter check and Value getter sees the complete
        // tables.
        DefaultReportTypeMap.put("0", "Differences");
        DefaultReportTypeMap.put("1", "Full");
        DefaultReportTypeMap.put("2", "Raw");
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
        OverrideMap.put("0", "NoOverride");
        OverrideMap.put("1", "Full");
        OverrideMap.put("2", "Raw");
        StatusMap.put("Degraded", "Degraded");
        StatusMap.put("Error", "Error");
        StatusMap.put("Lost Comm", "Lost Comm");
        StatusMap.put("No Contact", "No Contact");
        StatusMap.put("NonRecover", "NonRecover");
        StatusMap.put("OK", "OK");
        StatusMap.put("Pred Fail", "Pred Fail");
        StatusMap.put("Service", "Service");
        StatusMap.put("Starting", "Starting");
        StatusMap.put("Stopped", "Stopped");
        StatusMap.put("Stopping", "Stopping");
        StatusMap.put("Stressed", "Stressed");
        StatusMap.put("Unknown", "Unknown");
    }
}
