/*
 * Loads, once and in its constructor, the persisted description of one named class from the
 * dd_Classes and dd_class_properties tables over JDBC, then answers questions about it from
 * memory. Each kept property becomes one MetaData record, which is stored twice: under its
 * property name and under its upper-cased column name, so lookups may use either key. A separate
 * set holds the primary-key property names, and scalar fields keep the source table or view, the
 * bean class, the EsmID property and summary flags. After construction, only getSubclassList
 * touches the database again, and it caches what it reads.
 */
package com.sun.netstorage.mgmt.data.databean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MetaDataHelper {
    /**
     * Property name to MetaData; the iteration order of the HashMap drives toStringDebug and
     * getRefProperties.
     */
    private Map m_mapMetaData;
    /**
     * Upper-cased column name to the same MetaData object held in m_mapMetaData, so both maps
     * always describe the same records.
     */
    private Map m_mapMetaDataColumns;
    /**
     * Property names, never column names, of rows flagged as primary key and kept by the
     * constructor's filters.
     */
    private Set m_setPrimaryKeys;

    private String m_className;
    /**
     * The table name when the class has one, else the view name; null when neither is set or no
     * dd_Classes row matched.
     */
    private String m_SourceTableOrViewName;
    private String m_SourceTableName;
    private String m_SourceViewName;
    /**
     * True only when dd_Classes gave a table name; a view-only class or a missing row leaves it
     * false.
     */
    private boolean m_bIsUpdatable;
    private String  m_esmId = null; /* Caches the EsmID property name */
    private boolean m_bHasHistory;
    private String  m_BeanClass = null;
    /**
     * Filled on the first getSubclassList call and reused afterwards.
     */
    private String  m_SubclassList = null;
    private boolean m_bHasEncryptedProperties;

    /**
     * With isSuperClass true and selectFromSourceObjOnly false, properties come from the class and
     * every descendant that has a table; otherwise only the class's own rows are read. A null
     * connection throws NotConnectedToDatabaseException, and any SQLException is rethrown wrapped
     * in DelphiException.
     */
    public MetaDataHelper(Connection connection, String className, boolean isSuperClass, boolean selectFromSourceObjOnly)
            throws DelphiException {
        Delphi.m_tracer.entering(this);
        String SQLString;
        if ( connection == null )
            throw new NotConnectedToDatabaseException();

        m_className = className;

        m_mapMetaData = new java.util.HashMap();
        m_mapMetaDataColumns = new java.util.HashMap();
        m_setPrimaryKeys = new java.util.HashSet();

        PreparedStatement psCA = null, psCP = null;
        ResultSet rsCA = null, rsCP = null;
        m_bHasEncryptedProperties = false;
        // Acts as a flag: 1 marks a view-backed class, so that array properties are dropped in the
        // loop below.
        int nColumnIndex = 0;
        try {
            Object oGenericDataBeanName = null;

            // get the source table or view name and the data bean name
            SQLString = "SELECT table_name, view_name, NVL(extended_databean_name, generated_databean_name) FROM dd_Classes WHERE Class_Name = ?";
            if(Delphi.m_tracer.isFine())
                Delphi.m_tracer.fineESM(this, "DelphiMetaDataHelper() SQL:" + SQLString);

            psCA = connection.prepareStatement(SQLString);
            psCA.setString(1, className);
            rsCA = psCA.executeQuery();
            // When no dd_Classes row matches, the names and bean class stay null and the class is
            // not updatable, but the property query still runs.
            if (rsCA.next()) {
                // my source table name
                m_SourceTableName = rsCA.getString(1);
                // my source view name
                m_SourceViewName = rsCA.getString(2);
                // my data bean classname
                m_BeanClass = rsCA.getString(3);
                // Closed early so the statement is released before the second query; the finally
                // block closes them again, which JDBC treats as a no-op on an already closed
                // object.
                rsCA.close();
                psCA.close();

                if (m_SourceTableName != null) {
                    m_SourceTableOrViewName = m_SourceTableName;
                    m_bIsUpdatable = true;
                }
                else if (m_SourceViewName != null) {
                    m_SourceTableOrViewName = m_SourceViewName;
                    m_bIsUpdatable = false;
                    // A view-backed class also forces the single-class property query, because
                    // selectFromSourceObjOnly is overwritten here.
                    nColumnIndex = 1;
                    selectFromSourceObjOnly = true;
                }
                else {
                    m_bIsUpdatable = false;
                }
            }

            // get the properties and their meta data characteristics
            if (isSuperClass == true && !selectFromSourceObjOnly)
                SQLString =
                    "SELECT UNIQUE dd_class_properties.property_name, " + // column 1
                    "dd_class_properties.column_name, " + // 2
                    "dd_class_properties.mof_data_type, " + // 3
                    "dd_class_properties.data_length, " + // 4
                    "dd_class_properties.is_array, " + // 5
                    "dd_class_properties.is_primary_key, " + // 6
                    "dd_class_properties.is_esm_id, " + // 7
                    "dd_class_properties.reference_class_name, " + // 8
                    "dd_class_properties.is_from_mof, " + // 9
                    "dd_class_properties.is_encrypted, " + // 10
                    "dd_class_properties.is_history " +   // 11
                    "FROM dd_class_properties " +
                    "WHERE class_name IN (SELECT class_name FROM dd_classes WHERE table_name IS NOT NULL START WITH class_name = ? CONNECT BY PRIOR class_name = parent_class_name)";
            else
                SQLString =
                    "SELECT Property_Name, " +                   // 1
                    "column_name, " +                            // 2
                    "mof_data_type, " +                          // 3
                    "data_length, " +                            // 4
                    "is_array, " +                               // 5
                    "is_primary_key, " +                         // 6
                    "is_esm_id, " +                              // 7
                    "REFERENCE_CLASS_NAME, " +                   // 8
                    "is_from_mof, " +                            // 9
                    "is_encrypted, " +                           // 10
                    "is_history " +                              // 11
                    "FROM dd_class_properties " +
                    "WHERE Class_Name = ?";

            // The hierarchical query uses Oracle START WITH / CONNECT BY, and UNIQUE removes only
            // rows that are identical in all eleven columns.
            if(Delphi.m_tracer.isFine())
                Delphi.m_tracer.fineESM(this, "DelphiMetaDataHelper() SQL:" + SQLString);

            psCP = connection.prepareStatement(SQLString);
            psCP.setString(1, className);
            rsCP = psCP.executeQuery();

            // Each flag is true only for "T" in any case: "t" gives true, while "F", "Y" or a NULL
            // column all give false.
            while (rsCP.next()) {
                String property = rsCP.getString(1);
                String column = rsCP.getString(2);
                String dataType = rsCP.getString(3);
                int dataLength = rsCP.getInt(4);
                String sIsArray = rsCP.getString(5);
                String sIsPK = rsCP.getString(6);
                String sIsEsmID = rsCP.getString(7);
                String refClassName = rsCP.getString(8);
                String sIsFromMof = rsCP.getString(9);
                String sIsEncrypted = rsCP.getString(10);
                String bIsHistory = rsCP.getString(11);

                boolean bIsArray = (sIsArray != null) ? "T".equalsIgnoreCase(sIsArray) : false;
                boolean bIsPrimaryKey = (sIsPK != null) ? "T".equalsIgnoreCase(sIsPK) : false;
                boolean bIsEsmID = (sIsEsmID != null) ? "T".equalsIgnoreCase(sIsEsmID) : false;
                boolean bIsFromMof = (sIsFromMof != null) ? "T".equalsIgnoreCase(sIsFromMof) : false;
                boolean bIsEncrypted = (sIsEncrypted != null) ? "T".equalsIgnoreCase(sIsEncrypted) : false;
                boolean isHistory = (bIsHistory != null) ? "T".equalsIgnoreCase(bIsHistory) : false;

                // Short cuts
                if (bIsEncrypted)
                    m_bHasEncryptedProperties = true;
                // Both summary flags are set before the skip filters, so an encrypted or history
                // property still counts even when it is dropped from the maps.
                if (isHistory)
                    m_bHasHistory = true;


                // skip array properties of views
                if (nColumnIndex == 1 && bIsArray)
                    continue;

                // skip ESM special columns
                if (column.startsWith("ESM_"))
                    continue;

                // skip properties without a data type
                if (dataType == null)
                    continue;

                // add this property to the meta data
                MetaData md = new MetaData(column,
                                            property,
                                            DataTierConstants.convertDataTypeNameToInt(dataType),
                                            dataLength,
                                            bIsArray,
                                            bIsPrimaryKey,
                                            refClassName,
                                            bIsFromMof,
                                            bIsEncrypted);
                // A later row with the same property name replaces the earlier record. The
                // hierarchy query can return such rows when subclasses map the name to different
                // columns.
                m_mapMetaData.put(property, md);
                // Upper-casing means a column "volName" is stored and listed as "VOLNAME".
                m_mapMetaDataColumns.put(column.toUpperCase(), md);

                // store primary key, if it is the primary key
                if (bIsPrimaryKey)
                    m_setPrimaryKeys.add(property);

                // store alias, if we are really named the alias
                if (bIsEsmID)
                    m_esmId = property;
            }

            rsCP.close();

        }
        catch (SQLException sqle) {
            throw new DelphiException(sqle);
        }
        finally {
            // Each close runs in its own try and skips a null object, so one failure does not
            // stop the remaining closes. Any exception here is swallowed.
            try { if (rsCP != null) rsCP.close(); } catch (Exception e) { /* ignore */ }
            try { if (psCP != null) psCP.close(); } catch (Exception e) { /* ignore */ }
            try { if (rsCA != null) rsCA.close(); } catch (Exception e) { /* ignore */ }
            try { if (psCA != null) psCA.close(); } catch (Exception e) { /* ignore */ }
            Delphi.m_tracer.exiting(this);
        }
    }

    /**
     * Lists every kept property with its record, in hash-map order rather than query order.
     */
    public String toStringDebug() {
        StringBuffer sb = new StringBuffer("MetaDataHelper for class: " + m_className + "\n");
        Iterator it = m_mapMetaData.keySet().iterator();
        String propName;
        while (it.hasNext()) {
            propName = (String) it.next();
            sb.append("  Property: " + propName + "\n");
            sb.append(((MetaData) m_mapMetaData.get(propName)).toStringDebug() + "\n");
        }
        return sb.toString();
    }

    public boolean getHasHistory() {
        return m_bHasHistory;
    }

    /**
     * The connection is used only while the cache is empty. A null result from
     * getDerivedClassNames is not cached, so the next call queries again.
     */
    public String getSubclassList(Connection c) throws DelphiException {
        if (m_SubclassList != null) {
            return m_SubclassList;
        } else {
            SqlUtilities util = new SqlUtilities(c);
            m_SubclassList = util.getDerivedClassNames(m_className);
            return m_SubclassList;
        }
    }

    /**
     * Tries the property name first and then the column key. Because column keys are upper case,
     * getMetaData("volName") finds a column stored as "VOLNAME" only if some property is also
     * named "volName".
     */
    public MetaData getMetaData(String name) {
        MetaData retVal = (MetaData)m_mapMetaData.get(name);

        if (retVal == null) {
            retVal = (MetaData)m_mapMetaDataColumns.get(name);
        }

        return retVal;
    }

    /**
     * Returns false for a name that matches neither map, the same as a property that is not an
     * array.
     */
    public boolean isArray(String property) {
        try {
            Delphi.m_tracer.entering(this);
            boolean retVal = false;
            MetaData md = getMetaData(property);
            if (md != null)
            {
                retVal = md.m_bIsArray;
            }
            return retVal;
        } finally {
            Delphi.m_tracer.exiting(this);
        }
    }

    public boolean isFromMof(String property) {
        try {
            Delphi.m_tracer.entering(this);
            boolean retVal = false;
            MetaData md = getMetaData(property);
            if (md != null)
            {
                retVal = md.m_bIsFromMof;
            }
            return retVal;
        } finally {
            Delphi.m_tracer.exiting(this);
        }
    }

    public boolean isEncrypted( String property ) {
        try {
            Delphi.m_tracer.entering( this );
            boolean retVal = false;
            MetaData md = getMetaData( property );
            if ( md != null ) {
                retVal = md.m_bIsEncrypted;
            }
            return retVal;
        } finally {
            Delphi.m_tracer.exiting(this);
        }
    }

    /**
     * Scans only the property map, so each reference property is returned once, by property name;
     * the result is an empty array when none match.
     */
    public String[] getRefProperties() {
        try {
            Delphi.m_tracer.entering(this);
            List refProps = new ArrayList();
            Iterator allProps = getPropertyNames().iterator();
            while ( allProps.hasNext() ) {
                    String prop = (String) allProps.next();
                MetaData md = (MetaData)m_mapMetaData.get(prop);

                // 15 is the reference data type
                if ( md.m_nDataType == 15 )
                    refProps.add( prop );
            }
            return (String[]) refProps.toArray( new String[0]);
        } finally {
            Delphi.m_tracer.exiting(this);
        }

    }

    public String getRefClassName(String property) {
        try {
            Delphi.m_tracer.entering(this);
            String retVal = null;
            MetaData md = getMetaData(property);
            if (md != null)
                retVal = md.m_strRefClassName;
            return retVal;
        } finally {
            Delphi.m_tracer.exiting(this);
        }
    }

    /**
     * Matches property names only, unlike getMetaData, so passing a column name gives false.
     */
    public boolean isPrimaryKey(String property) {
        try {
            Delphi.m_tracer.entering(this);
            return (m_setPrimaryKeys.contains(property));
        } finally {
            Delphi.m_tracer.exiting(this);
        }
    }

    /**
     * An exact, case-sensitive comparison with the stored property name; always false when no kept
     * row was flagged.
     */
    public boolean isEsmId(String property) {
        try {
            Delphi.m_tracer.entering(this);
            return (m_esmId != null && m_esmId.equals(property));
        } finally {
            Delphi.m_tracer.exiting(this);
        }
    }

    public String getEsmId() {
        return m_esmId;
    }

    public String getBeanClassName() {
        return m_BeanClass;
    }

    /**
     * Returns the map's live key view rather than a copy, so removing a key through it also
     * removes that entry from the map.
     */
    public Set getPropertyNames() {
        try {
            Delphi.m_tracer.entering(this);
            return m_mapMetaData.keySet();
        } finally {
            Delphi.m_tracer.exiting(this);
        }
    }

    public Set getColumnNames() {
        try {
            Delphi.m_tracer.entering(this);
            return m_mapMetaDataColumns.keySet();
        } finally {
            Delphi.m_tracer.exiting(this);
        }
    }

    public Set getPrimaryKeyNames() {
        try {
            Delphi.m_tracer.entering(this);
            // Hands out the internal set itself, so changes made by a caller are seen by
            // isPrimaryKey.
            return m_setPrimaryKeys;
        } finally {
            Delphi.m_tracer.exiting(this);
        }
    }

    /**
     * Returns 0 for an unknown name; otherwise the code produced by
     * DataTierConstants.convertDataTypeNameToInt.
     */
    public int getDataType(String property) {
        try {
            Delphi.m_tracer.entering(this);
            int retVal = 0;
            MetaData md = getMetaData(property);
            if (md != null)
                retVal = md.m_nDataType;
            return retVal;
        } finally {
            Delphi.m_tracer.exiting(this);
        }
    }

    public int getDataLength(String property) {
        try {
            Delphi.m_tracer.entering(this);
            int retVal = 0;
            MetaData md = getMetaData(property);
            if (md != null)
                retVal = md.m_nDataLength;
            return retVal;
        } finally {
            Delphi.m_tracer.exiting(this);
        }
    }

    /**
     * The reverse of getMetaData: the column map is tried first, and it needs the upper-case form,
     * then the property map.
     */
    public String getPropertyName(String column) {
        try {
            Delphi.m_tracer.entering(this);
            String retVal = null;
            MetaData md = (MetaData)m_mapMetaDataColumns.get(column);
            if (md == null)
                md = (MetaData)m_mapMetaData.get(column);
            if (md != null)
                retVal = md.m_strPropertyName;
            return retVal;
        } finally {
            Delphi.m_tracer.exiting(this);
        }
    }

    public String getColumnName(String property) {
        try {
            Delphi.m_tracer.entering(this);
            String retVal = null;
            MetaData md = getMetaData(property);
            if (md != null)
                retVal = md.m_strColumnName;
            return retVal;
        } finally {
            Delphi.m_tracer.exiting(this);
        }
    }

    /**
     * Returns the table name when present, else the view name.
     */
    public String getSourceTableName() {
        try {
            Delphi.m_tracer.entering(this);
            return m_SourceTableOrViewName;
        } finally {
            Delphi.m_tracer.exiting(this);
        }
    }

    /**
     * Prefers the view over the table, the opposite of getSourceTableName: with table T and view
     * V, this returns V and getSourceTableName returns T.
     */
    public String getSourceDBObjectName() {
        try {
            Delphi.m_tracer.entering(this);
            if (m_SourceViewName != null)
                return m_SourceViewName;
            else  // fallback
                return m_SourceTableName;
        } finally {
            Delphi.m_tracer.exiting(this);
        }
    }

    public boolean isUpdatable() {
        try {
            Delphi.m_tracer.entering(this);
            return m_bIsUpdatable;
        } finally {
            Delphi.m_tracer.exiting(this);
        }
    }

    /**
     * True when some kept property was flagged as the EsmID.
     */
    public boolean isAliasable() {
        try {
            Delphi.m_tracer.entering(this);
            return (m_esmId != null);
        } finally {
            Delphi.m_tracer.exiting(this);
        }
    }

    public boolean hasEncryptedProperties() {
        return m_bHasEncryptedProperties;
    }

    /**
     * Immutable-in-practice record for one property; m_bIsPrimaryKey is stored here, but
     * isPrimaryKey consults m_setPrimaryKeys instead.
     */
    private class MetaData {
        String m_strColumnName;
        String m_strPropertyName;
        int m_nDataType;
        int m_nDataLength;
        boolean m_bIsArray;
        boolean m_bIsPrimaryKey;
        String m_strRefClassName;
        boolean m_bIsFromMof;
        boolean m_bIsEncrypted;

        MetaData(String column,
                 String property,
                 int dataType,
                 int length,
                 boolean bArray,
                 boolean bPrimaryKey,
                 String refClassName,
                 boolean bIsFromMof,
                 boolean bIsEncrypted)
        {
            m_strColumnName   = column;
            m_strPropertyName = property;
            m_nDataType       = dataType;
            m_nDataLength     = length;
            m_bIsArray        = bArray;
            m_bIsPrimaryKey   = bPrimaryKey;
            m_strRefClassName = refClassName;
            m_bIsFromMof      = bIsFromMof;
            m_bIsEncrypted    = bIsEncrypted;
        }

        /**
         * One indented line per field, appended below the property heading written by the outer
         * toStringDebug.
         */
        String toStringDebug() {
            StringBuffer sb = new StringBuffer();
            sb.append("      m_strColumnName = " + m_strColumnName + "\n");
            sb.append("      m_strPropertyName = " + m_strPropertyName + "\n");
            sb.append("      m_nDataType = " + m_nDataType + "\n");
            sb.append("      m_nDataLength = " + m_nDataLength + "\n");
            sb.append("      m_bIsArray = " + m_bIsArray + "\n");
            sb.append("      m_bIsPrimaryKey = " + m_bIsPrimaryKey + "\n");
            sb.append("      m_strRefClassName = " + m_strRefClassName + "\n");
            sb.append("      m_bIsFromMof = " + m_bIsFromMof + "\n");
            sb.append("      m_bIsEncrypted = " + m_bIsEncrypted + "\n");
            return sb.toString();
        }
    }
}
