/*
 * Controls a device's lifecycle and monitoring: status, start and stop (which may throw
 * ServiceException), and a monitoring flag.
 */
package com.sun.jade.logic.mf;

public interface MFAdmin {

    public MFStatus getStatus();

    public boolean isStarted();

    public void startService() throws ServiceException;

    public void stopService() throws ServiceException;
  
    public void setMonitoring(boolean monitor);

    public boolean isMonitoring();
}
