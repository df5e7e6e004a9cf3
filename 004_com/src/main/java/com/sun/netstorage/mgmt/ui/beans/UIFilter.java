/*
 * Converts between a stored RM_Filter row and an editable UI filter line, and back again. The
 * RM_Filter constructor unpacks the column alias, operator and comparator values into UI form:
 * date lists parsed out of SQL, IN and NOT IN mapped to "=" and "!=", and "like" mapped to a
 * "contains" label. getRM_Filter reverses those mappings to build a new RM_Filter. The owning
 * UIFilterSet supplies column metadata through getUICol, and its baseQuery is used to look up enum
 * values.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.QueryManager;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Filter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIColumn;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A single filter condition of a UIFilterSet.
 */
public class UIFilter {

    String columnAlias;
    String operator;
    UIFilterSet fs;
    String[] comparator;

    UIFilter(UIFilterSet fs) {
        this.fs = fs;
    }

    UIFilter(UIFilterSet fs, RM_Filter filter) {
        this.fs = fs;
        // The alias is the text after the first dot, so "T.SIZE" gives "SIZE"; with no dot,
        // indexOf returns -1 and the whole name is kept.
        String fqColName = filter.getFQAttributeName();

        int dot = fqColName.indexOf('.');
        columnAlias = fqColName.substring(dot + 1);

        operator = filter.getOperator();
        RM_UIColumn col = fs.getUICol(columnAlias);
        
        if ("DateTimeSClass".equals(col.getColumnStyleName())) {
            // dates are stored as comma separated TO_DATE('mm/dd/yyyy', 'mm/dd/yyyy') expressions
            String whereSQL = filter.getCalculationSQL();
            if (operator.equals("IN") || operator.equals("NOT IN")) {
                // Each date entry is 35 characters, or 36 with its trailing comma. n entries
                // joined by commas are n*36-1 long, so adding one and dividing by 36 gives n; for
                // example two dates give (71+1)/36 = 2.
                int seperators = (whereSQL.length() + 1)/"TO_DATE('12/03/2993', 'mm/dd/yyyy'),".length();
                comparator = new String[seperators];
                for (int i = 0; i < seperators; i++) {
                    // The i-th date text begins after the 9-character "TO_DATE('" prefix plus i
                    // full 36-character entries, giving offsets 9, 45 and so on. Each date is then
                    // read as a fixed 10-character field.
                    int start = "TO_DATE('".length() + i * "TO_DATE('12/03/2993', 'mm/dd/yyyy'),".length();
                    comparator[i] = whereSQL.substring(start, start + "12/03/2993".length());
                }
            } else {
                comparator = new String[1];
                int start = "TO_DATE('".length();
                comparator[0] = whereSQL.substring(start, start + "12/03/2993".length());
            }
        } else {
            comparator = filter.getComparator();
        }
        
        // Multi-value SQL operators are shown to the user as "=" and "!=". getRM_Filter turns them
        // back into IN or NOT IN when more than one comparator is present.
        if (operator.equals("IN"))
            operator = "=";
        else if (operator.equals("NOT IN"))
            operator = "!=";
        else if (operator.equals("<>"))
            operator = "!=";
        
        if ("like".equals(operator)) {
            operator = "esm.filter.contains.label"; // this is an artificial operator that will look if the string is contained in another
            // it is not a LIKE SQL operator
            String value = comparator[0];
            // Only a value wrapped in % on both ends is unwrapped, so "%abc%" is shown as "abc".
            // getRM_Filter adds the wildcards back on save.
            if (value.startsWith("%") && value.endsWith("%")) {
                value = value.substring(1, value.length() - 1);
            }
            comparator[0] = value;
        }
    }

    String getColumnLabel() {
        if (ESMUIHelper.isEmpty(columnAlias))
            return "";
        RM_UIColumn c = fs.getUICol(columnAlias);
        if (c == null)
            return "";
        String colText = c.getDisplayName();
        if (ESMUIHelper.isEmpty(colText))
            return "";
        return colText;
    }

    void setColumnValue(String s) {
        // When the column changes away from an enum column, the old enum value would not apply to
        // the new column, so the comparator is reset to a single empty value.
        if (!ESMUIHelper.isEmpty(columnAlias) && !columnAlias.equals(s))
            if ("EnumSClass".equals(fs.getUICol(columnAlias).getColumnStyleName()))
                comparator = new String[] { "" };
        columnAlias = s;
    }

    String[] getEnumValues()
            throws ModelBeanException {
        RM_UIColumn coln = fs.getUICol(columnAlias);
        // A one-element array lets the anonymous HandleDelphiVoid write its result back. The
        // method returns null when the column is not an enum column.
        String[][] vsn = new String[1][1];
        vsn[0] = null;
        if ("EnumSClass".equals(coln.getColumnStyleName())) {
            final String ca = this.columnAlias;
            final String[][] vsna = vsn;
            new HandleDelphiVoid() {
                public void run()
                        throws Exception {
                    QueryManager qm = new QueryManager(delphi);
                    String[] vs = qm.getEnumValues(UIFilter.this.fs.baseQuery, ca);
                    vsna[0] = vs;
                }
            }.doIt();
        }
        return vsn[0];
    }

    void setOperator(String s) {
        operator = s;
    }

    String getOperator() {
        if (ESMUIHelper.isEmpty(operator))
            return "";
        return operator;
    }

    /**
     * Any exception while building the filter makes this return null, so callers must check the
     * result.
     */
    RM_Filter getRM_Filter() {
        RM_Filter f;
        try {
            f = new RM_Filter(null);
            f.setOrdinal(new Integer(1));
            f.setFQAttributeName(columnAlias);
            f.setOperator(operator);
            
            // only "=" and "!=" may have more than 1 comparator, otherwise keep just the first one
            if (comparator.length != 1 && !(operator.equals("=") || operator.equals("!="))) {
                comparator = new String[]{comparator[0]};
            }
            
            // if comparator has more than 1 values, this means that the condition must be "=" or "!="
            // so we just send the operator as IN or NOT IN
            
            if (comparator.length != 1 && (operator.equals("=") || operator.equals("!="))) {
                f.setOperator("IN");
                if (operator.equals("!=")) f.setOperator("NOT IN");
            }
                
            // Dates are written as comma-separated TO_DATE expressions in the same layout that the
            // RM_Filter constructor parses back.
            if ("DateTimeSClass".equals(fs.getUICol(columnAlias).getColumnStyleName())) {
                if (comparator.length != 1) {
                    StringBuffer buffer = new StringBuffer("");
                    for (int i = 0; i < comparator.length; i++) {
                        if (i != 0) {
                            buffer.append(",");
                        }
                        buffer.append("TO_DATE('" + quoteLiteral(comparator[i]) + 
                                      "', 'mm/dd/yyyy')");
                    }
                    // dates are passed as calculation SQL
                    f.setCalculationSQL(buffer.toString());
                } else {
                    // dates are passed as calculation SQL
                    f.setCalculationSQL(
                            "TO_DATE('" + quoteLiteral(comparator[0]) + 
                                      "', 'mm/dd/yyyy')");
                }
            } else {
                f.setComparator(comparator);
                if ("esm.filter.contains.label".equals(operator)) {
                    f.setOperator("like");
                    f.setComparator(new String[] { "%" + comparator[0] + "%" });
                }
            }

            // This runs after the IN handling, so a single-value "!=" (including a date filter) is
            // sent as "<>". A multi-value "!=" has already become NOT IN.
            if (f.getOperator().equals("!=")) {
                f.setOperator("<>");
            }

            f.setConjunction("AND");
            f.setFilterType(new Integer(0));
            return f;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each single quote is doubled so the value stays inside the SQL string literal; for example,
     * it's becomes it''s.
     */
    private static String quoteLiteral(String s) {
        if (s == null)
            return "";
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            sb.append(c);
            if (c == '\'')
                sb.append('\'');
        }
        return sb.toString();
    }

    boolean isValid() {
        if (ESMUIHelper.isEmpty(columnAlias))
            return false;
        if (ESMUIHelper.isEmpty(operator))
            return false;
        if (comparator == null)
            return false;
        boolean emptyLine = true;
        // A filter with no value, or an empty value on every comparator, counts as a blank line.
        for (int i = 0;i < comparator.length;i++)
            if (!ESMUIHelper.isEmpty(comparator[i]))
                emptyLine = false;
        return (!emptyLine);
    }

    String getValue(Locale locale) {
        if ((comparator == null) || (comparator.length == 0))
            return "";
        // Values are joined with ", ". Enum values are translated through getV; all other values
        // are shown as stored.
        String cs = fs.getUICol(columnAlias).getColumnStyleName();
        StringBuffer buffer1 = new StringBuffer();
        buffer1.append(getV(cs, comparator[0], locale));
        
         for(int i = 1; i < comparator.length; i++)
            buffer1.append(", " + getV(cs, comparator[i], locale));

         return buffer1.toString();
    }

    String[] getValues() {
        if ((comparator == null) || (comparator.length == 0))
            return new String[] {
                ""
            };
        String valueA[] = new String[comparator.length];
        for (int i = 0; i < comparator.length; i++) {
            valueA[i] = comparator[i].toString();
        }
        return valueA;
    }

    private String getV(String cs, String s, Locale locale) {
        if ("EnumSClass".equals(cs)) {
            // The key combines the lowercased column alias and the raw value. Any failure to load
            // the bundle or find the key falls back to the raw value.
            String rkey = "esm.common.data.enum." + this.columnAlias.toLowerCase() + "." + s;
            try {
                ResourceBundle r = ResourceBundle.getBundle("com.sun.netstorage.mgmt.ui.resources.Resources", locale);
                String val = r.getString(rkey);
                return val;
            } catch (Throwable x) {
                return s;
            }
        }
        return s;
    }
}
