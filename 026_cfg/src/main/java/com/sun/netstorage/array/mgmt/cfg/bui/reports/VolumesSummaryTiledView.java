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

/**
 * Tiled view for the volumes summary table; it forwards row links to the volume details page.
 */
public class VolumesSummaryTiledView extends SETiledView {

  /**
   * Construct a TiledView with the given parent, model and name.
   *
   * @param parent  the parent <code>View</code>
   * @param model   the model
   * @param name    the child name
   */
  public VolumesSummaryTiledView(View parent, CCActionTableModel model, String name) {
    super(parent, model, name);
  }

  public void handleHrefRequest(RequestInvocationEvent event)
      throws ServletException, IOException {

    // Need to get the tile number and pull down the key
    // that is stored in CHILD_HREF
    if (event instanceof TiledViewRequestInvocationEvent) {

      TiledViewRequestInvocationEvent te = (TiledViewRequestInvocationEvent) event;
      int pos = te.getTileNumber();
      // Moves the model to the clicked tile's row so that the next read returns that row's key.
      model.setRowIndex(pos);
    }
    // Without a tile event the model keeps its current row index, so the key comes from whichever
    // row is current.
    String index = (String) getDisplayFieldValue(VolumesSummaryModel.CHILD_HREF);
    Collection key = KeyBuilder.createKeyFromString(index);

    // Forward to the volume details view bean
    ViewBean targetView = getViewBean(volumeDetailsViewBeanClass ==
        null ?
        (volumeDetailsViewBeanClass =
            classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.VolumeDetailsViewBean")) :
        volumeDetailsViewBeanClass);

    // The key is copied into an ArrayList so that the page session attribute holds a list.
    targetView.setPageSessionAttribute("CurVolume", new ArrayList(key));
    targetView.forwardTo(getRequestContext());
    return;
  }

  static Class volumeDetailsViewBeanClass;

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      // A missing class is rethrown as an Error, so callers need no checked-exception handling.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
