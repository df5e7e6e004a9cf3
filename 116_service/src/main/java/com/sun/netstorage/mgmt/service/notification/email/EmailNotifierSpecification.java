package com.sun.netstorage.mgmt.service.notification.email;

import com.sun.netstorage.mgmt.service.notification.NotifierSpecification;

import java.io.Serializable;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * This class is the object representation of email notification target.
 * <br><br><em>Note:</em><br>
 * The methods
 * <kbd>getTo()</kbd> , <kbd>getFrom()</kbd> and <kbd>getSubject()</kbd> will NOT
 * return URL-encoded strings and the methods <kbd>setTo()</kbd>,
 * <kbd>setFrom()</kbd> and <kbd>setSubject()</kbd> will NOT accept
 * URL-encoded strings as their input parameters.
 * <br>
 *
 */
public final class EmailNotifierSpecification implements NotifierSpecification,
    Serializable {

    /**
     * Index 0 is the one toString() reports as the recipient. Never null after construction,
     * because setTo() rejects null and the constructor starts it as an empty array.
     */
    private String emailIDs[]; // [0] is main user
    private String subject = "Notification Message";
    private String sender; // from field
    private String shortDescription;
    private boolean isPager;
    private long interval;
    private Locale locale;

    /** Serial version ID. */
    static final long serialVersionUID = -7148090967520279830L;

    /**
     * Creates an instance of this class with default values.
     */
    public EmailNotifierSpecification() {
        // An empty array rather than null, so toString(), equals() and getProperties() can read
        // its length without a null check.
        emailIDs = new String[0];
        sender = "undefined";
        isPager = false;
        interval = 0;
        // The locale is never null: setLocale() replaces null with the default as well, so
        // equals() and getProperties() can call toString() on it directly.
        locale = Locale.getDefault();
        shortDescription = "Email Notifier Specification";
    }

    ///////////////////////////////////////////////////////////
    ////  email fields..              //////////////////
    //////////////////////////////////////////////////////////

    /**
     * Gets the email address(es) to which notifications ("<code>To:</code>" field)
     * should be sent.
     *
     * @return An array containing the email address(es) for this
     * specification. The caller must NOT modify the contents of the returned array.
     *
     */
    public String[] getTo() {
        // The stored array itself is returned, so changes a caller makes show up in this object
        // and in later equals() results.
        return emailIDs;
    }

    /**
     * Sets the email address(es) to which notifications ("<code>To:</code>" field)
     * should be sent.
     *
     * @param emailIDs An array of email addresses. The array is stored as
     * given, not copied.
     *
     * @throws IllegalArgumentException if <code>emailIDs</code> is null.
     */
    public void setTo(String emailIDs[]) {
        // Individual addresses are not validated; empty strings are accepted.

        if (emailIDs == null) {
            throw new IllegalArgumentException("Email address(es) are null");
        }

        // The array is stored as given, so later changes by the caller show up here. The null
        // check above is what lets other methods use emailIDs.length without checking.
        this.emailIDs = emailIDs;
    }


    /**
     * Gets the notification email's subject.
     *
     * @return A <kbd>String</kbd> containing the subject.
     */
    public String getSubject() {
        return subject;
    }

    /**
     * Sets notification email's subject.
     *
     * @param subject A <kbd>String</kbd> containing the subject.
     *
     * @throws IllegalArgumentException if <code>subject</code> is null.
     */
    public void setSubject(String subject) {
        if (subject == null) {
            throw new IllegalArgumentException("Subject is null");
        }
        this.subject = subject;
    }

    /**
     * Returns the email sender's address.
     *
     * @return The sender's email address that would be sent as the "<code>From:</code>"
     * field in an email notification.
     */
    public String getFrom() {
        return sender;
    }

    /**
     * Sets the address of the email's sender.
     *
     * @param sender The sender's email address that would be sent as the "<code>From:</code>"
     * field in an email notification.
     *
     * @throws IllegalArgumentException if <code>sender</code> is null.
     */
    public void setFrom(String sender) {
        if (sender == null) {
            throw new IllegalArgumentException("Sender is null");
        }
        this.sender = sender;
    }

    /**
     * Sets the "<code>is pager</code>" flag which indicates whether the notification
     * target is a pager or not. Any value other than "<code>yes</code>" clears the flag.
     *
     * @param isPager A String containing either "<code>yes</code>" or "<code>
     * no</code>".
     *
     * @throws IllegalArgumentException if <code>isPager</code> is null.
     */
    public void setIsPager(String isPager) {
        if (isPager == null) {
            throw new IllegalArgumentException("Expected 'yes' or 'no', got null");
        }

        // The comparison is exact and case sensitive: "Yes" or "YES" clears the flag.
        if (isPager.equals("yes")) {
            this.isPager = true;
        } else {
            this.isPager = false;
        }

    }


    /**
     * Gets the "<code>is pager</code>" flag which indicates whether the notification
     * target is a pager or not.
     *
     * @return A String containing either "<code>yes</code>" or "<code>no</code>".
     */
    public String getIsPager() {
        // Always exactly "yes" or "no", so a getProperties()/setProperties() round trip gives back
        // the same flag.
        return (this.isPager ? "yes" : "no");
    }


    /**
     * Sets the length of time that the notifier should wait
     * before sending further notifications about the problem that raised
     * the alert it is processing.
     *
     * @param interval The length of time. Set it to zero to turn
     * off the automatic resending of notifications. Must be >= 0.
     *
     * @throws IllegalArgumentException if <code>interval</code> < 0.
     */
    public synchronized void setNotificationInterval(long interval) {
        // Zero is allowed and means no automatic resending. Only negative values are rejected.
        if (interval < 0) {
            throw new IllegalArgumentException("minutes < 0");
        }
        this.interval = interval;
    }


    /**
     * Gets the length of time that the notifier should wait
     * before sending further notifications about the problem that raised
     * the alert it is processing.
     *
     * @return The length of time. A value of zero means that
     * automatic re-sending of notifications has been turned off.
     */
    public long getNotificationInterval() {
        return interval;
    }


    /**
     * Sets the locale to be used for any message text in any emails sent
     * to the target.
     * @param locale The locale.
     */
    public void setLocale(Locale locale) {
        // Null falls back to the JVM default instead of being stored, which keeps getLocale()
        // non-null.
        if (locale == null) {
            this.locale = Locale.getDefault();
        } else {
            this.locale = locale;
        }
    }


    /**
     * Gets the locale to be used for any message text in any emails sent
     * to the target.
     * @return The locale.
     */
    public Locale getLocale() {
        return locale;
    }

    ////////////////////////////////////////////////////////////////
    //// shortDescription                                     //////
    ///////////////////////////////////////////////////////////////

    /**
     * Get the short description of notifier specification.
     *
     * @return short description for this notifier specification
     */
    public String getDescription() {
        return shortDescription;
    }

    /**
     * Set the short description of this notifier specification.
     *
     * @param shortDescription short description.
     */
    public void setDescription(String shortDescription) {
        // Null or empty goes back to the same default text the constructor sets, so the
        // description is never null or empty.
        if ( shortDescription == null || shortDescription.equals("") ) {
            this.shortDescription = "Email Notifier Specification";
        } else if ( shortDescription.length() >= 40 ) {
            this.shortDescription = new StringBuffer(
                shortDescription.substring(0, 38)).append("...").toString();
        } else {
           this.shortDescription = shortDescription;
        }
    }

    /////////////////////////////////////////////////////
    ////  NotifierSpecification interface.            //////
    ////at this point Notifier type is hardcoded.
    //////////////////////////////////////////////////
    /**
     * Gets the name of the class that implements the notifier for this
     * notifier specification.
     * @return The class's name, as in: "<code>com.sun.netstorage.mgmt.service.nsm.notification.
     * domestic.email.EmailNotifier</code>".
     */
    public String getNotifierType() {
        return "com.sun.netstorage.mgmt.service.nsm.notification.domestic.email.EmailNotifier";
    }

    /**
     * Gets the type of this notifier specification.
     * @return The type, "<code>email</code>".
     */
    public String getNotifierSpecificationType() {
        return "email";
    }

    /**
     * Gets a string representation of this notifier spec.
     * @return The string representation.
     */
    public String toString() {
        // Only the first address is shown, even when more than one recipient is set.
        if (emailIDs.length > 0) { // [0] is main user
            return (new StringBuffer().append("Recipient is ").append(emailIDs[0]).toString());
        } else {
            return ("Email Notifier Specification");
        }
    }

    /**
     * Compares the specified object with this notifier specification for
     * equality. Returns <kbd>true</kbd> if the other object is the same as this object.
     * Two objects are the same if they are of the same class and if they contain
     * the same data.
     *
     * @param o The object to compare to this notifier spec.
     * @return <kbd>true</kbd> if the other object is the same as this object.
     */
    public synchronized boolean equals(Object o) {

        // Classes are compared by name, so a subclass or another type never counts as equal.
        if (o == null || !(o.getClass().getName().equals(getClass().getName()))) {
            return false;
        }
        EmailNotifierSpecification test = (EmailNotifierSpecification) o;

        if (!(getFrom().equals(test.getFrom()))) {
            return false;
        }
        if (!(getSubject().equals(test.getSubject()))) {
            return false;
        }
        if (!(getIsPager().equals(test.getIsPager()))) {
            return false;
        }
        if (getNotificationInterval() != test.getNotificationInterval()) {
            return false;
        }
        // Locales are compared by their string form, ignoring case, so "en_US" matches "en_us".
        if (!(getLocale().toString().equalsIgnoreCase(test.getLocale().toString()))) {
            return false;
        }
        if (!(getDescription().equals(test.getDescription()))) {
            return false;
        }
        if (!(getNotifierType().equals(test.getNotifierType()))) {
            return false;
        }
        if (!(getNotifierSpecificationType().equals(test.getNotifierSpecificationType()))) {
            return false;
        }
        // Recipients must match in the same order and at the same positions. The same addresses in
        // a different order are not equal.
        try {
            String[] myTo = getTo();
            String[] theirTo = test.getTo();
            if (myTo.length == theirTo.length) {
                for (int i = 0; i < myTo.length; i++) {
                    // A null element in this array throws, and the catch below turns that into
                    // false.
                    if (!(myTo[i].equals(theirTo[i]))) {
                        return false;
                    }
                }

            } else {
                return false;
            }

        } catch (Exception e) {

            return false;
        }
        return true;
    }

    /**
     * Returns a hash code consistent with <kbd>equals()</kbd>.
     *
     * @return The hash code.
     */
    public synchronized int hashCode() {
        int h = getFrom().hashCode();
        h = 31 * h + getSubject().hashCode();
        h = 31 * h + (int) (interval ^ (interval >>> 32));
        return h;
    }

    /**
     * Gets the Properties-customized representation of this notifier
     * specification.
     *
     * @return The properties.
     *
     */
    public synchronized Properties getProperties() {
        Properties props = new Properties();

        // setProperties() reads these same keys, and Subject, From, To and IsPager must all be
        // present there, or the matching setter throws.
        props.setProperty("Subject", getSubject());
        props.setProperty("From", getFrom());
        String[] devIDs = getTo();
        // Recipients are stored as a single ':' separated string
        if (devIDs.length > 0) {
            // The recipients are joined with ':', for example {"a@x", "b@y"} becomes "a@x:b@y". An
            // address that contains ':' is split into two on the way back in.
            props.setProperty("To", arrayToList(devIDs));
        } else {
            // No recipients are written as "", which listToArray() turns back into an empty array.
            props.setProperty("To", "");
        }
        if (getDescription() != null) {
            props.setProperty("EmailNotifierDescription", getDescription());
        } else {
            props.setProperty("EmailNotifierDescription", "");
        }
        props.setProperty("NotifierType", getNotifierType());
        props.setProperty("NotifierSpecificationType", getNotifierSpecificationType());
        props.setProperty("IsPager", getIsPager());
        props.setProperty(
            "NotificationInterval", String.valueOf(getNotificationInterval()));

        // Locale.toString() gives a form such as "en_US". On the way back it is split at '_' into
        // language, country and variant.
        props.setProperty("Locale", getLocale().toString());
        return props;
    }

    /**
     * Internal utility method that will convert a String list that has : delimiter
     * to an array of String.
     */
    private String[] listToArray(String list) {
        if (list == null) {
            return null;
        }
        // StringTokenizer skips empty tokens. So "a::b" gives two entries, and "" gives an empty
        // array.
        StringTokenizer tokens = new StringTokenizer(list, ":");
        // countTokens() is taken before any token is read, so the array matches the loop count
        // exactly.
        String array[] = new String[tokens.countTokens()];
        int i = 0;
        while (tokens.hasMoreTokens()) {
            array[i] = tokens.nextToken();
            i++;
        }
        return array;
    }

    /**
     * Internal utility function to transform an array of string to a string with :
     * as delimiter..
     */
    private String arrayToList(String array[]) {
        // Stays null for an empty array. getProperties() only calls this when there is at least
        // one element.
        String list = null;
        int i = 0;
        int arrayLen = array.length;
        if ((array != null) && (arrayLen != 0)) {
            list = new String(array[i]);
            i++;
            while (i < arrayLen) {
                // Each step rebuilds the whole string, so the cost grows with the square of the
                // number of recipients.
                list = (new StringBuffer().append(list).append(":").append(
                        array[i])).toString();
                i++;
            }
        }
        return list;
    }

    /**
     * Restores this notifier specification from the given properties.
     */
    public synchronized void setProperties(Properties props) {

        if (props == null) {
            throw new IllegalArgumentException("props == null");
        }

        // Each setter enforces its own rule. A missing Subject, From, To or IsPager key therefore
        // makes the setter throw with an IllegalArgumentException.
        setSubject(props.getProperty("Subject"));
        setFrom(props.getProperty("From"));
        // A missing "To" key gives null from listToArray(), and setTo() rejects it.
        setTo(listToArray(props.getProperty("To")));
        // A missing description resets it to the default, because setDescription() maps null to
        // the default text.
        setDescription(props.getProperty("EmailNotifierDescription"));
        setIsPager(props.getProperty("IsPager"));

        // A missing interval or locale leaves the current value as it is, unlike the keys above.
        String interval = props.getProperty("NotificationInterval");
        if (interval != null) {
            try {
                setNotificationInterval(Long.parseLong(interval));
            } catch (NumberFormatException e) {
                // A negative number passes parsing but is then rejected by
                // setNotificationInterval().
                throw new IllegalArgumentException("NotificationInterval is not numeric");
            }
        }
        String localestr = props.getProperty("Locale");
        if (localestr != null) {
            // The stored string is split at '_' into language, country and variant. For example,
            // "en_US" comes back as the language "en" and the country "US".
            String[] parts = localestr.split("_", 3);
            setLocale(new Locale(parts[0], parts.length > 1 ? parts[1] : "",
                parts.length > 2 ? parts[2] : ""));
        }
    }
}
