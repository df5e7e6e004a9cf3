package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.server.NFGRaid;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.util.ArrayList;

/**
 * This singleton static class keeps track of enclosure instances
 */
public class XRaidEnclosures {

  // Singleton Enclosure ArrayList
  private static ArrayList m_EnclosuresList = new ArrayList();

  // Model
  private static int s_model;

  /**
   * Object representing an enclosure
   */
  public static class XRaidEnclosure {
    // Attributes
    public int    m_ctlr_no;
    public int    m_enclosure_no;
    public String m_vendor_id;
    public String m_product_id;
    public int    m_row;
    public int    m_col;
    public int    m_type;

    // Constructor
    public XRaidEnclosure() {
    }

    public XRaidEnclosure(int ctlr_no, int enclosure_no, String vendor_id,
        String product_id, int row, int col, int type) {

      // Set state
      m_ctlr_no      = ctlr_no;
      m_enclosure_no = enclosure_no;
      m_vendor_id    = vendor_id;
      m_product_id   = product_id;
      m_row          = row;
      m_col          = col;
      m_type         = type;
    }

    /**
     * Equality uses the controller number (through NFGRaid.isEqualCtlr) and the enclosure number
     * only; vendor, product, size and type are ignored. hashCode is not overridden.
     */
    public boolean equals(Object obj) {
      if ( null == obj )
        return false;

      if ( this == obj )
        return true;

      if ( this.getClass() != obj.getClass() )
        return false;

      return NFGRaid.isEqualCtlr(m_ctlr_no, ((XRaidEnclosure) obj).m_ctlr_no) &&
        m_enclosure_no == ((XRaidEnclosure) obj).m_enclosure_no;
    }
  }

  // Static initializer
  static {
    // Get model type
    NFGModelType nfgModelType = NFGModelType.getInstance();
    // The model is read once, when the class loads, and is not refreshed afterwards.
    s_model = nfgModelType.getModelType ();
    nfgModelType.release();
    nfgModelType = null;
  }


  // Add the enclosure to the list
  public static void addEnclosure(XRaidEnclosure eobj) {
    if ( null == eobj ) {
      PLog.getLog().write("Invalid parameter...", 5, "XRaidEnclosures.XRaidEnclosure", "addEnclosure");
      return;
    }

    // If the enclosure is already in the list, leave it unchanged.
    if ( null != getEnclosure( eobj.m_ctlr_no, eobj.m_enclosure_no )) {
      return;
    }

    // Not in the list, add it
    m_EnclosuresList.add(eobj);
  }

  // Get the enclosures list
  public static ArrayList getEnclosuresList() {
    // Returns the live list itself; changes made by callers affect every lookup.
    return m_EnclosuresList;
  }

  public static XRaidEnclosure getEnclosure(int ctlr_no, int enclosure_no) {
    return getEnclosureObj( ctlr_no, enclosure_no);
  }

  private static XRaidEnclosure getEnclosureObj(int ctlr_no, int enclosure_no) {
    // Linear search
    for (  XRaidEnclosures.XRaidEnclosure eobj : (ArrayList<XRaidEnclosures.XRaidEnclosure>) m_EnclosuresList) {
      if ( NFGRaid.isEqualCtlr(eobj.m_ctlr_no, ctlr_no) &&
      		eobj.m_enclosure_no == enclosure_no ) {
        return eobj;
      }
    }

    return null;
  }

  /**
   * @param nEnclType Enclosure type
   * @return String with fibre channel, sata or unknown
   */
  public static String getEnclosureDrivesType(int nEnclType) {
    String sType = "Unk";
    switch(nEnclType) {
    case 1:
    case 2:
    case 7:
    case 8:
    case 9:
    case 11:
    case 12:
      sType = "FC";
      break;
    case 10:
    case 13:
    case 14:
      sType = "SATA";
      break;
    default:
      break;
    }

    return sType;
  }
}
