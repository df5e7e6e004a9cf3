/*
 * Declares a call with a settable NAME and an IPARAMVALUE list that has a getter only.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface EXPMETHODCALLType
{
  public java.util.List getIPARAMVALUE();
  public String getNAME();
  public void setNAME(java.lang.String param0);
}
