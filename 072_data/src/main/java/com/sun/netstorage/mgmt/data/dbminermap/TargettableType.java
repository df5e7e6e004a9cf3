/*
 * Names a target table and lists its source fields in a raw List without a setter.
 */
package com.sun.netstorage.mgmt.data.dbminermap;

public interface TargettableType {


    java.util.List getSourcefield();

    java.lang.String getName();

    void setName(java.lang.String value);

}
