/*
 * Declares one named parameter whose payload sits in one of nine typed single-value slots, from a
 * plain VALUE string to CLASS, INSTANCE or QUALIFIERDECLARATION. Each slot has its own getter and
 * setter. Nothing in the interface ties the slots together or marks which one is filled, so code
 * reading a parameter has to test the getters in turn.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface IPARAMVALUEType
{
  public VALUENAMEDINSTANCEType getVALUENAMEDINSTANCE();   
  public void setVALUENAMEDINSTANCE(VALUENAMEDINSTANCEType  param0);
  /**
   * NAME identifies the parameter and is the only member here that is not one of the payload
   * slots.
   */
  public String getNAME();   
  public void setNAME(java.lang.String param0); 
  public VALUEREFERENCEType getVALUEREFERENCE(); 
  public void setVALUEREFERENCE(VALUEREFERENCEType param0);
  public CLASSType getCLASS(); 
  public void setCLASS(CLASSType param0); 
  public VALUEARRAYType getVALUEARRAY(); 
  public void setVALUEARRAY(VALUEARRAYType param0); 
  public INSTANCEType getINSTANCE(); 
  public void setINSTANCE(INSTANCEType param0);
  public CLASSNAMEType getCLASSNAME(); 
  public void setCLASSNAME(CLASSNAMEType param0); 
  public String getVALUE();
  public void setVALUE(java.lang.String param0);
  public QUALIFIERDECLARATIONType getQUALIFIERDECLARATION();  
  public void setQUALIFIERDECLARATION(QUALIFIERDECLARATIONType param0);
  public INSTANCENAMEType getINSTANCENAME();  
  public void setINSTANCENAME(INSTANCENAMEType param0);
}
