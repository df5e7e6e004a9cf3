package com.sun.netstorage.array.mgmt.cfg.quicksearch.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.quicksearch.SearchManagerInterface;

import java.util.List;
import java.util.Properties;

/**
 * The <code>SearchManager</code> class is responsible for managing search
 * operations.
 *
 *
 */
public class SearchManager implements SearchManagerInterface, SearchConstants {

	/**
	 * Set only by init; the search itself uses the context passed to getResults instead.
	 */
	private ConfigContext cfgctx;
	private Scope scope;
	private SearchFilter filter;

    /**
    * Initializes this SearchManager with the configuration context, scope, and filter
    *
    * @param context is the data context to use for this SearchManager
    * @param sc is the <code>Scope</code> for this SearchManager
    * @param filt is the <code>Filter</code> for this SearchManager
    */
    public void init(ConfigContext context, Scope sc, SearchFilter filt) {
		// Stores the references as given; nothing is checked or copied.
		cfgctx = context;
		scope = sc;
		filter = filt;
    }

	/**
	 * Returns a String array of the searchable type labels that can be searched
	 * on. This information can be used within the UI to render search objects.
	 *
	 * @return String[] of the search types
	 */
	public String[] getSearchableTypeLabels() {
		// Returns the shared constant array, not a copy.
		return typeLabels;
	}

	/**
	 * Returns a list of matching objects for the parameters
	 *
	 * @param cfgctx <code>ConfigContext</code> is the data context
	 * @param type is the object type to be searched on
	 * @param searchTerm used for the search
	 * @param trayDesc the description used for a tray
	 * @param diskDesc the description used for a disk
	 *
	 * @return SearchTableData - the table that represents the search results
	 */
	public List getResults(ConfigContext cfgctx, String type, String searchTerm,
			String trayDesc, String diskDesc) {

		// A new table is built on every call, and all searching happens inside its constructor.
		return new SearchTableData(cfgctx, type, searchTerm, trayDesc, diskDesc);

	} // method - getResults

	/**
	 * Not used for quickSearch; always returns null.
	 */
	public List		getItemList()
		throws ConfigMgmtException {
		// Callers must handle a null list from this manager.
		return null;
	}

	/**
	 * Not used for quickSearch.
	 *
	 * @return     always -1
	 */
	public int		getItemCount()
		throws ConfigMgmtException {
		// -1 marks an unsupported count rather than an empty result.
		return -1;
	}

	/**
	 * Not supported for quickSearch; does nothing.
	 *
	 *
	 * @param key is the indentifier of the object to modify
	 * @param objectProperties is the list of object properties and their respective values
	 */
	public void modify(Object key, Properties objectProperties) throws ConfigMgmtException {
		// Not supported for quickSearch
	}

} // class - SearchManager
