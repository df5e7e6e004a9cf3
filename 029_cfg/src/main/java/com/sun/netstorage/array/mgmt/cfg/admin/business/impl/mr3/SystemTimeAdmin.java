package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.admin.business.SystemTimeAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;

import java.util.Date;
import java.util.TimeZone;

import javax.wbem.cim.CIMInstance;

/**
 * MR3: The setScope method of this class should never be invoked.  Calling this
 * method will cause a Runtime exception to be thrown
 */
public class SystemTimeAdmin implements SystemTimeAdminInterface {

  /**
   * Null until init runs with a scope set or a config level of 3 or more; every getter and setter
   * below dereferences it, so they throw NullPointerException before that.
   */
  private OperatingSystem operatingSystem;
  private ConfigContext configContext;

  /**
   * Set only by setScope, which is allowed only below config level 3; when present, init builds
   * the operating system from this instance's object path.
   */
  private CIMInstance t4Instance;

  /**
   * Constructor
   */
  public SystemTimeAdmin() {
    Trace.constructor(this);
  }

  /**
   * @param scope wrapper
   * @deprecated only for backward compatibility with MR1 and MR2.
   * Operating system is scopeless in Middle Range 3.
   */
  public void setScope(InstanceWrapper scope) {
    // If the configuration is greater than 2 it isn't necessary to be able to set
    // the scope.
    if (Repository.getRepository().getConfigInteger() >= 3) {
      throw new RuntimeException("Attempted to call Set Scope in  Midrange 3 (or greater).  This is FOr MR1 and 2 Only");
    }
    // Done after the level check, so on level 3 or more the field stays null and init takes the
    // scopeless branch.
    t4Instance = scope.getInstance();
  }

  /**
   * init
   *
   * @param configContext ConfigContext
   * @throws ConfigMgmtException ConfigMgmtException
   */
  public void init(ConfigContext configContext) throws ConfigMgmtException {
    Trace.methodBegin(this, "init");
    this.configContext = configContext;
    // A scope set earlier takes precedence over the config level. With no scope and a level below
    // 3, neither branch runs and operatingSystem keeps its previous value, which is null on first
    // init.
    if(t4Instance != null) {
      operatingSystem = new OperatingSystem(configContext, t4Instance.getObjectPath());
    } else if (Repository.getRepository().getConfigInteger() >= 3){
      operatingSystem = new OperatingSystem(configContext);
      // Done after the assignment, because getOperatingSystem would return null before it.
      Trace.verbose(this, "init", "os is " + getOperatingSystem().getInstanceInternal());
    }

  }

  /**
   * save
   *
   * @throws ConfigMgmtException ConfigMgmtException
   */
  public void save() throws ConfigMgmtException {
    Trace.methodBegin(this, "save");
    // Throws NullPointerException if init has not created the operating system.
    Trace.verbose(this, "save", "os is " + getOperatingSystem().getInstanceInternal());
    getOperatingSystem().save();
  }

  /**
   *
   * @return the Operating System
   */
  public OperatingSystem getOperatingSystem() {
    return operatingSystem;
  }

  /**
   * getCurrentTimezone
   *
   * @return TimeZone
   */
  public TimeZone getCurrentTimeZone() {
    return getOperatingSystem().getTimeZone();
  }

  /**
   * getNtpServerIp
   *
   * @return String
   */
  public String getNtpServerIp() {
    return getOperatingSystem().getNtpServerIPAddress();
  }

  /**
   * getTime
   *
   * @return Date
   */
  public Date getTime() {
    return getOperatingSystem().getDateTime();
  }

  /**
   * getUseNTPServer
   *
   * @return Boolean
   */
  public Boolean getUseNTPServer() {
    // Wraps the primitive result; the interface returns a Boolean object.
    return new Boolean(getOperatingSystem().isNtpEnabled());
  }

  /**
   * setCurrentTimezone
   *
   * @param currentTimeZone TimeZone
   */
  public void setCurrentTimeZone(TimeZone currentTimeZone) {
    getOperatingSystem().setTimeZone(currentTimeZone);
  }

  /**
   * setNtpServerIp
   *
   * @param ntpServerIp String
   */
  public void setNtpServerIp(String ntpServerIp) {
    getOperatingSystem().setNtpServerIPAddress(ntpServerIp);
  }

  /**
   * setTime
   *
   * @param time Date
   */
  public void setTime(Date time) {
    getOperatingSystem().setDateTime(time);
  }

  /**
   * setUseNTPServer
   *
   * @param useNTPServer Boolean
   */
  public void setUseNTPServer(Boolean useNTPServer) {
    // The Boolean is passed through as is, so a null argument reaches the operating system's
    // setNtpEnabled unchanged.
    getOperatingSystem().setNtpEnabled(useNTPServer);
  }

  /**
   * Reload the underlying data by initializing again.
   *
   * @throws ConfigMgmtException
   */
  public void reload() throws ConfigMgmtException {
    Trace.methodBegin(this, "releoad");
    // Keeps the stored context and any earlier scope, so a reload follows the same branch as the
    // first init.
    init(configContext);
    Trace.verbose(this, "reload", "os is " + getOperatingSystem().getInstanceInternal());
  }
}
