/*
 * Declares a key value as two settable strings: the text Value and its VALUETYPE.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface KEYVALUEType
{
  public String getVALUETYPE();
  public void setVALUETYPE(java.lang.String param0);
  public String getValue();
  public void setValue(java.lang.String param0);
}
