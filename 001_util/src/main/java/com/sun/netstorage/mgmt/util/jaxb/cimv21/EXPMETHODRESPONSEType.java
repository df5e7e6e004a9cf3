/*
 * Declares a reply with a NAME string and two settable slots: an IRETURNVALUE result and an ERROR.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface EXPMETHODRESPONSEType
{
  public String getNAME();
  public void setNAME(java.lang.String param0);
  public IRETURNVALUEType getIRETURNVALUE();
  public void setIRETURNVALUE(IRETURNVALUEType param);
  public ERRORType getERROR();
  public void setERROR(ERRORType param);
}
