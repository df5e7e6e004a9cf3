/*
 * Holds a HOST string and a LOCALNAMESPACEPATHType child, each through one getter/setter pair.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface NAMESPACEPATHType {

    java.lang.String getHOST();

    void setHOST(java.lang.String value);

    LOCALNAMESPACEPATHType getLOCALNAMESPACEPATH();

    void setLOCALNAMESPACEPATH(LOCALNAMESPACEPATHType value);

}
