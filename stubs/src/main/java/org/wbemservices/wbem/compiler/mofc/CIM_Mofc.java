/*
 * Replacement for the MOF compiler of the CIM server: a small working stand-in, written from its
 * callers. CIM_Mofc reads MOF files (#pragma namespace and include, qualifier declarations,
 * classes with qualified properties, instances) and hands what it reads to a CIMOMHandle
 * (createNameSpace, createQualifierType, createClass, createInstance). Methods of classes are
 * read and skipped.
 */
package org.wbemservices.wbem.compiler.mofc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMQualifierType;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;

public class CIM_Mofc {

    private final CIMOMHandle handle;
    private final Map aliases = new HashMap();
    private String nameSpace = CIMNameSpace.DEFAULT_NAMESPACE;
    private List tokens;
    private int pos;
    private File file;

    private CIM_Mofc(CIMOMHandle handle) {
        this.handle = handle;
    }

    /** Compiles each file into the handle; a syntax error names the file and the token. */
    public static void parseMOF(String[] files, int flags, CIMOMHandle handle) throws Exception {
        CIM_Mofc c = new CIM_Mofc(handle);
        for (int i = 0; i < files.length; i++) {
            c.compile(new File(files[i]));
        }
    }

    private void compile(File f) throws Exception {
        List savedTokens = tokens;
        int savedPos = pos;
        File savedFile = file;
        file = f;
        tokens = tokenize(read(f));
        pos = 0;
        while (pos < tokens.size()) {
            statement();
        }
        tokens = savedTokens;
        pos = savedPos;
        file = savedFile;
    }

    private void statement() throws Exception {
        if (peek("#")) {
            pos++;
            expect("pragma");
            String what = next();
            expect("(");
            String arg = string();
            expect(")");
            if ("namespace".equalsIgnoreCase(what)) {
                nameSpace = arg.startsWith("/") ? arg.substring(1) : arg;
                try {
                    handle.createNameSpace(new CIMNameSpace("", nameSpace));
                } catch (CIMException e) {
                    // it is there already
                }
            } else if ("include".equalsIgnoreCase(what)) {
                File inc = new File(arg);
                compile(inc.isAbsolute() ? inc : new File(file.getParentFile(), arg));
            }
            return;
        }
        if (peek("qualifier")) {
            pos++;
            qualifierDeclaration();
            return;
        }
        Vector quals = qualifierList();
        if (peek("class")) {
            pos++;
            classDeclaration(quals);
        } else if (peek("instance")) {
            pos++;
            expect("of");
            // The qualifier list read before INSTANCE OF is not passed on, so an instance's own
            // qualifiers are dropped, though MOF allows them on an instance.
            instanceDeclaration();
        } else {
            throw error("class, instance or qualifier expected");
        }
    }

    private void qualifierDeclaration() throws Exception {
        CIMQualifierType qt = new CIMQualifierType(next());
        expect(":");
        String type = next();
        boolean array = false;
        if (peek("[")) {
            skipTo("]");
            array = true;
        }
        qt.setType(CIMDataType.getDataType(type, array));
        if (peek("=")) {
            pos++;
            qt.setDefaultValue(new CIMValue(value(qt.getType())));
        }
        // The scope and flavor lists of a qualifier declaration are skipped up to the semicolon.
        // The qualifier type therefore gets neither, whereas a MOF qualifier declaration sets
        // both.
        while (!peek(";")) {
            pos++;
        }
        pos++;
        handle.createQualifierType(new CIMObjectPath(qt.getName(), nameSpace), qt);
    }

    private void classDeclaration(Vector quals) throws Exception {
        CIMClass cc = new CIMClass(next());
        cc.setQualifiers(quals);
        // A class alias (AS $name) is not read here, so a class declared with one fails at the
        // opening brace, although the MOF grammar allows a class alias.
        if (peek(":")) {
            pos++;
            cc.setSuperClass(next());
        }
        expect("{");
        while (!peek("}")) {
            Vector pq = qualifierList();
            String type = next();
            String name = next();
            if ("ref".equalsIgnoreCase(name)) {
                name = next();
                type = type + " REF";
            }
            if (peek("(")) {
                skipBalanced();
                expect(";");
                continue;
            }
            boolean array = false;
            if (peek("[")) {
                skipTo("]");
                array = true;
            }
            CIMProperty p = new CIMProperty(name);
            p.setType(CIMDataType.getDataType(type, array));
            p.setQualifiers(pq);
            if (peek("=")) {
                pos++;
                p.setValue(new CIMValue(value(p.getType()), p.getType()));
            }
            expect(";");
            cc.addProperty(p);
        }
        pos++;
        expect(";");
        handle.createClass(new CIMObjectPath(cc.getName(), nameSpace), cc);
    }

    private void instanceDeclaration() throws Exception {
        String className = next();
        String alias = null;
        if (peek("as")) {
            pos++;
            alias = next();
        }
        CIMObjectPath classPath = new CIMObjectPath(className, nameSpace);
        CIMClass cc = handle.getClass(classPath, false, true, false, null);
        CIMInstance ci = cc == null ? new CIMInstance() : cc.newInstance();
        ci.setClassName(className);
        expect("{");
        while (!peek("}")) {
            // Qualifiers on an instance's property values are parsed and discarded, while MOF
            // attaches them to the property.
            qualifierList();
            String name = next();
            expect("=");
            CIMProperty p = ci.getProperty(name);
            CIMDataType t = p == null ? null : p.getType();
            Object v = value(t);
            ci.setProperty(name, t == null ? new CIMValue(v) : new CIMValue(v, t));
            expect(";");
        }
        pos++;
        expect(";");
        CIMObjectPath op = handle.createInstance(classPath, ci);
        if (alias != null) {
            aliases.put(alias, op != null ? op : ci.getObjectPath());
        }
    }

    /** [Name, Name(value), Name{values}...], or an empty Vector when there is none. */
    private Vector qualifierList() throws Exception {
        Vector v = new Vector();
        if (!peek("[")) {
            return v;
        }
        pos++;
        while (!peek("]")) {
            String name = next();
            CIMValue value = CIMValue.TRUE;
            if (peek("(")) {
                pos++;
                value = new CIMValue(value(null));
                expect(")");
            } else if (peek("{")) {
                value = new CIMValue(value(null));
            }
            v.addElement(new CIMQualifier(name, value));
            // The flavors after a colon are skipped, so none of them is set on the qualifier,
            // whereas MOF applies the listed flavors.
            if (peek(":")) {
                while (!peek(",") && !peek("]")) {
                    pos++;
                }
            }
            if (peek(",")) {
                pos++;
            }
        }
        pos++;
        return v;
    }

    /** A literal, an array of literals in braces, or an alias; typed as t where one is given. */
    private Object value(CIMDataType t) throws Exception {
        if (peek("{")) {
            pos++;
            Vector v = new Vector();
            while (!peek("}")) {
                v.addElement(value(t));
                if (peek(",")) {
                    pos++;
                }
            }
            pos++;
            return v;
        }
        String tok = (String) tokens.get(pos);
        if (tok.startsWith("\"")) {
            String s = string();
            if (t != null && t.isReferenceType()) {
                return new CIMObjectPath(s);
            }
            if (t != null && t.getType() == CIMDataType.DATETIME) {
                return new javax.wbem.cim.CIMDateTime(s);
            }
            return s;
        }
        pos++;
        if (tok.startsWith("$")) {
            return aliases.get(tok);
        }
        if ("null".equalsIgnoreCase(tok)) {
            return null;
        }
        if ("true".equalsIgnoreCase(tok) || "false".equalsIgnoreCase(tok)) {
            return Boolean.valueOf(tok);
        }
        int type = t == null ? -1 : t.getType();
        if (type >= CIMDataType.UINT8_ARRAY && type <= CIMDataType.CHAR16_ARRAY) {
            type -= CIMDataType.UINT8_ARRAY;
        }
        // Only decimal literals are read here. MOF's hexadecimal (0x...) and binary (...b)
        // integers make valueOf throw NumberFormatException, and an octal literal with a leading 0
        // is read as decimal.
        switch (type) {
            case CIMDataType.UINT8: return new javax.wbem.cim.UnsignedInt8(tok);
            case CIMDataType.SINT8: return Byte.valueOf(tok);
            case CIMDataType.UINT16: return new javax.wbem.cim.UnsignedInt16(tok);
            case CIMDataType.SINT16: return Short.valueOf(tok);
            case CIMDataType.UINT32: return new javax.wbem.cim.UnsignedInt32(tok);
            case CIMDataType.UINT64: return new javax.wbem.cim.UnsignedInt64(tok);
            case CIMDataType.SINT64: return Long.valueOf(tok);
            case CIMDataType.REAL32: return Float.valueOf(tok);
            case CIMDataType.REAL64: return Double.valueOf(tok);
            default:
                if (tok.indexOf('.') >= 0) {
                    return Double.valueOf(tok);
                }
                return Integer.valueOf(tok);
        }
    }

    /** One or more adjacent string literals, joined, with escapes undone. */
    private String string() throws Exception {
        StringBuffer sb = new StringBuffer();
        do {
            String tok = next();
            if (!tok.startsWith("\"")) {
                throw error("string expected");
            }
            for (int i = 1; i < tok.length() - 1; i++) {
                char c = tok.charAt(i);
                if (c == '\\' && i + 1 < tok.length() - 1) {
                    c = tok.charAt(++i);
                    // Only \n and \t are turned into control characters; any other escape yields
                    // the character after the backslash, so "\r" becomes the letter r. MOF defines
                    // further escapes, such as \r, \b, \f and \x followed by hex digits.
                    c = c == 'n' ? '\n' : (c == 't' ? '\t' : c);
                }
                sb.append(c);
            }
        } while (pos < tokens.size() && ((String) tokens.get(pos)).startsWith("\""));
        return sb.toString();
    }

    private boolean peek(String s) {
        return pos < tokens.size() && s.equalsIgnoreCase((String) tokens.get(pos));
    }

    private String next() throws Exception {
        if (pos >= tokens.size()) {
            throw error("unexpected end");
        }
        return (String) tokens.get(pos++);
    }

    private void expect(String s) throws Exception {
        if (!peek(s)) {
            throw error("'" + s + "' expected");
        }
        pos++;
    }

    /** Skips a parenthesized list, nested parentheses (qualifier values) included. */
    private void skipBalanced() throws Exception {
        int depth = 0;
        do {
            String t = next();
            if ("(".equals(t)) {
                depth++;
            } else if (")".equals(t)) {
                depth--;
            }
        } while (depth > 0);
    }

    private void skipTo(String s) throws Exception {
        while (!peek(s)) {
            next();
        }
        pos++;
    }

    private Exception error(String why) {
        return new CIMException(CIMException.CIM_ERR_FAILED, file + ": " + why + " at "
            + (pos < tokens.size() ? tokens.get(pos) : "end"));
    }

    private static String read(File f) throws IOException {
        Reader r = new InputStreamReader(new FileInputStream(f), "UTF-8");
        try {
            StringBuffer sb = new StringBuffer();
            char[] buf = new char[8192];
            for (int n = r.read(buf); n > 0; n = r.read(buf)) {
                sb.append(buf, 0, n);
            }
            return sb.toString();
        } finally {
            r.close();
        }
    }

    private static List tokenize(String s) {
        List t = new ArrayList();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (s.startsWith("//", i)) {
                int end = s.indexOf('\n', i);
                i = end < 0 ? s.length() : end;
            } else if (s.startsWith("/*", i)) {
                int end = s.indexOf("*/", i + 2);
                i = end < 0 ? s.length() : end + 2;
            } else if (c == '"') {
                int end = i + 1;
                while (end < s.length() && s.charAt(end) != '"') {
                    end += s.charAt(end) == '\\' ? 2 : 1;
                }
                t.add(s.substring(i, Math.min(end + 1, s.length())));
                i = end + 1;
            } else if ("{}[]();:,=#".indexOf(c) >= 0) {
                t.add(String.valueOf(c));
                i++;
            } else {
                int end = i;
                while (end < s.length() && !Character.isWhitespace(s.charAt(end))
                        && "{}[]();:,=#\"".indexOf(s.charAt(end)) < 0) {
                    end++;
                }
                t.add(s.substring(i, end));
                i = end;
            }
        }
        return t;
    }
}
