package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.Date;

/**
 * This class creates a resilver job for all volume mirrors.
 */
public class DspJobVolumeMirrorResilverAll extends DspJobVolumeMirrorResilver {
    private static final String CLASSNAME  = "DspJobVolumeMirrorResilverAll";
    private static final String VOLUME_MIRROR_RESILVER_DESCRIPTION = "MirrorResilverAll";
    private static final String VOLUME_MIRROR_RESILVER_JOBNAME = "MirrorResilverAll";

    /**
     * Constructor.
     *
     * @param dsp the ArrayObject this job is created on
     * @param actionTime the time of the action that started this job
     */
    DspJobVolumeMirrorResilverAll(ArrayObject dsp, Date actionTime) {

        // All targets, listeners and cleanup are inherited. Only the CIM description and name
        // differ.
        super(dsp, actionTime);
        final String METHOD = "Constructor";
        Trace.info(this, METHOD, " Begin ");
        // These overwrite the "MirrorResilver" values set by the superclass constructor.
        setCimDescription(VOLUME_MIRROR_RESILVER_DESCRIPTION);
        setCimJobName(VOLUME_MIRROR_RESILVER_JOBNAME);
		Trace.methodEnd(this, METHOD);
    }
}
