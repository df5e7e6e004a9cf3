package com.sun.netstorage.mgmt.service.nsm.discovery.array;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.domain.CIM_FCPort;
import com.sun.netstorage.mgmt.component.model.domain.CIM_PhysicalElement;
import com.sun.netstorage.mgmt.component.model.domain.CIM_PhysicalMedia;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_HBA_SCSIInterface;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_HBA_UnitaryComputerSystem;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.service.nsm.discovery.Agent;
import com.sun.netstorage.mgmt.service.nsm.discovery.AgentType;
import com.sun.netstorage.mgmt.service.nsm.discovery.DiscoveryProfileEntry;
import com.sun.netstorage.mgmt.service.nsm.discovery.ProfileType;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.KnowledgeSource;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Session;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.BeanUtil;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.ByTypePredicate;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.CIMBeanTraverser;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.GenericNodeMerger;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import org.mellenor.project.component.TraceFacility;

/**
 * This class implements a knowledge source for gathering array data given an HBA DPE.
 */
public class ArrayDataGatherer implements KnowledgeSource {
    // Manufacturer of the T3 and HDS arrays
    static final String T3_MANUF  = "SUN";
    static final String HDS_MANUF = "HITACHI";

    // String uniquely identifying the T3 and HDS arrays
    static final String T3_MODEL  = "t3";
    static final String HDS_MODEL = "open-";

    /**
     * Key looked up among each FCPort's info entries to find its CxPath; hasCxPath and getCxPath
     * must use the same string.
     */
    private static final String CXPATH_DESC = "cfgadm Ap_Id"; // Info description of a CxPath.

    private static TraceFacility.TraceOut out = DiscoveryServiceComponent.getOutTraceChannel();
    private static TraceFacility.TraceOut err = DiscoveryServiceComponent.getErrTraceChannel();
    private static final String curClassName =
            BeanUtil.getSimpleClassName(ArrayDataGatherer.class.getName());
    private Session session;
    private DiscoveryServiceComponent discComponent;
    private DiscoveryProfileEntry entry;
    private CIMBeanTraverser beanTraverser;

   /* Resource bundle used for logging. */
    private static final String resBundleName =
            "com/sun/netstorage/mgmt/service/nsm/discovery/array/Localization";
    /* Resource bundle key for data gathering failures */
    private static final String DATAGATHER_FAILURE      = "\'datagather_failure\'";

    private static final String sccs_id =
            "@(#)ArrayDataGatherer.java 1.31 02/05/16 SMI";

    /**
     * The ctor method for ArrayDataGatherer class
     * @param discComponent DiscoveryServiceComponent. Used to acquire agent info
     * @param session Session object.
     */
    public ArrayDataGatherer(DiscoveryServiceComponent discComponent, Session session) {
        // Validate
        if (session == null || discComponent == null) {
            String msg = "ArrayDataGatherer.ctor(): invalid parameters";
            throw new IllegalArgumentException(msg);
        }
        this.session = session;
        this.discComponent = discComponent;
    }

    /**
     * A logging utility. Called by the exception catch block.
     * @param rbKey String with which to key into resource bundle
     * @param methodName String containing the method name
     * @param ex An exception to be logged
     */
    private static void log(
           String rbKey, String methodName, Throwable ex)  {
        Logger.global.logrb(
            Level.WARNING, curClassName, methodName, resBundleName, rbKey, ex);
    }

    /**
     * This method determines whether the passed-in object is an HBA DPE.
     * @param params Object to be passed in to KnowledgeSource to start the processing.
     * @return TRUE If discovery can proceed, FALSE otherwise.
     */
    public boolean isApplicable(Object params) {
        boolean result = false;
        if (params == null || !(params instanceof DiscoveryProfileEntry))
            return false;

        if (((DiscoveryProfileEntry) params).getProfileType().equals(ProfileType.HBA)) {
            Tracer.trace(new Date(), curClassName, "isApplicable()", out, err,  "is TRUE");
            result = true;
        }
        return result;
    }

    /**
     * This method acquires the additional info from the passed-in HBA
     *
     * @param object Object to be passed in to KnowledgeSource to start the processing.
     * @return always FALSE
     */
    public boolean activate(Object object) {
        // An instanceof test is already false for null; the explicit null check changes nothing.
        if (object == null || !(object instanceof DiscoveryProfileEntry)) {
            return false;
        }

        // get the initial trace properties
        Date startDate = new Date();

        Tracer.trace(startDate, curClassName, "activate()", out, err,  "");
        entry = (DiscoveryProfileEntry) object;
        try {
            // Initialize traverser with the members of the DPE.
            beanTraverser = new CIMBeanTraverser(((DiscoveryProfileEntry) object).getMembers());

            // Search for all instances of the class Sun_NWS_HBA_PhysicalMedia.
            CIMModelBean[] pmBeans =
                    beanTraverser.searchBeans("Sun_NWS_HBA_PhysicalMedia");
            // Returns false here as well as at the end, so callers get no signal of whether any
            // task was submitted.
            if (pmBeans == null || pmBeans.length == 0) {
                return false;
            }
            Tracer.traceObjectPath(
                startDate, curClassName, "activate()", out, err, pmBeans);

            // Continue to create tasks from each bean explored and from the current DPE
            createTask(pmBeans);
        } catch (Exception ex) {
            Tracer.trace(startDate, curClassName, "activate()", err, "", ex);
            log(DATAGATHER_FAILURE, ".activate()", ex);
        }
        return false;
    }

    /**
     * This method creates tasks after looping through the passed-in beans,
     * on which it acquires important attributes and if validated,
     * submits them to the task manager for execution.
     * This method is defensive against repeated tasks.
     * Anything NON-SUN (for t3) and NON-HITACHI (for hds) is filtered out.
     *
     * @param PhysicalMediaBeans The CIM beans that represent arrays
     * @see ArrayTask
     */
    private void createTask(CIMModelBean[] PhysicalMediaBeans) {
        if (PhysicalMediaBeans == null || PhysicalMediaBeans.length == 0) {
            return; // Nothing to do.
        }

        // get the initial trace properties
        Date startDate = new Date();

        // Loop through the PhysicalMedia
        CIM_PhysicalMedia pmBean = null;
        String model;
        String manufacturer;
        CIMString tag; // to detect repeated tasks from the same array.
        boolean found = false; // to detect repeated tasks from the same array.
        // Holds the tags of arrays already handled in this call, so one array that shows up as
        // several PhysicalMedia beans is processed once.
        Vector seenArrays = new Vector(); // tags of the arrays already seen
        // Shared by every bean in this call, so a path reached through two different arrays or
        // volumes is submitted only once.
        Vector seenPaths = new Vector();  // paths already handed out for discovery
        Vector paths; // to receive arrayPaths.
        ArrayTask task; // to construct task
        AgentType agentType = null; // to indicate which type of array agent
        // Computed once per DPE, so every array in this call uses one kind of path: CxPaths from
        // FCPorts when any port in the DPE carries one, otherwise the DevPath of the volume's
        // SCSIInterface.
        boolean existsCxPath = hasCxPath(); // Note the presence of CxPath for the current UCS
                                            // to be used when we create a task.
        for (int i = 0; i < PhysicalMediaBeans.length; i++) {
            try {
                pmBean = (CIM_PhysicalMedia) PhysicalMediaBeans[i];

                agentType = null; // reset
                model = null; // reset
                manufacturer = null; // reset
                tag = null; // reset
                found = false; // reset
                // Throws NullPointerException if the manufacturer is unset; the per-bean catch
                // logs it and moves on to the next bean.
                manufacturer = ((CIM_PhysicalElement) pmBean).getManufacturer().
                        toString().trim();
                // Only allow the arrays we expect.
                if (!manufacturer.equalsIgnoreCase(T3_MANUF) &&
                        !manufacturer.equalsIgnoreCase(HDS_MANUF)) {
                    continue; // skip to the next check
                }
                model = ((CIM_PhysicalElement) pmBean).getModel().
                        toString().trim().toLowerCase();

                // set agentType if either of T3/HDS is found.
                if ((model.indexOf(T3_MODEL)) > -1) {
                    agentType = AgentType.T3_AGENT;
                } else if ((model.indexOf(HDS_MODEL) > -1)) {
                    agentType = AgentType.HDS_AGENT;
                } else { // if it is neither T3 nor HDS
                    continue; // skip to the next bean
                }

                // Based on the value of tag array, compare to the vector, which stores
                // the attributes of the seen arrays.
                tag = ((CIM_PhysicalElement) pmBean).getTag();
                // A bean with no tag is never deduplicated; duplicates of it can then only be
                // caught by seenPaths.
                if (tag != null) {
                    // if found, which means the bean the PhysicalMediaBeans array
                    // associated with the tag has been seen. Don't know the corresponding
                    // Paths though.
                    found = seenArrays.contains(tag);
                    if (found) {
                        continue; // skip to the next bean
                    }
                    // set to the seenArrays if not found though.
                    else {
                        // The tag is recorded before the agent and paths are checked, so if no
                        // agent or no path is found, later beans with the same tag are still
                        // skipped.
                        seenArrays.add(tag);
                    }
                }

                // from the unified agent, get the right agent instance, which can handle
                // T3s & HDSs.
                Agent agent = getAgent(agentType);
                if (agent == null) {
                    continue; // skip to the next bean
                }

                // get the paths of the volumes mapped from the bean-of-interest.
                if (existsCxPath) {
                    paths = getCxPath(pmBean, seenPaths);
                } else {
                    paths = getDevPath(pmBean, seenPaths);
                }
                if (paths == null || paths.size() == 0) {
                    continue;
                }
                Iterator iPath = paths.iterator();
                while (iPath.hasNext()) {
                    // Each path gets its own try block, so one failed construction or submission
                    // does not stop the other paths of the same array.
                    try {
                        task = new ArrayTask(session, discComponent, agent, (String) iPath.next());
                        Tracer.trace(
                                startDate, curClassName, "createTask()", out, err,
                                "An ArrayTask is to be submitted.");
                        discComponent.getTaskManager().submitTask(task);
                    } catch (Exception ex) {
                        Tracer.trace(startDate, curClassName, "createTask()", err, "", ex);
                    }
                }
            } catch (Exception ex) {
                Tracer.trace(startDate, curClassName, "createTask()", err, "", ex);
                // The method name is logged as ".activate()" because createTask is only called
                // from activate.
                log(DATAGATHER_FAILURE, ".activate()", ex);
            }
        }
        return;
    }

    /**
     * This method is to search for the agent name and return with agent's instance
     * @param agentType AgentType: T3_AGENT or HDS_AGENT.
     * @return Agent of the agentType
     */
    private Agent getAgent(
            AgentType agentType) {
        if (agentType == null) { // if no agentType of interest, skip the job.
            return null;
        }

        // get the initial trace properties
        Date startDate = new Date();
        Agent agent = null;
        try {
            Agent[] agents = null;
            String agtName = null;
            CIMModelBean[] uUCSBeans =
                    beanTraverser.searchBeans("Sun_NWS_HBA_UnitaryComputerSystem");
            // Only the first UCS in the DPE is used to name the host. If the array is non-empty
            // but its first entry is null, no agent is looked up. An empty array throws
            // ArrayIndexOutOfBoundsException, which is caught below and yields null.
            if (uUCSBeans != null) {
                if (uUCSBeans[0] != null) {
                    agtName =
                            ((Sun_NWS_HBA_UnitaryComputerSystem) uUCSBeans[0]).
                            getName().toString();
                    agents = discComponent.getAgentRegistry().getAgents(agentType, agtName);
                    // Presume to return 1 unique agent of the particular host.
                    if ((null != agents) && (null != agents[0])) {
                        agent = agents[0];
                    }
                }
                if (uUCSBeans.length > 1) {
                    Tracer.trace(
                            startDate, curClassName, "getAgent()", out, err,
                            "more than one UCS in the given HBA DPE.");
                }
            }
        } catch (Exception ex) {
            Tracer.trace(startDate, curClassName, "getAgent()", err, "", ex);
        }
        // The trace reports which agent URL was picked, or "null" when the bean will be skipped.
        Tracer.trace(
                startDate, curClassName, "getAgent()", out, err,
                ( (null == agent) ? "null" : agent.getAgentURL().toString()));
        return agent;
    }

    /**
     * This method detects whether any FCPort in the current DPE
     * carries a CxPath.
     * @return boolean true with CxPath found, false otherwise
     */
    private boolean hasCxPath() {
        boolean existsCxPath = false;

        // get the initial trace properties
        Date startDate = new Date();
        CIMModelBean[] fcPort_in_DPE = null;
        CIMModelBean bean = null;
        int cxIndex = -1;
        try {
            // find the FCPort beans from the passed-in DPE.
            ByTypePredicate typePredicate = new ByTypePredicate(CIM_FCPort.class);
            // The search runs over the whole DPE entry, not the traverser, so one port with a
            // CxPath anywhere switches every array to CxPath mode.
            fcPort_in_DPE = entry.searchInstances(typePredicate);
            // If searchInstances returns null, the loop throws NullPointerException; it is caught
            // and the result stays false.
            for (int i = 0; i < fcPort_in_DPE.length; i++) {
                bean = fcPort_in_DPE[i];
                cxIndex = BeanUtil.getInfoIndex(bean, CXPATH_DESC);
                // A port only counts when it has both the info key and a non-null value.
                if (cxIndex > -1) {
                    String cx = BeanUtil.getInfo(bean, cxIndex);
                    if (cx != null) {
                        existsCxPath = true;
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            Tracer.trace(startDate, curClassName, "hasCxPath()", err, "", ex);
        }
        Tracer.trace(
                startDate, curClassName, "hasCxPath()", out, err,
                "returns "+existsCxPath);
        return existsCxPath;
    }

    /**
     * This method explores through the bean of interest and beans derived from it by traversing
     * associations and returns with a vector of CxPaths
     * from which the later job of Discovering an array can take place.
     * @param pmBean CIM_PhysicalMedia
     * @param seenPaths Vector
     * @return Vector of CxPaths
     */
    private Vector getCxPath(
            CIM_PhysicalMedia pmBean,
            Vector seenPaths) {
        if (null == pmBean || null == seenPaths) {
            return null;
        }

        // get the initial trace properties
        Date startDate = new Date();
        Vector vCxPath = new Vector();
        CIMModelBean sv = null;
        Vector diVector = null;
        try {
            // PM -> SV
            sv = fromPMToSV(pmBean);
            // A null return, as opposed to an empty vector, means the PM-to-FCPort chain broke.
            // createTask handles both cases the same way.
            if (null == sv) {
                return null;
            }
            // SV -> Controller -> DeviceIdentity -> FCport.
            diVector = fromSVToFCPort(sv);
            if (null == diVector) {
                return null;
            }
            if (diVector.size() == 0) {
                return null;
            }
            CIMModelBean bean = null;
            int cxIndex = -1;
            String val;
            Iterator iFC = diVector.iterator();
            while (iFC.hasNext()) {
                try {
                    bean = (CIMModelBean) iFC.next();
                    if (bean == null) {
                        continue;
                    }
                    cxIndex = BeanUtil.getInfoIndex(bean, CXPATH_DESC);
                    if (cxIndex < 0) {
                        continue;
                    }
                    val = BeanUtil.getInfo(bean, cxIndex);
                    if (val == null) {
                        continue;
                    }
                    // Checking and adding to the shared seenPaths means an earlier array that
                    // reached the same CxPath claims it first.
                    if (seenPaths.contains(val)) {
                        Tracer.trace(
                                startDate, curClassName, "getCxPath()", out, err,
                                "discovery has already done for this CxPath = " + val);
                        continue;
                    } else {
                        seenPaths.add(val);
                        vCxPath.add(val);
                    }
                } catch (Exception innerEx) {
                    Tracer.trace(
                            startDate, curClassName, "getCxPath()", err,
                            "innerEx throws", innerEx);
                }
            }
        } catch (Exception ex) {
            Tracer.trace(startDate, curClassName, "getCxPath()", err, "", ex);
        }
        Tracer.trace(
                startDate, curClassName, "getCxPath()", out, err,
                "paths.size = " + vCxPath.size());
        for (int i = 0; i < vCxPath.size(); i++) {
            Tracer.trace(
                    startDate, curClassName, "getCxPath()", out, err,
                    "paths[i]: " + vCxPath.elementAt(i));
        }
        return vCxPath;
    }

    /**
     * This method explores through the bean of interest and beans derived from it by traversing
     * associations and returns with a vector of DevPath
     * based on the SCSIInterface of the SV.
     * @param pmBean CIM_PhysicalMedia
     * @param seenPaths Vector, to record the path of each seen array.
     * @return Vector of DevPaths
     */
    private Vector getDevPath(
            CIM_PhysicalMedia pmBean,
            Vector seenPaths) {
        if (null == pmBean || null == seenPaths) {
            return null;
        }
        Date startDate = new Date();
        Vector vDevPath = new Vector();
        CIMModelBean sv = null;
        String devPath = null;
        Sun_NWS_HBA_SCSIInterface si;
        try {
            sv = fromPMToSV(pmBean);
            if (null == sv) {
                return null;
            }
            // From SV to SI
            GenericNodeMerger.AssocRole a_1 = new GenericNodeMerger.AssocRole(
                "Dependent", "Sun_NWS_HBA_SCSIInterface", "");
            // If getAssociationBeans returned null, reading scsiBeans.length would throw; the
            // exception is caught and an empty vector is returned.
            CIMModelBean[] scsiBeans = beanTraverser.getAssociationBeans(sv, a_1);
            Tracer.trace(
                startDate, curClassName, "getDevPath()", out, err,
                "StorageVolume -> SCSIInterface found = " + scsiBeans.length);
            if (scsiBeans.length == 0) {
                return null;
            }
            if (scsiBeans[0] == null) {
                return null;
            }
            if (scsiBeans.length > 1) {
                Tracer.trace(
                    startDate, curClassName, "getDevPath()", out, err, "more than one SI");
            }
            // Only the first SCSIInterface is used, which gives at most one DevPath per array.
            si = (Sun_NWS_HBA_SCSIInterface) (Object) scsiBeans[0];
            Tracer.trace(
                    startDate, curClassName, "getDevPath()", out, err,
                    "si.op = " + scsiBeans[0].getObjectPath());

            // DevPath may not be recorded in the SCSIInterface.
            if (si.getDevPath() != null) {
                devPath = si.getDevPath().toString();
            }
            if (seenPaths.contains(devPath)) {
                Tracer.trace(
                        startDate, curClassName, "getDevPath()", out, err,
                        "discovery is already done for this DevPath = " + devPath);
            } else if (devPath != null) {
                seenPaths.add(devPath);
                vDevPath.add(devPath);
            }
        } catch (Exception ex) {
            Tracer.trace(startDate, curClassName, "getDevPath()", err, "", ex);
        }
        Tracer.trace(
                startDate, curClassName, "getDevPath()", out, err,
                "paths.size = " + vDevPath.size());
        for (int i = 0; i < vDevPath.size(); i++) {
            Tracer.trace(
                    startDate, curClassName, "getDevPath()", out, err, "paths[i] = "+vDevPath.elementAt(i));
        }
        return vDevPath;
    }

    /**
     * This method is to traverse stepwise from SV to controller, to DeviceIdentity,
     * and to associated-labeled FCPorts.
     * @param sv Sun_NWS_HBA_StorageVolume
     * @return a vector of FCPorts from which CxPath to be recorded.
     */
    private Vector fromSVToFCPort(
            CIMModelBean sv) {
        if (sv == null) {
            return null;
        }
        Date startDate = new Date();
        BeanUtil.BeansRole bRole;
        Vector diVector;
        CIMModelBean[] diBeans;
        CIMModelBean[] controllerBeans;
        Vector returnFCPort = new Vector();
        try {
            Tracer.trace(
                startDate, curClassName, "fromSVToFCPort()", out, err,
                "sv.Op = " + sv.getObjectPath());
            // Storage volume -> Controller
            GenericNodeMerger.AssocRole a = new GenericNodeMerger.AssocRole(
                "Dependent", "Sun_NWS_HBA_ControlledBy", "");
            // This single call follows the ControlledBy association from the volume to its
            // SCSIController beans.
            controllerBeans = beanTraverser.getAssociatedFromAssociated(
                    sv, a, "Sun_NWS_HBA_SCSIController");
            Tracer.trace(
                startDate, curClassName, "fromSVToFCPort()", out, err,
                "StorageVolume -> SCSIController found = " + controllerBeans.length);
            if (controllerBeans.length == 0) {
                return null;
            }
            // Controller -> DeviceIdentity.
            diVector = new Vector();

            for (int z = 0; z < controllerBeans.length; z++) {
                try {
                    // The role recorded here names the DeviceIdentity end that does not point at
                    // the controller; it is used later to step over to the FCPort. The first
                    // attempt expects the controller in the SameElement role, and the swapped
                    // query below handles the reverse layout.
                    String role = "SystemElement";
                    GenericNodeMerger.AssocRole a_1 = new GenericNodeMerger.AssocRole(
                        "SameElement", "Sun_NWS_HBA_DeviceIdentity", "");
                    // traverse from the element to the association instances.
                    diBeans = beanTraverser.getAssociationBeans(controllerBeans[z], a_1);
                    if (diBeans == null || diBeans.length == 0) {
                        role = "SameElement";
                        a_1 =
                            new GenericNodeMerger.AssocRole(
                                    "SystemElement", "Sun_NWS_HBA_DeviceIdentity", "");
                        diBeans = beanTraverser.getAssociationBeans(controllerBeans[z], a_1);
                    }
                    // If the fallback query also returned null, this throws; the exception is
                    // caught per controller.
                    if (diBeans.length > 0) {
                        diVector.add(new BeanUtil.BeansRole(diBeans, role));
                    }
                } catch (Exception diEx) {
                    Tracer.trace(
                        startDate, curClassName, "fromSVToFCPort()", err, "diEx = ", diEx);
                }
            }
            Tracer.trace(
                startDate, curClassName, "fromSVToFCPort()", out, err,
                "diVector.size = " + diVector.size());
            // if lucky, one of the controllerBeans associates with a DeviceIdentity
            if (diVector.size() == 0) {
                return null;
            }
            // Look at FCPort beans.
            for (int z = 0; z < diVector.size(); z++) {
                CIMModelBean[] fcPortBeans;
                try {
                    bRole = (BeanUtil.BeansRole) (diVector.elementAt(z));
                    if (bRole == null) {
                        continue;
                    }
                    diBeans = bRole.getBeans();
                    String role = bRole.getRole();
                    if (diBeans == null || diBeans.length == 0) {
                        continue;
                    }
                    if (role == null) {
                        continue;
                    }

                    // Follows the stored role of each DeviceIdentity to the FCPort beans that
                    // stand for the same device.
                    fcPortBeans = beanTraverser.getAssociatedFromAssociation(
                            diBeans, "Sun_NWS_HBA_FCPort", role);
                    if (fcPortBeans.length == 0) {
                        continue;
                    }
                    // Add into return vector.
                    else {
                        for (int ii = 0; ii < fcPortBeans.length; ii++) {
                            returnFCPort.add(fcPortBeans[ii]);
                        }
                    }
                } catch (Exception fcpEx) {
                    Tracer.trace(
                        startDate, curClassName, "fromSVToFCPort()", err,
                        "fcpEx = ", fcpEx);
                }
            }
        } catch (Exception ex) {
            Tracer.trace(startDate, curClassName, "fromSVToFCPort()", err, "extends = ", ex);
        }
        Tracer.trace(
                startDate, curClassName, "fromSVToFCPort()", out, err,
                "returnFCPort are: "
                + ( (null == returnFCPort) ? "null" : "" + returnFCPort.size()));
        if (returnFCPort.size() > 0) {
            Tracer.traceObjectPath(
                    startDate, curClassName, "fromSVToFCPort()", out, err,
                    (CIMModelBean[])returnFCPort.toArray(new CIMModelBean[returnFCPort.size()]));
        }
        // Never null once past the sv check; a vector may be empty if every controller's lookup
        // failed.
        return returnFCPort;
    }

    /**
     * This method explores stepwise from the bean of interest and to a SV
     * @param pmBean CIM_PhysicalMedia
     * @return sv CIMModelBean, a Sun_NWS_HBA_StorageVolume
     */
    private CIMModelBean fromPMToSV(
            CIM_PhysicalMedia pmBean) {
        if (pmBean == null) {
            return null;
        }
        Date startDate = new Date();
        CIMModelBean sv = null;
        try {
            CIMModelBean[] extentBeans = null;
            CIMModelBean[] tmpBeans;
            Tracer.trace(
                startDate, curClassName, "fromPMToSV()", out, err,
                "pmBean.Op = " + ((CIMModelBean) pmBean).getObjectPath());
            CIMModelBean bean = null;

            // PhysicalMedia -> StorageExtent
            GenericNodeMerger.AssocRole a = null;
            // The first step goes from the PhysicalMedia, in the Antecedent role of Realizes, to
            // its StorageExtent; only the first extent is followed.
            a = new GenericNodeMerger.AssocRole("Antecedent", "Sun_NWS_HBA_Realizes", "");
            tmpBeans = null;
            tmpBeans = beanTraverser.getAssociatedFromAssociated(
                    pmBean, a, "Sun_NWS_HBA_StorageExtent");
            extentBeans = tmpBeans;
            Tracer.trace(
                startDate, curClassName, "fromPMToSV()", out, err,
                "PhysicalMedia -> StorageExtent found = " + extentBeans.length);
            if (extentBeans.length == 0) {
                return null;
            }
            if (extentBeans[0] == null) {
                return null;
            }
            if (extentBeans.length > 1) {
                Tracer.trace(
                    startDate, curClassName, "fromPMToSV()", out, err, "more than one SE");
            }
            bean = extentBeans[0];

            // StorageExtent -> StorageVolume
            CIMModelBean[] svBeans = null;
            GenericNodeMerger.AssocRole a_1 = null;
            tmpBeans = null;
            // Next, the volume is found through BasedOn from the extent; if several volumes exist,
            // only the first is returned.
            a_1 = new GenericNodeMerger.AssocRole("Dependent", "Sun_NWS_HBA_BasedOn", "");
            tmpBeans = beanTraverser.getAssociatedFromAssociated(
                    bean, a_1, "Sun_NWS_HBA_StorageVolume");
            svBeans = tmpBeans;
            Tracer.trace(
                startDate, curClassName, "fromPMToSV()", out, err,
                "StorageExtent -> StorageVolume found = " + svBeans.length);
            // expected one instance only.
            if (svBeans.length == 0) {
                return null;
            }
            if (svBeans[0] == null) {
                return null;
            }
            if (svBeans.length > 1) {
                Tracer.trace(
                    startDate, curClassName, "fromPMToSV()", out, err, "more than one SV");
            }
            sv = svBeans[0];
        } catch (Exception ex) {
            Tracer.trace(startDate, curClassName, "fromPMToSV()", err, "", ex);
        }
        Tracer.trace(
                startDate, curClassName, "fromPMToSV()", out, err,
                "sv = " + ( (null == sv) ? "null" : "" + sv.getObjectPath()));
        return sv;
    }

    /**
     * No post-processing is done.
     */
    public void finalPass() {
        // Nothing to do here, because activate submits all tasks directly to the task manager.
        return;
    }
}
