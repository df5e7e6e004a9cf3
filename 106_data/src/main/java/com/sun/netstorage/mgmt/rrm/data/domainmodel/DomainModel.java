package com.sun.netstorage.mgmt.rrm.data.domainmodel;

/**
 * Defines domain model contract for all types <br>
 */
public interface DomainModel extends DomainModelInstance {

    /**
     * Update current model instance given domain model instance
     *
     * @param model domain model instance; id must be identical
     *
     * @return DomainModel deterministic type of domain model
     *
     * @exception IllegalArgumentException subclasses shall throw this unchecked exception
     *        if provided domain model instance is inconsistent with current domain class instance
     */
    DomainModel update(DomainModel model);

    /**
     *  Determination of whether current and provided instance are equal <p>
     *
     * @param model provided instance
     *
     * @return boolean signifies if instances are the same type and have same key
     *
     * @exception IllegalArgumentException subclasses shall throw this unchecked exception if
     *            provided domain entity instance isn't of the expect type or key value
     */
    boolean identical(DomainModel model);

    /**
     * Identification of domain model used by components logging
     *
     * @return String domain identification
     */
    String logIdent();


}
