/*
 * Declares a declaration group with two settable path slots, LOCALNAMESPACEPATH and NAMESPACEPATH.
 * It also holds getter-only lists of QUALIFIERDECLARATION and VALUEOBJECT entries.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface DECLGROUPType
{
  public LOCALNAMESPACEPATHType getLOCALNAMESPACEPATH();
  public void setLOCALNAMESPACEPATH(LOCALNAMESPACEPATHType param0);
  public java.util.List getVALUEOBJECT();
  public java.util.List getQUALIFIERDECLARATION();
  public NAMESPACEPATHType getNAMESPACEPATH();  
  public void setNAMESPACEPATH(NAMESPACEPATHType param0);
}
