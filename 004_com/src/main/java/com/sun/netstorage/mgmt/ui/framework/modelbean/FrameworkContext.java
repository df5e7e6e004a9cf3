package com.sun.netstorage.mgmt.ui.framework.modelbean;

import com.iplanet.sso.SSOToken;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

/**
 * Denotes a framework context.<p>
 * This class includes the default properties.
 * The user can store a reference of their own properties to this framework
 * context.
 *
 */
public class FrameworkContext extends HashMap
    implements Serializable {


    // user-Locale
    private Locale locale = null;

    // the logical name of the current page being processed
    private String currentPageName = null;

    // the sessionID
    private String sessionID = null;

    // action name for the current request
    private String actionName = null;

    // The actual component that is related to the current action
    // For single component rows, this may not be the same as component name
    private String actionComponentName = null;

    // setting for the current framework action
    private String selectedAction = null;

    // a list of all selected rows and their corresponding object ids
    private Vector selectedRowIdList = new Vector();

    // a list of metadata associated with the selected rows
    private Hashtable selectedRowIdHash = new Hashtable();

    // a list of data that is represented by the selected rows
    private Vector selectedRowDataList = new Vector();

    private String componentName;


    // SSOToken
    private transient SSOToken ssoToken = null;


    //Maps configSection names to component names.
    //Key is configSection name and value is the component name under it.
    private HashMap configSectionComponentMap = new HashMap();


    /**
     * Default constructor
     */
    public FrameworkContext() {
    }


    /**
     * Constructor
     */
    public FrameworkContext(SSOToken ssoToken) {
	this.ssoToken = ssoToken;
    }


    /**
     * Clears any UI Context state that is currently being stored
     */
    public void clearUIContext() {
        clearSelectedRowDataList();
        clearSelectedRowIdHash();
        clearSelectedRowIdList();
    }


    /**
     * Clears the list of object ids of the rows that are selected
     */
    public void clearSelectedRowIdList() {
        synchronized (selectedRowIdList) {
            selectedRowIdList.clear();
        }
    }


    /**
     * Gets the vector of object ids for all the rows in this table that are
     * currently selected
     *
     * @return Vector -- object ids of all rows currently selected
     */
    public Vector getSelectedRowIdList() {
        return selectedRowIdList;
    }


    /**
     * Sets the vector of object ids for all the selected rows in the table
     *
     * @param  selectedRowIdList - vector of all ids for rows that are selected
     */
    public void setSelectedRowIdList(Vector selectedRowIdList) {
        this.selectedRowIdList = selectedRowIdList;
    }


    /**
     * Getter for component name
     *
     * @return the name of the Model Bean's component
     */
    public String getComponentName() {
        return componentName;
    }


    /**
     * Setter for component name
     *
     * @param name
     */
    public void setComponentName(String name) {
        componentName = name;
    }

    /**
     * Getter for session ID
     * @return session ID
     */
    public String getSessionID() {
        return sessionID;
    }

    /**
     * Setter for session ID
     * @param name session ID
     */
    public void setSessionID(String name) {
        sessionID = name;
    }

    /**
     * Clears the list of rows that are currently selected
     */
    public void clearSelectedRowDataList() {
	selectedRowDataList.clear();
    }


    /**
     * Gets the list of rows that are currently selected
     *
     * @return Vector -- all rows that are currently selected
     */
    public Vector getSelectedRowDataList() {
            if (selectedRowDataList == null) {
                selectedRowDataList = new Vector();
            }
            return selectedRowDataList;
    }


    /**
     * Adds the specified row to the list of rows currently selected
     *
     * @param  selectedRowData - a HashMap object that represents a single
     * 		selected row in the table
     */
    public void addSelectedRowData(HashMap selectedRowData) {
	if (selectedRowDataList == null) {
        selectedRowDataList = new Vector();
	}
	selectedRowDataList.add(selectedRowData);
    }


    /**
     * Sets the list of rows that are currently selected
     *
     * @param  selectedRowDataList -
     *		Vector -- all rows that are currently selected
     */
    public void setSelectedRowDataList(Vector selectedRowDataList) {
	if ((this.selectedRowDataList != null)
	    && (this.selectedRowDataList != selectedRowDataList)) {
	    this.selectedRowDataList.clear();
	}

        this.selectedRowDataList = selectedRowDataList;
    }


    /**
     * Gets the name of the action that should be run, as selected from the UI
     *
     * @return actionName - the name of the action that was selected from the UI
     */
    public String getSelectedAction() {
        return selectedAction;
    }


    /**
     * Sets the name of the action with which the current context is associated.
     *
     * @param actionName -- name of the action with which the current action
     * 		context is associated.
     */
    public void setSelectedAction(String actionName) {
        selectedAction = actionName;
    }


    /**
     * Clears the hash of object ids (with the corresponding meta data from the
     *	row of data) that represent all selected rows
     */
    public void clearSelectedRowIdHash() {

        synchronized (selectedRowIdHash) {
            Set keys = selectedRowIdHash.keySet();
            for (Iterator it = keys.iterator(); it.hasNext(); ) {
                String key = (String)it.next();
                Vector values = (Vector) selectedRowIdHash.get(key);
                if (values != null) {
                    values.clear();
                }
            }
            selectedRowIdHash.clear();
        }
    }


    /**
     * Adds an entry to the hash of meta data from the row of data for a row
     * that has been selected.
     *
     * @param  name - the name tagetd to this entry
     * @param  dataSourceRows - The meta data for the row that is selected
     */
    public void addSelectedRowIdsEntry(String name, Vector dataSourceRows) {

	if (selectedRowIdHash == null) {
            selectedRowIdHash = new Hashtable();
	}

        synchronized (selectedRowIdHash) {
            selectedRowIdHash.put(name, dataSourceRows);
        
            // add all vector elements to selectedRowIdList also
            for (int i=0; i<dataSourceRows.size(); i++) {
                selectedRowIdList.add(dataSourceRows.get(i));
            }
        }
    }


    /**
     * remove from hash the meta data from the row of data
     *
     * @param  name - the name tagetd to this entry
     */
    public void clearSelectedRowIdsEntry(String name) {

	if ((selectedRowIdHash != null) && (name != null)) {
            synchronized (selectedRowIdHash) {
                // clear vector values
                Vector values = (Vector) selectedRowIdHash.get(name);
                if (values != null) {
                    // remove the entry's ids from selectedRowIdList also
                    for (int i=0; i<values.size(); i++) {
                        selectedRowIdList.remove(values.get(i));
                    }
                    values.clear();
                    // remove entry from hash
                    selectedRowIdHash.remove(name);
                }
            }
        }
    }


    /**
     * Gets an entry from the hash of meta data from the row of data for a row
     * that has been selected.
     *
     * @return Vector -- the vector of object ids for the specified entry
     */
    public Vector getSelectedRowIdsEntry(String name) {
        return (Vector) selectedRowIdHash.get(name);
    }


    /**
     * Gets the hash of selected object ids for all the selected rows
     *
     * @return Hashtable -- hash of by all object ids for all selected rows
     */
    public Hashtable getSelectedRowIdHash() {
        return selectedRowIdHash;
    }


    /**
     * Sets the hash that stores object ids for rows of data source
     */
    public void setSelectedRowIdHash(Hashtable tableData) {
        this.selectedRowIdHash = tableData;
    }


    /**
     * Gets the current SSOToken
     *
     * @return SSOToken an ssoToken
     */
    public SSOToken getSsoToken() {
        return ssoToken;
    }


    /**
     * Sets the current SSOToken
     *
     * @param token an ssoToken
     */
    public void setSsoToken(SSOToken token) {
        ssoToken = token;
    }


    /**
     * Gets the current logical page name
     *
     * @return String the logical page name
     */
    public String getCurrentPageName() {
	return currentPageName;
    }


    /**
     * Sets the current logical page name
     *
     * @param currentPageName the logical page name
     */
    public void setCurrentPageName(String currentPageName) {
	this.currentPageName = currentPageName;
    }


    /**
     * Gets the action component name for this request
     *
     * @return String the action component name
     */
    public String getActionComponentName() {
	return actionComponentName;
    }


    /**
     * Sets the action component name
     *
     * @param actionComponentName the action component name
     */
    public void setActionComponentName(String actionComponentName) {
	this.actionComponentName = actionComponentName;
    }


    /**
     * Gets the name of the action for the current request
     *
     * @return String the action name
     */
    public String getActionName() {
	return actionName;
    }


    /**
     * Sets the action name of the current request.
     *
     * @param actionName the name of the action for the current request
     */
    public void setActionName(String actionName) {
	this.actionName = actionName;
    }


    /**
     * Gets the map of ConfigSection and its componentName
     * 
     * @return HashMap with key as configSectionName and value as componentName
     * 
     */
    public HashMap getConfigSectionComponentMap() {
	return configSectionComponentMap;
    }


    /**
     * Sets the hashmap which holds the configSection and its componentName
     * 
     * @param configSectionComponentMap HashMap with key as configSectionName and value as componentName
     * 
     */
    public void setConfigSectionComponentMap(HashMap configSectionComponentMap) {
	this.configSectionComponentMap = configSectionComponentMap;
    }


    /**
     * Gets the current accepted user Locale
     *
     * @return User Locale
     */
    public Locale getLocale() {
	return locale;
    }


    /**
     * Set the current locale
     *
     * @param locale User Locale
     */
    public void setLocale(Locale locale) {
	this.locale = locale;
    }

}
