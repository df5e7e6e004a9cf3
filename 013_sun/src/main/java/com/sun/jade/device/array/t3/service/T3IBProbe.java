/*
 * Recognises a T3 array among Fibre Channel targets by its SUN vendor and T3 product prefixes, and
 * builds the device's property set from the target's WWN, system ID and address. When an address
 * is known, it hands that set to an SNMP probe carrying a T3OOBProbe sub-probe and returns any
 * devices it reports, stamped with in-band and out-of-band search times. Otherwise, an SNMP
 * description naming a StorEdge rack sends the same set through rackProbe. With no address, or no
 * devices from either probe, the in-band property set alone is returned. The configuration given
 * to the constructor is handed to every sub-probe.
 */
package com.sun.jade.device.array.t3.service;

import com.sun.jade.device.rack.serack.service.SERackOOBProbe;
import com.sun.netstorage.mgmt.esm.logic.device.cim.CimomFacade;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.Probe;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.ProbeResult;
import com.sun.netstorage.mgmt.esm.logic.discovery.impl.SNMPProbe;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;

/***
    Probe looks for T3 in FC attached environment

*/
public class T3IBProbe implements Probe{
    /* Constructor */
    public T3IBProbe(Properties config) {
        // Kept so the out-of-band sub-probes built on each probe call receive the same
        // configuration.
        probeProps = config;
    }
    
     public String getName(){
        return "t3";
    }
    
    public ProbeResult probe(Properties targetProps){
        LinkedList myResults =  new LinkedList();
         
        // check for the Vendor VendorId = SUN and productId = T3* 
        String vendorId = targetProps.getProperty("RHBA.FCPTARGET.VendorId");
        String productId = targetProps.getProperty("RHBA.FCPTARGET.ProductId");
        // Both checks are prefix matches; a missing vendor or product property means the target is
        // not a T3 and the result list stays empty.
        if ((vendorId != null) && vendorId.startsWith("SUN")) {
            if ((productId != null) && productId.startsWith("T3")) {         
                // set up IB properties.
                String name = targetProps.getProperty("RHBA.FCPTARGET.PortWWN");
                // The upper-cased port WWN serves as wwn, wwnList, name and logicalName, and as
                // the key of the generated GUID.
                if (name != null)
                    name = name.toUpperCase();
                
                String systemId = targetProps.getProperty("RHBA.FCPTARGET.SystemId");
                String ip = targetProps.getProperty("RHBA.FCPTARGET.IpAddress");
                
                Properties myPropertyList = new Properties();
                myPropertyList.setProperty("type", T3Model.CONFIG_TYPE);
                myPropertyList.setProperty("VENDOR", "Sun");    
                myPropertyList.setProperty("MODEL", "StorEdge T3");
                myPropertyList.setProperty("wwn", name);
                myPropertyList.setProperty("wwnList", name);
                myPropertyList.setProperty("name", name);
                myPropertyList.setProperty("name.ib", systemId);
                myPropertyList.setProperty("logicalName", name);
                
                myPropertyList.setProperty("GUID", 
                    CimomFacade.generateGUID("array", "sun", 
                        "wwn", name));
                    
                // Time of this in-band discovery, stored as milliseconds in text form.
                long searchTime = System.currentTimeMillis();
                myPropertyList.setProperty("search.ib", searchTime+"");
                
                // Out-of-band probing is attempted only when the address is present and non-empty.
                if ( (ip != null) && !("").equals(ip) ) {
                    try {
                        // On success, ipno holds the numeric address and ip the host name; if the
                        // name does not resolve, ip keeps the raw string and ipno stays unset.
                        InetAddress myIP = InetAddress.getByName(ip);
                        myPropertyList.setProperty("ipno", myIP.getHostAddress());
                        myPropertyList.setProperty("ip", myIP.getHostName());     
                    } catch (UnknownHostException e) {
                        myPropertyList.setProperty("ip", ip);
                    }           
                    
                    SNMPProbe sP = new SNMPProbe();
                    // The SNMP probe runs on the in-band property set, with the T3 sub-probe built
                    // from the constructor configuration.
                    sP.addSubProbe(new T3OOBProbe(probeProps), sP.getName(), "ANY");     
                    ProbeResult pr = sP.probe(myPropertyList);                    
                    
                    Iterator iterator = pr.getDevices().iterator();
                    Properties props = null;
                    // Devices from the out-of-band probe are returned instead of the in-band set;
                    // each gets both search times set to the same moment and the in-band system ID
                    // as name.ib.
                    if(iterator.hasNext()) {
                        long time = 0;
                        while (iterator.hasNext()) {
                            props = (Properties) iterator.next();
                            time = System.currentTimeMillis();
                            props.setProperty("search.ib", time+"");
                            props.setProperty("search.oob", time+"");
                            // set IB name
                            props.setProperty("name.ib", 
                                systemId);
                            
                            myResults.add(props);
                        }
                        return new ProbeResult(targetProps, myResults);
                    }
                    
                    // no T3 answered; the address may belong to a
                    // StorEdge rack holding the T3.
                    String sysDesc = myPropertyList.getProperty("snmp.sysDescr");
                    // snmp.sysDescr is read back from the in-band set after the SNMP probe has
                    // run; a rack is assumed when it starts with "Sun StorEdge Solution".
                    if ( (sysDesc != null) && 
                         sysDesc.startsWith("Sun StorEdge Solution")){
                        // we've got a rack.
                        myResults = rackProbe(myPropertyList);
                        // An empty rack result falls through to returning the in-band set.
                        if ( myResults.size() > 0)
                            return new ProbeResult(targetProps, myResults);
                    }
                }
                // reached when there is no IP or no device answered over SNMP.
                myResults.add(myPropertyList);
            }
        }         
        // The result is keyed on the probed target, as on the SNMP paths above; an empty
        // list means this was not a T3.
        return new ProbeResult(targetProps, myResults);
    }
    
    /**
     * Runs an SNMP probe with a SERackOOBProbe sub-probe over the given properties and copies
     * every reported device into a new list, which may be empty.
     */
    private LinkedList rackProbe(Properties props) {
        LinkedList results = new LinkedList();
        
        SNMPProbe sP = new SNMPProbe();
        sP.addSubProbe(new SERackOOBProbe(probeProps), sP.getName(), "ANY");
        ProbeResult pr = sP.probe(props);
        Iterator i = pr.getDevices().iterator();
        while (i.hasNext()) {
            results.add((Properties)i.next());
        }
        return results;
    }      
    
    
    /**
     * Configuration handed to each sub-probe this class creates.
     */
    private Properties probeProps;  // Probe props
    public static final String sccs_id = "@(#)T3IBProbe.java\t1.14 08/12/03 SMI";
}
