/*
 * Replacement for the broker library's MagicMarkup (rl.clbroker, the client library of the device's
 * embedded management server, whose other classes stand in part 006): a small working stand-in,
 * written from its callers. A markup registers one RapidMark by name with the Java type of its
 * value; it turns the text the device sends for the mark into that type (through the type's
 * String constructor) and a value back into text. isArray tells that the mark carries a list.
 */
package rl.clbroker;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class MagicMarkup {

    private static final String ENCODING = "ISO-8859-1";

    public String name;
    public Class dataType;
    public boolean isArray;

    private Constructor fromText;

    /**
     * @param name the RapidMark name
     * @param dataType the Java class name of the mark's value
     * @param isArray true when the mark carries a list of values
     * @throws Exception if the type is unknown or cannot be made from text
     */
    public MagicMarkup(String name, String dataType, boolean isArray) throws Exception {
        this.name = name;
        this.dataType = Class.forName(dataType);
        this.isArray = isArray;
        if (this.dataType != String.class) {
            fromText = this.dataType.getConstructor(new Class[] {String.class});
        }
    }

    /** The value of the text the device sent for this mark. */
    public Object read(byte[] data)
            throws InvocationTargetException, InstantiationException, IllegalAccessException {
        String text;
        try {
            text = new String(data, ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
        return fromText == null ? text : fromText.newInstance(new Object[] {text.trim()});
    }

    /** The text the device is sent for a value of this mark (empty for null). */
    public byte[] write(Object value) throws InvocationTargetException, IllegalAccessException {
        try {
            return (value == null ? "" : value.toString()).getBytes(ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
    }
}
