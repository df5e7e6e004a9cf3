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
 * NotificationSummaryViewBean is a simple JATO view bean that implements
 * a simple stateless page.
 */
public class NotificationSummaryViewBean
    extends SEViewBeanBase {

    //--------------------------------------------------------------------
    // MEMBER VARIABLES
    //--------------------------------------------------------------------
    /**
     * The name of this page.
     * This must be unique within this application's HttpSession.
     */
    private static final String PAGE_NAME = "NotificationSummary";

    /**
     * The name of the tab this belongs to
     */
    private static final int TAB_NAME = 43;

    /**
     * The page's JSP as it exists in the web application.
     */
    private static final String DEFAULT_DISPLAY_URL =
        "/jsp/admin/" + PAGE_NAME + ".jsp";


    private static NetworkAdminInterface networkInterface = null;

    private static final String HREF_JS_PREFIX = "onClick =" +
        "\"javascript: window.open('";

    private static final String HREF_JS2 =
     ":6789/storade/admin/NotificationSetup');\"";

    private static final String HREF_JS1 =
     ":6789/storade/events/Events');\"";


    //--------------------------------------------------------------------
    // PAGE TITLE RELATED FIELDS
    //--------------------------------------------------------------------
    /**
     * Page Title Model of this instance of the ViewBean.
     */
    private CCPageTitleModel pageTitleModel = null;


    //--------------------------------------------------------------------
    // CHILD RELATED FIELDS
    //--------------------------------------------------------------------
    /**
     * The name used by this ViewBean for the button click prompt if
     * a dialog box is required.
     */
    private static final String CHILD_BCLICKPROMPT = "BClickPrompt";

    /** The name used by this ViewBean to reference Containerview */
    private static final String CHILD_CONTAINER_VIEW = "ButtonContainer";




    //--------------------------------------------------------------------
    // CONSTRUCTOR
    //--------------------------------------------------------------------
    /**
     * Constructor function - It creates an instance of this page.
     */
    public NotificationSummaryViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
        Trace.constructor(this);

        pageTitleModel = createPageTitleModel();

        registerChildren();

    }


    /**
     * beginDisplay
     *
     * @exception ModelControlException if there is error while displaying.
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
        super.beginDisplay(event);
        Trace.methodBegin(this, "beginDisplay");
        SetAlarmHref();

        setHelpLink("unity-notificationmanagement.html");
    }


    /**
     * Registers all the children for each component on the page.
     */
    protected void registerChildren() {
        super.registerChildren();

        Trace.methodBegin(this, "registerChildren");

        registerChild("HrefBrowseStorADE", CCHref.class);
        registerChild("HrefConfigureStorADE", CCHref.class);

        // for prompting button click with a dialog
        registerChild(CHILD_BCLICKPROMPT, CCHiddenField.class);

        // need to register the children of the pageTitle Model
        PageTitleUtil.registerChildren(this, pageTitleModel);
    }


    /**
     * Creats a child.
     */
    protected View createChild(String name) {
        Trace.methodBegin(this, "createChild");
        Trace.verbose(this, "createChild", "Attempting to create child [" +
                      name + "]");

        if (super.isChildSupported(name)) {
            return super.createChild(name);
        } else if (name.equals("StorADEBrowseHrefText")      ||
                   name.equals("StorADEConfigureHrefText")   ||
                   name.equals("StorADEBrowseText")          ||
                   name.equals("StorADEConfigureText")) {
            return new CCStaticTextField(this, name, null);
        } else if (name.equals("Alert")) {
            return new CCAlertInline(this, name, null);
        } else if (name.equals("HrefBrowseStorADE")   ||
                   name.equals("HrefConfigureStorADE")) {
            return new CCHref(this, name, null);
        } else if (PageTitleUtil.isChildSupported(pageTitleModel, name)) {
            return PageTitleUtil.createChild(this, pageTitleModel, name);
        }
        // this child is for prompting users about an action.
        else if (name.equals(CHILD_BCLICKPROMPT)) {
            return new CCHiddenField(this, name,
                UIUtil.getBUIString(
                    "se6920ui.admin.general.bClickPrompt")
                );
        } else {
            Trace.error(this, "createChild", "Invalid child name [" +
                        name + "]");
            throw new IllegalArgumentException("Invalid child name [" +
                        name + "]");
        }
    }




    //--------------------------------------------------------------------
    // PAGE TITLE RELATED METHODS
    //--------------------------------------------------------------------


    /**
     * Creates and configures the Page Title Model for this page.
     */
    private CCPageTitleModel createPageTitleModel() {
        CCPageTitleModel model = PageTitleUtil.createModel(
            "/jsp/admin/" + PAGE_NAME + "PageTitle.xml");

        // Can be readin from resource bundle
        model.setPageTitleText(
             "se6920ui.admin.notifications.pageTitle"
        );

        return model;
    }





    public void handleHrefBrowseStorADERequest(RequestInvocationEvent event)
                throws ServletException, IOException {
          SEViewBeanBase vb = (SEViewBeanBase)
              getViewBean(
              com.sun.netstorage.array.mgmt.cfg.bui.admin.NotificationSummaryViewBean.class);

          SEAlertComponent.info(vb,
              "se6920ui.admin.notifications.storADEAlert1" ,
              "se6920ui.admin.notifications.storADEAlert2");
           forwardTo(RequestManager.getRequestContext());
}

    public void handleHrefConfigureStorADERequest(RequestInvocationEvent event)
                throws ServletException, IOException {
      SEViewBeanBase vb = (SEViewBeanBase)
          getViewBean(
          com.sun.netstorage.array.mgmt.cfg.bui.admin.NotificationSummaryViewBean.class);

      SEAlertComponent.info(vb,
          "se6920ui.admin.notifications.storADEAlert1" ,
          "se6920ui.admin.notifications.storADEAlert2");
       forwardTo(RequestManager.getRequestContext());


}

    /**
     * Points the StorADE links at the notification setup and event pages
     * on the same server, port 6789.
     */
    private void SetAlarmHref() {
        String ipAddress = new String();

          RequestContext rq = RequestManager.getRequestContext();
          HttpServletRequest httprq = rq.getRequest();
          HttpSession session = httprq.getSession();
          ConfigContext cfgctx =
              (ConfigContext) session.getAttribute("ConfigContext");
          synchronized (NotificationSummaryViewBean.class) {
          if (networkInterface == null)
             networkInterface = NetworkAdminFactory.create();
          try {
              networkInterface.init(cfgctx);
              ipAddress = networkInterface.getIpAddress();
          }
          catch (ConfigMgmtException cex) {
          Trace.error(this, "SetAlarmHref", cex);

          }
          }

          CCHref childConfigureNotificationsHref =
          (CCHref)getChild("HrefConfigureStorADE");
          childConfigureNotificationsHref.setExtraHtml(HREF_JS_PREFIX +
          getServer() + HREF_JS2);
          CCHref childBrowseLogsHref =
          (CCHref)getChild("HrefBrowseStorADE");
          childBrowseLogsHref.setExtraHtml(HREF_JS_PREFIX +
          getServer() + HREF_JS1);

    }

       /**
        * Returns the scheme and host of the request URL, i.e. without the port.
        */
       private String getServer() {
              RequestContext rq = RequestManager.getRequestContext();
              HttpServletRequest httprq = rq.getRequest();
              StringBuffer rurl = httprq.getRequestURL();
              String url = rurl.toString();
              int scheme = url.indexOf("://");
              int end = url.indexOf('/', scheme + 3);
              if (end < 0) {
                  end = url.length();
              }
              int colon = url.lastIndexOf(':', end);
              return (colon > scheme && colon > url.lastIndexOf(']', end))
                  ? url.substring(0, colon) : url.substring(0, end);

       }

}
