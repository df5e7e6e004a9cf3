package com.sun.netstorage.array.mgmt.cfg.bui.admin;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEPopupViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.license.LicenseManagerFactory;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.pagetitle.CCPageTitle;
import com.sun.web.ui.view.propertysheet.CCPropertySheet;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

public class LicenseAddKeyViewBean extends SEPopupViewBeanBase {

  // Child View Name constants
  String CHILD_PROPERTYSHEET = "PropertySheet";
  private static final String CHILD_BLANKKEYPROMPT = "BlankKeyPrompt";

  CCPropertySheetModel psm;

  /**
   * The constructor for <code>LicenseAddKeyViewBean</code>.
   *
   *
   */
  public LicenseAddKeyViewBean() {
    super("LicenseAddKey", "/jsp/admin/LicenseAddKey.jsp");

    registerChildren();
  }

  /**
   * Register children: the blank key prompt, the property sheet and its
   * children, and the OK and Cancel buttons.
   *
   * <br><br><b>Note</b>: In JATO, these are called children.
   *
   */
  protected void registerChildren() {
    super.registerChildren();
    registerChild(CHILD_BLANKKEYPROMPT, classForName("com.sun.web.ui.view.html.CCHiddenField"));
    registerChild(CHILD_PROPERTYSHEET, classForName("com.sun.web.ui.view.propertysheet.CCPropertySheet"));
    try {
      ServletContext o = RequestManager.getRequestContext().
        getServletContext();
      psm = new CCPropertySheetModel(o,
        "/jsp/admin/LicenseAddKeyPropertySheet.xml");
    } catch (Throwable t) {
      t.printStackTrace();
    }
    psm.registerChildren(this);
    registerChild("OKButton", classForName("com.sun.web.ui.view.html.CCButton"));
    registerChild("CancelButton", classForName("com.sun.web.ui.view.html.CCButton"));
  }

  /**
   * This method creates the child if this object doesn't have the child name
   * passed in.  Children supported by the base class or by the property
   * sheet model are created there; the rest are created by this view bean.
   *
   * @param name The name of the child being created.
   * @return View The child view.
   */
  protected View createChild(String name) {
    if (isChildSupported(name)) {
      return super.createChild(name);
    } else if (name.equals("PageTitle")) {
      return new CCPageTitle(this, new CCPageTitleModel(), name);
    } else if (name.equals(CHILD_PROPERTYSHEET)) {
      return new CCPropertySheet(this, psm, name);
    } else if (psm.isChildSupported(name)) {
      return psm.createChild(this, name);
    } else if (name.equals("OKButton")) {
      return new CCButton(this, name, null);
    } else if (name.equals("CancelButton")) {
      return new CCButton(this, name, null);
    } else if (name.equals("Alert")) {
      return new CCAlertInline(this, name, null);
    } else if (name.equals(CHILD_BLANKKEYPROMPT)) {
      return new CCHiddenField(this, name, 
          UIUtil.getBUIString("se6920ui.licensingSummary.NoKeyPrompt"));
    } else {
      throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }
  }

  /**
   * Handler for <code>OK</code>. Passes the entered key to the license
   * manager; shows an error alert if the key is rejected, otherwise marks
   * the popup to be closed. Then forwards to the parent view bean.
   * @param event RequestInvocationEvent
   * @throws ServletException
   * @throws IOException
   */
  public void handleOKButtonRequest(RequestInvocationEvent event) throws
    ServletException, IOException {

    // okay, first we have to find this key. then we have to send a message
    // to the license manager telling them of this new key. conferring with
    // license manager will tell us if key is valid.  if it isn't we warn
    // the user of bogosity

    String key = (String) psm.getValue("Key");

    boolean b = LicenseManagerFactory.getManager(UIUtil.getConfigContext()).add(key);
    if (!b) {
      CCAlertInline alert = (CCAlertInline)getChild("Alert");
      alert.setValue("error");
      alert.setSummary("se6920ui.licenseAdd.InvalidSummary");
      alert.setDetail("se6920ui.licenseAdd.InvalidDetails");
    } else {
      RequestContext rq = RequestManager.getRequestContext();
      rq.getRequest().setAttribute("closeit", "humm");
    }
    getParentViewBean().forwardTo(getRequestContext());
  }

  static Class classForName(String className) {
      try {
	  return Class.forName(className);
      } catch (ClassNotFoundException e) {
	  throw new NoClassDefFoundError(e.getMessage());
      }
  }
}
