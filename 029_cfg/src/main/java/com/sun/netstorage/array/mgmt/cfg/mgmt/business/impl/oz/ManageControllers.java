/*
 * Manages the controllers of disk arrays. It builds Controller business objects from cached object
 * bundles and narrows them with the search filter. It also pushes changes (time, network settings,
 * active state, reset) to an array through a CommandProcessor. init must run first, because
 * listing and filtering read the scope and filter it stores. Every change first fetches a fresh
 * controller list, so the target and its partner controller can be found by reference token. Array
 * polling is stopped before commands are sent, and a bundle reload is forced afterwards. Network
 * changes and resets are sent through the partner controller with failover disabled, then the code
 * polls until the changed controller answers again.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ArrayReg;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ArrayRegManager;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.CommandProcessor;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.OZErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ControllerInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageControllersInterface;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRlong;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.EthernetParamsUpdateDescriptor;
import zaltevo.versioned.symbol.FibreInterface;
import zaltevo.versioned.symbol.IOInterfaceTypeData;
import zaltevo.versioned.symbol.NetInterfaceTypeData;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;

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
 * Holds only the context, scope and filter given to init; every list or change call rebuilds its
 * controller data from object bundles or fresh commands.
 */
public class ManageControllers implements ManageControllersInterface {
    /**
     * Scope chooses the bundles: a non-null scope limits listing to one array, and a null scope
     * means every bundle the ObjectBundleManager holds.
     */
    private ConfigContext cfgctx;
    private SearchFilter sf;
    private Scope scope;

    String arrayName;

    /**
     * Constant that helps figure out the network interface type.
     */
    private final String INTERFACE_TYPE = "gei";

    /**
     * Constant that helps figure out the network interface type.
     */
    private final int NET_CHANNEL = 1;

    /**
     * Must be called before getItemList, modify or reset, since those read scope and sf; a null
     * filter turns filtering off in getItemList.
     */
    public void init(ConfigContext ctx, Scope s, SearchFilter f)
        throws ConfigMgmtException {
            cfgctx = ctx;
        scope = s;
        sf = f;
    }


    /**
     * With a scope, returns a one-element list holding the bundle for that array's key. If the
     * manager has no such bundle, the error is traced and an empty list comes back instead of an
     * exception, so callers see zero controllers. Without a scope, it returns the manager's whole
     * bundle collection.
     */
    private Collection getBundles(Scope scope) throws ConfigMgmtException {
                Collection bundles = null;
                if (scope != null) {
                    String arrayWWN = Convert.scopeToArrayKey(scope);
                    List bl = new ArrayList(1);
                    try {
                            ObjectBundle ob =
                                ObjectBundleManager.getInstance()
                                    .getObjectBundle(arrayWWN);
                            bl.add(ob);
                    } catch (SEItemNotFoundException e){
                        Trace.error(this, e);
                    }
                    bundles = bl;
                } else {
                        bundles = ObjectBundleManager.getInstance().getObjectBundles();
                    }

                return bundles;
            }

    /**
     * Produces one Controller per controller entry of each bundle. Each key is a two-entry map
     * holding the array WWN (as a string) and the controller's reference token (as a string);
     * later, modify, reset and the filters match controllers by that token.
     */
    public List getItemList() throws ConfigMgmtException {
        Trace.methodBegin(this, "getItemList");
        ArrayList controllerList = new ArrayList();
        Collection bundles = getBundles(scope);
        Iterator iter = bundles.iterator();
        while (iter.hasNext()) {
            ObjectBundle bundle = (ObjectBundle) iter.next();
            String arrayWWN = Convert.bytesToString(
                bundle.getSa().getSaData().getSaId().getWorldWideName());
            zaltevo.versioned.symbol.Controller[] ozControllers =
                bundle.getController();
            // A bundle whose controller array is null counts as having none, so it adds nothing
            // instead of failing.
            int count = (ozControllers == null) ? 0 : ozControllers.length;
            for (int i = 0; i < count; ++i) {
                zaltevo.versioned.symbol.Controller ozController = ozControllers[i];
                Controller controller = new Controller();
                setProps(ozController, controller);
                Map refKey = getControllerKeyMap(arrayWWN, Convert.bytesToString(
                    ozController.getControllerRef().getRefToken()));
                controller.setKey(refKey);
                controllerList.add(controller);
            }
        }

        // Make sure that Controller A is the first controller in the list
        if (controllerList != null && controllerList.size() > 1) {
            Controller c = (Controller) controllerList.get(0);
            if (ControllerName.B.equals(c.getName())) {
                controllerList.add(c);
                controllerList.remove(0);
            }
        }

        // When a filter was given to init, the result depends on its search field. If the field is
        // neither "keyAsString" nor "name", filterList returns an empty list, not the full one.
        if (sf != null)
            return filterList(controllerList);
        else
            return controllerList;
    }

    /**
     * Sets the controller object properties based on information from the bundle
     *
     * @param ozController     Ozymandias controller object
     * @param controller   controller object that we are setting up
     */
    private void setProps(zaltevo.versioned.symbol.Controller ozController, Controller controller)
        throws ConfigMgmtException {
            // Slot 1 is named A and any other slot number, for example 2, is named B; a controller
            // without a physical location gets a null name.
            if (ozController != null && ozController.getPhysicalLocation() != null) {
                if (ozController.getPhysicalLocation().getSlot() == 1)
                    controller.setName(ControllerName.A);
                else
                    controller.setName(ControllerName.B);
            } else
                controller.setName(null);

        Trace.verbose(this, "setProps", "Controller name:" +
                controller.getName());

        // State and status are both set from the same status value of the bundle entry.
        controller.setActive(ozController.getActive());
        controller.setState(ozController.getStatus().getValue());
        controller.setStatus(ozController.getStatus().getValue());
        controller.setCacheMemSize(ozController.getCacheMemorySize());
        controller.setLocation(ozController.getPhysicalLocation().getSlot());

        // Drive Interface
        IOInterfaceTypeData[] driveInterfaces =
            ozController.getDriveInterfaces();
        // Only the first drive interface is used; an empty array gives the sentinel -1 as the
        // drive interface type.
        if (driveInterfaces.length != 0)
            controller.setDriveInterface(driveInterfaces[0]
                .getInterfaceType().getValue());
        else
            controller.setDriveInterface(-1);
        controller.setHardAddress(controller.getHardAddress());

        // Host Interface
        IOInterfaceTypeData[] hostInterfaces =
            ozController.getHostInterfaces();
        // Host data also comes only from the first host interface. The Fibre Channel fields are
        // copied only when that interface carries fibre details; otherwise they keep the
        // Controller's defaults.
        if (hostInterfaces.length != 0) {
            controller.setHostInterface(hostInterfaces[0].getInterfaceType()
                .getValue());
            FibreInterface fibre = hostInterfaces[0].getFibre();
            if (fibre != null) {
                controller.setFcTopology(fibre.getTopology().getValue());
                controller.setFcSpeed(fibre.getSpeed());
                controller.setFcMaxSpeed(fibre.getMaxSpeed());
                controller.setChannel(fibre.getChannel());
                controller.setChannelMiswire(fibre.getChanMiswire());
                controller.setLinkStatus(fibre.getLinkStatus().getValue());
            }
        }
        controller.setManufacturer(ozController.getManufacturer());
        controller.setQuisced(ozController.getQuiesced());
        controller.setSerialNumber(ozController.getSerialNumber());

        Trace.verbose(this, "setProps", "Set controller network configuration");
        NetInterfaceTypeData[] netInterfaces =
            ozController.getNetInterfaces();
        // Addresses arrive as integers and are turned into dotted strings by
        // Convert.getIpStrFromInt. They are set only when the first network interface has type
        // NET_CHANNEL, so other controllers keep null or default network fields.
        if (netInterfaces.length != 0)
            if ((netInterfaces[0].getInterfaceType()).getValue() == NET_CHANNEL) {
                controller.setBootpEnabled(netInterfaces[0].getEthernet()
                    .getBootpUsed());
                controller.setInterfaceName(netInterfaces[0]
                    .getEthernet().getInterfaceName());
                controller.setIpAddress(Convert.getIpStrFromInt(
                    netInterfaces[0].getEthernet().getIp()));
                Trace.verbose(this, "setProps", "IP:" + netInterfaces[0].getEthernet()
                    .getIp());
                controller.setGatewayAddress(Convert.getIpStrFromInt(
                    netInterfaces[0].getEthernet().getGatewayIp()));
                Trace.verbose(this, "setProps", "Netmask:" + netInterfaces[0].getEthernet()
                    .getSubnetMask());
                controller.setNetmask(Convert.getIpStrFromInt(
                    netInterfaces[0].getEthernet().getSubnetMask()));
            }

        Trace.verbose(this, "setProps", "Set properties DONE");
    }


    /**
     * Rebuilds the whole list, filter included, just to count it, so the count always matches what
     * getItemList would return.
     */
    public int getItemCount() throws ConfigMgmtException {
        return getItemList().size();
    }

    /**
     * The key may be a Map or its string form, which is turned into a map. Each property is
     * applied in turn: time and active state are sent at once. IP, gateway and mask changes are
     * gathered into one descriptor and sent together after the loop. Properties with unknown names
     * are ignored.
     */
    public void modify(Object objKey, Properties props)
            throws ConfigMgmtException {
        String METHOD_NAME = "modify";
        EthernetParamsUpdateDescriptor netConfig = null;
        String originalIP = "";
        Map key = null;
        if (objKey instanceof Map) {
                //no conversion
                key = (Map) objKey;
        } else {
                //key given as a string
                key = Convert.keyAsStringToMap( (String) objKey);
        }

        try {

            // The "array" entry is the array WWN. It selects the CommandProcessor's target, the
            // monitoring thread to stop and the bundle to reload.
            String arrayWWN = (String)key.get("array");
            CommandProcessor command = new CommandProcessor(arrayWWN);
            List controllerList = getItemList();
            // Looks up the target controller in a freshly built list. If no controller matches the
            // key's reference, getControllerForKey yields the last list entry, or null for an
            // empty list.
            Controller c = (Controller)getControllerForKey(key, controllerList, true);
            //stop polling
            ObjectBundleManager.getInstance().stopMonitoringThread(arrayWWN);

        Enumeration enumeration = props.propertyNames();
        while (enumeration.hasMoreElements()) {
            String currElement = (String) enumeration.nextElement();
            Trace.verbose(this, "modify", "Modify - Element: "
                + currElement);

                // A property whose value is null is traced as an error and skipped, not sent.
                if (props.get(currElement)==null) {
                        Trace.error(this, "modify", "Property value is null for property: "+currElement);
                        continue;
                }
                //set time
                if (ModifyProperties.TIME.equals(currElement)) {
                    // The TIME value must be a decimal string; it is sent only when it differs
                    // from the controller's current time.
                    Long requestedTime = new Long((String)props.get(currElement));
                    if (c.getTime() != requestedTime.longValue()) {
                        setTime(command, key, requestedTime);
                    }
                } else if (ModifyProperties.IP_ADDRESS.equals(currElement)) {
                    //Set IP address
                    if (c != null && c.getIpAddress() != null
                            && !c.getIpAddress().equals(props.get(currElement))) {
                        // The descriptor is created once, on the first network property that
                        // really changes. It is prefilled from the controller's current channel,
                        // IP, gateway, mask and interface name, so each later property overrides
                        // only its own field. For example, changing only the mask still sends the
                        // current IP and gateway.
                        if (netConfig == null) {
                            netConfig = new EthernetParamsUpdateDescriptor();
                            fillDefaultsForNetConfig(key, netConfig, controllerList);
                        }

                        // Captures the current IP before it is overwritten. setNetworkParams later
                        // looks for this value in the array registration and replaces it; if the
                        // IP itself is not changed, originalIP stays empty.
                        originalIP = Convert.getIpStrFromInt(netConfig.getIp());

                        netConfig.setIp(Convert.getIpIntFromString( (String)props.get(currElement)));
                    }
                } else if (ModifyProperties.GATEWAY.equals(currElement)) {
                    //Set gateway address
                    if (c != null && c.getGatewayAddress() != null
                            && !c.getGatewayAddress().equals(props.get(currElement))) {
                        if (netConfig == null) {
                            netConfig = new EthernetParamsUpdateDescriptor();
                                    fillDefaultsForNetConfig(key, netConfig, controllerList);
                        }

                                netConfig.setGatewayIp(Convert.getIpIntFromString( (String)props.get(currElement)));
                    }
                } else if (ModifyProperties.NET_MASK.equals(currElement)) {
                    //Set net mask
                    if (c != null && c.getNetMask() != null
                            && !c.getNetMask().equals(props.get(currElement))) {
                        if (netConfig == null) {
                            netConfig = new EthernetParamsUpdateDescriptor();
                            fillDefaultsForNetConfig(key, netConfig, controllerList);
                        }

                        netConfig.setSubnetMask(Convert.getIpIntFromString( (String)props.get(currElement)));
                    }
                } else if (ModifyProperties.ACTIVE.equals(currElement)) {
                    // Skips the request in two cases: asking an already active controller for
                    // ACTIVE, or an inactive one for FAILED. Any other combination calls
                    // setActive. For example, an active controller asked for PASSIVE, or an
                    // inactive one asked for ACTIVE, is sent the command.
                    if (c != null && (!c.getActive() || !ControllerState.ACTIVE.equals((String) props.get(currElement)))
                            && (c.getActive() || !ControllerState.FAILED.equals((String) props.get(currElement)))) {
                                setActive(command, key, (String) props.get(currElement));
                            }
                }
            }
            // All gathered network changes go out in one call, after every property has been read.
            if (netConfig != null)
                setNetworkParams(command, key, netConfig, originalIP, controllerList);
            ObjectBundleManager.getInstance().forceBundleReload(arrayWWN);

        } catch (RPCError e) {
            Trace.error(this, e);
            LogAPI.staticLog("CONTROLLER_MODIFY_ERROR", new String[] {
                    }, new String[] {
                    });
            throw new ConfigMgmtException(ErrorCode.ERROR_RPC.getKey(),
                                              e.getMessage());
        } catch (IOException e) {
            Trace.error(this, e);
            LogAPI.staticLog("CONTROLLER_MODIFY_ERROR", new String[] {
                    }, new String[] {
                    });
            throw new ConfigMgmtException(ErrorCode.
                                              ERROR_COMMUNICATING_WITH_ARRAY
                                              .getKey(),
                                              e.getMessage());
        }  catch (ConfigMgmtException cme) {
            LogAPI.staticLog("CONTROLLER_MODIFY_ERROR", new String[] {
                    }, new String[] {
                    });
            throw cme;
        }
        // Reached only when no exception was thrown, so the success event is never logged
        // alongside an error event.
        LogAPI.staticLog("CONTROLLER_MODIFY_SUCCESS", new String[] {
                }, new String[] {
                });


    }

    /**
     * Populates the netConfig object
     * @param key object key
     * @param netConfig object to populate
     */
    private void fillDefaultsForNetConfig(Object key, EthernetParamsUpdateDescriptor netConfig, List controllerList)
            throws ConfigMgmtException {
        Map mapKey = null;
        if (key instanceof Map) {
                //no conversion
                mapKey = (Map) key;
        } else {
                //key given as a string
                mapKey = Convert.keyAsStringToMap( (String) key);
        }
        // Looks the controller up in the list passed in, not a fresh one, so the values match what
        // modify compared against.
        Controller cont = (Controller)getControllerForKey(mapKey, controllerList, true);
        netConfig.setChannel(cont.getChannel());
        netConfig.setGatewayIp(Convert.getIpIntFromString(
                cont.getGatewayAddress()));
        netConfig.setIp(Convert.getIpIntFromString(cont.getIpAddress()));
        netConfig.setSubnetMask(Convert.getIpIntFromString(
                cont.getNetMask()));
        netConfig.setInterfaceName(
                cont.getInterfaceName());
    }

    /**
     * Rejects a null key or time. The key must be a Map holding a controllerRef, which is used as
     * the preferred controller so the command reaches the targeted controller. Command 28 is
     * executed with the time wrapped in an XDRlong. Only return code 1 counts as success; any
     * other code becomes an error key "error.reason." followed by OZErrorCode.ERROR_CODE_MIN plus
     * that code.
     */
    public void setTime(CommandProcessor command, Object key, Long time)
    throws ConfigMgmtException {
        String METHOD_NAME = "setTime";
        SYMbolAPIClientV1 sym = null;

        if (key == null) {
            throw new ConfigMgmtException("incorrect.method.parameter",
                             "Object key is null.");
        } else if (time == null) {
            throw new ConfigMgmtException("incorrect.method.parameter",
                             "New time is null.");
        }
        ControllerRef cRef = new ControllerRef();
        String crefS = (String) ((Map) key).get(KeyMap.CONTROLLER_REF);
        cRef.setRefToken(Convert.stringToBytes(crefS));
        ReturnCode retCode = new ReturnCode();
        XDRlong xdrTime = new XDRlong();
        xdrTime.setValue(time);
        //Send the command to the right controller
        command.setPreferredController(crefS);
        command.execute(28, xdrTime, retCode, true);

        if (retCode.getValue()!=1) {
            String msg = "setTime operation failed: "+retCode.getValue();
            Trace.error(this, METHOD_NAME, msg);
            throw new ConfigMgmtException("error.reason."+(OZErrorCode.ERROR_CODE_MIN+retCode.getValue()), msg);
        }
    }

    /**
     * Sends the new network configuration and waits until the controller reports its new IP address.
     * @throws ConfigMgmtException
     */
    private void setNetworkParams(CommandProcessor command, Object key, EthernetParamsUpdateDescriptor netConfig, String originalIP, List controllerList)
            throws ConfigMgmtException {
        // Flow: stamp the target's reference into the descriptor, send command 125 through the
        // partner controller, then poll fresh bundles until the target reports an IP. Finally the
        // array registration's entry for originalIP is replaced with the confirmed IP and saved.
        String METHOD_NAME = "setNetworkParams";

        if (key == null) {
            throw new ConfigMgmtException("incorrect.method.parameter",
                             "Object key is null.");
        } else if (netConfig == null) {
            throw new ConfigMgmtException("incorrect.method.parameter",
                             "New EthernetParamsUpdateDescriptor is null.");
        }
            try {
                String arrayWWN = (String)((Map) key).get("array");
                ControllerRef cRef = new ControllerRef();
                String crefS = (String) ((Map) key).get(KeyMap.CONTROLLER_REF);
                cRef.setRefToken(Convert.stringToBytes(crefS));
                // The descriptor itself carries the controller being changed, while the command
                // goes through the other controller.
                netConfig.setControllerRef(cRef);

                if (Trace.isTraceEnabled(this))
                Trace.verbose(this, METHOD_NAME, "setting netconfig mask:" +
                        netConfig.getSubnetMask() + "\n IP:" +
                        netConfig.getIp() + "\n Gateway:" +
                        netConfig.getGatewayIp() + "\n Interface name:" +
                        netConfig.getInterfaceName() +
                        "\n Channel:" + netConfig.getChannel() +
                        "\n Controller ref:" +
                        Convert.bytesToString(netConfig.getControllerRef()
                                                      .getRefToken()));

                ReturnCode retCode = new ReturnCode();
                //Setting network parameters may change controller we connect to
                //Setting "allow failover" to false prevents that.
                //Need to send the command to the other controller, this command must not fail over
                ControllerInterface otherController = getControllerForKey((Map) key, controllerList, false);
                String otherContrRef = (String) otherController.getKey().
                                       get(KeyMap.CONTROLLER_REF);
                command.setPreferredController(otherContrRef);
                command.setAllowFailover(false);

                command.execute(125, netConfig, retCode, true);

                // Return codes 1 and 14 are both treated as success; anything else becomes an
                // "error.reason." key as in setTime.
                if (retCode.getValue()!=1 && retCode.getValue()!=14) {
                        String msg = "setNetworkParams operation failed: "+retCode.getValue();
                        Trace.error(this, METHOD_NAME, msg);
                        throw new ConfigMgmtException("error.reason."+(OZErrorCode.ERROR_CODE_MIN+retCode.getValue()), msg);
                }

                    Trace.verbose(this, METHOD_NAME, "Network params changed with return code:" + retCode.getValue());


                    String expectedIP = Convert.getIpStrFromInt(netConfig.getIp());

                        Trace.verbose(this, METHOD_NAME, "Expected IP:" + expectedIP);


                        boolean isDHCP = false;

                        // In the DHCP case the expected address is unknown, so any address
                        // reported by the controller is accepted instead of one equal to
                        // expectedIP.
                        if ( netConfig.getIp()==0) {
                                //0 is passed for DHCP
                                Trace.verbose(this, METHOD_NAME, "DHCP Detected - try to get new IP");
                                isDHCP = true;
                        }

                        Controller contrBOL = null;
                        String newIPForController = "0.0.0.0";

                        // Up to 60 rounds, each sleeping 2 seconds, with 2 more seconds after a
                        // failed fetch. Waiting therefore lasts about 120 seconds when fetches
                        // succeed without a match, and up to about 240 seconds when every fetch
                        // fails.
                        int retryCounter = 60;

                        while (retryCounter>0 && "0.0.0.0".equals(newIPForController)) {
                                //sleep 2 seconds
                                try {
                                    Thread.sleep(2000);
                                } catch (InterruptedException e){}
                                //Get object bundle to determine the new static configuration
                                ObjectBundle bundle = new ObjectBundle();
                                Trace.verbose(this, METHOD_NAME, "Get the bundle!");
                                try {
                                        //get array to request a bundle
                                        command.execute(40, null, bundle, false);
                                        //find the controller with the matching reference token
                                	zaltevo.versioned.symbol.Controller[] c = bundle.getController();
                                        // Matches the controller by comparing each reference token
                                        // string with crefS, then rebuilds its properties with
                                        // setProps to read its IP.
                                        for (int i = 0; i < c.length; i++) {
                                            String cref = Convert.bytesToString(c[i].getControllerRef().getRefToken());
                                            if (cref.equals(crefS)) {

                                                    Trace.verbose(this, METHOD_NAME, "Found modified controller...");
                                                    contrBOL = new Controller();
                                                    setProps(c[i], contrBOL);


                                                    if (isDHCP || expectedIP.equals(contrBOL.getIpAddress())) {
                                                            //new IP has been assigned, no need to wait even if it is zero
                                                            newIPForController = contrBOL.getIpAddress();
                                                            break;
                                                    }
                                            }
                                        }
                                } catch (Exception cme) {
                                        Trace.verbose(this, METHOD_NAME, cme.getMessage());
                                        try {
                                            Thread.sleep(2000);
                                        } catch (InterruptedException e){}
                                }
                                retryCounter--;
                        }


                    //no new IP could be confirmed
                    if ("0.0.0.0".equals(newIPForController)) {
                            Trace.error(this, METHOD_NAME, "The controller IP address cannot be verified.");
                            //throw an exception with the controller name
                            String ctrlName = (contrBOL==null ? "" : contrBOL.getName());
                            throw new ConfigMgmtException("error.controller.ip.cannot.be.verified", new String[] {
                                    ctrlName}, "", null);
                    }
                    ArrayReg ar = ArrayRegManager.getInstance().
                            getArrayRegistration(arrayWWN);
                    //get list of IPs and search for the modified controller IP
                    String[] allIPs = ar.getIps();
                    //go through all ips and look for the orig one
                    for (int i=0; i< allIPs.length; i++) {
                            if (allIPs[i].equals(originalIP)){
                                    //replace with the new IP
                                    allIPs[i] = newIPForController;
                                    break;
                            }
                    }
                    //clear the direct IPs
                    ar.setDirectIps(new String[0]);
                    ObjectBundleManager man = ObjectBundleManager.getInstance();
                    man.modifyRegistration(ar);

            } catch (IOException ex) {
                Trace.error(this, METHOD_NAME, ex);
                throw new ConfigMgmtException("error.communication",
                                                  METHOD_NAME, ex);
            }
        Trace.verbose(this, METHOD_NAME, "All done, give the array some breathing room");
        try {Thread.sleep(2000);}catch (InterruptedException e){}
    }

    /**
         * Resets the controller
         */
    public void reset(Object key)
        throws UnsupportedOperationException, ConfigMgmtException {
                String METHOD_NAME = "reset";
                ErrorDescriptor errorDesc = null;

                if (key == null) {
                        throw new ConfigMgmtException("incorrect.method.parameter",
                                                         "Object key is null.");
                }

                Map keyMap = null;
                if (key instanceof Map) {
                        keyMap = (Map) key;
                } else {
                        //key given as a string
                        keyMap = Convert.keyAsStringToMap( (String) key);
                }

                //We need this key only to get to the right proxy
                String arrayKey = Convert.scopeToArrayKey(scope);

                try {
            CommandProcessor command = new CommandProcessor(arrayKey);
            // The list is read before polling stops; it supplies both the target's status and the
            // partner's reference.
            List controllerList = getItemList();
            //stop polling
            ObjectBundleManager.getInstance().stopMonitoringThread(arrayKey);
            ControllerRef cRef = new ControllerRef();
            String crefS = (String) keyMap.get(KeyMap.CONTROLLER_REF);

            //We send the online/reset command to the OTHER controller, turn off failover
            ControllerInterface otherController = getControllerForKey(keyMap, controllerList, false);
            ControllerInterface controllerToModify = getControllerForKey(keyMap, controllerList, true);
                        String otherCtrlRefS = (String) otherController.getKey().get(KeyMap.CONTROLLER_REF);

                        cRef.setRefToken(Convert.stringToBytes(crefS));
                        ReturnCode retCode = new ReturnCode();

                        //tell the second controller to do the work
                                command.setPreferredController(otherCtrlRefS);
            //Stop controller failover from interfering
            command.setAllowFailover(false);

                        //default command when the controller is optimal and active
                        int procNum = 92;
                        //1. If controller status is not optimal, send the OPTIMAL command
                        if (controllerToModify.getStatus()!=1) {
                                procNum = 36;
                        }
                        //2. If controller is not active, make it active
                        else if (!controllerToModify.getActive()) {
                            procNum = 25;
                        }

                         command.execute(procNum, cRef, retCode, true);

                        // As in setNetworkParams, return codes 1 and 14 count as success.
                        if (retCode.getValue()!=1 && retCode.getValue()!=14) {
                //create exception
                Trace.error(this, METHOD_NAME, "Reset controller returned error code:"+retCode.getValue());
                throw new ConfigMgmtException("error.reason."+(OZErrorCode.ERROR_CODE_MIN+retCode.getValue()), "");
                        }

                        Trace.verbose(this, METHOD_NAME, "Controller reset/online success with code:"+retCode.getValue());
                        // Blocks until the changed controller itself returns a bundle, or throws
                        // if it never does.
                        validateConnectionAfterChange(command, crefS);
                } catch (RPCError e) {
                        // RPC and I/O errors both map to the array communication error key. The
                        // finally block still forces the bundle reload.
                        throw new ConfigMgmtException(ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(), e.getMessage());
            } catch (IOException e) {
                        throw new ConfigMgmtException(ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY.getKey(), e.getMessage());
            } finally {
                    //Always force a bundle reload before returning
                    ObjectBundleManager.getInstance().forceBundleReload(arrayKey);
            }
        }

        /**
         * Wait until a bundle is obtained on the controller that we changed
         * @param command
         * @param crefS
         * @throws ConfigMgmtException
         */
    private void validateConnectionAfterChange(CommandProcessor command,
                                                   String crefS) throws
        ConfigMgmtException {
        // Up to 40 tries, each after a 5-second sleep, so about 200 seconds at most. The preferred
        // controller and failover setting are reset on every try, so a success proves the changed
        // controller answered rather than its partner. Only ConfigMgmtException counts as a failed
        // try; any other exception propagates at once.
        String METHOD_NAME = "validateConnectionAfterChange";
        boolean gotBundle = false;
        int counter = 40;

        while (counter > 0 && !gotBundle) {
            //sleep 5 seconds
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
            }

            //Get object bundle to determine the new static configuration
            ObjectBundle bundle = new ObjectBundle();
            //Make sure we are still connected to the controller we changed
            command.setPreferredController(crefS);
            command.setAllowFailover(false);
            try {
                command.execute(40, null,
                                bundle, false);
                Trace.verbose(this, METHOD_NAME,
                              "Got the bundle, reset is complete");

                //got to here, must be OK, no exception thrown
                gotBundle = true;
            } catch (ConfigMgmtException e) {
                //couldn't get to the controller that we were changing, keep going
                Trace.verbose(this, METHOD_NAME,
                              "Could not get the bundle on the controller that was reset");
                counter--;
            }
        }

        // After 40 failed tries the caller gets a caution key instead of a success.
        if (!gotBundle) {
                throw new ConfigMgmtException(
                    "caution.controller.reset.cannot.be.verified", "");
        }
    }


    /**
     * The key must be a Map with a controllerRef, which becomes the preferred controller. The
     * state chooses the command: ACTIVE 25, FAILED 10, OPTIMAL 36, PASSIVE 24. Any other string
     * sends no command, and afterwards only return code 1 is accepted.
     */
    private void setActive(CommandProcessor command, Object key, String state) throws ConfigMgmtException {
        String METHOD_NAME = "setTime";
        SYMbolAPIClientV1 sym = null;

        if (key == null) {
            throw new ConfigMgmtException("incorrect.method.parameter",
                             "Object key is null.");
        } else if (state == null) {
            throw new ConfigMgmtException("incorrect.method.parameter",
                             "New time is null.");
        }

        ControllerRef cRef = new ControllerRef();
        String crefS = (String) ((Map) key).get(KeyMap.CONTROLLER_REF);
        cRef.setRefToken(Convert.stringToBytes(crefS));

        //Send the command to the right controller
        command.setPreferredController(crefS);
        ReturnCode retCode = new ReturnCode();
        if (ControllerState.ACTIVE.equals(state))
                command.execute(25, cRef, retCode, true);
        else if (ControllerState.FAILED.equals(state))
                command.execute(10, cRef, retCode, true);
        else if (ControllerState.OPTIMAL.equals(state))
                command.execute(36, cRef, retCode, true);
        else if (ControllerState.PASSIVE.equals(state))
                command.execute(24, cRef, retCode, true);

        if (retCode.getValue()!=1) {
                String msg = "setTime operation failed: "+retCode.getValue();
                Trace.error(this, METHOD_NAME, msg);
                throw new ConfigMgmtException("error.reason."+(OZErrorCode.ERROR_CODE_MIN+retCode.getValue()), msg);
        }
    }

    /**
         * Returns the controller object for the specified key
         * @param key - map with controller key
         * @param matchKey - if set to true, the method returns controller with the same controller ref as is specified in the key,
         *                                   otherwise it returns controller with different key
         */
    private ControllerInterface getControllerForKey(Map key, List controllerList, boolean matchKey) throws ConfigMgmtException {
            // Scans the list in order and stops at the first controller whose reference equals the
            // key's when matchKey is true, or differs from it when false. For example, with
            // [A(r1), B(r2)] and key r1, true gives A and false gives B. If nothing qualifies, the
            // last element scanned is returned, and an empty list gives null.
            ControllerInterface c = null;
                for (int i=0; i< controllerList.size(); i++) {
                        c = (ControllerInterface) controllerList.get(i);
                        if (c.getKey().get(KeyMap.CONTROLLER_REF).equals((String)key.get(KeyMap.CONTROLLER_REF)) && matchKey ||
                                        !c.getKey().get(KeyMap.CONTROLLER_REF).equals((String)key.get(KeyMap.CONTROLLER_REF)) && !matchKey) {
                                break;
                        }
                }
                return c;
    }


    /**
     * Adds the controllerRef name to the array scope key names; getControllerKeyMap fills exactly
     * "array" and this entry.
     */
    public interface KeyMap extends ManagerInterface.ArrayScope {
        String CONTROLLER_REF = "controllerRef";
    }

/**
   * Creates a map representing the controller key.
   * @param arrayWWN the String WWN of the array objectBundle
   * @param controllerRef the String representation of the controllerRef
   * @return Map mapping of the key
   */
    static Map getControllerKeyMap(String arrayWWN, String controllerRef) {
        // Add key-value pairs to the map
        Map key = new HashMap(2);

        key.put("array", arrayWWN);
        key.put(KeyMap.CONTROLLER_REF, controllerRef);

        return key;
    }

    /**
     *  Does not support any filters, just does the string compare
     *
     * @param objList
     * @return list
     */
    private List filterList(List objList) {
        String methodName = "filterList";
        Trace.verbose(this, methodName, "Filtering controller list....");
        ArrayList filteredList = new ArrayList();
        String ref = getRefFromFilter();
            if (ref != null) {
                Trace.verbose(this, methodName, "Filtering by controller key");
                Iterator iter = objList.iterator();
                while (iter.hasNext()) {
                    Controller item = (Controller) iter.next();
                    Map key = item.getKey();
                    String currRef = (String) key.get(KeyMap.CONTROLLER_REF);
                    if (ref.equals(currRef)) {
                        filteredList.add(item);
                        break;
                    }
                }
        }
        // Filter by controller name
        String name = getNameFromFilter();
        if (name != null) {
            Trace.verbose(this, methodName, "Filtering by controller name");
            Iterator iter = objList.iterator();
            while (iter.hasNext()) {
                Controller item = (Controller) iter.next();
                Map key = item.getKey();
                String currName = item.getName();
                if (name.equals(currName)) {
                    filteredList.add(item);
                }
            }
        }

        return filteredList;
    }

    /**
     * Gets the controllerRef filter from the searchFilter object
     * @return controllerRef if the filter searches by key
     */
    private String getRefFromFilter() {
        String methodName = "getRefFromFilter";

        String ref = null;

        // Applies only when the search field is "keyAsString". The search string is parsed like a
        // key string, and its controllerRef entry is returned, or null when absent.
        if (sf != null && !sf.isEmpty() &&
            sf.getSearchField().equals("keyAsString")) {
            String keyAsString = sf.getSearchString();
            if (keyAsString != null) {
                Map map = Convert.keyAsStringToMap(keyAsString);
                ref = (String) map.get(KeyMap.CONTROLLER_REF);
            }
        }

        return ref;
    }

    /**
     * Gets the controller name filter from the searchFilter object
     * @return controller name if one is defined for the name filter
     */
    private String getNameFromFilter() {
        String methodName = "getNameFromFilter";

        String name = null;

        // Applies only when the search field is "name"; the search string is then compared as is
        // against controller names A or B.
        if (sf != null && !sf.isEmpty() &&
    sf.getSearchField().equals("name")) {
            name = sf.getSearchString();
        }

        return name;
    }


    public interface SearchType extends ManagerInterface.CommonSearchTypes {}

    /**
     * Property names recognised by modify; properties with any other name fall through every
     * branch and are ignored.
     */
    public interface ModifyProperties {
        String TIME = "TIME";
        String IP_ADDRESS = "IP_ADDRESS";
        String NET_MASK = "NET_MASK";
        String GATEWAY = "GATEWAY";
        String ACTIVE = "ACTIVE";
    }

    /**
     * Names given by setProps: A for slot 1, B for any other slot.
     */
    public interface ControllerName {
        String A = "A";
        String B = "B";
    }

        /**
         * Controller state as displayed in the array
         */
    public interface ControllerState {
        String ACTIVE = "ACTIVE";
        String PASSIVE = "PASSIVE";
        String OPTIMAL = "OPTIMAL";
        String FAILED = "FAILED";
    }
}
