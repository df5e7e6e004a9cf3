package com.sun.netstorage.mgmt.ui.framework.renderer;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.util.NonSyncStringBuffer;
import com.iplanet.jato.view.DisplayField;
import com.iplanet.jato.view.ViewBeanBase;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.ListBox;
import com.sun.netstorage.mgmt.ui.framework.Component;
import com.sun.netstorage.mgmt.ui.framework.ConfigSection;
import com.sun.netstorage.mgmt.ui.framework.Layout;
import com.sun.netstorage.mgmt.ui.framework.PresentationPage;
import com.sun.netstorage.mgmt.ui.framework.Row;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkUtils;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.exception.PersistenceException;
import com.sun.netstorage.mgmt.ui.framework.model.ConfigSectionModel;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ConfigSectionActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ModelReferencePropertyProvider;
import com.sun.netstorage.mgmt.ui.framework.modelbean.PersistentModelBean;
import com.sun.netstorage.mgmt.ui.framework.types.ComponentType;
import com.sun.web.ui.model.CCActionTableModel;
import com.sun.web.ui.model.CCActionTableModelInterface;
import com.sun.web.ui.model.CCAddRemoveModel;
import com.sun.web.ui.model.CCAddRemoveModelInterface;
import com.sun.web.ui.model.CCDateTimeModelInterface;
import com.sun.web.ui.view.addremove.CCAddRemove;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.datetime.CCDateTime;
import com.sun.web.ui.view.table.CCActionTable;
import com.sun.web.ui.view.tabs.CCNodeEventHandlerInterface;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import javax.servlet.ServletException;
import javax.servlet.http.HttpSession;

public class PageRendererViewBean extends ViewBeanBase implements CCNodeEventHandlerInterface, FrameworkConstants {
    private String baseResourceBundleName = null;
    private Hashtable cSectionVisibility = new Hashtable();
    private Hashtable modelMappings = new Hashtable();
    private boolean debuggingOutput = false;

    /**
     * Instantiates the given model bean class, passes it the component values of the
     * config section and runs its action, reporting the result in the alert.
     */
    private void handleServiceInvocation(ConfigSection configSection, String modelBean, CCAlertInline alert) {
	try {
            // modelBean class name
	    Class beanClass = Class.forName(modelBean.trim());
	    // Beans get the no-argument constructor unless they are contextual, in which case they
	    // must declare a constructor taking a FrameworkContext.
	    Class [] constructorParms = new Class [] {};
	    Object [] initargs = new Object [] {};
	    Object modelBeanInstance = null;
	    Constructor constructor = null;
	    if(ContextualModelBean.class.isAssignableFrom(beanClass)) {
		// bean supports contextual elements
		constructorParms = new Class [] {FrameworkContext.class};
		constructor = beanClass.getConstructor(constructorParms);
		initargs = new Object [] {new FrameworkContext()};		
	    } else {
		constructor = beanClass.getConstructor(constructorParms);
	    }
	    if(constructor != null) {
		modelBeanInstance = constructor.newInstance(initargs);
	    }
	    
	    ConfigSectionActionHandler instance = null;
            // test if bean also supports framework actions
	    if(ConfigSectionActionHandler.class.isAssignableFrom(beanClass)) {
		if(modelBeanInstance != null) {
		    instance = (ConfigSectionActionHandler)modelBeanInstance;
		    Row [] rowList = configSection.getLayout().getRow();
		    // Plug the component values in the modelbean instance
		    for(int i = 0; i < rowList.length; i++) {
			Component comps [] = rowList[i].getComponent();
			// update component values
			for(int j=0; j < comps.length; j++) {
			    // call the modelbean method
			    try {
				// Each component's submitted value is pushed to the bean under the component name,
				// before the action runs, so the action sees the values from this request.
				instance.setComponentValue(comps[j].getName(),
							   getDisplayFieldValue(comps[j].getName()));
			    } catch(ModelBeanException mbe) {
				FrameworkUtils.handleModelBeanError(mbe,
								    this,
								    modelBeanInstance);
				// A SEVERE error returns before executeAction, so the action never runs. Lesser
				// severities are reported and the loop continues with the next component.
				if(mbe.getSeverity() == ModelBeanException.Severity.SEVERE) {
				    // do not proceed, stop rendering error to user
				    return;
				} 
			    }
			} // components
		    } // rows
		}
	    }
            
            // bean supports framework actions
            if (instance != null) {
		FrameworkMessage message = instance.executeAction();
		// need to map severity to message
		switch(message.getMessageType()) {
		    // Message type 0 maps to an error alert and 2 to a warning. Every other value shows as
		    // info.
		    case 0: {
			alert.setValue("error");
			break;
		    }
		    case 2: {
			alert.setValue("warning");
			break;
		    }
		    default: {
			alert.setValue("info");
			break;
		    }
		}
		alert.setSummary(message.getSummary());
		alert.setDetail(message.getDetail());
	    }
	} catch (Exception ex) {
	    // Any failure, including a missing class or constructor, is reported through the alert
	    // with a fixed message key plus the exception text. The alert value is left as it was.
	    alert.setSummary("com.sun.netstorage.mgmt.ui.framework.service.action.error");
	    alert.setDetail(ex.toString()+": "+ex.getMessage());
	}
    }

    /**
     * Handles saving from all the config sections.
     * At runtime, the component list in the config section is used to retrieve the child
     * references.
     */
    public void handleSaveButtonRequest(RequestInvocationEvent event)
    throws ServletException, java.io.IOException  {
	boolean validationErrorFlag = false;
        Map valuesMap = new HashMap();
        event.getRequestContext().getRequest();
        CCAlertInline alert = (CCAlertInline)this.getChild("Alert");
	PresentationPage currentPage = this.getCurrentPresentationPage();

	// Sections must be prequalified before the loop, since the loop reads the visibility and model
	// mapping tables that this step fills.
	prequalifyConfigSections(currentPage);

	// Validation errors from an earlier save are cleared first, so only errors from this request
	// reach the session.
	removePageSessionAttribute("esm.validation.errors");

        NonSyncStringBuffer detailMsgs = new NonSyncStringBuffer();
        NonSyncStringBuffer summaryMsgs = new NonSyncStringBuffer();
        Locale l = getRequestContext().getRequest().getLocale();
	//get total number of cs
	int configSectionCount = currentPage.getConfigSectionCount();
	
	NonSyncStringBuffer tmpSummaryMessages = new NonSyncStringBuffer();
	NonSyncStringBuffer tmpDetailMessages = new NonSyncStringBuffer();
	Hashtable validationHash = null;

	String modelBeanKey = null;

	for(int csNo = 0; csNo < configSectionCount; csNo++) {
	    Object modelBeanInstance = null;
	    String targetProperty = null;
	    String viewBeanKey = null;
	    boolean scopedModel = false;
	    Layout layout2Save = null;
	    // get a reference to the config section
	    ConfigSection currentConfigSection = currentPage.getConfigSection(csNo);
	    //if this is a dynamic cs then handle it special.
	    String csName = currentConfigSection.getName();
	    // The mapping is keyed by section name. When present, it supplies the prefix that turns
	    // component names into child view keys.
	    Object obj = modelMappings.get(csName);
	    ConfigSectionModel model = (ConfigSectionModel)obj;
	    // A section with a model reference has its layout built from its scoped bean at request
	    // time. Otherwise the static layout is used.
	    scopedModel = currentConfigSection.getModelReference() != null;
	    if(scopedModel) {
		String modelPath = currentConfigSection.getModelReference();
		Object configSectionScopedModelBeanObject =
		    this.getScopedBeanInstanceFromModelReference(modelPath, currentPage);
		if(configSectionScopedModelBeanObject == null) {
		    throw new IllegalStateException("Unable to find model bean "+
						    " for dynamic config section "+
						    currentConfigSection.getName());
		} else {
		    try {
			layout2Save = ConfigSectionModel.getDynamicConfigSectionLayout(currentConfigSection,
										       configSectionScopedModelBeanObject);
		    } catch(Exception ex) {
			// If the dynamic layout cannot be built, the section is skipped without any message.
			continue;
		    }
		}
	    } else {
		// static config sections
		layout2Save = currentConfigSection.getLayout();
	    }    
	    // test whether config section is hidden
	    if(cSectionVisibility.containsKey(currentConfigSection.getName())) {
		// A section missing from the visibility table counts as visible. Only an explicit FALSE
		// skips it.
		if(!((Boolean)cSectionVisibility.get(currentConfigSection.getName())).booleanValue()) {
		    continue;
		}
	    }

	    // Loop through the rows
	    for(int i = 0; layout2Save != null && i < layout2Save.getRowCount(); i++) {
		// get the row
		Row r1 = layout2Save.getRow(i);	    
		// get the columns
		for(int j=0; j < r1.getComponentCount(); j++) {
		    // get the component
		    Component c = r1.getComponent(j);
		    String embeddedModelReference = c.getModelReference();
		    ComponentType type = c.getType();
		    if(ComponentType.SPACER == type ||
		       ComponentType.SEPARATOR == type) {
			// Spacers and separators carry no value, so they have no child to read.
			continue;
		    }
		    viewBeanKey = null;
		    
		    Class paramType = null;
		    Object value = null;
		    
		    if(model != null) {
		    	// Dots are not allowed in child keys, so they become underscores. For example,
		    	// prefix "cs1_" and component "host.name" give "cs1_host_name".
		    	viewBeanKey = new StringBuffer().append(model.getChildKeyPrefix()).append(c.getName().replaceAll("\\.", "_")).toString();
		    } else {
			viewBeanKey = c.getName().replaceAll("\\.", "_");
		    }
        
		    // test for component type
		    if(type.equals(ComponentType.DATETIME)) {
			value = ((CCDateTime)getChild(viewBeanKey)).getModel();
			paramType = CCDateTimeModelInterface.class;
			// Date input is validated only when the child has a model.
			if(value != null) {
			    ((CCDateTime)getChild(viewBeanKey)).validateDataInput();
			}
		    } else if(type.equals(ComponentType.SELECTIONTABLE)) {
			value = ((CCActionTable)getChild(viewBeanKey)).getModel();
			paramType = CCActionTableModelInterface.class;
		    } else if(type.equals(ComponentType.ADDREMOVE)) {
			CCAddRemove child = (CCAddRemove)getChild(viewBeanKey);
			value = child.getModel();
			CCAddRemoveModel ccAddRemoveModel = (CCAddRemoveModel)value;
			// The submitted available and selected lists are copied from the view into the model,
			// so the bean receives the user's current choices rather than the original ones.
			ccAddRemoveModel.setAvailableOptionList(ccAddRemoveModel.getAvailableOptionList(child));
			ccAddRemoveModel.setSelectedOptionList(ccAddRemoveModel.getSelectedOptionList(child));
			paramType = CCAddRemoveModelInterface.class;
		    } else if(type.equals(ComponentType.SELECTIONLIST)) {
			value = ((ListBox)getChild(viewBeanKey)).getValues();
			// List boxes can hold several selections, so the setter must accept Object[].
			paramType = Object[].class;
		    } else {
			value = ((DisplayField)getChild(viewBeanKey)).getValue();
			paramType = String.class;
		    }
		    
		    // The reference has the form "beanKey.property", for example "volume.size". There must
		    // be at least two dot-separated tokens, and any tokens after the second are ignored.
		    if(embeddedModelReference != null && !embeddedModelReference.equals("")) {
			StringTokenizer st = new StringTokenizer(embeddedModelReference, ".");
			modelBeanKey = st.nextToken();
			targetProperty = st.nextToken();		    

			// get model bean instance
			modelBeanInstance =
			    getScopedBeanInstanceFromModelReference(embeddedModelReference, currentPage);

			// set value
			if(modelBeanInstance != null && targetProperty != null) {
			    // contextual supported?
			    // set the component name
			    if(ContextualModelBean.class.isAssignableFrom(modelBeanInstance.getClass())) {
				((ContextualModelBean)modelBeanInstance).getPresentationTierContext().
				setComponentName(c.getName());
			    }
			    
			    // The property name becomes a JavaBeans setter name, for example "size" becomes
			    // "setSize". The setter's parameter must exactly match paramType for the type of
			    // the component.
			    String methodName = "set"+targetProperty.substring(0,1).toUpperCase()+
				targetProperty.substring(1, targetProperty.length());
			    try {
				// Static sections call the setter through reflection. Scoped sections instead cast
				// the bean to a ModelReferencePropertyProvider and set the property by name.
				if(!scopedModel) {
				    Method mbSetMethod = modelBeanInstance.getClass().getMethod(methodName,
												paramType);
				    // call the setter
				    mbSetMethod.invoke(modelBeanInstance, value);
				} else {
				    // scoped
				    ModelReferencePropertyProvider provider =
					(ModelReferencePropertyProvider)modelBeanInstance;
				    
				    provider.setCurrentComponentName(c.getName());
				    provider.setProperty(targetProperty, value);
				}
				    
			    } catch(ModelBeanException mbe) {
				FrameworkUtils.handleModelBeanError(mbe,
								    this,
								    modelBeanInstance);
				// A SEVERE bean error ends the whole save at once, with no persisting and no
				// redirect.
				if(mbe.getSeverity() == ModelBeanException.Severity.SEVERE) {
				    // do not proceed, stop save on error to user
				    return;
				} 
			    } catch(Exception ex) {
				// check if there is a underlying ModelBeanException
				Throwable nestedException = ex.getCause();
				if(nestedException != null) {
				    if(nestedException instanceof ModelBeanException) {
					ModelBeanException mbe = (ModelBeanException)nestedException;
					FrameworkUtils.handleModelBeanError(mbe,
									    this,
									    modelBeanInstance);
					if(mbe.getSeverity() ==
					   ModelBeanException.Severity.SEVERE) {
					    // do not proceed, stop save on error to user
					    return;
					}
				    } else {
					addModelBeanError(FrameworkUtils.
							  getLocalizedBeanError(ex, baseResourceBundleName, this,
										methodName, modelBeanKey));
				    }
				} else {
				    addModelBeanError(FrameworkUtils.
						      getLocalizedBeanError(ex, baseResourceBundleName, this,
									    methodName, modelBeanKey));
				}
			    }
			}
		    }
		    // store the value for future redisplay
		    valuesMap.put(viewBeanKey, value);
		    // This text is shown only when debugging output is on.
		    summaryMsgs.append("Name: "+c.getName()+" value: "+value);
		    summaryMsgs.append("<br />");
		} // for components
	    } // for rows

	    // call persist model
            if (modelBeanInstance != null &&
                PersistentModelBean.class.isAssignableFrom(modelBeanInstance.getClass())) {
                // persist using the model
                try {
                    // Only the bean from the last component in the section that had a model
                    // reference is persisted, once per section.
                    PersistentModelBean persistingModel = (PersistentModelBean)modelBeanInstance;
                    FrameworkMessage persistMessage = persistingModel.persistModel();
                    if (persistMessage != null) {
                        // translate bean method bundle strings
                        String resourceBundleName = FrameworkUtils.getBaseBeanBundleResourceName(modelBeanInstance);
                        String translatedDetMessage = FrameworkUtils.translate(persistMessage.getDetail(),
                                                                               resourceBundleName,
                                                                               l);
                        String translatedSumMessage = FrameworkUtils.translate(persistMessage.getSummary(),
                                                                               resourceBundleName,
                                                                               l);
                        // Messages build up across sections, so the alert ends up showing every
                        // section's persist result.
                        tmpSummaryMessages.append(translatedSumMessage+"<br/>");
                        tmpDetailMessages.append(translatedDetMessage+"<br/>");                        
                        
                        alert.setDetail(tmpDetailMessages.toString());
                        alert.setSummary(tmpSummaryMessages.toString());
                    }
		    // remove old page session attribute validation errors
		    removePageSessionAttribute("esm.validation.errors");
                    
                } catch(com.sun.netstorage.mgmt.ui.framework.exception.
			ValidationException ve) {
                    // collect the provided validation errors for the session
                    Hashtable validationErrors = ve.getValidationErrors();
		    ModelBeanException mbe = null;
		    // When the exception has no error list of its own, one is built from the values of the
		    // validation hash, so the error handler still has entries to show.
		    if((ve.getErrorList() == null) ||
		       ve.getErrorList().size() == 0) {
			mbe = new ModelBeanException();
			java.util.List mbErrorList = new java.util.ArrayList();
			Iterator errorNameIterator = validationErrors.keySet().iterator();
			while(errorNameIterator.hasNext()) {
			    mbErrorList.add(validationErrors.get(errorNameIterator.next()));
			}
			mbe.setErrorList(mbErrorList);
		    }

                    Set errorKeys = validationErrors.keySet();
		    if(validationHash == null) {
			validationHash = new Hashtable();
		    }
		    // build validation hash
		    String resourceBundle = FrameworkUtils.
			getBaseBeanBundleResourceName(modelBeanInstance);
		    for(Iterator keyIter = errorKeys.iterator();
			keyIter.hasNext();) {
			String key = (String)keyIter.next();
			Object messageKey = validationErrors.get(key);
			String translatedMessage = null;
			// translate
			if(resourceBundle != null) {
			    translatedMessage  =
				FrameworkUtils.translate(messageKey,
							 resourceBundle,
							 getRequestContext().getRequest().getLocale());
			}
			// Keys are qualified with the model bean key, for example "volume.size", so fields
			// with the same name on different beans stay distinct.
			validationHash.put(modelBeanKey+"."+key,
					   translatedMessage != null?translatedMessage:messageKey);
		    }

		    // handle model bean errors
		    FrameworkUtils.handleModelBeanError((mbe != null?mbe:ve), this,
							modelBeanInstance);

		    alert.setValue("error");
		    alert.setSummary(FrameworkUtils.
				     translate("esm.framework.validation.errors.summary",
					       baseResourceBundleName,
					       getRequestContext().getRequest().getLocale()));
		    // Once set, the flag is never cleared, so any failed section makes the whole save
		    // count as failed.
		    validationErrorFlag = true;
                } catch (PersistenceException pe) {
		    // handle model bean errors
		    FrameworkUtils.handleModelBeanError(pe, this,
							modelBeanInstance);

		    alert.setValue("error");
		    alert.setSummary(FrameworkUtils.
				     translate("esm.framework.persistence.errors.summary",
					       baseResourceBundleName,
					       getRequestContext().getRequest().getLocale()));
		    validationErrorFlag = true;
                }
            }
	} // for config sections

	HttpSession session = getRequestContext().getRequest().getSession();

	// Validation errors are stored in the session only after every section has been processed, so
	// the redirected page sees them all together.
	if(validationHash != null) {
	    session.setAttribute("esm.validation.errors", validationHash);
	}

	// create summary messages
        if(!validationErrorFlag) {
            // The alert is passed through the session because the redirect below discards this
            // request's view state.
            if(!debuggingOutput) {
		Map alertMap = new HashMap();
		alertMap.put("Summary", alert.getSummary());
		alertMap.put("Detail", alert.getDetail());

		session.setAttribute("esm.framework.alert.message.key", alertMap);
		session.setAttribute("esm.framework.alert.message.type.key", "info");
            } else {
                alert.setSummary("Operation would save following: ");
                alert.setDetail(summaryMsgs.toString());
            }
        } else {
	    Map alertMap = new HashMap();
	    alertMap.put("Summary", alert.getSummary());
	    alertMap.put("Detail", alert.getDetail());
	    session.setAttribute("esm.framework.alert.message.key", alertMap);
	    session.setAttribute("esm.framework.alert.message.type.key", "error");
            // After a failure, the submitted values are also stored so the redirected page can
            // show them again.
            session.setAttribute("esm.framework.component.values", valuesMap);
        }

	// Redirecting means a browser reload re-requests the page instead of resubmitting the save.
	sendTemporaryRedirect(this.getCurrentPresentationPage().getPageName());
    }
    
    /**
     * Handle the reset request. The view beans should automatically retrieve the component
     * values from the attached model objects.
     */
    public void handleResetButtonRequest(RequestInvocationEvent event)
    throws ServletException, java.io.IOException  {
        if(debuggingOutput) {
            CCAlertInline alert = (CCAlertInline)this.getChild("Alert");
            alert.setSummary("Operation resets values for config sections");
        }
	// This flag tells the rendering code to reload component values from the beans instead of
	// using the submitted ones.
	getRequestContext().getRequest().setAttribute("esm.reload.from.beans", new Boolean(true));
        forwardTo();
    }
    
    /**
     * Scans the table rows from the start for a matching asset id. It returns the fixed "No Asset
     * Name" text when there is no match or the model fails. The model's cursor is left where the
     * scan stopped.
     */
    private String getAssetNameFromID(String assetID, CCActionTableModel model) {
	String unknownAsset = "No Asset Name";
	try {
	    int size = model.getSize();
	    model.beforeFirst();
	    for (int i=0; i<size; i++) {
		model.next();
		if (assetID.equals(model.getValue("esm.asset.id")))
		    return (String)model.getValue("NAME");
	    }
	} catch (ModelControlException mce) {
	}
	return unknownAsset;
    }

}
