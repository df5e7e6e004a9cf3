package com.sun.netstorage.mgmt.service.nsm.discovery.hba;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_Host_UnitaryComputerSystem;
import com.sun.netstorage.mgmt.service.nsm.discovery.DiscoveryProfileEntry;
import com.sun.netstorage.mgmt.service.nsm.discovery.ProfileType;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.KnowledgeSource;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Session;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Date;

import org.mellenor.project.component.TraceFacility;

/**
 * DataGatherer is responsible for gathering data (via task submission
 * to the task manager) on HBA interfaces.
 *
 */
public class HBADataGatherer implements KnowledgeSource {

    /** The session for this data-gathering activity */
    private Session                    session;

    private static TraceFacility.TraceOut componentOut =
        DiscoveryServiceComponent.getOutTraceChannel();
    private static TraceFacility.TraceOut out =
        HBASubComponent.getOutTraceChannel();
    private static TraceFacility.TraceOut err =
        HBASubComponent.getErrTraceChannel();
    private static final String CLASSNAME = "HBADataGatherer";

    /** reference to the component -- need to submit tasks */
    private DiscoveryServiceComponent component;

    /**
     * SCS Version String
     */
    private static final String sccs_id =
        "@(#)HBADataGatherer.java"
        + " 1.4    02/05/15 SMI";

    /**
     * Constructor, since this knowledge source needs to submit
     * tasks, it needs a reference to the component to do so.
     *
     * @param component The DiscoveryServiceComponent
     * @param session The session for this data-gathering activity
     *
     * @exception IllegalArgumentException If session or component is null
     */
    public HBADataGatherer(DiscoveryServiceComponent component, 
        Session session) throws IllegalArgumentException {
        // Both references are checked up front because activate relies on them to build and submit
        // tasks.
        if (session == null) {
            throw new IllegalArgumentException("session == null");
        }

        if (component == null) {
            throw new IllegalArgumentException("component == null");
        }

        this.session = session;
        this.component = component;
    }

    /** 
     * HBAs are associated with Host UCS computers, so the
     * HBADataGatherer is only applicable to host profile entries.
     *
     * @param profileEntryObject DiscoveryProfileEntry object
     *
     * @return boolean true if the HBADataGatherer is applicable
     * given the object model
     */
    public boolean isApplicable(Object profileEntryObject) {
        // A null or non-DiscoveryProfileEntry argument makes the cast throw, and that is reported
        // as not applicable.
        try {
            ProfileType pt =
                ((DiscoveryProfileEntry) profileEntryObject).getProfileType();

            return (ProfileType.HOST.equals(pt));
        } catch (Exception e) {
            return (false);
        }
    }

    /**
     * Submits an HBA task for every host in the profile entry.
     *
     * @param param The Object (DiscoveryProfileEntry) 
     * 
     * @return boolean false always
     */
    public synchronized boolean activate(Object param) {
        Date timeStamp = new Date();

        CIMModelBean[] profiles = null;

        DiscoveryProfileEntry ent = null;

        try {
            // Only the cast is guarded. A null param passes the cast and then fails at getMembers
            // below.
            ent = (DiscoveryProfileEntry) param;
        } catch(Exception e) {

            Tracer.trace(timeStamp,
                    CLASSNAME,
                    "activate()",
                    err,
                    "invalid entry: " + param,
                    e);

            return (false);
        }


        // Assumes getMembers never returns null. A null array would throw at profiles.length.
        profiles = ent.getMembers();

        // The component-wide channel is used when it is on; otherwise the message goes to this
        // package's own channel.
        if (componentOut.on()) {
            Tracer.trace(timeStamp,
                CLASSNAME,
                "activate()",
                componentOut,
                err,
                profiles.length + " host profiles");
        } else {
            Tracer.trace(timeStamp,
                CLASSNAME,
                "activate()",
                out,
                err,
                profiles.length + " host profiles");
        }

        for (int i = 0; i < profiles.length; i++) {

            // Only host system beans get a task. Other members of the entry are ignored.
            if (profiles[i] instanceof Sun_NWS_Host_UnitaryComputerSystem) {
                HBATask task = new HBATask(
                    component,
                    session,
                    profiles[i]);

                component.getTaskManager().submitTask(task);
            }
        }

        // Returns false whether or not any tasks were submitted.
        return (false);
    }

    public synchronized void finalPass() {
    }
}
