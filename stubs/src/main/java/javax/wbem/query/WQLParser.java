/*
 * Replacement for the javax.wbem.query API: a small working stand-in, written from its callers.
 * WQLParser: reads a WQL query: SELECT * | p1, p2 FROM Class [WHERE condition], where a
 * condition joins comparisons (= <> != < > <= >= LIKE) of property names and literals ('text',
 * numbers, TRUE, FALSE, NULL) and class tests "property ISA Class" with AND, OR, NOT and
 * parentheses.
 */
package javax.wbem.query;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import javax.wbem.cim.CIMException;

public class WQLParser {

    private final Reader in;
    private List tokens;
    private int pos;

    public WQLParser(InputStream in) {
        this.in = new InputStreamReader(in);
    }

    /** Parses the whole query; a malformed one gives CIM_ERR_INVALID_QUERY. */
    public Object querySpecification() throws CIMException {
        StringBuffer sb = new StringBuffer();
        try {
            for (int c = in.read(); c >= 0; c = in.read()) {
                sb.append((char) c);
            }
        } catch (IOException e) {
            throw new CIMException(CIMException.CIM_ERR_INVALID_QUERY, e.getMessage());
        }
        tokens = tokenize(sb.toString());
        pos = 0;
        expect("SELECT");
        SelectList list = new SelectList();
        if (peekIs("*")) {
            pos++;
        } else {
            list.addElement(next());
            while (peekIs(",")) {
                pos++;
                list.addElement(next());
            }
        }
        expect("FROM");
        NonJoinExp from = new NonJoinExp(next());
        QueryExp where = null;
        if (peekIs("WHERE")) {
            pos++;
            where = or();
        }
        if (pos < tokens.size()) {
            throw invalid("unexpected " + tokens.get(pos));
        }
        return new SelectExp(list, from, where);
    }

    private QueryExp or() throws CIMException {
        QueryExp e = and();
        while (peekIs("OR")) {
            pos++;
            e = new QueryExp(QueryExp.OR, e, and());
        }
        return e;
    }

    private QueryExp and() throws CIMException {
        QueryExp e = not();
        while (peekIs("AND")) {
            pos++;
            e = new QueryExp(QueryExp.AND, e, not());
        }
        return e;
    }

    private QueryExp not() throws CIMException {
        if (peekIs("NOT")) {
            pos++;
            return new QueryExp(QueryExp.NOT, not(), null);
        }
        if (peekIs("(")) {
            pos++;
            QueryExp e = or();
            expect(")");
            return e;
        }
        ValueExp left = value();
        if (peekIs("IS")) {
            pos++;
            boolean negate = peekIs("NOT");
            if (negate) {
                pos++;
            }
            expect("NULL");
            return new BinaryRelQueryExp(negate ? BinaryRelQueryExp.NE : BinaryRelQueryExp.EQ,
                left, new ValueExp("NULL", false, null));
        }
        if (peekIs("ISA")) {
            pos++;
            String c = next();
            return new BinaryRelQueryExp(BinaryRelQueryExp.ISA, left, new ValueExp(c, false, c));
        }
        String op = next();
        if ("!=".equals(op)) {
            op = "<>";
        }
        for (int i = 0; i < BinaryRelQueryExp.OPERATORS.length; i++) {
            if (BinaryRelQueryExp.OPERATORS[i].equalsIgnoreCase(op)) {
                return new BinaryRelQueryExp(i, left, value());
            }
        }
        throw invalid("no operator: " + op);
    }

    private ValueExp value() throws CIMException {
        String t = next();
        char c = t.charAt(0);
        if (c == '\'' || c == '"') {
            return new ValueExp(t, false, t.substring(1, t.length() - 1));
        }
        if (Character.isDigit(c) || c == '-' || c == '+' || c == '.') {
            return new ValueExp(t, false, new java.math.BigDecimal(t));
        }
        if ("TRUE".equalsIgnoreCase(t) || "FALSE".equalsIgnoreCase(t)) {
            return new ValueExp(t, false, Boolean.valueOf(t));
        }
        if ("NULL".equalsIgnoreCase(t)) {
            return new ValueExp(t, false, null);
        }
        return new ValueExp(t, true, null);
    }

    private boolean peekIs(String s) {
        return pos < tokens.size() && s.equalsIgnoreCase((String) tokens.get(pos));
    }

    private String next() throws CIMException {
        if (pos >= tokens.size()) {
            throw invalid("unexpected end");
        }
        return (String) tokens.get(pos++);
    }

    private void expect(String s) throws CIMException {
        if (!peekIs(s)) {
            throw invalid(s + " expected");
        }
        pos++;
    }

    private static CIMException invalid(String why) {
        return new CIMException(CIMException.CIM_ERR_INVALID_QUERY, why);
    }

    private static List tokenize(String q) throws CIMException {
        List t = new ArrayList();
        int i = 0;
        while (i < q.length()) {
            char c = q.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '\'' || c == '"') {
                int end = q.indexOf(c, i + 1);
                if (end < 0) {
                    throw invalid("unterminated literal");
                }
                t.add(q.substring(i, end + 1));
                i = end + 1;
            } else if ("(),*".indexOf(c) >= 0) {
                t.add(String.valueOf(c));
                i++;
            } else if ("<>=!".indexOf(c) >= 0) {
                int end = i + 1;
                while (end < q.length() && "<>=".indexOf(q.charAt(end)) >= 0) {
                    end++;
                }
                t.add(q.substring(i, end));
                i = end;
            } else {
                int end = i;
                while (end < q.length() && !Character.isWhitespace(q.charAt(end))
                        && "(),*<>=!'\"".indexOf(q.charAt(end)) < 0) {
                    end++;
                }
                t.add(q.substring(i, end));
                i = end;
            }
        }
        return t;
    }
}
