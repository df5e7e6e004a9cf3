package com.sun.netstorage.array.mgmt.cfg.bui.reports;

/**
This class provides the data for the reports page
title. Defines the options in the following menus:<br>
<li>Page Button
<li>Page Action Buttons
*/
public class ReportsPageTitleData
{
	/** Page title buttons
	*/
      public static final String[] PAGE_BUTTONS =
      {
         "se6920ui.reports.pageTitle.pageButton1"
        ,"se6920ui.reports.pageTitle.pageButton2"
      };

	/**
	Define the active page action buttons
	*/
      public static final String[] PAGE_ACTION_BUTTONS =
      {
          "se6920ui.reports.pageTitle.pageActionButton1"
         ,"se6920ui.reports.pageTitle.pageActionButton2"
	 ,"se6920ui.reports.pageTitle.pageActionButton3"
      };

} // end of ReportsPageTitleData
