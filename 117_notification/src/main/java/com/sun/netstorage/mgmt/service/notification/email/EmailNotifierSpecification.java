package com.sun.netstorage.mgmt.service.notification.email;

import com.sun.netstorage.mgmt.service.notification.RMNotifierSpecification;

import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Class contents: <br>
 *
 * These variables define the characteristics of the outgoing email messages. 'to'
 * represents the recipient list of the outgoing message will go to. 'subject'
 * represents the subject line of the outgoing email message. 'sender' represents
 * the e-mail address of the sender.
 */
public final class EmailNotifierSpecification extends RMNotifierSpecification {
    /****************************************************************************
     * Instance Section of the email notifier
     */
    /*
     * array of email ids to be displayed in the to: box
     */
    private String[] emailIDs;

    /*
     * display subject
     */
    private String subject = "Notification Message";

    /*
     * sender address
     */
    private String sender;

    /*
     * short description
     */
    private String shortDescription;

    /**
     * holds the status of pager; true if pager is used as a 'recipient'
     */
    private boolean isPager;

    /*
     * notification interval in minutes
     */
    private long interval;

    /** Locale */
    private Locale locale;

    /**
     * Fixed so serialized specifications stay compatible when the class changes.
     */
    static final long serialVersionUID = -7148090967520279830L;

    /**
     * Default Ctor
     */
    public EmailNotifierSpecification() {
        // initialize some value
        this.emailIDs = new String[0];
        // The placeholder "undefined" is what create() passes as the from address unless setFrom
        // is called.
        this.sender = "undefined";
        this.isPager = false;
        this.interval = 0;

        // get default locale
        this.locale = Locale.getDefault();

        // The same default that setDescription restores for null or empty input.
        this.shortDescription = "Email Notifier Specification";
    }

    /**
     * Get the addresses we are "writing" my notifications to
     *
     * @return String[] containing dotted email addresses
     */
    public String[] getTo() {
        // Returns the internal array itself, not a copy.
        return emailIDs;
    }

    /**
     * Set the recipeints of my notifications
     *
     * @param toArray Array of strings of email addresses
     */
    public void setTo(String[] toArray) {
        if (toArray == null) {
            throw new IllegalArgumentException("Email address(es) are null");
        } else {
            // An empty array is accepted here; the manager rejects it later with code 202.
            this.emailIDs = toArray;
        }
    }

    /**
     * Get the subject line.
     *
     * @return the subject line of email
     */
    public String getSubject() {
        return subject;
    }

    /**
     * Set the subject line of the email
     *
     * @param subject the subject line
     */
    public void setSubject(String subject) {
        if (subject == null) {
            throw new IllegalArgumentException("Subject is null");
        } else {
            this.subject = subject;
        }
    }

    /**
     * Get the sender of my notification email
     *
     * @return String representing sender's email address
     */
    public String getFrom() {
        return sender;
    }

    /**
     * Set the sender string
     *
     * @param sender String representing sender's email addr
     */
    public void setFrom(String sender) {
        if (sender == null) {
            throw new IllegalArgumentException("Sender is null");
        } else {
            this.sender = sender;
        }
    }

    /**
     * Set the value of 'pager' flag
     *
     * @param pagerValue "yes" or "no"
     */
    public void setIsPager(String pagerValue) {
        // Only "yes" sets the flag; any other non-null text clears it.
        if (pagerValue == null) {
            throw new IllegalArgumentException("Expected 'yes' or 'no', got null");
        }
        // compare the value with 'yes' string
        if (pagerValue.equals("yes")) {
            isPager = true;
        } else {
            isPager = false;
        }
    }

    /**
     * get the value of 'pager' flag
     *
     * @return "yes" or "no"
     */
    public String getIsPager() {
        // The flag is stored as a boolean, so a read always gives exactly "yes" or "no".
        String pagerValue;

        if (isPager) { // 'isPager' flag is TRUE
            pagerValue = "yes";
        } else { // flag is not TRUE
            pagerValue = "no";
        }
        return pagerValue;
    }

    /**
     * Set the notification interval
     *
     * @param minutes time interval in minutes.
     */
    public synchronized void setNotificationInterval(long minutes) {
        // Negative intervals are rejected; zero means no rate limit in the notifier.
        if (minutes < 0) {
            throw new IllegalArgumentException("minutes < 0");
        }
        interval = minutes;
    }

    /**
     * Get the notification interval
     *
     * @return long time interval in minutes.
     */
    public long getNotificationInterval() {
        return this.interval;
    }

    /**
     * Set the locale
     *
     * @param locale language preference
     */
    public void setLocale(Locale locale) {
       // Null resets to the JVM default locale, so getLocale() never returns null.
       if (locale == null) {
            this.locale = Locale.getDefault();
        } else {
            this.locale = locale;
        }
    }


    /**
     * Get locale
     *
     * @return Locale
     */
    public Locale getLocale() {
        return locale;
    }


    /**
     * Get short description
     *
     * @return description
     */
    public String getDescription() {
        return shortDescription;
    }

    /**
     * Set short description
     *
     * @param description description
     */
    public void setDescription(String description) {
        if (description == null || description.equals("")) {
            this.shortDescription = "Email Notifier Specification";
        } else {
            // Long text is cut to 38 characters plus "...", giving 41; e.g. a 50-character text
            // becomes 41 characters.
            if (description.length() >= 40) {
                this.shortDescription = description.substring(0, 38) + "...";
            } else {
                this.shortDescription = description;
            }
        }
    }

    /**
     * Get the notifier type
     *
     * @return String Identifies the "specific" notifier known to the notification service to
     * which this is a specification.
     */
    public String getNotifierType() {
        return "com.sun.netstorage.mgmt.service.notification.email.EmailNotifier";
    }

    /**
     * Get the notifier specification type
     *
     * @return String Identifies the "specific" specification for a particular notifier known to the notification
     * service to which this is a specification.
     */
    public String getNotifierSpecificationType() {
        return "email";
    }

    /**
     * Short summary naming the first recipient
     *
     * @return the summary line
     */
    public String toString() {
        // Only the first recipient is named, however many there are.
        if (emailIDs.length > 0) {
            return "Recipient is " + emailIDs[0];
        } else {
            return "Email Notifier Specification";
        }
    }

    /**
     * Compares this specification with another one
     *
     * @param object The object to be compared with this specification.
     * @return boolean false if anything differs
     */
    public synchronized boolean equals(Object object) {
        // see if it is an Email spec
        if (object == null || !object.getClass().getName().equals(this.getClass().getName())) {
            // Classes are compared by name, so a subclass or an instance from another class loader
            // with the same name passes this check.
            return false;
        }

        EmailNotifierSpecification spec = (EmailNotifierSpecification) object;
        // check if all elements matches
        // compare 'From' field
        if (!this.getFrom().equals(spec.getFrom())) {
            return false;
        }

        // compare 'subject' field
        if (!this.getSubject().equals(spec.getSubject())) {
            return false;
        }

        // compare ''isPager' flag
        if (!this.getIsPager().equals(spec.getIsPager())) {
            return false;
        }

        // compare notification interval
        if (!(this.getNotificationInterval() == spec.getNotificationInterval())) {
            return false;
        }

        // compare locale
        if (!this.getLocale().toString().equalsIgnoreCase(spec.getLocale().toString())) {
            // Locales are compared case-insensitively through their string form.
            return false;
        }

        // compare notification description
        if (!this.getDescription().equals(spec.getDescription())) {
            return false;
        }

        // compare notifier type
        if (!this.getNotifierType().equals(spec.getNotifierType())) {
            return false;
        }

        // compare notifier specification type
        if (!this.getNotifierSpecificationType().equals(spec.getNotifierSpecificationType())) {
            return false;
        }

        // Compare 'to' strings
        try {
            // save the original TO list
            String[] origTO = this.getTo();
            String[] newTO = spec.getTo();
            // Recipients must match in order; the same set in a different order counts as
            // different.
            if (origTO.length == newTO.length) {
                for (int i = 0; i < origTO.length; i++) {
                    if (!(origTO[i].equals(newTO[i]))) {
                        // compare failed
                        return false;
                    }
                }
            } else {
                return false;
            }
        } catch (Exception exc) {
            // A null recipient element falls here and makes the specifications unequal.
            return false;
        }

        // match!
        return true;
    }

    /**
     * Returns a hash code consistent with equals()
     *
     * @return the hash code
     */
    public synchronized int hashCode() {
        int h = getFrom().hashCode();
        h = 31 * h + getSubject().hashCode();
        h = 31 * h + (int) (interval ^ (interval >>> 32));
        return h;
    }

    /**
     * Get the properties of this specification
     *
     * @return @link java.util.Properties @see java.util.Properties
     */
    public synchronized Properties getProperties() {
        final String[] gTo;

        String gNotifierType, gSpecificationType;

        // The keys written here are the ones setProperties reads back.
        final Properties props = new Properties();

        // emailspeciifc field
        // Subject is the first that we will handle
        props.setProperty("Subject", getSubject());

        // from
        props.setProperty("From", getFrom());

        // to
        gTo = getTo();

        if (gTo.length > 0) {
            props.setProperty("To", arrayToList(gTo));
        } else {
            // An empty list becomes "", and setProperties turns that back into an empty array.
            props.setProperty("To", "");
        }

        // description
        if (getDescription() != null) {
            props.setProperty("EmailNotifierDescription", getDescription());
        } else {
            props.setProperty("EmailNotifierDescription", "");
        }

        // notifier type
        gNotifierType = getNotifierType();
        props.setProperty("NotifierType", gNotifierType);

        // getSpecificationType
        gSpecificationType = getNotifierSpecificationType();
        props.setProperty("NotifierSpecificationType", gSpecificationType);

        // get 'isPager' flag
        props.setProperty("IsPager", getIsPager());

        // notificationInterval
        props.setProperty("NotificationInterval", String.valueOf(getNotificationInterval()));

        // locale
        props.setProperty("Locale", getLocale().toString());

        return props;
    }

    /**
     * Helper to convert string containing list of names to an array of strings
     *
     * @param list string containing ':' separated list of email names
     * @return String[] containing dotted email addresses
     */
    private String[] listToArray(String list) {
        if (list == null) {
            return null;
        }

        // Addresses containing ':' do not survive the round trip; empty segments are dropped, e.g.
        // "a::b" gives two entries.
        StringTokenizer st = new StringTokenizer(list, ":");
        String[] strArray = new String[st.countTokens()];
        int i = 0;
        while (st.hasMoreTokens()) {
            strArray[i] = st.nextToken();
            i++;
        }
        return strArray;
    }

    /**
     * Helper to display array items in a list
     *
     * @param array array of names
     * @return string containing list of ':' separated list of 'array' elements
     */
    private String arrayToList(String[] array) {
        String list;

        // array.length is read before the null check, so a null array throws NullPointerException
        // rather than returning null.
        int maxItems = array.length;
        if (array == null || maxItems == 0) {
            return null;
        }

        list = new String(array[0]);
        for (int i = 1; i < maxItems; i++) {
            list += ":" + array[i];
        }

        return list;
    }

    /**
     * Set the properties of this specification
     *
     * @param props the properties to apply
     */
    public synchronized void setProperties(Properties props) {
        String ns;
        long l;

        if (props == null) {
            throw new IllegalArgumentException("props == null");
        }

        // emailspeciifc field
        // Subject is the first that we will handle
        setSubject(props.getProperty("Subject"));

        // from
        setFrom(props.getProperty("From"));

        // to
        setTo(listToArray(props.getProperty("To")));

        // description
        setDescription(props.getProperty("EmailNotifierDescription"));

        // isPager
        if (props.getProperty("IsPager") != null) {
            // Setters run in order and throw on the first bad value, so a failure leaves earlier
            // fields changed.
            setIsPager(props.getProperty("IsPager"));
        } else {
            setIsPager("no");
        }

        // Notification Interval
        ns = props.getProperty("NotificationInterval");
        // A missing interval keeps the current value; non-numeric or negative text is rejected.
        if (ns != null) {
            try {
                l = Long.parseLong(ns);
                setNotificationInterval(l);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("NotificationInterval is not numeric");
            }
        }

        // locale
        ns = props.getProperty("Locale");
        if (ns != null) {
            // The string is split at '_' into language, country and variant, as written by
            // Locale.toString(), so "en_US" gives language "en" and country "US".
            String[] parts = ns.split("_", 3);
            setLocale(new Locale(parts[0], parts.length > 1 ? parts[1] : "",
                    parts.length > 2 ? parts[2] : ""));
        }

        // no exceptions? We should be set.
    }
} // End of EmailNotifierSpecification
