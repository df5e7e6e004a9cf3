/*
 * Holds an INSTANCEType and an INSTANCENAMEType child, each settable separately.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface VALUENAMEDINSTANCEType {

    INSTANCEType getINSTANCE();

    void setINSTANCE(INSTANCEType value);

    INSTANCENAMEType getINSTANCENAME();

    void setINSTANCENAME(INSTANCENAMEType value);

}
