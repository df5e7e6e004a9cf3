package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.mgmt.locale.Localize;

import java.io.ObjectStreamException;

/**
 * DspPage  class.<br>
 * <br>
 *  This class indicates the different page names available in the
 *  DSP.<br>
 * <br>
 *  The constructor is package-private so that only classes in this
 *  package can create instances of DspPage.<br>
 *
 * @see com.sun.netstorage.dsp.mgmt.se6920.ArrayObject
 */
public class DspPage {

    private final transient String name;

    public static final String VERSION_TOKEN = "pageVersion";
    public static final String FIRMWARE_SUPPORTED_TOKEN = "firmwareSupported";

    /**
     * SAMPLE_PAGE shares the name "chassis.xml" with CHASSIS_PAGE but is a distinct instance, so
     * equals treats the two as different pages.
     */
    public static final DspPage SAMPLE_PAGE = new DspPage("chassis.xml");

    public static final DspPage CHASSIS_PAGE = new DspPage("chassis.xml");

    public static final DspPage SVSDS_PAGE = new DspPage("svsds.xml");

    public static final DspPage VOLUMES_PAGE = new DspPage("volumes.xml");

    public static final DspPage INITIATORS_PAGE = new DspPage("initors.xml");

    public static final DspPage FCPORTS_PAGE = new DspPage("fcports.xml");

    public static final DspPage DISKS_PAGE = new DspPage("disks.xml");

    public static final DspPage VOL_PAGE = new DspPage("volume.xml");

    public static final DspPage VOLPROP_PAGE = new DspPage("volprop.xml");


    /**
     * Package-private, so only classes in this package can add page names.
     */
    DspPage(String name)
    {
        this.name=name;
    }

    public String toString()
    {
        return name;
    }

    /** Description: Return a string that contains tokens for the page
      */
    public String getTokens()
    {
        // The Class is looked up once and kept in dspPageClass; Localize then resolves the page
        // name as a key against this class.
        Class tempClass = (dspPageClass == null) ? (dspPageClass = classForName("com.sun.netstorage.dsp.mgmt.se6920.DspPage")) : dspPageClass;
        return Localize.getString(tempClass, name);
    }


    /**
     * Position of this page in creation order
     */
    private final int ordinal = nextOrdinal++;

    /**
     * Declared after the page constants, yet each constant already incremented it; the default 0
     * applies first, and this initializer then resets it to 0 after all pages exist.
     */
    private static int nextOrdinal = 0;

    /**
     * Only the pages listed here can be found by name through getDspPage.
     */
    private static final DspPage[] pages =
    {
SVSDS_PAGE,
VOLUMES_PAGE,
VOL_PAGE,
VOLPROP_PAGE
    };

    private static final DspPage[] initPages =
    {
SVSDS_PAGE,
CHASSIS_PAGE,
DISKS_PAGE,
VOLUMES_PAGE,
FCPORTS_PAGE,
INITIATORS_PAGE
    };


    /**
     * @return the validated page name.
     * @return null of the name is not a valid DSP Page Name
     */
    public static DspPage getDspPage(String pageName)
    {
	if (pageName == null)
	{
	    return null;
	}

        // Linear search by name; with no match, and for an empty name, the result is null.
        for (int i = 0; i < pages.length; i++)
        {
	    if (pageName.equals(pages[i].toString()))
	    {
		return pages[i];
	    }
        }

        return null;
    }

    /**
     * @return the list of DspPage Objects
     */

    public static DspPage[] getDspPages()
    {
	// The internal array itself is returned, so a caller that writes into it changes what
	// getDspPage finds.
	return pages;
    }

    /**
     * @return the list of DspPage Objects
     */

    public static DspPage[] getDspInitialPages()
    {
	return initPages;
    }

    /**
     * Make every instance a true singleton.
     */

    public final boolean equals(Object other)
    {
	// Final identity equality: two pages are equal only when they are the same object, never by
	// name.
	return super.equals(other);
    }

    public final int hashCode()
    {
	return super.hashCode();
    }

    Object readResolve() throws ObjectStreamException
    {
	// Indexes pages by creation ordinal, although pages holds only four entries in a different
	// order.
	return pages[ordinal];
    }

    private static final String sccs_id = "@(#)DspPage.java    1.6    03/11/25     SMI";

    // managing localization
    static Class dspPageClass;

    // Helper method to support the getTokens() method
    static Class classForName(String classname)
    {
	try
	{
	    return Class.forName(classname);
	}
	catch(ClassNotFoundException ex)
	{
	    // A missing class is raised as an Error rather than a checked exception, so callers of
	    // getTokens need no handling.
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }
}
