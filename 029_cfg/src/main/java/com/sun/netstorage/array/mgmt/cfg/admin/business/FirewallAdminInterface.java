package com.sun.netstorage.array.mgmt.cfg.admin.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.CoreManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

import java.util.List;

/**
 * Groups the firewall rules for the services the array exposes. Each getter returns one rule that
 * can be opened or closed on its own.
 */
public interface FirewallAdminInterface extends CoreManagerInterface {
    public List getItemList()
            throws ConfigMgmtException;


    /**
     * The filter narrows which rules are loaded into the item list.
     */
    public void init(ConfigContext configCtx, SearchFilter filter)
            throws ConfigMgmtException;

    /**
     * Get the status of the firewall parameter
     *
     */
    public void reload()
            throws ConfigMgmtException;

    /**
     * Set the status of the firewall parameter
     *
     */
    public void save()
            throws ConfigMgmtException;

    /**
     * Get associated cimom http service.
     *
     * @return The cimom instance.
     */
    public FirewallRuleInterface getCimHTTP();

    /**
     * Get associated ntp service.
     *
     * @return The ntp instance.
     */
    public FirewallRuleInterface getNtp();

    /**
     * Get associated snmp service.
     *
     * @return The snmp instance.
     */
    public FirewallRuleInterface getSnmp();

    /**
     * Get associated HTTP service.
     */
    public FirewallRuleInterface getServiceHTTP();

    /**
     * Get associated HTTPS service.
     */
    public FirewallRuleInterface getServiceHTTPS();

    /**
     * Get associated Storage HTTP url.
     */
    public FirewallRuleInterface getStorageManagementHTTP();

    /**
     * Get associated Storage HTTPS url.
     */
    public FirewallRuleInterface getStorageManagementHTTPS();

    /**
     * Get associated PatchPro url.
     *
     * @return The PatchPro instance.
     */
    public FirewallRuleInterface getPatchPro();
} // end interface
