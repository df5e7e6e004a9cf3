/*
 * Builds Oracle-dialect SQL text (ROWNUM, NVL, DUAL, (+) outer joins) from an RM_Criteria and runs
 * it on the connection held by a Delphi. executeQuery goes through the generateSQL overloads,
 * which turn a page into a row range and wrap a base query from generateBaseSql in a COUNT, SUM or
 * LIST select; only LIST gets ROWNUM paging and ORDER BY. generateBaseSql builds FROM, WHERE and
 * GROUP BY from processSources, processJoins, processFilters and processAggregation, and recurses
 * into nested criteria taken from CriteriaCache. Each alias.attribute reference is mapped to a
 * column through MetaDataCache, and an unresolved name is kept as written. Filter building writes
 * values into the criteria's own filter objects.
 */
package com.sun.netstorage.mgmt.data.databean;

import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AssociationSource;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Column;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Criteria;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Filter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Sort;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Source;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIQuery;
import com.sun.netstorage.mgmt.util.tracing.PerformanceTracer;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


public class QueryEngine
{


    private static final boolean optimize = false;


    /**
     * Matches an alias.attribute reference such as d.Capacity: two identifiers joined by a dot,
     * each starting with a word character that is not a digit, so a decimal such as 1.5 is not
     * matched. translateCalcSQL uses this text both to split and to find matches, and the pieces
     * and matches line up only because both uses share it.
     */
    private static final String calcSqlRegEx = "[\\w&&[^\\d]]\\w*\\.[\\w&&[^\\d]]\\w*";

    private static final Pattern calcSqlPattern = Pattern.compile(calcSqlRegEx);

    /**
     * Column holding an object's path; processJoins compares the grouping source's value of it
     * with group members.
     */
    private static final String ESM_OBJECT_PATH_COLUMN = "esm_object_path";

    private static final String ESM_GROUP_ASSET_TABLE =
        "StorEdge_RM_GrpToAssetMems";

    private static final String ESM_GROUP_TABLE =
        "StorEdge_RM_Groups";

    private static final String ESM_GROUP_ASSET_ALIAS =
        "GrpToAssetMems";

    /**
     * processSorts compares each sort direction with this; any other direction value, including
     * DESC_SORT_CHAR, produces DESC.
     */
    private static final Character ASC_SORT_CHAR = new Character('a');

    private static final Character DESC_SORT_CHAR =
        new Character('d');
    
    /**
     * Query kinds taken by executeQuery and generateSQL; COUNT selects count(*) over the base
     * query.
     */
    public static final int COUNT = 1;


    /**
     * SUM selects NVL(SUM(alias), 0) for summable columns and a blank placeholder for the others,
     * giving a single totals row.
     */
    public static final int SUM = 2;


    /**
     * LIST selects the columns themselves; only this kind is paged and ordered.
     */
    public static final int LIST = 3;


    /**
     * Generates the SQL for one page and runs it; pageSize 0 turns paging off and pageNumber
     * counts from zero.
     */
    public static ResultSet executeQuery(RM_Criteria criteria, int queryType,
                                         String groupPath, boolean deepGroupEnum,
                                         int pageSize, int pageNumber)
    throws DelphiException {

            int columnLength = 0;
            boolean isNeedFormatResults = false;
            if (queryType == SUM) {

                isNeedFormatResults = true;
            } else {
                if (queryType == COUNT) {
                    columnLength = 1;
                    isNeedFormatResults = true;
                }
            }
            // The page arguments arrive here as pageSize, pageNumber, but generateSQL takes
            // pageNumber first, so the call reorders them.
            String sql = generateSQL(criteria, queryType, groupPath, deepGroupEnum,
                                     pageNumber, pageSize);

            // This timing covers only execution; generateSQL times its own work.
            PerformanceTracer tracer = new PerformanceTracer();
            try {

                tracer.startTiming("Query Engine", "executeQuery", null, new String[]{criteria.getName(),
                                                                              "queryType=" +
                                                                              queryType,
                                                                              "groupPath=" +
                                                                              groupPath,
                                                                              "deepGroupEnum=" +
                                                                              deepGroupEnum
                });
                // Neither the Statement nor the ResultSet is closed here; both stay open for the
                // caller.
                return executeQuery(sql, criteria.getDelphi());
            } finally {
                tracer.stopTiming();
            }
    }


    /**
     * Runs raw SQL text after logging it at FINE level; a SQLException from creating or executing
     * the statement is rethrown wrapped in a DelphiException.
     */
    public static ResultSet executeQuery(String sql, Delphi delphi)
        throws DelphiException {
        Delphi.m_tracer.log(Level.FINE, sql);

        Connection con = delphi.getConnection();
        try {
            // A Delphi without a connection yields NotConnectedToDatabaseException instead of a
            // NullPointerException on createStatement.
            if (con != null) {
                return con.createStatement().executeQuery(sql);
            } else {
                throw new NotConnectedToDatabaseException();
            }
        } catch (SQLException e) {
            throw new DelphiException(e);
        }

    }




    /**
     * Keeps sorting on and builds the base query fresh.
     */
    public static String generateSQL(RM_Criteria criteria, int queryType, String groupPath,
                                     boolean deepGroupEnum, int pageNumber,
                                     int pageSize)
    throws DelphiException {

        return generateSQL(criteria, queryType, groupPath, deepGroupEnum, pageNumber,
                           pageSize, true);
    }


    /**
     * Passes no precompiled base query, so generateBaseSql builds it from the criteria.
     */
    public static String generateSQL(RM_Criteria criteria, int queryType, String groupPath,
                                     boolean deepGroupEnum, int pageNumber,
                                     int pageSize, boolean enableSort)
    throws DelphiException {

        return generateSQL(criteria, queryType, groupPath, deepGroupEnum, pageNumber,
                           pageSize, enableSort, null);

    }


    /**
     * Turns a zero-based page into zero-based inclusive row bounds. Example: pageSize 20,
     * pageNumber 2 gives endRow 20*3-1 = 59 and startRow 59-20+1 = 40, which the generated WHERE
     * clause turns into rn BETWEEN 41 AND 60.
     */
    public static String generateSQL(RM_Criteria criteria, int queryType, String groupPath,
                                     boolean deepGroupEnum, int pageNumber,
                                     int pageSize, boolean enableSort,
                                     String precompiledBaseSql)
    throws DelphiException {

        int startRow;
        int endRow;

        // a page size of 0 means no paging
        if (pageSize == 0) {
            startRow = -1;
            endRow = -1;
        } else {
            endRow = (pageSize * (pageNumber + 1)) - 1;
            startRow = (endRow - pageSize) + 1;
        }

        return generateSQL(criteria, queryType, groupPath, deepGroupEnum, enableSort,
                           precompiledBaseSql, startRow, endRow);
    }


    /**
     * Core generator taking explicit zero-based row bounds, where a negative bound leaves that
     * side open. A non-null precompiledBaseSql is placed verbatim after FROM where generateBaseSql
     * output would go, so it has to be a complete parenthesised subquery exposing the same column
     * aliases.
     */
    public static String generateSQL(RM_Criteria criteria, int queryType, String groupPath,
                                     boolean deepGroupEnum, boolean enableSort,
                                     String precompiledBaseSql, int startRow, int endRow)
    throws DelphiException {

        PerformanceTracer tracer = new PerformanceTracer();
        try {
            Delphi.m_tracer.entering(QueryEngine.class);

            tracer.startTiming("Query Engine", "generateSQL", null, new String[]{criteria.getName(),
                                                                          "queryType=" +
                                                                          queryType,
                                                                          "groupPath=" +
                                                                          groupPath,
                                                                          "deepGroupEnum=" +
                                                                          deepGroupEnum
            });
            StringBuffer sql = new StringBuffer();
            String sort = "";

            String baseSql;

            // Sorts are computed whenever enabled but are appended only to LIST queries.
            if (enableSort) {
                sort = processSorts(criteria);
            }

            if (precompiledBaseSql == null) {
                baseSql = generateBaseSql(criteria, groupPath, deepGroupEnum);
            } else {
                baseSql = precompiledBaseSql;
            }

            // Paging needs at least one non-negative bound and applies only to LIST. The innermost
            // level sorts the base query, the middle level numbers rows with ROWNUM, and the outer
            // level filters on rn and formats columns. Sorting must sit inside the numbered level
            // because ROWNUM is assigned as rows leave the inline view, so numbering first would
            // page over unsorted rows.
            if (queryType == LIST && (startRow >= 0 || endRow >= 0)) {
                // paged list: number the rows with ROWNUM and select the requested range
                sql.append("SELECT\n");

                // Phase 1 gives NVL(alias, default) AS alias or alias AS alias per column, reading
                // the aliases exposed by the inner levels.
                sql.append(processColumnsForPage(criteria, 1) + " \n");

                sql.append("FROM (\n");

                sql.append("  SELECT\n");
                if (deepGroupEnum) {
                    sql.append("        DISTINCT\n");
                }

                // Phase 2 lists the bare aliases so the middle level passes the base columns
                // through beside rn.
                String tmp = processColumnsForPage(criteria, 2).toString();
                sql.append("    ROWNUM AS rn, \n");

                sql.append(tmp + "\n");

                sql.append("  FROM\n");
                sql.append("( ");
                sql.append(baseSql);

                if ((sort.length() > 0) && (queryType == LIST)) {
                    sql.append(" ORDER BY \n  " + sort);
                }

                // Closes the "( " opened just before baseSql and the "FROM (" of the outer select;
                // baseSql brings its own balanced parentheses.
                sql.append("    ))\n");
                sql.append("  WHERE rn ");

                // rn counts from 1 while the bounds count from 0, hence the +1. Example: startRow
                // -1 and endRow 9 give rn <= 10; startRow 40 and endRow 59 give BETWEEN 41 AND 60.
                if (startRow < 0) {
                    sql.append(" <= " + Integer.toString(endRow + 1) + "\n");
                } else if (endRow < 0) {
                    sql.append(" >= " + Integer.toString(startRow + 1) + "\n");
                } else {
                    sql.append(" BETWEEN " + Integer.toString(startRow + 1));
                    sql.append(" AND " + Integer.toString(endRow + 1) + "\n");
                }
            } else {

                sql.append("SELECT\n");

                if (deepGroupEnum) {
                    sql.append("DISTINCT\n");
                }


                // The set is an out-parameter holding one Integer: seeded with 0 here, and
                // processColumns replaces it with the number of summable columns when there is at
                // least one.
                HashSet summableCount = new HashSet();
			    summableCount.add(new Integer(0));
                String cols = processColumns(criteria, queryType,
											 summableCount);
                // Reads the single element back; the set never holds more than one value.
                Integer numberSummable = (Integer) summableCount.iterator().next();
                sql.append(cols);

                // A SUM with no summable columns selects its ' ' placeholders FROM DUAL, giving
                // one row without running the base query.
                if ((queryType == SUM) && numberSummable.equals(new Integer(0))) {
                    sql.append("\n FROM DUAL\n");
                } else {
                    // COUNT, SUM with summable columns and unpaged LIST all read from the base
                    // query as a subquery.
                    sql.append("\n FROM\n" + baseSql);
                }

                if ((sort.length() > 0) && (queryType == LIST)) {
                    sql.append("\nORDER BY \n" + sort);
                }

            }
            return sql.toString();

        } finally {
            tracer.stopTiming();
            Delphi.m_tracer.exiting(QueryEngine.class);
        }
    }

	/**
	 * Builds the parenthesised base query. With at least one plain or nested source it selects
	 * phase-3 column expressions FROM those sources, with WHERE from joins and filters and an
	 * optional GROUP BY. With no such source it is the UNION of the union sources, joins and
	 * filters are not added at this level, and union sources are used only in that case.
	 */
	public static String generateBaseSql(RM_Criteria criteria, String groupPath,
								  boolean deepGroupEnum)
		throws DelphiException {

		StringBuffer sql = new StringBuffer();
		String sources = processSources(criteria, groupPath, deepGroupEnum,
										false);
		String unionSources = processSources(criteria, groupPath,
											 deepGroupEnum, true);
		String filters = processFilters(criteria);
		// The joins also carry the group-membership restriction when groupPath is set.
		String joins = processJoins(criteria, groupPath, deepGroupEnum);

		if (sources.length() > 0) {
			sql.append("    (\n    SELECT\n");

			sql.append(processColumnsForPage(criteria, 3) +
					   "\n    FROM\n");

			sql.append(sources + "\n");

		} else {

			// only union sources: the base query is the union itself
			sql.append("((" + unionSources + ")\n");
		}

		// WHERE applies only to the direct-source form; joins come first and are tied to the
		// filters with AND.
		if ((joins.length() > 0 || filters.length() > 0) && sources.length() > 0) {
			sql.append("    WHERE \n");

			if (joins.length() > 0) {

				sql.append(joins + " \n");
				if (filters.length() > 0) {
					sql.append("      AND ");
				}
			}
			if (filters.length() > 0) {

				sql.append(filters + " \n");
			}
		}

		// Appends GROUP BY for a mix of aggregated and plain columns, a newline when all are
		// aggregated, or nothing.
		sql.append(processAggregation(criteria));

		sql.append("    )\n");
		return sql.toString();

	}

    /**
     * Lists sources for a FROM clause in one of two passes chosen by grabUnions. With grabUnions
     * false it gives comma-separated items: type-1 sources as nested inline views, other types as
     * metadata table names with their alias, then link tables of association sources that have a
     * name. With grabUnions true it gives only type-2 sources, each a nested base query, joined by
     * UNION. Both nested kinds are built from the named criteria in CriteriaCache after copies of
     * this criteria's type-1 and type-2 filters are added to it.
     */
    public static String processSources(RM_Criteria criteria, String groupPath,
								 boolean deepGroupEnum,
                                 boolean grabUnions)
    throws DelphiException {
        try {
            Delphi.m_tracer.entering(QueryEngine.class);
            RM_Source[] sources             = criteria.getSources();
            RM_AssociationSource[] aSources = criteria.getAssociationSources();
            StringBuffer retval             = new StringBuffer();
            int unionCount                  = 0;
            RM_Criteria subcriteria         = null;

            for (int i = 0; i < sources.length; i++) {

                switch (sources[i].getSourceType()
                            .intValue()) {
                    case 1:

                        // Type-1 sources belong to the comma list, so the union pass skips them;
                        // type 2 is handled the other way round.
                        if (grabUnions) {
                            continue;
                        }

                        if (retval.length() > 0) {
                            retval.append(",\n");
                        }

                        retval.append("(\n");

                       // Filters of types 1 and 2 only carry values; copying them down lets type-3
                       // and type-4 filters of the same name in the nested criteria pick those
                       // values up in processFilters.
                       subcriteria = CriteriaCache.getCriteria(sources[i].getObjectName(), criteria.getDelphi());
						for (int j = 0; j < criteria.getFilters().length; j++) {
							switch (criteria.getFilters()[j].getFilterType().intValue()) {
								case 1:
								case 2:
									subcriteria.addFilter(buildPassDownFilter(criteria.getFilters()[j]));
							}
						}
                        // Recursive: the nested criteria may have its own nested or union sources,
                        // expanded the same way.
                        retval.append(generateBaseSql(subcriteria, groupPath, deepGroupEnum));

                        // The alias follows the inline view so outer references of the form
                        // alias.attribute resolve against it.
                        retval.append(") " + sources[i].getAlias());

                        break;

                    case 2:

                        if (!grabUnions) {
                            continue;
                        }

                        subcriteria = CriteriaCache.getCriteria(sources[i].getObjectName(), criteria.getDelphi());
						for (int j = 0; j < criteria.getFilters().length; j++) {
							switch (criteria.getFilters()[j].getFilterType().intValue()) {
								case 1:
								case 2:
									subcriteria.addFilter(buildPassDownFilter(criteria.getFilters()[j]));
							}
						}

                        // UNION goes between members only, so a single union source yields just
                        // its own parenthesised query.
                        if (unionCount > 0) {
                            retval.append("\nUNION\n");
                        }
                        retval.append("(" + generateBaseSql(subcriteria, groupPath,
														deepGroupEnum) + ")");
                        unionCount++;

                        break;

                    default:
                        if (grabUnions) {
                            continue;
                        }

                        if (retval.length() > 0) {
                            retval.append(",\n");
                        }

                        retval.append("      ");
                        // Resolved through metadata, falling back to the object name itself.
                        retval.append(getTableName(criteria, sources[i].getObjectName()));

                        retval.append(" ");

                        retval.append(sources[i].getAlias());
                }
            }

            if (!grabUnions) {

                // Link tables join only the comma list; an association source without a name adds
                // no table and is joined directly in processJoins.
                for (int i = 0; i < aSources.length; i++) {
                    if (aSources[i].getAssociationName() != null) {
                        retval.append(",\n      ");
                        retval.append(
                                getTableName(criteria,
                                             aSources[i].getAssociationName()));
                        retval.append(" ");
                        retval.append(aSources[i].getAlias());
                    }
                }
            }
            return retval.toString();

        } finally {
            Delphi.m_tracer.exiting(QueryEngine.class);
        }
    }
	
	/**
	 * Copies attribute name, operator, both comparators, name and calculation SQL into a new
	 * filter whose type is always 1, so in the nested criteria it is never rendered itself and
	 * only supplies values to type-3 and type-4 filters of the same name.
	 */
	private static RM_Filter buildPassDownFilter(RM_Filter filter) throws DelphiException {
		RM_Filter targetFilter = new RM_Filter(null);
		targetFilter.setFilterType(new Integer(1));
        targetFilter.setFQAttributeName(filter.getFQAttributeName());
		targetFilter.setOperator(filter.getOperator());
		targetFilter.setComparator1(filter.getComparator1());
		targetFilter.setComparator2(filter.getComparator2());	
		targetFilter.setName(filter.getName());
		targetFilter.setCalculationSQL(filter.getCalculationSQL());
		
		return targetFilter;
	}	


    /**
     * Produces the select list of the outer unpaged query. Empty expanded columns raise
     * MustProvideColumnListException for every query type. COUNT returns count(*) and LIST the
     * phase-0 list, so only SUM reaches the loop. A column's name is its alias, else the second
     * dot-separated part of its attribute name, else Column_ and its index.
     */
    static String processColumns(RM_Criteria criteria, int queryType, HashSet summableCount)
    throws DelphiException {
        try {
            Delphi.m_tracer.entering(QueryEngine.class);
            RM_Column[] columns = criteria.getExpandedColumns();

            if (columns.length == 0) {
                throw new MustProvideColumnListException();
            }

            if (queryType == COUNT) {
                return "count(*)";
            } else if (queryType == LIST) {
                return processColumnsForPage(criteria, 0);
            }

            StringBuffer returnValue = new StringBuffer();

			int summableCountTotal = 0;
            for (int i = 0; i < columns.length; i++) {

                String nameToBeReplaced = columns[i].getFQAttributeName();
                String[] nameTokens     = null;


                if (nameToBeReplaced != null) {
                    // \x2E is the dot, escaped because split takes a regex; a name made only of
                    // dots splits to an empty array, which is treated as no name.
                    nameTokens = nameToBeReplaced.split("\\x2E");
                    if (nameTokens.length == 0) {
                        nameTokens = null;
                    }
                }

                String columnAlias = null;
                if (columns[i].getColumnAlias() != null) {
                    columnAlias = columns[i].getColumnAlias();
                } else if (nameTokens != null) {
                    // Example: d.Capacity with no alias gives Capacity; a name without a dot gives
                    // the whole name.
                    columnAlias = nameTokens[nameTokens.length > 1 ? 1 : 0];
                } else {
                    columnAlias = "Column_" + Integer.toString(i);
                }
                String queryColumn = columnAlias;

                if (queryType == SUM) {
                    if (Boolean.TRUE.equals(columns[i].getIsSummable())) {

						summableCountTotal++;
                        if (returnValue.length() > 0) {
                            returnValue.append(",\n");
                        }
                        // Example: a summable column aliased cap gives NVL(SUM(cap), 0) AS cap, so
                        // an empty base query sums to 0 rather than NULL; a non-summable one gives
                        // ' ' AS cap, keeping one output column per criteria column.
                        returnValue.append("  NVL(SUM(" + queryColumn + "), 0) AS " +
                                           columnAlias + "");
                    } else {
                        if (returnValue.length() > 0) {
                            returnValue.append(",\n");
                        }
                        returnValue.append("  ' ' AS " + columnAlias + "");
                    }
                }

            }



			// report the number of summable columns back to the caller
			if (summableCountTotal > 0) {
				// The caller's seeded 0 stays when no column is summable, which generateSQL reads
				// as the signal to select FROM DUAL.
				summableCount.clear();
				summableCount.add(new Integer(summableCountTotal));
			}

            return returnValue.toString();
        } finally {
            Delphi.m_tracer.exiting(QueryEngine.class);
        }


    }


    /**
     * Builds the column list for one query level chosen by phase. Phases 0 and 1 give NVL(alias,
     * default) AS alias or alias AS alias; phase 2 the bare alias; phase 3 the translated
     * expression, wrapped in its aggregate, AS alias. A column's expression is its calculation SQL
     * if set, else its translated attribute name; its alias is the column alias, else the
     * attribute name, else column_ and the index. Other phases raise IllegalArgumentException.
     */
    private static String processColumnsForPage(RM_Criteria criteria, int phase)
    throws DelphiException {
        try {
            boolean fromUIMetaData = criteria instanceof RM_UIQuery;
            Delphi.m_tracer.entering(QueryEngine.class);
            RM_Column[] columns = criteria.getExpandedColumns();
            criteria.getSources();
            StringBuffer sql    = new StringBuffer();

            String converted = null;

            if (columns.length == 0) {
                throw new MustProvideColumnListException();
            }


            for (int i = 0; i < columns.length; i++) {
                if (i > 0) {
                    sql.append(",\n");
                }



                String calculationSQL = columns[i].getCalculationSQL();
                String columnAlias;
                if (calculationSQL != null) {
                    converted = translateCalcSQL(calculationSQL, criteria);
                    columnAlias = columns[i].getColumnAlias();

                    if (columnAlias == null) {
                        if (columns[i].getFQAttributeName() != null) {
                            columnAlias = columns[i].getFQAttributeName();
                        } else {
                            columnAlias = "column_" + Integer.toString(i);
                        }
                    }
                } else {
                    converted = translateFQAttributeName(columns[i].getFQAttributeName(),
                                                         criteria);
                    columnAlias = columns[i].getColumnAlias();
                    if (columnAlias == null) {
                        columnAlias = columns[i].getFQAttributeName();
                    }
                }



				String nullValue = null;

				// Defaults exist only for RM_UIQuery criteria, whose column properties are read by
				// the same index as the expanded columns, so the two arrays must line up.
				if (fromUIMetaData) {
					nullValue = (String)((RM_UIQuery)criteria).getColumnProperties()[i].get(
						"DEFAULTVALUE");

					// A default applies only to columns with an attribute name; datatypes 9 and 14
					// are escaped and quoted, 13 becomes TO_DATE with the mm/dd/yy format, and
					// other types go in as given. Example: default n/a on a type-9 column gives
					// NVL(alias, 'n/a').
					if (nullValue != null && columns[i].getFQAttributeName() != null) {
						String className = getClassFromAlias(criteria,
							(columns[i].getFQAttributeName().split("\\x2E"))[0]);

						MetaDataCache.getMetaDataHelper(className, false, false);

						switch(columns[i].getDatatype()) {
							case 9:
							case 14:
								nullValue = "'" + SqlUtilities.escapeSql(nullValue) + "'";

								break;

								case 13:
									nullValue = "TO_DATE('" + SqlUtilities.escapeSql(nullValue) + "', 'mm/dd/yy')";

									break;
								}
						}


				}

                switch (phase) {
                    case 0:
                    case 1:
                        if (nullValue != null) {
							sql.append("  NVL(" + columnAlias + ", " + nullValue + ")");
                        } else {
                            sql.append(" " + columnAlias);
                        }
                        sql.append(" AS " + columnAlias + "");

                        break;


                    case 2:
                        sql.append("    " + columnAlias + "");
                        break;

                    // Example: attribute d.Capacity with alias cap and aggregation 1 gives
                    // SUM(translated d.Capacity) AS cap.
                    case 3:
                        sql.append("      ");

						sql.append(processAggregationColumn(converted,
								columns[i].getAggregation()));

                        sql.append(" AS " + columnAlias +"");

                        break;

                    default:
                        throw new IllegalArgumentException();
                }
            }

            return sql.toString();
        } finally {
            Delphi.m_tracer.exiting(QueryEngine.class);
        }
    }

    /**
     * Builds the GROUP BY clause of the base query. Returns empty when no column has a positive
     * aggregation code, a newline when no column has code 0, and otherwise GROUP BY with each
     * code-0 column's expression. Expressions are translated as in the phase-3 select list, so
     * grouped and selected expressions match.
     */
    private static String processAggregation(RM_Criteria criteria)
    throws DelphiException {
        RM_Column[] columns      = criteria.getExpandedColumns();
        boolean hasAggregation    = false;
        // Starts true and turns false at the first column with aggregation 0, so it stays true
        // only when no such column exists.
        boolean hasNonAggregation = true;


        for (int i = 0; i < columns.length; i++) {
            if (columns[i].getAggregation()
                    .intValue() > 0) {
                hasAggregation = true;
            }

        }

        if (!hasAggregation) {
            return "";
        }

      

        StringBuffer sql = new StringBuffer();

        // Example: d.Name with aggregation 0 and d.Capacity with 1 give GROUP BY with the
        // translated d.Name only.
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].getAggregation()
                    .intValue() == 0) {
                hasNonAggregation = false;

                if (sql.length() > 0) {
                    sql.append(",\n      ");
                }

                String columnToReplace;

                if (columns[i].getCalculationSQL() != null) {
                    columnToReplace = translateCalcSQL(columns[i].getCalculationSQL(),
                                                       criteria);

                } else {
                    columnToReplace = translateFQAttributeName(columns[i].getFQAttributeName(),
                                                               criteria);
                }

                sql.append(columnToReplace);
            }
        }


        if (!hasNonAggregation) {

            sql.insert(0, "    GROUP BY ");
            sql.append("\n");
        } else  {

           sql = new StringBuffer("\n");

        }

        return sql.toString();
    }

	/**
	 * Wraps an expression in the aggregate for codes 1 to 5 (SUM, AVG, MIN, MAX, COUNT); 0 and any
	 * other code leave it bare.
	 */
	private static String processAggregationColumn(String attrib, Integer aggregationOp) {
		switch (aggregationOp.intValue()) {

			case 1:

				return "SUM(" + attrib + ")";
			case 2:

				return "AVG(" + attrib + ")";
			case 3:

				return "MIN(" + attrib + ")";
			case 4:

				return "MAX(" + attrib + ")";
			case 5:

				return "COUNT(" + attrib + ")";
			default:
				return attrib;
		}
	}


    /**
     * Builds the join predicates of the base WHERE clause, joined by AND. A named association
     * source is a link table: from.fromId = link.fromAttribute AND link.toAttribute = to.toId. An
     * unnamed one joins directly: from.fromId = to.toId. Oracle (+) markers follow the outer
     * flags.
     */
    private static String processJoins(RM_Criteria criteria, String groupPath,
                                       boolean deepGroupEnum)
    throws DelphiException {
        try {
            Delphi.m_tracer.entering(QueryEngine.class);
            RM_AssociationSource[] associationSources = criteria.getAssociationSources();
            StringBuffer sql = new StringBuffer();




            // Example: from alias d with id Id, link alias l with attributes Src and Dst, to alias
            // v with id Id gives d.Id = l.Src AND l.Dst = v.Id, each name passed through
            // translateFQAttributeName.
            for (int i = 0; i < associationSources.length; i++) {
                if (i > 0) {
                    sql.append("\n      AND ");
                }

                String ima = associationSources[i].getFromAlias() + "."
                             + associationSources[i].getFromIdAttribute();
                String fromAttrib = translateFQAttributeName(ima, criteria);
                sql.append("      ");
                sql.append(fromAttrib);
                if (associationSources[i].getIsFromOuter()) {
                    sql.append(" (+) ");
                }

                sql.append(" = ");


                if (associationSources[i].getAssociationName() != null) {

                    sql.append(
                            translateFQAttributeName(
                                    associationSources[i].getAlias()
                                    + "."
                                    + associationSources[i].getFromAttribute(), criteria));
                    if (associationSources[i].getIsToOuter()) {
                        sql.append(" (+) ");
                    }

                    sql.append("\n      AND ");

                    sql.append(
                            translateFQAttributeName(
                                    associationSources[i].getAlias()
                                    + "."
                                    + associationSources[i].getToAttribute(), criteria));

                    if (associationSources[i].getIsFromOuter()) {
                        sql.append(" (+) ");
                    }

                    sql.append(" = ");
                }

                String tma = associationSources[i].getToAlias() + "."
                             + associationSources[i].getToIdAttribute();
                sql.append(translateFQAttributeName(tma, criteria));
                if (associationSources[i].getIsToOuter()) {
                    sql.append(" (+) ");
                }
            }

            // The group restriction needs both a groupPath and a source flagged as grouping
            // source; without the flag it is left out and the query is not limited to the group.
            if (groupPath != null) {
                String groupingAlias = getGroupingAlias(criteria);
                if (groupingAlias != null) {


                    // With no join predicates there is nothing to AND onto, so only a newline goes
                    // first.
                    if (sql.length() == 0) {
                        sql.append("\n");
                    } else {
                        sql.append("\n      AND ");
                    }

                    // restrict the grouping source to members of the given group
                    sql.append(groupingAlias + "." + ESM_OBJECT_PATH_COLUMN + " ");
                    // The path is escaped before being embedded in the literal, and the two
                    // closing parentheses appended below end both nested IN subqueries.
                    sql.append(
                            "IN (\n       SELECT DISTINCT MEMBERPART\n       FROM "
                            + "StorEdge_RM_GrpToAssetMems"

                            + "\n       WHERE GROUPPART IN (SELECT " + ESM_OBJECT_PATH_COLUMN
                            + " FROM "
                            + "StorEdge_RM_Groups"
                            + " WHERE GROUP_PATH = '" + SqlUtilities.escapeSql(groupPath)
                            + "'");
                    // Deep enumeration also takes subgroups, whose paths start with the group path
                    // and ::. Example: group A matches GROUP_PATH = 'A' OR GROUP_PATH LIKE 'A::%'.
                    if (deepGroupEnum) {
                        sql.append(" OR GROUP_PATH LIKE '" + SqlUtilities.escapeSql(groupPath)
                                   +
                                   "::%'" + "))");
                    } else {
                        sql.append("))");
                    }
                }
            }


            return sql.toString();
        } finally {
            Delphi.m_tracer.exiting(QueryEngine.class);
        }
    }

    /**
     * Builds the filter part of the WHERE clause. Type-0 filters are rendered as they are. Type-3
     * and type-4 filters first take the non-null values of the first type-1 or type-2 filter of
     * the same name, written into the filter object itself, then are rendered; with no match a
     * type-4 filter uses its own values and a type-3 filter is dropped. Types 1 and 2 are never
     * rendered here.
     */
    private static String processFilters(RM_Criteria criteria)
    throws DelphiException {
        try {

            if (criteria.getFilters().length == 0) {
                return "";
            }

            Delphi.m_tracer.entering(QueryEngine.class);
            RM_Filter[] filters = criteria.getFilters();
            StringBuffer sql    = new StringBuffer();

            // prev indexes the last rendered filter; its conjunction is written before the next
            // one, so a conjunction links its filter to the following rendered filter and the last
            // one's is unused.
            int prev = -1;

            for (int i = 0; i < filters.length; i++) {

                switch (filters[i].getFilterType()
                            .intValue()) {

                    case 0:
                        if (prev != -1) {
                            sql.append(" " + filters[prev].getConjunction());
                            sql.append("\n      ");
                        }
                        prev = i;

                        sql.append(formatFilter(i, criteria));

                        break;

                    case 3:
                    case 4:
                        // take the values of the basic filter with the same name
                        String attName = filters[i].getName();
                        // The labelled break stops at the first matching value filter, so a later
                        // one with the same name has no effect.
                        boolean done   = false;

                        nestedloop:
                        for (int j = 0; j < filters.length; j++) {
                            int subFilterType = filters[j].getFilterType()
                                    .intValue();

                            if (filters[j].getName() != null
                                && filters[j].getName()
                                        .equals(attName)
                                && (subFilterType == 1
                                    ||
                                    subFilterType == 2)) {

                                    if (filters[j].getComparator1() != null) {
                                        filters[i].setComparator1(filters[j].getComparator1());
                                    }

                                    if (filters[j].getFQAttributeName() != null) {
                                        filters[i].setFQAttributeName(
                                                filters[j].getFQAttributeName());
                                    }

                                    if (filters[j].getComparator2() != null) {
                                        filters[i].setComparator2(filters[j].getComparator2());
                                    }

                                    if (filters[j].getOperator() != null) {
                                        filters[i].setOperator(filters[j].getOperator());
                                    }

                                    if (filters[j].getCalculationSQL() != null) {
                                        filters[i].setCalculationSQL(
                                                filters[j].getCalculationSQL());
                                    }

                                    if (prev != -1) {
                                        sql.append(" " + filters[prev].getConjunction());
                                        sql.append("\n      ");
                                    }
                                    prev = i;

                                    sql.append(formatFilter(i, criteria));
                                    done = true;
                                break nestedloop;
                            }

                        }
                        if (!done
                            && (filters[i].getFilterType()
                                        .intValue() == 4)) {
                            if (prev != -1) {
                                sql.append(filters[prev].getConjunction());
                                sql.append("\n      ");
                            }
                            prev = i;

                            sql.append(formatFilter(i, criteria));
                        }

                        break;

                }

            }


            return sql.toString();

        } finally {
            Delphi.m_tracer.exiting(QueryEngine.class);
        }
    }


    /**
     * Builds the ORDER BY list. Each sort is matched to the first column whose attribute name or
     * alias equals the sort's attribute name; its text is the column's alternate sort column, else
     * its alias, else the translated attribute name. A sort matching no column is used as written,
     * and an empty one raises InvalidSortOrderException.
     */
    public static String processSorts(RM_Criteria criteria)
    throws DelphiException {
        try {
            Delphi.m_tracer.entering(QueryEngine.class);
            RM_Sort[] sorts     = criteria.getSorts();
            RM_Column[] columns = criteria.getExpandedColumns();

            StringBuffer sql = new StringBuffer();


            for (int i = 0; i < sorts.length; i++) {
                if (i > 0) {
                    sql.append(",\n  ");
                }
                String sortText = "";

                for (int j = 0; j < columns.length; j++) {
                    if ((columns[j].getFQAttributeName() != null
                         && columns[j].getFQAttributeName()
                                 .equals(sorts[i].getFQAttributeName()))
                        || (columns[j].getColumnAlias() != null
                            && columns[j].getColumnAlias()
                                .equals(sorts[i].getFQAttributeName()))) {
                        if (columns[j].getAlternateSortColumn() != null) {
                            sortText = translateFQAttributeName(
                                    columns[j].getAlternateSortColumn(), criteria);

                        } else if (columns[j].getColumnAlias() != null) {
                            sortText = columns[j].getColumnAlias();
                        } else {
                            sortText = translateFQAttributeName(
                                    sorts[i].getFQAttributeName(), criteria);
                        }

                        break;
                    }
                }

                if (sortText.equals("")) {
                    if ((sorts[i].getFQAttributeName()
                            .length()) > 0) {
                        sortText = sorts[i].getFQAttributeName();
                    } else {
                        throw new InvalidSortOrderException();
                    }
                }

                sql.append(sortText + " ");

                if (sorts[i].getDirection()
                        .equals(ASC_SORT_CHAR)) {
                    sql.append("ASC");
                } else {
                    sql.append("DESC");
                }

            }

            return sql.toString();
        } finally {
            Delphi.m_tracer.exiting(QueryEngine.class);
        }
    }



    /**
     * Replaces each alias.attribute reference in a calculation expression with its column and
     * keeps the rest of the text, rebuilding it as piece, replacement, piece and so on from a
     * split around the matches.
     */
    private static String translateCalcSQL(String calculationSQL, RM_Criteria criteria)
    throws DelphiException {


        // Wrapping guarantees text before the first match and after the last; String.split drops
        // trailing empty strings, so an expression ending in a reference would leave pieces one
        // short and the last pieces[replaceI] out of range. Example: d.Capacity * 2 becomes
        // (d.Capacity * 2), with pieces ( and * 2), rebuilt around the translated reference.
        calculationSQL = "(" + calculationSQL + ")";


        ArrayList matches         = new ArrayList();
        Matcher m                 = calcSqlPattern.matcher(calculationSQL);
        String[] pieces           = calculationSQL.split(calcSqlRegEx);
        StringBuffer resultBuffer = new StringBuffer();


        // replace each alias.attribute reference with its column name
        int replaceI = 0;

        resultBuffer.append(pieces[replaceI]);

        while (m.find()) {
            replaceI++;
            String replacement = null;
            try {
                    replacement = translateFQAttributeName(
                                                                     calculationSQL.substring(
                                                                                     m.start(), m.end()),
                                                                     criteria);
            } catch (DelphiException e) {
                // A reference that cannot be translated stays as written, so one unknown name does
                // not fail the whole calculation.
                replacement = calculationSQL.substring(m.start(), m.end());
            }

            resultBuffer.append(replacement);
            resultBuffer.append(pieces[replaceI]);

        }

	return resultBuffer.toString();

    }


    /**
     * Maps alias.attribute to alias.column. A name without a dot, a second part longer than 5
     * characters ending in ESMOP, an unknown alias, missing metadata or an unknown attribute all
     * return the input unchanged. ESMObjectPath and ESMClassName, in any case, map to fixed
     * columns without metadata. Only the first two dot-separated parts are used.
     */
    private static String translateFQAttributeName(String fqClassName,
                                                   RM_Criteria criteria)
    throws DelphiException {
        try {
            Delphi.m_tracer.entering(QueryEngine.class);


            String[] tokens;
            if (fqClassName.indexOf('.') == -1) {
                tokens = new String[2];
                tokens[0] = "";
                tokens[1] = fqClassName;
            } else {
                tokens = fqClassName.split("\\x2E");
            }

            if (tokens[1].length() > 5 && tokens[1].substring(tokens[1].length() - 5)
                    .equals("ESMOP")) {
                return fqClassName;
            }

            if (tokens[0].equals("")) {
                return fqClassName;
            }  else if (tokens[1].toLowerCase().equals("esmobjectpath")) {
                return tokens[0] + ".esm_object_path";
            }  else if (tokens[1].toLowerCase().equals("esmclassname")) {
                return tokens[0] + ".esm_class_name";
            }

            String className = getClassFromAlias(criteria, tokens[0]);
            MetaDataHelper meta = null;

            // getClassFromAlias hands back the alias itself when no source matches
            if (className != tokens[0]) {
                // The identity test means a source whose object name merely has the same text as
                // its alias still gets its metadata looked up.
                meta = MetaDataCache.getMetaDataHelper(className, false, false);
            }

            if (meta == null) {
                return fqClassName;
            }

            String columnName = meta.getColumnName(tokens[1]);

            if (columnName == null) {
                return fqClassName;
            }

            // Example: if source d names a class whose metadata maps Capacity to column CAP,
            // d.Capacity becomes d.CAP.
            return tokens[0] + "." + columnName;
        }
        finally
        {
            Delphi.m_tracer.exiting(QueryEngine.class);
        }
    }

    /**
     * Renders filter i as translated attribute, operator and right side. With calculation SQL the
     * right side is that expression, translated, with its ? marks filled from the comparators;
     * with no comparators it is null; otherwise the comparators are formatted for the attribute's
     * datatype, as a parenthesised list for IN and NOT IN and as two values joined by AND for
     * BETWEEN.
     */
    private static String formatFilter(int i, RM_Criteria criteria)
    throws DelphiException {
        StringBuffer sql = new StringBuffer();
        RM_Filter filter;
        try {
            filter = criteria.getFilter(i);


            // Used only when the name contains a dot; the check below tests that first, so
            // nameTokens[1] is never read for a single-part name.
            String[] nameTokens = filter.getFQAttributeName()
                                        .split("\\x2E");

            sql.append(translateFQAttributeName(filter.getFQAttributeName(), criteria));


            sql.append(" " + filter.getOperator() + " ");

            if (filter.getCalculationSQL() != null) {


                String predicate = translateCalcSQL(filter.getCalculationSQL(), criteria);

                // substitute the comparators for the '?' placeholders in order
                if (filter.getComparator() != null
                    && filter.getComparator().length > 0) {
                    StringBuffer tempBuff = new StringBuffer();
                    char []charArray = predicate.toCharArray();
                    int currComparator = 0;

                    for (int j = 0; j  < charArray.length; j++) {
                        // ? marks past the last comparator stay in place. Example: (?*1024) with
                        // comparators {5} becomes (5*1024); the value is escaped but not quoted.
                        if (charArray[j] != '?' || currComparator >= filter.getComparator().length) {
                            tempBuff.append(charArray[j]);

                        } else {
                            tempBuff.append(SqlUtilities.escapeSql(
                                    filter.getComparator()[currComparator]));
                            currComparator++;
                        }
                    }
                    predicate = tempBuff.toString();
                }
                sql.append(predicate);
            } else if (filter.getComparator() == null ||
                              filter.getComparator().length == 0) {
                sql.append("null ");
            } else {
                String className = null;
                int filterDT = -1;
                // Names without an alias and object paths are treated as strings, datatype 9.
                if (filter.getFQAttributeName()
                            .indexOf('.') == -1
                    || "ESMObjectPath".equalsIgnoreCase(nameTokens[1])) {
                    filterDT = 9;
                } else {


                    MetaDataHelper metaData = null;

                    Object source = getClassRefFromAlias(criteria, nameTokens[0]);
                    if (source instanceof RM_Source) {

                        RM_Source colSource = (RM_Source) source;

                        // For nested or union sources the datatype comes from the nested
                        // criteria's column whose alias equals the attribute part, the last such
                        // column winning. An alias naming no source raises
                        // InvalidAliasNameException from getClassRefFromAlias.
                        if (colSource.getSourceType().intValue() == 1 ||
                            colSource.getSourceType().intValue() == 2) {

                            RM_Criteria subCrit = CriteriaCache.getCriteria(colSource.getObjectName(), criteria.getDelphi());
                            RM_Column [] cols = subCrit.getExpandedColumns();
                            for (int loop = 0; loop <  cols.length; loop++) {

                                if (nameTokens[1].equals(cols[loop].getColumnAlias())) {
                                    filterDT = cols[loop].getDatatype();
                                }
                            }
                        }
                    }

                    // Metadata is consulted only when no nested column gave a type, so datatypes
                    // 13, 14 and 15 can reach formatValueForSQL only from nested criteria columns.
                    if (filterDT == -1) {
                        className = getClassFromAlias(criteria, nameTokens[0]);
                        metaData = MetaDataCache.getMetaDataHelper(className, false, false);
                        if (metaData  != null) {
                            filterDT = metaData.getDataType(nameTokens[1]);
                        }
                        // values of plain attributes are quoted as strings, booleans as 'T' or 'F'
                        if (filterDT != 10) {
                            filterDT = 9;
                        }
                    }
                }




                    // Example: IN with comparators a and b on a type-9 attribute gives ('a', 'b').
                    if ("IN".equals(filter.getOperator().toUpperCase())
                          || "NOT IN".equals(filter.getOperator().toUpperCase())) {

                        sql.append(" (");
                        sql.append(formatValueForSQL(filter.getComparator()[0], filterDT));

                        for (int j = 1; j < filter.getComparator().length; j++) {
							sql.append(", " + formatValueForSQL(filter.getComparator()[j], filterDT));
                        }


                        sql.append(") ");

                    } else {
						// Other operators take comparator1 alone; BETWEEN also takes comparator2.
						sql.append(formatValueForSQL(filter.getComparator1(), filterDT));


						if ("BETWEEN".equals(filter.getOperator().toUpperCase())) {
							sql.append(" AND ");
							sql.append(formatValueForSQL(filter.getComparator2(), filterDT));
						}
                    }
            }

            return sql.toString();
        }
        finally
        {
            Delphi.m_tracer.exiting(QueryEngine.class);
        }
    }

	/**
	 * Formats one comparator: 9, 14 and 15 are escaped and single-quoted; 10 becomes 'T' for true
	 * or t in any case and 'F' otherwise; 13 goes unquoted inside TO_DATE(...), so the value must
	 * carry its own quoting and format; any other type goes in verbatim.
	 */
	private static String formatValueForSQL(String orig, int filterDT) throws DelphiException {
		String retVal;
		Delphi.m_tracer.entering(QueryEngine.class);
		switch(filterDT) {
			case 9:
			case 14:
			case 15:
			    retVal = "'" + SqlUtilities.escapeSql(orig) + "'";

				break;
			case 10:
				retVal = "'F'";
				if (orig.equalsIgnoreCase("true") ||
						orig.equalsIgnoreCase("t")) {
					retVal = "'T'";
				}
				break;
			case 13:
				retVal = "TO_DATE(" + orig + ")";
				break;

				default:
					retVal = orig;
	    }
	    Delphi.m_tracer.exiting(QueryEngine.class);
	    return retVal;
	}



   /**
    * Table for a class from its metadata's source DB object name, or the class name when either is
    * missing; the criteria argument is not read.
    */
   private static String getTableName(RM_Criteria criteria, String clsName)
   throws DelphiException {
       try {
           Delphi.m_tracer.entering(QueryEngine.class);
           MetaDataHelper meta = MetaDataCache.getMetaDataHelper(clsName, false, false);

           if (meta == null) {
			   return clsName;
		   }

           String tabName = meta.getSourceDBObjectName();
           if (tabName == null) {
			   return clsName;
		   }

           return tabName;
       } finally {
           Delphi.m_tracer.exiting(QueryEngine.class);
       }
   }

   /**
    * Alias of the source flagged as grouping source; with several flagged the last one wins, and
    * null means processJoins adds no group restriction.
    */
   private static String getGroupingAlias(RM_Criteria criteria) throws DelphiException {
       try {
           Delphi.m_tracer.entering(QueryEngine.class);
           String alias = null;

           RM_Source[] sources = criteria.getSources();
           for (int i = 0; i < sources.length; i++) {
               if (Boolean.TRUE.equals(sources[i].getGroupingSource())) {
                   alias = (sources[i].getAlias());
               }
           }


           return alias;
       }
       finally
       {
           Delphi.m_tracer.exiting(QueryEngine.class);
       }

   }

   /**
    * Same search as getGroupingAlias but returns the object name, and raises
    * NoGroupingSourceSpecifiedException when no source is flagged.
    */
   private static String getGroupingClass(RM_Criteria criteria) throws DelphiException {
       Delphi.m_tracer.entering(QueryEngine.class);
       String className = null;

       RM_Source[] sources = criteria.getSources();
       for (int i = 0; i < sources.length; i++) {
           if (Boolean.TRUE.equals(sources[i].getGroupingSource())) {
               className = sources[i].getObjectName();
           }
       }

       if (className == null) {
           throw new NoGroupingSourceSpecifiedException();
       }
       return className;
   }


    /**
     * Finds the class behind an alias, searching plain sources before association sources, so a
     * plain source wins on a shared alias; an association match returns its association name. With
     * no match the alias argument itself, the same object, is returned, which
     * translateFQAttributeName relies on.
     */
    private static String getClassFromAlias(RM_Criteria criteria, String alias)
    throws DelphiException {
        try {
            Delphi.m_tracer.entering(QueryEngine.class);
            RM_Source[] sources = criteria.getSources();
            for (int i = 0; i < sources.length; i++) {
                if (sources[i].getAlias()
                        .equals(alias)) {
                    return sources[i].getObjectName();
                }
            }
            RM_AssociationSource[] aSources = criteria.getAssociationSources();
            for (int i = 0; i < aSources.length; i++) {
                if (aSources[i].getAlias()
                        .equals(alias)) {
                    return aSources[i].getAssociationName();
                }
            }
            return alias;
        } finally {
            Delphi.m_tracer.exiting(QueryEngine.class);
        }

    }

    /**
     * Same search order as getClassFromAlias but returns the source bean, and an unknown alias
     * raises InvalidAliasNameException instead of falling back.
     */
    private static DataBean getClassRefFromAlias(RM_Criteria criteria, String alias)
    throws DelphiException {
        try {
            Delphi.m_tracer.entering(QueryEngine.class);
            RM_Source[] sources = criteria.getSources();
            for (int i = 0; i < sources.length; i++) {
                if (sources[i].getAlias()
                        .equals(alias)) {
                    return sources[i];
                }
            }
            RM_AssociationSource[] aSources = criteria.getAssociationSources();
            for (int i = 0; i < aSources.length; i++) {
                if (aSources[i].getAlias()
                        .equals(alias)) {
                    return aSources[i];
                }
            }
            throw new InvalidAliasNameException(alias);
        } finally {
            Delphi.m_tracer.exiting(QueryEngine.class);
        }

    }



}
