package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.beans.PropertyChangeEvent;
import java.util.List;

/**
 *
 *
 * This listener is used to force a new cache reload
 *
 */
public class DspPropertyRemovedElement
extends DspPropertyChangeListener {

    // Version info string that will be stored in the RCS file.
    private static final String sccs_id = "@(#)" +
	"DspPropertyRemovedElement.java " +
	"   1.4    05/03/01" +
	"     SMI";


    /**
     * Constructs a DspPropertyRemovedElement object with a given name.
     */
    public DspPropertyRemovedElement(
	ArrayObject dsp,
	String name,
	boolean debugEnabled) {

	super(dsp, name, debugEnabled);
    }

    /**
     * Constructs a DspPropertyRemovedElement object with the default name "RemovedElementListener".
     */
    public DspPropertyRemovedElement(
	ArrayObject dsp,
	boolean debugEnabled) {

	this(dsp, "RemovedElementListener", debugEnabled);
    }

    /**
     * Constructs a DspPropertyRemovedElement object with no debug enabled.
     */
    public DspPropertyRemovedElement(ArrayObject dsp) {
	this(dsp, false);
    }

    /**
     * Generates a string describing this DspPropertyRemovedElement object.
     *
     * @return  String describing this DspPropertyRemovedElement object.
     */
    public String toDebugString()
    {
	if (getName() == null || getName().equals(""))
	{
	    return(new String("DspPropertyRemovedElement"));
	}
	else
	{
	    return(new String("DspPropertyRemovedElement " + getName()));
	}
    }


    /**
     * When a new event comes in, all we have to do is flush the cache.
     */
    public void propertyChange(PropertyChangeEvent e) {
	final String METHOD = "propertyChange";
	// The cast assumes a DspRapidMark source; it and the value conversion run before the dsp
	// check.
	DspRapidMark rm = (DspRapidMark)e.getSource();
	String newValue = e.getNewValue().toString();
	ArrayObject dsp = getDsp();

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

	Trace.warn(this, METHOD, "Flushing the cache");
	// The whole cache for this Dsp is invalidated, not just the entries of the removed element.
	RequestBroker.getInstance().invalidateCache(getDsp() );
    }


    /**
     * The returned page name is a placeholder, since this listener flushes instead of reloading a
     * page.
     */
    String buildPageNameWithParam(PropertyChangeEvent e){
	return(new String("Bogus"));
    }

    void processNewInstances(List deviceList){
	return;
    }

}
