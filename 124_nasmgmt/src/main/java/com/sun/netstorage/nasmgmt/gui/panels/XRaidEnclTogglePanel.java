package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.server.NFGRaid;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;

import java.awt.Dimension;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.border.TitledBorder;

/**
 * Base class for the individual enclosure toggle panels: Salient, StorageTek,
 * 1800, and so on.
 * It is populated with one toggle button per drive slot.
 */
public abstract class XRaidEnclTogglePanel extends NFGDefaultPanel {

  // Attributes
  protected int m_nCtlr; // Controller Id
  protected int m_nEnclosureId; // Local disk enclosure id
  protected int m_nMaxRow; // Maximum enclosure rows
  protected int m_nMaxCol; // Maximum enclosure columns

  // Toggle buttons created for present drives
  protected ArrayList m_ButtonsList;

  // Icons for different states
  protected Icon m_DriveUnused;
  protected Icon m_DriveAbsent;
  protected Icon m_DrivePresent;
  protected Icon m_DriveSelected;
  protected Icon m_DriveDisabled;
  protected Icon m_DriveFPresent;
  protected Icon m_DriveFSelected;
  protected Icon m_DriveFDisabled;

  // Slot information for an enclosure.
  protected ArrayList m_SlotList;

  /**
   * The subclass initializeIcons() runs inside this constructor, before any subclass field
   * initializers run; overrides must only set the inherited icon fields.
   */
  public XRaidEnclTogglePanel(int nOperation, int nCtlr, int nEnclosureId, int nMaxRow, int nMaxCol,
      ArrayList toggles, ArrayList slotlist) {
    // One-pixel margin left and right of every toggle button.
    setInsets(new Insets(0,1,0,1));

    m_ButtonsList = toggles;
    m_SlotList = slotlist;
    m_nCtlr = nCtlr;
    m_nEnclosureId = nEnclosureId;
    m_nMaxRow = nMaxRow;
    m_nMaxCol = nMaxCol;

    // Set border and adjustable enables
    setBorder(new TitledBorder(""));
    setWeight(0,0);

    // Initialize the different disk icons and populate this panel
    initializeIcons();
    populate(nOperation);
  }

  /**
   * Initializes the disk icons.
   * This must be defined at the derived classes
   */
  protected abstract void initializeIcons();

  /**
   * Buttons take grid rows 1, 3, 5 and so on, each followed by a label row. For example, row r = 1
   * puts the button at y 3 and its label at y 4.
   */
  protected void populate(int nOperation) {
    XRaidToggleButton but = null;
    XRaidSlot slot = null;
    Dimension selected_size = null;

    // Get model type
    NFGModelType nfgModelType = NFGModelType.getInstance();
    int model = nfgModelType.getModelType();
    nfgModelType.release();
    nfgModelType = null;

    // Get selected button size
    selected_size = new Dimension( m_DriveAbsent.getIconWidth() + 10, m_DriveAbsent.getIconHeight() + 10);

    // Add title to enclosure
    XRaidEnclosures.XRaidEnclosure eobj = XRaidEnclosures.getEnclosure(m_nCtlr, m_nEnclosureId);
    if ( NFGRaid.isKindOf2882() ) {
      String tstr = MessageFormat.format( Globalizer.res.getString("TRAY_BORDER_TITLE"),
          Integer.toString(m_nEnclosureId), Integer.toString(NFGRaid.getPairId(m_nCtlr)+1),
          (null == eobj) ? "" : XRaidEnclosures.getEnclosureDrivesType(eobj.m_type) );
      setBorder(BorderFactory.createTitledBorder(tstr));
    }

    // Create
    for ( int r = 0; r < m_nMaxRow; r++) {
      for ( int c = 0; c < m_nMaxCol; c++) {

        // We have a man in the middle bottom of a 1800
        if (0 == m_nCtlr && 0 == m_nEnclosureId &&
            1 == model &&  ( 1 == r || 2 == r) && 2 == c) {
          continue;
        }

        // Create the basic button sized after the absent disk icon
        but = new XRaidToggleButton(selected_size);

        // The slot list may or may not already contain the slot asked for
        slot = XRaidPanel.getSlot(m_nCtlr, m_nEnclosureId, r, c, m_SlotList);
        // A missing slot and a slot whose state is 0 are both drawn as empty.
        if ( null == slot || 0 == slot.getState() ) {
          // No drive in this slot: show absent disk icons and disable the button.

          // Enclosure type 6 shows slots 0 and 6 as unused
          int nStartSlot = -1;
          boolean oddball3slts = false;
          if ( null != slot ) {
            // The slot's column serves as its slot number here; when no slot exists it stays -1,
            // so the unused-icon case cannot apply.
            nStartSlot = slot.getData().getCol();
          }
          // Only enclosure type 6 sets m_DriveUnused; any other type reaching the unused branch
          // would get a null icon.
          if ( null != eobj && 6 == eobj.m_type &&
              ( 0 == nStartSlot || 6 == nStartSlot ) ) {
            oddball3slts = true;
          }

          if ( oddball3slts ) {
            but.setIcon(m_DriveUnused);
            but.setDisabledIcon(m_DriveUnused);
          } else {
            but.setIcon(m_DriveAbsent);
            but.setDisabledIcon(m_DriveAbsent);
          }

          // Can't select a slot thats not present
          but.setEnabled(false);
        } else {
          // Initialize slot icon and select icon.
          but.setIcon((slot.hasFreeExtent() ? m_DriveFPresent : m_DrivePresent));
          // Only buttons for present drives carry slot data and are added to m_ButtonsList.
          but.setData(slot.getData());
          but.setSelectedIcon((slot.hasFreeExtent() ? m_DriveFSelected : m_DriveSelected));
          but.setDisabledIcon((slot.hasFreeExtent() ? m_DriveFDisabled : m_DriveDisabled));

          // Keep the button so the selected drives can be determined later
          m_ButtonsList.add(but);

          // If this is a locate drive operation, activate the button
          if ( XRaidEnclTogglePanelFactory.OP_LOCATE_DRV == nOperation ) {
            but.setEnabled(true);
          } else {
            // Outside a locate operation, the button's own slot check decides whether it can be
            // selected.
            but.setEnabled(but.isSlotValid());
          }
        }
        // Each button row is followed by a row of column labels
        add(but,c,r*2+1,1,1);
        // The column number is shown under every button, including skipped columns only when they
        // are not skipped.
        add( new NFLabel(Integer.toString(c), 0), c,r*2+2,1,1);
      }
    }

    if ( 0 == m_nCtlr && 0 == m_nEnclosureId &&
        1 == model ) {
      setAnchor(10);
      // Button rows 1 and 2 occupy grid y 3 and y 5, so this image starts at y 3 and spans 3 rows
      // to cover both.
      add(new NFLabel(ResIcon.getIconRes(115)),2,3,1,3);
    }

  }
}
