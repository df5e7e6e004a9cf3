/*
 * Carries a target field's type, key and value as three strings, each with getter and setter.
 */
package com.sun.netstorage.mgmt.data.dbminermap;

public interface TargetfieldType {


    java.lang.String getType();

    void setType(java.lang.String value);

    java.lang.String getKey();

    void setKey(java.lang.String value);

    java.lang.String getValue();

    void setValue(java.lang.String value);

}
