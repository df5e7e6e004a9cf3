/*
 * Publishes an asset service over RMI. A static initializer resolves the AssetService interface
 * class once, and each constructed instance exports itself and binds the exported object in the
 * RMI registry under that interface's package name. Failures while exporting or binding are
 * logged, and the constructor still returns normally.
 */
package com.sun.jade.services.asset;

import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;
import com.sun.netstorage.mgmt.esm.util.rmi.Exporter;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

public class RMIC_AssetService extends AssetServiceImpl implements AssetService, Remote
{

    private static Class assetServiceClass;

    public static final String sccs_id = "@(#)RMIC_AssetService.java\t1.4 07/10/03 SMI";

    static
    {
        // Resolved during class initialization and kept in assetServiceClassCache, so a cache that
        // is already set is reused instead of loading the class again.
        assetServiceClass = (RMIC_AssetService.assetServiceClassCache == null) ? (assetServiceClassCache = loadClass("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService")) : RMIC_AssetService.assetServiceClassCache;
    }

    /**
     * Rethrows a missing class as NoClassDefFoundError, so a bad name fails class initialization
     * rather than leaving assetServiceClass null.
     */
    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        } catch (ClassNotFoundException exception)
        {
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }

    public RMIC_AssetService(Properties properties)
        throws RemoteException
    {
        try
        {
            RMIRegistryFacility rmiregistryfacility = RMIRegistryFacility.Singleton.get();
            String s = assetServiceClass.getPackage().getName();
            // rebind replaces whatever is already bound under this package name, so the latest
            // instance built takes over the binding.
            rmiregistryfacility.rebind(s, Exporter.exportObject(this));
        } catch (Exception exception)
        {
            Report.error.log(exception, "Failure exporting asset service.");
        }
    }

    static Class assetServiceClassCache;

}
