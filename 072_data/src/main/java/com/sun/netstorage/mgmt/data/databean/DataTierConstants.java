package com.sun.netstorage.mgmt.data.databean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class contains the constants for access to the data tier.
 *
 */
public class DataTierConstants {
	//Data types for attributes and methods.
    public static final int DT_INVALID      = 0x00;
    /**
     * Codes run without gaps from 0x01 to 0x0f, and each one has exactly one name in the map
     * below. Keep both sides in step when adding a type.
     */
    public static final int DT_UINT8        = 0x01;
    public static final int DT_SINT8        = 0x02;
    public static final int DT_UINT16       = 0x03;
    public static final int DT_SINT16       = 0x04;
    public static final int DT_UINT32       = 0x05;
    public static final int DT_SINT32       = 0x06;
    public static final int DT_UINT64       = 0x07;
    public static final int DT_SINT64       = 0x08;
    public static final int DT_STRING       = 0x09;
    public static final int DT_BOOLEAN      = 0x0a;
    public static final int DT_REAL32       = 0x0b;
    public static final int DT_REAL64       = 0x0c;
    public static final int DT_DATETIME     = 0x0d;
    public static final int DT_CHAR16       = 0x0e;
    public static final int DT_REFERENCE    = 0x0f;

    // Internal, assuming no one will use a column name with
    // this prefix.  Used to differentiate attrs from assocs.
    static final String INTERNAL_COLUMN_NAME_PREFIX = "ESM_";
    
   	// Alias defined in context.
   	public static final String DELPHI_ERROR_ALIAS_EXISTS = "esm.delphi.error.aliasexists";
    
   	// Could not connect to database.
   	public static final String DELPHI_ERROR_COULD_NOT_CONNECT_TO_DATABASE = "esm.delphi.error.couldnotconnecttodatabase";
    
   	// Encryption password changed.
   	public static final String DELPHI_ERROR_ENCRYPTION_PASSWORD_CHANGED = "esm.delphi.error.encryptionpasswordchanged";
    
   	// An error occurred while calling the extrinsic method.
   	public static final String DELPHI_ERROR_EXTRINSIC_METHOD = "esm.delphi.error.extrinsicmethod";
    
   	// Record insertion failed.
   	public static final String DELPHI_ERROR_INSERT_FAILED = "esm.delphi.error.insertfailed";
    
   	// Alias name specified in the context is invalid (esm_ prefix is not
    // allowed).
   	public static final String DELPHI_ERROR_INVALID_ALIAS_NAME = "esm.delphi.error.invalidaliasname";
    
   	// The specified relationship is invalid.
   	public static final String DELPHI_ERROR_INVAILD_ASSOCIATION = "esm.delphi.error.invalidassociation";
    
   	// The attribute belongs  to a different class than the one on for which 
    // the query was performed.
   	public static final String DELPHI_ERROR_INVALID_ATTRIBUTE_NAME = "esm.delphi.error.invalidattributename";
    
   	// The specified class name is invalid.
   	public static final String DELPHI_ERROR_INVALID_CLASS_NAME = "esm.delphi.error.invalidclassname";
    
   	// The order specified in the with clause is invalid (must be ASC or DESC).
   	public static final String DELPHI_ERROR_INVALID_SORT_ORDER = "esm.delphi.error.invalidsortorder";
    
   	// Invalid value detected.
   	public static final String DELPHI_ERROR_INVALID_VAULE = "esm.delphi.error.invalidvalue";
    
   	// Esmop received does not contain operation.
   	public static final String DELPHI_ERROR_MALFORMED_ESMOP = "esm.delphi.error.malformedesmop";
    
   	// Missing Primary Key in INSERT INTO call
   	public static final String DELPHI_ERROR_MISSING_PRIMARY_KEY = "esm.delphi.error.missingprimarykey";
    
   	// No list of columns to be updated was given.
   	public static final String DELPHI_ERROR_MUST_PROVIDE_COLUMN_LIST = "esm.delphi.error.mustprovidecolumnlist";
    
   	// Nested transactions are not allowed.
   	public static final String DELPHI_ERROR_NESTED_TRANSACTION = "esm.delphi.error.nestedtransaction";
    
   	// Group by clause should include at least one attribute from which the 
    // result set was sourced (fromClause).
   	public static final String DELPHI_ERROR_NO_GROUPING_SOURCE_SPECIFIED = "esm.delphi.error.nogroupingsourcespecified";
    
   	// Could not find provider.
   	public static final String DELPHI_ERROR_NO_PROVIDER = "esm.delphi.error.noprovider";
    
   	/**
   	 * Only key here with no description. Its meaning is carried by the resource bundle entry for
   	 * this key.
   	 */
   	public static final String DELPHI_ERROR_NOT_ALIASABLE = "esm.delphi.error.notaliasable";
    
   	// Not connected to a database.
   	 public static final String DELPHI_ERROR_NOT_CONNECTED_TO_DATABASE = "esm.delphi.error.notconnectedtodatabase";
    
   	// One or more attributes in the select list cannot be part of a group by 
    // clause.
   	public static final String DELPHI_ERROR_NOT_GROUPABLE = "esm.delphi.error.notgroupable";
    
   	// An object with the specified primary key already exists.
   	public static final String DELPHI_ERROR_OBJECT_EXISTS = "esm.delphi.error.objectexists";
    
   	// Database is read only
   	public static final String DELPHI_ERROR_READ_ONLY = "esm.delphi.error.readonly";
    
   	// SELECT does not allow selecting reference types.
   	public static final String DELPHI_ERROR_REFERENCE_NOT_ALLOWED = "esm.delphi.error.referencenotallowed";
    
   	// You do not have enough rights to access the group.
   	public static final String DELPHI_ERROR_RESTRICTED_GROUP = "esm.delphi.error.restrictedgroup";
    
   	// Context invalid: the current schema version is not supported.
   	public static final String DELPHI_ERROR_SCHEMA_VERSION_DOES_NOT_EXIST = "esm.delphi.error.schemaversionnotexists";
    
   	// Select does not allow selecting array types, only table types.
   	public static final String DELPHI_ERROR_SELECTING_ARRAY = "esm.delphi.error.selectingarray";
    
   	// Table is not updatable - requires a primary key
   	public static final String DELPHI_ERROR_TABLE_IS_NOT_UPDATABLE = "esm.delphi.error.tableisnotupdatable";
    
   	// Transaction Required.
   	public static final String DELPHI_ERROR_TRANSACTION_REQUIRED = "esm.delphi.error.transactionrequired";
    
   	// Context invalid: the current schema version mismatch.
   	public static final String DELPHI_ERROR_SCHEMA_VERSION_MISMATCH = "esm.delphi.error.versionmismatch";
    
   	// Unknown exception.
   	public static final String DELPHI_ERROR_GENERIC = "esm.delphi.error.delphiexception";

    /**
     * Filled once in the static block and never changed afterwards. The only writes happen during
     * class initialisation.
     */
    private static Map mapDataTypeNameToInt = new HashMap();

    static {
    	mapDataTypeNameToInt.put("uint8", new Integer(DT_UINT8));
    	mapDataTypeNameToInt.put("sint8", new Integer(DT_SINT8));
    	mapDataTypeNameToInt.put("uint16", new Integer(DT_UINT16));
    	mapDataTypeNameToInt.put("sint16", new Integer(DT_SINT16));
    	mapDataTypeNameToInt.put("uint32", new Integer(DT_UINT32));
    	mapDataTypeNameToInt.put("sint32", new Integer(DT_SINT32));
    	mapDataTypeNameToInt.put("uint64", new Integer(DT_UINT64));
    	mapDataTypeNameToInt.put("sint64", new Integer(DT_SINT64));
    	mapDataTypeNameToInt.put("string", new Integer(DT_STRING));
    	mapDataTypeNameToInt.put("boolean", new Integer(DT_BOOLEAN));
    	mapDataTypeNameToInt.put("real32", new Integer(DT_REAL32));
    	mapDataTypeNameToInt.put("real64", new Integer(DT_REAL64));
    	mapDataTypeNameToInt.put("datetime", new Integer(DT_DATETIME));
    	mapDataTypeNameToInt.put("char16", new Integer(DT_CHAR16));
    	mapDataTypeNameToInt.put("ref", new Integer(DT_REFERENCE));
    }

    /**
     * Lookups are exact and case-sensitive. "UINT8", an unknown name or null all give DT_INVALID
     * (0) instead of throwing.
     */
    public static int convertDataTypeNameToInt(String dataTypeName) {
        Integer rc = (Integer) mapDataTypeNameToInt.get(dataTypeName);
        if (rc != null)
            return rc.intValue();
        return DT_INVALID;
    }
    

    /**
     * Reverse lookup by linear scan over the name map. This works only because no two names share
     * a code. Any code outside 0x01-0x0f, DT_INVALID included, returns null.
     */
    public static String convertDataTypeIntToName(int dataTypeInt) {
        Iterator iter = mapDataTypeNameToInt.keySet().iterator();
        String curName;

        while ( iter.hasNext() ) {
            curName = (String) iter.next();
            if (((Integer) mapDataTypeNameToInt.get(curName)).intValue()
                    == dataTypeInt) {
                return curName;
            }
        }

        // No name is registered for this code.
        return null;
    }

    /**
     * Maps a data type code to the name of its database array type. Signed and unsigned types of
     * the same width share one array type. For example, DT_UINT16 and DT_SINT16 both map to
     * "INT_ARRAY_T". DT_REFERENCE is held as strings.
     */
    public static String convertDataTypeIntToArrayType(int dataTypeInt) {
        String arrayType = null;
        
        switch( dataTypeInt ) {
            case DT_UINT8:
            case DT_SINT8:
                arrayType = "SMALLINT_ARRAY_T";
                break;
            case DT_UINT16:
            case DT_SINT16:
                arrayType = "INT_ARRAY_T";
                break;
            case DT_UINT32:
            case DT_SINT32:
                arrayType = "LONG_ARRAY_T";
                break;
            case DT_UINT64:
            case DT_SINT64:
                arrayType = "BIGINT_ARRAY_T";
                break;
            case DT_STRING:
            case DT_REFERENCE:
                arrayType = "STRING_ARRAY_T";
                break;
            case DT_BOOLEAN:
                arrayType = "BOOLEAN_ARRAY_T";
                break;
            case DT_REAL32:
                arrayType = "FLOAT_ARRAY_T";
                break;
            case DT_REAL64:
                arrayType = "DOUBLE_ARRAY_T";
                break;
            case DT_DATETIME:
                arrayType = "DATE_ARRAY_T";
                break;
            case DT_CHAR16:
                arrayType = "CHAR_ARRAY_T";
                break;
        }
        
        // Null for DT_INVALID or any code with no case above. Callers must handle that.
        return arrayType;
   }
}
