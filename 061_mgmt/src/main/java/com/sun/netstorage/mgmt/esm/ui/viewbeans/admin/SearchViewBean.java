package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.ui.common.ButtonInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.DropDownMenuListener;
import com.sun.netstorage.mgmt.esm.ui.common.StaticTextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.TextInitListener;
import com.sun.netstorage.mgmt.esm.ui.common.UIContextConstants;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.web.ui.view.html.CCButton;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCTextField;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * This class provides the information displayed in the Search page
 */
public final class SearchViewBean extends UIMastHeadViewBeanBase {
    // page name for back navigation.
    public static final String PAGE_NAME = "Search";

	// Default JSP
 	public static final String DEFAULT_DISPLAY_URL = "/jsp/admin/Search.jsp";

    // childs
    /** page title **/
  	public static final String CHILD_PAGE_TITLE = "PageTitle";

    /** pluggable menu for asset types **/
    public static final String CHILD_SEARCH_MENU = "useRuntime.SearchMenu";

    /** search for label **/
    public static final String CHILD_SEARCH_FOR = "SearchFor";

    /** search contains label **/
    public static final String CHILD_SEARCH_CONTAINING = "SearchContaining";

    /** search button **/
    public static final String CHILD_SEARCH_BUTTON = "search";

	/** reset button **/
	public static final String CHILD_RESET_BUTTON = "button.reset";

	/** close button **/
	public static final String CHILD_CLOSE_BUTTON = "button.close";

	/** search text */
	public static final String CHILD_SEARCH_TEXT = "SearchText";

	///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////

    public SearchViewBean() {
       super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

	protected final Map getListeners() {
        Map listeners = new LinkedHashMap();

        listeners.put(CHILD_SEARCH_FOR,
                 new StaticTextInitListener("SearchFor.text"));

        LinkedHashMap menuItems = new LinkedHashMap();
        // LinkedHashMap keeps insertion order, so the menu lists host, array, switch and HBA in
        // that order; each key is the localized label and each value the flavor string that is
        // posted back.
        menuItems.put(UIContextConstants.getAssetTypeName(DeviceFlavor.HOST, getLocale()),
			DeviceFlavor.HOST.toString());
        menuItems.put(UIContextConstants.getAssetTypeName(DeviceFlavor.ARRAY, getLocale()),
			DeviceFlavor.ARRAY.toString());
        menuItems.put(UIContextConstants.getAssetTypeName(DeviceFlavor.SWITCH, getLocale()),
			DeviceFlavor.SWITCH.toString());
        menuItems.put(UIContextConstants.getAssetTypeName(DeviceFlavor.HBA, getLocale()),
			DeviceFlavor.HBA.toString());
        listeners.put(CHILD_SEARCH_MENU,
                      new DropDownMenuListener(menuItems, false));

        // each label before its field (the page draws them in this order)
        listeners.put(CHILD_SEARCH_CONTAINING,
                new StaticTextInitListener("SearchContaining.text"));

        // The search text starts empty; beginUIDisplay later sets it to the stored pattern.
        listeners.put(CHILD_SEARCH_TEXT,
                      new TextInitListener(""));

        listeners.put(CHILD_SEARCH_BUTTON, new ButtonInitListener());
        listeners.put(CHILD_RESET_BUTTON, new ButtonInitListener());
   		listeners.put(CHILD_CLOSE_BUTTON, new ButtonInitListener());

		return listeners;
	}

    /**
     * Overrides the upper class's handleRequest, storing the search
     * criteria or resetting the search text.
     *
     * @param invokedView Something like childName.EventName
     */
    protected final void handleRequest(String invokedView) {
		// Stores the selected type and pattern in the request context, where setTargetPage reads
		// the type to choose the results page.
		if ("Search.search".equals(invokedView)) {
			HttpServletRequest request = getRequestContext().getRequest();
			String type = request.getParameter("Search.useRuntime.SearchMenu");
			String pattern = request.getParameter("Search.SearchText");

			setUIRequestContextValue("type", type);
			setUIRequestContextValue("pattern", pattern);
		} else if ("Search.button.reset".equals(invokedView)) {

			// Reset only clears the text field; the chosen asset type stays as it was.
			CCTextField searchTextChild = (CCTextField)getChild(CHILD_SEARCH_TEXT);
			searchTextChild.setValue("");

		} else if ("Search.button.close".equals(invokedView)) {
			// Close does nothing here; setTargetPage returns the close determinant itself to
			// navigate back.
			return;
		}

    }

   	protected String setTargetPage(
		HttpServletRequest request, String determinant) {
     	// if choosed close button, go back to previous page
     	if ("Search.button.close".equals(determinant)) {
		   	return determinant;
	 	}

 		if ("Search.search".equals(determinant)) {
			String type = getUIRequestContextValue("type");
			// The returned pattern is not used; only the type picks the target page.
			getUIRequestContextValue("pattern");

			return getSearchTargetPage(type);
        }

        return determinant;
   }

   private String getSearchTargetPage(String type) {
       // The target is built from the type string; for a HOST search it is "Search.searchresults."
       // followed by DeviceFlavor.HOST.toString().
       return "Search.searchresults." + type;
   }

     /**
     * This method is called when a request is made on not on a specific view
     * Button or Hyperlink action. It will be loading the Data into the View beans.
     *
     * @param action The button action indication
     */
    protected void beginUIDisplay(String action) {
        // Unlike SNMPViewBean, which uses an assert, this check runs even when assertions are
        // disabled.
        if (action == null) {
            throw new IllegalArgumentException("action supplied to beginUIDisplay is null");
        }

		String pattern = getUIRequestContextValue("pattern");
        String type = getUIRequestContextValue("type");

		// A search has been done (action='search'), and the appropriate type and pattern
		// have been specified.
       	if (type != null && type.length() > 0) {
			// The returned scope is not used here.
			getUIContextScope();

        	setUIRequestContextValue("type", type);
        	setUIRequestContextValue("pattern", pattern);
        	setUIRequestContextValue("action", "search");

         	// forward to correct search results page
            String targetPage = getSearchTargetPage(type);
            forward(targetPage);
        	return;
        }

		// No search is pending, so the form is filled again with any stored pattern and type,
		// which may be null.
		CCTextField searchTextChild = (CCTextField)getChild(CHILD_SEARCH_TEXT);
		searchTextChild.setValue(pattern);
            CCDropDownMenu menuChild = (CCDropDownMenu)
    			getChild(CHILD_SEARCH_MENU);
		menuChild.setValue(type);

		// The reset and close buttons are drawn as secondary buttons; the search button keeps its
		// default type.
		CCButton child  = (CCButton) getChild(CHILD_RESET_BUTTON);
		child.setType("secondary");
        child  = (CCButton) getChild(CHILD_CLOSE_BUTTON);
		child.setType("secondary");
    }
}
