package com.sun.netstorage.mgmt.ui.framework;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One page of a table's data as a paging model bean hands it to the table model: the columns
 * shown (TableColumn) and the rows, each a map of column name to value.
 */
public class Page implements Serializable {

    private final int pageNumber;
    private Collection columns = new ArrayList();
    private List rows = new ArrayList();

    public Page(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public Collection getColumns() {
        return columns;
    }

    public void setColumns(Collection columns) {
        this.columns = columns;
    }

    public List getRows() {
        return rows;
    }

    public void setRows(List rows) {
        this.rows = rows;
    }

    /** Adds an empty row; setValue fills it. */
    public void appendRow() {
        rows.add(new Hashtable());
    }

    /** Sets a value of the last row; a null value leaves the column empty. */
    public void setValue(String column, Object value) {
        if (rows.isEmpty()) {
            throw new IllegalStateException("page " + pageNumber + " has no row to set " + column + " in");
        }
        Map row = (Map) rows.get(rows.size() - 1);
        if (value == null) {
            row.remove(column);
        } else {
            row.put(column, value);
        }
    }

    /** The page as XML: a row element per row, a cell element (name, value) per value. */
    public String getXMLRepresentation() {
        StringBuffer xml = new StringBuffer("<page number=\"").append(pageNumber).append("\">");
        for (Iterator rowIt = rows.iterator(); rowIt.hasNext();) {
            xml.append("<row>");
            for (Iterator it = ((Map) rowIt.next()).entrySet().iterator(); it.hasNext();) {
                Map.Entry cell = (Map.Entry) it.next();
                xml.append("<cell name=\"").append(escape(String.valueOf(cell.getKey()))).append("\">")
                    .append(escape(String.valueOf(cell.getValue()))).append("</cell>");
            }
            xml.append("</row>");
        }
        return xml.append("</page>").toString();
    }

    /** Text with the XML markup characters as entities; null gives an empty text. */
    public static String escape(String text) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; text != null && i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '&': out.append("&amp;"); break;
            case '<': out.append("&lt;"); break;
            case '>': out.append("&gt;"); break;
            case '"': out.append("&quot;"); break;
            default: out.append(c);
            }
        }
        return out.toString();
    }
}
