package com.sun.netstorage.mgmt.ui.model;

import com.sun.netstorage.mgmt.ui.framework.LinkAttribute;
import com.sun.netstorage.mgmt.ui.framework.LinkAttributeArray;
import com.sun.netstorage.mgmt.ui.framework.Page;
import com.sun.netstorage.mgmt.ui.framework.Table;
import com.sun.netstorage.mgmt.ui.framework.TableColumn;
import com.sun.netstorage.mgmt.ui.framework.TableColumnID;
import com.sun.netstorage.mgmt.ui.framework.TableLayout;
import com.sun.netstorage.mgmt.ui.framework.modelbean.PagingTableProvider;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import junit.framework.TestCase;

/**
 * A framework table filled from its model bean: the bean's layout gives the table's columns and
 * links, a page of the bean's rows fills the cells, and a link condition hides the link of a row
 * that does not meet it.
 */
public class ActionTableModelTest extends TestCase {

    /** A model bean of two disks; a disk's name links to its page while the disk is visible. */
    public static class DiskBean implements PagingTableProvider {

        private final TableLayout layout = new TableLayout();

        public DiskBean() {
            TableColumn name = column(1, "NAME", "Name");
            name.setIsLinkable(true);
            LinkAttributeArray attributes = new LinkAttributeArray();
            LinkAttribute attribute = new LinkAttribute();
            attribute.setAttributeName("NAME");
            attributes.addLinkAttribute(attribute);
            attribute = new LinkAttribute();
            attribute.setAttributeName("VISIBLE");
            attributes.addLinkAttribute(attribute);
            name.setLinkAttributeArray(attributes);
            HashMap conditions = new HashMap();
            conditions.put("VISIBLE", new TableColumn.LinkCondition(1, "yes"));
            name.setLinkConditions(conditions);
            ArrayList order = new ArrayList();
            Hashtable columns = new Hashtable();
            TableColumn[] all = {name, column(2, "SIZE", "Size")};
            for (int i = 0; i < all.length; i++) {
                order.add(all[i].getTableColumnID());
                columns.put(all[i].getTableColumnID(), all[i]);
            }
            layout.setColumnOrder(order);
            layout.setTableColumns(columns);
        }

        private static TableColumn column(int id, String name, String label) {
            TableColumn column = new TableColumn();
            column.setTableColumnID(new TableColumnID(id));
            column.setColumnName(name);
            column.setDisplayName(label);
            return column;
        }

        public TableLayout getDisksLayout() {
            return layout;
        }

        public Page getRows(int startRow, int endRow) {
            Page page = new Page(1);
            page.setColumns(new ArrayList(layout.getTableColumns().values()));
            String[][] rows = {{"disk0", "10", "yes"}, {"disk1", "20", "no"}};
            for (int i = startRow; i <= endRow && i < rows.length; i++) {
                page.appendRow();
                page.setValue("NAME", rows[i][0]);
                page.setValue("SIZE", rows[i][1]);
                page.setValue("VISIBLE", rows[i][2]);
                page.setValue("ROW_ID", rows[i][0]);
            }
            return page;
        }

        public Page getPageNumber(int pageNumber) {
            return getRows((pageNumber - 1) * 25, pageNumber * 25 - 1);
        }

        public int getNumRows() {
            return 2;
        }

        public void setMaxRows(int numRows) {
        }

        public int getMaxRows() {
            return 25;
        }

        public int getEndRow() {
            return 1;
        }

        public int getStartRow() {
            return 0;
        }

        public void setPage(int startRow) {
        }

        public void setDataBeingPaginated(boolean isPaginating) {
        }
    }

    public void testPageOfTheBeanFillsTheCellsAndLinksOfItsLayout() throws Exception {
        Table table = new Table();
        table.setName("disks");
        table.setModelReference("diskBean.disks");
        DiskBean bean = new DiskBean();
        ActionTableModel model = ActionTableModel.getActionTableModel(null, bean, table, null);
        model.setBeanInstance(bean);
        model.setTableName("disks");
        model.setPageNumber(1, new HashMap());

        assertEquals("Name", model.getActionValue("NAME"));
        assertTrue(model.isChildSupported("disks.2"));
        assertEquals(2, model.getSize());
        model.setLocation(0);
        assertEquals("disk0", model.getValue("disks.1"));
        assertEquals("10", model.getValue("disks.2"));
        assertEquals("disks#NAME#NAME&fvalsep;disk0#VISIBLE&fvalsep;yes",
            URLDecoder.decode((String) model.getValue("disksTableHref1"),
                System.getProperty("file.encoding")));
        model.setLocation(1);
        assertNull(model.getValue("disks.1"));
        assertNull(model.getValue("disksTableHref1"));
        assertEquals("disk1", model.getValue("disksTableHref1Hidden"));
    }
}
