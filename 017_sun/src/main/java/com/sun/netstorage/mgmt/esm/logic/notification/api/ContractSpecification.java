package com.sun.netstorage.mgmt.esm.logic.notification.api;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Describes a Contract, made of a SelectorSpecification choosing the events
 * and a NotifierSpecification describing where they are delivered.
 */
public final class ContractSpecification implements Serializable {
    /**
     * Contract ID.  This key represents a unique contract value.
     */
    private long ID = 0;

    /**
     * Descriptive, "tooltip" message describing the Contract to the Client.
     *
     * Values longer than 40 characters are trimmed to 37 with text "..." appended.
     */
    private String shortDescription;

    /**
     * SelectorSpecification object representing the "type" of Selector to
     * use in the System, which the Client instantiates and populates.
     *
     * @see SelectorSpecification
     */
    private SelectorSpecification selectorSpec;

    /**
     * NotifierSpecification object representing the "type" of Notifier to
     * use in the System, which the Client instantiates and populates.
     *
     * @see NotifierSpecification
     */
    private NotifierSpecification notifierSpec;

    static final long serialVersionUID = -5337171726260960379L;

    /**
     * Constructor
     */
    public ContractSpecification() {
        shortDescription = "Contract Specification";
        selectorSpec = new SelectorSpecification();
        notifierSpec = null;
    }

    /**
     * set the description of the contract,
     * trim it to 37 characters and append "..." if the length is > 40 characters
     *
     * @param description the description
     */
    public void setDescription(String description) {
        // An empty or null description falls back to the default text. A 50-character value
        // becomes its first 37 characters plus "...", which is 40 in all.
        if ((description) == null || (description).equals("")) {
            shortDescription = "Contract Specification";
	} else if ((description).length() > 40) {
            shortDescription =
		(description).substring(0,37) + "...";
        } else {
            shortDescription = description;
        }
    }

    /**
     * get the description
     *
     * @return the description
     */
    public String getDescription() {
        return shortDescription;
    }

    /**
     * set the ID - it must be a positive value and can only be set once,
     * attempts to change will generate
     * exceptions.
     *
     * @param value the id
     *
     * @throws ContractSpecificationException
     */
    public synchronized void setID(long value) throws ContractSpecificationException {
	// Negative IDs are rejected. Zero means "not yet assigned" and is ignored, so it never clears
	// an ID.
	if (value < 0)
	    throw new ContractSpecificationException(ContractSpecificationException.INVALID_ID);
	if (value == 0)
	    return;
	// Setting the same ID again is allowed, so reloading properties on an object that already has
	// its ID succeeds.
	if (value == ID)
	    return;
	// Once a positive ID is set, any different positive value is refused.
	if (ID > 0)
	    throw new ContractSpecificationException(ContractSpecificationException.CANT_CHANGE_ID);
        ID = value;
    }

    /**
     * get the ID
     *
     * @return the ID
     */
    public long getID() {
        return ID;
    }

    /**
     * set the SelectorSpecification object - must not be null
     *
     * @param value selector specification object
     *
     * @throws IllegalArgumentException - thrown if value is null
     */
    public void setSelectorSpecification(SelectorSpecification value) {

        if (value == null) {
            throw new IllegalArgumentException("Null SelectorSpcification not permitted");
        }

        selectorSpec = value;
    }

    /**
     * get the SelectorSpecification object
     *
     * @return the SelectorSpecification object
     */
    public SelectorSpecification getSelectorSpecification() {
        return selectorSpec;
    }

    /**
     * set the NotifierSpecification object - must not be null
     *
     * @param value notifier specification object
     *
     * @throws IllegalArgumentException - thrown if value is null
     */
    public void setNotifierSpecification(NotifierSpecification value) {
       if (value == null) {
            throw new IllegalArgumentException("Null NotifierSpecication not permitted");
        }

        notifierSpec = value;
    }

    /**
     * get the NotifierSpecification object
     *
     * @return the notifier specification object
     */
    public NotifierSpecification getNotifierSpecification() {
        return notifierSpec;
    }

    /**
     * returns a clone of the current object ContractSpecification,
     * or null if it cannot be created
     *
     * @return a clone of the current object
     */
    public Object clone() {
        ContractSpecification c = new ContractSpecification();
        try {
	    // New empty instances of the same classes are made, and then state is copied through
	    // properties, so only what getProperties writes carries over.
	    if (getNotifierSpecification() != null) {
	        c.setNotifierSpecification((NotifierSpecification)
		getNotifierSpecification().
		getClass().newInstance());
	    }
	    if (getSelectorSpecification() != null) {
	        c.setSelectorSpecification((SelectorSpecification)
		getSelectorSpecification().
		getClass().newInstance());
	    }
	    c.setProperties(getProperties());
        } catch (Exception e) {
	    // Any failure, including a class without a public no-argument constructor, makes the clone
	    // null.
	    c = null;
        }
        return c;
    }
   /**
     * prints out all the properties of the contract
     *
     * @return the string value
     */
    public String toString() {
        return getProperties().toString();
    }

    /**
     * Accept a generic Properties object and its values.
     *
     * @param p a Properties object
     *
     * @throws ContractSpecificationException
     * @throws IllegalArgumentException
     */
    public synchronized void setProperties(Properties p) throws ContractSpecificationException {

        if (p == null) {
            throw new IllegalArgumentException("Null Properties not allowed");
        }

        //
        // set the child objects values
        //
        selectorSpec.setProperties(p);
        // Skipped when no notifier spec has been set, as the constructor leaves it null.
        if (notifierSpec != null) {
            notifierSpec.setProperties(p);
        }

        // set the contract specification object values
        try {
	    // A missing "ID" key gives null, which Long.parseLong rejects with NumberFormatException,
	    // reported as INVALID_ID. The child specs have already been updated by then.
	    long l = Long.parseLong(p.getProperty("ID"));
            setID(l);
        } catch (NumberFormatException e) {
            throw new ContractSpecificationException(ContractSpecificationException.INVALID_ID);
        }
        setDescription(
            p.getProperty("Description"));
    }

    /**
     * Return this contract specification object values through
     * a generic Properties object.
     *
     * @return a Properties object
     */
    public synchronized Properties getProperties() {
	Properties p = null;
	Properties tmp = new Properties();

	//
	// get values from child selector spec object
	//
	if (selectorSpec != null) {
	    p = selectorSpec.getProperties();
	    Enumeration names = p.propertyNames();
	    while (names.hasMoreElements()) {
	        String key = (String) names.nextElement();
	        // Selector keys are copied first. A notifier key with the same name overwrites them,
	        // and "ID" and "Description" overwrite both.
	        tmp.setProperty(key, p.getProperty(key));
	    }
        }

	//
	// get values from child notifier spec object
	//
	p = null;
	if (notifierSpec != null) {
	    p = notifierSpec.getProperties();
	    Enumeration names = p.propertyNames();
	    while (names.hasMoreElements()) {
	        String key = (String) names.nextElement();
	        tmp.setProperty(key, p.getProperty(key));
	    }
        }

        tmp.setProperty("ID", new Long(getID()).toString());
        tmp.setProperty("Description", getDescription());
        return(tmp);
    }

    /**
     * Determine if contract specifications are the same
     *
     * @param o object
     *
     * @return boolean value (true == same, false != same)
     */
    public boolean equals(Object o) {

        //
        // ensure both are of same type
        //
        Class c1 = o.getClass();
        // Classes are compared by name, so a subclass never equals this class. A null argument
        // throws NullPointerException before the try block.
        Class c2 = this.getClass();
        if (!c1.getName().equals(c2.getName())) {
            return false;
        }

	try {
	    // downcast
	    ContractSpecification cs = (ContractSpecification) o;
  
	    // compare basic specification characteristics
	    if (!(getDescription().equals(cs.getDescription()))
	        || !(getSelectorSpecification().
		    equals(cs.getSelectorSpecification()))) {
	        return false;
	    }
  
	    //
	    // check to see if both (or either) Notifier specs
	    // are missing
	    //
	    NotifierSpecification tns = getNotifierSpecification();
	    NotifierSpecification cns = cs.getNotifierSpecification();
	    // Two contracts that both lack a notifier spec are equal once description and selector
	    // match; the ID is never compared.
	    if ((tns == null) && (cns == null)) {
		return true;
	    }
	    if ((tns == null) && (cns != null)) {
		return false;
	    }
	    if ((tns != null) && (cns == null)) {
		return false;
	    }
    
	    //
	    // check Notifier spec
	    //
	    if (!tns.equals(cns)) {
	        return false;
	    }
	    return true;
	} catch(Exception e) {
	    return false;
	}
    }
}
