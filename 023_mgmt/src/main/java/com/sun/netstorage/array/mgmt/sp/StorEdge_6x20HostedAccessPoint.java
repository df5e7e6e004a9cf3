/*
 * Answers association requests for StorEdge_6x20HostedAccessPoint by linking the application
 * server instance, as Antecedent, to the remote service access point instance, as Dependent.
 * references enumerates both classes through the CIMOM handle in objectName's namespace and keeps
 * the first instance of each, failing with CIM_ERR_FAILED if either enumeration is empty. The same
 * one-element association is returned whether objectName names the server class or the access
 * point class. Any other class gets CIM_ERR_NOT_SUPPORTED, and a non-null assocName naming a
 * different class yields null rather than an error.
 */
package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.dsp.mgmt.se6920.utils.StorEdge_AssociationProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.util.Enumeration;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

public class StorEdge_6x20HostedAccessPoint
    extends StorEdge_AssociationProvider {

    private static final String CLASSNAME =
        "StorEdge_6x20HostedAccessPoint";

    public String getClassName () {
        return CLASSNAME;
    }

    public CIMInstance[] references (CIMObjectPath assocName,
        CIMObjectPath objectName, String role,
        boolean includeQualifiers, boolean includeClassOrigin,
        String[] propertyList) throws CIMException {

        final String method = "references";

        WBEMDebug.trace3(CLASSNAME + "." + method + " entered");
        checkAuth("sunw.nws.provider." + CLASSNAME + "." + method);

        CIMInstance serviceProcessor = null;
        CIMInstance firewall = null;

        try {
            // A null assocName skips this check entirely; a non-null one for another association
            // class makes the method return null instead of throwing.
            if (assocName != null)
                if (!assocName.getObjectName().equalsIgnoreCase(CLASSNAME))
                    return null;

            WBEMDebug.trace2(CLASSNAME + "." + method +
                " Creating Service Processor instance");

            // The server class name comes from a freshly constructed
            // StorEdge_6x20ApplicationServer, and the lookup uses objectName's namespace.
            CIMObjectPath csOp = new CIMObjectPath(
                (new StorEdge_6x20ApplicationServer()).getClassName(),
                objectName.getNameSpace()
            );

            Enumeration csEnum = getCimomHandle().enumerateInstances(
                csOp, true, false, true, true, null);

            // Only the first enumerated instance of each class is used; an empty enumeration
            // gives null.
            serviceProcessor = csEnum.hasMoreElements() ? (CIMInstance) csEnum.nextElement() : null;

            // Without a server instance no association can be formed, so the request fails
            // outright.
            if (serviceProcessor == null) {
                throw new CIMException(CIMException.CIM_ERR_FAILED);
            }

            WBEMDebug.trace2(CLASSNAME + "." + method +
                " Creating RSAP instance");

            CIMObjectPath rsapOp = new CIMObjectPath(
                "StorEdge_6x20RemoteServiceAccessPoint",
                objectName.getNameSpace());

            Enumeration rsapEnum = getCimomHandle().enumerateInstances(
                rsapOp, true, false, true, true, null);

            firewall = rsapEnum.hasMoreElements()
                ? (CIMInstance)rsapEnum.nextElement() : null;

            // The access point is just as required; if it is absent, the server found above is not
            // used.
            if (firewall == null) {
                throw new CIMException(CIMException.CIM_ERR_FAILED);
            }

            // Exactly one association is returned, because only one server and one access point
            // are used.
            CIMInstance[] ret = new CIMInstance[1];

            // Both branches build the same association with the same direction (server as
            // Antecedent, access point as Dependent); only the trace text differs, so either end
            // produces an identical result.
            if (objectName.getObjectName().equalsIgnoreCase(
                (new StorEdge_6x20ApplicationServer()).getClassName())) {
                WBEMDebug.trace2(CLASSNAME + "." + method +
                    " Building CS->RSAP Identity");
                // A null assocName, which passed the check above, falls back to the namespace
                // of objectName.
                ret[0] = buildAssociation("Antecedent",
                            serviceProcessor.getObjectPath(), "Dependent",
                            firewall.getObjectPath(),
                            assocName != null ? assocName.getNameSpace()
                                : objectName.getNameSpace());
                WBEMDebug.trace2(CLASSNAME + "." + method +
                    " Identity created.");
            } else if (objectName.getObjectName().equalsIgnoreCase(
                        "StorEdge_6x20RemoteServiceAccessPoint")) {
                WBEMDebug.trace2(CLASSNAME + "." + method +
                    " Building RSAP->Service Processor  Identity");
                ret[0] = buildAssociation(
                    "Antecedent", serviceProcessor.getObjectPath(),
                    "Dependent", firewall.getObjectPath(),
                    assocName != null ? assocName.getNameSpace()
                        : objectName.getNameSpace());
                WBEMDebug.trace2(CLASSNAME + "." + method +
                    " Identity created.");

            } else {
                CIMException ex = new CIMException(
                    CIMException.CIM_ERR_NOT_SUPPORTED);
                throw ex;

            }

            // Filtering is applied to the finished association, after the branch has chosen it.
            ret[0] = ret[0].filterProperties(propertyList, includeQualifiers,
                    includeClassOrigin);

            return ret;

        } catch (CIMException ex) {
            WBEMDebug.trace1(CLASSNAME + "." + method +
                               " unknown failure.", ex);
            throw ex;
        }
    }

}
