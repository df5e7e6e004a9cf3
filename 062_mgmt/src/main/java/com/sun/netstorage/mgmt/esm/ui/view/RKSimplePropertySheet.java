/*
 * Binds an RKSimplePropertySheetModel to a named JATO view under a parent container, and hands the
 * same model back to callers through getModel.
 */
package com.sun.netstorage.mgmt.esm.ui.view;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.ViewBase;
import com.sun.netstorage.mgmt.esm.ui.model.RKSimplePropertySheetModel;

public class RKSimplePropertySheet extends ViewBase {

  private RKSimplePropertySheetModel model;

	/**
	 * SCCS ID
	 */
	public static final String sccs_id = "@(#)RKSimplePropertySheet.java\t1.2"
		+" 04/07/03 SMI";


  public RKSimplePropertySheet (ContainerView container,
    RKSimplePropertySheetModel model, String name) {
      super(container, name);
      // The model is stored as given, with no null check, so getModel returns null if the caller
      // passed null.
      this.model = model;
  }



  /**
   * Returns the PropertySheet model that is bound to this view
   */
  public RKSimplePropertySheetModel getModel() {
    return model;
  } // getModel()


}
