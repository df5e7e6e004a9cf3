package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageArraysFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageArraysInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageArrayInterface;

import java.util.HashMap;
import java.util.List;

/**
 * This is a helper class to help us keep track of the array key (wwn)
 * list built from the array names/aliases provided by the user on the CLI.
 * The ease of quickly accessing this information will enable faster sanity
 * checking resulting in better performance.
 *
 */
public class ArrayKeyMap {

    // Instance Variables
    private HashMap _keyMap = null;
    /**
     * Created on first use by populateMap() and kept for later rebuilds, so only the first rebuild
     * asks the factory for a manager.
     */
    private ManageArraysInterface _mai = null;
    private ConfigContext _context = null;

    /**
     * Constructor
     *
     * Stores the context and populates the map from the mgmt backend.
     */
    public ArrayKeyMap(ConfigContext context) throws ConfigMgmtException {

        // Init context for use with populateMap
        _context = context;

        // The map is filled eagerly here, so a backend failure surfaces as a ConfigMgmtException
        // from the constructor rather than on the first lookup.
        populateMap();
    }

    /**
     * Rebuilds the map of array names to array keys from the mgmt backend.
     */
    public void populateMap() throws ConfigMgmtException {
        // If this table has already been initialized, remove all entries from
        // the table so that updating existing entries will not fail due to
        // existing data.
        _keyMap = new HashMap();

        // Init MAI if necessary
        if (_mai == null) {
            // The context must be set before this point; the constructor assigns it before calling
            // populateMap().
            _mai = ManageArraysFactory.getManager(_context);
        }

        // Get list of all arrays
        List arrays = _mai.getItemList();

        // Add the array names and keys to the map
        for (int i = 0; i < arrays.size(); i++) {
            StorageArrayInterface sai = (StorageArrayInterface)(arrays.get(i));
            // Keys are array names; if two arrays report the same name, the later one in the list
            // replaces the earlier entry.
            _keyMap.put(sai.getName(), sai.getKeyAsString());
        }
    }

    /**
     * Return the key for the corresponding array name.
     *
     * @param arrayName - array user alias name
     * @return String - array wwn
     * @exception SEItemNotFoundException - exception thrown if array name not
     *            found
     * @exception ConfigMgmtException - Unexpected exception thrown. Note that calls
     *            to populateMap() will throw a ConfigMgmtException.
     */
    public String getKey(String arrayName)
        throws ConfigMgmtException, SEItemNotFoundException {

        // Check the built table first.
        String key = (String) _keyMap.get(arrayName);

        // If the key was not found in the map, try one more time to populate
        // the map from scratch in case a new array has been added in between
        // calls to this method.
        if (key == null) {
            // A miss forces a full rebuild from the backend, so each lookup of an unknown name
            // costs one extra getItemList() round trip.
            populateMap();
            key = (String) _keyMap.get(arrayName);
        }

        // At this point, if we didn't find the key, throw the exception
        if (key == null) {
            // Thrown only after both the cached map and a fresh rebuild have failed to hold the
            // name.
            throw new SEItemNotFoundException(arrayName);
        }

        return key;
    }
}
