package com.sun.jade.apps.persistence.util.db;

import com.sun.jade.apps.persistence.util.Utils;
import com.sun.jade.util.PropertiesPersister;
import com.sun.netstorage.mgmt.component.trace.StackTrace;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.mellenor.project.component.TraceFacility;

/**
 * This class manages connections to a postgress database.
 * It holds a number of connections to the database and verioys users can use them.
 * The available connections are hold in a blocking queue.
 * The use shuold obtain a connection from the queue by calling getConnction and
 * return it at the end of using it by calling returnConnection().
 *
 */
public class ConnectionPool {
    
   //hold the connection in a synched queue
    private static SyncQueue idleConns=new SyncQueue();
    
    //holds all connections (used and idle connections)
    private static HashMap chMap=new HashMap();
    
    /**
     * Guards pool growth and map removal; getConnection and closeConnection share it so the size
     * test and creation stay consistent.
     */
    private static Object monitor_=new Object();
    
    private static Logger logger =
        Logger.getLogger(ConnectionPool.class.getPackage().getName());

    private static TraceFacility.TraceOut outTrace;

    private static String driver;
    private static String url;
    private static String host;
    private static String port;
    private static String dbName;
    private static String user;
    private static String password;
    private static int initConns;
    private static int maxConns;
    private static long timeout;
    private static boolean removeAdditionalConns;

    private static final String CLASSNAME ="ConnectionPool";

    protected static final String BUNDLE =
            "com.sun.jade.apps.persistence.util.db.ConnectionPool";

    protected static final String INIT_ERR = "initErr";
    protected static final String NO_DRIVER_ERR = "loadDriverErr";
    protected static final String TIMEOUT_ERR = "timeoutErr";
    protected static final String NO_CONNECTION_ERR = "noConnectionErr";
    protected static final String RETURN_CONNECTION_ERR = "returnConnectionErr";
    protected static final String CLOSE_CONNECTION_ERR = "closeConnectionErr";
    protected static final String CLOSE_ALL_CONNECTION_ERR = "closeAllConnectionsErr";
    protected static final String CLOSE_ALL_CONNECTIONS_INFO = "closeAllConnectionsInfo";

    
    private static final String DEFAULT_CONFIG_FILE = "PersistenceService.properties";
    private static final String DEFAULT_DRIVER = "org.postgresql.Driver";
    private static final String DEFAULT_URL_HEADER = "jdbc:postgresql://";
    private static final String DEFAULT_HOST = "localhost";
    private static final String DEFAULT_PORT = "5437";
    private static final String DEFAULT_DBNAME = "nsm1";
    private static final String DEFAULT_USER = "nsm1";
    /**
     * Used only when the properties file has no password entry.
     */
    private static final String DEFAULT_PASSWD = "DB_PASSWORD_PLACEHOLDER";
    /**
     * With init and max both 5, the pool never grows beyond its initial connections unless the
     * properties raise the maximum.
     */
    private static final String DEFAULT_INIT_CONNS = "5";
    private static final String DEFAULT_MAX_CONNS = "5";
    private static final String DEFAULT_TIMEOUT = "10000";
    private static final String DEFAULT_REMOVE_ADDITIONAL_CONNS = "true";
    //keys
    private static final String DRIVER_KEY = 
        "ConnectionPool.jdbcDriver";
    private static final String URL_HEADER_KEY ="ConnectionPool.jdbcUrlHeader";
    private static final String HOST_KEY ="ConnectionPool.host";
    private static final String PORT_KEY ="ConnectionPool.port";
    private static final String DB_NAME_KEY ="ConnectionPool.dbName";
    private static final String USER_KEY ="ConnectionPool.jdbcUser";
    private static final String PASSWD_KEY ="ConnectionPool.jdbcPassword";
    private static final String INIT_CONNS_KEY =
        "ConnectionPool.initialConnections";
    private static final String MAX_CONNS_KEY =
        "ConnectionPool.maxConnections";
    private static final String TIMEOUT_KEY = "ConnectionPool.timeout";
    private static final String REMOVE_ADDITIONAL_CONNS_KEY =
        "ConnectionPool.removeAdditionalConns";
    
    private static final String sccs_id = "@(#)ConnectionPool.java 1.14 03/06/06 SMI";

    /**
     * On startup of this class it creates the init pool of connections.
     */ 
    static {
        // Any failure here, including a bad number or an unreachable database, is logged and
        // swallowed; the class still loads with whatever fields were set.
        String methodName = "static init block";
        try {
            outTrace = TraceFacility.Singleton.get().
                getTracer(ConnectionPool.class.getPackage());
            if (outTrace.on())
                outTrace.trace(
                    Level.FINE, CLASSNAME, methodName, "ConnectinPool starts up ...");
            Properties prop;
            String xfile = DEFAULT_CONFIG_FILE;
            try {
                // Falls back to reading the file from the working directory; if that also fails,
                // the outer catch handles it.
                prop= PropertiesPersister.restoreProperties(xfile);
            }catch (Exception e) {
                if (outTrace.on())
                    outTrace.trace(Level.FINE, CLASSNAME, methodName,
            "Should happen during UNITTEST only. Try to load from current directory");
                prop=new Properties();
                prop.load(new FileInputStream(xfile));
            }
            //load props info from the properties file.
            driver = prop.getProperty(DRIVER_KEY, DEFAULT_DRIVER);
            String urlHeader = prop.getProperty(URL_HEADER_KEY, DEFAULT_URL_HEADER);
            host = prop.getProperty(HOST_KEY, DEFAULT_HOST);
            port = prop.getProperty(PORT_KEY, DEFAULT_PORT);
            dbName = prop.getProperty(DB_NAME_KEY, DEFAULT_DBNAME);
            url = urlHeader+host+":"+port+"/"+dbName;
            user = prop.getProperty(USER_KEY, DEFAULT_USER);
            password = prop.getProperty(PASSWD_KEY, DEFAULT_PASSWD);
            initConns = Integer.parseInt(
                prop.getProperty(INIT_CONNS_KEY, DEFAULT_INIT_CONNS));
            maxConns = Integer.parseInt(
                prop.getProperty(MAX_CONNS_KEY, DEFAULT_MAX_CONNS));
            // Parsed as int, so timeouts above Integer.MAX_VALUE milliseconds fail here even
            // though the field is long.
            timeout = Integer.parseInt(
                prop.getProperty(TIMEOUT_KEY, DEFAULT_TIMEOUT));
            removeAdditionalConns = Boolean.valueOf(
                prop.getProperty(REMOVE_ADDITIONAL_CONNS_KEY, 
                    DEFAULT_REMOVE_ADDITIONAL_CONNS)).booleanValue();
            if (outTrace.on()) {
                //keep the password out of the trace
                Properties traced = (Properties)prop.clone();
                traced.remove(PASSWD_KEY);
                outTrace.trace(Level.FINE, CLASSNAME, methodName, traced.toString());
            }
            //make init connections
            makeInitConnections();
        } catch (Exception e) {
            if (outTrace.on())
                outTrace.trace(
                    Level.FINE, CLASSNAME, methodName, StackTrace.asString(e));
            logger.logrb(Level.SEVERE, CLASSNAME, methodName, BUNDLE, 
                INIT_ERR, e);
        }        
    }
    /**
     * you cannot use the connection pool directly.
     */
    private ConnectionPool() {}
 
    /**
     * initiate the connection pool and setes the connections into a queue.
     */ 
    private static synchronized void makeInitConnections() throws SQLException{
        //reset class related parametrs.
        if(chMap==null)
            chMap=new HashMap();
        if(idleConns==null)
            idleConns=new SyncQueue();

        String methodName = "makeInitConnections()";
        //make sure the driver is loaded
        loadDriver();
        //make connections
        for(int i=0; i<initConns; i++){
            Connection conn = createConnection();
            ConnectionHolder holder = new ConnectionHolder(conn);
            // Map key is the Connection itself, so returnConnection can look up its holder by the
            // object handed out.
            chMap.put(conn, holder);
            idleConns.put(holder);
        }
        if (outTrace.on())
            outTrace.trace(Level.FINE, CLASSNAME, methodName, ConnectionPool.getStatus());

    }
    
    /**
     * loads the Java Database Connectivity Driver.
     * @throws SQLException: if driver cannot be found.
     */
    private static void loadDriver() throws SQLException {
        try {
            Class.forName(driver);
        } catch(ClassNotFoundException e) {
            if (outTrace.on())
                outTrace.trace(
                    Level.FINE, CLASSNAME, "loadDriver()", StackTrace.asString(e));
            logger.logrb(Level.SEVERE, CLASSNAME, "loadDriver()", BUNDLE, 
                NO_DRIVER_ERR+driver, e);
            throw new SQLException(NO_DRIVER_ERR+driver);
        }
    }

    /**
     * creates JDBC connection.
     * @throws SQLException: if connection cannot be created.
     */
    private static Connection createConnection() throws SQLException {
        return DriverManager.getConnection(url, user, password);
    }
    
    /**
     * returns the connection to the pool.
     * If the Connection is closed, or the pool holds more than the initial
     * number of connections, this method closes it.
     * @param conn: Connection to return to the pool.
     */
    public static void returnConnection(Connection conn) {
        if(conn==null)
            return;
        String methodName = "returnConnection";
        // Connections not created by this pool, or already closed and removed, are ignored.
        ConnectionHolder holder;
        synchronized(monitor_) {
            holder=(ConnectionHolder)chMap.get(conn);
        }
        if(holder==null)
            return;        
        try {
            if(conn.isClosed()) {
                closeConnection(holder);
            } else {
                //clear previous transaction related object at the conn
                conn.clearWarnings();
                conn.setAutoCommit(true);
                //keep the init num of connections to be shared by all users.
                if((removeAdditionalConns)&&(chMap.size()>initConns)) {
                    closeConnection(holder);
                } else {
                    // Must check in before queueing, or the next borrower's checkOut would return
                    // null.
                    holder.checkIn(conn);
                    idleConns.put(holder);
                }
            }
        } catch (Exception e) {
            if (outTrace.on())
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(e));
            logger.logrb(Level.SEVERE, CLASSNAME, methodName, BUNDLE, 
                RETURN_CONNECTION_ERR, e);
            // On any failure the connection is dropped rather than returned to the idle queue.
            closeConnection(holder);
        }
    }

    /**
     * removes the connection from map and closed it.
     */
    private static void closeConnection(ConnectionHolder holder) {
        if(holder==null)
            return;
        try {
            Connection conn=holder.getConnection();
            synchronized(monitor_) {
                // Removed before closing so the pool's count drops even if close throws.
                chMap.remove(conn);
            }
            conn.close();
        } catch (Exception e) {
            if (outTrace.on())
                outTrace.trace(Level.FINE, CLASSNAME, "closeConnection()", 
                    StackTrace.asString(e));
            logger.logrb(Level.SEVERE, CLASSNAME, "closeConnection", BUNDLE, 
                CLOSE_CONNECTION_ERR, e);
        }
    }

    /**
     * closes the all the connection prior to the garbage collection.
     */
    protected void finalize() throws Throwable {
        closeConnections();
        super.finalize();
    }

    /**
     * Closes all the connections when this class is about to exit.
     */
    public synchronized static void closeConnections() {
        String method = "closeConnections()";
        try {
            //close the rest of the connections
            //release any resources.
            synchronized(monitor_) {
                // Closes every connection, idle or checked out, but leaves them in the map and the
                // idle queue.
                for(Iterator keyos=chMap.values().iterator();
                     keyos.hasNext();
                ) {
                    ConnectionHolder holder =(ConnectionHolder)keyos.next();
                    Connection con=holder.getConnection();
                   if(con!=null) {
                     con.close();
                   }
                    con=null;
                }
            }
            if (outTrace.on())
                outTrace.trace(Level.FINE, CLASSNAME, method, "close all connections.");
        } catch (Exception e) {
            if (outTrace.on())
                outTrace.trace(
                    Level.FINE, CLASSNAME, method, StackTrace.asString(e));
            logger.logrb(Level.SEVERE, CLASSNAME, method, BUNDLE, 
                CLOSE_ALL_CONNECTION_ERR, e);
        }
    }

    /**
     * gets a connection from the pool.
     * @return: if a connection is set to the pool then pick one. If no connection
     * is set to the pool and maximum connection were not reached then create a
     * new and return it. If maximum number of connections were reached then wait
     * until a connection is returned or timeout the connection is back to the pool.
     * After a timeout has occured when waiting for a connection, this method
     * throws an SQLException.
     */
    public static Connection getConnection() throws SQLException {
        Connection conn=null;
        Object obj=null;
        // The caller's stack trace is recorded as the owner, for status output.
        String owner = Utils.getFullCaller();
        String method = "getConnection()";
        try {
            while (conn==null) {
                synchronized(monitor_) {
                    // A new connection is made only when none is idle and the total is under
                    // maxConns; otherwise this waits.
                    if (idleConns.isEmpty() && chMap.size()<maxConns) {
                        Connection c = createConnection();
                        ConnectionHolder ch = new ConnectionHolder(c);
                        ch.checkOut(owner);
                        chMap.put(c,ch);
                        return c;
                    }
                }
                //wait until one connection is returned.
                obj=idleConns.poll(timeout);
                //check if we have timeout error.
                if(obj==null) {
                    if (outTrace.on())
                        outTrace.trace(Level.FINE, CLASSNAME, method, TIMEOUT_ERR);
                    logger.logrb(Level.SEVERE, CLASSNAME, method, BUNDLE, 
                        TIMEOUT_ERR);
                    throw new SQLException(TIMEOUT_ERR);
                }
                try {
                    Connection c =((ConnectionHolder)obj).getConnection();
                    // A closed idle connection is discarded and the loop tries again, waiting
                    // again if needed.
                    if (!c.isClosed()) {
                        ((ConnectionHolder)obj).checkOut(owner);
                        return c;
                    }
                } catch (Exception e) {}
                closeConnection((ConnectionHolder)obj);
                conn=null;
                if (outTrace.on())
                    outTrace.trace(Level.FINE, CLASSNAME, method, NO_CONNECTION_ERR);
                logger.logrb(Level.SEVERE, CLASSNAME, method, BUNDLE, NO_CONNECTION_ERR);
            }
        } catch (Exception e) {
            if (outTrace.on())
                outTrace.trace(Level.FINE, CLASSNAME, method, StackTrace.asString(e));
            logger.logrb(Level.SEVERE, CLASSNAME, method, BUNDLE, NO_CONNECTION_ERR);
            throw new SQLException(NO_CONNECTION_ERR);
        }
        return conn;
    }

    /**
     * gets the current connection pool status.
     * @return: string representation of all the pool contents.
     */
    public static String getStatus(){
        StringBuffer buf=new StringBuffer();
        // Reads the map under monitor_, so it does not run while connections are added or removed.
        synchronized(monitor_) {
        for(Iterator keyos=chMap.values().iterator();
            keyos.hasNext();
        ) {
           ConnectionHolder holder =(ConnectionHolder)keyos.next();
           buf.append(holder.toString());
           buf.append("\n");
        }
        }
        return buf.toString();
    }

    /**
     * gets the url string used to connect to the data base.
     */
    public static String getDBUrl(){
        return url;
    }

    /**
     * gets the host for the data base.
     */
    public static String getHost(){
        return host;
    }

    /**
     * gets the driver port for the data base.
     */
    public static String getPort(){
        return port;
    }

    public static String getDBName(){
        return dbName;
    }

    public static String getUser(){
        return user;
    }

    public static int getInitConns(){
        return initConns;
    }

    public static int getMaxConnections(){
        return maxConns;
    }

    public static long getTimeout(){
        return timeout;
    }

    public static boolean getRemoveAdditionalConnections(){
        return removeAdditionalConns;
    }
    
    /**
     * Omits the password and host.
     */
    public static String getPoolProperties(){
        StringBuffer buf =new StringBuffer("ConnectionPool={");
        buf.append("url=");buf.append(url);
        buf.append(", dbName=");buf.append(dbName);
        buf.append(", user=");buf.append(user);
        buf.append(", initConns=");buf.append(initConns);
        buf.append(", maxConns=");buf.append(maxConns);
        buf.append(", removeAdditionalConns=");
        buf.append(removeAdditionalConns);
        buf.append("}");
        return buf.toString();
    }
    
    public static TraceFacility.TraceOut getOutTrace() {
        return outTrace;
    }
}
