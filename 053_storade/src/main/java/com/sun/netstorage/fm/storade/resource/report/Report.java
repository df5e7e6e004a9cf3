package com.sun.netstorage.fm.storade.resource.report;

/**
 * Supplies a report tree and access to its named subcomponents.
 */
public interface Report {
	/*
     	* Get managed element node and its subcomponent start from 'component'
     	* It's possible to return null
     	*
     	*
     	* @return managed element or its subcomponent
     	*/
    	public ReportClass getReport();

	/*
     	* Get all acceptable subcomponent names
     	*
     	* @return array of subcomponent names
     	*/
    	public String[] getSubComponentNames();


	/*
	 * get subcomponent by the specific name
	 *
	 * Use the reference as the parent to add as a child
	 *
	 */
	public ReportClass getSubComponent(String name);
}
