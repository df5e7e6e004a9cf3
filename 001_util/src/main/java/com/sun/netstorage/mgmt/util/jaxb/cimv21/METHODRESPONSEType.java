/*
 * Declares a method reply with a NAME, settable ERROR and RETURNVALUE slots, and a getter-only
 * PARAMVALUE list.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface METHODRESPONSEType
{
  public String getNAME();
  public void setNAME(java.lang.String param0);
  public ERRORType getERROR();
  public void setERROR(ERRORType param0);
  public java.util.List getPARAMVALUE();
  public RETURNVALUEType getRETURNVALUE();
  public void setRETURNVALUE(RETURNVALUEType param0);
}
