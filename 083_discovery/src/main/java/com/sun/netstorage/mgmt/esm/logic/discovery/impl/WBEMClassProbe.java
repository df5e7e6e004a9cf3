/*
 * Enumerates every instance of one configured CIM class on a WBEM host. Each instance becomes a
 * Properties record holding only its key properties, merged with the device data passed in. Class
 * name and namespace come from the properties given to the constructor. Host, user, password and
 * protocol for the connection come from the properties passed to probe. The client is closed in
 * the finally block whenever it was created, and any failure yields null instead of a result.
 */
package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.netstorage.mgmt.esm.logic.discovery.api.Probe;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.ProbeResult;

import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

public class WBEMClassProbe implements Probe {
  String className;
  /**
   * Default namespace, replaced when CIM_NAMESPACE is set; the doubled backslash in source is the
   * single-backslash path root\cimv2.
   */
  String nameSpace = "root\\cimv2";
  String wbemProtocol;
  Properties probeProps;

  /**
   * SCCS info
   */
  public static final String sccs_id = "@(#)WBEMClassProbe.java\t1.4 04/08/03 SMI";

  /**
   * Returns the name of this probe
   *
   * @return String the name of this probe
   */
  public String getName() {
    // If CIM_CLASS was not set, className is null and the name reads "WBEM:null".
    return "WBEM:" + className;
  }
  
  /**
   * Construct a WBEMClassProbe with the specified props.
   */
  public WBEMClassProbe(Properties probeProps) {
    this.probeProps = probeProps;

    this.className = probeProps.getProperty("CIM_CLASS");
    String nameSpacePr = probeProps.getProperty("CIM_NAMESPACE");
    if (nameSpacePr != null) {
      this.nameSpace = nameSpacePr;
    }
    this.wbemProtocol = probeProps.getProperty("WBEM_PROTOCOL");
  }

  /**
   * Returns ProbeResult if class found.
   *
   * @param  prop  the data that was collected from the device
   *
   * @return ProbeResult
   */
  public ProbeResult probe(Properties prop) 
  {
    CIMClient client = null;
    try {
      LinkedList deviceProps = new LinkedList();

      final String host = prop.getProperty(WBEMProbe.WBEM_HOST);
      final String user = prop.getProperty(WBEMProbe.WBEM_USER);
      final String password = prop.getProperty(WBEMProbe.WBEM_PASSWORD);
      
      final CIMNameSpace ns = new CIMNameSpace(host, this.nameSpace);
      final UserPrincipal up = new UserPrincipal(user);
      final PasswordCredential pc = new PasswordCredential(password);

      final String protocolStr = prop.getProperty(WBEMProbe.WBEM_PROTOCOL);
      String protocol = "cim-xml";
      // Only the exact string "rmi" selects cim-rmi; anything else, including null or "http",
      // falls back to cim-xml.
      if ("rmi".equals(protocolStr)) {
        protocol = "cim-rmi";
      }

      client = new CIMClient(ns, up, pc, protocol);

      final CIMObjectPath op = new CIMObjectPath(this.className);
      final boolean deep = true;
      final boolean localOnly = false;
      final boolean includeQualifiers = true;
      final boolean includeClassOrigin = true;
      final String[] propertyList = null;
      // includeQualifiers must stay true, because the Key qualifier test below reads qualifiers
      // from each property; the null property list asks for all properties.
      final Enumeration em = client.enumerateInstances(op,
                                                       deep,
                                                       localOnly,
                                                       includeQualifiers,
                                                       includeClassOrigin,
                                                       propertyList);

      while (em.hasMoreElements()) {
        final Properties props = new Properties();
        final CIMInstance instance = (CIMInstance) em.nextElement();

        final Vector v = instance.getProperties();
        for (int i=0; i<v.size(); i++) {

          final CIMProperty prop2 = (CIMProperty) v.get(i);
          // only key properties are kept
          final CIMQualifier q = prop2.getQualifier("Key");
          // A property is kept only if it carries a Key qualifier, and even a key property is
          // skipped when its value is null.
          if (q != null) {
            final CIMValue val = prop2.getValue();
            if (val != null) {
              // Names are prefixed with the class name, so a key Name with value 7 on class Foo is
              // stored as "Foo.Name" = "7".
              props.setProperty(this.className + "." + prop2.getName(),
                                val.toString());
            }
          }

        } // for each prop
        // Each instance yields its own merged record, so the list holds one entry per instance and
        // is empty when the class has none.
        deviceProps.add(ProbeRootImpl.mergeProperties(props, prop));
      } // for each instance

      // The result carries the constructor's probe properties, not the device properties passed to
      // this call.
      ProbeResult res = new ProbeResult(this.probeProps, deviceProps);
      return res;
    }
    catch (Exception e) {
      // Any failure, from connecting to enumerating, is printed; control then runs the finally
      // block and falls through to return null.
      e.printStackTrace();
    }
    finally {
      if (client != null) {
        try {
          client.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    return null;
  }

  // main - as a unit test
  public static void main( String[] args) {

    Properties probeProps = new Properties();
    Properties prop = new Properties();

    // Four or five arguments are expected; a fifth is stored as wbem.protocol, where only "rmi"
    // changes the protocol.
    if (args.length < 4) {
        System.out.println( "Usage: WBEMClassProbe host user passwd classname [rmi|http]");
        System.exit( 1);
    }
    probeProps.setProperty("CIM_CLASS", args[ 3]);
    // These keys equal the WBEM_HOST, WBEM_USER and WBEM_PASSWORD constants that probe reads.
    prop.setProperty( "wbem.ip", args[ 0]);
    prop.setProperty( "wbem.user", args[ 1]);
    prop.setProperty( "wbem.password", args[ 2]);
    if (args.length == 5) {
        prop.setProperty( "wbem.protocol", args[ 4]);
    }
    Probe p = new WBEMClassProbe( probeProps);
    ProbeResult probeResult = p.probe( prop);
    System.out.println( probeResult);
  }
}
