/*
 * Declares an array registration that callers fill with an IP address and password, then persist,
 * delete or refresh with save, remove and reload.
 */
package com.sun.netstorage.array.mgmt.cfg.admin.business;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

public interface ArrayRegistrationInterface {

    public void save() throws ConfigMgmtException;

    public void remove() throws ConfigMgmtException;

    public void reload() throws ConfigMgmtException;

    public String getIPAddress();

    public String getPassword();

    public void setIPAddress(String ipAddress);

    public void setPassword(String password);

}
