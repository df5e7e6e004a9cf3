/*
 * Declares an instance name as a CLASSNAME string plus three key slots: a KEYBINDING list, a
 * single KEYVALUE and a single VALUEREFERENCE.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface INSTANCENAMEType
{
  public VALUEREFERENCEType getVALUEREFERENCE();
  public void setVALUEREFERENCE(VALUEREFERENCEType param0);
  /**
   * Unlike the other two key slots, the KEYBINDING list has no setter, so callers fill it through
   * the returned list.
   */
  public java.util.List getKEYBINDING();
  public String getCLASSNAME();
  public void setCLASSNAME(java.lang.String param0);
  public KEYVALUEType getKEYVALUE();
  public void setKEYVALUE(KEYVALUEType param0);
}
