/*
 * Declares the general settings of a managed system. It is set up by init from a ConfigContext,
 * refreshed by reload and written by save. Getters and setters cover contact e-mail, description
 * and id, and further calls report an int status and shut the system down fully or partly, or
 * start it up.
 */
package com.sun.netstorage.array.mgmt.cfg.admin.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

public interface GeneralAdminInterface {
    public void init(ConfigContext configContext) throws ConfigMgmtException;

    public void reload() throws ConfigMgmtException;

    public void save() throws ConfigMgmtException;

    public String getContactEmail();

    public String getDescription();

    public String getHostName();

    public String getMaseratiId();

    public String getModel();

    public String getVendor();

    public void setContactEmail(String val);

    public void setDescription(String val);

    public void setMaseratiId(String val);

    public void setMaseratiId(Integer val);

    public int getStatus();

    public void fullShutDown() throws ConfigMgmtException;

    public void partialShutdown() throws ConfigMgmtException;

    public void startUp() throws ConfigMgmtException;

    boolean isPartialShutdownAvailable();
} // end interface
