package com.sun.netstorage.fm.storade.service.device;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.regex.Pattern;

import junit.framework.TestCase;

/**
 * This class encloses the properties for a device.
 * <p>
 * It is a simple object that is used to encode device configuration parameters.
 * <b>IMPORTANT:<b>  the fields of this class cannot be used as an
 * identifier as they can be changed by the user.
 *
 */
public class DeviceProperties
        implements Serializable {
    /** is the device active  <br>
    value is "Y" for true, "N" for false
    */
    public static final String ACTIVE = "active";
    /** device key */
    public static final String KEY = "key";
    /** host to access this device */
    public static final String HOST = "host";
    /** type device type */
    public static final String TYPE = "type";

    /** device class  */
    public static final String CLASS = "class";

    /** device name */
    public static final String NAME = "name";
    /** userLabel */
    public static final String LABEL = "userLabel";

    /** time added to list */
    public static final String TIME_ADDED = "time_added";
    /** wwn for a device */
    public static final String WWN = "wwn";
    /** alternate wwn for a device */
    public static final String ALT_WWN = "wwn2";
    /** list of wwn separated by | or , */
    public static final String WWN_LIST = "wwns";

    /** which IP is used */
    public static final String IP = "ip";
    /** which IP is used - number
     * @see DeviceProperties#IP
     */
    public static final String IPNO = "ipno";
    /** alternate IP if the first one is down
     * @see DeviceProperties#IP
     */
    public static final String ALT_IP = "altip";
    /** alternate IP if the first one is down
     * @see DeviceProperties#IP
     */
    public static final String ALT_IPNO = "altipno";
    /**
     * list of IP separated by | or , in order*/
    public static final String IP_LIST = "iplist";

    /** list of proxies separated by | or , in order*/
    public static final String PROXYS = "proxys";
    /** user name */
    public static final String USER = "user";
    /** password */
    public static final String PASSWORD = "password";
    /** properties object */
    private Properties dp;

    private static final long serialVersionUID = 40L;
    private static final String CVS_ID = "$Id: DeviceProperties.java,v 1.8 2006/02/02 20:32:03 jdoe Exp $";

    public DeviceProperties() {
        dp = new Properties();
    }

    public DeviceProperties(Properties deviceProperties) {
        dp = deviceProperties;
    }

    /** gets the key of a device */
    public String getKey() {
        return dp.getProperty(KEY);
    }

    /** sets the key of the device */
    public void setKey(String key) {
        if (key == null) {
            throw new IllegalArgumentException();
        }

        dp.setProperty(KEY, key);
    }

    /** gets the type of device */
    public String getType() {
        return dp.getProperty(TYPE);
    }

    /** gets the type and key of device */
    public String getTypeKey() {
        return dp.getProperty(TYPE) + ":" + dp.getProperty(KEY);
    }

    /** sets the type of device */
    public void setType(String type) {
        if (type == null) {
            throw new IllegalArgumentException();
        }

        dp.setProperty(TYPE, type);
    }

    /**
     * returns the device class
     */
    public String getDevClass() {
        return dp.getProperty(CLASS);
    }

    /**
     * sets the device class
     */
    public void setClass(String devClass) {
        if (devClass == null) {
            throw new IllegalArgumentException();
        }
        dp.setProperty(CLASS, devClass);
    }

    /**
     * returns true if the device is marked active ("Y")
     */
    public boolean getActive() {
        String active = dp.getProperty(ACTIVE);
        return ("Y".equals(active)) ? true : false;
    }

    /**
     * see active
     */
    public void setActive(boolean active) {
        dp.setProperty(ACTIVE, active ? "Y" : "N");
    }

    /**
     * returns the name of the host
     * (localhost is the default if no host specified)
     */
    public String getHost() {
        String host = dp.getProperty(HOST);
        if (host == null)
                return "localhost";
        return host;
    }

    /**
     * sets the name of the host
     */
    public void setHost(String host) {
        if (host == null)
                dp.remove(HOST);
        else
                dp.setProperty(HOST, host);
    }

    /** gets the name of the device */
    public String getName() {
        return dp.getProperty(NAME);
    }

    /** sets the name of the device */
    public void setName(String name) {
        if (name == null)
                dp.remove(NAME);
        else
                dp.setProperty(NAME, name);
    }

    /** gets the wwn of the device */
    public String getWWN() {
        return dp.getProperty(WWN);
    }

    /** sets the wwn of the device */
    public void setWWN(String wwn) {
        if (wwn == null)
                dp.remove(WWN);
        else
                dp.setProperty(WWN, wwn);
    }

    /** gets the device wwns */
    public String[] getWWNs() {
        return makeArray(dp.getProperty(WWN_LIST));
    }

    /** sets the device wwns */
    public void setWWNs(String[] wwns) {
        setValueList(WWN_LIST, wwns);
    }

    /** add a WWN */
    public void addWWN(String wwn) {
        addValueToList(WWN_LIST, wwn);
    }

    /** remove a WWN */
    public void removeWWN(String wwn) {
        removeValueFromList(WWN_LIST, wwn);
    }

    /** gets the ip of the device */
    public String getIP() {
        return dp.getProperty(IP);
    }

    /** sets the ip of the device */
    public void setIP(String ip) {
        if (ip == null)
                dp.remove(IP);
        else
                dp.setProperty(IP, ip);
    }

    /** sets the ip of the device
      if the address is incorrect the UnknownHostException will be raised */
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

    /** gets the ip number of the device */
    public String getIPNumber() {
        return dp.getProperty(IPNO);
    }

    /** sets the ip number of the device */
    public void setIPNumber(String ipno) {
        if (ipno == null)
                dp.remove(IPNO);
        else
                dp.setProperty(IPNO, ipno);
    }

    /** gets an alternate ip of the device */
    public String getAlternateIP() {
        return dp.getProperty(ALT_IP);
    }

    /** sets the alternate ip of the device */
    public void setAlternateIP(String ip) {
        if (ip == null)
                dp.remove(ALT_IP);
        else
                dp.setProperty(ALT_IP, ip);
    }

    /** gets the alternate ip address of the device */
    public String getAlternateIPNumber() {
        return dp.getProperty(ALT_IPNO);
    }

    /** sets the ip of the device
    if the address is incorrect the UnknownHostException will be raised */
    public void setAlternateIPAddress(String ip)
            throws UnknownHostException {
        if (ip == null) {
            dp.remove(ALT_IP);
            dp.remove(ALT_IPNO);
            return;
        }
        InetAddress addr = InetAddress.getByName(ip);
        dp.setProperty(ALT_IP, addr.getHostName());
        dp.setProperty(ALT_IPNO, addr.getHostAddress());
    }
    /** sets the alternate ip number of the device */
    public void setAlternateIPNumber(String ip) {
        if (ip == null)
                dp.remove(ALT_IPNO);
        else
                dp.setProperty(ALT_IPNO, ip);
    }

    /** gets the array of management addresses */
    public String[] getManagementAddresses() {
        return makeArray(dp.getProperty(PROXYS));
    }

    /** sets the array of management addresses */
    public void setManagementAddresses(String[] adders) {
        setValueList(PROXYS, adders);
    }
    /** adds a management address*/
    public void addManagementAddress(String address) {
        addValueToList(PROXYS, address);
    }

    /** removes a management address*/
    public void removeManagementAddress(String address) {
        removeValueFromList(PROXYS, address);
    }

    /**
     * sets the list of ip addresses of the device
     * may also set the altip, ip, altipno,ipno properties
     */
    public void setIPAddresses(String[] adders) throws UnknownHostException {
        setValueList(IP_LIST, adders);
        syncIPAddresses();
    }

    /**
     * adds a ip address to the list of ip addresses of the device
     * may also set the altip, ip, altipno,ipno properties
     */
    public void addIPAddress(String address) throws UnknownHostException {
        addValueToList(IP_LIST, address);
        syncIPAddresses();
    }

    /**
     * removes a ip address from the list of ip addresses of the device
     * may also set the altip, ip, altipno,ipno properties
     */
    public void removeIPAddress(String address)
            throws UnknownHostException {
        removeValueFromList(IP_LIST, address);
        syncIPAddresses();
    }

    /**
     * sets the property IP_LIST from a delimited list form
     * may also set the altip, ip, altipno,ipno properties
     */
    public void setIPsFromList(String list) throws UnknownHostException {
        dp.setProperty(IP_LIST, list);
        syncIPAddresses();
    }

    /** gets the array of ip addresses */
    public String[] getIPAddresses() {
        return makeArray(dp.getProperty(IP_LIST));
    }

    /** update ip, and altip fields to match the first two entries in the
     *  list IP_LIST */
    private void syncIPAddresses() {
        String[] ips = getIPAddresses();
        InetAddress addr;
        if (ips != null) {
            if (ips.length > 0) {
                try {
                    addr = InetAddress.getByName(ips[0]);
                    setIPAddress(addr.getCanonicalHostName());
                    setIPNumber(addr.getHostAddress());
                } catch (UnknownHostException uhe) {
                    dp.setProperty(IP, ips[0]);
                    dp.remove(IPNO);
                }
            } else {
                dp.remove(IP);
                dp.remove(IPNO);
            }
            if (ips.length > 1) {
                try {
                    addr = InetAddress.getByName(ips[1]);
                    setAlternateIPAddress(addr.getCanonicalHostName());
                    setAlternateIPNumber(addr.getHostAddress());
                } catch (UnknownHostException uhe) {
                    dp.setProperty(ALT_IP, ips[1]);
                    dp.remove(ALT_IPNO);
                }
            } else {
                dp.remove(ALT_IP);
                dp.remove(ALT_IPNO);
            }
        }
    }

    /** gets the password of the device */
    @SuppressWarnings("ucd")
    public String getPassword() {
        String pass = dp.getProperty(PASSWORD);
        if (pass == null)
            return null;
        if ("".equals(pass))
            return "";
        int tsize = 0;
        int i;
        for (i = 0; i < pass.length(); i++ ) {
            if ('%' == pass.charAt(i))
                tsize++;
        }
        // if no characters just return it
        if (tsize == 0)
            return pass;

        char[] pb = new char[tsize];
        StringTokenizer st = new StringTokenizer(pass, "%");
        i = 0;
        while (st.hasMoreTokens() ) {
            int c = Integer.parseInt(st.nextToken(), 16);
            c = c ^ 0xffffffff;
            c = c - 13;
            pb[i] = (char)c;
            i++;
        }
        return new String(pb);
    }

    /** lightly obfuscate the password (shift by 13, invert, hex encode)
    and set into the properties  */
    @SuppressWarnings("ucd")
    public void setPassword(String password) {
        if (password == null)
            dp.remove(PASSWORD);
        else {
            StringBuffer encode = new StringBuffer();
            char[] pb = password.toCharArray();
            for (int i = 0; i < pb.length; i++) {
                int c = pb[i] + 13;
                encode.append(Integer.toHexString((~c) & 0xffff));
                encode.append("%");
            }
            dp.setProperty(PASSWORD, encode.toString() );
        }
    }

    /** get the user name for the device */
    public String getUserName() {
        return dp.getProperty(USER);
    }


    /** sets the user name for the device */
    public void setUserName(String user) {
        if (user == null)
            dp.remove(USER);
        else
            dp.setProperty(USER, user);
    }

    /** get the label name for the device */
    public String getLabel() {
        return dp.getProperty(LABEL);
    }

    /** sets the user label for the device */
    public void setLabel(String label) {
        if (label == null)
            dp.remove(LABEL);
        else
            dp.setProperty(LABEL, label);
    }

    /** get any property */
    public String getProperty(String name) {
        return dp.getProperty(name);
    }

    /** set any property */
    public void setProperty(String name, String value) {
        dp.setProperty(name, value);
    }


    /** remove any property */
    public void removeProperty(String name) {
        dp.remove(name);
    }


    /** for list properties check if the value is contained in the list
     * and if so remove it
     * for non list properties remove the property
     */
    @SuppressWarnings("ucd")
    public void removeProperty(String name, String value) {

        if (value == null || "".equals(value)) {
            removeProperty(name);
        } else {
            if ("wwns".equals(name))
                removeWWN(value);
            else if ("proxys".equals(name))
                removeManagementAddress(value);
            else
                removeProperty(name);
        }
    }

    /** gets the properties of the device */
    public Properties getProperties() {
        return dp;
    }

    /**
     * splits a comma or pipe separated list into an array  of strings */
    private String[] makeArray(String values) {
        if (values == null) return new String[0];
        if (values.length() == 0) return new String[0];
        Pattern p = Pattern.compile("[,|\\|]");
        return p.split (values);
    }



    /** make a list from an array
     * ex
     * val1|val2|val3 */
    private void setValueList(String name, String[] vlist) {
        if ((vlist == null) || (vlist.length == 0)) {
            dp.remove(name);
        } else {
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < vlist.length; i++) {
                buf.append(vlist[i]);
                if (i < (vlist.length - 1))
                    buf.append("|");
            }
            dp.setProperty(name, buf.toString());
        }
    }

    /** if the value doesn't exist, add the value to the list  */
    private void addValueToList(String name, String val) {
        if ((val == null) || (val.length() == 0)) {
            return;

        }
        String olist = dp.getProperty(name);
        if ((olist == null) || (olist.length() == 0)) {
            dp.setProperty(name, val);
            return;

        }
        Pattern p = Pattern.compile("[,|\\|]");
        String[] nvals = p.split (val);
        String[] ovals = p.split(olist);
        for (int n = 0; n < nvals.length; n++) {
            for (int i = 0; i < ovals.length; i++) {
                if ((ovals[i] != null) && (ovals[i].equals(nvals[n])))
                    nvals[n] = null;
            }
        }
        // start from the existing list, then append the new values
        StringBuffer nlist = new StringBuffer();
        nlist.append(olist);

        for (int n = 0; n < nvals.length; n++) {
            if ((nvals[n] != null) && (!"".equals(nvals[n])) ) {
                nlist.append("|");
                nlist.append(nvals[n]);
            }
        }

        dp.setProperty(name, nlist.toString());
    }
    /** remove the value from the list if it exists  */
    private void removeValueFromList(String name, String val) {
        String list = dp.getProperty(name);
        if (list == null || "".equals(list)) {
            return;
        }
        if (list.equals(val)) {
            dp.remove(name);
            return;
        }
        Pattern p = Pattern.compile("[,|\\|]");
        String[] nvals = p.split(val);
        String[] ovals = p.split(list);
        boolean removed = false;
        for (int i = 0; i < ovals.length; i++) {
            for (int n = 0; n < nvals.length; n++) {
                if (nvals[n].equals(ovals[i])) {
                    ovals[i] = null;
                    removed = true;
                }
            }
        }
        if (removed) {
            StringBuffer sb = new StringBuffer();
            boolean firstEntry = true;
            for (int i = 0; i < ovals.length; i++) {
                if ((ovals[i] == null) || "".equals(ovals[i])) {
                    continue;
                }
                if (!firstEntry) {
                    sb.append("|");
                } else {
                    firstEntry = false;
                }
                sb.append(ovals[i]);
            }
            dp.setProperty(name, sb.toString());
        }
    }

    /**
       Dump properties in a sorted list  */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        TreeMap t = new TreeMap(dp);

        Set s = t.entrySet();
        Iterator iter = s.iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry)iter.next();
            buf.append((String) entry.getKey());
            buf.append("=");
            buf.append((String) entry.getValue());
            buf.append(" ");
        }
        return buf.toString();
    }
    // Test the class properties

    public static final class JunitTest
                        extends TestCase {
        public JunitTest() {
        }

        public void test_password()
                throws Exception {
            DeviceProperties dp = new DeviceProperties();
            StringBuffer pwb = new StringBuffer();
            for (int i = 0; i < 1024; i++ )
                pwb.append( (char) i);
            String pw = pwb.toString();
            dp.setPassword(pw);
            assertEquals(pw, dp.getPassword() );
        }

        public void testList()
                throws Exception {
            DeviceProperties dp = new DeviceProperties();
            dp.setIPAddresses(new String[]{"localhost", "b"});
            assertEquals("localhost|b", dp.getProperty("iplist") );
            dp.addIPAddress("c");
            String[] ips = dp.getIPAddresses();
            assertEquals(ips[0], "localhost");
            assertEquals(ips[1], "b");
            assertEquals(ips[2], "c");
            assertEquals(dp.getIP(), "localhost");
        }
    }

}
