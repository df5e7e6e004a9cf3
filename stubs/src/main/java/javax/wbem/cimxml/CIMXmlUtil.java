/*
 * Replacement for the javax.wbem.cimxml API: a small working stand-in, written from its callers.
 * CIMXmlUtil: turns one class, instance or qualifier type into CIM-XML and reads it back.
 */
package javax.wbem.cimxml;

import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMElement;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifier;
import javax.wbem.cim.CIMQualifierType;
import javax.wbem.cim.CIMValue;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * In this stub, getCIMElement reads back only CLASS and INSTANCE, so a qualifier type that
 * CIMElementToXml writes out cannot be read back in; it gives a SAXException.
 */
public class CIMXmlUtil extends CIMXml {

    /** The element with qualifiers and class origins. */
    public String CIMElementToXml(CIMElement e) {
        if (e instanceof CIMInstance) {
            return CIMInstanceToXml((CIMInstance) e, true, true, null, true);
        }
        if (e instanceof CIMClass) {
            return CIMClassToXml((CIMClass) e, true, true, null, true);
        }
        if (e instanceof CIMQualifierType) {
            return CIMQualifierTypeToXml((CIMQualifierType) e);
        }
        throw new IllegalArgumentException("not a class, instance or qualifier type: " + e);
    }

    /** Reads a CLASS or INSTANCE element; a malformed text gives SAXException, another element too. */
    public CIMElement getCIMElement(String xml) throws SAXException, IOException {
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml))).getDocumentElement();
        } catch (ParserConfigurationException ex) {
            throw new SAXException(ex);
        }
        if ("INSTANCE".equals(root.getTagName())) {
            CIMInstance ci = new CIMInstance();
            ci.setClassName(root.getAttribute("CLASSNAME"));
            ci.setQualifiers(readQualifiers(root));
            ci.setProperties(readProperties(root));
            return ci;
        }
        if ("CLASS".equals(root.getTagName())) {
            CIMClass cc = new CIMClass(root.getAttribute("NAME"));
            if (root.hasAttribute("SUPERCLASS")) {
                cc.setSuperClass(root.getAttribute("SUPERCLASS"));
            }
            cc.setQualifiers(readQualifiers(root));
            cc.setProperties(readProperties(root));
            return cc;
        }
        throw new SAXException("not a CLASS or INSTANCE element: " + root.getTagName());
    }

    private Vector readQualifiers(Element parent) {
        Vector v = new Vector();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            // Only NAME, TYPE and the value of a QUALIFIER are read in this stub. The flavor
            // attributes that CIM-XML gives a qualifier, such as OVERRIDABLE, TOSUBCLASS and
            // TRANSLATABLE, are dropped.
            if (n instanceof Element && "QUALIFIER".equals(((Element) n).getTagName())) {
                Element q = (Element) n;
                CIMDataType t = CIMDataType.getDataType(q.getAttribute("TYPE"), false);
                v.addElement(new CIMQualifier(q.getAttribute("NAME"), readValue(q, t)));
            }
        }
        return v;
    }

    private Vector readProperties(Element parent) {
        Vector v = new Vector();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            // Only PROPERTY, PROPERTY.ARRAY and PROPERTY.REFERENCE children are kept in this stub.
            // The METHOD elements that a CIM-XML CLASS may hold are skipped, so a class read back
            // has no methods.
            if (!(n instanceof Element) || !((Element) n).getTagName().startsWith("PROPERTY")) {
                continue;
            }
            Element pe = (Element) n;
            CIMDataType t;
            if ("PROPERTY.REFERENCE".equals(pe.getTagName())) {
                t = pe.hasAttribute("REFERENCECLASS") ? new CIMDataType(pe.getAttribute("REFERENCECLASS"))
                    : new CIMDataType(CIMDataType.REFERENCE);
            } else {
                t = CIMDataType.getDataType(pe.getAttribute("TYPE"),
                    "PROPERTY.ARRAY".equals(pe.getTagName()));
            }
            CIMProperty p = new CIMProperty(pe.getAttribute("NAME"));
            p.setType(t);
            if (pe.hasAttribute("CLASSORIGIN")) {
                p.setOriginClass(pe.getAttribute("CLASSORIGIN"));
            }
            p.setQualifiers(readQualifiers(pe));
            p.setValue(readValue(pe, t));
            v.addElement(p);
        }
        return v;
    }

    private CIMValue readValue(Element parent, CIMDataType t) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) {
                continue;
            }
            Element e = (Element) n;
            if ("VALUE".equals(e.getTagName())) {
                return new CIMValue(parse(e.getTextContent(), t.getType()), t);
            }
            if ("VALUE.ARRAY".equals(e.getTagName())) {
                Vector v = new Vector();
                for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
                    if (c instanceof Element) {
                        v.addElement(parse(c.getTextContent(), t.getType()));
                    }
                }
                return new CIMValue(v, t);
            }
            if ("VALUE.REFERENCE".equals(e.getTagName())) {
                // Of the paths that CIM-XML allows inside VALUE.REFERENCE, this stub reads only a
                // direct INSTANCENAME child. An INSTANCEPATH or LOCALINSTANCEPATH gives a path
                // with a null class name and no keys.
                Element name = first(e, "INSTANCENAME");
                CIMObjectPath op = new CIMObjectPath(name == null ? null : name.getAttribute("CLASSNAME"));
                for (Node k = name == null ? null : name.getFirstChild(); k != null; k = k.getNextSibling()) {
                    if (k instanceof Element && "KEYBINDING".equals(((Element) k).getTagName())) {
                        Element kv = first((Element) k, "KEYVALUE");
                        String text = kv == null ? "" : kv.getTextContent();
                        String vt = kv == null ? "string" : kv.getAttribute("VALUETYPE");
                        Object o = "boolean".equals(vt) ? (Object) Boolean.valueOf(text)
                            : ("numeric".equals(vt) ? (Object) new java.math.BigDecimal(text) : text);
                        op.addKey(((Element) k).getAttribute("NAME"), new CIMValue(o));
                    }
                }
                return new CIMValue(op, t);
            }
        }
        return null;
    }

    private static Element first(Element parent, String tag) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && tag.equals(((Element) n).getTagName())) {
                return (Element) n;
            }
        }
        return null;
    }
}
