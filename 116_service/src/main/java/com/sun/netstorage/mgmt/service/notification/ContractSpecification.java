package com.sun.netstorage.mgmt.service.notification;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Properties;

/**
  * Describes a notification consisting of a selector (what to match), a
  * notifier (how to notify), a short description of the notification, and
  * a unique numeric contract identifier.
  */
public final class ContractSpecification implements Serializable {

    // Data members

    private SelectorSpecification selectorSpec = null;
    private NotifierSpecification notifierSpec = null;
    private String shortDescription = null;
    /**
     * Zero means no ID assigned yet; setID only replaces it while it is still zero, so once
     * positive it stays fixed.
     */
    private long ID = 0;

    // Default values

    private static final String DEFAULT_DESCRIPTION = "Contract Specification";


    /** Default constructor. */
    public ContractSpecification()
    {

        this.shortDescription = ContractSpecification.DEFAULT_DESCRIPTION;
        this.selectorSpec = new SelectorSpecification();
        // No notifier by default, so setProperties on a fresh instance skips the notifier step
        // until setNotifierSpecification has been called.
        this.notifierSpec = null;
    }


    /**
     * Sets a short one-line description.
     *
     * @param description short one-line contract description
     */
    public void setDescription(String description)
    {
	// Null or empty falls back to the default text, so getDescription never returns null once the
	// constructor has run.
	if (description == null || description.equals("")) {
	    this.shortDescription = ContractSpecification.DEFAULT_DESCRIPTION ;
        } else if (description.length() > 40) {
            // Over 40 characters is cut to 37 plus "...", giving exactly 40: a 45-character text
            // becomes 37 + 3. Exactly 40 is kept whole, unlike the selector, which cuts at 40.
            this.shortDescription = description.substring(0, 37) + "...";
        } else {
            this.shortDescription = description ;
        }
    }


    /**
     * Gets the contract short description
     *
     * @return short one-line contract description
     */
    public String getDescription()
    {
        return this.shortDescription;
    }


    /**
     * Sets a numeric contract identifier. May be called multiple times to
     * set an identifier, but will throw an exception if called with a new and
     * different id for an already identified contract.
     *
     * @param contractID new contract identifier
     * @exception ContractSpecificationException if identifier is negative
     *            or already set to a different value
     */
    public synchronized void setID(long contractID)
        throws ContractSpecificationException
    {
        // Disallow negative ids
        if (contractID < 0) {
            throw new ContractSpecificationException(
                    ContractSpecificationException.INVALID_ID);
        }

        // Ignore zero ids; used for uninitialized descriptors only
        if (contractID == 0) {
            // Zero is accepted silently and leaves any existing ID in place, so a properties
            // import carrying "ID=0" never clears a set ID.
            return;
        }

        // Ignore identical repeated sets
        if (contractID == this.ID) {
            return;
        }

        // Any new and different set for an already identified contract
        // throws an exception
        if (this.ID > 0) {
            // Reached only when the new ID is positive, differs from the current one, and the
            // current one is already positive.
            throw new ContractSpecificationException(
                    ContractSpecificationException.CANT_CHANGE_ID);
        }

        // Any other ID is fine
        this.ID = contractID;
    }


    /**
     * Gets the contract numeric ID
     *
     * @return contract ID
     */
    public long getID()
    {
        return this.ID;
    }


    /**
     * Sets selector including matching criteria and event types
     *
     * @param selector selector used to define and filter notification
     */
    public void setSelectorSpecification(SelectorSpecification selector)
    {
        if ( selector == null) {
            throw new IllegalArgumentException("Null SelectorSpcification "
                    + "not permitted");
        }

        this.selectorSpec = selector;
    }


    /**
     * Gets selector specification.
     *
     * @return selector used to define and filter notification
     */
    public SelectorSpecification getSelectorSpecification()
    {
        return this.selectorSpec;
    }


    /**
     * Sets notifier including destination and notification format
     *
     * @param notifier notifier used for notification delivery
     */
    public void setNotifierSpecification(NotifierSpecification notifier)
    {
        if (notifier == null ) {
            throw new IllegalArgumentException("Null NotifierSpecication "
                    + "not permitted");
        }

        this.notifierSpec = notifier;
    }

    /**
     * Gets notifier specification.
     *
     * @return notifier used for notification delivery
     */
    public NotifierSpecification getNotifierSpecification()
    {
        return this.notifierSpec;
    }

    /**
     * CLone a contract spec from another.
     *
     * @return cloned contract spec
     */
    public Object clone() {

        // The new instance gets fresh empty objects of the same classes, then everything is filled
        // from this instance's properties. If any step throws, the result is null, not an
        // exception.
        ContractSpecification clonedSpec = new ContractSpecification();

        try {
            if (getNotifierSpecification() != null)
                clonedSpec.setNotifierSpecification(
                    (NotifierSpecification)
                        getNotifierSpecification().getClass().newInstance());
            if (getSelectorSpecification() != null)
                clonedSpec.setSelectorSpecification(
                    (SelectorSpecification)
                        getSelectorSpecification().getClass().newInstance());

            // A ContractSpecificationException here, for example a non-numeric ID, is swallowed by
            // the catch below and turns into a null result.
            clonedSpec.setProperties(getProperties());

            return clonedSpec;
        }
        catch (Exception err)
        {
            return null;
        }

    }

    /**
     * Produce a human readable description of contract specification
     *
     * @return human readable string
     */
    public String toString()
    {
        return getProperties().toString();
    }

    /**
     * Produces a contract specification for a Properties structure
     *
     * @param properties structure containing all properties
     */
    public synchronized void setProperties(Properties properties)
        throws ContractSpecificationException
    {
        if (properties == null) {
            throw new IllegalArgumentException("Null Properties not allowed");
        }

        // Selector and notifier are filled before the ID is checked, so a bad ID still leaves them
        // updated. The one Properties object is shared, so keys used by both reach both.
        this.selectorSpec.setProperties(properties);
        if (this.notifierSpec != null) {
            this.notifierSpec.setProperties(properties);
        }

        try {
            // A missing "ID" key makes parseLong(null) throw NumberFormatException, reported as
            // INVALID_ID. Negative or conflicting IDs throw from setID instead.
            setID(Long.parseLong(properties.getProperty("ID")));
        }
        catch (NumberFormatException err) {
            throw new ContractSpecificationException(
                    ContractSpecificationException.INVALID_ID);
        }

        this.setDescription(properties.getProperty("Description"));
    }

    /**
     * Returns content as property import.
     *
     * @return contract specification as a structure containing all properties
     */
    public synchronized Properties getProperties()

    {
        Properties props = null;

        props = new Properties();

        // Selector keys go in first, then notifier keys, then "ID" and "Description". A later key
        // with the same name overwrites an earlier one, so a component key named "ID" or
        // "Description" is lost.
        if (this.selectorSpec != null) {
            Properties sp = this.selectorSpec.getProperties();
            Enumeration e = sp.propertyNames();
            while (e.hasMoreElements()) {
                String p = (String) e.nextElement();
                props.setProperty(p, sp.getProperty(p));
            }
        }

        if (this.notifierSpec != null) {
            Properties px = this.notifierSpec.getProperties();
            Enumeration e = px.propertyNames();
            while (e.hasMoreElements()) {
                String p = (String) e.nextElement();
                props.setProperty(p, px.getProperty(p));
            }
        }

        props.setProperty("ID",      new Long(this.getID()).toString());
        props.setProperty("Description", this.getDescription());

        return props;
    }

    public int hashCode() {
        // Based on the description only, which equal contracts always share.
        return (this.shortDescription == null) ? 0 : this.shortDescription.hashCode();
    }

    public boolean equals(Object o) {
        // Compares class names; a null argument is never equal. The ID takes no part in
        // equality: two contracts differing only in ID compare equal.
        if (o == null || !(o.getClass().getName().equals(this.getClass().getName()))) {
            return false;
        }

        ContractSpecification s = null;
        try {
            s = (ContractSpecification) o;
            if (!(this.getDescription().equals(s.getDescription()))) {
                return false;
            }

            // The selector comparison has no null guard; if it throws, the catch below reports the
            // objects as not equal.
            if (!(this.getSelectorSpecification().equals(
                    s.getSelectorSpecification()))) {
                return false;
            }

            NotifierSpecification ns1 = this.getNotifierSpecification();
            NotifierSpecification ns2 = s.getNotifierSpecification();

            if (ns1 == null && ns2 == null) {
                return true;
            }


            if (ns1 == null && ns2 != null) {
                return false;
            }

            if (ns1 != null && ns2 == null) {
                return false;
            }

            // ns1 and ns2 non-null
            if (ns1.equals(ns2)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    static final long serialVersionUID = -5337171726260960379L;
}
