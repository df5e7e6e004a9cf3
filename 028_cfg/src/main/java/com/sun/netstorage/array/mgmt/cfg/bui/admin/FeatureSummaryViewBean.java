/*
 * Page bean for the feature license summary. The constructor creates the table model, sorted
 * ascending by Feature, and registers the page title, the table, the inline help and the model's
 * own children. beginDisplay fills the rows on every display and either wires or disables the
 * add-key button, depending on write access. A click on a feature link forwards to the license
 * summary page, with the feature name stored in that page's session. endChildDisplay changes the
 * image path in the compliance icon's HTML.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.admin;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.ChildContentDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;
import com.sun.web.ui.view.pagetitle.CCPageTitle;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;
import java.net.URLDecoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

/**
 * <p>Title: FeatureSummaryViewBean </p>
 * <p>Description: This bean deals with page specific operations.</p>
 */
public class FeatureSummaryViewBean
    extends SEViewBeanBase {

    /**
     * Define Constants
     */
    public static final String PAGE_NAME = "FeatureSummary";
    public static final String DEFAULT_DISPLAY_URL =
         "/jsp/admin/" + PAGE_NAME + ".jsp";

    public static final String CHILD_PAGE_TITLE = "PageTitle";
    private static final String PAGE_INLINE_HELP = "PageInlineHelp";
    String CHILD_ACTION_TABLE = "FeatureSummaryActionTable";

    protected FeatureSummaryModel model = null;

    public FeatureSummaryViewBean() {
        super(PAGE_NAME,
              DEFAULT_DISPLAY_URL,
              23);

        // The model is created before registerChildren because registerChildren calls
        // model.registerChildren.
        model = new FeatureSummaryModel();
        model.setPrimarySortName("Feature");
        model.setPrimarySortOrder("ascending");

        registerChildren();
    }

    protected void registerChildren() {
        super.registerChildren();
        registerChild(CHILD_PAGE_TITLE, CCPageTitle.class);
        registerChild(CHILD_ACTION_TABLE, CCActionTable.class);
        registerChild(PAGE_INLINE_HELP, CCStaticTextField.class);
        model.registerChildren(this);
    }

    protected View createChild(String name) {
        // Names the base class supports are created there first. The remaining names are checked
        // in order, and the model's own children come last.
        if (isChildSupported(name)) {
            return super.createChild(name);

            // Handle the masthead
        } else if (name.equals("Masthead")) {
            return new CCPrimaryMasthead(this,
                                         null, // Model
                                         name);

        } else if (name.equals(CHILD_PAGE_TITLE)) {
            // A new, empty page title model is built each time this child is created.
            return new CCPageTitle(this,
                                   new CCPageTitleModel(), // Model
                                   name);

        } else if (name.equals(PAGE_INLINE_HELP)) {
            return new CCStaticTextField(this,
                                         name,
                                         null);

        } else if (name.equals(CHILD_ACTION_TABLE)) {
            CCActionTable table = new CCActionTable(this,
                                            model,
                                            name);

            return table;

            // Handle the action table component from this view.
        } else if (model.isChildSupported(name)) {
            return model.createChild(this, name);

        } else {
            // Invalid child name
            throw new IllegalArgumentException("Invalid child name [" +
                    name + "]");
        }
    }

    /**
     * Overriding beginDisplay to create the Add Button
     * popup javascript.
     * @param event DisplayEvent
     * @throws ModelControlException
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {

        super.beginDisplay(event);
        // Rows are reloaded on every display, after the base class has run, so the table reflects
        // the licenses present when the page is shown.
        model.initModelRows();

        // getChild must return a CCButton here, or the cast throws ClassCastException.
        CCButton cb = (CCButton)getChild("AddButton");
        if (UIUtil.isReadWrite(this.getClass())){
            // getPopupJS builds the popup script from the width and height keys with 500 and 300,
            // the "/se6920ui" path and the LicenseAddKey page. The trailing "return false" cancels
            // the button's default action in the browser.
            cb.setExtraHtml("onclick=\"" +
                getPopupJS("se6920.license.add.popup.width", 500,
                           "se6920.license.add.popup.height", 300,
                           "/se6920ui",
                           "/admin/LicenseAddKey") +
                           " return false;" +
            "\"");
        } else {
            // Without write access the button is disabled and no popup script is attached.
            cb.setDisabled(true);
        }
        setHelpLink("unity-featurelicensesummary.html");
    }

    public void handleFeatureHrefRequest(RequestInvocationEvent event)
        throws ServletException, IOException {
        // Everything after the first '=' of the query string is decoded as UTF-8. For example,
        // "x=a%3Db" yields "a=b". If the query has no '=', indexOf returns -1 and the whole query
        // string is decoded.
        HttpServletRequest rq =
            RequestManager.getRequestContext().getRequest();
        // The feature name is the value after the first '=' of the query
        String featureName = 
            URLDecoder.decode(rq.getQueryString().substring(
                rq.getQueryString().indexOf('=') + 1), "UTF-8");
        // The feature name is stored as the target page's "FeatureType" page session attribute
        // before forwarding.
        ViewBean targetView = getViewBean(LicenseSummaryViewBean.class);
        targetView.setPageSessionAttribute("FeatureType", featureName);
        targetView.forwardTo(getRequestContext());
    }

    public String endChildDisplay(ChildContentDisplayEvent event)
        throws ModelControlException {
        String methodName = "endChildDisplay";
        String html = "";
        // Only the compliance icon's HTML is changed: every match of the critical-medium image
        // path becomes the error-medium path. replaceAll treats its first argument as a regular
        // expression, so each '.' matches any character. Every other child renders through the
        // base class.
        if (event.getChildName().equals("InComplianceIcon")) {
            html = event.getContent();
            html = html.replaceAll(
                "alarms/critical_medium.gif",
                "alerts/error_medium.gif");
            return html;
        } else {
            return super.endChildDisplay(event);
        }
    }
}
