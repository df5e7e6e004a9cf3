package com.sun.netstorage.fm.storade.client.http;

import com.sun.netstorage.fm.storade.service.StoradeException;
import com.sun.netstorage.fm.storade.service.device.DeviceMaintenanceService;
import com.sun.netstorage.fm.storade.service.device.DeviceProperties;
import com.sun.netstorage.fm.storade.service.device.DiscoveryResult;

import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DeviceMaintenanceImpl extends AbstractService
    implements DeviceMaintenanceService {

    public static final String cvs_id = "$Id: DeviceMaintenanceImpl.java,v 1.13 2004/10/15 17:32:46 devuser Exp $";

    public DeviceMaintenanceImpl(URL agent, String user, String credential) {
        super(agent, user, credential);
    }

    public synchronized DeviceProperties []getDeviceList()
	throws StoradeException {
        AgentCommand cmd = new AgentCommand("Client::Control::GetDevices");
        cmd.fastcgi();
        HTTPResponse resp = getConnection().getResponse(cmd);
        return getInstancesXML(resp.getData());
    }

    /*
      type is device type string, like SA or MG; 
      this routine returns all devices whose type equals the param.

      null returns all devices
    */
    public synchronized DeviceProperties []getDeviceList(String type)
	throws StoradeException {
	DeviceProperties []alldevs= getDeviceList();
	if (type == null) {
	    return alldevs;
	}

	LinkedList list= new LinkedList();
	for (int i= 0; i < alldevs.length; i++) {
	    String dtype= alldevs[i].getType();
	    // Devices with a null type never match a non-null filter.
	    if (type.equals(dtype)) {
		list.add(alldevs[i]);
	    }

	}
	DeviceProperties[] dp= new DeviceProperties[list.size()];
	list.toArray(dp);
	return dp;
    }

    /**
     * Gets a list of all devices that match the supplied properties values. 
     *
     * <p>Every property of <code>props</code> is checked against the
     * corresponding property of each device; a property that is missing
     * on either side does not exclude the device.
     * 
     * <p>You typically <code>getDeviceList()</code> and then pick the
     * deviceKey from among the list (<code>getKey()</code>) 
     * and use that for other operations.
     * 
     * <p>This method will return all known devices with the given attributes.
     *
     * @param props A set of properties describing the devices to select.
     *
     * @return the matching devices, or all devices if props is null
     * @exception StoradeException if an internal exception occurs 
     * @see #getDeviceList()
     * @see #getDeviceProperties(String)
     */
    public synchronized DeviceProperties []getDeviceList(DeviceProperties props)
	throws StoradeException {
	DeviceProperties []alldevs= getDeviceList();
	if (props == null) {
	    return alldevs;
	}

	LinkedList list= new LinkedList();
	Properties filterProps= props.getProperties();
	Set filterSet= filterProps.entrySet();

	// alldevs is a list of DeviceProperties
	for (int i= 0; i < alldevs.length; i++) {
	    boolean doAdd= true;

	    // match all values in filterSet against corresponding 
	    // field for alldevs[i]
	    Iterator filterIter= filterSet.iterator();
	    while (filterIter.hasNext()) {
		Map.Entry entry= (Map.Entry) filterIter.next();
		String key= (String) entry.getKey();
		String value= (String) entry.getValue();

		String prop= alldevs[i].getProperty (key);

		// A null filter value or a property the device lacks does not exclude it, so an empty
		// filter returns every device.
		if (value != null && prop != null && !value.equals(prop) ) {
		    doAdd= false;
		    break;
		}
	    }
	    if (doAdd) {
		list.add(alldevs[i]);
	    }
	}
	DeviceProperties[] dp= new DeviceProperties[list.size()];
	list.toArray(dp);
	return dp;
    }

    /**
     * Gets the properties of a device.
     * 
     * @param deviceKey the key of the device as obtained from
     * {@link com.sun.netstorage.fm.storade.service.device.DeviceProperties#getKey()}
     * @return {@link com.sun.netstorage.fm.storade.service.device.DeviceProperties}
     * object of the device as identified by key, or null if there is none
     */
    public synchronized DeviceProperties getDeviceProperties(String deviceKey) 
	throws StoradeException {

        // Searches a fresh device list on each call; a null deviceKey throws NullPointerException.
        DeviceProperties []alldevs= getDeviceList();
        datalogic: {
            for (int i= 0; i < alldevs.length; i++) {
                if (deviceKey.equals(alldevs[i].getKey())) {
                    return alldevs[i];
                }
            }
        }

	return null;
    }

    /**
     * Store properties for a device. The properties given must describe an
     * existing device that has been discovered before.
     * 
     * @param props {@link com.sun.netstorage.fm.storade.service.device.DeviceProperties} 
     * object that contains the property values for the device that can be obtained by a call to
     * {@link
     * com.sun.netstorage.fm.storade.service.device.DeviceMaintenanceService#getDeviceProperties(String)} 
     */
    public synchronized void updateDeviceProperties(DeviceProperties props)
	throws StoradeException {
        AgentCommand cmd= new AgentCommand("Client::Device::Modify");
        cmd.fastcgi();

        // The command is built before this check, but nothing is sent when props is null.
        if (props == null)
            throw new IllegalArgumentException();

        cmd.addProperties(props.getProperties());

	// only "merge" is supported
        cmd.setProperty("_CMD", "merge");
        HTTPResponse resp = getConnection().getResponse(cmd);
        AgentError error= new AgentError(resp);
        if ( error.isError() ) {
            throw error.toException();
        }
    }

    /**
     * The request carries the device key, name and value; a null name or value is not sent.
     */
    public void deletePropery(String deviceKey, String name, String value)
	throws StoradeException {
        AgentCommand cmd= new AgentCommand("Client::Device::DeleteProperty");
        cmd.fastcgi();
        cmd.setProperty("key", deviceKey);
        if ( (name != null) && (value != null) ) {
            cmd.setProperty("name", name);
            cmd.setProperty("value", value);
        } else if ( name != null ) {
            cmd.setProperty("name", name);
        } else if ( value != null ) {
            cmd.setProperty("value", value);
        }
        HTTPResponse resp = getConnection().getResponse(cmd);
        AgentError error= new AgentError(resp);
        if ( error.isError() ) {
            throw error.toException();
        } 
    } 


    /**
     * Removes the device from the storade registry. 
     *
     * @param deviceKey the key of the removed device 
     * @exception StoradeException is thrown in case of unable to remove
     * the device
     */
    public synchronized void removeDevice(String deviceKey)
	throws StoradeException {

	// The lookup both confirms the device exists and supplies its type, which forms the key sent
	// as type:deviceKey.
	DeviceProperties props= getDeviceProperties(deviceKey);
	if (props == null) {
	    throw new StoradeException("id.does.not.exist");
	}
        AgentCommand cmd= new AgentCommand("Client::Device::Remove");
        cmd.fastcgi();
	String key= props.getType()+":"+deviceKey;
	cmd.setProperty("key", key);
        HTTPResponse resp= getConnection().getResponse(cmd);
        // Any status other than 200 is reported as a communication error before the body is read.
        if (resp.getResponseCode()!= 200) {
            throw new StoradeException("communication.error");
        } 
	String data= resp.getData().trim();
	// The agent signals success with a body of exactly "OK" after trimming; any other text is
	// passed on as the error detail.
	if ("OK".equals(data)) {
	} else { 
	    throw new StoradeException("sa.error", new Object[]{ data });
	}
    }

    /**
     * Discover devices via a forced IP address.
     *
     * @param ipAddress IP address of device you wish to poke
     * @return a list of {@link DeviceProperties} of discovered devices or
     * an empty array if no devices are discovered.
     * @exception StoradeException if an internal exception occurs 
     * @see com.sun.netstorage.fm.storade.service.device.DeviceMaintenanceService#discoverDevice(String)
     */
    public synchronized DeviceProperties[] discoverDevice(String ipAddress) throws StoradeException {
	AgentCommand cmd = new AgentCommand("Client::Device::DiscoverIp");
	cmd.setProperty("ip", ipAddress);
        
        if ( logger.isLoggable(Level.FINE) ) {
            logger.fine("discoverDevice cmd=" + cmd.getCommandData());
        }
    
 	HTTPResponse resp =  getConnection().getResponse(cmd);
        AgentError error= new AgentError(resp);
        if ( error.isError() ) {
            throw error.toException();
        }
	
        // The body is logged only at FINE level, after the error check.
        if ( logger.isLoggable(Level.FINE) ) logger.fine(resp.getData());
        
        // Only DEVICE children of a DISCOVER root become results; anything else gives an empty
        // array.
        return parseMultiDevDoc(XMLUtil.getNode(resp.getData()), "DISCOVER", "DEVICE");
    }
    
    /**
     * Discover devices via a subnet, i.e. 192.168.1.0 .
     *
     * @param ipList Defines prefix or subnet IP mask where the devices to be
     * discovered reside. It can also define a single SA IP to probe devices attached to. 
     * @param add not used by this implementation.
     * @param monitor A boolean indicating whether the discovered device to be automonitored.
     * @param prefix Subnet prefix, sent only if non-null.
     * @param agentHost Host of the agent to run the discovery on, sent only if non-null.
     * @return the discovery method, "subnet". 
     * @exception StoradeException if an internal exception occurs 
     * @see com.sun.netstorage.fm.storade.service.device.DeviceMaintenanceService#discoverDevice(String, boolean, boolean, String, String)
     */
    public synchronized String discoverDevice(String ipList, 
	boolean add, boolean monitor, String prefix, 
	String agentHost) throws StoradeException {

	final String methodSubnet = "SUBNET";
	final String cmdDiscovery = "Client::Discovery::discovery";
        

	AgentCommand cmd = new AgentCommand(cmdDiscovery);
	// only subnet sort of method supported for now
	cmd.setProperty("method", "Subnet");

	// The method property is set before this check, but nothing is sent when ipList is null.
	if (ipList == null) {
		throw new IllegalArgumentException();
        }
	cmd.setProperty("ip_list", ipList);
	if (agentHost != null) {
	    cmd.setProperty("select_host", agentHost);
        }
	if (prefix != null) {
	    cmd.setProperty("prefix", prefix);
        }
	cmd.setProperty("monitor", monitor ? "Y" : "N");

	// The response is checked for errors; otherwise the call only reports that it started a
	// subnet discovery.
	HTTPResponse resp = getConnection().getResponse(cmd);
        AgentError error= new AgentError(resp);
        if ( error.isError() ) {
            throw error.toException();
        }
	// Returns "subnet" when the agent reports no error.
	return methodSubnet.toLowerCase(); 
    }

    private static DeviceProperties[] parseMultiDevDoc(Node node, String rname,
	String dname) {
		
	LinkedList list = new LinkedList();

	if (XMLUtil.isElement(node, rname)) {
		NodeList children = node.getChildNodes();
		if (children != null) {
			for (int i= 0; i < children.getLength(); i++) {
				Node cnode= children.item(i);
				DeviceProperties dp= parseDevPropsNode(cnode, dname);
				if (dp != null) {
					list.add (dp);
				}
			}
		}
	}

	DeviceProperties devlist[]= (DeviceProperties [])
		list.toArray(new DeviceProperties[list.size()]);
	return devlist;
    }

	private static DeviceProperties parseDevPropsDoc(String report, 
		String nname) {
		return parseDevPropsNode(XMLUtil.getNode(report), nname);
	}


    /**
     * Returns null unless the node is an element named nname with a child list; an element with no
     * children still gives an empty DeviceProperties.
     */
    private static DeviceProperties parseDevPropsNode (Node node, String nname) {

	if (node.getNodeType() == Node.ELEMENT_NODE
	    && nname.equals(node.getNodeName())) {
		NodeList children = node.getChildNodes();
		if (children != null) {

			Properties p = new Properties();
			for (int j = 0; j < children.getLength(); j++) {
				Node cnode = children.item(j);
				XMLUtil.parseValue(cnode, p);
			}
		return new DeviceProperties(p);
		}
	}
	return null;
    }

    /**
     * A null or non-DISCOVERIES root gives an empty array; children that are not DISCOVERY
     * elements are dropped.
     */
    private static DiscoveryResult[] getDiscoveryResults (String doc) {
	Node node = XMLUtil.getNode(doc);
	LinkedList list = new LinkedList();

	if (node != null				&& 
	    node.getNodeType() == Node.ELEMENT_NODE	&&
	    "DISCOVERIES".equals(node.getNodeName()))   {

	    NodeList children = node.getChildNodes();
	    if (children != null) {
		for (int j= 0; j < children.getLength(); j++) {
		    Node cnode = children.item(j);
		    DiscoveryResult dr = getDiscoveryResult(cnode);
		    if (dr != null)
		    list.add(dr);
		}
	    }
	}

	DiscoveryResult result[]= new DiscoveryResult[list.size()];
	list.toArray(result);
	return result;
    }

    /**
     * Counters read from child elements start at 0, which XMLUtil.getInteger is also given as its
     * fallback value.
     */
    private static DiscoveryResult getDiscoveryResult(Node node) {
	DiscoveryResult result= null;

	if (node.getNodeType() == Node.ELEMENT_NODE &&
	    "DISCOVERY".equals(node.getNodeName())) {
	
	result= new DiscoveryResult();
	LinkedList devs= new LinkedList();
	NodeList children= node.getChildNodes();
	int running= 0;
	int stop= 0;
	int found= 0;
	int processed= 0;
	Properties map= getDiscoMap();

	if (children != null) {
	    for (int i= 0; i < children.getLength(); i++) {
		Node cnode= children.item(i);
		if (cnode.getNodeType() == Node.ELEMENT_NODE) {

		    if ("DISCOVERY_MODE".equals(cnode.getNodeName())) {
			// Mode and execution id both come from DISCOVERY_MODE, so getDiscoveryResult(String)
			// matches ids against the mode text.
			result.setMode(XMLUtil.getCdata(cnode));
		    result.setExecutionId(XMLUtil.getCdata(cnode));
		    }

		    if ("AGENTS_RUNNING".equals(cnode.getNodeName())) {
			running= XMLUtil.getInteger(cnode, running);
		    }

		    if ("AGENTS_STOP".equals(cnode.getNodeName())) {
			stop= XMLUtil.getInteger(cnode, stop);
		    }

		    if ("AGENTS_PROCESSED".equals(cnode.getNodeName())) {
			processed= XMLUtil.getInteger(cnode, processed);
		    }

		    // DEVICES is only looked at when the element is not DEVICES_FOUND; the names differ,
		    // so every DEVICES element is still parsed.
		    if ("DEVICES_FOUND".equals(cnode.getNodeName())) {
			found= XMLUtil.getInteger(cnode, found);
		    } else {

			if ("DEVICES".equals(cnode.getNodeName())) {
			    NodeList dchildren= cnode.getChildNodes();
			    if (dchildren != null) {
				for (int j= 0; j < dchildren.getLength(); j++) {
				    Node dnode= dchildren.item(j);
				    DeviceProperties dp= getDiscoDevProps(dnode, map);
				    if (dp != null) {
				    devs.add(dp);
				    }
				}
			    }
			}
		    }
		}
	    }
	}

	DeviceProperties dprops[]= new DeviceProperties[devs.size()];
	devs.toArray(dprops);
	result.setDiscoveredDevices(dprops);
	// 1 while agents are still running, 2 once the discovery is done
	if (running > 0) {
	    result.setState(1);
	} else {
	    result.setState(2);
	}

	}
	return result;
    }

    /**
     * A new map is built for every DISCOVERY element. For example, a child named IPNO is stored
     * under "agent" and MONITOR_ON under "active".
     */
    private static Properties getDiscoMap() {
	// maps from XML to key
	Properties map= new Properties();
	map.setProperty("CLASS", "class");
	map.setProperty("HOST", "host");
	map.setProperty("IP", "ip");
	map.setProperty("IPNO", "agent");
	map.setProperty("KEY", "key");
	map.setProperty("MONITOR_ON", "active");
	map.setProperty("NAME", "name");
	map.setProperty("TYPE", "type");
	map.setProperty("USERLABEL", "userLabel");
	map.setProperty("WWN", "wwn");
	map.setProperty("WWN2", "wwn2");

	return map;
    }

    private static DeviceProperties getDiscoDevProps(Node node, 
	Properties map) {
	if (node.getNodeType() == Node.ELEMENT_NODE
	    && "DEVICE".equals(node.getNodeName())) {
	    NodeList children = node.getChildNodes();
	    if (children != null) {
		Properties p= new Properties();
		for (int j= 0; j < children.getLength(); j++) {
		    Node cnode= children.item(j);

		    // Every child is stored, text and whitespace nodes included, under its own node name
		    // when the map has no entry for it.
		    String name= cnode.getNodeName();

		    String mname= map.getProperty(name);
		    if (mname == null) {
			mname = name;
		    }
		    String value= XMLUtil.getCdata(cnode);

		    // Properties.setProperty rejects null, so a child with null cdata throws
		    // NullPointerException.
		    p.setProperty(mname, value);

		}
		return new DeviceProperties(p);
	    }
	}
	return null;
    }
	
    private static DeviceProperties[] getInstancesXML(String report) {

        LinkedList list = new LinkedList();
        Node docNode = XMLUtil.getNode(report);
        if (docNode != null) {
            parseNode(docNode, list);
        }

        DeviceProperties[] sas = new DeviceProperties[list.size()];
        list.toArray(sas);
        return sas;

    }

    /**
     * Finds DEVICE elements at the root or one or more DEVICES levels down; DEVICE elements inside
     * a DEVICE are not searched.
     */
    private static void parseNode(Node node, LinkedList list) {
        if (node.getNodeType() == Node.ELEMENT_NODE) {
            if ("DEVICE".equals(node.getNodeName())) {
                NodeList children = node.getChildNodes();
                if (children != null) {
                    Properties p= new Properties();
                    for (int j= 0; j < children.getLength(); j++) {
                        Node cnode = children.item(j);
                       XMLUtil.parseValue(cnode, p);
                    }
		    list.add(new DeviceProperties(p));
                }
	    } else if ("DEVICES".equals(node.getNodeName())) {
                NodeList children = node.getChildNodes();
                if (children != null) {
                    for (int j= 0; j < children.getLength(); j++) {
                        Node cnode= children.item(j);
                        parseNode(cnode, list);
		    }
	        }
	    }
        }
    }

    public synchronized DeviceProperties addDevice(DeviceProperties props) 
	throws StoradeException {
	AgentCommand cmd= new AgentCommand("Client::Device::Insert");
	// A null props throws NullPointerException here, before any request is sent.
	cmd.addProperties(props.getProperties());
	HTTPResponse resp = getConnection().getResponse(cmd);
	AgentError error= new AgentError(resp, "DEVICE_INSERT");
        if ( error.isError() ) {
            throw error.toException();
        }
	// Returns null when the reply root is not DEVICE_INSERT.
	return parseDevPropsDoc(resp.getData(), "DEVICE_INSERT");
    }

    /**
     * Get the result of a discovery job.
     *
     * @param id The identifier of the job.
     * @return A summary of the discovered devices for the job
     * or an empty DiscoveryResult if there is no such job
     */
    public synchronized DiscoveryResult getDiscoveryResult(String id) 
	throws StoradeException {

	AgentCommand cmd= new AgentCommand("Client::Discovery::displayList");
	HTTPResponse resp = getConnection().getResponse(cmd);
	AgentError error= new AgentError(resp);
        if ( error.isError() ) {
            throw error.toException();
        }
	DiscoveryResult results[]= getDiscoveryResults(resp.getData());
	for (int i= 0; i < results.length; i++) {
	    // A null id throws NullPointerException once there is at least one result; no match gives
	    // a new, empty DiscoveryResult instead of null.
	    if (id.equals(results[i].getExecutionId())) {
		return results[i];
	    }
	}
	return new DiscoveryResult();
    }
}
