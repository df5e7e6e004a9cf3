package com.sun.netstorage.mgmt.event.nsm.agent;

import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Data representing a CIM indication from an NSM agent.  Its purpose is to
 * encode indications for queued routing.
 */
public final class CimIndicationEvent extends AbstractEvent
{
    /** Package of this class, also used as the event type. */
    private static final String THIS_PACKAGE =
        "com.sun.netstorage.mgmt.event.nsm.agent";

    /** Where localization elements of this class are located. */
    private static final String LOCALIZATION_REF = THIS_PACKAGE + ".Localization";

    /** Standard indication long blurb holder. */
    private static final String VERBOSE_PAYLOAD_TRINKET = "`verbose_payload`";

    /** Standard indication short blurb holder. */
    private static final String TERSE_PAYLOAD_TRINKET = "`terse_payload`";

    /**
     * Backing variable representing the large opaque message from an NSM agent.
     */
    private String mCimIndication;

    /** Creates a new instance of this class. */
    public CimIndicationEvent()
    {
        super();
        // The event type is the package name, so every event built here carries the same type
        // string.
        this.setType(THIS_PACKAGE);
        // A new event has no indication until setCimIndication is called, and validatePayload
        // rejects it until then.
        mCimIndication = null;
    }

    /**
     * Getter method to retrieve the localized long blurb describing the
     * indication.
     *
     * @param locale the locale object to be used to localize the blurb.  If
     *               <code>null</code> is used, the default locale will be used.
     * @return the long blurb.
     */
    public String getVerbose(Locale locale)
    {
        // The bundle is reloaded on each call; a bundle or key that is not found raises
        // MissingResourceException instead of returning null.
        return localize(locale, LOCALIZATION_REF, VERBOSE_PAYLOAD_TRINKET);
    }

    /**
     * Getter method to retrieve the localized short blurb describing the
     * indication.
     *
     * @param locale the locale object to be used to localize the blurb.  If
     *               <code>null</code> is used, the default locale will be used.
     * @return the short blurb.
     */
    public String getTerse(Locale locale)
    {
        return localize(locale, LOCALIZATION_REF, TERSE_PAYLOAD_TRINKET);
    }

    /**
     * Getter for the opaque message provided by NSM.
     *
     * @return the opaque message.
     */
    public String getCimIndication()
    {
        return mCimIndication;
    }

    /**
     * Setter for the opaque string.
     *
     * @param aIndication the opaque string.
     */
    public void setCimIndication(String aIndication)
    {
        mCimIndication = aIndication;
    }

    /**
     * A consolidated method of loading a resource bundle and parsing out the
     * requested string.  If the locale is <code>null</code>, the system default
     * locale is used.
     *
     * @param locale the locale to load the resource bundle in.
     * @param bundleName the fully qualified name of the bundle.
     * @param key the key in the bundle to retrieve the localized string.
     * @return the localized string.
     */
    private static String localize(Locale locale, String bundleName, String key)
    {
        // Checked before getBundle because getBundle throws NullPointerException on a null locale.
        if (locale == null)
        {
            locale = Locale.getDefault();
        }
        // Lookup falls back from the given locale through the default locale to the base bundle,
        // so some text is returned even for an unsupported locale.
        ResourceBundle bundle = ResourceBundle.getBundle(bundleName, locale);
        return bundle.getString(key);
    }
}
