/*
 * Binds an XML message to a Java object with two string attributes, ID and PROTOCOLVERSION, and
 * eight child properties, of which serialization writes at most one. The nested Unmarshaller is a
 * state machine driven by enter, leave and text callbacks from an UnmarshallingContext. It reads
 * the attributes in state 0 and then enters one wrapper element. It hands the wrapper's inner
 * element to a spawned child implementation object, and once the wrapper closes it reaches state
 * 5, where every further event goes back to the parent handler. Output runs the other way through
 * serializeAttributes and serializeElements, and createRawValidator builds a validator from a
 * static grammar; implementation classes are looked up by name on first use and cached in static
 * fields shared with the Unmarshaller.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.MESSAGEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIEXPREQType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIEXPRSPType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIREQType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.MULTIRSPType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEEXPREQType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEEXPRSPType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLEREQType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.SIMPLERSPType;
import com.sun.xml.bind.marshaller.Util;
import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;
import com.sun.xml.bind.unmarshaller.ContentHandlerEx;
import com.sun.xml.bind.unmarshaller.UnmarshallableObject;
import com.sun.xml.bind.unmarshaller.UnmarshallingContext;
import com.sun.xml.bind.unmarshaller.UnreportedException;
import com.sun.xml.bind.validator.SchemaDeserializer;
import com.sun.xml.bind.validator.ValidatableObject;

import javax.xml.bind.Element;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MESSAGETypeImpl
    implements MESSAGEType, UnmarshallableObject, XMLSerializable,
    ValidatableObject {

    /** Property ID */
    protected java.lang.String _ID;
    /** Property PROTOCOLVERSION */
    protected java.lang.String _PROTOCOLVERSION;
    /** Property SIMPLERSP */
    protected SIMPLERSPType _SIMPLERSP;
    /** Property SIMPLEREQ */
    protected SIMPLEREQType _SIMPLEREQ;
    /** Property MULTIEXPRSP */
    protected MULTIEXPRSPType _MULTIEXPRSP;
    /** Property MULTIREQ */
    protected MULTIREQType _MULTIREQ;
    /** Property MULTIEXPREQ */
    protected MULTIEXPREQType _MULTIEXPREQ;
    /** Property MULTIRSP */
    protected MULTIRSPType _MULTIRSP;
    /** Property SIMPLEEXPRSP */
    protected SIMPLEEXPRSPType _SIMPLEEXPRSP;
    /** Property SIMPLEEXPREQ */
    protected SIMPLEEXPREQType _SIMPLEEXPREQ;


    /**
     * Returns whatever setID or the Unmarshaller's text handler in state 1 last stored; the field
     * starts as null until one of them runs.
     */
    public java.lang.String getID() {
        return _ID;
    }

    /**
     * Sets the value of property MESSAGE.ID.
     * 
     * @param value
     *            new value.
     */
    public void setID(java.lang.String value) {
        // Stores the reference as given with no check; serializeAttributes later writes whatever
        // is held here as the ID attribute.
        _ID = value;
    }

    /**
     * Returns whatever setPROTOCOLVERSION or the Unmarshaller's text handler in state 8 last
     * stored; null until one of them runs.
     */
    public java.lang.String getPROTOCOLVERSION() {
        return _PROTOCOLVERSION;
    }

    /**
     * Sets the value of property MESSAGE.PROTOCOLVERSION.
     * 
     * @param value
     *            new value.
     */
    public void setPROTOCOLVERSION(java.lang.String value) {
        // Stored unchecked, like the ID; serializeAttributes writes it as the second attribute
        // after ID.
        _PROTOCOLVERSION = value;
    }

    /**
     * Filled by the Unmarshaller from a METHODRESPONSE or IMETHODRESPONSE element found inside a
     * SIMPLERSP wrapper.
     */
    public SIMPLERSPType getSIMPLERSP() {
        return _SIMPLERSP;
    }

    /**
     * Sets the value of property MESSAGE.SIMPLERSP.
     * 
     * @param value
     *            new value.
     */
    public void setSIMPLERSP(SIMPLERSPType value) {
        // If another child property is also non-null, serializeElements writes no child element at
        // all, because each of its branches requires exactly one non-null property.
        _SIMPLERSP = value;
    }

    /**
     * Filled by the Unmarshaller from a METHODCALL or IMETHODCALL element found inside a SIMPLEREQ
     * wrapper.
     */
    public SIMPLEREQType getSIMPLEREQ() {
        return _SIMPLEREQ;
    }

    /**
     * Sets the value of property MESSAGE.SIMPLEREQ.
     * 
     * @param value
     *            new value.
     */
    public void setSIMPLEREQ(SIMPLEREQType value) {
        _SIMPLEREQ = value;
    }

    /**
     * Filled by the Unmarshaller when a SIMPLEEXPRSP element appears inside a MULTIEXPRSP wrapper;
     * the inner element starts a MULTIEXPRSPTypeImpl, not a SIMPLEEXPRSPTypeImpl.
     */
    public MULTIEXPRSPType getMULTIEXPRSP() {
        return _MULTIEXPRSP;
    }

    /**
     * Sets the value of property MESSAGE.MULTIEXPRSP.
     * 
     * @param value
     *            new value.
     */
    public void setMULTIEXPRSP(MULTIEXPRSPType value) {
        _MULTIEXPRSP = value;
    }

    /**
     * Filled by the Unmarshaller when a SIMPLEREQ element appears inside a MULTIREQ wrapper; that
     * inner element starts a MULTIREQTypeImpl.
     */
    public MULTIREQType getMULTIREQ() {
        return _MULTIREQ;
    }

    /**
     * Sets the value of property MESSAGE.MULTIREQ.
     * 
     * @param value
     *            new value.
     */
    public void setMULTIREQ(MULTIREQType value) {
        _MULTIREQ = value;
    }

    /**
     * Filled by the Unmarshaller when a SIMPLEEXPREQ element appears inside a MULTIEXPREQ wrapper;
     * that inner element starts a MULTIEXPREQTypeImpl.
     */
    public MULTIEXPREQType getMULTIEXPREQ() {
        return _MULTIEXPREQ;
    }

    /**
     * Sets the value of property MESSAGE.MULTIEXPREQ.
     * 
     * @param value
     *            new value.
     */
    public void setMULTIEXPREQ(MULTIEXPREQType value) {
        _MULTIEXPREQ = value;
    }

    /**
     * Filled by the Unmarshaller when a SIMPLERSP element appears inside a MULTIRSP wrapper; that
     * inner element starts a MULTIRSPTypeImpl.
     */
    public MULTIRSPType getMULTIRSP() {
        return _MULTIRSP;
    }

    /**
     * Sets the value of property MESSAGE.MULTIRSP.
     * 
     * @param value
     *            new value.
     */
    public void setMULTIRSP(MULTIRSPType value) {
        _MULTIRSP = value;
    }

    /**
     * Filled by the Unmarshaller from an EXPMETHODRESPONSE element found inside a SIMPLEEXPRSP
     * wrapper.
     */
    public SIMPLEEXPRSPType getSIMPLEEXPRSP() {
        return _SIMPLEEXPRSP;
    }

    /**
     * Sets the value of property MESSAGE.SIMPLEEXPRSP.
     * 
     * @param value
     *            new value.
     */
    public void setSIMPLEEXPRSP(SIMPLEEXPRSPType value) {
        _SIMPLEEXPRSP = value;
    }

    /**
     * Filled by the Unmarshaller from an EXPMETHODCALL element found inside a SIMPLEEXPREQ
     * wrapper.
     */
    public SIMPLEEXPREQType getSIMPLEEXPREQ() {
        return _SIMPLEEXPREQ;
    }

    /**
     * Sets the value of property MESSAGE.SIMPLEEXPREQ.
     * 
     * @param value
     *            new value.
     */
    public void setSIMPLEEXPREQ(SIMPLEEXPREQType value) {
        _SIMPLEEXPREQ = value;
    }


    /**
     * Each call returns a fresh Unmarshaller bound to this instance, so parsed values are written
     * straight into this object's fields rather than into a new object.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    /**
     * On the first call it loads the MESSAGEType interface by name and caches it in
     * messageTypeClass; later calls return the cached Class. getPrimaryInterface performs the same
     * lookup against the same field.
     */
    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ((messageTypeClass == null)
            ? (messageTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.MESSAGEType"))
            : messageTypeClass);
    }

    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }


    /**
     * SAX-style handler that fills one MESSAGETypeImpl. In state 0 it reads attributes or picks a
     * wrapper element. States 1 and 2 hold ID before and after its text, and states 8 and 9 do the
     * same for PROTOCOLVERSION. Each wrapper has an entry state and an after-child state:
     * SIMPLEEXPREQ 3/4, SIMPLERSP 6/7, MULTIEXPREQ 10/11, SIMPLEEXPRSP 12/13, MULTIRSP 14/15,
     * SIMPLEREQ 16/17, MULTIREQ 18/19, MULTIEXPRSP 20/21. State 5 means the message is complete.
     */
    public static class Unmarshaller extends ContentHandlerEx {

        /**
         * The object that receives every parsed value; owner() reports it to the base class.
         */
        private final MESSAGETypeImpl impl;

        public Unmarshaller(MESSAGETypeImpl out, UnmarshallingContext context) {
            super(context, "----------------------");
            impl = out;
        }

        /**
         * Tells ContentHandlerEx which object this handler is populating.
         */
        protected UnmarshallableObject owner() {
            return impl;
        }

        /**
         * Dispatches a start tag on the current state. A match either moves to a wrapper's entry
         * state or spawns a child handler for the inner element. In state 5 the event goes back to
         * the parent, and anything unmatched goes to the base class.
         */
        public void enterElement(java.lang.String ___uri,
             java.lang.String ___local, Attributes __atts)
            throws UnreportedException {
            switch (state) {
            // Only a wrapper start is accepted here. Its attributes are pushed so that the
            // matching leaveElement can pop them, and the state jumps to that wrapper's entry
            // state.
            case 0:
                if ("" == ___uri && "MULTIEXPRSP" == ___local) {
                    context.pushAttributes(__atts);
                    state = 20;
                    return;
                }
                if ("" == ___uri && "MULTIRSP" == ___local) {
                    context.pushAttributes(__atts);
                    state = 14;
                    return;
                }
                if ("" == ___uri && "SIMPLEEXPREQ" == ___local) {
                    context.pushAttributes(__atts);
                    state = 3;
                    return;
                }
                if ("" == ___uri && "MULTIREQ" == ___local) {
                    context.pushAttributes(__atts);
                    state = 18;
                    return;
                }
                if ("" == ___uri && "MULTIEXPREQ" == ___local) {
                    context.pushAttributes(__atts);
                    state = 10;
                    return;
                }
                if ("" == ___uri && "SIMPLEREQ" == ___local) {
                    context.pushAttributes(__atts);
                    state = 16;
                    return;
                }
                if ("" == ___uri && "SIMPLEEXPRSP" == ___local) {
                    context.pushAttributes(__atts);
                    state = 12;
                    return;
                }
                if ("" == ___uri && "SIMPLERSP" == ___local) {
                    context.pushAttributes(__atts);
                    state = 6;
                    return;
                }
                break;
            // Inside SIMPLERSP, either response element starts a SIMPLERSPTypeImpl child. The
            // start-tag arguments are forwarded with it, and 7 is the state that leaveChild
            // restores when that child finishes.
            case 6:
                if ("" == ___uri && "METHODRESPONSE" == ___local) {
                    // The implementation Class is loaded by name the first time it is needed and
                    // then kept in simpleRspTypeImplClass; the cast relies on
                    // spawnChildFromEnterElement returning an instance of that class.
                    this.impl._SIMPLERSP =
                        (SIMPLERSPTypeImpl) spawnChildFromEnterElement(
                            (((MESSAGETypeImpl.simpleRspTypeImplClass == null)
                                ? (MESSAGETypeImpl.simpleRspTypeImplClass =
                                    MESSAGETypeImpl.loadClass
                                    (
                                    "com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLERSPTypeImpl")
                                )
                                : (MESSAGETypeImpl.
                                    simpleRspTypeImplClass))), 7, ___uri,
                                    ___local, __atts);
                    return;
                }
                // IMETHODRESPONSE takes exactly the same path as METHODRESPONSE: the same class,
                // the same property and the same next state, 7.
                if ("" == ___uri && "IMETHODRESPONSE" == ___local) {
                    this.impl._SIMPLERSP =
                        (SIMPLERSPTypeImpl) spawnChildFromEnterElement(
                            (((MESSAGETypeImpl.simpleRspTypeImplClass == null)
                                ? (MESSAGETypeImpl.simpleRspTypeImplClass =
                                    MESSAGETypeImpl.loadClass
                                    (
                                    "com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLERSPTypeImpl")
                                )
                                : (MESSAGETypeImpl.
                                    simpleRspTypeImplClass))), 7, ___uri,
                                    ___local, __atts);
                    return;
                }
                break;
            // Example: for MULTIEXPRSP containing SIMPLEEXPRSP, the wrapper moves state 0 to 20.
            // The inner SIMPLEEXPRSP spawns a MULTIEXPRSPTypeImpl with next state 21,
            // leaveChild(21) sets state 21, and the closing MULTIEXPRSP moves to 5.
            case 20:
                if ("" == ___uri && "SIMPLEEXPRSP" == ___local) {
                    this.impl._MULTIEXPRSP =
                        (MULTIEXPRSPTypeImpl) spawnChildFromEnterElement(
                            (((MESSAGETypeImpl.
                                multiExpRspTypeImplClass == null)
                                ? (MESSAGETypeImpl.
                                    multiExpRspTypeImplClass =
                                    MESSAGETypeImpl.loadClass
                                    (
                                    "com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MULTIEXPRSPTypeImpl")
                                )
                                : (MESSAGETypeImpl.
                                    multiExpRspTypeImplClass))), 21, ___uri,
                                    ___local, __atts);
                    return;
                }
                break;
            // Inside MULTIEXPREQ, an inner SIMPLEEXPREQ starts a MULTIEXPREQTypeImpl stored in
            // _MULTIEXPREQ; the state resumes at 11 when that child ends.
            case 10:
                if ("" == ___uri && "SIMPLEEXPREQ" == ___local) {
                    this.impl._MULTIEXPREQ =
                        (MULTIEXPREQTypeImpl) spawnChildFromEnterElement(
                            (((MESSAGETypeImpl.
                                multiExpReqTypeImplClass == null)
                                ? (MESSAGETypeImpl.
                                    multiExpReqTypeImplClass =
                                    MESSAGETypeImpl.loadClass
                                    (
                                    "com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MULTIEXPREQTypeImpl")
                                )
                                : (MESSAGETypeImpl.
                                    multiExpReqTypeImplClass))), 11, ___uri,
                                    ___local, __atts);
                    return;
                }
                break;
            // Inside SIMPLEEXPRSP, EXPMETHODRESPONSE starts a SIMPLEEXPRSPTypeImpl; the state
            // resumes at 13 when that child ends.
            case 12:
                if ("" == ___uri && "EXPMETHODRESPONSE" == ___local) {
                    this.impl._SIMPLEEXPRSP =
                        (SIMPLEEXPRSPTypeImpl) spawnChildFromEnterElement(
                            (((MESSAGETypeImpl.
                                simpleExpRspTypeImplClass == null)
                                ? (MESSAGETypeImpl.
                                    simpleExpRspTypeImplClass =
                                    MESSAGETypeImpl.loadClass
                                    (
                                    "com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEEXPRSPTypeImpl")
                                )
                                : (MESSAGETypeImpl.
                                    simpleExpRspTypeImplClass))), 13, ___uri,
                                    ___local, __atts);
                    return;
                }
                break;
            // Inside SIMPLEEXPREQ, EXPMETHODCALL starts a SIMPLEEXPREQTypeImpl; the state resumes
            // at 4 when that child ends.
            case 3:
                if ("" == ___uri && "EXPMETHODCALL" == ___local) {
                    this.impl._SIMPLEEXPREQ =
                        (SIMPLEEXPREQTypeImpl) spawnChildFromEnterElement(
                            (((MESSAGETypeImpl.
                                simpleExpReqTypeImplClass == null)
                                ? (MESSAGETypeImpl.
                                    simpleExpReqTypeImplClass =
                                    MESSAGETypeImpl.loadClass
                                    (
                                    "com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEEXPREQTypeImpl")
                                )
                                : (MESSAGETypeImpl.
                                    simpleExpReqTypeImplClass))), 4, ___uri,
                                    ___local, __atts);
                    return;
                }
                break;
            // Inside SIMPLEREQ, either IMETHODCALL or METHODCALL starts a SIMPLEREQTypeImpl, and
            // both resume at state 17.
            case 16:
                if ("" == ___uri && "IMETHODCALL" == ___local) {
                    this.impl._SIMPLEREQ =
                        (SIMPLEREQTypeImpl) spawnChildFromEnterElement((((MESSAGETypeImpl.
                                simpleReqTypeImplClass == null)
                                ? (MESSAGETypeImpl.simpleReqTypeImplClass =
                                    MESSAGETypeImpl.loadClass(
                                    "com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEREQTypeImpl")) : (MESSAGETypeImpl.
                                    simpleReqTypeImplClass))), 17, ___uri,
                                    ___local, __atts);
                    return;
                }
                if ("" == ___uri && "METHODCALL" == ___local) {
                    this.impl._SIMPLEREQ = (SIMPLEREQTypeImpl) spawnChildFromEnterElement((((MESSAGETypeImpl.
                                simpleReqTypeImplClass == null)
                                ? (MESSAGETypeImpl.simpleReqTypeImplClass =
                                    MESSAGETypeImpl.loadClass(
                                    "com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.SIMPLEREQTypeImpl")) : (MESSAGETypeImpl.
                                    simpleReqTypeImplClass))), 17, ___uri,
                                    ___local, __atts);
                    return;
                }
                break;
            // A SIMPLERSP start here is read as the beginning of a MULTIRSPTypeImpl, unlike the
            // same tag name in state 0, which opens the SIMPLERSP wrapper. Only the state tells
            // the two cases apart.
            case 14:
                if ("" == ___uri && "SIMPLERSP" == ___local) {
                    this.impl._MULTIRSP =
                        (MULTIRSPTypeImpl) spawnChildFromEnterElement(
                            (((MESSAGETypeImpl.multiRspTypeImplClass == null)
                                ? (MESSAGETypeImpl.multiRspTypeImplClass =
                                    MESSAGETypeImpl.loadClass
                                    (
                                    "com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MULTIRSPTypeImpl")
                                )
                                : (MESSAGETypeImpl.multiRspTypeImplClass))),
                            15, ___uri, ___local, __atts);
                    return;
                }
                break;
            // Likewise, a SIMPLEREQ start inside MULTIREQ begins a MULTIREQTypeImpl rather than
            // opening the SIMPLEREQ wrapper; the state resumes at 19.
            case 18:
                if ("" == ___uri && "SIMPLEREQ" == ___local) {
                    this.impl._MULTIREQ =
                        (MULTIREQTypeImpl) spawnChildFromEnterElement(
                            (((MESSAGETypeImpl.multiReqTypeImplClass == null)
                                ? (MESSAGETypeImpl.multiReqTypeImplClass =
                                    MESSAGETypeImpl.loadClass
                                    (
                                    "com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.MULTIREQTypeImpl")
                                )
                                : (MESSAGETypeImpl.multiReqTypeImplClass))),
                            19, ___uri, ___local, __atts);
                    return;
                }
                break;
            // Once the wrapper has closed, any further start tag belongs to the enclosing handler,
            // so control and the event are handed back to it.
            case 5:
                revertToParentFromEnterElement(___uri, ___local, __atts);
                return;
            }
            // Starts with no match in the current state fall through to ContentHandlerEx's default
            // handling, for example a METHODCALL arriving in state 6.
            super.enterElement(___uri, ___local, __atts);
        }

        /**
         * A wrapper is closed only from its after-child state, and only when the closing name
         * matches the wrapper opened earlier. The attributes pushed in enterElement are then
         * popped and the state becomes 5.
         */
        public void leaveElement(java.lang.String ___uri,
             java.lang.String ___local)
            throws UnreportedException {
            switch (state) {
            // State 7 is reached only through leaveChild(7) after the response child ends, so a
            // closing SIMPLERSP seen while still in state 6 is not accepted here.
            case 7:
                if ("" == ___uri && "SIMPLERSP" == ___local) {
                    context.popAttributes();
                    state = 5;
                    return;
                }
                break;
            case 21:
                if ("" == ___uri && "MULTIEXPRSP" == ___local) {
                    context.popAttributes();
                    state = 5;
                    return;
                }
                break;
            case 11:
                if ("" == ___uri && "MULTIEXPREQ" == ___local) {
                    context.popAttributes();
                    state = 5;
                    return;
                }
                break;
            case 13:
                if ("" == ___uri && "SIMPLEEXPRSP" == ___local) {
                    context.popAttributes();
                    state = 5;
                    return;
                }
                break;
            case 4:
                if ("" == ___uri && "SIMPLEEXPREQ" == ___local) {
                    context.popAttributes();
                    state = 5;
                    return;
                }
                break;
            case 17:
                if ("" == ___uri && "SIMPLEREQ" == ___local) {
                    context.popAttributes();
                    state = 5;
                    return;
                }
                break;
            case 15:
                if ("" == ___uri && "MULTIRSP" == ___local) {
                    context.popAttributes();
                    state = 5;
                    return;
                }
                break;
            case 19:
                if ("" == ___uri && "MULTIREQ" == ___local) {
                    context.popAttributes();
                    state = 5;
                    return;
                }
                break;
            // After completion, the end tag is the message's own closing tag or later, so it is
            // returned to the parent handler.
            case 5:
                revertToParentFromLeaveElement(___uri, ___local);
                return;
            }
            // Unmatched end tags go to the base class.
            super.leaveElement(___uri, ___local);
        }

        /**
         * Attributes are recognised only in state 0, before any wrapper element has been entered.
         * ID leads to state 1 and PROTOCOLVERSION to state 8, where the next text event supplies
         * the value.
         */
        public void enterAttribute(java.lang.String ___uri,
             java.lang.String ___local)
            throws UnreportedException {
            switch (state) {
            case 0:
                if ("" == ___uri && "ID" == ___local) {
                    state = 1;
                    return;
                }
                if ("" == ___uri && "PROTOCOLVERSION" == ___local) {
                    state = 8;
                    return;
                }
                break;
            // After completion, attribute events belong to the parent handler.
            case 5:
                revertToParentFromEnterAttribute(___uri, ___local);
                return;
            }
            super.enterAttribute(___uri, ___local);
        }

        /**
         * An attribute end is accepted only after its text has moved the state to 2 or 9. goto0
         * then returns to state 0 and looks for the other attribute.
         */
        public void leaveAttribute(java.lang.String ___uri,
             java.lang.String ___local)
            throws UnreportedException {
            switch (state) {
            case 9:
                if ("" == ___uri && "PROTOCOLVERSION" == ___local) {
                    goto0();
                    return;
                }
                break;
            case 2:
                if ("" == ___uri && "ID" == ___local) {
                    goto0();
                    return;
                }
                break;
            case 5:
                revertToParentFromLeaveAttribute(___uri, ___local);
                return;
            }
            super.leaveAttribute(___uri, ___local);
        }

        /**
         * Text carries attribute values only. In state 1 it becomes _ID and the state moves to 2;
         * in state 8 it becomes _PROTOCOLVERSION and the state moves to 9. Text in any other state
         * except 5 leaves the switch with no effect.
         */
        public void text(java.lang.String value)
            throws UnreportedException {
            try {
                switch (state) {
                // After the message is complete, text belongs to the parent handler.
                case 5:
                    revertToParentFromText(value);
                    return;
                case 8:
                    // The value is assigned unchanged; any failure is reported through
                    // handleParseConversionException, and the state still advances to 9
                    // afterwards.
                    try {
                        this.impl._PROTOCOLVERSION = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                    state = 9;
                    break;
                case 1:
                    // Same pattern as PROTOCOLVERSION: the text is stored, any failure is
                    // reported, and the state advances to 2.
                    try {
                        this.impl._ID = value;
                    } catch (Exception e) {
                        handleParseConversionException(e);
                    }
                    state = 2;
                    return;
                }
            } catch (java.lang.RuntimeException e) {
                // A runtime failure anywhere in the switch, including one from
                // revertToParentFromText, is reported together with the text that caused it.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Called when a spawned child handler finishes. nextState is the value given to
         * spawnChildFromEnterElement, and each of the eight after-child states is restored
         * directly so that the wrapper's closing tag can be matched. Any other value goes to the
         * base class.
         */
        public void leaveChild(int nextState)
            throws UnreportedException {
            switch (nextState) {
            case 7:
                this.state = 7;
                return;
            case 21:
                this.state = 21;
                return;
            case 11:
                this.state = 11;
                return;
            case 13:
                this.state = 13;
                return;
            case 4:
                this.state = 4;
                return;
            case 17:
                this.state = 17;
                return;
            case 15:
                this.state = 15;
                return;
            case 19:
                this.state = 19;
                return;
            default:
                super.leaveChild(nextState);
                return;
            }
        }

        /**
         * Resets to state 0, then asks the context for an ID attribute and, failing that, a
         * PROTOCOLVERSION attribute. It consumes only the first one found and returns, so each
         * call handles at most one attribute.
         */
        private void goto0() throws UnreportedException {
            int idx;
            state = 0;
            idx = context.getAttribute("", "ID");
            // A negative index from getAttribute means the attribute is not present.
            if (0 <= idx) {
                context.consumeAttribute(idx);
                return;
            }
            idx = context.getAttribute("", "PROTOCOLVERSION");
            if (0 <= idx) {
                context.consumeAttribute(idx);
                return;
            }
        }

    }


    /**
     * Writes ID and then PROTOCOLVERSION, each wrapped in its own startAttribute and endAttribute
     * pair, whatever the field values are.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException {
        context.startAttribute("", "ID");
        try {
            context.text(_ID);
        } catch (Exception e) {
            // A conversion failure is reported through Util, and endAttribute still runs after the
            // catch, so the pair stays balanced when the handler returns normally.
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
        context.startAttribute("", "PROTOCOLVERSION");
        try {
            context.text(_PROTOCOLVERSION);
        } catch (Exception e) {
            Util.handlePrintConversionException(this, e, context);
        }
        context.endAttribute();
    }

    /**
     * Writes nothing; this type contributes no attribute body content.
     */
    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException {
    }


    /**
     * Shares the messageTypeClass cache with PRIMARY_INTERFACE_CLASS, so whichever runs first
     * loads the interface and the other reuses it.
     */
    public Class getPrimaryInterface() {
        return ((messageTypeClass == null)
            ? (messageTypeClass = loadClass("com.sun.netstorage.mgmt.util.jaxb.cimv21.MESSAGEType"))
            : messageTypeClass);
    }

    /**
     * Writes a single child element, chosen by which of the eight child properties is the only
     * non-null one. If none is set, or more than one is, every condition fails and nothing is
     * written. Example: with only _MULTIREQ set, the second branch runs and emits a MULTIREQ
     * element holding that object's attributes and children.
     */
    public void serializeElements(XMLSerializer context)
        throws SAXException {
        if (
            (((_MULTIEXPREQ == null) && (_MULTIRSP == null))
            && (_SIMPLEEXPREQ == null))
            && (_SIMPLERSP == null)
            && (_MULTIREQ == null)
            && (_MULTIEXPRSP == null)
            && (_SIMPLEEXPRSP == null)
            && (_SIMPLEREQ != null)) {
            // If the child implements Element, no SIMPLEREQ tag is written here and only
            // childAsElements runs. Otherwise the property name becomes the tag, and the order
            // start tag, child attributes, endAttributes, child elements, end tag must be kept.
            if ((_SIMPLEREQ instanceof Element)) {
                context.childAsElements((XMLSerializable) _SIMPLEREQ);
            } else {
                context.startElement("", "SIMPLEREQ");
                context.childAsAttributes((XMLSerializable) _SIMPLEREQ);
                context.endAttributes();
                context.childAsElements((XMLSerializable) _SIMPLEREQ);
                context.endElement();
            }
        } else if (
            (((_MULTIEXPREQ == null) && (_MULTIRSP == null))
            && (_SIMPLEEXPREQ == null))
            && (_SIMPLERSP == null)
            && (_MULTIREQ != null)
            && (_MULTIEXPRSP == null)
            && (_SIMPLEEXPRSP == null)
            && (_SIMPLEREQ == null)) {
            // Same two cases for MULTIREQ: an Element child is written through childAsElements
            // alone, and any other child gets a MULTIREQ tag around its attributes and elements.
            if ((_MULTIREQ instanceof Element)) {
                context.childAsElements((XMLSerializable) _MULTIREQ);
            } else {
                context.startElement("", "MULTIREQ");
                context.childAsAttributes((XMLSerializable) _MULTIREQ);
                context.endAttributes();
                context.childAsElements((XMLSerializable) _MULTIREQ);
                context.endElement();
            }
        } else if (
            (((_MULTIEXPREQ == null) && (_MULTIRSP == null))
            && (_SIMPLEEXPREQ == null))
            && (_SIMPLERSP != null)
            && (_MULTIREQ == null)
            && (_MULTIEXPRSP == null)
            && (_SIMPLEEXPRSP == null)
            && (_SIMPLEREQ == null)) {
            // Same handling for SIMPLERSP.
            if ((_SIMPLERSP instanceof Element)) {
                context.childAsElements((XMLSerializable) _SIMPLERSP);
            } else {
                context.startElement("", "SIMPLERSP");
                context.childAsAttributes((XMLSerializable) _SIMPLERSP);
                context.endAttributes();
                context.childAsElements((XMLSerializable) _SIMPLERSP);
                context.endElement();
            }
        } else if (
            (((_MULTIEXPREQ == null) && (_MULTIRSP != null))
            && (_SIMPLEEXPREQ == null))
            && (_SIMPLERSP == null)
            && (_MULTIREQ == null)
            && (_MULTIEXPRSP == null)
            && (_SIMPLEEXPRSP == null)
            && (_SIMPLEREQ == null)) {
            // Same handling for MULTIRSP.
            if ((_MULTIRSP instanceof Element)) {
                context.childAsElements((XMLSerializable) _MULTIRSP);
            } else {
                context.startElement("", "MULTIRSP");
                context.childAsAttributes((XMLSerializable) _MULTIRSP);
                context.endAttributes();
                context.childAsElements((XMLSerializable) _MULTIRSP);
                context.endElement();
            }
        } else if (
            (((_MULTIEXPREQ == null) && (_MULTIRSP == null))
            && (_SIMPLEEXPREQ != null))
            && (_SIMPLERSP == null)
            && (_MULTIREQ == null)
            && (_MULTIEXPRSP == null)
            && (_SIMPLEEXPRSP == null)
            && (_SIMPLEREQ == null)) {
            // Same handling for SIMPLEEXPREQ.
            if ((_SIMPLEEXPREQ instanceof Element)) {
                context.childAsElements((XMLSerializable) _SIMPLEEXPREQ);
            } else {
                context.startElement("", "SIMPLEEXPREQ");
                context.childAsAttributes((XMLSerializable) _SIMPLEEXPREQ);
                context.endAttributes();
                context.childAsElements((XMLSerializable) _SIMPLEEXPREQ);
                context.endElement();
            }
        } else if (
            (((_MULTIEXPREQ != null) && (_MULTIRSP == null))
            && (_SIMPLEEXPREQ == null))
            && (_SIMPLERSP == null)
            && (_MULTIREQ == null)
            && (_MULTIEXPRSP == null)
            && (_SIMPLEEXPRSP == null)
            && (_SIMPLEREQ == null)) {
            // Same handling for MULTIEXPREQ.
            if ((_MULTIEXPREQ instanceof Element)) {
                context.childAsElements((XMLSerializable) _MULTIEXPREQ);
            } else {
                context.startElement("", "MULTIEXPREQ");
                context.childAsAttributes((XMLSerializable) _MULTIEXPREQ);
                context.endAttributes();
                context.childAsElements((XMLSerializable) _MULTIEXPREQ);
                context.endElement();
            }
        } else if (
            (((_MULTIEXPREQ == null) && (_MULTIRSP == null))
            && (_SIMPLEEXPREQ == null))
            && (_SIMPLERSP == null)
            && (_MULTIREQ == null)
            && (_MULTIEXPRSP == null)
            && (_SIMPLEEXPRSP != null)
            && (_SIMPLEREQ == null)) {
            // Same handling for SIMPLEEXPRSP.
            if ((_SIMPLEEXPRSP instanceof Element)) {
                context.childAsElements((XMLSerializable) _SIMPLEEXPRSP);
            } else {
                context.startElement("", "SIMPLEEXPRSP");
                context.childAsAttributes((XMLSerializable) _SIMPLEEXPRSP);
                context.endAttributes();
                context.childAsElements((XMLSerializable) _SIMPLEEXPRSP);
                context.endElement();
            }
        } else if (
            (((_MULTIEXPREQ == null) && (_MULTIRSP == null))
            && (_SIMPLEEXPREQ == null))
            && (_SIMPLERSP == null)
            && (_MULTIREQ == null)
            && (_MULTIEXPRSP != null)
            && (_SIMPLEEXPRSP == null)
            && (_SIMPLEREQ == null)) {
            // Same handling for MULTIEXPRSP, the last branch; when it also fails the method writes
            // nothing.
            if ((_MULTIEXPRSP instanceof Element)) {
                context.childAsElements((XMLSerializable) _MULTIEXPRSP);
            } else {
                context.startElement("", "MULTIEXPRSP");
                context.childAsAttributes((XMLSerializable) _MULTIEXPRSP);
                context.endAttributes();
                context.childAsElements((XMLSerializable) _MULTIEXPRSP);
                context.endElement();
            }
        }
    }

    /**
     * Each call wraps the one shared schemaFragment grammar in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * Deserialized once during class initialization and shared by every validator that
     * createRawValidator returns.
     */
    private static final Grammar schemaFragment =
        SchemaDeserializer.deserialize("");

    /**
     * Class objects cached on first use by PRIMARY_INTERFACE_CLASS, getPrimaryInterface and the
     * Unmarshaller's lookups; each stays null until its class is first needed.
     */
    static java.lang.Class messageTypeClass;
    static java.lang.Class multiExpReqTypeImplClass;
    static java.lang.Class simpleReqTypeImplClass;
    static java.lang.Class simpleExpRspTypeImplClass;
    static java.lang.Class simpleExpReqTypeImplClass;
    static java.lang.Class multiExpRspTypeImplClass;
    static java.lang.Class simpleRspTypeImplClass;
    static java.lang.Class multiRspTypeImplClass;
    static java.lang.Class multiReqTypeImplClass;

    /**
     * Looks up a class by fully qualified name with Class.forName. A missing class becomes a
     * NoClassDefFoundError carrying the original message; since that is unchecked, the inline
     * lookups need no try block.
     */
    static java.lang.Class loadClass(java.lang.String className) {
        try {
            return (java.lang.Class.forName(className));
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

}
