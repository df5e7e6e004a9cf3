package com.sun.netstorage.mgmt.data.databean;

import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AssociationSource;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Column;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Criteria;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Filter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Sort;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Source;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIColumn;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIQuery;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * QueryEngine handles the processing of an RM_Criteria object to build the SQL queries and return a data set
 * representing the result.  It determines the appropriate set of columns based on whether a list (all) or page range
 * is requested, generates the sources for the from statement, generates the where statement, and handles all filters
 * and sort directives.
 */

// QueryEngine handles the many different types of queries that can exist
// in a criteria.  The criteria consists of:
//    - filters for processing the rows to be returned
//    - sort directives for sorting the rows to be returned
//    - column processing for selecting the appropriate columns to be returned
//
//    Column processing can consist of actual column name selection as well
//    as functions and calculations based on the column data.
//
public class QueryEngineI {
    private static final boolean spitSql = false;

    private static final String PERIOD = "\\x2E";
    private static final String calcSqlRegEx =
        "[\\w&&[^\\d]]\\w*\\.[\\w&&[^\\d]]\\w*";
    private static final Pattern calcSqlPattern =
        Pattern.compile(calcSqlRegEx);
    private static final String ESM_OBJECT_PATH_COLUMN = "esm_object_path";
    private static final String ESM_GROUP_ASSET_TABLE =
        "StorEdge_RM_GrpToAssetMems";
    private static final String ESM_GROUP_TABLE =
        "StorEdge_RM_Groups";
    private static final String ESM_GROUP_ASSET_ALIAS = "GrpToAssetMems";
    private static final Character ASC_SORT_CHAR     = new Character('a');
    private static final Character DESC_SORT_CHAR    = new Character('d');
    private static final String SELECT = "SELECT \n";
    private static final String DISTINCT = "DISTINCT ";
    private static final String FROM = "FROM \n";
    private static final String UNION = "\n UNION \n";
    private static final String COMMA = ",\n";
    private static final String DUAL = "DUAL";
    private static final String ORDERBY = "\nORDER BY \n";
    private static final String ASC = "ASC";
    private static final String DESC = "DESC";
    private static final String GROUPBY = "GROUP BY ";

    // Placeholder marking where the ORDER BY clause is inserted into a cached statement
    private static final String SORT_PH = "/*RS*/";
    private static final String SORT_PH_REGEX = "\\x2F\\x2A\\x52\\x53\\x2A\\x2F";

    // query types
    public static final int COUNT = 1;                  // get count only, do minimal processing
    public static final int SUM = 2;                    // get aggregates only, do minimal processing
    public static final int LIST = 3;                   // get data set with full processing (no row num information)
    public static final int PAGE = 4;                   // get data set with full processing specifying page number information
    private QOptimizer [] optCriterion = new QOptimizer[5];                 // optimized criteria for each type
    private String [] sqls = new String[5];             // processed sqls for each type

    // query flags
    private boolean optimizable;

    // query objects
    private RM_Criteria criteria;                        // dynamic criteria object to process

    private String groupPath = null;                    // group path to restrict results to, if any
    private boolean deepGroupEnum = false;              // enumerate group path deeply or not
    private HashMap alias2Names = new HashMap();        // hash map of aliases to source database object names
    private HashMap alias2Refs = new HashMap();         // hash map of aliases to the source beans

    /**
     * Construct a QueryEngine that will create various SQL statements representing
     * the provided RM_Criteria object.
     *
     * @param       crit    criteria to process
     */
    public QueryEngineI(RM_Criteria crit) {
        criteria = crit;
        loadAliasRefs();                                                    // reset the alias refs
    }

    /**
     * Construct a QueryEngine that will create various SQL statements representing
     * the provided RM_Criteria object, restricted to the members of a group.
     *
     * @param       crit            criteria to process
     * @param       groupPath       group path that will restrict set of results
     * @param       deepGroupEnum   include deeply-nested group members (true tree enumeration)
     */
    public QueryEngineI(RM_Criteria crit, String groupPath, boolean deepGroupEnum) {
        criteria = crit;
        this.groupPath = groupPath;
        this.deepGroupEnum = deepGroupEnum;
        loadAliasRefs();                                                    // reset the alias refs
    }

    public RM_Criteria getCriteria() {
        return criteria;
    }

    public RM_Criteria getCriteriaCopy() throws CloneNotSupportedException {
        return (RM_Criteria) criteria.clone();
    }

    public void setCriteria(RM_Criteria crit) {
        criteria = crit;
        flushProcessedSql();
    }

    public boolean isDeepGroupEnum() {
        return deepGroupEnum;
    }

    public void setDeepGroupEnum(boolean deepGroupEnum) {
        if (deepGroupEnum == this.deepGroupEnum) return;
        this.deepGroupEnum = deepGroupEnum;
        flushProcessedSql();
    }

    public String getGroupPath() {
        return groupPath;
    }

    public void setGroupPath(String groupPath) {
        if (groupPath == this.groupPath) return;
        if (groupPath != null && groupPath.equals(this.groupPath)) return;
        this.groupPath = groupPath;
        flushProcessedSql();
    }

    public void flushProcessedSql() {
        optCriterion = new QOptimizer[5];
        sqls = new String[5];
        loadAliasRefs();                                                    // reset the alias refs
    }

    /**
     * Retrieve the requested subset of rows based on the zero-based
     * first and last row indices.  A negative first or last index leaves
     * that end of the range open.
     *
     * @param       startRow        zero-based index of the first row
     * @param       endRow          zero-based index of the last row
     * @return      a java.sql.ResultSet for the rows in the processed criteria
     */
    public ResultSet getRows(int startRow, int endRow)
    throws DelphiException {
        checkCriteriaChanges();
        if (sqls[PAGE] == null) {
            if (optCriterion[LIST] == null) {
                optCriterion[LIST] = new QOptimizer(criteria, LIST);    // generate and optimize the list criteria
            }
            StringBuffer result = new StringBuffer();
            result.append(SELECT);
            result.append(processColumnsForPage(optCriterion[LIST].getProcessedCriteria(), 1) + "\n");
            result.append(FROM + "(  " + SELECT);
            if (deepGroupEnum) result.append(DISTINCT);
            result.append("    ROWNUM AS rn, \n");
            result.append(processColumnsForPage(optCriterion[LIST].getProcessedCriteria(), 2) + "\n");
            result.append(FROM + "\n");
            result.append("(\n" + generateBaseSql(LIST));
            result.append(SORT_PH);
            result.append("    ))\n");
            sqls[PAGE] = result.toString();                             // for paging criteria
        }
        String sort = processSorts();
        String sortedSql = sqls[PAGE];
        if (sort.length() > 0) {
            sortedSql = sortedSql.replaceAll(SORT_PH_REGEX, ORDERBY + sort);
        }
        StringBuffer pageSql = new StringBuffer();
        pageSql.append(sortedSql);
        pageSql.append("  WHERE rn ");
        if (startRow < 0 && endRow >= 0) {
            pageSql.append(" <= " + Integer.toString(endRow + 1) + "\n");
        } else if (endRow < 0) {
            pageSql.append(" >= " + Integer.toString(Math.max(startRow, 0) + 1) + "\n");
        } else {
            pageSql.append(" BETWEEN " + Integer.toString(startRow + 1));
            pageSql.append(" AND " + Integer.toString(endRow + 1) + "\n");
        }
        Delphi.m_tracer.log(Level.FINE, "*** Page SQL:\n " + pageSql.toString());
        return executeQuery(pageSql.toString());
    }

    /**
     * Retrieve the complete list of rows that satisfy the
     * processed criteria.
     *
     * @return      a java.sql.ResultSet for the rows in the processed criteria
     */
    public ResultSet getList()
    throws DelphiException {
        checkCriteriaChanges();
        if (sqls[LIST] == null) {
            if (optCriterion[LIST] == null) {
                optCriterion[LIST] = new QOptimizer(criteria, LIST);     // generate and optimize the list criteria
            }
            StringBuffer result = new StringBuffer();
            result.append(SELECT);
            if (deepGroupEnum) result.append(DISTINCT);
            result.append(processColumnsForPage(optCriterion[LIST].getProcessedCriteria(), 0) + "\n");
            result.append(FROM);
            result.append("\n(\n" + generateBaseSql(LIST));
            result.append(SORT_PH);
            result.append(")\n");
            sqls[LIST] = result.toString();                             // for list criteria
        }
        String sort = processSorts();
        String sortedSql = sqls[LIST];
        if (sort.length() > 0) {
            sortedSql = sortedSql.replaceAll(SORT_PH_REGEX, ORDERBY + sort);
        }
        Delphi.m_tracer.log(Level.FINE, "*** List SQL:\n " + sortedSql);
        return executeQuery(sortedSql);
    }

    /**
     * Retrieve the total count of rows that satisfy the
     * processed criteria.
     *
     * @return      a count of the rows in the processed criteria
     */
    public int getCount() throws DelphiException {
        checkCriteriaChanges();
        if (sqls[COUNT] == null) {
            if (optCriterion[COUNT] == null) {
                optCriterion[COUNT] = new QOptimizer(criteria, COUNT);  // generate and optimize the count criteria
            }
            StringBuffer result = new StringBuffer();
            result.append(SELECT + "count(*)\n" + FROM);
            result.append("\n(" + generateBaseSql(COUNT) + ")");
            sqls[COUNT] = result.toString();                            // for count criteria
        }
        Delphi.m_tracer.log(Level.FINE, "*** Count SQL:\n " + sqls[COUNT]);
        ResultSet rs = executeQuery(sqls[COUNT]);
        try {
            rs.next();
            return rs.getInt(1);
        } catch (SQLException s) {
            throw new DelphiException(s);
        } finally {
            try {
                Statement st = rs.getStatement();
                rs.close();
                if (st != null) st.close();
            } catch (SQLException s) {
                // nothing more to release
            }
            rs = null;
        }
    }

    /**
     * Retrieve a single-row result set containing sums of all summable columns that satisfy the
     * processed criteria.
     *
     * @return      a single row ResultSet with sums of all summable columns
     */
    public ResultSet getSums() throws DelphiException {
        checkCriteriaChanges();
        if (sqls[SUM] == null) {
            if (optCriterion[SUM] == null) {
                optCriterion[SUM] = new QOptimizer(criteria, SUM);     // generate and optimize the sum criteria
            }
            StringBuffer result = new StringBuffer();
            int summableCols = 0;
            RM_Column [] columns = criteria.getExpandedColumns();
            result.append(SELECT);
            for (int i = 0; i < columns.length; i++) {
                String fieldName;
                if (columns[i].getColumnAlias() != null) {
                    fieldName = columns[i].getColumnAlias();
                } else {
                    String fqFieldName = columns[i].getFQAttributeName();
                    String [] nameParts = null;
                    if (fqFieldName != null) {
                        nameParts = fqFieldName.split(PERIOD);
                        if (nameParts.length == 0) {
                            nameParts = null;
                        }
                    }
                    if (nameParts != null) {
                        fieldName = nameParts[nameParts.length > 1 ? 1 : 0];
                    } else {
                        fieldName = "Column_" + Integer.toString(i);
                    }
                }
                result.append((i>0) ? ",\n" : "");         // prepend separator
                if (Boolean.TRUE.equals(columns[i].getIsSummable())) {
                    summableCols++;
                    result.append("  NVL(SUM(" + fieldName + "), 0) AS " + fieldName);
                } else {
                    result.append("  ' ' AS " +fieldName + "");
                }
            }
            result.append("\n");
            if (summableCols == 0) {
                result.append(FROM);
                result.append(DUAL);
            } else {
                result.append(FROM);
                result.append("\n(\n" + generateBaseSql(SUM) + ")");
            }
            sqls[SUM] = result.toString();                      // for sum criteria
        }
        Delphi.m_tracer.log(Level.FINE, "*** Sum SQL:\n " + sqls[SUM]);
        return executeQuery(sqls[SUM]);
    }

    /**
     * Check whether the criteria parts have changed prior to running query methods.
     * If they have, reprocess the criteria.
     */
    private void checkCriteriaChanges() {
        if (criteria.isPartChanged(RM_Criteria.PART_SOURCES) ||
            criteria.isPartChanged(RM_Criteria.PART_ASSOCIATIONS) ||
            criteria.isPartChanged(RM_Criteria.PART_COLUMNS) ||
            criteria.isPartChanged(RM_Criteria.PART_FILTERS)) {
            criteria.clearIsChanged();
            flushProcessedSql();
        }
    }

    /**
     * Execute the indicated sql query.  Handles obtaining the database connection and
     * executing the query.
     *
     * @return      a ResultSet object for the processed query
     */
    private ResultSet executeQuery(String sqlString) throws DelphiException {
        Delphi.m_tracer.log(Level.FINE, sqlString);
        Connection conn = criteria.getDelphi().getConnection();
        if (conn != null) {
            try {
                return conn.createStatement().executeQuery(sqlString);
            } catch (SQLException s) {
                throw new DelphiException(s);
            }
        } else {
            throw new NotConnectedToDatabaseException();
        }
    }

    /**
     * Create the base SQL of this engine's criteria as a parenthesised subquery without
     * sorting.  Used when another QueryEngineI uses this criteria as one of its sources.
     *
     * @param       uniqueColumnList        columns referenced by the calling query
     * @param       callAlias               alias of this query's source in the calling query
     */
    public String getBaseSql(List uniqueColumnList, String callAlias)
        throws DelphiException {

        if (optCriterion[LIST] == null) {
            optCriterion[LIST] = new QOptimizer(criteria, uniqueColumnList, callAlias, criteria.getUseOptimization());    // generate and optimize the criteria
        }
        StringBuffer cmd = new StringBuffer("(\n");
        cmd.append(generateBaseSql(LIST));
        cmd.append("\n)");
        return cmd.toString();
    }

    /**
     * Process the criteria for the indicated type of processing.
     *
     * @param       type    one of LIST, COUNT, PAGE, SUM
     *
     * @return      a sql query string generated from the criteria
     */
    private String generateBaseSql(int type) throws DelphiException {
        StringBuffer result = new StringBuffer();
        if (type == PAGE) {
            type = LIST;
        }
        RM_Criteria optCrit = optCriterion[type].getProcessedCriteria();
        String fromSources = processSources(optCrit, type, false);
        String fromUnionSources = processSources(optCrit, type, true);
        String whereFilters = processFilters(optCrit);
        String joins = processJoins(optCrit);

        if (fromSources.length() > 0) {
            // SELECT columns
            result.append("SELECT \n");
            result.append(processColumnsForPage(optCrit, 3) + "\n    ");
            result.append(FROM);
            result.append(fromSources + "\n");
        } else {
            // Union subsources already carry their own SELECT and FROM.
            result.append("(" + fromUnionSources + ")\n");
        }
        if ((joins.length() > 0 || whereFilters.length() > 0) &&
            fromSources.length() > 0) {
            result.append("    WHERE \n");
            if (joins.length() > 0) {
                result.append(joins + " \n");
                if (whereFilters.length() > 0) {
                    result.append("      AND ");
                }
            }
            if (whereFilters.length() > 0) {
                result.append(whereFilters + " \n");
            }
        }

        // process aggregation statements
        result.append(processAggregation(optCrit));

        return result.toString();
    }

    /**
     * Process the sources of the criteria.  Sources can either be actual tables or a query
     * on which the current query operates.
     *
     * @return      a formatted from statement based on the sources (without "FROM")
     */
    private String processSources(RM_Criteria optCrit, int type, boolean unionOnly)
        throws DelphiException {
        try {
            Delphi.m_tracer.entering(queryEngineClass == null ? (queryEngineClass = loadClassByName("com.sun.netstorage.mgmt.data.databean.QueryEngine")) : queryEngineClass);
            RM_Source [] sources = optCrit.getSources();
            RM_AssociationSource [] asscSources = optCrit.getAssociationSources();

            // Append all of the sources together
            StringBuffer result = new StringBuffer();
            int unionSources = 0;
            for (int i = 0; i < sources.length; i++) {
                switch (sources[i].getSourceType().intValue()) {
                case 1 :
                    // saved query joined as an inline subquery
                    if (!unionOnly) {
                        result.append((i>0) ? ",\n" : "");          // prepend separator
                        RM_Criteria subQuery = CriteriaCache.getCriteria(sources[i].getObjectName(), optCrit.getDelphi());
                        // the subquery is optimized only when the current query is
                        subQuery.setUseOptimization(optCrit.getUseOptimization());
                        QueryEngineI subQueryEngine = new QueryEngineI(subQuery, groupPath, deepGroupEnum);
                        // pass the current query's filters of type 1 and 2 down to the subquery
                        for (int j = 0; j < optCrit.getFilters().length; j++) {
                            switch (optCrit.getFilters()[j].getFilterType().intValue()) {
                            case 1:
                            case 2:
                                subQuery.addFilter(buildPassDownFilter(optCrit.getFilters()[j]));
                                break;
                            default:
                                break;
                            }
                        }
                        result.append(subQueryEngine.getBaseSql(optCriterion[type].getUniqueColumnList(), sources[i].getAlias()));
                        result.append(" " + sources[i].getAlias());
                    }
                    break;
                case 2 :
                    // saved query combined by UNION
                    if (unionOnly) {
                        RM_Criteria subQuery = CriteriaCache.getCriteria(sources[i].getObjectName(), optCrit.getDelphi());
                        // the subquery is optimized only when the current query is
                        subQuery.setUseOptimization(optCrit.getUseOptimization());
                        QueryEngineI subQueryEngine = new QueryEngineI(subQuery, groupPath, deepGroupEnum);
                        // pass the current query's filters of type 1 and 2 down to the subquery
                        for (int j = 0; j < optCrit.getFilters().length; j++) {
                            switch (optCrit.getFilters()[j].getFilterType().intValue()) {
                            case 1:
                            case 2:
                                subQuery.addFilter(buildPassDownFilter(optCrit.getFilters()[j]));
                                break;
                            default:
                                break;
                            }
                        }
                        if (unionSources > 0) {
                            result.append(UNION);
                        }
                        result.append("(" + subQueryEngine.getBaseSql(optCriterion[type].getUniqueColumnList(), sources[i].getAlias()) + ")");
                        unionSources++;
                    }
                    break;
                default :
                    if (!unionOnly) {
                        result.append((i>0) ? ",\n" : "");          // prepend separator
                        result.append("      ");
                        result.append(getTableName(optCrit, sources[i].getObjectName()));
                        result.append(" ");
                        result.append(sources[i].getAlias());
                    }
                    break;
                }
            }

            // Append all of the association table sources together
            if (!unionOnly) {
                for (int i = 0; i < asscSources.length; i++) {
                    if (asscSources[i].getAssociationName() != null) {
                        result.append(",\n      ");
                        result.append(getTableName(optCrit, asscSources[i].getAssociationName()));
                        result.append(" ");
                        result.append(asscSources[i].getAlias());
                    }
                }
            }
            return result.toString();
        } finally {
            Delphi.m_tracer.exiting(queryEngineClass == null ? (queryEngineClass = loadClassByName("com.sun.netstorage.mgmt.data.databean.QueryEngine")) : queryEngineClass);
        }
    }

    private static RM_Filter buildPassDownFilter(RM_Filter optFilter) throws DelphiException {
        RM_Filter passdownFilter = new RM_Filter(null);        // no owning criteria needed, only the values for the sql
        passdownFilter.setFilterType(new Integer(1));
        passdownFilter.setFQAttributeName(optFilter.getFQAttributeName());
        passdownFilter.setOperator(optFilter.getOperator());
        passdownFilter.setComparator1(optFilter.getComparator1());
        passdownFilter.setComparator2(optFilter.getComparator2());
        passdownFilter.setName(optFilter.getName());
        passdownFilter.setCalculationSQL(optFilter.getCalculationSQL());
        return passdownFilter;
     }
      
    /**
     * Process the columns of the criteria.  Take the table/column name or calculation SQL statement and convert to aliased values
     * in a list format for select statement.
     *
     * @param mode  0=list columns, 1=outer page columns, 2=inner page columns, 3=base sql columns
     *
     * @return      a formatted column list for a select statement
     */
    private String processColumnsForPage(RM_Criteria optCrit, int mode)
        throws DelphiException {
        try {
            boolean isUIQuery = optCrit instanceof RM_UIQuery;
            Delphi.m_tracer.entering(queryEngineClass == null ? (queryEngineClass = loadClassByName("com.sun.netstorage.mgmt.data.databean.QueryEngine")) : queryEngineClass);
            String colSql;
            String colAlias;
            RM_Column [] columns = optCrit.getExpandedColumns();
            RM_Source [] sources = optCrit.getSources();
            StringBuffer result = new StringBuffer();
            if (columns.length == 0) {
                // a column list is required
                throw new MustProvideColumnListException();
            }
            for (int i = 0; i < columns.length; i++) {
                result.append((i>0) ? ",\n" : "");          // prepend separator
                String alternateCol = columns[i].getCalculationSQL();
                colAlias = columns[i].getColumnAlias();
                if (alternateCol != null) {
                    colSql = translateCalcSQL(alternateCol);
                    if (colAlias == null) {
                        if (columns[i].getFQAttributeName() != null) {
                            colAlias = columns[i].getFQAttributeName();
                        } else {
                            colAlias = "column_" + Integer.toString(i);
                        }
                    }
                } else {
                    colSql = translateFQAttributeName(columns[i].getFQAttributeName());
                    if (colAlias == null) {
                        colAlias = columns[i].getFQAttributeName();
                    }
                }
                String nullDefault = null;
                if (isUIQuery) {
                    // Fetch any default value used in place of null results.
                    nullDefault = (String) ((RM_UIQuery) optCrit).getColumnProperties()[i].get("DEFAULTVALUE");
                    if (nullDefault != null && columns[i].getFQAttributeName() != null) {
                        String fqAttr = columns[i].getFQAttributeName();
                        String [] fqaSplit = fqAttr.split(PERIOD);
                        String className = getClassFromAlias(fqaSplit[0]);
                        MetaDataHelper helper =
                            MetaDataCache.getMetaDataHelper(className, false, false);
                        switch (columns[i].getDatatype()) {
                            case 9:                                     // quoted string types
                            case 14:
                                nullDefault = "'" + SqlUtilities.escapeSql(nullDefault) + "'";
                                break;
                            case 13:                                    // date
                                nullDefault = "TO_DATE('" + SqlUtilities.escapeSql(nullDefault) + "', 'mm/dd/yy')";
                                break;
                            default: break;
                        }
                    }
                }
                switch (mode) {
                case 0:
                case 1:
                    if (nullDefault != null) {
                        // have a default, apply it
                        result.append("  NVL(" + colAlias + ", " + nullDefault + ")");
                    } else {
                        result.append(" " + colAlias);
                    }
                    result.append(" AS " + colAlias + "");
                    break;
                case 2:
                    result.append("    " + colAlias + "");
                    break;
                case 3:
                    result.append("      " + processAggregationColumn(colSql, columns[i].getAggregation()));
                    result.append(" AS " + colAlias + "");
                    break;
                default:
                    throw new IllegalArgumentException();
                }
            }
            return result.toString();
        } finally {
            Delphi.m_tracer.exiting(queryEngineClass == null ? (queryEngineClass = loadClassByName("com.sun.netstorage.mgmt.data.databean.QueryEngine")) : queryEngineClass);
        }
    }

    private String processAggregation(RM_Criteria optCrit)
        throws DelphiException {
        RM_Column [] columns = optCrit.getExpandedColumns();
        int aggCols = 0;
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].getAggregation().intValue() > 0) {
                aggCols++;
            }
        }
        if (aggCols == 0) {
            return "";
        }
        String fqAttributeName;
        String colSql;
        aggCols = 0;
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].getAggregation().intValue() == 0) {
                aggCols++;
                if (result.length() > 0) {
                    result.append(",\n      ");
                }
                String calculationSQL = columns[i].getCalculationSQL();
                if (calculationSQL != null) {
                    colSql = translateCalcSQL(calculationSQL);
                } else {
                    fqAttributeName = columns[i].getFQAttributeName();
                    colSql = translateFQAttributeName(fqAttributeName);
                }
                result.append(colSql);
            }
        }
        if (aggCols == 0) {
            return "\n";
        }
        return "    " + GROUPBY + result.toString() + "\n";
    }

    private static String processAggregationColumn(String calc, Integer aggregation) {
        switch (aggregation.intValue()) {
        case 1:
            return "SUM(" + calc + ")";
        case 2:
            return "AVG(" + calc + ")";
        case 3:
            return "MIN(" + calc + ")";
        case 4:
            return "MAX(" + calc + ")";
        case 5:
            return "COUNT(" + calc + ")";
        default:
            return calc;
        }
    }

    /**
     * Process the joins for the sources generated in the processSources method.  These joins relate
     * the individual sources through their id attributes.
     *
     * @return      where criteria statement that relates the joins
     */
    private String processJoins(RM_Criteria optCrit)
        throws DelphiException {
        try {
            Delphi.m_tracer.entering(queryEngineClass == null ? (queryEngineClass = loadClassByName("com.sun.netstorage.mgmt.data.databean.QueryEngine")) : queryEngineClass);
            RM_AssociationSource [] associationSources = optCrit.getAssociationSources();

            StringBuffer result = new StringBuffer();

            for (int i = 0; i < associationSources.length; i++) {
                if (i > 0) {
                    result.append("\n      AND ");
                }
                String fqAttributeName = associationSources[i].getFromAlias() + "." + associationSources[i].getFromIdAttribute();

                // Translate all column names from user column names to table column names
                result.append("      ");
                result.append(translateFQAttributeName(fqAttributeName));
                if (associationSources[i].getIsFromOuter()) {
                    result.append(" (+) ");
                }
                result.append(" = ");
                if (associationSources[i].getAssociationName() != null) {
                    result.append(translateFQAttributeName(associationSources[i].getAlias() + "." + associationSources[i].getFromAttribute()));
                    if (associationSources[i].getIsToOuter()) {
                        result.append(" (+) ");
                    }
                    result.append("\n      AND ");
                    result.append(translateFQAttributeName(associationSources[i].getAlias() + "." + associationSources[i].getToAttribute()));
                    if (associationSources[i].getIsFromOuter()) {
                        result.append(" (+) ");
                    }
                    result.append(" = ");
                }
                result.append(translateFQAttributeName(associationSources[i].getToAlias() + "." + associationSources[i].getToIdAttribute()));
                if (associationSources[i].getIsToOuter()) {
                    result.append(" (+) ");
                }
            }
            if (groupPath != null && groupPath.length() > 0) {
                // handle group join
                String groupingSource = getGroupingAlias(optCrit);
                if (groupingSource != null) {
                    if (result.length() == 0) {
                        result.append("\n");
                    } else {
                        result.append("\n      AND ");
                    }
                    result.append(groupingSource + "." + ESM_OBJECT_PATH_COLUMN + " ");
                    result.append("IN (\n");
                    result.append("       SELECT DISTINCT MEMBERPART\n");
                    result.append("       FROM " + ESM_GROUP_ASSET_TABLE + "\n");
                    result.append("       WHERE GROUPPART IN (SELECT " + ESM_OBJECT_PATH_COLUMN
                        + " FROM " + ESM_GROUP_TABLE + " WHERE GROUP_PATH = '"
                        + SqlUtilities.escapeSql(groupPath) + "'");
                    if (deepGroupEnum) {
                        result.append(" OR GROUP_PATH LIKE '"
                            + SqlUtilities.escapeSql(groupPath) + "::%'))");
                    } else {
                        result.append("))");
                    }
                }
            }

            return result.toString();
        } finally {
            Delphi.m_tracer.exiting(queryEngineClass == null ? (queryEngineClass = loadClassByName("com.sun.netstorage.mgmt.data.databean.QueryEngine")) : queryEngineClass);
        }
    }

    /**
     * Process the filters for the criteria.  Filters of type 0 are rendered directly; filters of
     * type 3 and 4 take their values from a type 1 or 2 filter of the same name.
     *
     * @return      where criteria statement that relates the filters
     */
    private String processFilters(RM_Criteria optimizedCrit) throws DelphiException {
        try {
            if (optimizedCrit.getFilters().length == 0) {
                return "";
            }
            Delphi.m_tracer.entering(queryEngineClass == null ? (queryEngineClass = loadClassByName("com.sun.netstorage.mgmt.data.databean.QueryEngine")) : queryEngineClass);
            RM_Filter [] filters = optimizedCrit.getFilters();

            StringBuffer filterSql = new StringBuffer();
            int lastIndex = -1;
            for (int i = 0; i < filters.length; i++) {
                filterSwitch:
                switch (filters[i].getFilterType().intValue()) {
                case 0:
                    if (lastIndex != -1) {
                        filterSql.append(" " + filters[lastIndex].getConjunction());
                        filterSql.append("\n      ");
                    }
                    lastIndex = i;
                    filterSql.append(formatFilter(filters[i]));
                    break;
                case 3:
                case 4:
                    String alias = filters[i].getName();
                    // find the filter of the same name that supplies the values
                    for (int j = 0; j < filters.length; j++) {
                        int filterType = filters[j].getFilterType().intValue();
                        if (filters[j].getName() != null && filters[j].getName().equals(alias) &&
                          (filterType == 1 || filterType == 2)) {
                          if (filters[j].getComparator1() != null) {
                            filters[i].setComparator1(filters[j].getComparator1());
                          }
                          if (filters[j].getFQAttributeName() != null) {
                            filters[i].setFQAttributeName(filters[j].getFQAttributeName());
                          }
                          if (filters[j].getComparator2() != null) {
                            filters[i].setComparator2(filters[j].getComparator2());
                          }
                          if (filters[j].getOperator() != null) {
                            filters[i].setOperator(filters[j].getOperator());
                          }
                          if (filters[j].getCalculationSQL() != null) {
                            filters[i].setCalculationSQL(filters[j].getCalculationSQL());
                          }
                          if (lastIndex != -1) {
                            filterSql.append(" " + filters[lastIndex].getConjunction());
                            filterSql.append("\n      ");
                          }
                          lastIndex = i;
                          filterSql.append(formatFilter(filters[i]));
                          break filterSwitch;
                        }
                    }
                    // a type 4 filter without a value supplier is rendered as it is
                    if (filters[i].getFilterType().intValue() == 4) {
                        if (lastIndex != -1) {
                            filterSql.append(" " + filters[lastIndex].getConjunction());
                            filterSql.append("\n      ");
                        }
                        lastIndex = i;
                        filterSql.append(formatFilter(filters[i]));
                    }
                    break;
                default:
                    break;
                }
            }
            return filterSql.toString();
        } finally {
            Delphi.m_tracer.exiting(queryEngineClass == null ? (queryEngineClass = loadClassByName("com.sun.netstorage.mgmt.data.databean.QueryEngine")) : queryEngineClass);
        }
    }

    /**
     * Process the indicated sorting for the query (ASC or DESC).
     *
     * @return      a formatted sort statement
     */
    private String processSorts() throws DelphiException {
        try {
            Delphi.m_tracer.entering(queryEngineClass == null ? (queryEngineClass = loadClassByName("com.sun.netstorage.mgmt.data.databean.QueryEngine")) : queryEngineClass);
            RM_Sort [] sorts = criteria.getSorts();
            RM_Column [] columns = criteria.getExpandedColumns();

            StringBuffer sortSql = new StringBuffer();
            for (int i = 0; i < sorts.length; i++) {
                sortSql.append((i>0) ? ",\n" : "");                 // prepend separator
                String colName = "";

                // Translate all column names from user column names to table column names
                for (int j = 0; j < columns.length; j++) {
                    if ((columns[j].getFQAttributeName() != null && columns[j].getFQAttributeName().equals(sorts[i].getFQAttributeName())) ||
                            (columns[j].getColumnAlias() != null && columns[j].getColumnAlias().equals(sorts[i].getFQAttributeName()))) {
                        if (columns[j].getAlternateSortColumn() != null) {
                            colName = translateFQAttributeName(columns[j].getAlternateSortColumn());
                        } else if (columns[j].getColumnAlias() != null) {
                            colName = columns[j].getColumnAlias();
                        } else {
                            colName = translateFQAttributeName(sorts[i].getFQAttributeName());
                        }
                        break;
                    }
                }
                // Fall back to the raw sort name when it matches no column; an empty name is invalid.
                if (colName.equals("")) {
                    if (sorts[i].getFQAttributeName().length() <= 0) {
                        throw new InvalidSortOrderException();
                    }
                    colName = sorts[i].getFQAttributeName();
                }
                sortSql.append(colName + " ");
                if (sorts[i].getDirection().equals(ASC_SORT_CHAR)) {
                    sortSql.append(ASC);
                } else {
                    sortSql.append(DESC);
                }
            }
            return sortSql.toString();
        } finally {
            Delphi.m_tracer.exiting(queryEngineClass == null ? (queryEngineClass = loadClassByName("com.sun.netstorage.mgmt.data.databean.QueryEngine")) : queryEngineClass);
        }
    }

    private String translateCalcSQL(String calculationSQL) throws DelphiException {
        String expandedCalc = "(" + calculationSQL + ")";
        // only fully-qualified names of the form alias.attribute are translated
        ArrayList replaceables = new ArrayList();
        Matcher m = calcSqlPattern.matcher(expandedCalc);
        String [] operators = expandedCalc.split(calcSqlRegEx);
        StringBuffer translated = new StringBuffer();
        int index = 0;
        translated.append(operators[index++]);
        while (m.find()) {
            String replaceable = expandedCalc.substring(m.start(),
                m.end());
            String translated_col = null;
            try {
                translated_col =
                    translateFQAttributeName(replaceable);
            } catch (DelphiException e) {
                // the name could not be translated, keep it as it is
                translated_col = replaceable;
            }
            translated.append(translated_col);
            translated.append(operators[index++]);
        }
        return translated.toString();
    }

    // translate an alias.attribute name to its alias.column database form;
    //   names without an alias, ESMOP names and untranslatable names are returned unchanged.
    private String translateFQAttributeName(String fqAttributeName) throws DelphiException {
        try {
            Delphi.m_tracer.entering(queryEngineClass == null ? (queryEngineClass = loadClassByName("com.sun.netstorage.mgmt.data.databean.QueryEngine")) : queryEngineClass);
            String[] nameParts = (fqAttributeName.indexOf('.') == -1) ?
                new String[] { "", fqAttributeName } :
                fqAttributeName.split(PERIOD);
            String translation;
            if (nameParts[1].length() > 5 && nameParts[1].substring(nameParts[1].length() - 5).equals("ESMOP")) {
                translation = fqAttributeName;
            } else {
                if (nameParts[0].equals("")) {
                    return fqAttributeName;                             // was an alias anyway.
                } else if (nameParts[1].toLowerCase().equals("esmobjectpath")) {
                    translation = nameParts[0] + "." + ESM_OBJECT_PATH_COLUMN;
                } else if (nameParts[1].toLowerCase().equals("esmclassname")) {
                    translation = nameParts[0] + ".esm_class_name";
                } else {                                                        // regular attribute name translation
                    String className = getClassFromAlias(nameParts[0]);
                    MetaDataHelper helper = null;
                    if (className != nameParts[0]) {    // else lacking real alias mapping.
                        helper =
                            MetaDataCache.getMetaDataHelper(className, false, false);
                    }
                    if (helper == null) {
                        return fqAttributeName;
                    }
                    String colName = helper.getColumnName(nameParts[1]);
                    if (colName == null) {
                        return fqAttributeName;
                    } else {
                        translation = nameParts[0] + "." + colName;
                    }
                }
            }
            return translation;
        } finally {
            Delphi.m_tracer.exiting(queryEngineClass == null ? (queryEngineClass = loadClassByName("com.sun.netstorage.mgmt.data.databean.QueryEngine")) : queryEngineClass);
        }
    }

    /**
     * Render a filter as a where criteria statement, translating its attribute name to
     * the database column and formatting its comparison values.
     *
     * @param       filter  the filter to render
     *
     * @return      a formatted filter statement
     */
    private String formatFilter(RM_Filter filter) throws DelphiException {
        StringBuffer result = new StringBuffer();
        try {
            String [] fqFields = filter.getFQAttributeName().split(PERIOD);

            result.append(translateFQAttributeName(filter.getFQAttributeName()));
            result.append(" " + filter.getOperator() + " ");
            if (filter.getCalculationSQL() != null) {
                String expression = translateCalcSQL(filter.getCalculationSQL());
                if (filter.getComparator() != null && filter.getComparator().length > 0) {
                    StringBuffer expressionBuf = new StringBuffer();
                    char [] exprChars = expression.toCharArray();
                    int valueIndex = 0;
                    for (int i = 0; i < exprChars.length; i++) {
                        if (exprChars[i] == '?' && valueIndex < filter.getComparator().length) {
                            // replace ? with the filter compare data
                            expressionBuf.append(formatValueForSQL(filter.getComparator()[valueIndex], 9));
                            valueIndex++;
                        } else {
                            expressionBuf.append(exprChars[i]);
                        }
                    }
                    expression = expressionBuf.toString();
                }
                result.append(expression);
            } else if (filter.getComparator() != null && filter.getComparator().length != 0) {
                int formatType = 9;
                if (filter.getFQAttributeName().indexOf('.') == -1 || "ESMObjectPath".equalsIgnoreCase(fqFields[1])) {
                    formatType = 9;
                } else {
                    formatType = -1;
                    // Get the datatype from the columns of a saved query source first, then from the metadata.
                    DataBean crit = getClassRefFromAlias(fqFields[0]);
                    if (crit instanceof RM_Source) {
                        RM_Source src = (RM_Source) crit;
                        if (src.getSourceType().intValue() == 1 || src.getSourceType().intValue() == 2) {
                            RM_Criteria ppqc = CriteriaCache.getCriteria(src.getObjectName(), criteria.getDelphi());
                            RM_Column [] ppcol = ppqc.getExpandedColumns();
                            for (int i = 0; i < ppcol.length; i++) {
                                if (ppcol[i].getColumnAlias().equals(fqFields[1])) {
                                    formatType = ppcol[i].getDatatype();
                                }
                            }
                        }
                    }
                    if (formatType == -1) { // not found in the saved query
                        MetaDataHelper helper = MetaDataCache.getMetaDataHelper(getClassFromAlias(fqFields[0]), false, false);
                        if (helper != null) {
                            formatType = helper.getDataType(fqFields[1]);
                        }
                        if (formatType == -1) {
                            formatType = 9;        // last fallback
                        } else if (formatType != 10) {
                            formatType = 9;
                        }
                    }
                }

                if ("IN".equals(filter.getOperator().toUpperCase()) ||
                    "NOT IN".equals(filter.getOperator().toUpperCase())) {
                    result.append(" (");
                    result.append(formatValueForSQL(filter.getComparator()[0], formatType));
                    for (int i = 1; i < filter.getComparator().length; i++) {
                        result.append(", " + formatValueForSQL(filter.getComparator()[i], formatType));
                    }
                    result.append(") ");
                } else {
                    result.append(formatValueForSQL(filter.getComparator1(), formatType));
                    if ("BETWEEN".equals(filter.getOperator().toUpperCase())) {
                        result.append(" AND ");
                        result.append(formatValueForSQL(filter.getComparator2(), formatType));
                    }
                }
            } else {
                result.append("null ");
            }
            return result.toString();
        } finally {
            Delphi.m_tracer.exiting(queryEngineClass == null ? (queryEngineClass = loadClassByName("com.sun.netstorage.mgmt.data.databean.QueryEngine")) : queryEngineClass);
        }
    }

    /**
     * Converts a value based on providing the type for use in rendering in a SQL query.
     *
     * @param       value   the value to render
     * @param       type    the datatype of the value
     *
     * @return      the formatted value
     */
    private static String formatValueForSQL(String value, int type) throws DelphiException {
        Delphi.m_tracer.entering(queryEngineClass == null ? (queryEngineClass = loadClassByName("com.sun.netstorage.mgmt.data.databean.QueryEngine")) : queryEngineClass);
        String valueSql;
        switch (type) {
        case 9:                                                 // handle quoting
        case 14:
        case 15:
            valueSql = "'" + SqlUtilities.escapeSql(value) + "'";
            break;
        case 10:                                                // boolean
            if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("t")) {
                valueSql = "'T'";
            } else {
                valueSql = "'F'";
            }
            break;
        case 13:                                                // handle date translations
            valueSql = "TO_DATE('" + SqlUtilities.escapeSql(value) + "')";
            break;
        default:
            valueSql = value;
            break;
        }
        Delphi.m_tracer.exiting(queryEngineClass == null ? (queryEngineClass = loadClassByName("com.sun.netstorage.mgmt.data.databean.QueryEngine")) : queryEngineClass);
        return valueSql;
    }

    /**
     * Retrieve the database object name for the source object name.  This translates
     * metadata source names into their actual location in the database (table or view).
     *
     * @param       objectName      the name of the metadata source provided by the criteria
     *
     * @return      the database name
     */
    private static String getTableName(RM_Criteria crit, String objectName) throws DelphiException {
        try {
            Delphi.m_tracer.entering(queryEngineClass == null ? (queryEngineClass = loadClassByName("com.sun.netstorage.mgmt.data.databean.QueryEngine")) : queryEngineClass);
            String dbObjName;
            MetaDataHelper helper = MetaDataCache.getMetaDataHelper(objectName, false, false);
            if (helper == null) {
                return objectName;
            }
            dbObjName = helper.getSourceDBObjectName();
            if (dbObjName == null) {
                return objectName;
            }
            return dbObjName;
        } finally {
            Delphi.m_tracer.exiting(queryEngineClass == null ? (queryEngineClass = loadClassByName("com.sun.netstorage.mgmt.data.databean.QueryEngine")) : queryEngineClass);
        }
    }

    /**
     * Retrieve the alias of the grouping source of the criteria.
     *
     * @return      the criteria's grouping source alias
     */
    private static String getGroupingAlias(RM_Criteria crit) throws DelphiException {
        try {
            Delphi.m_tracer.entering(queryEngineClass == null ? (queryEngineClass = loadClassByName("com.sun.netstorage.mgmt.data.databean.QueryEngine")) : queryEngineClass);
            String groupingSource = null;
            RM_Source [] sources = crit.getSources();
            for (int i = 0; i < sources.length; i++) {
                if (Boolean.TRUE.equals(sources[i].getGroupingSource())) {
                    groupingSource = sources[i].getAlias();
                }
            }
            return groupingSource;
        } finally {
            Delphi.m_tracer.exiting(queryEngineClass == null ? (queryEngineClass = loadClassByName("com.sun.netstorage.mgmt.data.databean.QueryEngine")) : queryEngineClass);
        }
    }

    /**
     * Retrieve the object name of the grouping source of the criteria.
     *
     * @return      the criteria's grouping source
     */
    private static String getGroupingClass(RM_Criteria crit) throws DelphiException {
        Delphi.m_tracer.entering(queryEngineClass == null ? (queryEngineClass = loadClassByName("com.sun.netstorage.mgmt.data.databean.QueryEngine")) : queryEngineClass);
        String groupingSource = null;
        RM_Source [] sources = crit.getSources();
        for (int i = 0; i < sources.length; i++) {
            if (Boolean.TRUE.equals(sources[i].getGroupingSource())) {
                groupingSource = sources[i].getObjectName();
            }
        }
        if (groupingSource == null) {
            throw new NoGroupingSourceSpecifiedException();
        }
        return groupingSource;
    }

    private String getClassFromAlias(String alias) {
        // one level of aliasing; an unknown alias is returned as it is
        String classname = (String) alias2Names.get(alias);
        return (classname == null) ?
            alias :
            classname;
    }

    private DataBean getClassRefFromAlias(String alias) throws DelphiException {
        Object result = alias2Refs.get(alias);
        if (result == null) {
            throw new InvalidAliasNameException(alias);
        }
        return (DataBean) result;
    }

    private void loadAliasRefs() {
        alias2Names = new HashMap();                            // reset the alias refs
        alias2Refs = new HashMap();                             // reset the alias refs
        RM_Source [] sources = criteria.getSources();
        for (int i = 0; i < sources.length; i++) {
            alias2Names.put(sources[i].getAlias(),
                sources[i].getObjectName());
            alias2Refs.put(sources[i].getAlias(), sources[i]);
        }
        RM_AssociationSource [] assc = criteria.getAssociationSources();
        for (int i = 0; i < assc.length; i++) {
            alias2Names.put(assc[i].getAlias(),
                assc[i].getAssociationName());
            alias2Refs.put(assc[i].getAlias(), assc[i]);
        }
    }

    static Class queryEngineClass;
    static Class loadClassByName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    // Criteria Optimizer
    // Works on a copy of the criteria and drops the columns, sources and associations
    // that the query does not need.
    public class QOptimizer {
        private ArrayList uniqueColumns = new ArrayList();
        private ArrayList usedSrcAliases = new ArrayList();
        private ArrayList passdownFilters = new ArrayList();
        private RM_Criteria crit;

        // Full QueryEngine constructed criteria check
        public QOptimizer(RM_Criteria sourceCrit, int type)
            throws DelphiException {
            try {
                crit = (RM_Criteria) sourceCrit.clone();
            } catch (CloneNotSupportedException c) {
                // work on the original criteria without optimization
                crit = sourceCrit;
                crit.setUseOptimization(false);
            }
            if (crit.getUseOptimization()) {
                if (type == SUM) {
                    // keep only the summable columns plus the object path column
                    List colList;
                    RM_Column mcol = null;
                    try {
                        String mocolname = getESMOPColumn();
                        colList = crit.getExpandedColumnList();
                        for (int i = colList.size()-1; i >= 0; i--) {
                            String collabel = (((RM_Column)colList.get(i)).getColumnAlias());
                            if (collabel != null && mocolname.equals(collabel.trim())) {
                                mcol = (RM_Column) colList.get(i);
                                break;
                            }
                        }
                        if (mcol != null) {
                            for (int i = colList.size()-1; i>=0;i--) {
                                if (!((RM_UIColumn) colList.get(i)).getIsSummable())
                                    colList.remove(i);
                            }
                            colList.add(mcol);
                        }
                    } catch (DelphiException d) {
                        System.out.println("Query lookup not found.");
                    }
                } else if (type == COUNT) {
                    // keep only the object path column
                    List colList;
                    RM_Column mcol = null;
                    try {
                        String mocolname = getESMOPColumn();
                        colList = crit.getExpandedColumnList();
                        for (int i = colList.size()-1; i >= 0; i--) {
                            String collabel = (((RM_Column)colList.get(i)).getColumnAlias());
                            if (collabel != null && mocolname.equals(collabel.trim())) {
                                mcol = (RM_Column) colList.get(i);
                                break;
                            }
                        }
                        if (mcol != null) {
                            for (int i = colList.size()-1; i>=0;i--) {
                                    colList.remove(i);
                            }
                            colList.add(mcol);
                        }
                    } catch (DelphiException d) {
                        System.out.println("Query lookup not found.");
                    }
                }
                processCriteriaColumns();
                removeUnusedSources(crit);
                processCriteriaAssociations();
            }
        }

        private String getESMOPColumn() throws DelphiException {
            String result = new QueryManager(crit.getDelphi()).getFilterAttributeNameFromQuery(crit.getName());
            return result.trim();
        }

        // Criteria check for a query used as a source of another query:
        //    aliased columns that the calling query does not reference, either by
        //    their alias or by callAlias.alias, are removed.
        public QOptimizer(RM_Criteria crit, List uniqueColumnList, String callAlias, boolean useOptimizer)
            throws DelphiException {
            if (!useOptimizer) {
                this.crit = crit;
                this.crit.setUseOptimization(false);
                return;
            }
            // start the optimization process
            try {
                this.crit = (RM_Criteria) crit.clone();
            } catch (CloneNotSupportedException c) {
                // work on the original criteria without optimization
                this.crit = crit;
                this.crit.setUseOptimization(false);
                return;
            }
            List colList = this.crit.getExpandedColumnList();
            for (int i = colList.size()-1; i >= 0; i--) {
                RM_Column col = (RM_Column) colList.get(i);
                if (col.getColumnAlias() == null) {
                    // columns without an alias are always kept
                } else {
                    String col_name = col.getColumnAlias();
                    String col_name_alias = callAlias + "." + col_name;
                    if (hasStringMatch(col_name, uniqueColumnList) == -1 &&
                        hasStringMatch(col_name_alias, uniqueColumnList) == -1) {
                        colList.remove(i);
                    }
                }
            }
            processCriteriaColumns();
            removeUnusedSources(this.crit);
            processCriteriaAssociations();
        }

        public RM_Criteria getProcessedCriteria() {
            return crit;
        }

        private void chkColumn(String col, String calcSQL, List prev) {
            String [] columns;
            if (calcSQL != null) {
                columns = getCalcSQLColumns(calcSQL);
            } else if (col == null) {
                return;
            } else {
                columns = new String[1];
                columns[0] = col.trim();
            }
            for (int i = 0; i < columns.length; i++) {
                if (columns[i] != null && hasStringMatch(columns[i], prev) == -1) {
                    prev.add(columns[i]);
                    if (columns[i].indexOf('.') > -1) {
                        String srcAlias = columns[i].substring(0,columns[i].indexOf('.'));
                        if (srcAlias != null && hasStringMatch(srcAlias, usedSrcAliases) == -1) {
                            usedSrcAliases.add(srcAlias);
                        }
                    }
                }
            }
        }

        private String [] getCalcSQLColumns(String calcSQL) {
            ArrayList matches = new ArrayList();
            Matcher m = calcSqlPattern.matcher(calcSQL);
            while (m.find()) {
                matches.add(calcSQL.substring(m.start(),
                    m.end()));
            }
            return (String []) matches.toArray(new String[0]);
        }

        // collect the columns referenced by the columns, filters, sorts and
        //    passdown filters of the criteria into the unique column list
        private void processCriteriaColumns() throws DelphiException {
            RM_Column [] columns = crit.getExpandedColumns();
            for (int i = 0; i < columns.length; i++) {
                chkColumn(columns[i].getFQAttributeName(),
                    columns[i].getCalculationSQL(), uniqueColumns);
            }

            RM_Filter [] filters = crit.getFilters();
            if (filters != null) {
                for (int i = 0; i < filters.length; i++) {
                    switch (filters[i].getFilterType().intValue()) {
                    case 0:
                    case 4:
                        chkColumn(filters[i].getFQAttributeName(),
                            filters[i].getFQAttributeName() + " " +
                            filters[i].getCalculationSQL(), uniqueColumns);
                        break;
                    case 2:
                    case 3:
                        for (int j = 0; j < filters.length; j++) {
                            if (filters[j].getFilterType().intValue() == 1 &&
                                filters[j].getName().equals(filters[i].getName())) {
                                chkColumn(filters[i].getFQAttributeName(),
                                    filters[i].getFQAttributeName() + " " +
                                    filters[i].getCalculationSQL(), uniqueColumns);
                                break;
                            }
                        }
                        break;
                    case 1:
                        passdownFilters.add(filters[i].getName());
                        break;
                    default:
                        break;
                    }
                }
            }

            // sort names are prefixed with the alias when there is a single source
            RM_Sort [] rcols = crit.getSorts();
            String sortalias = "";
            if (crit.getSources().length == 1) {
                sortalias = crit.getSource(0).getAlias() + ".";
            }
            if (rcols != null) {
                for (int i = 0; i < rcols.length; i++) {
                    chkColumn(sortalias + rcols[i].getFQAttributeName(), null, uniqueColumns);
                }
            }

            RM_Source [] r2cols = crit.getSources();
            for (int i = 0; i < r2cols.length; i++) {
                // check for passdowns
                for (int j = 0; j < passdownFilters.size(); j++) {
                    if (RM_Criteria.usesTriggeredFilter(r2cols[i].getObjectName(),
                      (String) passdownFilters.get(j))) {
                        chkColumn(r2cols[i].getAlias() + "." + 
                          (String) passdownFilters.get(j), null, uniqueColumns);
                    }
                }
            }
        }

        private void processCriteriaAssociations() throws DelphiException {
            RM_AssociationSource [] asscs = crit.getAssociationSources();
            if (asscs != null) {
                for (int i = 0; i < asscs.length; i++) {
                    chkColumn(asscs[i].getFromAlias() + "." +
                        asscs[i].getFromIdAttribute(), null, uniqueColumns);
                    chkColumn(asscs[i].getToAlias() + "." +
                        asscs[i].getToIdAttribute(), null, uniqueColumns);
                }
            }
        }

        public List getUniqueColumnList() {
            return uniqueColumns;
        }

        public List getPassdownFilters() {
            return passdownFilters;
        }

        private int hasStringMatch(String str, List list) {
            if (str == null) {
                return -1;
            }
            str = str.trim();
            for (int i = 0; i < list.size(); i++) {
                String matchStr = (String) list.get(i);
                if (matchStr != null && str.equals(matchStr)) {
                    return i;
                }
            }
            return -1;
        }

        // Association tables whose alias is referenced by a column become regular sources,
        //   with their association split into two direct joins.  Sources without referenced
        //   columns are then removed, unless they link other sources through a chain of joins;
        //   the joins of removed sources are dropped as well.
        private void removeUnusedSources(RM_Criteria crit)
            throws DelphiException {
            RM_AssociationSource [] asscs = crit.getAssociationSources();
            for (int i = 0; i < asscs.length; i++) {
                if (asscs[i].getAssociationName() != null) {
                    String srcAlias = asscs[i].getAlias().trim();
                    if (hasStringMatch(srcAlias, usedSrcAliases) > -1) {
                        RM_Source replaceSrc = new RM_Source(crit.getDelphi());
                        replaceSrc.setObjectName(asscs[i].getAssociationName());
                        replaceSrc.setCriteriaName(crit.getName());
                        replaceSrc.setAlias(srcAlias);
                        replaceSrc.setSourceType(new Integer(0));
                        crit.addSource(replaceSrc);
                        RM_AssociationSource replaceAssc = new RM_AssociationSource(crit.getDelphi());
                        replaceAssc.setFromAlias(srcAlias);
                        replaceAssc.setFromIdAttribute(asscs[i].getToAttribute());
                        replaceAssc.setIsFromOuter(asscs[i].getIsFromOuter());
                        replaceAssc.setIsToOuter(asscs[i].getIsToOuter());
                        replaceAssc.setToAlias(asscs[i].getToAlias());
                        replaceAssc.setToIdAttribute(asscs[i].getToIdAttribute());
                        crit.addAssociationSource(replaceAssc);
                        asscs[i].setToAlias(asscs[i].getAlias());
                        asscs[i].setToIdAttribute(asscs[i].getFromAttribute());
                        asscs[i].setAssociationName(null);
                    }
                }
            }
            RM_Source [] srcs = crit.getSources();
            ArrayList sourceRemovals = new ArrayList();
            for (int i = srcs.length - 1; i >= 0; i--) {
                int j;
                // a source is used when a column has no alias or uses the source's alias
                for (j = 0; j < uniqueColumns.size(); j++) {
                    String suffixedCol = (String) uniqueColumns.get(j);
                    if (suffixedCol.indexOf('.') == -1 || suffixedCol.substring(0,suffixedCol.indexOf('.')).equals(srcs[i].getAlias().trim())) {
                        break;
                    }
                }
                if (j >= uniqueColumns.size()) {
                    // no column references this source
                    sourceRemovals.add(srcs[i]);
                    String srcAlias = srcs[i].getAlias().trim();
                    crit.removeSource(i);
                }
            }

            // removed sources not joined on both sides are dropped with their joins
            boolean canSearch = true;
            boolean canSearch2 = true;
            for (int i = sourceRemovals.size() - 1; i >= 0; i--) {
                String matchAlias = ((RM_Source) sourceRemovals.get(i)).getAlias().trim();
                canSearch = false;
                canSearch2 = false;
                RM_AssociationSource [] remainingAsscs = crit.getAssociationSources();
                for (int j = 0; j < remainingAsscs.length; j++) {
                    if (matchAlias.equals(remainingAsscs[j].getFromAlias().trim())) {
                        canSearch = true;
                    }
                    if (matchAlias.equals(remainingAsscs[j].getToAlias().trim())) {
                        canSearch2 = true;
                    }
                }
                if (!canSearch || !canSearch2) {
                    sourceRemovals.remove(i);
                    removeAssociationsFor(matchAlias, crit);
                }
            }

            // for all that remain in the sourceList, check for join chains
            for (int i = sourceRemovals.size() - 1; i >= 0; i--) {
                String matchAlias = ((RM_Source) sourceRemovals.get(i)).getAlias().trim();
                if (isAsscChain(matchAlias, sourceRemovals, crit, 0) &&
                    isAsscChain(matchAlias, sourceRemovals, crit, 1)) {
                    crit.addSource((RM_Source) sourceRemovals.get(i));
                } else {
                    removeAssociationsFor(matchAlias, crit);
                }
            }
        }

        private void removeAssociationsFor(String matchAlias, RM_Criteria crit) {
            RM_AssociationSource [] asscs = crit.getAssociationSources();
            for (int k = asscs.length - 1; k >= 0; k--) {
                // Remove all joins with this source
                if (matchAlias.equals(asscs[k].getFromAlias().trim())
                        || matchAlias.equals(asscs[k].getToAlias().trim())) {
                    crit.removeAssociationSource(k);
                }
            }
        }

        // Checks whether the joins starting at matchAlias (sorted 0: from side, 1: to side)
        //   reach a remaining source, directly or through other removed sources.
        private boolean isAsscChain(String matchAlias, ArrayList sourceList, RM_Criteria crit, int sorted) {
            RM_AssociationSource [] asscs = crit.getAssociationSources();
            RM_Source[] sources = crit.getSources();

            for (int k = 0; k < asscs.length; k++) {
                if (sorted == 0 ? matchAlias.equals(asscs[k].getFromAlias().trim())
                        : matchAlias.equals(asscs[k].getToAlias().trim())) {
                    String forwardAlias = (sorted == 0) ? asscs[k].getToAlias().trim() : asscs[k].getFromAlias().trim();
                    for (int a = 0; a < sources.length; a++) {
                        if (forwardAlias.equals(sources[a].getAlias().trim())) {
                            return true;
                        }
                    }
                    for (int x = 0; x < sourceList.size(); x++) {
                        if (forwardAlias.equals(((RM_Source)sourceList.get(x)).getAlias().trim()) &&
                            isAsscChain(forwardAlias, sourceList, crit, sorted) == true) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }
}
