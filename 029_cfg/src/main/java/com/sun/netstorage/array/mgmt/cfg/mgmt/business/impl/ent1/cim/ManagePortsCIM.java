/*
 * Lists and looks up the array's fibre channel and Ethernet ports through a CIM client, wrapping
 * each returned CIMInstance as a FiberChannelPortCIM or EthernetPortCIM. init must run first: it
 * stores the context and the client handle that every query method reads. getItemList builds one
 * combined list from the two per-type enumerations and caches it, and getItemCount relies on that
 * cache. The by-name lookups run a query on ElementName, while the by-key lookups fetch a single
 * instance by object path. Every wrapper is built the same way: instance set, context given,
 * fields populated from the instance, then keys loaded.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.cim;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.EthernetPortEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManagePortsEnt1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * Implementation of ManagePort to handle all ports together
 *
 * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManagePortsEnt1
 */
public class ManagePortsCIM extends ManagePortsEnt1 {

    /**
     * Set by init and handed to every port wrapper's init, so each wrapper shares this object's
     * connection context.
     */
    private ConfigContext context;
    /**
     * Client taken from the context in init; the enumerations and key lookups call it directly.
     */
    private CIMOMHandleWrapper handle;
    private Scope scope;
    private SearchFilter filter;
    /**
     * Null until the first getItemList call; from then on it holds the fibre channel ports
     * followed by the Ethernet ports, and nothing in this class clears or refreshes it.
     */
    private ArrayList managedPorts = null;

    /**
     * Method used to initialize the newly creater RCA, must be called in order to have
     * access to the connection, RCA scope and the search filter.
     *
     * @param context the ConfigContext which has the connection.
     * @param scope the Scope of the RCA
     * @param filter the search filter specified for this RCA.
     *
     * @throws ConfigMgmtException
     */
    public void init(ConfigContext context, Scope scope, SearchFilter filter)
        throws ConfigMgmtException {

        final String METHOD = "init";
        Trace.methodBegin(this, METHOD);

        // The context is checked before use because getClient is called on it a few lines below.
        if (context == null) {
            Trace.error(this, METHOD, "ConfigContext object is null.");
            throw new ConfigMgmtException(
                ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
                null,
                "ConfigContext object is null.",
                null,
                100);
        }

        // All four fields are assigned before the client is checked, so if the client check
        // throws, context, scope and filter stay set on this object while the exception
        // propagates.
        this.context = context;
        this.handle = context.getClient();
        this.scope = scope;
        this.filter = filter;

        // A missing client is rejected here because every enumeration, query and getInstance call
        // below goes through it.
        if (this.handle == null) {
            Trace.error(this, METHOD, "Client object is null.");
            throw new ConfigMgmtException(
                ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
                null,
                "Client object is null.",
                null,
                100);
        }

        Trace.methodEnd(this, METHOD);
    }

    /* ManagePortsEnt1.modify(Object key, Properties properties)
     */
    public void modify(Object key, Properties props) throws ConfigMgmtException {

        // Accepts any key and properties and changes nothing, neither locally nor in CIM; only
        // entry and exit are traced.
        final String METHOD = "modify";
        Trace.methodBegin(this, METHOD);

        // nothing to do

        Trace.methodEnd(this, METHOD);
    }

    /* ManagePortsEnt1.getItemList()
     */
    public List getItemList() throws ConfigMgmtException {

        final String METHOD = "getItemList";
        Trace.methodBegin(this, METHOD);

        // The first call runs both CIM enumerations; later calls return the same list object
        // without querying again, so ports added or removed afterwards are not seen, and a caller
        // that alters the returned list alters the cache.
        if (this.managedPorts == null) {
            this.managedPorts = new ArrayList();
            // Order is kept: with 2 fibre channel ports and 4 Ethernet ports, indexes 0 and 1 hold
            // the fibre channel wrappers and indexes 2 to 5 the Ethernet ones.
            this.managedPorts.addAll(getFiberChannelPortList());
            this.managedPorts.addAll(getEthernetPortList());
        }

        Trace.methodEnd(this, METHOD);

        return this.managedPorts;
    }

    /* ManagePortsEnt1.getItemCount()
     */
    public int getItemCount() throws ConfigMgmtException {

        final String METHOD = "getItemCount";
        Trace.methodBegin(this, METHOD);

        // Counting forces the list to be built, so the first count costs both CIM enumerations;
        // any ConfigMgmtException from them propagates.
        if (this.managedPorts == null) {
            getItemList();
        }

        if (this.managedPorts == null) {
            Trace.methodEnd(this, METHOD);
            return 0;
        }

        Trace.methodEnd(this, METHOD);
        // The count is the cached list's size, for example 2 + 4 = 6 for the ports above.
        return this.managedPorts.size();
    }

    /* get Fiber channel Ports list */
    public List getFiberChannelPortList() throws ConfigMgmtException {

        final String METHOD = "getFiberChannelPortList";
        Trace.methodBegin(this, METHOD);

        // create a new list
        ArrayList fiberChannelPorts = new ArrayList();

        // enumerate the candidate fiber channel ports
        Trace.verbose(this, METHOD,
            "Querying the CIM for SunStorEdge_DSPFCPort Instances");
        // Enumerates every SunStorEdge_DSPFCPort instance, passing the fibre channel property list
        // from ConstantsEnt with the request.
        Enumeration enumeration = this.handle.enumerateInstances(
            new CIMObjectPath("SunStorEdge_DSPFCPort"),
            false,
            false,
            true,
            false,
            ConstantsEnt.FCPortProperties.PROP_LIST);
        Trace.verbose(this, METHOD,
            "Returned from querying the CIM for SunStorEdge_DSPFCPort Instances");

        // A null or empty enumeration skips the loop, so the method returns an empty list, never
        // null.
        if (enumeration != null && enumeration.hasMoreElements()) {

            Trace.verbose(this, METHOD, "SunStorEdge_DSPFCPort Instances Found");

            // process the list of candidate targets
            while (enumeration.hasMoreElements()) {
                Trace.verbose(this, METHOD,
                    "Creating FiberChannelPortCIM Java Object");
                // process each CIMInstance
                CIMInstance ci = (CIMInstance)enumeration.nextElement();
                // Each instance gets its own wrapper; the instance is set, the context given, the
                // fields filled from the instance through the wrapper's field map, and the keys
                // loaded last, after the fields are filled.
                FiberChannelPortCIM fcp =
                    new FiberChannelPortCIM();
                fcp.setInstance(ci);
                fcp.init(this.context);
                CIMObjectWrapper.populate(fcp, fcp.getFieldMap(), ci);
                fcp.loadKeys();
                fiberChannelPorts.add(fcp);
                // The check keeps the wrapper's string form from being built when tracing is off.
                if (Trace.isTraceEnabled(this)) {
                    Trace.verbose(this, METHOD,
                        "The instance added to the list: " + fcp);
                }
            }
        }

        Trace.methodEnd(this, METHOD);

        return fiberChannelPorts;
    }

    /* get Ethernet ports list */
    public List getEthernetPortList() throws ConfigMgmtException {

        final String METHOD = "getEthernetPortList";
        Trace.methodBegin(this, METHOD);

        // create a new list
        ArrayList ethernetPorts = new ArrayList();

        // enumerate the candidate ethernet ports
        Trace.verbose(this, METHOD,
            "Querying the CIM for SunStorEdge_DSPEthernetPort Instances");
        // Same flow as the fibre channel listing, but for SunStorEdge_DSPEthernetPort instances
        // with the Ethernet property list.
        Enumeration enumeration = this.handle.enumerateInstances(
            new CIMObjectPath("SunStorEdge_DSPEthernetPort"),
            false,
            false,
            true,
            false,
            ConstantsEnt.EthernetPortProperties.PROP_LIST);
        Trace.verbose(this, METHOD,
            "Returned from querying the CIM for SunStorEdge_DSPEthernetPort Instances");

        // As with fibre channel ports, no instances gives an empty list rather than null.
        if (enumeration != null && enumeration.hasMoreElements()) {

            Trace.verbose(this, METHOD, "SunStorEdge_DSPEthernetPort Instances Found");

            // process the list of candidate targets
            while (enumeration.hasMoreElements()) {
                Trace.verbose(this, METHOD,
                    "Creating EthernetPortCIM Java Object");
                // process each CIMInstance
                CIMInstance ci = (CIMInstance)enumeration.nextElement();
                // Wrappers are built in the same four steps and order as the fibre channel ones.
                EthernetPortCIM ep =
                    new EthernetPortCIM();
                ep.setInstance(ci);
                ep.init(this.context);
                CIMObjectWrapper.populate(ep, ep.getFieldMap(), ci);
                ep.loadKeys();
                ethernetPorts.add(ep);
                // The guard keeps the wrapper's string form from being built unless tracing is
                // enabled.
                if (Trace.isTraceEnabled(this)) {
                    Trace.verbose(this, METHOD,
                        "The instance added to the list: " + ep);
                }
            }
        }

        Trace.methodEnd(this, METHOD);

        return ethernetPorts;
    }

    public FiberChannelPortEnt1Interface getFiberChannelPortByName(String name)
        throws ConfigMgmtException {

        final String METHOD = "getFiberChannelPortByName";
        Trace.methodBegin(this, METHOD);

        FiberChannelPortCIM fcPort = null;

        // query the port instance by its element name
        Trace.verbose(this, METHOD,
            "Querying CIM for SunStorEdge_DSPFCPort Instance: " + name);
        // The name is escaped before it is placed inside single quotes in the query, so a name
        // such as O'Neil is sent as O\'Neil; the client comes from the context rather than the
        // handle field.
        Enumeration enumeration =
            CIMObjectWrapper.execQuery(
                context.getClient(),
                "Select * from SunStorEdge_DSPFCPort" 
                + " where ElementName = '" + escapeQueryValue(name) + "'");
        Trace.verbose(this, METHOD,
            "Returned from querying CIM for SunStorEdge_DSPFCPort Instance: " + name);

        if (enumeration != null && enumeration.hasMoreElements()) {
            Trace.verbose(this, METHOD,
                "SunStorEdge_DSPFCPort Instance: " + name + " Found.");
            // Every matching instance is wrapped, but each new wrapper replaces the previous one,
            // so when several ports share the ElementName only the last one returned is kept.
            while (enumeration.hasMoreElements()) {
                Trace.verbose(this, METHOD,
                    "Creating FiberChannelPortCIM Java object.");
                CIMInstance ci = (CIMInstance)enumeration.nextElement();
                fcPort = new FiberChannelPortCIM();
                fcPort.setInstance(ci);
                fcPort.init(this.context);
                CIMObjectWrapper.populate(fcPort, fcPort.getFieldMap(), ci);
                fcPort.loadKeys();
                Trace.verbose(this, METHOD,
                    "Finished creating FiberChannelPortCIM Java object.");
            }
        }

        // No match, including a null or empty enumeration, yields null rather than an exception.
        if (fcPort == null) {
            Trace.verbose(this, METHOD,
                "No instance returned when trying to obtain the fiberchannel: " + name); 
            return null;
        }

        Trace.methodEnd(this, METHOD);
        return fcPort;
    }

    public FiberChannelPortEnt1Interface getFiberChannelPortByKey(Collection key)
        throws ConfigMgmtException {

        final String METHOD = "getFiberChannelPortByKey";
        Trace.methodBegin(this, METHOD);

        FiberChannelPortCIM fcPort = null;

        // A null key is rejected with an exception at the end of the method; otherwise the key
        // collection is copied into a Vector of key properties for the object path.
        if (key != null) {
            CIMObjectPath objPath = new CIMObjectPath(
                "SunStorEdge_DSPFCPort", new Vector(key));
            Trace.verbose(this, METHOD,
                "Querying CIM for a SunStorEdge_DSPFCPort Instance matching key(s)");  
            CIMInstance ci = null;
            // Any exception from getInstance, such as a port that does not exist, is turned into a
            // null return, so callers cannot tell a missing port from a failed call.
            try {
                ci = this.handle.getInstance(objPath, false, true,
                                             false, null);
            } catch (Exception ce) {
                Trace.verbose(this, METHOD,
                    "Port not found.");
                return null;
            }
            Trace.verbose(this, METHOD,
                "Returned from querying CIM for SunStorEdge_DSPFCPort" +
                " Instance matching key(s)");
            // A null instance returned without an exception is treated as an error and thrown,
            // unlike the exception path above, which returns null.
            if (ci != null) {
                Trace.verbose(this, METHOD,
                    "Creating FiberChannelPortCIM Java Object");
                fcPort = new FiberChannelPortCIM();
                // Here init is called before setInstance, the reverse of the order used by the
                // listing and by-name methods.
                fcPort.init(this.context);
                fcPort.setInstance(ci);
                CIMObjectWrapper.populate(
                    fcPort, fcPort.getFieldMap(), ci);
                fcPort.loadKeys();
                if (fcPort == null) {
                    Trace.verbose(this, METHOD,
                        "No instance returned when trying to obtain the fiberchannel port");
                    Trace.methodEnd(this, METHOD);
                    return null;
                } else {
                    Trace.methodEnd(this, METHOD);
                    return fcPort;
                }
            } else {
                Trace.error(this, METHOD,
                    "Could not retrieve CIMInstance.");
                throw new ConfigMgmtException(
                    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
                    null,
                    "Could not retrieve CIMInstance.",
                    null,
                    100);
            }
        } else {
            // A null key is treated as a caller error and reported with the same error code as a
            // failed lookup.
            Trace.error(this, METHOD,
                "Key object is null.");
            throw new ConfigMgmtException(
                ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
                null,
                "Key object is null.",
                null,
                100);
        }
    }

    /**
     * Mirrors the fibre channel by-name lookup for SunStorEdge_DSPEthernetPort: the name is
     * escaped into the query, and the last matching instance wins.
     */
    public EthernetPortEnt1Interface getEthernetPortByName(String name)
        throws ConfigMgmtException {
        
        final String METHOD = "getEthernetPortByName";
        Trace.methodBegin(this, METHOD);
        
        EthernetPortCIM ethernetPort = null;
        
        // query the port instance by its element name
        Trace.verbose(this, METHOD,
            "Querying CIM for SunStorEdge_DSPEthernetPort Instance: " + name);
        // The name is escaped the same way as in the fibre channel query, with the client again
        // taken from the context.
        Enumeration enumeration = 
            CIMObjectWrapper.execQuery(
                context.getClient(),
                "Select * from SunStorEdge_DSPEthernetPort" 
                + " where ElementName = '" + escapeQueryValue(name) + "'");
        Trace.verbose(this, METHOD,
            "Returned from querying CIM for SunStorEdge_DSPEthernetPort Instance: " + name);

        if (enumeration != null && enumeration.hasMoreElements()) {
            Trace.verbose(this, METHOD,
                "SunStorEdge_DSPEthernetPort Instance: " + name + " Found.");
            // If several instances share the name, the earlier wrappers are built and then
            // discarded, and only the last one is returned.
            while (enumeration.hasMoreElements()) {
                Trace.verbose(this, METHOD,
                    "Creating EthernetPortCIM Java object.");
                CIMInstance ci = (CIMInstance)enumeration.nextElement();
                ethernetPort = new EthernetPortCIM();
                ethernetPort.setInstance(ci);
                ethernetPort.init(this.context);
                CIMObjectWrapper.populate(ethernetPort, ethernetPort.getFieldMap(), ci);
                ethernetPort.loadKeys();
                Trace.verbose(this, METHOD,
                    "Finished creating EthernetPortCIM Java object.");
            }
        }
        
        // No match gives null, so callers must check for null instead of catching an exception.
        if (ethernetPort == null) {
            Trace.verbose(this, METHOD,
                "No instance returned when trying to obtain the ethernet port: " + name); 
            return null;
        }
        
        Trace.methodEnd(this, METHOD);
        return ethernetPort;
    }
    
    /**
     * Mirrors the fibre channel key lookup: a null key throws, a getInstance exception returns
     * null, and a null instance throws.
     */
    public EthernetPortEnt1Interface getEthernetPortByKey(Collection key)
        throws ConfigMgmtException {
            
        final String METHOD = "getEthernetPortByKey";
        Trace.methodBegin(this, METHOD);

        EthernetPortCIM ethernetPort = null;
        
        if (key != null) {
            CIMObjectPath objPath = new CIMObjectPath(
                "SunStorEdge_DSPEthernetPort", new Vector(key));
            Trace.verbose(this, METHOD,
                "Querying CIM for a SunStorEdge_DSPEthernetPort" +
                " Instance matching key(s)");  
            CIMInstance ci = null;
            // Every exception from the lookup is caught and mapped to null, matching the fibre
            // channel behavior.
            try {
                ci = this.handle.getInstance(objPath, false, true,
                                             false, null);
            } catch (Exception ce) {
                Trace.verbose(this, METHOD,
                    "Port not found.");
                return null;
            }
            Trace.verbose(this, METHOD,
                "Returned from querying CIM for SunStorEdge_DSPEthernetPort" +
                "Instance matching key(s)");
            if (ci != null) {
                Trace.verbose(this, METHOD,
                    "Creating EthernetPortCIM Java Object");
                ethernetPort = new EthernetPortCIM();
                // As in the fibre channel key lookup, the context is given before the instance is
                // set.
                ethernetPort.init(this.context);
                ethernetPort.setInstance(ci);
                CIMObjectWrapper.populate(
                    ethernetPort, ethernetPort.getFieldMap(), ci);
                ethernetPort.loadKeys();
                if (ethernetPort == null) {
                    Trace.verbose(this, METHOD,
                        "No instance returned when trying to obtain the ethernet port");
                    Trace.methodEnd(this, METHOD);
                    return null;
                } else {
                    Trace.methodEnd(this, METHOD);
                    return ethernetPort;
                }
            } else {
                Trace.error(this, METHOD,
                    "Could not retrieve CIMInstance.");
                throw new ConfigMgmtException(
                    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
                    null,
                    "Could not retrieve CIMInstance.",
                    null,
                    100);
            }
        } else {
            Trace.error(this, METHOD,
                "Key object is null.");
            throw new ConfigMgmtException(
                ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
                null,
                "Key object is null.",
                null,
                100);
        }
    }

    /* Escapes backslashes and single quotes so a value can be embedded in a quoted query string. */
    private static String escapeQueryValue(String value) {
        // A null value stays null; concatenated into the query it becomes the text null inside the
        // quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so the backslash added in front of
        // each quote is not doubled again: input a\'b becomes a\\ then a\\\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }
}
