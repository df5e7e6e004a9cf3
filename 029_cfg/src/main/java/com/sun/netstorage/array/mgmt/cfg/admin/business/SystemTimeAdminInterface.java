/*
 * Declares the clock settings for an InstanceWrapper scope: time zone, current time, NTP server IP
 * and a Boolean for whether NTP is used. setScope and init supply the scope and context, and
 * reload and save sit beside the value accessors.
 */
package com.sun.netstorage.array.mgmt.cfg.admin.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;

import java.util.Date;
import java.util.TimeZone;

public interface SystemTimeAdminInterface {
    public void setScope(InstanceWrapper scope);

    public void init(ConfigContext configCtx) throws ConfigMgmtException;

    public void reload() throws ConfigMgmtException;

    public void save() throws ConfigMgmtException;

    public TimeZone getCurrentTimeZone();

    public String getNtpServerIp();

    public Date getTime();

    public void setCurrentTimeZone(TimeZone val);

    public void setNtpServerIp(String val);

    public void setTime(Date val);

    public Boolean getUseNTPServer();

    public void setUseNTPServer(Boolean val);
} // end interface
