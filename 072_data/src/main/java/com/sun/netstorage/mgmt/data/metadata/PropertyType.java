/*
 * Describes one class property and how it maps to a database column. This covers the column name
 * and sequence, data type, length and precision, and the key, nullability, uniqueness and
 * foreign-key settings. It also holds the constraint name and text, the view column name, the
 * default value and a list of qualifiers. Every value, including flags such as isPrimaryKey and
 * numbers such as dataLength, is a string, so callers must parse it themselves.
 */
package com.sun.netstorage.mgmt.data.metadata;

public interface PropertyType {
    
    java.lang.String getIsDeleteCascade();
    
    void setIsDeleteCascade(java.lang.String isDeleteCascade);
    
    /**
     * The column position arrives as text, so compare it only after parsing: as strings, "10"
     * sorts before "9".
     */
    java.lang.String getColumnSeq();
    
    void setColumnSeq(java.lang.String columnSeq);
    
    java.lang.String getConversionFunction();
    
    void setConversionFunction(java.lang.String conversionFunction);
    
    java.lang.String getReferenceClassName();
    
    void setReferenceClassName(java.lang.String referenceClassName);
    
    java.lang.String getMofDataType();
    
    void setMofDataType(java.lang.String mofDataType);
    
    java.lang.String getConstraintName();
    
    void setConstraintName(java.lang.String constraintName);
    
    /**
     * fkColumnName, fkName and fkTableName are separate strings; nothing in this interface ties
     * them to referenceClassName.
     */
    java.lang.String getFkColumnName();
    
    void setFkColumnName(java.lang.String fkColumnName);
    
    java.lang.String getViewColumnName();
    
    void setViewColumnName(java.lang.String viewColumnName);
    
    java.lang.String getIsPrimaryKey();
    
    void setIsPrimaryKey(java.lang.String isPrimaryKey);
    
    java.lang.String getIsNullable();
    
    void setIsNullable(java.lang.String isNullable);
    
    java.util.List getQualifier();
    
    /**
     * dataLength and dataPrecision are text such as "255", not integers; a missing value may
     * arrive as null.
     */
    java.lang.String getDataLength();
    
    void setDataLength(java.lang.String dataLength);
    
    java.lang.String getPropertyName();
    
    void setPropertyName(java.lang.String propertyName);
    
    java.lang.String getIsFactory();
    
    void setIsFactory(java.lang.String isFactory);
    
    java.lang.String getIsEncrypted();
    
    void setIsEncrypted(java.lang.String isEncrypted);
    
    java.lang.String getIsFromMof();
    
    void setIsFromMof(java.lang.String isFromMof);
    
    java.lang.String getIsHistory();
    
    void setIsHistory(java.lang.String isHistory);
    
    /**
     * constraintText is held apart from constraintName and isConstrained, with no link between
     * them enforced here.
     */
    java.lang.String getConstraintText();
    
    void setConstraintText(java.lang.String constraintText);
    
    java.lang.String getIsArray();
    
    void setIsArray(java.lang.String isArray);
    
    java.lang.String getCardinality();
    
    void setCardinality(java.lang.String cardinality);
    
    java.lang.String getFkName();
    
    void setFkName(java.lang.String fkName);
    
    java.lang.String getDefaultValue();
    
    void setDefaultValue(java.lang.String defaultValue);
    
    java.lang.String getFkTableName();
    
    void setFkTableName(java.lang.String fkTableName);
    
    java.lang.String getIsUnique();
    
    void setIsUnique(java.lang.String isUnique);
    
    java.lang.String getIsEsmId();
    
    void setIsEsmId(java.lang.String isEsmId);
    
    java.lang.String getColumnName();
    
    void setColumnName(java.lang.String columnName);
    
    java.lang.String getDataPrecision();
    
    void setDataPrecision(java.lang.String dataPrecision);
    
    java.lang.String getIsConstrained();
    
    void setIsConstrained(java.lang.String isConstrained);
    
    java.lang.String getIsLocal();
    
    void setIsLocal(java.lang.String isLocal);
    
}
