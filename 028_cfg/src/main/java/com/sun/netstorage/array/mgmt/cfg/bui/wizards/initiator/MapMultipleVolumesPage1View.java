/*
 * Builds the first page of the multiple-volume mapping wizard, which holds one container child, a
 * MapVolumesView, created on demand with a table definition read from an XML path and rendered
 * through a fixed JSP. Each time the page displays, beginDisplay reads the selected initiators
 * from the shared SEWizardModel and builds a domain filter from the first one. It then passes that
 * filter, together with the row, LUN and permission selections kept in the wizard model, to the
 * child so it can fill its table. Errors from filling the table are logged rather than rethrown,
 * so the page still renders.
 */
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

import java.util.LinkedList;

public class MapMultipleVolumesPage1View
        extends RequestHandlingViewBase
        implements CCWizardPage
{

    // Page name
    public static final String PAGE_NAME = "MapMultipleVolumesPage1View";

    // Child View names
    static final String CHILD_CONTAINER_VIEW = "MapMultipleVolumesView";
    /**
     * Not registered as a child of this page; it is passed to MapVolumesView as the name of the
     * table it builds.
     */
    static final String CHILD_ACTION_TABLE = "MapVolumesTable";

    /**
     * Uses PAGE_NAME as the view name.
     */
    public MapMultipleVolumesPage1View( View parent, Model model ) {
        this(parent, model, PAGE_NAME);
    }

    public MapMultipleVolumesPage1View( View parent, Model model,
                                  String name ) {
        super(parent, name);
        // beginDisplay casts this model to SEWizardModel, so callers must pass a model of that
        // type or display fails with a ClassCastException.
        setDefaultModel(model);
        registerChildren();
    }

    /**
     * Register children for this view.
     */
    protected void registerChildren() {
        registerChild(CHILD_CONTAINER_VIEW, MapVolumesView.class);
    }

    /**
     * Child creation method.
     */
    protected View createChild(String name) {
        // Only the container name is accepted; any other name throws IllegalArgumentException.
        if (name.equals(CHILD_CONTAINER_VIEW)) {
            String tableXMLFile = "/jsp/wizards" +
                                  "/initiator/MapMultipleVolumesTable.xml";
                MapVolumesView child = new MapVolumesView(this,
                                           name,
                                           CHILD_ACTION_TABLE,
                                           tableXMLFile);
            return child;
        } else {
            throw new IllegalArgumentException("MapMultipleVolumesPage1View" +
                                       " : Invalid child name [" + name + "]");
        }
    }

    // JSP URL
    public String getPageletUrl() {
        return "/jsp/wizards/initiator/MapMultipleVolumesPage1.jsp";
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        Trace.methodBegin(this, "beginDisplay");
        super.beginDisplay(event);

        // build the filter from the first selected initiator's domain
        ContextFilter filter = null;
        SEWizardModel wizardModel = (SEWizardModel)this.getDefaultModel();
        LinkedList iList =
             MapMultipleVolumesImpl.getSelectedInitiators(wizardModel, false);
        if (iList != null && iList.size() > 0) {
            // Only the first selected initiator decides the domain; any further initiators are
            // ignored when filtering.
            InitiatorInterface initiator = (InitiatorInterface)iList.get(0);
            // Type 1 matches the branch in MapVolumesData.getData that lists volumes by domain,
            // falling back to the whole system when DOMAIN_NAME is null.
            filter = new ContextFilter(1);

            String domainName = initiator.getStorageDomain();
            Trace.verbose(this, "beginDisplay",
                          "Adding domain name to the filter : " +
                          domainName);

            filter.addValue("DOMAIN_NAME", domainName);
        } else {
            // With no selected initiators the filter stays null, and null is what populateData
            // receives below.
            Trace.verbose(this, "beginDisplay",
                          "Selected initiator Handles cannot be obtained, " +
                          "so filter is null");
        }

        MapVolumesView view = null;

        Trace.verbose(this, "beginDisplay",
                      "Before calling getchild for containerview");
        // getChild creates the MapVolumesView through createChild on first request.
        view = (MapVolumesView)getChild(CHILD_CONTAINER_VIEW);
        view.setRowSelections((Integer[])wizardModel.getValue(
                                 "selectedRows"));

        Trace.verbose(this, "beginDisplay",
                      "After calling getchild for containerview");
        // get the data
        if (view != null) {
            try {
                // The "selectedRows", "selectedLuns" and "selectedPerms" values are read from the
                // wizard model on every display, so earlier choices are carried into the rebuilt
                // table.
                view.populateData(filter,
                                  (Integer[])wizardModel.getValue(
                                               "selectedRows"),
                                  (String[])wizardModel.getValue(
                                               "selectedLuns"),
                                  (String[])wizardModel.getValue(
                                               "selectedPerms"));
            } catch (ConfigMgmtException cex) {
                // The exception is only logged, so the page can display with a table that was not
                // filled.
                Trace.error(this, "beginDisplay", cex);
            } catch (ItemNotFoundException infe) {
                Trace.error(this, "beginDisplay", infe);
            }
        } else {
            Trace.verbose(this, "beginDisplay", "View is null");
        }
    }
}
