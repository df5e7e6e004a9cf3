package com.sun.netstorage.array.mgmt.cfg.core;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

/**
 * This Interface defines the methods for getting product information.
 */
public interface ProductInfoInterface {
    //~ Methods ----------------------------------------------------------------

    /**
     * Initializes the product information with the given context.
     * @param cfgctx the configuration context.
     * @exception ConfigMgmtException if initialization fails.
     */
    public void init(ConfigContext cfgctx) throws ConfigMgmtException;

    /**
     * get the Product Name.
     *
     * @return String - product name or null if not found.
     */
    public String getName();

    /**
     * Get the product ID number.
     * @return The id number of the product.
     */
    public String getIdNumber();

    /**
     * reload method.
     * @exception ConfigMgmtException if reloading fails.
     */
    public void reload() throws ConfigMgmtException;
}
