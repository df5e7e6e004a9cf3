package com.sun.netstorage.mgmt.ui;

import com.sun.netstorage.mgmt.data.databean.SqlUtilities;
import com.sun.netstorage.mgmt.ui.exception.NoSuchColumnException;
import com.sun.netstorage.mgmt.ui.exception.NoSuchLayoutException;
import com.sun.netstorage.mgmt.ui.exception.NoSuchPageException;
import com.sun.netstorage.mgmt.ui.exception.NoSuchResultSetException;
import com.sun.netstorage.mgmt.ui.exception.NoSuchSessionException;
import com.sun.netstorage.mgmt.ui.exception.NoSuchTableException;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.LinkAttribute;
import com.sun.netstorage.mgmt.ui.framework.LinkAttributeArray;
import com.sun.netstorage.mgmt.ui.framework.Page;
import com.sun.netstorage.mgmt.ui.framework.SortOrderItem;
import com.sun.netstorage.mgmt.ui.framework.TableColumn;
import com.sun.netstorage.mgmt.ui.framework.TableColumnID;
import com.sun.netstorage.mgmt.ui.framework.TableLayout;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;

import java.math.BigInteger;
import java.rmi.RemoteException;
import java.rmi.server.UID;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

/**
 * Implementation of data table helper class. Allows the use of setPageMaximum()
 * to set the number of rows per page. A number <= 0 resets it to the
 * default of 10.
 */

public class DTTableHelperImpl implements DTTableHelper {

    //SQL Connectivity Variables

    private String DB_URL = System.getProperty("db.url");
    private String DB_USER = System.getProperty("db.user");
    private String DB_PASSWORD = "";
    private final String DB_DRIVER = "org.postgresql.Driver";
    private Connection connection = null;

    //Cached TableLayout objects

    private Hashtable layouts = new Hashtable();

    //SQL Used to generate a tablelayout object

    //Gets the layout row for a given name
    private final String LAYOUT_SELECT =
        "SELECT * FROM TABLE_LAYOUT WHERE TABLE_LAYOUT_NAME=?";

    //Get the column order items for a given column order
    private final String ORDER_SELECT =
        "SELECT * FROM COLUMN_ORDER_TABLE WHERE COLUMN_ORDER_ID=? " +
        "ORDER BY COLUMN_ORDER";

    //Gets the sort order items for a given sort order
    private final String SORT_SELECT =
        "SELECT * FROM SORT_ORDER_TABLE WHERE SORT_ORDER_ID=? " +
        "ORDER BY SORT_ORDER_ID ASC";

    private final String ALARM_INFO_SELECT =
        "SELECT MAX(STATE) as MAX_STATE,COUNT(STATE) as ALARM_COUNT " +
        "FROM ALARM_TABLE WHERE PARENT_ASSET=?";

    private final String TABLE_LOCATION_SELECT =
        "SELECT TABLE_NAME FROM ASSET_PROPERTY_INFO_TABLE WHERE ASSET_ID=?";

    //Gets a count of the children alarms of a given severity
    private final String ALARM_ROLLUP_SELECT =
        "SELECT COUNT(ASSET_ID) FROM ALARM_TABLE WHERE PARENT_ASSET=? " +
        "AND SEVERITY=?";

    //Prepared statements for the above sql commands

    private PreparedStatement layoutps = null;
    private PreparedStatement orderps = null;
    private PreparedStatement sortps = null;
    private PreparedStatement alarmInfoPs = null;
    private PreparedStatement tableLocationPs = null;
    private PreparedStatement alarmRollupPs = null;

    //TODO Figure out a way to handle closing of these ResultSets properly

    // contains a Hashtable of CachedTableResultSet Objects with
    // the session id as the key
    private Hashtable results=new Hashtable();
    private Hashtable resultsUID=new Hashtable();
    // maps a UID to the session id it belongs to.
    private Hashtable sessionHash=new Hashtable();

    private Hashtable colsHash=new Hashtable();

    //maps pseudo column ids to their columns
    private HashMap pseudoCols = new HashMap();


    private int pageMax=10;

    //Statics representing
    //parametrized SQL statements for the UI helper.

    private static final String PROP_INFO_PS =
      "select table_name from asset_property_info_table where asset_id=?";

    private static final String PROPERTIES_PS =
      "select * from ? where asset_id = ?";

    private PreparedStatement propInfoPs=null;

    private static final String ROOT_GROUP_SQL =
      "select * from group_table where parent_group=''";

    private static final String GROUP_SQL =
      "select * from group_table where not parent_group=''";

    private PreparedStatement rootGroupPs=null;

    /**
     * Initializes the DTTableHelper. Creates database connection and
     * prepared statements
     * @param URL Url of database for JDBC
     * @param USER User name of database for JDBC
     * @param PASSWORD Password of database for JDBC
     */

    public DTTableHelperImpl(String URL, String USER, String PASSWORD)
        throws Exception {

      // Connect to the database
      Class.forName(DB_DRIVER);
      connection = DriverManager.getConnection(URL, USER, PASSWORD);

      //note that we have to get scrollable cursors here
      //for the page building algorithm to work properly.

      layoutps = connection.prepareStatement(LAYOUT_SELECT,
          ResultSet.TYPE_SCROLL_INSENSITIVE,
          ResultSet.CONCUR_READ_ONLY);

      orderps =  connection.prepareStatement(ORDER_SELECT,
          ResultSet.TYPE_SCROLL_INSENSITIVE,
          ResultSet.CONCUR_READ_ONLY);

      sortps = connection.prepareStatement(SORT_SELECT,
          ResultSet.TYPE_SCROLL_INSENSITIVE,
          ResultSet.CONCUR_READ_ONLY);

      alarmInfoPs = connection.prepareStatement(ALARM_INFO_SELECT);
      tableLocationPs = connection.prepareStatement(TABLE_LOCATION_SELECT);
      alarmRollupPs = connection.prepareStatement(ALARM_ROLLUP_SELECT);

    }

    /**
     * Closes the connection to the database
     * @exception java.rmi.RemoteException
     */

    public void shutdown() throws java.rmi.RemoteException {

        try {
            connection.close();
        } catch (Exception e) {
            System.err.println("Error closing connection to DB: "
                + e.getMessage());
        }

    }



    /**
     * Returns the number of pages of data in the table.
     *
     * @param resultID
     *  An unique identifier representing a table that
     *  has been prepared from a call to prepareTableData().
     * @return
     *  The number of pages of data in the table.
     * @exception
     *  NoSuchResultSetException The table has not been prepared.
     */

    public int getNumberOfPages(UID resultID) throws NoSuchResultSetException {
      if (resultsUID.get(resultID)==null)
          throw new NoSuchResultSetException(
              "No result set for " + resultID);
      int numRows = 0;
      ResultSet set;
      try {
        set = ((CachedTableResultSet)resultsUID.get(resultID)).getResultSet();
        int currRow = set.getRow();
        set.last();
        numRows = set.getRow();
        set.absolute(currRow);
      } catch (SQLException e) {
          System.err.println("Error Calculating number of pages: "
              + e.getMessage());
      }
      return (int) Math.ceil((double)numRows/(double)pageMax);
    }

    /**
     * Returns the current page number (out of potentially pages).
     * @param resultID
     *  An unique identifer representing a table that
     *  has been prepared from a call to prepareTableData().
     * @return The current page number (out of potentially pages).
     */

    public int getCurrentPageNumber(UID resultID)
        throws NoSuchResultSetException {
      if (resultsUID.get(resultID)==null)
          throw new NoSuchResultSetException(
              "No result set for " + resultID);

      int row=0;
      try {
         row = ((CachedTableResultSet)resultsUID.get(
             resultID)).getResultSet().getRow();
      } catch (SQLException e) {
          System.err.println(
              "Error calculating current page number: " + e.getMessage());
      }
      int page = (int)Math.ceil((double)row/(double)pageMax);
      System.out.println(
          "getCurrentPageNUmber: Calculated current page number as: " + page);
      return page;
    }

    /**
     * Returns the next page in the table.
     *
     * @param resultID
     *  An unique identifer representing a table that
     *  has been prepared from a call to prepareTableData().
     * @return
     *  The next page in the table.
     * @exception
     *  NoSuchResultSetException The table has not been prepared.
     */

    public Page getNextPage(UID resultID) throws NoSuchResultSetException {

      if (resultsUID.get(resultID)==null)
          throw new NoSuchResultSetException(
              "No result set for " + resultID);

      Page result = null;

      int curr = getCurrentPageNumber(resultID);
      System.out.println("getNextPage: currently at " + curr);

      try {
        if (curr==getNumberOfPages(resultID)) {
          result=getLastPage(resultID);
          System.out.println("getNextPage: requesting last");
        } else {
          System.out.println("getNextPage: requesting " + (curr + 1));

          result=getPageNumber(resultID,curr+1);
        }
      } catch (NoSuchPageException e2) {
          System.err.println("Error retreiving next page: " +
              e2.getMessage());
      }
      return result;

    }

    /**
     * Returns the previous page in the table.
     *
     * @param resultID
     *  An unique identifer representing a table that
     *  has been prepared from a call to prepareTableData().
     * @return
     *  The previous page in the table.
     * @exception
     *  NoSuchResultSetException The table has not been prepared.
     */

    public Page getPreviousPage(UID resultID) throws NoSuchResultSetException {

      if (resultsUID.get(resultID)==null)
          throw new NoSuchResultSetException(
              "No result set for " + resultID);

      Page result = null;

      int curr = getCurrentPageNumber(resultID);
      System.out.println("getPreviousPage: currently at " + curr);

      try {
        if (curr==1) {
          System.out.println("getPreviousPage: requesting first");
          result=getFirstPage(resultID);
        } else {
          System.out.println("getPreviousPage: requesting" + (curr-1));
          result=getPageNumber(resultID,curr-1);
        }
      } catch (NoSuchPageException e2) {
          System.err.println("Error retreiving previous page: " +
              e2.getMessage());
      }
      return result;
    }

    /**
     * Returns the first page in the table.
     *
     * @param resultID
     *  An unique identifer representing a table that
     *  has been prepared from a call to prepareTableData().
     * @return
     *  The first page in the table.
     * @exception
     *  NoSuchResultSetException The table has not been prepared.
     */

    public Page getFirstPage(UID resultID) throws NoSuchResultSetException {

      Page result=null;
      try {
        result= getPageNumber(resultID,1);
      } catch (NoSuchPageException e) {
        System.err.println("Unexpected error trying to retreive last page");
      }
      return result;
    }


    /**
     * Returns the last page in the table.
     *
     * @param resultID
     *  An unique identifer representing a table that
     *  has been prepared from a call to prepareTableData().
     * @return
     *  The last page in the table.
     * @exception
     *  NoSuchResultSetException The table has not been prepared.
     */

    public Page getLastPage(UID resultID) throws NoSuchResultSetException {
      int lastPageNumber=getNumberOfPages(resultID);
      Page result = null;
      try {
        result=getPageNumber(resultID,lastPageNumber);

      } catch (NoSuchPageException e) {
        System.err.println("Unexpected error trying to retreive last page");
      }
      return result;
    }


    /**
     * Returns the row with the specified index.
     *
     * @param resultID
     *  An unique identifer representing a table that
     *  has been prepared from a call to prepareTableData().
     * @param
     *  Starting row identifier, indexed by 0.
     * @param
     *  Ending row identifier, indexed by 0.
     * @return
     *  The requested page.
     * @exception
     *  NoSuchResultSetException
     *  The table has not been prepared.
     */

    public Page getRows(UID resultID, int startRow, int endRow)
        throws NoSuchResultSetException {

      if (resultsUID.get(resultID)==null)
          throw new NoSuchResultSetException(
              "No result set for " + resultID);

      Page result = null;
      Hashtable columnTotals = new Hashtable();
      try {
        //Create a new Page object.
        //Set the column attributes, using multiple DB requests.

        result = new Page(1);

        CachedTableResultSet cRes =
            (CachedTableResultSet)resultsUID.get(resultID);
        TableLayout layout = cRes.getTableLayout();
        ResultSet results = cRes.getResultSet();

        Collection colOrderList = layout.getColumnOrder();
        TableColumnID currColID;
        ArrayList al = new ArrayList();
        Iterator iter = colOrderList.iterator();

        while (iter.hasNext()) {
          currColID = (TableColumnID)iter.next();

          try {

            if (pseudoCols.containsKey(currColID)) {
              continue;
            }

            TableColumn col = getTableColumnByID(currColID);
            al.add(col);
            if (col.getColumnName().equals("IP_ADDRESS")) {
              //the pseudo column _MULTI should always be created
              //the column ID of the IP_ADDRESS column times a 1000
              currColID = new TableColumnID(
                  col.getTableColumnID().getID() * 1000);

              TableColumn pseudoCol =
                  (TableColumn)pseudoCols.get(currColID);
              al.add(pseudoCol);

            }
          } catch (NoSuchColumnException e1) {
            throw new NoSuchResultSetException(e1.getMessage());
          }
        }

        result.setColumns(al);

          results.absolute(startRow); //jdbc rowrs are indexed
          // starting at 1

         //Add appropriate rows to the page
          int i = 0;
          while ((i < ((endRow - startRow) + 1) &&
                results.next())) {
            result.appendRow();

            iter = al.iterator();
            //process a row

            TableColumn col = null;
            String colName = null;

            while (iter.hasNext()) {
               col = (TableColumn)iter.next();
               colName = col.getColumnName();

              if (pseudoCols.containsKey(col.getTableColumnID())) {
                //pseudo columns are processed at the same time
                //as their real coutnerparts.
                continue;
              }

               if (col.getFormatterType().indexOf("AlarmFormatter") != -1) {

                   //Process Alarms

                    alarmRollupPs.setString(
                            1,(String)results.getObject("ASSET_ID") );
                    if (colName.equalsIgnoreCase("CRITICAL_ALARMS"))
                        alarmRollupPs.setInt(2, 0);
                    else
                        alarmRollupPs.setInt(2, 1);

                    ResultSet alarmResults = alarmRollupPs.executeQuery();
                    alarmResults.next();

                    result.setValue(colName,(Long)alarmResults.getObject(
                            "COUNT"));

                    alarmResults.close();
               } else {

                 Object item = results.getObject(colName);
                 result.setValue(colName,item);
                 // determine if we need to accumulate totals
                 if (col.isSummable() && item != null) {
                   Object o =columnTotals.get(colName);
                   BigInteger dummy = null;
                   if (o ==null) {
                     dummy = new BigInteger("0");
                   } else {
                     dummy = (BigInteger)o;
                   }
                   BigInteger val = new BigInteger(item.toString());
                   columnTotals.put(colName,
                     dummy.add( new BigInteger(val.toString())));
                 }

                   if (colName.equals("IP_ADDRESS")) {

                     // we pretend that the same ip address
                     // will be shared by two assets:

                     if (i % 2 ==0) {
                         result.setValue("LINK_VISIBILITY",Boolean.TRUE);
                     }

                     String multiColName = colName + "_MULTI";
                     String multiColCountName = colName + "_MULTI_COUNT";

                     result.setValue(multiColName,item);

                     result.setValue(multiColCountName, i % 2 ==0 ?
                         new Long(1):new Long(2));

                   }
               }
            }

            i++;
            // the below is needed for the detail links
            try {
                Object assetIDObj = results.getObject("ASSET_ID");
                result.setValue("ASSET_ID", assetIDObj);
                result.setValue("ASSET_TYPE",
                        results.getObject("ASSET_TYPE"));
                result.setValue("ROW_ID",assetIDObj);
            } catch (Exception e) {
            }
          }

          if (results.getRow() == 0)
            results.last();

          //check to see if we need to print totals
          if (layout.getDisplayTotals()) {
            result.appendRow();
            // inserted for multirow support
            // allows the setAttributeValue method
            // to work in the correct manner in the ui
            result.setValue("Totals Row", Boolean.TRUE);
            Iterator ci = columnTotals.keySet().iterator();
            String cname =null;
            while (ci.hasNext()) {
              cname=(String)ci.next();
              result.setValue(cname,(BigInteger)columnTotals.get(cname));
            }
          }

      } catch (SQLException e) {
        System.err.println("Error getting rows " + startRow + "-" +endRow +
                            ": " + e.getMessage());
        throw new NoSuchResultSetException(e.getMessage());
      }
      return result;
    }

    /**
     * Returns the page with the specified page number.
     *
     * @param resultID
     *  An unique identifer representing a table that
     *  has been prepared from a call to prepareTableData().
     * @return
     *  The page requested.
     * @exception
     *  NoSuchResultSetException
     *  The table has not been prepared.
     * @exception
     *  NoSuchPageException The page number does not exist.
     */

    public Page getPageNumber(UID resultID, int pageNumber)
        throws NoSuchResultSetException, NoSuchPageException {

      if (resultsUID.get(resultID)==null)
          throw new NoSuchResultSetException(
              "No result set for " + resultID);

      int maxPage = getNumberOfPages(resultID);

      if (pageNumber> maxPage)
        throw new NoSuchPageException("Cannot request page " + pageNumber +
            " out of " + maxPage);

      Page result = null;
      try {
        //Create a new Page object.
        //Set the column attributes, using multiple DB requests.

        result = new Page(pageNumber);
        CachedTableResultSet cRes = (CachedTableResultSet)resultsUID.get(
            resultID);
        TableLayout layout = cRes.getTableLayout();
        ResultSet results = cRes.getResultSet();

        Collection colOrderList = layout.getColumnOrder();
        TableColumnID currColID;
        ArrayList al = new ArrayList();
        Iterator iter = colOrderList.iterator();

        while (iter.hasNext()) {
          currColID = (TableColumnID)iter.next();
          try {

            if (pseudoCols.containsKey(currColID)) {
              continue;
            }

            TableColumn col = getTableColumnByID(currColID);
            al.add(col);


            if (col.getColumnName().equals("IP_ADDRESS")) {
              //the pseudo column _MULTI should always be created
              //the column ID of the IP_ADDRESS column times a 1000
              currColID = new TableColumnID(
                  col.getTableColumnID().getID() * 1000);
              TableColumn pseudoCol =
                  (TableColumn)pseudoCols.get(currColID);
              al.add(pseudoCol);
            }
          } catch (NoSuchColumnException e1) {
            throw new NoSuchResultSetException(e1.getMessage());
          }
        }


        result.setColumns(al);

        //Random access cursors depend on the jdbc driver.
        //Note that this does mean that this code is not portable
        //to drivers where randomly accessable cursors are
        //impossible, or are implemented with poor performance.


          if (pageNumber==1) {
              // jdbc result sets are indexed starting at 1
              results.beforeFirst();
          } else {
                              // go directly to previous record

              //jdbc resultsets are indexed starting at 1
              results.absolute(
                              ((pageNumber-1)* pageMax));
        }

         //Add appropriate rows to the page
          int i = 0;
          while ((i < pageMax &&
                results.next())) {
            result.appendRow();

            iter = al.iterator();
            //process a row

            TableColumn col = null;
            String colName = null;

            while (iter.hasNext()) {
               col = (TableColumn)iter.next();
               colName = col.getColumnName();

              if (pseudoCols.containsKey(col.getTableColumnID())) {
                //pseudo columns are processed at the same time
                //as their real coutnerparts.
                continue;
              }

               if (col.getFormatterType().indexOf("AlarmFormatter") != -1) {
                    //Process Alarms
                    alarmRollupPs.setString(1,
                        (String) results.getObject("ASSET_ID") );
                    if (colName.equalsIgnoreCase("CRITICAL_ALARMS")) {
                        alarmRollupPs.setInt(2, 0);
                    } else {
                        alarmRollupPs.setInt(2, 1);
                    }
                    ResultSet alarmResults = alarmRollupPs.executeQuery();
                    alarmResults.next();

                    result.setValue(colName,
                            (Long) alarmResults.getObject("COUNT"));

                    alarmResults.close();
               } else {

                 Object item = results.getObject(colName);
                 result.setValue(colName,item);

                 //process multivalued columns

                 if (colName.equals("IP_ADDRESS")) {

                     String multiColName = colName + "_MULTI";
                     String multiColCountName = colName + "_MULTI_COUNT";

                     result.setValue(multiColName,item);

                     //set every other IP address to have two elements

                     result.setValue(multiColCountName, i % 2 ==0 ?
                         new Long(1):new Long(2));

                   }
               }
            }

            i++;
            // the below is needed for the detail links
            try {
                Object assetIDObj = results.getObject("ASSET_ID");
                result.setValue("ASSET_ID", assetIDObj);
                result.setValue("ASSET_TYPE",
                        results.getObject("ASSET_TYPE"));
                result.setValue("ROW_ID",assetIDObj);
            } catch (Exception e) {
            }


          }

          //Move back onto the last row if the cursor ran past the end
          if (results.getRow() == 0)
            results.last();

      } catch (SQLException e) {
        System.err.println(
            "Error getting page number " + pageNumber + ": " +
            e.getMessage());
        throw new NoSuchResultSetException(e.getMessage());
      }
      return result;

    }

    /**
     * Returns the TableLayout object for the given layout
     * @return
     *  the TableLayout object for the given layout
     * @exception NoSuchLayoutException One or more tables in the database
     * are incorrect (for development, drop and reload the database)
     */

    public TableLayout getTableLayout(String layout)
        throws NoSuchLayoutException {

      TableLayout result = null;

      if ((result=(TableLayout)layouts.get(layout))!=null)
        return result;

      //Local variables to store TableLayout parameters while we
      //get a connection and build the TableLayout object

      result = new TableLayout();
      // only the host layout displays totals
      if (layout.equals("host layout")) {
        result.setDisplayTotals(true);
        // manually force it to be off in the other layouts
      } else {
        result.setDisplayTotals(false);
      }


      ResultSet rs1;
      ResultSet rs2;
      ResultSet rs3;

      rs1 = rs2 = rs3 = null;

      try {

        //This first rs should contain the repeat unit, columnorder and
        // and sortorder associated with the layout name provided.
        //At this point the other two statements do nothing.

        layoutps.setString(1,layout);
        rs1 = layoutps.executeQuery();
        rs1.beforeFirst();
        rs1.next();

        result.setLayoutType(rs1.getString("TABLE_LAYOUT_NAME"));
        int colOrderID = rs1.getInt("COLUMN_ORDER_ID");
        int sortOrderID = rs1.getInt("SORT_ORDER_ID");
        boolean repeatUnit = (rs1.getInt("REPEAT_UNIT") == 1);
        boolean subtotals = (rs1.getInt("SUBTOTAL") == 1);
        boolean totals = (rs1.getInt("TOTAL") == 1);

        //This statement will return the ordered column ids, starting with the
        //first element of the logical list.

        orderps.setInt(1,colOrderID);
        rs2 = orderps.executeQuery();
        rs2.beforeFirst();

        //Note that we use the ArrayLists here since the buffer sizes are
        //not known at compile time.

        ArrayList colOrder = new ArrayList();
        Hashtable tableCols = new Hashtable();
        TableColumn col = null;
        TableColumnID colID = null;
        //Pseudo column holding the multivalued values of a column;
        //its name is the column's name with _MULTI appended.
        TableColumn pseudoCol = null;

        //the link attribute array always starts with two elements
        LinkAttributeArray generalLinks = new LinkAttributeArray();

        String[] generalAttributeNames =
            new String[] { "NAME","ASSET_ID" };

        for (int i=0; i<generalAttributeNames.length; i++) {
            LinkAttribute linkAttr = new LinkAttribute();
            linkAttr.setAttributeName(generalAttributeNames[i]);
            generalLinks.addLinkAttribute(linkAttr);
        }

        while (rs2.next()) {
          //Process an individual column id.
          //First put the column ID into the colOrder ArrayList.
          int id = rs2.getInt("COLUMN_ID");
          colID = new TableColumnID(id);
          colOrder.add(colID);

          //Then get the TableColumn object from the hashtable
          //or build it if we haven't done so already.
          try {
            col = getTableColumnByID(colID);

            if (col.getColumnName().equals("TYPE")) {

              //The type column is the default sort column.
              col.setDefaultSortColumn(true);

            }

            if (col.getColumnName().equals("CRITICAL_ALARMS") ||
                col.getColumnName().equals("MAJOR_ALARMS")) {

                //Process as normal
                result.setLayoutHasAlarms(true);
                col.setLinkAttributeArray(generalLinks);
                col.setDataType("numeric");
                col.setIsLinkable(true);

                //Alarm Specific Data
                col.setAlarm(true);
                col.setSeverity(
                        (col.getColumnName().equals("MAJOR_ALARMS") ?
                            3:2));
                Action action = new Action();
                Target target = new Target();
                target.setType(TargetTypeType.PAGE);
                target.setContent("esm.all.alarms.page");
                action.setTarget(target);

                col.setAction(action);

            } else if (col.getColumnName().equals("IP_ADDRESS")) {

                col.setIsLinkable(true);
                Action action = new Action();
                Target target = new Target();
                target.setType(TargetTypeType.POPUP);

                //popup for the multivalued (pseudo column)
                //values of the IP_ADDRESS column.
                target.setContent("esm.ip.address.popup");
                action.setTarget(target);
                action.setWindowName("ipPopup");
                action.setWindowGeometry("width=500,height=450");

                LinkAttribute ia = new LinkAttribute();
                ia.setAttributeName("IP_ADDRESS");
                generalLinks.addLinkAttribute(ia);
                ia = new LinkAttribute();
                ia.setAttributeName("ASSET_ID");
                generalLinks.addLinkAttribute(ia);

                ia = new LinkAttribute();
                ia.setAttributeName("LINK_VISIBILITY");
                generalLinks.addLinkAttribute(ia);

                // the below is processed by the UI's link logic,
                // which must support this type of linking condition

                TableColumn.LinkCondition cond =
                        new TableColumn.LinkCondition(
                        0,null);

               HashMap conditionList = new HashMap();
               conditionList.put("LINK_VISIBILITY", cond);
               col.setLinkConditions(conditionList);


                col.setLinkAttributeArray(generalLinks);

                col.setAction(action);

                // we opt to insert a mock column that will
                // hold all of the multivalued IP addresses.
                // Its column ID is the IP_ADDRESS column ID times 1000.

                pseudoCol = new TableColumn();
                pseudoCol.setIsLinkable(true);
                pseudoCol.setAction(action);
                pseudoCol.setLinkAttributeArray(generalLinks);
                pseudoCol.setColumnName(col.getColumnName()+"_MULTI");
                pseudoCol.setMultiValued(true);
                pseudoCol.setMultiValuedColumnCountKey(
                    pseudoCol.getColumnName() + "_COUNT");
                TableColumnID pseudoColID = new TableColumnID(
                    col.getTableColumnID().getID()*1000);

                pseudoCol.setTableColumnID(pseudoColID);

                colOrder.add(pseudoColID);
                tableCols.put(pseudoColID,pseudoCol);

                this.pseudoCols.put(pseudoColID,pseudoCol);
            }

            if (col.getColumnName().equals("TOTAL_CAPACITY") ||
                col.getColumnName().equals("FREE_FILESYSTEM_SPACE") ||
                col.getColumnName().equals("TOTAL_VOLUME_CAPACITY")) {
                col.setAlignment("right");

            }

            tableCols.put(colID,col);

          } catch (NoSuchColumnException e0) {
            colOrder.remove(colOrder.size() - 1);
          }

        }

        result.setColumnOrder(colOrder);
        result.setTableColumns(tableCols);

        sortps.setInt(1,sortOrderID);
        rs3 = sortps.executeQuery();
        rs3.beforeFirst();

        //Note that we use the ArrayLists here since the buffer sizes are
        //not known at compile time.

        ArrayList sortOrderItems = new ArrayList();

         //Get the associated sort order values

        while (rs3.next()) {
          TableColumnID currColID = new TableColumnID(rs3.getInt("COLUMN_ID"));
          int sortdir = rs3.getInt("DIRECTION");
          int sortOrder = rs3.getInt("SORT_ORDER_ID");
          SortOrderItem item = new
                SortOrderItem(currColID,sortdir,"",sortOrder);
          sortOrderItems.add(item);
        }

        result.setSortOrder(sortOrderItems);

      } catch (SQLException e8) {
          throw new NoSuchLayoutException(e8.getMessage());
      } finally {
        // close the result sets used to build the layout.
        try { if (rs1!=null) rs1.close(); } catch (SQLException e1) {}
        try { if (rs2!=null) rs2.close(); } catch (SQLException e2) {}
        try { if (rs3!=null) rs3.close(); } catch (SQLException e3) {}

      }

      if (result.getLayoutHasAlarms()) {

        //Alarm specific data
        result.setAlarmColumnName("Alarms");
        result.setCollapseAlarms(true);
        result.setCollapsedAlarmColumnIndex(2);
        result.setDisplayZeroCountAlarms(false);
      }

      //Add the new layout to the hashtable for caching
      layouts.put(layout,result);

      return result;

    }

    /**
     * Returns the TableColumn object by ID
     * @return the TableColumn object by ID
     */

    public TableColumn getTableColumnByID(TableColumnID id)
        throws NoSuchColumnException {

      TableColumn result = (TableColumn)colsHash.get(new Integer(id.getID()));

      if (result!=null) {
        return result;
      } else {
        ResultSet rs = null;
        Statement stmt = null;

        try {

          String sql = "SELECT * FROM COLUMN_INFO_TABLE WHERE COLUMN_ID=" +
            id.getID();

          StringBuffer buff = new StringBuffer();
          buff = buff.append(sql);

          stmt = connection.createStatement();

          rs = stmt.executeQuery(buff.toString());
          rs.next();

          result = new TableColumn();

          result.setObjectType(rs.getString("OBJECT_TYPE"));
          result.setTableColumnID(new TableColumnID(
            rs.getInt("COLUMN_ID")));
          result.setColumnName(rs.getString("COLUMN_NAME"));
          result.setFormatterType(rs.getString("FORMATTER"));
          result.setSortable((rs.getInt("SORTABLE") == 1));
          result.setSummable((rs.getInt("TRENDABLE") == 1));

          colsHash.put(new Integer(id.getID()),result);

        } catch (SQLException e) {
          throw new NoSuchColumnException(e.getMessage());
        } finally {
          try { if (rs!=null) rs.close();} catch (SQLException e1) { }
          try { if (stmt!=null) stmt.close();} catch (SQLException e2) { }
        }
        return result;
      }
    }

    /**
     * Not implemented; always returns null.
     * @param sessionId
     *  A unique identification for a session
     * @param tableName
     *  The name of the table to be prepared
     * @param chain
     *  A FilterChain containing the collection of Filters to consider
     * @return
     *  always null
     * @exception NoSuchTableException The name of the table has not been
     * found.
     * @exception SQLException Connection or executing SQL error
     */

    public UID prepareTableData(String sessionId,String tableName,
        FilterChain chain)
        throws NoSuchTableException,SQLException {
      return null;
    }

    //  Before returning a UID for the requested table, we must check to see
    //  if it is already cached for the specific session

    /**
     *
     * <p>After calling this method, individual rows can be returned from the
     * system by using various other methods in this class.
     * <p>If the table has previously been cached with an equal FilterChain,
     * then the last unique identifer (UID) value will be returned, and no
     * caching will occur.
     * @param sessionId A unique identification for a session
     * @param layout
     *  The TableLayout describing the columns and sort order
     * @param tableName
     *  The name of the table to be prepared
     * @param chain
     *  A FilterChain containing the collection of Filters to consider
     *  while creating the table
     * @return
     *  a value for the unique identifer for the table; this
     *  value can later be used to request pages of data from
     *  the requested table.
     * @exception NoSuchTableException The name of the table has not been found
     * @exception SQLException Connection or executing SQL error
     */

    public UID prepareTableData(
        String sessionId,TableLayout layout,String tableName,FilterChain chain)
        throws NoSuchTableException,SQLException {


      //results: {key=session id: value is a hashtable{tablename:
      //key/cached result set:value}}

      Hashtable sessionResults=(Hashtable)results.get(sessionId);
      CachedTableResultSet crs=null;
      // this is the FIRST attempted call. We construct a new hashtable
      // for the session/table results
      if (sessionResults==null) {
         sessionResults=new Hashtable();
         results.put(sessionId,sessionResults);
        //this is the SECOND attempted call. If a FilterChain was
        // previously saved, an equals query is run on the FilterChain;
        // if the two FilterChains match the old uid is returned,
        // otherwise flow falls through and prepareDataInternal is run
      } else {
        crs=(CachedTableResultSet)sessionResults.get(tableName);
        if (crs!=null) {
          FilterChain fc=crs.getFilterChain();
          if (chain!=null && fc !=null) {
            if (fc.equals(chain)) {
              return crs.getId();
            }
          }
        }
      }
      // assign a new uid - this unique value equates
      // to a resultset in the server.
      UID uid=new UID();

      sessionHash.put(uid,sessionId);
      prepareDataInternal(uid,layout,tableName,chain);
      return uid;
    }

    /**
     * Get a list of current SortOrderItems
     * used for sorting for the specified table (indicated by a UID).
     * @param resultID-UID indicating the table of interest
     * @return
     *  Returns a Collection of SortOrderItems ordered by priority.
     * @exception NoSuchResultSetException UID not representative of a prepared
     * table
     */
    public Collection getSortOrder(UID resultID)
        throws NoSuchResultSetException {
      CachedTableResultSet crs=
          (CachedTableResultSet)resultsUID.get(resultID);
      if (crs==null)
        throw new NoSuchResultSetException(
            "No result set cached for " + resultID);
      TableLayout tl=crs.getTableLayout();

      return tl.getSortOrder();
    }

    /**
     * Not implemented; does nothing.
     * @param resultID A unique identifer representing a table that
     *  has been prepared from a call to prepareTableData().
     * @param sortItems
     *   An array of TableColumnIDs indicating the order in which
     *   the table should be sorted.
     * @exception SQLException Connection or executing SQL error
     * @exception NoSuchResultSetException The table has not been prepared.
     */

    public void sortTable(UID resultID,TableColumnID[] sortItems)
        throws NoSuchResultSetException,SQLException {
    }

    /**
     * Sorts the table indicated by the uid
     * sortItems.
     * @param resultID A unique identifer representing a table that
     *  has been prepared from a call to prepareTableData().
     * @param sortItems
     *   An array of SortOrderItems indicating the order in which
     *   the table should be sorted.
     * @exception SQLException Connection or executing SQL error
     * @exception NoSuchResultSetException The table has not been prepared.
     */

    public void sortTable(UID resultID,SortOrderItem[] sortItems)
        throws NoSuchResultSetException,SQLException {

      CachedTableResultSet crs=
          (CachedTableResultSet)resultsUID.get(resultID);
      if (crs==null)
        throw new NoSuchResultSetException(
            "No result set cached for " + resultID);
      TableLayout tl = crs.getTableLayout();

      String tableName = crs.getTableName();
      FilterChain fc= crs.getFilterChain();
      ArrayList synchedArray = new ArrayList();
      for (int i=0;i<sortItems.length;i++) {
        synchedArray.add(sortItems[i]);
      }
      // the first sort item becomes the default sort column
      TableColumnID colID=sortItems[0].getID();
      if (colID!=null) {
        try {
          TableColumn tc=getTableColumnByID(colID);
          if (tc!=null) {
            tc.setDefaultSortColumn(true);
            tc.setDefaultSortOrder(sortItems[0].getSortDirection());
          }
        } catch (Exception e) {
          System.out.println("Table Helper: Error getting column with ID "+
              colID.getID()+". "+e.getMessage());
        }
      }
      tl.setSortOrder(synchedArray);
      prepareDataInternal(resultID,tl,tableName,fc);
    }

    /**
     * @param sessionID
     *  The assigned session ID
     * @exception NoSuchSessionException The session ID has not been found
     */

    public void terminateSession(String sessionID)
        throws NoSuchSessionException {

      Hashtable ht=(Hashtable)results.get(sessionID);
      if (ht==null)
        throw new NoSuchSessionException(
            "No session found for identifier: "
            + sessionID);
      Set ks=ht.keySet();
      Iterator iter=ks.iterator();
      String key=null;
      CachedTableResultSet crs=null;
      UID uid=null;
      // iterate over all the cached values; figure out which uids
      // they contain, and remove them. Then remove the element from
      // the hash.
      while (iter.hasNext()) {
        key=(String)iter.next();
        crs=(CachedTableResultSet)ht.get(key);
        if (crs==null)
          continue;
        uid=crs.getId();
        try {
          releaseTableResources(uid);
        } catch (NoSuchResultSetException e) {
          System.err.println(
              "Unexpected error releasing table resources: " +
              e.getMessage());
        }
        resultsUID.remove(uid);
        iter.remove();
      }
      results.remove(sessionID);
    }

    /**
     * Releases the resources associated with a table. This
     * method should be called when the associated table will
     * no longer be used.
     * @param resultID
     *  An unique identifer representing a table
     *  that has been prepared
     *  from a call to prepareTableData().
     * @exception NoSuchResultSetException
     *  The table has not been prepared.
     */

    public void releaseTableResources(UID resultID)
        throws NoSuchResultSetException {

      if (resultsUID.get(resultID)==null)
          throw new NoSuchResultSetException(
              "No result set for " + resultID);

      ResultSet rs = ((CachedTableResultSet)resultsUID.get(
          resultID)).getResultSet();

      if (rs!=null) {
        try {
          Statement st = rs.getStatement();
          rs.close();
          if (st != null) st.close();
        } catch (SQLException e) {
          System.err.println("Error reclaimimg result set for uid: " +
              resultID);
        }
      }
    }

    /**
     *  Internal method to re-prepare table (using whatever other current
     *  sort or filter information is present) information.
     * @param resultID A unique identifer representing a table that
     *  has been prepared from a call to prepareTableData().
     * @param layout A TableLayout object describing the look
     * layout scheme.
     * @param table
     *  The name of the table in the database to prepare.
     * @param chain
     *  A FilterChain object that will apply a set of filters
     *  to the final resultset.
     * @exception SQLException Connection or executing SQL error
     */

    private void prepareDataInternal(
        UID resultID, TableLayout layout,String table,FilterChain chain)
        throws SQLException {

        String sessionId=(String)sessionHash.get(resultID);
        Hashtable ht=(Hashtable)results.get(sessionId);
        ResultSet rs;

        //Build the SQL query using the filterchain and the
        //column and sort orders of the table layout.

        Collection colOrderCol = layout.getColumnOrder();
        //Note that the 0 index element of this list is the
        //first column to display (logically).

        Collection sortOrderCol = layout.getSortOrder();
        //THe 0 index element of this list is the first
        //criteria used in an sql ORDER BY clause;
        //i.e., "ORDER BY 0,1,2,3,4,5,6..."

        //now with filters
        StringBuffer buff = new StringBuffer("SELECT ");

        String name = "";

        int i = 0;

        Iterator iter = colOrderCol.iterator();
        TableColumn tableCol = null;

        while (iter.hasNext()) {

          TableColumnID colID = (TableColumnID)iter.next();
          try {
            //pseudo columns are not in the database table
            if (pseudoCols.containsKey(colID)) {
              continue;
            }
            tableCol = getTableColumnByID(colID);
          } catch (NoSuchColumnException e3) {
            throw new SQLException(e3.getMessage());
          }

          //If an Alarm Formatter is Used, then do not
          //request this item
          if (tableCol.getFormatterType().indexOf("AlarmFormatter")!= -1) {
            continue;
          }

          name = tableCol.getColumnName();

          buff.append(name + ",");

        }

        //always append this item

        buff.append("ASSET_ID, ASSET_TYPE");

        String tableName = resolveTableName(table);
        buff.append(" FROM " + table);

        if (chain != null) {
          int ii = 0;
          iter = chain.getFilterChain().iterator();

          while (iter.hasNext()) {
            if (ii == 0) {
              buff.append(" WHERE ");
            } else {
              buff.append(" AND ");

            }
            Filter f = null;
            f = (Filter) iter.next();

            checkColumnName(tableName, f.getName());
            buff.append(f.getName() + "=");
            buff.append("\'" +
                        SqlUtilities.escapeSql(f.getValue())
                        + "\'");
            ++ii;

          }
        }

        //Sort the table by the order contained in the sortOrderCol collection
        //Get the specified TableColumn object and use
        //the appropriate format specifier

        SortOrderItem currItem = null;
        if (sortOrderCol != null && !sortOrderCol.isEmpty()) {
          buff.append(" order by ");

          iter = sortOrderCol.iterator();

          while (iter.hasNext()) {
            currItem = null;
            currItem = (SortOrderItem) iter.next();
            if (currItem != null) {
              int dir = -1;
              try {
                tableCol = getTableColumnByID(currItem.getID());
              }catch (NoSuchColumnException e3) {
               throw new SQLException(e3.getMessage());
              }
              name = tableCol.getColumnName();

              buff.append(name + " ");

              dir = currItem.getSortDirection();

              name = null;
              switch (dir) {
                case 0:
                  name = "asc";
                  break;
                case 1:
                  name = "desc";
                  break;
                default:
                  name = "asc";
                  break;
              }

              buff.append(name +((iter.hasNext() == true ) ? "," : "") );
            }

          }
        }

                //Do the Query

        System.out.println(
            "DTTableHelperImpl: Full prepareTable SQL statement " +
                             buff);

        // Create a scrollable resultset...

        rs = connection.createStatement(
                ResultSet.TYPE_SCROLL_INSENSITIVE,
                ResultSet.CONCUR_READ_ONLY).executeQuery(buff.toString());
        rs.first();
        CachedTableResultSet crs=
            new CachedTableResultSet(resultID,rs,layout,table,chain);
        ht.remove(table);
        ht.put(table,crs);
        closeCachedResultSet(
            (CachedTableResultSet)resultsUID.remove(resultID));
        resultsUID.put(resultID,crs);
    }

    private void closeCachedResultSet(CachedTableResultSet crs) {
        if (crs == null || crs.getResultSet() == null) return;
        try {
            ResultSet rs = crs.getResultSet();
            Statement st = rs.getStatement();
            rs.close();
            if (st != null) st.close();
        } catch (SQLException e) {
        }
    }

    /**
     * Looks up a table of the database by name, ignoring case.
     * @param table the table name to look up
     * @return the table name as reported by the database metadata
     * @exception SQLException if the database has no such table
     */
    private String resolveTableName(String table) throws SQLException {
        ResultSet rs = connection.getMetaData().getTables(
            null, null, null, null);
        try {
            while (rs.next()) {
                String candidate = rs.getString("TABLE_NAME");
                if (candidate != null && candidate.equalsIgnoreCase(table)) {
                    return candidate;
                }
            }
        } finally {
            rs.close();
        }
        throw new SQLException("No such table: " + table);
    }

    /**
     * Checks that a column of the given name, ignoring case, exists in
     * the given table.
     * @param tableName the table name as reported by the database metadata
     * @param column the column name to look up
     * @exception SQLException if the table has no such column
     */
    private void checkColumnName(String tableName, String column)
        throws SQLException {
        DatabaseMetaData md = connection.getMetaData();
        ResultSet rs = md.getColumns(null, null, tableName, null);
        try {
            while (rs.next()) {
                String candidate = rs.getString("COLUMN_NAME");
                if (tableName.equals(rs.getString("TABLE_NAME")) &&
                    candidate != null && candidate.equalsIgnoreCase(column)) {
                    return;
                }
            }
        } finally {
            rs.close();
        }
        throw new SQLException("No such column in " + tableName + ": " +
            column);
    }

    /**
     * internal private class that represents the state of the key/value
     * for the resultsUID hashtable
     */

    private class CachedTableResultSet {

      private FilterChain filters=null;
      private String tableName=null;
      private UID id=null;
      private ResultSet resultSet=null;
      private TableLayout tableLayout=null;

        CachedTableResultSet(UID id,ResultSet rs,
                             TableLayout tl,String tableName) {
            this.id=id;
            this.resultSet=rs;
            this.tableLayout=tl;
            this.tableName=tableName;
        }

        CachedTableResultSet(UID id,ResultSet rs,
                             TableLayout tl,String tableName,
                             FilterChain filters) {
            this(id,rs,tl,tableName);
            this.filters=filters;
        }
        public FilterChain getFilterChain() {
          return filters;
        }
        public void setFilterChain(FilterChain chain) {
          this.filters=chain;
        }
        public String getTableName() {
          return tableName;
        }
        public void setTableName(String table) {
          this.tableName=table;
        }
        public TableLayout getTableLayout() {
          return tableLayout;
        }
        public void setTableLayout(TableLayout tl) {
          this.tableLayout=tl;
        }
        public UID getId() {
          return id;
        }
        public void setId(UID id) {
          this.id=id;
        }
        public ResultSet getResultSet() {
          return resultSet;
        }
        public void setResultSet(ResultSet set) {
          this.resultSet=set;
        }
    }

    /**
     * Set the page maximum for data returned from the helper.
     * All pages returned from the helper will contain
     * "pageMax" number of rows. A value <= 0 resets it to 10.
     * @param pageMax the page max
     * @throws RemoteException
     */
    public void setPageMaximum(int pageMax) throws RemoteException {
      if (pageMax<=0) {
        this.pageMax=10;
      } else {
        this.pageMax=pageMax;
      }

    }

    /**
     * Gets the page maximum- the number of results
     * returned for most requests (unless a custom
     * size is explicitely set)
     * @return the page maximum
     * @throws RemoteException
     */
    public int getPageMaximum() throws RemoteException {
      return pageMax;
    }

    /**
     *
     * Return a collection of properties, read from the asset's property
     * table into a hashtable keyed by column name.
     * @param assetId An unique property type ID. (This is the NAME variable
     * used to name all assets.
     * @return a hashtable of column name to value
     * @throws java.sql.SQLException
     */
    public Hashtable getPropertiesPage(String assetId) throws SQLException {
      ResultSet rs=null;
      // lazily prepare the prop info statement
      if (propInfoPs == null)
          propInfoPs =
              connection.prepareStatement(PROP_INFO_PS);
      propInfoPs.setString(1, assetId);
      rs = propInfoPs.executeQuery();
      rs.next();
      String tableName=rs.getString(1);
      // no longer needed
      rs.close();
      rs=null;
      Statement st = connection.createStatement ();
      String query="select * from "+ tableName +
                    " where asset_id='" + SqlUtilities.escapeSql(assetId) + "'";
      System.out.println("Executing query for properties: " + query);
      rs= st.executeQuery(query);
      Hashtable props=new Hashtable();

      // get the metadata and the counts
      ResultSetMetaData rsmd =rs.getMetaData();
      int columnCount=rsmd.getColumnCount();
      // build up an array of column names starting at index 0
      String []cols=new String[columnCount];
      for (int i=1;i<=columnCount;i++) {
        cols[i-1]=rsmd.getColumnName(i);
      }

      // we go through all the columns
      rs.next();
      Object obj=null;
      for (int i=0;i<columnCount;i++) {
        obj=rs.getObject(cols[i]);
        props.put(cols[i],obj);
      }
      // no longer needed
      rs.close();
      rs=null;
      st.close();
      st=null;
      return props;
    }

    /**
     * Returns a list of groups.
     * @return a flat arraylist of groups, root groups first. Each element
     * is a hashtable containing the values: GROUP_ID, GROUP_NAME,
     * PARENT_GROUP
     * @throws java.sql.SQLException
     */
    public ArrayList getGroupTree() throws SQLException {
      Hashtable group=null;
      ResultSet rs=null;
      ArrayList tree=new ArrayList();
      String groupName;
      String parentGroup;
      String groupId;
      // we are outputting a flat hash list that will then
      // be processed by the ui into a treeviewdatetable
      Statement st = connection.createStatement ();
      rs=st.executeQuery(ROOT_GROUP_SQL);
      String parent=null;
      String key=null;
      boolean hasProps=false;
      int id=0;
      while (rs.next()) {
        groupName=rs.getString("GROUP_NAME");
        groupId=rs.getString("GROUP_ID");
        parentGroup=rs.getString("PARENT_GROUP");
        group=new Hashtable();
        group.put("GROUP_NAME",groupName);
        group.put("GROUP_ID", groupId);
        group.put("PARENT_GROUP", parentGroup);
        tree.add(group);
      }
      rs.close();
      st.close();
      st=connection.createStatement ();
      rs=st.executeQuery(GROUP_SQL);
      while (rs.next()) {
        groupName=rs.getString("GROUP_NAME");
        groupId=rs.getString("GROUP_ID");
        parentGroup=rs.getString("PARENT_GROUP");
        group=new Hashtable();
        group.put("GROUP_NAME",groupName);
        group.put("GROUP_ID", groupId);
        group.put("PARENT_GROUP", parentGroup);
        tree.add(group);
      }
      rs.close();
      st.close();
      System.out.println("Returning group list with " + tree.size()+" entries");
      return tree;
    }

    public int getNumberOfRows(UID resultID)
            throws NoSuchResultSetException {
      if (resultsUID.get(resultID)==null)
          throw new NoSuchResultSetException(
              "No result set for " + resultID);

      int row=0;
      try {
        ResultSet set = ((CachedTableResultSet)resultsUID.get(
             resultID)).getResultSet();
         int currRow = set.getRow();
         set.last();
         row = set.getRow();
         set.absolute(currRow);
      } catch (SQLException e) {
          System.err.println(
            "Error Calculating number of pages: " + e.getMessage());
      }
      return row;
    }
    /**
     * Return an object describing the current alarm summary
     * for a given asset.
     * @param assetid Unique asset ID
     * @return AlarmInfo object
     * @throws java.rmi.RemoteException
     */
    public AlarmInfo getAlarmInfo(String assetid) throws RemoteException {
        AlarmInfo info = new
                AlarmInfo(0,0,assetid);
        try {
            alarmInfoPs.setString(1,assetid);
            ResultSet set = alarmInfoPs.executeQuery();
            set.next();

            int alarmCount = set.getInt("ALARM_COUNT");
            int maxState = set.getInt("MAX_STATE");
            info.setAlarmCount(alarmCount);
            info.setMaxState(maxState);

        } catch (SQLException e) {
            System.out.println("Error getting alarm info for " +
                    assetid + ": " + e.getMessage());
        }

        return info;
    }

    /**
     *  Returns the name associated with a particular asset id.
     *
     * @param assetID Unique asset identifier
     * @return  the name of the asset
     * @throws java.sql.SQLException Connection or executing SQL error
     */
    public String getNameFromAssetID(String assetID) throws SQLException {
        tableLocationPs.setString(1,assetID);
        ResultSet set = tableLocationPs.executeQuery();
        set.next();
        String table = set.getString(1);
        set.close();

        String sql = "SELECT NAME FROM " + table + " WHERE ASSET_ID='" +
            SqlUtilities.escapeSql(assetID) +"'";

        Statement st = connection.createStatement();
        try {
            ResultSet set2 = st.executeQuery(sql);
            set2.next();
            return set2.getString(1);
        } finally {
            st.close();
        }
    }
}
