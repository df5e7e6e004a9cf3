/*
 * Serves a CIM instance provider for a fixed set of filter-list instances, one per direction
 * string in DIRECTION_MAP (Input, Output, Both). getFilterListInstance builds each instance from
 * the class definition fetched through the CIMOM handle. It sets the two creation class names, the
 * application server's host ID as SystemName, and the direction as Name. enumerate calls it once
 * per set entry, and getInstance calls it after checking the requested class and the
 * SystemCreationClassName key. setInstance rejects every change, and StorEdge_6x20HostedFilterList
 * also reads DIRECTION_MAP and getFilterListInstance to build its associations.
 */
package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.array.mgmt.util.StorEdge_InstanceProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;

public class StorEdge_6x20FilterList extends StorEdge_InstanceProvider {

    private static final String PROP_SYSTEM_NAME = "SystemName";
    private static final String PROP_SYSTEM_CREATION_CLASSNAME =
        "SystemCreationClassName";
    private static final String PROP_CREATION_CLASSNAME =
        "CreationClassName";
    /**
     * Key property that carries the direction: getInstance reads it from the object path, and
     * getFilterListInstance writes it into the built instance.
     */
    static final String PROP_NAME = "Name";

    private static final String SYSTEM_CREATION_CLASSNAME_VAL =
        "StorEdge_6x20ApplicationServer";
    private static final String NAME_VAL = "FilterList";

    static final String INPUT = "Input";
    static final String OUTPUT = "Output";
    static final String BOTH= "Both";

    /**
     * Holds the valid direction strings; as a HashSet its iteration order is unspecified, so
     * enumerate and the association provider list instances in hash order rather than the order
     * they were added.
     */
    public static final HashSet DIRECTION_MAP;

    static {
        // Filled once when the class loads; every later contains() check and iteration depends on
        // these three entries.
        DIRECTION_MAP = new HashSet();
        DIRECTION_MAP.add(INPUT);
        DIRECTION_MAP.add(OUTPUT);
        DIRECTION_MAP.add(BOTH);
    }
    private static final String CLASSNAME = "StorEdge_6x20FilterList";

    public String getClassName() {
        return CLASSNAME;
    }

    /**
     * It will be used by enumerateInstances and
     * getInstance. The basic work of building up an instance
     * of DIRECTION happens here.
     *
     * @param directionKey denotes what direction this instance
     *                         corresponds to.
     * @param cimomhandle is the CIMOMHandle of the calling method (used
     * to fetch the class).
     * @param nameSpace is the name space
     * @return CIMInstance
     * @exception CIMException
     */
    protected static CIMInstance getFilterListInstance(
                String directionKey, CIMOMHandle cimomhandle, String nameSpace)
                throws CIMException {

        final String METHOD = "getFilterListInstance";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        CIMInstance ci = null;
        try {
            // The class is fetched in the caller's namespace with localOnly false, so newInstance
            // yields an instance carrying inherited as well as local properties before the keys
            // are set.
            CIMObjectPath cop = new CIMObjectPath(CLASSNAME);
            cop.setNameSpace(nameSpace);
            ci = cimomhandle.getClass(cop, false, true, true, null).
                                 newInstance();
            ci.setProperty(PROP_CREATION_CLASSNAME,
                           new CIMValue(CLASSNAME));
            ci.setProperty(PROP_SYSTEM_CREATION_CLASSNAME,
                           new CIMValue(SYSTEM_CREATION_CLASSNAME_VAL));
            // SystemName comes from the application server host ID, so all three direction
            // instances share the same system keys and differ only by Name.
            ci.setProperty(PROP_SYSTEM_NAME,
                           new CIMValue(StorEdge_6x20ApplicationServer.getHostID().toString()));
            // The check runs after the shared properties are set, so the instance is discarded on
            // failure; contains() is case-sensitive, so "input" or null is rejected with
            // CIM_ERR_INVALID_PARAMETER while "Input" passes.
            if (directionKey == null ||
                !DIRECTION_MAP.contains(directionKey)) {
                WBEMDebug.trace1(
                    CLASSNAME + "." + METHOD +
                    " (Internal Error) Client attempted to " +
                    "retireve " + " an instance " +
                    "with invalid direction " + directionKey);
                throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
            }

            ci.setProperty(PROP_NAME, new CIMValue(directionKey));

            return ci;
        } catch (CIMException e) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                               " failed to build instance", e);
            throw e;
        } catch (Exception e) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                               " failed to build instance", e);
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }
    }

    public CIMInstance getInstance(CIMObjectPath op, boolean localOnly,
                         boolean includeQualifiers, boolean includeClassOrigin,
                         String[] propertyList, CIMClass cc) throws CIMException
    {

        final String METHOD = "getInstance";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");
        // checkAuth runs before any argument is examined.
        checkAuth("sunw.nws.provider." + CLASSNAME + "." + METHOD);

        try {


            // The class name match ignores case, unlike the key-name comparisons below.
            if (!op.getObjectName().equalsIgnoreCase(CLASSNAME)) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                   " Wrong class requested: " +
                                   op.getObjectName());
                throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
            }

            Vector keys = op.getKeys();
            String parentClass = null;
            String directionKey = null;

            // Only the Name and SystemCreationClassName keys are read; key names match
            // case-sensitively, any SystemName or CreationClassName key is ignored, and a
            // non-string key value falls to the generic catch at the end.
            if (keys != null) {
                for (int i = 0; i < keys.size(); i++) {
                    CIMProperty prop = (CIMProperty)keys.elementAt(i);
                    WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                                       " prop  " + prop.getName() + "=" +
                                       prop.getValue());
                    if (prop.getName().equals(PROP_NAME)) {
                        directionKey = (String)prop.getValue().getValue();
                    } else if
                      (prop.getName().equals(PROP_SYSTEM_CREATION_CLASSNAME)) {

                        parentClass = (String)prop.getValue().getValue();
                    }
                }
            }

            WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                               " direction key is " + directionKey);
            WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                               " parentClass is " + parentClass);

            // A missing or different SystemCreationClassName, compared ignoring case, is rejected
            // here; the direction itself is validated later inside getFilterListInstance.
            if (parentClass == null || !parentClass.equalsIgnoreCase(
                    SYSTEM_CREATION_CLASSNAME_VAL)) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                            " (Internal Error) Client attempted to retrieve " +
                            " access point with bad SystemCreationClassName: "
                            +
                            parentClass);
                throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
            }

            CIMInstance ci = getFilterListInstance(directionKey,
                                 getCimomHandle(), op.getNameSpace());
            // Property, qualifier and class-origin filtering is applied first, and localOnly
            // trimming only afterwards on the already filtered instance.
            ci = ci.filterProperties(
                propertyList, includeQualifiers, includeClassOrigin);
            if (localOnly) {
                ci = ci.localElements();
            }
            return ci;
        } catch (CIMException ex) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                               " unknown failure.", ex);
            throw ex;
        } catch (Exception ex) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Failure: ", ex);
            // Non-CIM failures are rewrapped with their message text, unlike
            // getFilterListInstance, which uses CIM_ERR_FAILED.
            throw new CIMException(ex.getMessage());
        }

    }

    public void setInstance(CIMObjectPath op, CIMInstance ci,
                              boolean includeQualifiers, String[] propertyList)
                              throws CIMException {

        final String METHOD = "setInstance";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        checkAuth("sunw.nws.provider." + CLASSNAME + "." + METHOD);

        // Every call ends here after the authorization check, so filter-list instances cannot be
        // modified through this provider.
        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);

    }

    /**
     * Builds one instance per DIRECTION_MAP entry, three in all; if any build throws, the
     * exception propagates and no partial Vector is returned.
     */
    protected Vector enumerate(String nameSpace)
        throws CIMException {

        final String METHOD = "enumerate";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        final Vector v = new Vector(DIRECTION_MAP.size());
        for (Iterator iterator = DIRECTION_MAP.iterator();
                iterator.hasNext();) {
            String key = (String)iterator.next();
            CIMInstance instance = getFilterListInstance(
                        key, getCimomHandle(), nameSpace);
            v.addElement(instance);
        }
        return v;
     }
}
