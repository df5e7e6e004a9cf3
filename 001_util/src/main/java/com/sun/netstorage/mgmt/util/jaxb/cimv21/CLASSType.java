/*
 * Declares a class with NAME and SUPERCLASS strings and three lists: QUALIFIER, the mixed property
 * entries, and METHOD. The lists have getters but no setters.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface CLASSType
{
  public String getSUPERCLASS();
  public void setSUPERCLASS(String name);
  public String getNAME();
  public void setNAME(String name);
  public java.util.List getQUALIFIER();
  public java.util.List getPROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE();
  public java.util.List getMETHOD();
}
