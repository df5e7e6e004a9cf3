/*
 * Accessors for an input property: its input name, a referenced class name and an is-property-name
 * flag, each a plain String with a getter and setter.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator;

public interface InputPropertyType 
{


    java.lang.String getRefClassName();
    void setRefClassName(java.lang.String value);

    java.lang.String getInputName();
    void setInputName(java.lang.String value);

    java.lang.String getIsPropertyName();
    void setIsPropertyName(java.lang.String value);

}
