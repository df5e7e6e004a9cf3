package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Query bean that loads its UI columns from RM_UIColumn rows and builds per-column display
 * properties from RM_ColumnStyle.
 */
public class RM_UIQuery extends RM_UIQuery_BASE
{
	static ESMTracer tracer = new ESMTracer("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIQuery");

	/**
	 * Static cache of style properties by style name, shared by every instance and never cleared,
	 * so style table edits are not seen until restart.
	 */
	private static HashMap uiColumnStyleData = new HashMap();
    /**
     * Set by markColumnsAsChanged and cleared once initializeColumnProperties has rebuilt
     * mapColumnProperties.
     */
    protected boolean columnPropertiesLoadRequired = true;

	// The style name is bound as the trailing parameter of this query
	private static String propSql = "SELECT cs.Name AS StyleName,\n" +
						 "       cs.Alignment AS Alignment,\n" +
						 "       cs.CSSClassname AS ClassName,\n" +
						 "       cs.CSSStyle AS CSSStyle,\n" +
						 "       cs.Chartable AS IsChartable,\n" +
						 "       cs.DisplayUnits AS DisplayUnits,\n" +
						 "       cs.Formatter AS Formatter,\n" +
						 "       cs.Sortable AS IsSortable,\n" +
						 "       cs.StringTemplate AS StringTemplate,\n" +
						 "       cs.SummationType AS Summable,\n" +
						 "       cs.MultiCName AS MultiCName,\n" +
						 "       cs.IsLink AS IsLinkable,\n" +
						 "       cs.LinkAttributeList AS LinkAttributeList,\n" +
						 "       cs.DefaultValue AS DefaultValue\n" +
						 "FROM RM_ColumnStyle cs \n" +
						 "WHERE cs.NAME = ";

	// Column property information, one HashMap per expanded column
	protected HashMap mapColumnProperties[];

	public RM_UIQuery()
	{
		this("StorEdge_RM_UIQuery", null);
	}

	public RM_UIQuery(Delphi delphi)
	{
		this("StorEdge_RM_UIQuery", delphi);
	}

	protected RM_UIQuery(String entityName, Delphi delphi)
	{
		super(entityName, delphi);
		try
		{
			tracer.entering(this);
		}
		finally
		{
			tracer.exiting(this);
		}
	}

	// Loads the UI columns attached to the criteria
	protected void loadColumns(Connection conn, RM_Criteria criteria) throws SQLException, DelphiException
	{
		PreparedStatement ps = null;
		ResultSet rs = null;

		try
		{
			// This query locates the columns connected to a criteria
			// and returns their property list
			String query = "SELECT FQAttributeName, Ordinal, Aggregation, ColumnAlias, " +
				"isVisible, isHistory, CalculationSQL, DisplayName, ColumnStyleName, DataType, " +
				"AlternateSortColumn, IsSummable, IsChartable " +
				"FROM RM_UIColumn WHERE CriteriaName = ?";

			ps = conn.prepareStatement(query);
			ps.setString(1, criteria.getName());

			rs = ps.executeQuery();

			while(rs.next())
			{
				String FQAttributeName = rs.getString(1);
				// wasNull must be checked right after reading the ordinal, because a null SQL
				// integer reads back as 0.
				int ordinal = rs.getInt(2);

				// Skip columns without an ordinal
				if(rs.wasNull())
				{
					continue;
				}

				RM_UIColumn column = new RM_UIColumn(delphi);
				column.setFQAttributeName(FQAttributeName);
				// A null Aggregation or DataType likewise reads back as 0 here.
				column.setAggregation(new Integer(rs.getInt(3)));
				column.setColumnAlias(rs.getString(4));

				// Column Visibility.  Treating a value other than "T" as false
				column.setIsVisible(new Boolean("T".equals(rs.getString(5))));
				column.setIsHistory(new Boolean("T".equals(rs.getString(6))));
				column.setCalculationSQL(rs.getString(7));
				column.setDisplayName(rs.getString(8));
				column.setColumnStyleName(rs.getString(9));
				column.setDatatype(new Integer(rs.getInt(10)));
				column.setAlternateSortColumn(rs.getString(11));
				column.setIsSummable(new Boolean("T".equals(rs.getString(12))));
				column.setIsChartable(new Boolean("T".equals(rs.getString(13))));

				// Set this last
				column.setOrdinal(new Integer(ordinal));

				// Columns are added in result-set order; the query has no ORDER BY, so display
				// order depends on the ordinal values.
				criteria.addColumn(column);
			}
		}
		finally
		{
			try
			{
				ps.close();
				rs.close();
			}
			catch(Exception e) {};
		}
	}

	public boolean deleteLogicalEntity() throws DelphiException
	{
		tracer.entering(this);

		PreparedStatement ps = null;

		try
		{
			Connection conn = super.getConnection();
			// The parent entity is removed first, then the rows in the dependent tables that share
			// this criteria name.
			super.deleteLogicalEntity();

			ps = conn.prepareStatement("DELETE FROM RM_Source WHERE CriteriaName = ?");
			ps.setString(1, super.getName());
			ps.executeUpdate();
			ps.close();

			ps = conn.prepareStatement("DELETE FROM RM_AssociationSource WHERE CriteriaName = ?");
			ps.setString(1, super.getName());
			ps.executeUpdate();
			ps.close();

			ps = conn.prepareStatement("DELETE FROM RM_UIColumn WHERE CriteriaName = ?");
			ps.setString(1, super.getName());
			ps.executeUpdate();
			ps.close();

			ps = conn.prepareStatement("DELETE FROM RM_Filter WHERE CriteriaName = ?");
			ps.setString(1, super.getName());
			ps.executeUpdate();
			ps.close();

			ps = conn.prepareStatement("DELETE FROM RM_Sort WHERE CriteriaName = ?");
			ps.setString(1, super.getName());
			ps.executeUpdate();
			ps.close();
		}
		catch(SQLException e)
		{
			// SQL failures are wrapped so callers see only DelphiException.
			throw new DelphiException(e);
		}
		finally
		{
			try
			{
				ps.close();
			}
			catch(Exception e) {};
			tracer.exiting(this);
		}

		return true;
	}

	/**
	 * Convenience overload that builds an RM_UIColumn from plain values; display name and style
	 * name stay unset, so the default style applies.
	 */
	public void addColumn(String columnAlias, String FQAttributeName, int ordinal, int aggregation, boolean visible,
						  int datatype, String calculationSQL)throws DelphiException
	{
		try
		{
		tracer.entering(this);

		RM_UIColumn columnInstance = new RM_UIColumn(delphi);
		columnInstance.setColumnAlias(columnAlias);
		columnInstance.setFQAttributeName(FQAttributeName);
		columnInstance.setOrdinal(new Integer(ordinal));
		columnInstance.setAggregation(new Integer(aggregation));
		columnInstance.setIsVisible(new Boolean(visible));
		columnInstance.setDatatype(new Integer(datatype));
		columnInstance.setCalculationSQL(calculationSQL);

		addColumn(columnInstance);
		}
		finally
		{
		tracer.exiting(this);
		}
	}


	// Obtains property information for a UIColumnStyle.  This extended information can be used
	// for additional column formatting for things like charting and sorting
	private HashMap getColumnStyleProperties(String styleName) throws DelphiException
	{
		// Results are cached by style name, including an empty result when no style row exists, so a
		// missing style is queried only once.
		HashMap properties = (HashMap)uiColumnStyleData.get(styleName);

		if (properties == null)
		{
			// Obtain the data from the repository
			try
			{
				PreparedStatement stmt = delphi.getConnection().prepareStatement(propSql + "?");
				try
				{
				stmt.setString(1, styleName);
				ResultSet rs = stmt.executeQuery();
				properties = new HashMap();

				// The return value of next() tells whether a row was found.
				if(rs.next())
				{
					ResultSetMetaData rsmd = rs.getMetaData();

					for(int i = 1; i <= rsmd.getColumnCount(); i++)
					{
						Object rsColumnValue = rs.getObject(i);

						if (rsColumnValue != null)
						{
							// The link attribute list is stored comma separated and kept as an array of Strings
							if(rsmd.getColumnName(i).toLowerCase().equals("linkattributelist"))
							{
								// Example: "Name,Type" is stored as the array {"Name", "Type"}.
								properties.put(rsmd.getColumnName(i), ((String)rsColumnValue).split(","));
							}
							else
							{
								// Null column values are skipped, so absent keys rather than null
								// values mark empty style settings.
								properties.put(rsmd.getColumnName(i), rsColumnValue);
							}
						}
					}
				}

				uiColumnStyleData.put(styleName, properties);
				}
				finally
				{
					stmt.close();
				}
			}
			catch (SQLException s)
			{
				String msg = "Error getting style information for " + styleName;

				if (tracer.isSevere()) tracer.severeESM(this, msg, s);
				throw new DelphiException(msg, s, "esm.delphi.error.delphiexception");
			}
		}

		return properties;
	}

	protected void getExtendedColumnData(HashMap properties, RM_Column column)
	{
		String styleName;

		styleName = ((RM_UIColumn)column).getColumnStyleName();

		// A column without a style name falls back to "TextStringSClass".
		if(styleName == null)styleName = "TextStringSClass";

		properties.put("COLUMN_STYLE_NAME", styleName);

		try
		{
			HashMap styleProperties = getColumnStyleProperties(styleName);
			Iterator keyIt = styleProperties.keySet().iterator();
			while (keyIt.hasNext())
			{
				String key = (String)keyIt.next();
				properties.put(key, styleProperties.get(key));
			}
		}
		catch(DelphiException d)
		{
			// A style lookup failure leaves only COLUMN_STYLE_NAME set in properties.
			return;
		}
	}

	// Note: Remember to include underlying table columns, not just the UIColumn instances
	protected void initializeColumnProperties() throws DelphiException
	{
		// One properties map per expanded column, in the same order as getExpandedColumns.
		RM_Column columns[] = getExpandedColumns();
		String columnStyleName;

		mapColumnProperties = new HashMap[columns.length];

		for (int i = 0; i < columns.length; i++)
		{
			// Every expanded column is cast to RM_UIColumn here, so a plain RM_Column in the list
			// throws ClassCastException.
			columnStyleName = ((RM_UIColumn)columns[i]).getColumnStyleName();
			if (columnStyleName == null) columnStyleName = "TextStringSClass";

			// The cached style map is cloned so per-column values never leak into the shared
			// cache.
			mapColumnProperties[i] = (HashMap)getColumnStyleProperties(columnStyleName).clone();

			/* Start from a copy of the column style properties, then set NAME to the
			   column alias (or the attribute name when there is no alias), DISPLAYNAME
			   for RM_UIColumns, and the column specific visibility, datatype and
			   summability values.
			*/

			if (columns[i].getColumnAlias() != null)
				mapColumnProperties[i].put("NAME", columns[i].getColumnAlias());
			else
				mapColumnProperties[i].put("NAME", columns[i].getFQAttributeName());

			if(columns[i] instanceof RM_UIColumn)
				mapColumnProperties[i].put("DISPLAYNAME", ((RM_UIColumn)columns[i]).getDisplayName());

			mapColumnProperties[i].put("ISVISIBLE", columns[i].getIsVisible());
			mapColumnProperties[i].put("DATATYPE", columns[i].getDatatype());
			mapColumnProperties[i].put("SUMMABLE", columns[i].getIsSummable());
		}

		columnPropertiesLoadRequired = false;
	}

	// Returns extended information for columns
	public HashMap[] getColumnProperties() throws DelphiException
	{
		// Rebuilt lazily on first use and after each column change.
		if(columnPropertiesLoadRequired) initializeColumnProperties();

		return mapColumnProperties;
	}

	// Invalidates the cached column properties whenever the columns change
	protected void markColumnsAsChanged()
	{
		super.markColumnsAsChanged();
		columnPropertiesLoadRequired = true;
	}

	// Find the expanded UI column with the given alias and return a new
	// RM_UIColumn copied from it with the table name replaced, ready for
	// addition to a query
	public RM_UIColumn makeLike(String column_alias, String overriding_table_name, int ordinal) throws DelphiException
	{
		RM_UIColumn[] columns = getExpandedUIColumns();
		RM_UIColumn temp = null;
		for(int i = 0; i < columns.length; i++)
		{
			// The first column whose alias matches is used; the comparison is case-sensitive.
			if (column_alias.equals(columns[i].getColumnAlias()) == true)
			{
				temp = columns[i];
				break;
			}
		}

		// If we couldn't find an appropriate alias, just return null
		if (temp == null) return null;

		return makeLike(temp, overriding_table_name, ordinal);


	}

	public RM_UIColumn makeLike(RM_UIColumn column, String overriding_table_name, int ordinal) throws DelphiException
	{
		RM_UIColumn uicolumn = new RM_UIColumn(this.getDelphi());

		uicolumn.setColumnAlias(column.getColumnAlias());
		// Example: table "T" and alias "size" give "T.size".
		uicolumn.setFQAttributeName(overriding_table_name + "." + column.getColumnAlias());
		uicolumn.setDisplayName(column.getDisplayName());
		uicolumn.setOrdinal(new Integer(ordinal));
		uicolumn.setColumnStyleName(column.getColumnStyleName());
		uicolumn.setAlternateSortColumn(column.getAlternateSortColumn());
		uicolumn.setDatatype(column.getDatatype());
		uicolumn.setIsSummable(column.getIsSummable());
		uicolumn.setIsVisible(column.getIsVisible());
		// Aggregation is reset to 0 and the calculation SQL is dropped, so the copy reads the
		// named table column directly.
		uicolumn.setAggregation(new Integer(0));
		uicolumn.setCalculationSQL(null);

		return uicolumn;

	}
}
