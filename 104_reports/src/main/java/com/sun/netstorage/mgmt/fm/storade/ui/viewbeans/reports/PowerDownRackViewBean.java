/*
 * Builds the page that powers a whole rack down or up. The mode comes from the isPowerDown request
 * parameter, or from the page session when the parameter is absent, and it sets both the page
 * title and the power button label at construction. When the rack selection child is created, its
 * options are filled from the current rack data. On submit, the chosen rack value is checked and
 * passed to a ras_admin sequencer_set host command with state Off or On, and the outcome is shown
 * in an inline alert on the re-forwarded page. Cancel redirects back to the service file page.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.OptionList;
import com.iplanet.jato.view.html.SelectableGroup;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.RackResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.pagetitle.CCPageTitle;
import com.sun.web.ui.view.propertysheet.CCPropertySheet;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * The ViewBean for PowerDownRack.jsp
 *
 */
public class PowerDownRackViewBean extends ServiceViewBeanBase {
    /**
     * PowerDownRack.jsp pageName
     */
    public static final String PAGE_NAME = "PowerDownRack";

    /**
     * PowerDownRack.jsp default URL
     */
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/PowerDownRack.jsp";

    /**
     * Page Title element
     */
    public static final String CHILD_PAGETITLE = "PageTitle";

    /**
     * the property sheet element
     */
    public static final String CHILD_PROPERTYSHEET =
        "PowerDownRackPropertySheet";

    /**
     * To display inline alert
     */
    public static final String CHILD_ALERT = "Alert";

    /**
     * BackToAdvisor link btn
     */
    public static final String CHILD_BACK_TO_ADVISOR = "BackToAdvisor";

    /**
     * BackToAdvisor text
     */
    public static final String CHILD_BACK_TO_ADVISOR_TEXT =
        "BackToAdvisorText";

    /**
     * Both models are loaded from XML descriptors through the servlet context of the current
     * request, so an instance can only be built while a request context is active.
     */
    private CCPropertySheetModel propertySheetModel =
        new CCPropertySheetModel(RequestManager.getRequestContext()
                                 .getServletContext(),
                                 "/xml/propertysheet/"
                                 + "PowerDownRackPropertySheet.xml");

    private CCPageTitleModel pageTitleModel =
        new CCPageTitleModel(RequestManager.getRequestContext()
                             .getServletContext(),
                             "/xml/pagetitle/PowerDownRackPageTitle.xml");

    private static final String LOCATION = "location";

    private boolean fromAction = false;

    /**
     * Starts empty and is replaced by setRackOptions each time the rack list child is created; it
     * stays as it was when no rack data is returned.
     */
    private OptionList rackOptions = new OptionList();

    /**
     * Constructor
     */
    public PowerDownRackViewBean() {
        // Children are registered before initModel fills the page title model, and initModel reads
        // the current request to choose the power mode.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
        registerChildren();
        initModel();
    }


    /**
     * Register all the child element of the jsp
     */
    protected void registerChildren() {
        // Each class object is loaded once into a static cache and reused by later instances; the
        // property sheet and page title models then register their own children on this view.
        registerChild(CHILD_PROPERTYSHEET, classCCPropertySheet == null ? (classCCPropertySheet = loadClass("com.sun.web.ui.view.propertysheet.CCPropertySheet")) : classCCPropertySheet);
        propertySheetModel.registerChildren(this);

        registerChild(CHILD_PAGETITLE, classCCPageTitle == null ? (classCCPageTitle = loadClass("com.sun.web.ui.view.pagetitle.CCPageTitle")) : classCCPageTitle);
        pageTitleModel.registerChildren(this);

        registerChild(CHILD_ALERT, classCCAlertInline == null ? (classCCAlertInline = loadClass("com.sun.web.ui.view.alert.CCAlertInline")) : classCCAlertInline);

        registerChild(CHILD_BACK_TO_ADVISOR_TEXT, classStaticTextField == null ? (classStaticTextField = loadClass("com.iplanet.jato.view.html.StaticTextField")) : classStaticTextField);

        registerChild(CHILD_BACK_TO_ADVISOR, classCCHref == null ? (classCCHref = loadClass("com.sun.web.ui.view.html.CCHref")) : classCCHref);
    }

    /**
     * Instantiate child view bean
     * @param name child ID
     * @return the child view bean
     */
    protected View createChild(String name) {
        // Fixed children are matched by name first, then names the property sheet model supports,
        // then those the page title model supports; any other name yields null.
        if (name.equals(CHILD_PROPERTYSHEET)) {
            CCPropertySheet child = new CCPropertySheet(this,
                                                        propertySheetModel,
                                                        name);
            return child;
        } else if (name.equals(CHILD_PAGETITLE)) {
            CCPageTitle child = new CCPageTitle(this, pageTitleModel, name);
            return child;
        } else if (name.equals(CHILD_ALERT)) {
            CCAlertInline child = new CCAlertInline(this, name, null);
            return child;
        } else if (name.equals(CHILD_BACK_TO_ADVISOR_TEXT)) {
            StaticTextField child = new StaticTextField(this, name, null);
            return child;
        } else if (name.equals(CHILD_BACK_TO_ADVISOR)) {
            CCHref child = new CCHref(this, name, null);
            return child;
        } else if (propertySheetModel.isChildSupported(name)) {
            // The rack list gets options rebuilt from fresh rack data every time it is created.
            if ("rackNumberValue".equals(name)) {
                setRackOptions();
                SelectableGroup list = (SelectableGroup)
                        propertySheetModel.createChild(this, name);
                list.setOptions(rackOptions);
                return list;
            } else {
                View v = propertySheetModel.createChild(this, name);
                return v;
            }
        } else if (pageTitleModel.isChildSupported(name)) {
            View view = pageTitleModel.createChild(this, name);
            // Every page title button except Cancel goes through the privilege check, so the way
            // back to the advisor stays available.
            if (!"PageButtonCancel".equals(name)) {
                 disableButtonIfNotPrivilege(view);
            }
            return view;
        }

        return null;
    }

    /**
     * Load all the property sheet model
     * @param model target property sheet model
     */
    private void loadPropertySheetModel(CCPropertySheetModel model) {
        // Loading the property sheet here only empties the model.
        model.clear();
    }


    /**
     * Init the page
     */
    private void initModel() {

        String isPowerDown = getIsPowerDown();
        // Only the exact string "true" selects power down; any other value, including null when
        // neither the request nor the page session holds one, selects power up.
        if ("true".equals(isPowerDown)) {
            pageTitleModel.setValue("PageButtonPower", "button.powerDown");
            pageTitleModel.setPageTitleText("page.title.powerDownRack");
        } else {
            pageTitleModel.setValue("PageButtonPower", "button.powerUp");
            pageTitleModel.setPageTitleText("page.title.powerUpRack");
        }

        pageTitleModel.setValue("PageButtonCancel", "button.backToAdvisor");

        loadPropertySheetModel(propertySheetModel);
    }


    /***************************************************************************
     * getting rack option list
     */
    private void setRackOptions() {
        // Example: a result with three racks gives two expansion racks, so the options are all,
        // rack0, rack1 and rack2; with one rack only rack0 is offered. A null result leaves the
        // previous options in place.
        RackResultDocument.RackResult result = Getter.getRack();

        if (result == null) {
            return;
        }

        ArrayList optionList = new ArrayList();
        int expansionRackCount = RackDataHelper.countExpansionRacks(result);
        // The all option is offered only when at least one expansion rack exists.
        if (expansionRackCount > 0) {
            optionList.add(new CCOption("rack.section.title.all", "all"));
        }
        optionList.add(new CCOption("rack.section.title.rack0", "rack0"));

        for (int i = 0; i < expansionRackCount; i++) {
            int index = i + 1;
            optionList.add(new CCOption("rack.section.title.rack" + index, "rack" + index));
        }

        CCOption[] options = new CCOption[optionList.size()];
        optionList.toArray(options);

        rackOptions = new OptionList(options);
    }




    /**
     * Stores the file properties in the page session before display
     * @param event display event
     */
    public void beginDisplay(DisplayEvent event) {

        // File properties are kept in the page session under FileProp before the page renders; a
        // ModelControlException from the superclass is printed and not passed on.
        Properties fileProp = getFileProp();
        setPageSessionAttribute("FileProp", fileProp);

        try {
            super.beginDisplay(event);
        } catch (ModelControlException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles callback from Power Down/Up button
     * @param event page event
     */
    public void handlePageButtonPowerRequest(RequestInvocationEvent event)
        throws java.io.IOException {

        // The mode is read again on submit, so the stored page session value keeps the action
        // consistent with what was displayed.
        String isPowerDown = getIsPowerDown();
        if ("true".equals(isPowerDown)) {
            handlePageButtonPowerDownRequest(event);
        } else {
            handlePageButtonPowerUpRequest(event);
        }
    }


    private void handlePageButtonPowerDownRequest(RequestInvocationEvent event)
        throws java.io.IOException {

        // A value such as rack1 or all passes the letters-and-digits check; null or anything with
        // other characters shows an internal error and re-displays the page without running a
        // command.
        String rackNumber = (String)getDisplayFieldValue("rackNumberValue");
        // the value goes into a host command line
        if (rackNumber == null || !rackNumber.matches("[A-Za-z0-9]+")) {
            displayAlert("error", "error.internal", null, null, null);
            forwardTo(event.getRequestContext());
            return;
        }
        // The outcome picks the alert: a null result gives an internal error, an ERROR element
        // gives its text as the summary, and otherwise the SEACTION text becomes the info detail.
        SEActionResultDocument.SEActionResult result = Setter.runHostCommand("/opt/SUNWstade/bin/ras_admin sequencer_set -r " + rackNumber + " -s Off", 300);

        if (result == null) {
            displayAlert("error",
                         "error.internal",
                         null, null, null);

        } else if (result.getERROR() != null) {
            displayAlert("error",
                         result.getERROR().getStringValue(),
                         null, null, null);
        } else {
            displayAlert("info",
                         "info.powerDownRack",
                         null, result.getSEACTION(), null);
        }

        // Forwarding back to this page makes the alert set above visible.
        forwardTo(event.getRequestContext());
    }

    private void handlePageButtonPowerUpRequest(RequestInvocationEvent event)
        throws java.io.IOException {

        // Same check as the power down path: only a non-null value made of letters and digits
        // reaches the command line.
        String rackNumber = (String)getDisplayFieldValue("rackNumberValue");
        // the value goes into a host command line
        if (rackNumber == null || !rackNumber.matches("[A-Za-z0-9]+")) {
            displayAlert("error", "error.internal", null, null, null);
            forwardTo(event.getRequestContext());
            return;
        }
        // Differs from the power down path only in the On state and the info message key; results
        // are handled the same way.
        SEActionResultDocument.SEActionResult result = Setter.runHostCommand("/opt/SUNWstade/bin/ras_admin sequencer_set -r " + rackNumber + " -s On", 300);

        if (result == null) {
            displayAlert("error",
                         "error.internal",
                         null, null, null);

        } else if (result.getERROR() != null) {
            displayAlert("error",
                         result.getERROR().getStringValue(),
                         null, null, null);
        } else {
            displayAlert("info",
                         "info.powerUpRack",
                         null, result.getSEACTION(), null);
        }

        forwardTo(event.getRequestContext());
    }


    /**
     * The request parameter takes precedence over the page session; any non-null value found is
     * written back to the page session so later submits without the parameter keep the same mode.
     */
    private String getIsPowerDown() {
        final String ISPOWERDOWN_KEY = "isPowerDown";
        HttpServletRequest request = RequestManager.getRequestContext()
            .getRequest();
        String isPowerDown = request.getParameter(ISPOWERDOWN_KEY);
        if (isPowerDown == null) {
            isPowerDown = (String)getPageSessionAttribute(ISPOWERDOWN_KEY);
        }
        if (isPowerDown != null) {
            setPageSessionAttribute(ISPOWERDOWN_KEY, isPowerDown);
        }
        return isPowerDown;
    }

    /**
     * Handles callback from PageButtonCancel button
     * @param event page event
     */
    public void handlePageButtonCancelRequest(RequestInvocationEvent event)
        throws java.io.IOException {

        // The return URL is built from the same file properties stored at display time; a failed
        // redirect is only printed.
        Properties fileProp = getFileProp();
        String url = buildURL("/reports/ServiceFile", fileProp);

        try {
            event.getRequestContext().getResponse().sendRedirect(url);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Display an alert with the pass-in value and summary or detail
     * @param type the value setting to the alert
     * @param summary the summary to set the alert to if not null
     * @param summaryArg a summary args if needed
     * @param detail the detail to set the alert to if not null
     * @param detailArg detail args if needed
     */
    private void displayAlert(String type,
                              String summary, String[] summaryArg,
                              String detail, String[] detailArg) {
        ((CCAlertInline)getChild(CHILD_ALERT)).setValue(type);

        // The alert type is always set, while summary and detail are set only when non-null, with
        // the argument array choosing the overload that fills placeholders.
        if (summary != null) {
            if (summaryArg != null) {
                ((CCAlertInline)getChild(CHILD_ALERT)).setSummary(summary, summaryArg);
            } else {
                ((CCAlertInline)getChild(CHILD_ALERT)).setSummary(summary);
            }
        }

        if (detail != null) {
            if (detailArg != null) {
                ((CCAlertInline)getChild(CHILD_ALERT)).setDetail(detail, detailArg);
            } else {
                ((CCAlertInline)getChild(CHILD_ALERT)).setDetail(detail);
            }
        }
    }

    /**
     * Static caches shared by all instances, filled lazily during registerChildren.
     */
    static Class classCCPropertySheet;
    static Class classCCPageTitle;
    static Class classCCAlertInline;
    static Class classStaticTextField;
    static Class classCCHref;

    /**
     * Loads class with given name.
     */
    static Class loadClass(String className) {
        try {
            // A missing class is rethrown as NoClassDefFoundError with the original exception as
            // its cause, so registration fails instead of registering a null class.
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfe) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(cnfe);
        }
    }
}
