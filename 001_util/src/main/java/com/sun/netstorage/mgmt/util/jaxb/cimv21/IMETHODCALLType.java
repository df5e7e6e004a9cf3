/*
 * Declares a call with a NAME, a settable LOCALNAMESPACEPATH slot, and an IPARAMVALUE list that
 * has a getter only.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface IMETHODCALLType
{
  public java.util.List  getIPARAMVALUE(); 
  public String getNAME();
  public void setNAME(java.lang.String param0);
  public LOCALNAMESPACEPATHType getLOCALNAMESPACEPATH();
  public void setLOCALNAMESPACEPATH(LOCALNAMESPACEPATHType param0);
}
