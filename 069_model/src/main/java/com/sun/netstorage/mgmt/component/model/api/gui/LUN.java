package com.sun.netstorage.mgmt.component.model.api.gui;

import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.domain.Volume;
import com.sun.netstorage.mgmt.component.model.engine.Localize;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceManager;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;
import com.sun.netstorage.mgmt.component.model.query.EqualsFilter;
import com.sun.netstorage.mgmt.component.model.query.Filter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * A LUN represents a single Logical Unit, with a given number and capacity.
 */
public class LUN {

    //-----------
    // Variables
    //-----------


    public static final String FIELD_LUN_NUMBER = "LUN Number";
    public static final String FIELD_CAPACITY = "Capacity";


    /**
     * Decimal units, not powers of two: 1E6 bytes is one megabyte and 1E9 one gigabyte.
     */
    private static final long MEGABYTE = (long) 1E6;
    private static final long GIGABYTE = (long) 1E9;

    // formats capacities for display
    private static NumberFormat format_ = NumberFormat.getNumberInstance();



    private Volume theVolume_;

    // Defines the mapping from property names to columns
    // in the data store for this class.
    private static Properties fieldMap_ = new Properties();
    static {
        fieldMap_.setProperty(FIELD_LUN_NUMBER, "deviceid");
        fieldMap_.setProperty(FIELD_CAPACITY, "capacity");

        // show one or two digits to the right of the decimal point
        format_.setMinimumFractionDigits(1);
        // With one to two fraction digits, 2,500,000,000 bytes shows as 2.5 and 1,234,567,890 as
        // 1.23; grouping and the decimal sign follow the default locale.
        format_.setMaximumFractionDigits(2);
    }

    /**
     * Constructor is package-private so that static methods of this class
     * can instantiate objects.
     */
    LUN(Volume theVolume) {
        theVolume_ = theVolume;
    }


    /**
     * Returns this LUN's number
     * @return the LUN number
     */
    public String getNumber() {
        return theVolume_.getDeviceId();
    }

    /**
     * Returns this LUN's capacity
     * @return the LUN capacity
     */
    public String getCapacity() {
        // here we produce a string representation of the
        // LUN capacity using the 1000-base rather than 2^n base
        long cap = theVolume_.getCapacity();
        // The comparison is strict, so exactly 1,000,000,000 bytes falls through and shows as
        // 1,000.0 megabytes.
        if (cap > GIGABYTE) {
            String size = format_.format(cap / (double) GIGABYTE);
            Object args[] = {size};
            // The size string is passed as the argument of a localized message, so the unit's
            // wording and position come from the resource, not from this code.
            return Localize.getString(lunClass == null ? (lunClass = classForName("com.sun.netstorage.mgmt.component.model.api.gui.LUN")) : lunClass,
                                      "`gigabyte_suffix`",
                                      args);
        }
        else {
            // Everything up to one gigabyte, including zero, is shown in megabytes; zero shows as
            // 0.0.
            String size = format_.format(cap / (double) MEGABYTE);
            Object args[] = {size};
            return Localize.getString(lunClass == null ? (lunClass = classForName("com.sun.netstorage.mgmt.component.model.api.gui.LUN")) : lunClass,
                                      "`megabyte_suffix`",
                                      args);
        }
    }

    /**
     * Returns the unique id of this LUN
     * @return the LUN volume key
     */
    public String getKey() {
        return theVolume_.getKey();
    }


    /**
     * Returns the DeviceNodes of this LUN
     * @param sort_field a String representing the field to sort by
     * @param sort_order the order of the sort
     * @return an array of all DeviceNodes of this LUN that
     * satisfy the supplied sort.
     */
    public DeviceNode[] getDeviceNodes(String sort_field[], boolean sort_order[])
    throws PersistenceException {
        // Device nodes belong to this LUN through the logicaldevicekey column, which holds the
        // volume key.
        List devices = DeviceNode.getDeviceNodes(sort_field,
                       sort_order,
                       new EqualsFilter("logicaldevicekey",
                                        getKey()));
        return (DeviceNode[]) devices.toArray(new DeviceNode[devices.size()]);
    } // getDeviceNodes()



    //--------------------------------
    // Static Methods for GUI handling
    //--------------------------------

    /**
     * Returns a list of LUNs in the system that satisfy the supplied sort.
     *
     * @param sort_field a String representing the field to sort by
     * @param sort_order the order of the sort
     * @param filter a filter to use in retreiving LUNs
     * @return a list of all LUNs that satisfy the supplied sort.
     */
    static List getLUNs(String sort_field[], boolean sort_order[],
                        Filter filter)
    throws PersistenceException {

        Transaction tx = null;
        PersistenceManager pm = null;

        try {
            // The manager is taken inside the try so any failure to obtain it is reported as a
            // PersistenceException.
            pm = PersistenceManager.getInstance();
            tx = pm.getTransaction();

            // get the PersistentObjects that match the filter
            PersistentObject ret[] =
                            tx.get(
                            (volumeClass == null) ? (volumeClass = classForName("com.sun.netstorage.mgmt.component.model.domain.Volume")) : volumeClass,
                            filter,
                            AssetHelper.createSortFrom(fieldMap_,
                                            sort_field,
                                            sort_order));

            // create a devices array to hold the converted objects
            ArrayList devices = new ArrayList();

            // finally, convert the objects in ret to LUNs
            for (int i = 0; i < ret.length; i++)
                devices.add(new LUN((Volume) ret[i]));
            // The list is empty, never null, when no volume matches the filter.
            return devices;
        }
        // pass along any persistence exceptions
        catch (PersistenceException pe) {
            // Rethrown as is so it is not wrapped a second time by the general handler below.
            throw pe;
        }
        // ensure database access exceptions get caught and
        // re-thrown as our public PersistenceException
        catch (Exception pe) {
            throw new PersistenceException(pe);
        }
        finally {
            // The transaction is released only once the manager was obtained, whether the query
            // succeeded or not.
            if (pm != null)
                pm.releaseTransaction(tx);
        }
    } // getLUNs()
    static final String sccs_id = "@(#)LUN.java 1.7   02/02/28 SMI";

    // Class variables

    static Class lunClass;
    static Class volumeClass;

    /**
     * Looked-up classes are cached in the static fields above; a missing class becomes an Error
     * rather than a checked exception.
     */
    static Class
    classForName(String cname) {
        try {
            return Class.forName(cname);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError
                          (e.getMessage());
        }
    }
}
