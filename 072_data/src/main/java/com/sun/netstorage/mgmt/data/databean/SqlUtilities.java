package com.sun.netstorage.mgmt.data.databean;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.jdbc.OraclePreparedStatement;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.xml.sql.OracleXMLSQLNoRowsException;
import oracle.xml.sql.query.OracleXMLQuery;

/**
 * Provides utility methods for interacting with the Delphi repository.
 */
public class SqlUtilities {

	/**
	 * The schema prefix for abstract or extensible data types.
	 */
	public static final String TYPE_SCHEMA_PREFIX = "";

	/**
	 * The database connection to use.
	 */
	Connection m_connection;

	/**
	 * Pairs a bind value with its data-type code so that setPreparedStatementValue can pick the
	 * matching setter later.
	 */
	class PropertyValue {
		Object value;
		int dataType;
		PropertyValue(Object oValue, int iDataType) {value = oValue; dataType = iDataType;}
		Object getValue() { return value;}
		int getDataType() { return dataType;}
	}
	/**
	 * Constructs an instance of this class.
	 * @param connection A database connection.
	 */
	public SqlUtilities( Connection connection ) throws DelphiException {

		try {

			Delphi.m_tracer.entering(this); // TRACE-FINER

			// A null connection is refused here, so the other methods can use m_connection without
			// checking it.
			if (connection == null)
				throw new NotConnectedToDatabaseException();

			m_connection = connection;
		}
		finally {
			Delphi.m_tracer.exiting(this); // TRACE-FINER
		}
	}
	
	/**
	 * Creates a prepared statement for a SELECT based upon the properties in
     * <I>helper</I>.  ESM_OBJECT_PATH is used in the WHERE clause to filter the
     * results.
     *
     * @returns The prepared statement to be used.  The caller is responsible for
     * finally closing the returned prepared statement.
	 * @param bean A data bean of the desired type. This parameter defines the
     * object path used in the WHERE clause.
	 * @param helper A meta-data helper that provides a list of attributes to be
     * returned.
	 * @param bUseStringTimestamps When <B>true</B>,  all timestamp fields are
     * returned as strings (using the TO_CHAR function); when <B>false</B>,  all
     * timestamp fields are are returned as natural SQL Timestamp Type
     * parameters.
	 * @returns A prepared statement.
	 * @throws DelphiException A serious error has occurred.
	 * @throws MissingPrimaryKeyException Unable to create the prepared statement
     * because required key properties are missing.
	 */
    public PreparedStatement generatePreparedStatementSelectForSingleInstance(
    	DataBean bean, 
    	MetaDataHelper helper,
    	boolean bUseStringTimestamps
    ) throws DelphiException {

		// TRACE-FINER
		Delphi.m_tracer.entering(this);

    	try {
    		
       		String strESMClassName = bean.getCIMClassName();
       		String strTable = helper.getSourceTableName();
            
            String strESMObjectPath = bean.generateESMOP();    
            
            boolean bIsAliasable = helper.isAliasable();
            
            // Primary keys.
            Set primaryKeyProperties = bean.getClassPrimaryKeyProperties();
            
            // All non-array data elements.
            Map propertyBag = bean.getProperties();
            
            // Prepared statement parameters.
            Object values[] = null;

            // Verify that we have a valid primary key structure.
            if (!bean.isValid())
                throw new MissingPrimaryKeyException();

            StringBuffer strColumns = new StringBuffer();

			Iterator iterator = helper.getPropertyNames().iterator();

            while (iterator.hasNext()) {

            	String strName = iterator.next().toString();

				if (bUseStringTimestamps) {

					// Force all timestamps to be rendered as strings.
					switch(helper.getDataType(strName)) {

						// Type code 13 is the timestamp code used throughout this class. Only
						// those columns are wrapped in TO_CHAR when string timestamps are
						// requested.
						case 13 : // timestamp
						strColumns.append("TO_CHAR(");
						strColumns.append(helper.getColumnName(strName));
						// Each column is aliased to its quoted property name so that the result
						// keeps the exact case of the property names.
						strColumns.append(") AS \"");
						strColumns.append(strName);
						strColumns.append("\"");
						break;

						default :
						strColumns.append(helper.getColumnName(strName));
						strColumns.append(" AS \"");
						strColumns.append(strName);
						strColumns.append("\"");
						break;
					}

				}
				else {
					// Normal handling for all timestamps.
					strColumns.append(helper.getColumnName(strName));
					strColumns.append(" AS \"");
					strColumns.append(strName);
					strColumns.append("\"");
				}

                // A comma goes between columns but not after the last one. An empty property set
                // would leave an empty select list.
                if (iterator.hasNext()) {
                    strColumns.append(",");
                }
            }

			StringBuffer buffSQL = new StringBuffer();

			buffSQL.append("SELECT ");
			buffSQL.append(strColumns);
			buffSQL.append(" FROM ");
			buffSQL.append(strTable);
			// Rows are matched on the object path alone. That path is bound as parameter 1 below.
			buffSQL.append(" WHERE ESM_OBJECT_PATH = ?");

			String strSQL = buffSQL.toString();

            // The caller owns this statement and must close it. It is not closed here, even if
            // tracing fails after it is created.
            PreparedStatement prepareStatement = m_connection.prepareStatement(strSQL);

			int iIndex = 1;

			// path
			prepareStatement.setString(iIndex++, strESMObjectPath);

			if (Delphi.m_tracer.isFine()) {
				Delphi.m_tracer.fineESM(this, new StringBuffer().append("SQL:").append(strSQL).toString());
			}
               	
			return prepareStatement;
    	}
		catch (SQLException e) {
			throw new DelphiException(e);
    	}
		finally {
   			Delphi.m_tracer.exiting(this); // TRACE-FINER
       	}
    }

	/**
	 * Creates a comma delimited list of derived class names.
	 * @param strParentClassName A parent class.
	 * @return A comma delimited list of one or more derived class names.
	 * @throws DelphiException A serious error occurred getting the derived
     * class names.
	 */
    public String getDerivedClassNames(String strParentClassName) throws DelphiException {

		Delphi.m_tracer.entering(this); // TRACE-FINER

		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		try {
			StringBuffer buffSQL = new StringBuffer();
			// The hierarchical query walks down from the given class. The result includes the
			// class itself and all of its descendants.
			buffSQL.append("SELECT class_name FROM dd_classes START WITH ");
			buffSQL.append("class_name = ?");
			buffSQL.append(" CONNECT BY PRIOR class_name = ");
			buffSQL.append("parent_class_name");

			String strSQL = buffSQL.toString();

			if (Delphi.m_tracer.isFine()) {
				Delphi.m_tracer.fineESM(this, new StringBuffer().append("getDerivedClassNames() SQL:").append(strSQL).toString());
			}

			stmt = m_connection.prepareStatement(strSQL);
			stmt.setString(1, strParentClassName);
			resultSet = stmt.executeQuery(); 

			StringBuffer resultBuffer = new StringBuffer();

	    	while (resultSet.next()) {
				if (resultBuffer.length() != 0) resultBuffer.append(", ");
				// Each name is quoted for direct use inside an SQL IN (...) list. For example, A
				// and its child B give "'A', 'B'". A class that is not found gives an empty
				// string.
				resultBuffer.append("'").append(resultSet.getString(1)).append("'");
	    	}

			return resultBuffer.toString();
		}
		catch (SQLException e) {
			throw new DelphiException(e);
    	}
		finally {
			// If prepareStatement throws, resultSet is still null. Each close is tried on its own,
			// so stmt is still closed.
			try { resultSet.close(); } catch (Exception e) {}
			try { stmt.close(); } catch (Exception e) {}
   			Delphi.m_tracer.exiting(this); // TRACE-FINER
       	}
	}

	/**
	 * Converts a ResultSet into an XML string.
	 * @param resultSet The result set to convert.
	 * @return An XML string that contains the data in the result set.
	 * @throws DelphiException A serious error occurred doing the conversion.
	 */
	public String convertResultSetToXML(ResultSet resultSet) throws DelphiException {

		String strResults = null;
		OracleXMLQuery query = null;

		Delphi.m_tracer.entering(this); // TRACE-FINER
		try {

			query = new OracleXMLQuery(m_connection, resultSet);
			// With raise-no-rows on, an empty result surfaces as OracleXMLSQLNoRowsException. It
			// is mapped to a null return rather than an empty XML document.
			query.setRaiseException(true);
			query.setRaiseNoRowsException(true);

			strResults = query.getXMLString();
		} catch (OracleXMLSQLNoRowsException e) {
			strResults = null;
		}
		finally {
			// This method closes the result set it was given, whether it succeeds or fails, so
			// callers must not use it afterwards.
			try {query.close(); resultSet.close();} catch(Exception ex) {}
			Delphi.m_tracer.exiting(this); // TRACE-FINER
		}

		return strResults;
	}

	/**
	 * Executes a SELECT statement and returns the results as an XML string.
	 * @param stmt A prepared statement.
	 * @return An XML string that contains the result set produced by
     * <I>stmt</I>
	 * @throws DelphiException A serious error executing the SELECT statement.
	 */
	public String executeSelectReturningXML(PreparedStatement stmt)
		throws DelphiException {

		Delphi.m_tracer.entering(this); // TRACE-FINER

		ResultSet resultSet = null;

		try {
			// The result set is closed by convertResultSetToXML. The statement itself stays open
			// for the caller to close.
			resultSet = stmt.executeQuery();

			String str = convertResultSetToXML(resultSet);

			return str;                            
		}
		catch (SQLException e) {
			throw new DelphiException(e);
		}
		finally {
			Delphi.m_tracer.exiting(this); // TRACE-FINER
		}
	}

	/**
	 * Generates the SQL "ORDER BY" clause from a set of SortProperty objects.
     * @return The SQL "ORDER BY" clause.
	 * @param aSortProperties A list of one of more SortProperty objects that
     * define the sort order.
	 * @param helper A com.sun.netstorage.mgmt.data.databean.MetaDataHelper for
     * the class represented by the values in <I>aSortProperties</I>
	 */
	public String generateOrderByClause(SortProperty aSortProperties[], MetaDataHelper helper) {

		try {
			Delphi.m_tracer.entering(this); // TRACE-FINER

			// A null array gives an empty string, so callers can always concatenate the result. An
			// empty array still gives a bare "ORDER BY ".
			if (aSortProperties == null) {
				Delphi.m_tracer.exiting(this); // TRACE-FINER
				return "";
			}

			StringBuffer strTemp = new StringBuffer();

			for (int i=0;i<aSortProperties.length;i++) {

				SortProperty sortProperty = aSortProperties[i];

				String strColumnName = null;

				// Strip the class name if the attribute name contains a dot
				int iPeriod = sortProperty.m_strName.indexOf('.');

				String strClassName = null;
				String strAttributeName = null;

				// The test is > 0, not >= 0, so a name that starts with a dot keeps the dot and is
				// looked up whole.
				if (iPeriod > 0) {

					strClassName = sortProperty.m_strName.substring(0, sortProperty.m_strName.indexOf('.'));
					strAttributeName = sortProperty.m_strName.substring(sortProperty.m_strName.indexOf('.')+1);
				}
				else { // If no period, class name was already removed.
					strAttributeName = sortProperty.m_strName;
				}

				strColumnName = helper.getColumnName(strAttributeName);

				strTemp.append(strColumnName);

				// Only 'a' and 'd' add a direction. Any other code falls back to the database's
				// default ascending order.
				if (aSortProperties[i].m_cOrder == 'a') {
					strTemp.append(" ASC");
				}
				else if (aSortProperties[i].m_cOrder == 'd') {
					strTemp.append(" DESC");
				}

				// A comma goes between entries but not after the last one.
				if (i+1 != aSortProperties.length) strTemp.append(",");
			}

			strTemp.insert(0, "ORDER BY ");

			if (Delphi.m_tracer.isFine()) {
				Delphi.m_tracer.fineESM(this, new StringBuffer().append("generateOrderByClause() SQL:").append(strTemp).toString());
			}

			return strTemp.toString();
		}
		finally {
			Delphi.m_tracer.exiting(this); // TRACE-FINER
		}
	}

	/**
	 * Converts a Java array to an Oracle array that contains the same values.
     * All date types are converted 
     * to be compatable with Delphi's schema.
	 * @param oArrayElements A Java array.
	 * @param iDataType The data type that the array contains.
	 * @return The Java array converted to an Oracle array.
	 * @throws DelphiException A serious error occurred performing the conversion.
	 */
	public ARRAY convertJavaArrayToOracleArray(Object oArrayElements[], int iDataType)
		throws DelphiException {

		try {
			Delphi.m_tracer.entering(this); // TRACE-FINER

			// Get the Oracle array descriptor.
			ArrayDescriptor arrayDescriptor = ArrayDescriptor.createDescriptor(TYPE_SCHEMA_PREFIX +
				DataTierConstants.convertDataTypeIntToArrayType(iDataType), m_connection);

			switch(iDataType) {

			case 1 :
			case 2 :

				// Convert the array into an integer array.
				Integer[] arrayOfIntegers = null;

				if (oArrayElements != null) {
					arrayOfIntegers = new Integer[oArrayElements.length];
					// Codes 1 and 2 expect Short elements, which are widened to Integer for the
					// collection. Other element types throw ClassCastException.
					for(int i=0;i<oArrayElements.length;i++) arrayOfIntegers[i] = new Integer(((Short)oArrayElements[i]).intValue());
				}

				// A null input array is passed on as a null element array.
				return new ARRAY(arrayDescriptor, m_connection, arrayOfIntegers);

			case 14 :

				// Convert the array into a string array.
				String[] arrayOfStrings = null;

				if (oArrayElements != null) {
					arrayOfStrings = new String[oArrayElements.length];
					for(int i=0;i<oArrayElements.length;i++) arrayOfStrings[i] = oArrayElements[i].toString();
				}

				return new ARRAY(arrayDescriptor, m_connection, arrayOfStrings);

			case 15 :

				// Convert the references into an array of object paths.
				String[] arrayOfRefStrings = null;

				if (oArrayElements != null) {
					arrayOfRefStrings = new String[oArrayElements.length];
					// Reference elements are stored by their object path string, not as objects.
					for(int i=0;i<oArrayElements.length;i++) arrayOfRefStrings[i] = ((BaseDataBean)oArrayElements[i]).generateESMOP();
				}
				// Just treat these just like a string array
				return new ARRAY(arrayDescriptor, m_connection, arrayOfRefStrings);

			case 10 :
				// Convert the array into a string array.
				String[] arrayOfRefBoolStrings = null;
				if (oArrayElements != null) {
					arrayOfRefBoolStrings = new String[oArrayElements.length];

					// Booleans are stored as 'T' or 'F'.
					for(int i=0;i<oArrayElements.length;i++) arrayOfRefBoolStrings[i] = "" + (oArrayElements[i].equals(Boolean.TRUE) ? 'T' : 'F');
				}

				// Just treat these just like a string array
				return new ARRAY(arrayDescriptor, m_connection, arrayOfRefBoolStrings);

			case 13 :
				// Convert the array into a java.sql.Timestamp array.
				Timestamp[] arrayOfTimestamps = null;
				if (oArrayElements != null) {
					arrayOfTimestamps = new Timestamp[oArrayElements.length];

					for (int i = 0; i < oArrayElements.length; i++) {
						// Elements must be java.util.Date or a subclass. Copying getTime() drops
						// any sub-millisecond part of Timestamp inputs.
						arrayOfTimestamps[i] =new Timestamp(((Date)oArrayElements[i]).getTime());
					}
				}

				return new ARRAY(arrayDescriptor, m_connection, arrayOfTimestamps);

			default :

				return new ARRAY(arrayDescriptor, m_connection, oArrayElements);
			}
		} catch (SQLException e) {
			throw new DelphiException(e);
		}
		finally {
			Delphi.m_tracer.exiting(this); // TRACE-FINER
		}
	}

    /**
     * Sets the value of a prepared statement parameter.
	 * @param prepareStatement
	 * @param iIndex The index of the parameter to set.
	 * @param oValue The value to set.
	 * @param iDataType The data type of the value.
	 * @param bIsArray Indicates if the data type is an array.
	 * @throws DelphiException A serious exception occurred setting the
     * parameter value.
     */
    public void setPreparedStatementValue(PreparedStatement prepareStatement, int iIndex, Object oValue, int iDataType, boolean bIsArray)
        throws DelphiException {

		Delphi.m_tracer.entering(this); // TRACE-FINER
		if (Delphi.m_tracer.isFine()) {

			// Increase performance by avoiding the string building when not tracing.

			String strType = bIsArray ?
				DataTierConstants.convertDataTypeIntToArrayType(iDataType) :
                	DataTierConstants.convertDataTypeIntToName(iDataType);

           	String strValue;

           	// Avoid creating a string from a function argument.
           	if (oValue != null) {
				strValue = oValue.toString();
			}
			else {
				strValue = "null";
			}

           	// Build the final string and trace it.
          	Delphi.m_tracer.fineESM(
           		this,
           		new StringBuffer().append("Attempting to bind variable #")
           			.append(iIndex)
           			.append(" to value (")
           			.append(strType)
           			.append(") ")
           			.append(strValue)
           			.toString()
           	);
		}

        try {

            if (bIsArray) {

                // Array values are cast to Object[] and need an OraclePreparedStatement, because
                // setARRAY is an Oracle extension.
                ARRAY array = convertJavaArrayToOracleArray((Object[])oValue, iDataType);

                ((OraclePreparedStatement)prepareStatement).setARRAY(iIndex, array);

				// Build the final string and trace it.
				if (Delphi.m_tracer.isFine()) {

		            // Get the string representation of the data.
         			String valueString;

          			if (oValue != null) {
						valueString = oValue.toString();
					}
					else {
						valueString = "null";
					}

					// Get the Array data type to include in the trace string.
					String type = TYPE_SCHEMA_PREFIX +
							DataTierConstants.convertDataTypeIntToArrayType(iDataType);
					Delphi.m_tracer.fineESM(
           				this,
           				new StringBuffer().append("Bound variable #")
           					.append(iIndex)
           					.append(" to value (")
           					.append(type)
           					.append("):")
           					.append(valueString)
           					.toString()
           			);
           		}

			} else {

				// Data type codes as converted by DataTierConstants.
				switch(iDataType) {

				case 1 :
				case 2 :

					// A null value is bound as an SQL NULL of a type that fits the column, so that
					// the driver accepts the unbound type.
					if (oValue != null) {
						prepareStatement.setShort(iIndex, ((Short)oValue).shortValue());

						// Build the final string and trace it.
						if (Delphi.m_tracer.isFine()) {
							Delphi.m_tracer.fineESM(
								this,
								new StringBuffer().append("Bound variable #")
									.append(iIndex)
									.append(" to value (Short):")
									.append(oValue.toString())
									.toString()
         					);
           				}
     				}
					else prepareStatement.setNull(iIndex, Types.NUMERIC);

					break;

				case 3 :
				case 4 :
					if (oValue != null) {
						prepareStatement.setInt(iIndex, ((Integer)oValue).intValue());

						// Build the final string and trace it.
						if (Delphi.m_tracer.isFine()) {
							Delphi.m_tracer.fineESM(
								this,
								new StringBuffer().append("Bound variable #")
									.append(iIndex)
									.append(" to value (Int):")
									.append(oValue.toString())
									.toString()
          					);
           				}
     				}
					else prepareStatement.setNull(iIndex, Types.NUMERIC);
					break;

				case 5 :
				case 6 :
					if (oValue != null) {
						prepareStatement.setLong(iIndex, ((Long)oValue).longValue());

						// Build the final string and trace it.
						if (Delphi.m_tracer.isFine()) {
							Delphi.m_tracer.fineESM(
								this,
								new StringBuffer().append("Bound variable #")
									.append(iIndex)
									.append(" to value (Long):")
									.append(oValue.toString())
									.toString()
           						);
           					}
     					}
					else prepareStatement.setNull(iIndex, Types.NUMERIC);
					break;

				case 7 :
				case 8 :
					if (oValue != null) {
						// Codes 7 and 8 expect BigInteger. It is wrapped in BigDecimal because
						// JDBC has no setter for BigInteger.
						prepareStatement.setBigDecimal(iIndex, new BigDecimal(((BigInteger) oValue)));

						// Build the final string and trace it.
						if (Delphi.m_tracer.isFine()) {
							Delphi.m_tracer.fineESM(
								this,
								new StringBuffer().append("Bound variable #")
									.append(iIndex)
									.append(" to value (BigInteger):")
									.append(oValue.toString())
									.toString()
           						);
           					}
     					}
					else prepareStatement.setNull(iIndex, Types.NUMERIC);
					break;

				case 9 :
					if (oValue != null) {
						prepareStatement.setString(iIndex, (String)oValue);

						// Build the final string and trace it.
						if (Delphi.m_tracer.isFine()) {
							Delphi.m_tracer.fineESM(
								this,
								new StringBuffer().append("Bound variable #")
									.append(iIndex)
									.append(" to value (String):")
									.append(oValue.toString())
									.toString()
         							);
         						}
     					}
					else prepareStatement.setNull(iIndex,Types.VARCHAR);
					break;

				case 10 :
					if (oValue != null) {
						// Booleans are written as a single 'T' or 'F', the same as in array
						// conversion.
						prepareStatement.setString(iIndex, "" + (oValue.equals(Boolean.TRUE) ? 'T' : 'F'));

						// Build the final string and trace it.
						if (Delphi.m_tracer.isFine()) {
							Delphi.m_tracer.fineESM(
								this,
								new StringBuffer().append("Bound variable #")
									.append(iIndex)
									.append(" to value (Boolean):")
									.append(oValue.toString())
									.toString()
          					);
           				}
					}
					else prepareStatement.setNull(iIndex,Types.VARCHAR);
					break;

				case 11 :
					if (oValue != null) {
						prepareStatement.setFloat(iIndex, ((Float)oValue).floatValue());

						// Build the final string and trace it.
						if (Delphi.m_tracer.isFine()) {
							Delphi.m_tracer.fineESM(
								this,
								new StringBuffer().append("Bound variable #")
									.append(iIndex)
									.append(" to value (Float):")
									.append(oValue.toString())
									.toString()
          					);
           				}
     				}
					else prepareStatement.setNull(iIndex, Types.NUMERIC);
					break;

				case 12 :
					if (oValue != null) {
						prepareStatement.setDouble(iIndex, ((Double)oValue).doubleValue());

						// Build the final string and trace it.
						if (Delphi.m_tracer.isFine()) {
							Delphi.m_tracer.fineESM(
								this,
								new StringBuffer().append("Bound variable #")
									.append(iIndex)
									.append(" to value (Double):")
									.append(oValue.toString())
									.toString()
         					);
           				}
     				}
					else prepareStatement.setNull(iIndex, Types.NUMERIC);
					break;

				case 13 :
					if (oValue != null) {
						// The Date is copied into a Timestamp so that time of day is kept. setDate
						// would drop it.
						prepareStatement.setTimestamp(iIndex, new Timestamp(((Date)oValue).getTime()));

						// Build the final string and trace it.
						if (Delphi.m_tracer.isFine()) {
							Delphi.m_tracer.fineESM(
								this,
								new StringBuffer().append("Bound variable #")
									.append(iIndex)
									.append(" to value (Timestamp):")
									.append(oValue.toString())
									.toString()
            					);
           					}
     					}
					else prepareStatement.setNull(iIndex, Types.TIMESTAMP);
					break;

				case 14 :
					if (oValue != null) {
						prepareStatement.setString(iIndex, oValue.toString());

						// Build the final string and trace it.
						if (Delphi.m_tracer.isFine()) {
							Delphi.m_tracer.fineESM(
								this,
								new StringBuffer().append("Bound variable #")
									.append(iIndex)
									.append(" to value (String):")
									.append(oValue.toString())
									.toString()
          					);
           				}
     				}
					else prepareStatement.setNull(iIndex, Types.CHAR);
					break;

				case 15 :
					if (oValue != null) {
						// References are bound as their object path string.
						String esmop = ((BaseDataBean)oValue).generateESMOP();
						prepareStatement.setString(iIndex, esmop);

						// Build the final string and trace it.
						if (Delphi.m_tracer.isFine()) {

							Delphi.m_tracer.fineESM(
								this,
								new StringBuffer().append("Bound variable #")
									.append(iIndex)
									.append(" to value (String ESMOP):")
									.append(esmop)
									.toString()
             				);
           				}
     				}
					else prepareStatement.setNull(iIndex, Types.VARCHAR);
					break;

				default :
					if (oValue != null) {
						// Unknown codes expect a String. Any other type throws ClassCastException,
						// which is caught below.
						prepareStatement.setString(iIndex, (String)oValue);

						// Build the final string and trace it.
						if (Delphi.m_tracer.isFine()) {
							Delphi.m_tracer.fineESM(
								this,
								new StringBuffer().append("Bound variable #")
									.append(iIndex)
									.append(" to value (String):")
									.append(oValue.toString())
									.toString()
           						);
           					}
     					}
					else prepareStatement.setNull(iIndex,Types.VARCHAR);
					break;
				}
			}
		} catch (SQLException e) {
			throw new DelphiException(e);
		} catch (ClassCastException ce) {

			String strType = bIsArray ?
				DataTierConstants.convertDataTypeIntToArrayType(iDataType) :
                DataTierConstants.convertDataTypeIntToName(iDataType);

			// Avoid creating a string from a function argument.
			String strValue = (oValue != null) ? oValue.toString() : "null";

			// Build final string.
			String strError = new StringBuffer().append("Caught ClassCastException in SqlUtilities.setPreparedStatementValue() for:")
				.append(" Index: ")
				.append(iIndex)
				.append(" DataType: ")
				.append(strType)
				.append(" Value: ")
				.append(strValue)
				.toString();

			Delphi.m_tracer.severeESM(this, strError);

			throw ce;
		} finally {
			Delphi.m_tracer.exiting(this); // TRACE-FINER
        }
    }

	/**
	 * Determines if one class is a derived class of another.
	 * @param strDescendantClassName The class that may be a descendant class.
	 * @param strAncestorClassName The class that may be an ancestor class.
	 * @return <B>true</B> when <I>strDescendantClassName</I> is a descendant
     * class of (derived from) <I>strAncestorClassName</I>; otherwise,  return
     * <B>false</B>.
	 */
   	public boolean isDerivedFrom(String strDescendantClassName, String strAncestorClassName)
		throws DelphiException {

		Delphi.m_tracer.entering(this); // TRACE-FINER

		Statement stmt = null;
		ResultSet resultSet = null;

		try {
			boolean bAreFamily = false;

			StringBuffer buffSQL = new StringBuffer();
			buffSQL.append("SELECT count(*) FROM dual WHERE ");
			// Both names are escaped and placed inside quotes because this statement is built as
			// literal SQL, not bound.
			buffSQL.append("'").append(escapeSql(strDescendantClassName)).append("'");
			buffSQL.append(" IN (").append("SELECT class_name FROM " + TYPE_SCHEMA_PREFIX + "dd_classes ");
			buffSQL.append("START WITH class_name = '").append(escapeSql(strAncestorClassName)).append("' ");
			buffSQL.append("CONNECT BY PRIOR class_name = ").append("parent_class_name");
			buffSQL.append(")");

			String strSQL = buffSQL.toString();

			stmt = m_connection.createStatement();
			resultSet = stmt.executeQuery(strSQL); 

	    	// count(*) on dual returns a single row. The result is true when the descendant lies
	    	// in the subtree rooted at the ancestor, including when the two names are equal.
	    	while (resultSet.next()) {
	    		bAreFamily = (resultSet.getInt(1) > 0);
	    	}
	    	return bAreFamily;
		}
		catch (SQLException e) {
			throw new DelphiException(e);
    	}
		finally {
			// A failure before executeQuery leaves resultSet null. The statement is closed first
			// so that this case does not leave it open.
			try { stmt.close(); resultSet.close(); } catch (Exception e) {}
   			Delphi.m_tracer.exiting(this); // TRACE-FINER
       	}
	}

	/**
	 * Gets all of the tables associated with a class.  The list of
     * hierarchical database tables is determined as follows:
	 * 
	 * Starting with the primary class, add it and its ancestor classes that
	 * have the is_table property set to 'T'.
	 * 
	 * If the list is empty, start with the primary class and add its
	 * descendants that have the is_table property set to 'T'.
	 * @param strClassName The class to retrieve the associated table names.
	 * @return Returns a list of table names.
	 * @throws DelphiException A serious error occurred getting the table names.
	 */
    public String[] getTableNamesForClass(String strClassName) throws DelphiException {

		Delphi.m_tracer.entering(this); // TRACE-FINER

		Statement stmt = null;
		ResultSet resultSet = null;

		try {
			StringBuffer buffSQL = new StringBuffer();

			buffSQL.append("SELECT table_name FROM ").append(TYPE_SCHEMA_PREFIX);
			buffSQL.append("dd_classes WHERE is_table = 'T' ");
			buffSQL.append("START WITH class_name = '").append(escapeSql(strClassName)).append("' ");
			// PRIOR parent_class_name = class_name walks upward, so the list goes from the class
			// toward its root, filtered to is_table = 'T'.
			buffSQL.append("CONNECT BY PRIOR parent_class_name = class_name");

			String strSQL = buffSQL.toString();

			stmt = m_connection.createStatement();
			resultSet = stmt.executeQuery(strSQL); 

			List<String> tables = new ArrayList<String>();

	    	while (resultSet.next()) {
				tables.add(resultSet.getString(1));
	    	}

			// If no ancestor table was found, look at the descendant tables.
			if (tables.isEmpty()) {
				buffSQL = new StringBuffer();

				buffSQL.append("SELECT table_name FROM ").append(TYPE_SCHEMA_PREFIX);
				buffSQL.append("dd_classes WHERE is_table = 'T' ");
				buffSQL.append("START WITH class_name = '").append(escapeSql(strClassName)).append("' ");
				buffSQL.append("CONNECT BY PRIOR class_name = parent_class_name");

				strSQL = buffSQL.toString();

				// The first statement is closed before a second one is created. Only the latest
				// stmt and resultSet are closed in finally.
				resultSet.close();
				stmt.close();
				stmt = m_connection.createStatement();
				resultSet = stmt.executeQuery(strSQL); 

				while (resultSet.next()) {
					tables.add(resultSet.getString(1));
				}
			}

			// The result can be empty. Callers in this class treat that as an unknown class.
			return tables.toArray(new String[0]);
		}
		catch (SQLException e) {
			throw new DelphiException(e);
    	}
		finally {
			try { stmt.close(); resultSet.close(); } catch (Exception e) {}
   			Delphi.m_tracer.exiting(this); // TRACE-FINER
       	}
	}

	/**
	 * Gets all of the instances of the class of <I>targetBean</I> that are
     * related to the <I>sourceBean</I> via the association <I>associatedBean</I>.
	 * @param sourceBean The first bean in the association.
	 * @param targetBean The second bean in the association.
	 * @param associatedBean The association bean.
	 * @return An array of class instances.
	 */
	DataBean[] getInstancesBy(BaseDataBean sourceBean, BaseDataBean targetBean, BaseDataBean associatedBean, SortProperty sortPropeties[], boolean bIncludeDerivedClasses) throws DelphiException {

		MetaDataHelper associatedHelper;
		MetaDataHelper targetHelper;

		if (targetBean == null) throw new InvalidValueException("Type of class to be returned must be specified.");

		// The associated helper provides a list of attributes to be returned.
		associatedHelper = MetaDataCache.getMetaDataHelper(associatedBean.getCIMClassName(), false, false);
		targetHelper = MetaDataCache.getMetaDataHelper(targetBean.getCIMClassName(), false, false);

		// Get a list of the reference properties in the association bean.
		String[] refPropertyNames = associatedHelper.getRefProperties();

		// Find the reference to the source bean.
		int iSourceIndex = -1;

		String strESMOP = sourceBean.generateESMOP();
		// The source bean must match one of the association's reference values by object path.
		// Null references are skipped rather than compared.
		for(int i=0, _i = refPropertyNames.length; i < _i; i++) {

			// Get the property value that is associated to the current reference property.
			BaseDataBean refProperty = (BaseDataBean)associatedBean.getProperty(refPropertyNames[i]);

			// Only care about reference properties that have a value
			if (refProperty != null && refProperty.generateESMOP().equals(strESMOP)) {
				iSourceIndex = i;
				break;
			}
		}

		// The index is used only to confirm the link. Which reference points at the target is
		// decided separately, in generateSelectForJoinWithAssociation.
		if (iSourceIndex == -1) throw new InvalidAssociationException("One side of the association must reference this data bean!");

		// Get a list of objects.
		List lstDataBeans = joinWithAssociation(sourceBean, targetBean, associatedBean, sortPropeties, bIncludeDerivedClasses, associatedHelper, targetHelper);

		return (DataBean[])lstDataBeans.toArray(new DataBean[0]);
	}

	protected List joinWithAssociation(
		BaseDataBean sourceBean,
		BaseDataBean targetBean,
		BaseDataBean associatedBean,
		SortProperty sortPropeties[],
		boolean bIncludeDerivedClasses,
		MetaDataHelper associatedHelper,
		MetaDataHelper targetHelper
	) throws DelphiException {

		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;

		try	{
			// Generate the SELECT statements -- one for each class and its ancestor tables.
			StringBuffer buffSelects = new StringBuffer();
			ArrayList<PropertyValue> bindValues = new ArrayList<PropertyValue>();
			generateSelectForJoinWithAssociation(targetBean, associatedBean, bIncludeDerivedClasses, buffSelects, bindValues, associatedHelper, targetHelper);

			StringBuffer strSQL = new StringBuffer();

			strSQL.append("SELECT ");
		
			// Only include the non array attributes.
			int iIndex = 0;
			// This iterates the same property-name set as generateSelectForJoinWithAssociation and
			// applies the same isArray filter. The outer select list therefore names exactly the
			// d_ aliases the inner SELECTs produce.
			for (String attributeName : (Set<String>)targetHelper.getPropertyNames()) {

				if (!targetHelper.isArray(attributeName)) {
					strSQL.append("d_").append(targetHelper.getColumnName(attributeName));
					strSQL.append(" AS ").append(targetHelper.getColumnName(attributeName));
					strSQL.append(",\n");
				}
			}
			// ESM_CLASS_NAME is always the last column and has no trailing comma. The loop above
			// always ends each entry with ",\n", so this column closes the list.
			strSQL.append("ESM_CLASS_NAME");

			// Set the FROM clause to the union of all of the selects.
			strSQL.append(" FROM (\n").append(buffSelects.toString()).append("\n)");

			// Add the "ORDER BY" clause.
			if (sortPropeties != null && sortPropeties.length > 0) {

				strSQL.append(" ORDER BY ");

				iIndex = 0;

				for (int i = 0; (i < sortPropeties.length); i++) {

					SortProperty sortProperty = sortPropeties[i];

					// Sort names here must have the form "Class.attribute". Without a dot, indexOf
					// returns -1 and substring(0, -1) throws StringIndexOutOfBoundsException.
					String strClassName = sortProperty.m_strName.substring(0, sortProperty.m_strName.indexOf('.'));
					String strAttributeName = sortProperty.m_strName.substring(sortProperty.m_strName.indexOf('.')+1);
					boolean bColumnFound = false;

					// Only the target class or the association class may be sorted on. Any other
					// class name ends in InvalidClassNameException.
					if (strClassName.equals(targetBean.getCIMClassName())) {

						// Use the MetaDataHelper to determine the correct column name.
						String strColumnName = targetHelper.getColumnName(strAttributeName);

						if (strColumnName == null) {
							throw new InvalidAttributeNameException(strAttributeName);
						}

						strSQL.append("d_").append(strColumnName);

						bColumnFound = true;
						iIndex++;
					}
					else if (strClassName.equals(associatedBean.getCIMClassName())) {

						// Use the MetaDataHelper to determine the correct column name.
						String strColumnName = associatedHelper.getColumnName(strAttributeName);

						if (strColumnName == null) {
							throw new InvalidAttributeNameException(strAttributeName);
						}

						strSQL.append("a_").append(strColumnName);

						bColumnFound = true;
						iIndex++;
					}

					if (!bColumnFound) throw new InvalidClassNameException(strClassName);

					if (sortProperty.m_cOrder == 'a') {
						strSQL.append(" ASC");
					}
					else {
						strSQL.append(" DESC");
					}

					// iIndex counts the sort columns written so far, because every pass that
					// reaches this line has found a column. A comma is added after all but the
					// last one.
					if (iIndex < sortPropeties.length) strSQL.append(",");
				}
			}

			String strTemp = strSQL.toString();

			if (Delphi.m_tracer.isFine()) {
				Delphi.m_tracer.fineESM(this, new StringBuffer().append("\n").append(strTemp).toString());
			}

			preparedStatement = m_connection.prepareStatement(strTemp);
			// Parameter indexes are 1-based, so list entry i binds to marker i+1. Values are bound
			// as scalars, never as arrays.
			for (int i = 0, _i = bindValues.size(); i < _i; i++) {
				PropertyValue propertyValue = bindValues.get(i);
				setPreparedStatementValue(preparedStatement, (i+1), propertyValue.getValue(), propertyValue.getDataType(), false);
			}

			resultSet = preparedStatement.executeQuery();

			// Build the resulting zero or more DataBeans.
			return BaseDataBean.createDataBeansFromResultSet(
				resultSet,
				sourceBean.getDelphi()
			);
		}
		catch( SQLException ex ) {
			throw new DelphiException(ex);
		}
		finally	{
			// This close is best-effort. Each close is tried on its own, so a null result set
			// does not keep the statement open.
			try { resultSet.close(); } catch (Exception e) {}
			try { preparedStatement.close(); } catch (Exception e) {}
		}
	}

	protected void generateSelectForJoinWithAssociation(
			BaseDataBean targetBean,
			BaseDataBean associatedBean, 
			boolean bIncludeDerivedClasses,
			StringBuffer buffSelects,
			ArrayList<PropertyValue> bindValues,
			MetaDataHelper associatedHelper, 
			MetaDataHelper targetHelper
        ) throws DelphiException {

		// Get the table names for the target class.
		String[] targetTableNames = getTableNamesForClass(targetBean.getCIMClassName());
		if (targetTableNames.length == 0) {
			throw new InvalidClassNameException(targetBean.getCIMClassName());
		}

		// Get the table names for the association class.
		String[] associatedTableNames = getTableNamesForClass(associatedBean.getCIMClassName());
		if (associatedTableNames.length == 0) {
			throw new InvalidClassNameException(associatedBean.getCIMClassName());
		}

		// Get a list of the reference properties in the association bean.
		String[] refPropertyNames = associatedHelper.getRefProperties();
		if (refPropertyNames.length == 0) {
			throw new InvalidAssociationException(associatedBean.getCIMClassName());
		}

		// The first reference property without a value refers to the target class.
		String strRefPropertyName = null;
		// Only the first reference property with no value is taken as the target side. If every
		// reference is set, strRefPropertyName stays null and is passed to getColumnName as is.
		for(int i=0, _i = refPropertyNames.length; i < _i; i++) {

			// Get the property value that is associated to the current reference property.
			Object refProperty = associatedBean.getProperty(refPropertyNames[i]);
			if (refProperty == null) {
				strRefPropertyName = refPropertyNames[i];
				break;
			}
		}

		StringBuffer buffSelect = new StringBuffer();

		int iIndex;

		for (int i=0; i < targetTableNames.length; i++) {
			for (int j=0; j < associatedTableNames.length; j++ ) {

				// The buffer is reused across iterations, so it is cleared before each SELECT is
				// built.
				buffSelect.setLength(0);

				// The select statement.
				buffSelect.append("SELECT ");

				// Only include the non array attributes.
				iIndex = 0;
				for (String attributeName : (Set<String>)targetHelper.getPropertyNames()) {

					if (!targetHelper.isArray(attributeName)) {

						// Use an alias to insure obtaining the correct data from the sub query.
						buffSelect.append("dt.").append(targetHelper.getColumnName(attributeName));
						// Target columns get a "d_" prefix and association columns an "a_" prefix.
						// The outer query in joinWithAssociation selects and sorts by these
						// aliases, so both sides must keep the same prefixes.
						buffSelect.append(" AS d_").append(targetHelper.getColumnName(attributeName));
						buffSelect.append(",\n");
					}
				}

				// ESM_CLASS_NAME is written without a leading comma because every association
				// column below starts with ", ". This keeps the list valid even when the
				// association has no scalar attributes.
				buffSelect.append("dt.ESM_CLASS_NAME");

				iIndex = 0;
				for (String attributeName : (Set<String>)associatedHelper.getPropertyNames()) {

					if (!associatedHelper.isArray(attributeName)) {

						// Use an alias to insure obtaining the correct data from the sub query.
						buffSelect.append(", at.").append(associatedHelper.getColumnName(attributeName));
						buffSelect.append(" AS a_").append(associatedHelper.getColumnName(attributeName));
						buffSelect.append("\n");
					}
				}

				// The FROM clause joins a target table with an association table.
				buffSelect.append("\nFROM ").append(targetTableNames[i]).append(" dt").append(", ");
				buffSelect.append(associatedTableNames[j]).append(" at");

				// The WHERE clause compares the object path of the target table with the
				// appropriate reference column in the association table.
				buffSelect.append("\nWHERE at.").append(associatedHelper.getColumnName(strRefPropertyName)).append("=dt.ESM_OBJECT_PATH\n");

				// The target portion of the WHERE clause.
				Map targetPropertyBag = targetBean.getProperties();

				for (Iterator it = targetPropertyBag.keySet().iterator(); it.hasNext(); ) {

					String propertyName = (String)it.next();
					Object propertyValue = targetPropertyBag.get(propertyName);

					// Normal name/value properties.
					if (propertyValue == null) continue;

					// Array properties are never used as filters. They are also left out of the
					// select list, since they are not plain columns of these tables.
					if (targetHelper.isArray(propertyName)) continue;

					buffSelect.append(" AND dt.").append(targetHelper.getColumnName(propertyName));
					buffSelect.append("=?");

					// Bind values are appended in the same order as the "=?" markers written just
					// above, because joinWithAssociation binds them by position.
					bindValues.add(new PropertyValue(propertyValue, targetHelper.getDataType(propertyName)));
				}
			
				// The association portion of the WHERE clause.
				Map associatedPropertyBag = associatedBean.getProperties();

				for (Iterator it = associatedPropertyBag.keySet().iterator(); it.hasNext(); ) {

					String propertyName = (String)it.next();
					Object propertyValue = associatedPropertyBag.get(propertyName);

					// Normal name/value properties.
					if (propertyValue == null) continue;

					if (associatedHelper.isArray(propertyName)) continue;

					buffSelect.append(" AND at.").append(associatedHelper.getColumnName(propertyName));
					buffSelect.append("=?");

					bindValues.add(new PropertyValue(propertyValue, associatedHelper.getDataType(propertyName)));
				}

				buffSelect.append(" AND dt.ESM_CLASS_NAME IN (");

				if (bIncludeDerivedClasses) {
					buffSelect.append("SELECT class_name FROM ").append(TYPE_SCHEMA_PREFIX);
					buffSelect.append("dd_classes START WITH class_name = ?");
					buffSelect.append(" CONNECT BY PRIOR");
					buffSelect.append(" class_name = parent_class_name");
				}
				else buffSelect.append("?");

				bindValues.add(new PropertyValue(targetBean.getCIMClassName(), 9));

				buffSelect.append(")");

				// Each target and association table pair contributes its own result set.
				if (buffSelects.length() > 0) buffSelects.append("\nUNION\n");

				// Combine the select statements.
				buffSelects.append(buffSelect);
			}
		}
	}

	/**
	 * Replaces single tick marks (') with double tick marks ('') so that SQL
	 * statements execute properly.
	 * @param strIn The SQL statement argument to escape.
	 * @return The escaped SQL argument.
	 */
	public static String escapeSql(String strIn)
	{
	    if (strIn != null)
	    {
		char[] chars = strIn.toCharArray();
		StringBuffer str = new StringBuffer();

		for (int i = 0; i < chars.length ; i++)
		{
		    // Each quote is doubled, for example O'Brien becomes O''Brien, so the value can sit
		    // inside a single-quoted SQL literal. Null is returned as null.
		    str.append(chars[i]);
		    if ('\'' == chars[i])
			str.append("'");
		}

		return str.toString();
	    }
	    return strIn;
	}

	/**
	 * Adds an alias path entry to the master alias table for Delphi.
     * @param strESMClassName The class name of the object being aliased.
	 * @param strOriginalPath The original path.
	 * @param strAliasPath The alias path.
	 * @param strMixedAlias The mixed case alias path.
	 */
	public void insertIntoESM_ALIAS(String strESMClassName, String strOriginalPath,
					String strAliasPath, String strMixedAlias)
		throws SQLException
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		query.append("INSERT INTO ")
			.append(TYPE_SCHEMA_PREFIX)
			.append("ESM_ALIAS (ESM_CLASS_NAME, CLASS_NAME, ORIGINAL_ESM_OBJECT_PATH, ALIAS_ESM_OBJECT_PATH, MIXED_CASE_ALIAS)")
			.append(" VALUES ('StorEdge_RM_AliasEntry', ")
			.append("'").append(SqlUtilities.escapeSql(strESMClassName)).append("', ")
			.append("'").append(SqlUtilities.escapeSql(strOriginalPath)).append("', ")
			.append("'").append(SqlUtilities.escapeSql(strAliasPath)).append("',")
			.append("'").append(SqlUtilities.escapeSql(strMixedAlias)).append("')");

		String strSQL = query.toString();

		try
		{
			stmt = m_connection.createStatement();
			stmt.executeUpdate(strSQL); 
		}
		finally
		{
			// Closing is best-effort. SQLException from the insert itself still reaches the
			// caller.
			try { stmt.close(); } catch (Exception e) {}
		}
	}
}
