/*
 * Lists every instance of one CIM class on a WBEM server and turns each instance's key properties
 * into a Properties record. The constructor fixes the class and namespace from the probe
 * properties. Each probe() call takes host, user, password and protocol from its own options,
 * connects, and wraps the records in a ProbeResult. main runs a single probe from the command
 * line.
 */
package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.netstorage.mgmt.esm.logic.discovery.api.Probe;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.ProbeResult;

import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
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

/**
 * This class is used to probe a WBEM class.
 * Subproes can subclass this and overide probe().
 */
public class WBEMClassProbe implements Probe {

    public static final String sccs_id = "@(#)WBEMClassProbe.java	1.4 04/08/03 SMI";
    
    String className;
    
    /**
     * This namespace is used when the probe properties have no CIM_NAMESPACE.
     */
    String nameSpace = "root\\cimv2";
    
    String wbemProtocol;
    
    Properties probeProps;
    
    /**
     * The name is the class prefixed with "WBEM:"; with no CIM_CLASS it becomes "WBEM:null".
     */
    public String getName() {
        return "WBEM:" + className;
    }
    
    public WBEMClassProbe(Properties pb) {
        // probe props
        probeProps = pb;
        
        // get classnme
        className = pb.getProperty("CIM_CLASS");
        
        // get namespace
        String ns = pb.getProperty("CIM_NAMESPACE");
        
        // The default is replaced only when the key is present, so even an empty value overrides
        // it.
        if (ns != null) {
            nameSpace = ns;
        }
        
        wbemProtocol = pb.getProperty("WBEM_PROTOCOL");
    }
    
    // Overide me
    public ProbeResult probe(Properties opts) {
        
        CIMClient client = null;
        // Any exception while connecting or listing instances is printed and the method returns
        // null instead of a result. The finally block closes the client in both cases.
        try {
            List plist = new LinkedList();
            
            // get operation props
            String host = opts.getProperty("wbem.ip");
            String user = opts.getProperty("wbem.user");
            String passwd = opts.getProperty("wbem.password");
            // setup connection
            CIMNameSpace ns = new CIMNameSpace(
                host, nameSpace);
            UserPrincipal up = new UserPrincipal(user);
            PasswordCredential pc = new PasswordCredential(passwd);
            // The protocol is chosen on each call: "rmi" selects cim-rmi, and any other value,
            // including a missing one or "http", falls back to cim-xml.
            String type = opts.getProperty("wbem.protocol");
            String proto = "cim-xml";
            
            if ("rmi".equals(type)) {
                proto = "cim-rmi";
            }
            
            
            client = new CIMClient(ns, up, pc, proto);
            
            CIMObjectPath op = new CIMObjectPath(className);
            
            CIMInstance obj;
            
            // Each element of the enumeration is cast to CIMInstance. An empty enumeration still
            // yields a ProbeResult, with an empty list.
            Enumeration result =
                client.enumerateInstances(op, true, false, true, true, null);
            
            
            while (result.hasMoreElements()) {
                // data struct for instance
                Properties p = new Properties();
                
                // get next object
                obj = (CIMInstance) result.nextElement();
                
                // get properties
                Vector cprops = obj.getProperties();
                
                // go through properties
                for (int i = 0; i < cprops.size(); i++) {
                    CIMProperty cp = (CIMProperty) cprops.get(i);
                    
                    // Only properties that carry a Key qualifier and have a non-null value are
                    // kept. Each is named class plus "." plus property, for example CIM_Foo.Name.
                    CIMQualifier q = cp.getQualifier("Key");
                    
                    if (q == null)
                        continue;
                    CIMValue vl = cp.getValue();
                    if (vl != null) {
                        // whe have the name value pair
                        String vname = className +
                            "." + cp.getName();
                        String vvalue = vl.toString();
                        p.setProperty(vname, vvalue);
                    }
                }
                // Each instance's record is combined with the call options by
                // ProbeRootImpl.mergeProperties, giving one list entry per instance.
                Properties res = ProbeRootImpl.mergeProperties(p, opts);
                plist.add(res);
            }
            
            // return the result
            return new ProbeResult(probeProps, plist);
            
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (client != null) {
                try {
                    client.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        
        // This line is reached only after an exception was caught above.
        return null;
    }
    
    /**
     * Arguments are host, user, password, class and an optional protocol. The class goes into the
     * constructor's properties and the connection values into the call options. Fewer than four
     * arguments exits with status 1.
     */
    public static void main(String[] args) {
        Properties opts = new Properties();
        Properties props = new Properties();
        
        // check args
        if (args.length < 4) {
            System.out.println(
                "Usage: WBEMClassProbe host user passwd classname [rmi|http]");
            System.exit(1);
        }
        
        // setup data structs
        opts.setProperty("CIM_CLASS", args[3]);
        
        props.setProperty("wbem.ip", args[0]);
        props.setProperty("wbem.user", args[1]);
        props.setProperty("wbem.password", args[2]);
        
        // The protocol is passed only when there are exactly five arguments; any extra argument
        // beyond that is ignored.
        if (args.length == 5) {
            props.setProperty("wbem.protocol", args[4]);
        }
        
        ProbeResult res = new WBEMClassProbe(opts).probe(props);
        
        // This prints null when the probe failed.
        System.out.println(res);
    }
}
