/*
 * Replacement for the web framework's default model (com.iplanet.jato): a small working stand-in.
 * Rows of named values with a cursor; a model with one row is a plain value holder.
 */
package com.iplanet.jato.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultModel implements DatasetModel {

    private final List rows = new ArrayList();
    private int location;
    private String name;
    private boolean useDefaultValues = true;

    public DefaultModel() {
    }

    public DefaultModel(String name) {
        this();
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private Map row() {
        if (location < 0 || location >= rows.size()) {
            return null;
        }
        return (Map) rows.get(location);
    }

    public Object getValue(String name) {
        Map row = row();
        if (row == null) {
            return null;
        }
        Object value = row.get(name);
        if (value instanceof Object[]) {
            Object[] values = (Object[]) value;
            return values.length > 0 ? values[0] : null;
        }
        return value;
    }

    public void setValue(String name, Object value) {
        Map row = row();
        if (row == null) {
            // the first value set on an empty model, or past its end, opens the rows up to it
            if (location < 0) {
                location = 0;
            }
            while (rows.size() <= location) {
                rows.add(new HashMap());
            }
            row = row();
        }
        row.put(name, value);
    }

    public Object[] getValues(String name) {
        Map row = row();
        Object value = row == null ? null : row.get(name);
        if (value == null) {
            return new Object[0];
        }
        if (value instanceof Object[]) {
            return (Object[]) value;
        }
        return new Object[] {value};
    }

    public void setValues(String name, Object[] values) {
        setValue(name, values);
    }

    public void appendRow() {
        rows.add(new HashMap());
        location = rows.size() - 1;
    }

    public void clear() {
        rows.clear();
        location = 0;
    }

    public int getSize() {
        return rows.size();
    }

    public int getNumRows() {
        return rows.size();
    }

    public void setSize(int size) {
        while (rows.size() > size) {
            rows.remove(rows.size() - 1);
        }
        while (rows.size() < size) {
            rows.add(new HashMap());
        }
    }

    public int getLocation() throws ModelControlException {
        return location;
    }

    public void setLocation(int location) throws ModelControlException {
        this.location = location;
    }

    public int getRowIndex() {
        return location;
    }

    public void setRowIndex(int index) {
        location = index;
    }

    public void beforeFirst() throws ModelControlException {
        location = -1;
    }

    public boolean first() throws ModelControlException {
        location = 0;
        return !rows.isEmpty();
    }

    public boolean next() throws ModelControlException {
        location++;
        return location < rows.size();
    }

    public boolean last() throws ModelControlException {
        location = rows.size() - 1;
        return location >= 0;
    }

    /** Puts the rows in the given order of their old indexes. */
    protected void reorderRows(int[] order) {
        List sorted = new ArrayList(order.length);
        for (int i = 0; i < order.length; i++) {
            sorted.add(rows.get(order[i]));
        }
        rows.clear();
        rows.addAll(sorted);
    }
}
