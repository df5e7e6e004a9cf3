/*
 * Summary step of the add-storage wizard. The constructor registers two labels and four static
 * text fields, and createChild builds each of them on demand. When the page is displayed,
 * beginDisplay puts a resource key into the selection label. That key is chosen from the wizard
 * model's "AddStorage_ConfigType" value. The step is skipped when the session attribute
 * "RELOAD_DATA" holds Boolean false. The JSP named by getPageletUrl lays out the children.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

import javax.servlet.http.HttpSession;

public class AddStorageSummaryPageView extends RequestHandlingViewBase
    implements CCWizardPage {
    /**
     * Name used by the two-argument constructor when the caller gives no name of its own.
     */
    public static final String PAGE_NAME = "AddStorageSummaryPageView";

    // Child names
    private static final String CHILD_LABEL = "Label";
    
    private static final String CHILD_SELECTION_LABEL =
        "SelectionLabel";
    
    /**
     * Protected so that subclasses can refer to these fields by name; each one is matched in
     * createChild.
     */
    protected static final String CHILD_NUMDISKS_FIELD = "NumDisksField";
    
    protected static final String CHILD_CONFIG_FIELD = "ConfigField";
    
    protected static final String CHILD_SELECTION_FIELD =
        "SelectionField";
    
    /**
     * Public, unlike the other child names, so code outside this class can address the progress
     * warning field.
     */
    public static final String CHILD_PROGRESS_WARNING_FIELD =
        "ProgressWarningField";
    

    public AddStorageSummaryPageView(
        View parent,
        Model model) {
        this(parent, model, PAGE_NAME);
    }

    /**
     * The default model is set before registerChildren, so getSelectionLabelName can later read
     * wizard values from it through getDefaultModel.
     */
    public AddStorageSummaryPageView(
        View parent,
        Model model,
        String name) {
        super(parent, name);
        setDefaultModel(model);
        registerChildren();
    }

    /**
     * Every name registered here must also be handled in createChild, or creating that child
     * throws IllegalArgumentException.
     */
    protected void registerChildren() {
        registerChild(CHILD_LABEL, CCLabel.class);
        registerChild(CHILD_SELECTION_LABEL,
                      CCLabel.class);
        registerChild(CHILD_NUMDISKS_FIELD, CCStaticTextField.class);
        registerChild(CHILD_CONFIG_FIELD, CCStaticTextField.class);
        registerChild(CHILD_SELECTION_FIELD, CCStaticTextField.class);
        registerChild(CHILD_PROGRESS_WARNING_FIELD, CCStaticTextField.class);
    }

    /**
     * Each call builds a new instance. Both label names produce a CCLabel and all four field names
     * produce a CCStaticTextField. Any other name throws an exception that quotes it.
     */
    protected View createChild(String name) {
        View child = null;
        if (name.equals(CHILD_LABEL)
            || name.equals(CHILD_SELECTION_LABEL)) {
            child = new CCLabel(this, name, null);
            return child;
        } else if (name.equals(CHILD_NUMDISKS_FIELD)
            || name.equals(CHILD_CONFIG_FIELD)
            || name.equals(CHILD_PROGRESS_WARNING_FIELD)
            || name.equals(CHILD_SELECTION_FIELD)) {
            child = new CCStaticTextField(this, name, null);
            return child;
        } else {
            throw new IllegalArgumentException(
                "AddStorageSummaryPageView : Invalid child name ["
                + name
                + "]");
        }
    }

    public String getPageletUrl() {
        return "/jsp/wizards/pool/AddStorageSummaryPage.jsp";
    }

    /**
     * super.beginDisplay runs first. Only an explicit Boolean false in the session stops the label
     * update; a missing attribute (null) or Boolean true lets it proceed.
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
        Trace.methodBegin(this, "beginDisplay");

        super.beginDisplay(event);

        HttpSession session = getSession();
        // A session value of any type other than Boolean would fail this cast with
        // ClassCastException.
        Boolean reload =
            (Boolean) session.getAttribute("RELOAD_DATA");
        if (reload != null) {
            if (reload.booleanValue() == false) {
                Trace.verbose(this, "beginDisplay", "Do not load data");
                return;
            }
        }
        Trace.verbose(
            this,
            "beginDisplay",
            "Setting the selectableLabel name");

        // The label receives the resource key string returned by getSelectionLabelName, not
        // resolved text.
        CCLabel child = (CCLabel) getChild(CHILD_SELECTION_LABEL);
        String value = getSelectionLabelName();
        child.setValue(value);
        Trace.verbose(
            this,
            "beginDisplay",
            "after calling child.setValue()");
    }

    /**
     * The config type is parsed as an int and mapped to a key. For example, "1" gives TraysLabel,
     * "2" gives VdisksLabel, and "3" or any other number gives CapacityLabel. A null or
     * non-numeric value makes Integer.parseInt throw NumberFormatException, which leaves
     * beginDisplay.
     */
    private String getSelectionLabelName() {
        Trace.methodBegin(this, "getSelectionLabelName");

        SEWizardModel wm = (SEWizardModel) getDefaultModel();

        String typeStr =
            (String) wm.getValue("AddStorage_ConfigType");
        int type = Integer.parseInt(typeStr);

        switch (type) {
            case 1 :
                return "se6x20ui.wizards.pool.AddStorageSummaryPage.TraysLabel";
            case 2 :
                return "se6x20ui.wizards.pool.AddStorageSummaryPage.VdisksLabel";
            case 3 :
                return "se6x20ui.wizards.pool.AddStorageSummaryPage.CapacityLabel";
            default :
                return "se6x20ui.wizards.pool.AddStorageSummaryPage.CapacityLabel";
        }
    }
}
