/*
 * Presents one managed device as an MF object by forwarding each call, with the stored device key,
 * to the DeviceManagementService that DeviceManagementUtil returns at the moment of the call.
 * Class and name come from the key itself rather than from the service. When the service reports
 * an unknown device, most getters log the error and return a fallback value, while RemoteException
 * reaches the caller. The inner DeviceAdmin class uses the same key for status and lifecycle calls
 * and turns service failures into unchecked exceptions or ServiceException.
 */
package com.sun.jade.services.device;

import com.sun.jade.logic.mf.MF;
import com.sun.jade.logic.mf.MFAdmin;
import com.sun.jade.logic.mf.MFStatus;
import com.sun.jade.logic.mf.ServiceException;
import com.sun.jade.logic.mf.ServiceHelper;
import com.sun.jade.logic.mf.ServiceHelperImpl;
import com.sun.jade.util.locale.LocalizedMessage;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;

import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Properties;

public class DeviceClientMF implements MF
{
    /**
     * The key of this device, passed unchanged to every service call; getClassName and getName
     * parse it locally.
     */
    private String deviceKey;
    /**
     * Optional properties supplied at construction; when non-null, getProperties returns this
     * object and does not contact the service.
     */
    private Properties p;
    public static final String sccs_id = "@(#)DeviceClientMF.java\t1.9 03/26/04 SMI";

    /**
     * Leaves p null, so getProperties always asks the service.
     */
    public DeviceClientMF(String key)
    {
        deviceKey = key;
    }

    public DeviceClientMF(String key, Properties p)
    {
        deviceKey = key;
        this.p = p;
    }


    /**
     * Derived from the key only, so this works even when the service does not recognise the
     * device.
     */
    public String getClassName() throws RemoteException
    {
        return DeviceManagementUtil.getClassFromKey(deviceKey);
    }

    public String getName() throws RemoteException
    {
        return DeviceManagementUtil.getNameFromKey(deviceKey);
    }

    /**
     * If the device is unknown, the error is logged and the key itself is returned as the manager
     * name.
     */
    public String getManagerName() throws RemoteException
    {
        try {
            DeviceManagementService display =
                DeviceManagementUtil.getDeviceManagementService();
            return  display.getManagerName(deviceKey);
        } catch (UnknownDeviceException ude) {
            Report.error.log(deviceKey, ude);
            return deviceKey;
        }
    }
    /**
     * Asks for the text in the JVM default locale and wraps the returned string; an unknown device
     * yields the literal "Unknown".
     */
    public LocalizedMessage getDescription() throws RemoteException
    {
        try {
            DeviceManagementService display =
                DeviceManagementUtil.getDeviceManagementService();
            return new LocalizedString(display.getDescription(
                            deviceKey, Locale.getDefault()));
        } catch (UnknownDeviceException ude) {
            Report.error.log(deviceKey, ude);
            return new LocalizedString("Unknown");
        }
    }

    public LocalizedMessage getCaption() throws RemoteException
    {
        try {
            DeviceManagementService display =
                DeviceManagementUtil.getDeviceManagementService();
            return new LocalizedString(display.getCaption(
                            deviceKey, Locale.getDefault()));
        } catch (UnknownDeviceException ude) {
            Report.error.log(deviceKey, ude);
            return new LocalizedString("Unknown");
        }
    }

    /**
     * If the device is unknown, the error is logged and an empty Properties is returned instead of
     * null.
     */
    public Properties getProperties() throws RemoteException
    {
        try {
            if (p != null)
                return p;
            else {
                DeviceManagementService display =
                    DeviceManagementUtil.getDeviceManagementService();
                return display.getProperties(deviceKey);
            }
        } catch (UnknownDeviceException ude) {
            Report.error.log(deviceKey, ude);
            return new Properties();
        }
    }

    /**
     * Sends the new values to the service only; a p given at construction is not replaced, so
     * getProperties still returns it.
     */
    public void setProperties(Properties properties)
        throws IllegalArgumentException
    {
        try {
            DeviceManagementService display =
                DeviceManagementUtil.getDeviceManagementService();
            // A remote failure surfaces as IllegalArgumentException with no message; service
            // errors are logged and rethrown with their message.
            display.setProperties(deviceKey, properties);
        } catch (RemoteException re) {
            throw new IllegalArgumentException();
        } catch (DeviceManagementException dme) {
            Report.error.log(deviceKey, dme);
            throw new IllegalArgumentException(dme.getMessage());
        }
    }

    /**
     * Returns the set of available services.
     *
     * @return array of service helpers
     */
    public ServiceHelper[] getServiceHelpers() throws RemoteException
    {
        try {
            DeviceManagementService display =
                DeviceManagementUtil.getDeviceManagementService();
            // The service supplies helper names; each name becomes a new ServiceHelperImpl at the
            // same index, so an empty name list gives an empty array.
            String[] hlpers = display.getAvailableServices(deviceKey);
            ServiceHelper helpers[] = new ServiceHelper[hlpers.length];
            for(int i = 0 ; i < hlpers.length ; i++)
                helpers[i] = new ServiceHelperImpl(hlpers[i]);
            return helpers;
        } catch (UnknownDeviceException ude) {
            Report.error.log(deviceKey, ude);
            // Callers get an empty array rather than null when the device is unknown.
            return new ServiceHelper[0];
        }
    }

    /**
     * Gets the named service.
     *
     * @param serviceName service to load
     * @return loaded service
     */
    public ServiceHelper getServiceHelper(String serviceName)
        throws RemoteException
    {
        try {
            DeviceManagementService display =
                DeviceManagementUtil.getDeviceManagementService();
            // The helper from the service is returned as is; on DeviceManagementException the
            // error is logged and null is returned, so callers must check for null.
            return display.getService(deviceKey, serviceName);
        } catch (DeviceManagementException dme) {
            Report.error.log(deviceKey, dme);
            return null;
        }
    }

    /**
     * A new DeviceAdmin is created on every call; it reads deviceKey from the enclosing instance.
     */
    public MFAdmin getAdmin()
    {
        return new DeviceAdmin();
    }

    /**
     * Query methods turn an unknown device into IllegalArgumentException and a remote failure into
     * IllegalStateException, both with no message; start and stop copy the cause's message into a
     * ServiceException.
     */
    public class DeviceAdmin implements MFAdmin
    {
        public MFStatus getStatus() {
            try {
                DeviceManagementService display =
                    DeviceManagementUtil.getDeviceManagementService();
                // The service returns status as a string, which is wrapped into an MFStatus here.
                return new MFStatus(display.getStatus(deviceKey));
            } catch (UnknownDeviceException ude) {
                throw new IllegalArgumentException();
            } catch (RemoteException re) {
                throw new IllegalStateException();
            }
        }

        public boolean isStarted() {
            try {
                DeviceManagementService display =
                    DeviceManagementUtil.getDeviceManagementService();
                return display.isStarted(deviceKey);
            } catch (UnknownDeviceException ude) {
                throw new IllegalArgumentException();
            } catch (RemoteException re) {
                throw new IllegalStateException();
            }
        }

        public void startService()
            throws ServiceException
        {
            try {
                DeviceManagementService display =
                    DeviceManagementUtil.getDeviceManagementService();
                display.startService(deviceKey);
            } catch (DeviceManagementException dme) {
                throw new ServiceException(dme.getMessage());
            } catch (RemoteException re) {
                throw new ServiceException(re.getMessage());
            }
        }
        public void stopService()
            throws ServiceException
        {
            try {
                DeviceManagementService display =
                    DeviceManagementUtil.getDeviceManagementService();
                display.stopService(deviceKey);
            } catch (DeviceManagementException dme) {
                throw new ServiceException(dme.getMessage());
            } catch (RemoteException re) {
                throw new ServiceException(re.getMessage());
            }
        }
        /**
         * Monitoring cannot be set or read through this client; both methods throw whatever the
         * argument.
         */
        public void setMonitoring(boolean b)
        {
            throw new UnsupportedOperationException();
        }

        public boolean isMonitoring()
        {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Intentionally does nothing; this class handles its exceptions inside each method.
     */
    public void handleMFExceptions()
    {}
}
