/*
 * Handles a click on a port link in the SRC ports summary table by opening the fibre channel or
 * ethernet port details page for that row and passing the port key on through the page session.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.event.TiledViewRequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETiledView;
import com.sun.web.ui.model.CCActionTableModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletException;

public class SRCPortsSummaryTiledView
  extends SETiledView {
  public void handleHrefRequest(RequestInvocationEvent event)
  throws ServletException, IOException {
  	// For a tiled event the model moves to the clicked tile's row, so the display field reads
  	// below return that row's Href and HiddenType; for any other event they read whatever row is
  	// current.
  	if (event instanceof TiledViewRequestInvocationEvent) {
      	TiledViewRequestInvocationEvent te = (TiledViewRequestInvocationEvent)event;

		int pos = te.getTileNumber();
      	model.setRowIndex(pos);
  	}

  	// get hidden key
  	String str_key = (String)getDisplayFieldValue("Href");
	Collection key = KeyBuilder.createKeyFromString(str_key);

	// decide target view bean name
	ViewBean targetView = null;
	String type = (String)getDisplayFieldValue("HiddenType");
	// The type key ends in the port style, and style 1 marks fibre channel; every other value
	// leads to the ethernet details page.
	if (type.equals("se6920.srcport.link.type.1")) {
		targetView =  getViewBean(this.fcPortDetailsViewBeanClass==null ? (this.fcPortDetailsViewBeanClass=classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.FCPortDetailsViewBean")) : this.fcPortDetailsViewBeanClass);
	} else {
		targetView =  getViewBean(this.gbPortDetailsViewBeanClass==null ? (this.gbPortDetailsViewBeanClass=classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.GBPortDetailsViewBean")) : this.gbPortDetailsViewBeanClass);
	}

	// The key collection is copied into an ArrayList and stored under CurSRCPort before
	// forwarding.
	targetView.setPageSessionAttribute("CurSRCPort", new ArrayList(key));
	targetView.forwardTo(getRequestContext());
  }

	// default constructor
  public SRCPortsSummaryTiledView(View parent, CCActionTableModel model, String name) {
    super(parent, model, name);
  }
  
  /**
   * Each details class is looked up once and cached in these static fields; classForName turns a
   * missing class into NoClassDefFoundError.
   */
  static Class fcPortDetailsViewBeanClass;
  static Class gbPortDetailsViewBeanClass;
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
