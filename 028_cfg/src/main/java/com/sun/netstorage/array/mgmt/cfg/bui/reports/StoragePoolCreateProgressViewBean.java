package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.BasicCommandField;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.common.SEWizardViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.PageTitleUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEAlertComponent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETransaction;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool.CreatePoolImpl;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.web.ui.model.CCPageTitleModel;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardWindow;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

/**
 * This is the View Bean corresponding to the StoragePoolsCreateProgress Page.
 * <p>
 * It shows the progress text while data is gathered and launches the
 * Create Pool wizard, forwarding back to the StoragePools Summary page
 * when the wizard or the page is finished.
 *
 */
public class StoragePoolCreateProgressViewBean
	extends SEWizardViewBeanBase {
	
  ///////////////////////////////////////////////////////////////////////////////
  // Data member declarations begin.
  ///////////////////////////////////////////////////////////////////////////////

	// Children declarations - Begin
	
	// Launching the Wizard - Begin
	private static final String CHILD_NEWPOOL_WIZARD =
		"NewPoolWizard";
	
	private static final String CHILD_NEWPOOL_FORWARD_CHILD =
		"NewPoolForwardToViewbean";

  private String newPoolWizardImplKey = null;
  private String newPoolWizardModelKey = null;
  
  private SEWizardModel newPoolWizardModel = null;
		
	// Launching the Wizard - End
	
	private List t4List = null;

  ///////////////////////////////////////////////////////////////////////////////
  // Constant and data member declarations begin.
  ///////////////////////////////////////////////////////////////////////////////

  private static final String PAGE_NAME = "StoragePoolCreateProgress";

  private static final String DEFAULT_DISPLAY_URL =
      "/jsp/reports/StoragePoolCreateProgress.jsp";

  private static final String CHILD_PROGRESS_TEXT = "ProgressText";
  private static final String CHILD_PROGRESS_STATIC_TEXT = "ProgressStaticText";
  
  private CCPageTitleModel pageTitleModel = null;
  
  private static final int TAB_NAME = 40;
  
  /**
   * This flag is static, so it is shared by every session and request in the JVM; the progress
   * page keeps its wizard state in the user's session instead, and no code here sets this flag.
   */
  public static boolean wizardIsRunning = false;
 
  ///////////////////////////////////////////////////////////////////////////////
  // Constant and data member declarations end.
  ///////////////////////////////////////////////////////////////////////////////

  ///////////////////////////////////////////////////////////////////////////////
  // Constructor
  ///////////////////////////////////////////////////////////////////////////////

  /**
   * Constructor
   */
  public StoragePoolCreateProgressViewBean() {

    super(PAGE_NAME, DEFAULT_DISPLAY_URL, TAB_NAME);
    
    pageTitleModel = createPageTitleModel();
    registerChildren();
    
    HttpSession session = RequestManager.getSession();
    // This reads the list once, at construction. A null list means the data gathering has not
    // finished yet, and beginDisplay shows the gather text.
    t4List = (List)session.getAttribute("PP");


  }

  ///////////////////////////////////////////////////////////////////////////////
  // SuperClass Override methods begin.
  ///////////////////////////////////////////////////////////////////////////////

  /**
   * Register the children.
   *
   */
  protected void registerChildren() {
	  
	super.registerChildren();
	
    registerChild(CHILD_PROGRESS_STATIC_TEXT, CCStaticTextField.class);
	registerChild(CHILD_PROGRESS_TEXT, CCStaticTextField.class);
	registerChild(CHILD_NEWPOOL_FORWARD_CHILD, BasicCommandField.class);

	ReportsPageTitleUtil.registerChildren(this, pageTitleModel);
	
  }

  /**
   * This is the factory method for creating the children for the View Bean.
   */
  protected View createChild(String name) {

    // Base class children come first, and an unknown name falls through to the title util before
    // the exception.
    if (super.isChildSupported(name))
      return super.createChild(name);

    Trace.verbose(this, "createChild", " Child name is: "+name);

	// creating children one by one and setting their initial value

    if (name.equals(CHILD_PROGRESS_STATIC_TEXT)) {
    	
      CCStaticTextField child = new CCStaticTextField(this, name, null);
      child.setValue("se6920ui.reports.storagePoolsSummary.progress.label");
      return child;
    }else if (name.equals("hiddenIP")) {
    	
        return new CCHiddenField(this, name, null);
      }else if (name.equals("hiddenDone")) {
      	
          return new CCHiddenField(this, name, null);
        }else if (name.equals(CHILD_PROGRESS_TEXT)) {
    	
    	return new CCStaticTextField(this, name, null);
    }else if (name.equals(CHILD_NEWPOOL_FORWARD_CHILD)) {
    	
    	return new BasicCommandField(this, name);
    }
    else if (name.equals(CHILD_NEWPOOL_WIZARD)) { // wizard launcher

        CCWizardWindowModel wizardModel =
          getNewPoolWizardWindowModel();
        CCWizardWindow child =
          new CCWizardWindow(
            this,
            wizardModel,
            name,
            "se6x20ui.wizards.pool.CreatePool.buttonLabel");
        child.setDisplayLabel("");
        return child;
      } 
    if (ReportsPageTitleUtil.isChildSupported(pageTitleModel, name)) {

		return ReportsPageTitleUtil.createChild(this, pageTitleModel, name);

	} else {

      throw new IllegalArgumentException(
          "StoragePoolCreateViewBean : Invalid child name [" + name + "]");
    }

  }

  /**
   * Called before the display gets the change to render itself
   */
  public void beginDisplay(DisplayEvent event)
    throws ModelControlException {

    super.beginDisplay(event);
    Trace.methodBegin(this, "beginDisplay");
    
    //Set Page Title
    setPageTitle("se6920ui.reports.storagePoolsSummary.progress", "se6920ui.reports.storagePoolsSummary.progress");

    // The wizard keys must be in the parent's page session before the wizard window is rendered
    // and posted.
    setWizardPageSessionAttributes();
    
    String ipAddress = UIUtil.getNetworkIpAddress();
    CCHiddenField childIP = (CCHiddenField) getChild("hiddenIP");
    childIP.setValue(ipAddress);
    
    CCHiddenField childDone = (CCHiddenField) getChild("hiddenDone");
    
    CCStaticTextField child =
    	(CCStaticTextField) getChild(CHILD_PROGRESS_TEXT);
    
   // There are three states. With no list, data is still being gathered. With a list while the
   // wizard is running, hiddenDone is 2 and the wait text shows. With a list and no wizard,
   // hiddenDone is 1, the launch text shows, and the summary is told to reload.
   if(t4List != null){
   	Trace.verbose(this, "beginDisplay", "Thread finished");
   	if(Boolean.TRUE.equals(getSession().getAttribute("NEW_POOL_WIZARD_RUNNING"))){
   		child.setValue("se6920ui.reports.storagePoolsSummary.progress.wait");
   		childDone.setValue("2");
   	}else{
   		childDone.setValue("1");
   		child.setValue("se6920ui.reports.storagePoolsSummary.progress.launch");
   		// RELOAD_DATA is removed again by both exit handlers below.
   		getSession().setAttribute("RELOAD_DATA", Boolean.TRUE);
   	}
   }else{
   	Trace.verbose(this, "beginDisplay", " Thread still running");
   	child.setValue("se6920ui.reports.storagePoolsSummary.progress.gather");
   }
  }
  
  /**
   * Forward back to the calling viewbean
   */
  public void handleNewPoolForwardToViewbeanRequest(RequestInvocationEvent event)
	throws ServletException, IOException{

    Trace.verbose(this, "handleNewPoolForwardToViewbeanRequest", " Attempting to forward back to the summary page");
    
    HttpSession session = RequestManager.getSession();
    
	// The alert is attached to the summary page that is the target, so it shows after the forward
	// and not on this page.
	SEViewBeanBase vb = (SEViewBeanBase) this.getViewBean(
		StoragePoolsSummaryViewBean.class);
    
    // let's print if any messages are in the transaction
    SETransaction trans = (SETransaction) this.getWizardModelInstance(
    		"CreatePoolWizard_ModelName").getValue("WIZARD_TRANSACTION");
    
    if (trans == null) {
        Trace.error(this, "processWizardTransaction", "Transaction value is Null");
      } else {
        Trace.error(this, "processWizardTransaction", " Transaction value is not Null");
        if (trans.isAnyOperations()) {
          if (trans.isAnyFailure()) {
          	SEAlertComponent.error(
            		vb,
                    trans.getSummary(),
	                trans.getDelimitedFailureList());
          } else {
          	SEAlertComponent.info(
            		vb,
              		trans.getSummary(), "");
          }
        }
      }
    
    // This clears the gathered list and the reload flag so the next visit to the progress page
    // starts in the gather state again.
    session.removeAttribute("PP");
    session.removeAttribute("RELOAD_DATA");
    session.removeAttribute("NEW_POOL_WIZARD_RUNNING");

	// The filter is moved from the session to the target's page session and then removed, so it is
	// carried over only once. If CF is absent, null is set.
	ContextFilter contextFilter = (ContextFilter)session.getAttribute("CF");
    vb.setPageSessionAttribute("ContextFilter", contextFilter);
    session.removeAttribute("CF");
		
    vb.forwardTo(getRequestContext());
	  
  }
  
  /**
   * For when the user clicks Cancel
   */
  public void handleCancelButtonRequest(RequestInvocationEvent event)
	throws ServletException, IOException{

  	Trace.methodBegin(this, "handleCancelButtonRequest");
	
	// The cancel path does the same cleanup as the forward handler but shows no transaction
	// messages, and it leaves wizardIsRunning unchanged.
	SEViewBeanBase vb = (SEViewBeanBase) this.getViewBean(
	    StoragePoolsSummaryViewBean.class);
	
	HttpSession session = RequestManager.getSession();
	session.removeAttribute("PP");
	session.removeAttribute("RELOAD_DATA");
	session.removeAttribute("NEW_POOL_WIZARD_RUNNING");
	
	ContextFilter contextFilter = (ContextFilter)session.getAttribute("CF");
	vb.setPageSessionAttribute("ContextFilter", contextFilter);
	session.removeAttribute("CF");
	
	vb.forwardTo(getRequestContext());
	  
  }
  
  ///////////////////////////////////////////////////////////////////////////////
  // SuperClass Override methods end.
  ///////////////////////////////////////////////////////////////////////////////

  ///////////////////////////////////////////////////////////////////////////////
  // Helper methods begin.
  ///////////////////////////////////////////////////////////////////////////////

  /**
   * Creates the page Title model for this page
   * @return The created page title model
   */
  private CCPageTitleModel createPageTitleModel() {
  	
    // The constructor always calls this while the field is still null, so the model is built once
    // for each instance.
    if (pageTitleModel == null) {
	  pageTitleModel = PageTitleUtil.createModel
		(  "/jsp/reports/StoragePoolCreateProgressPageTitle.xml");
      
    }

    return pageTitleModel;
  }
  
  /**
   * Handles the New Pool wizard launch request
   */
  public void handleNewPoolWizardRequest(RequestInvocationEvent event)
    throws ServletException, IOException {
    Trace.verbose(this, "handleNewPoolWizardRequest",  "Refreshing the progress page while the wizard launches.");
    // This marks the wizard as running in the user's session and then redraws this page, so
    // beginDisplay shows the wait state while the wizard window is open.
    RequestManager.getSession().setAttribute("NEW_POOL_WIZARD_RUNNING", Boolean.TRUE);
    forwardTo(getRequestContext());
  }
  
  private CCWizardWindowModel getNewPoolWizardWindowModel() {

	  if (newPoolWizardModelKey == null)
	        newPoolWizardModelKey = getWizardModelKey("CreatePoolWizard_ModelName");

	      if (newPoolWizardImplKey == null) 
	       newPoolWizardImplKey = getWizardImplKey("CreatePoolWizard_ImplName");

	 // The wizard forwards back to this page's NewPoolForwardToViewbean command child when it
	 // finishes, which reaches handleNewPoolForwardToViewbeanRequest.
	 String fwdViewBeanName = getQualifiedName() + "." + CHILD_NEWPOOL_FORWARD_CHILD;
    
    return CreatePoolImpl.getWizardWindowModel(
      fwdViewBeanName,
      newPoolWizardImplKey,
      newPoolWizardModelKey);
  }
  
  private void setWizardPageSessionAttributes() {
  	
    // The keys are cached per instance and filled lazily, the same as in
    // getNewPoolWizardWindowModel, so whichever runs first sets them.
    if (newPoolWizardModelKey == null)
        newPoolWizardModelKey = getWizardModelKey("CreatePoolWizard_ModelName");

      if (newPoolWizardImplKey == null) 
       newPoolWizardImplKey = getWizardImplKey("CreatePoolWizard_ImplName");
    
    // Store the wizard model/impl keys in the parent's page session
    ViewBean parent = getParentViewBean();

    parent.setPageSessionAttribute(
    	"CreatePoolWizard_ModelName",
    	newPoolWizardModelKey);
      
    parent.setPageSessionAttribute(
		"CreatePoolWizard_ImplName",
		newPoolWizardImplKey);
      
  }
  ///////////////////////////////////////////////////////////////////////////////
  // Helper methods end.
  ///////////////////////////////////////////////////////////////////////////////
}
