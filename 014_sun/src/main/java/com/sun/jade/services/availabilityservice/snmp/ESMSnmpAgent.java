/*
 * Starts an SNMP adaptor on a configured port, announces it with a trap and attaches the
 * availability MIB to it. stop shuts the same adaptor down.
 */
package com.sun.jade.services.availabilityservice.snmp;

import com.sun.jade.util.PropertiesPersister;
import com.sun.jdmk.Trace;
import com.sun.jdmk.comm.SnmpAdaptorServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class ESMSnmpAgent {
	static SnmpAdaptorServer snmpAdaptor =null;

    private final static String DEFAULT_CONFIG_FILE = "SNMP.properties";
    private final static String PORT_KEY = "snmp.AvailabilityAgent.Port";
    public static void init() {
		   try{
			   Trace.parseTraceProperties();
		 	   Trace.send(1,32,"ESMSnmpAgent","init","Default trace is on");
       } catch (IOException Ex) {
            Ex.printStackTrace();
       }
       try{
          // These steps run in order inside one try, so a failure is printed and skips the
          // remaining steps, possibly leaving an adaptor running without the MIB.
          snmpAdaptor = new SnmpAdaptorServer(getPortNumber());
          snmpAdaptor.start();
          // Generic trap 0 with specific code 0, which SNMPv1 defines as coldStart.
          snmpAdaptor.sendV1Trap(0,0,null);
          AvailabilitySUN_ESM_MIB sunEsmMib = new AvailabilitySUN_ESM_MIB();
          sunEsmMib.init();
          sunEsmMib.setSnmpAdaptor(snmpAdaptor);
       }catch(Exception Ex) {
          Ex.printStackTrace();
			 }
   }
	public static void stop() {
		// Requires init to have created the adaptor; otherwise snmpAdaptor is null.
		snmpAdaptor.stop();	}

    private static int getPortNumber()
    {
      String configFile =
            DEFAULT_CONFIG_FILE;
      Properties props = null;
      // First try the properties persister
      try {
          props =
              PropertiesPersister.restoreProperties(configFile);
      }
      catch(Exception ex) {
          // Fall back to loading the file directly
          FileInputStream in = null;
          try {
    	     props = new Properties( );
          	in = new FileInputStream(configFile);
          	props.load(in);
          }
		  catch(Exception exp)
		  {
		  	exp.printStackTrace();
		  }
		  finally
		  {
		  	if (in != null) {
		  		try {
		  			in.close();
		  		} catch (IOException closeEx) {
		  			closeEx.printStackTrace();
		  		}
		  	}
		  }
      }
      // A missing key yields 8085, which also happens when both loads fail and props is empty. A
      // value such as "161" gives port 161, and non-numeric text throws NumberFormatException.
      return Integer.valueOf(props.getProperty(PORT_KEY , "8085")).intValue( );
   }	
	public static SnmpAdaptorServer getSnmpAdaptor() {
		return snmpAdaptor;
	}
}
