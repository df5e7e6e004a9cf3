package com.sun.netstorage.mgmt.esm.logic.device.cim;

import com.sun.netstorage.mgmt.esm.model.cim.CimObjectManager;
import com.sun.netstorage.mgmt.esm.model.cim.net.CimomProxy;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.server.FindStorageSystemsRecipe;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import javax.wbem.cim.CIMObjectPath;

/**
 * This thing just runs a recipe that enumerates the storage systems in
 * each namespace of the CIMOM.
 */
public class DiscoveryBySystemEnumeration extends AbstractDiscoveryAlgorithm
        implements DiscoveryAlgorithm {
    // SCCS ID
    private static final String SCCS_ID =
        "@(#)DiscoveryBySystemEnumeration.java 1.2  03/12/04 SMI";

    ///////////////////////////////////////////////////////////////
    //
    // Constructor
    //
    ///////////////////////////////////////////////////////////////

    /**
     * Creates a new instance.
     *
     * @param cf the CIMOM facade.
     */
    public DiscoveryBySystemEnumeration(CimomFacade cf) {
        super(cf);
    }

    ///////////////////////////////////////////////////////////////
    //
    // Private Members
    //
    ///////////////////////////////////////////////////////////////

    /**
     * looks for the storage systems in the given namespace
     *
     * @param nameSpace string CIM namespace to query.
     * @return the device properties, or null if none were found.
     */
    private Properties[] discover(String nameSpace) {
        String entrytag = traceEntry("discover()", nameSpace);
        Properties[] ret = null;

        try {
            // A separate proxy is obtained for each namespace.
            CimomProxy proxy = getProxy(nameSpace);

            // hand off to recipe
            CimObjectManager com = new CimObjectManager(proxy);
            FindStorageSystemsRecipe r =  new FindStorageSystemsRecipe(com);
            r.run();
            if (r.wasSuccess()) {  // create device properties
                CIMObjectPath[] cops = r.getObjectPaths();
                ret = getDeviceProperties(cops, proxy);

                // An empty result becomes null, so the merging caller needs to check only for
                // null.
                if ((ret == null) || (ret.length <= 0)) {
                    ret = null;
                }
            }  // ok
            else {
                // On recipe failure ret stays null, and the failure is handled without throwing.
                handleRecipeFailure(entrytag, r);
            }  // failure (recipe)
        } catch (Exception e) {
            handleError(entrytag, e);
        }   // catching

        traceReturn(entrytag, ret);
        return ret;
    }

    ///////////////////////////////////////////////////////////////
    //
    // Public Members
    //
    ///////////////////////////////////////////////////////////////

    /**
     * runs the provider
     *
     * @return the discovered device properties
     */
    public final Properties[] discover() {
        String entrytag = traceEntry("discover()");
        Properties[] ret = null;
        List l = new LinkedList();

        try {
            // talk to cimom
            CimomProxy proxy = getProxy();
            CimObjectManager com = new CimObjectManager(proxy);

            // Every namespace the CIMOM reports is searched; a failure in one namespace is handled
            // inside discover(String) and the loop goes on.
            CIMObjectPath[] nss = com.getNameSpaces();
            for (int i = 0; (nss != null) && (i < nss.length); i++) {
                CIMObjectPath ns = nss[i];
                Properties[] props = discover(ns.getNameSpace());
                if ((props != null) && (props.length > 0)) {
                    l.addAll(Arrays.asList(props));
                }
            }

            // An exception while listing namespaces leaves ret null, unlike the empty array
            // returned when nothing was found.
            ret = (Properties[]) l.toArray(new Properties[l.size()]);
        } catch (Exception e) {
            handleError(entrytag, e);
        }

        traceReturn(entrytag, ret);
        return ret;
    }
}
