/*
 * Replacement for oracle.jdbc.driver.OracleDriver, the Oracle server's JDBC driver (part 072's
 * Delphi and tools load it by name): a plain stand-in that hands each connection on to PostgreSQL
 * through its JDBC driver. jdbc:oracle:thin:@HOST:PORT:SID opens the PostgreSQL database SID at
 * HOST:PORT (the ESM settings ORACLE_DB_SERVER, ORACLE_DB_PORT, ORACLE_DB_SID name it). The SQL
 * passes on as written, except the Oracle-only forms that the project sends, which OracleSql
 * turns into PostgreSQL's. Result sets name unquoted columns in capitals, as Oracle does;
 * statements take oracle.sql.ARRAY values (setARRAY) as SQL arrays (one of untyped elements,
 * such as an empty one, as its text); a unique or check constraint
 * violation keeps its Oracle error code (1, 2290); a DELETE or UPDATE run by executeQuery answers
 * with an empty result set, as Oracle's does. A failed statement undoes only itself, as on Oracle,
 * and the transaction goes on (the PostgreSQL driver's autosave=always: a savepoint before each
 * statement, rolled back to when it fails); PostgreSQL alone would abort the whole transaction.
 */
package oracle.jdbc.driver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Properties;
import java.util.logging.Logger;

import oracle.jdbc.OraclePreparedStatement;
import oracle.sql.ARRAY;

public class OracleDriver implements Driver {

    private static final String PREFIX = "jdbc:oracle:thin:@";

    static {
        try {
            DriverManager.registerDriver(new OracleDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        String[] hostPortSid = url.substring(PREFIX.length()).split(":");
        if (hostPortSid.length != 3) {
            throw new SQLException("expected " + PREFIX + "host:port:sid, got " + url);
        }
        String target = "jdbc:postgresql://" + hostPortSid[0] + ":" + hostPortSid[1] + "/"
            + hostPortSid[2] + "?stringtype=unspecified&autosave=always";
        Connection c = DriverManager.getConnection(target, info);
        return (Connection) wrap(c, Connection.class);
    }

    /** A proxy of a connection or statement that translates the SQL it is given. */
    static Object wrap(final Object target, Class type) {
        return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(), new Class[] {type},
            new InvocationHandler() {
                public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                    String name = m.getName();
                    if ("setARRAY".equals(name)) {
                        PreparedStatement statement = (PreparedStatement) target;
                        Object[] elements = (Object[]) ((ARRAY) args[1]).getArray();
                        if (elements.getClass() == Object[].class) {
                            // elements of no Java type (an ARRAY made of none): PostgreSQL's driver
                            // takes no Object[], so the array goes as its text, of the column's type
                            String[] texts = new String[elements.length];
                            for (int i = 0; i < texts.length; i++) {
                                texts[i] = (elements[i] == null) ? null : elements[i].toString();
                            }
                            statement.setObject(((Integer) args[0]).intValue(),
                                statement.getConnection().createArrayOf("text", texts).toString(), Types.OTHER);
                        } else {
                            statement.setObject(((Integer) args[0]).intValue(), elements);
                        }
                        return null;
                    }
                    if ("getInt".equals(name) && target instanceof CallableStatement
                            && args[0] instanceof Integer) {
                        // Oracle reads a NUMERIC out parameter as an int (0 when null);
                        // PostgreSQL's driver reads it only as the type it was registered with
                        Object value = ((CallableStatement) target).getObject(((Integer) args[0]).intValue());
                        return Integer.valueOf(value == null ? 0 : ((Number) value).intValue());
                    }
                    if (args != null && args.length > 0 && args[0] instanceof String
                            && (name.startsWith("prepare") || name.startsWith("execute")
                                || "addBatch".equals(name) || "nativeSQL".equals(name))) {
                        args[0] = OracleSql.translate((String) args[0]);
                    }
                    Object result;
                    try {
                        result = m.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        Throwable t = e.getTargetException();
                        if ("executeQuery".equals(name) && t instanceof SQLException
                                && "02000".equals(((SQLException) t).getSQLState())) {
                            // Oracle runs a DELETE or UPDATE given to executeQuery and answers
                            // with no rows; PostgreSQL runs it and reports that no rows came
                            result = ((Statement) target).getConnection().createStatement()
                                .executeQuery("SELECT 1 WHERE false");
                            return wrap(result, OracleResultSet.class);
                        }
                        throw oracleCode(t);
                    }
                    if (result instanceof CallableStatement) {
                        return wrap(result, CallableStatement.class);
                    }
                    if (result instanceof ResultSet) {
                        return wrap(result, OracleResultSet.class);
                    }
                    if (result instanceof ResultSetMetaData) {
                        return wrap(result, ResultSetMetaData.class);
                    }
                    if (result instanceof String && target instanceof ResultSetMetaData
                            && name.startsWith("getColumn")
                            && result.equals(((String) result).toLowerCase())) {
                        // the names that Oracle gives in capitals (those of unquoted identifiers)
                        return ((String) result).toUpperCase();
                    }
                    if (result instanceof PreparedStatement) {
                        return wrap(result, OraclePreparedStatement.class);
                    }
                    if (result instanceof Statement) {
                        return wrap(result, Statement.class);
                    }
                    return result;
                }
            });
    }

    /** PostgreSQL's unique and check violations as the Oracle errors the project tests for. */
    private static Throwable oracleCode(Throwable t) {
        if (t instanceof SQLException) {
            SQLException e = (SQLException) t;
            int code = "23505".equals(e.getSQLState()) ? 1
                : "23514".equals(e.getSQLState()) ? 2290 : e.getErrorCode();
            if (code != e.getErrorCode()) {
                return new SQLException(e.getMessage(), e.getSQLState(), code, e);
            }
        }
        return t;
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
