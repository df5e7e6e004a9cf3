/*
 * Declares a class path built from two settable slots: a NAMESPACEPATH and a CLASSNAME.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface CLASSPATHType
{
  public CLASSNAMEType getCLASSNAME();
  public void setCLASSNAME(CLASSNAMEType param0);
  public NAMESPACEPATHType getNAMESPACEPATH();
  public void setNAMESPACEPATH(NAMESPACEPATHType param0);
}
