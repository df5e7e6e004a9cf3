/*
 * Part of the object store that replaces the JDO persistence manager (see
 * PersistenceManagerFactoryImpl): a JDOQL query. The filter is a Java-like boolean expression over
 * the candidate's fields (== != < <= > >= && || ! + -, parentheses, literals, declared parameters,
 * field navigation a.b.c, static constants of imported classes, and the methods contains, isEmpty,
 * startsWith, endsWith and equals); the ordering is "path ascending|descending, ...".
 */
package com.sun.forte4j.persistence;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.jdo.Extent;
import javax.jdo.JDOUserException;
import javax.jdo.Query;
import javax.jdo.spi.PersistenceCapable;

final class QueryImpl implements Query {

    private final PersistenceManagerImpl pm;
    private Class candidateClass;
    private Collection candidates;
    private Extent extent;
    private String filter;
    private final List imports = new ArrayList();
    private final List parameterNames = new ArrayList();
    private String ordering;
    private final List results = new ArrayList();

    QueryImpl(PersistenceManagerImpl pm, Class cls, Object candidates, String filter) {
        this.pm = pm;
        this.candidateClass = cls;
        if (candidates instanceof Extent) {
            this.extent = (Extent) candidates;
        } else {
            this.candidates = (Collection) candidates;
        }
        this.filter = filter;
    }

    public void setCandidates(Collection pcs) {
        candidates = pcs;
        extent = null;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void declareImports(String decl) {
        imports.clear();
        for (StringTokenizer st = new StringTokenizer(decl, ";"); st.hasMoreTokens();) {
            String imp = st.nextToken().trim();
            if (imp.startsWith("import")) {
                imports.add(imp.substring("import".length()).trim());
            }
        }
    }

    public void declareParameters(String decl) {
        parameterNames.clear();
        for (StringTokenizer st = new StringTokenizer(decl, ","); st.hasMoreTokens();) {
            String p = st.nextToken().trim();
            parameterNames.add(p.substring(p.lastIndexOf(' ') + 1));
        }
    }

    public void setOrdering(String ordering) {
        this.ordering = ordering;
    }

    public Object execute() {
        return executeWithArray(new Object[0]);
    }

    public Object execute(Object p1) {
        return executeWithArray(new Object[] {p1});
    }

    public Object execute(Object p1, Object p2) {
        return executeWithArray(new Object[] {p1, p2});
    }

    public Object execute(Object p1, Object p2, Object p3) {
        return executeWithArray(new Object[] {p1, p2, p3});
    }

    public Object executeWithArray(Object[] values) {
        if (values.length != parameterNames.size()) {
            throw new JDOUserException("The query declares " + parameterNames.size()
                + " parameters but got " + values.length);
        }
        Map params = new HashMap();
        for (int i = 0; i < values.length; i++) {
            params.put(parameterNames.get(i), values[i]);
        }
        Node where = (filter == null || filter.trim().length() == 0) ? null : new Parser(filter).parse();
        List out = new ArrayList();
        for (Iterator it = candidateList().iterator(); it.hasNext();) {
            Object c = it.next();
            if (candidateClass != null && !candidateClass.isInstance(c)) {
                continue;
            }
            if (where == null || Boolean.TRUE.equals(where.eval(c, params))) {
                out.add(c);
            }
        }
        if (ordering != null && ordering.trim().length() > 0) {
            sort(out, params);
        }
        List result = Collections.unmodifiableList(out);
        results.add(result);
        return result;
    }

    private Collection candidateList() {
        if (candidates != null) {
            return candidates;
        }
        if (extent != null) {
            List all = new ArrayList();
            for (Iterator it = extent.iterator(); it.hasNext();) {
                all.add(it.next());
            }
            return all;
        }
        if (candidateClass == null) {
            throw new JDOUserException("The query has neither a candidate class nor candidates");
        }
        return pm.instances(candidateClass, true);
    }

    private void sort(List out, final Map params) {
        final List keys = new ArrayList();
        final List ascending = new ArrayList();
        for (StringTokenizer st = new StringTokenizer(ordering, ","); st.hasMoreTokens();) {
            String spec = st.nextToken().trim();
            int blank = spec.lastIndexOf(' ');
            keys.add(new Parser(spec.substring(0, blank).trim()).parse());
            ascending.add(Boolean.valueOf(!spec.substring(blank + 1).trim().startsWith("desc")));
        }
        Collections.sort(out, new Comparator() {
            public int compare(Object a, Object b) {
                for (int i = 0; i < keys.size(); i++) {
                    Node key = (Node) keys.get(i);
                    int c = order(key.eval(a, params), key.eval(b, params));
                    if (c != 0) {
                        return ((Boolean) ascending.get(i)).booleanValue() ? c : -c;
                    }
                }
                return 0;
            }
        });
    }

    public void close(Object queryResult) {
        // This stub only drops its own reference, so the returned list stays readable, unlike JDO,
        // where a closed query result can no longer be iterated.
        results.remove(queryResult);
    }

    public void closeAll() {
        results.clear();
    }

    // ---- evaluation

    /** Orders two values, nulls first. */
    static int order(Object a, Object b) {
        if (a == null || b == null) {
            return (a == null ? 0 : 1) - (b == null ? 0 : 1);
        }
        if (a instanceof Number && b instanceof Number) {
            double d = ((Number) a).doubleValue() - ((Number) b).doubleValue();
            return d < 0 ? -1 : (d > 0 ? 1 : 0);
        }
        if (a instanceof Boolean && b instanceof Boolean) {
            return (a.equals(b)) ? 0 : (Boolean.TRUE.equals(a) ? 1 : -1);
        }
        if (a instanceof Comparable && a.getClass().isInstance(b)) {
            return ((Comparable) a).compareTo(b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        if (a instanceof PersistenceCapable && b instanceof PersistenceCapable) {
            Object ida = ((PersistenceCapable) a).jdoGetObjectId();
            return a == b || (ida != null && ida.equals(((PersistenceCapable) b).jdoGetObjectId()));
        }
        return a.equals(b);
    }

    private Object member(Object target, String name) {
        return (target == null) ? null : pm.fieldValue(target, name);
    }

    private Object staticValue(List parts) {
        for (int n = parts.size() - 1; n >= 1; n--) {
            StringBuffer name = new StringBuffer();
            for (int i = 0; i < n; i++) {
                name.append(i == 0 ? "" : ".").append(parts.get(i));
            }
            Class cls = findClass(name.toString());
            if (cls != null) {
                try {
                    Field f = cls.getField((String) parts.get(n));
                    Object v = f.get(null);
                    for (int i = n + 1; i < parts.size(); i++) {
                        v = member(v, (String) parts.get(i));
                    }
                    return v;
                } catch (Exception e) {
                    throw new JDOUserException("No constant " + parts.get(n) + " in " + cls.getName(), e);
                }
            }
        }
        throw new JDOUserException("Cannot resolve " + parts + " in the query filter " + filter);
    }

    private Class findClass(String name) {
        List tries = new ArrayList();
        tries.add(name);
        for (Iterator it = imports.iterator(); it.hasNext();) {
            String imp = (String) it.next();
            if (imp.endsWith("." + name)) {
                tries.add(0, imp);
            } else if (imp.endsWith(".*")) {
                tries.add(imp.substring(0, imp.length() - 1) + name);
            }
        }
        if (candidateClass != null && candidateClass.getPackage() != null) {
            tries.add(candidateClass.getPackage().getName() + "." + name);
        }
        tries.add("java.lang." + name);
        for (Iterator it = tries.iterator(); it.hasNext();) {
            try {
                return Class.forName((String) it.next());
            } catch (ClassNotFoundException e) {
                // try the next
            }
        }
        return null;
    }

    /** A parsed filter or ordering expression. */
    private abstract class Node {
        abstract Object eval(Object candidate, Map params);
    }

    private final class Literal extends Node {
        final Object value;

        Literal(Object value) {
            this.value = value;
        }

        Object eval(Object candidate, Map params) {
            return value;
        }
    }

    /** A dotted name: this, a parameter, a field path of the candidate, or a class constant. */
    private final class Path extends Node {
        final List parts = new ArrayList();

        Object eval(Object candidate, Map params) {
            String first = (String) parts.get(0);
            Object v;
            if ("this".equals(first)) {
                v = candidate;
            } else if (params.containsKey(first)) {
                v = params.get(first);
            } else if (hasField(candidate, first)) {
                v = member(candidate, first);
            } else {
                return staticValue(parts);
            }
            for (int i = 1; i < parts.size(); i++) {
                v = member(v, (String) parts.get(i));
            }
            return v;
        }
    }

    private boolean hasField(Object obj, String name) {
        for (Class c = (obj == null) ? null : obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                c.getDeclaredField(name);
                return true;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return false;
    }

    private final class Navigate extends Node {
        final Node target;
        final String name;

        Navigate(Node target, String name) {
            this.target = target;
            this.name = name;
        }

        Object eval(Object candidate, Map params) {
            return member(target.eval(candidate, params), name);
        }
    }

    private final class Call extends Node {
        final Node target;
        final String name;
        final List args;

        Call(Node target, String name, List args) {
            this.target = target;
            this.name = name;
            this.args = args;
        }

        Object eval(Object candidate, Map params) {
            Object t = target.eval(candidate, params);
            Object a = args.isEmpty() ? null : ((Node) args.get(0)).eval(candidate, params);
            if (t == null) {
                return Boolean.FALSE;
            }
            if ("isEmpty".equals(name) && t instanceof Collection) {
                return Boolean.valueOf(((Collection) t).isEmpty());
            }
            if ("contains".equals(name) && t instanceof Collection) {
                for (Iterator it = ((Collection) t).iterator(); it.hasNext();) {
                    if (same(it.next(), a)) {
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            }
            if ("startsWith".equals(name) && t instanceof String && a != null) {
                return Boolean.valueOf(((String) t).startsWith(a.toString()));
            }
            if ("endsWith".equals(name) && t instanceof String && a != null) {
                return Boolean.valueOf(((String) t).endsWith(a.toString()));
            }
            if ("equals".equals(name)) {
                return Boolean.valueOf(same(t, a));
            }
            throw new JDOUserException("Method " + name + " is not supported in the query filter " + filter);
        }
    }

    private final class Unary extends Node {
        final String op;
        final Node operand;

        Unary(String op, Node operand) {
            this.op = op;
            this.operand = operand;
        }

        Object eval(Object candidate, Map params) {
            Object v = operand.eval(candidate, params);
            if ("!".equals(op)) {
                return Boolean.valueOf(!Boolean.TRUE.equals(v));
            }
            return (v instanceof Double) ? (Object) new Double(-((Double) v).doubleValue())
                : (Object) new Long(-((Number) v).longValue());
        }
    }

    private final class Binary extends Node {
        final String op;
        final Node left;
        final Node right;

        Binary(String op, Node left, Node right) {
            this.op = op;
            this.left = left;
            this.right = right;
        }

        Object eval(Object candidate, Map params) {
            Object l = left.eval(candidate, params);
            if (("&&".equals(op) || "&".equals(op)) && !Boolean.TRUE.equals(l)) {
                return Boolean.FALSE;
            }
            if (("||".equals(op) || "|".equals(op)) && Boolean.TRUE.equals(l)) {
                return Boolean.TRUE;
            }
            Object r = right.eval(candidate, params);
            if ("&&".equals(op) || "&".equals(op) || "||".equals(op) || "|".equals(op)) {
                return Boolean.valueOf(Boolean.TRUE.equals(r));
            }
            if ("==".equals(op)) {
                return Boolean.valueOf(same(l, r));
            }
            if ("!=".equals(op)) {
                return Boolean.valueOf(!same(l, r));
            }
            if ("+".equals(op) && (l instanceof String || r instanceof String)) {
                return String.valueOf(l) + r;
            }
            if ("+".equals(op) || "-".equals(op)) {
                if (l instanceof Double || r instanceof Double || l instanceof Float || r instanceof Float) {
                    double d = ((Number) l).doubleValue();
                    double e = ((Number) r).doubleValue();
                    return new Double("+".equals(op) ? d + e : d - e);
                }
                long d = ((Number) l).longValue();
                long e = ((Number) r).longValue();
                return new Long("+".equals(op) ? d + e : d - e);
            }
            if (l == null || r == null) {
                return Boolean.FALSE;
            }
            int c = order(l, r);
            if ("<".equals(op)) {
                return Boolean.valueOf(c < 0);
            }
            if ("<=".equals(op)) {
                return Boolean.valueOf(c <= 0);
            }
            if (">".equals(op)) {
                return Boolean.valueOf(c > 0);
            }
            return Boolean.valueOf(c >= 0);
        }
    }

    /** Recursive descent over the JDOQL operators, lowest precedence first. */
    private final class Parser {
        private final String text;
        private int pos;

        Parser(String text) {
            this.text = text;
        }

        Node parse() {
            Node n = binary(0);
            skip();
            if (pos < text.length()) {
                throw error();
            }
            return n;
        }

        /**
         * These levels have no multiplication, division or complement operator, which JDOQL
         * defines, so a filter that uses them fails to parse in this stub.
         */
        private final String[][] LEVELS = {
            {"||", "|"}, {"&&", "&"}, {"==", "!="}, {"<=", ">=", "<", ">"}, {"+", "-"}
        };

        private Node binary(int level) {
            if (level == LEVELS.length) {
                return unary();
            }
            Node n = binary(level + 1);
            for (String op = operator(LEVELS[level]); op != null; op = operator(LEVELS[level])) {
                n = new Binary(op, n, binary(level + 1));
            }
            return n;
        }

        private String operator(String[] ops) {
            skip();
            for (int i = 0; i < ops.length; i++) {
                if (text.startsWith(ops[i], pos)) {
                    String next = text.substring(pos, Math.min(pos + 2, text.length()));
                    // "|" and "&" must not be the first half of "||" and "&&"; "<" not of "<=".
                    if (ops[i].length() == 1 && next.length() == 2
                        && ("||".equals(next) || "&&".equals(next) || next.charAt(1) == '=')) {
                        continue;
                    }
                    pos += ops[i].length();
                    return ops[i];
                }
            }
            return null;
        }

        private Node unary() {
            skip();
            if (accept("!")) {
                return new Unary("!", unary());
            }
            if (accept("-")) {
                return new Unary("-", unary());
            }
            Node n = primary();
            while (accept(".")) {
                String name = identifier();
                if (accept("(")) {
                    n = new Call(n, name, arguments());
                } else if (n instanceof Path && !(((Path) n).parts.isEmpty())) {
                    ((Path) n).parts.add(name);
                } else {
                    n = new Navigate(n, name);
                }
            }
            return n;
        }

        private List arguments() {
            List args = new ArrayList();
            skip();
            if (!accept(")")) {
                do {
                    args.add(binary(0));
                } while (accept(","));
                expect(")");
            }
            return args;
        }

        private Node primary() {
            skip();
            if (accept("(")) {
                Node n = binary(0);
                expect(")");
                return n;
            }
            char c = (pos < text.length()) ? text.charAt(pos) : 0;
            if (c == '"' || c == '\'') {
                int end = text.indexOf(c, pos + 1);
                if (end < 0) {
                    throw error();
                }
                String s = text.substring(pos + 1, end);
                pos = end + 1;
                return new Literal(s);
            }
            if (Character.isDigit(c)) {
                int start = pos;
                while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                    pos++;
                }
                String num = text.substring(start, pos);
                if (pos < text.length() && "lLfFdD".indexOf(text.charAt(pos)) >= 0) {
                    pos++;
                }
                return new Literal(num.indexOf('.') >= 0 ? (Object) Double.valueOf(num) : (Object) Long.valueOf(num));
            }
            String id = identifier();
            if ("null".equals(id)) {
                return new Literal(null);
            }
            if ("true".equals(id) || "false".equals(id)) {
                return new Literal(Boolean.valueOf(id));
            }
            Path p = new Path();
            p.parts.add(id);
            return p;
        }

        private String identifier() {
            skip();
            int start = pos;
            while (pos < text.length() && Character.isJavaIdentifierPart(text.charAt(pos))) {
                pos++;
            }
            if (start == pos || !Character.isJavaIdentifierStart(text.charAt(start))) {
                throw error();
            }
            return text.substring(start, pos);
        }

        private boolean accept(String s) {
            skip();
            if (text.startsWith(s, pos)) {
                pos += s.length();
                return true;
            }
            return false;
        }

        private void expect(String s) {
            if (!accept(s)) {
                throw error();
            }
        }

        private void skip() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        private JDOUserException error() {
            return new JDOUserException("Cannot parse the query expression at " + pos + ": " + text);
        }
    }
}
