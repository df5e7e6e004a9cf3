/*
 * Tiled view for the arrays summary table; its link handler opens the detail page for the clicked
 * array. It moves the shared table model to the clicked row and reads that row's Href value. It
 * then stores that value as the CurArray page session attribute of the array details view bean and
 * forwards there.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.event.TiledViewRequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETiledView;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.web.ui.model.CCActionTableModel;

import java.io.IOException;

import javax.servlet.ServletException;

public class ArraysSummaryTiledView extends SETiledView {

  public ArraysSummaryTiledView(View parent, CCActionTableModel model, String name){
    super(parent,model,name);
  }

  /**
   * This method handles the href.
   */
  public void handleHrefRequest(RequestInvocationEvent event)
  	throws ServletException, IOException {
  	  Trace.methodBegin(this, "handleHrefRequest");

      if (event instanceof TiledViewRequestInvocationEvent) {
          TiledViewRequestInvocationEvent te =
                  (TiledViewRequestInvocationEvent)event;
          int pos = te.getTileNumber();
          // Moving the model to the tile's row makes getDisplayFieldValue below return that row's
          // value. For any other event type, the current row index is used as it is.
          model.setRowIndex(pos);
      }

  	  ViewBean targetView =
  	      getViewBean(arrayDetailsViewBeanClass == null 
                ? (arrayDetailsViewBeanClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.ArrayDetailsViewBean")) 
                : arrayDetailsViewBeanClass);

	  // Set Page Session Attrbitue and forward to the associated view bean
	  RequestContext rq = event.getRequestContext();
      String t4Name = (String)this.getDisplayFieldValue(ArraysSummaryModel.CHILD_HREF);
      // The attribute is set on the target bean before forwardTo, so the target already holds it
      // when the forward starts.
      targetView.setPageSessionAttribute("CurArray", t4Name);

  	  targetView.forwardTo(rq);
  }

    //--------------------------------------------------------------------------
    // Cached class lookups
    //--------------------------------------------------------------------------

    /**
     * <p>Private loadClass.</p>
     *
     * @param className a {@link java.lang.String} object.
     * @return a {@link java.lang.Class} object.
     */
    static private Class loadClass (String className) {
        // A missing class becomes NoClassDefFoundError. The caller caches the result in
        // arrayDetailsViewBeanClass, so the lookup runs only until it first succeeds.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    static private Class arrayDetailsViewBeanClass;
}
