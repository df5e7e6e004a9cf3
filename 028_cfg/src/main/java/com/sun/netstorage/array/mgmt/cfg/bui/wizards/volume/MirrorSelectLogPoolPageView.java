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

/**
* Select log mirror pool
*
*/
public class MirrorSelectLogPoolPageView
        extends  RequestHandlingViewBase
        implements CCWizardPage {

     /**
     * Page name
     */
    public static final String PAGE_NAME = "MirrorSelectLogPoolPageView";

    private static final String CHILD_CONTAINER_VIEW = "StoragePoolsSummaryView";
    private static final String CHILD_ACTION_TABLE = "StoragePoolsSummaryTable";
    private static final String POOL_CHECK_PROMPT = "PoolCheckPrompt";

    /**
     * Create an instance of MirrorSelectLogPoolPageView
     * with the given model.
     *
     * @param parent parent view
     * @param model model
     */
    public MirrorSelectLogPoolPageView(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    }


    /**
     * Create an instance of MirrorSelectLogPoolPageView
     * with the given model and parameter<code>name</code>
     *
     * @param parent parent view
     * @param name view name
     * @param model model
     */
    public MirrorSelectLogPoolPageView(View parent, Model model, String name) {
        super(parent, name);
        setDefaultModel(model);
        registerChildren();
    }

    /**
     * Registers the child views.
     */
    protected void registerChildren() {
        registerChild(CHILD_CONTAINER_VIEW, (storagePoolsSummaryViewClass == null) ? (storagePoolsSummaryViewClass = loadClass("com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryView")) : storagePoolsSummaryViewClass);
        registerChild(POOL_CHECK_PROMPT, (ccHiddenFieldClass == null) ? (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) : ccHiddenFieldClass);
    }

    /**
     * Create the child view.
     *
     * @param name name of the view
     */
    protected View createChild(String name) {

        if (name.equals(CHILD_CONTAINER_VIEW)) {
           // The table layout comes from this XML descriptor, resolved relative to the web
           // application.
           String xmlFile = "/jsp/wizards/volume/StoragePoolsSummaryTable.xml";

           // create the pools table container view
           StoragePoolsSummaryView child = new StoragePoolsSummaryView(this, name,
                   CHILD_ACTION_TABLE, xmlFile);
           return child;
        } else if (name.equals(POOL_CHECK_PROMPT)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString("se6x20ui.wizards.volume.MirrorSelectLogPoolPage.PoolCheckPrompt"));
        } else {
            throw new IllegalArgumentException(
                    "MirrorSelectLogPoolPageView : Invalid child name ["
                            + name + "]");
        }
    }

    /**
     * get pagelet url
     */
    public String getPageletUrl() {
        return "/jsp/wizards/volume/MirrorSelectLogPoolPage.jsp";
    }

    /**
     * Overrides beginDisplay so that the pools table can be populated
     * for the wizard's domain.
     */
    public void beginDisplay(DisplayEvent event)
            throws ModelControlException {
        // The table is filled after super.beginDisplay, so populateData works on an already
        // created child view.
        super.beginDisplay(event);
        SEWizardModel wizardModel = (SEWizardModel) getDefaultModel();
        //Build the context filter for the table model for pool list
        String domainName = (String) wizardModel.getValue("DOMAIN_NAME");
        // Without a domain the table is left unfilled and the page still renders.
        if (domainName == null) {
            Trace.error(this, "beginDisplay", "DomainName is null");
            return;
        }
        // Filter type 21 lists pools for the log pool table; the components page uses type 19 with
        // a virtualization value as well.
        ContextFilter f = new ContextFilter(21);
        f.addValue("DOMAIN_NAME", domainName);
        StoragePoolsSummaryView view = (StoragePoolsSummaryView) getChild(CHILD_CONTAINER_VIEW);
        if (view != null) {
            try{
                view.populateData(f);
            } catch (ConfigMgmtException cex) {
                Trace.error(this, "beginDisplay", cex);
            } catch (ItemNotFoundException iex) {
                Trace.error(this, "beginDisplay", iex);
            }
        } else {
            Trace.verbose(this, "beginDisplay", "View is null");
        }
    }

    static Class loadClass(String className) {
         try {
             return Class.forName(className);
         }
         catch(ClassNotFoundException e) {
             throw new NoClassDefFoundError(e.getMessage());
         }
    }

    static Class storagePoolsSummaryViewClass;
    static Class ccHiddenFieldClass;

}
