package com.sun.netstorage.mgmt.event.nsm.discovery;

import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This <code>Event</code> subclass represents an event indicating the Discovery
 * service has removed a Agent from the list of supported and
 * active Agents.<p>
 */
public final class AgentUnregisteredEvent extends AbstractEvent {
    //***** Fields ********************************************

    /**
     * <code>String</code> containing the payload of the event, for the
     * service.
     */
    private String description;

    /**
     * <code>String</code> containing the payload of the event, for the
     * service.
     */
    private String host;

    /**
     * Constant <code>String</code> containing the type of the event.
     */
    private static final String THIS_PACKAGE =
        AgentUnregisteredEvent.class.getPackage().getName();

    //***** String constants used for localization/logging

    /** payload template that uses both host and description <code>String</code>s */
    static private final String VERBOSE_PAYLOAD_TRINKET = "`verbose_payload`";

    /** information on getVerbose() errors */
    static private final String GET_VERBOSE_ERROR = "`get_verbose_error`";

    /** payload template that uses description <code>String</code> only */
    static private final String TERSE_PAYLOAD_TRINKET = "`terse_payload`";

    /** information on getTerse() errors */
    static private final String GET_TERSE_ERROR = "`get_terse_error`";

    /** package name for localization class reference */
    static private final String LOCALIZATION_REF =
        "com.sun.netstorage.mgmt.event.nsm.discovery.Localization";

    /** resource file package and name */
    static private final String RES_BUNDLE_NAME =
        LOCALIZATION_REF.replace( '.', '/' );

    /** name of this class */
    static private final String CLASSNAME =
        AgentUnregisteredEvent.class.getName();

    //***** Constructors ********************************************

    /**
     * Constructor
     *
     */
    public AgentUnregisteredEvent() {
        super();
        setType(THIS_PACKAGE);
        description = null;
    }

    //***** Methods ********************************************

    /**
     * Returns a localized detailed message describing the event in the
     * specified locale, or the default locale if the specified locale is not
     * supported or available.
     *
     * @param  locale  The desired locale, null for the default locale.
     *
     * @return  A localized detailed event description.
     */
    public String getVerbose( Locale locale )
    {
        // if host or description are null, log a warning
        if ((host == null) || (description == null))
        {
            log(GET_VERBOSE_ERROR, "getVerbose()");
        }

        Object[] args = {host, description};
        return localize( locale, LOCALIZATION_REF, VERBOSE_PAYLOAD_TRINKET,
            args );
    }

    /**
     * Returns a localized short message describing the event in a particular
     * locale, or the default locale if the specified locale is not supported
     * or available.  Normally only the cause should be returned.<p>
     *
     * <b>Note:</b> This method should never return null.
     *
     * @param  locale  The desired locale, null for the default locale.
     *
     * @return  A localized terse event description.
     */
    public String getTerse( Locale locale ) {
        // if description is null, log a warning
        if (description == null) {
            log(GET_TERSE_ERROR, "getTerse()");
        }

        Object[] args = {description};
        return localize( locale, LOCALIZATION_REF, TERSE_PAYLOAD_TRINKET, args );
    }

    /**
     * Returns the cause of the event.
     *
     * @return The <code>String</code> cause of the event.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the cause of the event.
     *
     * @param cause The cause of the event.
     */
    public void setDescription(String cause) {
        this.description = cause;
    }

    /**
     * Return the host of the agent
     *
     * @return  A <code>String</code> encoded ip address
     */
    public String getHost() {
        return host;
    }

    /**
     * Set the host of the agent
     *
     * @param host A <code>String</code> encoded ip address host is associated with
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Localize a given <code>String</code> with a given set of arguments to fill
     * in replacement fields of the <code>String</code>.
     *
     * @param  locale  The locale to use in retrieving specific locale resources.
     *
     * @param  resourceBundleName The name to use to locate the resource bundle
     *         that contains the keyed <code>String</code>s.
     *
     * @param  key  The key used to retrieve the unique <code>String</code>.
     *
     * @param  arguments  An array of <code>Object</code>s that will be used to
     *         fill in replacement fields in the <code>String</code>.  See
     *         <code>java.text.MessageFormat</code> for details.
     */
    private static String localize( Locale locale, String resourceBundleName, String key, Object[] arguments )
    {
        if ( locale == null )
            locale = Locale.getDefault();
        ResourceBundle rb = ResourceBundle.getBundle(resourceBundleName, locale);
        String format = rb.getString(key);
        return MessageFormat.format(format, arguments);
    }

    /**
     * Log a message.<p>
     *
     * @param expr Resource key of the message to log
     * @param method Method to log
     */
    private static void log(String expr, String method) {
        Logger.global.logrb( Level.WARNING, CLASSNAME, method,
            RES_BUNDLE_NAME, expr);
    }

    //***** Static Fields & Initializers ********************************************
    static final long serialVersionUID = -7088498117467213441L;
    static final String sccs_id = "@(#)AgentUnregisteredEvent.java 1.5    02/02/13 SMI";
} // End public final class AgentUnregisteredEvent extends AbstractEvent
