/*
 * Holds the string keys shared by the custom layout wizard: a key for the wizard's collected
 * values, two esm.wizard.customLayout keys, the names of its three pages, and the child names used
 * by its JSP pages and model beans. It holds only constants and no logic.
 */
package com.sun.netstorage.mgmt.ui.wizards.customLayout;

public interface CustomLayoutConstants {


    // 	key name of wizard pages
		public static final String WIZARD_VALUES =
	        "com.sun.netstorage.ui.wizards.customLayout.all_values";
		public static final String NEW_CUSTOM_LAYOUT = "esm.wizard.customLayout.new";
		public static final String EDIT_CUSTOM_LAYOUT = "esm.wizard.customLayout.edit";
		
	    /**
	     * The three page name constants below are distinct strings, so each wizard page can be
	     * looked up by its own key.
	     */
	    public static final String SELECT_COLUMNS_PAGE = "selectColumns";

	    public static final String SELECT_SORT_PAGE = "selectSort";

     	public static final String SUMMARY_PAGE = "summary";

     	// Some general names
     	public static final String ASSET_TYPE = "assettype";
	    public static final String ADD_REMOVE_MODEL = "AddRemoveModel";

	    // Actual names of children used in jsp and modelbeans
		public static final String AVAILABLE_COLUMNS = "availableColumns";
		/**
		 * Each child name has a matching key formed by adding the suffix Val, and the two must be
		 * kept in step when renamed.
		 */
		public static final String AVAILABLE_COLUMNS_VAL =
	        "availableColumnsVal";
		public static final String ORIG_AVAILABLE_COLUMNS =
	        "origAvailableColumns";
	    public static final String ORIG_AVAILABLE_COLUMNS_VAL =
	        "origAvailableColumnsVal";
	    public static final String SELECTED_COLUMNS = "selectedColumns";
	    public static final String SELECTED_COLUMNS_VAL =
	        "selectedColumnsVal";
	    /**
	     * Each of the three sort levels uses the same pattern of column, Val and Dir keys, so
	     * adding a level means adding all three.
	     */
	    public static final String FIRST_SORT_COLUMN = "firstSortColumn";
	    public static final String FIRST_SORT_COLUMN_VAL =
	        "firstSortColumnVal";
	    public static final String FIRST_SORT_COLUMN_DIRECTION =
	        "firstSortColumnDir";
	    public static final String SECOND_SORT_COLUMN = "secondSortColumn";
	    public static final String SECOND_SORT_COLUMN_VAL =
	        "secondSortColumnVal";
	    public static final String SECOND_SORT_COLUMN_DIRECTION =
	        "secondSortColumnDir";
	    public static final String THIRD_SORT_COLUMN = "thirdSortColumn";
	    public static final String THIRD_SORT_COLUMN_VAL =
	        "thirdSortColumnVal";
	    public static final String THIRD_SORT_COLUMN_DIRECTION =
	        "thirdSortColumnDir";

}
