/*
 * Declares a method call with a NAME, a getter-only PARAMVALUE list, and two settable target
 * slots: LOCALINSTANCEPATH and LOCALCLASSPATH.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface METHODCALLType
{
  public String getNAME();
  public void setNAME(java.lang.String param0);
  public LOCALINSTANCEPATHType getLOCALINSTANCEPATH();
  public void setLOCALINSTANCEPATH(LOCALINSTANCEPATHType param0);
  public java.util.List getPARAMVALUE();
  public LOCALCLASSPATHType getLOCALCLASSPATH();
  public void setLOCALCLASSPATH(LOCALCLASSPATHType param0);
}
