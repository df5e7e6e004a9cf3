/*
 * Reads and writes CIM model beans through the engine's PersistenceManager and Transaction. Most
 * operations come in pairs: a Context variant runs on the transaction the caller has placed in the
 * Context, and a convenience variant creates a Context and transaction, delegates to the Context
 * variant, and releases the transaction in a finally block. The write variants commit before
 * releasing. Reads re-query beans whose stored class differs from their own class, and association
 * and aggregation lookups build a filter from reference columns and then reuse get. Discovery runs
 * are bracketed by beginDiscovery and endDiscovery, which call database functions.
 */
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

public class CIMPersistenceManager {

    private static CIMPersistenceManager theInstance_ = null;
    static final String sccs_id = "@(#)CIMPersistenceManager.java 1.21   02/02/13 SMI";

    private CIMPersistenceManager() {

    }

    /**
     * Synchronization makes the null check and the creation one step, so callers that arrive
     * together on first use get the same instance; the constructor is private, so this is the only
     * way to obtain one.
     */
    public static synchronized CIMPersistenceManager getInstance() {
        if (theInstance_ == null) {
            theInstance_ = new CIMPersistenceManager();
        }
        return theInstance_;
    }
	/**
	 * Creates a Context
	 */
	public static Context createContext() {
		// Each call returns a new context; the convenience methods below attach a transaction with
		// setTransaction before passing it on, because the Context variants read it back through
		// getTransaction.
		return (Context)new ContextImpl();
	}

	/**
	* Creates a transaction
	* @exception com.sun.netstorage.mgmt.component.model.engine.TransactionException
	*/
	public static Transaction createTransaction() throws TransactionException {
		// Wraps the engine's PersistenceException in a TransactionException, so callers see one
		// checked type when transaction setup fails.
		try {
            return PersistenceManager.getInstance().getTransaction();
		}
		catch (PersistenceException ex) {
			throw new TransactionException(ex);
		}
	}
	/**
	 * Releases a transaction
	 */
	public static void releaseTransaction(Transaction t) {
		// A PersistenceException on release is caught and dropped, so finally blocks can call this
		// without replacing the exception from the main work.
		try {
			PersistenceManager.getInstance().releaseTransaction(t);
		}
		catch (PersistenceException ex) {

		}
	}

    /**
     * A returned bean whose stored class name equals its fully qualified bean name is kept as is.
     * Otherwise the stored class is loaded and the same filter is run against it, and those
     * results take the bean's place. The stored set makes each stored class run once: if three
     * matching rows are stored as class X, X is queried once and its results are added once. The
     * result order is the order in which the beans and classes are first met.
     */
    public CIMModelBean[] get(Context c, Class modelClass, Filter f) throws PersistenceException {
        Transaction t = c.getTransaction();
        ArrayList list = new ArrayList();
        HashSet stored = new HashSet();
        PersistentObject[] beans;
        try {

            beans = t.get(modelClass, f);

            for (int i=0; i<beans.length; i++) {
                CIMModelBean bean = (CIMModelBean)beans[i];
                String beanStoredClass = bean.getStoredClassName();
                if (!bean.getFullyQualifiedBeanName().equals(beanStoredClass)) {
                    if (!stored.contains(beanStoredClass)) {
                        // A ClassNotFoundException from loading the stored class name is wrapped
                        // in a PersistenceException below.
                        Class beanClass = Class.forName(beanStoredClass);
                        stored.add(beanStoredClass);
                        PersistentObject[] b = t.get(beanClass, f);
                        list.addAll(Arrays.asList(b));
                    }
                }
                else {
                    list.add(bean);
                }
            }

            return (CIMModelBean[])list.toArray(new CIMModelBean[list.size()]);

        }
        catch (ClassNotFoundException ex) {
            throw new PersistenceException(ex);
        }

    }

    /**
     * Opens its own context and transaction for a single read, and releases the transaction even
     * when the query throws.
     */
    public CIMModelBean[] get(Class modelClass, Filter f) throws PersistenceException, TransactionException {
        Transaction t = null;
		CIMModelBean[] beans;
        try {
            Context c = createContext();
            t = createTransaction();
            c.setTransaction(t);
            beans = get(c, modelClass, f);
        }
        finally {
            releaseTransaction(t);
        }

        return beans;
    }

    /**
     * Passes a null filter on to get, so which rows are selected depends on how Transaction.get
     * treats a null filter.
     */
    public CIMModelBean[] getAll(Class modelClass) throws PersistenceException, TransactionException {
        return get(modelClass, null);
    }

    public CIMModelBean[] getAll(Context c, Class modelClass) throws PersistenceException {
        return get(c, modelClass, null);
    }

    /**
     * Lists each distinct AssociationName in the association table and loads a class of that name
     * from the domain package, so a stored name Foo loads
     * com.sun.netstorage.mgmt.component.model.domain.Foo. It then collects getAssociations results
     * for bean from each class within the caller's context. Any failure, including an unknown
     * name, becomes a PersistenceException.
     */
    public CIMModelBean[] getAllAssociations(Context c, CIMModelBean bean) throws PersistenceException {
		Transaction t = c.getTransaction();
        CIMModelBean[] beans;
		Statement s = null;
        try {
			ArrayList list = new ArrayList();
			// The table name comes from the getBeanName of a new CIMAssociationModelBean.
			s = t.sendStatement(new StringBuffer().
							append("select distinct AssociationName from ").
							append(new CIMAssociationModelBean().getBeanName()).toString());
            ResultSet rs = s.getResultSet();
			// When the statement gives no result set, the method returns an empty array.
			if (rs != null) {
				while (rs.next()) {
					String value = rs.getString("AssociationName");
					Class modelClass = Class.forName(new StringBuffer().
													 append("com.sun.netstorage.mgmt.component.model.domain.").
													 append(value).toString());
					// Each association class is read within the caller's context c.
					list.addAll(Arrays.asList(getAssociations(c, bean, modelClass)));
				}
			}
            beans = (CIMModelBean[])list.toArray(new CIMModelBean[list.size()]);
        }
		catch (Exception ex) {
			throw new PersistenceException(ex);
		}
		finally {
			// Errors from close are dropped so they cannot replace the returned array or the
			// exception already being thrown.
			if (s!= null) {
				try {
					s.close();
				}
				catch (Exception ex) {

				}
			}
		}

        return beans;
    }

    public CIMModelBean[] getAllAssociations(CIMModelBean bean) throws PersistenceException, TransactionException {

        Transaction t = null;
        CIMModelBean[] beans;
        try {
            Context c = createContext();
            t = createTransaction();
            c.setTransaction(t);
            beans = getAllAssociations(c, bean);
        }
        finally {
            // Releases through PersistenceManager directly rather than through releaseTransaction,
            // so a PersistenceException thrown during release reaches the caller.
            PersistenceManager.getInstance().releaseTransaction(t);
        }
        return beans;
    }

    /**
     * Begins its own transaction before delegating, and releases it in finally without a commit.
     */
    public CIMModelBean[] getAssociations(CIMModelBean bean, Class modelClass)
        throws PersistenceException, TransactionException {
        Transaction t = null;
        CIMModelBean[] beans;
        try {
            Context c = createContext();
            t = createTransaction();
            c.setTransaction(t);
            t.begin();
            beans = getAssociations(c, bean, modelClass);
        }
        finally {
            releaseTransaction(t);
        }

        return beans;
    }

        /**
         * Finds rows of the association class modelClass that reference bean in any of its
         * reference columns. modelClass is instantiated only to read those column names, so it
         * must be a CIMAssociationModelBean with a public no-argument constructor; instantiation
         * failures become a PersistenceException.
         */
        public CIMModelBean[] getAssociations(Context c, CIMModelBean bean, Class modelClass)
        throws PersistenceException {
        try {
            String[] referenceColumns = ((CIMAssociationModelBean)modelClass.newInstance()).getReferenceColumnNames();
            Filter f = null;
            ArrayList list = new ArrayList();

            // The filter nests to the right: for columns A, B, C it becomes Or(C=path, Or(B=path,
            // A=path)). With one column it is a single EqualsFilter, and with no columns f stays
            // null and get receives null.
            for (int i=0; i<referenceColumns.length; i++) {
                Filter newFilter = new EqualsFilter(referenceColumns[i],  bean.getObjectPath());
                if (i >0) {
                    newFilter = new OrFilter(newFilter, f);
                }
                f = newFilter;
            }
            CIMModelBean[] beans = get(c, modelClass, f);
            // Copies the result into a new array of the same length and order.
            return (CIMModelBean[])Arrays.asList(beans).toArray(new CIMModelBean[beans.length]);
        }
        catch (IllegalAccessException ex) {
            throw new PersistenceException(ex);
        }
        catch (InstantiationException ex) {
            throw new PersistenceException(ex);
        }
    }
    /**
     * Same pattern as getAssociations(bean, modelClass): the transaction is begun before
     * delegating and released without a commit.
     */
    public CIMModelBean[] getAllAggregations(CIMModelBean bean) throws PersistenceException, TransactionException {

        Transaction t = null;
        CIMModelBean[] beans;
        try {
            Context c = createContext();
            t = createTransaction();
            c.setTransaction(t);
            t.begin();
            beans = getAllAggregations(c, bean);
        }
        finally {
            releaseTransaction(t);
        }
        return beans;
    }

    /**
     * Mirrors getAllAssociations over the aggregation table: each distinct AggregationName is
     * loaded as a class from the domain package, and getAggregations results for bean are gathered
     * from each class.
     */
    public CIMModelBean[] getAllAggregations(Context c, CIMModelBean bean) throws PersistenceException {
		Transaction t = c.getTransaction();
        CIMModelBean[] beans;
		Statement s = null;
        try {
			ArrayList list = new ArrayList();
			s = t.sendStatement(new StringBuffer().
							append("select distinct AggregationName from ").
							append(new CIMAggregationModelBean().getBeanName()).toString());
            ResultSet rs = s.getResultSet();
			if (rs != null) {
				while (rs.next()) {
					String value = rs.getString("AggregationName");
					Class modelClass = Class.forName(new StringBuffer().
													 append("com.sun.netstorage.mgmt.component.model.domain.").
													 append(value).toString());
					list.addAll(Arrays.asList(getAggregations(c, bean, modelClass)));
				}
			}
            beans = (CIMModelBean[])list.toArray(new CIMModelBean[list.size()]);
        }
		catch (Exception ex) {
			throw new PersistenceException(ex);
		}
		finally {
			if (s!= null) {
				try {
					s.close();
				}
				catch (Exception ex) {

				}
			}
		}

        return beans;
    }

    public CIMModelBean[] getAggregations(CIMModelBean bean, Class modelClass)
        throws PersistenceException, TransactionException {
        Transaction t = null;
        CIMModelBean[] beans;
        try {
            Context c = createContext();
            t = createTransaction();
            c.setTransaction(t);
            beans = getAggregations(c, bean, modelClass);
        }
        finally {
            releaseTransaction(t);
        }

        return beans;
    }

    /**
     * Builds the same right-nested OR of reference-column filters as getAssociations, but requires
     * modelClass to be a CIMAggregationModelBean.
     */
    public CIMModelBean[] getAggregations(Context c, CIMModelBean bean, Class modelClass)
        throws PersistenceException {
        try {
            String[] referenceColumns = ((CIMAggregationModelBean)modelClass.newInstance()).getReferenceColumnNames();
            Filter f = null;

            for (int i=0; i<referenceColumns.length; i++) {
                Filter newFilter = new EqualsFilter(referenceColumns[i],  bean.getObjectPath());
                if (i >0) {
                    newFilter = new OrFilter(newFilter, f);
                }
                f = newFilter;
            }
            CIMModelBean[] beans = get(c, modelClass, f);
            return (CIMModelBean[])Arrays.asList(beans).toArray(new CIMModelBean[beans.length]);
        }
        catch (IllegalAccessException ex) {
            throw new PersistenceException(ex);
        }
        catch (InstantiationException ex) {
            throw new PersistenceException(ex);
        }
    }
	/**
	 * Persists a bean using the specified transaction context
	 */
	public void put(Context c, CIMModelBean theBean) throws PersistenceException {
		Transaction t = c.getTransaction();
		t.put(theBean);
	}

	/**
	 * Persists a bean
	 * @param theBean bean to be persisted
	 * @exception PersistenceException
	 */
	public void put(CIMModelBean theBean) throws PersistenceException, TransactionException {
		Transaction t = null;
		try {
		Context c = createContext();
		t = createTransaction();
        t.begin();
		c.setTransaction(t);
		put(c, theBean);
		t.commit();
		}
		finally {
			releaseTransaction(t);
		}

	}

    /**
     * Puts each bean in array order in the same transaction; a null array throws a
     * NullPointerException.
     */
    public void putAll(Context c, CIMModelBean[] beans) throws PersistenceException {
		Transaction t = c.getTransaction();
        for (int i=0; i<beans.length; i++) {
            t.put(beans[i]);
        }
	}

	/**
	 * All beans go through one begun transaction that commits once after the last put.
	 */
	public void putAll(CIMModelBean[] beans) throws PersistenceException, TransactionException {
		Transaction t = null;
		try {
			Context c = createContext();
			t = createTransaction();
			t.begin();
			c.setTransaction(t);
			putAll(c, beans);
			t.commit();
		}
		finally {
			releaseTransaction(t);
		}
	}


    /**
     * Matches the objectPath column against the bean's object path and limits the delete to the
     * bean's runtime class.
     */
    public void delete(CIMModelBean bean) throws PersistenceException, TransactionException {
        delete(bean.getClass(), new EqualsFilter("objectPath", bean.getObjectPath()));
    }

    public void delete(Context c, CIMModelBean bean) throws PersistenceException {
        delete(c, bean.getClass(), new EqualsFilter("objectPath", bean.getObjectPath()));
    }

    /**
     * Commits after the delete; when the delete throws, the transaction is only released.
     */
    public void delete(Class modelClass, Filter f) throws PersistenceException, TransactionException {
		Transaction t = null;
		try {
			Context c = createContext();
			t = createTransaction();
			c.setTransaction(t);
            delete(c, modelClass, f);
			t.commit();
		}
		finally {
			releaseTransaction(t);
		}
	}


	public void delete(Context c, Class modelClass, Filter f) throws PersistenceException {
		Transaction t = c.getTransaction();
		t.delete(modelClass, f);
	}

    /**
     * Removes all rows of modelClass through the context's transaction, with no filter.
     */
    public void deleteAll(Context c, Class modelClass) throws PersistenceException {
        c.getTransaction().deleteAll(modelClass);
    }

    public void deleteAll(Class modelClass) throws PersistenceException, TransactionException {
        Transaction t = null;
		try {
			Context c = createContext();
			t = createTransaction();
			c.setTransaction(t);
            deleteAll(c, modelClass);
			t.commit();
		}
		finally {
			releaseTransaction(t);
		}
    }

    /**
     * Acts as an upsert: it writes getUpdateValues to the rows of the bean's class whose
     * objectPath matches. When the update reports zero rows changed, the bean is inserted with
     * put.
     */
    public void update(Context c, CIMModelBean bean) throws PersistenceException {
        Transaction t = c.getTransaction();
		int updated = t.update(bean.getClass(), bean.getUpdateValues(), new EqualsFilter("objectPath", bean.getObjectPath()));
		if (updated == 0) {
			t.put(bean);
		}
    }
    public void update(CIMModelBean bean) throws PersistenceException, TransactionException {
		Transaction t = null;
		try {

			Context c = createContext();
			t = createTransaction();
			c.setTransaction(t);
			t.begin();
            update(c, bean);
			t.commit();
		}
		finally {
			releaseTransaction(t);
		}
	}
    /**
     * Partial upsert. Only listed attributes with a non-null entry in getUpdateValues are written.
     * For example, attributes {a, b} with values {a=1, b=null} update only a. When no row matches,
     * the whole bean is put.
     */
    public void update(Context c, CIMModelBean bean, String[] attributes) throws PersistenceException {
        Transaction t = c.getTransaction();
		HashMap atts = bean.getUpdateValues();
		HashMap h = new HashMap();
		for (int i=0; i<attributes.length; i++) {
			Object value = atts.get(attributes[i]);
			if (value != null) {
				h.put(attributes[i], value);
			}
		}
		int updated = t.update(bean.getClass(), h, new EqualsFilter("objectPath", bean.getObjectPath()));
		if (updated == 0) {
			t.put(bean);
		}
    }

    public void update(CIMModelBean bean, String[] attributes) throws PersistenceException, TransactionException {
		Transaction t = null;
		try {

			Context c = createContext();
			t = createTransaction();
			c.setTransaction(t);
			t.begin();
            update(c, bean, attributes);
			t.commit();
		}
		finally {
			releaseTransaction(t);
		}
	}
    /**
     * Starts a discovery run by calling the begin_discovery database function in a new transaction
     * and returns the integer it yields. The commit comes before the result is read from the
     * statement. A PersistenceException is rethrown as is, and any other exception is wrapped in
     * one.
     */
    public int beginDiscovery()
        throws PersistenceException {

        int discoveryId = 0;
        Transaction t = null;
        Statement statement = null;

        try {
            t = createTransaction();
            statement = t.sendStatement("SELECT begin_discovery()");
            t.commit();
            ResultSet rs = statement.getResultSet();
            rs.next();
            discoveryId = rs.getInt("begin_discovery");
        } catch(PersistenceException ex) {
            throw ex;
        } catch(Exception ex) {
            throw new PersistenceException(ex);
        } finally {
            if(statement != null) try{ statement.close(); } catch(Exception ex) {;}
            releaseTransaction(t);
        }
        return discoveryId;
    }

    /**
     * Records the end of run discoveryId by passing its id and the status text to end_discovery.
     * When status is COMPLETED, it also calls refresh_virtualtables on the same statement before
     * the commit. VACUUM cannot run inside a transaction block in PostgreSQL, so vacuum analyze is
     * issued after the commit and the ROLLBACK statement.
     */
    public void endDiscovery(int discoveryId, DiscoveryStatus status)
        throws PersistenceException {
        Transaction t = null;
        Statement statement = null;
        try {
            t = createTransaction();
            statement = t.sendStatement("SELECT end_discovery(" + discoveryId +
                                        ", '" + status.toString() + "')");
            if(status == DiscoveryStatus.COMPLETED) {
              statement.execute("SELECT refresh_virtualtables()");
            }
            t.commit();
            statement.execute("ROLLBACK");
            statement.execute("vacuum analyze");
        } catch(PersistenceException ex) {
            throw ex;
        } catch(Exception ex) {
            throw new PersistenceException(ex);
        } finally {
            if(statement != null) try{ statement.close(); } catch(Exception ex) {;}
            releaseTransaction(t);
        }
    }
}
