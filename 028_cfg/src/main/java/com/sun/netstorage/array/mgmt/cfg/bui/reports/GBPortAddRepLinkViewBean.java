package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PageTitleUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PropertySheetUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEPopupViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCTextField;

import java.io.IOException;

import javax.servlet.ServletException;

/**
 * Popup page for adding a replication link with a remote address and a description.
 */
public class GBPortAddRepLinkViewBean extends SEPopupViewBeanBase {

    // Default PAGE_NAME and JSP name
    private static final String PAGE_NAME =
        "GBPortAddRepLink";

    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/GBPortAddRepLink.jsp";

    private static final String CHILD_REMOTEADDRESS_VALUE =
        "RemoteAddressValue";
    private static final String CHILD_DESCRIPTION_VALUE = "DescriptionValue";
    private static final String CHILD_NOADDRESS_PROMPT = "NoAddressPrompt";
    private static final String CHILD_INVALIDREMOTEADDRESS_PROMPT1 =
        "invalidRemoteAddress";
    /**
     * The IP regular expression comes from a resource string and is exposed through a hidden field
     * along with the two error prompts.
     */
    private static final String CHILD_VALIDIPREGEXP = "ValidIpRegex";

    /**
     * Current page's title model.
     */
    private CCPageTitleModel pageTitleModel = null;

    /**
     * Current page's property sheet model.
     */
    private CCPropertySheetModel propertySheetModel = null;

    /**
     * Constructor function
     */
    public GBPortAddRepLinkViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
        // create the page title model.
        pageTitleModel = createPageTitleModel();
        // Both models must be built before registerChildren, because the utilities register
        // children from them.
        propertySheetModel = createPropertySheetModel();
        registerChildren();
    }

    /**
     * Register all the children to the ViewBeanBase class
     */
    protected void registerChildren()  {
        super.registerChildren();
        PageTitleUtil.registerChildren(this, pageTitleModel);
        PropertySheetUtil.registerChildren(this,
            propertySheetModel);
        // hidden fields holding the prompts and the IP regex used by the
        // property sheet
        registerChild(CHILD_NOADDRESS_PROMPT, CCHiddenField.class);
        registerChild(CHILD_INVALIDREMOTEADDRESS_PROMPT1, CCHiddenField.class);
        registerChild(CHILD_VALIDIPREGEXP, CCHiddenField.class);
    }

    /**
     * Allows all registered views to be created and associates them with
     * it's parent.  Other views can be created but may not have parent
     * views.
     *
     */
    protected View createChild(String name) {
        // The order matters: base class children first, then title, then property sheet, and only
        // then the hidden fields.
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        } else if (PageTitleUtil.isChildSupported(pageTitleModel, name)) {
            return PageTitleUtil.createChild(this, pageTitleModel,
                name);
        } else if (PropertySheetUtil.isChildSupported(
            propertySheetModel, name)) {
            View child = PropertySheetUtil.createChild(this,
                propertySheetModel, name);

            // Widths are applied after the generic creation, and each cast assumes the sheet
            // declares these entries as text fields.
            if (name.equals(CHILD_REMOTEADDRESS_VALUE)) {
                CCTextField remoteAddress = (CCTextField)child;
                // Display width is 20 characters for the remote address.
                remoteAddress.setSize(20);
            }
            if (name.equals(CHILD_DESCRIPTION_VALUE)) {
                CCTextField desc = (CCTextField)child;
                // Display width is 60 characters for the description.
                desc.setSize(60);
            }
            return child;
        } else if (name.equals(CHILD_NOADDRESS_PROMPT)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString(
                "se6920ui.bui.replink.add.noremoteaddress"));
        } else if (name.equals(CHILD_INVALIDREMOTEADDRESS_PROMPT1)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString(
                "se6920ui.bui.replink.add.invalidremoteaddress"));
        } else if (name.equals(CHILD_VALIDIPREGEXP)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString(
                "se6920ui.regexp.validip"));
        } else {
            // Unknown names fail immediately, and the page name is included so the error can be
            // traced.
            throw new IllegalArgumentException("GBPortAddRepLink: Invalid "
                + "child name [" + name + "]");
        }
    }

    /**
     * Called before displaying the page.
     * @param event display even to manage
     * @exception ModelControlException
     *
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
        super.beginDisplay(event);
    }

    /**
     * Called when ok button is pressed.
     * @param event to manage
     * @exception ServletException or IOException
     *
     */
    public void handleOkButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
    }

    /**
     * Called when cancel button is pressed.
     * @param event to manage
     * @exception ServletException or IOException
     *
     */
    public void handleCancelButtonRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
    }

   /**
     * create the page title model
     * @return CCPageTitleModel page title model
     */
    private CCPageTitleModel createPageTitleModel() {
        // The model is created only once per instance; a repeated call returns the existing one.
        if (pageTitleModel == null) {
        pageTitleModel = PageTitleUtil.createModel(
            "/jsp/reports/GBPortAddRepLinkPageTitle.xml");
        }
        return pageTitleModel;
    }

    /**
     * create the property sheet model
     * @return CCPropertySheetModel
     */
    private CCPropertySheetModel createPropertySheetModel() {
        // The property sheet model is also lazily created once and reused afterwards.
        if (propertySheetModel == null) {
            propertySheetModel = PropertySheetUtil.createModel(
                "/jsp/reports/GBPortAddRepLinkPropertySheet.xml");
        }
        return propertySheetModel;
    }

}
