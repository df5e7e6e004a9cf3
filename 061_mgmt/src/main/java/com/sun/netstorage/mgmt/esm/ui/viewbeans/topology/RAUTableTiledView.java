package com.sun.netstorage.mgmt.esm.ui.viewbeans.topology;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingTiledViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.html.HREF;
import com.sun.netstorage.mgmt.esm.ui.common.UIContext;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Tiled view for a CCActionTableModel. The model both registers and creates the children; this
 * class keeps only the two popup HREFs so their extra HTML can be set each time they are
 * displayed.
 */
public class RAUTableTiledView extends RequestHandlingTiledViewBase
    implements RAConstants {

  /********************************************************************
   *
   * Constants
   *
   *******************************************************************/
  private static final String PREFIX_DEBUG =
                                  "DEBUG: RAUTableTiledView: ";
  public static final String CHILD_POPUP_HREF = "PopupHREF";
  public static final String CHILD_CMTPOPUP_HREF = "CmtPopupHREF";

  /********************************************************************
   *
   * Variables
   *
   *******************************************************************/
  private CCActionTableModel model = null;
  private HREF popupHREF = null;
  private HREF cmtpopupHREF = null;
  public boolean debug = false;
  private Locale locale = null;

  static final String sccs_id =
     "@(#)RAUTableTiledView.java 1.7     03/11/03 SMI";

  /********************************************************************
   *
   * Public Constructor Methods
   *
   *******************************************************************/

  /**
   * Constructor declaration
   *
   * @param parent View that this tiled view is contained under
   * @param model CCActionTableModel for this table
   * @param name the String name that this TiledView is known as to the parent
   *             View in which it is contained
   */
  public
  RAUTableTiledView(View parent, CCActionTableModel model, String name) {

    super(parent, name);
    this.model = model;
    // Must run before registerChildren, because createChild may need the locale to localize its
    // error message for an unsupported child name.
    setLocale();
    registerChildren();
    // The table model becomes the primary model, so getDisplayFieldValue on the popup children
    // reads from this model's current row.
    setPrimaryModel(model);

  }

  /********************************************************************
   *
   * Private Methods
   *
   *******************************************************************/

  /**
   * Set the locale.
   */
  private void setLocale() {

    HttpServletRequest request = getRequestContext().getRequest();
    this.locale = request.getLocale();

  }

  /********************************************************************
   *
   * Debugging Constructor Methods
   *
   *******************************************************************/

  /**
   * Constructor declaration
   *
   * @param parent View that this tiled view is contained under
   * @param model CCActionTableModel for this table
   * @param name the String name that this TiledView is known as to the parent
   *             View in which it is contained
   * @param debugOn boolean to set debugging mode on (true).  By default,
   *                debugging is off (false).
   */
  public
  RAUTableTiledView(View parent, CCActionTableModel model,
             String name, boolean debugOn) {

    this(parent, model, name);
    debug = debugOn;

  }

  /********************************************************************
   *
   * Overloaded JATO Methods
   *
   *******************************************************************/

  /**
   * Register the children for this CCActionTableModel.
   */
  protected void registerChildren() {
    model.registerChildren(this);
  }

  /**
   * Called by the view framework to instantiate the child.
   *
   * @param name String
   *
   * @return View the newly created view
   */
  protected View createChild(String name) {
    // Any name the model does not support is rejected with a localized IllegalArgumentException
    // rather than returning null to the framework.
    if (model.isChildSupported(name)) {
      if (CHILD_POPUP_HREF.equals(name)) {
        // The popup HREFs are kept in fields so beginChildDisplay can add the window-opening
        // script to them. If the view is never created here, the fields stay null and no script is
        // added.
        popupHREF = (HREF)model.createChild(this, name);
        return popupHREF;
      } else if (CHILD_CMTPOPUP_HREF.equals(name)) {
        cmtpopupHREF = (HREF)model.createChild(this, name);
        return cmtpopupHREF;
      } else {
        return model.createChild(this, name);
      }
    } else {
      String localized = LocalizeUtil.getLocalizedMessage(
                            "ra.invalid.child",
                            new String[]{name},
                            locale);
      throw new IllegalArgumentException(localized);
    } // end If model.isChildSupported ...

  }

  /**
   * Adds the popup-launching JavaScript to the popup HREF children.
   *
   * @param event ChildDisplayEvent
   *
   * @return boolean
   */
  public boolean beginChildDisplay(ChildDisplayEvent event)
        throws ModelControlException {
    // This handler first calls beginChildDisplay on the superclass. It always returns
    // true, so every child is displayed.
    super.beginChildDisplay(event);

    if (CHILD_POPUP_HREF.equals(event.getChildName())) {
      // The field value becomes the popup key in the query string, so it is encoded with esmEncode
      // before it is placed in the URL.
      String item = (String)getDisplayFieldValue(CHILD_POPUP_HREF);
      /**
       * encode the URL.
       */
      String encItem = UIContext.esmEncode(item);
      // Added JavaScript to launch a popup window.
      if (popupHREF != null) {
        // The 700x400 window is centred horizontally. For a 1080-pixel-high screen, top = 1080 -
        // 1080/1.618 - 200, which is about 213 pixels. The onClick handler returns false so the
        // browser does not also follow the href.
        String extrahtml =
            new StringBuffer()
              .append(" target=\"secondaryWindow\" onClick=\"javascript:var win = window.open('")
              .append("/esm/topology/RAUPopup?ra.popupid.key=")
              .append(encItem)
              .append("','secondaryWindow','scrollbars,resizable,")
              .append("height=400,width=700,")
              // top has to be offset by height/2 (half height)
              .append("top='+((screen.height-(screen.height/1.618))-(400/2))+',")
              .append("left='+((screen.width-700)/2));")
              .append("win.focus();return false;\"")
              .toString();
        popupHREF.setExtraHtml(extrahtml);
      } // end If popupHREF != null
    } else if (CHILD_CMTPOPUP_HREF.equals(event.getChildName())) {
      String item = (String)getDisplayFieldValue(CHILD_CMTPOPUP_HREF);
      /**
       * encode the URL.
       */
      String encItem = UIContext.esmEncode(item);
      // Added JavaScript to launch a popup window.
      if (cmtpopupHREF != null) {
        // The target is secondaryCmtWindow, but window.open names secondaryWindow, so the comments
        // popup can reuse the same browser window as the other popup.
        String extrahtml =
            new StringBuffer()
              .append(" target=\"secondaryCmtWindow\" onClick=\"javascript:var win = window.open('")
              .append("/esm/topology/RACommentsPopup?ra.cmtpopup.key=")
              .append(encItem)
              .append("','secondaryWindow','scrollbars,resizable,")
              .append("height=400,width=700,")
              // top has to be offset by height/2 (half height)
              .append("top='+((screen.height-(screen.height/1.618))-(400/2))+',")
              .append("left='+((screen.width-700)/2));")
              .append("win.focus();return false;\"")

              .toString();
        cmtpopupHREF.setExtraHtml(extrahtml);
      } // end iF cmtpopupHREF != null
    } // end if CHILD_CMTPOPUP_HREF.equals
    return true;
  }


} // end RAUTableTiledView
