/*
 * Holds translation-rule data bound from XML: one optional translationType string and a list of
 * inputClass entries. It converts that data to and from XML through the binding runtime. Reading
 * is done by the nested Unmarshaller, a numbered state machine that the runtime feeds with
 * element, attribute and text events. It writes straight into this object's fields and hands each
 * inputClass body to a child InputClassTypeImpl unmarshaller. Writing goes through
 * serializeAttributes and serializeElements, and createRawValidator wraps the shared grammar for
 * validation.
 */
package com.sun.netstorage.mgmt.util.jaxb.translator.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.netstorage.mgmt.util.jaxb.translator.TranslationRulesType;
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
 * Java content class implementing TranslationRulesType.
 *
 * @see  com.sun.netstorage.mgmt.util.jaxb.translator.TranslationRulesType
 */
public class TranslationRulesTypeImpl extends Object implements TranslationRulesType, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Value of the translationType attribute; it stays null until set or read, and null means the
     * attribute is left out when serializing.
     */
    protected String _TranslationType;
    /**
     * Entries in document order; created empty in the constructor and handed out live by
     * getInputClass, so callers edit it in place.
     */
    protected ListImpl _InputClass;
    /**
     * Built once when the class loads and shared by every declaration createRawValidator returns.
     */
    private final static Grammar schemaFragment;

    static {
        schemaFragment = SchemaDeserializer.deserialize("");
    }

    public TranslationRulesTypeImpl() {
        super();
        // Starting with an empty list means getInputClass never returns null, even for an object
        // built by hand.
        _InputClass = new ListImpl(new ArrayList());
    }

    public String getTranslationType() {
        return _TranslationType;
    }

    public void setTranslationType(String value) {
        _TranslationType = value;
    }

    /**
     * Returns the field itself, so entries added through it are exactly what serializeElements
     * later writes.
     */
    public List getInputClass() {
        return _InputClass;
    }

    /**
     * A new handler is made on each call, bound to this object as the target it fills.
     */
    public ContentHandlerEx getUnmarshaller(UnmarshallingContext context) {
        return new Unmarshaller(this, context);
    }

    /**
     * Resolves the interface by name through the lazy cache, while getPrimaryInterface uses the
     * class literal; both give TranslationRulesType.
     */
    public Class getPrimaryInterfaceClass() {
        return PRIMARY_INTERFACE_CLASS();
    }

    public Class getPrimaryInterface() {
        return TranslationRulesType.class;
    }

    public void serializeElements(XMLSerializer context)
        throws SAXException
    {
        // serialize elements
        int idx=0;
        final int len=_InputClass.size();
        // One iteration per entry: an entry that is itself an Element is written as its own
        // element, and any other entry is wrapped in an inputClass element whose attributes and
        // content come from the entry.
        while( idx!=len ) {
            if( _InputClass.get(idx) instanceof Element )
                context.childAsElements((XMLSerializable)_InputClass.get(idx++));
            else {
                context.startElement("", "inputClass" );
                // idx2 reads the same entry for its attributes without moving idx, so idx advances
                // once per entry and the loop stops when it reaches len.
                int idx2 = idx;
                context.childAsAttributes((XMLSerializable)_InputClass.get(idx2++));
                context.endAttributes();
                context.childAsElements((XMLSerializable)_InputClass.get(idx++));
                context.endElement();
            }
        }

    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx=0;
        final int len=_InputClass.size();

        // serialize attributes



        if(_TranslationType!= null) {
            // Written only when a value is set; a failure while writing the text goes to
            // Util.handlePrintConversionException instead of being thrown here.
            context.startAttribute("", "translationType" );
            try {
                context.text( _TranslationType );
            } catch (Exception e) {
                Util.handlePrintConversionException(this,e,context);
            }
            context.endAttribute();
        }


    }

    public void serializeAttributeBodies(XMLSerializer context)
        throws SAXException
    {
        int idx=0;
        final int len=_InputClass.size();




    }

    /**
     * Each call gives a new declaration over the shared schemaFragment.
     */
    public DocumentDeclaration createRawValidator() {
        return new REDocumentDeclaration(schemaFragment);
    }

    /**
     * States: 0 waits for translationType or inputClass; 1 and 2 are inside translationType before
     * and after its text; 3 is inside inputClass awaiting content; 4 means the child has finished;
     * 5 means an inputClass closed and another may follow.
     */
    public static class Unmarshaller
        extends ContentHandlerEx
    {

        private final TranslationRulesTypeImpl target;

        public Unmarshaller(TranslationRulesTypeImpl owner, UnmarshallingContext context) {
            super(context,"------");
            this.target = owner;
        }

        protected UnmarshallableObject owner() {
            return target;
        }

        public void enterElement(String ___uri, String ___local, Attributes __atts)
            throws UnreportedException
        {
            switch( this.state ) {
              case  0 :
                if(( "" == ___uri)&&( "inputClass" == ___local)) {
                    // The pushed attributes let goto3 and the child find className; they are
                    // popped when inputClass ends in state 4.
                    context.pushAttributes(__atts);
                    goto3();
                    return;
                }
                break;
              case  3 :
                if(( "" == ___uri)&&( "classTranslation" == ___local)) {
                    // A classTranslation element starts an entry: a child InputClassTypeImpl
                    // handler is spawned and its object is added to the list at once. When the
                    // child finishes, leaveChild(4) resumes here. The class object is loaded on
                    // first use and cached in inputClassTypeImplClass.
                    target._InputClass.add(((InputClassTypeImpl) spawnChildFromEnterElement((TranslationRulesTypeImpl.inputClassTypeImplClass == null) ? (TranslationRulesTypeImpl.inputClassTypeImplClass = TranslationRulesTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.impl.InputClassTypeImpl")) : TranslationRulesTypeImpl.inputClassTypeImplClass,  4, ___uri, ___local, __atts)));
                    return;
                }
                break;
              case  5 :
                // After one inputClass closes, another one repeats the same cycle.
                if(( "" == ___uri)&&( "inputClass" == ___local)) {
                    context.pushAttributes(__atts);
                    goto3();
                    return;
                }
                // Any other element means this object's content is over, so the event is passed
                // back to the parent handler.
                revertToParentFromEnterElement(___uri,___local,__atts);
                return;
            }
            super.enterElement(___uri,___local,__atts);
        }

        public void leaveElement(String ___uri, String ___local)
            throws UnreportedException
        {
            switch( this.state ) {
              case  4 :
                if(( "" == ___uri)&&( "inputClass" == ___local)) {
                    // Balances the pushAttributes done on entering inputClass.
                    context.popAttributes();
                    this.state = 5;
                    return;
                }
                break;
              case  5 :
                revertToParentFromLeaveElement(___uri,___local);
                return;
            }
            super.leaveElement(___uri,___local);
        }

        public void enterAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch( this.state ) {
              case  0 :
                // translationType is accepted only in state 0; state 1 then waits for its text.
                if(( "" == ___uri)&&( "translationType" == ___local)) {
                    this.state = 1;
                    return;
                }
                break;
              case  3 :
                if(( "" == ___uri)&&( "className" == ___local)) {
                    // A className attribute also starts an entry, the same way classTranslation
                    // does, so an inputClass with only that attribute still yields an object.
                    target._InputClass.add(((InputClassTypeImpl) spawnChildFromEnterAttribute((TranslationRulesTypeImpl.inputClassTypeImplClass == null) ? (TranslationRulesTypeImpl.inputClassTypeImplClass = TranslationRulesTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.impl.InputClassTypeImpl")) : TranslationRulesTypeImpl.inputClassTypeImplClass,  4, ___uri, ___local)));
                    return;
                }
                break;
              case  5 :
                    revertToParentFromEnterAttribute(___uri,___local);
                    return;
            }
            super.enterAttribute(___uri,___local);
        }

        public void leaveAttribute(String ___uri, String ___local)
            throws UnreportedException
        {
            switch( this.state ) {
              case  2 :
                if(( "" == ___uri)&&( "translationType" == ___local)) {
                    // goto0 returns to state 0 and checks whether a translationType is still
                    // pending among the pushed attributes.
                    this.goto0();
                    return;
                }
                break;
              case  5 :
                    revertToParentFromLeaveAttribute(___uri,___local);
                    return;
            }
            super.leaveAttribute(___uri,___local);
        }

        public void text(String value)
            throws UnreportedException
        {
            try {
                // Text is used only in state 1 (the attribute value) and state 5 (passed to the
                // parent); in any other state it is dropped.
                switch( this.state ) {
                  case  1 :
                      try {
                          // Stored as given with no conversion, then state 2 waits for the
                          // attribute to end.
                          target._TranslationType = (value);
                      } catch (Exception e) {
                          handleParseConversionException(e);
                      }
                      this.state = 2;
                      return;
                  case  5 :
                      revertToParentFromText(value);
                      return;
                  default:
                      return;
                }
            } catch (RuntimeException e) {
                // Runtime failures while handling text are reported with the offending value
                // instead of escaping.
                handleUnexpectedTextException(value, e);
            }
        }

        public void leaveChild(int nextState)
            throws UnreportedException
        {
            // State 4 is the only return point this handler defines for a child; other values go
            // to the base class.
            switch( nextState) {
              case  4 :
                this.state = 4;
                return;
            }
            super.leaveChild(nextState);
        }

        /**
         * Enters state 3 and, if the pushed attributes still hold className, consumes it as part
         * of the current entry.
         */
        private void goto3()
            throws UnreportedException
        {
            this.state = 3;
            int idx;
            if(( idx = context.getAttribute("", "className"))>= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }

        /**
         * Returns to state 0 and consumes a translationType still present among the pushed
         * attributes.
         */
        private void goto0()
            throws UnreportedException
        {
            this.state = 0;
            int idx;
            if(( idx = context.getAttribute("", "translationType"))>= 0) {
                context.consumeAttribute(idx);
                return;
            }
        }

    }


    /**
     * Turns a missing class into NoClassDefFoundError, an Error, so callers handle no checked
     * exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Filled on first use by PRIMARY_INTERFACE_CLASS and the unmarshaller; null means not yet
     * loaded.
     */
    static Class translationRulesTypeClass;
    static Class inputClassTypeImplClass;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return (TranslationRulesTypeImpl.translationRulesTypeClass == null) ? (TranslationRulesTypeImpl.translationRulesTypeClass = TranslationRulesTypeImpl.loadClass("com.sun.netstorage.mgmt.util.jaxb.translator.TranslationRulesType")) : TranslationRulesTypeImpl.translationRulesTypeClass;
    }

}
