package com.sun.netstorage.dsp.mgmt.se6920;

import java.beans.PropertyChangeEvent;
import java.util.List;

/**
  * This class receives callbacks when a device has changed a property to
  * tell this DspCimClient that a new server is coming online.  It is 
  * then the responsibility of this class to see if the new instance 
  * belongs to one of our Server objects.  If so, it sets the CurrentFC...
  * property on our Vol objects to cause the Initiator to be created in
  * our datamodel.  If there is no match, we just ignore it.
  */
public class DspPropertyNewServer extends DspPropertyChangeListener
{

    private static final String sccs_id = "@(#)DspPropertyNewServer.java    1.4    04/02/05     SMI";

    //----------------------------------------------------------------------
    // Instance fields
    //----------------------------------------------------------------------

    protected String ASSOCIATED_XML_PAGE = "initor.xml";

    //----------------------------------------------------------------------
    // Constructors
    //----------------------------------------------------------------------

    public DspPropertyNewServer(ArrayObject dsp, String name, boolean defaultValue)
    {
		super(dsp, name, defaultValue);
    }

    public DspPropertyNewServer(ArrayObject dsp, boolean defaultValue)
    {
		// Every listener built through this constructor is registered under the fixed name
		// "NewServerListener", so toDebugString reports that name.
		this(dsp, "NewServerListener", defaultValue);
    }

    public DspPropertyNewServer(ArrayObject dsp)
    {
		this(dsp, false);
    }

	public String toDebugString()
	{
		String result;
		// A null or empty name falls back to the bare class name, so the debug string is never
		// "DspPropertyNewServer null".
		if ( (getName() == null) || (getName().equals("")) )
		{
			result = new String("DspPropertyNewServer");
		}
		else
		{
			result = new String("DspPropertyNewServer " + getName());
		}
		return result;
	} // toDebugString()

    //----------------------------------------------------------------------
    // Override methods from DspPropertyChangeListener
    //----------------------------------------------------------------------

	// Build the page name with the proper parameter.  We will pass 
	// the name of a xml page we want to refresh along with a property
	// that selects the FC target by the initiator WWN carried in the
	// event's new value.
    String buildPageNameWithParam(PropertyChangeEvent e)
	{
		// The new value is appended as it stands, with no encoding; a value of "abc" gives
		// "initor.xml?samFcTarget_SetCurrentByInitiatorWWN=abc", and a null value gives the
		// literal text "null".
		return (new String(ASSOCIATED_XML_PAGE + "?samFcTarget_SetCurrentByInitiatorWWN=" + e.getNewValue())); 
	}

	// Nothing to do for new instances here
	void processNewInstances(List deviceList)
	{
		// New server instances need no work here; the page refresh built above carries the change.
		return;
	}

} // DspPropertyNewServer
