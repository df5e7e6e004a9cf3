package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.mgmt.locale.Localize;

import java.io.ObjectStreamException;

/**
 * This class contains a collection of enum type instances representing the
 * DSP pages.  These opaque types can then be used in functions that require
 * a specific page.
 * 
 * <br><br>
 * 
 * This class can also return the tokens associated with a particular
 * <code>DspPage</code> from the localized string .properties file.  The tokens
 * indicate which fields should be extracted from the XML stream.
 * 
 * 
 * @see RequestBroker
 * @see ArrayObject
 */
public class DspPage {
    /** <code>pageVersion</code> XML token */
    public static final String VERSION_TOKEN = "pageVersion";

    /**
     * Token that indicates if the Firmware supports pages containing this
     * token.
     */
    public static final String FIRMWARE_SUPPORTED_TOKEN = "firmwareSupported";

    /**
     * Transient, so a deserialized page has no name of its own until readResolve swaps in a shared
     * constant.
     */
    private final transient String name;    

    /**
     * Has the same file name as CHASSIS_PAGE but is a separate instance, so it is not equal to it.
     */
    public static final DspPage SAMPLE_PAGE = new DspPage("chassis.xml");

    /** The DSP page name for <code>chassis.xml</code> info */
    public static final DspPage CHASSIS_PAGE = new DspPage("chassis.xml");
    /** The DSP page name for <code>svsds.xml</code> info */
    public static final DspPage SVSDS_PAGE = new DspPage("svsds.xml");
    /** The DSP page name for <code>volumes.xml</code> info */
    public static final DspPage VOLUMES_PAGE = new DspPage("volumes.xml");
    /** The DSP page name for <code>initors.xml</code> info */
    public static final DspPage INITIATORS_PAGE = new DspPage("initors.xml");
    /** The DSP page name for <code>fcports.xml</code> info */
    public static final DspPage FCPORTS_PAGE = new DspPage("fcports.xml");
    /** The DSP page name for <code>disks.xml</code> info */
    public static final DspPage DISKS_PAGE = new DspPage("disks.xml");
    /** The DSP page name for <code>disk.xml</code> info */
    public static final DspPage DISK_PAGE = new DspPage("disk.xml");
    /** The DSP page name for <code>volume.xml</code> info */
    public static final DspPage VOL_PAGE = new DspPage("volume.xml");
    /** The DSP page name for <code>volprop.xml</code> info */
    public static final DspPage VOLPROP_PAGE = new DspPage("volprop.xml");
    /** The DSP page name for <code>cgroups.xml</code> info */
    public static final DspPage CONSISTENCY_GROUP_PAGE = 
		new DspPage("cgroups.xml");
    /** The DSP page name for <code>Ethernet ports</code> info */
    public static final DspPage EPORTS_PAGE = 
		new DspPage("eports.xml");
	
    /**
     * Ordinals follow the order the constants are declared in: SAMPLE_PAGE is 0 and EPORTS_PAGE is
     * 11.
     */
    private static int nextOrdinal = 0;
    private final int ordinal = nextOrdinal++;

    private static final DspPage[] PAGES = {
        SVSDS_PAGE,
        VOLUMES_PAGE,
        VOL_PAGE,
        VOLPROP_PAGE
    };

    private static final DspPage[] INIT_PAGES = {
        SVSDS_PAGE,
        CHASSIS_PAGE,
        DISKS_PAGE,
        CONSISTENCY_GROUP_PAGE,
        VOLUMES_PAGE,
        FCPORTS_PAGE,
        INITIATORS_PAGE,
		EPORTS_PAGE
    };

    private static final String sccs_id =
        "@(#)DspPage.java    1.10    05/03/23     SMI";

    DspPage(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }

    /**
     * The page file name is the key into the localized .properties file for this class; the Class
     * object is looked up once and then cached in dspPageClass.
     */
    public String getTokens() {
        return 
		Localize.getString(dspPageClass == null ? 
		dspPageClass = 
		classForName("com.sun.netstorage.dsp.mgmt.se6920.DspPage"):
		dspPageClass, 
		name);
    }

    /**
     * Only the pages in PAGES are found; for example, "chassis.xml" returns null even though a
     * constant exists for it.
     */
    public static DspPage getDspPage(String name) {
        if (name == null) {
            return null;
        }

        for (int i = 0; i < PAGES.length; i++) {
            if (name.equals(PAGES[i].toString())) {
                return PAGES[i];
            }
        }

        return null;
    }

    /**
     * Returns the internal array itself, so any change a caller makes to it changes it for every
     * other caller.
     */
    public static DspPage[] getDspPages() {
        return PAGES;
    }

    public static DspPage[] getDspInitialPages() {
        return INIT_PAGES;
    }

    /**
     * Final and based on identity, so two pages are equal only when they are the same constant
     * instance.
     */
    public final boolean equals(Object that) {
        return super.equals(that);
    }

    public final int hashCode() {
        return super.hashCode();
    }

    /**
     * Indexes PAGES by the declaration ordinal, but PAGES holds only four pages, so the mapping
     * does not follow declaration order.
     */
    Object readResolve() throws ObjectStreamException {
        return PAGES[ordinal];
    }
    
    static Class dspPageClass;
    
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException x) {
            // Turns a missing class into an Error, so callers are not forced to handle a checked
            // exception.
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
}
