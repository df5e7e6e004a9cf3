/*
 * Shows one license key in a popup: the key comes from the "key" request parameter, and the page
 * title names the feature taken from the key's text before its first dash. The constructor
 * registers the children by name, and createChild builds each one when it is first asked for,
 * reading the request as needed.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.admin;

import com.iplanet.jato.view.View;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEPopupViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.pagetitle.CCPageTitle;

public class LicenseViewerViewBean extends SEPopupViewBeanBase {

  /**
   * The constructor for <code>LicenseViewerViewBean</code>.
   *
   *
   */
  public LicenseViewerViewBean() {
    super("LicenseViewer", "/jsp/admin/LicenseViewer.jsp");

    registerChildren();
  }

  protected void registerChildren() {
    super.registerChildren();
    registerChild("licenseKeyLabel", classForName("com.sun.web.ui.view.html.CCStaticTextField"));
    registerChild("LicenseKey", classForName("com.sun.web.ui.view.html.CCStaticTextField"));
    registerChild("CloseButton", classForName("com.sun.web.ui.view.html.CCButton"));
  }

  /**
   * The key is read again from the request on each call, so it is null when the parameter is
   * absent.
   */
  private String getKey() {
    return getRequestContext().getRequest().getParameter("key");
  }

  // the feature type is the part of the key before the first dash
  private String getFeatureType() {
    // For "DATAPOOLMGMT-1234" the dash is at index 12, giving "DATAPOOLMGMT"; a key with no dash
    // makes indexOf return -1 and substring throw.
    int firstDash = getKey().indexOf('-');
    return getKey().substring(0, firstDash);
  }
  protected View createChild(String name) {
    if (isChildSupported(name)) {
      return super.createChild(name);
    } else if (name.equals("CloseButton")) {
      return new CCButton(this, name, null);
    } else if (name.equals("licenseKeyLabel")) {
      return new CCStaticTextField(this, name, null);
    } else if (name.equals("LicenseKey")) {
      CCStaticTextField ctf = new CCStaticTextField(this, name, null);
      ctf.setValue(getKey());
      return ctf;
    } else if (name.equals("PageTitle")) {
      CCPageTitleModel model = new CCPageTitleModel();
      // The feature label is looked up by the feature type and substituted into the viewPageTitle
      // string.
      model.setPageTitleText(UIUtil.getBUIString1Subst("se6920ui.licenseSummary.viewPageTitle", 
        UIUtil.getBUIString("se6920ui.licensing.feature." + getFeatureType() + ".label")));
      return new CCPageTitle(this, model, name);
    } else {
      throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }
  }

  static Class classForName(String className) {
      try {
	  // The checked ClassNotFoundException is rethrown as an Error, so registerChildren needs no
	  // try block.
	  return Class.forName(className);
      } catch (ClassNotFoundException e) {
	  throw new NoClassDefFoundError(e.getMessage());
      }
  }
}
