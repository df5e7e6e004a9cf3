/*
 * Registers four fixed agent-query subscriptions for report, job-modification, job-launch and
 * startup indications, each delivered to its callback path on the indication server. Three
 * parallel arrays are indexed together, so entry i of the names, queries and URLs describes one
 * subscription. loadFactoryData first tries to subscribe all four. If one already exists, it goes
 * through all four again, removing each one it finds by name before subscribing it anew.
 */
package com.sun.netstorage.mgmt.service.factoryload;

import com.sun.netstorage.mgmt.component.aci.ACIObjectExistsException;
import com.sun.netstorage.mgmt.component.aci.ACISubscribe;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOMSubscription;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_IndicationServer;
import com.sun.netstorage.mgmt.util.result.ESMException;

public class GlobalSubscriptions {

    private static final String RDP_SUBSCRIPTION_NAME = "rdp";
    private static final String RDP_QUERY = "select * from StorEdge_RM_ReportIndication";
    private static final String RDP_CALLBACK_URL = "/RdpIndicationHandler";

    // query used for job modification.
    private static final String JOB_MODIFY_SUBSCRIPTION_NAME = "job-modify";
    /**
     * Selects modification indications whose source instance is a StorEdge_RM_Job. They go to the
     * same handler path as the launched-job query.
     */
    private static final String JOB_MODIFY_QUERY = "select * from CIM_InstModification where SourceInstance isa StorEdge_RM_Job";

    private static final String JOB_MODIFY_CALLBACK_URL = "/JobIndicationHandler";

    // query used to subscribe to launched jobs
    private static final String JOB_LAUNCHED_SUBSCRIPTION_NAME = "job-launched-from";
    private static final String JOB_LAUNCHED_QUERY = "select * from CIM_InstCreation where SourceInstance isa StorEdge_RM_JobLaunchedFrom";
    private static final String JOB_LAUNCHED_CALLBACK_URL = "/JobIndicationHandler";

    //ESMOM Startup indication subscription
    private static final String ESMOM_STARTUP_SUBSCRIPTION_NAME = "startup-indication";
    private static final String ESMOM_STARTUP_QUERY = "select * from StorEdge_RM_StartupIndication";
    private static final String ESMOM_STARTUP_CALLBACK_URL = "/ESMOMStartupHandler";


    /**
     * These three arrays must keep the same length and order. A new subscription needs its name,
     * query and URL added at the same index in each.
     */
    private static final String[] subscriptionNames = {RDP_SUBSCRIPTION_NAME,
            JOB_MODIFY_SUBSCRIPTION_NAME, JOB_LAUNCHED_SUBSCRIPTION_NAME,
            ESMOM_STARTUP_SUBSCRIPTION_NAME};

    private static final String[] subscriptionQueries = {RDP_QUERY,
            JOB_MODIFY_QUERY, JOB_LAUNCHED_QUERY, ESMOM_STARTUP_QUERY};

    private static final String[] subscriptionURLs = {RDP_CALLBACK_URL,
            JOB_MODIFY_CALLBACK_URL, JOB_LAUNCHED_CALLBACK_URL,
            ESMOM_STARTUP_CALLBACK_URL};

    /**
     * Called by FactoryLoad with an already open Delphi; FactoryLoad commits the transaction after
     * this returns.
     */
    static void loadFactoryData(Delphi delphi) throws ESMException {
        ACISubscribe subscribe = new ACISubscribe();
        RM_IndicationServer server = new RM_IndicationServer(delphi);
        try {
            // The loop stops at the first subscription that already exists. Any subscriptions
            // before it were created here and are handled again by the recovery loop.
            for (int i = 0; i < subscriptionNames.length; i++) {
                subscribe.subscribeToAgentQuery(subscriptionNames[i], null,
                        server, subscriptionQueries[i], subscriptionURLs[i],
                        true, true);
            }
        } catch (ACIObjectExistsException aioee) {
            // A single subscription bean is reused for all four entries and renamed on each pass.
            RM_ESMOMSubscription esmomSubscription = new RM_ESMOMSubscription(
                    delphi);
            for (int i = 0; i < subscriptionNames.length; i++) {
                esmomSubscription.setName(subscriptionNames[i]);
                // Existing subscriptions are looked up by name; a missing one is simply created,
                // since the first loop might have been stopped by a different name.
                if (null != esmomSubscription.getInstance()) {
                    //unsubscribe and then subscribe
                    subscribe.unsubscribe(esmomSubscription);
                }
                // This call is outside the try, so an exception it throws is not caught here and
                // leaves loadFactoryData.
                subscribe.subscribeToAgentQuery(subscriptionNames[i], null,
                        server, subscriptionQueries[i], subscriptionURLs[i],
                        true, true);
            }
        }
    }
}
