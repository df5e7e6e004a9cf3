/*
 * Replacement for the javax.wbem.query API: a small working stand-in, written from its callers.
 * BinaryRelQueryExp: one WQL comparison "left operator right"; "left ISA Class" holds when left
 * is an instance of the class or of a subclass that the object manager of this process defines;
 * "left LIKE 'pattern'" when left's text matches the pattern (% any text, _ one character).
 */
package javax.wbem.query;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;

import com.sun.wbem.cimom.CIMOMServer;

public class BinaryRelQueryExp extends QueryExp {

    public static final int GT = 0;
    public static final int LT = 1;
    public static final int GE = 2;
    public static final int LE = 3;
    public static final int EQ = 4;
    public static final int NE = 5;
    public static final int ISA = 6;
    public static final int LIKE = 7;

    static final String[] OPERATORS = {">", "<", ">=", "<=", "=", "<>", "ISA", "LIKE"};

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
        if (operator == ISA) {
            Object v = leftValue.getValue(ci);
            CIMOMServer server = CIMOMServer.running();
            String cn = v instanceof CIMInstance ? ((CIMInstance) v).getClassName() : null;
            for (int depth = 0; cn != null && depth < 100; depth++) {
                if (cn.equalsIgnoreCase(rightValue.toString())) {
                    return true;
                }
                cn = server == null ? null : server.superClass(cn);
            }
            return false;
        }
        if (operator == LIKE) {
            Object v = leftValue.getValue(ci);
            Object pattern = rightValue.getValue(ci);
            StringBuffer re = new StringBuffer();
            for (int i = 0; pattern != null && i < pattern.toString().length(); i++) {
                char ch = pattern.toString().charAt(i);
                re.append(ch == '%' ? ".*" : ch == '_' ? "." : Pattern.quote(String.valueOf(ch)));
            }
            return v != null && pattern != null && v.toString().matches(re.toString());
        }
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
