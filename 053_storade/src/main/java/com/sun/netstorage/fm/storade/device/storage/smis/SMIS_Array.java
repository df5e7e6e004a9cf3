/*
 * Constants naming the smis device type and storage category.
 */
package com.sun.netstorage.fm.storade.device.storage.smis;

public interface 
SMIS_Array {

    static final String
    TYPE = "smis";

    static final String 
    CATEGORY = "storage";

}
