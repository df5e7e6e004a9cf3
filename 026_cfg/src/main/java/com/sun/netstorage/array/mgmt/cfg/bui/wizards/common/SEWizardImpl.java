package com.sun.netstorage.array.mgmt.cfg.bui.wizards.common;

import com.iplanet.jato.ModelManager;
import com.iplanet.jato.RequestContext;
import com.iplanet.jato.model.Model;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SETransaction;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.web.ui.model.CCWizardWindowModel;
import com.sun.web.ui.model.wizard.WizardEvent;
import com.sun.web.ui.model.wizard.WizardInterface;

import java.util.Map;

/**
 * Base wizard: page ids passed to and from the framework are 1-based strings, while the arrays
 * below are indexed by 0-based page numbers. Subclasses fill the arrays, typically after
 * initializePages.
 */
public class SEWizardImpl implements WizardInterface {
    /**
     * Model variable.
     */
    protected SEWizardModel		wizardModel = null;
    /**
     * Context transaction
     */
    protected SETransaction 	transaction = null;
    /**
     * Name variable.
     */
    protected String		wizardName = "SEWizard";

    /**
     * Title variable.
     */
    protected String		wizardTitle = "SEWizardTitle";

    /**
     * Wizard pages identified by class.
     */
    protected Class[]		pageClass = null;

    /**
     * Valid wizard pages.
     */
    protected int		pages[] = null;

    /**
     * Valid next page matrix.
     */
    protected int		nextPages[][] = null;

    /**
     * Wizard page titles.
     */
    protected String		pageTitle[] = null;

    /**
     * Wizard page step text.
     */
    protected String		stepText[] = null;
    
    /**
     * Wizard step instructions.
     */
    protected String		stepInstruction[] = null;
    
    /**
     * Wizard help for each step.
     */
    protected String		stepHelp[][] = null;

    /**
     * Wizard finish message
     */
    protected String		finishmsg = "se6x20ui.common.finishmsg";
    
    /**
     * Number of the first page.
     */
    protected int		firstPage = 0;

    /**
     * Number of the last page.
     */
    protected int		lastPage = 0;
    
    /**
     * Resource bundle.
     */
    protected final String resourceBundle = SEWizardConstants.BASENAME;

    /**
     * Creates the Wizard window model and is of the masthead logo source and alt Text source,
     * the resource bundle, height and width of wizard window, wizard name, the wizard window title
     * and the class name of the wiz and the forward View child for triggering next page.
     */
    protected static CCWizardWindowModel getWizardWindowModel (String wizardImplName, 
    									String wizardTitle,
       									String wizardClassName,
       									String fwdViewBeanName) {
    	// Every wizard window opens at a fixed 750x500 size with the shared masthead and bundle;
    	// only the name, title, class and refresh child vary.
    	CCWizardWindowModel model = new CCWizardWindowModel();
   		model.setValue("wizWinMsthdSrc", SEWizardConstants.MASTHEAD_SRC);
    	model.setValue("wizWinMsthdAlt", SEWizardConstants.MASTHEAD_ALT);
    	model.setValue("wizWinBaseName", SEWizardConstants.BASENAME);
    	model.setValue("wizWinBundleId", SEWizardConstants.BUNDLEID);
    	
    	model.setValue("wizWinHeight", new Integer(500));
    	model.setValue("wizWinWidth", new Integer(750));
  
    	model.setValue("wizName", wizardImplName);
        model.setValue("wizWinTitle", wizardTitle);

        model.setValue("wizClassName", wizardClassName);
        model.setValue("wizRefreshCmdChild", fwdViewBeanName);

    	return model;
	}
    															
	/**
     * Create a wizard bound to a wizard window.
     * @param requestContext - The request context used in by the window
     * @param modelName - The name of the wizard model
     */
    protected SEWizardImpl(
      RequestContext requestContext, 
      String modelName) {

	// The model is looked up by the instance name sent as a request parameter, so the window and
	// its pages share one model instance.
	wizardModel = getWizardModel(requestContext, modelName);
	initializeModel();
    }

    /**
     * Empty constructor; uses a new SEWizardModel.
     */
    protected SEWizardImpl() {
	wizardModel = new SEWizardModel();
	initializeModel();
    }
    
	/**
	 * Constructor to be used by the SE wizards.
	 * All Wizards will pass their implementation of the SEWizardModel bean into 
	 * this Constructor. A new SEWizardModel is used if none is given.
	 */
	protected SEWizardImpl(SEWizardModel model) {
		if (model == null) {
			wizardModel = new SEWizardModel();
		} else {
			wizardModel = model;
		}
		initializeModel();
	}
    
    /** 
     *  Stores a new transaction in the model's default context, selects the
     *  wizard context and clears the wizard data.
     */
	private void initializeModel(){
		// The transaction is stored in the default context before switching to the wizard context,
		// so clearing the wizard data afterwards does not touch it.
		transaction = new SETransaction(SEWizardConstants.BASENAME);
		wizardModel.setDefaultContextValue(SEWizardConstants.TRANSACTION, transaction);
		wizardModel.selectWizardContext(); // deduce and set correct wiz context
		wizardModel.clearWizardData();		
	}
 	
    /**
     * Returns the wizard model.
     */
    public SEWizardModel getModel() {
        return wizardModel;
    }
    
    /*
     * Wizard implementation methods.
     */
    // interface WizardInterface
    
    /**
     * Returns null - not used.
     * @param pageId id of the page whose name to return.
     */
    public String getPageName(String pageId) {
		return null;
    }
    
    /**
     * Returns the wizard model for the given page.
     * @param pageId id of the page whose model to return.
     */
    public Model getPageModel(String pageId) {
        Model m = null;
        try {
            // Every page shares the single wizard model; pageId is ignored.
            m = wizardModel;
        } catch (Exception e) {
	    dumpexception(e);
        }
        return m;
    }
    
    /**
     * Returns the java class for the page.
     * @param pageId The requested page id.
     */
    public Class getPageClass(String pageId) {
        Class c = null;
        try {
	    // A bad or out-of-range id is logged and yields null instead of throwing.
	    c = pageClass[pageIdToPage(pageId)];
        } catch (Exception e) {
	    dumpexception(e);
        }
        return c;
    }

    /**
     * Returns the FIRST PAGE as a page id.
     */
    public String getFirstPageId() {
        return pageToPageId(firstPage);
    }
    
    /**
     * Returns the default next configured page id for the given page.
 	 *
     * @param pageId The requested page id.
     */
    public String getNextPageId(String pageId) {
        // A non-numeric pageId throws here, outside the try block.
        int page = pageIdToPage(pageId);
        String id = null;
        try {
	    // always go to the default next page id
	    id = Integer.toString(nextPages[page][0]);
        } catch (Exception e) {
	    dumpexception(e);
        }
        return id;            
    }

    /**
     * Returns the wizard name.
     */
    public String getName() {
        return wizardName;
    }
    
    /**
     * Sets the wizard name.
     * @param name The wizard name.
     */
    public void setName(String name) {
        wizardName = name;
    }
    
    
    /**
     * Returns the resource bundle used by the resources.
     */
    public String getResourceBundle() {
        return resourceBundle;
    }
    
    /**
     * Returns the wizard title.
     */
    public String getTitle() {
        return wizardTitle;
    }
    
    /**
     * Returns the wizard step title.
     * @param pageId The requested page id.
     */
    public String getStepTitle(String pageId) {
        String s = null;
        try {
	    int page = pageIdToPage(pageId);
	    s = (pageTitle != null && pageTitle[page] != null) ? pageTitle[page] : stepText[page];
        } catch (Exception e) {
	    dumpexception(e);
        }
        return s;
    }
    
    /**
     * Returns the wizard step text.
     * @param pageId The requested page id.
     */
    public String getStepText(String pageId) {
        String s = null;
        try {
	    s = stepText[pageIdToPage(pageId)];
        } catch (Exception e) {
	    dumpexception(e);
        }
        return s;
    }
    
    /**
     * Returns all future pages for this wizard in an array, given a 
     * current page.
     * If currentPageId=2 and there is also a page 3, we will return [3].
     * @param currentPageId The current page id.
     */
    public String[] getFuturePages(String currentPageId) {
        // On the last page howMany is 0 and an empty array is returned. For example, with 4 pages
        // and current id "2", ids "3" and "4" are returned.
        int page = pageIdToPage(currentPageId)+1;
        int howMany = pages.length - page;
        String futurePages[] = new String[howMany];
        for (int i=0; i<howMany;i++, page++) {
            try {
		futurePages[i] = Integer.toString(pages[page]);
            } catch (Exception e) {
		dumpexception(e);
            }
        }
        return futurePages;
    }
    
    
    /**
     * Returns all future steps for this wizard in an array, given a 
     * current page.
     * If currentPageId=2 and there is also a page 3, we will return
     * the stepText for page 3.
     * @param currentPageId The current page id.
     */
    public String[] getFutureSteps(String currentPageId) {
        int page = pageIdToPage(currentPageId)+1;
        int howMany = pages.length - page;
        String futureSteps[] = new String[howMany];
        for (int i=0; i<howMany;i++, page++) {
            try {
		futureSteps[i] = stepText[page];
            } catch (Exception e) {
		dumpexception(e);
            }
        }
        return futureSteps;
    }
    
    /**
     * Returns instructions for performing individual steps.
     * @param pageId The current page id.
     */
    public String getStepInstruction(String pageId) {
        String s = null;
        try {
	    s = stepInstruction[pageIdToPage(pageId)];
        } catch (Exception e) {
	    dumpexception(e);
        }
        return s;
    }
    
    /**
     * Returns help for performing individual steps.
     * @param pageId The current page id.
     */
    public String[] getStepHelp(String pageId) {
        String s[] = null;
        try {
	    s = stepHelp[pageIdToPage(pageId)];
        } catch (Exception e) {
	    dumpexception(e);
        }
        return s;
    }
    
    /**
     * Checks whether this is the last page.
     * @param pageId The current page id.
     */
    public boolean isFinishPageId(String pageId) {
        // Compares 0-based page numbers; lastPage is set by initializePages.
        return (pageIdToPage(pageId) == lastPage) ? true : false;
    }
    
    
    /**
     * Checks whether the page is not the first page. Subclass this to control how
     * the Previous button will work.
     * @param pageId The current page id.
     */   
    public boolean hasPreviousPageId(String pageId) {
        // Goes through the id form of firstPage so both sides use the same conversion.
        return (pageIdToPage(getFirstPageId()) != pageIdToPage(pageId));
    }
    
    /**
     * Invoked when all model values are populated.
     * @param wizardName The wizard name.
     */
    public boolean done(String wizardName) {
		// Switches back to the default context, where the transaction was stored, once the wizard
		// completes.
		wizardModel.selectDefaultContext();
		return true;
    }
    
    /**
     * Invoked when a page is visited (next).
     * @param wizardEvent The wizard event object.
     * @see WizardEvent
     */
    public boolean nextStep(WizardEvent wizardEvent) {
        return true;
    }
    
    /**
     * Invoked when a page is re-visited (previous).
     * @param wizardEvent The wizard event object.
     * @see WizardEvent
     */
    public boolean previousStep(WizardEvent wizardEvent) {
        return true;
    }
    
    /**
     * Invoked when a page is visited (first appearance).
     * @param wizardEvent The wizard event object.
     * @see WizardEvent
     */
    public boolean gotoStep(WizardEvent wizardEvent) {
        return true;
    }
    
    /**
     * Invoked when a step is performed (finish appearance).
     * @param wizardEvent The wizard event object.
     * @see WizardEvent
     */
    public boolean finishStep(WizardEvent wizardEvent) {
  		return true;
    }
    
    /**
     * Invoked when a step is performed (cancel appearance).
     * @param wizardEvent The wizard event object.
     * @see WizardEvent
     */
    public boolean cancelStep(WizardEvent wizardEvent) {
  		  return true;
    }
    
    /**
     * Returns the cancel prompt for the requested page id.
     * @param pageId The requested page id.
     */
    public String getCancelPrompt(String pageId) {
        String s = null;
        try {
            // On failure the exception message becomes the prompt text, which may itself be null.
            s = getCancelMessage(pageIdToPage(pageId));
        } catch (Exception e) {
            s = e.getMessage();
            dumpexception(e);
        }
        return s;
    }    
    
    /**
     * Returns the finish prompt for the requested page id.
     * @param pageId The requested page id.
     */
    public String getFinishPrompt(String pageId) {
        String s = null;
        try {
            s = getFinishMessage(pageIdToPage(pageId));
        } catch (Exception e) {
            s = e.getMessage();
            dumpexception(e);
        }
        return s;
    }

    // subclass can override this if it needs more cancel prompts
    // returns null if there is no cancel prompt needed
    public String getCancelMessage(int pageNumber) {
	return null;
    }
 
    //override this if the finish message needs to be a function of page number
    // otherwise uses default finish message
    public String getFinishMessage(int pageNumber) {
        return finishmsg;
    }
    
    public String toString() {
        return wizardName;
    }

    /**
     * Converts a 0-based page number to a 1-based id: page 0 becomes "1".
     */
    protected String pageToPageId(int page) {
        return Integer.toString(page + 1);
    }

    /**
     * The inverse of pageToPageId: "1" becomes 0. Non-numeric ids throw NumberFormatException.
     */
    protected int pageIdToPage(String pageId) {
        return Integer.parseInt(pageId) - 1;
    }

    /**
     * Perform dump of exception.
     * @param e The exception.
     */
    protected void dumpexception(Exception e) {
    	Trace.error(this,"dumpexception", e);
    }
  
    /**
     * Returns whether to warn about revisit on the wizard step. 
     * Default is true. If developer wishes to no warning
     * then return false. 
     */
    public boolean warnOnRevisitStep() {
        return true;
    }
    
	/**
	 * Initializes pages based on total. Will set one to firstPage, 
	 * and one to lastPage. Also, will generate sequential ids per page.
	 * @param totalPages The total number of pages.
	 */
	protected void initializePages(int totalPages) {
        // Zero or negative totals leave all page fields unchanged.
        if ( totalPages < 1 ) {
       	    return;
        }

        this.firstPage = 0;
        this.lastPage = totalPages - 1;
        this.pages = new int[totalPages];
        // Only non-last pages get a next-page row, and each row holds a single default successor
        // id. For example, with 3 pages, pages = {1,2,3} and nextPages = {{2},{3}}.
        this.nextPages = new int[totalPages-1][1];
          
 	    for (int i=0; i<totalPages; i++) {
	        pages[i] = i+1;
	        if (i != totalPages-1) {
	            nextPages[i][0] = i+2;  
            }
        }
    }


     /**
      *  Sets the transaction summary in the context. Such summary is shown on
      *  the Summary page of the wizard.
      *  
      *  @param success   Summary for a successful transaction  
      *  @param partialSuccess  Summary for a partially successful transaction
      *  @param failure   Summary for a unsuccessful transaction  
      */
	 protected void setTransactionSummary(String success, String partialSuccess, String failure) {
	 
	    // With no operations recorded, or none failed, the summary is success. Failures mixed with
	    // successes give partialSuccess; failures alone give failure.
	    if (transaction.isAnyOperations()) {
	        if (transaction.isAnyFailure()) {
				if (transaction.isAnySuccess()) {
					transaction.setSummary(partialSuccess);
				} else {
					transaction.setSummary(failure);
				}
	 	    } else {
	 	    	transaction.setSummary(success);
			}
      	} else {
      		transaction.setSummary(success);
      	}
	 }

    /**
     * Method to retrieve the SEWizardModel on the RequestContext, The model is 
     * based on the modelName parmeter 
     */
    private SEWizardModel getWizardModel(RequestContext requestContext, String modelName) 
    {
		final String ACTION = "getWizardModel";

		String modelInstanceName = getParameter(requestContext, modelName);
	
		Trace.verbose(this, ACTION, "WizardModel InstanceName is : " + modelInstanceName);

        ModelManager mm = requestContext.getModelManager();

        // The trailing flags ask the manager to create the model if absent and to store it, so
        // later requests with the same instance name reuse it. The field is also assigned here,
        // not only returned.
        wizardModel = (SEWizardModel)mm.getModel(
                        SEWizardModel.class, 
                       	modelInstanceName,
                        true,
                        true);
		return wizardModel;
	}
	
	/**
     * Method to retrieve the value matching to the name as key from the RequestContext
     *  - ie. Request paramater name
     *	Returns null if not found.
     */
	private String getParameter(RequestContext requestContext, String name) {
		Map allparams = requestContext.getRequest().getParameterMap();
		String[] values = (String[]) allparams.get(name);
		// Only the first value of a repeated parameter is used.
		return values == null ? null : values[0];
	}

}
