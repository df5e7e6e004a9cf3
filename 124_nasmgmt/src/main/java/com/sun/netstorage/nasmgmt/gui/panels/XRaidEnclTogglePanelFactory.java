/*
 * Picks and builds the toggle panel for one enclosure, where the user clicks drives for the
 * operation given by the OP_ constants. The nested subclasses differ only in their icon set and
 * grid size. The base constructor calls initializeIcons before populating, so the icons set here
 * are in place when the buttons are made. create reads the model type and uses the 3x3 1800
 * template for head enclosures of models 1 to 3; otherwise it dispatches on the registered
 * enclosure type. The toggles list receives one button per present drive, and slotlist is read to
 * find each slot.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.server.NFGRaid;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;

import java.util.ArrayList;

/**
 * Instantiates specialized enclosure toggle panels.
 */
public class XRaidEnclTogglePanelFactory {

  /**
   * The operation decides which present-drive buttons are enabled: OP_LOCATE_DRV enables all of
   * them, while the other two values enable a button only when isSlotValid() holds.
   */
  public final static int OP_ADD_LUN = 1;
  public final static int OP_ADD_HS = 2;
  public final static int OP_LOCATE_DRV = 3;

  /**
   * Used for enclosure types 8, 9 and 10, which getEnclosureDrivesType labels as both FC and SATA,
   * so the grid size comes from the registered enclosure rather than from fixed constants.
   */
  public static class XRaidEnclToggle2882 extends XRaidEnclTogglePanel {

    public XRaidEnclToggle2882(int nOperation, int nCtlr, int nEnclosureId, int nMaxRow, int nMaxCol, ArrayList toggles, ArrayList slotlist) {
      super(nOperation, nCtlr, nEnclosureId, nMaxRow, nMaxCol, toggles, slotlist);
    }

    /**
     * Every subclass must set m_DriveAbsent, because populate sizes each button from that icon
     * plus 10 in each direction.
     */
    protected void initializeIcons() {
      m_DriveAbsent = ResIcon.getIconRes(54);
      m_DrivePresent = ResIcon.getIconRes(53);
      m_DriveSelected = ResIcon.getIconRes(55);
      m_DriveDisabled = ResIcon.getIconRes(56);
      m_DriveFPresent = ResIcon.getIconRes(57);
      m_DriveFSelected = ResIcon.getIconRes(58);
      m_DriveFDisabled = ResIcon.getIconRes(59);
    }
  }

  /**
   * Used for enclosure types 11 to 14; like the 2882 panel, it takes its rows and columns from the
   * registered enclosure.
   */
  public static class XRaidEnclToggleCSM2 extends XRaidEnclTogglePanel {

    public XRaidEnclToggleCSM2(int nOperation, int nCtlr, int nEnclosureId, int nMaxRow, int nMaxCol, ArrayList toggles, ArrayList slotlist) {
      super(nOperation, nCtlr, nEnclosureId, nMaxRow, nMaxCol, toggles, slotlist);
    }

    protected void initializeIcons() {
      m_DriveAbsent = ResIcon.getIconRes(61);
      m_DrivePresent = ResIcon.getIconRes(60);
      m_DriveSelected = ResIcon.getIconRes(62);
      m_DriveDisabled = ResIcon.getIconRes(63);
      m_DriveFPresent = ResIcon.getIconRes(64);
      m_DriveFSelected = ResIcon.getIconRes(65);
      m_DriveFDisabled = ResIcon.getIconRes(66);
    }
  }

  /**
   * Fixed 3x4 template for types 1, 2 and 7. populate puts button row r at grid row r*2+1 and its
   * column labels at r*2+2, so rows 0 to 2 fill grid rows 1 through 6.
   */
  public static class XRaidEnclToggleSunStorageTek extends XRaidEnclTogglePanel {

    // Template settings
    public final static int ENCL_MAX_ROW = 3;
    public final static int ENCL_MAX_COL = 4;

    public XRaidEnclToggleSunStorageTek(int nOperation, int nCtlr, int nEnclosureId, ArrayList toggles, ArrayList slotlist) {
      super(nOperation, nCtlr, nEnclosureId, ENCL_MAX_ROW, ENCL_MAX_COL, toggles, slotlist);
    }

    protected void initializeIcons() {
      m_DriveAbsent = ResIcon.getIconRes(40);
      m_DrivePresent = ResIcon.getIconRes(41);
      m_DriveSelected = ResIcon.getIconRes(42);
      m_DriveDisabled = ResIcon.getIconRes(43);
    }
  }

  /**
   * A 1x14 strip used for enclosure type 6, whose empty slots at columns 0 and 6 populate draws
   * with m_DriveUnused; of these subclasses, only this one sets that icon.
   */
  public static class XRaidEnclToggleOspery extends XRaidEnclTogglePanel {

    // Template settings
    public final static int ENCL_MAX_ROW = 1;
    public final static int ENCL_MAX_COL = 14;

    public XRaidEnclToggleOspery(int nOperation, int nCtlr, int nEnclosureId, ArrayList toggles, ArrayList slotlist) {
      super(nOperation, nCtlr, nEnclosureId, ENCL_MAX_ROW, ENCL_MAX_COL, toggles, slotlist);
    }

    protected void initializeIcons() {
      m_DriveAbsent = ResIcon.getIconRes(45);
      m_DrivePresent = ResIcon.getIconRes(46);
      m_DriveSelected = ResIcon.getIconRes(47);
      m_DriveDisabled = ResIcon.getIconRes(48);
      m_DriveUnused = ResIcon.getIconRes(44);
    }
  }

  /**
   * Fixed 3x4 template used for enclosure type 5.
   */
  public static class XRaidEnclToggleSalient extends XRaidEnclTogglePanel {

    // Template settings
    public final static int ENCL_MAX_ROW = 3;
    public final static int ENCL_MAX_COL = 4;

    public XRaidEnclToggleSalient(int nOperation, int nCtlr, int nEnclosureId, ArrayList toggles, ArrayList slotlist) {
      super(nOperation, nCtlr, nEnclosureId, ENCL_MAX_ROW, ENCL_MAX_COL, toggles, slotlist);
    }

    protected void initializeIcons() {
      m_DriveAbsent = ResIcon.getIconRes(49);
      m_DrivePresent = ResIcon.getIconRes(50);
      m_DriveSelected = ResIcon.getIconRes(51);
      m_DriveDisabled = ResIcon.getIconRes(52);
    }
  }

  /**
   * This is a 1800 enclosure template.
   * It uses a 3x3 panel and only inherits the constructor.
   */
  public static class XRaidEnclToggle1800 extends XRaidEnclTogglePanel {

    // Template settings
    public final static int ENCL_MAX_ROW = 3;
    public final static int ENCL_MAX_COL = 3;

    /**
     * For controller 0, enclosure 0 on model 1, populate skips the cells at row 1, column 2 and
     * row 2, column 2, leaving 7 buttons, and places one image spanning those grid rows instead.
     */
    public XRaidEnclToggle1800(int nOperation, int nCtlr, int nEnclosureId, ArrayList toggles, ArrayList slotlist) {
      super(nOperation, nCtlr, nEnclosureId, ENCL_MAX_ROW, ENCL_MAX_COL, toggles, slotlist);
    }

    protected void initializeIcons() {
      m_DriveAbsent = ResIcon.getIconRes(36);
      m_DrivePresent = ResIcon.getIconRes(37);
      m_DriveSelected = ResIcon.getIconRes(38);
      m_DriveDisabled = ResIcon.getIconRes(39);
    }
  }

  /**
   * Static function to create derived classes
   * @param nOperation Type of operation intended to do in the enclosure
   * @param nCtlr Controller Id
   * @param nEnclId Local enclosure id
   * @param toggles array to store widgets
   * @param slotlist array to store widgets
   * @return Right enclosure panel, or null if the enclosure is unknown.
   */
  public static XRaidEnclTogglePanel create(int nOperation, int nCtlr, int nEnclId, ArrayList toggles, ArrayList slotlist) {
    // Get model type
    NFGModelType nfgModelType = NFGModelType.getInstance();
    int model = nfgModelType.getModelType ();
    nfgModelType.release();
    nfgModelType = null;

    // Make a template for either a head or an enclosure
    if ( NFGRaid.isHeadEnclosure(nCtlr, nEnclId, model) ) {
      switch(model) {
      case 1:
      case 2:
      case 3:
        return new XRaidEnclToggle1800(nOperation, nCtlr, nEnclId, toggles, slotlist);
      default:
        // An unsupported head model throws here instead of returning null, so callers must handle
        // both an exception and a null result.
        throw new UnsupportedOperationException();
      }
    } else {
      XRaidEnclosures.XRaidEnclosure eobj = XRaidEnclosures.getEnclosure(nCtlr, nEnclId);

      if ( null == eobj ) {
        // Don't know this enclosure
        return null;
      }

      // Type numbers follow XRaidEnclosures.getEnclosureDrivesType: for example, type 8 is FC and
      // type 10 is SATA, yet both get the 2882 panel.
      switch(eobj.m_type) {
      case 5:
        return new XRaidEnclToggleSalient(nOperation, nCtlr, nEnclId, toggles, slotlist);
      case 1:
      case 2:
      case 7:
        return new XRaidEnclToggleSunStorageTek(nOperation, nCtlr, nEnclId, toggles, slotlist);
      case 6:
        return new XRaidEnclToggleOspery(nOperation, nCtlr, nEnclId, toggles, slotlist);
      case 8:
      case 9:
      case 10:
        return new XRaidEnclToggle2882(nOperation, nCtlr, nEnclId, eobj.m_row, eobj.m_col, toggles, slotlist);
      case 11:
      case 12:
      case 13:
      case 14:
        return new XRaidEnclToggleCSM2(nOperation, nCtlr, nEnclId, eobj.m_row, eobj.m_col, toggles, slotlist);
      default:
        // Unknown types are logged with their controller and enclosure and yield null, the same
        // result as an unregistered enclosure.
        MsgLog.sharedInstance().println("Unknown enclosure type = " + eobj.m_type + " Ctlr = " + nCtlr + " Encl = " + nEnclId );
        return null;
      }
    }
  }
}
