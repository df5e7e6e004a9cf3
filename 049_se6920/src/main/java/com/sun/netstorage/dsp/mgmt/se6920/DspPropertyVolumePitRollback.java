package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

/**
 * DspPropertyVolumePitRollback
 *
 * This class is derived from DspPropertyVolumeModified.  Its purpose is
 * to react to changes in the property change notification, Operation is
 * pitRollback and the rapid mark is asynchVolumePitRollback, and
 * ask DspEventTarget to update its status.
 */

public class DspPropertyVolumePitRollback
                extends DspPropertyVolumeModified {

    /** Classname defined for Trace */
    private static final String CLASSNAME
        = DspPropertyVolumePitRollback.class.getSimpleName();

    /** OPERATION */
    private static final String OPERATION = "pitRollback";

    /** RAPID_MARK */
    private static final String RAPID_MARK = "asynchVolumePitRollback";

    /** sccs version id **/
    private static final String sccs_id =
    "@(#)DspPropertyVolumePitRollback.java    1.6    05/04/29   SMI";

    /**
     * Constructor.
     * @param dsp The DSP to which this notification applies
     * @param target The DspEventTarget to update when this property changes
     */
    public DspPropertyVolumePitRollback(ArrayObject dsp,
                                            DspEventTarget target) {
        // The operation string doubles as the debug name passed to the parent.
        super(dsp, OPERATION);

        // set the operation and rapid mark to the ones we want
        setOperation(OPERATION);

        setRapidMark(RAPID_MARK);

        String METHOD = "Constructor";
        Trace.methodBegin(this, METHOD);

        // Set the target
        setTarget(target);
    }

    /**
     * Get the WWN used as the key of the event target
     */
    protected String selectWwnForEventTargetKey() {
        // For rollback the roles are reversed: the first wwn in the message keys the target and
        // the second is reported to it.
        return getAffectingWwn();
    }

    /**
     * Get the WWN passed to the event target on update
     */
    protected String selectWwnForEventNotification() {
        return getAffectedWwn();
    }

    /**
     * Get the WWN to perform the DSP request on
     */
    protected String selectWwnForDspRequest() {
        // Requests go to the second wwn, the one passed to the target on update.
        return selectWwnForEventNotification();
    }



}
