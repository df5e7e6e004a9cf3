package com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.common;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.ManageStorageJobsInterface;

import java.util.List;
import java.util.Properties;

/**
 * Base for job managers: it keeps the context, scope and filter from init, and rejects create,
 * delete, modify and kill with ACTION_NOT_SUPPORTED unless a subclass overrides them.
 */
public abstract class ManageStorageJobsCommon implements ManageStorageJobsInterface {

    /**
     * The <code>ConfigContext</code> instance required to connect to
     * the <code>ConfigMgr</code>.
     */
    protected ConfigContext context;


    /**
     * The <code>Scope</code> that represents the scope of this
     * <code>Object</code>.
     */
    protected Scope scope;


    /**
     * The <code>SearchFilter</code> that will be used to filter the resultant
     * <code>Objects</code> of this <code>Object</code>.
     */
    protected SearchFilter filter;


    /**
     * Sets the <code>ConfigContext</code>, <code>Scope</code> and
     * <code>SearchFilter</code> used by this <code>ManageStorageJobsCommon</code>.
     *
     * @param context The <code>ConfigContext</code> context.
     * @param scope The <code>Scope</code> scope of this <code>ManageStorageJobsCommon</code>.
     * @param filter The <code>SearchFilter</code> filter to be used on this <code>ManageStorageJobsCommon</code>
     */
    public void init(ConfigContext context, Scope scope, SearchFilter filter)
        throws ConfigMgmtException {
        // Stored as given with no null checks; later calls that use these fields assume init was
        // called first.
        this.context = context;
        this.scope = scope;
        this.filter = filter;
    }


    /**
     * @param properties The <code>Properties</code> to be used
     * during the creation operation.
     */
    public void create(Properties properties) throws ConfigMgmtException {
        // Always throws, so callers must expect a ConfigMgmtException rather than a silent no-op.
        throw new ConfigMgmtException("ACTION_NOT_SUPPORTED", "Create not supported by the array.");
    }


    /**
     * @param storageElements The <code>List</code> of
     * <code>StorageElements</code> to be deleted by this
     * operation.
     *
     */
    public MethodCallStatus delete(List storageElements)
        throws ConfigMgmtException {
        throw new ConfigMgmtException("ACTION_NOT_SUPPORTED", "Delete not supported by the array.");
    }


    /**
     * @param key The key of the element to be modified.
     * @param properties The <code>Properties</code> to be used
     * during the modify operation.
     */
    public void modify(Object key, Properties properties)
        throws ConfigMgmtException {
        throw new ConfigMgmtException("ACTION_NOT_SUPPORTED", "Modify not supported by the array.");
    }


    /**
     *
     * @return The <code>int</code> value representing the current number of
     * scoped items this object represents.
     */
    public int getItemCount()
        throws ConfigMgmtException {
        // Builds the full item list just to count it, so this costs as much as getItemList and
        // throws whatever it throws.
        return getItemList().size();
    }


    public MethodCallStatus kill(List jobs)
            throws ConfigMgmtException {
        // The message says cancel because kill is the cancel operation; subclasses that support
        // cancelling must override this.
        throw new ConfigMgmtException("ACTION_NOT_SUPPORTED", "Cancel not supported by the array.");
    }




}
