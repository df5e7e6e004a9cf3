package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

/**
 * This is the base Class from which specific propertyChangeListeners
 * extend.  When an item in an object referenced by an instance
 * PropertyChangeListener changes, the listener sees the event
 * and determines if it needs to take action.
 * <p>
 * The base action is to reload the corresponding cache page
 * from the DSP and hand the resulting instances to the subclass.
 * 
 * @see java.beans.PropertyChangeListener
 *
 */

abstract class DspPropertyChangeListener implements PropertyChangeListener {

    // instance info -----------------------------------------------------------

    private boolean debug = false;
    private ArrayObject dsp;
    private String name = new String("");
    /**
     * The default delay is 1000; this class only stores the delay and never uses it itself.
     */
    public static final int DEFAULT_DELAY = 1000;
    private int delay = DEFAULT_DELAY;


    // instance info: get and set methods -----------------------------------------------------------
    
    public boolean getDebug() {
        return(debug);
    }
    
    public void setDebug(boolean flag) {
        debug = flag;
    }
    
    public ArrayObject getDsp() {
        return(dsp);
    }
    
    public void setDsp(ArrayObject newDsp) {
        dsp = newDsp;
    }
    
    public String getName() {
        return(name);
    }
    
    public void setDelay(int newDelay) {
        delay = newDelay;
    }
    
    public int getDelay() {
        return(delay);
    }
    
    public void setName(String newName) {
        name = newName;
    }

    
    // static info -----------------------------------------------------------

    private static final String sccs_id =
        "@(#)DspPropertyChangeListener.java    1.11    05/03/11     SMI";
  
    
    // constructor -----------------------------------------------------------
    
    public DspPropertyChangeListener(ArrayObject dsp, 
				     String name, 
				     boolean debugEnabled) {
        setDsp(dsp);
        setName(name);
        setDebug(debugEnabled);
    }

    public DspPropertyChangeListener(ArrayObject dsp, boolean debugEnabled) {
        this(dsp, "PropertyChangeListener", debugEnabled);
    }

    public DspPropertyChangeListener(ArrayObject dsp) {
        this(dsp, false);
    }

    
    // instance methods -----------------------------------------------------------
    
    /**
     * This method returns a string representation of this object, mostly
     * used for debugging.  The string includes the name of the listener
     * when one is set.
     *
     * @return a string representation of this object
     */
    public String toDebugString() {
        // Also covers a null name, since setName accepts one.
        if (getName() == null || getName().equals("")) {
            return(new String("DspPropertyChangeListener"));
        } else { 
            return(new String("DspPropertyChangeListener " + getName()));
        }
    }
    
    /** 
     * Invoked when a watched property changes.  Reloads the cache page built
     * from the event and passes the resulting device list to
     * <code>processNewInstances</code>.
     */
    public void propertyChange(PropertyChangeEvent e) {
        String METHOD = "propertyChange";

        // The event source must be a DspRapidMark and the new value must be non-null, or this
        // throws before the try block.
        DspRapidMark rm = (DspRapidMark)e.getSource();
        String newValue = e.getNewValue().toString();
        ArrayObject dsp = getDsp();
        
        if (getDebug()) {
            System.out.println("\n\tDspPropertyChangeListener " + getName() + " " +
                               "got a PropertyChangeEvent from " + 
                               rm.getName());
            System.out.println("\t\tOld value:  " + e.getOldValue());
            System.out.println("\t\tNew value:  " + e.getNewValue());
        }
        Trace.warn(this, METHOD, "DspPropertyChangeListener " + getName() + 
                   " received property " +
                   "changed event.  RM = " + rm.getName() + ", new value = " +
                   newValue);

        // A listener with no DSP ignores the event after tracing it.
        if (dsp == null) {
            Trace.warn(this, METHOD, "No Dsp associated with change - done");
            return;
        }

        try {
            List deviceList = RequestBroker.getInstance().
                reloadCachePage(dsp, 
                                buildPageNameWithParam(e));
            Trace.warn(this, METHOD, 
                       "Added updated device info to cache");
            processNewInstances(deviceList);
        } catch (Exception ex) {
            Trace.error(this, "Can not get CIMInstances.", ex);
        }
    }

    // Abstract Method -----------------------------------------------------------

    abstract void processNewInstances(List deviceList);

    
    /**
     * Builds, from the event, the page name passed to reloadCachePage, including any page
     * parameter.
     */
    abstract String buildPageNameWithParam(PropertyChangeEvent event);
}
