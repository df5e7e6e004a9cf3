package com.sun.netstorage.mgmt.esm.logic.notification.api.email;

import com.sun.netstorage.mgmt.esm.logic.notification.api.NotifierSpecification;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * A class representing an E-Mail Notifier Specification. This class is used in
 * the Notifiee for registering E-Mail destinations that should receive
 * notification of event objects.
 *
 * i15n compliant class.
 */
public final class EmailNotifierSpecification
    implements NotifierSpecification, Serializable {
    /**
     * Email Addresses.
     */
    private String[] emailIDs;

    /**
     * Subject Line of the e-mail message.
     */
    private String subject = "Notification Message";

    /**
     * From.
     */
    private String sender;

    /**
     * Email List Short Description.
     */
    private String shortDescription;

    /**
     * Notifications for a page?
     */
    private boolean isPager;

    /**
     * User provided interval for notification.
     */

    private long interval;

    /**
     * User provided locale.
     */

    private Locale locale;

    /**
     * String representation of the formatter class.
     */
    private String emailFormatter;

    /**
     * define a serialVersionUID
     */
    static final long serialVersionUID = -7148090967520279830L;

    /**
     * Default Constructor. Creates a default E-Mail Notifier Specification
     * with no recipients, an undefined sender and the default locale.
     */
    public EmailNotifierSpecification() {
        emailIDs = new String[0];
        sender = "undefined";
        isPager = false;
        interval = 0; // User want notifications immediately
        locale = Locale.getDefault();
        shortDescription = "Email Notifier Specification";
        emailFormatter = "";
    }

    /**
     * Get the destination email address(es).
     *
     * @return an array of destination email address(es)
     */
    public String[] getTo() {
        // Returns the stored array itself, so a caller that changes it changes this specification.
        return emailIDs;
    }

    /**
     * Set the destination email address(es).
     *
     * @param mailToAddrs an array of destination email addresses
     * @exception IllegalArgumentException if emailIDs is null.
     *
     * @see #getTo
     */
    public void setTo(String[] mailToAddrs) {
        if (mailToAddrs == null) {
            throw new IllegalArgumentException(
                "Email address(es) are null");
        }
        // The caller's array is stored as given, so later changes the caller makes to it show up
        // here.
        emailIDs = mailToAddrs;
    }

    /**
     * Get the subject of the e-mail to use in the notification.
     *
     * @return the mail notification subject
     */

    public String getSubject() {
        return subject;
    }

    /**
     * Set the subject to use in the e-mail notification.
     *
     * @param mailSubject the subject of the mail notification
     *
     * @see #getSubject
     */
    public void setSubject(String mailSubject) {
        if (mailSubject == null) {
            // Null is stored as empty so equals and getProperties can call methods on the subject
            // without a null check.
            subject = "";
        } else {
            subject = mailSubject;
        }
    }

    /**
     * Get the sender of the e-mail notification.
     *
     * @return the e-mail address of the sender of the notification
     */
    public String getFrom() {
        return sender;
    }

    /**
     * Set the sender of the e-mail notification.
     *
     * @param mailSender email of the sender of the notification
     * @exception IllegalArgumentException if the sender is null.
     *
     * @see #getFrom
     */
    public void setFrom(String mailSender) {
        if (mailSender == null) {
            throw new IllegalArgumentException(
                "Sender is null");
        }
        sender = mailSender;
    }

    /**
     * Set whether to use page notification.
     *
     * @param paging whether to page mail notification is a String with "yes"
     *               or "no"
     * @exception IllegalArgumentException if paging is null.
     *
     * @see #getIsPager
     */
    public void setIsPager(String paging) {
        if (paging == null) {
            throw new IllegalArgumentException(
                "Expected 'yes' or 'no', got null");
        }

        // Only the exact, case-sensitive "yes" turns paging on; "YES", "no" and any other text all
        // turn it off.
        if (paging.equals("yes")) {
            isPager = true;
        } else {
            /*
             * not currently checking only for "no"
             */
            isPager = false;
        }
    }

    /**
     * Get the state of page mail notification.
     *
     * @return the state of page mail notification in a String with "yes" or
     *         "no"
     */
    public String getIsPager() {
        if (isPager) {
            return "yes";
        } else {
            return "no";
        }
    }

    /**
     * Set the interval for sending the mail notification.
     *
     * @param ms the mail notification interval
     * @exception IllegalArgumentException if the interval is negative.
     *
     * @see #getNotificationInterval
     */
    public synchronized void setNotificationInterval(long ms) {
        // Zero is allowed and means send immediately, as the constructor default does.
        if (ms < 0) {
            throw new IllegalArgumentException("minutes < 0");
        }
        interval = ms;
    }

    /**
     * Get the interval used when sending the mail notification.
     *
     * @return The notification interval used when sending the mail notification
     */
    public long getNotificationInterval() {
        return interval;
    }

    /**
     * Set the locale used by a notifier.
     *
     * @param currLocale The Locale to use
     */
    public void setLocale(Locale currLocale) {
        if (currLocale == null) {
            // A null locale falls back to the default, so getLocale never returns null.
            locale = Locale.getDefault();
        } else {
            locale = currLocale;
        }
    }

    /**
     * Get the locale used by a notifier.
     *
     * @return The Locales used by the notifier.
     */
    public Locale getLocale() {
        return locale;
    }

    /**
     * Get the user provided description.
     *
     * @return The user provided description.
     */
    public String getDescription() {
        return shortDescription;
    }

    /**
     * Sets the description of the Notification.
     *
     * @param description Description of the Notification.
     */
    public void setDescription(String description) {
        // Null or empty falls back to the same text the default constructor uses, so
        // getDescription never returns null or empty.
        if ((description == null) || description.equals("")) {
            shortDescription = "Email Notifier Specification";
        } else {
            // Exactly 40 characters is kept as is; only 41 or more is cut.
            if (description.length() > 40) {
                // Descriptions longer than 40 characters keep the first 37 and gain "...", so the
                // stored text is at most 40 characters; a 50-character description becomes 37
                // characters plus "...".
                shortDescription = description.substring(0, 37) + "...";
            } else {
                shortDescription = description;
            }
        }
    }

    /**
     * Sets the formatter class.
     *
     * @param formatter Formatter class in String format.
     */
    public void setEmailFormatter(String formatter) {
        if (formatter == null) {
            // Null is stored as empty so getEmailFormatter and equals can compare with equals.
            emailFormatter = "";
        } else {
            emailFormatter = formatter;
        }
    }

    /**
     * Return the formatter class.
     *
     * @return Formatter class.
     */
    public String getEmailFormatter() {
        if (emailFormatter == null) {
            return "";
        }

        return emailFormatter;
    }


    /**
     * Return the Notifier Class name for this specification.
     *
     * @return String representing the Notifier Class for this specification.
     */
    public String getNotifierType() {
        return "com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.email.EmailNotifier";
    }

    /**
     * Return the Type of this this Notifier Specification.
     *
     * @return String representing the Notifier Specification type.
     */
    public String getNotifierSpecificationType() {
        return "email";
    }

    /**
     * String representation of this specification.
     *
     * @return The E-Mail Notifier Specification destination address.
     */
    public String toString() {
        // Only the first recipient is shown, even when several are set.
        if (emailIDs.length > 0) {
            return "Recipient is " + emailIDs[0];
        } else {
            return "Email Notifier Specification";
        }
    }

    /**
     * Return true if this specification is equal to the other specification.
     *
     * @param spec the specification to compare to
     * @return true iff the specification is equivalent
     */
    public synchronized boolean equals(Object spec) {
        // The class names must match exactly, so a subclass is never equal; a null argument is
        // never equal.
        if (spec == null) {
            return false;
        }
        String objectName = spec.getClass().getName();

        if (!objectName.equals(getClass().getName())) {
            return false;
        }

        EmailNotifierSpecification specification =
            (EmailNotifierSpecification)spec;

        // Is the sender the same
        if (!getFrom().equals((specification.getFrom()))) {
            return false;
        }

        // Is the subject the same
        if (!getSubject().equals((specification.getSubject()))) {
            return false;
        }

        // Is the Pager Enabled consistent.
        if (!getIsPager().equals(specification.getIsPager())) {
            return false;
        }

        // Check the interval
        if (getNotificationInterval() != specification.getNotificationInterval()) {
            return false;
        }

        // Check for the locale
        if (!getLocale().toString().equalsIgnoreCase((specification.getLocale()).
                toString())) {
            return false;
        }

        // Check the description
        if (!getDescription().equals(specification.getDescription())) {
            return false;
        }

        // Check the notifier type
        if (!getNotifierType().equals(specification.getNotifierType())) {
            return false;
        }

        // check the notifier specification type
        if (!getNotifierSpecificationType().equals(specification.
                getNotifierSpecificationType())) {
            return false;
        }

        if (!getEmailFormatter().equals(specification.getEmailFormatter())) {
            return false;
        }

        // Addresses must match one by one in the same order; the same set in another order is not
        // equal. Any exception, such as a null entry, counts as not equal.
        try {
            // Ensure that each email address is equivalent
            String[] to = getTo();
            String[] otherList = specification.getTo();
            if (to.length == otherList.length) {
                for (int i = 0; i < to.length; i++) {
                    if (!to[i].equals(otherList[i])) {
                        return false;
                    }
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            return false; // Could not match all TO list.
        }

        return true;

    }

    /**
     * Return a hash code consistent with equals.
     *
     * @return the hash code of this specification
     */
    public synchronized int hashCode() {
        int hash = getFrom().hashCode();
        hash = 31 * hash + getSubject().hashCode();
        hash = 31 * hash + Arrays.hashCode(getTo());
        return hash;
    }

    /**
     * Get a Properties representation of the Email Specification.
     *
     * @return The properties representation.
     */
    public synchronized Properties getProperties() {
        Properties props = new Properties();

        String prop = getSubject();
        if (prop == null) {
            // Set to non-null .
            props.setProperty("Subject", "");
        } else {
            props.setProperty("Subject", prop);
        }

        props.setProperty("From", getFrom());

        String[] emailList = getTo();
        if (emailList.length > 0) {
            // Addresses are joined with ":" so setProperties can split them again with
            // listToArray.
            props.setProperty("To", arrayToList(
                emailList));
        } else {

            props.setProperty("To", "");
        }

        if (getDescription() != null) {
            props.setProperty("EmailNotifierDescription", getDescription());
        } else {
            props.setProperty("EmailNotifierDescription", "");
        }

        props.setProperty("NotifierType",
            getNotifierType());

        props.setProperty("NotifierSpecificationType",
            getNotifierSpecificationType());

        props.setProperty("IsPager", getIsPager());

        props.setProperty("NotificationInterval",
            String.valueOf(getNotificationInterval()));

        props.setProperty("Locale",
            getLocale().toString());

        props.setProperty("EmailFormatter",
            getEmailFormatter());

        return props;
    }

    /**
     * Gets the array version of the list.
     *
     * The token used is ":"
     *
     * @param list List
     * @return Array
     */
    private String[] listToArray(String list) {
        if (list == null) {
            // Passing null on to setTo makes it throw, so a missing "To" property is rejected.
            return null;
        }

        // Empty tokens are skipped, so "a::b" gives two addresses and "" gives an empty array.
        StringTokenizer st = new StringTokenizer(list, ":");
        String[] ret = new String[st.countTokens()];
        int index = 0;

        while (st.hasMoreTokens()) {
            ret[index] = st.nextToken();
            index++;
        }

        return ret;
    }

    /**
     * Gets the list version of the array.
     *
     * The token used is ":"
     *
     * @param addrArray Array
     * @return List
     */
    private String arrayToList(String[] addrArray) {
        int len = addrArray.length;

        // len is read before the null check, so a null array throws here rather than returning
        // null; callers in this class never pass null.
        if ((addrArray == null) || (len == 0)) {
            return null;
        }

        String str = new String(addrArray[0]);

        for (int i = 1; i < len; i++) {
            str += (":" + addrArray[i]);
        }

        return str;
    }

    /**
     * Set the data for this Specification from a Properties Object.
     *
     * @param props The Properties Object to set this Specification from.
     */
    public synchronized void setProperties(Properties props) {
        if (props == null) {
            throw new IllegalArgumentException("props == null");
        }

        //
        // This, the subject and the senders may not be null.
        // Nulls get set as empty.
        //
        setSubject(props.getProperty("Subject"));
        setFrom(props.getProperty("From"));
        setTo(listToArray(props.getProperty("To")));

        setDescription(props.getProperty("EmailNotifierDescription"));

        // A missing "IsPager" property throws IllegalArgumentException.
        setIsPager(props.getProperty("IsPager"));
        setEmailFormatter(props.getProperty("EmailFormatter"));

        /*
         * Set the interval.
         */
        String prop = props.getProperty("NotificationInterval");
        // A missing interval keeps the current value; a negative one is rejected by
        // setNotificationInterval.
        if (prop != null) {
            try {
                setNotificationInterval(Long.parseLong(prop));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException(
                    "NotificationInterval is not numeric");
            }
        }

        /*
         * Set the Locale
         */

        String localeStr = props.getProperty("Locale");
        if (localeStr == null) {
            localeStr = "";
        }

        // The locale string is split on "_": "en_US" gives language "en" and country "US", "fr"
        // gives country "", and any variant after a second "_" is dropped.
        StringTokenizer st = new StringTokenizer(localeStr, "_");
        String lang = null, cntry = null;
        Locale localeToUse = null;

        // An empty or missing locale string falls back to the default locale.
        if (st.countTokens() == 0) {
            localeToUse = Locale.getDefault();
        } else {
            String localeInfo[] = new String[st.countTokens()];
            lang = (String)st.nextElement();

            if (st.hasMoreElements()) {
                cntry = (String)st.nextElement();
            } else {
                cntry = "";
            }

            localeToUse = new Locale(lang, cntry);
        }

        if (localeStr != null) {
            setLocale(localeToUse);
        }

    }
}
