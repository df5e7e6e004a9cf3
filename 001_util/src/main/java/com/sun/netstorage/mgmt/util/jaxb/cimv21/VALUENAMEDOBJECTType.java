/*
 * Offers CLASSType, INSTANCEType and INSTANCENAMEType children, each through its own getter and
 * setter.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface VALUENAMEDOBJECTType {

    CLASSType getCLASS();

    void setCLASS(CLASSType value);

    INSTANCEType getINSTANCE();

    void setINSTANCE(INSTANCEType value);

    INSTANCENAMEType getINSTANCENAME();

    void setINSTANCENAME(INSTANCENAMEType value);

}
