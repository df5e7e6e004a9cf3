/*
 * Keeps one process-wide list of managed ArrayObjects behind a singleton. init reads host, port,
 * user name and password from a properties file once and registers that array through
 * addInventoryMember. addInventoryMember stores only arrays not already listed and also hands each
 * new one to RequestBroker, DevComm and ModifyBroker. getArrayObject finds an entry by host with a
 * linear scan.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

/**
 *  This class keeps a static list of all of the arrays this provider
 *  will manage.
 */
public class ArrayInventory implements Constants
{
    /**
     * Static, but created only by the private constructor, so it is null until getInstance has run
     * once.
     */
    private static ArrayList inventory = null;
    private static ArrayInventory instance = null;
    private static boolean initialized = false;

    
    private ArrayInventory() {
        inventory = new ArrayList();
    }


    public synchronized static ArrayInventory getInstance() {
        if (instance == null) {
            instance = new ArrayInventory();
        }
        return instance;
    }

    /**
     * Scans the whole list without stopping early, so if two entries share a host the last one
     * wins; null means no match.
     */
    public synchronized ArrayObject getArrayObject(String hostIP) {
        Iterator invIter = inventory.iterator();
        ArrayObject tempObj = null;
	ArrayObject ret = null;

        while (invIter.hasNext()) {
            tempObj = (ArrayObject)invIter.next();                 
            if (tempObj.getHost().equals(hostIP)) {
                 ret = tempObj;
            }
        }
        return ret;
    }
    
    public ArrayList getArrayInventory() {
        return inventory;
    }

    public void removeInventoryMember(String hostIP) {
        ArrayObject ao = ArrayObject.getInstance(hostIP, "user", "pass");
        removeInventoryMember(ao);
    }


    public synchronized void removeInventoryMember(ArrayObject ao) {
    }

    
    
    public synchronized void addInventoryMember(ArrayObject ao) {
        // Membership uses ArrayObject.equals, so an equal array is neither stored twice nor
        // registered with the brokers again; DevComm is given the whole inventory each time.
        if(!inventory.contains(ao)) {
            inventory.add(ao);
	    //this adds array object to the RequestBroker tree
            RequestBroker.getInstance().addArray(ao);
	    //this adds array object to DeviceAdapter tree
	    DevComm.getInstance().init(instance.getArrayInventory());
	    //this adds arrayobject to ModifyRequestBroker tree
	    ModifyBroker.addArray(ao);
        }
    }
    

    public synchronized void updateInventoryMember(ArrayObject ao) {
    }

    /** 
     * Reads the array settings from the DSP properties file and adds
     * the configured array to the inventory (only once).
     */

  public synchronized void init()
  { 
      // On SunOS the fixed path is used; elsewhere the path comes from the DSP_PROPERTIES_FILE
      // system property.
      String DSPPROPFILE = "/opt/se6x20/resources/dsp.properties";
      if(!System.getProperty("os.name").equals("SunOS")) 
          DSPPROPFILE = System.getProperty("DSP_PROPERTIES_FILE");
      String HOSTKEY = "HOST";
      String PORTKEY = "PORT";
      String USERKEY = "USERNAME";
      String PASSKEY = "PASSWORD";
      String PROPHDR = "DSP Properties File";
      // These defaults are replaced by the file's values; if PORT is absent, new Integer(null)
      // throws, the error is only traced and no array is added.
      String host = "10.10.10.10";
      int port = 80;
      String username = "root";
      String password = "root";
      // initialized is set even when loading fails, so a later call does not retry reading the
      // file.
      if (initialized == false)
      {
	InputStream propStream = null;
	try
	{
	  propStream = new FileInputStream(DSPPROPFILE);
	  Properties props = new Properties();
	  props.load(propStream);
	  host = props.getProperty(HOSTKEY);
	  String portString = props.getProperty(PORTKEY);
	  Integer portInteger = new Integer(portString);
	  port = portInteger.intValue();
	  username = props.getProperty(USERKEY);
	  password = props.getProperty(PASSKEY);
	  WBEMDebug.trace3("Array Inventory host = "+host);
	  WBEMDebug.trace3("Array Inventory port = "+port);
	  WBEMDebug.trace3("Array Inventory username = "+username);
	  WBEMDebug.trace3("Array Inventory password = ********");
	  // Registering through addInventoryMember also passes the array to the brokers.
	  ArrayInventory.getInstance().addInventoryMember(ArrayObject.getInstance(host,port,username,password));
	} 
	catch (Exception ex)
	{
	  WBEMDebug.trace1("Could not create ArrayObject:",ex);
	}
	finally
	{
	  if (propStream != null)
	  {
	    try
	    {
	      // A failure while closing is ignored; the read has already finished or failed.
	      propStream.close();
	    }
	    catch (IOException ioe)
	    {
	    }
	  }
	}
	initialized = true;
      }
    }
}
