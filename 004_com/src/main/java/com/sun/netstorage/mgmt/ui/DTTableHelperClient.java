package com.sun.netstorage.mgmt.ui;

import com.sun.netstorage.mgmt.ui.framework.Page;
import com.sun.netstorage.mgmt.ui.framework.SortOrderItem;
import com.sun.netstorage.mgmt.ui.framework.TableColumn;
import com.sun.netstorage.mgmt.ui.framework.TableColumnID;
import com.sun.netstorage.mgmt.ui.framework.TableLayout;

import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.server.UID;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Command-line exercise of a remote DTTableHelper: fetch a layout, prepare data, page through it,
 * sort, and print.
 */
public class DTTableHelperClient {
    public static void main(String[] args) throws Exception {
        // Having a working instance of the remote services is first.
        if (System.getSecurityManager() == null) {
            // RMI needs a security manager in place before stubs can be loaded over the network,
            // so one is installed only if none exists yet.
            System.setSecurityManager(new RMISecurityManager());
        }

        // Perform my lookup of service to work with.
        DTTableHelper tableHelper;
        // Fails here with a lookup exception if nothing is bound under SERVICE_NAME.
        tableHelper = (DTTableHelper) Naming.lookup(DTTableHelper.SERVICE_NAME);

        // Test some of our TableLayout objects to make sure they work.
        TableLayout layout;
        TableColumnID col;
        int totalPages;
        int currentPage;
        Page page;
        layout = tableHelper.getTableLayout("df layout");
        System.out.println(layout.toXMLRepresentation());

        // Make sure I can get my UID from the server side.. this will ensure that the
        // Result
        // set
        // will be cached on the server.
        UID id;
        // A null filter chain means the prepared query has no extra filters; the returned id is
        // needed for every later paging call.
        id = tableHelper.prepareTableData("123456", layout, "df_table",null);

        // call for information on the number of pages, and current page.
        totalPages = tableHelper.getNumberOfPages(id);
        System.out.println("Table pages: " + totalPages);
        currentPage = tableHelper.getCurrentPageNumber(id);
        System.out.println("Currently on page: " + currentPage);

        // Test the pages movement system
        page = tableHelper.getLastPage(id);
        System.out.println(page.getXMLRepresentation());

        // Called right after getLastPage, so it should return the page just before the last one.
        page = tableHelper.getPreviousPage(id);
        System.out.println(page.getXMLRepresentation());


        page = tableHelper.getFirstPage(id);
        printResults(page);

        // Do a sort test and make sure this works.
        col = new TableColumnID(1);
        // Sorts on the column with id 1; the other constructor arguments are passed as they stand.
        SortOrderItem sortItem1 = new SortOrderItem(col, 1, "", 0);
        tableHelper.sortTable(id, new SortOrderItem[] { sortItem1 });
        // Return back to the first page and see how the sort effected things.
        page = tableHelper.getFirstPage(id);
        printResults(page);
    }

    /**
     * Prints a header of column names, then one tab-separated line per row, reading each row's
     * Hashtable by those same names.
     */
    private static void printResults(Page page) throws Exception {
        Collection cols = page.getColumns();
        Iterator colIterate = cols.iterator();
        while (colIterate.hasNext()) {
            TableColumn temp = (TableColumn) colIterate.next();
            System.out.print(temp.getColumnName() + "\t");
        }
        System.out.println();
        // Manage my row data.
        Iterator rowIterate = page.getRows().iterator();
        Hashtable record;
        Object returnVal;
        while (rowIterate.hasNext()) {
            colIterate = cols.iterator();
            record = (Hashtable) rowIterate.next();
            while (colIterate.hasNext()) {
                TableColumn temp = (TableColumn) colIterate.next();
                // A column missing from a row prints as "null" and does not stop the loop.
                returnVal = record.get(temp.getColumnName());
                System.out.print(returnVal + "\t");
            }
            System.out.println();
        }
    }
}
