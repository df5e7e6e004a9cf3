/*
 * Lists arrays in a selectable table and lets the user configure or unconfigure the selected rows.
 * Each display refetches the array list and refills arrayModel before the base display runs. The
 * Configure and Unconfigure buttons both route to handleButtonsRequest, which calls
 * Setter.configureArray once per selected key and gathers one line per key into the alert detail.
 * Cancel redirects back to the ServiceFile report with the stored file properties, while the other
 * handlers re-render this page.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.SEListArrayResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.model.ActionTableModel;
import com.sun.netstorage.mgmt.fm.storade.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.fm.storade.ui.view.ActionTable;
import com.sun.netstorage.mgmt.fm.storade.ui.view.ActionTableInterface;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.pagetitle.CCPageTitle;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class SEConfigureArrayViewBean extends ServiceViewBeanBase {
    public static final String PAGE_NAME = "SEConfigureArray";
    public static final String DEFAULT_DISPLAY_URL = "/jsp/reports/SEConfigureArray.jsp";

    public static final String CHILD_PAGETITLE = "PageTitle";
    public static final String CHILD_ALERT = "Alert";

    public static final String CHILD_BACK_TO_ADVISOR = "BackToAdvisor";
    public static final String CHILD_BACK_TO_ADVISOR_TEXT = "BackToAdvisorText";

    public static final String CHILD_ARRAY_TABLE = "ArrayTable";

    private CCPageTitleModel pageTitleModel = new CCPageTitleModel(
            RequestManager.getRequestContext().getServletContext(),
            "/xml/pagetitle/SEConfigureArrayPageTitle.xml");

    /**
     * Project table model, paired with the ActionTable view built in createChild; that view's
     * selection is read back in handleButtonsRequest.
     */
    private ActionTableModel arrayModel = new ActionTableModel(
            RequestManager.getRequestContext().getServletContext(),
            "/xml/table/SEArrayTable.xml");

    public SEConfigureArrayViewBean() {
        // Field initializers run before this body, so both models exist when registration and
        // initModel use them.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
        registerChildren();
        initModel();
    }

    /**
     * Registers children for this instance of view bean.
     */
    protected void registerChildren() {
        registerChild(CHILD_PAGETITLE, CCPageTitle.class);
        pageTitleModel.registerChildren(this);

        registerChild(CHILD_ALERT, CCAlertInline.class);
        registerChild(CHILD_BACK_TO_ADVISOR, CCHref.class);

        registerChild(CHILD_ARRAY_TABLE, CCActionTable.class);
        // Registers the table model's own children so createChild can hand those names to
        // arrayModel.
        arrayModel.registerChildren(this);
    }


    /**
     * This is a callback method that the framework invokes only if the
     * component does not already exist within this view.
     * Creates view for given name.
     */
    protected View createChild(String name) {
        // Explicit names first, then the title model's and the table model's children; an unknown
        // name yields null.
        if (name.equals(CHILD_PAGETITLE)) {
            CCPageTitle child = new CCPageTitle(this, pageTitleModel, name);
            return child;
        }else if (name.equals(CHILD_ALERT)) {
            CCAlertInline child = new CCAlertInline(this, name, null);
            return child;
        }else if (name.equals(CHILD_BACK_TO_ADVISOR)) {
            CCHref child = new CCHref(this, name, null);
            return child;
        }else if (name.equals(CHILD_ARRAY_TABLE)) {
            // handleButtonsRequest casts this child to ActionTableInterface to read the selection,
            // so it must stay an ActionTable.
            ActionTable child = new ActionTable(this, arrayModel, name);
            return child;
        }else if (pageTitleModel.isChildSupported(name)) {
            return pageTitleModel.createChild(this,name);
        }else if (arrayModel.isChildSupported(name)) {
            return arrayModel.createChild(this,name);
        }else {
            return null;
        }

    }

    private void initModel() {
        // Values are resource keys for the Cancel button, the two column headers and the two table
        // buttons.
        pageTitleModel.setValue("PageButtonCancel", "button.backToAdvisor");
        arrayModel.setActionValue("nameCol", "table.header.name");
        arrayModel.setActionValue("ipnoCol", "table.header.ipno");
        arrayModel.setActionValue("configureButton", "button.configure");
        arrayModel.setActionValue("unconfigureButton", "button.unconfigure");
    }

    public void beginDisplay(DisplayEvent event) {
        // The array list is fetched and the table refilled on every render, so after a configure
        // or unconfigure the re-rendered table shows the list as it then stands.
        Properties p = getFileProp();
        setPageSessionAttribute("FileProp", p);

        HttpServletRequest request = RequestManager.getRequestContext().getRequest();
        Locale locale = request.getLocale();
        SEListArrayResultDocument.SEListArrayResult result = Getter.getSEListArrayResult();
        AssetsDataHelper.populateSEArrayModel(result, arrayModel, locale);
        try {
            super.beginDisplay(event);
        }catch(ModelControlException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shared by both table buttons: config true configures, false unconfigures, and the summary
     * key switches to match.
     */
    public void handleButtonsRequest(RequestInvocationEvent event, boolean config)
            throws IOException {
        HttpServletRequest request = RequestManager.getRequestContext().getRequest();
        Locale locale = request.getLocale();
        ActionTableInterface child = (ActionTableInterface)getChild(CHILD_ARRAY_TABLE);
        // Only keys selected on the table's current page are processed.
        ArrayList selectedKeys = child.getSelectedKeysForCurrentPage();
        String header = "summary.seConfigureArray";
        if (config == false)
            header = "summary.seUnconfigureArray";
        // hasFail is never reset, so once one key fails, every alert set later in the loop uses
        // the error category.
        boolean hasFail = false;
        String display = "";
        // Example: for keys A and B where A fails, display becomes "A: " plus the error text and a
        // br tag, then gains "B: " plus the action text and a br tag, and the alert ends as an
        // error with both lines. With no selected keys the loop never runs and no alert is set.
        for (int i = 0; i < selectedKeys.size(); i++) {
            String key = (String)selectedKeys.get(i);
            SEActionResultDocument.SEActionResult result =
                Setter.configureArray(key, config);
            if (result == null) {
                display += key + ": " +
                    LocalizeUtil.getLocalizedString("error.internal", locale) +
                    "<br>";
                hasFail = true;
            }else if (result.getERROR() != null) {
                display += key + ": " +
                    result.getERROR().getStringValue() +
                    "<br>";
                hasFail = true;
            }else {  //No error;
                display += key + ": " +
                    result.getSEACTION() +
                    "<br>";
            }

            // The alert is rewritten after each key, so what shows is the last write, which
            // carries the whole accumulated detail.
            if (hasFail)
                displayAlert("error", header, null, display, null);
            else
                displayAlert("info", header, null, display, null);
        }
        // Re-renders this page, which refetches the array list in beginDisplay.
        forwardTo(event.getRequestContext());
    }

    /**
     * The two button handlers only fix the config flag for the shared handler.
     */
    public void handleUnconfigureButtonRequest(RequestInvocationEvent event)
            throws IOException {
        handleButtonsRequest(event, false);
    }

    public void handleConfigureButtonRequest(RequestInvocationEvent event)
            throws IOException {
        handleButtonsRequest(event, true);
    }

    /**
     * Cancel leaves the page: the stored file properties go to buildURL with the ServiceFile path,
     * and a failed redirect is only printed.
     */
    public void handlePageButtonCancelRequest(RequestInvocationEvent event)
            throws IOException {
        Properties p = getFileProp();
        String url = buildURL("/reports/ServiceFile", p);
        try {
            event.getRequestContext().getResponse().sendRedirect(url);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reset changes nothing and re-renders, which refreshes the table.
     */
    public void handlePageButtonResetRequest(RequestInvocationEvent event)
            throws IOException {
        forwardTo(event.getRequestContext());
    }

    /**
     * Sets the alert category, then summary and detail when non-null, using the argument form only
     * when an argument array is passed; handleButtonsRequest always passes null arguments.
     */
    private void displayAlert(String category, String summary, String[] summaryArg,
            String detail, String[] detailArg) {
        ((CCAlertInline)getChild(CHILD_ALERT)).setValue(category);
        if (summary != null) {
            if (summaryArg != null)
                ((CCAlertInline)getChild(CHILD_ALERT)).setSummary(summary, summaryArg);
            else
                ((CCAlertInline)getChild(CHILD_ALERT)).setSummary(summary);
        }
        if (detail != null){
            if (detailArg != null)
                ((CCAlertInline)getChild(CHILD_ALERT)).setDetail(detail, detailArg);
            else
                ((CCAlertInline)getChild(CHILD_ALERT)).setDetail(detail);
        }
    }

}
