/*
 * Holds only the output class name, read and written as a String.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator;

public interface OutputClassType 
{


    java.lang.String getClassName();
    void setClassName(java.lang.String value);

}
