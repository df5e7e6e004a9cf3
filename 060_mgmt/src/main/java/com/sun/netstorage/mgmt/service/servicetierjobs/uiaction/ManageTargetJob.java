/*
 * Registers storage assets for management and attaches default scan behavior to them inside one
 * database transaction. The constructor collects asset object paths from the job arguments.
 * execute may first create a new asset from a display name. It then walks the first asset's class
 * hierarchy and hands each default behavior configuration to processAssets, which assigns every
 * asset and fills scanner parameters through createParametersForConfiguration. When an agent
 * connection is required and not yet known, processARPS finds one by access path, host name,
 * element name or IP endpoint, or registers a new one. getArgumentValue picks per-asset argument
 * values through the shared argsIndex field, so per-asset lookups depend on the processAssets loop
 * having set that index.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.component.aci.ACIConfigurable;
import com.sun.netstorage.mgmt.component.aci.ACIConfigure;
import com.sun.netstorage.mgmt.component.aci.ACIRegister;
import com.sun.netstorage.mgmt.component.aci.ACISynchronize;
import com.sun.netstorage.mgmt.component.aci.ACIUtil;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.NoProviderException;
import com.sun.netstorage.mgmt.data.databean.cim.IPProtocolEndpoint;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.cim.SystemConfiguration;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ARPS;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentConnection;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Classes;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequestConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_PropertyQualifiers;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Task;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIAssetList;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.service.jobservice.ServiceJob;
import com.sun.netstorage.mgmt.service.jobservice.client.JobServiceFactory;
import com.sun.netstorage.mgmt.service.result.ESMInvalidObjectException;
import com.sun.netstorage.mgmt.service.result.MissingARPSException;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.result.JobSubmitSuccess;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.logging.LogUtil;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

/**
 * This job is used to register assets and assign a scanner to them.  The
 * asset(s) are taken from the arguments, or a new asset is created from the
 * display name, then the default behavior configurations for the asset type
 * are assigned to them.
 */
public class ManageTargetJob extends Esm20ServiceJob implements UIActionConstants {

    ////////////////////////////////////////////////////////////////////////////
    /// CONSTANTS

    public static final String MANUAL_REGISTRATION_FLAG =
            "**ManageTarget**ManualRegisration**";

    ////////////////////////////////////////////////////////////////////////////
    /// Static Class Variables

    /**
     * JOB_CLASS
     */
    private static String JOB_CLASS = ManageTargetJob.class.getName();

    /**
     * BASE_NAME used to generate: TASK_NAME, JOB_NAME &
     * CONFIG_ASSOCIATION_NAME
     */
    private static String BASE_NAME = "ManageTarget";

    /**
     * JOB_ID
     */
    private static String JOB_ID = "NONE";

    /**
     * CONFIG NAME
     */
    private static String CONFIG_ASSOCIATION_NAME = BASE_NAME + "Config";

    /**
     * MAX_RUN_DURATION
     */
    private static Long MAX_RUN_DURATION = new Long(100000);

    /**
     * TASK NAME
     */
    public static String TASK_NAME = "esm.cr." + BASE_NAME + "Task";

    /**
     * JOB NAME
     */
    public static String JOB_NAME = BASE_NAME + "Job";

    ////////////////////////////////////////////////////////////////////////////
    /// Instance Variables
    Vector assetObjectPaths = null;
    // needed to support arguments of type String, Vector or
    // Map.  these may point to either a multi-valued or single-valued array
    // index to support common arguments that are always a Vector or a String
    boolean useForAll = false;
    /**
     * Position of the asset being handled, set by the processAssets loop and read by
     * getArgumentValue to pick the matching element of Vector-valued arguments. It starts at 0, so
     * lookups made in execute before any loop runs read the first element.
     */
    int argsIndex;

    ////////////////////////////////////////////////////////////////////////////
    /// ManageTargetJob Class

    public ManageTargetJob(String sName, String sOwner,
            int priority, MiddleTierJobService mtjs,
            String[] sOverridableArguments, String sOptimizer, String sSourceMember,
            Map argumentsClone) throws ESMException {
        super(sName, sOwner, priority, mtjs, sOverridableArguments, sOptimizer, sSourceMember,
            argumentsClone);
        // If "assetIds" is present it must be a Vector, or the cast throws ClassCastException
        // before any other check.
        assetObjectPaths = (Vector) argumentsClone.get("assetIds");
        if (assetObjectPaths == null) {
            // Falls back to a single "esmNavAssetId" string, wrapped in a one-element Vector so
            // later code treats one or many assets the same way.
            String id = (String) argumentsClone.get("esmNavAssetId");
            if (id != null) {
                assetObjectPaths = new Vector();
                assetObjectPaths.add(id);
            } else {
                // With neither ids nor a display name the job cannot be built; with only a display
                // name assetObjectPaths stays null, and execute later creates the asset itself.
                if (argumentsClone.get("displayName") == null) {
                    throw new ESMInvalidObjectException("assetID(s) or DisplayName required");
                }
            }
        }
        // Only a case-insensitive "TRUE" enables it. An absent or other value leaves it false, so
        // each Vector argument must then hold exactly one entry per asset.
        useForAll = "TRUE".equalsIgnoreCase((String) argumentsClone.get("useForAll"));
    } // end of ManageTargetJob(String, String, int, MTJS, String[], String, String, Map)

    ////////////////////////////////////////////////////////////////////////////
    /// Override ServiceJob Methods

    /*
     * Fills in every primary key property of the bean.  The Name key gets the
     * upper-cased key (or the current date if null), the other keys get fixed
     * or date-based values.
     */
    public static void setKeys(DataBean dataBean, String key) throws ESMException {
        // The set comes from the bean's class, so every key property of that class is filled in
        // one pass, whatever its order.
        Set primaryKeys = dataBean.getClassPrimaryKeyProperties();
        Iterator primaryKeysI = primaryKeys.iterator();
        while (primaryKeysI.hasNext()) {
            String primaryKeyName = (String) primaryKeysI.next();
            // Matching is case-insensitive, so "NAME" or "name" also receives the key.
            if ("Name".equalsIgnoreCase(primaryKeyName)) {
                if (key == null) {
                    key = new Date().toString();
                } else {
                    // Upper-casing the key is why createParametersForConfiguration compares
                    // upper-cased names. For example, "TEMP~X_db1" is stored as "TEMP~X_DB1".
                    key = key.toUpperCase();
                }
                dataBean.setProperty(primaryKeyName, key);
            } else if ("CreationClassName".equalsIgnoreCase(primaryKeyName)) {
                dataBean.setProperty(primaryKeyName, dataBean.getCIMClassName());
            } else if ("SystemCreationClassName".equalsIgnoreCase(primaryKeyName)) {
                dataBean.setProperty(primaryKeyName,
                    "ESM_CapacityReporter");
            } else if ("SystemName".equalsIgnoreCase(primaryKeyName)) {
                dataBean.setProperty(primaryKeyName,
                    "ManagementServer");
            } else {
                // Any key property not named above gets the current date text as its value.
                dataBean.setProperty(primaryKeyName, new Date().toString());
            }
        } // end of loop
    } // end of setKeys(DataBean, String)


    /**
     * Seeds the framework's job table with this job's request,
     * its configuration association and its task.
     * @param d The entry point into the ESM framework.
     */
    public static void createFactoryData(Delphi d) throws Exception {
        // Order matters here: the request is written first so the configuration and task
        // associations below have a stored instance to link to.
        tracer.info("\nCreating Manage Target Job Request and associations...");

        RM_JobRequest jobRequest = new RM_JobRequest(d);
        jobRequest.setJobOwnerType(SharedResult.JOB_OWNER_USER.getStatusString());
        jobRequest.setMaxRunDuration(MAX_RUN_DURATION);
        jobRequest.setJobClass(JOB_CLASS);
        jobRequest.setTaskName(TASK_NAME);
        jobRequest.setJobName(JOB_NAME);
        jobRequest.setJobID(JOB_ID);
        // Persists the request with owner type, duration limit, class, task and job names before
        // any association refers to it.
        jobRequest.updateInstance();

        RM_JobConfig aProgram =  new RM_JobConfig(d);
        aProgram.setName("SynchNotTracked");
        // Loads the existing job configuration by its name key so the association below connects
        // to that stored instance.
        aProgram.getInstance();

        // Creates the link between that configuration and this job request, then names and stores
        // it as "ManageTargetConfig".
        RM_JobRequestConfig jobConfig =

            aProgram.addInstanceByRM_JobRequestConfig(jobRequest);
        jobConfig.setName(CONFIG_ASSOCIATION_NAME);
        jobConfig.updateInstance();

        // The task is stored under TASK_NAME, "esm.cr.ManageTargetTask", and linked to the request
        // in the last step.
        RM_Task task = new RM_Task(d);
        task.setName(TASK_NAME);
        task.updateInstance();

        jobRequest.addInstanceByRM_TaskJobRequest(task);
    } // end of createFactoryData(Delphi)


    /**
     * On RemoteException or ESMException the transaction is rolled back and the failure rethrown;
     * the database is disconnected on every exit path, including the FAILED return.
     */
    public ESMResult execute() throws ESMException {
        // Validation only logs warnings, so missing or odd arguments never stop the job at this
        // point.
        validateArguments();
        Delphi d = new Delphi();
        try {
            d.connectToDatabase();
            // manual registration: no asset ids were given, so create a new
            // asset from the asset type and display name arguments.
            if (assetObjectPaths == null || assetObjectPaths.size() == 0) {
                // These reads run before any asset loop, so with Vector arguments they use element
                // 0, or the element at the default index.
                String at = getArgumentValue("esmNavAssetType");
                String asubt = getArgumentValue("assetSubType");
                if (at == null) {
                    throw new InvalidValueException("asset type required");
                }
                RM_UIAssetList assetList = new RM_UIAssetList(d);
                // The subtype is preferred as the lookup key. For example, an array subtype
                // constant is looked up instead of the general array type when both are given.
                assetList.setUIActionConstant(asubt != null ? asubt : at);
                // An unknown type ends the job with FAILED rather than an exception; nothing has
                // been written to the database yet at this point.
                if (assetList.getInstance() == null) {
                    tracer.warningESM(this,
                        assetList.getUIActionConstant() + " is not a valid asset type." );
                    return ESMResult.FAILED;
                }
                // The new asset is a generic bean of the class recorded for that UI constant, not
                // a typed subclass.
                DataBean asset = new BaseDataBean(assetList.getClassName(),d);
                // Caller-supplied property values go in first, so the keys, ElementName,
                // HadDiscoveryAlarm and ManagementState set below are applied after them.
                Object o = arguments.get("beanProperties");
                if (o != null && o instanceof Map) {
                    asset.setProperties((Map) o);
                }
                String dn = getArgumentValue("displayName");
                // Both null and empty display names are rejected, because the name becomes part of
                // the asset's key.
                if (dn == null || dn.length() == 0) {
                    throw new InvalidValueException(
                    "non-null displayname required");
                }
                // Though these properties are std. object properties, they are unique
                // enough to be used as keys into a registry entry
                setKeys(asset, "TEMP~" + assetList.getClassName() + "_" + dn);
                // ElementName keeps the display name exactly as typed, while the Name key set just
                // above holds the upper-cased form. For example, class X with name "db1" gives
                // Name "TEMP~X_DB1" and ElementName "db1".
                asset.setProperty("ElementName", dn);
                asset.setProperty("HadDiscoveryAlarm", Boolean.TRUE);
                // The asset starts in state 0; processAssets later moves every processed asset to
                // 2.
                asset.setProperty("ManagementState", new Short((short) 0)) ;
                asset.putInstance();
                d.hookerUpper();
                if (assetObjectPaths == null) {
                    assetObjectPaths = new Vector();
                }
                // The new asset's object path becomes the only entry, so the hierarchy walk and
                // processAssets below handle just this asset.
                assetObjectPaths.add(asset.generateESMOP());
                // The flag and the rewritten "assetIds" stay in the arguments map that is passed
                // to the follow-up task submitted after the commit.
                arguments.put(MANUAL_REGISTRATION_FLAG, new Boolean(true));
                Vector v = new Vector();
                // "assetIds" is replaced with the asset's upper-cased Name value, not its object
                // path.
                v.add((String) asset.getProperty("Name"));
                arguments.put("assetIds", v);
            }

            RM_Classes c = new RM_Classes(d);
            // Only the first object path decides which behavior configurations are applied to
            // every asset in the list.
            c.setClassName(
                // determine the concrete class of the first ESMOP
                BaseDataBean.getClassNameFromESMOP(d.getConnection(),
                (String) assetObjectPaths.elementAt(0)));
            // walk up the class hierarchy, assigning the default behavior
            // configurations of every known asset type
            do {
                // A class in the chain without a class record aborts the whole job, naming only
                // the first asset in the message.
                if (c.getInstance() == null) {
                    tracer.warningESM(this,
                        c.getClassName() + " is not a supported type");
                    // TODO: un-register what was registered
                    throw new InvalidValueException("asset "  +
                        (String) assetObjectPaths.elementAt(0)
                    );
                }
                // getType gives null for classes that are not asset types. Those classes are
                // skipped but still walked past to reach their parents.
                RM_AssetType at = RM_AssetType.getType(c.getClassName());
                // The class name moves to the parent before processing. For example, class C with
                // parent P and no grandparent is handled as C, then P, and the loop stops when P's
                // parent name is null.
                c.setClassName(c.getParentClassName());
                if (at != null) {
                    RM_BehaviorConfig behaviorConfig = new RM_BehaviorConfig(d);
                    // Only default configurations for this asset type are fetched. Each one is
                    // applied to every asset, so an asset can get several assignments across
                    // matching configurations and ancestor types.
                    behaviorConfig.setIsDefault(new Boolean(true));
                    behaviorConfig.setAssetType(at.toString());
                    DataBean[] configs = behaviorConfig.getMultipleInstances();
                    for (int i = 0; i < configs.length; i++) {
                        processAssets((RM_BehaviorConfig) configs[i]);
                    }
                }
            } while (c.getClassName() != null);
            // All registrations, assignments and parameters become permanent here; the task
            // submission and synchronization below run after the commit.
            d.commitTransaction();
            String task = (String) arguments.get("taskName");
            if (task != null) {
                ESMResult r = JobServiceFactory.getJobService().submit(context, task, arguments);
                // A result other than JobSubmitSuccess is only logged, and the job still returns
                // SUCCESS.
                if (!(((Object) r) instanceof JobSubmitSuccess) ) {
                    LogUtil.warning(r);
                }
            }
            // Synchronization is skipped whenever the key holds any Boolean, including false; a
            // value of another type throws ClassCastException.
            if (null == (Boolean)arguments.get("noSynchronization")) {
                new ACISynchronize().synchronizeESMOMs();
            }
            return ESMResult.SUCCESS;
        } catch (RemoteException  re) {
            // A failed rollback is only logged, so the original RemoteException is what the caller
            // sees.
            try {
                d.rollbackTransaction();
            } catch (DelphiException de) {
                tracer.exceptionESM(this, Level.WARNING, "error unwinding transaction", de);
            }
            // The remote failure reaches the caller as an ESMException carrying the remote
            // message.
            throw new ESMException(re.getMessage());
        } catch (ESMException ee) {
            try {
                // Same unwinding as for remote failures, but the original ESMException is rethrown
                // unchanged.
                d.rollbackTransaction();
            } catch (DelphiException de) {
                tracer.exceptionESM(this, Level.WARNING, "error unwinding transaction", de);
            }
            throw ee;
        } finally {
            try {
                // Runs on every exit path, including the early FAILED return and thrown
                // exceptions.
                d.disconnectFromDatabase();
            } catch (DelphiException de) {
                tracer.exceptionESM(this, Level.WARNING, "error disconnecting from database", de);
            }
        }
    } // end of execute()

    ////////////////////////////////////////////////////////////////////////////
    /// Local Methods

    private void processAssets(RM_BehaviorConfig am) throws ESMException {
        // The loop variable is the argsIndex field, so every getArgumentValue call made here and
        // in the helpers reads this asset's entry. When the loop ends, the field equals the asset
        // count.
        for (argsIndex = 0; argsIndex < assetObjectPaths.size(); argsIndex++) {
            String assetObjectPath = (String) assetObjectPaths.elementAt(argsIndex);
            // Read on each pass because, with useForAll false, every asset can carry its own
            // report host and scan type.
            String networkName = getArgumentValue("reportGeneratorHost");
            String scannerNameFromUI = getArgumentValue("scanType");
            RM_ESMOM rgId = null;

            //if the networkName is null, there is no report generator
            if (networkName != null) {
                // With no report host argument, rgId stays null and is passed to the assignment as
                // null.
                rgId = ACIUtil.getESMOMFromId(networkName, am.getDelphi());
            }
            ManagedSystemElement asset = (ManagedSystemElement)
                BaseDataBean.parseESMOP(assetObjectPath, am.getDelphi());
            // When several configurers match the scan type, each match overwrites the default, so
            // the last match in list order wins.
            if (scannerNameFromUI != null) {
                RM_Configurer[] configs = am.listConfigurers();
                for (int i = 0; i < configs.length; i++) {
                    if (configs[i].getScannerName().equals(scannerNameFromUI)) {
                        am.setDefaultConfigurer(configs[i].generateESMOP());
                    }
                }
            }

            if (tracer.isInfo()) {
                    tracer.infoESM(this, "assigning " + asset.getElementName() +
                        " to " + am.getName()
                    );
            }

            // A null result means no scan configuration, so no parameters are created; the asset
            // is still marked and updated below.
            RM_ConfiguredScan scanConfig =
                am.assignToAssetWithArgs(asset, rgId, arguments);
            if (scanConfig != null) {
                createParametersForConfiguration(scanConfig);
            }
            // regardless, set state to be '2' - ie: Managed.
            asset.setProperty("ManagementState",
                new Short((short) 2));
            // UpdateTime is cleared together with the state change and written in the same update.
            asset.setProperty("UpdateTime", null);
            asset.updateInstance();
        }
    } // end of processAssets(RM_BehaviorConfig)

    /**
     * For each parameter class the scanner needs for this target, picks one instance, associates
     * it with the scan configuration and copies matching arguments into its properties. The
     * instance comes, in order, from the scanner, from agent connection lookup, from an existing
     * association, or from a newly created bean.
     */
    private void createParametersForConfiguration(RM_ConfiguredScan scanConfig)
        throws ESMException {
        Delphi d = scanConfig.getDelphi();
        ACIConfigurable aci = new ACIConfigurable();
        ACISynchronize acis = new ACISynchronize();
        ACIConfigure acic = new ACIConfigure();

        RM_Scanner scanner = (RM_Scanner) scanConfig.getScanner();
        ManagedSystemElement mse = (ManagedSystemElement)scanConfig.getTarget();
        scanner.generateESMOP();
        String[] requiredParamsForScanner = aci.getScannerRequiredParameters(scanner, mse);
        // Name used for parameters this method creates. For example, target "H1" and scanner "S"
        // give "MTJ_H1_S", which setKeys stores upper-cased.
        String mtjParamBase = "MTJ_"
            + mse.getName() + "_" + scanner.getName();
        // The associated parameters are read once before the loop, so parameters added during this
        // loop are not among them.
        DataBean[] dArray = acis.getAssociatedParameters(scanConfig);
        for (int i = 0; i < requiredParamsForScanner.length; i++) {
            ManagedElement foundParam = null;
            // Even if the scanner requires a parameter, ignore failure to find
            try {
                // A missing provider counts as "not found", and the steps below look for another
                // source.
                foundParam = scanner.findSuitableParameter(
                    mse, requiredParamsForScanner[i], arguments);
            } catch (NoProviderException noe) {
                // Do nothing
            }
            // if no agent connection was found, reuse an associated one or
            // look up / register an ARPS
            RM_AgentConnection arps = new RM_AgentConnection(d);
            // This special lookup runs only when the required class is exactly the agent
            // connection class and the scanner found nothing.
            if (foundParam == null &&
                arps.getCIMClassName().equals(requiredParamsForScanner[i])) {
                RM_AgentConnection argsARPS = null;
                // The first associated agent connection, if any, is passed as a fallback.
                // processARPS prefers one found through an "accessPath" argument and uses this one
                // only when that argument is absent.
                for (int j = 0; j < dArray.length; j++) {
                    if (arps.getCIMClassName().equals(dArray[j].getCIMClassName())) {
                        argsARPS = (RM_AgentConnection) dArray[j];
                        break;
                    }
                }
                foundParam = processARPS(mse, argsARPS);
            }
            // Only the first associated parameter of the required class is considered, because of
            // the break below.
            for (int j = 0; j < dArray.length; j++) {
                if (requiredParamsForScanner[i].equals(dArray[j].getCIMClassName())) {
                    if (foundParam != null) {
                        // if the associated parameter of the same class is a different
                        // one, remove it so the new one will be used
                        ManagedElement otherParam = (ManagedElement) dArray[j];
                        // Loads the stored state so the comparison and the Name check below use
                        // database values.
                        otherParam.getInstance();
                        // A different associated instance is detached so the chosen one takes its
                        // place. It is also deleted when its Name is the generated name this
                        // method gives the parameters it creates.
                        if (!foundParam.equals(otherParam)) {
                            acic.removeParameter(scanConfig, otherParam);
                            if (mtjParamBase.toUpperCase().equals(otherParam.getProperty("Name"))) {
                                otherParam.deleteLogicalEntity();
                            }
                        }
                    } else {
                        // if no parameter of the class can be found, reuse the association
                        // if it is found.
                        foundParam = (ManagedElement) dArray[j];
                    }
                    break;
                }
            } // end of for j loop

            // if there are no matching parameters on the database/scanner config, create some
            if (foundParam == null ) {
                // No parameter could be found or reused, so a fresh bean of the required class is
                // built with its keys derived from mtjParamBase.
                foundParam = (ManagedElement)
                    BaseDataBean.createDataBean(requiredParamsForScanner[i], d);

                setKeys(foundParam, mtjParamBase);
            }
            // The chosen parameter is added whichever of the four sources it came from.
            acic.addParameter(scanConfig, foundParam);
            boolean changed = false;
            // iterates throught the set of UI tags in the database to match arguments
            // to target parameter setting.
            RM_PropertyQualifiers pq = new RM_PropertyQualifiers(d);
            pq.setClassName(requiredParamsForScanner[i]);
            // Each qualifier value on this class names the argument that feeds a property. For
            // example, a property tagged "agentPort" receives the "agentPort" argument for the
            // current asset.
            pq.setQualifierName("StorEdge_RM_UITag");
            DataBean[] pqb = pq.getMultipleInstances();
            for (int j = 0; j < pqb.length; j++) {
                pq = (RM_PropertyQualifiers) pqb[j];
                String argValue = getArgumentValue(pq.getQualifierValue());
                String oldValue = (String) foundParam.getProperty(pq.getPropertyName());
                if (argValue != null) {
                    // A property is written only when the argument differs from the stored value,
                    // and changed records whether an update is needed.
                    if (oldValue == null || !oldValue.equals(argValue)) {
                        foundParam.setProperty(pq.getPropertyName(), argValue);
                        changed = true;
                    }
                } else {
                    // With neither an argument nor a stored value, only a warning is logged and
                    // the parameter is kept as it is.
                    if (oldValue == null) {
                        tracer.warningESM(this, "No value specified for the " +
                            pq.getQualifierValue() + " argument." );
                    }
                }
            }
            // The parameter is stored only when a property changed.
            if (changed) {
                foundParam.updateInstance();
            }
        } // end of for loop
    } // end of createParametersForConfiguration()


    /**
     * Sources are tried in this order: accessPath, then the associated connection, then hostName,
     * then the asset's element name, then its IP endpoints. The first agent connection found is
     * returned; otherwise a new one is registered from the first network name resolved and the
     * "agentPort" argument.
     */
    private RM_AgentConnection processARPS(
        ManagedSystemElement mse, RM_AgentConnection arps)
        throws ESMException {
        Delphi d = mse.getDelphi();
        RM_AgentConnection anotherARPS = null;
        String accessPath = getArgumentValue("accessPath");
        if (accessPath != null) {
            // The exact text is tried first, then its resolved canonical name, host name and
            // address.
            anotherARPS = findARPSConnection(accessPath, d);
            if (anotherARPS != null) {
                return anotherARPS;
            } else {
                try {
                    if (tracer.isFiner()) {
                        tracer.finerESM(this, "resolving " + accessPath);
                    }
                    anotherARPS = findARPSConnection(getNetworkNames(accessPath), d);
                    if (anotherARPS != null) {
                        return anotherARPS;
                    }
                } catch (java.net.UnknownHostException unhe1) {
                    // do nothing
                }
                // Once an access path is given, no other source is tried: failure to find it there
                // stops the job.
                throw new MissingARPSException(accessPath, "no ARPS found for " +
                    mse.getElementName() +
                    ". ACCESS_PATH = " + accessPath);
            }
        } else if (arps != null) {
            // The associated connection is used only when no access path is given.
            return arps;
        }
        String hostName = getArgumentValue("hostName");
        String defaultNetworkName = null;
        if (hostName != null) {
            try {
                String[] nameAry = getNetworkNames(hostName);
                anotherARPS = findARPSConnection(nameAry, d);
                if (anotherARPS != null) {
                    return anotherARPS;
                } else {
                    // The canonical name, element 0, is remembered for registration. Later sources
                    // set it only while it is still null, so hostName takes precedence.
                    defaultNetworkName = nameAry[0];
                    if (tracer.isFine()) {
                        tracer.fineESM(this, "got net name from UI: " + hostName);
                    }
                }
            } catch (java.net.UnknownHostException unhe) {
                // throw an exception to stop the job
                MissingARPSException mare1 =
                    new MissingARPSException(hostName, "Invalid ARPS network name: " + hostName);
                // Keeps the DNS failure as the cause so it travels with the job-stopping
                // exception.
                mare1.initCause(unhe);
                throw mare1;
            }
        }
        // Unlike hostName, an unresolvable element name is ignored and the search moves on.
        if (mse.getElementName() != null) {
            try {
                String[] nameAry = getNetworkNames(mse.getElementName());
                anotherARPS = findARPSConnection(nameAry, d);
                if (anotherARPS != null) {
                    return anotherARPS;
                } else if (defaultNetworkName == null) {
                    defaultNetworkName = nameAry[0];
                    if (tracer.isFine()) {
                        tracer.fineESM(this, "got net name from elementname: " +
                            mse.getElementName());
                    }
                }
            } catch (java.net.UnknownHostException unhe) {
                // do nothing
            }
        }

        // Endpoints are matched to the asset through its Name and CIM class name as the system
        // keys.
        IPProtocolEndpoint ep = new IPProtocolEndpoint(d);
        ep.setSystemName(mse.getName());
        ep.setSystemCreationClassName(mse.getCIMClassName());
        DataBean[] dArray = ep.getMultipleInstances();
        for (int i = 0; i < dArray.length; i++) {
            String ip =
                ((IPProtocolEndpoint) dArray[i]).getIPv4Address();
            // Endpoints without an IPv4 address are skipped; the rest are tried in the order
            // returned.
            if (ip != null) {
                try {
                    String[] nameAry = getNetworkNames(ip);
                    anotherARPS = findARPSConnection(nameAry, d);
                    if (anotherARPS != null) {
                        return anotherARPS;
                    }
                    if (defaultNetworkName == null) {
                        defaultNetworkName = nameAry[0];
                        if (tracer.isFine()) {
                            tracer.fineESM(this, "got net name from endpoint: " + ip);
                        }
                    }
                } catch (java.net.UnknownHostException unhe) {
                    // do nothing
                }
            }
        }

        // all hope lost
        if (defaultNetworkName == null) {
            throw new MissingARPSException(mse.getElementName(),
                "Unable to identify network name for " +
                mse.getElementName());
        }

        // A name alone is not enough to register an agent connection; the port argument is also
        // required.
        String portNumber = getArgumentValue("agentPort");
        // without a port there is not enough information to register an ARPS
        if (portNumber == null) {
            throw new MissingARPSException(mse.getElementName(),
                "no port specified for " + mse.getElementName() +
                ". ARPS network name: " + defaultNetworkName);
        }
        Integer port;
        try {
            // The port must parse as an integer, or it is rejected as invalid.
            port = new Integer(portNumber);
        } catch (NumberFormatException nfe) {
            // Non-numeric text such as "abc" is rejected here, before anything is registered.
            throw new ESMInvalidObjectException("invalid Port number: " +
                portNumber);
        }
        String userName = getArgumentValue("agentUserName");
        String password = getArgumentValue("agentPassword");
        // The password itself is never logged; only whether it is null.
        if (tracer.isInfo()) {
                tracer.infoESM(this, "Registering ARPS. ARPS name: " +
                    defaultNetworkName + "; URL host name: " +
                    defaultNetworkName + "; URL port: " +
                    port + "; username: " + userName + "; password: " +
                    (password == null ? "null" : "not null"));
            }
        ACIRegister aci = new ACIRegister();
        anotherARPS = aci.registerARP(defaultNetworkName);
        anotherARPS.setFullURL("https://" + defaultNetworkName +
        ":" + port);
        anotherARPS.setUsername(userName);
        anotherARPS.setPassword(password);
        try {
            anotherARPS.updateInstance();
            // The commit goes through the Delphi held by the registered bean.
            anotherARPS.getDelphi().commitTransaction();
        } catch (DelphiException de) {
            // undo the registration before passing the failure on
            anotherARPS.getDelphi().rollbackTransaction();
            // On a database failure the registration is rolled back and unregistered before the
            // exception is rethrown.
            aci.unregisterARP(defaultNetworkName);
            tracer.warningESM(this, "Unable to register ARP " +
                defaultNetworkName + ". Unregistered."
            );
            throw de;
        }
        return anotherARPS;
    } // end of processARPS(ManagedSystemElement, RM_AgentConnection)


    /**
     * Gets the network names of the asset
     * @param systemName the asset name or network name
     * @throws UnknownHostException if the name is bad
     * @return the canonical host name, host name and host address
     */
    private String[] getNetworkNames(String systemName)
        throws UnknownHostException {
        // Accepts a host name or a literal address. It throws UnknownHostException when the name
        // does not resolve, which each caller handles in its own way.
        InetAddress inetAddr = InetAddress.getByName(systemName);
        Vector v = new Vector();
        v.add(inetAddr.getCanonicalHostName());
        v.add(inetAddr.getHostName());
        v.add(inetAddr.getHostAddress());
        // Always three entries in this order, so callers use index 0 as the canonical name.
        return (String[]) v.toArray(new String[3]);
    }



    /**
     * Returns the connection for the first name that yields one, or null if none match or the
     * array is empty.
     */
    private RM_AgentConnection findARPSConnection(String[] ary, Delphi d)
        throws ESMException {
        RM_AgentConnection anotherARPS = null;
        for (int i = 0; i < ary.length; i++) {
            anotherARPS = findARPSConnection(ary[i], d);
            if (anotherARPS != null) {
                break;
            }
        }
        return anotherARPS;
    } // end of findARPSConnection(String[], Delphi)

    /**
     * Looks up an ARPS whose Name equals the given text exactly and whose CreationClassName is the
     * ARPS class.
     */
    private RM_AgentConnection findARPSConnection(String name, Delphi d)
        throws ESMException {
        RM_ARPS arps = new RM_ARPS(d);
        arps.setCreationClassName(arps.getCIMClassName());
        arps.setName(name);
        if (arps.getInstance() == null) {
            return null;
        }
        if (tracer.isInfo()) {
            tracer.infoESM(this, "Using ARPS " + name);
        }

        SystemConfiguration[] scArray =
            arps.getInstancesByConfigurationForSystem(null);
        // Only the first configuration is checked. If it is not an agent connection, null is
        // returned so the caller can try the next name or source.
        if (scArray.length > 0 && (scArray[0] instanceof RM_AgentConnection)) {
            return (RM_AgentConnection) scArray[0];
        } else {
            // this ARPS has no agent connection, so it cannot be used
            tracer.warningESM(this, "ARPS without AgentConnection: " + name);
        }
        return null;
    } // end of findARPSConnection(String, Delphi)

    /**
     * Returns an argument value.
     * @param  argumentName is the singular argument name whose value is being
     * requested. If the argument is a vector, the value at the current asset
     * index is selected.
     * @return the requested argument
     * @throws InvalidValueException if the arguments are invalid and can't be parsed
     */
    private String getArgumentValue(String argumentName)
        throws InvalidValueException {
        // A direct String argument is returned as is. A Vector is indexed by asset. An absent key
        // is looked up inside nested Map values.
        Object argument = arguments.get(argumentName);
        int index = 0;
        // With useForAll set, every asset reads element 0.
        if (useForAll == false) {
            index = argsIndex;
        }
        if (argument == null) {
            // Entries are searched in the map's iteration order, and the first nested map holding
            // the name wins.
            Iterator splargs = arguments.entrySet().iterator();
            while (splargs.hasNext()) {
                Map.Entry myme = (Map.Entry) splargs.next();
                Object vmapo = myme.getValue();
                if (vmapo instanceof Map) {
                    Map myMap = (Map) vmapo;
                    Object o = myMap.get(argumentName);
                    if (o != null) {
                        return (String)o;
                    }
                } else if (vmapo instanceof Vector && ((Vector) vmapo).size() > 0 &&
                    ((Vector) vmapo).elementAt(0) instanceof Map) {
                    Vector v = (Vector) vmapo;
                    if (useForAll == false && assetObjectPaths != null
                        && v.size() != assetObjectPaths.size()) {
                        throw new InvalidValueException(
                        "number of " + myme.getKey() +
                        "'s must match number of assets");
                    }
                    Map myMap = (Map) v.elementAt(index);
                    Object o = myMap.get(argumentName);
                    if (o != null) {
                        return (String)o;
                    }
                }
            }
            return null;
        } else if (argument instanceof String) {
            return (String)argument;
        } else if (argument instanceof Vector) {
            if (useForAll == false && ((Vector) argument).size() != assetObjectPaths.size()) {
                throw new com.sun.netstorage.mgmt.data.databean.InvalidValueException(
                "number of " + argumentName +
                "'s must match number of assets");
            }
            // Example: three assets, argsIndex 1 and a value of ["a","b","c"] give "b"; with
            // useForAll set they give "a".
            return (String) ((Vector) argument).elementAt(index);
        } else {
            // Values of any other type, such as a Boolean or a Map stored directly under the name,
            // are rejected.
            throw new InvalidValueException(argumentName + " is neither String nor Vector.");
        }
    } // end of getArgumentValue(String)


    /**
     * All checks only log warnings, and any exception they raise is caught and logged, so execute
     * always continues after validation.
     */
    private void validateArguments() {
        try {
            requiredVec("esmNavAssetId");
            // The required arguments depend on the asset type; an unlisted type only logs a
            // warning.
            requiredEnum("esmNavAssetType", new String [] {
                "esm.common.assettype.host",
                "esm.common.assettype.cluster",
                "esm.common.assettype.array",
                "esm.common.assettype.switch",
                "esm.common.assettype.dbserver"});
            String at = (String) arguments.get("esmNavAssetType");
            if ("esm.common.assettype.host".equals(at)) {
                required("accessUserName");
                required("accessPassword");
                required("priviligedUserName");
                required("priviligedPassword");
            } else if ("esm.common.assettype.cluster".equals(at)) {
                required("accessPath");
                required("proxyIpAddress");
            } else if ("esm.common.assettype.array".equals(at)) {
                requiredEnum("assetSubType",
                new String [] {
                "esm.common.assettype.array.3500",
                "esm.common.assettype.array.3900",
                "esm.common.assettype.array.6120",
                "esm.common.assettype.array.6320",
                "esm.common.assettype.array.6900",
                "esm.common.assettype.array.9900",
                "esm.common.assettype.array.T3"});
                // The array subtype picks which set of arguments is required; any other subtype
                // requires accessPath and ipAddress.
                if (arguments.get("assetSubType") != null &&
                    arguments.get("assetSubType").equals("esm.common.assettype.array.9900")) {
                    required("hiCommandSerialNumber");
                    required("hiCommandURL");
                    required("hiCommandUserName");
                    required("hiCommandPassword");
                } else if (arguments.get("assetSubType") != null &&
                arguments.get("assetSubType").equals("esm.common.assettype.array.6320")) {
                    required("arrayIP");
                    required("arrayUserName");
                    required("arrayPassword");
                } else {
                    required("accessPath");
                    required("ipAddress");
                }
            } else if ("esm.common.assettype.switch".equals(at)) {
                required("accessPath");
                required("switchIP");
                required("switchUserName");
                required("switchPassword");
            } else if ("esm.common.assettype.dbserver".equals(at)) {
                required("dbHostPort");
                required("dbAccountName");
                required("dbPassword");
            } else {
                // only warn, the asset type is not treated as fatal
                tracer.warningESM(this, " INCORRECT ASSET_TYPE=" + at);
            }
        } catch (Exception e) {
            tracer.exceptionESM(this, Level.WARNING, "ManageTargetJob: Argument Validation Error " +
            "(non-fatal): " + e, e
            );
        }
    } // end of validateArguments()

    /**
     * A missing value and a blank value (whitespace only) log different warnings. A non-String
     * value throws ClassCastException, which validateArguments catches.
     */
    private void required(String argName) throws Exception {
        if (arguments.get(argName) == null) {
        tracer.warningESM(this, "required string " + argName + " is missing");
        } else if (((String) arguments.get(argName)).trim().length() == 0) {
            tracer.warningESM(this, "required string " + argName + " is empty");
        }
    } // end of required(String)

    private void required(String argName, String key) throws Exception {
        required(argName);
        Properties p = (Properties) arguments.get(argName);
        if (p != null && p.get(key) == null) {
        tracer.warningESM(this, "required entry, " + key + ", is missing from Properties " + argName);
        }
    } // end of required(String, String)

    /**
     * Matching is exact and case-sensitive. A missing argument logs both the missing warning and
     * the not-allowed warning.
     */
    private void requiredEnum(String argName, String[] ary)
        throws Exception {
        required(argName);
        String s = (String) arguments.get(argName);
        for (int i = 0; i < ary.length; i++) {
            if (ary[i].equals(s)) {
                return;
            }
       }
        tracer.warningESM(this, " argument " + argName + " is not one " +
            "of the allowed values " + ary);
    } // end of requiredEnum(String, String[])

    private void requiredVec(String argName) throws Exception {
        if (arguments.get(argName) == null) {
                tracer.warningESM(this, "Missing Vector named " + argName);
        } else {
            Class c = (new Vector[0]).getClass();
            if (!arguments.get(argName).getClass().equals(c)) {
                tracer.warningESM(this, "Argument, named " + argName +
                    " didnt contain an Vector[]");
            }
        }
    } // end of requiredVec(String)
} // end of ManageTargetJob Class
