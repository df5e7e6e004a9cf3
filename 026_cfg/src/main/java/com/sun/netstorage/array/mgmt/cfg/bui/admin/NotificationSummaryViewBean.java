/*
 * Builds the notification summary page, whose two links open the array's StorADE notification list
 * and log browser in new browser windows. The constructor makes the page title model and registers
 * children. beginDisplay then looks up the array's IP address through a NetworkAdminInterface
 * shared by all instances and writes it into each link's onClick script, so the children must be
 * registered before display. Clicking a link also posts back to a handler that puts an info alert
 * on this page and forwards to the current request again. createChild maps each known child name
 * to its component and rejects any other name.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.admin;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.admin.business.NetworkAdminFactory;
import com.sun.netstorage.array.mgmt.cfg.admin.business.NetworkAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PageTitleUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCStaticTextField;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Notification Summary page with links to the StorADE notification
 * configuration and log browsing.
 */
public class NotificationSummaryViewBean extends SEViewBeanBase {

    private static final String PAGE_NAME = "NotificationSummary";
    /**
     * Tab number passed to SEViewBeanBase along with the page name and JSP path.
     */
    private static final int TAB_NAME = 7;
    private static final String DEFAULT_DISPLAY_URL =
                                "/jsp/admin/NotificationSummary.jsp";

    /**
     * Static, so one instance serves every page instance and request; it is created lazily and
     * reinitialised on each display under the class lock in SetAlarmHref.
     */
    private static com.sun.netstorage.array.mgmt.cfg.admin.business.
        NetworkAdminInterface networkInterface = null;

    // Models, used for children Creation
    private CCPageTitleModel pageTitleModel = null;

    private static final String CHILD_BCLICKPROMPT = "BClickPrompt";
    private static final String CHILD_CONTAINER_VIEW = "ButtonContainer";

    private static final String STORADE_CONFIGURE_NOTIFICATIONS_URL =
    "/rashttp?GO=GUI::Notifs::list";
    private static final String STORADE_BROWSE_LOGS_URL =
    "/rashttp?GO=GUI::Navigation::frame&MENU=monitor.log";

    /**
     * Notification Summary page.
     */
    public NotificationSummaryViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);

        Trace.constructor(this);

        pageTitleModel = createPageTitleModel();

        registerChildren();
    }

    /**
     * Sets up the StorADE links and the help link before the page is shown.
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        // Base display setup runs first; SetAlarmHref then looks up the registered href children.
        super.beginDisplay(event);

        Trace.methodBegin(this, "beginDisplay");
        SetAlarmHref();

        setHelpLink("wwhelp/wwhimpl/js/html/wwhelp.jsp?context=SystemOneHelp"
            + "&accessible=true&topic=configsvcs.administration.notification_management");

    }

    /**
     * Register the UI components.
     */
    protected void registerChildren() {
        super.registerChildren();
        Trace.methodBegin(this, "registerChildren");

        // The define some HREFs
        registerChild("HrefBrowseStorADE", CCHref.class);
        registerChild("HrefConfigureStorADE", CCHref.class);

        // The hidden field holds the localized click prompt text set in createChild.
        registerChild(CHILD_BCLICKPROMPT, CCHiddenField.class);
        // Page Title
        PageTitleUtil.registerChildren(this, pageTitleModel);

    }

    /**
     * Instantiates a child with the given name.
     */
    protected View createChild(String name) {
        Trace.methodBegin(this, "createChild");
        Trace.verbose(this, "createChild", "Attempting to create child [" +
            name + "]");
        // Base-class children are checked first, so a name the base supports is never shadowed by
        // the cases below.
        if (super.isChildSupported(name)) {
            return super.createChild(name);
        } else if (name.equals("StorADEBrowseHrefText")  ||
        name.equals("StorADEConfigureHrefText")  ||
        name.equals("StorADEBrowseText")  ||
        name.equals("StorADEConfigureText")){
            // Each of these four names gets a static text field with a null initial value.
            return new CCStaticTextField(this, name, null);
        } else if (name.equals("Alert")) {
            // Information alert
            return new CCAlertInline(this, name, null);
        } else if (name.equals("HrefBrowseStorADE") ||
            name.equals("HrefConfigureStorADE")) {
            return new CCHref(this, name, null);
        } else if (PageTitleUtil.isChildSupported(pageTitleModel, name)) {
            return PageTitleUtil.createChild(this, pageTitleModel, name);
        } else if (name.equals(CHILD_BCLICKPROMPT)) {
            // Its value is the localized prompt, looked up by key when the child is created.
            return new CCHiddenField(this, name, UIUtil.getBUIString(
                "se6920ui.admin.general.bClickPrompt"));
        } else {
            // Any other name is logged and rejected with IllegalArgumentException.
            Trace.error(this, "createChild", "Invalid child name [" + name +
                "]");
            throw new IllegalArgumentException("Invalid child name [" + name +
                "]");
        }
    }

    /**
     * Create a new Page Title Model with the page title.
     *
     * @return CCPageTitleModel
     */

    private CCPageTitleModel createPageTitleModel() {
        CCPageTitleModel ptModel =
        PageTitleUtil.createModel("/jsp/admin/NotificationSummaryPageTitle.xml");

        // Set Title
        ptModel.setPageTitleText("se6920ui.admin.notifications.pageTitle");

        return ptModel;
    }

    /**
     * Shows the StorADE info alert and returns to this page.
     */
    public void handleHrefBrowseStorADERequest(RequestInvocationEvent event)
      throws ServletException, IOException {
        // getViewBean returns this page class's view bean for the request, which takes the info
        // alert before the page is shown again.
        SEViewBeanBase vb = (SEViewBeanBase)getViewBean(NotificationSummaryViewBean.class);

        SEAlertComponent.info(vb, "se6920ui.admin.notifications.storADEAlert1",
            "se6920ui.admin.notifications.storADEAlert2");

        // forward
        forwardTo(RequestManager.getRequestContext());
    }

    /**
     * Shows the StorADE info alert and returns to this page.
     */
    public void handleHrefConfigureStorADERequest(RequestInvocationEvent event)
      throws ServletException, IOException {
        // Same alert and forward as the browse handler; the two links differ only in the window
        // their onClick script opens.
        SEViewBeanBase vb = (SEViewBeanBase)getViewBean(NotificationSummaryViewBean.class);

        SEAlertComponent.info(vb, "se6920ui.admin.notifications.storADEAlert1",
            "se6920ui.admin.notifications.storADEAlert2");

        // forward
        forwardTo(RequestManager.getRequestContext());
    }

    /**
     * The Method handles the mundane task of launching a window by using
     * javascript.
     */

    private void SetAlarmHref() {
        // Stays an empty string when the address lookup fails, and the links are still written
        // with it, giving a URL with no host before :6789.
        String ipAddress = new String();

        // Look up the array's IP address through the network admin interface
        RequestContext rq = RequestManager.getRequestContext();
        // The ConfigContext comes from the HTTP session attribute named ConfigContext;
        // getAttribute yields null if it was never set, and the value is passed to init as is.
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        ConfigContext cfgctx =
        (ConfigContext) session.getAttribute("ConfigContext");

        // Locking on the class guards the static field: only one thread creates the interface, and
        // init and getIpAddress run together, so another request's context cannot be swapped in
        // between them.
        synchronized (NotificationSummaryViewBean.class) {
        if (this.networkInterface == null) {
            this.networkInterface = NetworkAdminFactory.create();
        }
        try {
            // init runs on every display so the shared interface uses this session's context for
            // the lookup.
            this.networkInterface.init(cfgctx);
            ipAddress = ((NetworkAdminInterface) networkInterface).getIpAddress();
        } catch (ConfigMgmtException cex) {
            // A failed lookup is logged and not rethrown, so the page still displays.
            Trace.error(this, "SetAlarmHref", cex);
        }
        }


        // Configure Notifications
        CCHref childConfigureNotificationsHref = (CCHref)getChild("HrefConfigureStorADE");
        // The script opens a window as tall as the current one and 20 pixels narrower, offset 40
        // pixels right and down (winOffset*2), then focuses it; the window name StorADE makes
        // repeat clicks reuse that window.
        childConfigureNotificationsHref.setExtraHtml(
            "onClick =\"javascript:var winOffset=20;" +
            "var w=window.innerWidth-winOffset;" +
            "var h=window.innerHeight;" +
            "var xpos=window.screenX+(winOffset*2);" +
            "var ypos=window.screenY+(winOffset*2);" +
            "window.open('https://" + ipAddress + ":6789" +
            STORADE_CONFIGURE_NOTIFICATIONS_URL +
            "','StorADE','toolbar, width = ' + w + ',height=' + h +',screenX=' + xpos + ',screenY = ' + ypos +',left = ' + xpos+ ',top=' + ypos)." +
            "focus();\"");

        // Browse Logs
        CCHref childBrowseLogsHref = (CCHref)getChild("HrefBrowseStorADE");
        // Same script with a 60-pixel offset (winOffset*3) and the window name StorADE2, so the
        // log window opens apart from the notifications window and does not replace it.
        childBrowseLogsHref.setExtraHtml(
            "onClick =\"javascript:var winOffset=20;" +
            "var w=window.innerWidth-winOffset;" +
            "var h=window.innerHeight;" +
            "var xpos=window.screenX+(winOffset*3);" +
            "var ypos=window.screenY+(winOffset*3);" +
            "window.open('https://" + ipAddress + ":6789" +
            STORADE_BROWSE_LOGS_URL +
            "','StorADE2','toolbar, width = ' + w + ',height=' + h +',screenX=' + xpos + ',screenY = ' + ypos +',left = ' + xpos+ ',top=' + ypos)." +
            "focus();\"");
      }

}
