package com.sun.netstorage.array.mgmt.cfg.jobs.business;

import java.util.Map;

/**
 * This class defines a job element.  Job elements are intended to be
 * the first and last pieces of information that job consumers should use
 * to determine what a particular job will do.
 *
 */

public class StorageJobElement {
    /**
     * Plain holder with no copying or validation; whatever the caller passes, including null, is
     * stored and returned as is.
     */
    private String name;
    private Class clazz;
    private Map keyMap;
    private String owningJobElement;

    /**
     * Construct a StorageJobElement object.
     *
     * @param name The name of the job element.
     * @param clazz The CoreManagedObject derived type associated with the
     *      job element.
     * @param key An int keyed Map containing the Serializable Vector values
     *      used with the getKeyValues() method of the
     *      CoreManagedObjectInterface type used with the storage job element.
     *      The int key associated with the owning job element is always zero.
     */
    public StorageJobElement(
        final String name,
        final Class clazz,
        final Map key,
        final String owningJobElement) {

        this.name = name;
        this.clazz = clazz;
        // The map is kept by reference, so later changes made by the caller show through getKey.
        this.keyMap = key;
        this.owningJobElement = owningJobElement;
    }

    /**
     * Fetch the job element name.
     *
     * @return A String containing the name of the job.
     */
    public String getName() {
        return name;
    }

    /**
     * Fetch the job element type.
     *
     * @return The Class of the job element.
     */
    public Class getType() {
        return clazz;
    }

    /**
     * Fetch the job element key (or keys).
     *
     * @return A Map of Vectors containing the job element key(s).
     */
    public Map getKey() {
        return keyMap;
    }


    /**
     * Fetch the owning job element for this StorageJobElement.
     *
     * @return The owning job element for this StorageJobElement object.
     */
    public String getOwningJobElement() {
        return owningJobElement;
    }
}
