package com.sun.netstorage.fm.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
  *  Carries a serialized object of some kind that has a resource string embedded.
  *
  *  The purpose of this class is to transmit simple messages to the user interface
  *  that will contain a string that needs translation. 
  *
  */
public final class LocalizedString implements Serializable {
    private String resource;
    private String property;
    private String defaultValue;
    private Object[] args;
    

    /**
     * The bundle resource name
     *
     * @returns String
     */
    public String getResource() {

	return resource;
        
    }
    

    /**
     * The bundle properties key within the specified resource
     *
     * @returns String
     */
    public String getProperty() {

        return property;
        
    }

    /**
     * When translation lookup fails, this string is returned
     *
     * @returns String
     */
    public String getDefaultValue() {
        
	return defaultValue;
	
    }

    /**
     * An array of objects to use as parameters in the localized string
     *
     * @returns Object[]
     */
    public Object[] getArgs() {
    
        return args;
        
    }
    
    /**
     * For the satisfaction of the serialization purists 
     *
     */
    public LocalizedString() {

    }
    

    /**
     *  Decode a string originally encoded by LocalizedString.toString().
     * 
     *  Illegal formats will be decoded as default values.
     *    
     *  @param inValue previously encoded LocalizedString
     */
    public LocalizedString(String inValue) {
        String value = decode(inValue);
        try {
            int iEnd = value.indexOf(0);
            if (iEnd < 0) {
                this.defaultValue = value;
            } else {
                int iResource = value.indexOf(':', iEnd+1);
                int iProperty = value.indexOf(':', iResource+1);
                int iArg = value.indexOf(':', iProperty+1);
                resource = value.substring(iResource+1, iProperty);
                property = value.substring(iProperty+1, iArg);
                defaultValue = value.substring(0, iEnd);
                
                ArrayList list = new ArrayList();
                while (iArg > 0) {
                    iArg = DeserializeObject(value, iArg, list);
                }
                if (list.size() > 0) {
                    this.args = list.toArray();
                }
            } 
        } catch (Exception e) {
            resource  = null;
            property = null;
            defaultValue = value;
        }
    }
    
    /**
     * Create a new LocalizedString object
     *
     * @param inResource	the resource bundle name
     * @param inProperty 	the properties key within the resource bundle
     * @param inDefaultValue	the default string value if resource lookup fails
     */	
    public LocalizedString(String inResource, String inProperty, String inDefaultValue) {
        resource = inResource;
        property = inProperty;
        defaultValue = (inDefaultValue != null ? inDefaultValue : inProperty);
    }
    
    /**
     * Create a new LocalizedString object
     *
     * @param inResource	the resource bundle name
     * @param inProperty 	the properties key within the resource bundle
     */	
    public LocalizedString(String inResource, String inProperty) {
        this(inResource, inProperty, inProperty);
    }
    
    /**
     * Create a new LocalizedString object
     *
     * @param inResource	the resource bundle name
     * @param inProperty 	the properties key within the resource bundle
     * @param inDefaultValue	the default string value if resource lookup fails
     * @param inArgs            the argument values
     */	
    public LocalizedString(String inResource, String inProperty, String inDefaultValue, Object[] inArgs) {
        resource = inResource;
        property = inProperty;
        defaultValue = (inDefaultValue != null ? inDefaultValue : inProperty);
        args = inArgs;
    }
    
    
    /**
     * Different kind of conversion of an exception
     *
     * @param inException exception to convert
     */	
    public LocalizedString(Exception inException) {
        resource = null;
        property = null;
        if (inException != null) {
            defaultValue = inException.getLocalizedMessage();
        }
    }

    /**
     * Get a localized message from this LocalizedString, use default lang
     *
     * @return String
     */
    public String getMessage() {
        return getString();
    }

    /**
     * Get a localized message from this LocalizedString, use provided lang
     *
     * @return String
     */
    public String getMessage(Locale inLocale) {
        return getString(inLocale);
    }

    /**
     * Encode the localized string in a representation that can be decoded
     * by a LocalizedString object, later.
     *
     * @returns String
     */
    public String toString() {
        if (resource == null || property == null) {
            return defaultValue;
        }
        StringBuffer buf = new StringBuffer();
        // \0:resource:property:Vargs
        buf.append(encode(this.defaultValue));
        buf.append("\\0");
        if (resource != null) {
                buf.append(":");
                buf.append(resource);
                buf.append(":");
        }
        if (property != null) {
                  buf.append(property);
        }
        buf.append(":");
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                    Object o = args[i];
                    if (o instanceof Double) {
                        buf.append("D");
                        buf.append(o.toString());
                        buf.append(":");
                    } else if (o instanceof Float) {
                        buf.append("F");
                        buf.append(o.toString());
                        buf.append(":");
                    } else if (o instanceof Long) {
                        buf.append("L");
                        buf.append(o.toString());
                        buf.append(":");
                    } else if (o instanceof Number) {
                        buf.append("#");
                        buf.append(o.toString());
                        buf.append(":");
                    } else if (o instanceof String) {
                        buf.append("S");
                        buf.append(((String)o).length());
                        buf.append(":");
                        buf.append(encode(o.toString()));
                        buf.append(":");
                    } else {                       
                           String s = SerializeObject(o);
                           if (s == null) {
                               s = String.valueOf(o);
                               buf.append("S");
                           } else {
                               buf.append("O");
                           }
                           buf.append(s.length());
                           buf.append(":");
                           buf.append(encode(s));
                           buf.append(":");
                    }
            }
        }
        return buf.toString();
    }
    
    
    /**
     * Calculate a hash code based on the object attributes
     *
     * @returns int
     */
    public int hashCode() {
        if (resource == null || property == null) {
            return (defaultValue != null ? defaultValue.hashCode() : 0);
        }
        int hash = 0;
        if (resource != null) {
            hash += resource.hashCode();
        }
        if (property != null) {
            hash += property.hashCode();
        }
        if (defaultValue != null) {
            hash += defaultValue.hashCode();
        }
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (args[i] != null) {
                    hash += args[i].hashCode();
                }
            }
        }
        return hash;
    }
    
    /**
     * Compare the object atttributes to this LocalizedString object
     *
     * @param Object
     *               The incoming object
     * @returns boolean
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof LocalizedString)) {
            return false;
        }
        LocalizedString ls = (LocalizedString)obj;
	String s = toString();
	return (s != null ? s.equals(ls.toString()) : ls.toString() == null);
    }
    
    /**
     * Clone a copy of this LocalizedString object
     *
     * @returns Object
     */
    public Object clone() {
        if (args != null) {
            try {
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(data);
                out.writeObject(args);
                ByteArrayInputStream datain = 
                    new ByteArrayInputStream(data.toByteArray());
                ObjectInputStream in = new ObjectInputStream(datain);
                return new LocalizedString(new String(resource), 
                                           new String(property), 
                                           new String(defaultValue), 
                                           (Object[])in.readObject());
            } catch (Exception e) {
            }
        }
        return new LocalizedString(resource, property, defaultValue,
                                   (args != null ? args.clone() : null));
    }
    
    
    /**
     * Localization of a given string using the default lang value
     *
     * @param String
     *               The string text
     */	
    public static String localize(String in) {
        LocalizedString ls = new LocalizedString(in);
        return ls.getString();
    }
    
    /**
     * Localization of a given string using the lang value
     *
     * @param String
     *               The string text
     *               Locale
     *               The locale instance
     */	
    public static String localize(String in, Locale inLocale) {
        LocalizedString ls = new LocalizedString(in);
        return ls.getString(inLocale);
    }
    
    
    /**
     * Get localized string for default lang
     *
     */
    public String getString() {        
        String value = getValueFromResource(null);
        if (value == null) {
            value = defaultValue;
        }
        if (args != null && args.length > 0) {
            return MessageFormat.format(value,
                                        localizeArgs(null));
        } else {
            return value;
        }
    }

    /**
     * Get localized string for an passed in lang
     *
     * @param Locale
     *               The locale instance
     */
    public String getString(Locale inLocale) {                
        String value = getValueFromResource(inLocale);
        if (value == null) {
            value = defaultValue;
        }
        if (args != null && args.length > 0) {
            return MessageFormat.format(value,
                                        localizeArgs(inLocale));
        } else {
            return value;
        }
    }
    
    /**
     * Set the default value to the string localized for the default lang
     * 
     */	
    public void setDefaultValue() {
        setDefaultValue(getString());
    }
    
    /**
     * Set the default value to the string localized for the incoming Locale instance
     *
     * @param Locale
     *               The locale instance
     */	
    public void setDefaultValue(Locale inLocale) {
	setDefaultValue(getString(inLocale));        
    }
    
    /**
     * Set the default value to the incoming String
     *
     * @param String
     *               The default String
     */	
    public void setDefaultValue(String inDefaultValue) {
        defaultValue = inDefaultValue;
    }

    private int DeserializeObject(String s, int offset, ArrayList list) {
        if (s.length() <= offset + 1) {
            return -1;
        }
        int endIndex = s.indexOf(":", offset+2);
        String lenValue = s.substring(offset+2, endIndex); 
        switch (s.charAt(offset+1)) {
        case '#':
            try {
                list.add(Integer.valueOf(lenValue));
            } catch (NumberFormatException nfe) {
                list.add(new BigDecimal(lenValue));
            }
            break;
        case 'D':
            list.add(Double.valueOf(lenValue));
            break;
        case 'F':
            list.add(Float.valueOf(lenValue));
            break;
        case 'L':
            list.add(Long.valueOf(lenValue));
            break;
        case 'O':
            Integer lenInt = Integer.valueOf(lenValue);
            int len = lenInt.intValue();
            String sv = s.substring(endIndex+1, endIndex+1+len);
            byte[] data = new byte[len];
            for(int i = 0; i < len; i++)
                    data[i] = (byte)sv.charAt(i);
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            try {
                // Only the plain values that toString writes as objects and a message formats (a date,
                // a boolean, a character) may be read; any other class stops the read.
                ObjectInputStream ois = new ObjectInputStream(bais) {
                    protected Class resolveClass(ObjectStreamClass desc)
                        throws IOException, ClassNotFoundException {
                        String name = desc.getName();
                        if (!name.equals(Date.class.getName()) && !name.equals(Boolean.class.getName())
                            && !name.equals(Character.class.getName())) {
                            throw new InvalidClassException(name, "unexpected class in localized string");
                        }
                        return super.resolveClass(desc);
                    }
                };
                Object outObj = ois.readObject();            
                list.add(outObj);
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }                
            endIndex += len + 1;
            break;
        case 'S':
            lenInt = Integer.valueOf(lenValue);
            len = lenInt.intValue();            
            list.add(s.substring(endIndex+1, endIndex+1+len));
            endIndex += len + 1;
            break;
        }
        return endIndex;
    }
    
    private static class ByteStream extends ByteArrayOutputStream {
        private final LocalizedString outer;
        
        ByteStream(LocalizedString outer) {
            this.outer = outer;
        }
        public String toString() {
            StringBuffer strBuf = new StringBuffer();
            for (int i = 0; i < count; i++) {
                strBuf.append((char)buf[i]);
            }
            return strBuf.toString();
        }
    }
    
    private String SerializeObject(Object o) {
        try {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(data);
        out.writeObject(o);
            int mi = data.size();
            StringBuffer encodedBuf = new StringBuffer();
            byte[] obdata = data.toByteArray();
            for (int i = 0; i < mi; i++) encodedBuf.append((char)obdata[i]);
            return encodedBuf.toString();
        } catch (IOException ioe) {
        }
        return null;
    }
	
    private String getValueFromResource(Locale inLocale) {
        if (resource == null || property == null) {
            return null;
        }
        try {
            ResourceBundle rb;
            if (inLocale == null) {
                rb = ResourceBundle.getBundle(resource);
            } else {
                rb = ResourceBundle.getBundle(resource, inLocale);
            }
            return rb.getString(property);
        } catch (MissingResourceException mre) {
            return null;
        }
    }
    
    
    private Object[] localizeArgs(Locale inLocale) {
        Object[] nargs = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof String) {
                LocalizedString ls = new LocalizedString((String)args[i]);
                nargs[i] = ls.getString(inLocale);
            } else {
                nargs[i] = args[i];
            }
        }
        return nargs;
    }
    
    private String encode(String inString) {
        if (inString == null) {
            return null;
        }
        int len = inString.length();
        StringBuffer buf = new StringBuffer(len);
        for (int i = 0; i < len; i++) {
            char c = inString.charAt(i);
            if (c == '\\') {
                buf.append("\\\\");
            } else {
                buf.append(c);            
            }
        }
        return buf.toString();
    }
    
    private String decode(String inString) {
        if (inString == null) {
            return null;
        }
        int len = inString.length();
        StringBuffer buf = new StringBuffer(len);
        for (int i = 0; i < len; i++) {
            char c = inString.charAt(i);
            if (c == '\\' && i + 1 < len) {
                char nc = inString.charAt(++i);
                if (nc == '0') {
                    buf.append('\0');
                } else if (nc == '\\') {
                    buf.append('\\');
                } else {
                    buf.append(nc);
                }
            } else {
                buf.append(c);            
            }
        }
        return buf.toString();
    }
}
