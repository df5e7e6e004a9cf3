package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.beans.PropertyChangeEvent;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * DspPropertyVolumeModifiedSingleton.java
 *
 * This abstract class extends DspPropertyVolumeModified and provides a
 * HashMap implementation for multiple DspEventTargets, which is different
 * from the single reference that existed in DspPropertyVolumeModified.
 * This should be inherited by other classes that need to support multiple
 * DspEventTarget objects.
 */
abstract class DspPropertyVolumeModifiedSingleton
                extends DspPropertyVolumeModified {

    /**
     * sccs id for class
     */
    private static final String sccs_id
        = " * @(#)DspPropertyVolumeModifiedSingleton.java    1.7    "
        + "05/04/21     SMI";

    /** Classname defined for Trace */
    private static final String CLASSNAME
        = DspPropertyVolumeModifiedSingleton.class.getSimpleName();

    /** OPERATION */
    private static final String OPERATION = "n/a";

    /** HASH MAP size */
    private static final int HASH_MAP_SIZE = 10;

    /** store the targets associated with this property listener */
    private Map targetMap
        = Collections.synchronizedMap(new HashMap(HASH_MAP_SIZE));

    /**
     * Constructor.
     *
     * @param dsp - the DSP to which this notification applies
     */
    protected DspPropertyVolumeModifiedSingleton(ArrayObject dsp) {
        super(dsp);

        // The placeholder operation is only a default; a subclass that never overrides it will
        // match only notifications whose operation token is literally "n/a".
        setOperation(OPERATION);
    }

    /**
     * Constructor.
     *
     * @param dsp - the DSP to which this notification applies
     * @param name - used for debug purposes only
     */
    protected DspPropertyVolumeModifiedSingleton(
                        ArrayObject dsp,
                        String name) {
        super(dsp, name);

        setOperation(OPERATION);

    }

    /**
     * Process the event as defined by this class
     * @see com.sun.netstorage.dsp.mgmt.se6920.DspPropertyVolumeModified
     *      #doPropertyChangeAction(java.beans.PropertyChangeEvent)
     * @see java.beans.PropertyChangeEvent
     */
    protected void doPropertyChangeAction(PropertyChangeEvent e) {
        String METHOD = "doPropertyChangeAction";
        Trace.methodBegin(this, METHOD);

        if (!(getOperation().equals(getNotifiedOperation()))) {
            Trace.info(this, METHOD,
                " We are listening for "
                + getOperation() + " not "
                + getNotifiedOperation() + " - nothing to do");
            return;
        }

        Trace.info(this, METHOD,
                " Processing " + getOperation()
                + " notification");

        // stuff the results into the target
        // we have been told to find or add the target
        Trace.info(this, METHOD,
                    " Updating target.");
        // Unlike the base class, no single target is compared; a target is found or created for
        // every matching wwn, so the map grows by one entry per distinct wwn until deleteTarget
        // removes it.
        DspEventTarget target
            = findOrAddTarget(selectWwnForEventTargetKey());
        target.update(selectWwnForEventNotification(),
                      getPercentComplete(),
                      getStatus());
    }

    /**
     * Find the target matching the wwn.   If no target exists, or the
     * existing one is stale, a new one is created by createDspEventTarget
     * @param targetWwn - the wwn to search
     * @param changeTime - the time used to check for a stale target, or null
     * @return DspEventTarget to utilize
     */
    public synchronized DspEventTarget findOrAddTarget(String targetWwn,
                                                       Date changeTime) {
        // Synchronized on this listener so the lookup, stale check and replacement act as one
        // step; the synchronized map alone would let two callers both create a target for the same
        // wwn.
        String METHOD = "findOrAddTarget";

        Trace.methodBegin(this, METHOD);

        // Look for the target
        DspEventTarget tmpTarget = findTarget(targetWwn);

        if (tmpTarget == null) {
            Trace.debug(this, METHOD, " Creating target for wwn = "
                + targetWwn);

            tmpTarget = createDspEventTarget(targetWwn);
            targetMap.put(targetWwn, tmpTarget);
        } else {
            Trace.debug(this, METHOD, " Found target for wwn = "
                + targetWwn);


            // see if this is stale
            // if there is a stale target, remove the current targetMap entry
            // and then create a new target entry
            if ((changeTime != null) && (tmpTarget.isStale(changeTime))) {

                Trace.info(this, METHOD,
                    " Target is stale.  Making new target for wwn = "
                    + targetWwn);

                // if we get to here, the target is stale
                // remove the target and push in a new one
                targetMap.remove(targetWwn);
                // The stale target is dropped from the map without kill(), unlike deleteTarget.
                tmpTarget = createDspEventTarget(targetWwn);
                targetMap.put(targetWwn, tmpTarget);
            }
        }

        return tmpTarget;
    }

    /**
     * Single argument version of findOrAddTarget that cannot check for
     * stale targets.
     * @see java.util.Date
     */
    public synchronized DspEventTarget findOrAddTarget(String targetWwn) {

        return findOrAddTarget(targetWwn, null);
    }

    /**
     * search for an entry in the table, regardless of whether it's stale
     * @param wwn - the wwn to look up
     * @return the DspEventTarget that matches the wwn, null if no match
     */
    private DspEventTarget findTarget(String wwn) {

        DspEventTarget returnData
            = (DspEventTarget) targetMap.get(wwn);

        return returnData;
    }

    /**
    * preferred method to delete an object from the list
    * @param togo - the DspEventTarget to mark as delete
    */
    public void deleteTarget(DspEventTarget togo) {
        String METHOD = "deleteTarget";
        Trace.methodBegin(this, METHOD);

        if (togo != null) {
            togo.kill();

            // The map key is the target's own wwn, so this removes nothing if the target was
            // stored under a different wwn string or has since been replaced.
            synchronized (this) {
                if (findTarget(togo.getTargetVolumeWwn()) == togo) {
                    targetMap.remove(togo.getTargetVolumeWwn());
                }
            }
        }
    }

    /**
    * Method to help delete an object from the list
    * @param wwn - the wwn to look up
    */
    public void deleteTargetByWwn(String wwn) {
        String METHOD = "deleteTarget";
        Trace.methodBegin(this, METHOD);

        // An unknown wwn is silently ignored.
        DspEventTarget togo = findTarget(wwn);

        if (togo != null) {
            deleteTarget(togo);
        }
    }

    /**
     * The method to create the appropriate subclass of DspEventTarget
     * for this class
     */
    protected abstract DspEventTarget createDspEventTarget(String wwn);

}
