package com.sun.netstorage.mgmt.data.util;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.MissingPrimaryKeyException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

/**
 * Static helpers that write a data bean through a Delphi datastore, supplying a connection and
 * transaction when the caller has none.
 */
public class Persist
{
    protected static ESMTracer tracer =
        new ESMTracer("com.sun.netstorage.mgmt.data.util.Persist");

    /**
     * Puts data into the data store.  This method will
     * use the db connection previously set in the databean
     *
     * @param bean <code>BaseDataBean</code>
     *
     * @exception DelphiException If there is an error that prevents the
     *     data from being updated.
     */
    public static void putData(BaseDataBean bean)
        throws DelphiException
    {
        persistData(bean, null, false);
    }


    /**
     * Puts data into the data store.
     *
     * @param bean <code>BaseDataBean</code>
     * @param delphi The datastore that this data should be written to.
     *
     * @exception DelphiException If there is an error that prevents the
     *     data from being updated.
     */
    public static void putData(BaseDataBean bean, Delphi delphi)
        throws DelphiException
    {
        persistData(bean, delphi, false);
    }


    /**
     * Updates the data in the data store.  This method will use the db
     * connection previously set in the data bean.
     *
     * @param bean <code>BaseDataBean</code>
     *
     * @exception DelphiException If there is an error that prevents the
     *     data from being updated.
     */
    public static void updateData(BaseDataBean bean)
        throws DelphiException
    {
        persistData(bean, null, true);
    }


    /**
     * Updates the data in the data store.
     *
     * @param bean <code>BaseDataBean</code>
     * @param delphi The datastore that this data should be written to.
     *
     * @exception DelphiException If there is an error that prevents the
     *     data from being updated.
     */
    public static void updateData(BaseDataBean bean, Delphi delphi)
        throws DelphiException
    {
        persistData(bean, delphi, true);
    }


    private static void persistData(BaseDataBean bean, Delphi delphi, boolean update)
        throws DelphiException
    {
        Delphi delphiToUse = delphi;
        boolean doSwapBack = false;

        boolean closeConnection = false;

        // Swap only when the caller named a datastore or the bean has none; a bean's own datastore
        // is used in place and never replaced.
        if (delphiToUse != null || bean.getDelphi() == null) {
            doSwapBack = true;
        }

        if (delphiToUse == null) {
            delphiToUse = bean.getDelphi();
            if (delphiToUse == null) {
                // A datastore created here belongs to this call, so it is disconnected before
                // returning.
                delphiToUse = new Delphi();
                closeConnection = true;
            }
        }

        // store the old delphi connection so we can put it back when we are
        // done with this method.
        Delphi oldDelphi = null;
        if (doSwapBack) {
            // setDelphi returns the previous datastore, which the finally block restores even when
            // it was null.
            oldDelphi = bean.setDelphi(delphiToUse);
        }

        try {
            // make sure we have a connection so we can persist, etc.
            if (!delphiToUse.isConnected()) {
                tracer.fine("CONNECTING to database");
                delphiToUse.connectToDatabase();
                // A connection opened here is closed here; an already connected datastore is left
                // open for its owner.
                closeConnection = true;
            }

            // make sure we have all required keys before we try to write.
            if (!bean.isValid()) {
                // Checked before any transaction begins, so a bean missing keys never opens one.
                throw new MissingPrimaryKeyException();
            }

            // Writing to the database is performed in transaction mode
            boolean startNewTransaction = false;

            // only start a new transaction if we do not have one already
            if (!delphiToUse.inTransaction()) {
                // A caller's transaction is joined, not nested: commit and the commit decision
                // stay with whoever began it.
                startNewTransaction = true;
                delphiToUse.beginTransaction();
            }

            if (update) {
                bean.updateInstance();
            }
            else {
                bean.putInstance();
            }

            if (startNewTransaction) {
                delphiToUse.commitTransaction();
            }
        }
        catch (DelphiException e) {
            // When a put fails, the whole transaction rollbacks
            try {
                // This also rolls back a transaction the caller began, since one failed write
                // aborts the whole unit.
                if (delphiToUse.inTransaction()) {
                    delphiToUse.rollbackTransaction();
                }
            }
            catch (DelphiException ex) {
                // ok to ignore, the original exception is rethrown below
            }
            // The original exception is rethrown even if rollback itself failed.
            throw e;
        }
        finally {
            if (doSwapBack) {
                // Restored before disconnecting so the bean never keeps a datastore borrowed for
                // this call.
                bean.setDelphi(oldDelphi);
            }
            if (closeConnection && delphiToUse.isConnected()) {
                tracer.fine("DISCONNECTING from database");
                delphiToUse.disconnectFromDatabase();
            }
        }
    }
}
