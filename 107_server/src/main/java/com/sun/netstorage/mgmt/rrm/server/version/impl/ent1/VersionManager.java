package com.sun.netstorage.mgmt.rrm.server.version.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.mgmt.rrm.server.version.Version;
import com.sun.netstorage.mgmt.rrm.server.version.VersionManagerInterface;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * Manager for getting version info.
 */
public class VersionManager implements VersionManagerInterface {

    //
    // constants
    //

    /**
     * The storage system class.
     */
    private final static String DSP_SYSTEM =
        "SunStorEdge_DSPStorageSystem";

    /**
     * The installed software identity class.
     */
    private final static String DSP_INSTALLED_IDENT =
    "SunStorEdge_DSPInstalledSoftwareIdentity";

    /**
     * The software identity class.
     */
    private final static String DSP_IDENT =
        "SunStorEdge_DSPSoftwareIdentity";

    /**
     * The role of the storage system in the association.
     */
    private final static String ROLE =
        "System";

    /**
     * The role used for a result.
     */
    private final static String ROLE_RESULT =
        "InstalledSoftware";

    /**
     * The property name to use for the name value.
     */
    private final static String NAME_PROPERTY =
        "ElementName";

    /**
     * The property name to use for the serial number.
     */
    private final static String SERNO_PROPERTY =
        "SerialNumber";

    /**
     * The property name to use for the version.
     */
    private final static String VERS_PROPERTY =
        "VersionString";

    //
    // membership data
    //

    /**
     * The config context.
     */
    private ConfigContext ctx;

    //
    // constructors
    //

    /**
     * Blank body.
     */
    public VersionManager() {
    }

    //
    // init
    //

    /**
     * Inits by storing the context.
     * @param context the context
     */
    public void init (ConfigContext context) {
        this.ctx = context;
    }

    //
    // getVersions
    //

    /**
     * Get all version info for the storage system.
     * @return the version objects, or null if no storage system is found.
     * @throws ConfigMgmtException on an error
     */
    public Version[] getVersions ()
            throws ConfigMgmtException {
        // The context is read here, so init must have run before this call.
        CIMOMHandleWrapper client = ctx.getClient();

        CIMObjectPath path = new CIMObjectPath(DSP_SYSTEM);
        // Only the first storage system returned is used; any further ones are ignored.
        Enumeration objs = client.enumerateInstances(path,
                false, false, true, false, null);

        // No storage system yields null, not an empty array, so callers must check for null.
        if ((objs != null) && (objs.hasMoreElements())) {

            CIMInstance obj = (CIMInstance)objs.nextElement();
            path = obj.getObjectPath();

            // Walks from the system, in the System role, to its InstalledSoftware through the
            // installed identity association class.
            Enumeration associations = client.associators(path,
                DSP_INSTALLED_IDENT, DSP_IDENT, ROLE,
                ROLE_RESULT, false, false, null);

            // If the system has no installed software, the result is an empty array, unlike the
            // null returned when no system exists.
            ArrayList list = new ArrayList();
            while (associations.hasMoreElements()) {
                obj = (CIMInstance)associations.nextElement();

                String name = extract(NAME_PROPERTY, obj);
                String serno = extract(SERNO_PROPERTY, obj);
                String vers = extract(VERS_PROPERTY, obj);

                Version version = new VersionImpl(name, serno, vers);
                list.add(version);

            }

            // Order follows the order the associators call returned the instances.
            return (Version[]) list.toArray(new Version[0]);
        } else {
            return null;
        }
    }

    /**
     * Extracts the value from a property.
     * @param property the property name.
     * @param instance the instance
     * @return the value or ""
     */
    private String extract (String property, CIMInstance instance) {
        // Each missing step (instance, property or value) gives "" so a partial instance still
        // yields a Version rather than failing.
        if (instance == null) return "";

        CIMProperty cprop = instance.getProperty(property);
        if (cprop == null) return "";

        CIMValue cval = cprop.getValue();
        if (cval == null) return "";

        // Uses the value's own string form, so the text depends on how CIMValue renders its type.
        return cval.toString();
    }

}
