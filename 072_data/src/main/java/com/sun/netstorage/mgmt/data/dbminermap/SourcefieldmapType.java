/*
 * Offers only a getter for a raw List of target tables, with no setter.
 */
package com.sun.netstorage.mgmt.data.dbminermap;

public interface SourcefieldmapType {


    java.util.List getTargettable();

}
