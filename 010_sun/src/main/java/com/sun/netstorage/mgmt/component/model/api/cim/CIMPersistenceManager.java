package com.sun.netstorage.mgmt.component.model.api.cim;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceManager;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;
import com.sun.netstorage.mgmt.component.model.engine.TransactionException;
import com.sun.netstorage.mgmt.component.model.query.EqualsFilter;
import com.sun.netstorage.mgmt.component.model.query.Filter;
import com.sun.netstorage.mgmt.component.model.query.OrFilter;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * This class provides CIM Object persistence.
 */
public class CIMPersistenceManager {
    /**
     * theInstance_ a private instance
     */
    private static CIMPersistenceManager theInstance_ = null;

    static final String sccs_id = "@(#)CIMPersistenceManager.java 1.21   02/02/13 SMI";

    /**
     * Constructs a persistence manager
     */
    private CIMPersistenceManager() {
    }

    /**
     * This method will return the sole instance of this object
     * @return Singleton instance of CIMPersistenceManager.
     */
    public synchronized static CIMPersistenceManager
        getInstance() {
        if (theInstance_ == null) {
            theInstance_ = new CIMPersistenceManager();
        }
        return theInstance_;
    }

    /** Create a context to scope a set of CIM operations together.
     * @return new Context.
     */
    public static Context createContext() {
        return new ContextImpl();
    }

    /** Create a new transaction, you are responsible to call "releaseTransaction" on the
     * returned transaction.
     */
    public static Transaction createTransaction() throws TransactionException {
        try {
            return PersistenceManager.getInstance().getTransaction();
        } catch (PersistenceException pe) {
            throw new TransactionException(pe);
        }
    }

    /** Release a transaction.
     * @param transaction to release.
     */
    public static void releaseTransaction(Transaction transaction) {
        try {
            PersistenceManager.getInstance().releaseTransaction(transaction);
        } catch (PersistenceException pe) {
        }
    }

    /**
     * Get objects of the passed type from the persistent store that meet
     * the passed filter.
     *
     * @param context CIM Persistence context
     * @param clazz of objects to read.
     * @param filter criteria for selection.
     * @return array of matching objects.
     * throws PersistenceException if the operation fails. 
     */
    public CIMModelBean[] get(Context context, Class clazz,
			      Filter filter)
	throws PersistenceException {
        // Uses the caller's transaction as is; this method never begins, commits or releases it,
        // so the caller owns its lifecycle.
        Transaction transaction = context.getTransaction();

	ArrayList objects = new ArrayList();
	// Holds stored class names already re-queried, so each stored class is read at most once per
	// call even when many rows point to it.
	HashSet classnames = new HashSet();

	try {
	    // Some classes can be mapped to tables used by other classes,
	    // if the one asked for is included in a different class, read it
	    // again.

	    PersistentObject[] values = transaction.get(clazz, filter);
	    // An empty result from the transaction yields an empty array, never null.
	    for (int i = 0; i < values.length; i++) {
		CIMModelBean value =
		    (CIMModelBean) values[i];

		// say the object is for WebServer, but it's
		// stored in Computer System (virtual table), then the following
		// check is for retrieving the same object again as a WebServerBean

		String storedClassName = value.getStoredClassName();
		// A row whose stored class name differs from its own bean name is not added directly; only
		// the rows read back as the stored class are kept.
		if (!(value.getFullyQualifiedBeanName()).
		    equals(storedClassName)) {

		    //OK, so the objectPath that exists
		    //in this instance is also present
		    //in another instance of this class.
		    //Query again for the instance, this time
		    //the persistence layer should
		    //find the class that is really the "value.getClass()".
		    //Since there may be multiple intances
		    //Do not re-query for the same class, a hashset keeps track of it.
		    if (!classnames.contains(storedClassName)) {
			// Marked before the query runs, so a failing re-read of this class is not retried
			// later in the same call.
			classnames.add(storedClassName);
			// The re-read uses the same filter, so it returns every matching row of the stored
			// class, not just the one that triggered it.
			objects.addAll(
				     Arrays.asList(
					       transaction.get(
							       Class.forName(
									     storedClassName),
							       filter)));
		    }
		} else {

		    // since the value.getClass() is what it is to be, use the value
		    objects.add(value);
		}
	    }
	} catch (ClassNotFoundException ce) {
	    // A stored class name that cannot be loaded fails the whole read rather than skipping that
	    // row.
	    throw new PersistenceException(ce);
	}
	// Order follows the transaction's result order, with each re-read batch inserted where its
	// class was first seen.
	return (CIMModelBean[])
	    objects.toArray(
			    new CIMModelBean[objects.size()]);
    }

    /**
     * Get objects of the passed type from the persistent store that meet
     * the passed filter.
     *
     * @param clazz of objects to read.
     * @param filter criteria for selection.
     * @return array of matching objects.
     * @throws PersistenceException if the operation fails.
     * @throws TransactionException on a transaction API failure.
     */
    public CIMModelBean[] get(Class clazz, Filter filter)
        throws PersistenceException, TransactionException {

        // Stays null if creation fails, so the finally block then releases null.
        Transaction transaction = null;
        try {
            Context context = createContext();
            transaction = createTransaction();
            context.setTransaction(transaction);
            // Reads run without begin or commit here; the transaction is released either way.
            return get(context, clazz, filter);
        } finally {
            // Runs on both success and failure; release errors are swallowed by
            // releaseTransaction.
            releaseTransaction(transaction);
        }
    }

    /**
     * Get all objects of the passed type from the persistent store.
     *
     * @param clazz of objects to read.
     * @return array of matching objects.
     * @throws PersistenceException on an operation failure.
     * @throws TransactionException when the transaction encounters an error.
     */
    public CIMModelBean[] getAll(Class clazz)
        throws PersistenceException, TransactionException {
        // A null filter is passed through to mean no restriction.
        return get(clazz, null);
    }

    /**
     * Fetch all objects with in the context
     * @param context CIM Persistence context
     * @param clazz of objects to read.
     * @return One or more CIM Objects.
     * @throws PersistenceException if the operation failed.
     */
    public CIMModelBean[] getAll(Context context, Class clazz)
        throws PersistenceException {
        // A null filter is passed through to mean no restriction.
        return get(context, clazz, null);
    }

    /**
     * Get all CIM associations for "bean", this is associations where bean is
     * a role player.
     *
     * @param context CIM Persistence context.
     * @param modelBean to get associations for (roleplayer).
     * @return array of matching objects.
     * @throws PersistenceException on an operation failure.
     */
    public CIMModelBean[] getAllAssociations(Context context,
        CIMModelBean modelBean) throws PersistenceException {
        // Taken from the context so the statement runs in the caller's transaction.
        Transaction transaction = context.getTransaction();
        Statement statement = null;
        try {

            // Collects results across every association type found in the table.
            ArrayList associations = new ArrayList();

            // Run a SQL statement to gather all the distinct association names
            // The columns on the CIM association bean returns the names of the
            // tables that include all the associations.
            statement = transaction.
                sendStatement("select distinct AssociationName from " +
                    (new CIMAssociationModelBean()).getBeanName());

            // A null result set is treated as no association types, giving an empty array.
            ResultSet rs = statement.getResultSet();
            if (rs != null) {
                // Each row holds a simple class name, resolved against the domain package; a name
                // with no matching class fails the whole call through the catch below.
                while (rs.next()) {

                    // Place the array of associations in the list of associations
                    // to get the final list.
                    associations.addAll(
                        Arrays.asList(
                            getAssociations(context, modelBean,
                                Class.forName(
                                    "com.sun.netstorage.mgmt.component.model.domain." +
                                    rs.getString("AssociationName")))));
                }
            }

            // return the objects as an array.
            return (CIMModelBean[]) associations.toArray(
            new CIMModelBean[associations.size()]);

        } catch (Exception e) {
            // Every failure, including class loading and SQL errors, surfaces as a single
            // PersistenceException.
            throw new PersistenceException(e);
        } finally {
            // The statement is closed even on failure; close errors are ignored so they cannot
            // hide the original exception.
            if (statement != null) {
                try {
                    statement.close();
                } catch (Exception ignored) {}
            }
        }
    }

    /**
     * Get all CIM associations for "bean", this is associations where bean is
     * a role player.
     *
     * @param modelBean to get associations for (roleplayer).
     * @return array of matching objects.
     * @throws PersistenceException on an operation failure.
     * @throws TransactionException when the transaction encounters an error.
     */
    public CIMModelBean[] getAllAssociations(CIMModelBean modelBean)
        throws PersistenceException, TransactionException {

        Transaction transaction = null;
        try {
            Context context = createContext();
            transaction = createTransaction();
            context.setTransaction(transaction);
            return getAllAssociations(context, modelBean);
        } finally {
            // Releases directly, so unlike releaseTransaction a PersistenceException from release
            // propagates to the caller.
            PersistenceManager.getInstance().releaseTransaction(transaction);
        }
    }

    /**
     * Get all CIM associations for "bean" of type "clazz", this is associations
     * where bean is a role player.
     * @param modelBean to get associations for (roleplayer).
     * @param clazz the derived instance type of CIMAssociation representing the
     *              persistence context for searching.
     * @return Array of CIM objects matching the association criteria.
     * @throws PersistenceException on an operation failure.
     * @throws TransactionException when the transaction encounters an error.
     */
    public CIMModelBean[] getAssociations(CIMModelBean modelBean, Class clazz)
        throws PersistenceException, TransactionException {
        Transaction transaction = null;
        try {
            Context context = createContext();
            transaction = createTransaction();
            context.setTransaction(transaction);
            // Begun before the read; the finally block releases it without a commit.
            transaction.begin();
            return getAssociations(context, modelBean, clazz);
        } finally {
            releaseTransaction(transaction);
        }
    }

    /**
     * Get all CIM associations for "bean", this is associations where bean is
     * a role player.
     *
     * @param context CIM Persistence context.
     * @param modelBean to get associations for (roleplayer).
     * @param clazz the derived instance type of CIMAssociation representing the
     *              persistence context for searching.
     * @return Array of CIM objects matching the association criteria.
     * @throws PersistenceException on an operation failure.
     */
    public CIMModelBean[] getAssociations(Context context,
        CIMModelBean modelBean, Class clazz)
        throws PersistenceException {

        try {
            // The class must be a CIMAssociationModelBean with a public no-arg constructor; a
            // wrong type throws ClassCastException, which is not wrapped here.
            String[] allItems = ((CIMAssociationModelBean) clazz.newInstance()).
                getReferenceColumnNames();
            Filter f = null;
            new ArrayList();
            // Form an OR-ed filter for all the columns...
            // Get All objects from all the tables that
            // meet the filter.
            for (int cnt = 0; cnt < allItems.length; cnt++) {
                // Matches any row where one of the reference columns equals this bean's object
                // path. Example: columns A, B, C give Or(C, Or(B, A)).
                Filter newFilter = new EqualsFilter(
                    allItems[cnt], modelBean.getObjectPath());
                // The first column starts the chain; each later one is OR-ed onto the filter built
                // so far.
                if (cnt > 0) {
                    newFilter = new OrFilter(newFilter, f);
                }
                f = newFilter;
            }

            // With no reference columns, f stays null and every row of the class is returned.
            CIMModelBean[] assoc = get(context, clazz, f);
            // Returns a new array holding the same beans.
            return Arrays.asList(assoc).toArray(
		new CIMModelBean[assoc.length]);

        } catch (IllegalAccessException e) {
            // Reflection failures are wrapped so callers see one exception type.
            throw new PersistenceException(e);
        } catch (InstantiationException e) {
            throw new PersistenceException(e);
        }
    }

    /**
     * Get all CIM aggregations for "whole", aggregations where whole is a role
     * player of a wholes collection.
     *
     * @param whole to get aggregated objects.
     * @return array of matching aggregated objects.
     * @throws PersistenceException on an operation failure.
     * @throws TransactionException when the transaction encounters an error.
     */
    public CIMModelBean[] getAllAggregations(CIMModelBean whole)
        throws PersistenceException, TransactionException {
        Transaction transaction = null;
        try {
            Context context = createContext();
            transaction = createTransaction();
            context.setTransaction(transaction);
            // Begun before the read; the finally block releases it without a commit.
            transaction.begin();
            return getAllAggregations(context, whole);
        } finally {
            releaseTransaction(transaction);
        }
    }

    /**
     * Get all CIM aggregations for "whole", aggregations where whole is a role
     * player of a wholes collection.
     *
     * @param context CIM Persistence context.
     * @param whole to get aggregated objects.
     * @return array of matching aggregated objects.
     * @throws PersistenceException on an operation failure.
     */
    public CIMModelBean[] getAllAggregations(
        Context context, CIMModelBean whole) throws PersistenceException {
        // Taken from the context so the statement and every per-type read share the caller's
        // transaction.
        Transaction transaction = context.getTransaction();
        Statement statement = null;
        try {
            ArrayList aggregations = new ArrayList();

            // Run a SQL statement to gather all the distinct aggregation names
            // The columns on the CIM aggregation bean returns the names of the
            // tables that include all the aggregations.
            statement = transaction.
                sendStatement("select distinct AggregationName from " +
                    (new CIMAggregationModelBean()).getBeanName());

            // A null result set is treated as no aggregation types, giving an empty array.
            ResultSet rs = statement.getResultSet();
            if (rs != null) {
                // Each row holds a simple class name, resolved against the domain package; an
                // unknown name fails the whole call.
                while (rs.next()) {

                    // Place the array of aggregations in the list of aggregations
                    // to get the final list.
                    aggregations.addAll(Arrays.asList(
                        getAggregations(context, whole,
                            Class.forName(
                                "com.sun.netstorage.mgmt.component.model.domain." +
                                rs.getString("AggregationName")))));

                }
            }

            // return the objects as an array.
            return (CIMModelBean[])
                aggregations.toArray(new CIMModelBean[aggregations.size()]);

        } catch (Exception e) {
            // Every failure surfaces as a single PersistenceException.
            throw new PersistenceException(e);
        } finally {
            // The statement is closed even on failure; close errors are ignored.
            if (statement != null) {
                try {
                    statement.close();
                } catch (Exception ignored) {}
            }
        }
    }

    /**
     * Get all CIM aggregations for "whole" for the aggregation "clazz",
     * aggregations where whole is a role player of a wholes collection.
     *
     * @param whole modelBean data object.
     * @param clazz the derived instance type of CIMAssociation representing the
     * persistence context for searching.
     *
     * @return array of matching aggregated objects.
     * @throws PersistenceException on an operation failure.
     */
    public CIMModelBean[] getAggregations(CIMModelBean whole, Class clazz)
        throws PersistenceException, TransactionException {
        Transaction transaction = null;
        try {
            Context context = createContext();
            transaction = createTransaction();
            context.setTransaction(transaction);
            // Runs without begin or commit; the transaction is only released.
            return getAggregations(context, whole, clazz);
        } finally {
            releaseTransaction(transaction);
        }
    }

    /**
     * Fetcher method: Given a whole bean, get all the parts for this object path.
     * @param context CIM Persistence context
     * @param whole modelBean data object.
     * @param clazz the derived instance type of CIMAssociation representing the
     * persistence context for searching.
     * @return One ore more CIM Objects matching this criteria.
     * @throws PersistenceException if the fetch failed.
     */
    public CIMModelBean[] getAggregations(Context context, CIMModelBean whole, Class clazz)
        throws PersistenceException {

        try {
            // The class must be a CIMAggregationModelBean with a public no-arg constructor.
            String[] allItems = ((CIMAggregationModelBean) clazz.newInstance()).
                getReferenceColumnNames();
            Filter f = null;
            // Form an OR-ed filter for all the columns...
            // Get All objects from all the tables that
            // meet the filter.
            for (int cnt = 0; cnt < allItems.length; cnt++) {
                // Matches any row where one of the reference columns equals the whole's object
                // path, chained as nested ORs.
                Filter newFilter = new EqualsFilter(
                    allItems[cnt], whole.getObjectPath());
                if (cnt > 0) {
                    newFilter = new OrFilter(newFilter, f);
                }
                f = newFilter;
            }

            // With no reference columns, f stays null and every row of the class is returned.
            CIMModelBean[] assoc = get(context, clazz, f);

            return Arrays.asList(assoc).toArray(
		new CIMModelBean[assoc.length]);
        } catch (IllegalAccessException e) {
            throw new PersistenceException(e);
        } catch (InstantiationException e) {
            throw new PersistenceException(e);
        }
    }

    /**
     * Write an object to the persistent store.
     * @param context CIM Persistence context
     * @param modelBean data object.
     * @throws PersistenceException if the operation fails.
     */
    public void put(Context context, CIMModelBean modelBean)
        throws PersistenceException {
        // Written in the caller's transaction; nothing is committed here.
        context.getTransaction().put(modelBean);
    }

    /**
     * Write an object to the persistent store in a transaction.
     *
     * @param modelBean to write.
     * @throws PersistenceException if the operation fails.
     */
    public void put(CIMModelBean modelBean)
        throws PersistenceException, TransactionException {
        Transaction transaction = null;
        try {
            Context context = createContext();
            transaction = createTransaction();
            // Begun before the write so that commit covers it; if put throws, commit is skipped
            // and the transaction is only released.
            transaction.begin();
            context.setTransaction(transaction);
            put(context, modelBean);
            transaction.commit();
        } finally {
            releaseTransaction(transaction);
        }
    }

    /**
     * Write a set of objects to the persistent store in a transaction.
     *
     * @param modelBeans to write.
     * @throws PersistenceException if the operation fails.
     */
    public void putAll(CIMModelBean[] modelBeans)
        throws PersistenceException, TransactionException {
        Transaction transaction = null;
        try {
            Context context = createContext();
            transaction = createTransaction();
            // All beans share one transaction and one commit, so a failure before commit leaves
            // none of them committed by this call.
            transaction.begin();
            context.setTransaction(transaction);
            putAll(context, modelBeans);
            transaction.commit();
        } finally {
            releaseTransaction(transaction);
        }
    }

    /**
     * Write a set of objects to the persistent store. If the object belongs
     * to a class that involves a join, then the join is performed for
     * placing the data.
     *
     * @param context CIM Persistence context.
     * @param modelBeans to write.
     * @throws PersistenceException if the operation fails.
     */
    public void putAll(Context context, CIMModelBean[] modelBeans)
        throws PersistenceException {
        Transaction transaction = context.getTransaction();
	// Written in array order; a null array throws NullPointerException.
	for (int i = 0; i < modelBeans.length; i++) {
	  transaction.put(modelBeans[i]);
	}
    }


    /** Delete the passed object from the persistent store.
     * @param modelBean to delete.
     * throws PersistenceException if the operation fails.
     */
    public void delete(CIMModelBean modelBean)
	throws PersistenceException, TransactionException {
	// Deletes every row of the bean's class whose objectPath equals this bean's, so duplicates
	// with the same path all go.
	delete(modelBean.getClass(),
	       new EqualsFilter("objectPath",
				modelBean.getObjectPath()));
    }

    /** Delete the passed object from the persistent store.
     * @param context CIM Persistence context
     * @param modelBean to delete.
     * throws PersistenceException if the operation fails.
     */
    public void delete(Context context, CIMModelBean modelBean)
        throws PersistenceException{
        delete(context, modelBean.getClass(),
            new EqualsFilter("objectPath",
                modelBean.getObjectPath()));
    }

    /**
     * Delete all the objects of the passed class from the persistent
     * store that meet the filter.
     *
     * @param clazz of objects to delete.
     * @param filter criteria for deletion.
     * @throws PersistenceException if the operation fails.
     */
    public void delete(Class clazz, Filter filter)
        throws PersistenceException, TransactionException {

        Transaction transaction = null;
        try {
            Context context = createContext();
            transaction = createTransaction();
            context.setTransaction(transaction);
            // Committed without an explicit begin.
            delete(context, clazz, filter);
            transaction.commit();
        } finally {
            releaseTransaction(transaction);
        }
    }

    /**
     * Delete all the objects of the passed class from the persistent store
     * that meet the filter.
     *
     * @param context CIM Persistence context
     * @param clazz of objects to delete.
     * @param filter criteria for deletion.
     * @throws PersistenceException if the operation fails.
     */
    public void delete(Context context, Class clazz, Filter filter)
        throws PersistenceException {
        Transaction transaction = context.getTransaction();
        // A null filter is passed straight to the transaction.
        transaction.delete(clazz, filter);
    }

    /**
     * Delete all the objects of the passed class from the persistent store.
     *
     * @param context CIM Persistence context
     * @param clazz of objects to delete.
     * @throws PersistenceException if the operation fails.
     */
    public void deleteAll(Context context, Class clazz)
        throws PersistenceException {
        Transaction transaction = context.getTransaction();
        // Runs in the caller's transaction and is not committed here.
        transaction.deleteAll(clazz);
    }

    /**
     * Delete all the objects of the passed class from
     * the persistent store.
     *
     * @param clazz of objects to delete.
     * @throws PersistenceException if the operation fails.
     * @throws TransactionException on a transaction API error.
     */
    public void deleteAll(Class clazz)
        throws PersistenceException, TransactionException {
        Transaction transaction = null;
        try {
            Context context = createContext();
            transaction = createTransaction();
            context.setTransaction(transaction);
            deleteAll(context, clazz);
            // Committed without an explicit begin.
            transaction.commit();
        } finally {
            releaseTransaction(transaction);
        }
    }

    /**
     * Update a modelBean in the persistent store.
     *
     * @param context CIM Persistence context
     * @param cimModelBean to updateValues and associations.
     * @throws PersistenceException if the operation fails.
     */
    public void update(Context context, CIMModelBean cimModelBean)
          throws PersistenceException{
        Transaction transaction = context.getTransaction();
        // Updates are keyed on objectPath; a count of zero means no row matched.
        if (transaction.update(cimModelBean.getClass(),
            cimModelBean.getUpdateValues(),
            new EqualsFilter("objectPath",
                cimModelBean.getObjectPath())) == 0) {
            // Likely the object does not exist in the
            // persistent store.. write and forget.
            transaction.put(cimModelBean);
        }
    }

    /**
     * Update a modelBean in the persistent store (atomic).
     *
     * @param modelBean modelBean to updateValues and associations.
     * @throws PersistenceException if the operation fails.
     * @throws TransactionException on a transaction API failure.
     */
    public void update(CIMModelBean modelBean)
        throws PersistenceException, TransactionException {
        Transaction transaction = null;
        try {
            Context context = createContext();
            transaction = createTransaction();
            context.setTransaction(transaction);
            transaction.begin();
            update(context, modelBean);
            transaction.commit();
        } finally {
            releaseTransaction(transaction);
        }
    }

    /**
     * Update a set of attributes of a modelBean in the persistent store.
     *
     * @param context CIM Persistence context
     * @param cimModelBean to updateValues and associations
     * @param items column list to updateValues
     * @throws PersistenceException if the operation fails.
     */
    public void update(Context context, CIMModelBean cimModelBean,
        String[] items)
        throws PersistenceException {
        Transaction transaction = context.getTransaction();
        // Only the listed columns are sent; a listed column with no value or a null value is left
        // out rather than set to null.
        HashMap values = cimModelBean.getUpdateValues();
        HashMap requiredValues = new HashMap();
        // Names not present in the update values are skipped, and an empty list sends no values.
        for (int cnt = 0; cnt < items.length; cnt++) {
            Object value = values.get(items[cnt]);
            if (value != null) {
                requiredValues.put(items[cnt], value);
            }
        }
        // When no row matches, the whole bean is inserted, not just the listed columns.
        if (transaction.update(cimModelBean.getClass(),requiredValues,
            new EqualsFilter(
            "objectPath", cimModelBean.getObjectPath())) == 0) {
            // Likely the object does not exist in the
            // persistent store.. write and forget.
            transaction.put(cimModelBean);
        }
    }

    /**
     * Update a set of attributes of a modelBean in the persistent store within
     * a single transaction.
     *
     * @param modelBean to updateValues and associations.
     * @param items column list to updateValues.
     * @throws PersistenceException if the operation fails.
     */
    public void update(CIMModelBean modelBean, String[] items)
        throws PersistenceException, TransactionException {
        Transaction transaction = null;
        try {
            Context context = createContext();
            transaction = createTransaction();
            context.setTransaction(transaction);
            // Begun before the update so that the update and any fallback insert commit together.
            transaction.begin();
            update(context, modelBean, items);
            transaction.commit();
        } finally {
            releaseTransaction(transaction);
        }
    }

    /**
     * Start transaction based discovery.
     *
     * @return Discovery Id
     * @throws PersistenceException on discovery failure.
     */
    public int beginDiscovery()
        throws PersistenceException {
        Transaction transaction = null;
        Statement statement = null;
        try {
            transaction = createTransaction();
            // Runs the stored function in its own transaction; the new discovery id is read from
            // the result.
            statement = transaction.sendStatement(
                "SELECT begin_discovery()");
            transaction.commit();
            ResultSet rs = statement.getResultSet();
            // Assumes exactly one row; the value comes from the column named after the function.
            rs.next();
            return rs.getInt("begin_discovery");
        } catch (PersistenceException pe) {
            // Rethrown unchanged so only non-persistence errors get wrapped.
            throw pe;
        } catch (Exception e) {
            throw new PersistenceException(e);
        } finally {
            if (statement != null) {
                try {
                    statement.close();
                } catch (Exception ignored) {}
            }
            // Released after the statement is closed, on every path.
            releaseTransaction(transaction);
        }
    }


    /**
     * End a discovery for the passed discovery Id.
     *
     * @param id discovery
     * @param status of discovery.
     * @throws PersistenceException if the operation fails.
     */
    public void endDiscovery(int id, DiscoveryStatus status)
        throws PersistenceException {
        Transaction transaction = null;
        Statement statement = null;
        Statement plain = null;
        try {
            transaction = createTransaction();
            // The status name is placed in quotes as the function's text argument.
            statement = transaction.sendStatement(
                "SELECT end_discovery(" + id + ", '" + status.toString() +
                "')");
            // a statement of the same connection: the driver runs no other SQL on a prepared one
            plain = statement.getConnection().createStatement();
            // Virtual tables are refreshed only when discovery finished successfully.
            if (status == DiscoveryStatus.COMPLETED) {
                plain.execute("SELECT refresh_virtualtables()");
            }
            transaction.commit();

            plain.execute("ROLLBACK");
            // VACUUM runs outside any transaction; the pool's connections have auto-commit off
            plain.getConnection().setAutoCommit(true);
            try {
                plain.execute("vacuum analyze");
            } finally {
                plain.getConnection().setAutoCommit(false);
            }
            plain.close();

        } catch (PersistenceException pe) {
            throw pe;
        } catch (Exception e) {
            throw new PersistenceException(e);
        } finally {
            if (plain != null) {
                try {
                    plain.close();
                } catch (Exception ignored) {}
            }
            if (statement != null) {
                try {
                    statement.close();
                } catch (Exception ignored) {}
            }
            releaseTransaction(transaction);
        }
    }

}
