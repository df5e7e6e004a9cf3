package com.sun.netstorage.array.mgmt.cfg.core;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

/**
 * To provide a means to query a storage health context for
 * what the current health status is, and the number of down, critical,
 * major and minor errors.
 */
public interface StorageHealthInterface {
    /**
     * Initialize the StorageHealth with the cfgctx.
     * @param cfgctx the configuration context.
     * @throws ConfigMgmtException if initialization fails.
     */
    public void init(ConfigContext cfgctx) throws ConfigMgmtException;
    
    /**
     * Get the overall current health status for the array.
     * @return Return the current state of the array
     */
    public int getCurrentState();
    
    /**
     * Get the number of Down errors.
     * 
     * @return number of down errors.
     */
    public int getDownCount();
    
    
    /**
     * Get the number of Critical errors.
     * 
     * @return number of critical errors.
     */
    public int getCriticalCount();
    
    
    /**
     * Get the number of Major errors.
     * 
     * @return number of major errors.
     */
    public int getMajorCount();
    
    
    /**
     * Get the number of Minor errors.
     * 
     * @return number of minor errors.
     */
    public int getMinorCount();
    
    
    /**
     * reload method.
     * @throws ConfigMgmtException if reloading fails.
     */
    public void reload() throws ConfigMgmtException;
}
