/*
 * Declares a method definition. It has NAME, TYPE, CLASSORIGIN and PROPAGATED strings with
 * setters, plus QUALIFIER and mixed parameter lists with getters only.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface METHODType
{
  public String getCLASSORIGIN();
  public void setCLASSORIGIN(java.lang.String param0);
  public String getPROPAGATED();
  public void setPROPAGATED(java.lang.String param0);
  public String getNAME();
  public void setNAME(java.lang.String param0);
  public java.util.List getQUALIFIER();
  public String getTYPE();
  public void setTYPE(java.lang.String param0);
  public java.util.List getPARAMETEROrPARAMETERREFERENCEOrPARAMETERARRAY();
}
