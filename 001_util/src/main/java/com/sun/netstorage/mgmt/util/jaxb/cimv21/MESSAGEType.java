/*
 * Declares a message envelope with ID and PROTOCOLVERSION strings and eight request or response
 * slots. The slots cover the simple and multi forms, each in a plain and an EXP variant, and every
 * slot is a single value with a getter and a setter. The interface does not enforce that only one
 * slot is set, so readers test each getter.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

public interface MESSAGEType
{
  public SIMPLERSPType getSIMPLERSP();
  public void setSIMPLERSP(SIMPLERSPType param0);
  public SIMPLEREQType getSIMPLEREQ();
  public void setSIMPLEREQ(SIMPLEREQType param0);
  public MULTIEXPRSPType getMULTIEXPRSP();
  public void setMULTIEXPRSP(MULTIEXPRSPType param0);
  public String getID();
  public void setID(java.lang.String param0);
  public MULTIEXPREQType getMULTIEXPREQ();
  public void setMULTIEXPREQ(MULTIEXPREQType param0);
  public MULTIRSPType getMULTIRSP();
  public void setMULTIRSP(MULTIRSPType param0);
  public MULTIREQType getMULTIREQ();
  public void setMULTIREQ(MULTIREQType param0);
  public SIMPLEEXPRSPType getSIMPLEEXPRSP();
  public void setSIMPLEEXPRSP(SIMPLEEXPRSPType param0);
  public SIMPLEEXPREQType getSIMPLEEXPREQ();
  public void setSIMPLEEXPREQ(SIMPLEEXPREQType param0);
  /**
   * PROTOCOLVERSION is a plain string; nothing here checks its format.
   */
  public String getPROTOCOLVERSION();
  public void setPROTOCOLVERSION(java.lang.String param0);
}
