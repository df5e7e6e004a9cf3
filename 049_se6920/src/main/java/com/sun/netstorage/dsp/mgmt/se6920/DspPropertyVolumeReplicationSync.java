package com.sun.netstorage.dsp.mgmt.se6920;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * DspPropertyVolumeReplicationSync.java
 *
 * This class tracks the replication synchronization event sent by the DSP
 * When a sync is issued, set a property listener on it, as notification
 * is sent when complete
 *
 * There is a static Map that indexes this object by the DSP.
 *
 * To get one of these objects, you must use the static method.
 */
public class DspPropertyVolumeReplicationSync
                extends DspPropertyVolumeModifiedSingleton {

    /** Classname defined for Trace */
    private static final String CLASSNAME
        = DspPropertyVolumeReplicationSync.class.getSimpleName();

    /** OPERATION */
    private static final String OPERATION = "remoteResync";

    /** RAPID_MARK */
    private static final String RAPID_MARK = "asynchVolumeResync";

    /** HASH MAP size */
    private static final int HASH_MAP_SIZE = 10;

    /** store the listeners indexed by dsp */
    private static Map dspMap = Collections.synchronizedMap(
                                    new HashMap(HASH_MAP_SIZE));

    /**
     * sccs id for class
     */
    private static final String sccs_id
        = " * @(#)DspPropertyVolumeReplicationSync.java    1.5    "
        + "05/04/08     SMI";

    /**
     * Constructor.
     *
     * This is made private because is should not be called directly
     * Use the following method:  getInstance(ArrayObject dsp)
     *
     * @param dsp The DSP to which this notification applies
     */
    private DspPropertyVolumeReplicationSync(ArrayObject dsp) {
        // The operation string doubles as the debug name passed to the parent.
        super(dsp, OPERATION);

        // set the operation and rapid mark to the ones we want
        setOperation(OPERATION);

        setRapidMark(RAPID_MARK);
    }

    /**
     * Get the listener for the given DSP, creating it if there is none yet
     * @param dsp - The DSP to which this notification applies
     */
    public static synchronized DspPropertyVolumeReplicationSync getInstance(
                            ArrayObject dsp) {

        // One listener exists per DSP; the static synchronized method makes the lookup and insert
        // one step so two callers cannot create two listeners for the same DSP.
        DspPropertyVolumeReplicationSync listener
                = (DspPropertyVolumeReplicationSync) dspMap.get(dsp);

        // If this is a new listener, create it and store it
        if (listener == null) {
            // Entries are never removed from this static map, so each listener and its DSP stay
            // reachable for the life of the class.
            listener = new DspPropertyVolumeReplicationSync(dsp);
            dspMap.put(dsp, listener);
        }

        return listener;
    }

    /**
     * Get the WWN used as the key of the event target
     */
    protected String selectWwnForEventTargetKey() {
        return getAffectedWwn();
    }

    /**
     * Get the WWN passed to the event target on update
     */
    protected String selectWwnForEventNotification() {
        return getAffectingWwn();
    }

    /**
     * Get the WWN to perform the DSP request on
     */
    protected String selectWwnForDspRequest() {
        // Requests go to the same wwn that keys the target.
        return getAffectedWwn();
    }

    /**
     * Create an instance of DspEventTargetReplicationSync with the given wwn
     * @param wwn - the wwn to assign to the DspEventTarget
     */
    protected DspEventTarget createDspEventTarget(String wwn) {
        return new DspEventTargetReplicationSync(getDsp(), wwn);
    }

}
