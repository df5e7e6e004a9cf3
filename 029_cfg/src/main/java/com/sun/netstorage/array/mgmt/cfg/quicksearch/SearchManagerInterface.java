package com.sun.netstorage.array.mgmt.cfg.quicksearch;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;

import java.util.List;

/**
 * The <code>SearchManager</code> class is responsible for
 * managing a search for the array.
 */
public interface SearchManagerInterface extends ManagerInterface {
    /**
     * Returns a String array of the searchable type labels that can be searched on.
     * This information can be used within the UI to render search objects.
     *
     * @return   String[] of the search types
     */
    public String[] getSearchableTypeLabels();

    /**
     * Returns the results of a search to the UI.
     *
     * @param cfgctx <code>ConfigContext</code> is the data context
     * @param type is the object type to be searched on
     * @param searchTerm used for the search
     * @param trayDescrip the description used for a tray
     * @param diskDescrip the description used for a disk
     *
     * @return   the list that represents the search results
     */
    public List getResults(ConfigContext cfgctx, String type, String searchTerm,
    String trayDescrip, String diskDescrip);

    // ----------------
    // Scope interface
    // ----------------
    /**
     * The <code>SearchManager.ScopeValue</code> interface dictates a detail outline
     * of the scope for a SearchManager interface.
     * @see ManagerInterface
     */
    interface ScopeValue extends ManagerInterface.ArrayScope {} // interface - ScopeValue

} // class - SearchManagerInterface
