package com.sun.netstorage.fm.storade.service.device;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * The persistent properties describing a managed device, backed by a
 * Properties object.
 */
public class DeviceProperties implements Serializable {

    public static final String ACTIVE = "active";
    public static final String KEY  = "key";
    public static final String HOST = "host";
    public static final String TYPE = "type";
    public static final String CLASS = "class";
    public static final String NAME = "name";
    public static final String LABEL = "userLabel";
    public static final String TIME_ADDED = "time_added";
    public static final String WWN  = "wwn";
    public static final String ALT_WWN  = "wwn2";
    public static final String WWN_LIST  = "wwns";
    public static final String IP = "ip";
    public static final String IPNO = "ipno";
    public static final String ALT_IP = "altip";
    public static final String ALT_IPNO = "altipno";
    public static final String IP_LIST = "ips";
    public static final String PROXYS = "proxys";
    public static final String USER = "user";
    public static final String PASSWORD = "password";

    private Properties dp;

    /** CVS revision information */
    public static final String cvs_id =
        "$Id: DeviceProperties.java,v 1.6 2004/10/13 18:10:07 devuser Exp $";

    /**
     * Create a new device.
     */
    public DeviceProperties() {
	dp = new Properties();
    }

    /**
     * Create a new device based on an existing set of properties.
     * @param deviceProperties a set of properties to use for this device.
     */
    public DeviceProperties(Properties deviceProperties) {
	dp = deviceProperties;
    }

    /**
     * Get the key property, this number can be used to directly
     * requesting this device form the Device Service. If this is not known
     * a Device Service search can be used to locate the device.
     *
     * @return the device key, null if not found.
     */
    public String getKey() {
	return dp.getProperty(KEY);
    }

    /**
     * Set the key property, this number is unique identifier of this
     * device. This property may be hidden from the UI, it is required.
     *
     * @param key the device key.
     */
    public void setKey(String key) {
	if (key == null) {
	    throw new IllegalArgumentException();
	}
	dp.setProperty(KEY, key);
    }

    /**
     * Get the type property for the given device properties. The type
     * is string representing the technology specific device Java class
     * being repesented by this object. For example specific devices like
     * SANBox or ItachiNSC78N10 represent switches while broader generic
     * devices like HPUXHost, LinuxHost, or WindowsHost represent generic
     * device family types. The Java class or interface in use in Resource
     * Service should match this type.
     *
     * @return the device type, null if not found.
     */
    public String getType() {
	return dp.getProperty(TYPE);
    }

    /**
     * Set the type property, this property describes the Java class
     * that represents the manager for this object.
     *
     * @param type the device type.
     */
    public void setType(String type) {
	if (type == null) {
	    throw new IllegalArgumentException();
	}
	dp.setProperty(TYPE, type);
    }

    /**
     * Get the device class property for the given device properties. The class property
     * is one of the DeviceCategory String values.
     *
     * @return the device class, null if not found.
     * @see DeviceCategory
     */
    public String getDevClass() {
	return dp.getProperty(CLASS);
    }

    /**
     * Set the device class, this property describes the category of device
     * this device is one of the DeviceCategory values.
     *
     * @param devClass the device class.
     * @see DeviceCategory
     */
    public void setClass(String devClass) {
	if (devClass == null) {
	    throw new IllegalArgumentException();
	}
	dp.setProperty(CLASS, devClass);
    }

    /**
     * Get the active property. The property determines whether
     * this device is considered active in monitoring and
     * configuration scheduling
     *
     * @return whether the device in active in the monitoring encironment
     */
    public boolean getActive() {
	String active = dp.getProperty(ACTIVE);
	return "Y".equals(active);
    }

    /**
     * Set the active property. The property determines whether
     * this device is considered active in monitoring and
     * configuration scheduling.
     *
     * @param active true if device is actively being monitored, false if not
     */
    public void setActive(boolean active) {
	dp.setProperty(ACTIVE, active?"Y":"N");
    }

    /**
     * Get the host property, this name identifiers the host this device is attached
     * to.
     *
     * @return the host name, localhost if not set.
     */
    public String getHost() {
	String host = dp.getProperty(HOST);
	if (host == null) {
	    return "localhost";
	}
	return host;	    
    }

    /**
     * Set the host name, this is the name of the host that this device is
     * attached to.
     *
     * @param host the host where the device is attached.
     */
    public void setHost(String host) {
	if (host == null) {
	    dp.remove(HOST);
	} else {
	    dp.setProperty(HOST, host);
	}
    }

    /**
     * Get the name property, name is determined by the specific
     * device. It is highly advised that this property be set
     * with a known good name. If name is not set there is no
     * guarantee that other operations in this API will succeed
     *
     * @return the device name, or null if not set.
     */
    public String getName() {
	return dp.getProperty(NAME);	    
    }

    /**
     * Set the device name. This name is unique and used as
     * on of the key identifiers for this object.
     *
     * @param name the device name.
     */
    public void setName(String name) {
	if (name == null) {
	    dp.remove(NAME);
	} else {
	    dp.setProperty(NAME, name);
	}
    }

    /**
     * Get the WWN property, it represents a known World Wide Name.
     * The WWN is used to uniquely identify a device.
     *
     * @return the world wide name if set, null if not set.
     */
    public String getWWN() {
	return dp.getProperty(WWN);	    
    }

    /**
     * Set the WWN property. This can be set to zero or more WWNs.
     * WWNs are also used to identify a device. A known WWN may
     * be used to search for a device.
     *
     * @param wwn the World Wide Name.
     */
    public void setWWN(String wwn) {
	if (wwn == null) {
	    dp.remove(WWN);
	} else {
	    dp.setProperty(WWN, wwn);
	}
    }


    /**
     * Get the WWN list property, these represent known World Wide Names.
     * The WWNs is list may be empty if not set.
     *
     * @return the world wide name list if any set, empty array if none are set.
     */
    public String[] getWWNs() {
	String wwns = dp.getProperty(WWN_LIST);
	if (wwns == null) {
	    return new String[0];
	}

	LinkedList list = new LinkedList();
	if (wwns != null) {
	    StringTokenizer st = new StringTokenizer(wwns, "|");
	    while (st.hasMoreTokens()) {
		list.add(st.nextToken());
	    }
	}
	return makeArray(list);
    }

    /**
     * Set the WWN list property. The list can be unset by set to null.
     * A null array is represented as an empty list.
     *
     * @param wwns the World Wide Name list.
     */
    public void setWWNs(String[] wwns) {
	setValueList(WWN_LIST, wwns);
    }

    /**
     * Add a WWN to the list if set. If the list is not set the list
     * is initialized with this WWN.
     *
     * @param wwn the World Wie Name to be added.
     */
    public void addWWN(String wwn) {
	addValueToList(WWN_LIST, wwn);
    }

    /**
     * Remove a WWN from the list. If the value does not
     * exist then this is a no-op.
     *
     * @param wwn the World Wie Name to be removed.
     */
    public void removeWWN(String wwn) {
	removeValueFromList(WWN_LIST, wwn);
    }


    /**
     * Get the IP property, it represents a known IP address or
     * dotted IP address. This IP name is used to uniquely identify
     * a device and locate the device on the network.
     *
     * @return the known IP address or dotted IP address if set, null if not set.
     */
    public String getIP() {
	return dp.getProperty(IP);	    
    }

    /**
     * Set the IP property. This can be set to a name with or without a domain name.
     * The IP name is also used to identify a device. A known IP address may
     * be used to search for a device based on this property value.
     *
     * @param ip the IP address.
     */
    public void setIP(String ip) {
	if (ip == null) {
	    dp.remove(IP);
	} else {
	    dp.setProperty(IP, ip);
	}
    }

    /**
     * Resolve the address and set both the IP and IP number properties.
     * A null address removes both properties.
     *
     * @param ip the IP address.
     * @exception UnknownHostException thrown if the IP address name is not known.
     */
    public void setIPAddress(String ip) throws UnknownHostException {
	if (ip == null) {
	    dp.remove(IP);
	    dp.remove(IPNO);
	    return;
	}
	InetAddress addr = InetAddress.getByName(ip);
	dp.setProperty(IP, addr.getHostName());
	dp.setProperty(IPNO, addr.getHostAddress());
    }

    /**
     * Get the IP number property, it represents a known IP address
     * This IP address is used to uniquely identify a device and
     * locate the device on the network.
     *
     * @return the known IP address string if set, null if not set.
     */
    public String getIPNumber() {
	return dp.getProperty(IPNO);	    
    }


    
    /**
     * Set the IP number property. This can be set to dotted
     * address format but may be
     * set to a non-dotted address for Fibre Channel devices.
     *
     * @param ipno the IP address.
     */
    public void setIPNumber(String ipno) {
	if (ipno == null) {
	    dp.remove(IPNO);
	} else {
	    dp.setProperty(IPNO, ipno);
	}
    }

    /**
     * Get the alternate IP name property, it represents a known IP address or
     * dotted IP address. This IP name is used to uniquely identify
     * a device and locate the device on the network.
     *
     * @return the known IP address or dotted IP address if set, null if not set.
     */
    public String getAlternateIP() {
	return dp.getProperty(ALT_IP);	    
    }

    /**
     * Set the alternate IP name property. This can be set to a
     * name with or without a domain name.
     *
     * @param ip the IP address.
     */
    public void setAlternateIP(String ip) {
	if (ip == null) {
	    dp.remove(ALT_IP);
	} else {
	    dp.setProperty(ALT_IP, ip);
	}
    }

    /**
     * Get the alternate IP number property, it represents a known IP address
     * This IP address is used to uniquely identify a device and
     * locate the device on the network.
     *
     * @return the known IP address string if set, null if not set.
     */
    public String getAlternateIPNumber() {
	return dp.getProperty(ALT_IPNO);	    
    }

    /**
     * Resolve the address and set both the alternate IP and alternate IP
     * number properties. A null address removes both properties.
     *
     * @param ip the IP address.
     * @exception UnknownHostException thrown if the IP address name is not known.
     */
    public void setAlternateIPAddress(String ip) throws UnknownHostException {
	if (ip == null) {
	    dp.remove(ALT_IP);
	    dp.remove(ALT_IPNO);
	    return;
	}
	InetAddress addr = InetAddress.getByName(ip);
	dp.setProperty(ALT_IP, addr.getHostName());
	dp.setProperty(ALT_IPNO, addr.getHostAddress());
    }

    /**
     * Set the alternate IP number property. This can be set to dotted
     * address format but may be
     * set to a non-dotted address for Fibre Channel devices.
     *
     * @param ipno the IP address.
     */
    public void setAlternateIPNumber(String ipno) {
	if (ipno == null) {
	    dp.remove(ALT_IPNO);
	} else {
	    dp.setProperty(ALT_IPNO, ipno);
	}
    }


    /**
     * Get the management addresses associated with this properties if set.
     *
     * @return the legacy management addresses.
     */
    public String[] getManagementAddresses() {
	String proxys = dp.getProperty(PROXYS);
	if (proxys == null) {
	    return new String[0];
	}
	LinkedList list = new LinkedList();
	StringTokenizer st = new StringTokenizer(proxys, "|");
	while (st.hasMoreTokens()) {
	    list.add(st.nextToken());
	}
	return makeArray(list);
    }

    /**
     * Set the management addressesa property. These addresses can be IP addresses
     * or wwn addresses. In general only a single address is maintained in this list
     * other management addresses general are discovered or can be found in the IP and
     * WWN lists.
     *
     * @param addrs the list of legacy management addresses.
     */
    public void setManagementAddresses(String[] addrs) {
	setValueList(PROXYS, addrs);
    }

    /**
     * Add a legacy management address if set. Add may be used to add or change old management
     * style proxy.
     *
     * @param addr the legacy management address to be added.
     */
    public void addManagementAddress(String addr) {
	addValueToList(PROXYS, addr);
    }

    /**
     * Remove a legacy management address from the list.
     *
     * @param addr the old management address to be removed.
     */
    public void removeManagementAddress(String addr) {
	removeValueFromList(PROXYS, addr);
    }

    /**
     * Get the password property. The password is stored encoded; the
     * password returned is decoded and does not require further
     * decode to be used.
     *
     * @return the device password, null if not found.
     */
    public String getPassword() {
	String pass = dp.getProperty(PASSWORD);
	if (pass == null) {
	    return null;
	}
	if ("".equals(pass)) {
	    return "";
	}
	int tsize = 0;
	for (int i = 0; i<pass.length(); i++) {
	    if ('%' == pass.charAt(i)) {
		tsize++;
	    }
	}
	if (tsize == 0) {
	    return pass;
	}
	char[] pb = new char[tsize];
	StringTokenizer st = new StringTokenizer(pass, "%");
	int i = 0;
	while (st.hasMoreTokens()) {
	    int c = Integer.parseInt(st.nextToken(), 16);
	    //
	    // undo the bit inversion and the offset of 13
	    //
	    c ^= 0xffffffff;
	    c -= 13;
	    pb[i++] = (char)c;
	}
	return new String(pb);
    }

    /**
     * Set the password property. The password is stored encoded.
     * This operation requires no previous password encoding.
     *
     * @param password the device login password
     */
    public void setPassword(String password) {
	if (password == null) {
	    dp.remove(PASSWORD);
	} else {
	    //
	    // Each character is offset by 13, bit inverted and written
	    // as hex followed by '%', so the password is not kept as
	    // clear text.
	    //
	    StringBuffer encode = new StringBuffer();
	    char[] pb = password.toCharArray();
	    for (int i = 0; i<pb.length; i++) {
		int c = pb[i];
		c += 13;
		String s = Integer.toHexString(~c&0xffff);
		encode.append(s);
		encode.append("%");
	    }
	    dp.setProperty(PASSWORD, encode.toString());
	}
    }


    /**
     * Get the user property. The user name is used in conjunction with
     * the IP address, it is an ID to be used with the password property.
     *
     * @return the device user, null if not found.
     */
    public String getUserName() {
	return dp.getProperty(USER);
    }

    /**
     * Set the user name property. The user name can be part of the credentials
     * associated with accessing this resource, the other part may be the
     * password property.
     *
     * @param user the device account user name
     */
    public void setUserName(String user) {
	if (user == null) {
	    dp.remove(USER);
	} else {
	    dp.setProperty(USER, user);
	}
    }


    /**
     * Get the user label property, this label can be
     * set by the user and has no known standard format or
     * value.
     *
     * @return the device user label, null if not found.
     */
    public String getLabel() {
	return dp.getProperty(LABEL);
    }

    /**
     * Set the device user label, this label is useful in
     * labeling the physical object.
     *
     * @param label the user set label.
     */
    public void setLabel(String label) {
	if (label == null) {
	    dp.remove(LABEL);
	} else {
	    dp.setProperty(LABEL, label);
	}
    }


    /**
     * Get the property associated with key, this can be any property
     * associated with this object. If this property is not set
     * null is return.
     *
     * @param key the name of this entry.
     * @return the property, null if not found.
     */
    public String getProperty(String key) {
	return dp.getProperty(key);
    }

    /**
     * Set the property identified by the key. Well known keys are
     * key, type as wll as name, lable and other well known device properties.
     *
     * @param key the name of this entry.
     * @param value the value associated with this property.
     */
    public void setProperty(String key, String value) {
	dp.setProperty(key, value);
    }

    /**
     * Remove the property identified by this key.
     *
     * @param key the name of this entry.
     */
    public void removeProperty(String key) {
	dp.remove(key);
    }

    /**
     * Get the PropertySet associated with all of the device
     * properties being used to represent this device.
     *
     * @return the PropertySet being used to represent this device.
     */
    public Properties getProperties() {
	return dp;
    }


/*
 *  Private Helper Methods
 */

    private String[] makeArray(List list) {
	String[] array = new String[list.size()];
	list.toArray(array);
	return array;
    }

    private void setValueList(String name, String[] vlist) {
	if (vlist == null || vlist.length == 0) {
	    dp.remove(name);
	    return;
	}
	StringBuffer buf = new StringBuffer();
	for (int i = 0; i<vlist.length; i++) {
	    buf.append(vlist[i]);
	    if (i<vlist.length - 1) {
		buf.append("|");
	    }
	}
	dp.setProperty(name, buf.toString());
    }

    private String[] getValueList(String name) {
	String vals = dp.getProperty(name);
	if (vals == null) {
	    return new String[0];
	}

	LinkedList list = new LinkedList();
	if (vals != null) {
	    StringTokenizer st = new StringTokenizer(vals, "|");
	    while (st.hasMoreTokens()) {
		list.add(st.nextToken());
	    }
	}
	return makeArray(list);
    }

    private void addValueToList(String name, String val) {
	String list = dp.getProperty(name);
	if (list == null) {
	    dp.setProperty(name, val);
	    return;
	}
	int vindex = ("|"+list+"|").indexOf("|"+val+"|");
	if (vindex >= 0) {
	    return;
	}
	dp.setProperty(name, list+"|"+val);
    }

    private void removeValueFromList(String name, String val) {
	String list = dp.getProperty(name);
	if (list == null) {
	    return;
	}
	int vindex = ("|"+list+"|").indexOf("|"+val+"|");
	int len = val.length();
	if (vindex<0) {
	    return;
	}
	if (vindex == 0) {
	    if (len >= list.length()) {
		dp.remove(name);
	    } else {
		dp.setProperty(name, list.substring(len+1));
	    }
	} else {
	    dp.setProperty(name, list.substring(0,vindex-1)+list.substring(vindex+len));
	}
    }



    /**
     * Return a String representation for this object.
     *
     * @return the properties as string set on this object
     */
    public String toString() {
	StringBuffer buf = new StringBuffer();
	TreeMap t = new TreeMap(dp);
	Set s = t.entrySet();
	Iterator iter = s.iterator();
	while (iter.hasNext()) {
	    Map.Entry entry = (Map.Entry)iter.next();
	    buf.append((String)entry.getKey());
	    buf.append("=");
	    buf.append((String)entry.getValue());
	    buf.append(" ");
	}
	return buf.toString();
    }
}
