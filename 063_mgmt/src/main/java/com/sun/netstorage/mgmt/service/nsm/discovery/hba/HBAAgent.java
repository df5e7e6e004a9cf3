package com.sun.netstorage.mgmt.service.nsm.discovery.hba;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBeanFactory;
import com.sun.netstorage.mgmt.component.model.domain.CIM_LogicalDevice;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_HBA_SCSIController;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.service.nsm.discovery.Agent;
import com.sun.netstorage.mgmt.service.nsm.discovery.AgentAttributes;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;

import org.mellenor.project.component.TraceFacility;

/**
 * HBAAgent represents a Host HBA Agent.
 * 
 */
class HBAAgent extends Agent {
    private static TraceFacility.TraceOut out =
        HBASubComponent.getOutTraceChannel();
    private static TraceFacility.TraceOut err =
        HBASubComponent.getErrTraceChannel();
    private static final String SIMPLE_CLASSNAME = "HBAAgent";
    private static final String RES_BUNDLE_NAME =
        "com/sun/netstorage/mgmt/service/"
        + "nsm/discovery/hba/Localization";
    /**
     * The name comes from the Class object, cached in hbaAgentClass on first use, so it stays the
     * fully qualified class name passed to the logger.
     */
    private static final String CLASSNAME = (HBAAgent.hbaAgentClass == null ? (hbaAgentClass
            = classForName("com.sun.netstorage.mgmt.service.nsm.discovery.hba.HBAAgent"))
            : HBAAgent.hbaAgentClass).getName();


    /**
     * Constant for a msg id
     */
    private static final String GET_DEV_PATHS_FAILURE
        = "`get_dev_paths_failure`";


    /**
     * Constant for a msg id
     */
    private static final String GET_PROFILE_FAILURE
        = "`get_profile_failure`";

    /**
     * SCS Version String
     */
    private static final String sccs_id =
        "@(#)HBAAgent.java"
        + " 1.8    02/05/15 SMI";


    /**
     * HBAAgent constructor
     *
     * @param  attrs    AgentAttributes
     */
    HBAAgent(AgentAttributes attrs) {
        super(attrs);
    }


    /**
     * Returns the device paths of the HBA controllers known to this agent
     *
     * @return  String[] of device paths, empty if the profile could not
     *          be obtained
     */
    String[] getDevPaths() {
        // One timestamp is shared by every trace call in this method, so all its trace lines carry
        // the time the call began.
        Date timeStamp = new Date();

        StringBuffer query = new StringBuffer();
        query.append("select path from ").append(
            getAgentAttributes().getCIMClassname());
        List devPaths = new Vector();

        Object profileObject = null;

        try {
            // Any CIMException from the query ends the method with an empty array, so callers
            // never receive null.
            profileObject = getProfile(query.toString());
        } catch (CIMException ce) {
            Tracer.trace(
                timeStamp,
                SIMPLE_CLASSNAME,
                "getDevPaths()",
                err,
                "Exception getting profile",
                ce);
            log(GET_DEV_PATHS_FAILURE, "getDevPaths()", ce);
            return new String[0];
        }

        // For the list of objects in the namespace
        for (int i = 0; i < ((CIMInstance[]) profileObject).length; i++) {
            // A failure on one controller is traced, logged and skipped, so the remaining
            // controllers still contribute their paths.
            try {
                Sun_NWS_HBA_SCSIController hbaController =
                    (Sun_NWS_HBA_SCSIController)
                        CIMModelBeanFactory.createCimModelBeanFrom(
                            ((CIMInstance[])profileObject)[i]);

                // The path is read from otherIdentifyingInfo at the index where the matching
                // description says "/device path".
                int x = indexOfDevPath(hbaController);
                devPaths.add(((CIM_LogicalDevice)
                    hbaController).getOtherIdentifyingInfo()[x].toString());
            } catch (Exception ce) {
                Tracer.trace(
                    timeStamp,
                    SIMPLE_CLASSNAME,
                    "getDevPaths()",
                    err,
                    "Exception obtaining dev path from SCSIController",
                    ce);
                log(GET_DEV_PATHS_FAILURE, "getDevPaths()", ce);
            }
        }

        // The array is sized from the list, so skipped controllers leave no null slots behind.
        return ((String[]) devPaths.toArray(new String[devPaths.size()]));
    }


    /**
     * Returns the CIMModelBeans for a device path
     *
     * @param  devPath           String which represents a path to an HBA Card
     * @return                   CIMModelBeans corresponding to the
     *                           devPath passed in, or null if the profile
     *                           could not be obtained
     */
    CIMModelBean[] getModelBeanProfile(
        String devPath) {

        StringBuffer query = new StringBuffer();

        // Stays null if anything before the loop fails, which tells the caller the profile could
        // not be obtained. That is not the same as an empty array.
        CIMModelBean[] result = null;

        try {
            query.append("select ");
            query.append("* ");
            query.append("from ");
            query.append(getAgentAttributes().getCIMClassname());
            // devPath is put between single quotes as it stands, so a path containing a quote
            // would change the query text.
            query.append(" where path=");
            query.append("'");
            query.append(devPath);
            query.append("'");

            CIMInstance[] profileObject =
                getProfile(query.toString());

            List nicBeans = new Vector();

            // For the list of objects in the namespace
            for (int i = 0; i < profileObject.length; i++) {
                // A bean that cannot be built is traced, logged and left out, so the result can be
                // shorter than the instance array.
                try {
                    nicBeans.add(
                        CIMModelBeanFactory.createCimModelBeanFrom(
                            profileObject[i]));
                } catch (Exception e) {
                    Tracer.trace(
                        new Date(),
                        SIMPLE_CLASSNAME,
                        "getModelBeanProfile()",
                        err,
                        "Exception creating CIMModelBean",
                        e);
                    log(GET_PROFILE_FAILURE, "getModelBeanProfile()", e);
                }
            }

            // The array is empty when the query matched no instances.
            result = (CIMModelBean[]) nicBeans.toArray(new CIMModelBean[0]);
        } catch (Exception e) {
            Tracer.trace(
                new Date(),
                SIMPLE_CLASSNAME,
                "getModelBeanProfile()",
                err,
                "Exception obtaining CIMModelBean profile",
                e);
            log(GET_PROFILE_FAILURE, "getModelBeanProfile()", e);
        }

        return (result);
    }


    /**
     * Returns the index of the device path property
     *
     * @param  hbaController    Sun_NWS_HBA_SCSIController instance
     * @return                  Index of DevPath value in CIM property
     *                          otherIdentifyingInfo
     */
    private int indexOfDevPath(Sun_NWS_HBA_SCSIController hbaController) {

        CIMString[] otherIdentifyingDescriptions =
            ((CIM_LogicalDevice) hbaController).getIdentifyingDescriptions();

        // Descriptions and info values are assumed to be parallel arrays, so the matching
        // description index selects the value.
        for (int i = 0; i < otherIdentifyingDescriptions.length; i++) {
            if ("/device path".equals(
                otherIdentifyingDescriptions[i].toString())) {
                return (i);
            }
        }

        // fallback when no device path description is found
        return (1);
    }


    /**
     * call Logger
     *
     * @param  messageID    String message id
     * @param  inMethod     String method name
     * @param  t            Throwable
     */
    private static void log(
        String messageID,
        String inMethod,
        Throwable t) {
        Logger.global.logrb(
            Level.WARNING,
            CLASSNAME,
            inMethod,
            RES_BUNDLE_NAME,
            messageID,
            t);
    }
    /**
     * static class forName method
     *
     * @param  className String
     * @return  Class
     *
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            // Turns the checked exception into an Error, so the static initializer that uses this
            // fails instead of handling the exception.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }  // catch
    }
    static Class hbaAgentClass;
}
