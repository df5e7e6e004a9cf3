package com.sun.netstorage.dsp.mgmt.se6920;

import java.beans.PropertyChangeEvent;
import java.util.List;

/**
  * This class receives callbacks when a device has changed a property to
  * tell this DspCimClient that a new volume is online or offline.
  */
public class DspPropertyNewVolume extends DspPropertyChangeListener
{

    private static final String sccs_id = "@(#)DspPropertyNewVolume.java    1.2    03/09/28     SMI";

    //----------------------------------------------------------------------
    // Instance fields
    //----------------------------------------------------------------------

    protected String ASSOCIATED_XML_PAGE = "volume.xml";

    //----------------------------------------------------------------------
    // Constructors
    //----------------------------------------------------------------------

    public DspPropertyNewVolume(ArrayObject dsp, String name, boolean defaultValue)
    {
		super(dsp, name, defaultValue);
    }

    public DspPropertyNewVolume(ArrayObject dsp, boolean defaultValue)
    {
		// Listeners built through this constructor are named "NewVolumeListener".
		this(dsp, "NewVolumeListener", defaultValue);
    }

    public DspPropertyNewVolume(ArrayObject dsp)
    {
		this(dsp, false);
    }

	public String toDebugString()
	{
		String result;
		// A null or empty name falls back to the bare class name.
		if ( (getName() == null) || (getName().equals("")) )
		{
			result = new String("DspPropertyNewVolume");
		}
		else
		{
			result = new String("DspPropertyNewVolume " + getName());
		}
		return result;
	} // toDebugString()

    //----------------------------------------------------------------------
    // Override methods from DspPropertyChangeListener
    //----------------------------------------------------------------------

	// Build the page name with the proper parameter.  We will pass
	// the name of a xml page we want to refresh along with a property
	// that selects the volume by the WWN carried in the event's new value.
    String buildPageNameWithParam(PropertyChangeEvent e)
	{
		// The new value is appended without encoding; a WWN of "xyz" gives
		// "volume.xml?samVolume_SetByWwn=xyz", and a null value gives the text "null".
		return (new String(ASSOCIATED_XML_PAGE + "?samVolume_SetByWwn=" + e.getNewValue()));
	}

	// Nothing to do for new instances here
	void processNewInstances(List deviceList)
	{
		// New volume instances need no work here.
		return;
	}

} // DspPropertyNewVolume
