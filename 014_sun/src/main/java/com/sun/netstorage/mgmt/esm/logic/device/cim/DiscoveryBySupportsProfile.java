package com.sun.netstorage.mgmt.esm.logic.device.cim;

import com.sun.netstorage.mgmt.esm.model.cim.net.CimomProxy;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.server.FindComputerSystemsRecipe;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import javax.wbem.cim.CIMObjectPath;

/**
 * Discovers the computer systems that support the profiles of interest.
 */
public class DiscoveryBySupportsProfile extends AbstractDiscoveryAlgorithm
        implements DiscoveryAlgorithm {
    // SCCS ID
    private static final String SCCS_ID =
        "@(#)DiscoveryBySupportsProfile.java 1.2  03/12/04 SMI";

    /** collect results for profiles of interest */
    public static final String[] INTERESTING_PROFILES =
        { "SNIA:Array" };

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
    public DiscoveryBySupportsProfile(CimomFacade cf) {
        super(cf);
    }

    ///////////////////////////////////////////////////////////////
    //
    // Private Members
    //
    ///////////////////////////////////////////////////////////////

    /**
     * looks for the computer systems supporting the given profile
     *
     * @param key the profile name.
     * @return the device properties, or null if none were found.
     */
    private Properties[] discover(String key) {
        String entrytag = traceEntry("discover()", key);
        Properties[] ret = null;

        try {
            // Profile support is always looked up in the interop namespace, not in each namespace.
            String nameSpace = getCimomProperties().getInteropNameSpace();
            CimomProxy proxy = getProxy(nameSpace);

            // hand off to recipe
            FindComputerSystemsRecipe r = new FindComputerSystemsRecipe(
                                              proxy, nameSpace, key);
            r.run();
            if (r.wasSuccess()) {  // create device properties
                CIMObjectPath[] cops = r.getObjectPaths();
                ret = getDeviceProperties(cops, proxy);

                // An empty result becomes null, so callers need to check only for null.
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
        Properties[] ret = null;
        List l = new LinkedList();

        // loop on queries, merge results
        for (int i = 0; i < INTERESTING_PROFILES.length; i++) {
            Properties[] results = discover(INTERESTING_PROFILES[i]);
            if (results != null && results.length > 0) {
                l.addAll(Arrays.asList(results));
            }
        }

        // Always returns an array, which is empty when nothing was found.
        ret = (Properties[]) l.toArray(new Properties[l.size()]);
        return ret;
    }
}
