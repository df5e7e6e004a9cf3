package com.sun.netstorage.mgmt.rrm.data.domainmodel;

/**
 * Defines Model Class for all types <p>
 * It is an abstract class as its lifecycle implementation is specific to subclasses e.g.
 * to support the Java Data Object (JDOT) contract <p>
 *
 */
public abstract class BaseModel implements DomainModel {

    /*************************************************************************
     * Lifecycle methods that must be implemented by subclasses.
     *************************************************************************/

    /* Lifecycle methods */

    /**
     *  Primary key fields shall be stored in string format
     *  @return String Key specific to model instance; subclasses override implementation
     */
    public abstract String getKey();

    /*************************************************************************
     * Lifecycle methods defaulted, subclasses may override.
     *************************************************************************/

    /* Helper methods */

    /**
     * Update current model instance given domain model instance; subclasses must override
     * @param model domain model instance; may not be identical
     * @return DomainModel deterministic type of domain model; subclass shall override
     * @exception IllegalArgumentException subclasses shall throw this unchecked exception
     *        if provided domain model instance is inconsistent with current domain class instance
     */
    public DomainModel update(DomainModel model) {
        /** default implementation does nothing */
        return this;
    }
    
    /**
     *  Determination of whether current and provided instance are equal <p>
     *  @param model provided instance
     *  @return boolean signifies if instances have same key
     */
    public boolean identical(DomainModel model) {
        /** default implementation checks against primary key for the model */
        return equal(getKey(),model.getKey());
    }

    /**
     * String representation of model instance;
     * subclasses shall override with instance fields
     * @return String value of object in string representation
     */

    public abstract String print();

    /**
     * Utility method to safely verify if objects are equal
     * @param obj1 first object to compare; may be null
     * @param obj2 second object to compare; may be null
     */
    protected static boolean equal(Object obj1, Object obj2) {
        /** compare by equals when both are set, otherwise by reference */
        return ((obj1 != null && obj2 != null) ? obj1.equals(obj2) : (obj1 == obj2));
    }

}
