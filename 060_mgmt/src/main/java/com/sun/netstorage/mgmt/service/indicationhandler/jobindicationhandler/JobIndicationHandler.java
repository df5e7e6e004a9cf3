/*
 * Processes CIM-XML job indications for RM jobs and their job-launched-from associations, and
 * writes the results to the management database through a Delphi connection. handleIndication
 * pulls out the embedded SourceInstance and routes on its class name. It opens a connection that
 * its finally block closes on success and failure alike. For an RM_Job instance,
 * CheckOldIndication first compares the incoming StatusUpdateTime with the stored one so stale
 * indications are dropped; the instance then goes to the base class process method, and
 * setManagementState marks the target element failed when the job failed. For a launched-from
 * instance, HandleJobLaunchedFrom reads the configured scan and job id from the reference
 * properties and links them, inserting a placeholder job with a very early status time when no job
 * row exists yet, so a later real job indication wins the time comparison.
 */
package com.sun.netstorage.mgmt.service.indicationhandler.jobindicationhandler;

import com.sun.netstorage.mgmt.component.aci.ACIUtil;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.MalformedESMOPException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Job;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobLaunchedFrom;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.service.indicationhandler.IndicationFailedException;
import com.sun.netstorage.mgmt.service.indicationhandler.IndicationHandlerException;
import com.sun.netstorage.mgmt.service.indicationhandler.genericindicationhandler.GenericIndicationHandler;
import com.sun.netstorage.mgmt.shared.jaxb.JaxbUtil;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.CIM;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCENAMEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYBINDINGType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYVALUEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTYREFERENCE;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFERENCEType;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

/**
 * Indication handler for RM job and job-launched-from indications.
 */
public class JobIndicationHandler extends GenericIndicationHandler
{
    /**
     * Key-binding name of the job reference inside an OwnedElement, and key of the job id in the
     * indication property map; bindings match it ignoring case, while the map is looked up with it
     * as written.
     */
    private static final String JOBID = "JobID";

    /**
     * Property whose value setManagementState wraps in an ESMResult to detect a failed job.
     */
    private static final String COMPLETIONSTATUS = "CompletionStatus";

    /**
     * Property carrying the job's status time as a Date; CheckOldIndication orders indications by
     * it.
     */
    private static final String STATUSUPDATETIME = "StatusUpdateTime";

    /**
     * Reference property of a launched-from instance that points at the job and carries its JobID
     * key binding.
     */
    private static final String OWNED_ELEMENT = "OwnedElement";

    /**
     * Reference property of a launched-from instance that points at the configured scan;
     * processOwningElement parses it.
     */
    private static final String OWNING_ELEMENT = "OwningElement";

    /**
     * Class names that handleIndication routes on, compared ignoring case after trimming; for any
     * other class name the connection is opened and closed with no processing in between.
     */
    private static final String RMJOBNAME = "StorEdge_RM_Job";

    private static final String RMJOBLAUNCHEDNAME = "StorEdge_RM_JobLaunchedFrom";

    /**
     * Key under which getJobInstanceValueCDataInstances returns the embedded instance of the
     * indication.
     */
    private static final String SOURCEINSTANCE = "SourceInstance";

    private static String strTrace = "com.sun.netstorage.mgmt.service."
            + "indicationhandler.jobindicationhandler.JobIndicationHandler";
    /**
     * One tracer shared by every instance of the handler, named after the class's fully qualified
     * name.
     */
    private static ESMTracer ihTracer = new ESMTracer(strTrace);

    /**
     * Initializes the indication handler by passing the ServletConfig object
     * to the base class.
     *
     * @param  config  the ServletConfig object that contains the Servlet init
     *      parameters
     *
     * @throws  ServletException  if the base class initialization fails
     */
    public void init(ServletConfig config) throws ServletException
    {
        super.init(config);
    }

    /**
     * Handles management operations generated from indications
     */
    public void handleIndication(CIM indicationBean, String indicationName,
                                 String operationName)
            throws IndicationHandlerException
    {
        ihTracer.entering(this);

        Delphi delphi = null;
        Object jobBeanObj = null;
        HashMap indPropMap = null;
        INSTANCEType indicationInstance = null;

        try
        {
            // Helper that pulls embedded instances and property values out of the JAXB CIM tree.
            JaxbUtil jaxbUtil = new JaxbUtil();

            // try to get SourceInstance
            Map indValueMap = jaxbUtil.getJobInstanceValueCDataInstances(
                    indicationBean);

            // A missing embedded instance fails the whole indication before any database work is
            // done.
            indicationInstance = (INSTANCEType) indValueMap.get(SOURCEINSTANCE);

            if (null == indicationInstance)
            {
                throw new IndicationFailedException(
                        "F_INDICATION_INST_PROP_FAILED",
                        "com.sun.netstorage.mgmt.service.result.resources." +
                        "resultStatus");
            }

            // get classname for the grain level processing
            String className = indicationInstance.getCLASSNAME().trim();

            ihTracer.fineESM(this.getClass(), className);

            String ihClassName = "";

            // The property map is built only for RM_Job instances and stays null for launched-from
            // instances, which take their data from reference properties instead. Building it
            // before the connection opens means a malformed job indication fails without touching
            // the database.
            if (className.equalsIgnoreCase(RMJOBNAME))
            {
                // find jobid and status in the indication
                indPropMap = jaxbUtil.getPropertyElements(indicationInstance);
                if (null == indPropMap)
                {
                    throw new IndicationFailedException(
                            "F_INDICATION_CIM_XML_FAILED",
                            "com.sun.netstorage.mgmt.service.result." +
                            "resources.resultStatus");
                }
            }

            // create a delphi object
            delphi = new Delphi();
            // Connect to delphi
            delphi.connectToDatabase();

            boolean bRetval = false;

            // CheckOldIndication throws rather than returning false when JobID or StatusUpdateTime
            // is missing, so such an indication ends in IndicationFailedException and never
            // reaches the warning branch below.
            if (RMJOBNAME.equalsIgnoreCase(className))
            {
                // check if the mgmt db instance is older compared to the
                // indication that is received. if so update the instance - to
                // prevent older indications from overwriting the updated job
                // status
                if (CheckOldIndication(delphi, indPropMap))
                {
                    // get the corresponding mse bean from the indication
                    super.process(delphi, indicationInstance);

                    // Now check if the job has failed. If it has, then set
                    // the managed element state accordingly.
                    setManagementState(delphi, indPropMap);
                }
                else
                {
                    // print a warning message in the log
                    ihTracer.warningESM(this.getClass(),
                                        "DB Update ignored. as newer " +
                                        "indication exists!");
                }
            }
            else if (RMJOBLAUNCHEDNAME.equalsIgnoreCase(className))
            {
                // The launched-from handler runs its own transaction; its boolean result only says
                // whether the job row already existed.
                HandleJobLaunchedFrom(delphi, indicationInstance);
            }
        }
        catch (DelphiException dex)
        {
            // Database and ESM failures are logged with their stack trace and rethrown wrapped in
            // IndicationFailedException with the original result.
            ihTracer.severeESM(this.getClass(), dex.getMessage(), dex);

            throw new IndicationFailedException(dex.getResult());
        }
        catch (ESMException ex)
        {
            ihTracer.severeESM(this.getClass(), ex.getMessage(), ex);

            throw new IndicationFailedException(ex.getResult());
        }
        finally
        {
            // disconnect delphi
            try
            {
                // The isConnected check covers a failure inside connectToDatabase itself. A
                // disconnect error is only logged, so it cannot replace an exception already on
                // its way out.
                if ((delphi != null) && delphi.isConnected())
                {
                    delphi.disconnectFromDatabase();
                }
            }
            catch (DelphiException d)
            {
                ihTracer.severeESM(this.getClass(), d.getMessage(), d);
            }
        }

        // Reached only when no exception escaped; operationName is used only in this log line.
        ihTracer.infoESM(this.getClass(),
                         "Finished Job Indication: " + operationName);
        ihTracer.exiting(this);
    }

    /**
     * Builds an RM_ConfiguredScan from the instance name inside an OwningElement reference.
     * Returns null only when the reference or its instance name is absent. Otherwise it returns
     * the scan even if none of the Name, Target or Scanner keys were present, so callers may get a
     * partly filled bean. Key names are trimmed and compared ignoring case. Unknown keys are
     * skipped, and a repeated key overwrites the earlier value.
     */
    private RM_ConfiguredScan processOwningElement(Delphi delphi,
            PROPERTYREFERENCE propRef) throws DelphiException
    {
        // get value of owningelement
        VALUEREFERENCEType vrt = propRef.getVALUEREFERENCE();

        if (null == vrt)
        {
            return null;
        }

        INSTANCENAMEType inameType = vrt.getINSTANCENAME();

        if (null == inameType)
        {
            return null;
        }

        // create the empty configuredscan
        RM_ConfiguredScan confScan = new RM_ConfiguredScan(delphi);
        // get configuredscan name, mse, scanner
        List bindList = inameType.getKEYBINDING();
        Iterator bindIt = bindList.iterator();

        while (bindIt.hasNext())
        {
            Object binding = bindIt.next();

            // Binding lists may hold other JAXB element types; only KEYBINDINGType entries are
            // read.
            if (!(binding instanceof KEYBINDINGType))
            {
                continue;
            }

            KEYBINDINGType key = (KEYBINDINGType) binding;
            String keyName = key.getNAME().trim();

            // A Name binding without a KEYVALUE is skipped and leaves the scan name unset.
            if (keyName.equalsIgnoreCase("Name"))
            {
                // its the name of the scan
                KEYVALUEType valType = key.getKEYVALUE();

                if (null == valType)
                {
                    continue;
                }

                confScan.setName(valType.getValue().trim());

                if (ihTracer.isFine())
                {
                    ihTracer.fineESM(this,
                                     "JobIndicationHandler::ConfiguredScan = " +
                                     confScan.getName());
                }
            }
            else if (keyName.equalsIgnoreCase("Target"))
            {
                // Target is itself a reference. Its instance name becomes a bean of whatever class
                // it names, filled from its Name and CreationClassName keys through generic
                // setProperty calls.
                VALUEREFERENCEType targetValue = key.getVALUEREFERENCE();

                if (targetValue == null)
                {
                    continue;
                }

                INSTANCENAMEType msei = targetValue.getINSTANCENAME();

                if (null == msei)
                {
                    continue;
                }

                // create an obj corresponding to the instancename type
                // using BaseDataBean.
                DataBean mseBean = BaseDataBean.createDataBean(
                        msei.getCLASSNAME().trim(), delphi);

                List mseBindList = msei.getKEYBINDING();
                Iterator mseBindIt = mseBindList.iterator();

                while (mseBindIt.hasNext())
                {
                    Object mseBinding = mseBindIt.next();

                    if (!(mseBinding instanceof KEYBINDINGType))
                    {
                        continue;
                    }

                    KEYBINDINGType mseKey = (KEYBINDINGType) mseBinding;
                    String mseKeyName = mseKey.getNAME().trim();

                    // Name and CreationClassName are tested by two separate ifs, but a binding has
                    // one name, so at most one of them applies per binding.
                    if (mseKeyName.equalsIgnoreCase("Name"))
                    {
                        KEYVALUEType mseName = mseKey.getKEYVALUE();

                        if (null != mseName)
                        {
                            mseBean.setProperty(mseKeyName,
                                                mseName.getValue().trim());

                            if (ihTracer.isFine())
                            {
                                ihTracer.fineESM(this,
                                                 "JobIndicationHandler::Configu" +
                                                 "red Scan MSE Name = " +
                                                 mseName.getValue().trim());
                            }
                        }
                    }

                    if (mseKeyName.equalsIgnoreCase("CreationClassName"))
                    {
                        KEYVALUEType mseCCN = mseKey.getKEYVALUE();

                        if (null != mseCCN)
                        {
                            mseBean.setProperty(mseKeyName,
                                                mseCCN.getValue().trim());

                            if (ihTracer.isFine())
                            {
                                ihTracer.fineESM(this,
                                                 "JobIndicationHandler::Configu" +
                                                 "redScan MSE CCN = " +
                                                 mseCCN.getValue().trim());
                            }
                        }
                    }
                }

                // A target whose class does not yield a ManagedSystemElement bean is dropped, and
                // the scan keeps no target.
                if (mseBean instanceof ManagedSystemElement)
                {
                    confScan.setTarget((ManagedSystemElement) mseBean);
                }
            }
            else if (keyName.equalsIgnoreCase("Scanner"))
            {
                // Scanner
                VALUEREFERENCEType scannerValue = key.getVALUEREFERENCE();

                if (scannerValue == null)
                {
                    continue;
                }

                // The Scanner reference is read the same way as Target. Here, though, the created
                // bean is cast to RM_Scanner and filled from its Name, CreationClassName and
                // Version keys through typed setters.
                INSTANCENAMEType scanneri = scannerValue.getINSTANCENAME();

                if (null == scanneri)
                {
                    continue;
                }

                // create the scanner
                RM_Scanner scanner = (RM_Scanner) BaseDataBean.createDataBean(
                        scanneri.getCLASSNAME().trim(), delphi);
                List scannerBindList = scanneri.getKEYBINDING();
                Iterator scannerBindIt = scannerBindList.iterator();

                while (scannerBindIt.hasNext())
                {
                    Object scannerBinding = scannerBindIt.next();

                    if (!(scannerBinding instanceof KEYBINDINGType))
                    {
                        continue;
                    }

                    KEYBINDINGType scannerKey = (KEYBINDINGType) scannerBinding;
                    String scannerKeyName = scannerKey.getNAME().trim();

                    if (scannerKeyName.equalsIgnoreCase("Name"))
                    {
                        KEYVALUEType scannerName = scannerKey.getKEYVALUE();

                        if (null != scannerName)
                        {
                            scanner.setName(scannerName.getValue().trim());

                            if (ihTracer.isFine())
                            {
                                ihTracer.fineESM(this,
                                                 "JobIndicationHandler::Configu" +
                                                 "redScan MSE ScannerName = " +
                                                 scanner.getName());
                            }
                        }
                    }

                    if (scannerKeyName.equalsIgnoreCase("CreationClassName"))
                    {
                        KEYVALUEType scannerCCN = scannerKey.getKEYVALUE();

                        if (null != scannerCCN)
                        {
                            scanner.setCreationClassName(
                                    scannerCCN.getValue().trim());

                            if (ihTracer.isFine())
                            {
                                ihTracer.fineESM(this,
                                                 "JobIndicationHandler::Configu" +
                                                 "redScan MSE Scanner CCN" +
                                                 " = " +
                                                 scanner.getCreationClassName());
                            }
                        }
                    }

                    if (scannerKeyName.equalsIgnoreCase("Version"))
                    {
                        KEYVALUEType version = scannerKey.getKEYVALUE();

                        if (null != version)
                        {
                            scanner.setVersion(version.getValue().trim());

                            if (ihTracer.isFine())
                            {
                                ihTracer.fineESM(this,
                                                 "JobIndicationHandler::Configu" +
                                                 "redScan MSE Scanner Version" +
                                                 " = " +
                                                 scanner.getVersion());
                            }
                        }
                    }
                }

                // The scanner is attached even when none of its keys matched, so it may carry only
                // its class.
                confScan.setScanner(scanner);
            }
        }

        return confScan;
    }

    /**
     * Returns a two-slot array. Index 0 holds the JobID string from the OwnedElement reference,
     * and index 1 holds the RM_ConfiguredScan from the OwningElement reference; each slot stays
     * null when its part is not found. Only PROPERTYREFERENCE entries are examined, and a repeated
     * reference overwrites the earlier result. For example, an OwnedElement binding JobID=" 42 "
     * yields beans[0] = "42" after trimming.
     */
    public Object[] getJobIDAndJobLaunchedFromBean(Delphi delphi,
            INSTANCEType inst) throws ESMException
    {
        String jobId = "";
        String configuredScanName = "";
        String configuredScanCCN = "";
        Iterator mseBindIt = null;
        Object[] beans = new Object[2];
        beans[1] = null;
        beans[0] = null;

        List propList = inst.getPROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE();
        Iterator propIt = propList.iterator();

        while (propIt.hasNext())
        {
            Object prop = propIt.next();

            if (!(prop instanceof PROPERTYREFERENCE))
            {
                continue;
            }

            PROPERTYREFERENCE propRef = (PROPERTYREFERENCE) prop;
            String propName = propRef.getNAME().trim();

            if (OWNING_ELEMENT.equalsIgnoreCase(propName))
            {
                // process configuredscan
                RM_ConfiguredScan landConfigured = processOwningElement(
                        delphi, propRef);

                if (landConfigured != null)
                {
                    // A null result from processOwningElement leaves any scan found by an earlier
                    // OwningElement in place.
                    beans[1] = landConfigured;
                }
            }
            else if (OWNED_ELEMENT.equalsIgnoreCase(propName))
            {
                // now get the rm_job jobid
                VALUEREFERENCEType vrt = propRef.getVALUEREFERENCE();

                if (null == vrt)
                {
                    continue;
                }

                // this is the job bean
                INSTANCENAMEType rm_jobBean = vrt.getINSTANCENAME();

                if (null == rm_jobBean)
                {
                    continue;
                }

                List rm_jobBindList = rm_jobBean.getKEYBINDING();
                Iterator rm_jobBindIt = rm_jobBindList.iterator();

                while (rm_jobBindIt.hasNext())
                {
                    Object rm_jobBinding = rm_jobBindIt.next();

                    if (!(rm_jobBinding instanceof KEYBINDINGType))
                    {
                        continue;
                    }

                    KEYBINDINGType rm_jobKey = (KEYBINDINGType) rm_jobBinding;
                    String rm_jobKeyName = rm_jobKey.getNAME().trim();

                    // JobID is the only key read from the job reference; any other key in it is
                    // ignored.
                    if (JOBID.equalsIgnoreCase(rm_jobKeyName))
                    {
                        // its the jobid
                        KEYVALUEType rm_jobId = rm_jobKey.getKEYVALUE();

                        // A JobID binding without a value leaves slot 0 as it was, null unless an
                        // earlier binding filled it.
                        if (null != rm_jobId)
                        {
                            jobId = rm_jobId.getValue().trim();
                            beans[0] = new String(jobId);

                            if (ihTracer.isFine())
                            {
                                ihTracer.fineESM(this,
                                                 "JobIndicationHandler::Configu" +
                                                 "redScan Job = " + jobId);
                            }
                        }
                    }
                }
            }
        }

        return beans;
    }

    /**
     * Decides whether an RM_Job indication is newer than the stored job. Returns true when no job
     * with this JobID is stored, or when the stored StatusUpdateTime is strictly earlier than the
     * incoming one. For example, stored 10:00 with incoming 10:05 gives true; incoming 10:00 or
     * 09:55 gives false, and handleIndication skips the update. A missing or empty JobID, or a
     * missing time, throws IndicationFailedException instead of returning.
     */
    private boolean CheckOldIndication(Delphi delphi, Map indPropMap)
            throws IndicationHandlerException
    {
        ihTracer.entering(this);

        boolean bRetVal = false;
        // Get the status in the CIM-XML
        java.util.Date statusUpdateTime = (Date) getPropertyValue(
                STATUSUPDATETIME, indPropMap);
        // The casts require the map to hold a Date for StatusUpdateTime and a String for JobID;
        // any other type raises ClassCastException.
        String jobId = (String) getPropertyValue(JOBID, indPropMap);

        if ((null != statusUpdateTime) && (null != jobId) &&
                (jobId.length() > 0))
        {
            StringBuffer strMsg = new StringBuffer().append("JobID=").append(
                    jobId).append("  statusUpdateTime=").append(
                    statusUpdateTime.toString());

            try
            {
                // A job bean holding only the JobID serves as the lookup key; getInstance returns
                // the stored job or null.
                RM_Job newJob = new RM_Job(delphi);
                newJob.setJobID(jobId);

                // Read the existing record in the Database
                RM_Job entry = (RM_Job) newJob.getInstance();

                if (null != entry)
                {
                    // Get the existing Status Update Time ;
                    java.util.Date existingStatusTime = entry.getStatusUpdateTime();

                    // before() is strict, so a repeat of an indication with the same time counts
                    // as stale and is ignored.
                    if (existingStatusTime.before(statusUpdateTime))
                    {
                        // we have a newer record coming in
                        bRetVal = true;
                    }
                }
                else
                {
                    if (ihTracer.isFine())
                    {
                        String strTxt = "Record not found in RM_Jobtable for Jobid=" +
                                jobId;
                        ihTracer.fineESM(this.getClass(), strTxt);
                    }

                    // we need to update the entry as its a new record
                    bRetVal = true;
                }
            }
            catch (DelphiException delphie)
            {
                ihTracer.severeESM(this, delphie.getMessage(), delphie);

                // Lookup failures are rethrown as IndicationFailedException carrying the database
                // result.
                throw new IndicationFailedException(
                        delphie.getResult());
            }
        }
        else
        {
            String tszErrorMsg = "Null Value Received in Indication";
            ihTracer.severeESM(this, tszErrorMsg);

            throw new IndicationFailedException(
                    "F_INDICATION_CIM_XML_FAILED",
                    "com.sun.netstorage.mgmt.service.result.resources." +
                    "resultStatus");
        }

        ihTracer.exiting(this);

        return bRetVal;
    }

    /**
     * Records the link between a configured scan and a job, taken from a launched-from indication.
     * The JobID and the scan must both be present; otherwise IndicationFailedException is thrown
     * before any transaction starts. The job lookup, the optional placeholder insert and the
     * association update then share one transaction, committed at the end. Returns true when the
     * job was already stored and false when a placeholder was inserted.
     */
    private boolean HandleJobLaunchedFrom(Delphi delphi,
                                          INSTANCEType indicationBean)
            throws IndicationHandlerException
    {
        ihTracer.entering(this);

        boolean isFound = false;

        try
        {
            Object[] jobLaunched = getJobIDAndJobLaunchedFromBean(delphi,
                    indicationBean);

            String jobID = (String) jobLaunched[0];

            if ((null == jobID) || (jobID.length() <= 0))
            {
                String err = "JobIndicationHandler::JobID is null";
                ihTracer.severeESM(this, err);

                throw new IndicationFailedException(
                        "F_INDICATION_CIM_XML_FAILED",
                        "com.sun.netstorage.mgmt.service.result.resources." +
                        "resultStatus");
            }

            // The cast matches what getJobIDAndJobLaunchedFromBean puts in slot 1: an
            // RM_ConfiguredScan or null.
            RM_ConfiguredScan confScan = (RM_ConfiguredScan) jobLaunched[1];

            if (confScan == null)
            {
                String err = "JobIndicationHandler::Configured Scan not found in " +
                             "indication";
                ihTracer.severeESM(this, err);

                throw new IndicationFailedException(
                        "F_INDICATION_CIM_XML_FAILED",
                        "com.sun.netstorage.mgmt.service.result.resources." +
                        "resultStatus");
            }

            // find the job launched from instance.
            RM_JobLaunchedFrom jobLaunchedFrom = new RM_JobLaunchedFrom(delphi);

            // set the right scan
            jobLaunchedFrom.setOwningElement(confScan);

            // setup the job
            RM_Job job = new RM_Job(delphi);
            job.setJobID(jobID);

            // First check if this is not an already existing one. We want to
            // be okay if an existing one is reported!
            // This would happen if job indication is handled before the
            // jobLaunchedfrom indication
            delphi.beginTransaction();

            // The lookup runs after beginTransaction, so the existence check and the writes that
            // depend on it belong to the same transaction.
            RM_Job dbEntry = (RM_Job) job.getInstance();

            if (null != dbEntry)
            {
                // found the job, so link it
                isFound = true;
                // The association points at the bean read back from the database rather than at
                // the key-only one.
                jobLaunchedFrom.setOwnedElement(dbEntry);
            }
            else
            {
                // add this as a placeholder job. If a real one comes up
                // its automatically updated as its not dependent on the LJ
                // indication coming first

                // set the status time so its old enough for the real one to
                // overwrite it
                Calendar cal = Calendar.getInstance();
                // Month 0 is January, so the placeholder time is noon on 1 January 1970 in the
                // default time zone. Any real status time comes after it, so CheckOldIndication
                // lets the later RM_Job indication overwrite this row. Calendar.set leaves the
                // millisecond field at its current value.
                cal.set(1970, 0, 1, 12, 0, 0);
                job.setStatusUpdateTime(cal.getTime());

                if (ihTracer.isFine())
                {
                    ihTracer.fineESM(this.getClass(),
                                     "Adding a new job from JobLaunchedFrom" +
                                     "Indication");
                }

                // now add it to db
                job.putInstance();

                // and link it
                jobLaunchedFrom.setOwnedElement(job);
            }

            // and save it
            jobLaunchedFrom.updateInstance();
            // and commit all
            delphi.commitTransaction();
        }
        catch (DelphiException dex)
        {
            // This path logs only the message, without the exception trace, before wrapping the
            // result.
            ihTracer.severeESM(this, dex.getMessage());

            throw new IndicationFailedException(dex.getResult());
        }
        catch (ESMException ex)
        {
            ihTracer.severeESM(this, ex.getMessage(), ex);

            throw new IndicationFailedException(ex.getResult());
        }

        return isFound;
    }

    /**
     * Looks up a property value by map key and returns null when the map is empty or has no such
     * key. Found values are logged at fine level. The map must not be null: setManagementState
     * checks for that, and handleIndication calls CheckOldIndication only after building a
     * non-null map.
     */
    private Object getPropertyValue(String propertyname, Map indPropMap)
    {
        ihTracer.entering(this);

        Object propertyvalue = null;

        if (!indPropMap.isEmpty())
        {
            propertyvalue = indPropMap.get(propertyname);

            if (null != propertyvalue)
            {
                StringBuffer strMsg = new StringBuffer().append(
                        propertyname).append(
                        "=").append(propertyvalue.toString());
                ihTracer.fineESM(this.getClass(), strMsg.toString());
            }
        }

        return propertyvalue;
    }

    /**
     * Set the management State of the Element. This method obtains a DataBean
     * representing the element for which the job was started from the Database,
     * then sets the management state of the Element to a failed state
     * if the job reported a failure.
     */
    private void setManagementState(Delphi delphi, Map indPropMap)
            throws DelphiException, ESMException
    {
        // Each missing piece returns quietly: connection, map, status, job id, asset id, parseable
        // object path or stored bean. A job indication is therefore never failed here just for
        // lack of data.
        if ((delphi == null) || (indPropMap == null))
        {
            return;
        }

        // Get the status in the CIM-XML
        String jobStatus = (String) getPropertyValue(COMPLETIONSTATUS,
                indPropMap);

        if (jobStatus == null)
        {
            return;
        }

        // Check, if the status has reported a failure. If it has not,
        // return.
        ESMResult result = new ESMResult(jobStatus);

        // The completion status string is wrapped in an ESMResult and compared with the shared
        // job-failed result. Any other status, success included, leaves the element untouched.
        if (!result.equals(SharedResult.JOB_FAILED))
        {
            return;
        }

        // The status is a failure. Find the Element for which this job
        // was intended.

        // The property we want is the job id
        String jobid = (String) getPropertyValue(JOBID, indPropMap);

        // The job id is uppercased before the asset lookup, so the lookup uses the same form
        // whatever case the indication used.
        if (jobid == null)
        {
            return;
        }

        // Look up the asset id of the element for this job
        String elemId = ACIUtil.getAssetIDForJob(jobid.toUpperCase(), delphi);

        // The asset id is an object path string that parseESMOP turns into a key-only bean; a
        // malformed path is handled like a missing one.
        if (elemId == null)
        {
            return;
        }

        // Now get the DataBean corresponding to this ElementID.
        Object obj = null;
        DataBean dbean;

        try
        {
            dbean = BaseDataBean.parseESMOP(elemId, delphi);
        }
        catch (MalformedESMOPException e)
        {
            return;
        }

        if (dbean == null)
        {
            return;
        }

        // getInstance reads the stored element, so the update starts from its stored values and
        // not from the key-only bean.
        DataBean mseBean = dbean.getInstance();

        if (null != mseBean)
        {
            // set the management state
            delphi.beginTransaction();

            // Set its management state to failed
            mseBean.setProperty("ManagementState", new Short((short) 3));

            // if ScanNowInProgress is set to true, set it to false also
            Boolean scanStageFlag = (Boolean) mseBean.getProperty(
                    "ScanNowInProgress");

            // ScanNowInProgress is cleared only when present and true; absent or false values stay
            // as they are. Both property changes go out in the single updateInstance below, inside
            // the transaction begun above.
            if (scanStageFlag != null)
            {
                if (scanStageFlag.booleanValue() == true)
                {
                    mseBean.setProperty("ScanNowInProgress", new Boolean(
                            false));
                }
            }

            mseBean.updateInstance();
            delphi.commitTransaction();
        }
    }

    /**
     * Returns a String that describes the servlet.
     *
     * @return  String the servlet description.
     */
    public String getServletInfo()
    {
        return "JobIndicationHandler";
    }
}
