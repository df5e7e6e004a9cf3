/*
 * Publishes each firewall filter held by the FirewallManager singleton as a CIM IP headers filter
 * instance. enumerate walks every filter in the manager's map, and getInstance looks one up by the
 * Name key. Both build the instance through the shared static getIPHeadersFilterInstance, which
 * fills the system keys from constants and the host ID, and the port, read-only and direction
 * properties from the filter details. setInstance checks authorization and then always refuses the
 * change. initialize touches the manager so the singleton exists before any request is served.
 */
package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.array.mgmt.util.StorEdge_InstanceProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.util.Iterator;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;

/**
 * This class represents SunStorEdge_6x20IPHeadersFilter
 *
 */
public class SunStorEdge_6x20IPHeadersFilter
        extends StorEdge_InstanceProvider {

    private static final String PROP_SYSTEM_NAME =
            "SystemName";
    private static final String PROP_SYSTEM_CREATION_CLASSNAME =
            "SystemCreationClassName";
    private static final String PROP_CREATION_CLASSNAME =
            "CreationClassName";
    /**
     * Package-visible, unlike the other property names; getInstance uses the value of this key to
     * look up the filter in FirewallManager.
     */
    static final String PROP_NAME =
            "Name";
    private static final String PROP_HDR_SRC_PORT_START =
            "HdrSrcPortStart";
    private static final String PROP_HDR_SRC_PORT_END =
            "HdrSrcPortEnd";
    private static final String PROP_HDR_DEST_PORT_START =
            "HdrDestPortStart";
    private static final String PROP_HDR_DEST_PORT_END =
            "HdrDestPortEnd";
    private static final String PROP_READ_ONLY =
            "ReadOnly";
    private static final String PROP_DIRECTION =
            "Direction";

    /**
     * Written into every built instance, and getInstance requires the request's
     * SystemCreationClassName key to equal it, ignoring case.
     */
    public static final String SYSTEM_CREATION_CLASSNAME_VALUE =
            "SunStorEdge_6x20ApplicationServer";

    private static final String CLASSNAME =
            "SunStorEdge_6x20IPHeadersFilter";

    public String getClassName() {
        return CLASSNAME;
    }

    public void initialize(
            CIMOMHandle cimom)
            throws CIMException {

        super.initialize(cimom);
        // Because the manager is built here, a failure in its construction surfaces from
        // initialize, not from the first request.
        FirewallManager.getInstance(); // ensure construction
    }

    protected static CIMInstance getIPHeadersFilterInstance(
            FirewallFilterDetails fwd,
            CIMOMHandle cimom,
            String nameSpace)
            throws CIMException {

        final String METHOD = "getIPHeadersFilterInstance";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " entered");

        CIMInstance ci = null;

        try {

            CIMObjectPath cop = new CIMObjectPath(CLASSNAME);
            cop.setNameSpace(nameSpace);

            // The class is fetched with qualifiers and class origin, so the new instance carries
            // every class-defined property; callers such as getInstance do the filtering
            // afterwards.
            ci = cimom.getClass(cop, false, true, true, null).
                            newInstance();

            ci.setProperty(
                    PROP_CREATION_CLASSNAME,
                    new CIMValue(CLASSNAME));

            ci.setProperty(PROP_SYSTEM_CREATION_CLASSNAME,
                    new CIMValue(SYSTEM_CREATION_CLASSNAME_VALUE));

            // SystemName is the same host ID for every filter, so only Name tells the instances
            // apart.
            ci.setProperty(
                    PROP_SYSTEM_NAME,
                    new CIMValue(SunStorEdge_6x20ApplicationServer.getHostID().toString()));

            // One boxed port feeds all four range properties; a filter on port 22 gives source
            // start=end=22 and destination start=end=22.
            Integer portNum = new Integer(fwd.getPort());

            ci.setProperty(
                    PROP_NAME,
                    new CIMValue(fwd.getName()));

            // we only support a single port so all four of these
            // props are the same
            ci.setProperty(
                    PROP_HDR_SRC_PORT_START,
                    new CIMValue(portNum));

            ci.setProperty(
                    PROP_HDR_SRC_PORT_END,
                    new CIMValue(portNum));

            ci.setProperty(
                    PROP_HDR_DEST_PORT_START,
                    new CIMValue(portNum));

            ci.setProperty(
                    PROP_HDR_DEST_PORT_END,
                    new CIMValue(portNum));

            // readonly is inverse of canUserToggle.
            ci.setProperty(
                    PROP_READ_ONLY,
                    new CIMValue(new Boolean(!fwd.canUserToggle())));

            ci.setProperty(
                    PROP_DIRECTION,
                    new CIMValue(fwd.getDirection()));

            return ci;

        } catch (CIMException e) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " failed to build instance", e);
            throw e;

        } catch (Exception e) {
            // Non-CIM failures, such as a null argument causing a NullPointerException, are
            // reported only as a generic CIM_ERR_FAILED, while a CIMException is rethrown
            // unchanged.
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                    " failed to build instance", e);
            throw new CIMException("CIM_ERR_FAILED");
        }
    }

    public CIMInstance getInstance(CIMObjectPath op, boolean localOnly,
                    boolean includeQualifiers, boolean includeClassOrigin,
                    String[] propertyList, CIMClass cc) throws CIMException {

        final String METHOD = "getInstance";

        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        // Authorization runs before the class-name check, so an unauthorized caller gets the
        // authorization failure even for a wrong class.
        checkAuth("sunw.nws.provider." +
                getClassName() + "." + METHOD);

        try {

            if (!op.getObjectName().equalsIgnoreCase(getClassName())) {
                WBEMDebug.trace1(getClassName() + "." + METHOD +
                  " Wrong class requested: " + op.getObjectName());
                throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
            }
            Vector keys = op.getKeys();
            // exctract the key information
            String parentClass = null;
            String portDesc = null;
            // Only SystemCreationClassName and Name are read; other keys such as SystemName are
            // ignored, and if a key repeats, the last value wins.
            for (int i = 0; i < keys.size(); i++) {
                CIMProperty prop = (CIMProperty) keys.elementAt(i);
                // A key with no value makes this trace throw, and the outer catch turns that into
                // a CIMException carrying the exception's message.
                WBEMDebug.trace2(getClassName() + "." + METHOD +
                        " prop name is  " + prop.getName() + "=" +
                        prop.getValue().getValue());

                if (prop.getName().equalsIgnoreCase(
                        PROP_SYSTEM_CREATION_CLASSNAME)) {
                    parentClass = (String)prop.getValue().getValue();
                } else if (prop.getName().equalsIgnoreCase(
                        PROP_NAME)) {
                    portDesc = (String)prop.getValue().getValue();
                }
            }
            WBEMDebug.trace2(getClassName() + "." + METHOD +
                    " portDesc is " + portDesc);

            // If the request had no Name key, portDesc is still null here and is passed to
            // getFilter as is.
            FirewallFilterDetails ffd =
                FirewallManager.getInstance().getFilter(portDesc);

            // unknown filter or wrong parent class requested
            if (null == ffd ||
                !SYSTEM_CREATION_CLASSNAME_VALUE.equalsIgnoreCase(
                            parentClass)) {
                // The same message and error are used whether the Name was unknown or the parent
                // class was wrong.
                WBEMDebug.trace1(getClassName() + "." + METHOD +
                  " (Internal Error) Client attempted to retrieve" +
                  " access point with bad SystemCreationClassName: " +
                  parentClass );
                throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
            }

            // The instance is rebuilt on each call from the manager's current filter details, so
            // nothing is cached between requests.
            CIMInstance ci =
                    getIPHeadersFilterInstance(ffd, getCimomHandle(),
                            op.getNameSpace());

            // if listed call filterProperties
            ci = ci.filterProperties(
                    propertyList, includeQualifiers, includeClassOrigin);

            // localElements is applied after the property list filter, so both restrictions take
            // effect.
            if (localOnly) {
                ci = ci.localElements();
            }

            return ci;

        } catch (CIMException ex) {
            WBEMDebug.trace1(getClassName() + "." + METHOD +
                " unknown failure.", ex);
            throw ex;
        } catch (Exception ex) {
            WBEMDebug.trace1(getClassName() + "." + METHOD +
                " unknown failure.", ex);
            // Unlike the static helper, generic failures here keep their original message text.
            throw new CIMException(ex.getMessage());
        }
    }


    public void setInstance(CIMObjectPath op, CIMInstance ci,
                            boolean includeQualifiers, String[] propertyList)
                            throws CIMException {

        final String METHOD = "setInstance";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");
        checkAuth("sunw.nws.provider." +
                getClassName() + "." + METHOD);

        // No request, whatever its content, changes a filter through this provider.
        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    }

    protected Vector enumerate(String nameSpace) throws CIMException {

        final String METHOD = "enumerate";
        WBEMDebug.trace3(getClassName() + "." + METHOD + " entered");

        Vector v = new Vector();

        FirewallManager mgr = FirewallManager.getInstance();

        // Instances come out in the iteration order of the manager's filter map.
        Iterator iterator = mgr.getFilters().values().iterator();
        FirewallFilterDetails ffd;

        while (iterator.hasNext()) {

            ffd = (FirewallFilterDetails) iterator.next();
            // A failure building any one filter propagates out, so the caller gets the exception
            // and none of the instances already collected.
            CIMInstance instance =
                    getIPHeadersFilterInstance(ffd, getCimomHandle(),
                            nameSpace);

            v.addElement(instance);

            // The trace reads Name back from the built instance rather than from the filter
            // details.
            WBEMDebug.trace3(getClassName() + "." + METHOD +
                    " instance is " + instance.getProperty(PROP_NAME).
                    getValue());
        }

        return v;
    }
}
