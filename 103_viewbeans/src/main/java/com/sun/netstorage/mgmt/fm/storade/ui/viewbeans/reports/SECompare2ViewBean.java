/*
 * Compares the storage element inventory and lets the user save the compared result. The Compare
 * handler asks Getter for a comparison result. On success it fills the update table through
 * AssetsDataHelper, turns on the update section, enables Save, and stores the result's file in the
 * hidden File field. The Save handler reads that hidden field and passes the file to
 * Setter.saveInventory. On success it hides the section again and disables Save. The file reaches
 * the save request through the form field rather than through a field of this bean.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.HiddenField;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.SEActionResultDocument;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.SECompareResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.common.UIMastHeadViewBeanBase;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.table.CCActionTable;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * This viewbean compares the SE inventory and lets the user
 * save the compared inventory.
 */

public class SECompare2ViewBean extends UIMastHeadViewBeanBase {
    /*-----------------------------------------------------------------------*
     * Constants, variables and initializations
     *-----------------------------------------------------------------------*/
    public static final String PAGE_NAME = "SECompare2";
    public static final String DEFAULT_DISPLAY_URL =
        "/jsp/reports/SECompare2.jsp";


    public static final String CHILD_UPDATE_TABLE = "UpdateTable";
    public static final String CHILD_FILE = "File";
    public static final String CHILD_STATICTEXT = "StaticText";
    public static final String CHILD_COMPARE_BUTTON = "PageButtonCompare";
    public static final String CHILD_SAVE_BUTTON = "PageButtonSave";

    private static final String LOCATION = "location";

    /**
     * Flag to identify the request is from SEComapre page or from action
     */
    private boolean fromAction = false;

    /* Table */
    private CCActionTableModel updateModel = null;

    /* Whether show the update seciton */
    private boolean showUpdateSection = false;


    /*-----------------------------------------------------------------------*
     * Main constructor
     *-----------------------------------------------------------------------*/
    public SECompare2ViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);

        updateModel = new CCActionTableModel(
                            RequestManager.getRequestContext().
                                getServletContext(),
                                "/xml/table/SEUpdateTable.xml");

        // Runs after updateModel is constructed; it only sets the four column header keys.
        initModel();
    }


    protected void subRegisterChildren() {
        // Table and model children are registered together; updateModel.registerChildren must run
        // on a non-null model, which the constructor guarantees.
        registerChild(CHILD_UPDATE_TABLE, CCActionTable.class);
        registerChild(CHILD_FILE, HiddenField.class);

        updateModel.registerChildren(this);
        registerChild(CHILD_STATICTEXT, CCStaticTextField.class);
        registerChild(CHILD_COMPARE_BUTTON, CCButton.class);
        registerChild(CHILD_SAVE_BUTTON, CCButton.class);

    }


    protected View subCreateChild(String name) {
        View child = null;

        if (name.equals(CHILD_UPDATE_TABLE)) {
            child = new CCActionTable(this, updateModel, name);
        } else if (name.equals(CHILD_FILE)) {
            child = new HiddenField(this, name, null);
        } else if (name.equals(CHILD_STATICTEXT)) {
            child = new CCStaticTextField(this, name, null);
        } else if (name.equals(CHILD_COMPARE_BUTTON)) {
            child = new CCButton(this, name, null);
        } else if (name.equals(CHILD_SAVE_BUTTON)) {
            // The flag is applied only when the button is first created, so the two handlers also
            // change the existing button directly.
            child = new CCButton(this, name, null);
            /* If no update section, disable the save button */
            if (!showUpdateSection) {
                ((CCButton) child).setDisabled(true);
            }
        } else if (updateModel.isChildSupported(name)) {
            child = updateModel.createChild(this, name);
        }

        return child;
    }


    /*-----------------------------------------------------------------------*
     * Initialize the page
     *-----------------------------------------------------------------------*/
    private void initModel() {
        updateModel.setActionValue("nameCol", "table.header.name");
        updateModel.setActionValue("ipnoCol", "table.header.ipno");
        updateModel.setActionValue("typeCol", "table.header.type");
        updateModel.setActionValue("updateCol", "table.header.update");
    }


    /*-----------------------------------------------------------------------*
     * Event Handlers
     *-----------------------------------------------------------------------*/
    public void beginDisplay(DisplayEvent event) {
        super.beginDisplay(event);
    }


    /**
     * This method is called before the update section is displayed.
     * It returns true when a comparison result is to be shown.
     *
     * @param event - Event that is firing this change.
     */
    public boolean beginUpdateSectionDisplay(ChildDisplayEvent event)
        throws ModelControlException {
        // Returning false stops the update section from rendering, which is the case until a
        // Compare succeeds.
        return showUpdateSection;
    }


    /*-----------------------------------------------------------------------*
     * Request handler
     *-----------------------------------------------------------------------*/
    public void handlePageButtonSaveRequest(RequestInvocationEvent event)
        throws IOException {
        // The file name was placed in this hidden field by the Compare handler; it is sent to
        // saveInventory as is.
        String file = (String) getDisplayFieldValue(CHILD_FILE);
        /* call setter to save inventory */
        SEActionResultDocument.SEActionResult result =
            Setter.saveInventory(file);

        // Same three outcomes as Compare: null is an internal error, a present ERROR shows its
        // text, and anything else is success.
        if (result == null) {
            /* Internal error */
            setInlineAlert("error", "error.internal",
                            null, null, null);
        } else if (result.getERROR() != null) {
            String message = result.getERROR().getStringValue();
            setInlineAlert("error", message,
                            null, null, null);
        } else {
            setInlineAlert("info",
                            "info.seSaveInventory", null, null, null);
            /* disable the update section */
            showUpdateSection = false;
            // Disabled on the existing child because the flag change alone does not reach a button
            // that has already been created.
            CCButton child = (CCButton) getChild(CHILD_SAVE_BUTTON);
            child.setDisabled(true);
        }
        forwardTo(event.getRequestContext());
    }


    public void handlePageButtonCompareRequest(RequestInvocationEvent event)
        throws IOException {

        HttpServletRequest request =
            RequestManager.getRequestContext().getRequest();
        // The request locale is passed to the table population step.
        Locale locale = request.getLocale();

        /* call Getter to get the SECompareResult */
        SECompareResultDocument.SECompareResult result =
            Getter.getSECompareResult();

        if (result == null) {
            /* null means error */
            setInlineAlert("error",
                           "error.internal", null, null, null);
        } else if (result.getERROR() != null) {
            String message = result.getERROR().getStringValue();
            setInlineAlert("error",
                           message, null, null, null);
        } else {
            setInlineAlert("info", "info.seCompare",
                    null, null, null);
            /* Populate the update model */
            AssetsDataHelper.populateSECompareModel(
                    result, updateModel, locale);
            /* display the update section */
            showUpdateSection = true;
            CCButton child = (CCButton) getChild(CHILD_SAVE_BUTTON);
            child.setDisabled(false);
            /* put file in the hidden field */
            setDisplayFieldValue(CHILD_FILE, result.getFile());
        }
        // Runs on every outcome; on failure the section stays hidden and Save keeps the state it
        // had at creation.
        forwardTo(event.getRequestContext());
    }

}
