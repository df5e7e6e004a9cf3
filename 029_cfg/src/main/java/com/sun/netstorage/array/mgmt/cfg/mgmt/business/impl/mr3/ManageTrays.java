/*
 * Builds a list of Tray objects from SunStorEdge_6120Chassis CIM instances, eagerly inside init.
 * When setScope has been given a T4Interface, only chassis whose Tag begins with that T4's cluster
 * name and a colon are queried, and each Tray is linked back to that T4. Otherwise every chassis
 * is enumerated. Each instance that passes the optional filter is mapped onto a new Tray through
 * CIMObjectWrapper.populate, and the list is sorted by Tray's natural ordering. setScope must be
 * called before init, because scope is read only while init runs.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageTraysInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * Administers the T4 Tray objects
 *
 */
public class ManageTrays implements ManageTraysInterface {

    private ArrayList trayList;             // ArrayList of Tray
    private ConfigContext context; // global config context
    private SearchFilter filter;   // search filter for search
    /**
     * Read only during init, by getCIMChassisEnum and loadTrayProperty. Changing it after init
     * does not change the loaded list.
     */
    private InstanceWrapper scope;

    /**
     * Creates a new instance of ManageTrays
     *
     */
    public ManageTrays() {
        Trace.constructor(this);

    }

    /**
    * Set the scope for the items to be managed
    *
    * @param scope an instance (such as a T4) within which you want to manage the items
    */
    public void setScope(InstanceWrapper scope) {
        Trace.methodBegin(this, "setScope");
        this.scope = scope;
    }

    /**
    *  Initialize the list using the given context and filter
    *
    * @param context Main context
    * @param filter Search filter
    */
    public void init(ConfigContext context, SearchFilter filter)
            throws ConfigMgmtException {
        Trace.methodBegin(this, "init");

        this.context = context;
        this.filter = filter;
        // Each init replaces the list, so trays from an earlier init are dropped.
        trayList = new ArrayList();

        CIMInstance trayCimInstance;
        try {
            CIMOMHandleWrapper cimClient = context.getClient();
            Trace.verbose(this, "init"
                        , "calling getCIMChassisEnum() to get " +
                        "Chassis objects from CIMOM!!");
            // Returns null when the context has no client. The loop below then throws a
            // NullPointerException, which the catch turns into a ConfigMgmtException.
            Enumeration enumChassis
                        = this.getCIMChassisEnum(cimClient);

            Trace.verbose(this, "init"
                            , "Chassis Enumeration is NULL: " +
                            (enumChassis == null));

            // found the Chassis
            while (enumChassis.hasMoreElements()) {
                trayCimInstance =
                        (CIMInstance) enumChassis.nextElement();
                Trace.verbose(this, "init"
                                ,"Got the CIM Chassis instance!!");
                // Same rule as for T4s: the instance is kept when the filter is null, empty or
                // passed.
                if ((filter != null) && !filter.isEmpty()
                        && !filter.passesFilter(trayCimInstance)){
                    Trace.verbose(this, "init"
                                ,"Tray CIM Instance did not pass filter: " +
                                "Tray object is NOT being created!!");
                    continue;
                } else {
                    Trace.verbose(this, "init"
                                , "Either search filter is not null " +
                                "or CIM Chassis instance passes filter: " +
                                "loading Tray object with properties!!");
                    loadTrayProperty(trayCimInstance);
                }
            } //while more elements
        } catch (NullPointerException ne) {
            Trace.verbose(this,
                            "Null value returned while loading up " +
                            "Tray objects!!", ne);
            throw new ConfigMgmtException(
                    "NULL_VALUE_RETURNED",
                    "Null value returned error.",
                    ne);
        }

        if (trayList != null) {
            // Uses Tray's natural ordering, so every element must be Comparable to the others or
            // the sort throws a ClassCastException.
            Collections.sort(trayList);
        }
        Trace.verbose(this, "init",
                    "finished init Tray: number of Tray in list: " +
                        trayList.size());
        for (int j = 0; j < trayList.size(); j++) {
            Trace.verbose(this, "init"
                        , "Tray " + j + ": name: "
                        + ((Tray) trayList.get(j)).getId());
            Trace.verbose(this, "init"
                        , "Tray " + j + ": tray type: "
                        + ((Tray) trayList.get(j)).getTrayType());
            Trace.verbose(this, "init"
                        , "*************************");
        }
    }

    /**
    * Get the list of items managed by this class.
    *
    * @return A list containing items.
    */
    public List getItemList() throws ConfigMgmtException {
        Trace.methodBegin(this, "getItemList");
        // Returns the internal list itself, which is null before init. Changes a caller makes to
        // it change this object's list too.
        return trayList;
    }

    /**
    * Delete the item at a given index
    *
    * @param index The index of the item to delete
    */
    public void deleteItem(int index)
    throws ConfigMgmtException, IndexOutOfBoundsException {

        final String methodName = "deleteItem";
        Trace.methodBegin(this, methodName);

    }

    /**
    * Delete the given items.
    *
    * @param indices An array of indices to delete.
    */
    public void deleteItems(int[] indices)
            throws ConfigMgmtException, IndexOutOfBoundsException {

        final String methodName = "deleteItems";
        Trace.methodBegin(this, methodName);

    }

    // Get the Chassis that are part of a T4
    // OR all the chassis across all T4s
    private Enumeration getCIMChassisEnum(CIMOMHandleWrapper cimClient)
        throws ConfigMgmtException {

        Trace.methodBegin(this, "getCIMChassisEnum");
        Enumeration enumChassis = null;
        // These are the only properties requested in the unscoped enumeration. The scoped query
        // uses select * instead.
        String chassisPropList[] = {"Tag", "ChassisTypes", "CreationClassName",
                "OtherIdentifyingInfo"};
        if (cimClient != null) {
            try {
                // Builds a LIKE query on Tag from the scoping T4's cluster name. For example,
                // cluster name c1 gives "select * from SunStorEdge_6120Chassis where Tag like
                // 'c1:%'", matching tags such as c1:1.
                if (scope instanceof T4Interface) {
                    //scope is T4
                    Trace.verbose(this, "getCIMChassisEnum"
                        ,"Getting CIM Chassis is scoped to a particular T4: only " +
                        "Trays within a T4 will be returned!! !");
                    //get the Trays in a T4
                    enumChassis = CIMObjectWrapper.execQuery(cimClient,
                        "select * from "
                                + "SunStorEdge_6120Chassis"
                                + " where " + "Tag"
                                + " like '" + ((T4)scope).getClusterName()
                                + ":%'");
                } else {
                    //no scope or scope is an unknown type of instance
                    Trace.verbose(this, "getCIMChassisEnum"
                        ,"No scope is defined to get CIM Chassis: getting " +
                        "all Chassis (Trays) across all T4s");
                        //build the model path
                        CIMObjectPath chassisOP =
                                new CIMObjectPath ("SunStorEdge_6120Chassis");
                        Trace.verbose(this, "getCIMChassisEnum"
                                        , "CIM Chassis ObjectPath is null: " +
                                        (chassisOP == null));
                        //get all Trays across all T4s
                        enumChassis = cimClient.enumerateInstances(
                                        chassisOP       //model object path
                                        , false
                                        , false
                                        , true          // Include qualifiers
                                        , false
                                        , chassisPropList);
                }
            } catch (ConfigMgmtException cme) {
                Trace.error(this, "getCIMChassisEnum",
                        "Failed: " + cme.getMessage());
                throw cme;
            }
        } else {
            // Without a client nothing is queried and null is returned.
            Trace.verbose(this, "getCIMChassisEnum"
                    ,"CIMOMHandleWrapper is not null: " +
                    "cannot walk the association!!");
        }
        return enumChassis;
    }

    // generate the map list of CIM Chassis properties and Tray's properties
    private ArrayList generateTrayMapElements() {

        Trace.methodBegin(this, "generateTrayMapElements");
        ArrayList cimJavaMapElementList = new ArrayList();

        Trace.verbose(this, "generateTrayMapElements",
                        "adding CIM Chassis and Tray prop " +
                        "names mapping to MapElement list!");
        cimJavaMapElementList.add(
            new MapElement (
                "chassisTag",
                "Tag",
                true,
                false));
        cimJavaMapElementList.add(
            new MapElement(
                "trayType",
                "ChassisTypes",
                true,
                false,
                0));
        cimJavaMapElementList.add(
            new MapElement(
                "unitId",
                "OtherIdentifyingInfo",
                true,
                true));

        Trace.verbose(this, "generateTrayMapElements",
                        "Tray map element list contains "
                        + cimJavaMapElementList.size()
                        + " properties");

        for (int j = 0; j < cimJavaMapElementList.size(); j++) {
            Trace.verbose(this, "generateTrayMapElements",
                            "Java property: "
                            + ((MapElement)cimJavaMapElementList.get(j)).
                            getJavaField());
            Trace.verbose(this, "generateTrayMapElements",
                            "cim property: "
                            + ((MapElement)cimJavaMapElementList.get(j)).
                            getCimProperty());
            Trace.verbose(this, "generateTrayMapElements",
                            "************************");
        }
        return cimJavaMapElementList;

    }

    /*
     * Loads up the Tray properties from CIM Chassis instance.
     */
    private void loadTrayProperty(CIMInstance trayCimInstance)
        throws ConfigMgmtException {

        Trace.methodBegin(this, "loadTrayProperty");

        // A new Tray per chassis instance. It is given the context before its properties are
        // populated.
        Tray theTray = new Tray();
        theTray.init(context);

        theTray.setCIMInstance(trayCimInstance);
        ArrayList propMapList = this.generateTrayMapElements();

        Trace.verbose(this, "loadTrayProperty",
                    "calling populate method to load up the Tray object");
        //now load up the properties for the Tray
        CIMObjectWrapper.populate(theTray, propMapList, trayCimInstance);

        theTray.setMapElementList(propMapList);

        Trace.verbose(this, "loadTrayProperty",
                        "Tray prop: id= " + theTray.getId());
        Trace.verbose(this, "loadTrayProperty",
                        "Tray prop: trayType= " + theTray.getTrayType());
        Trace.verbose(this, "loadTrayProperty",
                        "Tray prop: unitId= " + theTray.getUnitId());

        // if scope was a T4 object: set the T4 object path and T4 for the Tray
        if (scope instanceof T4Interface) {
            Trace.verbose(this, "loadTrayProperty"
                        ,"Scope is T4: setting t4CIMObjectPath and t4Interface " +
                        "properties in Tray!!");
            theTray.setT4CimObjectPath(((T4)scope).getInstance().getObjectPath());
            theTray.setT4Interface((T4Interface)scope);
        }

        // Unlike T4 loading, there is no duplicate check, so every chassis that passes the filter
        // adds one Tray.
        trayList.add(theTray);
        Trace.verbose(this, "loadTrayProperty", "A Tray just added to list");
    }

    public int getItemCount() throws ConfigMgmtException {
        return 0;
    }

    public void init(ConfigContext context, Object scope, SearchFilter filter) throws ConfigMgmtException {
    }

    public boolean isOperationSupported(String operation) {
        return false;
    }

    public void modify(Object key, Properties props) {
    }

    public void init(ConfigContext context, Scope scope, SearchFilter filter) throws ConfigMgmtException {
    }
}
