package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.CommandProcessor;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.OZErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageFCPortsInterface;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.EthernetParamsUpdateDescriptor;
import zaltevo.versioned.symbol.FibreInterface;
import zaltevo.versioned.symbol.IOInterfaceTypeData;
import zaltevo.versioned.symbol.InterfaceUpdateDescriptor;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.ReturnCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The <code>ManageFCPorts</code> implements pluggable interface
 * <code>ManageFCPortsInterface</code> for the business tier.
 *
 */
public class ManageFCPorts implements ManageFCPortsInterface {

  //
  // Constants
  //

  /**
   * These define the properties that can be modified for the 
   * ManageFCPorts object
   */
  public interface ModifyProperties {
    /**
     * Value must parse as a decimal integer; modify() compares it to the port's current loop id
     * and sends it only when they differ.
     */
    String PREFERRED_LOOPID = "PREFERRED_LOOPID";
  }
  
  /**
   * These define the keys found in the key properties 
   * for the ManageFCPorts object.
   */
  public interface KeyMap extends ManagerInterface.ArrayScope {
    /**
     * Key map entries built by getItemList() hold the array WWN under "array", the controller ref
     * token string under this name, and the port name string under FCPORT_NAME.
     */
    String CONTROLLER_REF = "controllerRef";
    String FCPORT_NAME = "portName";
  }
  
	// for the loop Id
	public interface FibreChannelPortIdValues {
		// min value
		int MIN_VALUE = 0;
		// max value
		int MAX_VALUE = 127;
  }
  
  
  //
  // Private Data Structures
  //

  /** The context in which config data lives */
  private ConfigContext cfgctx;

  /** search parameters which shape the data */
  private SearchFilter sf;

  /**
   * Used by getBundles(); a null scope means every known array bundle is searched.
   */
  private Scope scope;

  /** The current scoped array */
  String arrayName;  

  
  //
  // Public API
  //

   
  /**
   * Performs any initialization required by the object.
   *
   * @param ctx The context
   * @param scope The object scope
   * @param sf Search parameters which shape the data
   * @exception ConfigMgmtException if the object could not be initialized
   */
  public void init(ConfigContext ctx,
                   Scope scope,
                   SearchFilter sf)
      throws ConfigMgmtException {

    this.cfgctx = ctx;
    this.scope = scope;
    this.sf = sf;
  }

  /**
   * Get all the <code>ObjectBundle</code> objects given the scope.
   * If the scope is null all bundles are returned.
   * @param scope the scope
   * @return a <code>Collection</code> of object bundles or empty collection
   * @exception ConfigMgmtException if the bundles cannot be loaded
   */
  private Collection getBundles(Scope scope) throws ConfigMgmtException {
      
		// A scoped lookup that finds no bundle logs the error and yields an empty collection
		// instead of throwing, so callers see no ports.
		Collection bundles = null;
			
		if (scope != null) {
			String arrayWWN = Convert.scopeToArrayKey(scope);
			List bundleList = new ArrayList(1);
			try {
				ObjectBundle ob = ObjectBundleManager.getInstance().
					getObjectBundle(arrayWWN);
				bundleList.add(ob);
			} catch (SEItemNotFoundException e) {
				Trace.error(this, e);
			}
			bundles = bundleList;
		} else {
			// Null scope: all bundles, so port names are matched across every array.
			bundles =  ObjectBundleManager.getInstance().getObjectBundles();
		}
		return bundles;
	}
	
  /**
   * Return the list of FC ports in scope.
   *
   * @return List the <code>FCPort</code> objects
   * @throws ConfigMgmtException
   */
  public List getItemList()
    throws ConfigMgmtException {

	String METHOD_NAME = "getItemList";
    Trace.methodBegin(this, METHOD_NAME);

    ArrayList fcPortList = new ArrayList();	

	Collection bundles = getBundles(scope);
		
	// Iterate over the array bundles
	Iterator iter = bundles.iterator();
	while (iter.hasNext()) {
		ObjectBundle bundle = (ObjectBundle)iter.next();
		// The array WWN is read from the bundle itself so each port key names its own array even
		// when scope is null.
		String arrayWWN = Convert.bytesToString(
			bundle.getSa().getSaData().getSaId().getWorldWideName());
			
		// Get different controllers
		zaltevo.versioned.symbol.Controller[] ozControllers = bundle.getController();
		int count = ozControllers == null ? 0 : ozControllers.length;

		for (int i = 0; i < count; i++) {
			zaltevo.versioned.symbol.Controller ozController = ozControllers[i];
			String controllerRef = null;
			if (scope != null) {
				// The "controller" attribute may be a Map holding "controllerRef" or a String; a
				// String without the key separator is taken as the raw ref token, otherwise it is
				// parsed as a name/value key string.
				Object contRefKey = scope.getAttribute("controller");
				if (contRefKey != null) {
					Trace.verbose(this, METHOD_NAME,
						"Detected controller reference key");
					if (contRefKey instanceof Map) {
						controllerRef = (String)((Map)contRefKey).get(
							"controllerRef");
					} else if (contRefKey instanceof String ) {
                      
                      if ((((String) contRefKey).indexOf(Convert
                          .KEY_NAME_VAL_SEPARATOR)) < 0) {
                        // Format is same as the good format
                        controllerRef = (String)contRefKey;
                      } else {
                        // Convert to the format
                        controllerRef = (String)Convert.
                            keyAsStringToMap((String)contRefKey).
                            get("controllerRef");
                      }
					} 
				} 
			}
			Trace.verbose(this, METHOD_NAME, 
				"Controller reference in scope:" + controllerRef);

			// A null or empty controller ref means no controller filter, so ports of every
			// controller are listed.
			if (controllerRef == null || controllerRef.length() == 0 ||
				controllerRef.equals(Convert.bytesToString(
					ozController.getControllerRef().getRefToken()))) {

				IOInterfaceTypeData[] hostInterfaces = 
					ozController.getHostInterfaces();

				// We are interested only on FC ports (interface type 2).
				for (int j = 0; j < hostInterfaces.length; j++) {
					// Interface type 2 marks Fibre Channel host interfaces; other interface types
					// are skipped.
					if (2 ==
						hostInterfaces[j].getInterfaceType().getValue()) {

						FibreInterface ozFcPort = hostInterfaces[j].getFibre();
						FCPort fcPort = new FCPort();  // Data transfer object
						setProps(ozFcPort, fcPort);  // Set the values

						// Copy the key to the bean. 
						Map refKey = new HashMap(2);
						refKey.put("array", arrayWWN);
						refKey.put(KeyMap.CONTROLLER_REF,
							Convert.bytesToString(ozController.getControllerRef().
								getRefToken()));
						// The port name comes from the DTO filled by setProps, so it matches the
						// string form used by getControllerRefForKey.
						refKey.put(KeyMap.FCPORT_NAME, fcPort.getPortName());

						fcPort.setKey(refKey);
						fcPortList.add(fcPort);
					}						
				} 
			}
		}
		} // bundle iteration

    return fcPortList;
  }

  /**
   * Get the property values of an FC port and sets in to the <code>FCPort</code>
   * object.
   *
   * @param ozFcPort FC port
   * @param fcPort FCPort data transfer object
   * @exception ConfigMgmtException if any error occurs
   */

  private void setProps(FibreInterface ozFcPort, FCPort fcPort)
    throws ConfigMgmtException {
    fcPort.setChannel(ozFcPort.getChannel());
    fcPort.setChannelMiswire(ozFcPort.getChanMiswire());
    fcPort.setEsmMiswire(ozFcPort.getEsmMiswire());
    fcPort.setHardAddress(ozFcPort.getHardAddress());
    fcPort.setDegraded(ozFcPort.getIsDegraded());
    // Enum-like fields are stored by their integer value, not the object.
    fcPort.setLinkStatus(ozFcPort.getLinkStatus().getValue()); 
    fcPort.setLoopId(ozFcPort.getLoopID());
    fcPort.setMaxSpeed(ozFcPort.getMaxSpeed());
    fcPort.setNodeName(Convert.bytesToString(ozFcPort.getNodeName()));
    fcPort.setPart(ozFcPort.getPart());
    fcPort.setPortID(Convert.bytesToString(ozFcPort.getPortId()));
    fcPort.setPortName(Convert.bytesToString(ozFcPort.getPortName()));
    fcPort.setSpeed(ozFcPort.getSpeed());
    fcPort.setSpeedControl(ozFcPort.getSpeedControl().getValue()); 
    fcPort.setSpeedNegError(ozFcPort.getSpeedNegError());
    fcPort.setTopology(ozFcPort.getTopology().getValue());    
    // The name is the channel number.
    fcPort.setName("" + ozFcPort.getChannel());
  }

  /**
   * Return the number of items in the item list.
   *
   * @return int The number of items in the item list.
   * @throws ConfigMgmtException
   */
  public int getItemCount()
    throws ConfigMgmtException {

    // Builds the full list each call, so the cost matches getItemList().
    return getItemList().size();
  }

  /**
   * Modifies the LoopId. Input props and key required as follows:
   * <pre>
   *  props:
   *    PREFERRED_LOOPID - the preferred loop id 
   *  key: 
   *    FCPORT_NAME - the name of the FCPort
   *    ARRAY - the array string       
   * </pre>
   *       
   * @param key input key
   * @param props input properties
   * @exception ConfigMgmtException if input params are invalid or any error occurs
   *           while processing the request
   */
  public void modify(Object key, Properties props) throws ConfigMgmtException {
    String METHOD_NAME = "modify";
    
   	EthernetParamsUpdateDescriptor netConfig = null;
    Map keyMap = null;
    
    if (key instanceof Map) {
      keyMap = (Map)key;
    } else {
      // A non-Map key must be a String; any other type fails the cast.
      keyMap = Convert.keyAsStringToMap((String)key);
    } 

    try {
    	String arraywwn = (String) keyMap.get("array");
    	CommandProcessor command = new CommandProcessor(arraywwn);

        // Stop monitoring thread
        ObjectBundleManager.getInstance().stopMonitoringThread(arraywwn);

    	String name = (String) keyMap.get(KeyMap.FCPORT_NAME);
	    // Throws if the name matches no port in scope, before any property is handled.
	    FCPort fcPort = getFCPortByName(name);
	    
        Enumeration enumeration = props.propertyNames();
        while (enumeration.hasMoreElements()) {
          String currElement = (String) enumeration.nextElement();
          Trace.verbose(this, METHOD_NAME, "Modify - Element: " + 
            currElement);
          
          // Null-valued entries are skipped with an error trace rather than failing the whole
          // request.
          if (props.get(currElement) == null) {
            Trace.error(this, METHOD_NAME,
                "Property value is null for property: " + currElement);
            continue;
          }	          
        
	        // Check for the loop Id.
	        if (ModifyProperties.PREFERRED_LOOPID.equals(currElement)) { 
                     // A non-numeric value throws NumberFormatException, which is not among the
                     // caught exceptions and propagates unchanged.
                     int requestedLoopID = new Integer(
						(String)props.get(currElement)).intValue();
                     // Setting the same loop id is a no-op, so no array command is sent.
                     if (requestedLoopID != fcPort.getLoopId()) { 
    		        InterfaceUpdateDescriptor updateDesc = 
					new InterfaceUpdateDescriptor();
    		        // Set the descriptor
    		        updateDesc.setPreferredID(new Integer(
					(String)props.get(currElement)));
                            // performs the command
                            setPreferredId(command, keyMap, updateDesc);
                    }
	        }
        }
        
        // Reload the bundle
        ObjectBundleManager.getInstance().forceBundleReload(arraywwn);    
    } catch (RPCError e) {
      Trace.error(this, e);
      // Every failure path logs FCPORT_MODIFY_ERROR before rethrowing; success logs only after the
      // reload.
      LogAPI.staticLog("FCPORT_MODIFY_ERROR", new String[] {},
              new String[] {});
      throw new ConfigMgmtException(
        ErrorCode.ERROR_RPC.getKey(), e.getMessage());
    } catch (IOException e) {
      Trace.error(this, e);
      LogAPI.staticLog("FCPORT_MODIFY_ERROR", new String[] {},
              new String[] {});
      throw new ConfigMgmtException(
        ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(), e.getMessage());
    } catch (ConfigMgmtException cme) {
        LogAPI.staticLog("FCPORT_MODIFY_ERROR", new String[] {},
              new String[] {});
      throw cme;
    }
    LogAPI.staticLog("FCPORT_MODIFY_SUCCESS", new String[] {},
            new String[] {});
  }
  
  
  /**
   * Sets the preferred Id.
   *
   * @param command The command interface
   * @param key input key
   * @param updateDesc the interface update descriptor
   * @exception ConfigMgmtException if any error occurs
   */
  private void setPreferredId(CommandProcessor command, Map key, 
	InterfaceUpdateDescriptor updateDesc)
     throws ConfigMgmtException {

        String METHOD_NAME = "setPreferredId";

        if (key == null) {
            throw new ConfigMgmtException("incorrect.method.parameter", 
                    "Object key is null.");
        }   
        if (updateDesc == null) {
            throw new ConfigMgmtException("incorrect.method.parameter", 
                    "Update descriptor is null");
        }
         
        // Get the controller reference
        ControllerRef cRef = getControllerRefForKey(key.get(KeyMap.FCPORT_NAME));
        if (cRef == null) {
            String msg = new String("Unable to get controller reference");
            throw new ConfigMgmtException("error.systemError", msg);
        }
        updateDesc.setPortName(Convert.stringToBytes
			((String) key.get(KeyMap.FCPORT_NAME)));
        updateDesc.setControllerRef(cRef);

        // Performs the command
        ReturnCode retCode = new ReturnCode();
        // Command code 35 applies the interface update; the final argument is passed as true.
        command.execute(35, 
            updateDesc, retCode, true);

        // 1 means success
        if (retCode.getValue() != 1) {
            String msg =  new StringBuffer().
             append("setPreferredId operation failed: ").append(
                retCode.getValue()).toString();
            Trace.error(this, METHOD_NAME, msg);
            // Throw the exception
            throw new ConfigMgmtException(
                new StringBuffer().append("error.reason.").append(
                    OZErrorCode.ERROR_CODE_MIN + retCode.getValue()).
                toString(),
                msg
            );
        }
        return;
  }
  
  /**
   * Gets the controller reference for the FC Port
   * @param fcPortKey input FC Port key
   * @return the controller reference, or null if no port matches
   * @throws ConfigMgmtException when unable to load the bundles
   */
   private ControllerRef getControllerRefForKey(Object fcPortKey) 
     throws ConfigMgmtException {
        String METHOD_NAME = "getControllerRefForKey";
        ControllerRef cRef = null;
        boolean found = false;
        Collection bundles = getBundles(scope);
		
		// Iterate over the array bundles
		Iterator iter = bundles.iterator();
		while (iter.hasNext()) {
			ObjectBundle bundle = (ObjectBundle)iter.next();
			Convert.bytesToString(
				bundle.getSa().getSaData().getSaId().getWorldWideName());
			
	
			// Get different controllers
			zaltevo.versioned.symbol.Controller[] ozControllers = bundle.getController();

			int count = ozControllers == null ? 0 : ozControllers.length;
			// The found flag ends the controller loop; the bundle loop keeps running but cannot
			// overwrite cRef because its inner loops are guarded by the flag.
			for (int i = 0; i < count && !found; i++) {
				zaltevo.versioned.symbol.Controller ozController = ozControllers[i];
				IOInterfaceTypeData[] hostInterfaces = 
					ozController.getHostInterfaces();
	
					// We are interested only on FC ports (interface type 2).
					for (int j = 0; j < hostInterfaces.length; j++) {
						if (2 ==
									hostInterfaces[j].getInterfaceType().getValue()) {
							FibreInterface ozFcPort = hostInterfaces[j].getFibre();
                            // Compared against the string form of the port name bytes, the same
                            // form stored in the FCPORT_NAME key.
                            if (fcPortKey.equals(
								Convert.bytesToString(ozFcPort.getPortName()))) {
                                cRef = ozController.getControllerRef();
                                found  = true;
                                break;
                            }
                        }
                    }
            }
        }
        return cRef;

   }

  

  /**
   * Returns the FC port given the name
   * @param portName input FCPort String
   *
   * @throws ConfigMgmtException if no FC port found.
   */
  private FCPort getFCPortByName(String portName) 
    throws ConfigMgmtException {
      FCPort port = null;
      String currRef;
      List ports = getItemList();
      // A null name never matches and falls through to the lookup error.
      if (portName != null) {
          Iterator iter = ports.iterator();
          while (iter.hasNext()) {
              FCPort currPort = (FCPort) iter.next();
              Map map = currPort.getKey();
              currRef = (String) map.get(KeyMap.FCPORT_NAME);
              if (portName.equals(currRef)) {
                  port = currPort;
                  break;
              }	
          }
      }
      if (port == null) {
          throw new ConfigMgmtException("fcport.lookup.error", 
                  "Unable to lookup fc port with reference = " + portName);
      }
      return port;
  }

}
