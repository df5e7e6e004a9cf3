/*
 * Declares one key binding: a NAME string plus two settable value slots, a KEYVALUE and a
 * VALUEREFERENCE.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface KEYBINDINGType
{
  public String getNAME();
  public void setNAME(java.lang.String param0);
  public VALUEREFERENCEType getVALUEREFERENCE();
  public void setVALUEREFERENCE(VALUEREFERENCEType param0);
  public KEYVALUEType getKEYVALUE();
  public void setKEYVALUE(KEYVALUEType param0);
}
