package com.sun.netstorage.mgmt.service.nsm.discovery.domestic;

/**
 * <p>The Task is the common base class of all discovery work.
 * </p>
 * <p>Each task has an execute method and is Runnable. An instance's execute
 * method is invoked by the thread upon which run() is invoked.</p>
 * <p>Tasks represents an edge in the discovery tree, and encapsulate one
 * step in the traversal process.
 * </p>
 */
public abstract class Task implements Runnable {
    /**
     * The DiscoveryServiceComponent to which this Task belongs.
     */
    protected final DiscoveryServiceComponent component;

    /**
     * The session to which this Task belongs.
     */
    protected final Session session;

    /**
     * The current retry count.
     */
    private int retryCount;

    /**
     * Constructs a new Task.
     *
     * @param   session Session associated with this task.
     * @param   comp    The DiscoveryServiceComponent to which this object belongs.
     *
     * @throws  IllegalArgumentException if either of the passed argument is null.
     */
    protected Task( Session session, DiscoveryServiceComponent comp ) {
        if ( session == null ) {
            throw new IllegalArgumentException( "session == null" );
        }

        if ( comp == null ) {
            throw new IllegalArgumentException( "component == null" );
        }

        component = comp;
        this.session = session;

        // Every task counts as outstanding work of its session
        this.session.incrementTaskCount(  );
    }

    /**
     * Returns the Session that contains this task.
     *
     * @return  Session to which this task belongs.
     */
    public Session getSession(  ) {
        return session;
    }

    /**
     * Inspects task's preconditions, invoking execute if they are all
     * satisfied. If one or more preconditions are not met, then execution
     * is deferred for later.
     */
    public void run(  ) {
        // Tasks of an aborted session return without decrementing the count; isActive() already
        // reports false once aborted.
        if ( session.isAborted(  ) ) {
            return;
        }

        if ( preconditionsSatisfied(  ) ) {
            execute(  );
        }
        else {
            // Retry task if appropriate
            retryCount++;

            if ( shouldRetry(  ) ) {
                // The same instance is requeued, so the session count is not incremented again and
                // stays correct.
                component.getTaskManager(  ).submitTask( this );
            }
            else {
                // A task that gives up still releases its share of the session count, which may
                // end the session.
                session.decrementTaskCount(  );
            }
        }
    }

    /**
     * Returns the number of times this task has been retried. The
     * appropriateness of retrying is measured by shouldRetry().
     *
     * @return  Number of times the preconditions were found unsatisfied.
     */
    protected int getRetryCount(  ) {
        return retryCount;
    }

    /**
     * Checks whether the task is ready to be executed.
     *
     * @return  True if all preconditions are satisfied.
     */
    protected abstract boolean preconditionsSatisfied(  );

    /**
     * <p>Executes the activity of the task.
     * </p>
     */
    protected abstract void execute(  );

    /**
     * Called immediately after preconditionSatisfied() return false, thus
     * invoking retry processing. Returns whether or not the task should be
     * retried.
     *
     * @return  True if task should be retried, otherwise false.
     */
    protected abstract boolean shouldRetry(  );
}
