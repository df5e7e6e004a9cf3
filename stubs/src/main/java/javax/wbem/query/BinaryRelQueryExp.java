/*
 * Replacement for the javax.wbem.query API: a small working stand-in, written from its callers.
 * BinaryRelQueryExp: one WQL comparison "left operator right".
 */
package javax.wbem.query;

import java.util.ArrayList;
import java.util.List;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;

public class BinaryRelQueryExp extends QueryExp {

    public static final int GT = 0;
    public static final int LT = 1;
    public static final int GE = 2;
    public static final int LE = 3;
    public static final int EQ = 4;
    public static final int NE = 5;

    static final String[] OPERATORS = {">", "<", ">=", "<=", "=", "<>"};

    private final int operator;
    private final ValueExp leftValue;
    private final ValueExp rightValue;

    BinaryRelQueryExp(int operator, ValueExp leftValue, ValueExp rightValue) {
        super(-1, null, null);
        this.operator = operator;
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    public int getOperator() {
        return operator;
    }

    public ValueExp getLeftValue() {
        return leftValue;
    }

    public ValueExp getRightValue() {
        return rightValue;
    }

    public boolean apply(CIMInstance ci) throws CIMException {
        int c = ValueExp.compare(leftValue.getValue(ci), rightValue.getValue(ci));
        switch (operator) {
            case EQ:
                return c == 0;
            case NE:
                return c != 0;
            case GT:
                return c == 1;
            case LT:
                return c == -1;
            case GE:
                return c == 1 || c == 0;
            default:
                return c == -1 || c == 0;
        }
    }

    List doc(boolean negated) {
        BinaryRelQueryExp e = this;
        if (negated) {
            int[] opposite = {LE, GE, LT, GT, NE, EQ};
            e = new BinaryRelQueryExp(opposite[operator], leftValue, rightValue);
        }
        ArrayList c = new ArrayList();
        c.add(e);
        List r = new ArrayList();
        r.add(c);
        return r;
    }

    public String toString() {
        return leftValue + " " + OPERATORS[operator] + " " + rightValue;
    }
}
