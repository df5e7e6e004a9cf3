package com.sun.netstorage.mgmt.rrm.server.request;

import com.sun.netstorage.mgmt.rrm.shared.util.IAppend;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;

/**
 * Includes all of the data needed to uniquely identify who made a request.
 */
public class Requestor implements IAppend, Serializable {
    //--------------------------------------------------------------------------
    // Protected Data Members
    //--------------------------------------------------------------------------
    protected String username;
    protected String hostname;
    protected Locale locale;

    //--------------------------------------------------------------------------
    // Protected Method(s)
    //--------------------------------------------------------------------------
    protected static Locale makeLocale() {
        // A missing property falls back to en_US. The region comes from the user.region property,
        // not from user.country.
        String language = System.getProperty("user.language");
        String region = System.getProperty("user.region");

        return new Locale(
            (language != null)
                ? (language)
                : ("en"),
            (region != null)
                ? region
                : ("US"));
    }

    /**
     * If the local host cannot be resolved, the result is "unknown", so constructing a Requestor
     * never fails for this reason.
     */
    protected static String determineHostname() {
        String hostname = "unknown";
        try {
            hostname = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException uhe) {
            // Keep the "unknown" host name.
        }

        return hostname;
    }

    //--------------------------------------------------------------------------
    // Constructor(s)
    //--------------------------------------------------------------------------
    public Requestor(final String username,
                     final String hostname,
                     final Locale locale) {
        // Any of these values may be null. They are stored as given and later printed literally as
        // "null".
        this.username = username;
        this.hostname = hostname;
        this.locale = locale;
    }

    public Requestor() {
        // The user name, host and locale all come from the local JVM, so this is right only when
        // the Requestor is created on the client side.
        this(System.getProperty("user.name"),
             determineHostname(),
             makeLocale());
    }

    /**
     * The user name is always taken from the local JVM, even when hostname and locale describe
     * another machine.
     */
    public Requestor(final String hostname, final Locale locale) {
        this(System.getProperty("user.name"), hostname, locale);
    }

    //--------------------------------------------------------------------------
    // Public Method(s)
    //--------------------------------------------------------------------------
    /**
     * Gets the user name associated with this requestor.
     *
     * @return The name of the user making this request.
     */
    public String getUsername() {
        return this.username;
    }

    /**
     * Gets the host name of the machine making this request.
     *
     * @return The name of the client host.
     */
    public String getHostname() {
        return this.hostname;
    }

    /**
     * Gets the client locale.
     *
     * @return The locale of the client making this request.
     */
    public Locale getLocale() {
        return this.locale;
    }

    /**
     * Appends a String representation of this Requestor to the specified
     * StringBuffer.
     *
     * @param buffer The StringBuffer to be appended.
     * @param indent A String to prepend (indent) data printed.
     * @return The StringBuffer specified with new data appended.
     */
    public StringBuffer append(final StringBuffer buffer, final String indent) {
        buffer.append(indent);
        buffer.append("Requestor username=\"");
        buffer.append(username);
        buffer.append("\" locale=\"");
        buffer.append(locale);
        buffer.append("\" hostname=\"");
        buffer.append(hostname);
        buffer.append("\"");

        return buffer;
    }

    public String toString() {
        return append(new StringBuffer(), "").toString();
    }
}
