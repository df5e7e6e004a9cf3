package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.BasicCommandField;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.common.SEWizardContainerView;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.svsd.CreateSVSDImpl;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.view.table.CCActionTable;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

/**
 * Container view holding the storage domain summary table and the
 * new domain wizard.
 */
public class SVSDSummaryView extends SEWizardContainerView {
    //--------------------------------------------------------------------------
    // Class data
    protected SVSDSummaryModel actionTableModel = null;

    private static final String CHILD_TILED_VIEW = "SVSDSummaryTiledView";
    private static final String DEFAULT_TABLE_NAME = "SVSDSummaryTable";

    // Wizard constant
    private static final String CHILD_NEWDOMAIN_WIZARD = "NewDomainWizard";
    private static final String CHILD_NEWDOMAIN_FORWARD_CHILD =
        "NewDomainForwardToVB";
    private String newDomainWizardImplKey = null;
    private String newDomainWizardModelKey = null;
    private SEWizardModel newDomainWizardModel = null;

    //--------------------------------------------------------------------------
    // Constructors

    public SVSDSummaryView(View parent, String name) {
        this(parent, name, SVSDSummaryModel.DEFAULT_XML);
    }

    public SVSDSummaryView(View parent, String name, String xmlFile) {
        this(parent, name, DEFAULT_TABLE_NAME, xmlFile);
    }

    public SVSDSummaryView(View parent, String name, String tableName,
        String xmlFile) {
        super(parent, name);
        // The table child name is assigned before registerChildren runs, because registration and
        // createChild both look children up by this name.
        CHILD_ACTION_TABLE = tableName;
        actionTableModel = new SVSDSummaryModel(xmlFile);
        registerChildren();
    }

    //--------------------------------------------------------------------------
    // Override
    public void populateData() throws ConfigMgmtException {
        actionTableModel.populateData();
    }

    protected void registerChildren() {
        registerChild(CHILD_TILED_VIEW, SVSDSummaryTiledView.class);
        registerChild(CHILD_NEWDOMAIN_FORWARD_CHILD,
                      BasicCommandField.class);
        super.registerChildren(actionTableModel);
    }

    /**
     * Creates a jato view.
     *
     * @param name Child name to create
     * @return  The view
     */
    protected View createChild(String name) {
        if (name.equals(CHILD_NEWDOMAIN_FORWARD_CHILD)) {
            BasicCommandField child = new BasicCommandField(this, name);
            return child;
        }
        else if (name.equals(CHILD_NEWDOMAIN_WIZARD)) {
            CCWizardWindowModel wizardModel =
                getNewDomainWizardWindowModel();
            // Wizard button label is a resource key
            CCWizardWindow child = new CCWizardWindow(this, wizardModel,
							  name,"se6x20ui.wizards.svsd.createSVSD.buttonLabel");
	    /**
	     * Disable the button if user is not
	     * storage.
	     */
	    HttpSession session = RequestManager.getSession();
	    ActiveUserInfo aui = (ActiveUserInfo)
		session.getAttribute("UserInfo");
	    // The wizard button stays enabled only for the user named "storage". With no user info in
	    // the session, the button is left enabled.
	    if (aui != null &&
		!aui.username.equals("storage")) {
		child.setDisabled(true);
	    }
            return child;
        }
        else if (name.equals(CHILD_TILED_VIEW))
            return new SVSDSummaryTiledView(this, actionTableModel, name);

        else if (name.equals(CHILD_ACTION_TABLE)) {
            CCActionTable table =
                (CCActionTable)super.createChild(actionTableModel, name);
            // The tiled view is fetched through getChild so the table shares the single tiled view
            // instance registered for this container.
            table.setTiledView((ContainerView)getChild(CHILD_TILED_VIEW));
            return table;
        }
        // Maybe this is a wizard child
        else
            return super.createChild(actionTableModel, name);
    }

    /*
     * Sets the wizard page session attributes before display
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException
    {
        // The base display setup runs first; the wizard keys are then stored in page session so
        // that the wizard window can find its model and implementation on later requests.
        super.beginDisplay(event);
        Trace.methodBegin(this, "beginDisplay");

        setWizardPageSessionAttributes();
    }


    /**
     * Forward display to the ViewBean's display. This is the start of
     * the onviewbean wizard sequence
     * @param event The RequestInvocation Event
     */
    public void handleNewDomainWizardRequest(
        RequestInvocationEvent event)
        throws ServletException, IOException {
        getParentViewBean().forwardTo(getRequestContext());
    }

    /**
     * Invoked when the wizard finishes. The wizard then display the page again
     * with an action table refreshed to show the new modification
     * @param event The RequestInvocation Event
     */
    public void handleNewDomainForwardToVBRequest(
        RequestInvocationEvent event)
        throws ServletException, IOException{

        // The finished wizard's transaction is applied before the page is forwarded again, so the
        // refreshed table includes the new domain.
        processWizardTransaction(
            getWizardModelInstance("CreateSVSDWizard_ModelName"));
        // Forward to myself after wizard to refresh table
        getParentViewBean().forwardTo(getRequestContext());
    }

    private CCWizardWindowModel getNewDomainWizardWindowModel () {

        // Keys are looked up once and cached on the view; later calls reuse them so the window
        // model and page session refer to the same wizard instance.
        if (newDomainWizardModelKey == null)
            newDomainWizardModelKey =
               getWizardModelKey("CreateSVSDWizard_ModelName");
        if (newDomainWizardImplKey == null)
           newDomainWizardImplKey=
              getWizardImplKey("CreateSVSDWizard_ImplName");

        // Qualify the path to the ForwardToVB child.
        String fwdViewBeanName = new StringBuffer().append(getQualifiedName()).
                                 append(".").
                                 append(CHILD_NEWDOMAIN_FORWARD_CHILD).toString();

        // Construct CCWizardWindowModel and return
        return CreateSVSDImpl.getWizardWindowModel
            (fwdViewBeanName, newDomainWizardImplKey, newDomainWizardModelKey);
        }
    /**
     * Sets the wizard page session attributes
     */
    private void setWizardPageSessionAttributes() {
        // This repeats the lazy key lookup because display can happen before the wizard child has
        // been created.
        if (newDomainWizardModelKey == null) {
            newDomainWizardModelKey =
                getWizardModelKey("CreateSVSDWizard_ModelName");
        }
        if (newDomainWizardImplKey == null) {
            newDomainWizardImplKey =
                getWizardImplKey("CreateSVSDWizard_ImplName");
        }
        ViewBean parent = getParentViewBean();
        parent.setPageSessionAttribute("CreateSVSDWizard_ModelName", newDomainWizardModelKey);
        parent.setPageSessionAttribute("CreateSVSDWizard_ImplName", newDomainWizardImplKey);
    }

}
