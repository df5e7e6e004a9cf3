/*
 * Publishes read-only CIM instances that describe IP header filters, one per named network
 * service, each pinned to a single port for both its source and destination ranges. A static map
 * from service name to port number drives all of it. getIPHeadersFilterInstance builds one
 * instance from a name: it fetches the class definition through the CIMOM handle, then fills in
 * the key and port properties. getInstance parses the object path keys, checks the parent class
 * and delegates to that builder, while enumerate calls it once per map key. setInstance always
 * fails after its authorization check.
 */
package com.sun.netstorage.array.mgmt.sp;

import com.sun.netstorage.array.mgmt.util.StorEdge_InstanceProvider;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;

public class StorEdge_6x20IPHeadersFilter extends StorEdge_InstanceProvider {

    static final  String SM_HTTP = "sm_http";
    private static final  Integer SM_HTTP_NUM = new Integer(9080);
    static final  String SM_HTTPS = "sm_https";
    private static final  Integer SM_HTTPS_NUM = new Integer(9443);
    static final String SVC_HTTP = "svc_http";
    private static final  Integer SVC_HTTP_NUM = new Integer(7654);
    static final  String SVC_HTTPS = "svc_https";
    private static final  Integer SVC_HTTPS_NUM = new Integer(443);
    static final  String SNMP = "snmp";
    private static final  Integer SNMP_NUM = new Integer(161);
    static final  String CIM_HTTP = "cim_http";
    private static final  Integer CIM_HTTP_NUM = new Integer(898);
    static final  String SSH = "ssh";
    private static final  Integer SSH_NUM = new Integer(22);
    static final  String NTP = "ntp";
    private static final  Integer NTP_NUM = new Integer(123);
    static final String PATCH_PRO = "patchpro";
    /**
     * This shares port 443 with SVC_HTTPS, so map values are not unique and lookups only go from
     * name to port.
     */
    private static final Integer PATCH_PRO_NUM = new Integer(443);

    /**
     * The keys double as the Name key of each instance, and the static block puts nine entries
     * here. It is a HashMap, so iteration order, and with it the order of enumerate's results,
     * does not follow declaration order.
     */
    public static final HashMap PORT_MAP = new HashMap();
    static {
        PORT_MAP.put(SM_HTTP, SM_HTTP_NUM);
        PORT_MAP.put(SM_HTTPS, SM_HTTPS_NUM);
        PORT_MAP.put(SVC_HTTP, SVC_HTTP_NUM);
        PORT_MAP.put(SVC_HTTPS, SVC_HTTPS_NUM);
        PORT_MAP.put(SNMP, SNMP_NUM);
        PORT_MAP.put(CIM_HTTP, CIM_HTTP_NUM);
        PORT_MAP.put(SSH, SSH_NUM);
        PORT_MAP.put(NTP, NTP_NUM);
	PORT_MAP.put(PATCH_PRO, PATCH_PRO_NUM);
    }

    private static final String PROP_SYSTEM_NAME = "SystemName";
    private static final String PROP_SYSTEM_CREATION_CLASSNAME =
							"SystemCreationClassName";
    private static final String PROP_CREATION_CLASSNAME = "CreationClassName";
    static final String PROP_NAME = "Name";
    private static final String PROP_HDR_SRC_PORT_START = "HdrSrcPortStart";
    private static final String PROP_HDR_SRC_PORT_END = "HdrSrcPortEnd";
    private static final String PROP_HDR_DEST_PORT_START = "HdrDestPortStart";
    private static final String PROP_HDR_DEST_PORT_END = "HdrDestPortEnd";
    /**
     * getInstance compares the SystemCreationClassName key against this value, ignoring case, and
     * rejects any other value.
     */
    public static final String SYSTEM_CREATION_CLASSNAME_VALUE =
        "StorEdge_6x20ApplicationServer";
    private static final String CLASSNAME="StorEdge_6x20IPHeadersFilter";

    /*
     * @return the name of this class
     */
    public String getClassName() {
        return CLASSNAME;
    }

    /**
     * The class is fetched and the key properties are set before the name is checked, so an
     * unknown name still costs a getClass call. Non-CIM failures come back as CIM_ERR_FAILED.
     */
    protected static CIMInstance getIPHeadersFilterInstance(String portDesc,
        CIMOMHandle cimomhandle, String NameSpace) throws CIMException {
        final String METHOD="getIPHeadersFilterInstance";
        WBEMDebug.trace3(CLASSNAME+"."+METHOD+" entered");

        CIMInstance ci = null;

        try {
            CIMObjectPath cop = new CIMObjectPath(CLASSNAME);
            cop.setNameSpace(NameSpace);

            // The flags request the full class with qualifiers and class origin, and the null
            // property list asks for all properties. newInstance then yields an instance to fill
            // in.
            ci = cimomhandle.getClass(cop, false, true, true, null).
                newInstance();

	    ci.setProperty(PROP_CREATION_CLASSNAME, new CIMValue(CLASSNAME));
	    ci.setProperty(PROP_SYSTEM_CREATION_CLASSNAME,
		new CIMValue(SYSTEM_CREATION_CLASSNAME_VALUE));
	    ci.setProperty(PROP_SYSTEM_NAME,
		new CIMValue(StorEdge_6x20ApplicationServer.getHostID().toString()));

	    //
	    // make sure this is a recognized port
	    //
	    if ((portDesc == null) || (PORT_MAP.get(portDesc) == null)) {
            	WBEMDebug.trace1(CLASSNAME+"."+METHOD+
		" (Internal Error) Client attempted to retireve "+
		" an instance with invalid port " + portDesc);
            	throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
	    }

	    // The check above guarantees a non-null Integer here; for example, "ssh" yields 22.
	    Integer portNum = (Integer)PORT_MAP.get(portDesc);

	    ci.setProperty(PROP_NAME, new CIMValue(portDesc));
	    // All four port properties get the same number, so each range is a single port; "sm_https"
	    // gives 9443..9443 for both source and destination.
	    ci.setProperty(PROP_HDR_SRC_PORT_START,
		new CIMValue(PORT_MAP.get(portDesc)));
	    ci.setProperty(PROP_HDR_SRC_PORT_END,
		new CIMValue(PORT_MAP.get(portDesc)));
	    ci.setProperty(PROP_HDR_DEST_PORT_START,
		new CIMValue(PORT_MAP.get(portDesc)));
	    ci.setProperty(PROP_HDR_DEST_PORT_END,
		new CIMValue(PORT_MAP.get(portDesc)));
        } catch (CIMException e) {
            WBEMDebug.trace1(CLASSNAME+"."+METHOD+
		" failed to build instance", e);
	    // Rethrowing keeps the original code, such as CIM_ERR_INVALID_PARAMETER from the port
	    // check. The broader catch below would otherwise turn it into CIM_ERR_FAILED, so this
	    // catch must stay first.
	    throw e;
        } catch (Exception e) {
            WBEMDebug.trace1(CLASSNAME+"."+METHOD+
		" failed to build instance", e);
            throw new CIMException(CIMException.CIM_ERR_FAILED);
        }

        return ci;
    }

    /**
     * Build the CIMInstance identified by the given CIMObjectPath.
     * The object path carries the className and the keys
     * SystemCreationClassName and Name.
     */
    public CIMInstance getInstance(final CIMObjectPath op, final boolean localOnly,
	final boolean includeQualifiers, final boolean includeClassOrigin,
	final String[] propertyList, final CIMClass cc) throws CIMException {

        final String METHOD="getInstance";
        WBEMDebug.trace3(getClassName()+"."+METHOD+" entered");

        // RBAC check here
	checkAuth("sunw.nws.provider."+getClassName()+"."+METHOD);

	try {
	    CIMInstance ci = null;

	    //
	    // verify that this is getting called on the
	    // correct class  (this enforces no subclassing)
	    //
	    if (op.getObjectName().equalsIgnoreCase(getClassName())) {

		// Key names match case-insensitively and other keys are ignored; with duplicates the last
		// one wins. A missing Name leaves portDesc null, which the builder rejects as an invalid
		// parameter.
		Vector keys = op.getKeys();
		String parentClass = null;
		String portDesc = null;
		for (int i=0; i < keys.size(); i++) {
		    CIMProperty prop = (CIMProperty)keys.elementAt(i);
		    WBEMDebug.trace2(getClassName()+"."+METHOD+
			" prop name is  "+prop.getName()+
			"="+prop.getValue().getValue());
		    if (prop.getName().equalsIgnoreCase(
			PROP_SYSTEM_CREATION_CLASSNAME))
			parentClass = (String)prop.getValue().getValue();
		    else if (prop.getName().equalsIgnoreCase(PROP_NAME)) {
			portDesc = (String)prop.getValue().getValue();
		    }
		}
            	WBEMDebug.trace2(getClassName()+"."+METHOD+
		" portDesc is "+portDesc);
		// Calling equalsIgnoreCase on the constant means a missing SystemCreationClassName (null)
		// just compares false and falls into the error branch.
		if (SYSTEM_CREATION_CLASSNAME_VALUE.equalsIgnoreCase(
		    parentClass)) {
                    // The full instance is built first and trimmed afterwards, which lets
                    // enumerate reuse the same builder unfiltered.
                    ci = getIPHeadersFilterInstance(portDesc,
			getCimomHandle(), op.getNameSpace());

                    //
                    // do some post processing of the CIMInstance
                    //
                    ci = ci.filterProperties(propertyList, includeQualifiers,
                                        includeClassOrigin);
                    // After propertyList filtering, localOnly additionally keeps only the class's
                    // local elements.
                    if (localOnly == true) {
                        ci = ci.localElements();
                    }
                } else {
	            WBEMDebug.trace1(getClassName()+
		    "."+METHOD+
		    " (Internal Error) Client attempted to retrieve "+
		    "access point with bad SystemCreationClassName: "+
			parentClass);
                    throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
		}

            } else {
            	WBEMDebug.trace1(getClassName()+"."+METHOD+
		" Wrong class requested: " + op.getObjectName());
            	throw new CIMException(CIMException.CIM_ERR_INVALID_PARAMETER);
	    }

	    return ci;

	} catch (CIMException ex) {
            WBEMDebug.trace1(getClassName()+"."+METHOD+
		" unknown failure.", ex);
            throw ex;
	}
	catch (Exception ex) {
            WBEMDebug.trace1(getClassName()+"."+METHOD+
		" unknown failure.", ex);
            // Unlike the builder, which uses the CIM_ERR_FAILED code, this wraps other failures
            // with only the exception's message.
            throw new CIMException(ex.getMessage());
	}
    }

    public void setInstance(final CIMObjectPath op, final CIMInstance ci,
        final boolean includeQualifiers, final String[] propertyList)
	throws CIMException {
        final String METHOD="setInstance";
        WBEMDebug.trace3(getClassName()+"."+METHOD+" entered");
        // RBAC check here
        checkAuth("sunw.nws.provider."+getClassName()+"."+METHOD);

        // Every call reaches this throw once checkAuth returns, so these instances cannot be
        // changed through CIM. The ports change only by editing PORT_MAP.
        throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED);
    }

    protected Vector enumerate(final String nameSpace) throws CIMException {
        final String METHOD="enumerate";
        WBEMDebug.trace3(getClassName()+"."+METHOD+" entered");

        // The capacity matches the map, nine instances with the built-in entries.
        Vector v = new Vector(PORT_MAP.size());

    	Iterator iterator = PORT_MAP.keySet().iterator();
	while (iterator.hasNext()) {
	    String key = (String) iterator.next();

            // Any builder failure propagates out of the loop, so one bad entry aborts the whole
            // enumeration and no partial list is returned.
            CIMInstance instance = getIPHeadersFilterInstance(key,
	        getCimomHandle(), nameSpace);
            v.addElement(instance);
            // The Name property read here always exists because the builder sets it before
            // returning.
            WBEMDebug.trace2(getClassName()+"."+METHOD+
	 	" instance is "+instance.getProperty("Name").getValue());
	}

        return v;
    }
}
