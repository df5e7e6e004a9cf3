/*
 * Answers references for StorEdge_6x20HostedFilterList, linking the application server to the
 * filter-list instances of StorEdge_6x20FilterList. For a server objectName, it returns one
 * association per DIRECTION_MAP entry, three in all, each Dependent built by
 * getFilterListInstance. For a filter-list objectName, it fetches the server via
 * getServiceProcessorInstance and returns one association with the server as Antecedent. Other
 * classes get CIM_ERR_NOT_SUPPORTED, and a non-null assocName naming another class yields null.
 */
package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.dsp.mgmt.se6920.utils.StorEdge_AssociationProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.util.Iterator;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;

public class StorEdge_6x20HostedFilterList
    extends StorEdge_AssociationProvider {

    private static final String CLASSNAME =
        "StorEdge_6x20HostedFilterList";


    public String getClassName () {
        return CLASSNAME;
    }

    public CIMInstance[] references (CIMObjectPath assocName,
        CIMObjectPath objectName, String role,
        boolean includeQualifiers, boolean includeClassOrigin,
        String[] propertyList) throws CIMException {
        final String METHOD = "references";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
            " entered");
        checkAuth("sunw.nws.provider." + CLASSNAME + "." + METHOD);

        // Key tracing happens before the try, so errors here bypass the logging catch.
        Vector keys = objectName.getKeys();
        Iterator iter = keys.iterator();
        while (iter.hasNext()) {
            CIMProperty prop = (CIMProperty)iter.next();
            WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                                " key  is " + prop.getValue().getValue());
        }

        try {
            if (assocName != null)
                if (!assocName.getObjectName().equalsIgnoreCase(CLASSNAME))
                    return null;

            CIMInstance[] ret = null;
            // Walks the shared direction set; the loop bound uses the same set's size, so each of
            // Input, Output and Both is read exactly once, in hash order.
            Iterator iterator =
		StorEdge_6x20FilterList.DIRECTION_MAP.iterator();
            if (objectName.getObjectName().equalsIgnoreCase(
                (new StorEdge_6x20ApplicationServer()).getClassName())) {
                ret = new CIMInstance[
			StorEdge_6x20FilterList.DIRECTION_MAP.size()];


		for (int i = 0; i <
			StorEdge_6x20FilterList.DIRECTION_MAP.size(); i++) {

                    // getFilterListInstance supplies the Dependent's path with all its keys, so
                    // the server's host ID appears as SystemName on each one.
                    CIMInstance filterListObj = StorEdge_6x20FilterList.
				    getFilterListInstance(
			       (String)iterator.next(),
				getCimomHandle(), objectName.getNameSpace());
                    WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                                         " Building ApplicationServer-> " +
					" FilterList Identity");
                    // The namespace comes from assocName when given, otherwise from objectName,
                    // which gives the same choice as the ternary form used in the sibling
                    // providers.
                    ret[i] = buildAssociation(
                                "Antecedent", objectName,
                                "Dependent",
                                filterListObj.getObjectPath(),
                                (assocName != null ? assocName : objectName).getNameSpace());
                    WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                                         " Identity created.");

                    ret[i] = ret[i].filterProperties(
                        propertyList, includeQualifiers, includeClassOrigin);

		}

                return ret;

            } else if (objectName.getObjectName().equalsIgnoreCase(
                (new StorEdge_6x20FilterList()).getClassName())) {

		ret = new CIMInstance[1];

                WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                                        " Building FilterList->" +
					"ApplicationServer Identity");
                WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                                        " Creating ApplicationServer instance");
                // The variable holds whatever getServiceProcessorInstance returns for the
                // namespace; a null result fails the request.
                CIMInstance serviceProcessor = StorEdge_6x20ApplicationServer.
                                getServiceProcessorInstance(
                                getCimomHandle(), objectName.getNameSpace());

                if (serviceProcessor == null) {
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                     " Cannot retreive the instance of " +
                     " Service Processor ");
                    throw new CIMException(CIMException.CIM_ERR_FAILED);
                }

                // objectName is used as Dependent unchanged; its Name key is not checked against
                // DIRECTION_MAP here.
                ret[0] = buildAssociation(
                                "Antecedent", serviceProcessor.getObjectPath(),
                                "Dependent", objectName,
                                (assocName != null ? assocName : objectName).getNameSpace());
                WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                                         " Identity created.");

		ret[0] = ret[0].filterProperties(
                        propertyList, includeQualifiers, includeClassOrigin);

                return ret;
                
            } else {
                // Any objectName class outside the two ends of this association is reported as not
                // supported.
                CIMException ex = new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
                throw ex;

            }

        } catch (CIMException ex) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                               " unknown failure.", ex);
            throw ex;
        }
    }

}
