package com.sun.netstorage.mgmt.service.notification;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Properties;

/**
 * A ContractSpecification represents the Contract that is stipulated
 * between the ContractService which generates events, and a client that
 * wishes to be notified when an event occurs.
 * The specification consists of two parts -
 * (a) the filter (selector) that selects the subset of the notifications that
 * need to be delivered to the client, and
 * (b) the specification of the notification mechanism
 * A contract specification also has an ID that is unique and a short
 * description.
 *
 */
public final class ContractSpecification implements Serializable {

    private SelectorSpecification selectorSpec;
    private NotifierSpecification notifierSpec;
    private String shortDescription;
    /**
     * Zero means no ID assigned yet; once a positive ID is set it can never change.
     */
    private long ID = 0;

    /**
     * Constructor
     */
    public ContractSpecification() {
        shortDescription = "Contract Specification";
        selectorSpec = new SelectorSpecification();
        notifierSpec = null;
    }

    /**
     * Sets a short Description for this ContractSpecification.
     * The maximum length of the description is 40 characters.
     * If the length of the description exceeds this value, it is
     * truncated, and '...' appended at the end.
     * If description is null or the empty string, a default description -
     * "Contract Specification", is created
     * @param desc - the short description to be used for the Specification
     * @returns None
     */
    public void setDescription(String desc) {

        // A null or empty description resets to the default text.
        if (desc == null || desc.equals("")) {
            shortDescription = "Contract Specification";
            return;
        }

        // Example: a 50-character description keeps its first 37 characters plus "...", giving
        // exactly 40.
        if (desc.length() > 40) {
            // desc  = first 37 chars of desc + '...'
            shortDescription = desc.substring(0,37);
            shortDescription += "...";
        } else {
            shortDescription = desc;
        }
    }

    /**
     * Gets the current Description
     * @returns String : the description of the ContractSpecification
     */
    public String getDescription() {
        return shortDescription;
    }

    /**
     * Sets the ID for this specification
     * @param newID - repository ID
     * @throws ContractSpecificationException if the ID is invalid
     * @returns None
     */
    public synchronized void setID(long newID)
            throws ContractSpecificationException {

        // If the new ID is negative, it's invalid
        if (newID < 0) throw new ContractSpecificationException(
                ContractSpecificationException.INVALID_ID);

        // A zero ID leaves the current ID unchanged
        if (newID == 0) return;

        // If the new ID is the same as old ID - nothing to be done
        if (newID == ID) return;

        // Changing ID is not possible
        if (ID > 0) throw new ContractSpecificationException(
                    ContractSpecificationException.CANT_CHANGE_ID);

        // If you reach here, you can set the ID
        ID = newID;

    }

    /**
     * Gets the ID set on this Contract Specification
     * @returns long : the ID set on this ContractSpecification
     */
    public long getID() {
        return ID;
    }

    /**
     * Sets the SelectorSpecification for this ContractSpecification
     * @param SelectorSpecification ss : the SelectorSpecification
     * Returns none
     */
    public void setSelectorSpecification(SelectorSpecification ss) {

        if (ss == null) throw new IllegalArgumentException(
                "Null SelectorSpcification not permitted");
        selectorSpec = ss;
    }

    /**
     * Get ths SelectorSpecification in this Contract Specification
     * Returns null if none exists, else gets it.
     */
    public SelectorSpecification getSelectorSpecification() {
        return selectorSpec;
    }

    /**
     * Sets the NotifierSpecification for this ContractSpecification
     * @param NotifierSpecification ns : the NotifierSpecification
     * Returns none
     */
    public void setNotifierSpecification(NotifierSpecification ns) {

        if (ns == null) throw new IllegalArgumentException(
                "Null NotifierSpecication not permitted");
        notifierSpec = ns;
        return;
    }

    /**
     * Get ths NotifierSpecification in this Contract Specification
     * Returns null if none exists, else gets it.
     */
    public NotifierSpecification getNotifierSpecification() {
        return notifierSpec;
    }

    /**
     * Get a clone of this Contract Specification.
     * New selector and notifier specifications of the same classes are
     * created and filled from this specification's properties.
     * Returns null if cloning fails.
     */
    public Object clone() {

        // The copy starts with a fresh default selector and no notifier.
        ContractSpecification clonedContract = new ContractSpecification();

        try {
            // Uses the no-argument constructor of the runtime class, so any subclass used here
            // must have one; otherwise cloning returns null.
            if (getNotifierSpecification() != null)
                clonedContract.setNotifierSpecification((NotifierSpecification)
                            getNotifierSpecification().getClass().
                            newInstance());
            if (getSelectorSpecification() != null)
                clonedContract.setSelectorSpecification((SelectorSpecification)
                        getSelectorSpecification().getClass().newInstance());
            // Copies state through the flattened property view, so fields a specification does not
            // expose as properties are lost.
            clonedContract.setProperties(getProperties());
            return clonedContract;
        } catch (Exception e) {
            // No Op
        }
        // Reached on any failure.
        return null;
    }


    /*
     * Get String representation
     */
    public String toString() {
        return getProperties().toString();
    }


    /**
     * Sets the specification properties
     * @param props the contract and notification properties
     * @throws ContractSpecificationException for invalid spec
     * @returns None
     */

    public synchronized void setProperties(Properties props)
        throws ContractSpecificationException {

        if (props == null) throw new IllegalArgumentException(
                "Null Properties not allowed");
        // The full Properties set is passed to both specifications, so each sees the other's keys,
        // ID and Description too.
        selectorSpec.setProperties(props);
        // Skipped when no notifier specification has been set.
        if (notifierSpec != null) notifierSpec.setProperties(props);
        try {
            // A missing ID key makes parseLong fail and is reported as INVALID_ID; an ID of 0
            // leaves the current ID as it is.
            setID(Long.parseLong(props.getProperty("ID")));
        } catch (NumberFormatException nfe) {
            throw new ContractSpecificationException(
            ContractSpecificationException.INVALID_ID);
        };
        // A missing Description key resets the description to the default.
        setDescription(props.getProperty("Description"));
    }

    /**
     * Returns the combined selector and notifier properties together with
     * the ID and Description.
     */
    public synchronized Properties getProperties() {

        Properties props = null;
        Properties var = null;

        props = new Properties();

        // Selector keys are copied first, so a notifier key with the same name overwrites them.
        if (selectorSpec != null) {
            var = selectorSpec.getProperties();
            String key;
            for (Enumeration e = var.propertyNames(); e.hasMoreElements(); ) {
                key = (String) e.nextElement();
                props.setProperty(key, var.getProperty(key));
            }
        }

        var = null;
        if (notifierSpec != null) {
            var = notifierSpec.getProperties();
            String key;
            for (Enumeration e = var.propertyNames(); e.hasMoreElements(); ) {
                key = (String) e.nextElement();
                props.setProperty(key, var.getProperty(key));
            }
        }

        // ID and Description are written last and overwrite any same-named keys from either
        // specification.
        props.setProperty("ID", (new Long(getID())).toString());
        props.setProperty("Description", getDescription());

        return props;
    }

    /**
     * The ID is not compared, so specifications differing only in ID are equal; hashCode is not
     * overridden to match.
     */
    public boolean equals(Object object) {

        try {

        // Compares class names; a null argument throws here and is caught, returning false.
        if (!(object.getClass().getName().equals(getClass().getName())))
            return false;

        ContractSpecification that = (ContractSpecification) object;

        if (!getDescription().equals(that.getDescription()))
            return false;

        // A null selector in this object throws here and is caught, giving false.
        if (!getSelectorSpecification().equals(
            that.getSelectorSpecification()))
            return false;

        NotifierSpecification thisNotifierSpec;
        NotifierSpecification thatNotifierSpec;
        thisNotifierSpec = getNotifierSpecification();
        thatNotifierSpec = that.getNotifierSpecification();
        if (thisNotifierSpec == null && thatNotifierSpec == null) {
            // No Op
        } else if (thisNotifierSpec == null && thatNotifierSpec != null) {
            return false;
        } else if (thisNotifierSpec != null && thatNotifierSpec == null) {
            return false;
        } else {
            if (!thisNotifierSpec.equals(thatNotifierSpec))
                return false;
        }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    static final long serialVersionUID = -5337171726260960379L;
}
