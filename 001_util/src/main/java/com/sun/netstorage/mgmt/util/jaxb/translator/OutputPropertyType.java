/*
 * Accessors for an output property: its property name, referenced class name and value, each a
 * plain String.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator;

public interface OutputPropertyType 
{


    java.lang.String getValue();
    void setValue(java.lang.String value);

    java.lang.String getRefClassName();
    void setRefClassName(java.lang.String value);

    java.lang.String getPropertyName();
    void setPropertyName(java.lang.String value);

}
