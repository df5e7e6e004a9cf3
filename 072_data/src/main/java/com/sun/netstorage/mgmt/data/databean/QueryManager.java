package com.sun.netstorage.mgmt.data.databean;

import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ClassProperties;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Column;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ComputerSystem;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Criteria;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_EnumValues;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ParticipatingCS;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Source;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIColumn;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIQuery;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_VirtualComputerSystem;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Provide helpers to manage UIQueries in ways they do not typically do it
 */
public class QueryManager {

    static ESMTracer tracer = new ESMTracer("com.sun.netstorage.mgmt.data.databean.QueryManager");

    public static final int BASE_QUERY = 0;
    public static final int TEMPLATE_QUERY = 1;
    public static final int SUMMARY_QUERY = 2;
    public static final int DETAIL_QUERY = 3;
    public static final int SUBREPORT_QUERY = 4;
    public static final int HISTORY_QUERY = 5;
    public static final int HISTORY_CHART_QUERY = 6;
    public static final int COMPARISON_CHART_QUERY = 7;

    private static String QUERY_KEY_FIELD_COLUMN_NAME = "query_key_field";
    private static String QUERY_NAME_COLUMN_NAME = "query_name";
    private static String BASE_CLASS_COLUMN_NAME = "class_name";
    private static String HISTORY_CLASS_COLUMN_NAME = "history_class_name";

    protected Delphi delphi = null;

    /**
     * QueryManager constructor.
     */
    public QueryManager(Delphi delphi) {
        this.delphi = delphi;
    }

    /**
     * Find the class from the esmop.
     * @param esmop
     * @return
     * @throws DelphiException
     */
    public String getObjectType(String esmop) throws DelphiException {
        tracer.entering(this);
        Connection conn = null;

        try {
            conn = delphi.getConnection();

            return BaseDataBean.getClassNameFromESMOP(conn, esmop);

        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Get the constant representing the UI Action constant
     * @param esmop
     * @return
     * @throws DelphiException
     */
    public String getUIActionConstantFromESMOP(String esmop) throws DelphiException {
        // Walks up the class hierarchy from className to its ancestors and takes the action
        // constant of the nearest class that has queries (lowest level), with MIN breaking ties at
        // the same level.
        final String sql =
        "SELECT  MIN (ddcq.uiactionconstant)         " +
        "        KEEP (DENSE_RANK FIRST ORDER BY c.HierLevel) " +
        " FROM             " +
        "   (   SELECT  ddc.class_name,                      " +
        "               level As HierLevel              " +
        "       FROM    dd_classes ddc              " +
        "       CONNECT BY               " +
        "                  ddc.class_name = prior ddc.parent_class_name              " +
        "       START WITH ddc.class_name = ?) c,         " +
        "   dd_class_queries ddcq          " +
        " WHERE   ddcq.class_name = c.class_name";


        BaseDataBean obj = (BaseDataBean) BaseDataBean.parseESMOP(esmop, delphi);

        // Reads the class name even on the branches that return early, so an unknown ESMOP fails
        // here first.
        String className = getObjectType(esmop);

        // Virtual and plain computer systems are answered without touching dd_class_queries. The
        // virtual check must come first if RM_VirtualComputerSystem extends RM_ComputerSystem, or
        // virtual hosts would be reported as hosts.
        if ((obj instanceof RM_VirtualComputerSystem)) {
            return "esm.common.assettype.virtualhost";

        } else if (obj instanceof RM_ComputerSystem) {
            RM_ComputerSystem cs = (RM_ComputerSystem) obj;
            // A computer system with any participating member counts as a cluster member; a null
            // or empty array counts as a plain host.
            RM_ParticipatingCS[] members = cs.getRM_ParticipatingCS(null);
            if (members == null || members.length <= 0) {
                return "esm.common.assettype.host";
            } else {
                return "esm.common.assettype.clustermember";
            }
        }


        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Connection conn = null;

        try {
            conn = delphi.getConnection();

            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, className);

            rs = pstmt.executeQuery();
            if (rs.next()) {
                return rs.getString(1);
            } else {
                throw new InvalidClassNameException(
                    "Query Not Found for " + className);
            }
        } catch (SQLException sqle) {
            if (tracer.isSevere()) {
                tracer.severeESM(this, "Error locating query for " + className, sqle);
            }
            throw new DelphiException(sqle);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                pstmt.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Gets a list of reports that should appear in the menu.  A nameValue pair
     * will be return with the value being the query name.  Can be used for creating
     * either a drop down or a radio button menu.
     *
     * @param uiConstant String
     *
     * @return the value/text pairs, or null if there are none
     *
     * @throws DelphiException DelphiException
     */
    public HashMap[] getSiblingReports(String uiConstant) throws DelphiException {
        tracer.entering(this);

        // Rows come from two sources: non-factory reports built on a type 1 (template) query for
        // this constant, and the type 2 (summary) queries themselves. UNION drops duplicate pairs.
        final String sql =
        "SELECT  uiq.Name, NVL(uiq.DisplayName, uiq.Name)" +
        " FROM    RM_UIQuery uiq" +
        " WHERE   uiq.FactoryReport = 'F'" +
        " AND     uiq.Name IN (" +
        "             SELECT  CriteriaName" +
        "             FROM    RM_Source" +
        "             WHERE   ObjectName IN (" +
        "                 SELECT  query_name" +
        "                 FROM    dd_class_queries" +
        "                 WHERE   query_type = 1" +
        "                AND     uiActionConstant = ?" +
        "             )" +
        "         )" +
        " UNION" +
        " SELECT  uiq.Name, NVL(uiq.DisplayName, uiq.Name)" +
        " FROM    dd_class_queries ddcq, RM_UIQuery uiq" +
        " WHERE   ddcq.query_type = 2" +
        " AND     ddcq.uiActionConstant = ?" +
        " AND     ddcq.query_name = uiq.name";

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Connection conn = null;
        ArrayList entries = new ArrayList();

        try {
            conn = delphi.getConnection();

            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, uiConstant);
            pstmt.setString(2, uiConstant);

            rs = pstmt.executeQuery();
            while (rs.next()) {
                HashMap row = new HashMap();
                row.put("value", rs.getString(1));
                row.put("text", rs.getString(2));

                entries.add(row);
            }

            //we didn't find any siblings
            if (entries.size() == 0) {
                // Returns null, not an empty array, when there are no siblings, so callers must
                // check for null.
                return null;
            }

            return (HashMap[]) entries.toArray(new HashMap[0]);
        } catch (SQLException sqle) {
            if (tracer.isSevere()) {
                tracer.severeESM(this, "Error getting report list for :" + uiConstant, sqle);
            }
            throw new DelphiException(sqle);
        } finally {
            try {
                pstmt.close();
                rs.close();
            } catch (Exception e) {
            }

            tracer.exiting(this);
        }
    }

    /**
     * Locates the class filter attribute for the specified esmop
     *
     * @param esmop
     * @return
     * @throws DelphiException
     */
    public String getFilterAttributeNameFromESMOP(String esmop) throws DelphiException {
        // UNIQUE collapses repeated key fields; if the class has several distinct ones, the first
        // row returned wins.
        final String sql =
        "SELECT  UNIQUE query_key_field" +
        " FROM    dd_class_queries ddcq" +
        " WHERE   ddcq.class_name = ?";

        String className = getObjectType(esmop);
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Connection conn = null;

        try {
            conn = delphi.getConnection();

            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, className);

            rs = pstmt.executeQuery();
            if (rs.next()) {
                return rs.getString(1);
            } else {
                throw new InvalidAttributeNameException(
                    "Unable to locate filter attribute for " + esmop);
            }
        } catch (SQLException sqle) {
            if (tracer.isSevere()) {
                tracer.severeESM(this, "Unable to locate filter attribute for " + esmop, sqle);
            }
            throw new DelphiException(sqle);
        } finally {
            try {
                pstmt.close();
                rs.close();
            } catch (Exception e) {
            }
        }
    }


    /**
     * Get the filter attribute for the specific uiconstant for the default summary report.
     *
     * @param uiActionConstant
     * @return
     * @throws DelphiException
     */
    public String getFilterAttributeName(String uiActionConstant) throws DelphiException {
        return getQueryInfo(uiActionConstant, SUMMARY_QUERY, QUERY_KEY_FIELD_COLUMN_NAME);
    }

    /**
     * Get the filter attribute for the specific uiconstant for the specified query
     *
     * @param uiActionConstant the ui action constant
     * @param queryType the query type
     * @return
     * @throws DelphiException
     */
    public String getFilterAttributeName(String uiActionConstant, int queryType)
    throws DelphiException {
        tracer.entering(this);

        return getQueryInfo(uiActionConstant, queryType, QUERY_KEY_FIELD_COLUMN_NAME);
    }

    /**
     * Get the filter attribute for the specific query
     * @param queryName the query name
     * @return
     * @throws DelphiException
     */
    public String getFilterAttributeNameFromQuery(String queryName) throws DelphiException {
        // tracer.entering is called here without tracer.exiting only in the overload that takes a
        // query type; this method does pair them in its finally block.
        tracer.entering(this);
        final String sql =
        "SELECT  query_key_field" +
        " FROM    dd_class_queries ddcq" +
        " WHERE   ddcq.query_name = ?";

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Connection conn = null;

        try {
            conn = delphi.getConnection();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, queryName);

            rs = pstmt.executeQuery();
            if (!rs.next()) {
                throw new DelphiException("Query " + queryName + " Not Found");
            }

            return rs.getString(1);
        } catch (SQLException sqle) {
            if (tracer.isSevere()) {
                tracer.severeESM(this, "Error locating query " + queryName, sqle);
            }
            throw new DelphiException(sqle);
        } finally {
            try {
                pstmt.close();
                rs.close();
            } catch (Exception e) {
            }

            tracer.exiting(this);
        }
    }

    /**
     * Getting the primary name for a class isn't always as stright forward as it
     * would seem since we do not have consistent naming standards for our objects.
     * This method tries to determin the alias name for the primary name column.
     *
     * @param uiActionConstant the ui action constant for the class
     * @return the alias name of the primary name column
     *
     * @throws DelphiException DelphiException
     */
    public String getPrimaryNameColumnAlias(String uiActionConstant) throws DelphiException {

        String filterAttributeName = getFilterAttributeName(uiActionConstant);

        /*
         * Naming convention: the primary name alias is the filter attribute
         * with "ESMOP" replaced by "Name".
         */
        if (!filterAttributeName.endsWith("ESMOP")) {
            throw new DelphiException(
                "Unable to calculate PrimaryNameColumnAlias for " + uiActionConstant);
        }

        return filterAttributeName.replaceFirst("ESMOP", "Name");
    }

    /**
     * Get the query name for the specific uiconstant
     * @param uiActionConstant
     * @return
     * @throws DelphiException
     */
    public String getQueryName(String uiActionConstant, int queryType) throws DelphiException {
        return getQueryInfo(uiActionConstant, queryType, QUERY_NAME_COLUMN_NAME);
    }

    /**
     * Get the base class for the specific uiconstant
     * @param uiActionConstant
     * @return
     * @throws DelphiException
     */
    public String getBaseClass(String uiActionConstant, int queryType) throws DelphiException {
        return getQueryInfo(uiActionConstant, queryType, BASE_CLASS_COLUMN_NAME);
    }

    /**
     * The history class for the uiconstant
     * @param uiActionConstant
     * @return
     * @throws DelphiException
     */
    public String getHistoryClass(String uiActionConstant) throws DelphiException {
        return getQueryInfo(uiActionConstant, TEMPLATE_QUERY, HISTORY_CLASS_COLUMN_NAME);
    }

    /**
     * Finds the values used to provide enumeration of values.
     * @param query the query
     * @param attributeName attribute we are looking for
     * @return the string representation of the data
     * @throws DelphiException DelphiException
     */
    public String[] getEnumValues(RM_Criteria query, String attributeName) throws DelphiException {
        if (query == null) {
            return null;
        }

        //
        // Parse the attribute name
        //
        RM_Column attribute = findColumnFromAlias(query, attributeName);
        String fqAttribute = attribute.getFQAttributeName();

        if (fqAttribute == null) {
            return null;
        }

        // Splits on a literal dot (\x2E). A bare name is looked up in the first source;
        // "alias.attr" is looked up in the source with that alias. Any text after a second dot is
        // ignored.
        String parts[] = fqAttribute.split("\\x2E");

        if (parts == null) {
            throw new DelphiException("Invalid parse of fqattribute name " + fqAttribute);
        }

        //
        // Normal attributes have an .
        //
        RM_Source source = null;
        String alias = null;
        String attribute2 = null;
        if (parts.length == 1) {
            source = query.getSource(0);
            attribute2 = parts[0];
        } else {
            source = findSource(query, parts[0]);
            alias = parts[0];
            attribute2 = parts[1];
        }

        //
        // If we have a class, continue the check into other classes
        //
        ArrayList enumValues = null;
        // Source type 0 is a class, so its enum values are read directly. Any other type is
        // another criteria, so the lookup recurses into it with the attribute name stripped of its
        // alias, until a class source is reached.
        if (new Integer(0).equals(source.getSourceType())) {
            RM_EnumValues predicate = new RM_EnumValues(delphi);
            predicate.setClassName(source.getObjectName());
            predicate.setPropertyName(attribute2);

            DataBean[] values = predicate.getMultipleInstances();
            enumValues = new ArrayList();

            for (int i = 0; i < values.length; i++) {
                RM_EnumValues value = (RM_EnumValues) values[i];
                enumValues.add(value.getEnum());
            }

            return (String[]) enumValues.toArray(new String[0]);
        } else {
            RM_Criteria predicate = new RM_Criteria(delphi);
            predicate.setName(source.getObjectName());
            predicate = (RM_Criteria) predicate.getInstance();

            return getEnumValues(predicate, attribute2);
        }
    }

    /***
     * Add a custom attribute to the specified class
     * @param uiActionConstant
     * @param attributeName
     * @param attributeNames
     * @throws DelphiException
     */
    public void addCustomAttribute(String uiActionConstant, String attributeName, String[] attributeNames) throws DelphiException {
        // Finds the detail queries of every subclass below className; the class itself is left out
        // because it is handled above.
        final String sql =
        "SELECT  UNIQUE query_name" +
        " FROM    dd_class_queries " +
        " WHERE   class_name IN (" +
        "     SELECT  class_name" +
        "     FROM    dd_classes" +
        "     WHERE class_name != ?" +
        "     START WITH class_name = ?" +
        "     CONNECT BY PRIOR class_name = parent_class_name)" +
        " AND     query_type = " + DETAIL_QUERY;

        tracer.entering(this);

        try {
            // The class and all query names are resolved first, so a missing query fails before
            // any column is written. Columns added before a later failure are not rolled back.
            String className = getBaseClass(uiActionConstant, BASE_QUERY);

            RM_ClassProperties attribute = new RM_ClassProperties(delphi);
            attribute.setClassName(className);
            attribute.setPropertyName(attributeName);

            attribute = (RM_ClassProperties) attribute.getInstance();
            String displayName = attribute.getDisplayName();

            String style = attribute.getColumnStyleName();
            int datatype = lookupDataType(attribute.getMofDataType());

            //
            // Add the detail queries
            //
            String queryName = getQueryName(uiActionConstant, BASE_QUERY);
            String templateQueryName = getQueryName(uiActionConstant, TEMPLATE_QUERY);
            String detailQueryName = getQueryName(uiActionConstant, DETAIL_QUERY);
            // The base query selects from the class directly, while the detail query and each
            // query named in attributeNames select from the template query, so the alias is looked
            // up by different source names.
            addColumn(attributeName, datatype, style, displayName, queryName, className);
            addColumn(attributeName, datatype, style, displayName, detailQueryName, templateQueryName);
            for (int i = 0; i < attributeNames.length; i++) {
                addColumn(attributeName, datatype, style, displayName, attributeNames[i], templateQueryName);
            }

            //
            // Add the sub report columns
            //
            PreparedStatement pstmt = null;
            ResultSet rs = null;
            Connection conn = null;

            try {
                conn = delphi.getConnection();

                pstmt = conn.prepareStatement(sql);
                pstmt.setString(1, className);
                pstmt.setString(2, className);

                rs = pstmt.executeQuery();
                while (rs.next()) {
                    // Each subclass detail query gets the column qualified by the alias of its own
                    // first source, as returned by getDetailSource.
                    addColumn(attributeName, datatype, style, displayName, rs.getString(1), getDetailSource(rs.getString(1)));
                }
            } catch (SQLException sqle) {
                if (tracer.isSevere()) {
                    tracer.severeESM(this, "Error locating detail query for class:" + className, sqle);
                }
                throw new DelphiException(sqle);
            } finally {
                try {
                    pstmt.close();
                    rs.close();
                } catch (Exception e) {
                }
            }
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Get the detail source for the given summary
     *
     * @param summary
     * @return
     * @throws DelphiException
     */
    private String getDetailSource(String summary) throws DelphiException {
        RM_Criteria query = new RM_Criteria(delphi);
        query.setName(summary);

        query = (RM_Criteria) query.getInstance();
        // Uses the first source only, so a summary must name its detail source first.
        RM_Source source = query.getSource(0);

        return source.getObjectName();
    }

    /**
     * Add a column to a query
     * @param attributeName
     * @param datatype
     * @param columnStyle
     * @param displayName
     * @param criteriaName
     * @param sourceName
     * @throws DelphiException
     */
    private void addColumn(String attributeName, int datatype, String columnStyle, String displayName, String criteriaName, String sourceName)
    throws DelphiException {
        //
        // The new column goes after the last existing column
        //
        RM_Criteria query = new RM_Criteria(delphi);
        query.setName(criteriaName);

        query = (RM_Criteria) query.getInstance();
        RM_Column[] columns = query.getColumns();
        // The new ordinal is one past the ordinal of the last column in the array, e.g. 7 when the
        // last is 6. This assumes the columns come back ordered by ordinal and that at least one
        // exists; an empty array throws ArrayIndexOutOfBoundsException.
        int newOrdinal = columns[columns.length - 1].getOrdinal().intValue() + 1;

        //
        // Add the column
        //
        String alias = findAlias(query, sourceName);

        RM_UIColumn summary = new RM_UIColumn(delphi);
        summary.setOrdinal(new Integer(newOrdinal));
        summary.setCriteriaName(criteriaName);
        // Stored as alias.attribute, the same form that removeCustomAttribute and the
        // getCustomQueriesBy* lookups match against.
        summary.setFQAttributeName(alias + "." + attributeName);
        summary.setColumnAlias(attributeName);

        summary.setAggregation(new Integer(0));
        summary.setDatatype(new Integer(datatype));
        summary.setColumnStyleName(columnStyle);
        summary.setDisplayName(displayName);
        summary.setIsVisible(new Boolean(true));
        summary.updateInstance();
    }

    /**
     * Finds the column from the alias
     * @param query
     * @param columnAlias
     * @return
     * @throws DelphiException
     */
    private RM_Column findColumnFromAlias(RM_Criteria query, String columnAlias) throws DelphiException {
        RM_Column result = null;

        RM_Column[] columns = query.getExpandedColumns();
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].getColumnAlias().equalsIgnoreCase(columnAlias)) {
                result = columns[i];
                break;
            }
        }

        if (result == null) {
            throw new DelphiException(
                "Unable to locate column " + columnAlias + " in " + query.getName());
        }

        return result;
    }


    /**
     * Finds the source based on the name
     * @param query
     * @param alias
     * @return
     * @throws DelphiException
     */
    private RM_Source findSource(RM_Criteria query, String alias) throws DelphiException {
        RM_Source result = null;

        RM_Source[] sources = query.getSources();
        for (int i = 0; i < sources.length; i++) {
            if (sources[i].getAlias().equalsIgnoreCase(alias)) {
                result = sources[i];
                break;
            }
        }

        if (result == null) {
            throw new DelphiException(
                "Unable to locate alias " + alias + " in " + query.getName());
        }

        return result;
    }

    /**
     * Finds the alias based on the name
     * @param query
     * @param objectName
     * @return
     * @throws DelphiException
     */
    private String findAlias(RM_Criteria query, String objectName) throws DelphiException {
        String result = null;

        RM_Source[] sources = query.getSources();
        for (int i = 0; i < sources.length; i++) {
            if (sources[i].getObjectName().equalsIgnoreCase(objectName)) {
                result = sources[i].getAlias();
                break;
            }
        }

        if (result == null) {
            throw new DelphiException(
                "Unable to locate source " + objectName + " in " + query.getName());
        }

        return result;
    }

    /**
     * Finds the column datatype that equals the specified mof type
     * @param mofType the mof datatype
     * @return the datatype for using in the ui column
     * @throws DelphiException DelphiException
     */
    private int lookupDataType(String mofType) throws DelphiException {
        RM_UIColumn column = new RM_UIColumn();
        // try each datatype code from 1 to 15

        for (int i = 1; i <= 15; i++) {
            column.setDatatype(new Integer(i));
            if (mofType.equalsIgnoreCase(column.getDatatypeValue())) {
                return i;
            }
        }
        throw new DelphiException("Column datatype " + mofType + "not found");
    }

    /**
     * Remove all attributes from every view that uses the specified attribute
     * @param uiActionConstant the action constant
     * @param attributeName the attribute
     * @throws DelphiException DelphiException
     */
    public void removeCustomAttribute(String uiActionConstant, String attributeName) throws DelphiException {
        tracer.entering(this);
        try {
            String className = getBaseClass(uiActionConstant, BASE_QUERY);

            removeCustomAttribute(getQueryName(uiActionConstant, BASE_QUERY), className, attributeName);
        } finally {
            tracer.exiting(this);
        }
    }

    /**
     * Remove an attribute from every view that uses the specified attribute
     * @param criteriaName the query to start
     * @param sourceName the ocject
     * @param attributeName the attribute
     * @throws DelphiException DelphiException
     */
    private void removeCustomAttribute(String criteriaName, String sourceName, String attributeName) throws DelphiException {
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            RM_Criteria query = new RM_Criteria(delphi);
            query.setName(criteriaName);

            query = (RM_Criteria) query.getInstance();
            String alias = findAlias(query, sourceName);
            String fqAttribute = alias + "." + attributeName;

            RM_Column column = new RM_Column(delphi);
            column.setCriteriaName(criteriaName);
            column.setFQAttributeName(fqAttribute);
            // Deletes every column of this criteria whose fully qualified name matches, not just
            // the first one.
            column.deleteMultipleLogicalEntities(true);

            final String sqlFindQueryName =
                "SELECT  DISTINCT criteriaName" +
                " FROM    rm_source " +
                "WHERE   objectname = ?";

            // Every query whose source is this criteria gets the same removal, with this criteria
            // as its source name, so the attribute is stripped down the whole chain of derived
            // views. A cycle in rm_source would recurse without end.
            Connection conn = delphi.getConnection();

            pstmt = conn.prepareStatement(sqlFindQueryName);
            pstmt.setString(1, criteriaName);

            rs = pstmt.executeQuery();
            while (rs.next()) {
                // Each recursive call opens its own statement while this result set is still open,
                // so the number of open cursors grows with the depth of the chain.
                removeCustomAttribute(rs.getString(1), criteriaName, attributeName);
            }
        } catch (SQLException sqle) {
            if (tracer.isSevere()) {
                tracer.severeESM(this, "Error locating queries using " + criteriaName, sqle);
            }
            throw new DelphiException(sqle);
        } finally {
            try {
                pstmt.close();
                rs.close();
            } catch (Exception e) {
            }

            tracer.exiting(this);
        }
    }

    /**
     * Locate all custom queries using the specified ui constant
     *
     * @param uiActionConstant ui action constant for a class
     * @throws DelphiException DelphiException
     *
     * @return Criteria names
     */
    public String[] getCustomQueriesByActionConstant(String uiActionConstant) throws DelphiException {
        String criteriaName = getQueryName(uiActionConstant, TEMPLATE_QUERY);

        return (String[]) getCustomQueriesByCriteriaName(criteriaName).toArray(new String[0]);
    }

    /**
     * Locate all custom queries built on the specified criteria, recursively
     *
     * @param criteriaName the criteria used as a source
     * @throws DelphiException DelphiException
     *
     * @return list of criteria names
     */
    protected List getCustomQueriesByCriteriaName(String criteriaName) throws DelphiException {
        List customQueries = new LinkedList();
        String query =
            "SELECT distinct c.name " +
            "FROM storedge_rm_sources s, storedge_rm_criterion c " +
            "WHERE c.factoryreport = 'F' " +
            "AND s.criterianame = c.name " +
            "AND s.objectname = '" + SqlUtilities.escapeSql(criteriaName) + "'";

        Statement stmt = null;
        ResultSet rs = null;
        Connection conn = null;
        try {
            conn = delphi.getConnection();
            stmt = conn.createStatement();
            rs = stmt.executeQuery(query);

            while (rs.next()) {
                String queryName = rs.getString(1);
                customQueries.add(queryName);
                // Depth-first: each query is listed before the queries built on it. A query
                // reachable through two paths is listed twice, and a cycle of sources would never
                // end.
                customQueries.addAll(getCustomQueriesByCriteriaName(queryName));
            }
        } catch (SQLException e) {
            throw new DelphiException(e);
        } finally {
            try {
                stmt.close();
                rs.close();
            } catch (Exception e) {
            }
        }
        return customQueries;
    }

    /**
     * Locate all custom queries using the specified attribute
     * @param uiActionConstant ui action constant for a class
     * @param attribute the custom attribute name
     * @return  All criteria that are inherit the attribute and are visible
     * @throws DelphiException DelphiException
     */
    public HashMap[] getCustomQueriesByAttribute(String uiActionConstant, String attribute) throws DelphiException {
        String criteriaName = getQueryName(uiActionConstant, TEMPLATE_QUERY);

        //
        // Make an empty report
        //
        ArrayList entries = new ArrayList();

        String query =
            "SELECT distinct c.name, c.displayname " +
            "FROM storedge_rm_sources s,  storedge_rm_criterion c,  " +
                "storedge_rm_columns cols " +
            "WHERE c.factoryreport = 'F' " +
            "AND s.objectname = '" + SqlUtilities.escapeSql(criteriaName) + "' " +
            "AND " +
            "s.criterianame = c.name and " +
            "cols.criterianame = c.name and " +
            "cols.fqattributename = s.alias || '." + SqlUtilities.escapeSql(attribute) + "'";

        Statement stmt = null;
        ResultSet rs = null;
        Connection conn = null;
        try {
            conn = delphi.getConnection();
            stmt = conn.createStatement();
            rs = stmt.executeQuery(query);

            while (rs.next()) {
                HashMap row = new HashMap();
                row.put("value", rs.getString(1));
                row.put("text", rs.getString(2));
                entries.add(row);
            }
        } catch (SQLException e) {
            throw new DelphiException(e);
        } finally {
            try {
                stmt.close();
                rs.close();
            } catch (Exception e) {
            }
        }

        // Unlike getSiblingReports, this returns an empty array, never null, when nothing matches.
        return (HashMap[]) entries.toArray(new HashMap[0]);
    }

    /**
     * Locate all custom queries using the specified attribute
     * @param uiActionConstant ui action constant for a class
     * @param attribute the custom attribute name
     * @return- All criteria that don't have the attribute and are visible
     * @throws DelphiException DelphiException
     */
    public HashMap[] getCustomQueriesNotUsingAttribute(String uiActionConstant, String attribute) throws DelphiException {
        String criteriaName = getQueryName(uiActionConstant, TEMPLATE_QUERY);

        //
        // Make an empty report
        //
        ArrayList entries = new ArrayList();

        String query =
            "SELECT distinct crit.name, crit.displayname " +
            "FROM storedge_rm_sources src,      " +
                "storedge_rm_criterion crit " +
            "WHERE crit.factoryreport = 'F' AND " +
            "   crit.name = src.criterianame AND " +
            "   src.objectname = '" + SqlUtilities.escapeSql(criteriaName) + "' AND " +
            "   crit.name NOT IN (" +
            "       SELECT distinct c.name " +
            "       FROM storedge_rm_sources s, " +
            "           storedge_rm_criterion c, " +
            "           storedge_rm_columns cols " +
            "       WHERE c.factoryreport = 'F' AND " +
            "           s.objectname = '" + SqlUtilities.escapeSql(criteriaName) + "' AND " +
            "           s.criterianame = c.name and " +
            "           cols.criterianame = c.name and " +
            "           cols.fqattributename = s.alias || '." + SqlUtilities.escapeSql(attribute) + "'" +
            "   )";

        Statement stmt = null;
        ResultSet rs = null;
        Connection conn = null;

        try {
            conn = delphi.getConnection();
            stmt = conn.createStatement();
            rs = stmt.executeQuery(query);

            while (rs.next()) {
                HashMap row = new HashMap();
                row.put("value", rs.getString(1));
                row.put("text", rs.getString(2));
                entries.add(row);
            }
        } catch (SQLException e) {
            throw new DelphiException(e);
        } finally {
            try {
                stmt.close();
                rs.close();
            } catch (Exception e) {
            }
        }

        return (HashMap[]) entries.toArray(new HashMap[0]);
    }

    /*
     * Look up a dd_class_queries column for the uiconstant and query type
     */
    private String getQueryInfo(String uiActionConstant, int queryType, String columnName)
    throws DelphiException {

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Connection conn = null;

        try {
            conn = delphi.getConnection();

            // columnName is concatenated into the SQL, so only the private column-name constants
            // of this class may be passed.
            final String sql =
            "SELECT  " + columnName + " " +
            "FROM    dd_class_queries ddcq " +
            "WHERE   ddcq.uiactionconstant = ? " +
            "AND     ddcq.query_type = ?";

            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, uiActionConstant);
            pstmt.setInt(2, queryType);

            rs = pstmt.executeQuery();
            // If several rows match, the first one the database returns is used, and no order is
            // set.
            if (rs.next()) {
                return rs.getString(1);
            } else {
                // When no row matches the action constant itself, the lookup is retried with the
                // constant of its top-level asset class from rm_uiassetlist; if that also finds
                // nothing, DelphiException is thrown.
                rs.close();
                pstmt.close();

                // fall back to the query of the top level asset class
                pstmt = conn.prepareStatement(
                "SELECT ddcq." + columnName + " " +
                "FROM   dd_class_queries ddcq, " +
                "       (SELECT DISTINCT ch.uiactionconstant as uiactionconstant, " +
                "                        tl.uiactionconstant as TopLevelUIActionConstant " +
                "        FROM rm_uiassetlist ch, " +
                "             rm_uiassetlist tl " +
                "        WHERE ch.toplevelclassname = tl.classname) uial " +
                "WHERE  uial.uiactionconstant = ? " +
                "AND    uial.TopLevelUIActionConstant = ddcq.uiactionconstant " +
                "AND    ddcq.query_type = ?");

                pstmt.setString(1, uiActionConstant);
                pstmt.setInt(2, queryType);

                rs = pstmt.executeQuery();
                if (rs.next()) {
                    return rs.getString(1);
                }
                else
                    throw new DelphiException("Query Not Found for "
                            + uiActionConstant + " of type " + queryType);
            }
        } catch (SQLException sqle) {
            if (tracer.isSevere()) {
                tracer.severeESM(this, "Error locating query type " + queryType + " for class:" + uiActionConstant, sqle);
            }
            throw new DelphiException(sqle);
        } finally {
            try {
                // Closing pstmt first also closes its result set, so a null rs leaves nothing open.
                pstmt.close();
                rs.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Get the constant representing the UI Action constant
     * @return
     * @throws DelphiException
     */
    public String getUIActionConstantFromQuery(String queryName) throws DelphiException {
        tracer.entering(this);

        // Of all action constants that share this query, returns the shortest, taking the
        // alphabetically smallest among equal lengths.
        final String sql =
        "SELECT  MIN(UIActionConstant) KEEP (DENSE_RANK FIRST" +
        " ORDER BY LENGTH(UIActionConstant))" +
        " FROM    dd_class_queries ddcq" +
        " WHERE   ddcq.query_name = ?";

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Connection conn = null;

        try {
            conn = delphi.getConnection();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, queryName);

            rs = pstmt.executeQuery();
            // An aggregate query with no matching rows still returns one row, holding null, so
            // this branch will not fire for an unknown name; the caller gets null instead.
            if (!rs.next()) {
                throw new DelphiException("Query " + queryName + " Not Found");
            }

            return rs.getString(1);
        } catch (SQLException sqle) {
            if (tracer.isSevere()) {
                tracer.severeESM(this, "Error locating query " + queryName, sqle);
            }
            throw new DelphiException(sqle);
        } finally {
            try {
                pstmt.close();
                rs.close();
            } catch (Exception e) {
            }

            tracer.exiting(this);
        }
    }

    /**
     * Create a new view just like the original view
     * @param uiActionConstant ui action constant whose template query serves as the base
     * @param newQueryName name of the new query
     * @param newColumnNames
     * @return
     * @throws DelphiException
     */
    public RM_UIQuery makeViewLike(String uiActionConstant, String newQueryName, String[] newColumnNames)
    throws DelphiException {
        // The new view is built on the TEMPLATE_QUERY of the action constant; the view is returned
        // unsaved and the caller decides whether to store it.
        String baseQueryName = getQueryName(uiActionConstant, TEMPLATE_QUERY);
        RM_UIQuery base = new RM_UIQuery(delphi);
        base.setName(baseQueryName);
        base.getInstance();

        //
        // Make an empty report
        //
        RM_UIQuery newView = new RM_UIQuery(delphi);
        newView.setName(newQueryName);

        // This alias string must match the one passed to makeLike, because each copied column is
        // qualified as alias.attribute.
        String pushedAlias = "YMCA";
        // The new view selects from the template query under the fixed alias "YMCA", and every
        // column built below refers to that same alias.
        newView.addSource(baseQueryName, pushedAlias, false, 1);
        newView.setFactoryReport(Boolean.FALSE);

        //
        // Add the filter on column to the view only if it wasn't already added.
        //
        String filterOnName = getFilterAttributeName(uiActionConstant);
        boolean filterOnFound = false;

        HashMap userAddedColumns = new HashMap();

        // add each requested column to the new view once
        for (int i = 0; i < newColumnNames.length; i++) {
            // The loop index i becomes the column ordinal, so ordinals follow the order of
            // newColumnNames, gaps included.
            RM_UIColumn column = base.makeLike(newColumnNames[i], pushedAlias, i);

            //if we have not added this column yet, go ahead and do so
            if (!userAddedColumns.containsKey(column.getColumnAlias())) {
                //see if the column we are adding is the same as the filter on column
                if (column.getColumnAlias().equals(filterOnName)) {
                    filterOnFound = true;
                }
                //add this column so we know it is here and don't add it again
                userAddedColumns.put(column.getColumnAlias(), "only add once");

                newView.addColumn(column);
            }
        }

        //if someone forgot to add the filter on column, add it for them
        //since a user doesn't know about it necessarily, we will hide it
        if (!filterOnFound) {
            // When the caller never asked for the filter column, it is appended hidden at ordinal
            // newColumnNames.length + 1, one past the last loop index plus one; with three
            // columns added at 0, 1 and 2 it lands at 4, not 3.
            RM_UIColumn column = base.makeLike(filterOnName, pushedAlias, newColumnNames.length + 1);
            column.setIsVisible(Boolean.FALSE);
            newView.addColumn(column);
        }

        return newView;
    }
}
