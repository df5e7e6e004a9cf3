/*
 * Replacement for the javax.wbem.query API: a small working stand-in, written from its callers.
 * SelectExp: a parsed WQL SELECT query: select list, FROM class and WHERE condition.
 */
package javax.wbem.query;

public class SelectExp {

    private final SelectList selectList;
    private final NonJoinExp fromClause;
    private final QueryExp whereClause;

    SelectExp(SelectList selectList, NonJoinExp fromClause, QueryExp whereClause) {
        this.selectList = selectList;
        this.fromClause = fromClause;
        this.whereClause = whereClause;
    }

    public SelectList getSelectList() {
        return selectList;
    }

    public NonJoinExp getFromClause() {
        return fromClause;
    }

    /** The WHERE condition, or null when there is none. */
    public QueryExp getWhereClause() {
        return whereClause;
    }

    public String toString() {
        return "SELECT " + (selectList.isEmpty() ? "*" : selectList.toString()) + " FROM "
            + fromClause + (whereClause == null ? "" : " WHERE " + whereClause);
    }
}
