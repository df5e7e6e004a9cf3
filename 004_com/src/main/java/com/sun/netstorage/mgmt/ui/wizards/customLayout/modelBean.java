package com.sun.netstorage.mgmt.ui.wizards.customLayout;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCModelBeanInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardContext;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.Layout;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.Option;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.Row;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.SimpleComponent;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.types.SimpleComponentType;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.web.ui.model.CCAddRemoveModel;
import com.sun.web.ui.model.CCAddRemoveModelInterface;

import java.util.ArrayList;
import java.util.HashMap;

public class modelBean implements CCModelBeanInterface, CustomLayoutConstants, UIActionConstants {

    private static final String SORT_ORDER_ASCENDING =
	"esm.common.sortDirection.ascending";
    private static final String SORT_ORDER_DESCENDING =
	"esm.common.sortDirection.descending";
    private static final String NO_SECOND_SORT =
	"esm.wizard.customLayout.selectSort.noSecondSort";
    private static final String NO_THIRD_SORT =
	"esm.wizard.customLayout.selectSort.noThirdSort";
    private static final String VALIDATION_TITLE =
    "esm.wizard.customLayout.validation.title";


    /*
    ** A member to hold the CCWizardContext interface. This is used in
    ** various methods to get an acceess to the current page and other
    ** things like the Request Context
    */
    private CCWizardContext context = null;


    /**
    ** Implemented from the CCModelBeanInterface interface. Stores the
    ** wizard context.
    **/
    public void setWizardContext(CCWizardContext context) {
	this.context = context;
    }



    /**
    ** Returns a CCAddRemoveModel object.
    */
    public CCAddRemoveModelInterface getAddRemove(String name) {

	CCAddRemoveModelInterface availSelectList = new CCAddRemoveModel();

	availSelectList.setOrientation("horizontal");
	availSelectList.setShowMoveUpDownButtons("true");

	// Get the values stored in the HashMap which we set in various other
	// methods. Check to see if they are null. If so, set the values to null.
	HashMap theMap = getWizardValues();
	
	ArrayList availList = null;
	ArrayList selectList = null;
	ArrayList availListValues = null;
	ArrayList selectListValues = null;

	if (theMap != null) {
	    availList = (ArrayList)theMap.get("availableColumns");
	    availListValues = (ArrayList)theMap.get("availableColumnsVal");
	    selectList = (ArrayList)theMap.get("selectedColumns");
	    selectListValues = (ArrayList)theMap.get("selectedColumnsVal");
	}

	// A stored selectedColumns list means this page was shown and submitted before, so the user's
	// own lists take priority over the framework context.
	if (selectList != null) {
	    // The HashMap containing all the information has the selected
	    // values. This is because we have been through this page once before.
	    // The user could have moved down to another page and back to this one.

	    if (availList != null) {
		OptionList availOL = new OptionList();
	
		// Labels and values are paired by index. If the two lists differ in length, the option
		// list is left empty rather than built from mismatched pairs.
		if (availList.size() == availListValues.size()) {
		    for (int i = 0; i < availList.size(); i++) {
		        availOL.add((String)availList.get(i), (String)availListValues.get(i));
		    }
		}
		availSelectList.setAvailableOptionList(availOL);
	    }

	    OptionList selectOL = new OptionList();

	    // The same index pairing rule applies here. A length mismatch gives an empty selected
	    // list.
	    if (selectList.size() == selectListValues.size()) {
		for (int i = 0; i < selectList.size(); i++) {
		    selectOL.add((String)selectList.get(i), (String)selectListValues.get(i));
		}
	    }

	    availSelectList.setSelectedOptionList(selectOL);
	} else {
	    // The HashMap is a newly created hash map, so this is the first time
	    // a user has come to this wizard page. Get the values from the
	    // FrameworkContext object and set them as the values for the Option Lists.

	    FrameworkContext cvdContext = getFrameworkContext();
	    String theAction = cvdContext.getSelectedAction();

	    ArrayList availCols = (ArrayList)cvdContext.get("cvd.availableColumns");
	    ArrayList selectColsVal = (ArrayList)cvdContext.get("cvd.selectedColumnsVal");

	    // On a first visit only the new and edit actions fill the lists. Any other action returns
	    // a model with no option lists set.
	    if (theAction.equals("esm.wizard.customLayout.new")) {
		OptionList availOL = new OptionList();

		if (availCols != null) {
		    // For a new layout each column name is used as both label and value, and the selected
		    // side starts empty.
		    for (String nextElement : (ArrayList<String>)availCols) {
			availOL.add(nextElement, nextElement);
		    }
		}
		availSelectList.setAvailableOptionList(availOL);
	    } else {
		if (theAction.equals("esm.wizard.customLayout.edit")) {
		    OptionList availOL = new OptionList();

		    if (availCols != null && selectColsVal != null) {
			for (String nextElement : (ArrayList<String>)availCols) {
			    // Columns already in the layout are left out of the available list, so no column
			    // appears on both sides.
			    if (!selectColsVal.contains(nextElement)) {
				availOL.add(nextElement, nextElement);
			    }
			}
		    }

		    availSelectList.setAvailableOptionList(availOL);

		    OptionList selectOL = new OptionList();

		    if (selectColsVal != null) {
			for (String nextElement : (ArrayList<String>)selectColsVal) {
			    selectOL.add(nextElement, nextElement);
			}
		    }

		    availSelectList.setSelectedOptionList(selectOL);
		}
	    }
	}
	
	return availSelectList;
    }



    /**
    ** Returns help text for a specific wizard page.
    */
    public String getCustomLayoutHelp() {
	// This stays null for any page other than selectColumns or summary, and for any action other
	// than new or edit.
	String theHelp = null;
	String thePrefix = "esm.wizard.customLayout.";
	String theNewSuffix = ".help1.new";
	String theEditSuffix = ".help1.edit";

	String currentPage = context.getWizardModel().getCurrentPage();
	FrameworkContext cvdContext = getFrameworkContext();
	String theAction = cvdContext.getSelectedAction();

	if (theAction.equals("esm.wizard.customLayout.new")) {
	    if (currentPage.equals("selectColumns")) {
		// Help keys are built as prefix + page + suffix, for example
		// esm.wizard.customLayout.summary.help1.edit.
		theHelp = thePrefix + "selectColumns" + theNewSuffix;
	    } else {
		if (currentPage.equals("summary")) {
		    theHelp = thePrefix + "summary" + theNewSuffix;
		} 
	    }   
	}
	else {
	    if (theAction.equals("esm.wizard.customLayout.edit")) {
	    if (currentPage.equals("selectColumns")) {
		theHelp = thePrefix + "selectColumns" + theEditSuffix;
	    } else {
		if (currentPage.equals("summary")) {
		    theHelp = thePrefix + "summary" + theEditSuffix;
		} 
	    }   
	    }
	}
	
	return theHelp;
    }



    /**
    ** Produces the drop down list for a sort column menu.
    */
    public ArrayList getSortColumn(String theValue) {
	ArrayList moList = new ArrayList();

	ArrayList selectColumnsVal = null;
	String SORT_COLUMN = "SortColumn";

	// Get the values stored in the HashMap. Check to see if it is null.
	// If so, set those values to null.
	HashMap theMap = getWizardValues();

	String theFirstSortCol = null;	
	String theSecondSortCol = null;	
	String theThirdSortCol = null;	

	if (theMap != null) {
	    theFirstSortCol = (String)theMap.get("firstSortColumn");
	    theSecondSortCol = (String)theMap.get("secondSortColumn");
	    theThirdSortCol = (String)theMap.get("thirdSortColumn");
	    selectColumnsVal = (ArrayList)theMap.get("selectedColumnsVal");
	}

	// Use to get values previously entered by click on back button, or if
	// editing and new layout.
	// If the theFirstSortCol (firstSortColumn) HashMap value has not yet been
	// set, this is the first time a user comes to the page.
	FrameworkContext cvdContext = getFrameworkContext();
	String theAction = cvdContext.getSelectedAction();
	
	// A null firstSortColumn in the wizard map is the only sign that the page was not reached with
	// Back, since that key is written once the sort page has been submitted.
	if (theFirstSortCol == null) {    // Did not come here by clicking Back
	    String theFirstSelected = null;
	    String theSecondSelected = null;
	    String theThirdSelected = null;
	    
	    if (theAction.equals("esm.wizard.customLayout.edit")) {
		// In edit mode cvd.sortColumns must hold at least three entries, one per sort level. An
		// empty string marks a level with no column, for example {"Name", "", ""} sorts on Name
		// only.
		String[] theRows = (String[])cvdContext.get("cvd.sortColumns");
		theFirstSelected = theRows[0];
		System.out.println("modelBean: first edit column is: " + theFirstSelected);
		theSecondSelected = theRows[1];
		System.out.println("modelBean: second edit column is: " + theSecondSelected);
		theThirdSelected = theRows[2];
		System.out.println("modelBean: third edit column is: " + theThirdSelected);
	    }

	    // If the selectColumnsVal ArrayList is not null, set up the values in the
	    // corresponding DropDown Menu.
	    if (selectColumnsVal != null) {
		// theValue names the menu: firstSortColumn, secondSortColumn or thirdSortColumn. The first
		// menu has no None entry, because at least one sort column is needed.
		if (theValue.equals("first"+SORT_COLUMN)) {
		    for (int i = 0; i < selectColumnsVal.size(); i++) {
			String nextItem = (String)selectColumnsVal.get(i);
			Option optI = new Option();
			optI.setLabel(nextItem);
			optI.setValue(nextItem);

			// The first selected column item is the default selected item in the
			// displayed DropDown Menu. This is true if creating or editing
			// a new layout.
			if (theAction.equals("esm.wizard.customLayout.new")) {
			    // For a new layout the first selected column is the default primary sort.
			    if (i == 0) {
				optI.setSelected(true);
			    }
			} else {
			    if (theAction.equals("esm.wizard.customLayout.edit")) {
				if (theFirstSelected.equals("") || theFirstSelected == null) {
				    if (i == 0) {
					optI.setSelected(true);
				    } else {
					optI.setSelected(false);
				    }
				} else {
				    if (theFirstSelected.equals(nextItem)) {
					optI.setSelected(true);
				    } else {
					optI.setSelected(false);
				    }
				}
			    }
			}

			moList.add(optI);
		    }
		} else {
		    if (theValue.equals("second"+SORT_COLUMN)) {
			// A second sort level is offered only when at least two columns are selected.
			// Otherwise the menu holds just the single NO_SECOND_SORT entry, with an empty value.
			if (selectColumnsVal.size() >= 2) {
			    // Selected Second column option should only show up for a 
			    // new layout. For editing the label should just be "None".
			    if (theAction.equals("esm.wizard.customLayout.new")) {
				// The prompt entry carries an empty value, so submitting it leaves the second sort
				// unset, the same as None.
				Option alpha = new Option();
				alpha.setLabel("esm.wizard.customLayout.selectSort.selectColumn");
				alpha.setValue("");
				alpha.setSelected(true);
				moList.add(alpha);
			    }

			    // Add entry for "None", selected when no second column is
			    // set. This is true only if editing a layout.
			    if (theAction.equals("esm.wizard.customLayout.edit")) {
				Option none = new Option();
				none.setLabel("esm.wizard.customLayout.selectSort.none");
				none.setValue("");

				// An empty string in cvd.sortColumns means the layout has no second sort, so None
				// is preselected.
				if (theSecondSelected.equals("")) {
				    none.setSelected(true);
				} else {
				    none.setSelected(false);
				}

				moList.add(none);
			    }

			    for (int i = 0; i < selectColumnsVal.size(); i++) {
				String nextItem = (String)selectColumnsVal.get(i);
				Option optI = new Option();

				optI.setLabel(nextItem);
				optI.setValue(nextItem);

				if (theAction.equals("esm.wizard.customLayout.edit")) {
				    if (theSecondSelected != null 
				      && theSecondSelected.equals(nextItem)) 
				    {
					optI.setSelected(true);
				    } 
				    else {
					optI.setSelected(false);
				    }
				}

				moList.add(optI);
			    }
			} else {
			    Option optn = new Option();
			    optn.setLabel(NO_SECOND_SORT);
			    optn.setValue("");
			    optn.setSelected(true);
			    moList.add(optn);
			}
		    }
		}

		// This check is reached for every menu name. It only adds entries when the third menu is
		// asked for, and at least three columns are needed for a third level.
		if (theValue.equals("third"+SORT_COLUMN)) {
		    if (selectColumnsVal.size() >= 3) {
			// Selected Third column option should only show up for a 
			// new layout. For editing the label should just be "None".
			if (theAction.equals("esm.wizard.customLayout.new")) {
			    Option alpha = new Option();
			    alpha.setLabel("esm.wizard.customLayout.selectSort.selectColumn");
			    alpha.setValue("");
			    alpha.setSelected(true);
			    moList.add(alpha);
			}

			// Add entry for "None", selected when no third column is
			// set. This is true only if editing a layout.
			if (theAction.equals("esm.wizard.customLayout.edit")) {
			    Option none = new Option();
			    none.setLabel("esm.wizard.customLayout.selectSort.none");
			    none.setValue("");

			    // An empty third entry in cvd.sortColumns preselects None.
			    if (theThirdSelected.equals("")) {
				none.setSelected(true);
			    } else {
				none.setSelected(false);
			    }

			    moList.add(none);
			}

			for (int i = 0; i < selectColumnsVal.size(); i++) {
			    String nextItem = (String)selectColumnsVal.get(i);
			    Option optI = new Option();

			    optI.setLabel(nextItem);
			    optI.setValue(nextItem);

			    if (theAction.equals("esm.wizard.customLayout.edit")) {
				if (theThirdSelected != null 
				    && theThirdSelected.equals(nextItem)) {
				    optI.setSelected(true);
				} else {
				    optI.setSelected(false);
				}
			    }

			    moList.add(optI);
			}
			return moList;
		    } else {
			Option optn = new Option();
			optn.setLabel(NO_THIRD_SORT);
			optn.setValue("");
			optn.setSelected(true);
			moList.add(optn);
		    }
		}
	    }
	} else {    // User came to this page by clicking the Back button
	    if (selectColumnsVal != null) {
		if (theValue.equals("first"+SORT_COLUMN)) {
		    for (int i = 0; i < selectColumnsVal.size(); i++) {
			String nextItem = (String)selectColumnsVal.get(i);
			Option optI = new Option();

			optI.setLabel(nextItem);
			optI.setValue(nextItem);

			// On a return visit the previously stored choice is reselected. If the stored column
			// is no longer selected, no option is marked.
			if (nextItem.equals(theFirstSortCol)) {
			    optI.setSelected(true);
			} else {
			    optI.setSelected(false);
			}

			moList.add(optI);
		    }
		    return moList;
		} else {
		    if (theValue.equals("second"+SORT_COLUMN)) {
			if (selectColumnsVal.size() >= 2) {
			    // Add an unselected entry for "None".
			    Option none = new Option();
			    none.setLabel("esm.wizard.customLayout.selectSort.none");
			    none.setValue("");
			    none.setSelected(false);
			    moList.add(none);

			    for (int i = 0; i < selectColumnsVal.size(); i++) {
				String nextItem = (String)selectColumnsVal.get(i);
				Option optI = new Option();

				optI.setLabel(nextItem);
				optI.setValue(nextItem);

				// Options that do not match are left with their default selection state, unlike
				// the first and third menus, which set false explicitly.
				if (theSecondSortCol != null) {
				    if (nextItem.equals(theSecondSortCol)) {
					optI.setSelected(true);
				    }
				}

				moList.add(optI);
			    }
			    return moList;
			} else {
			    Option optn = new Option();
			    optn.setLabel(NO_SECOND_SORT);
			    optn.setValue("");
			    optn.setSelected(true);
			    moList.add(optn);
			}
		    } else {
			if (theValue.equals("third"+SORT_COLUMN)) {
			    // The size limit matches the first visit: three selected columns are needed before
			    // a third sort level is offered.
			    if (selectColumnsVal.size() >= 3) {
				// Add an unselected entry for "None".
				Option none = new Option();
				none.setLabel("esm.wizard.customLayout.selectSort.none");
				none.setValue("");
				none.setSelected(false);
				moList.add(none);

				for (int i = 0; i < selectColumnsVal.size(); i++) {
				    String nextItem = (String)selectColumnsVal.get(i);
				    Option optI = new Option();

				    optI.setLabel(nextItem);
				    optI.setValue(nextItem);

				    if (theThirdSortCol != null && nextItem.equals(theThirdSortCol)) {
					optI.setSelected(true);
				    } else {
					optI.setSelected(false);
				    }

				    moList.add(optI);
				}
				return moList;
			    } else {
				Option optn = new Option();
				optn.setLabel(NO_THIRD_SORT);
				optn.setValue("");
				optn.setSelected(true);
				moList.add(optn);
			    }
			}
		    }
		}
	    }
	}
	return moList;
    }



    /**
    ** Produces the drop down list for each sort direction drop down
    ** menu on the Select Sort Columns page. The list has
    ** two items, "Ascending" and "Descending".
    */
    public ArrayList getSortDirection(String theValue) {
	ArrayList moList = new ArrayList();

	// Labels are resource keys and values are the stored strings. The two arrays are matched by
	// index, and the stored Dir keys hold these values.
	String[] theLabels = {SORT_ORDER_ASCENDING, SORT_ORDER_DESCENDING};
	String[] theValues = {"Ascending", "Descending"};
	String SORT_DIRECTION = "SortDirection";

	// Get the values stored in the HashMap. Check to see if it is null.
	// If so, set those values to null.
	HashMap theMap = getWizardValues();

	String theFirstSortDir = null;	
	String theSecondSortDir = null;	
	String theThirdSortDir = null;
	ArrayList selectedColumns = null;   // May not be needed

	if (theMap != null) {
	    theFirstSortDir = (String)theMap.get("firstSortColumnDir");
	    theSecondSortDir = (String)theMap.get("secondSortColumnDir");
	    theThirdSortDir = (String)theMap.get("thirdSortColumnDir");
	    selectedColumns = (ArrayList)theMap.get("selectedColumns");
	}

	// Used to get values if user came here to edit this layout.
	FrameworkContext cvdContext = getFrameworkContext();
	String theAction = cvdContext.getSelectedAction();
	String[] theRows = null;
	if (theAction.equals("esm.wizard.customLayout.edit")) {
	    // In edit mode cvd.sortOrder is indexed like cvd.sortColumns. "A" selects Ascending and
	    // "Z" selects Descending. Any other code leaves both options unselected.
	    theRows = (String[])cvdContext.get("cvd.sortOrder");
	}

	// The first direction key is the marker for a return visit, just as firstSortColumn is in
	// getSortColumn.
	if (theFirstSortDir == null) {    // Did not come here by clicking Back
	    // A new layout defaults every direction menu to Ascending, whichever menu is asked for.
	    if (theAction.equals("esm.wizard.customLayout.new")) {
	        for (int i = 0; i < theLabels.length; i++) {
		    Option optI = new Option();

		    optI.setLabel(theLabels[i]);
		    optI.setValue(theValues[i]);

		    if ("Ascending".equals(theValues[i])) {
		        optI.setSelected(true);
		    } else {
		        optI.setSelected(false);
		    }

		    moList.add(optI);
	        }
	    } else {
		if (theAction.equals("esm.wizard.customLayout.edit")) {
	            for (int i = 0; i < theLabels.length; i++) {
		        Option optI = new Option();
			optI.setLabel(theLabels[i]);
			optI.setValue(theValues[i]);

			// theValue names the menu: firstSortDirection, secondSortDirection or
			// thirdSortDirection, mapping to sort-order index 0, 1 or 2.
			if (theValue.equals("first"+SORT_DIRECTION)) {
			    String aValue = theRows[0];
		            if (aValue.equals("A")) {
			        if (theValues[i].equals("Ascending")) {
                        optI.setSelected(true);
			        } else {
			            optI.setSelected(false);
			        }
			    } else {
			        if (aValue.equals("Z")) {
			            if (theValues[i].equals("Descending")) {
				        optI.setSelected(true);
			            } else {
				        optI.setSelected(false);
			            }
			        } else {
			            optI.setSelected(false);	
			        }
			    }
			} else {
			    if (theValue.equals("second"+SORT_DIRECTION)) {
			        String aValue = theRows[1];
		                if (aValue.equals("A")) {
			            if (theValues[i].equals("Ascending")) {
                            optI.setSelected(true);
			            } else {
				        optI.setSelected(false);
			            }
			        } else {
			            if (aValue.equals("Z")) {
				        if (theValues[i].equals("Descending")) {
				            optI.setSelected(true);
				        } else {
				            optI.setSelected(false);
				        }
					} else {
			            optI.setSelected(false);	
			                }
   			        }
			    } 
			    else { 
                    if (theValue.equals("third"+SORT_DIRECTION)) {
			        String aValue = theRows[2];
		                if (aValue.equals("A")) {
			            if (theValues[i].equals("Ascending")) {
                            optI.setSelected(true);
			            } else {
				        optI.setSelected(false);
			            }
			        } else {
			            if (aValue.equals("Z")) {
				        if (theValues[i].equals("Descending")) {
				            optI.setSelected(true);
				        } else {
				            optI.setSelected(false);
				        }
			            } else {
					optI.setSelected(false);	
				    }
				}
			    }
			}
		    }

			moList.add(optI);
	            }
		    }
	    }

	    return moList;

	} else {    // User came to this page by clicking the Back button
	    if (theValue.equals("first"+SORT_DIRECTION)) {
		for (int i = 0; i < theLabels.length; i++) {
		    Option optI = new Option();

		    optI.setLabel(theLabels[i]);
		    optI.setValue(theValues[i]);

		    // This branch runs only when firstSortColumnDir is non-null, so calling equals on it
		    // needs no null guard.
		    if (theFirstSortDir.equals(theValues[i])) {
		        optI.setSelected(true);
		    } else {
		        optI.setSelected(false);
		    }

		    moList.add(optI);
		}
		return moList;
	    } else {
		if (theValue.equals("second"+SORT_DIRECTION)) {
		    if (theSecondSortDir != null) {
			for (int i = 0; i < theLabels.length; i++) {
			    Option optI = new Option();

			    optI.setLabel(theLabels[i]);
			    optI.setValue(theValues[i]);

			    if (theSecondSortDir.equals(theValues[i])) {
				optI.setSelected(true);
			    } else {
				optI.setSelected(false);
			    }

			    moList.add(optI);
			}
			return moList;
		    } else {    // theSecondSortDir is null for some reason
			for (int i = 0; i < theLabels.length; i++) {
			    Option optI = new Option();

			    optI.setLabel(theLabels[i]);
			    optI.setValue(theValues[i]);

			    if ("Ascending".equals(theValues[i])) {
				optI.setSelected(true);
			    } else {
				optI.setSelected(false);
			    }

			    moList.add(optI);
		        }
			return moList;
		    }
		} else {
		    if (theValue.equals("third"+SORT_DIRECTION)) {
		        if (theThirdSortDir != null) {
			    for (int i = 0; i < theLabels.length; i++) {
			        Option optI = new Option();

			        optI.setLabel(theLabels[i]);
			        optI.setValue(theValues[i]);

			        if (theThirdSortDir.equals(theValues[i])) {
				    optI.setSelected(true);
			        } else {
					    optI.setSelected(false);
	    		    }

			        moList.add(optI);
				}
			        return moList;
		        } else {    // theThirdSortDir is null for some reason
			    for (int i = 0; i < theLabels.length; i++) {
			        Option optI = new Option();

			        optI.setLabel(theLabels[i]);
			        optI.setValue(theValues[i]);

			        if ("Ascending".equals(theValues[i])) {
				    optI.setSelected(true);
                    } else {
				    optI.setSelected(false);
			        }

			        moList.add(optI);
			    }
			    return moList;
			}
		    }
		}
	    }
	}
	return moList;
    }




    /**
    ** Returns a layout object to display a summary of customized wizard values.
    **
    ** @return Layout
    */
    public Layout getSummaryLayout() {
	Layout customSummaryLayout = new Layout();

	// Get the values stored in the HashMap which we set in spread out among
	// various different methods
	HashMap theMap = getWizardValues();

	ArrayList theSelectedColumns = null;
	String theValue1 = null;
	String theValue2 = null;
	String theValue3 = null;
	String theValue4 = null;
	String theValue5 = null;
	String theValue6 = null;

	if (theMap != null) {
	    System.out.println("The WIZARD_VALUES HashMap is not empty");

	    theSelectedColumns = (ArrayList)theMap.get("selectedColumns");
	    theValue1 = (String)theMap.get("firstSortColumn");
	    theValue2 = (String)theMap.get("secondSortColumn");
	    theValue3 = (String)theMap.get("thirdSortColumn");
	    theValue4 = (String)theMap.get("firstSortColumnDir");
	    theValue5 = (String)theMap.get("secondSortColumnDir");
	    theValue6 = (String)theMap.get("thirdSortColumnDir");
	}

	String[] theLabels = {"esm.wizard.customLayout.selectSort.firstSortLabel",
	    "esm.wizard.customLayout.selectSort.secondSortLabel",
	    "esm.wizard.customLayout.selectSort.thirdSortLabel"};

	// An unset second sort column hides its direction too, so both summary cells show "--".
	if (theValue2 == null || theValue2.equals("")) {
	    theValue2 = "--";
	    theValue5 = "--";
	}

	// An unset third sort column hides its direction in the same way.
	if (theValue3 == null || theValue3.equals("")) {
	    theValue3 = "--";
	    theValue6 = "--";
	}

	String[] theValues = {theValue1, theValue2, theValue3};
	String[] theDirValues = {theValue4, theValue5, theValue6};

	Row row1 = new Row();

	SimpleComponent theComp1 = new SimpleComponent();
	theComp1.setAlign("left");
	theComp1.setColspan("4");
	theComp1.setRowspan("1");
	theComp1.setName("colOrder");
	theComp1.setValue("esm.wizard.customLayout.summary.columnOrderLabel");
	theComp1.setType(SimpleComponentType.LABEL);

	row1.addSimpleComponent(theComp1);
	// Row 0 is the column order heading. Later rows are numbered from summaryRowNum, so the order
	// of addRow calls sets the display order.
	customSummaryLayout.addRow(0, row1);

	int summaryRowNum = 1;

	if (theSelectedColumns != null) {
	    String name1 = new String("column1");
	    String name2 = new String("column2");

	    // This adds one row per selected column, so with three columns the sort heading lands at
	    // row 4.
	    for (int i = 0; i < theSelectedColumns.size(); i++) {
		Row rowI = new Row();
		String suffix = i + "";

		String theColName = new String();

		SimpleComponent comp1 = new SimpleComponent();
		comp1.setAlign("right");
		comp1.setColspan("2");
		comp1.setRowspan("1");
		comp1.setName(name1 + suffix);
		// Columns are numbered from 1 for display, while component names use the 0-based index,
		// for example column10 shows "1".
		comp1.setValue((i+1)+"");
		comp1.setType(SimpleComponentType.STATICTEXTFIELD);
		comp1.setCellpadding("20");

		SimpleComponent comp2 = new SimpleComponent();
		comp2.setAlign("left");
		comp2.setColspan("2");
		comp2.setRowspan("1");
		comp2.setName(name2 + suffix);
		comp2.setValue((String)theSelectedColumns.get(i));
		comp2.setType(SimpleComponentType.STATICTEXTFIELD);

		rowI.addSimpleComponent(comp1);
		rowI.addSimpleComponent(comp2);

		customSummaryLayout.addRow(summaryRowNum, rowI);
		summaryRowNum++;
	    }   // End for loop
	}   

	Row row2 = new Row();

	SimpleComponent theComp2 = new SimpleComponent();
	theComp2.setAlign("left");
	theComp2.setColspan("4");
	theComp2.setRowspan("1");
	theComp2.setName("sortOrder");
	theComp2.setValue("esm.wizard.customLayout.summary.sortColDirLabel");
	theComp2.setType(SimpleComponentType.LABEL);

	row2.addSimpleComponent(theComp2);
	customSummaryLayout.addRow(summaryRowNum, row2);
	summaryRowNum++;

	String label = "label";
	String value = "value";
	String dir = "dir";
	String dirValue = "dirValue";

	// Each sort level takes two rows, one for the column and one for its direction. With three
	// selected columns the rows run from 5 to 10.
	for (int j = 0; j < theLabels.length; j++) {
	    String suffix = j + "";

	    Row row3a = new Row();

	    SimpleComponent compa1 = new SimpleComponent();
	    compa1.setAlign("right");
	    compa1.setColspan("2");
	    compa1.setRowspan("1");
	    compa1.setName(label + suffix);
	    compa1.setValue(theLabels[j]);
	    compa1.setType(SimpleComponentType.LABEL);
	    compa1.setCellpadding("20");

	    SimpleComponent compa2 = new SimpleComponent();
	    compa2.setAlign("left");
	    compa2.setColspan("2");
	    compa2.setRowspan("1");
	    compa2.setName(value + suffix);
	    compa2.setValue(theValues[j]);
	    compa2.setType(SimpleComponentType.STATICTEXTFIELD);

	    row3a.addSimpleComponent(compa1);
	    row3a.addSimpleComponent(compa2);

	    Row row3b = new Row();

	    SimpleComponent compb1 = new SimpleComponent();
	    compb1.setAlign("right");
	    compb1.setColspan("2");
	    compb1.setRowspan("1");
	    compb1.setName(dir + suffix);
	    compb1.setValue("esm.wizard.customLayout.summary.sortDirectionLabel");
	    compb1.setType(SimpleComponentType.LABEL);
	    compb1.setCellpadding("30");

	    SimpleComponent compb2 = new SimpleComponent();
	    compb2.setAlign("left");
	    compb2.setColspan("2");
	    compb2.setRowspan("1");
	    compb2.setName(dirValue + suffix);
	    compb2.setValue(theDirValues[j]);
	    compb2.setType(SimpleComponentType.STATICTEXTFIELD);

	    row3b.addSimpleComponent(compb1);
	    row3b.addSimpleComponent(compb2);

	    customSummaryLayout.addRow(summaryRowNum, row3a);
	    summaryRowNum++;
	    customSummaryLayout.addRow(summaryRowNum, row3b);
	    summaryRowNum++;
	}   // End for loop

	return customSummaryLayout;
    }

    
    /**
    ** Returns the HashMap of wizard values stored in the wizard view bean's
    ** page session.
    */
    private HashMap getWizardValues() {

     	// A wizard context must be set through setWizardContext before any getter runs, since
     	// every lookup starts from it.
     	RequestContext requestContext = context.getRequestContext();
     	ViewBean wizardView = null;

     	try {
       	    // The view bean is looked up by class name, so a rename or move of
       	    // WizardRendererViewBean shows up only at run time, as a ClassNotFoundException.
       	    Class c = Class.forName("com.sun.netstorage.mgmt.ui.framework.renderer.WizardRendererViewBean");
       	    wizardView = requestContext.getViewBeanManager().getViewBean(c);
     	} catch (ClassNotFoundException e) {
       	    System.out.println("Class not found exception: " + e.getMessage());
     	}

     	// The page session attribute holds one HashMap shared by every getter here, with the keys
     	// availableColumns, availableColumnsVal, selectedColumns, selectedColumnsVal, the first,
     	// second and third SortColumn keys, and their Dir keys. A null result means no page of
     	// this wizard has stored values yet.
     	HashMap theMap = (HashMap) wizardView.getPageSessionAttribute("com.sun.netstorage.ui.wizards.customLayout.all_values");
        return theMap;
    }


    /**
    ** Returns the FrameworkContext stored in the session.
    */
    private FrameworkContext getFrameworkContext() {
    // for purposes of CustomLayout, we use esm stuff
	FrameworkContext cvdContext = (FrameworkContext)context.
	     getRequestContext().getRequest().getSession().
		getAttribute("esm.framework.ui.context");
	System.out.println("frameworkContext = "+cvdContext);
    	return cvdContext;
    }
}
