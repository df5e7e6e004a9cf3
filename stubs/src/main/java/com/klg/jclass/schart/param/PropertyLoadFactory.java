/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. Applies chart properties to a chart as bean
 * properties: "a.b.c=value" calls getA().getB().setC(value), the value converted to the
 * setter's String, int, boolean, double or float type.
 */
package com.klg.jclass.schart.param;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import com.klg.jclass.chart.JCChart;

public class PropertyLoadFactory {

    private final JCChart chart;

    private PropertyLoadFactory(JCChart chart) {
        this.chart = chart;
    }

    public static PropertyLoadFactory makeLoader(JCChart chart) {
        return new PropertyLoadFactory(chart);
    }

    /** Applies every property (only those under the prefix, when one is given). */
    public void loadProperties(JCServletAccessor accessor, String prefix) {
        for (Iterator it = accessor.getProperties().entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            String key = (String) e.getKey();
            if (prefix != null) {
                if (!key.startsWith(prefix + ".")) {
                    continue;
                }
                key = key.substring(prefix.length() + 1);
            }
            try {
                apply(key, (String) e.getValue());
            } catch (Exception ex) {
                // a property that the chart does not have is skipped
            }
        }
    }

    private void apply(String path, String value) throws Exception {
        Object target = chart;
        StringTokenizer st = new StringTokenizer(path, ".");
        while (st.hasMoreTokens()) {
            String name = st.nextToken();
            PropertyDescriptor pd = find(target, name);
            if (st.hasMoreTokens()) {
                target = pd.getReadMethod().invoke(target, new Object[0]);
                continue;
            }
            Class type = pd.getPropertyType();
            Object arg = (type == String.class) ? (Object) value
                : (type == int.class) ? (Object) Integer.valueOf(value.trim())
                : (type == boolean.class) ? (Object) Boolean.valueOf(value.trim())
                : (type == double.class) ? (Object) Double.valueOf(value.trim())
                : (type == float.class) ? (Object) Float.valueOf(value.trim()) : null;
            if (arg != null && pd.getWriteMethod() != null) {
                pd.getWriteMethod().invoke(target, new Object[] {arg});
            }
        }
    }

    private static PropertyDescriptor find(Object target, String name) throws Exception {
        BeanInfo info = Introspector.getBeanInfo(target.getClass());
        PropertyDescriptor[] pds = info.getPropertyDescriptors();
        for (int i = 0; i < pds.length; i++) {
            if (pds[i].getName().equalsIgnoreCase(name)) {
                return pds[i];
            }
        }
        throw new NoSuchFieldException(name);
    }
}
