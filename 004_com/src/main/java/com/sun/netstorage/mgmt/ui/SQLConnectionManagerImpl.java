package com.sun.netstorage.mgmt.ui;

import com.iplanet.jato.SQLConnectionManager;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * The SQL connection manager shared by the request contexts of the UI's servlets: a data source
 * name is looked up in the servlet container's JNDI environment (java:comp/env/NAME, else NAME).
 */
public class SQLConnectionManagerImpl implements SQLConnectionManager {

    public Connection getConnection(String dataSourceName) throws SQLException {
        try {
            InitialContext context = new InitialContext();
            Object source;
            try {
                source = context.lookup("java:comp/env/" + dataSourceName);
            } catch (NamingException notInEnvironment) {
                source = context.lookup(dataSourceName);
            }
            return ((DataSource) source).getConnection();
        } catch (NamingException e) {
            throw new SQLException("No data source " + dataSourceName + ": " + e.getMessage());
        }
    }
}
