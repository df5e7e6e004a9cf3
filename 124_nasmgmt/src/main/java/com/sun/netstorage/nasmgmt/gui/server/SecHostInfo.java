/*
 * Keeps local copies of a server's hosts list and trusted-hosts list, backed by an NFHost for the
 * server named in StartupInit, in a reference-counted singleton. refresh reloads both lists from
 * the API and notifies observers. addHost, deleteHost and changeHost call the API first and update
 * the local lists only after the steps that succeed, logging localized messages on failure. A host
 * counts as trusted when its name is in the second list. HostInf carries the name, IP and trusted
 * flag that changeHost compares.
 */
package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFHost;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

public class SecHostInfo extends ApiWrapper {
    /**
     * Created once per instance; if its init() does not return 0, every method that calls the API
     * refuses to work, and init is not retried.
     */
    private NFHost m_NFHost ;
    private static SecHostInfo m_instance = null;
    /**
     * All host names; m_tHostsList holds the trusted subset. Both are rebuilt by refresh and
     * adjusted by the edit methods, and getHostArray needs every element to be a String.
     */
    private ArrayList m_hostsList   = new ArrayList();
    private ArrayList m_tHostsList  = new ArrayList();

    private SecHostInfo() {
        super();
        m_NFHost = new NFHost(
                StartupInit.sysInfo.getSrvName());

        try {
            m_bInitialized = (0 == m_NFHost.init());
        }
        catch(Exception e) {
            e.printStackTrace(System.err);
        }

    }

    public static synchronized SecHostInfo getInstance() {
        // Created lazily; addRef runs on every call, including the first.
        if (null == m_instance)
            m_instance  =  new SecHostInfo();

        m_instance.addRef();

        return m_instance;
    }

    /**
     * Drops the API object and the singleton, so the next getInstance builds and initialises a new
     * one.
     */
    protected void releaseInstance() {
        m_NFHost = null;
        m_instance = null;
    }

    /**
     * Immutable snapshot of one host, used by changeHost to compare the old and new state.
     */
    public static class HostInf {

        public HostInf(String hostName, String hostIp, boolean trusted) {
            m_sHostName = hostName;
            m_sHostIp   = hostIp;
            m_trusted   = trusted;
        }

        public String getHostName() {
            return m_sHostName;
        }

        public String getHostIp() {
            return m_sHostIp;
        }

        public boolean isTrusted() {
            return m_trusted;
        }

        public String toString() {
            return m_sHostName;
        }

        private String m_sHostName;
        private String m_sHostIp;
        private boolean m_trusted;
    }

    public boolean refresh() {
        int ret = 0;

        if (!m_bInitialized)
            return false;

        // Clearing first means a failed reload leaves the lists empty, or holding hosts but no
        // trusted entries, and sends no notification.
        m_hostsList.clear();
        m_tHostsList.clear();
        
        if (0 != (ret = m_NFHost.hostList())) {
            // Codes -5002 and -5003 get specific messages; any other nonzero code gets the generic
            // API message.
            switch (ret) {
                case -5002:
                    MsgLog.sharedInstance().println(
                        Globalizer.res.getString("HOST_OPEN_FAILED"));
                        break;
                case -5003:
                    MsgLog.sharedInstance().println(
                        Globalizer.res.getString("HOST_SEEK_FAILED"));
                        break;
                default:
                    MsgLog.sharedInstance().println(
                        Globalizer.res.getString("API_FAILED"));
            }
            
            return false;
        }
        
        // skip null elements
        for (int i = 0; i < m_NFHost.hList.length; i++) {
            if (null != m_NFHost.hList[i])
                m_hostsList.add(m_NFHost.hList[i]);
        }

        // The trusted list is fetched only after the host list has loaded.
        if (0 != (ret = m_NFHost.tHostList())) {
            switch(ret) {
                case -7002:
                    MsgLog.sharedInstance().println(
                        Globalizer.res.getString("HOST_OPEN_FAILED"));
                    break;
                default:
                    MsgLog.sharedInstance().println(
                        Globalizer.res.getString("API_FAILED"));
            }

            return false;
        }

        for (int i = 0; i < m_NFHost.tHList.length; i++) {
            if (null != m_NFHost.tHList[i]) {
                m_tHostsList.add(m_NFHost.tHList[i]);
            }
        }
        
        // Observers are notified only when both lists have loaded.
        setChanged();
        notifyObservers(this);

        return true;
    }

    public Iterator getHostIterator() { return m_hostsList.iterator(); }

    public String[] getHostArray() {
        // An array of exactly the right size is filled and returned as is.
        String[] s = new String[m_hostsList.size()];        
        return (String[])m_hostsList.toArray(s);
    }

    public boolean isTrustedHost(String host) {
        // contains uses equals, so for String entries the match is exact and case-sensitive,
        // unlike the case-insensitive name checks in changeHost.
        return m_tHostsList.contains(host);
    }

    public String getHostAddress(final String host) {
        if (!m_bInitialized)
            return "";

        // Code 0 returns the address left in m_NFHost.addr; codes -5002, -5004 and -1 are logged,
        // and any other code returns an empty string without a message.
        switch (m_NFHost.hostGetbyName(host)) {
            case -5002:
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("HOST_OPEN_FAILED"));
                break;
            case -5004:
                MsgLog.sharedInstance().println(
                    MessageFormat.format(
                        Globalizer.res.getString("HOST_NOT_FOUND"),
                            host)
                        );
                break;
            case 0:
                return m_NFHost.addr;
            case -1:
                MsgLog.sharedInstance().println(
                        Globalizer.res.getString("API_FAILED"));
        }

        return "";
    }

    public boolean addHost(String host, String hostname, boolean trusted) {
        int ret;

        if (!m_bInitialized)
            return false;

        // Codes without a case below leave hostError empty, so the logged message then names only
        // the host.
        if (0 != (ret = m_NFHost.hostAdd(host, hostname))) {
            String hostError = "";
            switch (ret) {
                case -1:
                    hostError = Globalizer.res.getString("API_FAILED");
                    break;
                case -5005:
                    hostError = "Duplicate host name";
                    break;
                case -5001:
                    hostError = "Couldn't update hosts file.";
                    break;
                case -5006:
                    hostError = "Duplicate host IP address.";
                    break;
                case -22:
                    hostError = "Invalid host name";
                    break;
            }

            MsgLog.sharedInstance().println(
                    MessageFormat.format(Globalizer.res.getString("HOST_ADD_HOST"),
                            host, hostError));
            return false;
        }

        // The host list is updated before the trusted add, so if tHostAdd fails the host stays
        // listed and the method still returns false.
        m_hostsList.add(host);

        if (trusted) {
            if (0 != m_NFHost.tHostAdd(host)) {
                MsgLog.sharedInstance().println(
                        MessageFormat.format(
                                Globalizer.res.getString("HOST_ADD_THOST"),
                                    host));
                return false;
            }

            m_tHostsList.add(host);
        }

        return true;
    }

    public boolean deleteHost(String host, boolean trusted) {
        if (!m_bInitialized)
            return false;

        // The trusted entry is removed first; if that fails, nothing is removed.
        if (trusted) {
            if (0 != m_NFHost.tHostDelete(host)) {
                Object[] args = {host};
                String message = MessageFormat.format(
                    Globalizer.res.getString("HOST_DELETE_THOST"), args);

                MsgLog.sharedInstance().println(message);

                return false;
            }
                m_tHostsList.remove(host); 
        }

        // If this fails after the trusted removal above, the host stays listed but is no longer
        // trusted, and false is returned.
        if (0 != m_NFHost.hostDelete(host)) {
            MsgLog.sharedInstance().println(
                    MessageFormat.format(
                            Globalizer.res.getString("HOST_DELETE_HOST"),
                                host));
            return false;
        }

        m_hostsList.remove(host);

        return true;
    }

    public boolean changeHost(HostInf oldHost, HostInf newHost) {
        int ret = 0;

        if (!m_bInitialized)
            return false;

        // True when name and IP match ignoring case but the trusted flag differs; then hostChange
        // is skipped. If nothing differs at all, hostChange is still called.
        boolean onlyTrustedChanged =
                    oldHost.getHostName().equalsIgnoreCase(newHost.getHostName()) &&
                        oldHost.getHostIp().equalsIgnoreCase(newHost.getHostIp()) &&
                            (oldHost.isTrusted() != newHost.isTrusted());

        boolean nameChanged = false;

        if (!onlyTrustedChanged) {
            if (0 !=  (ret = m_NFHost.hostChange(oldHost.getHostName(),
                                                    newHost.getHostName(),      
                                                    newHost.getHostIp()))) {            
                String hostError = "";            
                switch (ret) {                        
                    case -5005:            
                        hostError = "Duplicate host name";                
                        break;
                    case -5001:            
                        hostError = "Couldn't update hosts file.";                
                        break;
                    case -5006:    
                        hostError = "Duplicate host IP address.";                
                        break;
                    case -22:            
                        hostError = "Invalid host name";                
                        break;        
                }            

                MsgLog.sharedInstance().println(
                        MessageFormat.format(
                            Globalizer.res.getString("HOST_CHANGE_HOST"),
                                oldHost.getHostName(),                    
                                hostError));        
                
                return false;
            }

            // A change of case only in the name is not treated as a rename, so the local list
            // keeps the old spelling.
            nameChanged = !oldHost.getHostName().equalsIgnoreCase(newHost.getHostName());

            if (nameChanged) {
                m_hostsList.remove(oldHost.getHostName());
                m_hostsList.add(newHost.getHostName());
            }
        }

        // The host is no longer trusted, so its entry is removed under the old name.
        if (!newHost.isTrusted() && oldHost.isTrusted()) {
            if (0 !=  m_NFHost.tHostDelete(oldHost.getHostName())) {
                MsgLog.sharedInstance().println(MessageFormat.format(
                    Globalizer.res.getString("HOST_DELETE_THOST"),
                        oldHost.getHostName()));

                return false;
            }
            
            m_tHostsList.remove(oldHost.getHostName());
        }

        // This add's failure is not logged, but its nonzero code stays in ret and becomes the
        // false result at the end.
        if (newHost.isTrusted() && !oldHost.isTrusted()) {
            ret = m_NFHost.tHostAdd(newHost.getHostName());
            
            if (0 == ret)
                    m_tHostsList.add(newHost.getHostName());        
        }

        // A renamed host that stays trusted has its trusted entry moved from the old name to the
        // new one; a failure between the two calls leaves it untrusted.
        if (nameChanged && newHost.isTrusted() && oldHost.isTrusted()) {        
            if (0 != m_NFHost.tHostDelete(oldHost.getHostName())) {            
                MsgLog.sharedInstance().println(
                        MessageFormat.format(
                               Globalizer.res.getString("HOST_DELETE_THOST"),
                                    oldHost.getHostName()));            
                
                return false;
            }
            
            m_tHostsList.remove(oldHost.getHostName());
            
            if(0 != m_NFHost.tHostAdd(newHost.getHostName())){        
                MsgLog.sharedInstance().println(
                        MessageFormat.format(
                                Globalizer.res.getString("HOST_ADD_THOST"),                    
                                    newHost.getHostName()));        
                
                return false;
            }
                
                m_tHostsList.add(newHost.getHostName());
        }    

        // After an earlier success ret is 0, so a nonzero value can only come from the unlogged
        // tHostAdd above.
        return (0 == ret);
    }

}
