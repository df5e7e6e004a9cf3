package com.sun.netstorage.nasmgmt.gui.ui;

/**
 * Help display contract for the root document or a named page.
 */
public interface HelpManager {
	
	/** 
	 * Display help for the root document.
	 */

	public void showHelp();
	
	/** 
	 * Display help for the the specified page.
	 */
	
	public void showHelp(String page);
}
