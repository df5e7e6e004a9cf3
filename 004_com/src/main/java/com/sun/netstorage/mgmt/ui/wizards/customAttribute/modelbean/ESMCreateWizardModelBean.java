/*
 * Backs a create-custom-attribute wizard: it supplies the option lists for the wizard's dropdowns
 * and add/remove control, checks and stores what the user enters, and finally submits a job that
 * creates the attribute. setWizardContext must be called first, because it looks up the wizard
 * renderer view bean. That view bean's page-session attributes hold every entered value, and
 * nearly every other method reads or writes them. Each database lookup opens its own Delphi
 * connection and closes it in a finally block. Failed entries accumulate in a shared
 * ValidationException that the navigation code reads; submitCustomAttributeJob turns the stored
 * values into job parameters and flushes the metadata caches.
 */
package com.sun.netstorage.mgmt.ui.wizards.customAttribute.modelbean;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.html.OptionList;
import com.iplanet.sso.SSOToken;
import com.sun.netstorage.mgmt.data.databean.CriteriaCache;
import com.sun.netstorage.mgmt.data.databean.DataBean;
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
import com.sun.netstorage.mgmt.ui.framework.wizard.model.Option;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.web.ui.model.CCAddRemoveModel;
import com.sun.web.ui.model.CCAddRemoveModelInterface;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ESMCreateWizardModelBean
    implements CCModelBeanInterface, UIActionConstants {


    
    /**
     * Task name passed to the job service when the attribute is submitted.
     */
    public static final String CREATEJOB    ="CreateCustomAttributeTask";
    public static final String DISPLAYNAME = "DisplayName";
    /**
     * Positions in each Object[] returned by the asset-type lookup: the display name first, then
     * the option value.
     */
    public static final int ASSET_NAME_INDEX = 0;
    public static final int ASSET_VALUE_INDEX = 1;
    /**
     * Pending validation errors: created by the first failed check, added to by later failed
     * checks, and reset to null by any check that passes.
     */
    ValidationException vexc = null;
    private ArrayList m_elementType = null;
    private ArrayList m_selectedOptions = null;
    private CCAddRemoveModelInterface m_model = null;
    private CCWizardContext context = null;
    private String m_session = null;
    private SSOToken ssoToken = null; 
    private FrameworkContext esmContext = null;
    /**
     * The wizard renderer view bean whose page-session attributes hold all wizard input; it is
     * null until setWizardContext finds it.
     */
    private ViewBean m_vb = null;
    private String m_assetType;
    private String m_attributeName = null;
    private String m_dataTypeSelection = null;
    private String m_description = null;
    private String m_displayName = null;
    private String m_elementTypeSelection = null;
    private String[] m_Available = null;
    private String[] m_Selected = null;
    private String[] m_customQry = null;
    private static Map sessionMap = Collections.synchronizedMap(new HashMap());

    public void setAddRemove(String arg) {
    }

    //getter method: in here you will be retrieving values from your model and displaying them in the UI wizard
    public CCAddRemoveModelInterface getAddRemoveModel(String choiceName) {
        // A new model is built on each call, so no option lists carry over from an earlier call.
        m_model = new CCAddRemoveModel();

        // set data for the optionlist
        OptionList optionList = null;
        String attributeName = (String) m_vb.getPageSessionAttribute("attributeName");

            // Custom views are queried only when both the attribute name and the asset type in
            // page session are non-empty; otherwise the model is returned with no lists set.
            if(null != attributeName && attributeName.length() > 0) {
                 String arrayId = (String) m_vb.getPageSessionAttribute("esmNavAssetType");
                if(null!=arrayId && arrayId.length() > 0){
                    HashMap customViewsResult = getCustomViews(attributeName, arrayId);
                    HashMap[] availableCustomViews = (HashMap[]) customViewsResult.get("AVAILABLE_CUSTOMVIEWS");
                    HashMap[] selectedCustomViews =  (HashMap[]) customViewsResult.get("SELECTED_CUSTOMVIEWS");
                                        // Each entry's "text" becomes the option label and its
                                        // "value" becomes the option value; for example,
                                        // {value=q1, text=Query 1} shows "Query 1" and submits
                                        // "q1". A null or empty array leaves that list unset.
                                        if(availableCustomViews != null && 0 != availableCustomViews.length) {
                        optionList = new OptionList();
                        HashMap aQry = null;
                        for (int i = 0; i < availableCustomViews.length; i++) {
                            aQry = availableCustomViews[i];
                            String key = (String) aQry.get("value");
                            String value = (String) aQry.get("text");
                            optionList.add(value, key);
                        }
                        m_model.setAvailableOptionList(optionList);
                    }

                    if(selectedCustomViews != null && 0 != selectedCustomViews.length) {
                        optionList = new OptionList();
                        HashMap aQry = null;
                        for (int i = 0; i < selectedCustomViews.length; i++) {
                            aQry = selectedCustomViews[i];
                            String key = (String) aQry.get("value");
                            String value = (String) aQry.get("text");
                            optionList.add(value, key);
                        }
                        m_model.setSelectedOptionList(optionList);
                    }

                    }
            }

        return m_model;
    }

    /**
     * Sets Attribute Name.
     */
    public void setAttributeName(String arg,String id) {
        // isValidated also writes the value into page session under "attributeName"; a null or
        // empty name is recorded as an error, and m_attributeName keeps its old value.
        if (isValidated("attributeName", arg)) {
            m_attributeName = arg;
        }
    }


    /**
     * Gets Attribute Name.
     */
    public String getAttributeName(String id) {
        // Reads page session, where isValidated stored the value, not the m_attributeName field.
        return (String) m_vb.getPageSessionAttribute("attributeName");
    }

    /**
     * Sets available selections for the selector list.
     */
    public void setAvailable(String[] arg) {
        m_Available = arg;
        // Stored under "AVAILABLE" next to "SELECTED"; only the selected array is sent when the
        // job is submitted.
        m_vb.setPageSessionAttribute("AVAILABLE", arg);
    }

    /**
     * Gets dataTypeDropDown.
     */
    public ArrayList getDataTypeDropDown(String id) {
        ArrayList values = new ArrayList();
        // Each map key is a property-file key used as the label, and each value is the hidden data
        // type; because the source is a HashMap, the order of the options is not fixed.
        HashMap metaData = getDataTypeList();
        
        if(null != metaData) {
            Option option = null;
            Iterator iter = metaData.keySet().iterator();
            while (iter.hasNext()) {
                Object key =  iter.next();
                Object value = metaData.get(key);
                String optionLabel = key.toString();
                String optionValue = value.toString();
                option = new Option();
                option.setValue(optionValue);
                option.setLabel(optionLabel);
                values.add(option);
            }
        }
        return values;
    }

    /**
     * Sets DataTypeSelection.
     */
    public void setDataTypeSelection(String op,String id) {
        m_dataTypeSelection = op;
 		// No validation here, so a null or empty selection is stored as given.
 		m_vb.setPageSessionAttribute("dataType", m_dataTypeSelection);
    }

    /**
     * Gets DataTypeSelection.
     */
    public String getDataTypeSelection(String id) {
        return (String) m_vb.getPageSessionAttribute("dataType");
    }
    /**
     * Sets Description.
     */
    public void setDescription(String desc,String id) {
        m_description = desc;
        m_vb.setPageSessionAttribute("attributeDescription", m_description);
    }

    /**
     * Gets Description.
     */
    public String getDescription(String id) {
        return (String) m_vb.getPageSessionAttribute("attributeDescription");
    }

    /**
     * Gets ElementType.
     */
    public ArrayList getElementType(String id) {

        ArrayList elementTypes = null;
        elementTypes = new ArrayList();
        m_elementType = elementTypes;
        Option op0 = new Option();
        // The first option is a placeholder with an empty value, preselected so the dropdown
        // starts on it.
        op0.setLabel("esm.wizard.customattribute.elementype.dropdown.select");
        op0.setValue("");
        op0.setSelected(true);
        elementTypes.add(op0);
        HashMap hmap = null;
		//type of array gotten should be UI and not ASSET
        Delphi delphi = new Delphi();
        try {
        	delphi.connectToDatabase();
        	RM_UIAssetList uimgmt = new RM_UIAssetList(delphi);
        	// Asset types are read for the "UI" list; if the connection or query throws
        	// DelphiException, hmap stays null and only the placeholder is returned.
        	hmap = uimgmt.getAssetTypes("UI");
        } catch(DelphiException de) {
        	System.out.println("Delphi exception caught: " + de.getMessage());
        } finally {
        	try {
        		// Disconnect failures are swallowed, so the method still returns whatever was
        		// read.
        		delphi.disconnectFromDatabase();
        	} catch(DelphiException de) {
        		
        	}
        }
        if(null != hmap) {
            String optionLabel = null;
            String optionValue = null;
            Object tmpKey = null;
            Object tmpObj[] = null;
            Iterator iter = hmap.keySet().iterator();
            while (iter.hasNext()) {
                tmpKey =  iter.next();
                // Each map value is an Object[] holding the display name at ASSET_NAME_INDEX and
                // the option value at ASSET_VALUE_INDEX.
                tmpObj = (Object [])hmap.get(tmpKey);
                optionLabel = tmpObj[ASSET_NAME_INDEX].toString();
                optionValue = tmpObj[ASSET_VALUE_INDEX].toString();
                // this is keyed by the label and the value is the option
                // set into elementTypes
                op0  =  new Option();
                op0.setValue(optionValue);
                op0.setLabel(optionLabel);
				// An asset type is marked selected when its label equals the "esmNavAssetType"
				// value stored in page session, so an earlier choice is shown again.
				if(optionLabel.equals(((String)(m_vb.getPageSessionAttribute("esmNavAssetType"))))){
					op0.setSelected(true);
				} else {
					op0.setSelected(false);
				}
                elementTypes.add(op0);

            }
        }
        return m_elementType;
    }

    /**
     * Sets ElementTypeSelection.
     */
    public void setElementTypeSelection(String op,String id) {
        // Validated under "esmNavAssetType", so a missing choice reports "Select an Asset Type";
        // isValidated has already stored the value, so the next line writes the same value again.
        if (isValidated("esmNavAssetType", op)) {
            m_elementTypeSelection = op;
  			m_vb.setPageSessionAttribute("esmNavAssetType", m_elementTypeSelection);
        }
    }

    /**
     * Gets ElementTypeSelection.
     */
    public String getElementTypeSelection(String id) {
        return (String)m_vb.getPageSessionAttribute("esmNavAssetType");
    }

    /**
     * Sets nexted selections for the selector list.
     */
    public void setSelected(String[] arg) {
        m_Selected = arg;
        // Stored under "SELECTED", which getCustomViewIds reads to build the "customViewIds" job
        // parameter.
        m_vb.setPageSessionAttribute("SELECTED", arg);
    }

    /**
     * Gets UIValidationExceptions.
     */
    public ValidationException getUIValidationExceptions() {
        return vexc;
    }

    /**
      * setWizardContext() - allows the caller from the wizard renderer view to set the wizard context
      * after creating a modelbean through the getModelBean() call
      *
      *@param context - the CCWizardContext from the wizard renderer view that called the wizard model
      *to produce a modelbean
      */
    public void setWizardContext(CCWizardContext context){
        this.context = context;
        RequestContext trc = context.getRequestContext();
        // esmContext is null when the session holds no framework context, and is only
        // dereferenced inside the null check below.
        esmContext = (FrameworkContext)trc.getRequest().getSession().getAttribute("esm.framework.ui.context");
        if (null != esmContext) {
            // The session id and SSO token come from the framework context; its keys are printed,
            // while every value is printed as "<hidden>".
            m_session = esmContext.getSessionID();
            ssoToken = esmContext.getSsoToken();
            Object [] obj = esmContext.keySet().toArray();
            for(int i=0; i < obj.length; i++)
            {
                System.out.print("Key: "+i+" "+(String)obj[i]);
                System.out.println(" Value: "+i+" <hidden>");
            }

        } else {
                System.out.println("esmContext==null");
        }
        try {
             // Every page-session read and write in this class goes through this view bean; if the
             // lookup throws ClassNotFoundException, m_vb keeps its previous value.
             m_vb = trc.getViewBeanManager().getViewBean("com.sun.netstorage.mgmt.ui.framework.renderer.WizardRendererViewBean");
                if(m_vb == null) {
                    System.out.println("Viewbean==null");
                }else
                    System.out.println("Viewbean!=null");
        }catch(ClassNotFoundException cnfe){
                    System.out.println("Wizard Renderer not found: " );
        }

    }

    /**
      * getWizardContext() -  any model bean can return the wizard context to the
      * wizard control passed into the wizard renderer view by the calling viewbean.
      *
      *@returns CCWizardContext that was set by the wizard renderer viewbean when
      * called by the caller.
      */
    public CCWizardContext getWizardContext(){
        return context;
    }


    public FrameworkMessage submitCustomAttributeJob()
    {
        FrameworkMessage message  = new FrameworkMessage();
        try
        {

            MiddleTierJobService serverIntf = JobServiceFactory.getJobService();
            Map parameterMap = new HashMap();

            // get all the entered values, so we can insert into the table.
            String attributeName = (String) m_vb.getPageSessionAttribute("attributeName");
            String description = (String) m_vb.getPageSessionAttribute("attributeDescription");
            String dataType = (String) m_vb.getPageSessionAttribute("dataType");

            // put the parameters in a map.
            parameterMap.put("attributeDescription", description);
            parameterMap.put("customViewIds", getCustomViewIds());
    		parameterMap.put("esmNavAssetType", m_vb.getPageSessionAttribute("esmNavAssetType"));
    		parameterMap.put("dataType", dataType);
    		// The attribute name is sent as the "displayName" parameter, and the asset type is
    		// passed on exactly as it is stored in page session.
    		parameterMap.put("displayName", attributeName);
            ESMResult result = serverIntf.submit(null, CREATEJOB, parameterMap);

    // Severity 'S' yields message type 1 and flushes both caches here; any other severity yields
    // type 0. In both cases the summary is the result's localized message.
    if ('S' == result.getSeverity())
    {
                    //Flush the meta data cache iff task execution succeeded
                    MetaDataCache.flushCache();
                    CriteriaCache.flushCache();
                    message.setMessageType(1);
                    message.setSummary(result.getLocalizedMessage());
    }
    else
                {
                    message.setMessageType(0);
                    message.setSummary(result.getLocalizedMessage());
                }

        }
        catch(RemoteException re)
        {
            System.out.println("Caught  exception in UI: ");
            System.out.println("Exception: " + re.getMessage() );

            // Remote and ESM failures both give message type 0, with the same error key as the
            // summary.
            message.setMessageType(0);
            message.setSummary("esm.error.instantiating.job.service");
        }
        catch(ESMException ee)
        {
            System.out.println("Caught ESM exception in UI: ");
            System.out.println("Exception: " + ee.getMessage() );

            message.setMessageType(0);
            message.setSummary("esm.error.instantiating.job.service");

        }
        // Need to flush the metadata in any event
        MetaDataCache.flushCache();
        CriteriaCache.flushCache();
        return message;
    }

    private String [] getCustomViewIds() {
        // Returns the array stored by setSelected, or null if it was never called.
        String [] temp =  (String [])m_vb.getPageSessionAttribute("SELECTED");
        return temp;
    }
    /**
     * getCustomViews method constructs a HashMap of Custom Views in the form
     * of HashMap objects, and returns this to the calling method.
     * @param attributeName The name of the attribute to search on
     * @param arrayType The type of array
     * @return HashMap The available and selected custom views
     */
    private HashMap getCustomViews(String attributeName, String arrayType)
    {
            HashMap[] availableCustomViews = null;
            HashMap[] selectedCustomViews = null;
            HashMap result = new HashMap();
            Delphi delphi = new Delphi();
	    try
	    {
		delphi.connectToDatabase();
        	QueryManager qryManager = new QueryManager(delphi);
                // Both queries use the same connection: custom queries that do not use the
                // attribute become the available list, and those that use it become the selected
                // list.
                availableCustomViews = qryManager.getCustomQueriesNotUsingAttribute(arrayType, attributeName);
                selectedCustomViews = qryManager.getCustomQueriesByAttribute(arrayType, attributeName);
	    }
	    catch(DelphiException e)
	    {
        	// On DelphiException, any array not yet filled stays null and is still put in the
        	// result; getAddRemoveModel skips null arrays.
        	e.printStackTrace();
	    }
	    finally
	    {
		try
		{
		    delphi.disconnectFromDatabase();
		}
		catch(DelphiException dex)
		{}
	    }

            result.put("AVAILABLE_CUSTOMVIEWS", availableCustomViews);
            result.put("SELECTED_CUSTOMVIEWS", selectedCustomViews);

            return result;
    }




   private HashMap getDataTypeList() {

        HashMap wizDataTypePairs = new HashMap();

        // this is the master list key value pairs for our dropdown menu named "dropdownMenuTwo"

        // the array of keys below are the Property files keys that are used to get the localized data for each
        // option (the items the user sees)

        String[] dataTypeKeys = { "createAttrWizard.page1.contentArea.dropDownMenuTwo.two",
                                    "createAttrWizard.page1.contentArea.dropDownMenuTwo.three",
                                    "createAttrWizard.page1.contentArea.dropDownMenuTwo.four",
                                    "createAttrWizard.page1.contentArea.dropDownMenuTwo.five"
        };

        // these are the hidden data type values mapped to the above Property keys

        String[] dataTypeOptions = {"Date/Time", "Integer", "Long", "String"};

       // create a map of key to value pairs where each dropdown key has its data type as value
        for(int i = 0; i < dataTypeKeys.length; i++) {
            // Keys and types pair by index, so both arrays must keep the same length and order;
            // for example, the second key maps to "Integer".
            wizDataTypePairs.put(dataTypeKeys[i], dataTypeOptions[i]);
        }

        // set the key/value map in the page session scope
        m_vb.setPageSessionAttribute("WizDataTypePairs", wizDataTypePairs);
        // The map has just been stored under "WizDataTypePairs" in page session before it is
        // returned.
        return wizDataTypePairs;
    }
	private boolean isValidated(String fieldName,String val) {

        // A value fails when it is null or empty, and the message depends on the field; for
        // example, isValidated("attributeName", "") creates "Validation error for attributeName"
        // and adds "Need non-null entry".
        if ((val == null) || (val.equals(""))) {
			// The exception is created only on the first failure, so later failures add to it.
			if(vexc == null) {
				vexc = new ValidationException("Validation error for "+ fieldName);
			}
			if(fieldName.equals("esmNavAssetType")) {
	            vexc.addValidationError(fieldName,"Select an Asset Type");
			} else if (fieldName.equals("DUPLICATE")) {
				vexc.addValidationError(fieldName, "esm.error.duplicate.customattribute");
			} else {
		            vexc.addValidationError(fieldName,"Need non-null entry");
			}
            return false;
        }
        else {
            // A passing value is saved in page session under its field name and clears every
            // pending error, including errors recorded for other fields.
            m_vb.setPageSessionAttribute(fieldName, val);
            vexc = null;
            return true;
        }
    }

	public boolean isDuplicate(String attrName, String assetType) {
        Delphi delphi = new Delphi();
		try {
			delphi.connectToDatabase();
			RM_ClassProperties rm_class = new RM_ClassProperties(delphi);
			// The lookup matches on the display name plus the class name chosen from the
			// asset-type key; an unrecognised key leaves the class name unset.
			rm_class.setDisplayName(attrName);
			if(assetType.equals("esm.common.assettype.array")) {
				rm_class.setClassName("StorEdge_RM_StorageArray");
			} else if (assetType.equals("esm.common.assettype.host")) {
				rm_class.setClassName("StorEdge_RM_ComputerSystem");
			} else if (assetType.equals("esm.common.assettype.switch")) {
				rm_class.setClassName("StorEdge_RM_SANSwitch");
			} else if (assetType.equals("esm.common.assettype.volume")) {
				rm_class.setClassName("StorEdge_RM_StorageVolume");
			} else if (assetType.equals("esm.common.assettype.volumegroup")) {
				rm_class.setClassName("StorEdge_RM_VMDiskGroup");
			} else if (assetType.equals("esm.common.assettype.dbserver")) {
				rm_class.setClassName("StorEdge_RM_DatabaseSystem");
			} else if (assetType.equals("esm.common.assettype.filesystem")) {
				rm_class.setClassName("StorEdge_RM_UnixLocalFileSystem");
			} else if (assetType.equals("esm.common.assettype.disk")) {
				rm_class.setClassName("StorEdge_RM_DiskDrive");
			} else if (assetType.equals("esm.common.assettype.lun")) {
				rm_class.setClassName("StorEdge_RM_LogicalVolume");
			} else if (assetType.equals("esm.common.assettype.cluster")) {
				rm_class.setClassName("StorEdge_RM_Cluster");
			}
			// Any matching instance counts as a duplicate: isValidated called with an empty value
			// always fails, so it records the "DUPLICATE" error.
			DataBean[] instances = rm_class.getMultipleInstances();
	        if(null != instances && instances.length > 0) {
				isValidated("DUPLICATE","");
				return true;
			}
		} catch(DelphiException de) {
			System.out.println("Delphi exception caught: " + de.getMessage());
			// A database failure is reported the same way as a duplicate: the error is recorded
			// and true is returned.
			isValidated("DUPLICATE","");
			return true;
		} finally {
            try {
                delphi.disconnectFromDatabase();
            } catch(DelphiException de) {

            }
        }
		// Reached only when the query ran and found no instances.
		return false;
	}
 
}
