package com.sun.netstorage.fm.storade.service.device;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The class specifies useful constants and methods related to
 * DeviceCategory.
 */
public class DeviceCategory {

    /** Storage device. */
    public static final String STORAGE = "storage";

    /** Host device. */
    public static final String HOST = "host";

    /** Switch device. */
    public static final String SWITCH = "switch";

    /** Application device. */
    public static final String APPLICATION = "application";

    /** CVS revision information */
    public static final String cvs_id =
        "$Id: DeviceCategory.java,v 1.1 2004/06/17 19:34:50 devuser Exp $";

    /**
     * Lookup localized device categories in the messages resource bundle.
     * @param category the generic device category name
     * @param locale the requested locale, currently not used for the lookup.
     * @return a String of localized category, or the category itself if
     *         no localized name is found
     */
    public static final String getLocalizedName (String category, Locale locale)
    {
        try {
            ResourceBundle resBundle = ResourceBundle.getBundle(
                "com.sun.netstorage.fm.storade.util.Messages");
            return resBundle.getString("service.device.category." + category);
        } catch (Exception e) {
            return category;
        }
    }
}
