/*
 * Declares a manager of array registrations. init takes a ConfigContext and a SearchFilter, and
 * getItemList returns the items found. create, save, changePassword and remove each act on one
 * ArrayRegistration passed in together with the context. reload refreshes either everything or a
 * single registration, and getArrayRegByIP looks one up by IP address.
 */
package com.sun.netstorage.array.mgmt.cfg.admin.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

import java.util.List;

public interface ManageArrayRegistrationsInterface {

    /**
     * Initializes the manager.
     *
     * @param cfgCntxt The config context.
     */
    public void init(ConfigContext cfgCntxt, SearchFilter arraySrchFltr)
            throws ConfigMgmtException;

    public List getItemList()
            throws ConfigMgmtException;

    public void create(ConfigContext cfgCntxt, ArrayRegistration arrReg)
            throws ConfigMgmtException;

    public void save(ConfigContext cfgCntxt, ArrayRegistration arrReg)
            throws ConfigMgmtException;

    /**
     * The current password is passed apart from the one held in arrReg, and the outcome comes back
     * as an int.
     */
    public int changePassword(ConfigContext cfgCntxt, ArrayRegistration arrReg,
                              String currentPassword)
            throws ConfigMgmtException;

    public void remove(ConfigContext cfgCntxt, ArrayRegistration arrReg)
            throws ConfigMgmtException;

    public void reload()
            throws ConfigMgmtException;

    public void reload(ArrayRegistration arReg)
            throws ConfigMgmtException;

    public ArrayRegistration getArrayRegByIP(ConfigContext cfgCntxt, String ipaddr)
            throws ConfigMgmtException;

} // end interface
