/*
 * Turns an XML string into a DeviceClass tree. The root element's name becomes the class name and
 * its attributes become properties. Each child element becomes a sub-instance named after the
 * element and is filled the same way, recursively. For example, <a x="1"><b y="2"/></a> gives
 * class a with x=1 and a sub-instance b with y=2. Parse and read errors are rethrown as
 * RAClientException with XML_ERROR.
 */
package com.sun.netstorage.mgmt.esm.logic.device.protocol.raclient;

import com.sun.jade.device.util.DeviceClass;
import org.apache.crimson.parser.XMLReaderImpl;
import org.apache.crimson.tree.XmlDocument;
import org.apache.crimson.tree.XmlDocumentBuilder;

import java.io.IOException;
import java.io.StringReader;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parses the device class XML 
 */
public class ParseXMLClass {

    public ParseXMLClass( ) {
    }

    public DeviceClass parseXML( String str ) throws RAClientException {
        DeviceClass rc = null;
        XmlDocument xmldoc = null;
        try {
            // a non-validating parser is used; external entities
            // resolve to empty content
            XmlDocumentBuilder builder = new XmlDocumentBuilder( );
            XMLReaderImpl parser = new XMLReaderImpl( );
            parser.setContentHandler( builder );
            parser.setEntityResolver( new EntityResolver( ) {
                public InputSource resolveEntity( String publicId,
                        String systemId ) {
                    return new InputSource( new StringReader( "" ) );
                }
            } );
            parser.parse( new InputSource( new StringReader( str ) ) );
            xmldoc = builder.getDocument( );
        } catch ( SAXException se ) {
            throw new RAClientException( RAClientException.XML_ERROR,
                "Unable to create XmlDocument", se );
        } catch ( IOException ie ) {
            throw new RAClientException( RAClientException.XML_ERROR,
                "Unable to create XmlDocument", ie );
        }
        // The document element is the root of the tree; the root's own name, not a fixed name,
        // becomes the class name.
        Node devClass = xmldoc.getDocumentElement( );
        rc = new DeviceClass();
        rc.setClassName( devClass.getNodeName( ) );
        parseNode( devClass, rc );
        return rc;
    } /* parseXML( ) */

    /**
     * Only element nodes are handled. Text, comments and other nodes are skipped, so text content
     * inside elements is not kept. Child sub-instances come from myDC.newSubInstance, and this
     * method adds no other link between parent and child.
     */
    private void parseNode( Node fc, DeviceClass myDC ) {
        if ( fc.getNodeType( ) == Node.ELEMENT_NODE ) {
            NamedNodeMap attrs = fc.getAttributes( );
            Node entry;
            for ( int i = 0; i < attrs.getLength( ); i++ ) {
                entry = attrs.item( i );
                myDC.setProperty( entry.getNodeName( ), entry.getNodeValue( ) );
            }
            NodeList nodes = fc.getChildNodes( );
            if ( nodes != null ) {
                for ( int i = 0; i < nodes.getLength( ); i++ ) {
                    Node child = nodes.item( i );
                    if ( child.getNodeType( ) == Node.ELEMENT_NODE ) {
                        DeviceClass newDC = myDC.newSubInstance();
                        newDC.setClassName( child.getNodeName( ) );
                        parseNode( child, newDC );
                    }
                } /* for all child nodes */
            } /* not null nodes list */
        }
    } 
}
