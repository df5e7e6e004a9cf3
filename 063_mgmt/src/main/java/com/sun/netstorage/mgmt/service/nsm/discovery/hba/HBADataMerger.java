/*
 * Takes HBA discovery entries from the blackboard and merges them into the discovered model.
 * activate accepts only entries of type HBA and puts each member bean onto the session's
 * blackboard. It then runs four blackboard-based mergers in a fixed order: UnitaryComputerSystem,
 * LogicalPortGroup, ProtocolEndpoint and LogicalNetwork. Last, it runs two array mergers over the
 * same beans, and they share one association table that is written back to the blackboard
 * afterwards. The merger holds no state between calls except the session, and activate is
 * synchronized, so passes on one instance never overlap.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.hba;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.service.nsm.discovery.DiscoveryProfileEntry;
import com.sun.netstorage.mgmt.service.nsm.discovery.ProfileType;
import com.sun.netstorage.mgmt.service.nsm.discovery.array.ArrayFCPortMerger;
import com.sun.netstorage.mgmt.service.nsm.discovery.array.ArrayNodeMerger;
import com.sun.netstorage.mgmt.service.nsm.discovery.array.ArrayStorageVolumeMerger;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Blackboard;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.KnowledgeSource;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Session;
import com.sun.netstorage.mgmt.service.nsm.discovery.ibFabric.LogicalNetworkMerger;
import com.sun.netstorage.mgmt.service.nsm.discovery.ibFabric.ProtocolEndpointMerger;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.GenericNodeMerger;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Date;
import java.util.Hashtable;

import org.mellenor.project.component.TraceFacility;

/**
 * DataMerger for
 * <code>HBA</code> objects found on the
 * <code>Blackboard</code>.
 *
 */
public class HBADataMerger implements KnowledgeSource {

    /** The session for this data-merging activity */
    private Session                    session;

    /**
     * Trace channels are fetched once, when the class is initialized; componentOut is the
     * discovery component's own output channel, and out and err are this package's channels.
     */
    private static TraceFacility.TraceOut componentOut =
        DiscoveryServiceComponent.getOutTraceChannel();
    private static TraceFacility.TraceOut out =
        HBASubComponent.getOutTraceChannel();
    private static TraceFacility.TraceOut err =
        HBASubComponent.getErrTraceChannel();

    private static final String CLASSNAME = "HBADataMerger";

    /**
     * SCCS id
     */
    private static final String sccs_id =
        "@(#)HBADataMerger.java"
        + " 1.10 02/05/15 SMI";

    /**
     * Constructor that takes the session for this processing pass.
     *
     * @param session the Session for this processing pass
     *
     * @exception IllegalArgumentException If session is null
     */
    public HBADataMerger(Session session) throws IllegalArgumentException {

        // A null session is refused here, so activate and mergeArrayBeans can call
        // session.getBlackboard() without checking.
        if (session == null) {
            throw new IllegalArgumentException("session == null");
        }

        this.session = session;
    }

    /** 
     * The HBADataMerger processor is only applicable to HBA
     * profile entries.
     *
     * @param profileEntryObject DiscoveryProfileEntry object
     *
     * @return boolean true if the HBADataMerger is applicable
     * given the object model
     */
    public boolean isApplicable(Object profileEntryObject) {
        // The catch turns a null or a non-DiscoveryProfileEntry argument into false instead of an
        // exception.
        try {
            ProfileType pt =
                ((DiscoveryProfileEntry) profileEntryObject).getProfileType();

            return (ProfileType.HBA.equals(pt));
        } catch (Exception e) {
            return (false);
        }
    }


    /**
     *
     * Puts the profile members onto the blackboard and merges them.
     *
     * @param param Object of information (DiscoveryProfileEntry) serviced BB
     *
     * @return false always
     */
    public synchronized boolean activate(Object param) {

        // Checking applicability again here means the cast below cannot fail for a wrong type,
        // even if a caller skips isApplicable.
        if (!isApplicable(param)) { return (false); }

        String method = "activate()";

        Blackboard blackboard = session.getBlackboard();

        DiscoveryProfileEntry ent = (DiscoveryProfileEntry) param;
        CIMModelBean[] profiles = ent.getMembers();
        Date timeStamp = new Date();

        Tracer.trace(timeStamp,
                CLASSNAME,
                method,
                out,
                err,
                "putting profile members onto blackboard");

        // Every member is put onto the blackboard before any merger is built, so the mergers that
        // read the blackboard can see this entry's beans.
        for (int i = 0; i < profiles.length; i++) { 
            blackboard.update(profiles[i]); 
        }

        // The message goes to the component-wide channel when it is on, otherwise to this
        // package's own channel.
        if (componentOut.on()) {
            Tracer.trace(timeStamp,
                CLASSNAME,
                method,
                componentOut,
                err,
                "begin merge...");
        } else {
            Tracer.trace(timeStamp,
                CLASSNAME,
                method,
                out,
                err,
                "begin merge...");
        }

        Tracer.trace(timeStamp,
            CLASSNAME,
            method,
            out,
            err,
            "merging UnitaryComputerSystem...");

        // Each merger is built on the same blackboard and runs to completion before the next
        // starts, so later mergers see whatever earlier ones left there.
        new UnitaryComputerSystemMerger(blackboard).merge();

        Tracer.trace(timeStamp,
            CLASSNAME,
            method,
            out,
            err,
            "merging LogicalPortGroup...");

        new LogicalPortGroupMerger(blackboard).merge();

        Tracer.trace(timeStamp,
            CLASSNAME,
            method,
            out,
            err,
            "merging ProtocolEndpoint...");

        new ProtocolEndpointMerger(blackboard).merge();

        Tracer.trace(timeStamp,
            CLASSNAME,
            method,
            out,
            err,
            "merging LogicalNetwork...");

        new LogicalNetworkMerger(blackboard).merge();

        Tracer.trace(timeStamp,
                CLASSNAME,
                method,
                out,
                err,
                "merging array merger beans...");

        // The array mergers work on the profile array itself rather than on the blackboard, and
        // "HBA" is passed as their agent type.
        mergeArrayBeans(profiles, session, "HBA", timeStamp);

        if (componentOut.on()) {
            Tracer.trace(timeStamp,
                CLASSNAME,
                method,
                componentOut,
                err,
                "merge complete");
        } else {
            Tracer.trace(timeStamp,
                CLASSNAME,
                method,
                out,
                err,
                "merge complete");
        }

        // The result is false on every path, including the early return for an entry that does not
        // apply.
        return (false);
    }

    /**
     * @param profiles CIMModelBeans array
     * @param session The Session
     * 
     * @param agentType String agent type
     * 
     * @param inTime Date param
     */
    private void mergeArrayBeans(
        CIMModelBean[] profiles, 
        Session session, 
        String agentType,
        Date inTime) {
        try {
            
            // Both array mergers get this one table, so whatever either of them puts in it is
            // applied to the blackboard in the single call below.
            Hashtable subSuperAssoc = new Hashtable();
            
            ArrayNodeMerger arrayMerger = null;
            arrayMerger = new ArrayStorageVolumeMerger(
                profiles, session, agentType);
            arrayMerger.setSubSuperAssoc(subSuperAssoc);
            arrayMerger.merge();

            arrayMerger = new ArrayFCPortMerger(
                profiles, session, agentType);
            arrayMerger.setSubSuperAssoc(subSuperAssoc);
            arrayMerger.merge();

            
            // This runs only if both merges returned normally, because an exception skips straight
            // to the catch.
            GenericNodeMerger.updateBlackboardAssocs(subSuperAssoc.elements(),
                this.session.getBlackboard());

        } catch (Exception e) {
            // Any failure is only traced, with an empty message, and is not rethrown, so activate
            // still goes on to report the merge as complete.
            Tracer.trace(
                new Date(),
                CLASSNAME,
                "mergeArrayBeans()",
                err,
                "", e);
        }        
    }
    
    /**
     * Nothing is left to do at the end of the pass, since all merging happens inside activate.
     */
    public synchronized void finalPass() {
    }
}
