/*
 * Binds the generic blackboard to the fixed set of discovery knowledge sources for one session.
 * The inherited update and finalPass methods loop over the knowledgeSources array, which stays
 * null until initKnowledgeSources fills it, so that call must come before any data is posted.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.domestic;

import com.sun.netstorage.mgmt.service.nsm.discovery.array.ArrayDataGatherer;
import com.sun.netstorage.mgmt.service.nsm.discovery.array.ArrayDataMerger;
import com.sun.netstorage.mgmt.service.nsm.discovery.hba.HBADataGatherer;
import com.sun.netstorage.mgmt.service.nsm.discovery.hba.HBADataMerger;
import com.sun.netstorage.mgmt.service.nsm.discovery.host.HostDataMerger;
import com.sun.netstorage.mgmt.service.nsm.discovery.ibFabric.IBFabDataGatherer;
import com.sun.netstorage.mgmt.service.nsm.discovery.ibFabric.IBFabDataMerger;
import com.sun.netstorage.mgmt.service.nsm.discovery.model.Cleanser;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Plunger;
import com.sun.netstorage.mgmt.service.nsm.discovery.zone.ZoneDataGatherer;
import com.sun.netstorage.mgmt.service.nsm.discovery.zone.ZoneDataMerger;

/**
 * The discovery blackboard complete with all its
 * Knowledge Sources.
 */
final class DiscoveryBlackboard extends Blackboard {
    private static final String sccs_id =
        "@(#)DiscoveryBlackboard.java 1.7   01/12/21 SMI";

    /**
     * Only stores the component and session; no knowledge sources are built here.
     */
    DiscoveryBlackboard(DiscoveryServiceComponent component,
                        Session session) {
        super(component, session);
    }

    /**
     * Array order sets precedence. Update offers an entry to each source in turn and stops at the
     * first applicable one whose activate returns true. FinalPass also runs them first to last, so
     * Cleanser and Plunger follow every gatherer and merger. Each call replaces the array with
     * fresh instances.
     */
    public void initKnowledgeSources() {
        // Populate the knowledgeSources array.
        knowledgeSources = new KnowledgeSource[] {
            // Host (node) - merger only
            new HostDataMerger(session),

            // HBA - gatherer and merger
            new HBADataGatherer(component, session),
            new HBADataMerger(session),

            // IB - gatherer and merger
            new IBFabDataGatherer(component, session),
            new IBFabDataMerger(session),

            // Zoning - gatherer and merger
            new ZoneDataGatherer(component, session),
            new ZoneDataMerger(session),

            // Array - gatherer and merger
            new ArrayDataGatherer(component, session),
            new ArrayDataMerger(session),

            // Cleanser
            new Cleanser(session),

            // Plunger
            new Plunger(session),
        };
    }
}
