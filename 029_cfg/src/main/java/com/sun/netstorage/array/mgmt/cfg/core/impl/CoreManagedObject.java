package com.sun.netstorage.array.mgmt.cfg.core.impl;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import java.io.Serializable;
import java.util.Map;

public class CoreManagedObject implements CoreManagedObjectInterface,
	Serializable, Cloneable {

    protected Map key;
    protected String skey;
    protected String type;
    protected String name;
    /**
     * Starts as an empty string rather than null, so getWwn returns "" until setWwn is called.
     */
    protected String wwn = "";

    /**
     * Sets the key to the supplied key value.
     *
     * @param     k
     */
    public void setKey(Map k) {

	key = k;
	// Clearing the cached string forces getKeyAsString to rebuild it from the new key, so a stale
	// string never outlives a key change.
	skey = null;

    }

    public Map getKey() {

	return key;

    }

    public String getKeyAsString() {
	
	//lazy evaluate the key string
	if (skey == null) {
	    // Computed once per key and reused until setKey is called again; a key map changed in
	    // place after this call is not reflected.
	    skey = Convert.keyToString(key);
	}
	return skey;

    }

    /**
     * Returns the name
     *
     * @return  The name
     */
    public String getName() {

        return name;

    }

    /**
     * Sets the name
     *
     * @param     name
     */
    public void setName(String name) {

        this.name = name;

    }

    /**
     *       This operation returns the type of the ManagedObjectItem.
     * @return  This method returns the type of the ManagedObjectItem.
     */
    public String getObjectItemType() {

        return type;
    }

    /**
     *       This operation sets the type of the ManagedObjectItem.
     * @param type   The type of the ModelObjectItem.
     */
    public void setObjectItemType(String type) {

	this.type = type;
    }

    /**
     * This operation returns the world wide name (WWN).
     * @return  The world wide name of the managed object
     */
    public String getWwn() {

	return wwn;
    }

    /**
     * This operation sets the world wide name (WWN) for the managed object.
     * @param wwn  The world wide name of the managed object
     */
    public void setWwn(String wwn) {

	this.wwn = wwn;
    }

    public Object clone() throws CloneNotSupportedException {

	// Shallow copy: the clone shares the same key map with this object.
	return super.clone();

    }

}
