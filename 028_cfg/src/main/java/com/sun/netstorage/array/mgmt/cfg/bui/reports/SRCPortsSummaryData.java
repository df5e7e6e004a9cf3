package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePortsEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePortsFactory;

import java.util.List;

/**
 * This class will populate data to the model.
 *
 */
public final class SRCPortsSummaryData
{

  // Public Interface
  //

  /**
   * Class contructor.
   */
  public SRCPortsSummaryData() {
  }

  /**
   * get all of the SRC Ports.
   */
  public List getData() throws ConfigMgmtException {
      // The manager is obtained and initialised with the same config context; both nulls pass no
      // scope or filter.
      ManagePortsEnt1Interface mgr = (ManagePortsEnt1Interface)ManagePortsFactory.getManager (UIUtil.getConfigContext());
      mgr.init (UIUtil.getConfigContext(), null, null);
      // The returned list is handed to the caller as is, with no copy or filtering.
      List portList = mgr.getItemList ();
      return portList;
  }
}
