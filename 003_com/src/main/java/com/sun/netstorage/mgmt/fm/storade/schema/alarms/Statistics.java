/*
 * Models, through XMLBeans, an XML element that holds an ordered list of Statistic children, one
 * Total child and a REPORTDATE text value, all bound to a compiled schema type system. The static
 * type field links the interface to that schema. Each Factory method passes that type to the
 * context type loader, so the documents it creates or parses are bound to this interface. Callers
 * get an instance from Factory, then read or change it through the typed accessors, reaching the
 * totals through getTOTAL or addNewTOTAL.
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

public interface Statistics
    extends XmlObject
{
    /**
     * Resolved once, when the interface is first initialized, by looking up the handle string in
     * the holder's type system; every Factory method below depends on this value.
     */
    public static final SchemaType type = (SchemaType)TypeSystemHolder.typeSystem.resolveHandle( "statistics686ctype" );

    /**
     * Returns the Statistic children in document order; the indexed getter and
     * sizeOfSTATISTICArray work on the same sequence, so valid indexes run from 0 to the size
     * minus one.
     */
    public Statistic[] getSTATISTICArray();

    public Statistic getSTATISTICArray( int i );

    public int sizeOfSTATISTICArray();

    public void setSTATISTICArray( Statistic[] statisticArray );

    public void setSTATISTICArray( int i, Statistic statistic );

    /**
     * Inserting or removing at an index shifts the entries after it: after insertNewSTATISTIC(0)
     * on a list of two, the former first entry sits at index 1 and the size is 3, while
     * addNewSTATISTIC always appends at the end.
     */
    public Statistic insertNewSTATISTIC( int i );

    public Statistic addNewSTATISTIC();

    public void removeSTATISTIC( int i );

    /**
     * addNewTOTAL creates the child in place and returns it for filling in, whereas setTOTAL takes
     * a Total value the caller already holds.
     */
    public Total getTOTAL();

    public void setTOTAL( Total total );

    public Total addNewTOTAL();

    /**
     * The get and set pair works on the plain Java string, and the xget and xset pair works on the
     * XmlString view of the same element value.
     */
    public String getREPORTDATE();

    public XmlString xgetREPORTDATE();

    public void setREPORTDATE( String reportDate );

    public void xsetREPORTDATE( XmlString reportDate );

    public final static class Factory
    {
        /**
         * Each one-argument overload in this class passes null options, so the loader's default
         * options apply.
         */
        public static Statistics newInstance() { return (Statistics) XmlBeans.getContextTypeLoader().newInstance( Statistics.type, null ); }

        public static Statistics newInstance( XmlOptions options ) { return (Statistics) XmlBeans.getContextTypeLoader().newInstance( Statistics.type, options ); }

        /**
         * Each parse overload reads from a different source but always asks the loader for
         * Statistics.type, so the result can be cast; content that cannot be read as that type
         * raises XmlException, and the file, URL, stream and reader forms can also raise
         * IOException.
         */
        public static Statistics parse( String s ) throws XmlException { return (Statistics) XmlBeans.getContextTypeLoader().parse( s, Statistics.type, null ); }

        public static Statistics parse( String s, XmlOptions options ) throws XmlException { return (Statistics) XmlBeans.getContextTypeLoader().parse( s, Statistics.type, options ); }

        public static Statistics parse( File file ) throws XmlException, IOException { return (Statistics) XmlBeans.getContextTypeLoader().parse( file, Statistics.type, null ); }

        public static Statistics parse( File file, XmlOptions options ) throws XmlException, IOException { return (Statistics) XmlBeans.getContextTypeLoader().parse( file, Statistics.type, options ); }

        public static Statistics parse( URL url ) throws XmlException, IOException { return (Statistics) XmlBeans.getContextTypeLoader().parse( url, Statistics.type, null ); }

        public static Statistics parse( URL url, XmlOptions options ) throws XmlException, IOException { return (Statistics) XmlBeans.getContextTypeLoader().parse( url, Statistics.type, options ); }

        public static Statistics parse( InputStream stream ) throws XmlException, IOException { return (Statistics) XmlBeans.getContextTypeLoader().parse( stream, Statistics.type, null ); }

        public static Statistics parse( InputStream stream, XmlOptions options ) throws XmlException, IOException { return (Statistics) XmlBeans.getContextTypeLoader().parse( stream, Statistics.type, options ); }

        public static Statistics parse( Reader reader ) throws XmlException, IOException { return (Statistics) XmlBeans.getContextTypeLoader().parse( reader, Statistics.type, null ); }

        public static Statistics parse( Reader reader, XmlOptions options ) throws XmlException, IOException { return (Statistics) XmlBeans.getContextTypeLoader().parse( reader, Statistics.type, options ); }

        public static Statistics parse( Node node ) throws XmlException { return (Statistics) XmlBeans.getContextTypeLoader().parse( node, Statistics.type, null ); }

        public static Statistics parse( Node node, XmlOptions options ) throws XmlException { return (Statistics) XmlBeans.getContextTypeLoader().parse( node, Statistics.type, options ); }

        public static Statistics parse( XMLInputStream stream ) throws XmlException, XMLStreamException { return (Statistics) XmlBeans.getContextTypeLoader().parse( stream, Statistics.type, null ); }

        public static Statistics parse( XMLInputStream stream, XmlOptions options ) throws XmlException, XMLStreamException { return (Statistics) XmlBeans.getContextTypeLoader().parse( stream, Statistics.type, options ); }

        /**
         * Wraps an event stream so that its events are checked against Statistics.type as they are
         * read, instead of after a whole document has been parsed.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream stream ) throws XmlException, XMLStreamException { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( stream, Statistics.type, null ); }

        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream stream, XmlOptions options ) throws XmlException, XMLStreamException { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( stream, Statistics.type, options ); }

        private Factory()
        {
        } // No instance
    }

}
