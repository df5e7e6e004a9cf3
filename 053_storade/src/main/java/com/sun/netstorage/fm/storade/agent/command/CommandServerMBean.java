package com.sun.netstorage.fm.storade.agent.command;

/**
 * Management interface of the agent CommandServer.
 * <p>CommandServer has a setCredential() method, but does not have
 * a getCredential() method.
 * <p>CommandServerMBean exposes methods:</p><ol>
 * <li>start()
 * <li>restart()
 * <li>shutdown()
 * </ol>
 * <p>CommandServerMBean uses properties:</p><ol>
 * <li>Port
 * <li>User
 * </ol>
 */
public interface CommandServerMBean {
    public static final String _SOURCE_REVISION = "$Revision: 1.2 $";
    
    public int getPort();
    public void setPort(int value);

    public String getUser();
    public void setUser(String value);

    public void setCredential(String value);

    public void start();
    public void restart();
    public void shutdown();
}
