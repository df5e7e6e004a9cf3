package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.server.NFGRaid;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;

import java.awt.Insets;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.border.LineBorder;

/**
 * Swing panel that lays out one enclosure as a grid of slot components, one per template position,
 * and appends every slot it creates to the caller's slot list.
 */
public class XRaidEnclPanel extends NFGDefaultPanel {

  private NFGDefaultPanel m_panel;  // Enclosure panel
  private int m_nEnclosureId;  // Local enclosure id
  private int m_nCtlr; // Controller Id
  private int m_nMaxRow; // Maximum enclosure rows
  private int m_nMaxCol; // Maximum enclosure columns
  private ArrayList m_SlotList; // Slot list
  private int m_model;
  private final int BORDER_THICKNESS = 5;

  public XRaidEnclPanel(int nCtlr, int nEnclosureId, int nMaxRow, int nMaxCol, Insets insets, ArrayList slotlist) {
    super(insets);

    // Set state
    m_nCtlr = nCtlr;
    m_nEnclosureId = nEnclosureId;
    m_nMaxRow = nMaxRow;
    m_nMaxCol = nMaxCol;
    // The list is shared, not copied: slots created by populate() are added to the caller's list.
    m_SlotList = slotlist;

    m_panel = new NFGDefaultPanel(insets);
    // The border is painted in the panel's own background colour, so it adds a blank margin of
    // BORDER_THICKNESS pixels rather than a visible line.
    m_panel.setBorder(new LineBorder(m_panel.getBackground(),BORDER_THICKNESS));
    m_panel.setWeight(0, 0);
    setWeight(0, 0);

    // Get model type
    NFGModelType nfgModelType = NFGModelType.getInstance();
    m_model = nfgModelType.getModelType();
    nfgModelType.release();
    nfgModelType = null;

    // Populate panel
    populate();
  }

  /**
   * Fills the m_nMaxRow by m_nMaxCol grid; with a row or column count of zero the grid is empty
   * and only the panel itself is added.
   */
  private void populate() {
    XRaidSlot slot = null;
    XRaidSlotData data = null;

    // Create a slot for each position of the enclosure template
    for ( int r = 0; r < m_nMaxRow; r++) {
      for ( int c = 0; c < m_nMaxCol; c++) {

        // We have a man in the middle bottom of a 1800
        if (0 == m_nCtlr && 0 == m_nEnclosureId &&
            1 == m_model && ( 1 == r || 2 == r) && 2 == c) {
          continue;
        }

        // The two -1 arguments leave the remaining device fields unset; the slot only knows its
        // controller, enclosure, row and column.
        data = new XRaidSlotData(new NFGRaid.DeviceInf(m_nCtlr, -1, -1, m_nEnclosureId, r, c));
        // The factory returns null for positions that have no slot.
        slot = XRaidSlotFactory.create(data);

        if ( null == slot ) {
          // Not every template position has a slot object
          continue;
        } else {
          // Add the slot first...
          m_SlotList.add(slot);
          // Grid x is the column and y is the row, each cell 1x1.
          m_panel.add(slot.getComponent(),c,r,1,1);
        }
      }
    }

    // Special case, add the man in the middle
    if ( 0==m_nCtlr && 0==m_nEnclosureId && 1 == m_model ) {
      // One image spanning rows 1-2 of column 2, the two cells skipped in the loop above.
      m_panel.add(new NFLabel(ResIcon.getIconRes(115)), 2,1,1,2);
    }

    // Add title to enclosure
    if ( NFGRaid.isKindOf2882() ) {
      XRaidEnclosures.XRaidEnclosure eobj = XRaidEnclosures.getEnclosure(m_nCtlr, m_nEnclosureId);
      // Tray title arguments: enclosure id, pair id + 1 (one-based), and drive type, or empty text
      // when the enclosure is not registered.
      String tstr = MessageFormat.format( Globalizer.res.getString("TRAY_BORDER_TITLE"),
          Integer.toString(m_nEnclosureId), Integer.toString(NFGRaid.getPairId(m_nCtlr)+1),
          (null == eobj) ? "" : XRaidEnclosures.getEnclosureDrivesType(eobj.m_type) );
      // Replaces the blank LineBorder set in the constructor.
      m_panel.setBorder(BorderFactory.createTitledBorder(tstr));
    }

    // Add the enclosure panel
    add(m_panel,0,1,1,1);

  }
}
