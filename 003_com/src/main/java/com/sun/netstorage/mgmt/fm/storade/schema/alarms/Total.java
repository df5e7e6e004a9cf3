/*
 * Models, through XMLBeans, an XML element that holds five text values, INFO, MINOR, MAJOR,
 * CRITICAL and DOWN, and serves as the TOTAL child of Statistics. Each value has a string get and
 * set pair and an XmlString xget and xset pair over the same element. The static type field binds
 * the interface to its compiled schema type, and the nested Factory passes that type to the
 * context type loader to build or parse instances. Callers may also get an instance from
 * Statistics through addNewTOTAL instead of Factory.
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

public interface Total
    extends XmlObject
{
    /**
     * Looked up once, when the interface is first initialized, by handle string in the holder's
     * type system; every Factory call and cast below depends on it.
     */
    public static final SchemaType type = (SchemaType)TypeSystemHolder.typeSystem.resolveHandle( "totalfa5btype" );

    /**
     * All five values are typed as strings, so a figure such as "3" comes back as the text "3" and
     * the caller must parse it before doing any arithmetic.
     */
    public String getINFO();

    /**
     * The XmlString form wraps the same value as getINFO, for code that works with schema-typed
     * objects.
     */
    public XmlString xgetINFO();

    public void setINFO( String info );

    public void xsetINFO( XmlString info );

    public String getMINOR();

    public XmlString xgetMINOR();

    public void setMINOR( String minor );

    public void xsetMINOR( XmlString minor );

    public String getMAJOR();

    public XmlString xgetMAJOR();

    public void setMAJOR( String major );

    public void xsetMAJOR( XmlString major );

    public String getCRITICAL();

    public XmlString xgetCRITICAL();

    public void setCRITICAL( String critical );

    public void xsetCRITICAL( XmlString critical );

    public String getDOWN();

    public XmlString xgetDOWN();

    public void setDOWN( String down );

    public void xsetDOWN( XmlString down );

    public final static class Factory
    {
        /**
         * Creates an empty, standalone Total, which can then be attached to a Statistics with
         * setTOTAL.
         */
        public static Total newInstance() { return (Total) XmlBeans.getContextTypeLoader().newInstance( Total.type, null ); }

        public static Total newInstance( XmlOptions options ) { return (Total) XmlBeans.getContextTypeLoader().newInstance( Total.type, options ); }

        /**
         * Each parse overload asks the loader for Total.type and casts the result; input that
         * cannot be read as that type raises XmlException, and the file, URL, stream and reader
         * forms may also raise IOException.
         */
        public static Total parse( String s ) throws XmlException { return (Total) XmlBeans.getContextTypeLoader().parse( s, Total.type, null ); }

        /**
         * The options overloads pass the caller's XmlOptions through, and each one-argument twin
         * passes null so that the loader's defaults apply.
         */
        public static Total parse( String s, XmlOptions options ) throws XmlException { return (Total) XmlBeans.getContextTypeLoader().parse( s, Total.type, options ); }

        public static Total parse( File file ) throws XmlException, IOException { return (Total) XmlBeans.getContextTypeLoader().parse( file, Total.type, null ); }

        public static Total parse( File file, XmlOptions options ) throws XmlException, IOException { return (Total) XmlBeans.getContextTypeLoader().parse( file, Total.type, options ); }

        public static Total parse( URL url ) throws XmlException, IOException { return (Total) XmlBeans.getContextTypeLoader().parse( url, Total.type, null ); }

        public static Total parse( URL url, XmlOptions options ) throws XmlException, IOException { return (Total) XmlBeans.getContextTypeLoader().parse( url, Total.type, options ); }

        public static Total parse( InputStream stream ) throws XmlException, IOException { return (Total) XmlBeans.getContextTypeLoader().parse( stream, Total.type, null ); }

        public static Total parse( InputStream stream, XmlOptions options ) throws XmlException, IOException { return (Total) XmlBeans.getContextTypeLoader().parse( stream, Total.type, options ); }

        public static Total parse( Reader reader ) throws XmlException, IOException { return (Total) XmlBeans.getContextTypeLoader().parse( reader, Total.type, null ); }

        public static Total parse( Reader reader, XmlOptions options ) throws XmlException, IOException { return (Total) XmlBeans.getContextTypeLoader().parse( reader, Total.type, options ); }

        public static Total parse( Node node ) throws XmlException { return (Total) XmlBeans.getContextTypeLoader().parse( node, Total.type, null ); }

        public static Total parse( Node node, XmlOptions options ) throws XmlException { return (Total) XmlBeans.getContextTypeLoader().parse( node, Total.type, options ); }

        public static Total parse( XMLInputStream stream ) throws XmlException, XMLStreamException { return (Total) XmlBeans.getContextTypeLoader().parse( stream, Total.type, null ); }

        public static Total parse( XMLInputStream stream, XmlOptions options ) throws XmlException, XMLStreamException { return (Total) XmlBeans.getContextTypeLoader().parse( stream, Total.type, options ); }

        /**
         * Wraps an event stream so that its events are validated against Total.type as they are
         * read.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream stream ) throws XmlException, XMLStreamException { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( stream, Total.type, null ); }

        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream stream, XmlOptions options ) throws XmlException, XMLStreamException { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( stream, Total.type, options ); }

        private Factory()
        {
        } // No instance
    }

}
