/*
 * Client for a remote LoggingAdmin service that reads and changes its severity threshold. The
 * constructor installs a default SecurityManager if none is present. It then locates the RMI
 * registry on the given host, using the port from the ServiceLocator.port system property or the
 * standard registry port, and looks up the logging service by name. Both accessors go through the
 * service's filter criteria, and every failure is rethrown as an NSMUIException with a localized
 * message.
 */
package com.sun.netstorage.mgmt.nsmui.admin;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.service.logging.LogFilterCriteria;
import com.sun.netstorage.mgmt.service.logging.LoggingAdmin;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

public class LoggingCommand
{
    private static String BUNDLE = "com.sun.netstorage.mgmt.nsmui.admin.Localization";
    /**
     * Remote stub set only by the constructor; the threshold methods need the lookup to have
     * succeeded.
     */
    LoggingAdmin lService;

    public LoggingCommand() throws NSMUIException
    {
        // A null host is passed to LocateRegistry.getRegistry, which then uses the local host.
        this(null);
    }

    public LoggingCommand(String host) throws NSMUIException
    {
        try
        {
           // setSecurityManager affects the whole JVM, not just this object.
           if (System.getSecurityManager() == null) {
               System.setSecurityManager (new SecurityManager());
           }
           // For example, with ServiceLocator.port unset, Integer.getInteger returns the default,
           // Registry.REGISTRY_PORT (1099).
           Registry registry = LocateRegistry.getRegistry(host,
            Integer.getInteger("ServiceLocator.port", Registry.REGISTRY_PORT).intValue());
           lService = (LoggingAdmin)
                      (registry.lookup(
                          "com.sun.netstorage.mgmt.service.nsm.logging.domestic"));
        }
        catch (ThreadDeath td)
        {
            throw td;
        }
        catch (Throwable t)
        {
            throw new NSMUIException(Localization.getString(BUNDLE,
                                          "trouble_contacting_logging_service"), t);
        }
    }

    public void run() throws NSMUIException
    {
        // no action required
    }

    public int getLoggingThreshold() throws NSMUIException {
        int ret = -99999;
        try {
            LogFilterCriteria currentFilter = lService.getFilterCriteria();
            ret = currentFilter.getSeverityCriteria();
        }
        catch (ThreadDeath td)
        {
            throw td;
        }
        catch (Throwable t)
        {
            throw new NSMUIException(Localization.getString(BUNDLE,
                                          "trouble_contacting_logging_service"), t);
        }
        return ret;
    } // end of getLoggingThreshold() //

    public void setLoggingThreshold(int threshold) throws NSMUIException {
        try {
            // A read-modify-write: the current criteria are fetched, only the severity is changed,
            // and the whole object is sent back so the other criteria keep their values.
            LogFilterCriteria currentFilter = lService.getFilterCriteria();
            currentFilter.setSeverityCriteria(threshold);
            lService.setFilterCriteria(currentFilter);
        }
        catch (ThreadDeath td)
        {
            throw td;
        }
        catch (Throwable t)
        {
            throw new NSMUIException(Localization.getString(BUNDLE,
                                          "trouble_contacting_logging_service"), t);
        }
    } // end of setLoggingThreshold() //

} // end of LoggingCommand Class ...
