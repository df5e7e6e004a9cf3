/*
 * Replacement for the javax.wbem.cimxml API: a small working stand-in, written from its callers.
 * CIMXml: writes classes, instances and qualifier types as CIM-XML elements (CLASS, INSTANCE,
 * QUALIFIER.DECLARATION, with PROPERTY, PROPERTY.ARRAY, PROPERTY.REFERENCE and QUALIFIER); an
 * embedded instance's VALUE is its INSTANCE element as text.
 */
package javax.wbem.cimxml;

import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMQualifierType;
import javax.wbem.cim.CIMValue;

public class CIMXml {

    public String CIMInstanceToXml(CIMInstance ci, boolean includeQualifiers,
            boolean includeClassOrigin, String[] propertyList, boolean showImplied) {
        CIMInstance f = ci.filterProperties(propertyList, includeQualifiers, includeClassOrigin);
        StringBuffer sb = new StringBuffer("<INSTANCE CLASSNAME=\"").append(esc(f.getClassName()))
            .append("\">\n");
        if (includeQualifiers) {
            qualifiers(sb, f.getQualifiers());
        }
        properties(sb, f.getProperties(), includeQualifiers, includeClassOrigin);
        return sb.append("</INSTANCE>\n").toString();
    }

    public String CIMClassToXml(CIMClass cc, boolean includeQualifiers, boolean includeClassOrigin,
            String[] propertyList, boolean showImplied) {
        StringBuffer sb = new StringBuffer("<CLASS NAME=\"").append(esc(cc.getName())).append('"');
        if (cc.getSuperClass() != null) {
            sb.append(" SUPERCLASS=\"").append(esc(cc.getSuperClass())).append('"');
        }
        sb.append(">\n");
        if (includeQualifiers) {
            qualifiers(sb, cc.getQualifiers());
        }
        Vector props = new Vector();
        for (int i = 0; i < cc.getProperties().size(); i++) {
            CIMProperty p = (CIMProperty) cc.getProperties().elementAt(i);
            if (propertyList == null || java.util.Arrays.asList(propertyList).contains(p.getName())) {
                props.addElement(p);
            }
        }
        properties(sb, props, includeQualifiers, includeClassOrigin);
        return sb.append("</CLASS>\n").toString();
    }

    public String CIMQualifierTypeToXml(CIMQualifierType qt) {
        CIMDataType t = qt.getType();
        StringBuffer sb = new StringBuffer("<QUALIFIER.DECLARATION NAME=\"").append(esc(qt.getName()))
            .append("\" TYPE=\"").append(t == null ? "string" : scalarName(t)).append('"');
        if (t != null && t.isArrayType()) {
            sb.append(" ISARRAY=\"true\"");
        }
        sb.append(">\n");
        if (qt.getDefaultValue() != null) {
            value(sb, qt.getDefaultValue().getValue());
        }
        return sb.append("</QUALIFIER.DECLARATION>\n").toString();
    }

    private void qualifiers(StringBuffer sb, Vector qs) {
        for (int i = 0; i < qs.size(); i++) {
            CIMQualifier q = (CIMQualifier) qs.elementAt(i);
            CIMValue v = q.getValue();
            sb.append("<QUALIFIER NAME=\"").append(esc(q.getName())).append("\" TYPE=\"")
                .append(v == null ? "boolean" : scalarName(v.getType())).append("\">");
            value(sb, v == null ? Boolean.TRUE : v.getValue());
            sb.append("</QUALIFIER>\n");
        }
    }

    private void properties(StringBuffer sb, Vector ps, boolean includeQualifiers,
            boolean includeClassOrigin) {
        for (int i = 0; i < ps.size(); i++) {
            CIMProperty p = (CIMProperty) ps.elementAt(i);
            CIMDataType t = p.getType() == null ? new CIMDataType(CIMDataType.STRING) : p.getType();
            Object v = p.getValue() == null ? null : p.getValue().getValue();
            String tag = t.isReferenceType() || v instanceof CIMObjectPath ? "PROPERTY.REFERENCE"
                : (t.isArrayType() || v instanceof Vector ? "PROPERTY.ARRAY" : "PROPERTY");
            sb.append('<').append(tag).append(" NAME=\"").append(esc(p.getName())).append('"');
            if (tag.equals("PROPERTY.REFERENCE")) {
                if (t.getRefClassName() != null) {
                    sb.append(" REFERENCECLASS=\"").append(esc(t.getRefClassName())).append('"');
                }
            } else {
                sb.append(" TYPE=\"").append(scalarName(t)).append('"');
            }
            if (includeClassOrigin && p.getOriginClass() != null) {
                sb.append(" CLASSORIGIN=\"").append(esc(p.getOriginClass())).append('"');
            }
            sb.append(">\n");
            if (includeQualifiers) {
                qualifiers(sb, p.getQualifiers());
            }
            if (v != null) {
                value(sb, v);
            }
            sb.append("</").append(tag).append(">\n");
        }
    }

    private void value(StringBuffer sb, Object v) {
        if (v instanceof Vector) {
            sb.append("<VALUE.ARRAY>");
            Vector vec = (Vector) v;
            for (int i = 0; i < vec.size(); i++) {
                value(sb, vec.elementAt(i));
            }
            sb.append("</VALUE.ARRAY>");
        } else if (v instanceof CIMObjectPath) {
            CIMObjectPath op = (CIMObjectPath) v;
            sb.append("<VALUE.REFERENCE><INSTANCENAME CLASSNAME=\"").append(esc(op.getObjectName()))
                .append("\">");
            for (int i = 0; i < op.getKeys().size(); i++) {
                CIMProperty k = (CIMProperty) op.getKeys().elementAt(i);
                Object kv = k.getValue() == null ? null : k.getValue().getValue();
                String vt = kv instanceof Boolean ? "boolean" : (kv instanceof Number ? "numeric" : "string");
                sb.append("<KEYBINDING NAME=\"").append(esc(k.getName())).append("\"><KEYVALUE VALUETYPE=\"")
                    .append(vt).append("\">").append(esc(String.valueOf(kv))).append("</KEYVALUE></KEYBINDING>");
            }
            sb.append("</INSTANCENAME></VALUE.REFERENCE>");
        } else if (v instanceof CIMInstance) {
            sb.append("<VALUE>").append(esc(CIMInstanceToXml((CIMInstance) v, false, false, null,
                false))).append("</VALUE>");
        } else if (v != null) {
            String s = v instanceof Boolean ? v.toString().toUpperCase() : v.toString();
            sb.append("<VALUE>").append(esc(s)).append("</VALUE>");
        }
    }

    /** The CIM-XML TYPE name of a type: the scalar name of array types. */
    static String scalarName(CIMDataType t) {
        String s = t.toString();
        return s.endsWith("[]") ? s.substring(0, s.length() - 2) : s;
    }

    /** The Java value of CIM-XML text of the given type code (scalar or array). */
    static Object parse(String text, int type) {
        if (type >= CIMDataType.UINT8_ARRAY && type <= CIMDataType.CHAR16_ARRAY) {
            type -= CIMDataType.UINT8_ARRAY;
        }
        switch (type) {
            case CIMDataType.UINT8: return new javax.wbem.cim.UnsignedInt8(text);
            case CIMDataType.SINT8: return Byte.valueOf(text.trim());
            case CIMDataType.UINT16: return new javax.wbem.cim.UnsignedInt16(text);
            case CIMDataType.SINT16: return Short.valueOf(text.trim());
            case CIMDataType.UINT32: return new javax.wbem.cim.UnsignedInt32(text);
            case CIMDataType.SINT32: return Integer.valueOf(text.trim());
            case CIMDataType.UINT64: return new javax.wbem.cim.UnsignedInt64(text);
            case CIMDataType.SINT64: return Long.valueOf(text.trim());
            case CIMDataType.BOOLEAN: return Boolean.valueOf(text.trim());
            case CIMDataType.REAL32: return Float.valueOf(text.trim());
            case CIMDataType.REAL64: return Double.valueOf(text.trim());
            case CIMDataType.DATETIME: return new CIMDateTime(text.trim());
            case CIMDataType.CHAR16: return new Character(text.charAt(0));
            default: return text;
        }
    }

    static String esc(String s) {
        if (s == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
