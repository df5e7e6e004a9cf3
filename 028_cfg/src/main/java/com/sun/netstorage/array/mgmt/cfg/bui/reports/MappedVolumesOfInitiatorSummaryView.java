/*
 * Shows the table of volumes mapped to one initiator, with a delete action and a New Mapping
 * wizard. The constructor builds the table model from the XML file and then registers the tiled
 * view, the wizard forward button and the model's children, which createChild builds on demand.
 * populateData fills the rows from a ContextFilter and passes the initiator found under
 * INITIATOR_KEY to the map-volumes wizard model, while beginDisplay puts the wizard model and impl
 * keys into the parent's page session. handleDeleteButtonRequest turns the selected rows into one
 * action that removes those mappings, either directly or as a background job, and reports the
 * result as an alert.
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
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.common.SEWizardContainerView;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEActionOperands;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEActionParameters;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETransaction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator.MapVolumesImpl;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.view.table.CCActionTable;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

public class MappedVolumesOfInitiatorSummaryView extends SEWizardContainerView
{
    
    /** Model backing the mapped volumes table.
     */
    protected MappedVolumesOfInitiatorSummaryModel actionTableModel = null;
    
    /** Tiled view name.
     */
    private static final String CHILD_TILED_VIEW =
        "MappedVolumesOfInitiatorSummaryTiledView";
    /** Default name for the table.
     */
    private static final String DEFAULT_TABLE_NAME =
        "MappedVolumesOfInitiatorSummaryTable";
       
    /** Button name for launching new Mapping Wizard.
     */
    private static final String CHILD_NEWMAP_WIZARD = "NewMappingWizard";
    
    /** Name of the button that forwards the user to the viewbean that 
     * is target of the transaction launched by the wizard.
     */
    private static final String CHILD_NEWMAP_FORWARD_CHILD =
        "NewMappingForwardToViewbean";
        
     /**
      * The two keys and the model are fetched lazily and then reused for the life of this
      * instance; both setWizardPageSessionAttributes and getMapWizardWindowModel fill the keys if
      * they are still null.
      */
     private String mapVolumesWizardImplKey = null;
    private String mapVolumesWizardModelKey = null;
    private SEWizardModel mapVolumesWizardModel = null;
    
    /**
     * Class objects are resolved through loadClass on first registration and shared by all
     * instances through these static fields.
     */
    static Class  mappedVolumesOfInitiatorSummaryTiledViewClass;
    static Class basicCommandFieldClass;
    
    
    public MappedVolumesOfInitiatorSummaryView(View parent, String name)
    {
        // Uses the default table descriptor XML together with DEFAULT_TABLE_NAME through the
        // three-argument constructor.
        this(parent, name, "/jsp/reports/MappedVolumesOfInitiatorSummaryTable.xml");
    }

    public MappedVolumesOfInitiatorSummaryView(View parent, String name, 
                                    String xmlFile) 
    {
        this(parent, name, DEFAULT_TABLE_NAME, xmlFile);
    }
    
    public MappedVolumesOfInitiatorSummaryView(View parent, String name, 
                                    String tableName, String xmlFile) 
    {
        super(parent, name, tableName, xmlFile);
        // The model must exist before registerChildren runs, because that method passes it to
        // registerChildren(actionTableModel).
        actionTableModel = 
            new MappedVolumesOfInitiatorSummaryModel(xmlFile);
        registerChildren();
    }

    protected void registerChildren()
    {
        registerChild(CHILD_TILED_VIEW, 
                mappedVolumesOfInitiatorSummaryTiledViewClass == null ? 
                    (mappedVolumesOfInitiatorSummaryTiledViewClass =
                    loadClass(
                    "com.sun.netstorage.array.mgmt.cfg.bui.reports." +
                    "MappedVolumesOfInitiatorSummaryTiledView")) :
                    mappedVolumesOfInitiatorSummaryTiledViewClass);
        // The forward button is registered so that the wizard, whose forward target is named in
        // getMapWizardWindowModel, can post back to handleNewMappingForwardToViewbeanRequest.
        registerChild(CHILD_NEWMAP_FORWARD_CHILD, 
                basicCommandFieldClass == null ?
                    (basicCommandFieldClass = 
                    loadClass("com.iplanet.jato.view.BasicCommandField")) : basicCommandFieldClass);
        registerChildren(actionTableModel);
    }
    
    public View createChild(String name)
    {
        if (name.equals(CHILD_NEWMAP_FORWARD_CHILD)) {
            BasicCommandField child =  new BasicCommandField(this, name);
            return child;
            
        }
        
        if (name.equals(CHILD_NEWMAP_WIZARD)) 
        {
            CCWizardWindowModel wizardModel = getMapWizardWindowModel();
            CCWizardWindow child =
                new CCWizardWindow(this, wizardModel, name, 
                "se6x20ui.wizards.volume.MapInitiator.buttonLabel");

            HttpSession session = RequestManager.getSession();
            ActiveUserInfo aui = (ActiveUserInfo)session.getAttribute("UserInfo");
            // The button is disabled only when a UserInfo is in the session and its username is
            // not "storage"; with no UserInfo it stays enabled.
            if (aui != null && (aui.username.equals("storage") == false))
            {
                // disable the button
                child.setDisabled(true);
            }
            return child;
        }
        
        if (name.equals(CHILD_TILED_VIEW)) {
            // The tiled view and the table both receive the model returned by getEnt1TableModel.
            return new MappedVolumesOfInitiatorSummaryTiledView(this, 
                    getEnt1TableModel(), name);
        }
        
        if (name.equals(childActionTable)) {
            CCActionTable table = (CCActionTable)super.createChild(getEnt1TableModel(), name);
            // Linking the table to the tiled view sends row link clicks to the tiled view's
            // handleHrefRequest; getChild creates the tiled view if it does not exist yet.
            table.setTiledView((ContainerView)getChild(getChildTiledViewName()));
            return table;
        }
        // Any other child name goes to the base class with the same table model.
        return super.createChild(getEnt1TableModel(), name);
    }
    
   /** call each time the page is shown
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        // The base display runs first, then the wizard keys are written into the parent page
        // session on every display.
        super.beginDisplay(event);
        Trace.methodBegin(this, "beginDisplay");
        setWizardPageSessionAttributes();
    }
    
     /** Loads the table rows and hands the current initiator to the
     * mapping wizard as its default context value.
     */
    public void populateData(ContextFilter filter) 
    throws ConfigMgmtException
    {
        // Rows load before the initiator lookup, so a lookup failure after this point leaves the
        // rows already loaded when the exception propagates.
        actionTableModel.initModelRows(filter);
        Collection key = (Collection)filter.getValue(
          "INITIATOR_KEY");
      
        ManageInitiatorsInterface initiatorMgr = 
          ManageInitiatorsFactory.getManager();
        ConfigContext context = UIUtil.getConfigContext();
        InitiatorInterface initiator = null;
        
        // A lookup failure is traced and passed on, so the page shows it as an alert.
        try {
          // The manager must be initialised with the config context before getByKey is called.
          initiatorMgr.init(context, null);
          initiator = initiatorMgr.getByKey(key);
        } catch (ConfigMgmtException cex) {
          Trace.error(this, "populateData", cex);
          throw cex;
        }
       
        // try and get the model
        if (mapVolumesWizardModel == null) {
            // The wizard model is fetched once, but its WIZARD_INITIATOR_HANDLE default is
            // replaced on each call with the initiator just looked up.
            mapVolumesWizardModel = 
                getWizardModelInstance("MapVolumesWizard_ModelName");
        }
          
        // set default init info for wizard's use
        mapVolumesWizardModel.setDefaultContextValue(
            "WIZARD_INITIATOR_HANDLE", initiator);
    }
    
    /** Handler for deleting the selected mappings
     */
    public void handleDeleteButtonRequest(RequestInvocationEvent event)
    throws ServletException, IOException {
      
        Trace.methodBegin(this, "handleDeleteButtonRequest");
        // The initiator key comes from the ContextFilter in the parent view bean's page session,
        // so deletion relies on that attribute surviving from when the page was shown.
        SEViewBeanBase vb = (SEViewBeanBase)getParentViewBean();
        
        //get the current initiator
        InitiatorInterface initiator = null;
        ManageInitiatorsInterface imgr = null;
        try {
          imgr = ManageInitiatorsFactory.getManager();
          imgr.init(UIUtil.getConfigContext(), null);
          
          ContextFilter filter = (ContextFilter)
            vb.getPageSessionAttribute("ContextFilter");
          Collection ikey = (Collection)filter.getValue("INITIATOR_KEY");
          initiator = imgr.getByKey(ikey);
          
        } catch (ConfigMgmtException cex) {
          Trace.error(this, "handleDeleteButtonRequest", cex);
          // On a lookup failure the error alert is shown on the parent page and nothing is
          // deleted.
          SEAlertComponent.error(
              (SEViewBeanBase)getParentViewBean(), 
              "se6x20ui.error.deleting", cex);
          vb.forwardTo(getRequestContext());
          return;
        }
      
        CCActionTable child = (CCActionTable)getChild(childActionTable);

        try {
            // The table's submitted state must be restored before getSelectedRows can report what
            // the user checked; if this fails, an alert is shown and nothing is deleted.
            child.restoreStateData();
        }
        catch(ModelControlException mex) {
            Trace.error(this, 
                "handleDeleteButtonRequest" + mex.getMessage(), mex);
            SEAlertComponent.error(vb, 
                "se6x20ui.error.retrievingdata", mex);
            vb.forwardTo(getRequestContext());
            return;
        }

        //get the selected rows
        SEActionOperands actionOperands = new SEActionOperands();
        if (actionOperands != null) {
          // The initiator becomes the object of the action, joined to its operands by a localized
          // separator string.
          actionOperands.setActionObject(initiator, UIUtil.getBUIString(
              "se6920.action.mapping.fromtoseperator"));
          // array index of selected rows
          Integer[] selRows = actionTableModel.getSelectedRows();
          Trace.verbose(this, "handleDeleteButtonRequest", 
              "selRows:" + selRows);
          
          //iterate through selected rows and remove all mappings
          for (int i = 0; i < selRows.length; i++) {
            // Each selected index moves the model to that row, and the row's HiddenKey and
            // HiddenName become one operand; for example, selecting rows 0 and 2 yields two
            // operands.
            actionTableModel.setRowIndex(selRows[i]);
            // collection of keys for targets
            String name = (String)
                actionTableModel.getValue("HiddenName");
            String index = (String)actionTableModel.getValue("HiddenKey");
            Collection key = KeyBuilder.createKeyFromString(index);
            actionOperands.add(key, name);
          }
        } else {
          SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
          vb.forwardTo(getRequestContext());
          return;
        }
        int nOps = actionOperands.getSize();
        // The action type is passed as a bare number to SEActionParameters.
        int actionType = 14;
        SEActionParameters actionParams =  new SEActionParameters(actionType);
        if (actionParams != null) {
          
          int opThreshold = UIUtil.getInitParamInt("MAPPING_DELETE_THRESHOLD");
          // A negative threshold turns job mode off; otherwise the delete runs as a job once the
          // operand count reaches the threshold. For example, with a threshold of 5, four rows run
          // directly and five rows start a job, while a threshold of 0 always starts a job.
          boolean requestAsync = (opThreshold < 0)? false:(nOps >= opThreshold);
          // This context is read from the session attribute, unlike the UIUtil.getConfigContext
          // used for the initiator lookup above.
          ConfigContext context = (ConfigContext)
              getSession().getAttribute("ConfigContext");
          
          SEAction action = 
              new SEAction(context, actionOperands, actionParams, requestAsync);
          // If a job was requested but the action did not become asynchronous, execute is never
          // called and only an error alert is shown.
          if (requestAsync && !(action.isAsync())) {
            Trace.verbose(this, "handleDeleteButtonRequest", 
                "failed job initiation");
            SEAlertComponent.error(vb, 
                UIUtil.getBUIString("se6920.action.notinitiated"),
                UIUtil.getBUIString("se6920.action.jobnotinitiated")); 
          } else {
            Trace.verbose(this, "handleDeleteButtonRequest", 
                "Successful job initiation, starting action");
            action.execute();
            Trace.verbose(this, "handleDeleteButtonRequest", 
                "Back from action initiation");
            if (requestAsync) {
              String jobID = action.getJobID();
              // A null job ID is replaced by localized "unknown" text so the info message always
              // has a value to substitute.
              if (jobID == null) {
                jobID = UIUtil.getBUIString("se6920.action.jobunknown");
              }
              String jobInfo = 
                  UIUtil.getBUIString1Subst("se6920.action.jobinitiated",jobID);
              SEAlertComponent.info(vb, jobInfo, "se6920.job.note");
            } else {
              SETransaction trans = action.getTransaction();
              // In the direct case, no operations gives the none-selected info, all failures give
              // nodeletes, a mix gives somedeletefailed with the delimited failure list, and no
              // failures give unmapsuccess.
              if (trans.isAnyOperations()) {
                // if any failures, then report
                if (trans.isAnyFailure()) {
                  String err = trans.getDelimitedFailureList();
                  // one or more failed
                  if (trans.isAnySuccess()) {
                    Trace.error(this, "handleDeleteButtonRequest",
                        "Some ummaps failed: " + err);
                    SEAlertComponent.error(vb, 
                      "se6920ui.error.mappedVolumesOfInitiatorSummary" +
                         ".somedeletefailed", err);
                  } else {
                    // all created were failures
                    Trace.error(this, "handleDeleteButtonRequest", 
                        "All unmaps failed: " + err);
                    SEAlertComponent.error(vb, 
                      "se6920ui.error.mappedVolumesOfInitiatorSummary" +
                         ".nodeletes", err);
                  }
                } else {
                  // no failures
                  Trace.verbose(this, "handleDeleteButtonRequest", 
                      "All unmaps completed!");
                  SEAlertComponent.info(vb, 
                    "se6920ui.reports.volume.subreports." +
                      "mappedVolumesOfInitiatorSummary.unmapsuccess", "");
                  
                }
              } else {
                //no operations!!
                Trace.verbose(this, "handleDeleteButtonRequest", 
                      "No mappings to be deleted!");
                    SEAlertComponent.info(vb, 
                      "se6920ui.reports.volume.subreports." +
                      "mappedVolumesOfInitiatorSummary.noneselected",
                      "se6920ui.reports.volume.subreports." +
                      "mappedVolumesOfInitiatorSummary.nonedeleted");
              }
            }
          }
        } else {
          SEAlertComponent.error(vb, "se6x20ui.error.systemerror", "");
        }
        // Every path that reaches this line forwards to the parent view bean, so any alert set
        // above is shown with the page.
        vb.forwardTo(getRequestContext());
    }//end handleDeleteButtonRequest
    
     /**
     * Handler for New Mapping wizard.
     */
    public void handleNewMappingWizardRequest(RequestInvocationEvent event)
    throws ServletException, IOException {
        // Does no work beyond redisplaying the parent page.
        getParentViewBean().forwardTo(getRequestContext());
        return;
    }

    /**
     * Handler for finishing the New Mapping wizard.
     */
    public void handleNewMappingForwardToViewbeanRequest(
            RequestInvocationEvent event)
    throws ServletException, IOException
    {
        // The wizard finishes on this button, so its transaction is processed on the shared wizard
        // model before the page redisplays to show the status alert.
        processWizardTransaction(getWizardModelInstance("MapVolumesWizard_ModelName"));
        // will show status, mapping wizard takes us straight here
        getParentViewBean().forwardTo(getRequestContext());
    }
    
    /** sets the page session attribs used for mapping wizard creation
     */
    private void setWizardPageSessionAttributes() {
        // need wizard model key
        if (mapVolumesWizardModelKey == null) {
            mapVolumesWizardModelKey = 
                getWizardModelKey("MapVolumesWizard_ModelName");
        }
        
        // need wizard impl key
        if (mapVolumesWizardImplKey == null) {
            mapVolumesWizardImplKey =
                getWizardImplKey("MapVolumesWizard_ImplName");
        }
        
        ViewBean parent = getParentViewBean();
        
        // now add/replace the new key values in page session
        parent.setPageSessionAttribute("MapVolumesWizard_ModelName", 
            mapVolumesWizardModelKey);
        
        parent.setPageSessionAttribute("MapVolumesWizard_ImplName", 
            mapVolumesWizardImplKey);
    }

    private CCWizardWindowModel getMapWizardWindowModel() {
        
        // need wizard model key
        if (mapVolumesWizardModelKey == null) {
            mapVolumesWizardModelKey = 
                getWizardModelKey("MapVolumesWizard_ModelName");
        }
        
        // need wizard impl key
        if (mapVolumesWizardImplKey == null) {
            mapVolumesWizardImplKey =
                getWizardImplKey("MapVolumesWizard_ImplName");
        }
        
        // The forward target is this container's qualified name, a dot, and
        // NewMappingForwardToViewbean; for example, a qualified name of P.V gives
        // P.V.NewMappingForwardToViewbean.
        String fwdViewBeanName = new StringBuffer()
            .append(getQualifiedName())
            .append(".")
            .append(CHILD_NEWMAP_FORWARD_CHILD)
            .toString();
        
        return MapVolumesImpl.getWizardWindowModel(
            fwdViewBeanName,
            mapVolumesWizardImplKey,
            mapVolumesWizardModelKey);
    }
  
    /** MappedVolumesOfInitiatorSummary does not call this method
     */
    public List getSummaryData(Scope scope, SearchFilter filter)
            throws ConfigMgmtException {
        // Always returns null, because the rows come from populateData instead.
        return null;
    }
                
    
    /** Returns the childs tiledview name. This is used by the
     * base class to reference the associated tiledview.
     */
    protected String getChildTiledViewName() {
        // The base class uses this name to find the tiled view that createChild builds under
        // CHILD_TILED_VIEW.
        return CHILD_TILED_VIEW;
    }

	/**
	 * Same as the tiled view's helper: a missing class surfaces as NoClassDefFoundError carrying
	 * the ClassNotFoundException message.
	 */
	static Class loadClass(String className)					{
		try	{
			return Class.forName(className);
		} catch	(ClassNotFoundException	e)	{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
