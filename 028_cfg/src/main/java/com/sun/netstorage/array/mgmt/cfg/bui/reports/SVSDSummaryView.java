/*
 * Holds the storage domain summary table and the New Domain wizard button. The constructor builds
 * an SVSDSummaryModel from the same XML file as the table and then registers the children.
 * createChild builds the tiled view, the table wired to that tiled view, the wizard window, and
 * the command field the wizard forwards to when it finishes. beginDisplay puts the wizard's model
 * and impl keys into the parent view bean's page session. The two handlers either just redisplay
 * the parent page or first run the wizard transaction. The wizard keys are looked up once per
 * instance and cached in fields.
 */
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
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.view.table.CCActionTable;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

/**
 * View of the SVSD Summary Table
 */
public class SVSDSummaryView extends SEWizardContainerView {
    /**
     * Built in the constructor from the same XML file as the table; filled again on each
     * populateData call.
     */
    protected SVSDSummaryModel actionTableModel = null;
    /**
     * Child view names.
     */
    private static final String CHILD_TILED_VIEW = "SVSDSummaryTiledView";
    private static final String DEFAULT_TABLE_NAME = "SVSDSummaryTable";
    private static final String CHILD_NEWDOMAIN_WIZARD =
        "NewDomainWizard";
    /**
     * The wizard's finish step forwards to this command child. JATO routes its request to
     * handleNewDomainForwardToVBRequest, the handler named after the child.
     */
    private static final String CHILD_NEWDOMAIN_FORWARD_CHILD =
        "NewDomainForwardToVB";

    // Wizard impl and model keys
    private String newDomainWizardImplKey = null;
    /**
     * Both keys start null and are filled by whichever runs first, getNewDomainWizardWindowModel
     * or setWizardPageSessionAttributes; after that they are reused.
     */
    private String newDomainWizardModelKey = null;
    
    private SEWizardModel newDomainWizardModel = null;

     
    public SVSDSummaryView(View parent, String name) {
        // Uses the same table definition path as SVSDSummaryModel.DEFAULT_XML, with the default
        // table name.
        this(parent, name, "/jsp/reports/SVSDSummaryTable.xml");
    }

    /*
     * @param parent
     * @param name
     * @param xmlFile
     */
    public SVSDSummaryView(View parent, String name, String xmlFile) {
        this(parent, name, DEFAULT_TABLE_NAME, xmlFile);
    }

    /*
     * @param parent
     * @param name
     * @param tableName
     * @param xmlFile
     */
    public SVSDSummaryView(View parent, String name, String tableName,
        String xmlFile) {
        super(parent, name, tableName, xmlFile);
        // The model has to exist before registerChildren runs, because registerChildren passes
        // actionTableModel to the base class.
        actionTableModel = new SVSDSummaryModel(xmlFile);
        registerChildren();
    }     // end of ********************* constructor


    public void populateData()
    throws ConfigMgmtException {
        // Called from SVSDSummaryViewBean.beginDisplay, which catches the ConfigMgmtException and
        // shows it as an alert.
        actionTableModel.populateData();
    }

    /**
     * Register child views.
     */
    protected void registerChildren() {
        // The child classes are loaded by name once and cached in static fields for later
        // registrations.
        registerChild(CHILD_TILED_VIEW, svsdSummaryTiledViewClass != null ? svsdSummaryTiledViewClass : (svsdSummaryTiledViewClass = SVSDSummaryView.classForName("com.sun.netstorage.array.mgmt.cfg.bui.reports.SVSDSummaryTiledView")));
        registerChild(CHILD_NEWDOMAIN_FORWARD_CHILD, basicCommandFieldClass != null ? basicCommandFieldClass : (basicCommandFieldClass = SVSDSummaryView.classForName("com.iplanet.jato.view.BasicCommandField")));
        super.registerChildren(actionTableModel);
    }     // end of ********************* registerChildren

    /**
     * Called by the container view.
     */
    protected View createChild(String name) {
        // Each known child name is matched here; any other name is left to the base class with the
        // table model.
        if (name.equals(CHILD_NEWDOMAIN_FORWARD_CHILD)) {
            View child = (View)new BasicCommandField(this, name);
            return child;
        }
        if (name.equals(CHILD_NEWDOMAIN_WIZARD)) {
            CCWizardWindowModel wizardModel =
                getNewDomainWizardWindowModel();
            View child = (View)new CCWizardWindow(this, wizardModel, name,
                "se6x20ui.wizards.svsd.createSVSD.buttonLabel");
            // disable if user role is not storage admin
            HttpSession session = RequestManager.getSession();
            ActiveUserInfo aui =
                (ActiveUserInfo)session.getAttribute(
                    "UserInfo");
            // The button is disabled only when a user record is in the session and its username is
            // not "storage"; with no UserInfo in the session, it stays enabled.
            if ((aui != null) && !aui.username.equals("storage")) {
                ((CCWizardWindow)child).setDisabled(true);   
            }
            return child;
        }
        // else
        if (name.equals(CHILD_TILED_VIEW)) {             
            View child = (View)new SVSDSummaryTiledView(this,
                    getEnt1TableModel(), name);
            return child;
        }         
        
        if (name.equals(childActionTable)) {
            CCActionTable table =
                (CCActionTable) super.createChild(getEnt1TableModel(), name);
            // getChild creates the tiled view through this method if it does not exist yet, so the
            // table always gets the SVSDSummaryTiledView instance.
            table.setTiledView((ContainerView)getChild(getChildTiledViewName()));
            return table;
        }

        // else
        return super.createChild(getEnt1TableModel(), name);
    }     // end of ********************* createChild

    /**
     * Initialize some of the above model fields which could change
     * from request to request or model instances (different
     * user roles).
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
         
         
        // The base class display runs first; then the wizard keys go into the page session so the
        // wizard can find its model and impl.
        super.beginDisplay(event);
        Trace.methodBegin(this, "beginDisplay");
         
        setWizardPageSessionAttributes();
    }

    /**
     * Redisplay the page when the New Domain wizard button is submitted
     */
    public void handleNewDomainWizardRequest(RequestInvocationEvent rie)
        throws ServletException, IOException {
         
        // Only redisplays the parent page; nothing is changed here.
        ViewBean parentViewBean = getParentViewBean();
        parentViewBean.forwardTo(getRequestContext());
    }
    
    // handle the finish command of the New Domain wizard
    // and return to the Summary page
    public void handleNewDomainForwardToVBRequest(RequestInvocationEvent rie)
        throws ServletException, IOException {
         
        // The wizard transaction runs before the redisplay, so the parent's beginDisplay
        // repopulates the table and a newly created domain can appear.
        processWizardTransaction(getWizardModelInstance(
            "CreateSVSDWizard_ModelName"));
         
        ViewBean parentViewBean = getParentViewBean();
        parentViewBean.forwardTo(getRequestContext());
    }

    /**
     * Get the New Domain wizard window model
     */
    private CCWizardWindowModel getNewDomainWizardWindowModel() {
        if (newDomainWizardModelKey == null) {
            newDomainWizardModelKey = getWizardModelKey(
                "CreateSVSDWizard_ModelName");
        }
        if (newDomainWizardImplKey == null) {
            newDomainWizardImplKey = getWizardImplKey(
                "CreateSVSDWizard_ImplName");
        }
         
        // Builds the forward target as this view's qualified name plus the child name; for
        // example, a qualified name "A.B" gives "A.B.NewDomainForwardToVB".
        String fwdViewBeanName = new StringBuffer().
            append(getQualifiedName()).append(".")
            .append(CHILD_NEWDOMAIN_FORWARD_CHILD).toString();
               
        return CreateSVSDImpl.getWizardWindowModel(fwdViewBeanName,
            newDomainWizardImplKey, newDomainWizardModelKey);
    }     // end of ****************** getNewDomainWizardWindowModel
    
    private void setWizardPageSessionAttributes() {
        if (newDomainWizardModelKey == null) {
            newDomainWizardModelKey =
                getWizardModelKey(
                    "CreateSVSDWizard_ModelName");
        }
        if (newDomainWizardImplKey == null) {
            newDomainWizardImplKey =
                getWizardImplKey(
                    "CreateSVSDWizard_ImplName");
        }
        ViewBean parent = this.getParentViewBean();
        parent.setPageSessionAttribute(
            "CreateSVSDWizard_ModelName",
            newDomainWizardModelKey);
        parent.setPageSessionAttribute(
            "CreateSVSDWizard_ImplName",
            newDomainWizardImplKey);
    }
    
    public List getSummaryData(Scope scope,
            SearchFilter filter)
    throws ConfigMgmtException {

        return null;
    }
    
    /**
     * Used at table creation to find the tiled view that renders each row.
     */
    protected String getChildTiledViewName() {
        return CHILD_TILED_VIEW;
    }

    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // A missing class becomes NoClassDefFoundError, an unchecked Error, so
            // registerChildren declares no checked exception.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * These class objects are null until the first registerChildren call and are shared by all
     * instances after that.
     */
    static Class svsdSummaryTiledViewClass;
    static Class basicCommandFieldClass;

}    // end of ********************* SVSDSummaryView
