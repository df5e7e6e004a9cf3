/*
 * Defines the fourth Add Storage wizard page, which lists virtual disks in a summary table and
 * holds a hidden prompt string. The table's layout comes from an XML descriptor. On each display,
 * unless the session says not to reload, the page builds a ContextFilter from the wizard model and
 * session and passes it to the table view. The filter holds the domain name, a no-enforce flag,
 * the profile name and, when present, the pool name. Missing profile or domain stops the load
 * early, and load failures are logged rather than thrown.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.VDisksSummaryView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.wizard.CCWizardPage;

import javax.servlet.http.HttpSession;

public class AddStoragePage4View
    extends RequestHandlingViewBase
    implements CCWizardPage {

    public static final String PAGE_NAME = "AddStoragePage4View";
    /**
     * Child name under which the VDisksSummaryView container is registered and fetched in
     * beginDisplay.
     */
    static final String CHILD_CONTAINER_VIEW = "VDisksForStealingView";
    /**
     * Table name passed to VDisksSummaryView along with the XML descriptor path.
     */
    static final String CHILD_ACTION_TABLE = "VDisksForStealingTable";

    /**
     * Name of the hidden field carrying the localized virtual-disk prompt for the page.
     */
    static final String VDISK_CHECK_PROMPT =
        "VDiskCheckPrompt";

    // Cached child classes
    static Class vDisksSummaryViewClass;
    static Class ccHiddenFieldClass;

    public AddStoragePage4View(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    }

    public AddStoragePage4View(View parent, Model model, String name) {
        super(parent, name);
        // The model is set before registering children, because beginDisplay later reads wizard
        // values back through getDefaultModel.
        setDefaultModel(model);
        registerChildren();
    }

    protected void registerChildren() {
        registerChild(CHILD_CONTAINER_VIEW,
            vDisksSummaryViewClass == null
                ? (vDisksSummaryViewClass = classForName(
                    "com.sun.netstorage.array.mgmt.cfg.bui.reports." +
                    "VDisksSummaryView"))
                : vDisksSummaryViewClass);
        registerChild(VDISK_CHECK_PROMPT,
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
        Trace.verbose(this, "createChild",
            "Child name is : " + name);

        View child = null;

        if (name.equals(CHILD_CONTAINER_VIEW)) {
            String xmlFile =
                "/jsp/wizards/pool/VDisksForStealingTable.xml";
            // The XML file path and table name together configure which table the summary view
            // renders.
            child = new VDisksSummaryView(this, name,
                CHILD_ACTION_TABLE, xmlFile);

        } else if (name.equals(VDISK_CHECK_PROMPT)) {
            child = new CCHiddenField(this,
                name,
                UIUtil.getBUIString(
                "se6x20ui.wizards.pool.AddStoragePage4.VDiskCheckPrompt"));
        } else {
            throw new IllegalArgumentException(
                "AddStoragePage4View : Invalid child name [" + name + "]");
        }
        return child;
    }

    /**
     * getPageletUrl
     * @return String page url
     */
    public String getPageletUrl() {
        return "/jsp/wizards/pool/AddStoragePage4.jsp";
    }

    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {

        Trace.methodBegin(this, "beginDisplay");
        // The superclass display runs first, even when the reload check below returns early.
        super.beginDisplay(event);

        HttpSession session = getSession();
        Boolean reload = (Boolean)session.getAttribute
            ("RELOAD_DATA");
        // Only an explicit false skips loading. A null attribute is treated as a reload.
        if ((reload !=null) && (reload.booleanValue() == false)) {
            Trace.verbose(this, "beginDisplay", "Do not load data");
            return;
        }

        VDisksSummaryView view = null;
        SEWizardModel  wizardModel = (SEWizardModel) getDefaultModel();

        ContextFilter filter = new ContextFilter(16);

        String profileName = null;
        String domainName = null;

        StorageProfileInterface profile = (StorageProfileInterface)
            wizardModel.getValue ("WIZARD_PROFILE_HANDLE");

        // Without a profile handle the table is never populated, and no error is logged.
        if (profile == null) {
            return;
        }

        profileName = profile.getName();
        domainName = (String) wizardModel.getValue (
            "WIZARD_DOMAIN_NAME");

        // A null domain is logged as an error, and the table is left unpopulated.
        if (domainName == null) {
            Trace.error (this, "beginDisplay", "DomainName is null");
            return;
        } else {
            Trace.verbose (this, "beginDisplay",
                "Adding domain name to the filter : " + domainName);
            // DOMAIN_NO_ENFORCE is set only together with DOMAIN_NAME, so both keys are present or
            // both absent.
            filter.addValue ("DOMAIN_NAME", domainName);
            filter.addValue ("DOMAIN_NO_ENFORCE", "true");
        }

        Trace.verbose (this, "beginDisplay",
            "Adding profile name to the filter : " + profileName);

        // The profile name is added only after the domain check, so a filter reaching populateData
        // always has DOMAIN_NAME, DOMAIN_NO_ENFORCE and PROFILE_NAME.
        filter.addValue ("PROFILE_NAME", profileName);

        // Obtain the pool name also
        StoragePoolInterface pool = (StoragePoolInterface)session.getAttribute("PH");
        // The pool comes from the session attribute "PH", not the wizard model. POOL_NAME is added
        // only when the pool exists and its name is non-empty.
        if (null != pool) {
		    String poolName = pool.getName();
		    if (null != poolName && poolName.length() > 0) {
		        // Add the pool name to the filter when it is set
		        filter.addValue ("POOL_NAME", poolName);
		    }
		}

        Trace.verbose (this, "beginDisplay", "Before calling getchild for containerview");
        // getChild returns the child registered under this name, built through createChild when
        // needed.
        view = (VDisksSummaryView) getChild(CHILD_CONTAINER_VIEW);
        Trace.verbose (this, "beginDisplay", "After calling getchild for containerview");
        if (view != null) {
            try {
                // populateData receives the filter built above, so the list shows only virtual
                // disks matching those keys.
                view.populateData(filter);
            } catch (ConfigMgmtException cex) {
                // Both checked exceptions are logged only, so the page still displays with an
                // unpopulated table.
                Trace.error(this, "beginDisplay", cex);
            } catch (ItemNotFoundException infe) {
                Trace.error(this, "beginDisplay", infe);
            }
		} else {
		    Trace.error(this, "beginDisplay", "View is null");
		}
    }

    /**
     * Wraps Class.forName so the cached-class conditional expressions in registerChildren need no
     * try/catch.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
