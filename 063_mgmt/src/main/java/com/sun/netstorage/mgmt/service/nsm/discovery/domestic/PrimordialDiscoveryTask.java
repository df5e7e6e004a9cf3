package com.sun.netstorage.mgmt.service.nsm.discovery.domestic;

import com.sun.netstorage.mgmt.service.nsm.discovery.Agent;
import com.sun.netstorage.mgmt.service.nsm.discovery.AgentType;
import com.sun.netstorage.mgmt.service.nsm.discovery.host.HostTask;

import org.mellenor.project.component.TraceFacility;

/**
 * The PrimordialDiscoveryTask represents the root of the Discovery 'tree': all
 * other tasks are created, directly or indirectly, by this task. Its fundamental
 * job is to invoke the higher-level discovery tasks, passing the lifecycle
 * Sessions down the discovery hierarchy.
 * <p>
 * It submits one HostTask for every known host agent.
 *
 */
public class PrimordialDiscoveryTask extends Task {
    /**
     * The trace channels are static but assigned in every constructor, so the latest instance's
     * channels serve all instances.
     */
    private static TraceFacility.TraceOut out;

    private static TraceFacility.TraceOut err;

    private final String className = this.getClass().getName();
    
    private static final String sccs_id = "@(#)PrimordialDiscoveryTask.java 1.4 01/12/21 SMI";

    /** 
     * Creates a new instance of PrimordialDiscoveryTask 
     *
     * @param   session The session to which this task is associated.
     * @param   comp    The DiscoveryServiceComponent to which this object belongs.
     */
    public PrimordialDiscoveryTask( Session session, DiscoveryServiceComponent comp ) {
        super( session, comp );
        out = DiscoveryServiceComponent.getOutTraceChannel(  );
        err = DiscoveryServiceComponent.getErrTraceChannel(  );
    }

    /**
     *  No preconditions are inspected.
     *
     * @return  true in all cases.
     */
    public boolean preconditionsSatisfied(  ) {
        return true;
    }

    /**
     *  @inheritDoc
     */
    public void execute(  ) {
        try {
            if ( out.on(  ) ) {
                out.trace( className + " Entered execute in PrimordialDiscoveryTask" );
            }

            // Stays null when getAgents rejects the type, which skips the submission loop below.
            Agent[] agents = null;

            try {
                agents =
                        component.getAgentRegistry(  ).getAgents( AgentType.HOST_AGENT );
            }
            catch ( IllegalArgumentException e ) {
                if ( err.on(  ) ) {
                    err.trace( className +
                               " IllegalArgumentException from getAgents, agent type = " +
                               AgentType.HOST_AGENT );
                    err.trace( className + " Message = " + e.getMessage(  ) );
                }
            }

            // Each HostTask registers itself with the session as it is constructed, so the count
            // cannot reach zero before this task's own decrement in the finally block.
            if ( agents != null ) {
                Task task;

                for ( int i = 0; i < agents.length; i++ ) {
                    task = new HostTask( session, component, agents[ i ] );
                    component.getTaskManager(  ).submitTask( task );
                }
            }
        }
        finally {
            // Runs even if lookup or submission throws; this task's share of the session count is
            // always released, and when it is the last one the session ends here.
            getSession(  ).decrementTaskCount(  );
        }
    }

    /**
     *  PrimordialDiscoveryTasks are retried while their retry count is
     *  less than 5.
     *
     * @return  True if the retry count is less than 5.
     */
    public boolean shouldRetry(  ) {
        // With a count incremented before each check, this allows at most five resubmissions
        // before the task gives up.
        return ( getRetryCount(  ) < 5 );
    }
}
