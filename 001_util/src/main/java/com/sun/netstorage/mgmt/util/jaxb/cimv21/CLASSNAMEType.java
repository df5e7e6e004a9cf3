/*
 * Declares content that holds a single NAME string, which can be read and written.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface CLASSNAMEType
{

  public String getNAME();
  public void setNAME(java.lang.String param0); 
}
