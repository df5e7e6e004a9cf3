/*
 * Accessors for an input class: its name and a list of class translations.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator;

public interface InputClassType 
{


    java.util.List getClassTranslation();

    java.lang.String getClassName();
    void setClassName(java.lang.String value);

}
