package com.sun.jade.services.device;

import com.sun.jade.cim.util.CIMBeanNode;
import com.sun.jade.device.util.DeviceStore;
import com.sun.jade.logic.health.HealthMonitor;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.logic.mf.MFAdmin;
import com.sun.jade.logic.mf.MFStatus;
import com.sun.jade.logic.mf.ServiceException;
import com.sun.jade.logic.mf.ServiceHelper;
import com.sun.jade.util.locale.LocalizedMessage;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.device.registry.DeviceRegisterer;
import com.sun.netstorage.mgmt.esm.logic.device.registry.IdUtil;
import com.sun.netstorage.mgmt.esm.util.system.Configuration;

import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Properties;

/**
 * ProxyMF is a proxy for an MF device that is managed by a
 * remote device management service.
 */
public class ProxyMF implements MF {

    private Properties devProps;
    /**
     * This default is replaced in both constructors, so it never takes effect.
     */
    private int port = 1099;
    private String key;
    private String url;
    private String host;

    public static final String sccs_id = "@(#)ProxyMF.java 1.6     04/03/26 SMI";

    /**
     * Constructor of components which must be devices.
     */
    public ProxyMF(Properties props, String aUrl) {
        // rmi_key is the "class:id" device key that Master.installDevice sets on the remote side.
        key = props.getProperty("rmi_key");
        String schem = "rmi://";
        int i = aUrl.indexOf(schem);
        if (i >= 0) {
            aUrl = aUrl.substring(i + schem.length());
        }
        // A colon at index 0 counts as no port, so the whole string becomes the host and the
        // configured port is used.
        i = aUrl.indexOf(":");
        if (i > 0) {
            host = aUrl.substring(0, i);
            port = Integer.parseInt(aUrl.substring(i+1));
        } else {
            host = aUrl;
            port = Configuration.getRMIRegistryPort();
        } 
        // Only this constructor registers a health monitor; the host/port/key constructor does
        // not.
        new HealthMonitor(this);
    }

    /**
     * Constructor of components which must be devices.
     */
    public ProxyMF(String aHost, int aPort, String aKey) {
        host = aHost;
        port = aPort;
        key = aKey;
    }

    /**
     * Get the class name.  
     * @return the class name.
     * @exception RemoteException if there is a system failure
     */
    public String getClassName() throws RemoteException {
        // Built from the key alone, with no remote call; a key without a colon gives "".
        return DeviceManagementUtil.getClassFromKey(key);
    }

    /**
     * Get the object name. 
     * Name should be set in constructor.
     * @see MF#getName
     * @return the name.
     * @exception RemoteException if there is a system failure
     */
    public String getName() throws RemoteException {
        return DeviceManagementUtil.getNameFromKey(key);
    }

    /**
     * Get the remote Manager name for this MF.
     * @return the name.
     */
    public String getManagerName() throws RemoteException {
        return "rmi://"+host+":"+port;
    }

    /**
     * Get the description of this MF.
     * @return the description of this MF.
     * @exception RemoteException if the remote call fails
     */
    public LocalizedMessage getDescription() throws RemoteException {
        // Every remote call builds a new manager proxy; when getManager returns null, these calls
        // throw NullPointerException.
        try {
            LocalizedMessage lm = new LocalizedString(
                    DeviceManagementUtil.getManager(host,port).
                    getDescription(key,Locale.getDefault())
            );
            return lm;
        } catch (UnknownDeviceException ude) {
            Report.error.log(key, ude);
            return new LocalizedString("Unknown");
        }
    }

    /**
     * Get the caption of this MF.
     * @return the caption of this MF.
     * @exception RemoteException if the remote call fails
     */
    public LocalizedMessage getCaption() throws RemoteException {
        try {
            LocalizedMessage lm =
                new LocalizedString(DeviceManagementUtil.getManager(host,port).
                        getCaption(key,Locale.getDefault())
            );
            return lm;
        } catch (UnknownDeviceException ude) {
            Report.error.log(key, ude);
            return new LocalizedString("Unknown");
        }
    }

    /**
     * Get current configuration properties of the MF.
     * @return Properties current configuration properties
     */
    public Properties getProperties() throws RemoteException {
        try {
            return DeviceManagementUtil.getManager(host,port).
                getProperties(key);
        } catch (Exception dme) {
            Report.error.log(key, dme);
            // devProps is never assigned in this class, so this fallback gives null.
            return devProps;
        }
    }
    /**
     * Change the configuration according to the new set of properties.
     * @param props new properties
     * @exception IllegalArgumentException if the remote call fails
     */

    public void setProperties(Properties props)
    throws IllegalArgumentException {
        try {
            DeviceManagementUtil.getManager(host,port).
                setProperties(key, props);
        } catch (RemoteException ex) { // local error
            // Remote failures turn into an unchecked exception; device-level errors are logged
            // and also turn into an unchecked exception.
            throw new IllegalArgumentException();
        } catch (DeviceManagementException dme) {
            Report.error.log(key, dme);
            throw new IllegalArgumentException(dme.getMessage());
        }
    }

    /**
     * Gets the service helpers for the device.
     */
    public ServiceHelper[] getServiceHelpers() throws RemoteException {
        try {
            return DeviceManagementUtil.getManager(host,port).
                getServiceHelpers(key);
        } catch (UnknownDeviceException ude) {
            Report.error.log(key, ude);
            // An unknown device gives an empty array, not null.
            return new ServiceHelper[0];
        }
    }

    /**
     * Returns the service by name.  null if the device service
     * could not be located.
     */
    public ServiceHelper getServiceHelper(String serviceName)
            throws RemoteException {
        ServiceHelper sp = null;
        try {
            sp = DeviceManagementUtil.getManager(host,port).
                getService(key, serviceName);
        } catch (DeviceManagementException dme) {
            Report.error.log(dme, key);
        }
        // Null both when the service does not exist and when a DeviceManagementException was
        // logged.
        return sp;
    }

    /**
     * Handle exceptions during RMI.
     */
    public void handleMFExceptions() {
    }

    /**
     * Return the operations object associated with this
     * managed object.
     */
    public MFAdmin getAdmin() { return new DeviceAdmin(); }

    /**
     * Return Operations capabilities (including status info)
     * for this object.
     */
    public class DeviceAdmin implements MFAdmin {
        public MFStatus getStatus() {
            try {
                MFStatus status =new MFStatus(DeviceManagementUtil.
                    getManager(host,port).
                    getStatus(key));
                return status;
            } catch (UnknownDeviceException ude) {
                // An unknown key maps to IllegalArgumentException, and a transport failure to
                // IllegalStateException.
                throw new IllegalArgumentException();
            } catch (RemoteException re) {
                throw new IllegalStateException();
            }
        }

        public boolean isStarted() {
            try {
                return DeviceManagementUtil.getManager(host,port).
                    isStarted(key);
            } catch (UnknownDeviceException ude) {
                throw new IllegalArgumentException();
            } catch (RemoteException re) {
                throw new IllegalStateException();
            }
        }
        /**
         * Must be implemented if the service is to provide Operations
         * related capabilities
         * @exception ServiceException
         */
        public void startService()
            throws ServiceException {
            try {
                DeviceManagementUtil.getManager(host,port).
                    startService(key);
            } catch (DeviceManagementException dme) {
                throw new ServiceException(dme.getMessage());
            } catch (java.rmi.RemoteException re) {
                throw new ServiceException(re.getMessage());
            }
        }
        /**
         * Must be implemented if the service is to provide Operations
         * related capabilities
         * @exception ServiceException
         *
         */
        public void stopService()
            throws ServiceException {
            try {
                // This calls stopService on the manager.
                DeviceManagementUtil.getManager(host,port).
                    stopService(key);
            } catch (DeviceManagementException dme) {
                throw new ServiceException(dme.getMessage());
            } catch (java.rmi.RemoteException re) {
                throw new ServiceException(re.getMessage());
            }
        }
        /**
         * Set monitoring on the child.  Monitoring may not be supported 
         * by the MF.  An MF is not allowed to be partially monitored.  This
         * call will set monitoring to the same value on all children.
         *
         * @param doMonitoring true is monitoring should be started
         */
        public void setMonitoring(boolean doMonitoring) {
            try {
                DeviceManagementUtil.getManager(host,port).
                    setMonitoring(key,doMonitoring);
            } catch (Exception mbe) {
                Report.error.log(mbe, "Monitoring not set for " + key);
            }
        }
        public boolean isMonitoring() {
            // Any failure, including a null manager, counts as not monitoring.
            boolean ret = false;
            try {
                ret = 
                    DeviceManagementUtil.getManager(host,port).
                    isMonitoring(key);
            } catch (Exception mbe) {
                Report.error.log(mbe, "Monitoring unknown " + key);
            }
            return ret;
        }
    }

    //-------------------------------------------------------------  
    /**
     * given an XML report, this method should updated
     * the local cache
     */
    public void updateReport(String xml)
    {
	try {
	    CIMBeanNode node = CIMBeanNode.getInstance( xml );
	    // The report registers the device and saves its id first; the raw XML is stored only after
	    // both succeed.
	    DeviceRegisterer registerer = new DeviceRegisterer( this, node );
	    registerer.register();
	    IdUtil.saveIdAndTypeOnly( node );
	    DeviceStore ds = new DeviceStore( this );
	    ds.saveReport(xml);
	} catch ( Exception e ) {
	    Report.error.log( e, "error updating remote report." );
	}
    }
    //-------------------------------------------------------------  
}
