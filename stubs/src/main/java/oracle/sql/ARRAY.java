/*
 * Replacement for oracle.sql.ARRAY (part 072): a plain stand-in, a java.sql.Array holding its
 * elements. getResultSet gives one row per element: the index (from 1) in column 1, the value in
 * column 2.
 */
package oracle.sql;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Types;
import java.util.Arrays;
import java.util.Map;

public class ARRAY implements java.sql.Array {

    private final ArrayDescriptor descriptor;
    private final Object[] elements;

    public ARRAY(ArrayDescriptor descriptor, Connection connection, Object elements)
            throws SQLException {
        this.descriptor = descriptor;
        this.elements = (elements == null) ? new Object[0] : (Object[]) elements;
    }

    public String getBaseTypeName() {
        return descriptor.getName();
    }

    public int getBaseType() {
        // This stub always reports Types.OTHER, whatever the elements are, while an Oracle ARRAY
        // reports the SQL type code of its element type.
        return Types.OTHER;
    }

    public Object getArray() {
        return elements.clone();
    }

    /**
     * The type map is ignored, so elements come back as stored, with no custom mapping of
     * structured values as a driver array would apply.
     */
    public Object getArray(Map map) {
        return getArray();
    }

    public Object getArray(long index, int count) {
        return Arrays.asList(elements).subList((int) index - 1, (int) index - 1 + count).toArray();
    }

    public Object getArray(long index, int count, Map map) {
        return getArray(index, count);
    }

    public ResultSet getResultSet() {
        return rows(0, elements.length);
    }

    public ResultSet getResultSet(Map map) {
        return getResultSet();
    }

    public ResultSet getResultSet(long index, int count) {
        return rows((int) index - 1, count);
    }

    public ResultSet getResultSet(long index, int count, Map map) {
        return getResultSet(index, count);
    }

    public void free() {
    }

    /** A forward-only result set over the elements, read by column number. */
    private ResultSet rows(final int from, final int count) {
        return (ResultSet) Proxy.newProxyInstance(ResultSet.class.getClassLoader(),
            new Class[] {ResultSet.class}, new InvocationHandler() {
                private int row = -1;
                private boolean wasNull;

                // Only next, close, wasNull and getters taking a column number work. Getters by
                // column label, getMetaData and every other ResultSet method throw
                // SQLFeatureNotSupportedException, unlike a driver's result set.
                public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                    String name = m.getName();
                    if ("next".equals(name)) {
                        return Boolean.valueOf(++row < count);
                    }
                    if ("close".equals(name)) {
                        return null;
                    }
                    if ("wasNull".equals(name)) {
                        return Boolean.valueOf(wasNull);
                    }
                    if (name.startsWith("get") && args != null && args[0] instanceof Integer) {
                        int column = ((Integer) args[0]).intValue();
                        Object v = (column == 1) ? (Object) new Integer(from + row + 1)
                            : elements[from + row];
                        wasNull = (v == null);
                        return convert(v, m.getReturnType());
                    }
                    throw new SQLFeatureNotSupportedException(name);
                }
            });
    }

    private static Object convert(Object v, Class type) {
        if (type == Object.class) {
            return v;
        }
        if (type == String.class) {
            return (v == null) ? null : v.toString();
        }
        Number n = (v == null) ? new Integer(0)
            : (v instanceof Number) ? (Number) v : new BigDecimal(v.toString());
        if (type == int.class) {
            return new Integer(n.intValue());
        }
        if (type == short.class) {
            return new Short(n.shortValue());
        }
        if (type == long.class) {
            return new Long(n.longValue());
        }
        if (type == double.class) {
            return new Double(n.doubleValue());
        }
        if (type == float.class) {
            return new Float(n.floatValue());
        }
        if (type == boolean.class) {
            return Boolean.valueOf(n.intValue() != 0);
        }
        if (type == BigDecimal.class) {
            return (v == null) ? null : new BigDecimal(n.toString());
        }
        return v;
    }
}
