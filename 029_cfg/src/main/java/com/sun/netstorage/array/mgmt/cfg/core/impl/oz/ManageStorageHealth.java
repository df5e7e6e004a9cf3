/*
 * Supplies the storage-health items for ManageStorageHealthInterface, and init only stores the
 * context, scope and filter. getItemList reads STORADE_SWITCH from the Repository: when it is the
 * string true, it returns every alarm value the ObjectBundleManager instance holds. Otherwise, or
 * when that path throws a ConfigMgmtException, it returns one new StorageHealth whose key maps
 * ALARM_COUNTS_DATE to the current time. getItemCount re-runs getItemList, and modify always
 * throws.
 */
package com.sun.netstorage.array.mgmt.cfg.core.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ManageStorageHealthInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * @see com.sun.netstorage.array.mgmt.cfg.core.ManageStorageHealthInterface
 */
public class ManageStorageHealth implements ManageStorageHealthInterface {

    ConfigContext cfgctx;
    Scope scope;
    SearchFilter filter;

    public void init(ConfigContext context, Scope s, SearchFilter f)
    throws ConfigMgmtException {

        cfgctx = context;
        scope = s;
        filter = f;
    }

    public List getItemList()
    throws ConfigMgmtException {
        final String methodName = "getItemList";

        // Entering
        Trace.methodBegin(this, methodName);

        // A capacity of one fits the single-object paths; the alarm path may add more.
        List itemList  = new ArrayList(1);

        try {
            Repository rep = Repository.getRepository ();
            if (rep.getProperty ("STORADE_SWITCH") != null &&
                "true".equals (rep.getProperty ("STORADE_SWITCH"))) {
                Trace.verbose (this, methodName,
                               "Use storade to get alarms");
                // Copies the values of the alarm map into the list; a ConfigMgmtException here
                // also ends in the fallback below.
                itemList.addAll (ObjectBundleManager.getInstance ().
                                 getAlarms ().values ());
            } else {
                Trace.verbose (this, methodName,
                               "Do not use storade to get alarms");
                StorageHealth sh = new StorageHealth ();
                Map key = new HashMap ();
                // String concatenation turns the long millisecond time into its decimal text, so
                // the key value is a String.
                key.put(ManageStorageHealth.KeyMap.ALARM_COUNTS_DATE,
                        "" + System.currentTimeMillis ());
                sh.setKey (key);
                itemList.add (sh);
            }
        } catch (ConfigMgmtException e) {
            Trace.error (this, methodName,
                         e);
            /*
             * The repository could not be read: fall back to a
             * local health object instead of failing.
             */
            StorageHealth sh = new StorageHealth ();
            Map key = new HashMap ();
            key.put(ManageStorageHealth.KeyMap.ALARM_COUNTS_DATE,
                    "" + System.currentTimeMillis ());
            sh.setKey (key);
            itemList.add (sh);
        }

        return itemList;
    }

    /**
     * Each call builds the whole list again, so the count is the number of alarms on the alarm
     * path and 1 on the other path or after a repository error.
     */
    public int getItemCount()
    throws ConfigMgmtException {

        /**
         * The count follows getItemList. This is not a DB object
         */
        return getItemList().size();
    }

    public void modify(Object key, Properties props)
    throws ConfigMgmtException {

        // we never support modify
        // for this object
        throw new UnsupportedOperationException();
    }

    public interface KeyMap {

        /**
         * This will be current time in mills
         */
        String ALARM_COUNTS_DATE = "AlarmCountDate";
    }
}
