/*
 * Carries CLASSType and INSTANCEType children plus LOCALINSTANCEPATHType and LOCALCLASSPATHType
 * children, each with an independent getter/setter pair.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface VALUEOBJECTWITHLOCALPATHType {

    CLASSType getCLASS();

    void setCLASS(CLASSType value);

    INSTANCEType getINSTANCE();

    void setINSTANCE(INSTANCEType value);

    LOCALINSTANCEPATHType getLOCALINSTANCEPATH();

    void setLOCALINSTANCEPATH(LOCALINSTANCEPATHType value);

    LOCALCLASSPATHType getLOCALCLASSPATH();

    void setLOCALCLASSPATH(LOCALCLASSPATHType value);

}
