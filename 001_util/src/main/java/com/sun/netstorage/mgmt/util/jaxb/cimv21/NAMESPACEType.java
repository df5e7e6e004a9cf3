/*
 * Has a single NAME string property, read and replaced through a getter/setter pair.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface NAMESPACEType {

    java.lang.String getNAME();

    void setNAME(java.lang.String value);

}
