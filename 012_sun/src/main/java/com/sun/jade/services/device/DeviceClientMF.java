/*
 * Implements MF for one device by forwarding every call, together with the stored device key, to
 * the service returned by DeviceManagementUtil.getDeviceManagementService(). Most getters log an
 * UnknownDeviceException and return a fallback built from the key or a fixed value, while
 * RemoteException reaches the caller. DeviceAdmin does the same for status and start/stop, turning
 * service exceptions into runtime exceptions or ServiceException.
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
     * Key that names this device in every service call; it is set once in the constructor and
     * never changed.
     */
    private String deviceKey;

    public static final String sccs_id = "@(#)DeviceClientMF.java\t1.6 06/12/03 SMI";

    public DeviceClientMF(String key)
    {
        deviceKey = key;
    }

    public String getClassName()
        throws RemoteException
    {
        try
        {
            return DeviceManagementUtil.getDeviceManagementService().getClassName(deviceKey);
        } catch(UnknownDeviceException e)
        {
            Report.error.log(deviceKey, e);
        }
        // Reached only after an unknown-device error, so the class name is then taken from the key
        // itself rather than from the service.
        return DeviceManagementUtil.getClassFromKey(deviceKey);
    }

    public String getName()
        throws RemoteException
    {
        try
        {
            return DeviceManagementUtil.getDeviceManagementService().getName(deviceKey);
        } catch(UnknownDeviceException e)
        {
            Report.error.log(deviceKey, e);
        }
        return DeviceManagementUtil.getNameFromKey(deviceKey);
    }

    public String getManagerName()
        throws RemoteException
    {
        try
        {
            return DeviceManagementUtil.getDeviceManagementService().getManagerName(deviceKey);
        } catch(UnknownDeviceException e)
        {
            Report.error.log(deviceKey, e);
        }
        // For an unknown device the raw key stands in for the manager name.
        return deviceKey;
    }

    public LocalizedMessage getDescription()
        throws RemoteException
    {
        try
        {
            // The service text is requested in this JVM's default locale, not a caller-chosen one.
            return new LocalizedString(DeviceManagementUtil.getDeviceManagementService().getDescription(deviceKey, Locale.getDefault()));
        } catch(UnknownDeviceException e)
        {
            Report.error.log(deviceKey, e);
        }
        // An unknown device yields the fixed text "Unknown" rather than null.
        return new LocalizedString("Unknown");
    }

    public LocalizedMessage getCaption()
        throws RemoteException
    {
        try
        {
            return new LocalizedString(DeviceManagementUtil.getDeviceManagementService().getCaption(deviceKey, Locale.getDefault()));
        } catch(UnknownDeviceException e)
        {
            Report.error.log(deviceKey, e);
        }
        return new LocalizedString("Unknown");
    }

    public Properties getProperties()
        throws RemoteException
    {
        try
        {
            return DeviceManagementUtil.getDeviceManagementService().getProperties(deviceKey);
        } catch(UnknownDeviceException e)
        {
            Report.error.log(deviceKey, e);
        }
        // A new empty Properties is returned for an unknown device, so callers never receive null
        // here.
        return new Properties();
    }

    /**
     * RemoteException becomes an IllegalArgumentException with no message, while a
     * DeviceManagementException is logged and its message is kept in the IllegalArgumentException
     * thrown.
     */
    public void setProperties(Properties properties)
        throws IllegalArgumentException
    {
        try
        {
            DeviceManagementUtil.getDeviceManagementService().setProperties(deviceKey, properties);
        }
        catch(RemoteException e)
        {
            throw new IllegalArgumentException();
        }
        catch(DeviceManagementException e)
        {
            Report.error.log(deviceKey, e);
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    public ServiceHelper[] getServiceHelpers()
        throws RemoteException
    {
        try
        {
            String services[] = DeviceManagementUtil.getDeviceManagementService().getAvailableServices(deviceKey);
            // One helper per service name, in the order the service returned the names; an unknown
            // device gives an empty array, not null.
            ServiceHelper helpers[] = new ServiceHelper[services.length];
            for(int i = 0; i < services.length; i++)
                helpers[i] = new ServiceHelperImpl(services[i]);

            return helpers;
        }
        catch(UnknownDeviceException e)
        {
            Report.error.log(deviceKey, e);
        }
        return new ServiceHelper[0];
    }

    public ServiceHelper getServiceHelper(String serviceName)
        throws RemoteException
    {
        try
        {
            return DeviceManagementUtil.getDeviceManagementService().getService(deviceKey, serviceName);
        }
        catch(DeviceManagementException e)
        {
            Report.error.log(deviceKey, e);
        }
        // Returns null whenever the service throws a DeviceManagementException, so callers must
        // check the result.
        return null;
    }

    public MFAdmin getAdmin()
    {
        // Each call builds a new DeviceAdmin bound to this instance's device key.
        return new DeviceAdmin();
    }


    /**
     * Inner class, so every method reads the enclosing instance's deviceKey.
     */
    public class DeviceAdmin
        implements MFAdmin
    {
        public MFStatus getStatus()
        {
            try
            {
                return new MFStatus(DeviceManagementUtil.getDeviceManagementService().getStatus(deviceKey));
            }
            catch(UnknownDeviceException e)
            {
                // Unknown device maps to IllegalArgumentException and a remote failure to
                // IllegalStateException; neither keeps the original message or cause.
                throw new IllegalArgumentException();
            }
            catch(RemoteException e)
            {
                throw new IllegalStateException();
            }
        }

        public boolean isStarted()
        {
            try
            {
                return DeviceManagementUtil.getDeviceManagementService().isStarted(deviceKey);
            }
            catch(UnknownDeviceException e)
            {
                throw new IllegalArgumentException();
            }
            catch(RemoteException e)
            {
                throw new IllegalStateException();
            }
        }

        public void startService()
            throws ServiceException
        {
            try
            {
                DeviceManagementUtil.getDeviceManagementService().startService(deviceKey);
            }
            catch(DeviceManagementException e)
            {
                // Both failure kinds become a ServiceException that keeps only the message text.
                throw new ServiceException(e.getMessage());
            }
            catch(RemoteException e)
            {
                throw new ServiceException(e.getMessage());
            }
        }

        public void stopService()
            throws ServiceException
        {
            try
            {
                DeviceManagementUtil.getDeviceManagementService().stopService(deviceKey);
            }
            catch(DeviceManagementException e)
            {
                throw new ServiceException(e.getMessage());
            }
            catch(RemoteException e)
            {
                throw new ServiceException(e.getMessage());
            }
        }

        public void setMonitoring(boolean monitoring)
        {
            // Monitoring is not supported: both monitoring methods always throw.
            throw new UnsupportedOperationException();
        }

        public boolean isMonitoring()
        {
            throw new UnsupportedOperationException();
        }


        public DeviceAdmin()
        {
        }
    }

}
