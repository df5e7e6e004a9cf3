package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.ProviderCIMOMHandle;

/**
 *  This class supports the registration of indications by keeping, for each
 *  supported class, a HashMap of event type to the registered indication handlers,
 *  and delivers indications to the CIMOM.
 */
public class IndicationHelper implements Constants {

    /**
     * Handle used to deliver events; fetched once when the singleton is built, so it reflects
     * whatever the provider returns at class-load time.
     */
    private ProviderCIMOMHandle pch = null;

    private static String CLASSNAME = "IndicationHelper";

    /**
     * Built eagerly during class initialisation, after the static fields above it, so every caller
     * shares one registration table.
     */
    private static IndicationHelper singleton = new IndicationHelper();

    /**
     * Classes that may be authorized for indications; must stay in step with the keys of
     * supportedEvents.
     */
    private static ArrayList classEventsList = new ArrayList();

    /**
     * Never read or written by the methods shown.
     */
    private static HashMap classEventTypeMap = new HashMap();

    /**
     * Maps each supported class name to the list of indication types it may be subscribed for;
     * also the source of canonical class names in findName.
     */
    private static HashMap supportedEvents = new HashMap();

    /**
     * Class name to a map of event type to Vector of handlers; a class is present only while at
     * least one handler is registered for it.
     */
    private HashMap registeredClasses = new HashMap();

    /**
     * Class name to a map of ArrayObject to the Vector of instances cached for that array when the
     * class was first activated or last updated.
     */
    private HashMap classInsts = new HashMap();

    /**
     * Some common indication types
     */
    private static ArrayList instCreationOnly = new ArrayList(1);

    private static ArrayList instCreateDelete = new ArrayList(2);

    private static ArrayList instCreateDeleteModify =
        new ArrayList(3);

    private static ArrayList instModifyOnly = new ArrayList(1);

    private static ArrayList instDeleteOnly = new ArrayList(1);

    static {
        instCreationOnly.add("CIM_InstCreation");

        instCreateDelete.add("CIM_InstCreation");
        instCreateDelete.add("CIM_InstDeletion");

        instCreateDeleteModify.add("CIM_InstCreation");
        instCreateDeleteModify.add("CIM_InstDeletion");
        instCreateDeleteModify.add("CIM_InstModification");

        instDeleteOnly.add("CIM_InstDeletion");

        instModifyOnly.add("CIM_InstModification");

    }

    static {
        // ProtocolController
        classEventsList.add("SunStorEdge_DSPProtocolControllerForUnit");
        // The same list objects are shared between classes, so changing one class's list changes
        // every class that uses it.
        supportedEvents.put("SunStorEdge_DSPProtocolControllerForUnit",
                            instCreateDelete);

        // Storage Domain
        classEventsList.add("SunStorEdge_DSPStorageDomain");
        supportedEvents.put("SunStorEdge_DSPStorageDomain", instCreateDeleteModify );

        // Storage Volume
        classEventsList.add("SunStorEdge_DSPStorageVolume");
        supportedEvents.put("SunStorEdge_DSPStorageVolume", instCreateDeleteModify);

        // Storage Pool
        classEventsList.add("SunStorEdge_DSPStoragePool");
        supportedEvents.put("SunStorEdge_DSPStoragePool", instCreateDeleteModify);

        // StorageSynchronized
        classEventsList.add("SunStorEdge_DSPStorageSynchronized");
        supportedEvents.put("SunStorEdge_DSPStorageSynchronized", instCreateDeleteModify);

        // RemoteStorageSynchronized
        classEventsList.add("SunStorEdge_DSPRemoteStorageSynchronized");
        supportedEvents.put("SunStorEdge_DSPRemoteStorageSynchronized", instCreateDeleteModify);

        // SynchronizedComponent
        classEventsList.add("SunStorEdge_DSPSynchronizedComponent");
        supportedEvents.put("SunStorEdge_DSPSynchronizedComponent", instCreateDeleteModify);

        // ReplicationSet
        classEventsList.add("SunStorEdge_DSPReplicationSet");
        supportedEvents.put("SunStorEdge_DSPReplicationSet", instCreateDeleteModify);

        // Jobs
        classEventsList.add("SunStorEdge_DspConcreteJob");
        // Job classes only ever report modifications, so creation and deletion filters are refused
        // in authorizeFilter.
        supportedEvents.put("SunStorEdge_DspConcreteJob", instModifyOnly);
        classEventsList.add("SunStorEdge_DSPStorageConfigurationJob");
        supportedEvents.put("SunStorEdge_DSPStorageConfigurationJob", instModifyOnly);
        classEventsList.add("SunStorEdge_DSPStorageOperationalJob");
        supportedEvents.put("SunStorEdge_DSPStorageOperationalJob", instModifyOnly);

    }


    /**
     * Uses the Singleton pattern
     * Default Constructor
     */
    private IndicationHelper() {
        // Runs during static initialisation, so the provider must be able to return its CIMOM
        // handle before this class is first touched.
        pch = (ProviderCIMOMHandle) SunStorEdge_DSPProvider.getCIMOMHandle();
    }

    public static IndicationHelper getInstance() {
        return (singleton);
    }

    /**
     * Creates an indication of the specified type for the object specified
     * by the path
     *
     * @param   type     the type of indication  i.e. CIM_InstCreation
     * @param   devPath  path to the object
     */
    public void createIndication(String type, CIMObjectPath devPath) {

        final String METHOD = "createIndication";

        CIMInstance newInst = null;

        try {

            Trace.error(this, METHOD, ": An indication has been requested for " +
                        devPath + " and with type " + type);

            // Fetches the current instance first so the indication carries full property values,
            // not just the path; a lookup failure is logged and no indication is sent.
            newInst = RequestBroker.getInstance().getInstance(devPath, false,
                                                              true,
                                                              false, null);

            createIndication(type, newInst);
        } catch (CIMException ce) {
            Trace.error(this, METHOD,
                        ": Exception occurred while attempting to retrieve instance from object path\n" +
                        devPath);
        }
    }

    /**
     * Creates an indication of the specified type carrying the current and
     * the previous instance
     *
     * @param   type    the type of indication  i.e. CIM_InstModification
     * @param   cinst1  the current instance
     * @param   cinst2  the previous instance
     */
    public void createIndication(String type, CIMInstance cinst1, CIMInstance cinst2) {

        final String METHOD = "createIndication";

        CIMInstance indication = null;
        CIMProperty cp = null;

        indication = new CIMInstance();
        Vector v = new Vector();

        // set the class name to the indication type requested
        indication.setClassName(type);

        cp = new CIMProperty("SourceInstance", new CIMValue(cinst1));
        v.addElement(cp);
        cp = new CIMProperty("PreviousInstance", new CIMValue(cinst2));
        v.addElement(cp);

        indication.setProperties(v);

        // A missing or empty namespace on the current instance is filled in on both instances
        // before delivery; the previous instance's own namespace is not checked.
        if ((cinst1.getObjectPath().getNameSpace() == null) ||
            ("".equals(cinst1.getObjectPath().getNameSpace()))) {
            // Mutates the caller's object paths, so callers see the default namespace afterwards.
            cinst1.getObjectPath().setNameSpace("\\root\\se6x20\\");
            cinst2.getObjectPath().setNameSpace("\\root\\se6x20\\");
        }

        // Delivered to the namespace of the current instance, which after the check above is never
        // null or empty.
        pch.deliverEvent(cinst1.getObjectPath().getNameSpace(), indication);
    }

    /**
     * Creates an indication of the specified type for the given instance
     *
     * @param   type     the type of indication  i.e. CIM_InstCreation
     * @param   changed  the instance the indication is about
     */
    public void createIndication(String type, CIMInstance changed) {

        final String METHOD = "createIndication";

        CIMInstance indication = null;
        CIMProperty cp = null;

        indication = new CIMInstance();
        Vector v = new Vector();

        // set the class name to the indication type requested
        indication.setClassName(type);

        cp = new CIMProperty("SourceInstance", new CIMValue(changed));

        v.addElement(cp);
        indication.setProperties(v);

        // Same default namespace as the two-instance form, applied only when the path has none.
        if ((changed.getObjectPath().getNameSpace() == null) ||
            ("".equals(changed.getObjectPath().getNameSpace()))) {
            changed.getObjectPath().setNameSpace("\\root\\se6x20\\");
        }

        Trace.error(this, METHOD, ": An indication has been requested for " +
                    changed.getObjectPath() + " and with type " + type);
        Trace.error(this, METHOD, "" + indication.getObjectPath());
        pch.deliverEvent(changed.getObjectPath().getNameSpace(), indication);
    }


    /**
     * activateFilter
     * classPath & eventType are parallel lists
     *
     * @param filter  CIM_IndicationFilter
     *
     * @param handler  CIM_IndicationHandler
     *
     * @param subscription  CIM_IndicationSubscription
     *
     * @param subFilters  sub filters per class path
     *
     * @param classPath  CIM class paths
     *
     * @param eventType  indication type per class path
     *
     * @throws CIMException
     */
    public void activateFilter(CIMInstance filter,
                               CIMInstance handler,
                               CIMInstance subscription,
                               String[] subFilters,
                               CIMObjectPath[] classPath, String[] eventType)
        throws CIMException {
        final String METHOD = "activateFilter";

        Trace.methodBegin(this, METHOD);
        // classPath and eventType are walked by the same index, so eventType must be at least as
        // long as classPath.
        for (int i = 0; i < classPath.length; i++) {
            String requestedClass = findName(classPath[i].getObjectName());

            // Unsupported classes are skipped with a warning rather than failing the whole
            // activation.
            if (requestedClass == null) {
                Trace.warn(this, METHOD,
                           " An unsupported class was attempted to be activated for indications: " +
                           classPath[i].getObjectName());
                continue;
            }

            HashMap activities = (HashMap) registeredClasses.get(requestedClass);
            Vector handlers = null;

            // The first activation of a class snapshots the cached instances of every array, so
            // later changes can be compared against this baseline.
            if (activities == null) {
                activities = new HashMap();
                handlers = new Vector();

                HashMap classArrayMap = new HashMap();

                ArrayList arrayInv =
                    ArrayInventory.getInstance().getArrayInventory();

                Iterator inventory = arrayInv.iterator();

                // Remember the instances currently cached for each array
                while (inventory.hasNext()) {
                    ArrayObject invItem = (ArrayObject) inventory.next();
                    Vector instVec = new Vector();

                    CIMInstance[] currentInsts =
                        RequestBroker.getInstance().searchCache(invItem,
                                                                requestedClass);

                    // A null search result still records an empty Vector for that array.
                    for (int j = 0; (currentInsts != null) &&
                         (j < currentInsts.length); j++) {
                        instVec.add(currentInsts[j]);
                    }

                    classArrayMap.put(invItem, instVec);
                }

                classInsts.put(requestedClass, classArrayMap);
            } else {
                handlers = (Vector) activities.get(eventType[i]);

                if (handlers == null) {
                    handlers = new Vector();
                }
            }

            // Adding the same handler twice leaves two entries; deActivateFilter removes only one
            // per call.
            handlers.add(handler);
            activities.put(eventType[i], handlers);
            registeredClasses.put(requestedClass, activities);
        }
    }

    /**
     * authorizeFilter
     * classPath & eventType are parallel lists
     *
     * @param filter  CIM_IndicationFilter
     *
     * @param handler  CIM_IndicationHandler
     *
     * @param subscription  CIM_IndicationSubscription
     *
     * @param subFilters  sub filters per class path
     *
     * @param classPath  CIM class paths
     *
     * @param eventType  indication type per class path
     *
     * @throws CIMException CIM_ERR_INVALID_PARAMETER if the class or the
     * indication type is not supported.
     */
    public void authorizeFilter(CIMInstance filter,
                                CIMInstance handler,
                                CIMInstance subscription,
                                String[] subFilters,
                                CIMObjectPath[] classPath, String[] eventType)
        throws CIMException {
        final String METHOD = "authorizeFilter";

        Trace.methodBegin(this, METHOD);

        for (int i = 0; i < classPath.length; i++) {
            // Lookup is case-insensitive; the canonical spelling from supportedEvents is used from
            // here on.
            String requestedClass = findName(classPath[i].getObjectName());

            // If we don't support the class
            if ((requestedClass == null) ||
                (!classEventsList.contains(requestedClass))) {
                Trace.error(this, METHOD, " An invalid filter was requested to be authorized.  " +
                            classPath[i].getObjectName() +
                            " is not supported in being registered for.");
                // Any unsupported class or event type aborts the whole authorization with
                // CIM_ERR_INVALID_PARAMETER.
                throw new CIMException("CIM_ERR_INVALID_PARAMETER",
                                       classPath[i].getObjectName());
            } else {
                // We support the class so validate if the specific event is valid
                // Get the supported event types for the class
                ArrayList activities =
                    (ArrayList) supportedEvents.get(requestedClass);

                // subFilters is indexed in parallel too and is read only when an event type is
                // rejected.
                if (!activities.contains(eventType[i])) {
                    Trace.error(this, METHOD, " An invalid filter was requested to be authorized.  " +
                                eventType[i] + " is not supported for " +
                                requestedClass + " in being registered for.");
                    throw new CIMException("CIM_ERR_INVALID_PARAMETER",
                                           subFilters[i], requestedClass);
                }
            }
        }
    }


    /**
     * deActivateFilter
     * classPath & eventType are parallel lists
     *
     * @param filter  CIM_IndicationFilter
     *
     * @param handler  CIM_IndicationHandler
     *
     * @param subscription  CIM_IndicationSubscription
     *
     * @param subFilters  sub filters per class path
     *
     * @param classPath  CIM class paths
     *
     * @param eventType  indication type per class path
     *
     * @throws CIMException
     */
    public void deActivateFilter(CIMInstance filter,
                                 CIMInstance handler,
                                 CIMInstance subscription,
                                 String[] subFilters,
                                 CIMObjectPath[] classPath, String[] eventType)
        throws CIMException {
        final String METHOD = "deActivateFilter";

        Trace.methodBegin(this, METHOD);

        for (int i = 0; i < classPath.length; i++) {
            String requestedClass = findName(classPath[i].getObjectName());

            if (requestedClass != null) {
                HashMap activities = (HashMap) registeredClasses.get(requestedClass);

                if (activities != null) {
                    Vector handlers = (Vector) activities.get(eventType[i]);

                    if (handlers != null) {
                        handlers.remove(handler);
                    }

                    // An event type with no handlers left is dropped, and a class with no event
                    // types left loses both its registration and its instance snapshot.
                    if (handlers != null && handlers.isEmpty()) {
                        activities.remove(eventType[i]);
                    }
                }

                if (activities != null && activities.isEmpty()) {
                    registeredClasses.remove(requestedClass);
                    classInsts.remove(requestedClass);
                }
            }
        }
    }

    /**
     * mustPoll
     *
     * @param filter  CIM_IndicationFilter
     *
     * @param handler  CIM_IndicationHandler
     *
     * @param subscription  CIM_IndicationSubscription
     *
     * @param subFilters  sub filters per class path
     *
     * @param classPath  CIM class paths
     *
     * @param eventType  indication type per class path
     *
     * @return false for every class path; polling is never needed.
     */
    public boolean[] mustPoll(CIMInstance filter,
                              CIMInstance handler,
                              CIMInstance subscription, String[] subFilters,
                              CIMObjectPath[] classPath, String[] eventType)
        throws CIMException {
        final String METHOD = "mustPoll";

        Trace.methodBegin(this, METHOD);

        // Java initialises boolean arrays to false, so the loop only makes that explicit; one
        // entry per class path.
        boolean[] retBool = new boolean[classPath.length];

        for (int i = 0; i < retBool.length; i++) {
            retBool[i] = false;
        }

        return retBool;
    }

    public HashMap getClassInsts(String className) {
        return (HashMap) classInsts.get(className);
    }

    public void updateClassInsts(String className, ArrayObject invItem,
                                 CIMInstance[] currentInsts) {
        final String METHOD =
            new StringBuffer().append(CLASSNAME).append(".").
            append("updateClassInsts:").toString();

        // Replaces only this array's snapshot in the per-array map for the class; snapshots of
        // other arrays for this class are kept.
        Vector classVec = new Vector();
        HashMap classArrayMap = (HashMap) classInsts.get(className);
        if (classArrayMap == null) {
            classArrayMap = new HashMap();
        }

        // A null instance array leaves the stored snapshot unchanged.
        if (currentInsts != null) {
            // Add the current instances for each array to the vector
            for (int j = 0; j < currentInsts.length; j++) {
                classVec.add(currentInsts[j]);
            }

            // Map the current instance vector to the invItem system
            classArrayMap.put(invItem, classVec);
            // And store them in the general class instance map
            classInsts.put(className, classArrayMap);
        }
    }

    public Iterator getActivities(String className) {
        // Expects className to be registered; an unregistered name yields a NullPointerException.
        return ((HashMap) registeredClasses.get(className)).keySet().iterator();
    }

    public Set getRegisteredClasses() {
        return registeredClasses.keySet();
    }

    /**
     * Returns the supported class name matching name regardless of case, or null when none
     * matches.
     */
    private String findName(String name) {
        final String METHOD =
            new StringBuffer().append(CLASSNAME).append(".").
            append("findName:").toString();

        Iterator setIter = supportedEvents.keySet().iterator();

        while (setIter.hasNext()) {
            String nextName = (String) setIter.next();

            if (nextName.equalsIgnoreCase(name)) {
                return (nextName);
            }
        }

        return (null);
    }

    public boolean isClassRegistered(String name) {
        final String METHOD = "isClassRegistered";
        // A null name is treated as matching every class, so such events are always processed.
        if (name == null) {
            return (true);	// null means this event usually deals with all the classes
        }

        Iterator setIter = registeredClasses.keySet().iterator();

        while (setIter.hasNext()) {
            String nextName = (String) setIter.next();

            if (nextName.equalsIgnoreCase(name)) {
                Trace.debug(this, "isClassRegistered", "Class: " + name + " is registered for indications");
                return (true);
            }
        }

        return (false);
    }

}
