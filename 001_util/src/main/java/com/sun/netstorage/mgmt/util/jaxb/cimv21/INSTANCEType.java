/*
 * Declares an instance as a CLASSNAME string plus getter-only QUALIFIER and property lists.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface INSTANCEType
{
  public java.util.List getQUALIFIER();
  public java.util.List getPROPERTYOrPROPERTYARRAYOrPROPERTYREFERENCE();
  public String getCLASSNAME();
  public void setCLASSNAME(String param0);
}
