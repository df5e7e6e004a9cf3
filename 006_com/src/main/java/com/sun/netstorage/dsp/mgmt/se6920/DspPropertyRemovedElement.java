package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.beans.PropertyChangeEvent;
import java.util.List;

/**
 * Listener that flushes the request cache for its array when an element is removed, instead of
 * refreshing a page.
 */
public class DspPropertyRemovedElement extends DspPropertyChangeListener
{

    private static final String sccs_id = "@(#)DspPropertyRemovedElement.java    1.2    03/09/28     SMI";

    //----------------------------------------------------------------------
    // Constructors
    //----------------------------------------------------------------------

    public DspPropertyRemovedElement(ArrayObject dsp, String name, boolean defaultValue)
    {
	super(dsp, name, defaultValue);
    }

    public DspPropertyRemovedElement(ArrayObject dsp, boolean defaultValue)
    {
	// Listeners built through this constructor are named "RemovedElementListener".
	this(dsp, "RemovedElementListener", defaultValue);
    }

    public DspPropertyRemovedElement(ArrayObject dsp)
    {
	this(dsp, false);
    }

    public String toDebugString()
    {
	String result;
	if ( (getName() == null) || (getName().equals("")) )
	{
	    result = new String("DspPropertyRemovedElement");
	}
	else
	{
	    result = new String("DspPropertyRemovedElement " + getName());
	}
	return result;
    } // toDebugString()

    /**
     * This replaces the inherited handling, so neither buildPageNameWithParam nor
     * processNewInstances is reached from here.
     */
    public void propertyChange(PropertyChangeEvent e)
     {
	// pull out the RapidMark that fired the event
	DspRapidMark rm = (DspRapidMark)e.getSource();
	
	// This throws if the event carries a null new value, and it runs before the dsp check, so such
	// an event never reaches the cache flush.
	String newValue = e.getNewValue().toString();
 	
	// An element was removed, so if we have a dsp we need to
	// invalidate our cache.
	ArrayObject dsp = getDsp();
	WBEMDebug.trace2("Property changed.  RM = " + rm + ", new value = " + newValue);
		
	// With no array attached there is no cache to flush, so the event is only traced.
	if (dsp == null)
	{
		WBEMDebug.trace2("No Dsp associated with change - done");
		return;
	} // if

    WBEMDebug.trace2("Flushing the cache");
	// The whole cache for this array is invalidated, not only the removed element.
	RequestBroker.getInstance().invalidateCache(getDsp());	
    } // propertyChange()
    
	// This method is not used by this class
	String buildPageNameWithParam(PropertyChangeEvent e)
	{
		return (new String("Bogus")); 
	}
	
	// This method is not used by this class
	void processNewInstances(List deviceList)
	{
		return;
	}

} // DspPropertyRemovedElement
