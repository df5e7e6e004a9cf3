/*
 * Defines the wizard page where initiators are picked for the new storage domain. The page has a
 * single child, an InitiatorsSummaryView container that holds a selectable action table. Each time
 * the page is displayed, beginDisplay fills that container with data. On Next,
 * CreateSVSDImpl.processInitiatorsPage takes this view from the wizard event and uses
 * CHILD_CONTAINER_VIEW and CHILD_ACTION_TABLE to reach the table and read its selected rows.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.svsd;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.InitiatorsSummaryView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 *
 * This class represents the wizard page where the initiators for the new
 * storage domain are selected.
 *
 */
public class CreateSVSDPage2View extends RequestHandlingViewBase implements CCWizardPage {
    public static final String PAGE_NAME = "CreateSVSDPage2View";


    /**
     * CreateSVSDImpl uses both names to walk from this page to the container and then to its
     * table. Changing either name here without updating the other side breaks that lookup.
     */
    public static final String CHILD_CONTAINER_VIEW   = "InitiatorsSummaryView";

    //Actual name of the action table referenced from the container view
    public static final String CHILD_ACTION_TABLE = "InitiatorsSummaryTable";

    /**
     * Creates the page with its default name.
     */
    public CreateSVSDPage2View(View parent, com.iplanet.jato.model.Model model) {
        this(parent, model, PAGE_NAME);
    }

    public CreateSVSDPage2View(View parent, Model model, String name) {
        super(parent, name);
        setDefaultModel(model);
        registerChildren();
    }

    protected void registerChildren() {
        // Registers the container class, loading it once and then caching it in the static field.
        registerChild(CHILD_CONTAINER_VIEW,
        (initiatorsSummaryViewClass != null) ? initiatorsSummaryViewClass :
                     (initiatorsSummaryViewClass =
                         loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.InitiatorsSummaryView")));
    }

    protected View createChild(final String name) {
        if (name.equals(CHILD_CONTAINER_VIEW)) {
            String xmlFileName = "/jsp/wizards/svsd/InitiatorsTable.xml";
            // The table name passed here is the name the container registers its table under, and
            // the same name CreateSVSDImpl later asks for. The XML path gives the table's layout.
            InitiatorsSummaryView containerView = new InitiatorsSummaryView(this,
                                   name,
                                   CHILD_ACTION_TABLE,
                                   xmlFileName);
            return containerView;
        } else {
            // This is the only child the page creates, so any other name is rejected.
            throw new IllegalArgumentException("CreateSVSDPage2View : Invalid child name [" + name + "]");
        }
    }

    public String getPageletUrl() {
        return "/jsp/wizards/svsd/CreateSVSDPage2.jsp";
    }

    /**
     * beginDisplay
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        Trace.verbose(this, "beginDisplay", "Entered");
        super.beginDisplay(event);

        SEWizardModel model = (SEWizardModel)getDefaultModel();

        //create a ContextFilter specifying the item type
        ContextFilter cFilter  = new ContextFilter(11);

        Trace.verbose(this, "beginDisplay", "Before calling getchild for containerview");
        //get a reference to the container view
        InitiatorsSummaryView containerView =
        (InitiatorsSummaryView)getChild(CHILD_CONTAINER_VIEW);
        Trace.verbose(this, "beginDisplay", "After calling getchild for containerview");
        // If the container is missing, the page still renders, but its table is not filled.
        if (containerView != null) {
            // populate the table
            try {
                // Runs on every display, so the table is reloaded whenever the page is shown
                // again. Failures are only traced, and the page still renders with whatever the
                // table already holds.
                containerView.populateData(cFilter);
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "beginDisplay", cex);
            } catch (ItemNotFoundException infe) {
                Trace.error(this, "beginDisplay", infe);
            }
        } else {
            Trace.verbose(this, "beginDisplay", "View is null");
        }

    }


    // cached child view class
    static Class initiatorsSummaryViewClass;
    // a reflection utility
    static Class loadClass(String className) {
        try {
            // Raises an Error for a missing class rather than returning null, so a bad class name
            // fails at registration.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
