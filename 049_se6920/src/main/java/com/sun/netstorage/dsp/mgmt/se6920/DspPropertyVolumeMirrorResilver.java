package com.sun.netstorage.dsp.mgmt.se6920;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Process a volume resilver event.
 *
 */

public class DspPropertyVolumeMirrorResilver extends DspPropertyVolumeModifiedSingleton {
    
    /**
     * Class Name to use for trace messages.
     */

    private static final String CLASSNAME = "DspPropertyVolumeMirrorResilver";
    
    /**
     * Constants which define the operation performed by this listener.
     */
    
    private static final String OPERATION = "mirrorResilver";
    private static final String RAPID_MARK = "asynchVolumeResilver";

    /**
     * Default size of HashMap of DspPropertyVolumeMirrorResilver objects.
     */
    private static final int HASH_MAP_SIZE = 10;

    /**
     * Map to store DspPropertyVolumeMirrorResilver singleton objects,
     * one per DSP.
     */

    private static Map dspMap =
        Collections.synchronizedMap(new HashMap(HASH_MAP_SIZE));

    /**
     *  The unique id for this source file.
     */
    private static final String sccs_id =
        " * @(#)DspPropertyVolumeMirrorResilver.java " +
        "   1.10    05/04/08     SMI";

    /**
     * Private so instances come only from getInstance, one per array object.
     */
    private DspPropertyVolumeMirrorResilver( ArrayObject dsp ) {
        super(dsp, "mirrorResilver" );
        setOperation( OPERATION );
        setRapidMark( RAPID_MARK );
    }

    /**
     * Synchronized so two callers for the same array object cannot each create and store a
     * listener.
     */
    public static synchronized DspPropertyVolumeMirrorResilver getInstance( ArrayObject arrayObj ) {
        DspPropertyVolumeMirrorResilver listener = (DspPropertyVolumeMirrorResilver)  dspMap.get( arrayObj );
        if ( listener == null) {
            listener = new DspPropertyVolumeMirrorResilver( arrayObj );
            dspMap.put( arrayObj, listener);
        }                  
        return listener;
    }
                

    /**
     * Returns wwn that should be used to identify the TargetListenerList key.	 
     */
    protected String selectWwnForEventTargetKey() {

        // The affected volume keys the target list, while notification below names the affecting
        // volume.
        return getAffectedWwn();
    }
    

    /**
     * Returns wwn that should be used in the event notification.
     */
    protected String selectWwnForEventNotification() {

        return getAffectingWwn();
    }


    /**
     * Returns the WWN that should be used for the DSP request.
     */
    protected String selectWwnForDspRequest() {

        return getAffectedWwn();
    }
    

    /**
     * Creates and returns a new DspEventTarget for this listener.
     */
    protected DspEventTarget createDspEventTarget(String wwn) {

        // Each call builds a new resilver target for the given WWN on this listener's Dsp.
        return (DspEventTarget)new DspEventTargetResilver(getDsp(), wwn);
    }


}
