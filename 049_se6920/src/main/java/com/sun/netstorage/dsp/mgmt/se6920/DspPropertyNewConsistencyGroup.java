package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.beans.PropertyChangeEvent;
import java.util.List;

/**
 *
 * Listens for new consistency groups.  After the default handling, the
 * volume page for the WWN in the event is reloaded into the cache.
 *
 */
public class DspPropertyNewConsistencyGroup
extends DspPropertyChangeListener {
    protected String ASSOCIATED_XML_PAGE = "cgroups.xml";
    protected String ASSOCIATED_VOLUME_XML_PAGE = "volume.xml";

    // Version info string that will be stored in the RCS file.
    private static final String sccs_id = "@(#)" +
        "DspPropertyNewConsistencyGroup.java " +
        "   1.5    05/01/20" +
        "     SMI";


    /**
     * Constructs a DspPropertyNewConsistencyGroup object with a given name.
     */
    public DspPropertyNewConsistencyGroup(
        ArrayObject dsp,
        String name,
        boolean debugEnabled) {

        super(dsp, name, debugEnabled);
    }

    /**
     * Constructs a DspPropertyNewConsistencyGroup object with the default
     * name "NewConsistencyGroupListener".
     */
    public DspPropertyNewConsistencyGroup(
        ArrayObject dsp,
        boolean debugEnabled) {

        this(dsp, "NewConsistencyGroupListener", debugEnabled);
    }

    /**
     * Constructs a DspPropertyNewConsistencyGroup object with no
     * debug enabled.
     */
    public DspPropertyNewConsistencyGroup(ArrayObject dsp) {
        this(dsp, false);
    }

    /**
     * Generates a string describing this DspPropertyNewConsistencyGroup object.
     *
     * @return  String describing this DspPropertyNewConsistencyGroup object.
     */
    public String toDebugString() {
        if (getName() == null || getName().equals("")) {
            return(new String("DspPropertyNewConsistencyGroup"));
        }
        else {
            return(new String("DspPropertyNewConsistencyGroup " + getName()));
        }
    }


    String buildPageNameWithParam(PropertyChangeEvent e) {
        return(new String(ASSOCIATED_XML_PAGE));
    }

    /**
     * Selects the volume page by the event value, for example "volume.xml?samVolume_SetByWwn="
     * followed by the value.
     */
    String buildVolumePageNameWithParam(PropertyChangeEvent e) {
        return(new String(ASSOCIATED_VOLUME_XML_PAGE +
            "?samVolume_SetByWwn="+e.getNewValue()));
    }

    /**
     * Runs the default handling, then reloads the volume page for the event.
     */
    public void propertyChange(PropertyChangeEvent e) {
        final String METHOD = "propertyChange";
        DspRapidMark rm = (DspRapidMark)e.getSource();
        // Evaluated before the default handling, so a null new value fails before
        // super.propertyChange runs.
        String newValue = e.getNewValue().toString();
        ArrayObject dsp = getDsp();
	List deviceList;

        // The default handling runs first, so the volume page reload below sees the cache it left
        // behind.
        super.propertyChange(e);

        // Validate that there is an associated Dsp for
        // this change.
        // If not, we don't know which page to reload into cache...
        if(dsp == null) {
            Trace.warn(this, METHOD, "No Dsp associated with change - done");
            return;
        }

        //////////////////////////////////////////////////////////////////////////////
        // now that work is complete and we have a new cache,
        // we have to run the processNewInstances method again.
        try {
          // force a re-read by requesting the volume page
          deviceList = RequestBroker.getInstance().reloadCachePage(dsp, buildVolumePageNameWithParam(e));
          Trace.warn(this, METHOD, "Added updated device info to cache");

          // Call the processNewInstances() method.
          processNewInstances(deviceList);

        } catch(Exception ex1) {
          Trace.error(this, "Can not get CIMInstances.", ex1);
          return;
        }

    }

    void processNewInstances(List deviceList){
        // There isn't anything to do here.
        return;
    }
}
