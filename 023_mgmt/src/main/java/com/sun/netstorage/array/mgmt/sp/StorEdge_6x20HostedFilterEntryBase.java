/*
 * Answers references for StorEdge_6x20HostedFilterEntryBase, linking the application server to IP
 * headers filter instances. When objectName names the server class, it returns one association per
 * key of StorEdge_6x20IPHeadersFilter.PORT_MAP, each built with getIPHeadersFilterInstance and
 * with objectName as Antecedent. When objectName names the IP headers filter class, it fetches the
 * server through StorEdge_6x20ApplicationServer.getServiceProcessorInstance. It then returns a
 * single association with that server as Antecedent and objectName as Dependent. Other classes get
 * CIM_ERR_INVALID_PARAMETER, and a non-null assocName for another class gives null.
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

public class StorEdge_6x20HostedFilterEntryBase
    extends StorEdge_AssociationProvider {

    private static final String CLASSNAME =
        "StorEdge_6x20HostedFilterEntryBase";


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

        // Traces every key value of objectName; this loop sits outside the try, so a failure here
        // is not logged by the catch below.
        Vector keys = objectName.getKeys();
        Iterator iter = keys.iterator();
        while (iter.hasNext()) {
            CIMProperty prop = (CIMProperty)iter.next();
            WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                                " key  is " + prop.getValue().getValue());
        }

        try {
            // A null assocName is accepted; a mismatched one returns null without error.
            if (assocName != null)
                if (!assocName.getObjectName().equalsIgnoreCase(CLASSNAME))
                    return null;

            CIMInstance[] ret = null;
            // The iterator is created before the branch but used only by the server branch, where
            // it is advanced exactly once per loop pass.
            Iterator iterator =
		StorEdge_6x20IPHeadersFilter.PORT_MAP.keySet().iterator();
            if (objectName.getObjectName().equalsIgnoreCase(
                (new StorEdge_6x20ApplicationServer()).getClassName())) {
                // The array is sized from PORT_MAP, and the loop runs to the same size, so with
                // four keys, for example, four associations come back, in key-set iteration order.
                ret = new CIMInstance[
			StorEdge_6x20IPHeadersFilter.PORT_MAP.size()];


		for (int i = 0; i <
			StorEdge_6x20IPHeadersFilter.PORT_MAP.size(); i++) {

                    CIMInstance ipHeadersFilterObj =
		    		StorEdge_6x20IPHeadersFilter.
				    getIPHeadersFilterInstance(
			       (String)iterator.next(),
				getCimomHandle(), objectName.getNameSpace());
                    WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                                         " Building ApplicationServer-> " +
					" IPHeadersFilter Identity");
                    // The caller's objectName path is used as Antecedent exactly as supplied, not
                    // replaced by a fetched server instance, so its keys appear in the result
                    // unchanged.
                    ret[i] = buildAssociation(
                                "Antecedent", objectName,
                                "Dependent",
                                ipHeadersFilterObj.getObjectPath(),
                                assocName != null ? assocName.getNameSpace()
                                    : objectName.getNameSpace());
                    WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                                         " Identity created.");

                    // Each association is filtered as it is built, so a failure later in the loop
                    // discards the whole array.
                    ret[i] = ret[i].filterProperties(
                        propertyList, includeQualifiers, includeClassOrigin);

		}

                return ret;

            } else if (objectName.getObjectName().equalsIgnoreCase(
                (new StorEdge_6x20IPHeadersFilter()).getClassName())) {

		ret = new CIMInstance[1];

                WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                                        " Building IPHeadersFilter-> " +
					" ApplicationServer Identity");
                WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                                        " Creating Service Processor instance");
                // In the reverse direction, the server is looked up again, and a null result is
                // treated as a hard failure.
                CIMInstance serviceProcessor = StorEdge_6x20ApplicationServer.
                                getServiceProcessorInstance(
                                getCimomHandle(), objectName.getNameSpace());

                if (serviceProcessor == null) {
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                     " Cannot retreive the instance of " +
                     " Service Processor ");
                    throw new CIMException(CIMException.CIM_ERR_FAILED);
                }

                // objectName becomes the Dependent as given; its keys are only traced above and
                // not checked against PORT_MAP here.
                ret[0] = buildAssociation(
                                "Antecedent", serviceProcessor.getObjectPath(),
                                "Dependent", objectName,
                                assocName != null ? assocName.getNameSpace()
                                    : objectName.getNameSpace());
                WBEMDebug.trace2(CLASSNAME + "." + METHOD +
                                         " Identity created.");

		ret[0] = ret[0].filterProperties(
                        propertyList, includeQualifiers, includeClassOrigin);

                return ret;
                
	    } else {
                // Any class other than the two ends of this association is reported as an invalid
                // parameter.
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                 " Not valid value of objectName " +
				 objectName.getObjectName());

                throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
            }
        } catch (CIMException ex) {
            // Only CIMException is caught and logged; other runtime exceptions propagate without
            // being logged here.
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                               " unknown failure.", ex);
            throw ex;
        }
    }

}
