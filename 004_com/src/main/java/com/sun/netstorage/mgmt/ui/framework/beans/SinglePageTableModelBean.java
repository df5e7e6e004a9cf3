package com.sun.netstorage.mgmt.ui.framework.beans;

import com.iplanet.jato.model.ModelControlException;
import com.sun.netstorage.mgmt.data.databean.SqlUtilities;
import com.sun.netstorage.mgmt.ui.framework.ccmapping.Attribute;
import com.sun.netstorage.mgmt.ui.framework.ccmapping.Cc;
import com.sun.netstorage.mgmt.ui.framework.ccmapping.Column;
import com.sun.netstorage.mgmt.ui.framework.ccmapping.Table;
import com.sun.netstorage.mgmt.ui.framework.exception.PersistenceException;
import com.sun.netstorage.mgmt.ui.framework.exception.ValidationException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.modelbean.PersistentModelBean;
import com.sun.web.ui.model.CCActionTableModelInterface;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

public class SinglePageTableModelBean extends ContextualModelBean
    implements Serializable, PersistentModelBean {
    //--------------------------------------------------------------------------
    // Constants
    //--------------------------------------------------------------------------
    private static final String BUNDLE_BASE =
        "com.sun.netstorage.mgmt.ui.framework.beans.resources.ExampleTableResources";

    private static final String DOC_TYPE =
        "<!DOCTYPE table SYSTEM \"tags/dtd/table.dtd\">";

    private String assetName = null;

    //--------------------------------------------------------------------------
    // Static database connection data members
    // For demonstration only. Store and retrive table data from a
    // postgresql database
    //--------------------------------------------------------------------------
    private static Connection connection = null;
    private static PreparedStatement ps = null;
    private static final String SELECT_STMT = "select * from beans_test_table";
    public static final String[] columns = {"name", "status", "date", "time", "asset_name"};

    // This contains the layout which should match the above columns
    private static String layoutString = null;

    // Table to hold query results keyed on asset (server/filer) name
    private static Hashtable results = new Hashtable();

    // Table to hold sort information. Keyed on db result set
    private static Hashtable sorts = new Hashtable();

    //--------------------------------------------------------------------------
    // Private constants
    //--------------------------------------------------------------------------
    // postgres database info - must be changed to match local installation
    //
    private static final String DB_URL = "jdbc:postgresql:demouser";
    private static final String DB_USER = "demouser";
    private static final String DB_PASSWORD = "";
    private static final String DB_DRIVER_CLASS = "org.postgresql.Driver";

    static {
        // load the driver and create the database connection
        //
        try {
            Class.forName(DB_DRIVER_CLASS);
            connection = DriverManager.getConnection (DB_URL, DB_USER, DB_PASSWORD);
        } catch (SQLException e) {
            System.err.println("Error getting connection to " + DB_URL +": " + e.getMessage());
            connection = null;
        } catch (Exception e) {
            System.err.println("Error loading driver and getting connection to " +
                               DB_URL + ": " + e.getMessage());
            connection = null;
        }
   }

    //--------------------------------------------------------------------------
    // Data members
    //--------------------------------------------------------------------------
    public ResultSet rs = null;

    // Field constants for accessing results
    //
    private static final String FIELD_NAME = "beans_test_table.name";
    private static final String FIELD_STATUS = "beans_test_table.status";
    private static final String FIELD_DATE = "beans_test_table.date";
    private static final String FIELD_TIME = "beans_test_table.time";
    private static final String FIELD_ASSET_NAME = "beans_test_table.asset_name";

    //--------------------------------------------------------------------------
    // Data members
    //--------------------------------------------------------------------------
    private PropertyChangeSupport propertySupport = new PropertyChangeSupport(this);
    private CCActionTableModelInterface singlePageModel;

    //--------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------
    public SinglePageTableModelBean(FrameworkContext context) {
        super(context);

        assetName = (String) getPresentationTierContext().get("NAME");

        if (assetName != null) {
            // Attempt to retrieve result set for the selected asset from
            // the cached table of query results
            //
            rs = (ResultSet) results.get(assetName);

            if (rs != null) {
                System.out.println("SinglePageTableModelBean: Using cached result set for " +
                                   assetName);
            }

            // We were unable to retrieve from cache. Run database query and build
            // result set
            //
            if (rs == null && connection != null) {
                // retrieve result set for current asset
                //
                Statement s = null;
                try {
                    s = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                   ResultSet.CONCUR_READ_ONLY);

                    String sql = SELECT_STMT +
                                 " where " + FIELD_ASSET_NAME + "=" + "'" +
                                 SqlUtilities.escapeSql(assetName) + "'" +
                                 " order by " + FIELD_NAME;

                    rs = s.executeQuery(sql);
                    System.out.println("SinglePageTableModelBean: Executed SQL statement << " +
                                       sql + " >>");

                    // position cursor to start of result
                    rs.first();
                } catch (SQLException e) {
                    System.err.println("SinglePageTableModelBean: Error getting result set for " +
                                       assetName + ": " + e.getMessage());
                }

                // We got a result set. Cache it.
                if (rs != null) {
                    results.put(assetName, rs);
                }
            }
        }
    }

    //--------------------------------------------------------------------------
    // ContextualModelBean implementation
    //--------------------------------------------------------------------------
    public String getResourceBundleBaseName() {
        return BUNDLE_BASE;
    }

    protected void sortData(String orderByClause, String sortDir)
    {
        // Re-run the query for the asset with a new order by clause and
        // sort direction and store the result in the results cache.
        // orderByClause specifies the column name to sort.
        //
        // If the orderByClause or the direction is null nothing is sorted.
        // A repeat of the current sort is ignored.
        if (orderByClause == null ||
            sortDir == null) {
            return;
        }

        if (rs == null) {
            return;
        }

        SortInfo currentSort = (SortInfo) sorts.get(rs);

        // Check to see if this is a dup sort
        if (currentSort != null &&
            orderByClause.equals(currentSort.getPrimarySortName()) &&
            sortDir .equals(currentSort.getSortDirection())) {

            System.out.println("SinglePageTableModelBean: duplicate sort. Ignoring");
            return;
        }

        // The column name goes into the SQL text, so only known columns are accepted
        boolean knownColumn = false;
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].equals(orderByClause)) {
                knownColumn = true;
                break;
            }
        }
        if (!knownColumn) {
            return;
        }

        String sortType = (sortDir.equals("ascending"))? "asc" : "desc";

        if (connection != null) {
            ResultSet sortedResults = null;

            // retrieve result set for current asset
            //
            Statement s = null;
            try {
                s = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
                                               ResultSet.CONCUR_READ_ONLY);

                String sql = SELECT_STMT +
                             " where " + FIELD_ASSET_NAME + "=" + "'" +
                             SqlUtilities.escapeSql(assetName) + "'" +
                             " order by " + orderByClause + " " + sortType;

                sortedResults = s.executeQuery(sql);
                // position cursor to start of results
                sortedResults.first();

                System.out.println("SinglePageTableModelBean: Executed SQL statement << " +
                                   sql + " >>");
            } catch (SQLException e) {
                System.err.println("SinglePageTableModelBean: Error getting result set for " +
                                   assetName + ": " + e.getMessage());
                if (sortedResults == null && s != null) {
                    try {
                        s.close();
                    } catch (SQLException ignore) {
                        // Ignore
                    }
                }
            }

            // We got a new sorted result set. Cache it.
            if (sortedResults != null) {
                // remove any previous sort results from cache since
                // we won't be switching back to them
                if (rs != null) {
                    sorts.remove(rs);
                    try {
                        // Close the old result set and its statement
                        Statement oldStatement = rs.getStatement();
                        rs.close();
                        if (oldStatement != null) {
                            oldStatement.close();
                        }
                    } catch (Exception e) {
                        // Ignore
                    }
                }

                // put the sorted results in cache
                results.put(assetName, sortedResults);

                // reset the rs so it points to current sort data
                rs = sortedResults;

                // and store the current sort info
                sorts.put(rs, new SortInfo(orderByClause, sortDir));
            }
        }
    }

    //--------------------------------------------------------------------------
    // PropertyChangeListener implementation
    //--------------------------------------------------------------------------
    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertySupport.addPropertyChangeListener(l);
    }
    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertySupport.removePropertyChangeListener(l);
    }

    //--------------------------------------------------------------------------
    // getter/setter/is methods
    //--------------------------------------------------------------------------
    public CCActionTableModelInterface getSinglePageModel() {
        String layoutXml = getLayoutXML();
        SinglePageTableModel singlePageModel = new SinglePageTableModel(layoutXml, this);

        singlePageModel.setShowSelectionIcons(true);

        singlePageModel.setSelectionType("multiple");

        return singlePageModel;
    }

    public void setSinglePageModel(CCActionTableModelInterface singlePageModel) {
        this.singlePageModel = singlePageModel;

        try {
            int currentIndex = singlePageModel.getRowIndex();

            // See which rows are selected (only if multiple)
            //
            String[] rowIds = ((SinglePageTableModel)singlePageModel).getDisplayedIDs();
            Integer[] rows = singlePageModel.getSelectedRows();

            for (int i = 0; i < rows.length; i++) {
                singlePageModel.setRowIndex(rows[i].intValue());

                System.out.print("Row " + rows[i].intValue() + " selected");
                System.out.println("  Row ID: " + rowIds[i]);
            }

            // restore current row
            singlePageModel.setRowIndex(currentIndex);

        } catch (ModelControlException e) {
            System.err.println("SinglePageTableModelBean: Error retrieving " +
                               " selection state: " + e.getMessage());
        }
    }

    //--------------------------------------------------------------------------
    // PersistentModelBean implementation
    //--------------------------------------------------------------------------
    public FrameworkMessage persistModel()
        throws ValidationException, PersistenceException {
        // Nothing to persist
        return null;
    }

    //--------------------------------------------------------------------------
    // Utility methods
    //--------------------------------------------------------------------------
    // Returns the layout for the table, which is an xml document
    // provided via getter
    //
    public static String getLayoutXML() {
        if (layoutString != null) {
            return layoutString;
        }

        Table table = new Table();

        Cc cc = null;
        for (int i = 0; i < columns.length; i++) {
            Column column = new Column();
            column.setName(columns[i]);
            column.setSortname(columns[i]);
            column.setExtrahtml("nowrap");

            cc = new Cc();
            cc.setName(columns[i].replace(' ', '_') + "Text");
            cc.setTagclass("com.sun.web.ui.taglib.html.CCStaticTextFieldTag");

            if (columns[i].equals("date")) {
                Attribute attr = new Attribute();
                attr.setName("formatType");
                attr.setValue("date");

                cc.addAttribute(attr);

                attr = new Attribute();
                attr.setName("formatMask");
                attr.setValue("MM/dd/yyyy");

                cc.addAttribute(attr);
            }

            column.addCc(cc);

            table.addColumn(column);
        }

        StringWriter sw = new StringWriter();
        try {
            table.marshal(sw);
            layoutString = sw.toString();
        } catch (Exception e) {
        } finally {
            if (sw != null) {
                try {
                    sw.close();
                } catch (Exception e) {
                }
            }
        }

        // generate the layout dtd
        int index = layoutString.indexOf("<table>");
        String layoutDTD = new String(layoutString.substring(0, index) +
                                      DOC_TYPE +
                                      layoutString.substring(index,
                                                             layoutString.length()));
        layoutString = layoutDTD;

        return layoutString;
    }

    public static Hashtable getCachedResultSets() {
        return results;
    }

    // Class to hold sort information
    private class SortInfo {
        private String primarySortName = null;
        private String sortDirection = null;

        SortInfo(String primarySortName, String sortDirection) {
            this.primarySortName = primarySortName;
            this.sortDirection = sortDirection;
        }

        public String getPrimarySortName() {
            return primarySortName;
        }

        public void setPrimarySortName(String name) {
            this.primarySortName = name;
        }

        public String getSortDirection() {
            return sortDirection;
        }

        public void setSortDirection(String direction) {
            this.sortDirection = direction;
        }
    }
}
