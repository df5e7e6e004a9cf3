/*
 * Holds a reference through six child accessors, for CLASSPATH, LOCALCLASSPATH, CLASSNAME,
 * INSTANCEPATH, LOCALINSTANCEPATH and INSTANCENAME; the interface alone does not limit how many
 * are set at once.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface VALUEREFERENCEType {

    CLASSPATHType getCLASSPATH();

    void setCLASSPATH(CLASSPATHType value);

    INSTANCEPATHType getINSTANCEPATH();

    void setINSTANCEPATH(INSTANCEPATHType value);

    LOCALINSTANCEPATHType getLOCALINSTANCEPATH();

    void setLOCALINSTANCEPATH(LOCALINSTANCEPATHType value);

    CLASSNAMEType getCLASSNAME();

    void setCLASSNAME(CLASSNAMEType value);

    LOCALCLASSPATHType getLOCALCLASSPATH();

    void setLOCALCLASSPATH(LOCALCLASSPATHType value);

    INSTANCENAMEType getINSTANCENAME();

    void setINSTANCENAME(INSTANCENAMEType value);

}
