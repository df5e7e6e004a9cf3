/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. Converts a value to another type through its text.
 */
package com.iplanet.jato.util;

import java.lang.reflect.Constructor;

public final class TypeConverter {

    private TypeConverter() {
    }

    public static Object asType(Class type, Object value) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        String text = value instanceof byte[] ? new String((byte[]) value) : value.toString();
        if (type == String.class) {
            return text;
        }
        try {
            Constructor constructor = type.getConstructor(new Class[] {String.class});
            return constructor.newInstance(new Object[] {text.trim()});
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot convert \"" + text + "\" to " + type.getName());
        }
    }
}
