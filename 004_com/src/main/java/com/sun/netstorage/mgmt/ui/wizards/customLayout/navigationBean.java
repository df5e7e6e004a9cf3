/*
 * Turns the custom-layout wizard's pages into a column and sort layout for a table view. On each
 * Next click, handleNextButton reads the current page's fields and saves them in one HashMap,
 * which is kept in the parent view bean's page session so it survives between clicks. On the
 * select-columns page it saves the chosen columns, and on the select-sort page it saves up to
 * three sort columns with their directions. handleFinishButton later reads that map and puts the
 * selected columns, sort columns and sort order into the framework context under "cvd." keys. The
 * map is reached only through getWizardValues and setWizardValues.
 */
package com.sun.netstorage.mgmt.ui.wizards.customLayout;

import com.iplanet.jato.view.html.Option;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkConstants;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardContext;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardModelInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardNavInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.view.CCWizard;
import com.sun.web.ui.model.CCAddRemoveModelInterface;
import com.sun.web.ui.view.addremove.CCAddRemove;

import java.util.ArrayList;
import java.util.HashMap;

public class navigationBean extends ContextualModelBean
	implements CustomLayoutConstants, FrameworkConstants, CCWizardNavInterface
{

	/**
	 * Constructor
	 */
	public navigationBean(FrameworkContext frameworkContext)
	{
		super(frameworkContext);
	}

	/**
	 * Names of the wizard's display fields
	 */
	String addRemoveKey = "selectColumns.addRemove";
	/**
	 * The three column and direction key pairs are read together on the selectSort page. The
	 * primary pair is always saved, while the secondary and tertiary pairs are saved only when
	 * their column field is non-blank.
	 */
	String primarySortColKey = "selectSort.firstSortColumn";
	String secondarySortColKey = "selectSort.secondSortColumn";
	String tertiarySortColKey = "selectSort.thirdSortColumn";
	String primarySortDirKey = "selectSort.firstSortDirection";
	String secondarySortDirKey = "selectSort.secondSortDirection";
	String tertiarySortDirKey = "selectSort.thirdSortDirection";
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
	public void handleFinishButton(CCWizardContext wizardContext)
	{
		// The wizard view is taken from the presentation-tier context under "esm.wizard.instance",
		// the same key handleNextButton uses, so both handlers reach the same page-session map.
		CCWizard wizard = (CCWizard) getPresentationTierContext().get("esm.wizard.instance");
		CCWizardModelInterface wizardModel = wizard.getModel();
		FrameworkContext frameworkContext = getPresentationTierContext();
		// If no map was saved yet, this is a new empty map, so every lookup below is null and only
		// the two sort arrays, filled with empty strings, reach the context.
		HashMap wizardValuesMap = getWizardValues(wizard);

		ArrayList selectedColumnsList = null;
		ArrayList selectedColumnsValList = null;
		String firstSortColumnStr = null;
		String secondSortColumnStr = null;
		String thirdSortColumnStr = null;
		String firstSortColumnDirStr = null;
		String secondSortColumnDirStr = null;
		String thirdSortColumnDirStr = null;

		// Retrieve the Maps, and retrieve the values we need out of them!
		if (wizardValuesMap != null)
		{
			selectedColumnsList = (ArrayList) wizardValuesMap.get("selectedColumns");
			selectedColumnsValList = (ArrayList) wizardValuesMap.get("selectedColumnsVal");


			firstSortColumnStr = (String) wizardValuesMap.get("firstSortColumn");
			secondSortColumnStr = (String) wizardValuesMap.get("secondSortColumn");
			thirdSortColumnStr = (String) wizardValuesMap.get("thirdSortColumn");
			firstSortColumnDirStr = (String) wizardValuesMap.get("firstSortColumnDir");

			// The second and third keys may be absent, because handleNextButton removes them when
			// their column was left blank.
			secondSortColumnDirStr = (String) wizardValuesMap.get("secondSortColumnDir");

			thirdSortColumnDirStr = (String) wizardValuesMap.get("thirdSortColumnDir");

		}

		// 1. selected columns ie. columns to be displayed.
		// (both label and values are set)
		if (null != selectedColumnsList)
		{
			frameworkContext.put("cvd.selectedColumns", selectedColumnsList);
		}

		if (null != selectedColumnsValList)
		{
			frameworkContext.put("cvd.selectedColumnsVal", selectedColumnsValList);
		}

		// Always three entries in primary, secondary, tertiary order. Absent entries become "" so
		// later readers never see null.
		String sortColumns[] =
		{
			firstSortColumnStr, secondSortColumnStr, thirdSortColumnStr
		};

		for (int i = 0; i < sortColumns.length; i++)
		{
			if (null == sortColumns[i])
			{
				sortColumns[i] = "";
			}
		}
		frameworkContext.put("cvd.sortColumns", sortColumns);

		// Directions line up by index with sortColumns. For example, columns {"Name", "", ""} with
		// a first direction of "Descending" give sortOrder {"Z", "", ""}.
		String sortOrder[] =
		{
			firstSortColumnDirStr, secondSortColumnDirStr, thirdSortColumnDirStr
		};

		for (int i = 0; i < sortOrder.length; i++)
		{
			if (null == sortOrder[i])
			{
				sortOrder[i] = "";
			} else
			{
				// Only non-null values are converted, which is the precondition
				// getConvertedSortDirection relies on. A stored empty string is non-null and
				// becomes "A".
				sortOrder[i] = getConvertedSortDirection(sortOrder[i]);
			}
		}
		frameworkContext.put("cvd.sortOrder", sortOrder);
		System.out.println("navigationBean: finish: frameworkContext = " + frameworkContext);

		wizardModel.setCurrentCommand(10);
	}

	/**
	 * Maps a direction label to a one-letter code with an exact, case-sensitive match:
	 * "Descending" gives "Z", and every other non-null string, including "ascending" or "", gives
	 * "A". A null argument would throw on equals.
	 */
	private String getConvertedSortDirection(String sortDir)
	{
		String convertedSortDir = null;
		if (sortDir.equals("Ascending"))
		{
			convertedSortDir = "A";
		} else if (sortDir.equals("Descending"))
		{
			convertedSortDir = "Z";
		} else
		{ // any other value defaults to ascending
			convertedSortDir = "A";
		}
		return convertedSortDir;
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
	 * @return String
	 */
	public String handleNextButton(CCWizardContext wizardContext)
	{
		String nextPageId = null;
		CCWizardModelInterface wizardModel = wizardContext.getWizardModel();
		String pageId = wizardModel.getCurrentPage();
		CCWizard wizard = (CCWizard) getPresentationTierContext().get("esm.wizard.instance");
		HashMap wizardValuesMap = getWizardValues(wizard);
		String errorMessageKey = null;

		// Each branch saves only the fields of its own page. An unknown page id falls through with
		// nextPageId still null, and the map is written back unchanged.
		if ("selectColumns".equals(pageId))
		{
			CCAddRemove addRemoveCC = (CCAddRemove) wizard.getChild(addRemoveKey);

			CCAddRemoveModelInterface addRemoveModel = addRemoveCC.getModel();
			OptionList availableOptionList = addRemoveModel.getAvailableOptionList(addRemoveCC);
			OptionList selectedOptionList = addRemoveModel.getSelectedOptionList(addRemoveCC);
			// The no-argument form is used here. It is recorded below under origAvailableColumns,
			// separately from the component's current available list.
			OptionList originalAvailableOptionList = addRemoveModel.getAvailableOptionList();

			if ((null == availableOptionList) || (availableOptionList.size() == 0))
			{
				System.out.println("Some problem with the available option list since it is coming back empty");
			}

			// With no column selected, nothing from this page is saved and null is returned. The
			// map is still written back at the end of the method.
			if ((selectedOptionList == null) || (selectedOptionList.size() == 0))
			{
				errorMessageKey = "esm.wizard.customLayout.validation.mustSelectAColumn";
				wizardModel.setCurrentCommand(8);
				wizardModel.setErrorMessage(errorMessageKey);
			} else
			{
				Option option = null;
				String str1 = null;
				String str2 = null;
				ArrayList availableColumns = new ArrayList();
				ArrayList availableColumnsVal = new ArrayList();
				ArrayList selectedColumns = new ArrayList();
				ArrayList selectedColumnsVal = new ArrayList();
				ArrayList originalAvailableColumns = new ArrayList();
				ArrayList originalAvailableColumnsVal = new ArrayList();

				// All these following for loops execute only for next clicks on select columns page.

				for (int i = 0; i < availableOptionList.size(); i++)
				{
					option = availableOptionList.get(i);
					str1 = option.getLabel();
					str2 = option.getValue();

					availableColumns.add(str1);
					availableColumnsVal.add(str2);

				}

				for (int i = 0; i < selectedOptionList.size(); i++)
				{
					option = selectedOptionList.get(i);
					str1 = option.getLabel();
					str2 = option.getValue();

					selectedColumns.add(str1);
					selectedColumnsVal.add(str2);
				}

				for (int i = 0; i < originalAvailableOptionList.size(); i++)
				{
					option = originalAvailableOptionList.get(i);
					str1 = option.getLabel();
					str2 = option.getValue();

					originalAvailableColumns.add(str1);
					originalAvailableColumnsVal.add(str2);
				}


				wizardValuesMap.put("availableColumns", availableColumns);
				wizardValuesMap.put("availableColumnsVal", availableColumnsVal);
				wizardValuesMap.put("selectedColumns", selectedColumns);
				wizardValuesMap.put("selectedColumnsVal", selectedColumnsVal);
				// The original available columns are stored only when the key is absent, so later
				// passes through this page keep the snapshot taken on the first successful Next.
				ArrayList origAvailable = (ArrayList) wizardValuesMap.get("origAvailableColumns");
				if (origAvailable == null)
				{
					wizardValuesMap.put("origAvailableColumns", originalAvailableColumns);
					wizardValuesMap.put("origAvailableColumnsVal", originalAvailableColumnsVal);
				}
				nextPageId = "selectSort";
			}
		} else if ("selectSort".equals(pageId))
		{
			String firstColString = wizard.getDisplayFieldStringValue(primarySortColKey);
			String firstDirString = wizard.getDisplayFieldStringValue(primarySortDirKey);

			String secondColString = wizard.getDisplayFieldStringValue(secondarySortColKey);
			String secondDirString = wizard.getDisplayFieldStringValue(secondarySortDirKey);

			String thirdColString = wizard.getDisplayFieldStringValue(tertiarySortColKey);
			String thirdDirString = wizard.getDisplayFieldStringValue(tertiarySortDirKey);

			// A third sort column without a second one sets the error and returns null, so no
			// values from this page are saved and the wizard stays on this page.
			if (thirdColString != null && !thirdColString.equals(""))
			{
				if (secondColString == null || secondColString.equals(""))
				{
					errorMessageKey = "esm.wizard.customLayout.validation.thirdSortNoSecond";
					wizardModel.setCurrentCommand(8);
					wizardModel.setErrorMessage(errorMessageKey);
					return nextPageId;
				}
			}


			wizardValuesMap.put("firstSortColumn", firstColString);
			wizardValuesMap.put("firstSortColumnDir", firstDirString);


			// Removing the keys, rather than storing blanks, clears values saved on an earlier
			// pass. This keeps a dropped sort column from reaching handleFinishButton, which then
			// sees null and uses "".
			if (secondColString == null || secondColString.equals(""))
			{
				wizardValuesMap.remove("secondSortColumn");
				wizardValuesMap.remove("secondSortColumnDir");
			} else
			{
				wizardValuesMap.put("secondSortColumn", secondColString);
				wizardValuesMap.put("secondSortColumnDir", secondDirString);
			}

			if (thirdColString == null || thirdColString.equals(""))
			{
				wizardValuesMap.remove("thirdSortColumn");
				wizardValuesMap.remove("thirdSortColumnDir");
			} else
			{
				wizardValuesMap.put("thirdSortColumn", thirdColString);
				wizardValuesMap.put("thirdSortColumnDir", thirdDirString);
			}

			nextPageId = "summary";
		}
		// Writing the map back is needed even when it was not new, because getWizardValues may
		// have created it fresh. Only the early return above skips this.
		setWizardValues(wizard, wizardValuesMap);
		return nextPageId;
	}

	/**
	 * Returns the map stored in the parent view bean's page session, or a new empty map that is
	 * not stored until setWizardValues is called.
	 */
	private HashMap getWizardValues(CCWizard wizard)
	{
		HashMap hashMap =
			(HashMap) wizard.getParentViewBean().getPageSessionAttribute("com.sun.netstorage.ui.wizards.customLayout.all_values");

		if (hashMap == null)
		{
			// Create a new hashMap !
			hashMap = new HashMap();
		}
		return hashMap;
	}

	/**
	 * Stores the map under the same page-session key that getWizardValues reads, and replaces any
	 * earlier map.
	 */
	private void setWizardValues(CCWizard wizard, HashMap wizardValues)
	{
		wizard.getParentViewBean().setPageSessionAttribute("com.sun.netstorage.ui.wizards.customLayout.all_values", wizardValues);
	}
}
