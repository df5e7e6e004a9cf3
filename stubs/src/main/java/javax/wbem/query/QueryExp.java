/*
 * Replacement for the javax.wbem.query API: a small working stand-in, written from its callers.
 * QueryExp: a WQL WHERE condition: a comparison (BinaryRelQueryExp) or AND, OR, NOT of others.
 */
package javax.wbem.query;

import java.util.ArrayList;
import java.util.List;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;

public class QueryExp {

    static final int AND = 0;
    static final int OR = 1;
    static final int NOT = 2;

    private final int kind;
    private final QueryExp left;
    private final QueryExp right;

    QueryExp(int kind, QueryExp left, QueryExp right) {
        this.kind = kind;
        this.left = left;
        this.right = right;
    }

    /** True when the instance meets the condition. */
    public boolean apply(CIMInstance ci) throws CIMException {
        switch (kind) {
            case AND:
                return left.apply(ci) && right.apply(ci);
            case OR:
                return left.apply(ci) || right.apply(ci);
            default:
                return !left.apply(ci);
        }
    }

    /**
     * The condition as a disjunction of conjunctions: a List of ArrayLists, each holding the
     * comparisons that must all hold. NOT is pushed down onto the comparisons.
     */
    public List canonizeDOC() {
        return doc(false);
    }

    List doc(boolean negated) {
        if (kind == NOT) {
            return left.doc(!negated);
        }
        boolean and = (kind == AND) != negated;
        List a = left.doc(negated);
        List b = right.doc(negated);
        if (!and) {
            List r = new ArrayList(a);
            r.addAll(b);
            return r;
        }
        List r = new ArrayList();
        for (int i = 0; i < a.size(); i++) {
            for (int j = 0; j < b.size(); j++) {
                ArrayList c = new ArrayList((List) a.get(i));
                c.addAll((List) b.get(j));
                r.add(c);
            }
        }
        return r;
    }

    public String toString() {
        if (kind == NOT) {
            return "NOT (" + left + ")";
        }
        return "(" + left + (kind == AND ? " AND " : " OR ") + right + ")";
    }
}
