/*
 * Declares the content of a CIM element: a DECLARATION slot and a MESSAGE slot, plus DTDVERSION
 * and CIMVERSION strings, each with a getter and a setter.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface CIMType
{
  /**
   * get DECLARATION
   * @return DECLARATION
   */
  public DECLARATIONType getDECLARATION();

  public void setDECLARATION(com.sun.netstorage.mgmt.util.jaxb.cimv21.DECLARATIONType param0);
  public MESSAGEType getMESSAGE();
  public void setMESSAGE(com.sun.netstorage.mgmt.util.jaxb.cimv21.MESSAGEType param0); 
  public String getDTDVERSION();
  public void setDTDVERSION(java.lang.String param0); 
  public String getCIMVERSION();
  public void setCIMVERSION(java.lang.String param0); 
}
