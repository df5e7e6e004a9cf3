package com.sun.netstorage.mgmt.ui.wizards.customAttribute.modelbean;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.html.OptionList;
import com.iplanet.sso.SSOToken;
import com.sun.netstorage.mgmt.data.databean.CriteriaCache;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.MetaDataCache;
import com.sun.netstorage.mgmt.data.databean.QueryManager;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ClassProperties;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIAssetList;
import com.sun.netstorage.mgmt.service.jobservice.client.JobServiceFactory;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.ui.framework.exception.ValidationException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCModelBeanInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardContext;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.web.ui.model.CCAddRemoveModel;
import com.sun.web.ui.model.CCAddRemoveModelInterface;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 *	Model bean for the wizard that edits an existing custom attribute.
 */

public class ESMEditWizardModelBean implements CCModelBeanInterface, UIActionConstants {

	public static final int ASSET_NAME_INDEX = 0;

	public static final int ASSET_VALUE_INDEX = 1;

	public static final String EDITJOB = "EditCustomAttributeTask";
	public static final String ASSETCLASS = "AssetClass";

	private CCWizardContext context = null;

	private String m_attributeName = null;

	private String m_description = null;

	private String m_displayName = null;
	
	private String m_oldDisplayName = null;


	private String[] m_customQry = null;
	private FrameworkContext esmContext;
	private SSOToken ssoToken;
	private String m_session;
	private ViewBean m_vb;

	private static Map sessionMap = Collections.synchronizedMap(new HashMap ());

	private ArrayList m_elementType = null;

	private String m_elementTypeSelection = null;

	private String m_dataTypeSelection = null;
	private String m_assetType;

	ValidationException vexc = null;



	private ArrayList m_selectedOptions = null;

	private CCAddRemoveModelInterface m_model = null;


	private String[] m_Available = null;

	private String[] m_Selected = null;
	
	private Vector assetIds;
	private String m_assetClass = null; 
    

/**
 *	This method is called by the wizard framework to provide JATO
 *	with the wizard context.  The wizard context is the class responsible
 * 	for communicating to the wizard framework
 *
 *	@param context the wizard context providing JATO a handle to the wizard
 */

	public void setWizardContext(CCWizardContext context) {
		
		this.context = context;
		RequestContext rc = context.getRequestContext();
		esmContext = (FrameworkContext) rc.getRequest().getSession().getAttribute("esm.framework.ui.context");
		
		if(esmContext != null){
			m_session = esmContext.getSessionID();
			ssoToken = esmContext.getSsoToken();	
			Object[] obj = esmContext.keySet().toArray();
			//		DEBUG
			for(int i=0; i<obj.length; i++){
				System.out.print("Key: "+i+" "+(String)obj[i]);
				System.out.println(" Value: "+i+" <hidden>");
		    	}
		}
		else
		    System.out.println("esmContext==null");

		
		try{
			    m_vb = rc.getViewBeanManager().getViewBean("com" +
				".sun.netstorage.mgmt.ui.framework.renderer.WizardRendererViewBean");

			    if(m_vb == null)
				System.out.println("Viewbean==null");
			    else
				System.out.println("Viewbean!=null");
		}
		catch(ClassNotFoundException ce){
			System.out.println("Wizard Renderer not found: ");
		}
		
		assetIds = (esmContext == null) ? new Vector() : esmContext.getSelectedRowIdList();
		if(assetIds.size() > 0){	
			getRowProperties((assetIds.elementAt(0)).toString());
		} //if
	} //setWizardContext
	
	/**
	 * Loads the selected custom attribute once per page session; the "attributeName" page-session
	 * attribute is the marker that this has already run, so later calls leave user edits intact.
	 */
	private void getRowProperties(String oid){
		// If we have processed the values once, don't process anymore
		String l_attName = (String)m_vb.getPageSessionAttribute("attributeName");
	
		// Any non-null name counts as already loaded, even an empty string, so the database is not
		// queried again.
		if (null != l_attName) {
			return;
		}
		
		//Use the oid to get the value of the row and classname
		Delphi delphi = new Delphi();
		try {
			RM_ClassProperties classProperties = (RM_ClassProperties) RM_ClassProperties.parseESMOP(oid, delphi);						
			classProperties.getInstance();
			
			String className = classProperties.getClassName();			
			RM_UIAssetList assetList = new RM_UIAssetList(delphi);			
			// Maps the CIM class name of the property to the UI asset class, which is stored under
			// both ASSETCLASS and "esmNavAssetType".
			m_assetClass = assetList.getUIAssetFromCIM(className); 
			
			m_displayName = classProperties.getDisplayName();
			// Kept separately from m_displayName so the job receives both the original and the
			// edited display name.
			m_oldDisplayName = classProperties.getDisplayName();
			m_description = classProperties.getDescription();			
			classProperties.getMofDataType();
			m_attributeName = classProperties.getPropertyName();
			// If parsing or the lookup throws, none of these attributes are set, and the next call
			// retries the load.
			m_vb.setPageSessionAttribute(ASSETCLASS, m_assetClass);
			m_vb.setPageSessionAttribute("attributeName", m_attributeName);
			m_vb.setPageSessionAttribute("attributeDescription", m_description);						
			m_vb.setPageSessionAttribute("displayName", m_displayName);
			m_vb.setPageSessionAttribute("oldDisplayName", m_oldDisplayName);
			m_vb.setPageSessionAttribute("esmNavAssetType",m_assetClass);
			
		} catch (DelphiException d_ex) {
			d_ex.printStackTrace();
			if (vexc == null)
				vexc = new ValidationException("Validation error for attributeName");
			vexc.addValidationError("attributeName", "Unable to load attribute");
		} finally {
			try {
				// Always runs, so the connection is released even when parsing fails; a failure on
				// disconnect is ignored.
				delphi.disconnectFromDatabase();
			} catch (DelphiException ex) {
				// don't care
			}
		}				
	} //getRowProperties
	
/**
 *	This method gets the display name of the attribute and returns it to
 *	JATO to display in a view as either a field or not
 *
 *	@param name the name assigned to the property in the view
 *	@return the display name in String form for JATO to render
 */

	public String getAttributeName(String name) {

		// Reads from the page session, not from m_displayName, because the value must outlive this
		// bean between requests.
		return (String)m_vb.getPageSessionAttribute("displayName");
	}


/**
 *	Sets the display name of the attribute
 *
 *	@param aname is the String holding the display name of the attribute
 *	@param name the name of the ViewBean property associated with the
 *		modelbean instance
 */

	public void setAttributeName(String aname, String name) {
		
		// A blank name is rejected and recorded as a validation error, and the earlier value stays
		// in place.
		if (isValidated("displayName", aname)) {
			m_displayName = aname;
			m_vb.setPageSessionAttribute("displayName", aname);;
		}		
	}


/**
 *	This method gets the description from the model and returns it to
 *	JATO to display in a view as either a field or not
 *
 *	@param name the name assigned to the property in the view
 *	@return the description in String form for JATO to render
 */

	public String getDescription(String name) {
		return (String)m_vb.getPageSessionAttribute("attributeDescription");
	}


/**
 *	Sets the description of the attribute
 *
 *	@param adesc is the String holding the description of the attribute
 *	@param name the name of the ViewBean property associated with the
 *		modelbean instance
 */

	public void setDescription(String adesc, String name) {
			m_description = adesc;
			m_vb.setPageSessionAttribute("attributeDescription", adesc);
	}

/**
 *	This method returns the wizard context of the modelbean
 *
 *	@return the WizardContext used to glue the the wizard framework
 *		and the user modelbean
 */

	public CCWizardContext getWizardContext() {

		return context;
	}


/**
 *	method provides the model necessary for the rendering of a ViewBean
 *
 *	@param name should be the name of the ViewBean container, a child property
 *		of the primary extended CCWizardViewBean
 */

	public CCAddRemoveModelInterface getAddRemoveModel(String name) {
		
	        // A new model is built on every call, so both lists are reloaded from the database
	        // each time the page renders.
	        m_model = new CCAddRemoveModel();	        

		String l_attName = (String) m_vb.getPageSessionAttribute("attributeName");		

		// if an attribute is set, retrieve the available and selected custom views
		if (null != l_attName && l_attName.length() > 0) {
			String assetClass = (String) m_vb.getPageSessionAttribute(ASSETCLASS);			
			HashMap viewMap = getCustomViews(l_attName,assetClass);
			// Either array may be null if the query failed; null and empty arrays both leave that
			// list unset.
			HashMap[] ava = (HashMap[]) viewMap.get("AVAILABLE_CUSTOMVIEWS");
	    	    HashMap[] sel = (HashMap[]) viewMap.get("SELECTED_CUSTOMVIEWS");

				
			if ((ava != null) && (0 != ava.length)) {
				OptionList opt = new OptionList();
				for (int i = 0; i < ava.length; i++) {
					HashMap h = ava[i];
					String value = (String) h.get("value");
					String desc = (String) h.get("text");
					// Each entry maps "text" to the label shown and "value" to the submitted
					// option value.
					opt.add(desc,value);
				} //for

				m_model.setAvailableOptionList(opt);
			} //if


			if ((sel != null) && (0 != sel.length)) {
				OptionList opt = new OptionList();
				for (int i = 0; i < sel.length; i++) {
					HashMap h = sel[i];
					String value = (String) h.get("value");
					String desc = (String) h.get("text");
					opt.add(desc,value);
				} //for

				m_model.setSelectedOptionList(opt);
			} //if

			return m_model;
		} //if
		
		return m_model;
	} //getAddRemoveModel

	/**
	 * Returns a map with keys "AVAILABLE_CUSTOMVIEWS" (queries not using the attribute) and
	 * "SELECTED_CUSTOMVIEWS" (queries using it); on a database error the values are null.
	 */
	private HashMap getCustomViews(String attribute, String assetClass) {
		HashMap ava[] = null;
		HashMap sel[] = null;
		HashMap viewHash = new HashMap();
		// Get the information from Delphi

		Delphi delphi = new Delphi();
	
		try {
			delphi.connectToDatabase();
						
			QueryManager queryManager = new QueryManager(delphi);			
			ava = queryManager.getCustomQueriesNotUsingAttribute(assetClass, attribute);
			sel = queryManager.getCustomQueriesByAttribute(assetClass, attribute);
	  
		} catch (DelphiException d_ex) {
	  		d_ex.printStackTrace();
		} finally {
	    		try {
				delphi.disconnectFromDatabase();
	    		} catch (DelphiException ex) {
	    			// don't care
			}
		}
		
		// Both keys are always present, even after a failure, so callers only need to check for
		// null values.
		viewHash.put("AVAILABLE_CUSTOMVIEWS",ava);
		viewHash.put("SELECTED_CUSTOMVIEWS",sel);
		return viewHash;
	} //getCustomViews

/**
 *	Not used by this wizard; the available and selected lists are stored
 *	through setAvailable and setSelected.
 *
 *	@param name should be the name of the ViewBean container, a child property
 *		of CCWizardViewBean; although unused in the implementation, it is
 *		still passed to us
 */

	public void setAddRemove(String name) {
		return;
	}

 	/**
 	*	method is called by the wizard framework after it determines all pages
 	*	have no validation errors and the finish page request
 	*/


 	public FrameworkMessage submitCustomAttributeJob() {
		// Message type 1 marks success and 0 marks failure; on failure the summary is a resource
		// key, not literal text.
		FrameworkMessage message = new FrameworkMessage();
		try{
			
			MiddleTierJobService service = JobServiceFactory.getJobService();
	      		HashMap parameters = new HashMap();
				String l_attName = (String)m_vb.getPageSessionAttribute("attributeName");
				String l_attDesc = (String)m_vb.getPageSessionAttribute("attributeDescription");	
				String l_assetType = (String)m_vb.getPageSessionAttribute(ASSETCLASS);
				String l_displayName = (String)m_vb.getPageSessionAttribute("displayName");
				String l_oldDisplayName = (String)m_vb.getPageSessionAttribute("oldDisplayName");
				if (l_attName == null) {
					message.setMessageType(0);
					message.setSummary("esm.error.instantiating.job.service");
					return message;
				}
				
				parameters.put("attributeDescription",l_attDesc);
				// May be null if setSelected was never called during this page session.
				parameters.put("customViewIds",getCustomViewIds());				
				parameters.put("attributeName", l_attName);				
				parameters.put("esmNavAssetType",l_assetType);
				parameters.put("displayName",l_displayName);				
				parameters.put("oldDisplayName",l_oldDisplayName);				

				// The job runs asynchronously under EDITJOB; this result only reports whether it
				// was submitted.
				ESMResult result = service.submit(null,EDITJOB, parameters);
				message.setMessageType(1);
				message.setSummary(result.getLocalizedMessage());
			
		} catch (RemoteException rmi) {
			//Show the user that there is an error, possibly log the exception
			System.out.println("Caught  exception in UI: ");
			System.out.println("Exception: " + rmi.getMessage());
			message.setMessageType(0);
			message.setSummary("esm.error.instantiating.job.service");
		} catch (ESMException esm_ex) {
			//Show the user that there is an error, possibly log the exception
			System.out.println("Caught ESM exception in UI: ");
			System.out.println("Exception: " + esm_ex.getMessage());
			message.setMessageType(0);
			message.setSummary("esm.error.instantiating.job.service");
		} //catch

		// flush the metadata and criteria caches
		MetaDataCache.flushCache();
		CriteriaCache.flushCache();
		
		return message;
	} //submitCustomAttributeJob

	private String[] getCustomViewIds() {
		// Reads the ids stored by setSelected under the "SELECTED" key.
		return (String[]) m_vb.getPageSessionAttribute("SELECTED");

	}
	/**
 *
 *	This method is called by the framework after any/all pages have been selected,
 *	either by next, finished or jumping.  Returns the validation errors collected
 *	so far, or null if there are none.
 */

	public ValidationException getUIValidationExceptions() {
		return vexc;
	}

/**
 *
 *	Checks that a non-empty value was entered.  On success the value is stored
 *	in the page session and the collected errors are cleared; otherwise a
 *	validation error is recorded and false is returned.
 */

	public boolean isValidated(String variable, String value) {
		// Only null and "" are rejected; whitespace-only input passes.
		if ((value == null) || value.equals("")) {
			if (vexc == null)
				vexc = new ValidationException("Validation error for " + variable);

			vexc.addValidationError(variable, "Need non-null entry");
			return false;
		} //if

		// On success the value is stored under the variable name itself as the page-session key.
		m_vb.setPageSessionAttribute(variable,value);
		// A success discards every recorded error, including errors for other fields, so only
		// failures after the last success are reported.
		vexc = null;
		return true;
	} //isValidated

	public void setAvailable(String[] available) {
		m_Available = available;
		// The "AVAILABLE" key is written but never read within this class.
		m_vb.setPageSessionAttribute("AVAILABLE",available);
	}

	public void setSelected(String[] selected) {
		m_Selected = selected;
		m_vb.setPageSessionAttribute("SELECTED",selected);

	}



}
