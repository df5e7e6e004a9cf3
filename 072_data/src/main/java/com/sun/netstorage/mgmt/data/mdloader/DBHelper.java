/*
 * Loads CIM class metadata (classes, properties, qualifiers, methods, parameters, enum values and
 * indices) into the dd_* dictionary tables over one JDBC connection, and copies inherited
 * properties down the parent_class_name tree. A constructor opens or takes the connection, and
 * init prepares the reused insert statements and defers constraint checks. getTablespaceName must
 * run before insertClassMetadata, because that method reads the list it fills. Propagation and
 * custom-attribute methods recurse over each class's children and share the statements prepared in
 * init. Work ends with commit() or rollback(), and both close the connection.
 */
package com.sun.netstorage.mgmt.data.mdloader;

import com.sun.netstorage.mgmt.data.metadata.CIMClassType;
import com.sun.netstorage.mgmt.data.metadata.IndexColumnType;
import com.sun.netstorage.mgmt.data.metadata.IndexType;
import com.sun.netstorage.mgmt.data.metadata.MethodType;
import com.sun.netstorage.mgmt.data.metadata.ParameterType;
import com.sun.netstorage.mgmt.data.metadata.PropertyType;
import com.sun.netstorage.mgmt.data.metadata.QualifierType;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class DBHelper {
	/**
	 * Flag values written to the is_* columns; the insert methods pick one of these when the input
	 * leaves a flag blank.
	 */
	public static String STR_FALSE = "F";
	public static String STR_TRUE  = "T";
	/**
	 * Static, so the value set by the most recent eight-argument constructor controls log() for
	 * every instance.
	 */
	protected static boolean verbose; //default is false
	/**
	 * Static and set by the eight-argument constructor; while it is false, propagateProperties(String,
	 * String) always clears inherited factory properties before copying.
	 */
	protected static boolean quick;  // default is false
	/**
	 * Limits used to cut qualifier values and method descriptions before insert. A longer text
	 * keeps only its first limit-minus-one characters, so a 5000-character qualifier becomes 3999
	 * characters.
	 */
	public static int INT_MAX_QUALIFIER_DESCRIPTION_LENGTH = 4000;
	public static int INT_MAX_METHOD_DESCRIPTION_LENGTH = 2000;

	protected Connection conn;
	/**
	 * Tablespace names read from dd_tablespaces by getTablespaceName; insertClassMetadata checks
	 * each class's tablespace against this list.
	 */
	protected List tablespacename;    
	
	/**
	 * Statements prepared once in init and reused for every row. Each use sets all of its
	 * parameters before executing, which lets the recursive methods share them across nesting
	 * levels.
	 */
	PreparedStatement psPropagate   = null;
	PreparedStatement psPropagateCustomAttribute   = null;
	PreparedStatement psMethod      = null;
	PreparedStatement psParam       = null;
	PreparedStatement psEnum        = null;
	PreparedStatement psQualProp    = null;
	PreparedStatement psQualClass   = null;
	PreparedStatement psCustomAttributeQualProp    = null;
	
	long propagateTimer = 0;
	
		
	/**
	 * Same as the eight-argument constructor with verbose output turned off.
	 */
	public DBHelper(String driverName, String dbHost, String dbPort, String dbName, 
	        String dbUser, String dbPassword, boolean q) {
	    this(driverName, dbHost, dbPort, dbName, dbUser, dbPassword, false, q);
	}
	public DBHelper(String driverName, String dbHost, String dbPort, String dbName, 
		        String dbUser, String dbPassword, boolean v, boolean q) {

		String strurl;
	
		try {
			this.verbose = v;
			this.quick = q;
			log("loading driver");
			Class.forName(driverName);
			log("getting connection");
			// Thin-driver URL of the form host:port:name, e.g. dbhost, 1521 and orcl give
			// "jdbc:oracle:thin:@dbhost:1521:orcl".
			strurl = "jdbc:oracle:thin:@" + dbHost + ":" + dbPort + ":" + dbName;
			conn = DriverManager.getConnection(strurl,dbUser,dbPassword);
			// With auto-commit off, all inserts and deletes form one transaction that ends only in
			// commit() or rollback().
			conn.setAutoCommit(false);
			init();
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("Unable to obtain DB connection", e);
		}
	}
	
	/**
	 * Uses the given connection as it is: auto-commit is left unchanged, and verbose and quick
	 * keep whatever values the static fields already hold.
	 */
	public DBHelper(Connection conn) {
		this.conn = conn;
		init();
	}
	
    private void init() {
 		try {
			// Copies every property row of the source class (parameter 2) into the target class
			// (parameters 1 and 3) and marks each copy is_local 'F'. The NOT IN guard skips names
			// the target already has, so a subclass's own definition wins and a rerun adds no
			// duplicates.
			psPropagate = conn.prepareStatement(
					"INSERT INTO dd_class_properties " +
			        "    (class_name, property_name, column_seq, mof_data_type, data_length, " +
					"     data_precision, conversion_function, column_name, is_history, " +
				    "    is_primary_key, is_local, is_factory, is_nullable, is_array, is_unique, is_constrained, " +
				    "    is_delete_cascade, is_encrypted, is_esm_id, default_value, constraint_text, constraint_name, " +
				    "    fk_table_name, fk_column_name, cardinality, reference_class_name, is_from_mof) " +
					"SELECT " +
					"    ?, property_name, column_seq, mof_data_type, data_length, " +
					"     data_precision, conversion_function, column_name, is_history, " +
					"    is_primary_key, 'F', is_factory, is_nullable, is_array, is_unique, is_constrained, " +
					"    is_delete_cascade, is_encrypted, is_esm_id, default_value, constraint_text, constraint_name, " +
					"    fk_table_name, fk_column_name, cardinality, reference_class_name, is_from_mof " +
					"FROM  dd_class_properties " +
					"WHERE class_name = ? " +
			        "AND   property_name NOT IN ( " +
			        "  SELECT  property_name  " +
			        "  FROM    dd_class_properties  " +
			        "  WHERE   class_name = ? " +
			        ") ");
 			
 			
 			// Variant for custom attributes: it copies only rows with is_factory 'F' and
 			// is_from_mof 'F', carries display_name along, and stores is_from_mof as 'F'.
 			psPropagateCustomAttribute= conn.prepareStatement(
 					"INSERT INTO dd_class_properties " +
			        "    (class_name, property_name, column_seq, mof_data_type, data_length, " +
					"     data_precision, conversion_function, column_name, is_history, " +
				    "    is_primary_key, is_local, is_factory, is_nullable, is_array, is_unique, is_constrained, " +
				    "    is_delete_cascade, is_encrypted, is_esm_id, default_value, constraint_text, constraint_name, " +
				    "    fk_table_name, fk_column_name, cardinality, reference_class_name, display_name, is_from_mof) " +
					"SELECT " +
					"    ?, property_name, column_seq, mof_data_type, data_length, " +
					"     data_precision, conversion_function, column_name, is_history, " +
					"    is_primary_key, 'F', is_factory, is_nullable, is_array, is_unique, is_constrained, " +
					"    is_delete_cascade, is_encrypted, is_esm_id, default_value, constraint_text, constraint_name, " +
					"    fk_table_name, fk_column_name, cardinality, reference_class_name, display_name, 'F' " +
					"FROM  dd_class_properties " +
					"WHERE class_name = ? " +
					"AND is_factory = 'F' " +
					"AND is_from_mof = 'F' " +
			        "AND   property_name NOT IN ( " +
			        "  SELECT  property_name  " +
			        "  FROM    dd_class_properties  " +
			        "  WHERE   class_name = ? " +
			        ") ");
 			
 			
 			// Copies the Description qualifier of one property (parameter 3) from the source class
 			// (parameter 2) to the target class (parameter 1).
 			psCustomAttributeQualProp = conn.prepareStatement(
					"INSERT INTO dd_property_qualifiers ( " +
					"  class_name, property_name, qualifier_name, qualifier_value, qualifier_type " +
					") " +
					"SELECT  ?, property_name, qualifier_name, qualifier_value, qualifier_type  " +
					"  FROM dd_property_qualifiers  " +
					"  WHERE class_name = ?  " +
					"  AND qualifier_name = 'Description'  " +
					"  AND property_name = ?");
 			
			psMethod = conn.prepareStatement(
				"INSERT INTO dd_class_methods (class_name,method_name,method_signature,method_type,description, is_local, is_generated)" +
				"VALUES (?,?,?,?,?,?,?)");
				
			// Parameter rows are keyed by class, method and the full signature built in
			// insertMethodMetadata, so overloads keep separate parameter lists.
			psParam = conn.prepareStatement(
				"INSERT INTO dd_class_method_parameters ( " +
				"  class_name,  " +
				"  method_name,  " +
				"  method_signature,  " +
				"  parameter_type,  " +
				"  parameter_name,  " +
				"  ordinal,  " +
				"  direction,  " +
				"  description" +
				")" +
				"VALUES (?,?,?,?,?,?,?,?)");
				
			psEnum = conn.prepareStatement(
				"INSERT INTO dd_enum_values ( " +
				"   class_name, " +
				"   property_name, " +
				"   enum, " +
				"   value" +
				")" +
				"VALUES (?, ?, ?, ?)");
			
			// Also used for method qualifiers, where the method name goes into property_name.
			psQualProp = conn.prepareStatement(
			    "INSERT INTO dd_property_qualifiers ( " +
			    "   class_name, " +
			    "   property_name, " +
			    "   qualifier_name, " +
			    "   qualifier_value, " +
			    "   qualifier_type" +
			    ")" +
			    "VALUES (?, ?, ?, ?, ?)");
				
			psQualClass = conn.prepareStatement(
			    "INSERT INTO dd_class_qualifiers ( " +
			    "   class_name, " +
			    "   qualifier_name, " +
			    "   qualifier_value, " +
			    "   qualifier_type" +
			    ")" +
			    "VALUES (?, ?, ?, ?)");
			
			//Defer constraint checks while importing into the db.
		    Statement statement = conn.createStatement();
		    // For this session, deferrable constraints are checked at commit instead of after each
		    // statement, so a row may refer to rows inserted later in the same load.
		    statement.execute("ALTER SESSION SET CONSTRAINTS = DEFERRED");
		    statement.close();
			
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("Unable to obtain DB connection", e);
		}
    }	
    
	/**
	 * Commits, then closes the shared statements and the connection; the helper cannot be used
	 * after this.
	 */
	public void commit() {
		try {
			conn.commit();
			closeCursors();
			conn.close();
			
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException("SQL Database Error", e);
		}
	}
	public void closeCursors() {
		try {
			psPropagate.close();
			psParam.close();
			psEnum.close();
			psQualProp.close();
			psQualClass.close();
			psPropagateCustomAttribute.close();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException("SQL Database Error", e);
		}
	}		
	/**
	 * Discards all uncommitted work and closes the connection.
	 */
	public void rollback() {
		try {
			conn.rollback();
			conn.close();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException("SQL Database Error", e);
		}		
	}
	
	/**
	 * True when at least one dd_classes row has this name; the query is prepared and closed on
	 * each call.
	 */
	public boolean isClassInDb(String className) {
		try {
			PreparedStatement pstmt = conn.prepareStatement(
					"SELECT Class_Name FROM dd_Classes WHERE Class_Name = ?");
		
			pstmt.setString(1, className);
		
			ResultSet resultSet = pstmt.executeQuery();

			boolean classFound = false;
			if (resultSet.next()) {classFound = true;}
			resultSet.close();
			pstmt.close();
			return classFound;
			
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException("SQL Database Error", e);
		}
	}

	/**
	 * Deletes one class and its metadata. Only factory properties are removed, so local custom
	 * attributes (is_factory = 'F') stay. The index deletes cover every index on the class's
	 * table.
	 */
	public void removeClassMetadata(String className) {
		try {
			PreparedStatement pstmt = null;

			pstmt = conn.prepareStatement(
				"DELETE FROM dd_class_properties WHERE class_name = ? AND is_factory = '" + this.STR_TRUE + "'");
			pstmt.setString(1, className);
			pstmt.executeUpdate();
			pstmt.close();

			// Index columns are deleted before the indices, because this subquery finds index
			// names through dd_indices joined to the class's table_name.
			pstmt = conn.prepareStatement(
				"DELETE FROM dd_index_columns WHERE index_name IN (SELECT index_name from dd_indices i, dd_classes c WHERE i.table_name = c.table_name and c.class_name = ?)");
			pstmt.setString(1, className);
			pstmt.executeUpdate();
			pstmt.close();
			
			pstmt = conn.prepareStatement(
				"DELETE FROM dd_indices WHERE table_name = (SELECT table_name from dd_classes WHERE class_name = ?)");
			pstmt.setString(1, className);
			pstmt.executeUpdate();
			pstmt.close();

			
			pstmt = conn.prepareStatement(
				"DELETE FROM dd_class_qualifiers WHERE class_name = ?");
			pstmt.setString(1, className);
			pstmt.executeUpdate();
			pstmt.close();
			
			pstmt = conn.prepareStatement(
				"DELETE FROM dd_property_qualifiers WHERE class_name = ?");
			pstmt.setString(1, className);
			pstmt.executeUpdate();
			pstmt.close();
			
			pstmt = conn.prepareStatement(
				"DELETE FROM dd_enum_values WHERE class_name = ?");
			pstmt.setString(1, className);
			pstmt.executeUpdate();
			pstmt.close();
			
			pstmt = conn.prepareStatement(
				"DELETE FROM dd_class_method_parameters WHERE class_name = ?");
			pstmt.setString(1, className);
			pstmt.executeUpdate();
			pstmt.close();
			
			pstmt = conn.prepareStatement(
				"DELETE FROM dd_class_methods WHERE class_name = ?");
			pstmt.setString(1, className);
			pstmt.executeUpdate();
			pstmt.close();
			
			// dd_classes is deleted last, because both index deletes above look up the class's
			// table_name in it.
			pstmt = conn.prepareStatement(
				"DELETE FROM dd_classes WHERE class_name = ?");
			pstmt.setString(1, className);
			pstmt.executeUpdate();
			pstmt.close();
				
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException("SQL Database Error", e);
		}
	}

    /**
     * Inserts one class row, then its properties, class qualifiers and methods in that order. A
     * blank class name ends the JVM. SQL errors are printed and rethrown as a
     * RuntimeException.
     */
    public void insertClassMetadata(
    CIMClassType cc) {
      if(null == cc.getClassName() || "".equals(cc.getClassName())){
        // log prints only in verbose mode, so without it the process exits with status 1 and
        // prints nothing.
        log("class_name cannot be null");
		System.exit(1);
      }
	    try {
	    	PreparedStatement pstmt = null;
            
	    	pstmt = conn.prepareStatement(
				    "INSERT INTO dd_classes (" + 
				    "   class_name," +
				    "   parent_class_name," +
				    "   is_factory," +
				    "   is_table," +
				    "   is_view," + 
				    "   is_BeanOnly," +
				    "   table_name," +
				    "   view_name," +
				    "   ui_category," +
				    "   parent_ui_category," +
					"   tablespace_name," +
					"   pk_tablespace_name)" +
				    "VALUES (?, ?," +
				    "	    ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

			pstmt.setString(1, cc.getClassName());
			pstmt.setString(2, cc.getParentClassName());

			// Defaults for blank flags: is_factory F, is_table F, is_view T, is_BeanOnly F.
			// Non-blank values are stored as given, without a check that they are T or F.
			if( null == cc.getIsFactory() || "".equals(cc.getIsFactory())){
				pstmt.setString(3, this.STR_FALSE);
			}
			else{
				pstmt.setString(3, cc.getIsFactory());
			}
			if( null == cc.getIsTable() || "".equals(cc.getIsTable())){
				pstmt.setString(4, this.STR_FALSE);
			}
			else{
				pstmt.setString(4, cc.getIsTable());
			}
			if( null == cc.getIsView() || "".equals(cc.getIsView())){
				pstmt.setString(5, this.STR_TRUE);
			}
			else{
				pstmt.setString(5, cc.getIsView());
			}
			
			if( null == cc.getIsBeanOnly() || "".equals(cc.getIsBeanOnly())){
				pstmt.setString(6, this.STR_FALSE);
			}
			else{
				pstmt.setString(6, cc.getIsBeanOnly());
			}
			pstmt.setString(7, cc.getTableName());
			pstmt.setString(8, cc.getViewName());
			pstmt.setString(9, cc.getUICategory());
			pstmt.setString(10, cc.getParentUICategory());
			// A tablespace missing from the list loaded by getTablespaceName is stored as NULL.
			// pk_tablespace_name below is stored as given, without this check.
			if(!tablespacename.contains(cc.getTablespaceName()))
			{
				pstmt.setNull(11, java.sql.Types.VARCHAR);
			}
			else
			{
				pstmt.setString(11, cc.getTablespaceName());
			}
				
			pstmt.setString(12, cc.getPkTablespaceName());
						
			pstmt.executeUpdate();
			pstmt.close();

			// Each property goes through insertPropertyMetadata, which also writes that property's
			// qualifiers and enum values.
			for(java.util.Iterator ppt = cc.getProperty().iterator(); ppt.hasNext(); ){
				PropertyType pt = (PropertyType) ppt.next();
					insertPropertyMetadata(cc.getClassName(), pt);

			}

						//class type qualifiers
			for(java.util.Iterator ppt = cc.getQualifier().iterator(); ppt.hasNext(); ){
				QualifierType qt = (QualifierType) ppt.next();

				psQualClass.setString(1, cc.getClassName());
				psQualClass.setString(2, qt.getName());
				psQualClass.setString(3, qt.getValue());
				psQualClass.setString(4, qt.getType());
				psQualClass.executeUpdate();
			}

			List v = cc.getMethod();
			for(java.util.Iterator ppt = v.iterator(); ppt.hasNext(); ){
				MethodType mt = (MethodType) ppt.next();
					insertMethodMetadata(cc.getClassName(), mt);
			}

	
	    } catch (SQLException e) {
					// Printed whether or not verbose is set, so the class that failed can be
					// identified.
					System.out.println("Error processing class: " + cc.getClassName());
			e.printStackTrace();
			throw new RuntimeException("SQL Database Error", e);
	    }
    }
/**
 * Inserts one dd_class_properties row, then one qualifier row per property qualifier, then enum
 * values taken from the ValueMap and Values qualifiers. A blank property name logs and exits the
 * JVM.
 */
protected void insertPropertyMetadata(String className, PropertyType pt)
  throws SQLException
{
  if(null == pt.getPropertyName() || "".equals(pt.getPropertyName())){
    log("property_name cannot be null");
		System.exit(1);
  }

	List qq = null;

	qq = pt.getQualifier();

	String is_history = "";
	String strMaxSeq = "";
	// is_history becomes T when a StorEdge_RM_KeepHistory qualifier (any case) has a non-empty
	// value, whatever the value says, so "false" still gives T. If there are several such
	// qualifiers, the last one wins.
	for(java.util.Iterator ppt = qq.iterator(); ppt.hasNext(); ){
		QualifierType qt = (QualifierType) ppt.next();
		String qualName = qt.getName();
        if (qualName.equalsIgnoreCase("StorEdge_RM_KeepHistory"))
        {
        	is_history = qt.getValue();
		}
    }

	PreparedStatement pstmt = conn.prepareStatement(
		"INSERT INTO dd_class_properties(" + 
        "   class_name," +
        "   property_name," +
        "   column_seq," +
        "   mof_data_type," +
        "   data_length," +
        "   data_precision," +
        "   conversion_function," +
        "   column_name," +
        "   is_history," +
        "   is_primary_key," +
        "   is_local," +
        "   is_factory," +
        "   is_nullable," +
        "   is_array," +
        "   is_unique," +
        "   is_constrained," +
        "   is_delete_cascade," +
        "   is_encrypted," +
        "   default_value," +
        "   constraint_text," +
        "   constraint_name," +
        "   fk_table_name," +
        "   fk_column_name," +
        "   reference_class_name," +
	    "   is_esm_id," +
        "   cardinality," +
		"   is_from_mof)" +
		"VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
	
	pstmt.setString(1, className);
	pstmt.setString(2, pt.getPropertyName());

    // Without a given column_seq, the next value is the maximum over the whole table, not just
    // this class, plus one: a maximum of 41 gives 42. On an empty table MAX returns NULL, getInt
    // reads it as 0, and the first value is 1.
    if(null == pt.getColumnSeq() || "".equals(pt.getColumnSeq())){
		//need to get the maximum column seq from dd_class_properties; then add 1
	    PreparedStatement pstmtMaxSeq;
		int maxColumnSeq = 0;
		ResultSet rs;
		
		pstmtMaxSeq = conn.prepareStatement("SELECT max(column_seq) FROM dd_class_properties");
		rs = pstmtMaxSeq.executeQuery();
		if (rs.next()) {
		   maxColumnSeq = rs.getInt(1);
		}
		strMaxSeq = new Integer(maxColumnSeq+1).toString();
		pstmtMaxSeq.close();
		rs.close();
		pstmt.setString(3, strMaxSeq);
    }
    else{
		pstmt.setString(3, pt.getColumnSeq());
    }
	pstmt.setString(4, pt.getMofDataType());
	pstmt.setString(5, pt.getDataLength());
	pstmt.setString(6, pt.getDataPrecision());
	pstmt.setString(7, pt.getConversionFunction());
	pstmt.setString(8, pt.getColumnName());
    if(null == is_history || "".equals(is_history) ){
		pstmt.setString(9, this.STR_FALSE);
    }
    else{
		pstmt.setString(9, this.STR_TRUE);
    }

	// Defaults for blank flags: is_primary_key F, is_local T, is_factory F, is_nullable T,
	// is_array F, is_unique F, is_constrained F, is_delete_cascade F, is_encrypted F, is_esm_id F
	// and is_from_mof F.
	if(null == pt.getIsPrimaryKey() || "".equals(pt.getIsPrimaryKey()) ){
		pstmt.setString(10, this.STR_FALSE);
	}
	else{
		pstmt.setString(10, pt.getIsPrimaryKey());
	}

	if(null == pt.getIsLocal() || "".equals(pt.getIsLocal()) ){
		pstmt.setString(11, this.STR_TRUE);
	}
	else{
		pstmt.setString(11, pt.getIsLocal());
	}

	if(null == pt.getIsFactory() || "".equals(pt.getIsFactory()) ){
		pstmt.setString(12, this.STR_FALSE);
    }
    else{
		pstmt.setString(12, pt.getIsFactory());
    }

    if(null == pt.getIsNullable() || "".equals(pt.getIsNullable()) ){
		pstmt.setString(13, this.STR_TRUE);
    }
    else{
		pstmt.setString(13, pt.getIsNullable());
    }

    if(null == pt.getIsArray() || "".equals(pt.getIsArray()) ){
		pstmt.setString(14, this.STR_FALSE);
    }
    else{
		pstmt.setString(14, pt.getIsArray());
    }

    if(null == pt.getIsUnique() || "".equals(pt.getIsUnique()) ){
		pstmt.setString(15, this.STR_FALSE);
    }
    else{
		pstmt.setString(15, pt.getIsUnique());
    }

    if(null == pt.getIsConstrained() || "".equals(pt.getIsConstrained()) ){
		pstmt.setString(16, this.STR_FALSE);
    }
    else{
		pstmt.setString(16, pt.getIsConstrained());
    }

    if(null == pt.getIsDeleteCascade() || "".equals(pt.getIsDeleteCascade()) ){
		pstmt.setString(17, this.STR_FALSE);
    }
    else{
		pstmt.setString(17, pt.getIsDeleteCascade());
    }

    if(null == pt.getIsEncrypted() || "".equals(pt.getIsEncrypted()) ){
		pstmt.setString(18, this.STR_FALSE);
    }
    else{
		pstmt.setString(18, pt.getIsEncrypted());
    }
	pstmt.setString(19, pt.getDefaultValue());
	pstmt.setString(20, pt.getConstraintText());
	pstmt.setString(21, pt.getConstraintName());
	pstmt.setString(22, pt.getFkTableName());
	pstmt.setString(23, pt.getFkColumnName());
	pstmt.setString(24, pt.getReferenceClassName());
    if(null == pt.getIsEsmId() || "".equals(pt.getIsEsmId()) ){
		pstmt.setString(25, this.STR_FALSE);
    }
    else{
		pstmt.setString(25, pt.getIsEsmId());
    }

    // Only "1" is kept; any other cardinality, including blank, "0" or "N", is stored as "N".
    if(null != pt.getCardinality() && !"".equals(pt.getCardinality()) && "1".equals(pt.getCardinality())){
		pstmt.setString(26, pt.getCardinality());
    }
    else{
		pstmt.setString(26, "N");
    }

	if(null == pt.getIsFromMof() || "".equals(pt.getIsFromMof()) ){
		pstmt.setString(27, this.STR_FALSE);
	}
	else{
		pstmt.setString(27, pt.getIsFromMof());
	}

	pstmt.executeUpdate();
	pstmt.close();

	//property type qualifiers
	qq = pt.getQualifier();
	// Every qualifier is stored as its own row, including KeepHistory, ValueMap and Values, which
	// are also read elsewhere.
	for(java.util.Iterator ppt = qq.iterator();ppt.hasNext(); ){
		QualifierType qt = (QualifierType) ppt.next();

		psQualProp.setString(1, className);
		psQualProp.setString(2, pt.getPropertyName());
		psQualProp.setString(3, qt.getName());
		
		String strTmp = qt.getValue();
		// A qualifier with no value is stored as NULL.
		if (strTmp != null && strTmp.length() > INT_MAX_QUALIFIER_DESCRIPTION_LENGTH) {
			strTmp = strTmp.substring(0, INT_MAX_QUALIFIER_DESCRIPTION_LENGTH - 1);
		}
		psQualProp.setString(4, strTmp);
		psQualProp.setString(5, qt.getType());
		psQualProp.executeUpdate();
	}	
        processValueMapAndValues(qq, className, pt.getPropertyName());
}

/**
 * Inserts a method, its parameters and its qualifiers. The signature is class.method followed by
 * each parameter type after a comma, e.g. "Disk.Format,string,uint16". A blank method name ends
 * the JVM; a null description is stored as NULL.
 */
protected void insertMethodMetadata(String className, MethodType mt)
  throws SQLException
{

  if(null == mt.getMethodName() || "".equals(mt.getMethodName())){
    log("Method name cannot be null");
		System.exit(1);
  }

	//build signature
	Iterator i = mt.getParameter().iterator();
	// The signature is built once and reused for the method row and for each parameter row. It
	// holds the bare parameter types, without the "[]" added to parameter_type below.
	StringBuffer sigBuf = new StringBuffer(className);

  sigBuf.append(".");
  sigBuf.append(mt.getMethodName());
  
	while (i.hasNext()) {
		ParameterType pt = (ParameterType)i.next();
		String pType = pt.getParameterType();
		sigBuf.append(",");
		sigBuf.append(pType);
	}
	
	psMethod.setString(1, className);
	psMethod.setString(2, mt.getMethodName());
	psMethod.setString(3, sigBuf.toString());
	psMethod.setString(4, mt.getMethodType());
	String temp = mt.getDescription();
	if (temp != null && temp.length() > INT_MAX_METHOD_DESCRIPTION_LENGTH) {
		temp = temp.substring(0, INT_MAX_METHOD_DESCRIPTION_LENGTH - 1);
	}
	psMethod.setString(5, temp);
	
	// is_local is T for a blank value or exactly "T"; anything else, including lowercase "t",
	// gives F.
	if(mt.getIsLocal() == null || mt.getIsLocal().equals("") || mt.getIsLocal().equals("T")) {
		psMethod.setString(6, this.STR_TRUE);
	}
	else { 
		psMethod.setString(6, this.STR_FALSE);
	}
	
	//checking for valid entries (TRUE or FALSE) in MOF.
	if(mt.getIsGenerated() == null || mt.getIsGenerated().equalsIgnoreCase("") || mt.getIsGenerated().equalsIgnoreCase("F")) {
		psMethod.setString(7, this.STR_FALSE);
	}
	else if(mt.getIsGenerated().equalsIgnoreCase("T")) { 
		psMethod.setString(7, this.STR_TRUE);
	}
	else {
		psMethod.setString(7, this.STR_FALSE);
	}
	
	psMethod.executeUpdate();
	
	//do the parameters
	int ordinal = 0;
	i = mt.getParameter().iterator();
	while(i.hasNext()) {
		ParameterType pt = (ParameterType)i.next();
		psParam.setString(1, className);
		psParam.setString(2, mt.getMethodName());
		psParam.setString(3, sigBuf.toString());
		if (this.STR_TRUE.equals(pt.getIsArray()))
		{
			psParam.setString(4, pt.getParameterType() + "[]");
		}
		else
		{
			psParam.setString(4, pt.getParameterType());
		}
		psParam.setString(5, pt.getParameterName());
		psParam.setInt(6, ordinal++);
		psParam.setString(7, pt.getDirection());
		psParam.setString(8, pt.getDescription());
		psParam.executeUpdate();
	}
	
	//method qualifiers
	List qq = mt.getQualifier();
	for(java.util.Iterator ppt = qq.iterator(); ppt.hasNext(); ){
		QualifierType qt = (QualifierType) ppt.next();
		psQualProp.setString(1, className);
		psQualProp.setString(2, mt.getMethodName());
		psQualProp.setString(3, qt.getName());
		
		String strTmp = qt.getValue();
		// Method qualifier values are truncated with the same limit as property qualifiers.
		if (strTmp.length() > INT_MAX_QUALIFIER_DESCRIPTION_LENGTH) {
			strTmp = strTmp.substring(0, INT_MAX_QUALIFIER_DESCRIPTION_LENGTH - 1);
		}
		psQualProp.setString(4, strTmp);
		
		psQualProp.setString(5, qt.getType());
		psQualProp.executeUpdate();
	}
}


/**
 * Public entry point that delegates to the two-argument propagateProperties.
 */
public void propagateAttributes(String className, String parentClassName)
	throws SQLException
{
	propagateProperties(className, parentClassName);
}

/**
 * Pushes className's properties through its whole subtree. It first removes the non-local factory
 * rows of the direct children, then for each child copies every property of className that the
 * child lacks and recurses into that child. Copying before recursing means a grandchild receives
 * the rows its parent has just inherited: for A to B to C, B gets A's rows, and C then gets B's
 * rows, which include A's.
 */
protected void propagateProperties(String className)
	throws SQLException
{
	PreparedStatement pstmt;
	ResultSet rs;

	removeNonLocalProperties(className);

	pstmt = conn.prepareStatement(
		"SELECT  class_name " +
		"FROM    dd_classes " +
		"WHERE   parent_class_name = ? ");
	pstmt.setString(1, className);
	rs = pstmt.executeQuery();
	// The recursion runs while this result set is still open. Each level has its own SELECT
	// statement, and psPropagate is given fresh parameters before each execute, so nested calls do
	// not disturb the outer loop.
	while(rs.next()){
		String sub_class_name = rs.getString(1);
		psPropagate.setString(1, sub_class_name);
		psPropagate.setString(2, className);
		psPropagate.setString(3, sub_class_name);
		psPropagate.executeUpdate();

        propagateProperties(sub_class_name); 
	}
	pstmt.close();
	rs.close();
}

/**
 * Copies the parent's properties into className, then propagates down from className.
 * removeNonLocalProperties clears the children of className, not className itself, so rows
 * className already holds are kept by the NOT IN guard. With quick set, the first removal is
 * skipped, but the one-argument call still clears the direct children before copying into them.
 */
protected void propagateProperties(String className, String parentClassName)
	throws SQLException
{
	if(!this.quick) {
		removeNonLocalProperties(className);
	}

	// A class with no parent (blank or null) skips the copy and only propagates to its subclasses.
	if( null != parentClassName && !"".equals(parentClassName)){
		psPropagate.setString(1, className);
		psPropagate.setString(2, parentClassName);
		psPropagate.setString(3, className);
		psPropagate.executeUpdate();
	}

	propagateProperties(className);
}

/**
 * dd_system is treated as a single row. UPDATE has no WHERE clause, so it sets every row. Errors
 * are printed and rethrown as a RuntimeException.
 */
public void setSchemaVersion(String schemaVersion) {
	try {
		PreparedStatement pstmt;
		ResultSet rs;
		String sqlStmt;
		
		// An empty dd_system leads to an INSERT; otherwise the existing row or rows are updated.
		PreparedStatement psSelect = conn.prepareStatement("SELECT schema_version from dd_system");
		rs = psSelect.executeQuery();

		//Now, if dd_system is empty; then insert the version
		//If not-empty, update the version
		if( rs.next() ){
			sqlStmt = "UPDATE dd_system SET schema_version = ?";
		}
		else{
			sqlStmt = "INSERT INTO dd_system(schema_version) VALUES(?)";
		}
		pstmt = conn.prepareStatement(sqlStmt);
		pstmt.setString(1, schemaVersion);
		pstmt.executeUpdate();
		pstmt.close();
		rs.close();
		psSelect.close();
	} catch (SQLException e) {
		e.printStackTrace();
		throw new RuntimeException("SQL Database Error", e);
	}
}
/**
 * Inserts the index row, then each of its columns. A blank is_unique becomes F and a blank
 * percent_free becomes "50"; other values are stored as given.
 */
protected void insertIndexMetadata(IndexType it)
	throws SQLException
{
    PreparedStatement pstmt;

    pstmt = conn.prepareStatement(
		"INSERT INTO dd_indices(" +
		"   index_name," + 
		"   table_name," +
		"   is_unique," +
		"   percent_free," +
		"   tablespace_name)" +
		"VALUES (?,?,?,?,?)");

	pstmt.setString(1, it.getIndexName());
	pstmt.setString(2, it.getTableName());
	
	if(null == it.getIsUnique() || "".equals(it.getIsUnique())){
		pstmt.setString(3, this.STR_FALSE);
	}
	else{
		pstmt.setString(3, it.getIsUnique());
	}
	if(null == it.getPercentFree() || "".equals(it.getPercentFree()) ){
		pstmt.setString(4, "50");
	}
	else{
		pstmt.setString(4, it.getPercentFree());
	}
	pstmt.setString(5, it.getTablespaceName());
	pstmt.executeUpdate();
	pstmt.close();
	  for(java.util.Iterator idxcols= it.getIndexColumn().iterator(); idxcols.hasNext(); ){
	    IndexColumnType idxcol= (IndexColumnType) idxcols.next();
		  insertIndexColumnsMetadata(it.getIndexName(), idxcol);
	  }
}

protected void insertIndexColumnsMetadata(String indexName, IndexColumnType ic)
	throws SQLException
{
PreparedStatement pstmt;

	pstmt = conn.prepareStatement(
		"INSERT INTO dd_index_columns(" +
		"   index_name," + 
		"   column_name," +
		"   index_seq)" +
		"VALUES (?,?,?)");

	pstmt.setString(1, indexName);
	pstmt.setString(2, ic.getColumnName());

	PreparedStatement pstmtMaxSeq;
	String strMaxSeq = "";
	int maxIndexSeq = 0;
	ResultSet rs;

	// Without a given index_seq, the next value is the maximum over all index columns in the table
	// plus one: a maximum of 3 gives 4, and an empty table gives 1.
	if(null == ic.getIndexSeq() || "".equals(ic.getIndexSeq())	){
	    pstmtMaxSeq = conn.prepareStatement("SELECT max(index_seq) FROM dd_index_columns");
		rs = pstmtMaxSeq.executeQuery();
		if (rs.next()) {
		   maxIndexSeq = rs.getInt(1);
		}

		strMaxSeq = new Integer(maxIndexSeq+1).toString();
		pstmtMaxSeq.close();
		rs.close();
		pstmt.setString(3, strMaxSeq);
	}
	else{
		pstmt.setString(3, ic.getIndexSeq());
	}
	
	pstmt.executeUpdate();
	pstmt.close();											
}
/**
 * Replaces the list on each call, so later rows in dd_tablespaces are seen only after it is called
 * again.
 */
public void getTablespaceName() {
	try {
		log("Retrieving existing tablespace_name");
	
		tablespacename = new ArrayList();
		PreparedStatement pstmt;
		ResultSet rs;
		
		pstmt = conn.prepareStatement("SELECT tablespace_name from dd_tablespaces");
		rs = pstmt.executeQuery();
		while(rs.next()) 
			tablespacename.add(rs.getString(1));
			
		pstmt.close();
		rs.close();
	} catch (SQLException e) {
		e.printStackTrace();
		throw new RuntimeException("SQL Database Error", e);
	}
}

/**
 * Removes the non-local factory properties of the direct subclasses of the given class.
 */
protected void removeNonLocalProperties(String className)
	throws SQLException
{
	PreparedStatement pstmt;
	pstmt = conn.prepareStatement(
		"DELETE FROM dd_class_properties WHERE " +
		"  class_name IN (" +
		"    SELECT  class_name" +
		"    FROM    dd_classes" +
		"    WHERE   parent_class_name = ?" +
		"    ) AND " +
		"    is_local = 'F' AND is_factory='T'");
	pstmt.setString(1, className);
	pstmt.executeUpdate();
	pstmt.close();
}

/**
 * Outputs the supplied text UNLESS verbose mode is set to false.
 */
public static void log(String text)
{
	if (verbose) {System.out.println(text);}
}  

// Stores the ValueMap/Values qualifier pairs of a property as enum values.
private void processValueMapAndValues(List qq, String className, String propertyName) throws SQLException {
    List qualifierList = qq;
    
    String valueMap = "";
    String values = "";

    // Names are matched without regard to case, and if a name appears more than once, the last
    // value wins.
    for(java.util.Iterator ppt = qualifierList.iterator();ppt.hasNext(); ){
		QualifierType qt = (QualifierType) ppt.next();
		
		if(qt.getName().equalsIgnoreCase("ValueMap")) {
		    valueMap = qt.getValue();
		}
		
		if(qt.getName().equalsIgnoreCase("Values")) {
		    values = qt.getValue();
		}
    }
    
    // A property with neither qualifier produces no enum rows.
    if (values.equals("") && valueMap.equals("")) {
	return;
    }
    
    // With only ValueMap present, Values copies it, so each stored row has the same text in enum
    // and value.
    if (values.equals("") && !valueMap.equals("")) {
	values = valueMap;
    }
    
    // With only Values present, a ValueMap of quoted ordinals is generated from the token count:
    // three Values entries give the text "0","1","2" with each number in quotes.
    if (valueMap.equals("") && !values.equals("")) {
	String temp = "\"0";
	int counter = 1;
	StringTokenizer stValues = new StringTokenizer(values, ",");
	int countergen = stValues.countTokens();

	for (counter=1; counter < countergen; counter++) {
	    temp = temp + "\",\"" + counter;
	}
	temp = temp + "\"";
	valueMap = temp;
    }

    
    StringTokenizer stValueMap = null;
    StringTokenizer stValues = null;
    int valuesCount = 0;
    int valueMapCount = 0;
    
    // Both lists are split on every comma. The token counts must match, or nothing is stored:
    // three ValueMap entries against two Values entries return without any insert.
    if (!valueMap.equals("") && !values.equals("")) {
	stValueMap = new StringTokenizer(valueMap, ",");
	stValues = new StringTokenizer(values, ",");
	valuesCount = stValues.countTokens();
	valueMapCount = stValueMap.countTokens();
    }

    if (null != values && !values.equals("") && null != valueMap && !valueMap.equals("")) {
        if (valuesCount != valueMapCount) {
	    return;
        }
    } else {
	return;
    }
    
    int i = 0;
    
    // Each token is trimmed and loses its first and last character, which removes the quotes, so a
    // token such as "2" in quotes becomes 2. The pairs are stored in list order.
    while (i < valuesCount) {
	String tempvaluemap = (stValueMap.nextToken()).trim();
	tempvaluemap = tempvaluemap.substring(1, tempvaluemap.length()-1);
	String tempval = (stValues.nextToken()).trim();
	tempval = tempval.substring(1, tempval.length()-1);
        psEnum.setString(1, className);
	psEnum.setString(2, propertyName);
	psEnum.setString(3, tempvaluemap);
	psEnum.setString(4, tempval);
	psEnum.executeUpdate();
	i++;
    }
}

/**
 * Walks all descendants of className. For each direct subclass it copies every non-factory,
 * non-MOF property of className that the subclass lacks, not only atributeName. It then copies
 * className's Description qualifier for atributeName, and recurses into the subclass. Row counts
 * are printed only in verbose mode.
 */
public void propagateCustomAttribute(String className, String atributeName)
throws SQLException
{
PreparedStatement pstmtClasses = null;
ResultSet rs;

pstmtClasses = conn.prepareStatement(
"SELECT  class_name " +
"FROM    dd_classes " +
"WHERE   parent_class_name = ? ");
pstmtClasses.setString(1, className);
rs = pstmtClasses.executeQuery();
while(rs.next()){
	String sub_class_name = rs.getString(1);
	psPropagateCustomAttribute.setString(1, sub_class_name);
	psPropagateCustomAttribute.setString(2, className);
	psPropagateCustomAttribute.setString(3, sub_class_name);
		
	int rowsInserted = psPropagateCustomAttribute.executeUpdate();
	log(new Integer(rowsInserted).toString() + " rows inserted.");
	
	psCustomAttributeQualProp.setString(1, sub_class_name);
	psCustomAttributeQualProp.setString(2, className);
	psCustomAttributeQualProp.setString(3, atributeName);
		
	rowsInserted = psCustomAttributeQualProp.executeUpdate();
	log(new Integer(rowsInserted).toString() + " rows inserted.");

    propagateCustomAttribute(sub_class_name, atributeName); 
    
}
pstmtClasses.close();
rs.close();
}
/**
 * Removes the local custom attribute from className, then, for each direct subclass, removes the
 * inherited (is_local 'F') copy and its Description qualifier, and recurses. At deeper levels the
 * first delete matches only if that subclass holds its own local attribute with the same name.
 */
public void deleteCustomAttribute(String className, String atributeName)
throws SQLException
{
PreparedStatement pstmt;
PreparedStatement pstmtClasses;
PreparedStatement pstmtDeleteClassProperty = null;
PreparedStatement pstmtDeleteQualifier = null;
ResultSet rs;

pstmt = conn.prepareStatement(
"DELETE FROM dd_class_properties WHERE " +
"  class_name = ? AND " +
"  property_name = ? AND " +
"  is_local = 'T' AND is_factory='F'");

pstmtClasses = conn.prepareStatement(
"SELECT  class_name " +
"FROM    dd_classes " +
"WHERE   parent_class_name = ? ");

pstmtDeleteClassProperty = conn.prepareStatement(
"DELETE FROM dd_class_properties WHERE " +
"  class_name = ? AND " +
"  property_name = ? AND " +
"  is_local = 'F' AND is_factory='F'");

pstmtDeleteQualifier = conn.prepareStatement(
"DELETE FROM dd_property_qualifiers WHERE " +
"  class_name = ? AND " +
"  property_name = ? AND " +
"  qualifier_name = ? ");

// The class's own local row is deleted once, before the loop over its subclasses.
pstmt.setString(1, className);
pstmt.setString(2, atributeName);
pstmt.executeUpdate();
pstmt.close();

pstmtClasses.setString(1, className);
rs = pstmtClasses.executeQuery();
while(rs.next()){
	String sub_class_name = rs.getString(1);
	pstmtDeleteClassProperty.setString(1, sub_class_name);
	pstmtDeleteClassProperty.setString(2, atributeName);
	pstmtDeleteClassProperty.execute();
	
	pstmtDeleteQualifier.setString(1, sub_class_name);
	pstmtDeleteQualifier.setString(2, atributeName);
	pstmtDeleteQualifier.setString(3, "Description");
	pstmtDeleteQualifier.execute();
	
	deleteCustomAttribute(sub_class_name, atributeName); 
    
}



pstmtDeleteClassProperty.close();
pstmtDeleteQualifier.close();
rs.close();
pstmtClasses.close();
}
}
