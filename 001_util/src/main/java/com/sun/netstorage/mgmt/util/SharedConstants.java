package com.sun.netstorage.mgmt.util;

/**
 * Interface for shared database account constants.
 *
 */
public interface SharedConstants {
    /**
     * for finding username of database account
     */
    String DB_USERNAME = "ORACLE_DB_LOGIN_ID";

    /**
     * for finding password of database account
     */
    String DB_PASSWORD = "ORACLE_DB_PASSWORD";

}
