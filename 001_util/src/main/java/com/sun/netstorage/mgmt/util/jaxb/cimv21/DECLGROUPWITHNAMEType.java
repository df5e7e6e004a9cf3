/*
 * Has the same path slots and QUALIFIERDECLARATION list as DECLGROUPType. Its object list holds
 * VALUENAMEDOBJECT entries instead of VALUEOBJECT entries.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface DECLGROUPWITHNAMEType
{
  public java.util.List getVALUENAMEDOBJECT();
  public LOCALNAMESPACEPATHType getLOCALNAMESPACEPATH();
  public void setLOCALNAMESPACEPATH(LOCALNAMESPACEPATHType param0);
  public java.util.List getQUALIFIERDECLARATION();
  public NAMESPACEPATHType getNAMESPACEPATH();
  public void setNAMESPACEPATH(NAMESPACEPATHType param0);
}
