package com.sun.netstorage.mgmt.service.notification;

import com.sun.netstorage.mgmt.facility.registry.RMIRegistryFacility;
import com.sun.netstorage.mgmt.service.notification.util.Level0Service;
import com.sun.netstorage.mgmt.service.util.ServiceRmiExporter;

import java.beans.Beans;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Implementation of NotificationService
 */
public class NotificationServiceImpl
extends Level0Service
implements NotificationService {

    // Fields

    /**
     * Maintain a hashtable of all available ContractSpecifications
     * <Key: Long (ContractSpecification id) ,
     *  Value: Reference to ContractSpecification Object
     */
    private static final Hashtable contractSpecifications;

    /**
     * A hashtable of completed Initialized NotifierManagers
     */
    private Hashtable notifierManagers;

    /**
     * A hashtable of NotifierSpecification class names corresponding to a given NotifierType (keys)
     */
    private static final Hashtable notifierConfiguration;

    /**
     * A Reference to a valid SelectorManager entity
     */
    private SelectorManager selectorManager;

    /**
     * The Selector Manager type
     */
    private String selectorType;

    /**
     * The Selector Manager class name
     */
    private String selectorManagerClassName;

    /**
     * NotifierService persistence manager
     */
    private PersistenceManager persistenceManager;

    /**
     * Contract Prefix
     */
    private final String contractPrefix = "Contract_";

    /**
     * Name under which the service is bound in the RMI registry
     */
    private static final String EXPORT_NAME = "notification";

    /**
     * Persistence Root
     */
    private String persistenceRoot;

    // Constructors & init

    /**
     * Constructor
     *
     * @param props Initialization properties
     *
     * @exception IOException Initialization error
     */
    public NotificationServiceImpl(final Properties props)
    throws IOException {
        super(props);
        // Reachable by the notification command line under its export name
        final RMIRegistryFacility registry = RMIRegistryFacility.Singleton.get();
        if (registry != null) {
            registry.rebind(EXPORT_NAME, ServiceRmiExporter.exportObject(this, new Properties()));
        }
    }

    /**
     * @overrides Level0Service.isFirstTimeActivation
     */
    protected boolean isFirstTimeActivation(final String persistentCacheRoot) {

        if (persistentCacheRoot == null) {
            throw new IllegalArgumentException("persistenceRoot == null");
        }

        // Cached for init(), which builds the PersistenceManager from this field; the root passed
        // to restore() is used directly there instead.
        persistenceRoot = persistentCacheRoot;

        final File dir = new File(persistenceRoot);

        // Check if root persistence folder exists
        if (!dir.exists()) {
            return true;
        }

        final File notifierState = new File(persistenceRoot + "/" + "notifiersState");

        if (dir.canRead()) {
            final File[] contractFileList = dir.listFiles(new ContractFilenameFilter());
            // Listing a readable directory still gives an array, so length 0 means no contract
            // files. First activation needs both no contract files and no "notifiersState" file;
            // either one present sends the service down the restore path.
            if (contractFileList.length <= 0 && !notifierState.exists()) {
                return true;
            } else {
                return false;
            }
        } else {
            // A root that exists but cannot be read fails hard instead of being treated as a fresh
            // install, so stored contracts are never silently overwritten.
            throw new IllegalArgumentException("Persistence Root is not readable:" + persistenceRoot);
        }
    }

    /**
     * Initialize the service the first time
     *
     * @param props Controller properties.
     *
     * @exception IOException Error
     */
    protected void init(final Properties props)
    throws IOException {

        logMessage(Trace.out,
                   "NotifiicationServiceImpl:init() - " +
                   "Initializing ...");

        // Set configuration
        try {
            setPluginConfiguration(props);
        } catch (IOException e) {

            logMessage(Trace.err,
                       "NotificationServiceImpl:init() - " +
                       "Failed to Initialize Service Configuration");

            throw e;
        } catch (Exception e) {

            logException(Trace.err,
                         "NotificationServiceImpl:init() - " +
                         "Failed to Initialize Service Configuration",
                         e);
            // Configuration errors other than IOException are rethrown as IOException, so init
            // fails instead of leaving the service without a PersistenceManager.
            throw new IOException(e.toString());
        }

        // Init persisitence manager
        try {
            persistenceManager = new PersistenceManager(persistenceRoot, notifierConfiguration);
        } catch (IOException e) {

            logMessage(Trace.err,
                       "NotificationServiceImpl:init() - " +
                       "Unable to instantiate PersistenceManager. Bad Persistence Root : " +
                       persistenceRoot);
            throw e;
        }



        // Init NotifiersStates
        final Properties notifiersState = new Properties();

        // Detect Notifiers State and initialize states
        for (final Enumeration en = notifierConfiguration.keys();
             en.hasMoreElements(); ) {

            final String nType = (String) en.nextElement();

            // Init State property
            if (props.getProperty(nType + ".isPaused") == null) {

                notifiersState.setProperty(nType + ".isPaused", "false");

            } else {
                notifiersState.setProperty(nType + ".isPaused", props.getProperty(nType + ".isPaused"));
            }

            // Keys are read from props before the notifier manager is created, and are stripped of
            // their "type." prefix by getNotifierProps.
            final Properties nProps = getNotifierProps(props, nType);

            // Init Notifier Manager
            try {
                getNotifierManager(nType);
            } catch (ClassNotFoundException e) {

                logException(Trace.err,
                             "NotificationServiceImpl:init() - " +
                             "Failed to instantiate NotifierManager. Type :" +
                             nType,
                             e);
                // A type whose manager class cannot load is skipped entirely: its properties, its
                // persisted state and its pause are all left out.
                continue;
            }

            // Init Notifiers
            try {
                setNotifierProperties(nType, nProps);
            } catch (ContractSpecificationException e) {

                logException(Trace.err,
                             "NotificationServiceImpl:init() - " +
                             "Failed to set Notifier Properties for :" +
                             nType,
                             e);
                continue;
            }

            // Persist state
            saveNotifiersState(notifiersState);

            // Finally pause Notifier
            if (props.getProperty(nType + ".isPaused") != null &&
                props.getProperty(nType + ".isPaused").equals("true")) {

                try {
                    // Pausing comes after the state is saved, and pauseContractByNotifierType
                    // reads that saved state back, so the save must come first. The restore() text
                    // in the log message is carried over as written.
                    pauseContractByNotifierType(nType);
                } catch (ContractSpecificationException e) {

                    logException(Trace.err,
                                 "NotificationServiceImpl:restore() - " +
                                 "Failed to pause Contracts of Notifier Type :" +
                                 nType,
                                 e);
                }
            }
        }

        // Extract initial contracts and add
        for (Enumeration e = props.propertyNames();
             e.hasMoreElements();) {

            final String pName = (String) e.nextElement();

            // Extract name
            if (pName.startsWith(contractPrefix)) {

                Long cId = null;

                try {
                    // The text after "Contract_" must parse as a Long. "Contract_" alone gives an
                    // empty string, which throws NumberFormatException and is skipped. The parsed
                    // id is only used in log messages; the id stored on the contract comes from
                    // the parsed value.
                    cId = new Long(pName.substring(contractPrefix.length()));
                } catch (IndexOutOfBoundsException ioe) {

                    logException(Trace.err,
                                 "NotificationServiceImpl:init() - " +
                                 "Failed to initialize Contract",
                                 ioe);

                    continue;
                } catch (NumberFormatException nfe) {

                    logException(Trace.err,
                                 "NotificationServiceImpl:init() - " +
                                 "Failed to inialize Contract",
                                 nfe);

                    continue;
                }

                // Extract value
                final String pVal = props.getProperty(pName);

                if (pVal == null) {

                    logMessage(Trace.out,
                               "NotificationServiceImpl:init( ) - " +
                               "Property " + pName + " has null value.");

                    continue;
                }

                // Parse property
                ContractSpecification cs = null;

                try {
                    cs = parsePropValue(pVal);

                } catch (ContractSpecificationException px) {

                    logException(Trace.err,
                                 "NotificationServiceImpl:init() - " +
                                 "Error parsing initial contract",
                                 px);
                    continue;
                }

                // Add contract
                try {
                    // Initial contracts are persisted (persist=true), so the next start finds
                    // contract files and takes the restore path instead of init.
                    addContract(cs, true);
                } catch (ContractSpecificationException cx) {

                    logException(Trace.err,
                                 "NotificationServiceImpl:init() - Error Initializing Contract; id = " + cId,
                                 cx);
                }

            }
        }

    }

    /**
     * Save current state of the NotifierManagers (paused or active)
     *
     * @param nProps - NotifierManager state
     * @exception IOException save failed
     */
    private final void saveNotifiersState(final Properties nProps)
    throws IOException  {

        if (nProps == null) {
            return;
        }
        persistenceManager.saveNotifierProps("notifiersState", nProps);
    }

    /**
     * Restore NotifierManager States
     *
     * @exception IOException Restore failed
     *
     * @return NotifierManager States
     */
    private final Properties restoreNotifiersState()
    throws IOException {
        return (persistenceManager.restoreNotifierProps("notifiersState"));
    }

    /**
     * Parse state property
     *
     * @param pVal Property value
     *
     * @return ContractSpecification
     *
     * @exception ContractSpecificationException Contract Spec parsing error
     */
    private final ContractSpecification parsePropValue (final String pVal)
    throws ContractSpecificationException {

        final Properties prop = new Properties();

        // The value is a comma-separated list of key=value pairs, for example "x=1,y=2". Commas
        // inside a value are not escaped, so such a value splits into extra tokens.
        final StringTokenizer propTokens = new StringTokenizer(pVal, ",");

        while (propTokens.hasMoreTokens()) {

            final String nString = propTokens.nextToken();

            final StringTokenizer nStringTokens = new StringTokenizer(nString, "=");
            final int cCount = nStringTokens.countTokens();

            if (cCount == 3) {
                final String knS = nStringTokens.nextToken().trim();
                // Three tokens means the value itself holds one '='. The key is taken as the first
                // token, and the value is everything after the first '=' in the raw string, so
                // "a=b=c" gives key "a" and value "b=c". More than one '=' in a value gives four
                // or more tokens and fails with code 200.
                final String ksS = nString.substring(nString.indexOf('=') + 1).trim(); // sub string after the first '=' char
                prop.setProperty(knS, ksS);
            }
            else if (cCount == 2) {
                final String kn = nStringTokens.nextToken().trim();
                final String ks = nStringTokens.nextToken().trim();
                prop.setProperty(kn, ks);
            }
            else {
                // A token with no '=' (one token) or with three or more '=' lands here and rejects
                // the whole property.
                throw new ContractSpecificationException(200);
            }

        }

        return (persistenceManager.buildSpec(prop));
    }

    /**
     * Restore service state previous to shutdown
     *
     * @param persistentCacheRoot     Persistent Cache root directory
     * @param props                   Service properties
     *
     * @exception IOException         Restore failed.
     */
    protected void restore(final String persistentCacheRoot, final Properties props)
    throws IOException {

        logMessage(Trace.out,
                   "NotificationServiceImpl:restore() - " +
                   "Restoring ...");

        // Set configuration
        try {
            setPluginConfiguration(props);
        } catch (IOException e) {

            logMessage(Trace.err,
                       "NotificationServiceImpl:restore() - " +
                       "Failed to restore Service Configuration");
            throw e;
        } catch (Exception e) {

            logException(Trace.err,
                         "NotificationServiceImpl:restore() - " +
                         "Failed to restore Service Configuration",
                         e);
            // As in init(), a non-IO configuration failure is rethrown as IOException.
            throw new IOException(e.toString());
        }

        // Init persistence manager
        try {
            persistenceManager = new PersistenceManager(persistentCacheRoot, notifierConfiguration);
        } catch (IOException e) {

            logMessage(Trace.err,
                       "NotificationServiceImpl:restore() - " +
                       "Unable to instantiate PersistenceManager. Bad Persistence Root : " +
                       persistentCacheRoot);
            throw e;
        }

        // Restore Notifiers
        for (final Enumeration en = notifierConfiguration.keys();
             en.hasMoreElements(); ) {

            final String nType = (String) en.nextElement();

            // The restored props are handed straight to setNotifierProperties, which rejects null
            // with IllegalArgumentException. That exception is not caught here.
            final Properties nProps = persistenceManager.restoreNotifierProps(nType);

            // Init Notifier
            try {
                // Unlike init, a failed manager load does not skip the type. setNotifierProperties
                // below then throws 202, which is logged.
                getNotifierManager(nType);
            } catch (ClassNotFoundException e) {

                logException(Trace.err,
                             "NotificationServiceImpl:restore() - " +
                             "Failed to instantiate NotifierManager Type :" +
                             nType,
                             e);
            }

            // Init Notifier Params
            try {
                setNotifierProperties(nType, nProps);
            } catch (ContractSpecificationException e) {

                logException(Trace.err,
                             "NotificationServiceImpl:restore() - " +
                             "Failed to set Notifier Properties :" +
                             nType,
                             e);
            }

        }


        // Restore Notifiers States
        // Detect Notifiers State and initialize states
        final Properties nStates = restoreNotifiersState();
        for (Enumeration en = nStates.propertyNames();
             en.hasMoreElements(); ) {

            final String nType = (String) en.nextElement();
            // Each state key must look like "<type>.<state>". A key with no '.' gives idx -1, and
            // substring(0, -1) throws StringIndexOutOfBoundsException, which ends restore().
            final int idx = nType.indexOf(".");
            final String notifier = nType.substring(0, idx);
            final String state = nType.substring(idx + 1);

            if (!state.equals("isPaused")) {

                logMessage(Trace.err,
                           "NotificationServiceImpl:restore() - " +
                           "Detected unknown state for Notifier Type " +
                           notifier);

                continue;

            } else {

                // Only the exact strings "true" and "false" are acted on. Any other value is
                // logged and ignored, leaving the manager in its default state.
                if (nStates.getProperty(nType).equals("true")) {

                    try {
                        pauseContractByNotifierType(notifier);
                    } catch (ContractSpecificationException e) {

                        logException(Trace.err,
                                     "NotificationServiceImpl:restore() - " +
                                     "Failed to pause Contracts of Notifier Type :" +
                                     notifier,
                                     e);
                    }

                } else if (nStates.getProperty(nType).equals("false")) {

                    try {
                        resumeContractByNotifierType(notifier);
                    } catch (ContractSpecificationException e) {

                        logException(Trace.err,
                                     "NotificationServiceImpl:restore() - " +
                                     "Failed to pause Contracts of Notifier Type :" +
                                     notifier,
                                     e);
                    }

                } else {

                    logMessage(Trace.err,
                               "NotificationServiceImpl:restore() - " +
                               "Detected unknown value of paused state for Notifier Type " +
                               notifier);
                }
            }
        }


        // Restore Contracts
        boolean failed = false;
        final ContractSpecification[] specs = persistenceManager.restoreAllContracts();

        final int size = specs.length;

        // With no stored contracts, restore returns early without the failed check. That is
        // harmless here because nothing has been flagged yet.
        if (size == 0) {
            return;
        }

        // Catalog all successfully restored contracts
        for (int i = 0; i < specs.length; i++) {

            if (specs[i] == null) {

                failed = true;

                logMessage(Trace.out,
                           "NotificationServiceImpl:restore() - " +
                           "Error restoring Contract; index=" +
                           i);

                continue;

            } else {

                // Initialize Contract
                try {
                    // Passing persist=false avoids rewriting files that were just read.
                    // addContract also catalogs the spec on success, so the put below repeats it.
                    addContract(specs[i], false);
                } catch (ContractSpecificationException e) {

                    logException(Trace.err,
                                 "NotificationServiceImpl:restore() -" +
                                 "Error initializing Contract; id = " +
                                 specs[i].getID(),
                                 e);
                }

                // Catalog
                try {
                    // The spec is catalogged even when addContract failed, so getContracts can
                    // list contracts that have no live notifier or selector.
                    contractSpecifications.put(new Long(specs[i].getID()), specs[i]);
                } catch (NullPointerException npe) {

                    failed = true;
                    logException(Trace.err,
                                 "NotificationServiceImpl:restore() - " +
                                 "Error cataloging Contract; ID=" +
                                 specs[i].getID(),
                                 npe);
                }
            }
        }

        if (failed) {
            // Raised only after every spec has been tried, so one bad file does not stop the
            // others from being restored.
            throw new IOException("Failed to restore one or more Contracts");
        }
    }

    /**
     * Load plugin/service configuration.
     * Load Selector Manager specification and Notifiers specifications.
     *
     * @param props Notification Service Configuration
     *
     * @exception IllegalArgumentException  Bad Service Configuration
     * @exception ClassNotFoundException    Modules not found
     * @exception IOException               Configuration load failed
     * @exception ContractSpecificationException Bad notifier specification
     */
    private void setPluginConfiguration(final Properties props)
    throws IllegalArgumentException,
           ClassNotFoundException,
           IOException,
           ContractSpecificationException {

        final String sManagerSpec =
            props.getProperty("notificationService.selectorManagerType", "undefined");

        // Check service properties
        if (sManagerSpec.equals("undefined")) {
            throw new IllegalArgumentException("notificationService.selectorManagerType is undefined");
        }

        // Obtain Module Name ( with path )
        final int idx = sManagerSpec.indexOf(":");
        // Without a ':' the class name is built by convention. For example, type "abc" maps to
        // package "...service.notification.abc" and class "ABCSelectorManager"; the whole type is
        // uppercased.
        if (idx == -1) {

            selectorType = sManagerSpec;
            selectorManagerClassName =
                "com.sun.netstorage.mgmt.service.notification." +
                selectorType +
                "." +
                selectorType.toUpperCase() +
                "SelectorManager";
        } else {

            // With "type:class" the class is taken as given, after the first ':'.
            selectorManagerClassName = sManagerSpec.substring(idx + 1);
            selectorType = sManagerSpec.substring(0, idx);
        }

        logMessage(Trace.out,
                   "NotificationServiceImpl:setPluginConfiguration() - " +
                   "Selector Type  = " + selectorType + ":" + selectorManagerClassName);


        // Detect Notifiers

        final String nSpecTypes =
            props.getProperty("notificationService.notifierSpecificationTypes", "undefined");


        // Check notifier properties
        if (nSpecTypes.equals("undefined")) {
            throw new IllegalArgumentException("notificationService.notifierSpecificationTypes is undefined");
        }

        // Init Notifier Configuration
        int nCount = 0;
        for (final StringTokenizer nt = new StringTokenizer(nSpecTypes, ",");
             nt.hasMoreTokens(); nCount++) {

            final String nType = nt.nextToken();
            final int nidx = nType.indexOf(":");

            if (nidx == -1) {

                // Assume default specification
                final String nClassName = nType.substring(0, 1).toUpperCase() +
                                          nType.substring(1);

                // notifierConfiguration is static, so entries pile up across instances and
                // reconfigurations and are never cleared here.
                notifierConfiguration.put(
                    nType,
                    "com.sun.netstorage.mgmt.service.notification." +
                    nType +
                    "." +
                    nClassName +
                    "NotifierSpecification");
            } else {

                notifierConfiguration.put(
                    nType.substring(0, nidx),
                    nType.substring(nidx + 1));
            }
        }

        logMessage(Trace.out,
                   "NotificationServiceImpl:setPluginConfiguration() - " +
                   "Notifier Types = " +
                   notifierConfiguration.toString());
    }

    /**
     * Get Notifier Properties from Properties with keyed entries
     *
     * @param props Properties with all Notifers properties
     * @param notifierType Notifier Type
     *
     * @return Decoupled Notifier Properties
     */
    private final Properties getNotifierProps(
        final Properties props,
        final String  notifierType) {

        final Properties nProps = new Properties();

        for (Enumeration en = props.propertyNames(); en.hasMoreElements();)  {

            final String key = (String) en.nextElement();

            if (key.startsWith(notifierType + ".")) {

                try {
                    // Only the first '.' is stripped, so "smtp.mail.host" for type "smtp" becomes
                    // "mail.host".
                    nProps.put(key.substring(key.indexOf(".") + 1), props.getProperty(key));
                } catch (Exception e) {
                    // Do nothing
                }
            }
        }

        return nProps;
    }


    // Public Services

    // NotificationService Methods

    /**
     * @overrides NotificationService.getContracts
     */
    public synchronized ContractSpecification[] getContracts() {

        logMessage(Trace.out,
                   "NotificationServiceImpl:getContracts() - " +
                   "getContracts() called");

        final int size = contractSpecifications.size();

        if (size == 0) {
            return new ContractSpecification[0];
        }

        ContractSpecification specs[] = new ContractSpecification[size];

        // Each spec is cloned so callers cannot change the catalogged objects.
        specs = (ContractSpecification[]) contractSpecifications.values().toArray(specs);

        int cSize = specs.length;
        final ContractSpecification result[] = new ContractSpecification[cSize];

        for (int i = 0; i < cSize; i++) {

            result[i] = (ContractSpecification) specs[i].clone();
        }

        logMessage(Trace.out,
                   "NotificationServiceImpl:getContracts( ) - " +
                   "Returning " + cSize + " contract specifications");

        return result;
    }

    /**
     * @overrides NotificationService.addContract
     */
    public synchronized long addContract(final ContractSpecification cSpec)
    throws ContractSpecificationException {

        if (cSpec == null) {

            throw new IllegalArgumentException("ContractSpecification is null");
        }

        // The public entry point clones the spec, so the caller's object is never changed (for
        // example by setID) and cannot be changed later behind the catalog's back.
        return (addContract((ContractSpecification) cSpec.clone(), true));

    }

    /**
     * Add contract
     *
     * @param cSpec   ContractSpecification
     * @param persist Persist contract specification
     *
     * @return Contract ID
     *
     * @exception ContractSpecificationException Bad ContractSpecification
     */
    private long addContract(final ContractSpecification cSpec, final boolean persist)
    throws ContractSpecificationException {

        logMessage(Trace.out,
                   "NotificationServiceImpl:addContract() - " +
                   "Adding Contract; ID=" +
                   cSpec.getID());

        // Check for duplicates
        final int mSize = contractSpecifications.size();

        if (mSize != 0) {

            ContractSpecification specs[] = new ContractSpecification[mSize];
            specs = (ContractSpecification[]) contractSpecifications.values().toArray(specs);

            for (int i = 0; i < specs.length; i++) {

                // Duplicates are decided by ContractSpecification.equals, not by id. A spec equal
                // to one already present is rejected with 103 even when the ids differ.
                if (specs[i].equals(cSpec)) {

                    // Report problem
                    throw (new ContractSpecificationException(103));
                }
            }
        }

        // Check and assign Contract id if required
        long cId = cSpec.getID();
        // Id 0 means "unassigned". A new id comes from the persistence manager and is written back
        // into the spec before the notifier and selector are created with it.
        if (cId == 0) {

            cId = persistenceManager.getNextID();
            logMessage(Trace.out,
                       "NotificationServiceImpl:addContract() - " +
                       "Assigning new Contract Id = " +
                       cId);

            cSpec.setID(cId);
        }

        Notifier notifier = null;
        NotifierManager nf = null;
        // Lookup Notifier manager for Notifier Specification Type specified
        try {

            // Obtain Notifier Manager
            nf = getNotifierManager(cSpec.getNotifierSpecification().
                        getNotifierSpecificationType());

            // Create Notifier
            notifier = nf.create(cSpec.getNotifierSpecification(), cSpec.getID());

        } catch (Exception e) {

            logException(Trace.err,
                         "NotificationServiceImpl:addContract() - " +
                         "Unable to create an Notifier",
                         e);

            throw (new ContractSpecificationException(202));
        }

        // Now, create NotfierSelector
        try {

            getSelectorManager().create(cSpec.getSelectorSpecification(), cSpec.getID(), notifier);

        } catch (Exception e) {

            logException(Trace.err,
                         "NotificationServiceImpl:addContract() - " +
                         "Unable to create SelectorManager",
                         e);

            // Rollback
            nf.destroy(cSpec.getID(), true);

            throw (new ContractSpecificationException(201));
        }



        // Finally catalog Contract
        contractSpecifications.put(new Long(cId), cSpec);

        // Persist
        if (persist) {
            try {
                persistenceManager.saveContract(cSpec);

            } catch (IOException e) {

                logException(Trace.err,
                             "NotificationServiceImpl:addContract() - " +
                             "Unable to save Notification Contract ID=" +
                             cSpec.getID(),
                             e);

                // No persistent support. Rollback
                // Remove Notifier and Filter
                try {
                    nf.destroy(cSpec.getID(), true);
                    getSelectorManager().destroy(cSpec.getID());
                } catch (Exception x) {

                    logException(Trace.err,
                                 "NotificationServiceImpl:addContract() - " +
                                 "Attempt to rollback changes failed =" +
                                 cSpec.getID(),
                                 x);
                }

                contractSpecifications.remove(new Long(cId));
                throw (new ContractSpecificationException(300));
            }
        }

        return cId;
    }

    /**
     * @overrides NotificationService.removeContract
     */
    public synchronized boolean removeContract(final long id, final boolean removeData)
    throws ContractSpecificationException{

        if (id == 0) {
            throw new ContractSpecificationException(100);
        }

        if (!contractSpecifications.containsKey(new Long(id))) {
            return false;
        }

        ContractSpecification cSpec = (ContractSpecification) contractSpecifications.get(new Long(id));

        // Remove persistent image
        try {
            // The persistent image is removed first. Each later failure tries to write it back, so
            // that disk and catalog stay in step.
            persistenceManager.removeContract(id);
        } catch (Exception e) {

            logException(Trace.err,
                         "NotificationServiceImpl:removeContract() - " +
                         "removal of Persistent image failed. Contract id=" +
                         id,
                         e);

            throw (new ContractSpecificationException(300));
        }


        // Remove Notifier
        NotifierManager nF;
        try {

            nF = getNotifierManager(cSpec.getNotifierSpecification().
                                getNotifierSpecificationType());

        } catch (Exception e) {

            logException(Trace.err,
                         "NotificationServiceImpl:removeContract() - " +
                         "Failed to get a NotifierManager . Contract id=" +
                         id,
                         e);


            // Rollback - Save contract
            try {
                persistenceManager.saveContract(cSpec);
            } catch (IOException i) {

                logException(Trace.err,
                             "NotificationServiceImpl:removeContract() - " +
                             "Failed to revert to old persistent image. Contract id=" +
                             id,
                             i);
            }


            throw (new ContractSpecificationException(301));
        }

        try {

            nF.destroy(cSpec.getID(), removeData);

        } catch (ContractSpecificationException cse) {

            logException(Trace.err,
                         "NotificationServiceImpl:removeContract() - " +
                         "Destruction of Notifier failed. Contract id=" +
                         id,
                         cse);


            // Rollback - Save contract
            try {
                persistenceManager.saveContract(cSpec);
            } catch (IOException i) {

                logException(Trace.err,
                             "NotificationServiceImpl:removeContract() - " +
                             "Failed to revert to old persistent image. Contract id=" +
                             id,
                             i);
            }
            // A notifier destroy failure is rethrown whether or not the write-back succeeds.
            throw cse;

        }

        // Remove NotifierSelector
        try {
            getSelectorManager().destroy(cSpec.getID());

        } catch (Exception e) {
            logException(Trace.err,
                         "NotificationServiceImpl:removeContract() - " +
                         "Destruction of Selector failed. Contract id=" +
                         id,
                         e);


            // Rollback - Save contract
            try {
                persistenceManager.saveContract(cSpec);
            } catch (IOException i) {

                logException(Trace.err,
                             "NotificationServiceImpl:removeContract() - " +
                             "Failed to revert to old persistent image. Contract id=" +
                             id,
                             i);
            }

            throw (new ContractSpecificationException(301));
        }


        // Uncatalog Contract
        contractSpecifications.remove((new Long(id)));

        return true;
    }

    /**
     * @overrides NotificationService.modifyContract
     */
    public synchronized void modifyContract(final ContractSpecification cSpec)
    throws ContractSpecificationException {

        if (cSpec == null) {

            throw new IllegalArgumentException("ContractSpecification == null");
        }

        final long cId = cSpec.getID();

        logMessage(Trace.out,
                   "NotificationServiceImpl:modifyContract() - " +
                   "Modifying Contract; ID=" +
                   cId);

        // Here negative ids are also rejected, where removeContract only checks for 0.
        if (cId <= 0) {
            throw new ContractSpecificationException(100);
        }

        if (!contractSpecifications.containsKey(new Long(cId))) {
            throw new ContractSpecificationException(102);
        }

        ContractSpecification exCSpec = (ContractSpecification) contractSpecifications.get(new Long(cId));
        // First check Notifier Type
        if (!exCSpec.getNotifierSpecification().
            getNotifierSpecificationType().
            equals(cSpec.getNotifierSpecification().getNotifierSpecificationType())
           ) {

            // The notifier type and the selector spec must not change. Only the notifier spec can
            // really be modified.
            throw (new ContractSpecificationException(203));
        }

        // Now check for compatible notifer/filter pairing
        if (!exCSpec.getSelectorSpecification().
            equals(cSpec.getSelectorSpecification())) {

            throw (new ContractSpecificationException(205));
        }

        // Check for duplicates
        final int mSize = contractSpecifications.size();

        if (mSize != 0) {

            ContractSpecification specs[] = new ContractSpecification[mSize];
            specs = (ContractSpecification[]) contractSpecifications.values().toArray(specs);

            for (int i = 0; i < specs.length; i++) {

                // The existing entry with the same id is also compared. An unchanged resubmission
                // equals itself and is rejected with 103.
                if (specs[i].equals(cSpec)) {

                    // Report problem
                    logMessage(Trace.err,
                               "Modifying Contract " + cId + " would result in a duplicate contract");

                    logMessage(Trace.err,
                               "Existing Contract Specification = " +
                               specs[i].getProperties().toString());

                    logMessage(Trace.err,
                               "New Contract Specification = " +
                               cSpec.getProperties().toString());

                    throw (new ContractSpecificationException(103));
                }
            }
        }

        // Ready to modify
        NotifierManager nf = null;

        // Lookup Notifier manager for Notifier Specification Type specified
        try {

            // Obtain Notifier Manager
            nf = getNotifierManager(cSpec.getNotifierSpecification().
                        getNotifierSpecificationType());
        } catch (Exception e) {

            throw (new ContractSpecificationException (203));
        }

        nf.modify(cId, cSpec.getNotifierSpecification());

        // Persist
        try {
            persistenceManager.saveContract(cSpec);

        } catch (IOException e) {

            logException(Trace.err,
                         "NotificationServiceImpl:modifyContract() - " +
                         "Unable to save Notification Contract ID=" +
                         cId,
                         e);
            // No persitent support. Rollback, put back old notifier spec
            try {
                // Rollback restores the old notifier spec; the catalog still holds exCSpec, so no
                // change is needed there.
                nf.modify(cId, exCSpec.getNotifierSpecification());
            } catch (Exception x) {

                logException(Trace.err,
                             "NotificationServiceImpl:modifyContract() - " +
                             "Attempt to rollback changes failed =" +
                             cId,
                             x);
            }

            throw (new ContractSpecificationException(300));
        }

        // Update catalog
        contractSpecifications.put(new Long(cId), cSpec);
    }

    /**
     * @overrides NotificationService.getNotifierTypes
     */
    public String[] getNotifierTypes() {

        // The length-1 seed array makes toArray return it untouched for one type, or a new array
        // for more. With no types, the single null slot survives, and the loop then yields
        // "null:null".
        String nTypes[] = new String[1];

        nTypes = (String[]) notifierConfiguration.keySet().toArray(nTypes);

       // This output will hold NotifierType and corresponding NotifierSpecificationType
       // in the format of <notifierType>:<notifierSpecificationType>

       for (int i = 0; i < nTypes.length; i++) {
            nTypes[i] = nTypes[i] + ":" + (String) notifierConfiguration.get(nTypes[i]);
        }

        return nTypes;
    }

    /**
     * @overrides NotificationService.getSelectorType
     */
    public String getSelectorType() {
        return selectorType;
    }

    /**
     * @overrides NotificationService.pauseContractByNotifierType
     */
    public void pauseContractByNotifierType(final String notifierType)
    throws ContractSpecificationException {

        if (notifierType == null) {
            throw new IllegalArgumentException("NotifierType = null");
        }

        final NotifierManager nm = (NotifierManager) notifierManagers.get(notifierType);

        if (nm == null) {
            throw new ContractSpecificationException(202);
        }

        // The manager is paused before the state is persisted. Each failure below undoes the pause
        // with resume().
        nm.pause();

        // Persist the state
        Properties nStates = null;
        try {

            nStates = restoreNotifiersState();

        } catch (IOException e) {

            // Resume if failed to persist
            nm.resume();
            throw (new ContractSpecificationException(300));
        }

        // A type that has no saved state is treated as not paused. Persistence only happens
        // when the flag actually changes.
        if (nStates.getProperty(notifierType + ".isPaused", "false").equals("false")) {

            nStates.setProperty(notifierType + ".isPaused", "true");

            try {

                saveNotifiersState(nStates);

            } catch (IOException e) {

                // Resume if failed to persist
                nm.resume();
                throw (new ContractSpecificationException(300));
            }
        }
    }

    /**
     * @overrides NotificationService.resumeContractByNotifierType
     */
    public void resumeContractByNotifierType(final String notifierType)
    throws ContractSpecificationException {

        if (notifierType == null) {
            throw new IllegalArgumentException("NotifierType = null");
        }

        final NotifierManager nm = (NotifierManager) notifierManagers.get(notifierType);

        if (nm == null) {
            throw new ContractSpecificationException(202);
        }

        nm.resume();


        // Persist the state
        Properties nStates = null;
        try {

            nStates = restoreNotifiersState();

        } catch (IOException e) {

            // Failed to persist the state
            nm.pause();
            throw (new ContractSpecificationException(300));
        }

        if (nStates.getProperty(notifierType + ".isPaused", "false").equals("true")) {

            nStates.setProperty(notifierType + ".isPaused", "false");

            try {

                saveNotifiersState(nStates);

            } catch (IOException e) {

                // Failed to persist the state
                nm.pause();

                throw (new ContractSpecificationException(300));
            }
        }
    }

    /**
     * @overrides NotificationService.isNotifierTypePaused
     */
    public boolean isNotifierTypePaused(final String notifierType)
    throws ContractSpecificationException {

        if (notifierType == null) {
            throw new IllegalArgumentException("NotifierType == null");
        }

        final NotifierManager nm = (NotifierManager) notifierManagers.get(notifierType);

        if (nm == null) {
            throw new ContractSpecificationException(202);
        }

        return nm.isPaused();
    }

    /**
     * @overrides NotificationService.getNotifierProperties
     */
    public Properties getNotifierProperties(final String notifierType)
    throws ContractSpecificationException {

        if (notifierType == null) {

            throw new IllegalArgumentException("NotifierType == null");
        }

        final NotifierManager nF = (NotifierManager) notifierManagers.get(notifierType);

        if (nF == null) {
            throw new ContractSpecificationException(202);
        }

        return nF.getNotifierProperties();
    }

    /**
     * @overrides NotificationService.setNotifierProperties
     */
    public void setNotifierProperties(final String notifierType, final Properties props)
    throws ContractSpecificationException {

        if (notifierType == null) {

            throw new IllegalArgumentException("notifierType == null");
        }

        if (props == null) {

            throw new IllegalArgumentException("props == null");
        }

        final NotifierManager nF = (NotifierManager) notifierManagers.get(notifierType);

        if (nF == null) {
            throw new ContractSpecificationException(202);
        }

        // The old properties are kept so they can be put back if persisting the new ones fails.
        final Properties oldProps = nF.getNotifierProperties();

        nF.setNotifierProperties(props);

        // Persist Notifier Specific Properties
        try {
            // The manager's resulting properties are persisted, not the input, so whatever
            // setNotifierProperties makes of the input is what gets saved.
            persistenceManager.saveNotifierProps(notifierType, nF.getNotifierProperties());

        } catch (IOException e) {

            logException(Trace.err,
                         "NotificationServiceImpl:setNotifierProperties() - " +
                         "Error persisting Notifier Type Props. Type=" +
                         notifierType +
                         ", Properties=" +
                         props,
                         e);
            nF.setNotifierProperties(oldProps);

            throw (new ContractSpecificationException(300));
        }
    }

    /**
     * @overrides NotificationService.testNotifier
     */
    public void testNotifier(final NotifierSpecification notifierSpec)
    throws ContractSpecificationException {

        if (notifierSpec == null) {

            throw new IllegalArgumentException("notifierSpec == null");
        }

        // Use a default ID
        final long id = 99999;
        final String nType = notifierSpec.getNotifierSpecificationType();
        NotifierManager nf = null;

        try {
            nf = getNotifierManager(nType);

        } catch (Exception e) {

            logException(Trace.err,
                         "NotificationServiceImpl:restore() - " +
                         "Failed to instantiate NotifierManager Type :" +
                         nType,
                         e);
            throw
                (new ContractSpecificationException(202));
        }

        // Create a test Notifier
        final Notifier testNotifier = nf.create(notifierSpec, id);

        // Send a null event
        testNotifier.notify(null);
    }

    // Private Services

    /**
     * Get reference to NotifierManager
     *
     * @param nType NotifierType
     *
     * @return Reference to an initialized Notifier Manager of the given type
     *
     * @exception ClassNotFoundException Notifier module not found
     * @exception IOException Notifier loading failed.
     */
    private NotifierManager getNotifierManager(final String nType)
    throws ClassNotFoundException, IOException {

        // Created lazily because the field has no initializer and the first use can come from init
        // or restore.
        if (notifierManagers == null) {
            notifierManagers = new Hashtable();
        }
        // Seach for NotifierManager in notifierManagers of type param nType
        NotifierManager n = (NotifierManager) notifierManagers.get(nType);

        if (n != null) {

            // found
            return n;

        } else {

            // If not found, load class if on classpath
            final String notifierSpecClass =
                (String) notifierConfiguration.get(nType);

            final NotifierSpecification notifierSpec =
                (NotifierSpecification) Beans.instantiate(
                    Thread.currentThread().getContextClassLoader(),
                    notifierSpecClass);

            // The manager class name is the spec's notifier type with "Manager" appended, so
            // getNotifierType must return a fully qualified class-name prefix.
            String notifierManagerClass =
                notifierSpec.getNotifierType() +
                "Manager";

            // Instantiate the NotifierManager class
            n = (NotifierManager) Beans.instantiate(
                Thread.currentThread().getContextClassLoader(),
                notifierManagerClass);

            // Enter properly initialized NotifierManager into
            // notifierManagers for future lookup
            notifierManagers.put(nType, n);

            // Return properly initialized NotifierManager
            return n;
        }

    }

    /**
     * Get Selector Manager
     *
     * @return a handle to a valid Selector Manager
     *
     * @exception ClassNotFoundException Notifier module not found
     * @exception IOException Notifier loading failed.
     */
    private SelectorManager getSelectorManager()
    throws ClassNotFoundException, IOException {

        // Built once on first use from the class name set in setPluginConfiguration, so later
        // configuration changes do not replace it.
        if (selectorManager == null) {

            selectorManager =
                (SelectorManager) Beans.instantiate(
                    Thread.currentThread().getContextClassLoader(),
                    selectorManagerClassName);
        }

        return selectorManager;
    }

    /**
     * Destroy NotificationServiceImpl
     *
     */
    public synchronized void destroy() {
        // Clean up the persistence manager
        persistenceManager.cleanup();
    }

    /**
     * Static Initializer
     */
    static {

        // Instantiate Contract Catalog
        contractSpecifications = new Hashtable();

        // Instantiate Notifier Configuration;
        notifierConfiguration = new Hashtable();

    } // static
}
