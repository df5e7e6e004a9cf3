/*
 * Models, through XMLBeans, an XML element with seven text values: INDEX, DATE, TEXT, ELEMENT,
 * NUMBER, DESC and DATA. Each value has four accessors, a string get and set and an XmlString xget
 * and xset, and both pairs work on the same element. The static type field binds the interface to
 * its schema type, and the nested Factory hands that type to the context type loader to create new
 * instances or parse existing XML. A caller gets an instance from Factory first and then uses the
 * accessors.
 */
package com.sun.netstorage.mgmt.fm.storade.schema.alarms;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.w3c.dom.Node;

import schema.system.s6D9971300021F9064D55EA74DB892121.TypeSystemHolder;

import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;

public interface SubEvent
    extends XmlObject
{
    /**
     * Resolved when the interface is first initialized, by looking up the handle string in the
     * compiled type system held by TypeSystemHolder; Factory's casts rely on the loader returning
     * objects of this type.
     */
    public static final SchemaType type = (SchemaType)TypeSystemHolder.typeSystem.resolveHandle( "subeventa1c3type" );

    /**
     * INDEX is declared as a string, not a number, so a value such as "07" comes back unchanged
     * and any numeric meaning is up to the caller.
     */
    public String getINDEX();

    /**
     * Returns the XmlString form of the same value, for callers that need the schema-typed object,
     * such as code that validates it or copies it into another document.
     */
    public XmlString xgetINDEX();

    public void setINDEX( String index );

    public void xsetINDEX( XmlString index );

    /**
     * DATE is a plain string in this interface, so no date parsing or format check happens at this
     * level.
     */
    public String getDATE();

    public XmlString xgetDATE();

    public void setDATE( String date );

    public void xsetDATE( XmlString date );

    public String getTEXT();

    public XmlString xgetTEXT();

    public void setTEXT( String text );

    public void xsetTEXT( XmlString text );

    public String getELEMENT();

    public XmlString xgetELEMENT();

    public void setELEMENT( String element );

    public void xsetELEMENT( XmlString element );

    /**
     * NUMBER is also carried as a string; a caller that needs arithmetic must parse it and deal
     * with text that is not numeric.
     */
    public String getNUMBER();

    public XmlString xgetNUMBER();

    public void setNUMBER( String number );

    public void xsetNUMBER( XmlString number );

    public String getDESC();

    public XmlString xgetDESC();

    public void setDESC( String desc );

    public void xsetDESC( XmlString desc );

    public String getDATA();

    public XmlString xgetDATA();

    public void setDATA( String data );

    public void xsetDATA( XmlString data );

    public final static class Factory
    {
        /**
         * Creates an empty SubEvent of this type with no fields set, so each getter has nothing to
         * return until its setter has been called.
         */
        public static SubEvent newInstance() { return (SubEvent) XmlBeans.getContextTypeLoader().newInstance( SubEvent.type, null ); }

        public static SubEvent newInstance( XmlOptions options ) { return (SubEvent) XmlBeans.getContextTypeLoader().newInstance( SubEvent.type, options ); }

        /**
         * Every parse overload asks the loader for SubEvent.type before casting; input that cannot
         * be read as this type raises XmlException, and the file, URL, stream and reader forms may
         * also raise IOException.
         */
        public static SubEvent parse( String s ) throws XmlException { return (SubEvent) XmlBeans.getContextTypeLoader().parse( s, SubEvent.type, null ); }

        /**
         * The options-taking overloads pass the caller's XmlOptions through unchanged, and each
         * one-argument twin passes null so that the loader's defaults apply.
         */
        public static SubEvent parse( String s, XmlOptions options ) throws XmlException { return (SubEvent) XmlBeans.getContextTypeLoader().parse( s, SubEvent.type, options ); }

        public static SubEvent parse( File file ) throws XmlException, IOException { return (SubEvent) XmlBeans.getContextTypeLoader().parse( file, SubEvent.type, null ); }

        public static SubEvent parse( File file, XmlOptions options ) throws XmlException, IOException { return (SubEvent) XmlBeans.getContextTypeLoader().parse( file, SubEvent.type, options ); }

        public static SubEvent parse( URL url ) throws XmlException, IOException { return (SubEvent) XmlBeans.getContextTypeLoader().parse( url, SubEvent.type, null ); }

        public static SubEvent parse( URL url, XmlOptions options ) throws XmlException, IOException { return (SubEvent) XmlBeans.getContextTypeLoader().parse( url, SubEvent.type, options ); }

        public static SubEvent parse( InputStream stream ) throws XmlException, IOException { return (SubEvent) XmlBeans.getContextTypeLoader().parse( stream, SubEvent.type, null ); }

        public static SubEvent parse( InputStream stream, XmlOptions options ) throws XmlException, IOException { return (SubEvent) XmlBeans.getContextTypeLoader().parse( stream, SubEvent.type, options ); }

        public static SubEvent parse( Reader reader ) throws XmlException, IOException { return (SubEvent) XmlBeans.getContextTypeLoader().parse( reader, SubEvent.type, null ); }

        public static SubEvent parse( Reader reader, XmlOptions options ) throws XmlException, IOException { return (SubEvent) XmlBeans.getContextTypeLoader().parse( reader, SubEvent.type, options ); }

        public static SubEvent parse( Node node ) throws XmlException { return (SubEvent) XmlBeans.getContextTypeLoader().parse( node, SubEvent.type, null ); }

        public static SubEvent parse( Node node, XmlOptions options ) throws XmlException { return (SubEvent) XmlBeans.getContextTypeLoader().parse( node, SubEvent.type, options ); }

        public static SubEvent parse( XMLInputStream stream ) throws XmlException, XMLStreamException { return (SubEvent) XmlBeans.getContextTypeLoader().parse( stream, SubEvent.type, null ); }

        public static SubEvent parse( XMLInputStream stream, XmlOptions options ) throws XmlException, XMLStreamException { return (SubEvent) XmlBeans.getContextTypeLoader().parse( stream, SubEvent.type, options ); }

        /**
         * Wraps an event stream so that its events are validated against SubEvent.type while they
         * are being consumed.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream stream ) throws XmlException, XMLStreamException { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( stream, SubEvent.type, null ); }

        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream stream, XmlOptions options ) throws XmlException, XMLStreamException { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( stream, SubEvent.type, options ); }

        private Factory()
        {
        } // No instance
    }

}
