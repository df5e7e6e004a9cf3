package com.sun.netstorage.mgmt.rrm.data.domainmodel;

import java.io.Serializable;
import java.util.Date;

/**
 * Defines domain model contract for all types
 *
 * @see java.io.Serializable Serializable
 *
 */
public interface DomainModelInstance extends Serializable {

    /**
     *  Shall be stored in string format
     *
     * @return String value of the primary key in string representation
     */
    public String getKey();

    /**
     *  Shall be stored in string format
     * 
     * @return String value of the device key in string representation
     */
    
    public String getDeviceKey();

    /**
     * Output format of domain model instance to string format
     *
     * @return String value of domain model in string representing (subclassed)
     */
    public String print();

    /**
     *
     * @return Date value of the collection date
     */
    
    public Date getDateTimestamp();
}
