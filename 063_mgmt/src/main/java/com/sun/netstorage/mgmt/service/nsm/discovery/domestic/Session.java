package com.sun.netstorage.mgmt.service.nsm.discovery.domestic;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMPersistenceManager;
import com.sun.netstorage.mgmt.component.model.api.cim.Context;
import com.sun.netstorage.mgmt.component.model.api.cim.DiscoveryStatus;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;
import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.component.trace.StackTrace;

import org.mellenor.project.component.TraceFacility;

/**
 * Represents one iteration of the Blackboard and contains all objects having
 * visibility to that single execution. The Session drives the Blackboard
 * until it reaches quiescence. The quiescent state marks the end of discovery.
 *
 * <p>A session should assume it is dead after one of two events: the
 * discoveryAdmin instance receives close() from the discovery service, or once
 * the session's blackboard reaches quiescence. Once dead, the Session must not
 * be used.
 *
 */
public final class Session {
    private final DiscoveryServiceComponent component;

    /**
     * Written under stateLock but read by isAborted() without it, so a reader may briefly see a
     * stale value.
     */
    private boolean isAborted;

    private boolean ended;

    /**
     * The count of "outstanding" tasks existing between start() and end() calls.
     */
    private int taskCount;

    /**
     * The blackboard instance that the discoveryAdmin uses during this session.
     */
    private final Blackboard blackboard;

    /**
     * The CIMOM transaction context.
     */
    private final Context txnContext;

    /** ID of the session in the CIM model. */
    private int sessionID;

    private final TraceFacility.TraceOut errChannel =
        DiscoveryServiceComponent.getErrTraceChannel(  );

    private final TraceFacility.TraceOut outChannel =
        DiscoveryServiceComponent.getOutTraceChannel(  );

    /**
     * Guards isAborted, ended and taskCount together, so abort and end cannot both win.
     */
    private final Object stateLock = new Object(  );

    private static final String ROLLBACK_FAILURE = "`txn_rollback_failure`";

    private static final String END_DISCOVERY_FAILURE =
        "`end_discovery_failure`";

    private static final String COMMIT_FAILURE = "`txn_commit_failure`";

    private static final String RES_BUNDLE_NAME =
        "com/sun/netstorage/mgmt/service/nsm/discovery/domestic/Localization";

    private static final String CLASSNAME = Session.class.getName(  );

    /**
     * Creates a new Session, beginning the discovery process and creating the
     * discovery Blackboard.
     *
     * @param   component Component instance providing session information.
     * @throws  Exception if creating the transaction objects required during
     *		this session fails.
     */
    Session( DiscoveryServiceComponent component )
    throws Exception {
        this.component = component;
        outChannel.trace( "Session ctor: creating transaction context" );
        // The transaction is begun before the blackboard and the primordial task exist, so all
        // discovery work runs inside it.
        txnContext = CIMPersistenceManager.getInstance(  ).createContext(  );
        txnContext.setTransaction( CIMPersistenceManager.getInstance(  ).
            createTransaction(  ) );
        txnContext.getTransaction(  ).begin(  );

        try {
            outChannel.trace( "Session ctor: initializing blackboard" );
            blackboard = new DiscoveryBlackboard( component, this );
            blackboard.initKnowledgeSources(  );

            outChannel.trace( "Session ctor: starting discovery session" );
            // Must come last: it submits the first task, which can run and end the session on another
            // thread immediately.
            startSession(  );
        }
        catch ( Exception e ) {
            Transaction txn = txnContext.getTransaction(  );

            try {
                txn.rollback(  );
                CIMPersistenceManager.getInstance(  ).releaseTransaction( txn );
            }
            catch ( Exception re ) {
                log( ROLLBACK_FAILURE, "Session()", re );
            }

            throw e;
        }
    }

    /**
     * Returns the Blackboard used during this session.
     *
     * @return  Blackboard for this session.
     */
    public Blackboard getBlackboard(  ) {
        return blackboard;
    }

    /**
     * Used to retrieve the context of this transaction.
     *
     * @return  CIMOM context associated with this transaction.
     */
    public Context getContext(  ) {
        return txnContext;
    }

    /**
     * Aborts the session and all processing associated with it. Deterministic
     * termination of associated threads is not moot.
     */
    public void abort(  ) {
        synchronized ( stateLock ) {
            // Abort after end, or a second abort, is a no-op, so the rollback and sessionComplete
            // happen at most once.
            if ( isAborted(  ) || ended ) {
                return;
            }

            isAborted = true;
        }

        // Should really cancel tasks here....

        // Rollback transaction
        try {
            outChannel.trace( "aborting discovery session transaction" );

            Transaction txn = txnContext.getTransaction(  );

            // A rollback failure is only logged; the model is still told the session was aborted.
            txn.rollback(  );
            CIMPersistenceManager.getInstance(  ).releaseTransaction( txn );
        }
        catch ( Exception e ) {
            if ( errChannel.on(  ) ) {
                errChannel
                    .trace( "abort(): Failure rolling back transaction" );
                errChannel.trace( StackTrace.asString( e ) );
            }

            log( ROLLBACK_FAILURE, "abort()", e );
        }

        /*
         * Send discovery end time to model
         */
        try {
            outChannel
                .trace( "sending discovery end time (ABORT) to model" );
            CIMPersistenceManager.getInstance(  ).endDiscovery( sessionID,
                DiscoveryStatus.ABORTED );
            outChannel
                .trace( "sent discovery end time (ABORT) to model" );
        }
        catch ( Exception e ) {
            if ( errChannel.on(  ) ) {
                errChannel.trace(
                    "abort(): Failure communicating session abort to Model." );
                errChannel.trace( StackTrace.asString( e ) );
            }

            log( END_DISCOVERY_FAILURE, "abort()", e );
        }

        // Reached on every abort that got past the state check, whatever the rollback and model
        // calls did.
        component.getDiscoveryAdmin(  ).sessionComplete( this );
    }

    /**
     * Returns is this session has been aborted.
     *
     * @return  true if aborted, else false.
     */
    public boolean isAborted(  ) {
        return isAborted;
    }

    /**
     * True if work related to this session remains.
     *
     * @return  True if any tasks remain outstanding or haven't been started.
     */
    public boolean isActive(  ) {
        synchronized ( stateLock ) {
            return !isAborted(  ) && ( taskCount > 0 );
        }
    }

    /**
     * Registers one more outstanding task.
     */
    public void incrementTaskCount(  ) {
        synchronized ( stateLock ) {
            taskCount++;
        }
    }

    /**
     * Marks one task as finished; ends the session when none remain.
     */
    public void decrementTaskCount(  ) {
        synchronized ( stateLock ) {
            // Tasks call increment on construction and decrement once when finished or given up,
            // so zero means no work remains.
            taskCount--;

            if ( taskCount != 0 ) {
                return;
            }
        }

        /* Should not hold stateLock while calling user-defined methods */
        endSession(  );
    }

    /**
     * Records the discovery start in the model and submits the task that
     * starts the discovery process.
     *
     * @throws  PersistenceException
     */
    private void startSession(  ) throws PersistenceException {
        outChannel
            .trace( "sending discovery start time to model" );
        // sessionID is set here, before any task runs, and endDiscovery later reports against it.
        sessionID = CIMPersistenceManager.getInstance(  ).beginDiscovery(  );
        component.getTaskManager(  )
            .submitTask( new PrimordialDiscoveryTask( this, component ) );
    }

    /**
     * Runs the final blackboard pass, commits the transaction and reports
     * the session end to the model.
     */
    private void endSession(  ) {
        // The final pass is skipped for a session that was already aborted; an abort during the
        // pass, as the plunger does when a write fails, is caught by the check below.
        if ( isAborted(  ) ) {
            return;
        }

        blackboard.finalPass(  );

        synchronized ( stateLock ) {
            // Once aborted, commit and the COMPLETED report are skipped; abort() has already
            // rolled back and notified the admin.
            if ( isAborted(  ) ) {
                return;
            }

            ended = true;
        }

        // Commit modified entities
        try {
            outChannel.trace( "committing discovery session transaction" );

            Transaction txn = txnContext.getTransaction(  );

            // A commit failure is logged only; COMPLETED is still sent to the model.
            txn.commit(  );
            CIMPersistenceManager.getInstance(  ).releaseTransaction( txn );
        }
        catch ( Exception e ) {
            if ( errChannel.on(  ) ) {
                errChannel.trace(
                    "endSession(): Failure committing transaction" );
                errChannel.trace( StackTrace.asString( e ) );
            }

            log( COMMIT_FAILURE, "endSession()", e );
        }

        /*
         * Send discovery end time to model
         */
        try {
            outChannel
                .trace( "sending discovery end time (COMPLETED) to model" );
            CIMPersistenceManager.getInstance(  ).endDiscovery( sessionID,
                DiscoveryStatus.COMPLETED );
            outChannel
                .trace( "sent discovery end time (COMPLETED) to model" );
        }
        catch ( Exception e ) {
            if ( errChannel.on(  ) ) {
                errChannel.trace(
                    "endSession(): Failure communicating session end to Model." );
                errChannel.trace( StackTrace.asString( e ) );
            }

            log( END_DISCOVERY_FAILURE, "endSession()", e );
        }

        component.getDiscoveryAdmin(  ).sessionComplete( this );
    }

    /**
     * Uses logging object to log an exception
     *
     * @param   key Constant indicating exception type.
     * @param   methodName  Name of the method in which logging is occuring.
     * @param   thrown  Exception that triggered logging.
     */
    private static void log( String key, String methodName, Throwable thrown ) {
        Logger.global.logrb( Level.WARNING, CLASSNAME, methodName,
                             RES_BUNDLE_NAME, key, thrown );
    }
}
