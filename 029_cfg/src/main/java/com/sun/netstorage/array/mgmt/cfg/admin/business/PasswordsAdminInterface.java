/*
 * Declares password changes for three accounts: guest, storage admin and storage system admin.
 * After init with a ConfigContext, each setter and save may throw ConfigMgmtException.
 */
package com.sun.netstorage.array.mgmt.cfg.admin.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

public interface PasswordsAdminInterface {
    public void init(ConfigContext configCtx) throws ConfigMgmtException;

    public void setGuestPassword(String password) throws ConfigMgmtException;

    public void setStorageAdminPassword(String password) throws ConfigMgmtException;

    public void setStorageSystemAdminPassword(String password) throws ConfigMgmtException;

    public void save() throws ConfigMgmtException;
} // end interface
