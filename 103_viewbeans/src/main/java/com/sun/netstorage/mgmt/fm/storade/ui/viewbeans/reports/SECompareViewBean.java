/*
 * Drives a report page that runs a compare, shows its per-item results in an update table, and
 * lets the user save the compared inventory. The compare handler fetches a result, fills
 * updateModel, writes the result's file name into a hidden field and enables Save. The save
 * handler reads that hidden field back and passes the name to Setter.saveInventory. The
 * showUpdateSection flag decides whether the table section renders. Every button handler except
 * cancel re-renders this same page through forwardTo.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.HiddenField;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.SECompareResultDocument;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCHref;
import com.sun.web.ui.view.pagetitle.CCPageTitle;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class SECompareViewBean extends ServiceViewBeanBase {
    public static final String PAGE_NAME = "SECompare";
    public static final String DEFAULT_DISPLAY_URL = "/jsp/reports/SECompare.jsp";

    public static final String CHILD_PAGETITLE = "PageTitle";
    public static final String CHILD_ALERT = "Alert";

    public static final String CHILD_BACK_TO_ADVISOR = "BackToAdvisor";
    public static final String CHILD_BACK_TO_ADVISOR_TEXT = "BackToAdvisorText";

    public static final String CHILD_UPDATE_TABLE = "UpdateTable";
    public static final String CHILD_FILE = "File";
    public static final String CHILD_MESSAGE = "Message";

    /**
     * Title model loaded from its XML descriptor; it supplies the Save, Compare and Cancel page
     * buttons whose labels initModel sets and whose requests the handlers below serve.
     */
    private CCPageTitleModel pageTitleModel = new CCPageTitleModel(
            RequestManager.getRequestContext().getServletContext(),
            "/xml/pagetitle/SEComparePageTitle.xml");

    private static final String LOCATION = "location";

    private boolean fromAction = false;

    /**
     * Table model behind the UpdateTable child; only a successful compare fills it.
     */
    private CCActionTableModel updateModel = new CCActionTableModel(
            RequestManager.getRequestContext().getServletContext(),
            "/xml/table/SEUpdateTable.xml");

    /**
     * Whether the update section renders; false until a compare succeeds, and set back to false
     * after a successful save.
     */
    private boolean showUpdateSection = false;

    public SECompareViewBean() {
        // Field initializers run before this body, so both models already exist when
        // registerChildren and initModel use them.
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
        registerChildren();
        initModel();
    }

    /**
     * Registers children for this instance of view bean.
     */
    protected void registerChildren() {
        registerChild(CHILD_PAGETITLE, CCPageTitle.class);
        // Lets the title model register its own button children on this view; createChild later
        // builds them through isChildSupported.
        pageTitleModel.registerChildren(this);

        registerChild(CHILD_ALERT, CCAlertInline.class);
        registerChild(CHILD_MESSAGE, StaticTextField.class);
        registerChild(CHILD_BACK_TO_ADVISOR, CCHref.class);

        registerChild(CHILD_UPDATE_TABLE, CCActionTable.class);
        registerChild(CHILD_FILE, HiddenField.class);
        updateModel.registerChildren(this);
    }


    /**
     * This is a callback method that the framework invokes only if the
     * component does not already exist within this view.
     * Creates view for given name.
     */
    protected View createChild(String name) {
        // Explicit names are matched first; anything else falls to the title model, then the table
        // model, and an unknown name yields null.
        if (name.equals(CHILD_PAGETITLE)) {
            CCPageTitle child = new CCPageTitle(this, pageTitleModel, name);
            return child;
        }else if (name.equals(CHILD_ALERT)) {
            CCAlertInline child = new CCAlertInline(this, name, null);
            return child;
        }else if (name.equals(CHILD_MESSAGE)) {
            StaticTextField child = new StaticTextField(this, name, null);
            return child;
        }else if (name.equals(CHILD_BACK_TO_ADVISOR)) {
            CCHref child = new CCHref(this, name, null);
            return child;
        }else if (name.equals(CHILD_UPDATE_TABLE)) {
            CCActionTable child = new CCActionTable(this, updateModel, name);
            return child;
        }else if (name.equals(CHILD_FILE)) {
            HiddenField child = new HiddenField(this, name, null);
            return child;
        }else if (pageTitleModel.isChildSupported(name)) {
            return pageTitleModel.createChild(this,name);
        }else if (updateModel.isChildSupported(name)) {
            return updateModel.createChild(this,name);
        }else {
            return null;
        }

    }

    private void initModel() {
        // Values are resource keys rather than display text.
        pageTitleModel.setValue("PageButtonCancel", "button.backToAdvisor");
        pageTitleModel.setValue("PageButtonSave", "button.SESave");
        pageTitleModel.setValue("PageButtonCompare", "button.SECompare");
        updateModel.setActionValue("nameCol", "table.header.name");
        updateModel.setActionValue("ipnoCol", "table.header.ipno");
        updateModel.setActionValue("typeCol", "table.header.type");
        updateModel.setActionValue("updateCol", "table.header.update");
    }

    public void beginDisplay(DisplayEvent event) {
        // Keeping the file properties as a page session attribute carries them across postbacks of
        // this page; a model error from the base display is printed and the page still renders.
        Properties p = getFileProp();
        setPageSessionAttribute("FileProp", p);
        try {
            super.beginDisplay(event);
        }catch(ModelControlException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Framework display callback for the UpdateSection content; returning false skips rendering
     * it, so the table stays hidden until a compare succeeds.
     */
    public boolean beginUpdateSectionDisplay(ChildDisplayEvent event)
            throws ModelControlException {
        return showUpdateSection;
    }

    public void handlePageButtonSaveRequest(RequestInvocationEvent event)
            throws IOException {
        // Reads the file name that the compare handler stored in the hidden field on the previous
        // round trip, so a save depends on a compare having run first.
        String file = (String)getDisplayFieldValue(CHILD_FILE);
        SEActionResultDocument.SEActionResult result =
            Setter.saveInventory(file);
        // A null result maps to a generic internal error, and an ERROR element's text becomes the
        // summary. Only a clean result confirms the save, hides the update section and disables
        // Save until the next successful compare enables it again.
        if (result == null) {
            displayAlert("error", "error.internal", null, null, null);
        }else if (result.getERROR() != null) {
            displayAlert("error", result.getERROR().getStringValue(), null, null, null);
        }else {  //No error;
            displayAlert("info", "info.seSaveInventory", null, null, null);
            showUpdateSection = false;
            CCButton child = (CCButton)getChild("PageButtonSave");
            child.setDisabled(true);
        }
        // Re-renders this page with the alert and flags just set.
        forwardTo(event.getRequestContext());
    }

    public void handlePageButtonCompareRequest(RequestInvocationEvent event)
            throws IOException {
        // The client's locale from the request is handed to populateSECompareModel along with the
        // result.
        HttpServletRequest request = RequestManager.getRequestContext().getRequest();
        Locale locale = request.getLocale();
        SECompareResultDocument.SECompareResult result = Getter.getSECompareResult();
        if (result == null) {
            displayAlert("error", "error.internal", null, null, null);
        }else if (result.getERROR() != null) {
            displayAlert("error", result.getERROR().getStringValue(), null, null, null);
        }else {  //No error;
            // On either error branch the table, section flag and Save button are left untouched.
            displayAlert("info", "info.seCompare", null, null, null);
            AssetsDataHelper.populateSECompareModel(result, updateModel, locale);
            showUpdateSection = true;
            CCButton child = (CCButton)getChild("PageButtonSave");
            child.setDisabled(false);
            //Save file name to the hidden field.
            setDisplayFieldValue(CHILD_FILE, result.getFile());
        }
        forwardTo(event.getRequestContext());
    }

    public void handlePageButtonCancelRequest(RequestInvocationEvent event)
            throws IOException {
        // Cancel leaves the page: the stored file properties go to buildURL with the ServiceFile
        // path, and a failed redirect is only printed.
        Properties p = getFileProp();
        String url = buildURL("/reports/ServiceFile", p);
        try {
            event.getRequestContext().getResponse().sendRedirect(url);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void handlePageButtonResetRequest(RequestInvocationEvent event)
            throws IOException {
        // Reset changes no state and simply re-renders the page.
        forwardTo(event.getRequestContext());
    }

    /**
     * Sets the inline alert's category, then its summary and detail, each only when non-null and
     * with arguments only when an argument array is given; a null summary or detail is not set by
     * this call.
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
