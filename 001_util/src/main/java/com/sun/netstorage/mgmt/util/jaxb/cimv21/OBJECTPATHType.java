/*
 * Offers a CLASSPATHType and an INSTANCEPATHType child, each with its own getter and setter.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface OBJECTPATHType {

    CLASSPATHType getCLASSPATH();

    void setCLASSPATH(CLASSPATHType value);

    INSTANCEPATHType getINSTANCEPATH();

    void setINSTANCEPATH(INSTANCEPATHType value);

}
