/*
 * Defines the third Add Storage wizard page, which shows a tray-selection container and a hidden
 * prompt string for the page's JSP. Both children are registered by name, and createChild builds
 * each on demand. The tray container gets the shared wizard model. It is filled from two model
 * values, the storage profile handle and the disk count, unless the session's RELOAD_DATA
 * attribute is explicitly false. Load errors from the business layer are logged, and the page
 * still renders with whatever the container holds.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.wizard.CCWizardPage;

import javax.servlet.http.HttpSession;

/**
 * Third page to Add storage. View Class.
 *
 *
 */
public class AddStoragePage3View
    extends RequestHandlingViewBase
    implements CCWizardPage {

    //--------------------------------------------------------------------------
    // Variables
    //--------------------------------------------------------------------------
    // Page's Name
    public static final String PAGE_NAME = "AddStoragePage3View";

    // Create Child variables
    private static final String CHILD_CONTAINER_VIEW = "AddStorageTraysView";

    /**
     * Name of the hidden field holding the localized tray-check prompt, so the page can read the
     * prompt text from the form.
     */
    static final String TRAYS_CHECK_PROMPT =
        "TraysCheckPrompt";

    // Cached child classes
    static Class addStorageTraysViewClass;
    /**
     * Child classes are shared across instances: each is resolved on the first registration and
     * reused by every later page.
     */
    static Class ccHiddenFieldClass;

    //--------------------------------------------------------------------------
    // Constructor
    //--------------------------------------------------------------------------

    /**
     * Constructor
     * @param parent parent
     * @param model model
     */
    public AddStoragePage3View(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    }

    /**
     * Constructor
     * @param parent parent
     * @param model model
     * @param name name of page
     */
    public AddStoragePage3View(View parent, Model model, String name) {
        super(parent, name);
        Trace.constructor(this);
        // The model must be set before registerChildren, because createChild later reads it back
        // through getDefaultModel.
        setDefaultModel(model);
        registerChildren();
    }

    /**
     * registerChildren
     */
    protected void registerChildren() {
        Trace.methodBegin(this, "registerChildren");
        // The container class is loaded by name through classForName and cached in the static
        // field, so reflection runs at most once per field.
        registerChild(CHILD_CONTAINER_VIEW,
            addStorageTraysViewClass == null
                ? (addStorageTraysViewClass = classForName(
                    "com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool." +
                    "AddStorageTraysView"))
                : addStorageTraysViewClass);
        registerChild(TRAYS_CHECK_PROMPT,
            ccHiddenFieldClass == null
                ? (ccHiddenFieldClass = classForName(
                    "com.sun.web.ui.view.html.CCHiddenField"))
                : ccHiddenFieldClass);
    }

    /**
     * @param name child name
     * @return View the view
     */
    protected View createChild(String name) {

        Trace.methodBegin(this, "createChild");

        View child = null;

        // The tray view gets the same wizard model, so its selections land in the model the other
        // pages read.
        if (name.equals(CHILD_CONTAINER_VIEW)) {
            SEWizardModel wizardModel =
                (SEWizardModel) getDefaultModel();
            child = new AddStorageTraysView(this, name, wizardModel);
            // Request the data
            // Before continuing obtain the session and check for the
            // RELOAD_DATA attribute. If it is set to false then we do not
            // need to load data in the view.
            HttpSession session = getSession();
            Boolean reload = (Boolean)session.getAttribute
                ("RELOAD_DATA");
            // Only an explicit false skips loading. A missing attribute counts as a reload, so a
            // first visit always loads data.
            if ((reload != null) && (reload.booleanValue() == false)) {
                Trace.verbose(this, "createChild", "Do not load data");
                return child;
            }
            // The child was assigned just above. Any ConfigMgmtException from loading is logged,
            // and the empty child is still returned.
            if (child != null)
                try {
                    SEWizardModel wm = (SEWizardModel) getDefaultModel();
                    StorageProfileInterface profile = (StorageProfileInterface)
                        wm.getValue(
                        "WIZARD_PROFILE_HANDLE");
                    // NumDisksField is stored as text. Integer.parseInt throws
                    // NumberFormatException on null or non-numeric text, and only
                    // ConfigMgmtException is caught here.
                    String numDisksStr = (String)
                        wm.getValue ("NumDisksField");
                    ((AddStorageTraysView) child).populateData(
                        profile, Integer.parseInt(numDisksStr));
                } catch (ConfigMgmtException cex) {
                    Trace.error(this, "createChild", cex);
                }
        } else if (name.equals(TRAYS_CHECK_PROMPT)) {
            // The hidden field's initial value is the prompt text looked up through
            // UIUtil.getBUIString.
            child = new CCHiddenField(this,
                name,
                UIUtil.getBUIString(
                    "se6x20ui.wizards.pool.AddStoragePage3.TraysCheckPrompt"));
         } else {
            // Rejects names not registered in registerChildren.
            throw new IllegalArgumentException(
                "AddStoragePage3View : Invalid child name [" + name + "]");
        }
        return child;
    }

    /**
     * getPageletUrl
     * @return String page url
     */
    public String getPageletUrl() {
        return "/jsp/wizards/pool/AddStoragePage3.jsp";
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the lookup can sit
     * inside the conditional expressions in registerChildren.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
