/*
 * Builds the slot panel for one controller and enclosure, sizing its grid from the model type and
 * from whether the enclosure is the head. The caller's slot list is passed into the panel, which
 * appends every slot it creates. Null comes back when no panel can be built, so callers must check
 * the result.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.server.NFGRaid;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Insets;
import java.util.ArrayList;

public class XRaidEnclPanelFactory {

  public static XRaidEnclPanel create(int nCtlr, int nEnclId, ArrayList slotlist) {
    // Get model type
    NFGModelType nfgModelType = NFGModelType.getInstance();
    int model = nfgModelType.getModelType ();
    nfgModelType.release();
    nfgModelType = null;

    // Make a template for either a head or an enclosure
    if ( NFGRaid.isHeadEnclosure(nCtlr, nEnclId, model)) {
      switch(model) {
      case 1:
      case 2:
      case 3:
        return new XRaidEnclPanel(nCtlr, nEnclId, 3, 3, new Insets(0,0,0,0), slotlist);
      default:
        PLog.getLog().write("Unknown head enclosure type", 5, "XRaidEnclPanelFactory", "create");
        return null;
      }
    } else {
      XRaidEnclosures.XRaidEnclosure eobj = XRaidEnclosures.getEnclosure(nCtlr, nEnclId);
      Insets insets = null;

      // Enclosures must first be registered through XRaidEnclosures.addEnclosure; an unknown pair
      // returns null without logging, unlike the head case above.
      if ( null == eobj ) {
        return null;
      }

      switch(model) {
      case 2:
      case 3:
        // Models 2 and 3 pad each non-head enclosure by one on the left and right.
        insets = new Insets(0,1,0,1);
        break;
      default:
        insets = new Insets(0,0,0,0);
        break;
      }

      return new XRaidEnclPanel(nCtlr, nEnclId, eobj.m_row, eobj.m_col, insets, slotlist);
    }
  }
}
