package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageFiberChannelPortsInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * This class implements the ManageFiberChannelPortsInterface interface.
 * This class retrieves a list of FiberChannelPort or retrieve a FiberChannelPort
 * by name or key.
 *
 * @see ManageFiberChannelPortsInterface
 * @see FiberChannelPort
 * @see FiberChannelPortInterface
 */
public class ManageFiberChannelPorts implements ManageFiberChannelPortsInterface {

    private CIMOMHandleWrapper handle;
    private ConfigContext context;

    /**
     * Constructor.  Constructor for ManageFiberChannelPortsInterface
     */
    public ManageFiberChannelPorts() {
    }

    /**
     * This method initializes a ManageFiberChannelPorts object
     * @param context object containing the wbem client.
     * @param filter narrow down the context.
     * @exception ConfigMgmtException  if the context or its client is null.
     */
    public void init(ConfigContext context, SearchFilter filter)
        throws ConfigMgmtException {
        Trace.methodBegin(this, "init");

        // Both checks make init fail early, so the query methods can use handle and context
        // without null checks.
        if (context == null) {
            Trace.error(this, "init", "ConfigContext object is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "ConfigContext object is null.");
        }

        this.context = context;
        handle = context.getClient();

        if (handle == null) {
            Trace.error(this, "init", "CIMOMHandleWrapper object is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "CIMOMHandleWrapper object is null.");
        }
    }

    /**
     * This method retrieves a list of FiberChannelPort objects that are
     * associated with the system.
     * @return a list of FiberChannelPort objects.
     * @exception ConfigMgmtException if CIMOMs fail to return the corresponding instances.
     */
    public ArrayList getItemsBySystem() throws ConfigMgmtException {
        Trace.methodBegin(this, "getItemsBySystem");

        ArrayList fcpList = new ArrayList();

        try {
            Trace.verbose(this, "getItemsBySystem", "Querying the CIM for FCPort Instances");
            // The query is limited to PROP_LIST, so fields outside that list stay unpopulated on
            // the built ports.
            Enumeration enumeration = handle.enumerateInstances(
                    new CIMObjectPath(
                        "SunStorEdge_DSPFCPort"),
                    false,
                    false,
                    true,
                    false,
                    ConstantsEnt.FCPortProperties.PROP_LIST);
            Trace.verbose(this, "getItemsBySystem", "Returned from querying the CIM for FCPort Instances");

            // A null or empty result gives an empty list, not null and not an exception.
            if (enumeration != null && enumeration.hasMoreElements()) {
                Trace.verbose(this, "getItemsBySystem", "FCPort Instances Found");
                while (enumeration.hasMoreElements()) {
                    Trace.verbose(this, "getItemsBySystem", "Creating FiberChannelPort Java Object");

                    CIMInstance ci = (CIMInstance) enumeration.nextElement();
                    // Build order: bind the CIM instance, attach the context, copy mapped
                    // properties, then load keys from the populated object.
                    FiberChannelPort fcp = new FiberChannelPort();
                    fcp.setInstance(ci);
                    fcp.init(context);
                    CIMObjectWrapper.populate(fcp, fcp.getFieldMap(), ci);
                    fcp.loadKeys();
                    fcpList.add(fcp);
                    if (Trace.isTraceEnabled(this))
                        Trace.verbose(this, "getItemsBySystem", "The instance added to the list: " + fcp);
                }
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getItemsBySystem", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getItemsBySystem", "NullPointerException - Null returned when trying to obtain all the FiberChannelPort instances: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "NullPointerException - Problems getting all the FiberChannelPort instances.", npe);
        } catch (Exception e) {
            Trace.error(this, "getItemsBySystem", "Exception - Exception thrown when trying to obtain all the FiberChannelPort instances: " + e);
            throw new ConfigMgmtException("error.systemError",
                "Exception - Problems getting all the FiberChannelPort instances.", e);
        }

        Trace.verbose(this, "getItemsBySystem", "Returning FiberChannelPort Java Objects Found.");
        return fcpList;
    }

    /**
     * This method retrieves the actual FiberChannelPort specified by a known name.
     * @param name the name of the FiberChannelPort to be gotten.
     * @return the FiberChannelPort that correspond to the name, null if no such FiberChannelPort is found.
     * @exception ConfigMgmtException if CIMOMs fail to return the corresponding instances.
     */
    public FiberChannelPortInterface getItemByName(String name)
        throws ConfigMgmtException {
        Trace.methodBegin(this, "getItemByName");

        FiberChannelPort fcp = null;

        try {
            Trace.verbose(this, "getItemByName", "Querying CIM for FCPort Instance: " + name);
            // The name is escaped so that a quote or backslash in it cannot end the string literal
            // in the query early.
            Enumeration enumeration = CIMObjectWrapper.execQuery(
                    context.getClient(),
                    "Select * from " +
                    "SunStorEdge_DSPFCPort" + " where ElementName = '" + escapeQueryValue(name) + "'");
            Trace.verbose(this, "getItemByName", "Returned from querying CIM for FCPort Instance: " + name);

            if (enumeration != null && enumeration.hasMoreElements()) {
                Trace.verbose(this, "getItemByName", "FCPort Instance: " + name + " Found.");
                // If several instances share the ElementName, each one is built but only the last
                // is kept and returned.
                while (enumeration.hasMoreElements()) {
                    Trace.verbose(this, "getItemByName", "Creating FiberChannelPort Java object.");

                    CIMInstance ci = (CIMInstance) enumeration.nextElement();
                    fcp = new FiberChannelPort();
                    fcp.setInstance(ci);
                    fcp.init(context);
                    CIMObjectWrapper.populate(fcp, fcp.getFieldMap(), ci);
                    fcp.loadKeys();
                    Trace.verbose(this, "getItemByName", "Finished creating FiberChannelPort Java object.");
                }
            }

            if (fcp != null) {
                return fcp;
            } else {
                Trace.verbose(this, "getItemByName", "No instance returned when trying to obtain the FiberChannelPort: " + name);
                return null;
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getItemByName", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getItemByName", "NullPointerException - Null returned when trying to obtain the FiberChannelPort instance: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "NullPointerException - Problems getting the FiberChannelPort instance.", npe);
        } catch (Exception e) {
            Trace.error(this, "getItemByName", "Exception - Exception thrown when trying to obtain the FiberChannelPort instance: " + e);
            throw new ConfigMgmtException("error.systemError",
                "Exception - Problems getting the FiberChannelPort instance.", e);
        }
    }

    /**
     * Escapes backslashes and single quotes so a value can be placed
     * inside a quoted query string literal.
     */
    private static String escapeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are escaped first, so the backslash added before each quote is not doubled.
        // Example: a'b\c becomes a\'b\\c.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * This method retrieves a FiberChannelPort instance by the specified keys.
     * It returns null if no FiberChannelPort instance is found.
     * @param key the key properties of the instance to be found.
     * @return the actual FiberChannelPort that corresponds to this key.
     * @exception ConfigMgmtException if the key is null or CIMOMs fail to return the corresponding instances.
     */
    public FiberChannelPortInterface getByKey(Collection key)
        throws ConfigMgmtException {
        Trace.methodBegin(this, "getByKey");

        FiberChannelPort fcp = null;

        try {
            // This check runs inside the try, so the exception thrown here goes through the
            // ConfigMgmtException catch and is logged there before it is rethrown.
            if (key == null) {
                Trace.error(this, "getByKey", "Key object is null.");
                throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "Key object is null.");
            }

            // The key collection is copied into a Vector, which this CIMObjectPath constructor
            // takes as the key property list.
            CIMObjectPath objPath = new CIMObjectPath("SunStorEdge_DSPFCPort",
                    new Vector(key));
            Trace.verbose(this, "getByKey", "Query CIM for FCPort Instance matching key(s)");
            CIMInstance ci = handle.getInstance(objPath,
                    false,
                    true,
                    false,
                    ConstantsEnt.FCPortProperties.PROP_LIST
            );
            Trace.verbose(this, "getByKey", "Returned from query CIM for FCPort Instance matching key(s)");
            if (ci != null) {
                Trace.verbose(this, "getByKey", "FCPort Instance matching key(s) found.");
                Trace.verbose(this, "getByKey", "Creating FiberChannelPort Java object.");
                fcp = new FiberChannelPort();
                fcp.setInstance(ci);
                fcp.init(context);

                CIMObjectWrapper.populate(fcp, fcp.getFieldMap(), ci);

                fcp.loadKeys();
                Trace.verbose(this, "getByKey", "Finished creating FiberChannelPort Java object.");
            }

            // Null from the CIMOM means no match, and that is returned as null instead of an
            // exception.
            if (fcp == null) {
                Trace.verbose(this, "getByKey", "No instance returned when trying to obtain the FiberChannelPort");
                return null;
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getByKey", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getByKey", "NullPointerException - Null returned when trying to obtain the FiberChannelPort instance: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "NullPointerException - Problems getting the FiberChannelPort instance.", npe);
        } catch (Exception e) {
            Trace.error(this, "getByKey", "Exception - Exception thrown when trying to obtain the FiberChannelPort instance: " + e);
            throw new ConfigMgmtException("error.systemError",
                "Exception - Problems getting the FiberChannelPort instance.", e);
        }

        Trace.verbose(this, "getByKey", "Returning FiberChannelPort matching key(s)");
        return fcp;
    }
}
