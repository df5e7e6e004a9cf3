package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.netstorage.mgmt.esm.logic.discovery.api.ProbeResult;

import java.util.Enumeration;
import java.util.Properties;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

/**
 * Checks a host over WBEM with guest credentials and reports only the host, under WBEM_HOST.
 */
public class WBEMProbe
	extends ProbeRootImpl
{
  /**
   * Keyword for the query string to identify the credential, used by wbem
   * discovery.
   */
  public static final String WBEM_USER = "wbem.user";

  /**
   * Keyword for the query string to identify the password, used by the
   * <CODE>WBEM</CODE> discovery.
   */
  public static final String WBEM_PASSWORD = "wbem.password";

  /**
   * Host name keyword
   */
  public static final String WBEM_HOST = "wbem.ip";

  /**
   * Keyword for the query string to identify the protocol, used by the
   * <CODE>WBEM</CODE> discovery.
   */
  public static final String WBEM_PROTOCOL = "wbem.protocol";

  /**
   * Probe short name.
   */
  public static final String PROBE_NAME = "WBEM";

  /**
   * SCCS info
   */
  public static final String sccs_id = "@(#)WBEMProbe.java\t1.4 04/08/03 SMI";

  //------------- Class methods


	// constructor
    public WBEMProbe()
    {
        super(PROBE_NAME);
    }	
	//----------------Overriden Methods--------------------------------------------

    /**
     *  Do a discovery probe for the WBEM protocol.
	 *@param probeProps contains the parameters for this probe.
     */
    public ProbeResult probe( Properties probeProps)
    {
        String ip = probeProps.getProperty("ip");
        Properties tmpProps = new Properties();

    // Connects as guest over CIM-XML and walks the namespaces. The names are only printed, not
    // added to the result.
    final CIMNameSpace ns = new CIMNameSpace(ip, "");
    final UserPrincipal up = new UserPrincipal("guest");
    final PasswordCredential pc = new PasswordCredential("guest");

    CIMObjectPath op;
    boolean deep = true;
    CIMClient client = null;
    try {
      client = new CIMClient(ns, up, pc, "cim-xml");
      op = new CIMObjectPath("");
      final Enumeration e = client.enumNameSpace(op, deep);
      while (e.hasMoreElements()) {
        System.out.println("->" + e.nextElement());
      }
    } catch (CIMException ce) {
        ce.printStackTrace();
    } finally {
      if (client != null) {
        try {
          client.close();
        } catch (CIMException ce) {
          ce.printStackTrace();
        }
      }
    }
        // Stored under WBEM_HOST, the key WBEMClassProbe reads the host from.
        tmpProps.setProperty(WBEMProbe.WBEM_HOST, ip);
        return super.probe(tmpProps);
    }

    // main - as a unit test
    public static void main( String[] args) {
      Properties prop;

      prop = new Properties();
        // Runs only with exactly one argument, the host; otherwise it does nothing.
        if (args.length == 1) {
            prop.setProperty( "ip", args[ 0]);
            WBEMProbe p = new WBEMProbe();
            ProbeResult probeResult = p.probe( prop);
            System.out.println( probeResult);
        }
    }
}
