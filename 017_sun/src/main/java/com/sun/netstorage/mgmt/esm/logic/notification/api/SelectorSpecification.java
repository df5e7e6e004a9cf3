package com.sun.netstorage.mgmt.esm.logic.notification.api;

import java.io.Serializable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Defines the information needed to select events: topics, criteria
 * and a short description.
 */
public final class SelectorSpecification implements Serializable {
    /**
     * Array of Strings representing event Topics.
     */
    private String[] eventTopics = null;

    /**
     * String representing criteria to select events
     */
    private String criteria = "";

    /**
     * Tool Tip description for this SelectorSpecification
     */
    private String shortDescription;

	static final long serialVersionUID = 2987299234977150609L;

    /**
     * Constructor
     */
    public SelectorSpecification() {
        shortDescription = "Event Selector";
    }

    /**
     * Specify the event Topics.
     *
     * @param value a String array representing the Topics
     *
     * @throws IllegalArgumentException if the value is null
     */
    public final void setTopics(String[] value) {
         if (value == null)
	      throw new IllegalArgumentException("topics == null");
        this.eventTopics = value;
    }

    /**
     * Retrieve the event Topics.
     *
     * @return a String array representing the Topics
     */
    public final String[] getTopics() {
        return eventTopics;
    }

    /**
     * Retrieve the selection criteria.
     *
     * @return the criteria
     */
    public String getCriteria() {
        return criteria;
    }

    /**
     * Specify the selection criteria.
     *
     * @param value the criteria
     *
     * @throws IllegalArgumentException if the value is null
     */
    public void setCriteria(String value) {
         if (value == null)
	      throw new IllegalArgumentException("criteria == null");
        this.criteria = value;
    }

    /**
     * Set the tool tip description for this SelectorSpecification,
     * trim it to 37 characters and append "..." if the length is 40 characters or more
     *
     * @param description
     *
     */
    public final void setSelectorDescription(String description) {
        if ((description) == null || (description).equals("")) {
            shortDescription = "Event Selector";
	} else if ((description).length() >= 40) {
            shortDescription =
		(description).substring(0,37) + "...";
        } else {
            shortDescription = description;
        }
    }

    /**
     * Return the tool tip description for this SelectorSpecification.
     *
     * @return the description
     */
    public final String getSelectorDescription() {
        return  shortDescription;
    }

    /**
     * Return the String representation for this object.
     *
     * @return the String representation
     */
    public String toString() {
        return new String("Select Events where "+ getCriteria());
    }

    /**
     * Set the values of the specification using the specified Properties
     *
     * @param p the Properties passed
     */
    public void setProperties(Properties p) {

        // A missing "Topics" key makes listToArray return null, and setTopics then throws
        // IllegalArgumentException. A missing "Criteria" key fails the same way.
        setTopics(listToArray(p.getProperty(
            "Topics")));

        setCriteria(p.getProperty(
            "Criteria"));

        setSelectorDescription(p.getProperty(
            "SelectorDescription"));
    }

    /**
     * Fetch the specification in Properties form.
     *
     * @return a Properties
     */
    public Properties getProperties() {

        Properties p = new Properties();
        String[] s = getTopics();

        // Null and empty topics are both written as "". Reading that back gives an empty array,
        // never null.
        if ((s == null) || s.length == 0) {
            p.setProperty("Topics", "");
        } else {
            p.setProperty("Topics",
               arrayToList(s));
        }

        p.setProperty("Criteria", getCriteria());
        p.setProperty("SelectorDescription",
            getSelectorDescription());

        return p;
    }

    /**
     * Convert a colon delimited list of tokens to a String array of tokens,
     * tokens are presumed to be colon delimited
     *
     * @param s a String list of tokens
     *
     * @return Array of tokens
     */
    private String[] listToArray(String s) {

        if (s == null) {
            return null;
        }

        // Empty tokens are skipped, so "a::b" gives ["a","b"]. A topic containing ':' does not
        // survive a round trip.
        StringTokenizer st = new StringTokenizer(s, ":");
        String[] sa = new String[st.countTokens()];
        int i = 0;
        while (st.hasMoreTokens()) {
            sa[i] = st.nextToken();
            i++;
        }
        return sa;
    }

    /**
     * Convert a non-empty String array of names to a colon delimited list of names
     *
     * @param s a String array of names
     *
     * @return a colon delimited list
     */
    private String arrayToList(String s[]) {

        if (s == null) {
            return null;
        }

        int last = s.length;
        // This assumes at least one element; an empty array throws, so callers must check the
        // length first.
        String list = new String(s[0]);

        for (int i = 1; i < last; i++) {
            list = list + ":" + s[i];
        }

        return list;
    }

    /**
     * Determine if selector specifications are the same
     *
     * @param o the object to compare
     *
     * @return boolean value (true == same, false != same)
     */
    public boolean equals(Object o) {

        //
        // ensure both are of same type
        //
        if (o == null) {
            return false;
        }
        Class c1 = o.getClass();
        Class c2 = this.getClass();
        if (!c1.getName().equals(c2.getName())) {
            return false;
        }
	try {
            // downcast
	    SelectorSpecification ss = (SelectorSpecification)o;

            // compare easy things first
	    if (!(getSelectorDescription().equals(ss.getSelectorDescription()))
	        || !(getCriteria().equals(ss.getCriteria()))) {
	        return false;
            }

            //
            // if both this selector and parameter have null topics
            // or the topic string length is zero
            // the two specs are the same
            //
            String[] st = getTopics();
            String[] pt = ss.getTopics();

            // both null
	    if ((st == null) && (pt == null)) {
	        return true;
            }
            // spec is null
            if ((st == null) && (pt.length == 0)) {
                return true;
            }
            // parameter is null
            if ((pt == null) && (st.length == 0)) {
                return true;
            }
            //
            // if both this selector and parameter have equal
            // topic string lengths, check by value for each
            // topic
            //
	    if (st.length != pt.length) {
	        return false;
	    }

            for (int i = 0; i < st.length; i++) {
                if (!st[i].equals(pt[i])) {
	            return false;
	        }
            }
        } catch (Exception e) {
            return false;
        }
	return true;
    }

    /**
     * Return a hash code consistent with equals.
     *
     * @return the hash code
     */
    public int hashCode() {
        int h = (shortDescription == null) ? 0 : shortDescription.hashCode();
        h = 31 * h + ((criteria == null) ? 0 : criteria.hashCode());
        if (eventTopics != null) {
            for (int i = 0; i < eventTopics.length; i++) {
                h = 31 * h + ((eventTopics[i] == null) ? 0 : eventTopics[i].hashCode());
            }
        }
        return h;
    }
}
