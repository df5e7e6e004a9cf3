package com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * View bean class for MapVolumesPage1
 *
 *
 */
public class MapVolumesPage1View extends RequestHandlingViewBase
    implements CCWizardPage {

    /**
     * Name of the view
     */
    public static final String PAGE_NAME = "MapVolumesPage1View";

    // Variable declaration
    static final String CHILD_CONTAINER_VIEW = "MapVolumesView";
    /**
     * MapVolumesImpl looks up the table by this name inside the container view, so it must match
     * the table name used in createChild.
     */
    static final String CHILD_ACTION_TABLE = "MapVolumesTable";

    /**
     * constructor function
     */
    public MapVolumesPage1View(final View parent, final Model model) {
        this(parent, model, PAGE_NAME);
    }

    /**
     * Constructor function
     *
     * @param name jato given name for the view class.
     * @param model com.iplanet.jato.model
     */
    public MapVolumesPage1View(final View parent, final Model model,
        final String name) {
        // The wizard model is set as the default model so that beginDisplay can cast it to
        // SEWizardModel.
        super(parent, name);
        setDefaultModel(model);
        registerChildren();
    }

    /**
     * register children
     */
    protected void registerChildren() {

        registerChild(CHILD_CONTAINER_VIEW,
            MapVolumesView.class);
    }

    /**
     * create child
     *
     * @param name name of the jato view child
     *
     * @return View jato view child
     */
    protected View createChild(final String name) {
        // Depending on the tablename, decide the xml file
        if (name.equals(CHILD_CONTAINER_VIEW)) {
            // Now determine the tablename and xmlfile name
            String tableName = "MapVolumesTable";
            // The same XML path is hard-coded in the MapVolumesModel no-argument constructor; the
            // two must agree.
            String tableXMLFile = "/jsp/wizards/initiator/MapVolumesTable.xml";

            MapVolumesView child = new MapVolumesView(this,
                name, tableName, tableXMLFile);

            return child;
        } else {
            // Incorrect child name passed to this view
            throw new IllegalArgumentException("MapVolumesPage1View : " +
                "Invalid child name [" + name + "]");
        }
    }

    /**
     * Get the jsp page to render this view
     *
     * @return jsp url
     */
    public String getPageletUrl() {
        return "/jsp/wizards/initiator/MapVolumesPage1.jsp";
    }

    /**
     * Called before rendering the page
     *
     * @param event com.iplanet.jato.view.event.DisplayEvent
     */
    public void beginDisplay(final DisplayEvent event)
        throws ModelControlException {

        Trace.methodBegin(this, "beginDisplay");
        // The superclass display runs first, and the table is repopulated on every display, which
        // discards earlier row edits unless state is restored.
        super.beginDisplay(event);

        // Get the modelcontext for the initiator handle
        SEWizardModel wizardModel = (SEWizardModel)getDefaultModel();
        ContextFilter filter = null;
        // Now retrieve the initiator handle
        // from default context

        InitiatorInterface initiator = (InitiatorInterface)
            wizardModel.getDefaultContextValue(
                    "WIZARD_INITIATOR_HANDLE");

        // With no initiator the filter stays null, and the model then offers the default 0 to 255
        // LUN list.
        if (initiator != null) {
            // Create a filter
            filter = new ContextFilter(14);
            String initiatorName = initiator.getName();
            String domainName = initiator.getStorageDomain();

            filter.addValue("INITIATOR_NAME", initiatorName);
            filter.addValue("DOMAIN_NAME", domainName);
            // we also need initaitor Handle
            filter.addValue("INITIATOR_HANDLE", initiator);
        } else {
            Trace.verbose(this, "beginDisplay",
                "initiator Handle cannot be obtained.., so filter is null");
        }

        Trace.verbose(this, "beginDisplay",
                "Before calling getchild for containerview");
        MapVolumesView view = (MapVolumesView)
             getChild(CHILD_CONTAINER_VIEW);
        Trace.verbose(this, "beginDisplay",
                "After calling getchild for containerview");
        if (view != null) {
            try {
                // Data errors are logged and not rethrown, so the page renders with an empty table
                // instead of failing.
                view.populateData(filter);
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "beginDisplay", cex);
            } catch (ItemNotFoundException infe) {
                Trace.error(this, "beginDisplay", infe);
            }
        } else {
          Trace.verbose(this, "beginDisplay", "View is null");
        }
    }

}
