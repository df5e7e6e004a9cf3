/*
 * Like the local-path variant, but with full CLASSPATHType and INSTANCEPATHType children beside
 * CLASSType and INSTANCEType.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface VALUEOBJECTWITHPATHType {

    CLASSPATHType getCLASSPATH();

    void setCLASSPATH(CLASSPATHType value);

    INSTANCEPATHType getINSTANCEPATH();

    void setINSTANCEPATH(INSTANCEPATHType value);

    CLASSType getCLASS();

    void setCLASS(CLASSType value);

    INSTANCEType getINSTANCE();

    void setINSTANCE(INSTANCEType value);

}
