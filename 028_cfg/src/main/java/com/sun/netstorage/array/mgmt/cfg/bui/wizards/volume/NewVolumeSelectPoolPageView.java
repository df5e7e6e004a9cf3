/*
 * Shows the storage pools of the domain chosen earlier in the wizard as a table, and when the page
 * is shown again it reselects the row the user picked before. The constructor registers two child
 * classes, and the framework builds each child on demand through createChild by name. Just before
 * rendering, beginDisplay reads "StorageDomainField", "ProcessedPoolsPage" and "poolRowSelected"
 * from the shared SEWizardModel to filter the table and restore the selection. A hidden field
 * carries a localized prompt string for the page.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.wizard.CCWizardPage;

public class NewVolumeSelectPoolPageView extends RequestHandlingViewBase
    implements CCWizardPage {

    /**
     * Used as the view name when the two-argument constructor is called.
     */
    public static final String  PAGE_NAME = "NewVolumeSelectPoolPageView";

    private static final String CHILD_CONTAINER_VIEW = "StoragePoolsSummaryView";
    private static final String CHILD_ACTION_TABLE = "StoragePoolsSummaryTable";
    private static final String POOL_CHECK_PROMPT = "PoolCheckPrompt";

    public NewVolumeSelectPoolPageView(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    }

    public NewVolumeSelectPoolPageView(View parent, Model model, String name) {
        super(parent, name);
        setDefaultModel(model);
        // Registration only records child classes; getChild later calls createChild to build each
        // one by name.
        registerChildren();
    }

    protected void registerChildren() {
        registerChild(CHILD_CONTAINER_VIEW, NewVolumeSelectPoolPageView.loadClass(
            "com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryView"));
        registerChild(POOL_CHECK_PROMPT,
                NewVolumeSelectPoolPageView.loadClass(
                                    "com.sun.web.ui.view.html.CCHiddenField"));
    }

    protected View createChild(String name) {

        if (name.equals(CHILD_CONTAINER_VIEW)) {
            String actionXML = "/jsp/wizards/volume/StoragePoolsSummaryTable.xml";

            // The container is given the name of the table it holds and the XML file that
            // describes that table for this wizard page.
            StoragePoolsSummaryView child = new StoragePoolsSummaryView(this, name, CHILD_ACTION_TABLE, actionXML);
            return child;
        } else if (name.equals(POOL_CHECK_PROMPT)) {
            // The hidden field's value is the localized prompt text, so the page can read it
            // without a separate lookup.
            return new CCHiddenField(this, name,UIUtil.getBUIString("se6x20ui.wizards.volume.NewVolumeSelectPoolPage.PoolCheckPrompt"));
	} else {
            // Any name not registered in registerChildren ends up here.
            throw new IllegalArgumentException("NewVolumeSelectPoolPageView : Invalid child name [" + name + "]");
        }
    }

    public String getPageletUrl() {
        return "/jsp/wizards/volume/NewVolumeSelectPoolPage.jsp";
    }

    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
        super.beginDisplay(event);

        SEWizardModel wizardModel = (SEWizardModel) getDefaultModel();

        /* gather parameters for data retrieval */
        String domainName = (String) wizardModel.getValue("StorageDomainField");

        /* check for domain name in the model */
        if (domainName == null) {
            // Without a domain the table is not populated at all; returning early still lets the
            // page render, just with no rows.
            Trace.error(this, "beginDisplay", "DomainName is null");
            return;
        }

        ContextFilter tableFilter = new ContextFilter(21);
        // The filter limits the table to pools in the chosen domain under the DOMAIN_NAME key.
        tableFilter.addValue("DOMAIN_NAME", domainName);


        StoragePoolsSummaryView view = (StoragePoolsSummaryView) getChild(CHILD_CONTAINER_VIEW);
        if ( view != null ) {
            try {
                view.populateData(tableFilter);
                boolean reDisplay = false;

                // The flag is compared case-insensitively, so "TRUE" or "true" both mean the page
                // was already processed and a previous row choice should be restored.
                String pageProcessed = (String) wizardModel.getValue("ProcessedPoolsPage");
                if (pageProcessed.equalsIgnoreCase("true")) {
                    reDisplay = true;
                }
                if (reDisplay) {
                    String selectedRowStr =
                        (String) wizardModel.getValue("poolRowSelected");
                    Trace.verbose(this, "beginDisplay", "row selection = "+selectedRowStr);

                    // The stored row is kept as a decimal string; a non-numeric value throws
                    // NumberFormatException, which the generic catch below logs.
                    int selectedRow = new Integer(selectedRowStr).intValue();

                    // The row is restored only when the table has rows and the stored index is
                    // below the row count; for example, with 2 rows and a stored index of 3, no
                    // row is selected.
                    if ( view.getEnt1TableModel().getNumRows() > 0
                            && selectedRow < view.getEnt1TableModel().getNumRows() )
                        view.getEnt1TableModel().setRowSelected(selectedRow, true);
                }
            } catch(ConfigMgmtException cex) {
                // All failures are logged, not rethrown, so the page still displays with whatever
                // data was loaded before the error.
                Trace.error(this, "beginDisplay", cex);
            } catch(ItemNotFoundException iex) {
                Trace.error(this, "beginDisplay", iex);
            } catch(Exception e) {
                Trace.error(this, "beginDisplay", e);
            }
        } else {
            Trace.verbose(this, "beginDisplay", "View is null");
        }
    }

    // --------------- Utility Methods --------------------------------------
    static Class loadClass(String className) {
        // Turns the checked ClassNotFoundException into NoClassDefFoundError, so registerChildren,
        // which the constructor calls, does not have to declare or handle it.
        Class klass = null;
        try {
            klass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return klass;
    }

}
