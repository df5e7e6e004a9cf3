/*
 * Replacement for oracle.jdbc.pool.OracleConnectionCacheImpl (part 072): a small connection cache
 * over an OracleDataSource (any JDBC URL, here PostgreSQL). A connection handed out goes back to
 * the cache when closed, its work committed; at most the max limit of idle connections is kept.
 */
package oracle.jdbc.pool;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.LinkedList;

public class OracleConnectionCacheImpl extends OracleDataSource {

    private final OracleDataSource source;
    private final LinkedList idle = new LinkedList();
    private int maxLimit = 1;
    private int minLimit;
    private int cacheScheme;

    public OracleConnectionCacheImpl() {
        this.source = null;
    }

    public OracleConnectionCacheImpl(OracleConnectionPoolDataSource source) {
        this.source = source;
    }

    public void setMaxLimit(int max) {
        this.maxLimit = max;
    }

    public void setMinLimit(int min) {
        this.minLimit = min;
    }

    /**
     * The scheme is stored but never read: when no idle connection is left, getConnection always
     * opens a new one. Oracle's fixed schemes instead wait or return null once the max limit of
     * connections is in use.
     */
    public void setCacheScheme(int scheme) {
        this.cacheScheme = scheme;
    }

    public Connection getConnection() throws SQLException {
        Connection physical = null;
        synchronized (idle) {
            while (physical == null && !idle.isEmpty()) {
                Connection c = (Connection) idle.removeFirst();
                if (!c.isClosed()) {
                    physical = c;
                }
            }
        }
        if (physical == null) {
            physical = (source != null) ? source.getConnection() : super.getConnection();
        }
        final Connection target = physical;
        return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
            new Class[] {Connection.class}, new InvocationHandler() {
                private boolean closed;

                public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                    if ("close".equals(m.getName()) && m.getParameterTypes().length == 0) {
                        if (!closed) {
                            closed = true;
                            release(target);
                        }
                        return null;
                    }
                    if ("isClosed".equals(m.getName())) {
                        return Boolean.valueOf(closed || target.isClosed());
                    }
                    if (closed) {
                        throw new SQLException("Connection is closed");
                    }
                    try {
                        return m.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            });
    }

    private void release(Connection c) throws SQLException {
        // as on the database it stands for, a normal close keeps the work of a connection
        // without auto-commit
        if (!c.isClosed() && !c.getAutoCommit()) {
            c.commit();
        }
        synchronized (idle) {
            if (idle.size() < maxLimit && !c.isClosed()) {
                idle.addLast(c);
                return;
            }
        }
        c.close();
    }
}
