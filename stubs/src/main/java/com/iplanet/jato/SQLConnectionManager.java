/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. Hands out database connections to models by data source name.
 */
package com.iplanet.jato;

import java.sql.Connection;
import java.sql.SQLException;

public interface SQLConnectionManager {

    Connection getConnection(String dataSourceName) throws SQLException;
}
