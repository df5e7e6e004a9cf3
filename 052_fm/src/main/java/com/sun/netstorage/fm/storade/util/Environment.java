/*
 * Supplies installation and network settings as static lookups: a home path from a system property
 * with a fixed default, peer credentials taken from Roles, and port numbers, of which only the
 * SOAP port is read from configuration.
 */
package com.sun.netstorage.fm.storade.util;

import com.sun.netstorage.fm.storade.agent.AgentConfig;

public class Environment {

  /**
   *  CVS Revision
   */
  public static final String _SOURCE_REVISION = "$Revision: 1.5 $";

  /**
   * getStorADEHome
   */
  public static String getStorADEHome() {
    String storadeHome = System.getProperty("SUNWstade");
    if (storadeHome == null) {
      storadeHome = "/opt/SUNWstade";
    }

    return storadeHome;
  }

  public static String getPeerRole()
  {
    return Roles.getIPCUser();
  }

  public static String getPeerPass()
  {
    return Roles.getIPCPass();
  }
  
  public static int getSOAPPort()
  {
    // Any failure, including an absent property, gives 7766.
    try { return Integer.parseInt(getProperty("java.jrex.port")); } 
    catch (Exception e) {}
    return 7766;
  }

  public static int getHTTPPort()
  {
    return 7654;
  }

  public static int getHTTPSPort()
  {
    return 7443;
  }

  public static int getSystemPort()
  {
    return 6789;
  }

  private static String getProperty(String name)
  {
    try
    {
      // The agent configuration is read afresh on every call, and any failure yields null.
      AgentConfig ac = new AgentConfig();      
      ac.readConfig();
      return ac.getProperty(name);
    } 
    catch(Exception e){}
    return null;
  }

}
