/*
 * Declares the result container used by the IMETHODRESPONSE and EXPMETHODRESPONSE types. Most
 * result kinds are getter-only Lists, while VALUEREFERENCE and VALUEARRAY are single settable
 * slots.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface IRETURNVALUEType
{
  /**
   * The lists are raw, so their entry types are not declared and callers must cast each entry they
   * read.
   */
  public java.util.List getVALUENAMEDINSTANCE();
  public java.util.List getVALUEOBJECTWITHPATH();
  public VALUEREFERENCEType getVALUEREFERENCE(); 
  public void setVALUEREFERENCE(VALUEREFERENCEType param0);
  public java.util.List getVALUEOBJECTWITHLOCALPATH();
  public java.util.List getCLASS();
  public VALUEARRAYType getVALUEARRAY(); 
  public void setVALUEARRAY(VALUEARRAYType param0); 
  public java.util.List getINSTANCE();
  public java.util.List getOBJECTPATH();
  public java.util.List getCLASSNAME();
  public java.util.List getVALUE();
  public java.util.List getQUALIFIERDECLARATION();
  public java.util.List getVALUEOBJECT();
  public java.util.List getINSTANCENAME();
}
