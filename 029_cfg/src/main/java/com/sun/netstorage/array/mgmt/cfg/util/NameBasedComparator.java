package com.sun.netstorage.array.mgmt.cfg.util;

/**
 * This interface is used to compare objects
 */
public interface NameBasedComparator{
    /** This method compares the object name with an object using some user criteria
     * @param objectName a string representing the name of the object being compared
     * @param candidateObject an object to test against the object name
     * @return a boolean
     */
    public boolean isEqual(Object objectName, Object candidateObject);
}
