/*
 * Holds the result of an IRETURNVALUE element and converts it to and from XML. The content can be
 * one of thirteen kinds of child: eleven repeatable lists plus two single values, VALUE.REFERENCE
 * and VALUE.ARRAY. On output, serializeElements checks which property holds content and writes
 * that kind of element; the attribute methods emit nothing. On input, getUnmarshaller returns the
 * nested Unmarshaller, which reacts to element, attribute and text events. For each wrapper
 * element it starts a child object of the matching implementation class and stores that object
 * directly in this object's fields. createRawValidator wraps a grammar that is built once per
 * class, and class$ with the static Class fields looks up the interface and child classes by name
 * on first use.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.IRETURNVALUEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEARRAYType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.VALUEREFERENCEType;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The four interfaces split the work into typed access (IRETURNVALUEType), reading from events
 * (UnmarshallableObject via getUnmarshaller), writing through an XMLSerializer (XMLSerializable)
 * and validation against schemaFragment (ValidatableObject). All state lives in the protected
 * fields below, and the nested Unmarshaller writes them directly through its outer reference.
 */
public class IRETURNVALUETypeImpl implements IRETURNVALUEType, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Each list property starts as an empty list and has no setter in this class. Callers fill it
     * through the object returned by its getter, and the unmarshaller fills it by adding child
     * objects. Output depends on sizes, so leaving an empty list in place counts as "absent" for
     * serializeElements.
     */
    protected ListImpl _VALUENAMEDINSTANCE = new ListImpl(new ArrayList());
    protected ListImpl _VALUEOBJECTWITHPATH = new ListImpl(new ArrayList());
    /**
     * Single-valued property where null means absent. serializeElements treats a non-null value as
     * the only content when every list is empty and _VALUEARRAY is null. The unmarshaller assigns
     * it rather than appending, so a later VALUE.REFERENCE replaces an earlier one.
     */
    protected VALUEREFERENCEType _VALUEREFERENCE;
    protected ListImpl _VALUEOBJECTWITHLOCALPATH = new ListImpl(new ArrayList());
    protected ListImpl _CLASS = new ListImpl(new ArrayList());
    /**
     * Single-valued like _VALUEREFERENCE: null means absent. Unmarshalling assigns it either when
     * the first VALUE child arrives or when VALUE.ARRAY closes with no children, so an empty array
     * element still leaves a non-null object here.
     */
    protected VALUEARRAYType _VALUEARRAY;
    protected ListImpl _INSTANCE = new ListImpl(new ArrayList());
    protected ListImpl _OBJECTPATH = new ListImpl(new ArrayList());
    protected ListImpl _CLASSNAME = new ListImpl(new ArrayList());
    /**
     * Unlike the other lists, this one holds plain String values rather than child objects. The
     * unmarshaller adds the text of each VALUE element, and serializeElements casts each item back
     * to String when writing.
     */
    protected ListImpl _VALUE = new ListImpl(new ArrayList());
    protected ListImpl _QUALIFIERDECLARATION = new ListImpl(new ArrayList());
    protected ListImpl _VALUEOBJECT = new ListImpl(new ArrayList());
    protected ListImpl _INSTANCENAME = new ListImpl(new ArrayList());
    /**
     * Built once when the class is initialised and shared by every instance. createRawValidator
     * wraps it in a new declaration on each call, so this grammar is only read and is never
     * rebuilt.
     */
    private static final Grammar schemaFragment = SchemaDeserializer.deserialize("");
    /**
     * Cache for the interface Class, starting as null. PRIMARY_INTERFACE_CLASS and
     * getPrimaryInterface fill it through class$ the first time it is needed and reuse it
     * afterwards.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUEType;
    /**
     * Each of these fields caches one child implementation class, filled by class$ the first time
     * the unmarshaller spawns a child of that kind. While no child of a kind has been read, its
     * field stays null and the next use looks the class up again.
     */
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHLOCALPATHTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHPATHTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$OBJECTPATHTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDINSTANCETypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMETypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl;
    static Class class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSNAMETypeImpl;

    /**
     * Returns the cached interface class, loading it by name through class$ only while the cache
     * is still null. The lookup is not synchronised, so two threads can both call class$. Both
     * store the Class that Class.forName returns for the same name.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUEType == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.IRETURNVALUEType")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUEType;
    }

    /**
     * Returns the field itself rather than a copy. Adding to or removing from the result changes
     * what serializeElements writes.
     */
    public List getVALUENAMEDINSTANCE() {
        return _VALUENAMEDINSTANCE;
    }

    public List getVALUEOBJECTWITHPATH() {
        return _VALUEOBJECTWITHPATH;
    }

    public VALUEREFERENCEType getVALUEREFERENCE() {
        return _VALUEREFERENCE;
    }

    /**
     * Stores the reference with no check. A non-null value is written only if every list is empty
     * and _VALUEARRAY is null; otherwise no branch of serializeElements matches and nothing is
     * written.
     */
    public void setVALUEREFERENCE(VALUEREFERENCEType value) {
        _VALUEREFERENCE = value;
    }

    public List getVALUEOBJECTWITHLOCALPATH() {
        return _VALUEOBJECTWITHLOCALPATH;
    }

    public List getCLASS() {
        return _CLASS;
    }

    public VALUEARRAYType getVALUEARRAY() {
        return _VALUEARRAY;
    }

    /**
     * Stores the array with no check. As with setVALUEREFERENCE, it is written only when it is the
     * sole content. Setting it while any list holds items makes serializeElements write nothing.
     */
    public void setVALUEARRAY(VALUEARRAYType value) {
        _VALUEARRAY = value;
    }

    public List getINSTANCE() {
        return _INSTANCE;
    }

    public List getOBJECTPATH() {
        return _OBJECTPATH;
    }

    public List getCLASSNAME() {
        return _CLASSNAME;
    }

    public List getVALUE() {
        return _VALUE;
    }

    public List getQUALIFIERDECLARATION() {
        return _QUALIFIERDECLARATION;
    }

    public List getVALUEOBJECT() {
        return _VALUEOBJECT;
    }

    public List getINSTANCENAME() {
        return _INSTANCENAME;
    }

    /**
     * Creates a new handler for each call, bound to this object, so events fed to it append to
     * this instance's lists and overwrite its single fields. The handler begins in the inherited
     * initial state, which enterElement treats as case 0.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    /**
     * Gives the same Class as getPrimaryInterface, through the shared cache.
     */
    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    /**
     * Reads each list's size once before writing. Each else-if branch requires its own property to
     * be filled and all twelve others to be empty or null. Example: _CLASSNAME holds 2 items and
     * everything else is empty, so the first branch writes two items. If _CLASSNAME and _VALUE
     * each hold 1 item, no condition is true and the method returns without writing anything. When
     * every property is empty, nothing is written either.
     */
    public void serializeElements(XMLSerializer context) throws SAXException {
        int idx_2 = 0;
        int len_2 = _VALUENAMEDINSTANCE.size();
        int idx_4 = 0;
        int len_4 = _VALUEOBJECTWITHPATH.size();
        int idx_7 = 0;
        int len_7 = _VALUEOBJECTWITHLOCALPATH.size();
        int idx_9 = 0;
        int len_9 = _CLASS.size();
        int idx_11 = 0;
        int len_11 = _INSTANCE.size();
        int idx_12 = 0;
        int len_12 = _OBJECTPATH.size();
        int idx_15 = 0;
        int len_15 = _CLASSNAME.size();
        int idx_17 = 0;
        int len_17 = _VALUE.size();
        int idx_18 = 0;
        int len_18 = _QUALIFIERDECLARATION.size();
        int idx_20 = 0;
        int len_20 = _VALUEOBJECT.size();
        int idx_22 = 0;
        int len_22 = _INSTANCENAME.size();
        // Exactly one kind of child is written, chosen by which property holds content.
        if (_OBJECTPATH.size() == 0 && _QUALIFIERDECLARATION.size() == 0 && _VALUENAMEDINSTANCE.size() == 0
                && _VALUEOBJECTWITHLOCALPATH.size() == 0 && _VALUEOBJECT.size() == 0 && _VALUEARRAY == null
                && _VALUE.size() == 0 && _VALUEOBJECTWITHPATH.size() == 0 && _INSTANCENAME.size() == 0
                && _VALUEREFERENCE == null && _CLASSNAME.size() >= 1 && _INSTANCE.size() == 0 && _CLASS.size() == 0) {
            // The loop ends when the index reaches the size read at entry. Each pass advances the
            // index exactly once, on the childAsElements call, so each item is visited once.
            while (idx_15 != len_15) {
                // An item that is itself a javax.xml.bind.Element writes its own start and end
                // tags, so only its element content is requested. Any other item needs the
                // CLASSNAME wrapper written here around it.
                if ((_CLASSNAME.get(idx_15)) instanceof Element) {
                    context.childAsElements(((XMLSerializable) (_CLASSNAME.get(idx_15++))));
                } else {
                    // The serializer needs attributes written between startElement and
                    // endAttributes, before any child content. That is why childAsAttributes comes
                    // first and childAsElements follows endAttributes, both on the same item.
                    context.startElement("", "CLASSNAME");
                    // The copy lets the attribute call read the current item without moving the
                    // loop index. Example: at index 0, attributes come from item 0, content comes
                    // from item 0, and only then does the index become 1.
                    int idx = idx_15;
                    context.childAsAttributes(((XMLSerializable) (_CLASSNAME.get(idx++))));
                    context.endAttributes();
                    context.childAsElements(((XMLSerializable) (_CLASSNAME.get(idx_15++))));
                    context.endElement();
                }
            }
        } else if (_OBJECTPATH.size() == 0 && _QUALIFIERDECLARATION.size() == 0 && _VALUENAMEDINSTANCE.size() == 0
                && _VALUEOBJECTWITHLOCALPATH.size() == 0 && _VALUEOBJECT.size() == 0 && _VALUEARRAY == null
                && _VALUE.size() == 0 && _VALUEOBJECTWITHPATH.size() == 0 && _INSTANCENAME.size() >= 1
                && _VALUEREFERENCE == null && _CLASSNAME.size() == 0 && _INSTANCE.size() == 0 && _CLASS.size() == 0) {
            // Same pattern as the CLASSNAME branch, applied to INSTANCENAME items: an Element item
            // writes its own tags, and any other item is wrapped here.
            while (idx_22 != len_22) {
                if ((_INSTANCENAME.get(idx_22)) instanceof Element) {
                    context.childAsElements(((XMLSerializable) (_INSTANCENAME.get(idx_22++))));
                } else {
                    context.startElement("", "INSTANCENAME");
                    // The separate copy keeps the attribute call and the content call on the same
                    // item. The loop index moves only on the content call.
                    int idx_3 = idx_22;
                    context.childAsAttributes(((XMLSerializable) (_INSTANCENAME.get(idx_3++))));
                    context.endAttributes();
                    context.childAsElements(((XMLSerializable) (_INSTANCENAME.get(idx_22++))));
                    context.endElement();
                }
            }
        } else if (_OBJECTPATH.size() == 0 && _QUALIFIERDECLARATION.size() == 0 && _VALUENAMEDINSTANCE.size() == 0
                && _VALUEOBJECTWITHLOCALPATH.size() == 0 && _VALUEOBJECT.size() == 0 && _VALUEARRAY == null
                && _VALUE.size() >= 1 && _VALUEOBJECTWITHPATH.size() == 0 && _INSTANCENAME.size() == 0
                && _VALUEREFERENCE == null && _CLASSNAME.size() == 0 && _INSTANCE.size() == 0 && _CLASS.size() == 0) {
            // VALUE items are strings, so there is no Element test. Each string becomes one VALUE
            // element with no attributes and the string as its text. Example: ["a","b"] produces
            // two VALUE elements, the first with text a and the second with text b.
            while (idx_17 != len_17) {
                context.startElement("", "VALUE");
                try {
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endAttributes();
                try {
                    // The cast and the text call sit inside the try. An item that is not a String
                    // therefore throws ClassCastException here and is handed to
                    // Util.handlePrintConversionException together with this object and the
                    // serializer, and the element is still closed afterwards.
                    context.text(((String) (_VALUE.get(idx_17++))));
                } catch (Exception e) {
                    Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
        } else if (_OBJECTPATH.size() == 0 && _QUALIFIERDECLARATION.size() == 0 && _VALUENAMEDINSTANCE.size() == 0
                && _VALUEOBJECTWITHLOCALPATH.size() == 0 && _VALUEOBJECT.size() == 0 && _VALUEARRAY == null
                && _VALUE.size() == 0 && _VALUEOBJECTWITHPATH.size() >= 1 && _INSTANCENAME.size() == 0
                && _VALUEREFERENCE == null && _CLASSNAME.size() == 0 && _INSTANCE.size() == 0 && _CLASS.size() == 0) {
            // VALUE.OBJECTWITHPATH items follow the same wrap-or-delegate rule as the other object
            // lists.
            while (idx_4 != len_4) {
                if ((_VALUEOBJECTWITHPATH.get(idx_4)) instanceof Element) {
                    context.childAsElements(((XMLSerializable) (_VALUEOBJECTWITHPATH.get(idx_4++))));
                } else {
                    context.startElement("", "VALUE.OBJECTWITHPATH");
                    // Keeps attribute output and content output on the same item while the loop
                    // index advances once.
                    int idx_5 = idx_4;
                    context.childAsAttributes(((XMLSerializable) (_VALUEOBJECTWITHPATH.get(idx_5++))));
                    context.endAttributes();
                    context.childAsElements(((XMLSerializable) (_VALUEOBJECTWITHPATH.get(idx_4++))));
                    context.endElement();
                }
            }
        } else if (_OBJECTPATH.size() == 0 && _QUALIFIERDECLARATION.size() == 0 && _VALUENAMEDINSTANCE.size() == 0
                && _VALUEOBJECTWITHLOCALPATH.size() >= 1 && _VALUEOBJECT.size() == 0 && _VALUEARRAY == null
                && _VALUE.size() == 0 && _VALUEOBJECTWITHPATH.size() == 0 && _INSTANCENAME.size() == 0
                && _VALUEREFERENCE == null && _CLASSNAME.size() == 0 && _INSTANCE.size() == 0 && _CLASS.size() == 0) {
            // VALUE.OBJECTWITHLOCALPATH items follow the same wrap-or-delegate rule. They are
            // written only when no other property holds content.
            while (idx_7 != len_7) {
                if ((_VALUEOBJECTWITHLOCALPATH.get(idx_7)) instanceof Element) {
                    context.childAsElements(((XMLSerializable) (_VALUEOBJECTWITHLOCALPATH.get(idx_7++))));
                } else {
                    context.startElement("", "VALUE.OBJECTWITHLOCALPATH");
                    // Keeps the attribute call on the current item; only the content call advances
                    // the loop index.
                    int idx_8 = idx_7;
                    context.childAsAttributes(((XMLSerializable) (_VALUEOBJECTWITHLOCALPATH.get(idx_8++))));
                    context.endAttributes();
                    context.childAsElements(((XMLSerializable) (_VALUEOBJECTWITHLOCALPATH.get(idx_7++))));
                    context.endElement();
                }
            }
        } else if (_OBJECTPATH.size() == 0 && _QUALIFIERDECLARATION.size() == 0 && _VALUENAMEDINSTANCE.size() == 0
                && _VALUEOBJECTWITHLOCALPATH.size() == 0 && _VALUEOBJECT.size() >= 1 && _VALUEARRAY == null
                && _VALUE.size() == 0 && _VALUEOBJECTWITHPATH.size() == 0 && _INSTANCENAME.size() == 0
                && _VALUEREFERENCE == null && _CLASSNAME.size() == 0 && _INSTANCE.size() == 0 && _CLASS.size() == 0) {
            // VALUE.OBJECT items are handled like the other object lists: Element items write
            // their own tags, and the rest are wrapped here.
            while (idx_20 != len_20) {
                if ((_VALUEOBJECT.get(idx_20)) instanceof Element) {
                    context.childAsElements(((XMLSerializable) (_VALUEOBJECT.get(idx_20++))));
                } else {
                    context.startElement("", "VALUE.OBJECT");
                    // Keeps the attribute call on the current item; only the content call advances
                    // the loop index.
                    int idx_21 = idx_20;
                    context.childAsAttributes(((XMLSerializable) (_VALUEOBJECT.get(idx_21++))));
                    context.endAttributes();
                    context.childAsElements(((XMLSerializable) (_VALUEOBJECT.get(idx_20++))));
                    context.endElement();
                }
            }
        } else if (_OBJECTPATH.size() >= 1 && _QUALIFIERDECLARATION.size() == 0 && _VALUENAMEDINSTANCE.size() == 0
                && _VALUEOBJECTWITHLOCALPATH.size() == 0 && _VALUEOBJECT.size() == 0 && _VALUEARRAY == null
                && _VALUE.size() == 0 && _VALUEOBJECTWITHPATH.size() == 0 && _INSTANCENAME.size() == 0
                && _VALUEREFERENCE == null && _CLASSNAME.size() == 0 && _INSTANCE.size() == 0 && _CLASS.size() == 0) {
            // OBJECTPATH items are written one element per item. This is the only branch whose
            // condition tests _OBJECTPATH as non-empty.
            while (idx_12 != len_12) {
                if ((_OBJECTPATH.get(idx_12)) instanceof Element) {
                    context.childAsElements(((XMLSerializable) (_OBJECTPATH.get(idx_12++))));
                } else {
                    context.startElement("", "OBJECTPATH");
                    // Keeps the attribute call on the current item; only the content call advances
                    // the loop index.
                    int idx_13 = idx_12;
                    context.childAsAttributes(((XMLSerializable) (_OBJECTPATH.get(idx_13++))));
                    context.endAttributes();
                    context.childAsElements(((XMLSerializable) (_OBJECTPATH.get(idx_12++))));
                    context.endElement();
                }
            }
        } else if (_OBJECTPATH.size() == 0 && _QUALIFIERDECLARATION.size() >= 1 && _VALUENAMEDINSTANCE.size() == 0
                && _VALUEOBJECTWITHLOCALPATH.size() == 0 && _VALUEOBJECT.size() == 0 && _VALUEARRAY == null
                && _VALUE.size() == 0 && _VALUEOBJECTWITHPATH.size() == 0 && _INSTANCENAME.size() == 0
                && _VALUEREFERENCE == null && _CLASSNAME.size() == 0 && _INSTANCE.size() == 0 && _CLASS.size() == 0) {
            // QUALIFIER.DECLARATION items are written in list order, each wrapped unless it is an
            // Element itself.
            while (idx_18 != len_18) {
                if ((_QUALIFIERDECLARATION.get(idx_18)) instanceof Element) {
                    context.childAsElements(((XMLSerializable) (_QUALIFIERDECLARATION.get(idx_18++))));
                } else {
                    context.startElement("", "QUALIFIER.DECLARATION");
                    // Keeps the attribute call on the current item; only the content call advances
                    // the loop index.
                    int idx_19 = idx_18;
                    context.childAsAttributes(((XMLSerializable) (_QUALIFIERDECLARATION.get(idx_19++))));
                    context.endAttributes();
                    context.childAsElements(((XMLSerializable) (_QUALIFIERDECLARATION.get(idx_18++))));
                    context.endElement();
                }
            }
        } else if (_OBJECTPATH.size() == 0 && _QUALIFIERDECLARATION.size() == 0 && _VALUENAMEDINSTANCE.size() == 0
                && _VALUEOBJECTWITHLOCALPATH.size() == 0 && _VALUEOBJECT.size() == 0 && _VALUEARRAY != null
                && _VALUE.size() == 0 && _VALUEOBJECTWITHPATH.size() == 0 && _INSTANCENAME.size() == 0
                && _VALUEREFERENCE == null && _CLASSNAME.size() == 0 && _INSTANCE.size() == 0 && _CLASS.size() == 0) {
            // Single value, so no loop: the array is written once. Its object supplies both the
            // attributes and the content of one VALUE.ARRAY element unless it writes its own tags
            // as an Element.
            if ((_VALUEARRAY) instanceof Element) {
                context.childAsElements(((XMLSerializable) (_VALUEARRAY)));
            } else {
                context.startElement("", "VALUE.ARRAY");
                context.childAsAttributes(((XMLSerializable) (_VALUEARRAY)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) (_VALUEARRAY)));
                context.endElement();
            }
        } else if (_OBJECTPATH.size() == 0 && _QUALIFIERDECLARATION.size() == 0 && _VALUENAMEDINSTANCE.size() == 0
                && _VALUEOBJECTWITHLOCALPATH.size() == 0 && _VALUEOBJECT.size() == 0 && _VALUEARRAY == null
                && _VALUE.size() == 0 && _VALUEOBJECTWITHPATH.size() == 0 && _INSTANCENAME.size() == 0
                && _VALUEREFERENCE != null && _CLASSNAME.size() == 0 && _INSTANCE.size() == 0 && _CLASS.size() == 0) {
            // The reference is written once, in the same way as the array, wrapped in
            // VALUE.REFERENCE unless it is an Element itself.
            if ((_VALUEREFERENCE) instanceof Element) {
                context.childAsElements(((XMLSerializable) (_VALUEREFERENCE)));
            } else {
                context.startElement("", "VALUE.REFERENCE");
                context.childAsAttributes(((XMLSerializable) (_VALUEREFERENCE)));
                context.endAttributes();
                context.childAsElements(((XMLSerializable) (_VALUEREFERENCE)));
                context.endElement();
            }
        } else if (_OBJECTPATH.size() == 0 && _QUALIFIERDECLARATION.size() == 0 && _VALUENAMEDINSTANCE.size() == 0
                && _VALUEOBJECTWITHLOCALPATH.size() == 0 && _VALUEOBJECT.size() == 0 && _VALUEARRAY == null
                && _VALUE.size() == 0 && _VALUEOBJECTWITHPATH.size() == 0 && _INSTANCENAME.size() == 0
                && _VALUEREFERENCE == null && _CLASSNAME.size() == 0 && _INSTANCE.size() == 0 && _CLASS.size() >= 1) {
            // CLASS items are written one element per item, each wrapped unless it is an Element
            // itself.
            while (idx_9 != len_9) {
                if ((_CLASS.get(idx_9)) instanceof Element) {
                    context.childAsElements(((XMLSerializable) (_CLASS.get(idx_9++))));
                } else {
                    context.startElement("", "CLASS");
                    // Keeps the attribute call on the current item; only the content call advances
                    // the loop index.
                    int idx_10 = idx_9;
                    context.childAsAttributes(((XMLSerializable) (_CLASS.get(idx_10++))));
                    context.endAttributes();
                    context.childAsElements(((XMLSerializable) (_CLASS.get(idx_9++))));
                    context.endElement();
                }
            }
        } else if (_OBJECTPATH.size() == 0 && _QUALIFIERDECLARATION.size() == 0 && _VALUENAMEDINSTANCE.size() == 0
                && _VALUEOBJECTWITHLOCALPATH.size() == 0 && _VALUEOBJECT.size() == 0 && _VALUEARRAY == null
                && _VALUE.size() == 0 && _VALUEOBJECTWITHPATH.size() == 0 && _INSTANCENAME.size() == 0
                && _VALUEREFERENCE == null && _CLASSNAME.size() == 0 && _INSTANCE.size() >= 1 && _CLASS.size() == 0) {
            // INSTANCE items are written one element per item, in list order.
            while (idx_11 != len_11) {
                if ((_INSTANCE.get(idx_11)) instanceof Element) {
                    context.childAsElements(((XMLSerializable) (_INSTANCE.get(idx_11++))));
                } else {
                    context.startElement("", "INSTANCE");
                    // Keeps the attribute call on the current item; only the content call advances
                    // the loop index.
                    int idx_6 = idx_11;
                    context.childAsAttributes(((XMLSerializable) (_INSTANCE.get(idx_6++))));
                    context.endAttributes();
                    context.childAsElements(((XMLSerializable) (_INSTANCE.get(idx_11++))));
                    context.endElement();
                }
            }
        } else if (_OBJECTPATH.size() == 0 && _QUALIFIERDECLARATION.size() == 0 && _VALUENAMEDINSTANCE.size() >= 1
                && _VALUEOBJECTWITHLOCALPATH.size() == 0 && _VALUEOBJECT.size() == 0 && _VALUEARRAY == null
                && _VALUE.size() == 0 && _VALUEOBJECTWITHPATH.size() == 0 && _INSTANCENAME.size() == 0
                && _VALUEREFERENCE == null && _CLASSNAME.size() == 0 && _INSTANCE.size() == 0 && _CLASS.size() == 0) {
            // VALUE.NAMEDINSTANCE is the last alternative tested. Its condition is still
            // exclusive, so the order of the branches does not change which one is chosen.
            while (idx_2 != len_2) {
                if ((_VALUENAMEDINSTANCE.get(idx_2)) instanceof Element) {
                    context.childAsElements(((XMLSerializable) (_VALUENAMEDINSTANCE.get(idx_2++))));
                } else {
                    context.startElement("", "VALUE.NAMEDINSTANCE");
                    // Keeps the attribute call on the current item; only the content call advances
                    // the loop index.
                    int idx_14 = idx_2;
                    context.childAsAttributes(((XMLSerializable) (_VALUENAMEDINSTANCE.get(idx_14++))));
                    context.endAttributes();
                    context.childAsElements(((XMLSerializable) (_VALUENAMEDINSTANCE.get(idx_2++))));
                    context.endElement();
                }
            }
        }
        return ;
    }

    /**
     * Makes no calls on the serializer. The element that encloses this object therefore gets no
     * attributes from it, and the list sizes read here do not affect any output.
     */
    public void serializeAttributes(XMLSerializer context) throws SAXException {
        int idx_2 = 0;
        int len_2 = _VALUENAMEDINSTANCE.size();
        int idx_4 = 0;
        int len_4 = _VALUEOBJECTWITHPATH.size();
        int idx_7 = 0;
        int len_7 = _VALUEOBJECTWITHLOCALPATH.size();
        int idx_9 = 0;
        int len_9 = _CLASS.size();
        int idx_11 = 0;
        int len_11 = _INSTANCE.size();
        int idx_12 = 0;
        int len_12 = _OBJECTPATH.size();
        int idx_15 = 0;
        int len_15 = _CLASSNAME.size();
        int idx_17 = 0;
        int len_17 = _VALUE.size();
        int idx_18 = 0;
        int len_18 = _QUALIFIERDECLARATION.size();
        int idx_20 = 0;
        int len_20 = _VALUEOBJECT.size();
        int idx_22 = 0;
        int len_22 = _INSTANCENAME.size();
        return ;
    }

    /**
     * Like serializeAttributes, this returns without touching the serializer, so there are no
     * attribute values for this object to write.
     */
    public void serializeAttributeBodies(XMLSerializer context) throws SAXException {
        int idx_2 = 0;
        int len_2 = _VALUENAMEDINSTANCE.size();
        int idx_4 = 0;
        int len_4 = _VALUEOBJECTWITHPATH.size();
        int idx_7 = 0;
        int len_7 = _VALUEOBJECTWITHLOCALPATH.size();
        int idx_9 = 0;
        int len_9 = _CLASS.size();
        int idx_11 = 0;
        int len_11 = _INSTANCE.size();
        int idx_12 = 0;
        int len_12 = _OBJECTPATH.size();
        int idx_15 = 0;
        int len_15 = _CLASSNAME.size();
        int idx_17 = 0;
        int len_17 = _VALUE.size();
        int idx_18 = 0;
        int len_18 = _QUALIFIERDECLARATION.size();
        int idx_20 = 0;
        int len_20 = _VALUEOBJECT.size();
        int idx_22 = 0;
        int len_22 = _INSTANCENAME.size();
        return ;
    }

    /**
     * Same lazy lookup as PRIMARY_INTERFACE_CLASS, sharing the same cache field. Either method
     * fills the cache for the other.
     */
    public Class getPrimaryInterface() {
        return (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUEType == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUEType = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.IRETURNVALUEType")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$IRETURNVALUEType;
    }

    /**
     * Returns a new validator declaration on each call, all wrapping the one shared schemaFragment
     * grammar.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Loads a class by its full name. It turns the checked ClassNotFoundException into a
     * NoClassDefFoundError that carries the same message, so the inline lookups in field caches
     * and expressions need no throws clause.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // State machine that fills the owning object from SAX events.
    public static class Unmarshaller extends ContentHandlerEx {

        /**
         * The object being filled. Every branch that spawns a child stores the result in this
         * object's fields, and owner returns it to the base class.
         */
        private final IRETURNVALUETypeImpl outer;

        /**
         * Binds the handler to the target object and the shared unmarshalling context. The context
         * supplies the attribute stack and attribute lookups used by the states below.
         */
        public Unmarshaller(IRETURNVALUETypeImpl obj, UnmarshallingContext context) {
            super(context, "---------------------------");
            this.outer = obj;
        }

        /**
         * Tells the base class which object this handler is filling.
         */
        protected UnmarshallableObject owner() {
            return outer;
        }

        /**
         * Element names are compared with ==. This matches only when the context passes interned
         * strings, as the string literals are. In state 0, a start tag of one of the thirteen
         * known children pushes its attributes and moves into that kind's state. Five kinds first
         * consume an attribute through a goto helper. Any other tag in state 0 hands control back
         * to the parent handler.
         */
        public void enterElement(String ___uri, String ___local, Attributes __atts) throws UnreportedException {
            switch (state) {
                // State 0 lies between children. Odd states mean a wrapper is open and its child
                // object is not yet started. The next even state means the child is finished and
                // the wrapper's end tag is expected. Example: VALUE.OBJECT goes to 25, its
                // INSTANCE or CLASS content spawns a child that resumes at 26, and the closing
                // VALUE.OBJECT tag returns to 0.
                case 0: 
                    if ((("" == ___uri) && ("OBJECTPATH" == ___local))) {
                        context.pushAttributes(__atts);
                        state = 17;
                        return ;
                    }
                    if ((("" == ___uri) && ("CLASSNAME" == ___local))) {
                        context.pushAttributes(__atts);
                        goto21();
                        return ;
                    }
                    if ((("" == ___uri) && ("VALUE.OBJECT" == ___local))) {
                        context.pushAttributes(__atts);
                        state = 25;
                        return ;
                    }
                    if ((("" == ___uri) && ("CLASS" == ___local))) {
                        context.pushAttributes(__atts);
                        goto19();
                        return ;
                    }
                    if ((("" == ___uri) && ("QUALIFIER.DECLARATION" == ___local))) {
                        context.pushAttributes(__atts);
                        goto1();
                        return ;
                    }
                    if ((("" == ___uri) && ("VALUE.OBJECTWITHLOCALPATH" == ___local))) {
                        context.pushAttributes(__atts);
                        state = 7;
                        return ;
                    }
                    if ((("" == ___uri) && ("VALUE.NAMEDINSTANCE" == ___local))) {
                        context.pushAttributes(__atts);
                        state = 23;
                        return ;
                    }
                    if ((("" == ___uri) && ("VALUE.OBJECTWITHPATH" == ___local))) {
                        context.pushAttributes(__atts);
                        state = 13;
                        return ;
                    }
                    if ((("" == ___uri) && ("VALUE.ARRAY" == ___local))) {
                        context.pushAttributes(__atts);
                        state = 9;
                        return ;
                    }
                    if ((("" == ___uri) && ("VALUE" == ___local))) {
                        context.pushAttributes(__atts);
                        state = 15;
                        return ;
                    }
                    if ((("" == ___uri) && ("VALUE.REFERENCE" == ___local))) {
                        context.pushAttributes(__atts);
                        state = 5;
                        return ;
                    }
                    if ((("" == ___uri) && ("INSTANCE" == ___local))) {
                        context.pushAttributes(__atts);
                        goto3();
                        return ;
                    }
                    if ((("" == ___uri) && ("INSTANCENAME" == ___local))) {
                        context.pushAttributes(__atts);
                        goto11();
                        return ;
                    }
                    // An element that is not a valid IRETURNVALUE child ends this object's
                    // content, so the event goes back to the enclosing handler instead of failing
                    // here.
                    revertToParentFromEnterElement(___uri, ___local, __atts);
                    return ;
                // Inside QUALIFIER.DECLARATION, any of these first content elements means the
                // child's body has begun. A new QUALIFIERDECLARATIONTypeImpl is created from this
                // event and appended, with 2 as the state given to leaveChild once that child
                // finishes.
                case 1: 
                    if ((("" == ___uri) && ("SCOPE" == ___local))) {
                        outer._QUALIFIERDECLARATION.add(((QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl), 2, ___uri, ___local, __atts)));
                        return ;
                    }
                    if ((("" == ___uri) && ("VALUE.ARRAY" == ___local))) {
                        outer._QUALIFIERDECLARATION.add(((QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl), 2, ___uri, ___local, __atts)));
                        return ;
                    }
                    if ((("" == ___uri) && ("VALUE" == ___local))) {
                        outer._QUALIFIERDECLARATION.add(((QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl), 2, ___uri, ___local, __atts)));
                        return ;
                    }
                    // Elements not listed for the current state leave the switch and reach the
                    // base class enterElement below.
                    break;
                // Inside INSTANCE, the first QUALIFIER, PROPERTY, PROPERTY.ARRAY or
                // PROPERTY.REFERENCE starts the INSTANCETypeImpl that parses the rest, resuming at
                // 4.
                case 3: 
                    if ((("" == ___uri) && ("QUALIFIER" == ___local))) {
                        outer._INSTANCE.add(((INSTANCETypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl), 4, ___uri, ___local, __atts)));
                        return ;
                    }
                    if ((("" == ___uri) && ("PROPERTY.ARRAY" == ___local))) {
                        outer._INSTANCE.add(((INSTANCETypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl), 4, ___uri, ___local, __atts)));
                        return ;
                    }
                    if ((("" == ___uri) && ("PROPERTY.REFERENCE" == ___local))) {
                        outer._INSTANCE.add(((INSTANCETypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl), 4, ___uri, ___local, __atts)));
                        return ;
                    }
                    if ((("" == ___uri) && ("PROPERTY" == ___local))) {
                        outer._INSTANCE.add(((INSTANCETypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl), 4, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                // Inside VALUE.REFERENCE, any of the six path or name forms starts a
                // VALUEREFERENCETypeImpl. Because this is an assignment, the new object replaces
                // any earlier reference instead of adding to a list.
                case 5: 
                    if ((("" == ___uri) && ("LOCALINSTANCEPATH" == ___local))) {
                        outer._VALUEREFERENCE = ((VALUEREFERENCETypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl), 6, ___uri, ___local, __atts));
                        return ;
                    }
                    if ((("" == ___uri) && ("INSTANCENAME" == ___local))) {
                        outer._VALUEREFERENCE = ((VALUEREFERENCETypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl), 6, ___uri, ___local, __atts));
                        return ;
                    }
                    if ((("" == ___uri) && ("INSTANCEPATH" == ___local))) {
                        outer._VALUEREFERENCE = ((VALUEREFERENCETypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl), 6, ___uri, ___local, __atts));
                        return ;
                    }
                    if ((("" == ___uri) && ("LOCALCLASSPATH" == ___local))) {
                        outer._VALUEREFERENCE = ((VALUEREFERENCETypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl), 6, ___uri, ___local, __atts));
                        return ;
                    }
                    if ((("" == ___uri) && ("CLASSPATH" == ___local))) {
                        outer._VALUEREFERENCE = ((VALUEREFERENCETypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl), 6, ___uri, ___local, __atts));
                        return ;
                    }
                    if ((("" == ___uri) && ("CLASSNAME" == ___local))) {
                        outer._VALUEREFERENCE = ((VALUEREFERENCETypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEREFERENCETypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEREFERENCETypeImpl), 6, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                // Inside VALUE.OBJECTWITHLOCALPATH, a LOCALINSTANCEPATH or LOCALCLASSPATH starts
                // the child object, which resumes at 8.
                case 7: 
                    if ((("" == ___uri) && ("LOCALINSTANCEPATH" == ___local))) {
                        outer._VALUEOBJECTWITHLOCALPATH.add(((VALUEOBJECTWITHLOCALPATHTypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHLOCALPATHTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHLOCALPATHTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEOBJECTWITHLOCALPATHTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHLOCALPATHTypeImpl), 8, ___uri, ___local, __atts)));
                        return ;
                    }
                    if ((("" == ___uri) && ("LOCALCLASSPATH" == ___local))) {
                        outer._VALUEOBJECTWITHLOCALPATH.add(((VALUEOBJECTWITHLOCALPATHTypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHLOCALPATHTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHLOCALPATHTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEOBJECTWITHLOCALPATHTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHLOCALPATHTypeImpl), 8, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                // Inside VALUE.ARRAY, the first VALUE starts the VALUEARRAYTypeImpl that collects
                // the values. An array with no VALUE children is handled instead when its end tag
                // arrives.
                case 9: 
                    if ((("" == ___uri) && ("VALUE" == ___local))) {
                        outer._VALUEARRAY = ((VALUEARRAYTypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEARRAYTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYTypeImpl), 10, ___uri, ___local, __atts));
                        return ;
                    }
                    break;
                // Inside INSTANCENAME, key bindings, a key value or a reference start the
                // INSTANCENAMETypeImpl, resuming at 12. If a CLASSNAME attribute is present, it
                // starts the child earlier, through enterAttribute.
                case 11: 
                    if ((("" == ___uri) && ("KEYBINDING" == ___local))) {
                        outer._INSTANCENAME.add(((INSTANCENAMETypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMETypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMETypeImpl), 12, ___uri, ___local, __atts)));
                        return ;
                    }
                    if ((("" == ___uri) && ("KEYVALUE" == ___local))) {
                        outer._INSTANCENAME.add(((INSTANCENAMETypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMETypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMETypeImpl), 12, ___uri, ___local, __atts)));
                        return ;
                    }
                    if ((("" == ___uri) && ("VALUE.REFERENCE" == ___local))) {
                        outer._INSTANCENAME.add(((INSTANCENAMETypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMETypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMETypeImpl), 12, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                // Inside VALUE.OBJECTWITHPATH, a CLASSPATH or INSTANCEPATH starts the child,
                // resuming at 14.
                case 13: 
                    if ((("" == ___uri) && ("CLASSPATH" == ___local))) {
                        outer._VALUEOBJECTWITHPATH.add(((VALUEOBJECTWITHPATHTypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHPATHTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHPATHTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEOBJECTWITHPATHTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHPATHTypeImpl), 14, ___uri, ___local, __atts)));
                        return ;
                    }
                    if ((("" == ___uri) && ("INSTANCEPATH" == ___local))) {
                        outer._VALUEOBJECTWITHPATH.add(((VALUEOBJECTWITHPATHTypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHPATHTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHPATHTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEOBJECTWITHPATHTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTWITHPATHTypeImpl), 14, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                // Inside OBJECTPATH, an INSTANCEPATH or CLASSPATH starts the OBJECTPATHTypeImpl,
                // resuming at 18.
                case 17: 
                    if ((("" == ___uri) && ("INSTANCEPATH" == ___local))) {
                        outer._OBJECTPATH.add(((OBJECTPATHTypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$OBJECTPATHTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$OBJECTPATHTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.OBJECTPATHTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$OBJECTPATHTypeImpl), 18, ___uri, ___local, __atts)));
                        return ;
                    }
                    if ((("" == ___uri) && ("CLASSPATH" == ___local))) {
                        outer._OBJECTPATH.add(((OBJECTPATHTypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$OBJECTPATHTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$OBJECTPATHTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.OBJECTPATHTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$OBJECTPATHTypeImpl), 18, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                // Inside CLASS, the first METHOD, PROPERTY form or QUALIFIER starts the
                // CLASSTypeImpl unless a NAME or SUPERCLASS attribute already started one.
                case 19: 
                    if ((("" == ___uri) && ("METHOD" == ___local))) {
                        outer._CLASS.add(((CLASSTypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl), 20, ___uri, ___local, __atts)));
                        return ;
                    }
                    if ((("" == ___uri) && ("PROPERTY.ARRAY" == ___local))) {
                        outer._CLASS.add(((CLASSTypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl), 20, ___uri, ___local, __atts)));
                        return ;
                    }
                    if ((("" == ___uri) && ("PROPERTY.REFERENCE" == ___local))) {
                        outer._CLASS.add(((CLASSTypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl), 20, ___uri, ___local, __atts)));
                        return ;
                    }
                    if ((("" == ___uri) && ("PROPERTY" == ___local))) {
                        outer._CLASS.add(((CLASSTypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl), 20, ___uri, ___local, __atts)));
                        return ;
                    }
                    if ((("" == ___uri) && ("QUALIFIER" == ___local))) {
                        outer._CLASS.add(((CLASSTypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl), 20, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                // Inside VALUE.NAMEDINSTANCE, only INSTANCENAME begins the child's content.
                case 23: 
                    if ((("" == ___uri) && ("INSTANCENAME" == ___local))) {
                        outer._VALUENAMEDINSTANCE.add(((VALUENAMEDINSTANCETypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDINSTANCETypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDINSTANCETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUENAMEDINSTANCETypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUENAMEDINSTANCETypeImpl), 24, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                // Inside VALUE.OBJECT, either an INSTANCE or a CLASS begins the child's content,
                // resuming at 26.
                case 25: 
                    if ((("" == ___uri) && ("INSTANCE" == ___local))) {
                        outer._VALUEOBJECT.add(((VALUEOBJECTTypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEOBJECTTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTTypeImpl), 26, ___uri, ___local, __atts)));
                        return ;
                    }
                    if ((("" == ___uri) && ("CLASS" == ___local))) {
                        outer._VALUEOBJECT.add(((VALUEOBJECTTypeImpl) spawnChildFromEnterElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEOBJECTTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEOBJECTTypeImpl), 26, ___uri, ___local, __atts)));
                        return ;
                    }
                    break;
                default:
            }
            // Reached for any state and tag pair not handled above, including every start tag seen
            // in an even state.
            super.enterElement(___uri, ___local, __atts);
        }

        /**
         * In state 0, an end tag belongs to the enclosing element, so control goes back to the
         * parent. In the even states, the matching end tag pops the attributes pushed at the start
         * tag and returns to 0. Example: two CLASSNAME siblings go 21, 22, 0 and then 21, 22, 0
         * again, adding two entries to _CLASSNAME.
         */
        public void leaveElement(String ___uri, String ___local) throws UnreportedException {
            switch (state) {
                case 0: 
                    revertToParentFromLeaveElement(___uri, ___local);
                    return ;
                case 2: 
                    if ((("" == ___uri) && ("QUALIFIER.DECLARATION" == ___local))) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 4: 
                    if ((("" == ___uri) && ("INSTANCE" == ___local))) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 6: 
                    if ((("" == ___uri) && ("VALUE.REFERENCE" == ___local))) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 8: 
                    if ((("" == ___uri) && ("VALUE.OBJECTWITHLOCALPATH" == ___local))) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                // A VALUE.ARRAY that closes while still in state 9 had no VALUE children. The
                // child object is created from the end tag instead, so _VALUEARRAY becomes a
                // non-null empty array rather than staying null.
                case 9: 
                    if ((("" == ___uri) && ("VALUE.ARRAY" == ___local))) {
                        outer._VALUEARRAY = ((VALUEARRAYTypeImpl) spawnChildFromLeaveElement(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.VALUEARRAYTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$VALUEARRAYTypeImpl), 10, ___uri, ___local));
                        return ;
                    }
                    break;
                case 10: 
                    if ((("" == ___uri) && ("VALUE.ARRAY" == ___local))) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 12: 
                    if ((("" == ___uri) && ("INSTANCENAME" == ___local))) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 14: 
                    if ((("" == ___uri) && ("VALUE.OBJECTWITHPATH" == ___local))) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                // State 16 is reached only after the text of a VALUE element. An empty VALUE sends
                // no text call, so it stays in 15, and its end tag is passed to the base class
                // leaveElement.
                case 16: 
                    if ((("" == ___uri) && ("VALUE" == ___local))) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 18: 
                    if ((("" == ___uri) && ("OBJECTPATH" == ___local))) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 20: 
                    if ((("" == ___uri) && ("CLASS" == ___local))) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 22: 
                    if ((("" == ___uri) && ("CLASSNAME" == ___local))) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 24: 
                    if ((("" == ___uri) && ("VALUE.NAMEDINSTANCE" == ___local))) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                case 26: 
                    if ((("" == ___uri) && ("VALUE.OBJECT" == ___local))) {
                        context.popAttributes();
                        state = 0;
                        return ;
                    }
                    break;
                default:
            }
            // End tags that do not match the expected wrapper for the current state go to the base
            // class.
            super.leaveElement(___uri, ___local);
        }

        /**
         * In the states set by the goto helpers, an attribute of the wrapper is the first part of
         * the child the handler sees. The child object is therefore created here from the
         * attribute event. In state 0, attributes belong to the enclosing element and are handed
         * back to the parent.
         */
        public void enterAttribute(String ___uri, String ___local) throws UnreportedException {
            switch (state) {
                case 0: 
                    revertToParentFromEnterAttribute(___uri, ___local);
                    return ;
                // Any of the eight qualifier declaration attributes starts a
                // QUALIFIERDECLARATIONTypeImpl, which then parses the remaining attributes and
                // content and resumes at 2.
                case 1: 
                    if ((("" == ___uri) && ("TYPE" == ___local))) {
                        outer._QUALIFIERDECLARATION.add(((QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterAttribute(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl), 2, ___uri, ___local)));
                        return ;
                    }
                    if ((("" == ___uri) && ("TOSUBCLASS" == ___local))) {
                        outer._QUALIFIERDECLARATION.add(((QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterAttribute(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl), 2, ___uri, ___local)));
                        return ;
                    }
                    if ((("" == ___uri) && ("TOINSTANCE" == ___local))) {
                        outer._QUALIFIERDECLARATION.add(((QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterAttribute(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl), 2, ___uri, ___local)));
                        return ;
                    }
                    if ((("" == ___uri) && ("OVERRIDABLE" == ___local))) {
                        outer._QUALIFIERDECLARATION.add(((QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterAttribute(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl), 2, ___uri, ___local)));
                        return ;
                    }
                    if ((("" == ___uri) && ("ISARRAY" == ___local))) {
                        outer._QUALIFIERDECLARATION.add(((QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterAttribute(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl), 2, ___uri, ___local)));
                        return ;
                    }
                    if ((("" == ___uri) && ("TRANSLATABLE" == ___local))) {
                        outer._QUALIFIERDECLARATION.add(((QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterAttribute(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl), 2, ___uri, ___local)));
                        return ;
                    }
                    if ((("" == ___uri) && ("NAME" == ___local))) {
                        outer._QUALIFIERDECLARATION.add(((QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterAttribute(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl), 2, ___uri, ___local)));
                        return ;
                    }
                    if ((("" == ___uri) && ("ARRAYSIZE" == ___local))) {
                        outer._QUALIFIERDECLARATION.add(((QUALIFIERDECLARATIONTypeImpl) spawnChildFromEnterAttribute(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.QUALIFIERDECLARATIONTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$QUALIFIERDECLARATIONTypeImpl), 2, ___uri, ___local)));
                        return ;
                    }
                    break;
                // The CLASSNAME attribute of INSTANCE starts the INSTANCETypeImpl, which resumes
                // at 4.
                case 3: 
                    if ((("" == ___uri) && ("CLASSNAME" == ___local))) {
                        outer._INSTANCE.add(((INSTANCETypeImpl) spawnChildFromEnterAttribute(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCETypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCETypeImpl), 4, ___uri, ___local)));
                        return ;
                    }
                    break;
                // The CLASSNAME attribute of INSTANCENAME starts the INSTANCENAMETypeImpl, which
                // resumes at 12.
                case 11: 
                    if ((("" == ___uri) && ("CLASSNAME" == ___local))) {
                        outer._INSTANCENAME.add(((INSTANCENAMETypeImpl) spawnChildFromEnterAttribute(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMETypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.INSTANCENAMETypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$INSTANCENAMETypeImpl), 12, ___uri, ___local)));
                        return ;
                    }
                    break;
                // A NAME or SUPERCLASS attribute of CLASS starts the CLASSTypeImpl, which resumes
                // at 20.
                case 19: 
                    if ((("" == ___uri) && ("NAME" == ___local))) {
                        outer._CLASS.add(((CLASSTypeImpl) spawnChildFromEnterAttribute(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl), 20, ___uri, ___local)));
                        return ;
                    }
                    if ((("" == ___uri) && ("SUPERCLASS" == ___local))) {
                        outer._CLASS.add(((CLASSTypeImpl) spawnChildFromEnterAttribute(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSTypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSTypeImpl), 20, ___uri, ___local)));
                        return ;
                    }
                    break;
                // CLASSNAME is read only through its NAME attribute. enterElement has no case 21,
                // so a CLASSNAME without NAME never spawns a CLASSNAMETypeImpl.
                case 21: 
                    if ((("" == ___uri) && ("NAME" == ___local))) {
                        outer._CLASSNAME.add(((CLASSNAMETypeImpl) spawnChildFromEnterAttribute(((class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSNAMETypeImpl == null) ? (class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSNAMETypeImpl = class$("com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.CLASSNAMETypeImpl")) : class$com$sun$netstorage$mgmt$util$jaxb$cimv21$impl$CLASSNAMETypeImpl), 22, ___uri, ___local)));
                        return ;
                    }
                    break;
                default:
            }
            super.enterAttribute(___uri, ___local);
        }

        /**
         * Only state 0 is handled here: the end of an attribute then belongs to the parent. In
         * every other state, the base class deals with it.
         */
        public void leaveAttribute(String ___uri, String ___local) throws UnreportedException {
            switch (state) {
                case 0: 
                    revertToParentFromLeaveAttribute(___uri, ___local);
                    return ;
                default:
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * In state 15, the text of a VALUE element is stored as a String and the state moves to 16
         * to await the end tag. A conversion failure goes to handleParseConversionException and
         * still moves to 16. Runtime errors from any branch, including returning text to the
         * parent, are passed to handleUnexpectedTextException together with the text.
         */
        public void text(String value) throws UnreportedException {
            try {
                switch (state) {
                    case 0: 
                        revertToParentFromText(value);
                        break;
                    case 15: 
                        try {
                            outer._VALUE.add(value);
                        } catch (Exception e) {
                            handleParseConversionException(e);
                        }
                        state = 16;
                        return ;
                    // Text in any other state falls out of the switch and is ignored here.
                    default:
                }
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when a child object finishes, with the resume state chosen when that child was
         * spawned. Only the twelve "child done" states are accepted and set directly; any other
         * value goes to the base class. VALUE is missing because it stores text and has no child
         * object.
         */
        public void leaveChild(int nextState) throws UnreportedException {
            switch (nextState) {
                case 10: 
                    state = 10;
                    return ;
                case 12: 
                    state = 12;
                    return ;
                case 26: 
                    state = 26;
                    return ;
                case 8: 
                    state = 8;
                    return ;
                case 18: 
                    state = 18;
                    return ;
                case 14: 
                    state = 14;
                    return ;
                case 4: 
                    state = 4;
                    return ;
                case 24: 
                    state = 24;
                    return ;
                case 22: 
                    state = 22;
                    return ;
                case 20: 
                    state = 20;
                    return ;
                case 2: 
                    state = 2;
                    return ;
                case 6: 
                    state = 6;
                    return ;
            }
            super.leaveChild(nextState);
        }

        /**
         * Entering INSTANCE moves to state 3 and consumes the CLASSNAME attribute if present,
         * which lets enterAttribute start the child at once. Without that attribute, the state
         * stays at 3 until a content element starts the child.
         */
        private void goto3()
            throws UnreportedException
        {
            int idx;
            state = 3;
            idx = context.getAttribute("", "CLASSNAME");
            if (idx >= 0) {
                context.consumeAttribute(idx);
            } else {
                return ;
            }
        }

        /**
         * Entering CLASSNAME moves to state 21 and consumes NAME if present. That is the only way
         * a CLASSNAME child is created here.
         */
        private void goto21()
            throws UnreportedException
        {
            int idx;
            state = 21;
            idx = context.getAttribute("", "NAME");
            if (idx >= 0) {
                context.consumeAttribute(idx);
            } else {
                return ;
            }
        }

        /**
         * Moves to state 1 and consumes only the first attribute found, checking in this fixed
         * order. Example: with TYPE and NAME present and TOSUBCLASS absent, TYPE is consumed here
         * and NAME is left for the spawned child to read. With none present, the child waits for a
         * content element.
         */
        private void goto1()
            throws UnreportedException
        {
            int idx;
            state = 1;
            idx = context.getAttribute("", "TOSUBCLASS");
            if (idx >= 0) {
                context.consumeAttribute(idx);
            } else {
                idx = context.getAttribute("", "TYPE");
                if (idx >= 0) {
                    context.consumeAttribute(idx);
                } else {
                    idx = context.getAttribute("", "ISARRAY");
                    if (idx >= 0) {
                        context.consumeAttribute(idx);
                    } else {
                        idx = context.getAttribute("", "NAME");
                        if (idx >= 0) {
                            context.consumeAttribute(idx);
                        } else {
                            idx = context.getAttribute("", "TRANSLATABLE");
                            if (idx >= 0) {
                                context.consumeAttribute(idx);
                            } else {
                                idx = context.getAttribute("", "TOINSTANCE");
                                if (idx >= 0) {
                                    context.consumeAttribute(idx);
                                } else {
                                    idx = context.getAttribute("", "ARRAYSIZE");
                                    if (idx >= 0) {
                                        context.consumeAttribute(idx);
                                    } else {
                                        idx = context.getAttribute("", "OVERRIDABLE");
                                        if (idx >= 0) {
                                            context.consumeAttribute(idx);
                                        } else {
                                            return ;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Entering INSTANCENAME moves to state 11 and consumes CLASSNAME if present. Otherwise a
         * KEYBINDING, KEYVALUE or VALUE.REFERENCE element starts the child.
         */
        private void goto11()
            throws UnreportedException
        {
            int idx;
            state = 11;
            idx = context.getAttribute("", "CLASSNAME");
            if (idx >= 0) {
                context.consumeAttribute(idx);
            } else {
                return ;
            }
        }

        /**
         * Entering CLASS moves to state 19 and checks SUPERCLASS before NAME, consuming only the
         * first one found. With neither present, the child is started by the first METHOD,
         * PROPERTY form or QUALIFIER.
         */
        private void goto19()
            throws UnreportedException
        {
            int idx;
            state = 19;
            idx = context.getAttribute("", "SUPERCLASS");
            if (idx >= 0) {
                context.consumeAttribute(idx);
            } else {
                idx = context.getAttribute("", "NAME");
                if (idx >= 0) {
                    context.consumeAttribute(idx);
                } else {
                    return ;
                }
            }
        }
    }
}
