package com.sun.netstorage.mgmt.component.model.api.gui;

import com.sun.netstorage.mgmt.common.datamodel.Asset;
import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.domain.Annotation;
import com.sun.netstorage.mgmt.component.model.domain.StorageHost;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceManager;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;
import com.sun.netstorage.mgmt.component.model.query.AndFilter;
import com.sun.netstorage.mgmt.component.model.query.EqualsFilter;
import com.sun.netstorage.mgmt.component.model.query.Filter;
import com.sun.netstorage.mgmt.component.model.query.IsNotNullFilter;
import com.sun.netstorage.mgmt.component.model.query.MatchesFilter;
import com.sun.netstorage.mgmt.component.model.query.OrFilter;

import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * HostAsset represents a host found on the network.
 */
public class HostAsset implements Asset {


    //-----------
    // Variables
    //-----------


    // A HostAsset wraps a StorageHost, which reflects the most
    // recent reading for the host (the one used to update
    // the database with most recent data about the host).
    private StorageHost theHost_;


    // Available filter fields
    public static final String FIELD_NAME    = "Name";
    /**
     * The display label is also the lookup key into fieldMap_, so renaming it changes which sort
     * names are accepted.
     */
    public static final String FIELD_VENDOR_MODEL = "Vendor & Model";
    public static final String FIELD_OS      = "OS";


    // Defines the mapping from property names to columns
    // in the data store for this class.
    private static Properties fieldMap_ = new Properties();
    static {
        // Initialize the map.
        fieldMap_.setProperty(FIELD_NAME, "hostname");
        fieldMap_.setProperty(FIELD_OS, "os");
        fieldMap_.setProperty(FIELD_VENDOR_MODEL, "platform");

        // Also add the sub-components as valid sorts for when
        // they are broken out in the details.
        fieldMap_.setProperty("Vendor", "platform");
        // Vendor and model share the single platform column, so sorting by either one sorts by the
        // whole platform string.
        fieldMap_.setProperty("Model", "platform");
        fieldMap_.setProperty(FIELD_NAME, "hostname");
        fieldMap_.setProperty("Vendor/Model", "platform");
        fieldMap_.setProperty(FIELD_OS, "os");
    }

    /**
     * Constructor is package-private so that static methods of this class
     * can instantiate objects and return them.
     * @param theHost the StorageHost this class wraps.
     */
    HostAsset(StorageHost theHost) {
        theHost_ = theHost;
    }

    //--------------------------------
    // Interface Methods
    //--------------------------------

    /**
     * Returns the type of Asset
     * @return "Host" for all HostAssets
     */
    public String getType() {
        // Every HostAsset reports the same type, whatever host it wraps.
        return "Host";
    }

    /**
     * Returns the vendor of the host. Always the empty string.
     * @return the vendor
     */
    public String getVendor() {
        // No vendor is kept apart from the platform, which getModel returns whole.
        return "";
    }

    /**
     * Returns the model of the host
     * @return hosts' model
     */
    public String getModel() {
        // The platform string stands in for the model.
        return theHost_.getPlatform();
    }

    /**
     * Returns the unique id of this HostAsset
     * @return the host key
     */
    public String getKey() {
        return theHost_.getKey();
    }

    /**
     * Returns the name of this host
     * @return the hostname
     */
    public String getName() {
        return theHost_.getHostname();
    }

    /**
     * Returns the annotation for this host.
     * @return the current annotation for this host. Empty string if not set.
     */
    public String getAnnotation() throws PersistenceException {

        // Both start as null so the finally block can tell how far setup got before a failure.
        Transaction tx = null;
        PersistenceManager pm = null;

        String result = "";

        try {
            pm = PersistenceManager.getInstance();
            tx  = pm.getTransaction();

            // see if there is a corresponding annotation record...

            PersistentObject ret[] = tx.get(
                                    (annotationClass == null) ? (annotationClass = classForName("com.sun.netstorage.mgmt.component.model.domain.Annotation")) :
                                    annotationClass,
                                    new EqualsFilter(
                                    "storagehostkey",
                                    this.getKey()));
            // Only the first matching annotation is read; any others for the same host are
            // ignored.
            if (ret.length > 0) {
                Annotation anno = (Annotation) ret[0];
                // A record with null text still yields the empty string, so callers never get
                // null.
                if (anno.getText() != null) {
                    result = anno.getText();
                }
            }
        }
        // ensure database access exceptions get caught and
        // re-thrown as our public PersistenceException
        catch (Exception pe) {
            // Every failure, including lookup and cast errors, reaches the caller as a
            // PersistenceException.
            throw new PersistenceException(pe);
        }
        finally {
            // The transaction is released only once the manager was obtained; tx may still be null
            // if getTransaction failed.
            if (pm != null)
                pm.releaseTransaction(tx);
        }
        return result;
    } // getAnnotation()

    /**
     * Sets the annotation for this host.
     * @param anno an annotation string
     * @throws PersistenceException on any database access error
     */
    public void setAnnotation(String anno)
    throws PersistenceException {

        Transaction tx = null;
        PersistenceManager pm = null;

        try {
            pm = PersistenceManager.getInstance();
            tx = pm.getTransaction();

            Annotation anno_obj = new Annotation();

            anno_obj.setText(anno);
            // The annotation is tied to this host by key, which is also the update filter below.
            anno_obj.setStorageHostKey(getKey());

            // If no rows were updated, then store as new object.
            if (tx.update((annotationClass == null) ? (annotationClass = classForName("com.sun.netstorage.mgmt.component.model.domain.Annotation")) :
                          annotationClass, anno_obj.getUpdateValues(), new EqualsFilter("storagehostkey",
                                          getKey())) == 0) {
                // An update that matches zero rows means no annotation exists yet, so a new one is
                // inserted; either way there is one record per call.
                tx.put(anno_obj);
            }
            // Commit covers whichever of update or put ran; a failure before this leaves nothing
            // committed by this method.
            tx.commit();
        }
        // ensure database access exceptions get caught and
        // re-thrown as our public PersistenceException
        catch (Exception pe) {
            throw new PersistenceException(pe);
        }
        finally {
            if (pm != null)
                pm.releaseTransaction(tx);
        }
    } // setAnnotation()

    /**
     * Returns properties representing more detail about the host.
     * @return host properties; contains "OS" when the OS is known
     */
    public Properties getDetails() {
        Properties properties = new Properties();
        String os = theHost_.getOs();
        if (os != null) {
            properties.setProperty(FIELD_OS, os);
        }
        return properties;
    }

    /**
     * Returns the OS for this host
     * @return the host OS
     */
    public String getOS() {
        return theHost_.getOs();
    }


    //--------------------------------
    // Static Methods for GUI handling
    //--------------------------------

    /**
     * Returns a list of HostAsset objects in the system.
     *
     *
     * @param search_pattern a string to search for in all the fields
     * @param sort_field a String representing the field to sort by
     * @param sort_order the order of the sort
     * @param filter a filter to use in retreiving StorageHostS
     * @return a list of all HostAssets
     */
    static List getHostAssets(String search_pattern, String sort_field[],
                              boolean sort_order[],
                              Filter filter)
    throws PersistenceException {

        Transaction tx = null;
        PersistenceManager pm = null;
        try {
            // With no search pattern the caller's filter is used as given, and null means no
            // restriction.
            Filter global_filter = filter;

            // search table for rows that match search pattern.
            // there is a filter element for each persistent field of model
            if (search_pattern != null) {
                // append wildcards to pattern
                String pattern = "*" + search_pattern + "*";
                // create or filter...
                OrFilter newfilter =
                                new OrFilter(
                                new OrFilter(
                                new MatchesFilter("hostname",
                                        pattern, false),
                                new MatchesFilter("os",
                                        pattern, false)),
                                new MatchesFilter("platform",
                                        pattern, false));
                if (global_filter == null) {
                    global_filter = newfilter;
                }
                else {
                    // The search is ANDed with the caller's filter, so a pattern narrows the result.
                    global_filter = new AndFilter(global_filter, newfilter);
                }

                // add table specific searches...
                Filter annotation_filter = buildAnnotationFilter(search_pattern);
                // A null filter means no annotation matched, and the search stays on hostname, OS
                // and platform only.
                if (annotation_filter != null) {
                    // new Or...
                    global_filter = (filter == null)
                                    ? (Filter) new OrFilter(newfilter, annotation_filter)
                                    : new AndFilter(filter,
                                                    new OrFilter(newfilter, annotation_filter));
                }
            } // search pattern != null

            pm = PersistenceManager.getInstance();
            tx = pm.getTransaction();

            // get the PersistentObjects that match the filter
            PersistentObject ret[] = tx.get((storageHostClass == null) ? (storageHostClass = classForName("com.sun.netstorage.mgmt.component.model.domain.StorageHost")) : storageHostClass,
                                            global_filter,
                                            AssetHelper.createSortFrom(fieldMap_,
                                                            sort_field,
                                                            sort_order));

            // create a devices array to hold the converted objects
            ArrayList devices = new ArrayList();

            // finally, convert the objects in ret to HostAssets
            for (int i = 0; i < ret.length; i++)
                devices.add(new HostAsset(
                                    (StorageHost) ret[i]));
            // The list is in the order the sort produced; it is empty, never null, when nothing
            // matches.
            return devices;
        }
        // pass along any persistence exceptions
        catch (PersistenceException pe) {
            // Rethrown as is so a PersistenceException from buildAnnotationFilter is not wrapped a
            // second time.
            throw pe;
        }
        // ensure database access exceptions get caught and
        // re-thrown as our public PersistenceException
        catch (Exception pe) {
            throw new PersistenceException(pe);
        }
        finally {
            if (pm != null)
                pm.releaseTransaction(tx);
        }
    } // getHostAssets()

    /**
     * handles filters that span multiple tables
     */
    private static Filter buildAnnotationFilter(String search_pattern)
    throws PersistenceException {

        Transaction tx = null;
        PersistenceManager pm = null;
        try {
            // append wildcards to pattern
            String pattern = "*" + search_pattern + "*";

            // host annotations whose text matches the pattern
            AndFilter global_filter = new AndFilter(
                            new IsNotNullFilter(
                            "storagehostkey"),
                            new MatchesFilter(
                            "text",
                            pattern,
                            false));

            pm = PersistenceManager.getInstance();
            tx = pm.getTransaction();

            // run the query
            PersistentObject ret[] = tx.get(
                                    (annotationClass == null) ? (annotationClass = classForName("com.sun.netstorage.mgmt.component.model.domain.Annotation")) :
            annotationClass,
            global_filter);

            Filter new_filter = null;
            // loop thru returned annotations to build the filter
            // that will be applied to parent
            for (int i = 0; i < ret.length; i++) {
                // for each filter, add as an 'Or' filter.
                Filter newfilter;
                // Each matching annotation adds its host key as one alternative in the filter.
                newfilter = new EqualsFilter(
                                "key",
                                ((Annotation)ret[i]).getStorageHostKey());

                // now add this new filter to the filter set
                if (i > 0) {
                    // get previous filter....
                    newfilter = new OrFilter(newfilter, new_filter);
                }
                // The chain grows outward, so keys k0, k1, k2 give Or(k2, Or(k1, k0)).
                new_filter = newfilter;
            } // traverse annotations
            // Null when no annotation matched; callers must handle that rather than pass it into
            // an OrFilter.
            return new_filter;
        }
        // ensure database access exceptions get caught and
        // re-thrown as our public PersistenceException
        catch (Exception pe) {
            // This runs in its own transaction, separate from the one the caller opens afterwards.
            throw new PersistenceException(pe);
        }
        finally {
            if (pm != null)
                pm.releaseTransaction(tx);
        }
    } // buildAnnotationFilter()

    /**
     * Returns the HBAAsset objects of this host
     * @param sort_field a String representing the field to sort by
     * @param sort_order the order of the sort
     * @return an array of all HBAAssets from this HostAsset
     * that satisfy the supplied sort.
     */
    public HBAAsset[] getHBAs(String sort_field[], boolean sort_order[])
    throws PersistenceException {
        // A null search pattern means only the host-key filter restricts the HBAs.
        List hostBusAdapterAssets = HBAAsset.getHBAAssets(null, sort_field,
                                    sort_order,
                                    new EqualsFilter("storagehostkey",
                                                     getKey()));
        return (HBAAsset[]) hostBusAdapterAssets.toArray(
                                                     new HBAAsset[hostBusAdapterAssets.size()]);
    } // getHBAs()

    /**
     * Delete the record from the profile editor
     * @throws PersistenceException on any database access error
     */
    public void delete()
    throws PersistenceException {

        Transaction tx = null;
        PersistenceManager pm = null;
        Statement delete = null;
        try {
            pm = PersistenceManager.getInstance();
            tx = pm.getTransaction();

            // send a "select StorageHost_remove('[key]');"
            // for this object to the server; quotes in the key are doubled
            String key = theHost_.getKey();
            // The key is quoted as a string literal with each single quote doubled, e.g. a'b
            // becomes 'a''b'. A null key is appended as the text null.
            String query = new StringBuffer("select StorageHost_remove(").
                           append('\'').
                           append(key == null ? null : key.replace("'", "''")).
                           append('\'').
                           append(')').
                           toString();
            delete = tx.sendStatement(query);
            // Commit is needed for the removal to take effect; it is skipped when sending the
            // statement fails.
            tx.commit();
        }
        // ensure database access exceptions get caught and
        // re-thrown as our public PersistenceException
        catch (Exception pe) {
            throw new PersistenceException(pe);
        }
        finally {
            // The statement is closed before the transaction is released, and close errors are
            // swallowed so they cannot replace an exception already thrown.
            if (delete != null) {
                try {
                    delete.close();
                } catch (Exception ignore) { }
            }
            if (pm != null)
                pm.releaseTransaction(tx);
        }
    } // delete()

    /**
     * Returns true if this item is not in any way referenced by another
     * table and can therefore be removed (is stale)
     */
    public boolean isStale() {
        // Staleness is decided entirely by the wrapped StorageHost.
        return theHost_.isRemovable();
    }
    static final String sccs_id = "@(#)HostAsset.java 1.15   02/01/19 SMI";

    // Class variables

    static Class annotationClass;
    static Class storageHostClass;

    /**
     * Classes are looked up by name on first use and cached in the static fields above.
     */
    static Class
    classForName(String cname) {
        try {
            return Class.forName(cname);
        }
        catch (ClassNotFoundException e) {
            // A missing class is turned into an Error, so callers need not declare
            // ClassNotFoundException.
            throw new NoClassDefFoundError
                          (e.getMessage());
        }
    }
}
