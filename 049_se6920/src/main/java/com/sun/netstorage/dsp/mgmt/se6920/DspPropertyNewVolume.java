package com.sun.netstorage.dsp.mgmt.se6920;

import java.beans.PropertyChangeEvent;
import java.util.List;

/**
 * Listens for new volumes; the volume page is requested for the WWN in
 * the event.
 */
public class DspPropertyNewVolume
extends DspPropertyChangeListener {
    protected String ASSOCIATED_XML_PAGE = "volume.xml";

    // Version info string that will be stored in the RCS file.
    private static final String sccs_id = "@(#)" +
        "DspPropertyNewVolume.java " +
        "   1.4    05/02/23" +
        "     SMI";


    /**
     * Constructs a DspPropertyNewVolume object with a given name.
     */
    public DspPropertyNewVolume(
        ArrayObject dsp,
        String name,
        boolean debugEnabled) {

        super(dsp, name, debugEnabled);
    }

    /**
     * Constructs a DspPropertyNewVolume object with the default name "NewVolumeListener".
     */
    public DspPropertyNewVolume(
        ArrayObject dsp,
        boolean debugEnabled) {

        this(dsp, "NewVolumeListener", debugEnabled);
    }

    /**
     * Constructs a DspPropertyNewVolume object with no debug enabled.
     */
    public DspPropertyNewVolume(ArrayObject dsp) {
        this(dsp, false);
    }

    /**
     * Generates a string describing this DspPropertyNewVolume object.
     *
     * @return  String describing this DspPropertyNewVolume object.
     */
    public String toDebugString()
    {
        if (getName() == null || getName().equals("")) {
            return(new String("DspPropertyNewVolume"));
        }
        else {
            return(new String("DspPropertyNewVolume " + getName()));
        }
    }


    /**
     * The event value becomes the volume selector, for example "volume.xml?samVolume_SetByWwn="
     * followed by the value.
     */
    String buildPageNameWithParam(PropertyChangeEvent e){
	return(
	    new String(ASSOCIATED_XML_PAGE +
		"?samVolume_SetByWwn=" + e.getNewValue()));
    }

    /**
     * Nothing to process for new volumes after the page reload.
     */
    void processNewInstances(List deviceList){
	return;
    }
}
