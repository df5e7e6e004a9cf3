package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.beans.PropertyChangeEvent;
import java.util.List;

/**
 * DspPropertyModifiedPort.java
 *
 */
public class DspPropertyModifiedPort
extends DspPropertyChangeListener {
    protected String ASSOCIATED_XML_PAGE1 = "fcports.xml";
    protected String ASSOCIATED_XML_PAGE2 = "eports.xml";

    private static String PORT_CLASS =
        "SunStorEdge_DSPFCPort";

    // Version info string that will be stored in the RCS file.
    private static final String sccs_id = "@(#)" +
        "DspPropertyModifiedPort.java " +
        "   1.4    05/05/05" +
        "   SMI";


    /**
     * Constructs a DspPropertyModifiedPort object with a given name.
     */
    public DspPropertyModifiedPort(
        ArrayObject dsp,
        String name,
        boolean debugEnabled) {

        super(dsp, name, debugEnabled);
    }

    /**
     * Constructs a DspPropertyModifiedPort object with the default name "ModifiedPortListener".
     */
    public DspPropertyModifiedPort(
        ArrayObject dsp,
        boolean debugEnabled) {

        this(dsp, "ModifiedPortListener", debugEnabled);
    }

    /**
     * Constructs a DspPropertyModifiedPort object with no debug enabled.
     */
    public DspPropertyModifiedPort(ArrayObject dsp) {
        this(dsp, false);
    }

    /**
     * Generates a string describing this DspPropertyModifiedPort object.
     *
     * @return  String describing this DspPropertyModifiedPort object.
     */
    public String toDebugString() {
        if (getName() == null || getName().equals("")) {
            return(new String("DspPropertyModifiedPort"));
        }
        else {
            return(new String("DspPropertyModifiedPort " + getName()));
        }
    }


    /**
     * Handler which refreshes the port cache.  This happens when a port state
     * changes.
     */
    public void propertyChange(PropertyChangeEvent e) {
        final String METHOD = "propertyChange";
        // The source is assumed to be a DspRapidMark; another source throws ClassCastException.
        DspRapidMark rm = (DspRapidMark)e.getSource();
        String newValue = e.getNewValue().toString();
        ArrayObject dsp = getDsp();

        /*********************************************************************
         * Log the new event.
         ********************************************************************/
        try {
            // The log entry is written before the dsp check, so getDsp() may be null here; that
            // failure is swallowed by the catch.
            String[] logArgs = new String[1];
            logArgs[0] = getDsp().getHost();
            LogAPI.staticLog("DSP_FCPORT_STATE_CHANGE", logArgs, null);
        } catch( Exception logEx ) {
            // OK to ignore logging failure
        }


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
        // If not, we don't know which page to reload into cache...
        if(dsp == null) {
            Trace.warn(this, METHOD, "No Dsp associated with change - done");
            return;
        }

        // force re-read of FCPort
        try {
          // reload the FC port page
            List deviceList = RequestBroker.getInstance().reloadCachePage(dsp, ASSOCIATED_XML_PAGE1);
            Trace.warn(this, METHOD, "Added updated device info to cache");

            // Call the processNewInstances() method.
            processNewInstances(deviceList);

          // reload the E-port page
            deviceList = RequestBroker.getInstance().reloadCachePage(dsp, ASSOCIATED_XML_PAGE2);
            Trace.warn(this, METHOD, "Added updated device info to cache");

        } catch(Exception ex1) {
            Trace.error(this, "Can not get CIMInstances.", ex1);
            return;
        }
    }

    String buildPageNameWithParam(PropertyChangeEvent e){
        return(new String(ASSOCIATED_XML_PAGE1));
    }

    void processNewInstances(List deviceList){
        // No work to do here.
        return;
    }
}
