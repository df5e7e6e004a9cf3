package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import java.beans.PropertyChangeEvent;
import java.util.List;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * Listens for deleted volumes.  The new value of the event is the WWN of
 * the deleted volume, which is looked up and removed from the CIM cache.
 */
public class DspPropertyDeletedVolume
extends DspPropertyChangeListener {
    protected String ASSOCIATED_XML_PAGE = "volume.xml";

    // Version info string that will be stored in the RCS file.
    private static final String sccs_id = "@(#)" +
        "DspPropertyDeletedVolume.java " +
        "   1.3    05/04/14" +
        "     SMI";


    /**
     * Constructs a DspPropertyDeletedVolume object with a given name.
     */
    public DspPropertyDeletedVolume(
        ArrayObject dsp,
        String name,
        boolean debugEnabled) {

        super(dsp, name, debugEnabled);
    }

    /**
     * Constructs a DspPropertyDeletedVolume object with the default name "DeletedVolumeListener".
     */
    public DspPropertyDeletedVolume(
        ArrayObject dsp,
        boolean debugEnabled) {

        this(dsp, "DeletedVolumeListener", debugEnabled);
    }

    /**
     * Constructs a DspPropertyDeletedVolume object with no debug enabled.
     */
    public DspPropertyDeletedVolume(ArrayObject dsp) {
        this(dsp, false);
    }

    /**
     * Generates a string describing this DspPropertyDeletedVolume object.
     *
     * @return  String describing this DspPropertyDeletedVolume object.
     */
    public String toDebugString() {
        if (getName() == null || getName().equals("")) {
            return(new String("DspPropertyDeletedVolume"));
        }
        else {
            return(new String("DspPropertyDeletedVolume " + getName()));
        }
    }

    /**
     * Removes the volume named by the event's WWN from the CIM cache.
     */
    public void propertyChange(PropertyChangeEvent e) {
        final String METHOD = "propertyChange";
        // The cast assumes every event comes from a DspRapidMark; any other source throws
        // ClassCastException before the dsp check.
        DspRapidMark rm = (DspRapidMark)e.getSource();
        // A null new value throws NullPointerException here, so every event this listener handles
        // must carry a value.
        String newValue = e.getNewValue().toString();
        ArrayObject dsp = getDsp();

        // If we're in debug mode, print the event
        if(getDebug()) {
            System.out.println("\n\tDspPropertyChangeListener " + getName() + " " +
                "got a PropertyChangeEvent from " + rm.getName());
            // print the event
            System.out.println("\t\tOld value:  " + e.getOldValue());
            System.out.println("\t\tNew value:  " + e.getNewValue());
        }

        Trace.warn(this, METHOD,
                   "DspPropertyChangeListener " + getName() +
                   " received property changed event.  RM = " +
                   rm.getName() + ", new value = " + newValue);

        // Validate that there is an associated Dsp for
        // this change.
        if(dsp == null) {
            Trace.warn(this, METHOD, "No Dsp associated with change - done");
            return;
        }

        try {
            // remove the volume that we know about from the CIM cache
            Trace.info(this, METHOD,  " Looking up WWN and removing volume from CIM cache");
            // The event value is converted before lookup, so the cache is searched by the
            // converted form, not the raw value.
            String wwn = Convert.wwnToString(newValue);
            // If no volume matches, the following getObjectPath call fails and the catch block
            // below logs it instead of propagating.
            CIMInstance volume = ModifySunStorEdge_DSPStorageVolume.getStorageVolume(wwn);
            CIMObjectPath volPath = volume.getObjectPath();
            ModifySunStorEdge_DSPStorageVolume.deleteVolumeModel(getDsp(), volPath);
            Trace.info(this, METHOD,
                      " Volume "+newValue+" removed volume from CIM cache");
        } catch(Exception ex1) {
            Trace.error(this,
                "Can't remove volume "+ newValue+" from CIM cache.", ex1);
        }
	
    }

    /**
     * The page name carries the event value as the volume selector, for example
     * "volume.xml?samVolume_SetByWwn=" followed by the value.
     */
    String buildPageNameWithParam(PropertyChangeEvent e){
	return(new String(ASSOCIATED_XML_PAGE+"?samVolume_SetByWwn="+e.getNewValue()));
    }

    void processNewInstances(List deviceList){
	return;
    }
}
