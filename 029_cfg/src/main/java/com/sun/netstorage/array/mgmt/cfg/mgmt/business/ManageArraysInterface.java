package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.List;
import java.util.Properties;

/**
 * A Storage Array Manager that deals with Storage Arrays.
 *
 *
 */
public interface ManageArraysInterface extends ManagerInterface
{
    /**
     * search types that are supported. These are extended from
     * ManagerInterface
     */
    public interface SearchType extends ManagerInterface.CommonSearchTypes
    {
        /**
         * Search filter keys; callers pass these with a value, as in
         * SearchFilter.setSearchFilter(SearchType.WWN, wwn).
         */
        public static final String WWN = "wwn";
        public static final String IP = "ip";
    }

    /**
     * single value scopes that are used
     */
    public interface ScopeValue extends ManagerInterface.ArrayScope
    {
    }

    /**
     * Shutsdown the set of arrays asserting that the instances are
     * still valid.
     * @param - strong keys
     */
    public  MethodCallStatus shutdown(List keys)
    throws UnsupportedOperationException, ConfigMgmtException;

    /**
     * Restart a given array.
     * @param - strong keys
     */
    public MethodCallStatus restart(List keys)
    throws UnsupportedOperationException, ConfigMgmtException;


    /**
     * Discover the arrays
     */
    public List discover()
    throws UnsupportedOperationException, ConfigMgmtException;

    /**
     * Register an array to the discovery service.
     */
    public ErrorDescriptor register(Properties attributes)
    throws ConfigMgmtException;


    /**
     * Removes the arrays with the given keys from the discovery service; the inverse of register.
     */
    public MethodCallStatus unregister(List keys) throws ConfigMgmtException;

    /**
     * Set the password on the Array.
     */
    public void setPassword(String key, String password)
    throws UnsupportedOperationException, ConfigMgmtException;


    /**
     * Reset the array.
     */
    public MethodCallStatus reset(List keys)
    throws UnsupportedOperationException, ConfigMgmtException;

    /**
     * Backup an Array configuration.
     */
    public MethodCallStatus backupConfiguration(List keys, String backupName)
    throws UnsupportedOperationException, ConfigMgmtException;

    /**
     * Get a list of Configuration backups for a given array.
     */
    public List getConfigurationBackups(String arrayName)
    throws UnsupportedOperationException, ConfigMgmtException;

    /**
     * Get the details of a configuration backup for details
     */
    public StringBuffer getBackupDetails(String configName)
    throws UnsupportedOperationException,  ItemNotFoundException, ConfigMgmtException;

    /**
     * Add the configuration to the repository for future reference
     */
	public void addBackupConfiguration(StringBuffer strbuff, String configName)
		throws UnsupportedOperationException, ConfigMgmtException;

    /**
     * Restore a given configuration to a given array
     */
    public void restoreConfiguration(String configName, List keys)
    throws UnsupportedOperationException, ConfigMgmtException;


	/**
	 * Validate the configuration held in the given buffer.
	 */
	public boolean validateConfiguration(StringBuffer strBuff)
	throws   UnsupportedOperationException, ConfigMgmtException;


	/**
	 * Given the configuration name validate the configuration.
	 */
	public boolean validateConfiguration(String configName)
	throws UnsupportedOperationException, ConfigMgmtException;

	/**
	 * Export the Given Array configuration to Xml
	 */
	public StringBuffer exportConfigToXml(Object object)
	throws UnsupportedOperationException, ConfigMgmtException;

	/**
	 * Import the configiuration passed to the given array
	 */
	public MethodCallStatus importConfigToArray(Object object, StringBuffer strbuff, boolean validate)
	throws UnsupportedOperationException, ConfigMgmtException;

	/**
	 * Validate the configuration on the specified arrays
	 * @param keys - keys of the arrays
	 */
	public MethodCallStatus validate(List keys)
	throws ConfigMgmtException;

    /**
	 * Upgrade the arrays
	 * @param keys - keys of the arrays
	 */
	public MethodCallStatus upgrade(List keys)
	throws ConfigMgmtException;
}
