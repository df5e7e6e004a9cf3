package com.sun.netstorage.array.mgmt.cfg.core;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

import java.io.Serializable;
import java.util.List;
import java.util.Properties;

/**
 * This root interface provides bare minimum definitions for all 
 * interfaces to the configuration objects in the underlying Array backing store.  
 */
public interface ManagerInterface extends Serializable {
    //~ Static fields/initializers ---------------------------------------------

    // *** Common Search Types ***
    public interface CommonSearchTypes {
        /**
         * The user defined name for an object.
         */
        public static final String NAME = "name";

        /**
         * Search type compared to the string form of the key of an item.
         */
        public static final String KEY_AS_STRING = "keyAsString";
    }

    // *** Tuple Scopes & Methods / Types ***
    public interface ArrayScope {
        /**
         * Scope key for the array.
         */
        public static final String ARRAY = "array";
    }

    //~ Methods ----------------------------------------------------------------

    /**
     * This is the primary {@code init} method that the worker classes
     * need to implement in order to ensure that they can be called
     * by the factory.
     *
     * @param cfgctx This is the base object that provides a context for
     *            the classes.
     * @param scope This object provides the query with a scope at which to
     *            operate; may be null.
     * @param filter The filter for results from the searchable backing store;
     *            may be null.
     * @throws ConfigMgmtException if initialization fails.
     */
    public void init(ConfigContext cfgctx, Scope scope, SearchFilter filter)
        throws ConfigMgmtException;

    /**
     * This operation will return the list of filtered items, arranged in
     * an order specified by the implementation classes.
     *
     * @return the list of items.
     * @throws ConfigMgmtException if the items cannot be retrieved.
     */
    public List getItemList() throws ConfigMgmtException;

    /**
     * @return the count of items that currently match this
     * scope and filter pair.
     * @throws ConfigMgmtException if the items cannot be counted.
     */
    public int getItemCount() throws ConfigMgmtException;

    /**
     * This is the central modify method for any modification that
     * is posted to the backing store using key-value pairs.
     *
     * @param proxy The item to modify.
     * @param mapValues The key-value pairs of the properties to change.
     * @throws ConfigMgmtException if the modification fails.
     */
    public void modify(Object proxy, Properties mapValues)
        throws ConfigMgmtException;
}
