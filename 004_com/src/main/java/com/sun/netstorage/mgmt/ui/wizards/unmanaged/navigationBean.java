/*
 * Moves a wizard through the pages for bringing an asset under management and hands the entered
 * values to ESMManageWizardModelBean. On each Next click, handleNextButton copies the current
 * page's fields into the model bean through its setters. It then checks the validation errors that
 * the bean collected, and only when there are none does it choose the next page. The next page
 * depends on the selected asset type on the hostToScan page and on the scanner choice on the
 * host-config page; every other page follows the wizard model's page definitions. Finish calls the
 * model bean's manage and shows the returned summary as an error when the message type is 0.
 */
package com.sun.netstorage.mgmt.ui.wizards.unmanaged;

import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;
import com.sun.netstorage.mgmt.ui.framework.exception.ValidationException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardContext;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardModelInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardNavInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.view.CCWizard;
import com.sun.netstorage.mgmt.ui.wizards.manage.ESMManageWizardModelBean;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class navigationBean extends ContextualModelBean
	implements FrameworkConstants, CCWizardNavInterface, UIActionConstants
{
	/**
	 * Application tracing engine
	 */
	protected ESMTracer tracer = null;
	/** Reference to the logger */
	protected Logger logger = null;
	/**
	 * Constructor
	 */
	public navigationBean(FrameworkContext frameworkContext)
	{
		super(frameworkContext);
		logger = Logger.getLogger(getClass().getName());
		tracer = new ESMTracer(getClass().getName());
	}


	/**
	 * action handler request ...
	 * @param wizardContext CCWizardContext
	 * @return String[]
	 */
	public String[] getFuturePages(CCWizardContext wizardContext)
	{
		return null;
	}


	/**
	 * action is based on a button being pressed
	 * @param wizardContext CCWizardContext
	 */
	public void handleCancelButton(CCWizardContext wizardContext)
	{

	}

	/**
	 * called from finish button.
	 * @param wizardContext CCWizardContext
	 */
	// call manager.manage().
	public void handleFinishButton(CCWizardContext wizardContext)
	{
		CCWizardModelInterface wizardModel = wizardContext.getWizardModel();
		ESMManageWizardModelBean wizardModelBean =
			(ESMManageWizardModelBean) wizardModel.getModelBean(wizardContext.getRequestContext(),
				"ESMManageWizardModelBean");
		// The bean is handed the current context before manage is called, just as handleNextButton
		// does before calling any setter.
		wizardModelBean.setWizardContext(wizardContext);

		FrameworkMessage fm = wizardModelBean.manage("Manage");
		// On a message type of 0, the command value 8 and the summary are set, the same pair this
		// file uses for validation errors. Any other type leaves the wizard model unchanged.
		if (fm.getMessageType() == 0)
		{
		  wizardModel.setCurrentCommand(8);
		  wizardModel.setErrorMessage(fm.getSummary());
		}


	}

	/**
	 * handle paging requests...
	 * @param wizardContext CCWizardContext
	 */
	public void handlePagingHref(CCWizardContext wizardContext)
	{

	}

	/**
	 * invoke bean when previous button is pressed
	 * @param wizardContext CCWizardContext
	 */
	public void handlePreviousButton(CCWizardContext wizardContext)
	{

	}

	/**
	 * Invoked when the next button is pressed.
	 * @param wizardContext CCWizardContext
	 */
	// setting values in wizard model bean
	// validation errors
	// navigation from page to page
	public String handleNextButton(CCWizardContext wizardContext)
	{

		tracer.entering(this);
		CCWizardModelInterface wizardModel = wizardContext.getWizardModel();
		String pageId = wizardModel.getCurrentPage();
		// The model bean is looked up by name for each request. Every setter below writes into it,
		// and it is also the source of the validation errors checked later.
		ESMManageWizardModelBean mModel =
                        (ESMManageWizardModelBean) wizardModel.getModelBean(wizardContext.getRequestContext(),
                                "ESMManageWizardModelBean");

        mModel.setWizardContext(wizardContext);

		CCWizard wizard = (CCWizard) getPresentationTierContext().get("esm.wizard.instance");

		tracer.infoESM(this, "PageId = " + pageId);

		// All values go here!
		//////////////////////////
		// Report Generator Page
		//////////////////////////
		if (pageId.equals("hostToScan"))
		{
			// Every setter here gets null as its second argument. The field name is always the
			// page id followed by a dot and the field, for example "host-config.hostRadio".
			mModel.setReportGeneratorSelection(wizard.getDisplayFieldStringValue("hostToScan.hostCombo"), null);
		}

		//////////////////////////
		// Host Page
		//////////////////////////
		if (pageId.equals("host-config"))
		{
			mModel.setHostType(wizard.getDisplayFieldStringValue(pageId + ".hostRadio"), null);
		}
		if (pageId.equals("host-remote-config"))
		{
			mModel.setAccessUserName(wizard.getDisplayFieldStringValue(pageId + ".accessUserName"), null);
			mModel.setAccessPassword(wizard.getDisplayFieldStringValue(pageId + ".accessPassword"), null);
			mModel.setPrivilegedUserName(wizard.getDisplayFieldStringValue(pageId + ".privilegedUserName"), null);
			mModel.setPrivilegedPassword(wizard.getDisplayFieldStringValue(pageId + ".privilegedPassword"), null);
		}

		if (pageId.equals("host-resident-config"))
		{
			mModel.setAgentPort(
					wizard.getDisplayFieldStringValue(pageId + ".agentPortField"),
					null);
		}

		//////////////////////////
		// Cluster Page
		//////////////////////////
		if (pageId.equals("cluster-config"))
		{
			// The cluster and array-other pages pass the page id and wizard, so the model bean
			// reads those pages' fields itself.
			mModel.setClusterRegistration(pageId, wizard);
		}

		//////////////////////////
		// Array(9900) Page
		//////////////////////////
		if (pageId.equals("array-9900-config"))
		{
			mModel.setHiCommandURL(wizard.getDisplayFieldStringValue(pageId + ".hiCommandURL"), null);
			mModel.setHiCommandUserName(wizard.getDisplayFieldStringValue(pageId + ".hiCommandUserName"), null);
			mModel.setHiCommandPassword(wizard.getDisplayFieldStringValue(pageId + ".hiCommandPassword"), null);
		}
		//////////////////////////
		// Array(Other) Page
		//////////////////////////
		if (pageId.equals("array-other-config"))
		{
			mModel.setArrayRegistration(pageId, wizard);
		}

		//////////////////////////
		// Array(6x20) Page
		//////////////////////////
		if (pageId.equals("array-6x20-config"))
		{
			mModel.setArrayUserName(wizard.getDisplayFieldStringValue(pageId + ".arrayUserName"), null);
			mModel.setArrayPassword(wizard.getDisplayFieldStringValue(pageId + ".arrayPassword"), null);

		}

		//////////////////////////
		// Switch Page
		//////////////////////////
		if (pageId.equals("switch-config"))
		{
			mModel.setSwitchAccessPath(wizard.getDisplayFieldStringValue(pageId + ".switchAccessPath"), null);
			mModel.setSwitchUserName(wizard.getDisplayFieldStringValue(pageId + ".switchUserName"), null);
			mModel.setSwitchPassword(wizard.getDisplayFieldStringValue(pageId + ".switchPassword"), null);
		}


		//////////////////////////
		// Cluster - Software Page
		//////////////////////////
		if (pageId.equals("cluster-software"))
		{
			// All six software pages share the same field layout and go through
			// processSoftwarePage with their own page id as the field prefix.
			processSoftwarePage(pageId, wizard, mModel);
		}

		//////////////////////////
		// Array(9900) - Software Page
		//////////////////////////
		if (pageId.equals("array-9900-software"))
		{
			processSoftwarePage(pageId, wizard, mModel);

		}
		//////////////////////////
		// Array(Other) - Software Page
		//////////////////////////
		if (pageId.equals("array-other-software"))
		{
			processSoftwarePage(pageId, wizard, mModel);
		}
		//////////////////////////
		// Host(Resident) - Software Page
		//////////////////////////
		if (pageId.equals("host-resident-software"))
		{
			processSoftwarePage(pageId, wizard, mModel);

		}
		//////////////////////////
		// Host(Remote) - Software Page
		//////////////////////////
		if (pageId.equals("host-remote-software"))
		{
			processSoftwarePage(pageId, wizard, mModel);
		}
		//////////////////////////
		// Switch - Software Page
		/////////////////////////
		if (pageId.equals("switch-software"))
		{
			processSoftwarePage(pageId, wizard, mModel);
		}

		///////////////////////
		// Error Checking
		///////////////////////
		ValidationException ve = mModel.getUIValidationExceptions();
		// If any setter recorded errors, every message is collected, the command value 8 is set,
		// and the current page id is returned instead of a next page, so the navigation below
		// never runs.
		if (null != ve)
		{
			System.out.println("navigationBean(): exception: " + ve.getLocalizedMessage());
			Object errorDetails [] = ve.getValidationErrors().values().toArray();
			List al = new ArrayList();
			for (int i = 0; i < errorDetails.length; i++)
			{
				// Each error value must be a String, or this cast throws.
				al.add((String) errorDetails[i]);
			}
			wizardModel.setCurrentCommand(8);
			wizardModel.setErrorMessage(al);
			return pageId;
		}

		String nextPage = null;

		//////////////////////////////////
		// Page Navigation
		//////////////////////////////////
		if (pageId.equals("hostToScan"))
		{
			String assetType = mModel.getSelectedAssetType();
			// The selected asset type must be non-null here. An unrecognised type returns the page
			// id "InvalidAssetType".
			if (assetType.equals("esm.common.assettype.host"))
			{
				nextPage = "host-config";
			} else
			if (assetType.equals("esm.common.assettype.cluster"))
			{
				nextPage = "cluster-config";
			} else
			if (assetType.equals("esm.common.assettype.array"))
			{
				boolean found = true;
				String subType = mModel.getSelectedAssetSubType();
    			mModel.getSelectedAssetIds();

    			// Subtype 9900 goes to its own config page and 6320 goes to the 6x20 page. Because
    			// found is set true above, any other subtype goes to array-other-config.
    			if ("esm.common.assettype.array.9900".equals(subType))
				{
					nextPage = "array-9900-config";

				} else
				if ("esm.common.assettype.array.6320".equals(subType))
				{
					nextPage = "array-6x20-config";

				} else
				// Others go here!
				if (found)
				{
					nextPage = "array-other-config";
				} else
				{
					nextPage = "array-other-software";
				}
			} else
			if (assetType.equals("esm.common.assettype.switch"))
			{
				nextPage = "switch-config";
			}
			else
			{
				nextPage = "InvalidAssetType";
			}
		} else
		if (pageId.equals("host-config"))
		{
			// The radio value is read again from the wizard. If it matches neither scanner key,
			// nextPage stays null.
			String scannerKey =
					wizard.getDisplayFieldStringValue(pageId + ".hostRadio");
			if ("com.sun.netstorage.mgmt.agent.scanner.plugins.stealth".equals(scannerKey))
			{
				nextPage = "host-remote-config";
			}
			else
			if ("com.sun.netstorage.mgmt.agent.scanner.plugins.hosthba".equals(scannerKey))
			{
				nextPage = "host-resident-config";
			}
		}
		else
		{
			// Every other page takes the first next page, index 0, from the wizard model's
			// definition for that page.
			nextPage = wizardModel.getPage(pageId).getNextPage(0).getId();
		}

		// The command value 2 is set only on this path, after validation passed.
		wizardModel.setCurrentCommand(2);
		return nextPage;

	}

	/**
	 * Records whether the user chose an existing or a new application. For "newApp", it also saves
	 * the supported app, name, base URL and port. For "existingApp", it saves only the existing
	 * selection. Any other value sets only the use-app type.
	 */
	private void processSoftwarePage(String pageId, CCWizard wizard, ESMManageWizardModelBean mModel)
	{
		tracer.entering(this);
		String existingOption = wizard.getDisplayFieldStringValue(pageId + ".applicationCheckBox");
		mModel.setUseAppType(existingOption, null);

		if("newApp".equals(existingOption))
		{
			mModel.setSupportedAppsSelection(wizard.getDisplayFieldStringValue(pageId + ".supportedApps"), null);
			mModel.setCustomAppName(wizard.getDisplayFieldStringValue(pageId + ".customAppName"), null);
			mModel.setBaseURL(wizard.getDisplayFieldStringValue(pageId + ".url"), null);
			mModel.setAppPort(wizard.getDisplayFieldStringValue(pageId + ".port"), null);

		} else
		if("existingApp".equals(existingOption))
		{
			mModel.setExistingAppsSelection(wizard.getDisplayFieldStringValue(pageId + ".existingApps"), null);
		}

	}



}
