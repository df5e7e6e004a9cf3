/*
 * Stores CIM beans as rows of a relational table and loads them back, working by reflection. Each
 * bean property named in columnNames is read through its get method, turned into an SQL literal
 * and joined into INSERT, UPDATE, SELECT or DELETE text; rows come back through set and parse
 * methods. A subclass supplies tableName, columnNames and keys, and tableName is also the bean's
 * class name under the com.sun.jade.cim.bean package. A property that holds a CIMObjectPath is
 * stored as two columns: the oid of the bean it points to and that bean's class name in the next
 * column, resolved through that class's helper from CIMBeanPersistenceImpl. Each public operation
 * borrows a connection from PersistenceService and gives it back in a finally block, and inserting
 * managed elements or associations also fills lookup tables that delete later uses to cascade.
 */
package com.sun.jade.apps.persistence.service;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanBase;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.util.log.Report;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.cim.UnsignedInt8;

/**
 * Base class for the per-table helpers; subclasses implement the abstract hooks and set the table
 * description fields that every SQL builder below reads.
 */
public abstract class AbstractCIMBeanHelper implements CIMBeanHelper{

    /**
     * Prepared statements a subclass may keep; in this class only meInsertStmt is assigned, by
     * insert, and setMEInsertStmtValues fills parameters 4 to 13 of whatever statement it holds at
     * the time.
     */
    protected PreparedStatement existsSelectStmt = null;
    protected PreparedStatement updateStmt = null;
    protected PreparedStatement insertStmt = null;
    protected PreparedStatement selectStmt = null;
    /**
     * Shared between insert and setMEInsertStmtValues, which is why it is a field and not a local;
     * insert replaces it and closes its own replacements but never a statement that was already
     * here when the call began.
     */
    protected PreparedStatement meInsertStmt = null;

    /**
     * Bean property names in column order; for a name N the code calls getN, setN or parseN on the
     * bean. A CIMObjectPath property must be followed directly by the column that holds its class
     * name, because update, insert and createBeans skip the entry after a reference.
     */
    protected String[] columnNames;
    /**
     * Names both the SQL table and the bean class: createBeans loads prefix + tableName, and the
     * lookup tables record this name as meType, assocType or beanType.
     */
    protected String tableName;
    /**
     * Property names whose values identify a row in getBeanID and select(CIMBean); for association
     * beans, insert reads keys[0] and keys[1] as the two reference columns and keys[i] + "Class"
     * as their class-name columns.
     */
    protected String[] keys;



    /**
     * Package prefix put before a simple class name to load a bean class or its helper, e.g. table
     * "X" gives class com.sun.jade.cim.bean.X.
     */
    private static final String prefix = "com.sun.jade.cim.bean.";

    /**
     * Column names that get a trailing underscore in SQL; getColumnName compares them without
     * regard to case.
     */
    private static final String[] reservedNames = {"check", "user", "group"};

    /**
     * Returns tokenStr unchanged when pattern does not occur; otherwise returns a copy in which
     * each regex match of pattern becomes two single quotes. Example: replaceQuote("it's") gives
     * "it''s", the SQL form of a quote inside a '...' literal.
     */
    private static String replaceInString(String tokenStr,
                                          String pattern,
                                          String replacement) {

        if(tokenStr.indexOf(pattern) == -1)
            return(tokenStr);

        Pattern pat = Pattern.compile(pattern);
        Matcher matcher = pat.matcher(tokenStr);
        StringBuffer result = new StringBuffer();
        boolean found = matcher.find();
        while (found) {

            // "''" contains no $ or backslash, so appendReplacement inserts it literally.
            matcher.appendReplacement(result, "''");
            found = matcher.find();
        }
        // Copies the text after the last match; without this the result would be cut off at the
        // final quote.
        matcher.appendTail(result);

        return(result.toString());
    }


    /**
     * Doubles the quotes in a value before callers wrap it in '...' in the SQL text; a null
     * argument throws NullPointerException at the indexOf call.
     */
    private static String replaceQuote(String tokenStr) {
        return(replaceInString(tokenStr, "'", "''"));
    }

    /**
     * Closes a statement and swallows any SQLException, so cleanup in a finally block cannot
     * replace the error already being thrown; null is ignored.
     */
    private static void closeQuietly(Statement stmt) {
        if (stmt != null) {
            try {
                stmt.close();
            } catch (SQLException se) {
            }
        }
    }

    /**
     * Turns an array property into one string through the CIMBeanUtil overload for its element
     * type, so it can be stored in a single quoted column.
     */
    private static String toStringValue(Object object){
        if (object instanceof String[]){
            return CIMBeanUtil.toStringValue((String[])object);
        }
        else if (object instanceof UnsignedInt8[]){
            return CIMBeanUtil.toStringValue((UnsignedInt8[])object);
        }
        else if (object instanceof UnsignedInt16[]){
            return CIMBeanUtil.toStringValue((UnsignedInt16[])object);
        }
        else if (object instanceof UnsignedInt32[]){
            return CIMBeanUtil.toStringValue((UnsignedInt32[])object);
        }
        else if (object instanceof UnsignedInt64[]){
            return CIMBeanUtil.toStringValue((UnsignedInt64[])object);
        }
        else if (object instanceof Integer[]){
            return CIMBeanUtil.toStringValue((Integer[])object);
        }
        else if (object instanceof Short[]){
            return CIMBeanUtil.toStringValue((Short[])object);
        }
        else if (object instanceof Long[]){
            return CIMBeanUtil.toStringValue((Long[])object);
        }
        else if (object instanceof Float[]){
            return CIMBeanUtil.toStringValue((Float[])object);
        }
        else if (object instanceof Double[]){
            return CIMBeanUtil.toStringValue((Double[])object);
        }
		else {
            // Other element types are logged and give null.
            Report.error.log("Unsupported type: "+object.getClass());
            return null;
		}
    }

     
    /**
     * Calls the public no-argument method named "get" + columnName on target and returns its
     * result. It returns null when no such method exists, when the getter returns null, or when
     * the call fails, and failures are logged. A null target throws IllegalStateException. Callers
     * skip null values, so a missing getter and an unset property are treated the same.
     */
    private static Object exec(Object target, String columnName) {

        if (target == null) {
            throw new IllegalStateException("No object");
        }
        
        Object retVal = null;
        
        // getMethods lists public methods only, inherited ones included, so getters declared in a
        // superclass bean are found too.
        Method[] methods = target.getClass().getMethods();
        if (methods != null) {
            for (int i = 0; i < methods.length; i++) {
                Method method = methods[i];
                String methodName = method.getName();
                if ((methodName.equals("get" + columnName)) && (method.getParameterTypes().length == 0))
                {
                    try {
                        // Casting null to Object[] passes an empty argument list to the getter.
                        retVal = method.invoke(target, (Object[]) null);
                    } catch (IllegalAccessException ex) {
                        Report.error.log("Cannot introspect object");
                    } catch (InvocationTargetException ex) {
                        Report.error.log("Cannot introspect object");
                    }
                }
            }
        }
        
        return retVal;
    }


    /**
     * Looks up the oid of the stored row whose key columns equal the bean's key property values.
     * Returns -1 when bean is null or no row matches, and the first row's oid when several match.
     * A key property that is null adds no condition, so that column is not constrained.
     */
    public long getBeanID(CIMBean bean) throws ConnectionException {
       
		// -1 is the "not stored" value that callers such as insert and delete test for.
		long oid = -1;
        Statement stmt = null;
        ResultSet rs;

        if (bean != null) {
            
            Connection conn = PersistenceService.getConnection();
            
            // Fails before any SQL is built; from here on the finally block returns the connection
            // on every path.
            if (conn == null) {
                throw new ConnectionException("Unable to get DB Connection");
            }
            
            try {
                Object o;
				//Create SQLStatement
                StringBuffer sqlStatement = new StringBuffer("SELECT oid FROM " + tableName + " WHERE ");
                
                // Each non-null key adds "col = literal AND ". Strings, arrays and dates are
                // quoted with their quotes doubled; numbers and converted CIM unsigned values go
                // in bare.
                for (int i = 0; i < keys.length; i++) {
                    o = exec(bean, keys[i]);
					
					if (o != null) {
						String classString = o.getClass().getName();
						// JVM names of object arrays start with "[L", e.g. "[Ljava.lang.String;",
						// so this branch takes every object array before the scalar checks; a
						// primitive array such as int[] ("[I") reaches the unsupported-type
						// branch.
						if (classString.startsWith("[L")) {  
                            sqlStatement.append(getColumnName(keys[i]) + " = " + "'" + replaceQuote(toStringValue(o)) + "'" + " AND ");
                        }                     
						else if (o instanceof String){
                            sqlStatement.append(getColumnName(keys[i]) + " = " + "'" + replaceQuote((String)o) + "'" + " AND ");
                        }
						else if (o instanceof Boolean){
                            // Booleans are written in the column form that CIMTableUtil produces,
                            // not as Java true or false.
                            sqlStatement.append(getColumnName(keys[i]) + " = " + CIMTableUtil.convertFromBoolean(((Boolean)o).booleanValue()) + " AND ");
                        }
						else if (o instanceof Integer){
                            sqlStatement.append(getColumnName(keys[i]) + " = " + ((Integer)o).intValue() + " AND ");
                        }
						else if (o instanceof Long){
                            sqlStatement.append(getColumnName(keys[i]) + " = " + ((Long)o).longValue() + " AND ");
                        }
						else if (o instanceof Short){
                            sqlStatement.append(getColumnName(keys[i]) + " = " + ((Short)o).shortValue() + " AND ");
                        }
						else if (o instanceof Float){
                            sqlStatement.append(getColumnName(keys[i]) + " = " + ((Float)o).floatValue() + " AND ");
                        }
						else if (o instanceof Double){
                            sqlStatement.append(getColumnName(keys[i]) + " = " + ((Double)o).doubleValue() + " AND ");
                        }
						else if (o instanceof UnsignedInt8){
                            sqlStatement.append(getColumnName(keys[i]) + " = " + CIMTableUtil.convertFromUnsignedInt8(((UnsignedInt8)o)) + " AND ");
                        }
						else if (o instanceof UnsignedInt16){
                            sqlStatement.append(getColumnName(keys[i]) + " = " + CIMTableUtil.convertFromUnsignedInt16(((UnsignedInt16)o)) + " AND ");
                        }
						else if (o instanceof UnsignedInt32){
                            sqlStatement.append(getColumnName(keys[i]) + " = " + CIMTableUtil.convertFromUnsignedInt32(((UnsignedInt32)o)) + " AND ");
                        }
						else if (o instanceof UnsignedInt64){
                            sqlStatement.append(getColumnName(keys[i]) + " = " + CIMTableUtil.convertFromUnsignedInt64(((UnsignedInt64)o)) + " AND ");
                        }
						else if (o instanceof CIMDateTime){
                            // Dates are turned into a string by CIMTableUtil and quoted.
                            sqlStatement.append(getColumnName(keys[i]) + " = " + "'" + CIMTableUtil.convertFromCIMDateTime((CIMDateTime)o) + "'" + " AND ");
                        }
						else if (o instanceof CIMObjectPath){
                            CIMObjectPath tCOP = (CIMObjectPath)o;
							if(tCOP==null) {
                                Report.error.log("getBeanId: Could not find COP its null");
								throw new ConnectionException("Unable to determine DBID for CIMObjectPath variable. It is null");
							} 
							// A reference is matched by the oid of the bean it points to, found
							// through that bean's own helper; -1 means that bean is not stored,
							// and the lookup ends with ConnectionException.
							long tOSRS = getIDForCIMObjectPath(tCOP);
							if(tOSRS==-1) {
							    Report.error.log("getBeanId: Could not find COP"+tCOP.toString());
							    throw new ConnectionException("Unable to determine DBID for CIMObjectPath variable "+tCOP);
							} 
							else {
							 	sqlStatement.append(getColumnName(keys[i]) + " = " + tOSRS + " AND ");
							}	
                        }
						else {
                            // The value adds no clause; the type is only logged.
                            Report.error.log("Unsupported type: "+o.getClass());
						}
					}
                }
                
                // Removes the last 4 characters, "AND ", of the final " AND " separator; e.g. "...
                // WHERE Name = 'a' AND " becomes "... WHERE Name = 'a' ", with a trailing space
                // the database ignores.
                sqlStatement.delete(sqlStatement.length() - 4, sqlStatement.length());
                
                /*
                 * Check if bean exists in table by submitting
                 * query to table 
                 */                
                stmt = conn.createStatement();
                rs = stmt.executeQuery(sqlStatement.toString());
                
                // Only the first matching row is read.
                if (rs.next()) {
                    oid = rs.getLong(1);
                } else {
                    oid = -1;
                }
            
            } catch (SQLException se) {
                // SQL failures are logged and rethrown as ConnectionException with the cause kept.
                String errMSG = "Unable to determine if CIM Bean already exists in the database.";
                Report.error.log(se, errMSG);
                throw new ConnectionException(errMSG, se);
            }
            finally {
                closeQuietly(stmt);
                PersistenceService.returnConnection(conn);
            }
		}
		return oid;
	}

    /**
     * Writes every non-null property of the bean into the row with the given oid and stamps
     * modifiedTS with the current time; properties that are null keep their stored values. The
     * method is synchronized on the helper, as insert is, so an update and an insert through the
     * same helper run one after the other.
     */
    public synchronized void update(CIMBean bean, long id) throws ConnectionException {

        Statement stmt = null;
        Connection conn = PersistenceService.getConnection();
        
        if (conn == null) {
            throw new ConnectionException("Unable to get DB Connection");
        }
        
        try {
            
       
            int i;
            // True while the next entry in columnNames is the class-name column of a reference
            // just written, and must be skipped.
            boolean COPflag = false;

            // Each statement commits on its own; it is set here because delete turns autocommit
            // off on the connections it uses.
            conn.setAutoCommit(true);
            /*
             * Create SQL update statement
             */
            StringBuffer sqlStatement = new StringBuffer("UPDATE ");
            sqlStatement.append(tableName);
            sqlStatement.append(" SET ");            
            sqlStatement.append("modifiedTS = ");
            // Timestamp.toString gives the form "yyyy-mm-dd hh:mm:ss.fffffffff", which is quoted
            // as a literal.
            sqlStatement.append("'" + (new Timestamp(System.currentTimeMillis())) + "'" + ", ");
            
            for (i = 0; i < columnNames.length; i++) {
                Object o;
                // Skipping this entry keeps the class-name column from being written twice;
                // resetting the flag lets the column after it be handled normally.
                if (COPflag) {
                    COPflag = false;
                }
                else {
                    COPflag = false;
                    o = exec(bean, columnNames[i]);
                    if (o != null) {
                        String classString = o.getClass().getName();
                        if (classString.startsWith("[L")) {
                            sqlStatement.append(getColumnName(columnNames[i]) + " = " + "'" + replaceQuote(toStringValue(o)) + "'" + ", ");
                        }
						else if (o instanceof String){
                            sqlStatement.append(getColumnName(columnNames[i]) + " = " + "'" + replaceQuote((String)o) + "'" + ", ");
                        }
						else if (o instanceof Boolean){
                            sqlStatement.append(getColumnName(columnNames[i]) + " = " + CIMTableUtil.convertFromBoolean(((Boolean)o).booleanValue()) + ", ");
                        }
						else if (o instanceof Integer){
                            sqlStatement.append(getColumnName(columnNames[i]) + " = " + ((Integer)o).intValue() + ", ");
                        }
						else if (o instanceof Long){
                            sqlStatement.append(getColumnName(columnNames[i]) + " = " + ((Long)o).longValue() + ", ");
                        }
						else if (o instanceof Short){
                            sqlStatement.append(getColumnName(columnNames[i]) + " = " + ((Short)o).shortValue() + ", ");
                        }
						else if (o instanceof Float){
                            sqlStatement.append(getColumnName(columnNames[i]) + " = " + ((Float)o).floatValue() + ", ");
                        }
						else if (o instanceof Double){
                            sqlStatement.append(getColumnName(columnNames[i]) + " = " + ((Double)o).doubleValue() + ", ");
                        }
						else if (o instanceof UnsignedInt8){
                            sqlStatement.append(getColumnName(columnNames[i]) + " = " + CIMTableUtil.convertFromUnsignedInt8(((UnsignedInt8)o)) + ", ");
                        }
						else if (o instanceof UnsignedInt16){
                            sqlStatement.append(getColumnName(columnNames[i]) + " = " + CIMTableUtil.convertFromUnsignedInt16(((UnsignedInt16)o)) + ", ");
                        }
						else if (o instanceof UnsignedInt32){
                            sqlStatement.append(getColumnName(columnNames[i]) + " = " + CIMTableUtil.convertFromUnsignedInt32(((UnsignedInt32)o)) + ", ");
                        }
						else if (o instanceof UnsignedInt64){
                            sqlStatement.append(getColumnName(columnNames[i]) + " = " + CIMTableUtil.convertFromUnsignedInt64(((UnsignedInt64)o)) + ", ");
                        }
						else if (o instanceof CIMDateTime){
                            sqlStatement.append(getColumnName(columnNames[i]) + " = " + "'" + CIMTableUtil.convertFromCIMDateTime((CIMDateTime)o) + "'" + ", ");
                        }
						else if (o instanceof CIMObjectPath){
                            CIMObjectPath tCOP = (CIMObjectPath)o;
							long tOSRS = getIDForCIMObjectPath(tCOP);
							
							if(tOSRS==-1) {
                                Report.error.log("AbstractCIMBeanHelper.update: Could not find COP"+tCOP.toString());
                                throw new ConnectionException("Unable to determine DBID for CIMObjectPath variable "+tCOP);
                            }
                            // A reference fills two columns: its own with the referenced oid and
                            // columnNames[i+1] with the referenced class name. Example: for
                            // columns {"Element", "ElementClass"} and a path to a stored bean of
                            // class "X" with oid 7, this adds "Element = 7, ElementClass = 'X', ".
                            // A reference may not be the last entry of columnNames.
                            sqlStatement.append(getColumnName(columnNames[i]) +" = " + tOSRS + ", ");
							//The next statement will be for COP class name
                            String osrc = getCreationClassNameForCOP(tCOP);
                            
                            sqlStatement.append(getColumnName(columnNames[i+1]) + " = " + "'" + replaceQuote(osrc) + "'" + ", " );
							//The next column holds the class name and is skipped
							
                            COPflag = true;
                        }
                    }
                }
            }
            // Removes the trailing ", " (2 characters); the modifiedTS assignment ensures there is
            // always at least one entry, so the SET list is never empty.
            sqlStatement.delete(sqlStatement.length() - 2, sqlStatement.length());
            // Only the row with the caller's oid changes, usually the oid returned by getBeanID.
            sqlStatement.append(" WHERE " + "oid = " + id);
            
            stmt = conn.createStatement();
            stmt.executeUpdate(sqlStatement.toString());
        
        } catch (SQLException se) {
            String errMSG = "Unable to store CIM Bean.";
            Report.error.log(se, errMSG);
            throw new ConnectionException(errMSG, se);
        }
        finally {
            closeQuietly(stmt);
            PersistenceService.returnConnection(conn);
        }
    }
    
        
    
    /**
     * Inserts the bean as a new row with modifiedTS set to now, then records managed elements and
     * associations in the lookup tables. Columns whose property is null are left out of the
     * INSERT, so the table's defaults apply to them. After the insert, getBeanID is called to
     * learn the new row's oid by its key values.
     */
    public synchronized void insert(CIMBean bean) throws ConnectionException {    	
        Statement stmt = null;
        // This local hides the field of the same name; it holds the CIMAssociationLookup statement
        // and is closed in finally.
        PreparedStatement insertStmt = null;
        // Remembers the shared statement present on entry, so finally closes only statements this
        // call created.
        PreparedStatement previousME = meInsertStmt;
    	
        Connection conn = PersistenceService.getConnection();
           
        if (conn == null) {
            throw new ConnectionException("Unable to get DB Connection");
        }

        try {
            
        
            
            int i;
            boolean COPflag = false;
            conn.setAutoCommit(true);

            StringBuffer sqlStatement = new StringBuffer("INSERT INTO ");
            sqlStatement.append(tableName);
            sqlStatement.append("(modifiedTS, ");
            

            // The first pass builds the column list. It makes the same skip decisions as the value
            // pass below, so names and values line up: null properties are left out of both, and a
            // reference adds both its own column and the class-name column after it.
            for (i = 0; i < columnNames.length; i++) {
        // Introspection
                
                Object o;
        if (COPflag) {
                    COPflag = false;
                }
                else {
                    o = exec(bean, columnNames[i]);
                    if (o != null) {
            // A reference needs two columns, so the following class-name column is added here and
            // then skipped.
            if (o instanceof CIMObjectPath) {
            sqlStatement.append(getColumnName(columnNames[i]));
                sqlStatement.append(", ");
            sqlStatement.append(getColumnName(columnNames[i+1]));
                sqlStatement.append(", ");
            COPflag = true;
            }
            else {
            sqlStatement.append(getColumnName(columnNames[i]));
            sqlStatement.append(", ");
                        COPflag = false;
            }
            }
                }
            }
            // Cuts the last ", "; the opening "modifiedTS, " ensures there is at least one name.
            sqlStatement.delete(sqlStatement.length() - 2, sqlStatement.length());
            sqlStatement.append(")");

            sqlStatement.append(" VALUES( ");
            // This first value fills the modifiedTS column named first in the list.
            sqlStatement.append("'" + (new Timestamp(System.currentTimeMillis())) + "'" + ", ");
                        
                
            COPflag = false;

            // The value pass walks columnNames in the same order and uses the flag in the same way
            // as the column pass.
            for (i = 0; i < columnNames.length; i++) {

                Object o;
                if (COPflag) {
                    COPflag = false;
        }
                else {
                    COPflag = false;
                    o = exec(bean, columnNames[i]);
                    if (o != null) {
                        String classString = o.getClass().getName();
                        if (classString.startsWith("[L")) {
                            sqlStatement.append("'" + replaceQuote(toStringValue(o)) + "'" + ", ");
                        }
						else if (o instanceof String){
                            sqlStatement.append("'" + replaceQuote((String)o) + "'" + ", ");
                        }
						else if (o instanceof Boolean){
                            sqlStatement.append(CIMTableUtil.convertFromBoolean(((Boolean)o).booleanValue()) + ", ");
                        }
						else if (o instanceof Integer){
                            sqlStatement.append(((Integer)o).intValue() + ", ");
                        }
						else if (o instanceof Long){
                            sqlStatement.append(((Long)o).longValue() + ", ");
                        }
						else if (o instanceof Short){
                            sqlStatement.append(((Short)o).shortValue() + ", ");
                        }
						else if (o instanceof Float){
                            sqlStatement.append(((Float)o).floatValue() + ", ");
                        }
						else if (o instanceof Double){
                            sqlStatement.append(((Double)o).doubleValue() + ", ");
                        }
						else if (o instanceof UnsignedInt8){
                            sqlStatement.append(CIMTableUtil.convertFromUnsignedInt8(((UnsignedInt8)o)) + ", ");
                        }
						else if (o instanceof UnsignedInt16){
                            sqlStatement.append(CIMTableUtil.convertFromUnsignedInt16(((UnsignedInt16)o)) + ", ");
                        }
						else if (o instanceof UnsignedInt32){
                            sqlStatement.append(CIMTableUtil.convertFromUnsignedInt32(((UnsignedInt32)o)) + ", ");
                        }
						else if (o instanceof UnsignedInt64){
                            sqlStatement.append(CIMTableUtil.convertFromUnsignedInt64(((UnsignedInt64)o)) + ", ");
                        }
						else if (o instanceof CIMDateTime){
                            sqlStatement.append("'" + CIMTableUtil.convertFromCIMDateTime((CIMDateTime)o) + "'" + ", ");
                        }
						else if (o instanceof CIMObjectPath){
                            CIMObjectPath tCOP = (CIMObjectPath)o;
		            long tOSRS = getIDForCIMObjectPath(tCOP);
					
		    if(tOSRS==-1) {
                                Report.error.log("AbstractCIMBeanHelper.insert: Could not find COP"+tCOP.toString());
                                throw new ConnectionException("Unable to determine DBID for CIMObjectPath variable "+tCOP);
                            }
                            // The referenced oid and then its class name fill the two columns
                            // named for this reference in the first pass.
                            sqlStatement.append(tOSRS + ", ");
                            String osrc = getCreationClassNameForCOP(tCOP);
                            sqlStatement.append( "'" + replaceQuote(osrc) + "'" + ", ");
                            COPflag = true;
                        }
		    }
                }
            }
       
            sqlStatement.delete(sqlStatement.length() - 2, sqlStatement.length());
            sqlStatement.append(")");
    
            // Runs before the lookup writes because they need the stored row: getBeanID takes a
            // connection of its own from PersistenceService and queries the table by key, and
            // autocommit has already committed the row.
            stmt = conn.createStatement();
            stmt.executeUpdate(sqlStatement.toString());
            
            // Managed elements are also recorded in the subject lookup table
            Class managedElementSuperClass;
            String managedElementSuperClassName = "com.sun.jade.cim.bean.CIM_ManagedElement";
            
            try {
                // The class is resolved by name at run time; if it is missing, the lookup writes
                // stop with ConnectionException after the main row is already committed.
                managedElementSuperClass = Class.forName(managedElementSuperClassName);
            } catch (ClassNotFoundException e) {
                String errorMsg = "Unable to store bean.  Can't find " + managedElementSuperClassName + ".";
                Report.error.log(errorMsg);
                throw new ConnectionException(errorMsg);
            }
            
            // True for CIM_ManagedElement and every subclass of it.
            if (managedElementSuperClass.isAssignableFrom(bean.getClass())) {
                long oid = getBeanID(bean);
                // Parameters 1 to 3 are set here and 4 to 13 by setMEInsertStmtValues from the
                // bean's own properties; subject is the bean's object path as a string.
                meInsertStmt = conn.prepareStatement("INSERT INTO ManagedElementSubjectLookup( meID, meType, subject, creationClassName, deviceCreationClassName, deviceID, fruNumber, identifyingNumber, name, systemCreationClassName, systemName, tag, vendor) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
   
                meInsertStmt.setLong(1, oid);
                meInsertStmt.setString(2, tableName);
                meInsertStmt.setString(3, bean.getCIMObjectPath().toString());
                setMEInsertStmtValues(bean);
                meInsertStmt.executeUpdate();           
            }
            
            Class associationSuperClass;
            String associationSuperClassName = "com.sun.jade.cim.util.CIMAssociationBean";
            
            try {
                associationSuperClass = Class.forName(associationSuperClassName);
            } catch (ClassNotFoundException e) {
                String errorMsg = "Unable to store bean.  Can't find " + associationSuperClassName +  ".";
                Report.error.log(errorMsg);
                throw new ConnectionException(errorMsg);
            }
            
            // An association bean also gets one CIMAssociationLookup row and one
            // ManagedElementSubjectLookup row for each of its two ends.
            if (associationSuperClass.isAssignableFrom(bean.getClass())) {
                // The first statement is closed and replaced before the query; finally closes the
                // replacement.
                stmt.close();
                stmt = conn.createStatement();
                long assocID = getBeanID(bean);

                // Reads the stored row again to get the oids that its reference columns hold.
                ResultSet rs = stmt.executeQuery("SELECT * FROM " + tableName + " WHERE oid = " + assocID);
                if (rs.next()) {
                    insertStmt = conn.prepareStatement("INSERT INTO CIMAssociationLookup" + " (assocID, assocType, beanID1, beanType1, beanID2, beanType2, startDate)  VALUES(?, ?, ?, ?, ?, ?, ?)");
                    // keys[0] and keys[1] are read as the two reference columns by their raw
                    // names, without getColumnName, and their class names from keys[i] + "Class".
                    long beanID1 = rs.getLong(keys[0]);
                    long beanID2 = rs.getLong(keys[1]);
                    String key1Type = rs.getString(keys[0] + "Class");
                    String key2Type = rs.getString(keys[1] + "Class");
                    insertStmt.setLong(1, assocID);
                    insertStmt.setString(2, tableName);
                    insertStmt.setLong(3, beanID1);
                    insertStmt.setString(4, key1Type);
                    insertStmt.setLong(5, beanID2);
                    insertStmt.setString(6, key2Type);
                    // The association's start date is the modifiedTS this insert wrote.
                    insertStmt.setTimestamp(7, rs.getTimestamp("modifiedTS"));
                    insertStmt.executeUpdate();                 
                    // If the bean was also a managed element, the statement prepared above is
                    // closed before it is replaced, unless it is the one present on entry.
                    if (meInsertStmt != previousME) closeQuietly(meInsertStmt);
                    meInsertStmt = conn.prepareStatement("INSERT INTO ManagedElementSubjectLookup( meID, meType, subject, creationClassName, deviceCreationClassName, deviceID, fruNumber, identifyingNumber, name, systemCreationClassName, systemName, tag, vendor) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
                    // Each end is recorded under its own oid and type, with the association's path
                    // as subject and the other values taken from the end bean loaded below.
                    meInsertStmt.setLong(1, beanID1);
                    meInsertStmt.setString(2, key1Type);
                    meInsertStmt.setString(3, bean.getCIMObjectPath().toString());
                    
                    try {
                        // The end bean is loaded through the helper for its class, e.g. type "X"
                        // uses com.sun.jade.cim.bean.X, and its properties fill parameters 4 to
                        // 13.
                        CIMBeanHelper helper = CIMBeanPersistenceImpl.getCIMBeanHelper(Class.forName(prefix + key1Type));
                        CIMBean cb = helper.select(beanID1);
                        setMEInsertStmtValues(cb);
                    } catch (ClassNotFoundException e) {
                        String errorMsg = "Unable to store data in ManagedElementSubjectLookup table.";
                        Report.error.log(e, errorMsg);
                        throw new ConnectionException(errorMsg, e);                         
                    } catch (NoDataFoundException e) {
                        String errorMsg = "Unable to store data in ManagedElementSubjectLookup table.";
                        Report.error.log(e, errorMsg);
                        throw new ConnectionException(errorMsg, e);                         
                    }
                    meInsertStmt.executeUpdate();                   
                    // Parameters keep their values between executions, so all 13 are set again for
                    // the second end before it runs.
                    meInsertStmt.setLong(1, beanID2);
                    meInsertStmt.setString(2, key2Type);
                    meInsertStmt.setString(3, bean.getCIMObjectPath().toString());
              
                    try {
                        CIMBeanHelper helper = CIMBeanPersistenceImpl.getCIMBeanHelper(Class.forName(prefix + key2Type));
                        CIMBean cb = helper.select(beanID2);
                        setMEInsertStmtValues(cb);
                    } catch (ClassNotFoundException e) {
                        String errorMsg = "Unable to store data in ManagedElementSubjectLookup table.";
                        Report.error.log(e, errorMsg);
                        throw new ConnectionException(errorMsg, e);                         
                    } catch (NoDataFoundException e) {
                        String errorMsg = "Unable to store data in ManagedElementSubjectLookup table.";
                        Report.error.log(e, errorMsg);
                        throw new ConnectionException(errorMsg, e);                         
                    }
                    meInsertStmt.executeUpdate();                   
                } else {
                    // Reached when the row just inserted cannot be read back by the oid getBeanID
                    // returned.
                    String errorMsg = "Unable to store data in CIMAssociationLookup table.  Could not retrieve association bean record after insert.";
                    Report.error.log(errorMsg);
                    throw new ConnectionException(errorMsg);
                }
            }

        } catch (SQLException se) {
            String errMSG = "Unable to store CIM Bean.";
            Report.error.log(se, errMSG);
            throw new ConnectionException(errMSG, se);
        }
        finally {
            // Each statement is closed separately, so a failure to close one does not stop the
            // others or the return of the connection.
            closeQuietly(stmt);
            closeQuietly(insertStmt);
            if (meInsertStmt != previousME) closeQuietly(meInsertStmt);
            PersistenceService.returnConnection(conn);
        }
    }
    

    /**
     * Finds the stored row whose key columns equal the bean's non-null key values and returns it
     * rebuilt as a new bean; the argument itself is only read. Throws NoDataFoundException when
     * nothing matches, and returns the first bean when several rows match.
     */
    public CIMBean select(CIMBean bean) throws NoDataFoundException, ConnectionException {
        
        Connection conn = PersistenceService.getConnection();

        ResultSet rs;

        Vector beans = new Vector();
        Statement stmt = null;
        
        try {
            StringBuffer sqlStatement = new StringBuffer("SELECT ");
            
            // Selects exactly the columnNames columns, so createBeans can read each one by name.
            for (int i = 0; i < columnNames.length; i++) {
                sqlStatement.append(getColumnName(columnNames[i]));
                sqlStatement.append(", ");
            }
            
            sqlStatement.delete(sqlStatement.length() - 2, sqlStatement.length());
            sqlStatement.append(" FROM ");
            sqlStatement.append(tableName);
            sqlStatement.append(" WHERE ");
           
            Object o;
            for (int i = 0; i < keys.length; i++) {
                
                // Introspection
                o = exec(bean, keys[i]);
                
                if (o != null) {
                    sqlStatement.append(getColumnName(keys[i]) + " = ");
                    String classString = o.getClass().getName();
                    if (classString.startsWith("[L")) {  
                        sqlStatement.append("'"+replaceQuote(toStringValue(o))+"'"+" AND ");
                    }
                    else if (o instanceof String){
                        sqlStatement.append("'"+replaceQuote((String)o)+"'"+" AND ");
                    }
                    else if (o instanceof Boolean){
                        sqlStatement.append(CIMTableUtil.convertFromBoolean(((Boolean)o).booleanValue()) + " AND ");
                    }
                    else if (o instanceof Integer){
                        sqlStatement.append(((Integer)o).intValue() + " AND ");
                    }
                    else if (o instanceof Long){
                        sqlStatement.append(((Long)o).longValue() + " AND ");
                    }
                    else if (o instanceof Short){
                        sqlStatement.append(((Short)o).shortValue() + " AND ");
                    }
                    else if (o instanceof Float){
                        sqlStatement.append(((Float)o).floatValue() + " AND ");
                    }
                    else if (o instanceof Double){
                        sqlStatement.append(((Double)o).doubleValue() + " AND ");
                    }
                    else if (o instanceof UnsignedInt8){
                        sqlStatement.append(CIMTableUtil.convertFromUnsignedInt8(((UnsignedInt8)o)) + " AND ");
                    }
                    else if (o instanceof UnsignedInt16){
                        sqlStatement.append(CIMTableUtil.convertFromUnsignedInt16(((UnsignedInt16)o)) + " AND ");
                    }
                    else if (o instanceof UnsignedInt32){
                        sqlStatement.append(CIMTableUtil.convertFromUnsignedInt32(((UnsignedInt32)o)) + " AND ");
                    }
                    else if (o instanceof UnsignedInt64){
                        sqlStatement.append(CIMTableUtil.convertFromUnsignedInt64(((UnsignedInt64)o)) + " AND ");
                    }                   
                    else if (o instanceof CIMDateTime){
                        sqlStatement.append("'" + CIMTableUtil.convertFromCIMDateTime((CIMDateTime)o) + "'" + " AND ");
                    }
                    else if (o instanceof CIMObjectPath){
                        CIMObjectPath tCOP = (CIMObjectPath)o;
                        long tOSRS = getIDForCIMObjectPath(tCOP);
                        if(tOSRS==-1) {
                            throw new ConnectionException("Unable to determine DBID for CIMObjectPath variable "+tCOP);
                        }
                        else {
                            sqlStatement.append(tOSRS + " AND ");
                        }
                    }
                }
            }

            // Removes the last "AND " of the final " AND ", as in getBeanID.
            sqlStatement.delete(sqlStatement.length() - 4, sqlStatement.length());

            stmt = conn.createStatement();
            rs = stmt.executeQuery(sqlStatement.toString());

            // createBeans reads the whole result set before finally closes the statement, which
            // also closes rs.
            beans = createBeans(rs);
        } catch (SQLException se) {
            String errMSG = "Unable to retrieve CMI Bean(s).";
            Report.error.log(se, errMSG);
            throw new ConnectionException(errMSG, se);
        }
        finally {
            closeQuietly(stmt);
            PersistenceService.returnConnection(conn);
        }
        
        // This check runs after finally has returned the connection; no match gives
        // NoDataFoundException.
        if (beans.isEmpty()) {
            throw new NoDataFoundException("");
        } else {
            return (CIMBean)beans.elementAt(0);
        }
    }


    /**
     * Loads the row whose oid equals key; SELECT * returns every column, so each column
     * createBeans reads by name is present.
     */
    public CIMBean select(long key) throws NoDataFoundException,
            ConnectionException {
        CIMBean bean = null;
        ResultSet rs;
        Statement stmt = null;
        Connection conn = PersistenceService.getConnection();
        
        try {
            String sqlStatement = "SELECT * FROM " + tableName +
                                  " WHERE " + "oid = " + key;
            
			stmt = conn.createStatement();
            rs = stmt.executeQuery(sqlStatement);
        
            Vector beans = createBeans(rs);
            
            if (beans.size() > 0) {
                bean = (CIMBean)beans.elementAt(0);
            } else {
                // Thrown inside the try block; it is not an SQLException, so the handler below
                // lets it pass to the caller after finally runs.
                throw new NoDataFoundException("There were no records in " + tableName + " for id " + key + ".");
            }
        } catch (SQLException se) {
            throw new ConnectionException("Unable to select record in table " + tableName + " for id " + key + ".", se);
        } finally {
            closeQuietly(stmt);
            PersistenceService.returnConnection(conn);
        }
        
        return bean;
  }
    
    
    /**
     * Removes the bean's row, every association row that references it, those associations'
     * CIMAssociationLookup entries and the bean's ManagedElementSubjectLookup entries, all in one
     * transaction. Throws NoDataFoundException before taking a connection when the bean has no
     * stored row.
     */
    public void delete(CIMBean bean)  throws NoDataFoundException,
            ConnectionException {
        
        Connection conn = null;
        
        Statement stmt = null;
        Statement assocStmt = null;
        try {
            ResultSet rs;            
            // Resolved before this method takes a connection; getBeanID borrows and returns its
            // own.
            long beanID = getBeanID(bean);
            
            if (beanID ==-1) {
                throw new NoDataFoundException("CIMBean cannot be deleted.  No record was found for bean: " + bean.getCIMObjectPath().toString());
            }
            
            conn = PersistenceService.getConnection();
            // With autocommit off, the deletes below either commit together at conn.commit() or
            // are undone by rollback.
            conn.setAutoCommit(false);
            stmt = conn.createStatement();
            stmt.executeUpdate("DELETE FROM " + tableName + " WHERE " + "oid = " + beanID);

            // Finds associations that have this bean at either end, matching the oid together with
            // its type, tableName. UNION removes duplicate pairs, so an association with the bean
            // at both ends is handled once.
            rs = stmt.executeQuery("SELECT assocID, assocType FROM CIMAssociationLookup WHERE beanID1 = " + beanID + " " +
                                   "AND beanType1 = '" + tableName + "' " +
                                   "UNION " +
                                   "SELECT assocID, assocType FROM " + 
                                   "CIMAssociationLookup " +
                                   "WHERE beanID2 = " + beanID + " " +
                                   "AND beanType2 = '" + tableName + "' ");
            
            // A second statement is needed because running another statement on stmt would close
            // rs while it is still being read.
            assocStmt = conn.createStatement();
            while (rs.next()) {
                String assocType = rs.getString("assocType");
                long assocID = rs.getLong("assocID");
                // assocType names the association's table, so the association row is deleted there
                // by its oid, and then its lookup entry.
                assocStmt.executeUpdate("DELETE FROM " + assocType + " " 
                                   + "WHERE oid = " + assocID);
                assocStmt.executeUpdate("DELETE FROM CIMAssociationLookup WHERE assocID = " + assocID + " " +
                                   "AND assocType = '" + assocType + "'");
            }
            
            // Collects the eventID of each NSMEvent whose subject equals a subject recorded for
            // this bean; running this query on stmt closes the previous result set, which has
            // already been read to its end.
            rs = stmt.executeQuery("SELECT eventID FROM NSMEvent e, ManagedElementSubjectLookup l WHERE l.meId = " + beanID + " AND l.meType = '" + tableName + "' " +
                                   "AND e.subject = l.subject");

            Vector eventIds = new Vector();
            
            while (rs.next()) {
                eventIds.add(rs.getString("eventID"));              
            }
                        
            // toArray with a zero-length array returns a new String[] of the right size.
            String[] events = (String[])eventIds.toArray(new String[] {});
        
            // The same collection for the Alarm table.
            rs = stmt.executeQuery("SELECT eventID FROM Alarm e, ManagedElementSubjectLookup l WHERE l.meId = " + beanID + " AND l.meType = '" + tableName + "' " +
                                   "AND e.subject = l.subject");

            Vector alarmEvents = new Vector();
            
            while (rs.next()) {
                alarmEvents.add(rs.getString("eventID"));               
            }
                        
            String[] alarms = (String[])alarmEvents.toArray(new String[] {});
                        
            // The lookup rows are deleted last because the two event queries above join through
            // them.
            stmt.executeUpdate("DELETE FROM ManagedElementSubjectLookup WHERE meType = '" + tableName + "' AND " +                                                                             
                               "meID = " + beanID);

            conn.commit();
            
        } catch (SQLException se) {
            // Errors from rollback are swallowed so that the original SQLException is the one
            // reported.
            try {
                conn.rollback();
            } catch (SQLException se1) {
            }
            
            String errMSG = "Unable to remove CIMBean and associated data.";
            Report.error.log(se, errMSG);
            throw new ConnectionException(errMSG, se);
        }
        finally {
            closeQuietly(assocStmt);
            closeQuietly(stmt);
            PersistenceService.returnConnection(conn);
        }
    }
    
    /**
     * Subclass hooks that take the bean as Object and may fail with ConnectionException.
     */
    protected abstract void setExistsSelectKeyValues(Object bean) throws ConnectionException;
    
    protected abstract void setSelectKeyValues(Object bean) throws ConnectionException;

    protected abstract void setUpdateStmtValues(Object bean) throws ConnectionException;

    protected abstract void setInsertStmtValues(Object bean) throws ConnectionException;
    
    /**
     * Copies ten bean properties, read from the bean's toProperties form, into parameters 4 to 13
     * of meInsertStmt. Index j goes to parameter j + 4, so CreationClassName (j = 0) lands in 4
     * and Vendor (j = 9) in 13, matching the column order of the INSERT in insert. The bean must
     * be a CIMBeanBase, and meInsertStmt must already be prepared.
     */
    protected void setMEInsertStmtValues(CIMBean bean) throws ConnectionException {
        
        Properties props = ((CIMBeanBase)bean).toProperties(); 
        String[] propNames = {"CreationClassName", "DeviceCreationClassName", "DeviceID", "FruNumber", "IdentifyingNumber", "Name", "SystemCreationClassName", "SystemName", "Tag", "Vendor"};
        String value;
        int j;
        
        for (j = 0; j < propNames.length; j++) {
            value = props.getProperty(propNames[j]);

            try {
                meInsertStmt.setString(j + 4, value);
            } catch (SQLException se) {
                String errorMsg = "Unable to store bean.  Cannot store record in  ManagedElementSubjectLookup table.";
                Report.error.log(se, errorMsg);
                throw new ConnectionException(errorMsg, se);
            }
        }
    }
    
    public abstract Vector createBeansFromRS(ResultSet rs) throws ConnectionException;
   
    protected abstract void setColumnNames();

    /**
     * Does nothing by default; subclasses may override it to prepare their statements.
     */
    protected synchronized void constructPreparedStatements() throws ConnectionException{}
    
  
    /**
     * Returns the value of the path's CreationClassName key, or the path's object name when there
     * is no such key or its value is null. Example: a path with object name "A" and key
     * CreationClassName = "B" gives "B"; without that key it gives "A". Only the first
     * CreationClassName key is used.
     */
    protected static String getCreationClassNameForCOP(CIMObjectPath operationalSystemValue){
        String osrc = operationalSystemValue.getObjectName();
	java.util.Vector keyList = operationalSystemValue.getKeys();
	if(keyList != null) {
		for(int i=0; i < keyList.size(); i++) {
			CIMProperty theProp = (CIMProperty)keyList.elementAt(i);
			String propertyName = theProp.getName();
			// Each key property scanned must carry a non-null CIMValue, or this line throws
			// NullPointerException.
			Object propertyValue = theProp.getValue().getValue();
			if("CreationClassName".equals(propertyName)) {
				if(propertyValue != null) {
					osrc = propertyValue.toString();
				}
				return osrc;
			}
		}
    	return osrc;
	}
	else{
    	return osrc;
	}
    }   
    
    /**
     * Finds the database oid of the bean a path refers to. The class comes from
     * getCreationClassNameForCOP and its helper from CIMBeanPersistenceImpl, and a bean rebuilt
     * from the path's keys is passed to that helper's getBeanID. Returns -1 for a null path, an
     * unknown class, an IllegalArgumentException or a bean that is not stored; callers treat -1 as
     * failure.
     */
    protected static long getIDForCIMObjectPath(CIMObjectPath operationalSystemValue) throws ConnectionException {
        if (operationalSystemValue == null) {
            return -1;
        }
        
        long oid = -1;
        
        try {
            String osrc = getCreationClassNameForCOP(operationalSystemValue);
            CIMBeanHelper helper = CIMBeanPersistenceImpl.getCIMBeanHelper(Class.forName(prefix + osrc));
            CIMBean osrs = CIMBeanUtil.createBean(operationalSystemValue);
            oid = helper.getBeanID(osrs);                
            
        } catch (ClassNotFoundException e) {
            Report.debug.log("Unable to get antecedent or dependent id for  association."); 
        } catch(IllegalArgumentException ie) {
            Report.debug.log("Unable to get antecedent or dependent id for association");
        }
        return oid;
    }
    
    /**
     * Does the reverse of getIDForCIMObjectPath: loads the bean with the given oid through the
     * helper for className and returns its object path. An unknown class or an
     * IllegalArgumentException is logged at debug level and gives null; a missing row raises
     * NoDataFoundException.
     */
    protected static CIMObjectPath getCIMObjectPathFromID(long id, String className) throws NoDataFoundException, ConnectionException {
        CIMObjectPath cop = null;
        CIMBean bean = null;
        
        try {
            CIMBeanHelper helper = CIMBeanPersistenceImpl.getCIMBeanHelper(Class.forName(prefix + className));
            bean = helper.select(id);                
            cop = bean.getCIMObjectPath();
        } catch (ClassNotFoundException e) {
            Report.debug.log("Unable to get CIMObjectPath for class " + className + " and id " + id + ".\n" + e.toString()); 
        } catch(IllegalArgumentException ie) {
            Report.debug.log("Unable to get CIMObjectPath for class " + className + " and id " + id + ".\n" + ie.toString());
        }
        
        return cop;
    }


	/**
	 * Turns each row of rs into a new bean of class prefix + tableName, created with its
	 * no-argument constructor, and sets one property for each non-null column. The converter is
	 * chosen by the name of the getter's return type: booleans and the two smallest unsigned types
	 * are read as shorts, UnsignedInt32 as int, UnsignedInt64 as long, dates as timestamps, and
	 * references are rebuilt from an oid plus a class name. Any exception, reflective or SQL, is
	 * logged and rethrown as ConnectionException, so one bad row fails the whole call.
	 */
	public Vector createBeans(ResultSet rs) throws ConnectionException {

        Vector beanList = new Vector();

		try {
        
            Object bean;
            String className = prefix + tableName;
            
            while (rs.next()) {
                // A bean class that is missing surfaces through the catch-all handler as
                // ConnectionException.
                bean = Class.forName(className).newInstance();
                String type;
                boolean COPflag = false;
                for (int i = 0; i < columnNames.length; i++) {
                    if (COPflag) {    
                        COPflag = false;
                    }
                    else {
                        COPflag = false;
                        // Columns are read by their SQL name, so each entry of columnNames, after
                        // getColumnName, must be one of the selected columns; a SQL NULL leaves
                        // the bean's default value.
                        Object o = rs.getObject(getColumnName(columnNames[i]));
                        if (o != null) {
                            String setterName = "set" + columnNames[i];
                            String getterName = "get" + columnNames[i];
                        
                            Class[] emptyClassesArray = {};
                            // A missing getter throws NoSuchMethodException, which ends the whole
                            // call.
                            type = (bean.getClass().getMethod(getterName, emptyClassesArray)).getReturnType().getName();
                        
                            // Object arrays were stored as one string by toStringValue, so the
                            // bean's parse<Name>(String) method rebuilds them.
                            if (type.startsWith("[L")) {
                                Class stringArray = Class.forName("java.lang.String");
                                Class[] stringArrayClass = {stringArray};
                                Method method = bean.getClass().getMethod("parse" + columnNames[i], stringArrayClass);
                                method.invoke(bean, (String) o);
                            } else if ("java.lang.String".equals(type)) {
                                // The parameter Class objects are cached in static fields and
                                // loaded on first use; two first uses at the same time load the
                                // same class again, which does no harm.
                                Class[] stringArrayClass = {stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass};
                                Method method = bean.getClass().getMethod(setterName, stringArrayClass);
                                method.invoke(bean, (String) o);
                            } else if ("java.lang.Boolean".equals(type)) {
                                Class[] boolArrayClass = {booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass};
                                Method method = bean.getClass().getMethod(setterName, boolArrayClass);
                                // Booleans are stored as a short and converted back to Boolean by
                                // CIMTableUtil.
                                Boolean b = CIMTableUtil.convertToBoolean(rs.getShort(getColumnName(columnNames[i])));
                                method.invoke(bean, b);
                            } else if ("java.lang.Integer".equals(type)) {
                                Class[] intArrayClass = {integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass};
                                Method method = bean.getClass().getMethod(setterName, intArrayClass);
                                Integer i2 = new Integer(rs.getInt(getColumnName(columnNames[i])));
                                method.invoke(bean, i2);
                            } else if ("java.lang.Long".equals(type)) {
                                Class[] longArrayClass = {longClass == null ? (longClass = loadClass("java.lang.Long")) : longClass};
                                Method method = bean.getClass().getMethod(setterName, longArrayClass);
                                Long l = new Long(rs.getLong(getColumnName(columnNames[i])));
                                method.invoke(bean, l);
                            } else if ("java.lang.Short".equals(type)) {
                                Class[] shortArrayClass = {shortClass == null ? (shortClass = loadClass("java.lang.Short")) : shortClass};
                                Method method = bean.getClass().getMethod(setterName, shortArrayClass);
                                Short s = new Short(rs.getShort(getColumnName(columnNames[i])));
                                method.invoke(bean, s);
                            } else if ("java.lang.Float".equals(type)) {
                                Class[] floatArrayClass = {floatClass == null ? (floatClass = loadClass("java.lang.Float")) : floatClass};
                                Method method = bean.getClass().getMethod(setterName, floatArrayClass);
                                Float f = new Float(rs.getFloat(getColumnName(columnNames[i])));
                                method.invoke(bean, f);
                            } else if ("java.lang.Double".equals(type)) {
                                Class[] doubleArrayClass = {doubleClass == null ? (doubleClass = loadClass("java.lang.Double")) : doubleClass};
                                Method method = bean.getClass().getMethod(setterName, doubleArrayClass);
                                Double d = new Double(rs.getDouble(getColumnName(columnNames[i])));
                                method.invoke(bean, d);
                            } else if ("javax.wbem.cim.UnsignedInt8".equals(type)) {
                                Class[] uint8ArrayClass = {unsignedInt8Class == null ? (unsignedInt8Class = loadClass("javax.wbem.cim.UnsignedInt8")) : unsignedInt8Class};
                                Method method = bean.getClass().getMethod(setterName, uint8ArrayClass);
                                UnsignedInt8 uint8 = CIMTableUtil.convertToUnsignedInt8(rs.getShort(getColumnName(columnNames[i])));
                                method.invoke(bean, uint8);
                            } else if ("javax.wbem.cim.UnsignedInt16".equals(type)) {
                                Class[] uint16ArrayClass = {unsignedInt16Class == null ? (unsignedInt16Class = loadClass("javax.wbem.cim.UnsignedInt16")) : unsignedInt16Class};
                                Method method = bean.getClass().getMethod(setterName, uint16ArrayClass);
                                UnsignedInt16 uint16 = CIMTableUtil.convertToUnsignedInt16(rs.getShort(getColumnName(columnNames[i])));
                                method.invoke(bean, uint16);
                            } else if ("javax.wbem.cim.UnsignedInt32".equals(type)) {
                                Class[] uint32ArrayClass = {unsignedInt32Class == null ? (unsignedInt32Class = loadClass("javax.wbem.cim.UnsignedInt32")) : unsignedInt32Class};
                                Method method = bean.getClass().getMethod(setterName, uint32ArrayClass);
                                // UnsignedInt32 values are read from the column as an int.
                                UnsignedInt32 uint32 = CIMTableUtil.convertToUnsignedInt32(rs.getInt(getColumnName(columnNames[i])));
                                method.invoke(bean, uint32);
                            } else if ("javax.wbem.cim.UnsignedInt64".equals(type)) {
                                Class[] uint64ArrayClass = {unsignedInt64Class == null ? (unsignedInt64Class = loadClass("javax.wbem.cim.UnsignedInt64")) : unsignedInt64Class};
                                Method method = bean.getClass().getMethod(setterName, uint64ArrayClass);
                                UnsignedInt64 uint64 = CIMTableUtil.convertToUnsignedInt64(rs.getLong(getColumnName(columnNames[i])));
                                method.invoke(bean, uint64);
                            } else if ("javax.wbem.cim.CIMDateTime".equals(type)) {
                                Class[] cimDateTimeArrayClass = {cimDateTimeClass == null ? (cimDateTimeClass = loadClass("javax.wbem.cim.CIMDateTime")) : cimDateTimeClass};
                                Method method = bean.getClass().getMethod(setterName, cimDateTimeArrayClass);
                                CIMDateTime dt = CIMTableUtil.convertToCIMDateTime(rs.getTimestamp(getColumnName(columnNames[i])));
                                method.invoke(bean, dt);
                            } else if ("javax.wbem.cim.CIMObjectPath".equals(type)) {
                                try {
                                    Class[] cimObjectPathArrayClass = {cimObjectPathClass == null ? (cimObjectPathClass = loadClass("javax.wbem.cim.CIMObjectPath")) : cimObjectPathClass};
                                    Method method = bean.getClass().getMethod(setterName, cimObjectPathArrayClass);
                                    // A reference column holds the referenced bean's oid; its
                                    // class name comes from the column named columnNames[i] +
                                    // "Class", read without getColumnName.
                                    long id = rs.getLong(getColumnName(columnNames[i]));
                                    String className2 = rs.getString(columnNames[i] + "Class");
                                    CIMObjectPath cop = getCIMObjectPathFromID(id, className2);
                                    method.invoke(bean, cop);
                                } catch (NoDataFoundException ex) {
                                    Report.debug.log(ex, "Unable to restore CIMObjectPath for a CIMBean's attribute value.");
                            
                                }
                                // Set whether or not the path was restored, so the next entry, the
                                // class-name column, is skipped.
                                COPflag = true;
                            } else {
                                // Unknown types are logged and the property is left unset; the row
                                // is still returned.
                                Report.error.log("Unsupported type: " + type);
                            }
                        }
                    }
                }
                // The bean is added even if some of its properties could not be set.
                beanList.add(bean);
            }
        } catch (SQLException se) {
            String errorMsg = "Unable to retrieve bean data.";
            Report.error.log(se, errorMsg);
            throw new ConnectionException(errorMsg, se);
        } catch (Exception e) {
            String errorMsg = "Unable to retrieve bean data. Introspection problem";
            Report.error.log(e, errorMsg);
            throw new ConnectionException(errorMsg, e);
        }

        return beanList;
    }
    
    
    
    /**
     * Maps a property name to its SQL column name by adding a trailing underscore to reserved
     * words, compared without regard to case. Example: "User" gives "User_", and "Name" stays
     * "Name".
     */
    protected String getColumnName(String columnName) {
        for (int i = 0; i < reservedNames.length; i++) {
            if (reservedNames[i].equalsIgnoreCase(columnName)) {
                return columnName + "_";
            }
        }
        
        return columnName;
    }
    
    /**
     * Loads a class by name and turns the checked ClassNotFoundException into the unchecked
     * NoClassDefFoundError, so createBeans can call it inside array initializers without a try
     * block.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    /**
     * Cache of the parameter classes that createBeans uses for its setter lookups; each field
     * stays null until it is first needed.
     */
    static Class stringClass, booleanClass, integerClass, longClass, shortClass, floatClass, 
           doubleClass, unsignedInt8Class, unsignedInt16Class, unsignedInt32Class, 
           unsignedInt64Class, cimDateTimeClass, cimObjectPathClass;

}
