package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Storage Host bean.
 */
public class StorageHost implements PersistentObject {

    /**
     * Map to "hostname".
     */
    public static final String HOSTNAME_FIELD = "hostname";

    /**
     * Map to "key".
     */
    public static final String KEY_FIELD = "key";

    /**
     * Mapped to the "os".
     */
    public static final String OS_FIELD = "os";

    /**
     * Mapped to "hostclusterkey".
     */
    public static final String CLUSTER_KEY_FIELD = "hostclusterkey";

    /**
     * Mapped to "platform".
     */
    public static final String PLATFORM_FIELD = "platform";

    /**
     * Field is "removable".
     */
    public static final String REMOVABLE_FIELD = "removable";

    /**
     * These stay null or false until create fills them.
     */
    private String hostname;
    private String platform;
    private String os;
    private String hostclusterkey;
    private String key;
    private boolean removable;

    static final String sccs_id = "@(#)StorageHost.java 1.13   02/01/10 SMI";

    /**
     * Get host name.
     *
     * @return hostname
     */
    public String getHostname() {
        return hostname;
    }

    /**
     * Get key.
     *
     * @return key to identify this
     */
    public String getKey() {
        return key;
    }

    /**
     * Not implemented; returns an empty map.
     */
    public HashMap getUpdateValues() {
	// An empty map means nothing is updated for this bean.
	return new HashMap();
    }


    /**
     * Compares against another StorageHost. A StorageHost is considered
     * the same iff the persistent keys are the same
     */
    public boolean equals(Object obj) {
        if ((obj == null) || !(obj instanceof StorageHost)) {
            return false;
        }

        // Hosts compare equal by key alone. A null key on either side throws NullPointerException.
        return ((StorageHost)obj).getKey().equals(getKey());
    }

    /**
     * Needed for equals() to work
     */
    public int hashCode() {
        // This matches equals by hashing the key. A null key throws.
        return getKey().hashCode();
    }

    /**
     * platform for this host.
     *
     * @return platform string.
     */
    public String getPlatform() {
        return platform;
    }

    /**
     * Whether this is a removable host.
     *
     * @return true if host is removable. False otherwise.
     */
    public boolean isRemovable() {
	return removable;
    }

    /**
     * Operating system level for this host.
     *
     * @return os string.
     */
    public String getOs() {
        return os;
    }

    /**
     * Get host cluster this storage host is a member of.
     *
     * @return key to associated hostcluster if any
     */
    public String getHostClusterKey() {
        return hostclusterkey;
    }

    /**
     * Create filled in object using the results table from a successfull
     * select.
     *
     * @param rst      result set to read from
     * @param t        transaction to use
     *
     * @throws PersistenceException general purpose exception hiding the
     * nitty-gritty persistence details
     */
    public void create(ResultSet rst, Transaction t)
                throws PersistenceException {
        try {
            // the names of the fields (first string) is a private thing.
            hostname = rst.getString(HOSTNAME_FIELD);
            key = rst.getString(KEY_FIELD);
            os = rst.getString(OS_FIELD);
            platform = rst.getString(PLATFORM_FIELD);
            // This is null when the host belongs to no cluster.
            hostclusterkey = rst.getString(CLUSTER_KEY_FIELD);
	    // getBoolean reads SQL NULL as false.
	    removable = rst.getBoolean(REMOVABLE_FIELD);
            } catch (SQLException e) {
            throw new PersistenceException(e);
        }
    }

    /**
     * Insertion string depending on the literals and field values.
     * This is the comma seperated string of values in the same order as
     * those in the insert column names list. The values must be encloed
     * in single quotes.
     *
     * @return insert string
     */
    public String getInsertString() {
        // not implemented since the storage host is not created via SQL
        return "";
    }

    /**
     * Insert column names depending on the literals and field values.
     * Comma seperated list of column names.
     *
     * @return insert column names
     */
    public String getInsertColumnNames() {
        // not implemented since the storage host is not created via SQL
        return "";
    }

    /**
     * Name of this bean type. This has to be defined in each and every bean.
     * @return the bean name
     */
    public String getBeanName() {
	return "StorageHost";
    }

    /**
     * Table name associated with this bean.
     * This is used to form sql statements.
     *
     * @return table name
     */
    public String getTableName() {
	// The table name is the bean name.
	return getBeanName();
    }
}
