/*
 * Holds a CLASSType and an INSTANCEType child through separate accessors.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface VALUEOBJECTType {

    CLASSType getCLASS();

    void setCLASS(CLASSType value);

    INSTANCEType getINSTANCE();

    void setINSTANCE(INSTANCEType value);

}
