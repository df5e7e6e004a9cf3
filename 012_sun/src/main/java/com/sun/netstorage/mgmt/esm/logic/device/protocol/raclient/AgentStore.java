/*
 * Groups the devices an AdapterSticher reports into wrapper DeviceClass records, writes each
 * wrapper as an XML file under a base directory and posts its children as local events. It can
 * also read those files back. storeHostData first records the host through initClient, because
 * every wrapper copies that host field. It then builds raclient.fcptarget wrappers grouped by
 * system id, and after them one raclient.ieasset wrapper per interconnect. Each wrapper goes
 * through saveData and then postData. getTarget lists the base directory, keeps matching names,
 * sorts them newest first and returns an iterator that parses each file only when next() is
 * called.
 */
package com.sun.netstorage.mgmt.esm.logic.device.protocol.raclient;

import com.sun.jade.device.util.DeviceClass;
import com.sun.jade.device.util.DeviceReport;
import com.sun.jade.util.StoradeEnvironment;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.esm.logic.device.protocol.localevents.LocalEvent;
import com.sun.netstorage.mgmt.esm.logic.device.protocol.localevents.LocalEventService;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeSet;

/**
 * Stores and forwards information gathered by the API from agent data.
 */
public class AgentStore {
    public static final String sccs_id = "@(#)AgentStore.java\t1.7 09/03/03 SMI";

    /**
     * Both constructors end this with File.separator, so saveData and getTarget can use it
     * directly as a directory. For example, an output directory "/out" gives "/out/host/".
     */
    private String basedir;

    /**
     * Set by initClient at the start of each storeHostData call and copied into every wrapper's
     * "host" property; null before the first call.
     */
    private String host;


    public AgentStore( ) {
        // Output goes to the "host" subdirectory of the output directory.
        basedir = StoradeEnvironment.getOutputDirName( );
        // With no configured output directory the store falls back to the current directory "./",
        // without the "host" subdirectory.
        if ( basedir == null ) {
            basedir = new StringBuffer( ).append( "." ).append(
                File.separator ).toString( );
        } else {
            basedir = new StringBuffer( ).append( basedir ).append(
                File.separator ).append( "host" ).append(
                    File.separator ).toString( );
        }
    }

    /**
     * The given base is used as is, plus a separator; Test.main passes "." and gets "./".
     */
    public AgentStore( String base ) {
        basedir = new StringBuffer( ).append( base ).append( File.separator
                ).toString( );
    }

    /**
     * Retrieve device data from storage.  Matches based
     * on name's containing nameFilter.  Always returns an Iterator, even
     * if the Iterator is empty.
     */
    public Iterator getTarget( String nameFilter ) {
        // Sorted by the file modification time, newest first; files with the same timestamp are
        // ordered by name, so each is kept.
        Collection files = new TreeSet( new FileTimeComparator( ) );
        File f = new File( basedir );
        File [ ] ls = f.listFiles( );
        // listFiles gives null when basedir is not a readable directory, and the caller then gets
        // an empty iterator rather than an exception.
        if ( ls == null ) {
            return files.iterator( );
        }
        for ( int i = 0; i < ls.length; i++ ) {
            File inf = ls [ i ];
            // A match at any position, including a name that starts with nameFilter, is
            // returned. An empty filter matches every name.
            if ( inf.getName( ).indexOf( nameFilter ) >= 0 ) {
                files.add( inf );
            }
        }
        // Files are not opened here; each one is read and parsed only when the wrapping iterator's
        // next() is called.
        return new DeviceClassIterator( files.iterator( ) );
    }


    /**
     * Targets are grouped by system id across all ports, not only within one port. For example, if
     * port P1 sees T1 and T2 that both have SystemId S, one wrapper is made with portWWN P1,
     * targetWWN T1 and two children. The first target of a group sets the wrapper's WWN fields.
     */
    public void storeHostData( AdapterSticher adapter ) throws
				RAClientException {
            // Add DeviceClass objects to store/send to Jade.
            // The toplevel is raclient.fcptarget, holding the targets
            // as children.
            initClient( adapter.getHost( ) );
            String [ ] srcs = adapter.getAdapterPWWNs( );

            // DeviceClass[raclient.fcptarget]
            LinkedList dcs = new LinkedList( );
            for ( int i = 0; i < srcs.length; i++ ) {
                String [ ] dsts = adapter.getTargetPWWNs( srcs [ i ] );
                if ( dsts.length > 0 ) {

                    for ( int j = 0; j < dsts.length; j++ ) {
                        // Group targets with the same system id under
                        // a single fcptarget DeviceClass
                        DeviceClass tmp = adapter.getTarget( dsts [ j ] );
                        DeviceClass dca  = null;

                        // The child's property is read as "SystemId", but the wrapper stores it as
                        // "systemID", and the search below compares against the wrapper key.
                        String sid = tmp.getProperty( "SystemId" );
                        // A target with a null or empty SystemId skips the search, so it always
                        // gets a wrapper of its own.
                        if ( sid != null && ! "".equals( sid ) ) {
                            Iterator it1 = dcs.iterator( );
                            while ( it1.hasNext( ) ) {
                                DeviceClass tdc = ( DeviceClass ) it1.next( );
                                if ( sid.equals( tdc.getProperty(
                                    "systemID" ) ) ) {
                                    dca = tdc;
                                    break;
                                }
                            }
                        }
                        if ( dca  == null ) {
                            // Wrap the group of disks in an outter DeviceClass
                            dca = new DeviceClass(
                                "raclient.fcptarget" );
                            // The host id becomes the first part of the file name in saveData.
                            dca.setProperty( "id",
                                adapter.getHostId( ) );

                            dca.setProperty( "host", host );
                            dca.setProperty( "portWWN", srcs [ i ] );
                            dca.setProperty( "adapterWWN", adapter.
                                getAdapterNWWN( srcs [ i ] ) );
                            dca.setProperty( "targetWWN", dsts [ j ] );
                            // May be null or empty here; saveData then uses targetWWN in the file
                            // name instead.
                            dca.setProperty( "systemID", sid );
                            dca.setProperty( "ip", tmp.getProperty(
                                "IpAddress" ) );
                            dcs.add( dca );
                        }
                        // The target is added as a child whether its wrapper was just made or
                        // found in the list.
                        dca.addChild( tmp );
                    }
                }
            }
            // store the fcptarget DeviceClass objects to file
            Iterator it1 = dcs.iterator( );
            while ( it1.hasNext( ) ) {
                DeviceClass tdc = ( DeviceClass ) it1.next( );
                saveData( tdc );
                postData( tdc );
            }

            // Iterate through interconnects and store them
            // as well.
            storeSwitchData( adapter );
    } /* store data from AdapterStich collected from the host */

    /**
     * Each interconnect element gets a wrapper of its own, with the element's WWN as systemID and
     * no portWWN. The file name is therefore "hostid.WWN", for example "H.W". A null or empty
     * interconnect list stores nothing.
     */
    private void storeSwitchData( AdapterSticher adapter ) {
        Collection intrc = adapter.getInterconnectElements( );
        if ( intrc == null ) {
            return;
        }

        Iterator it1 = intrc.iterator( );
        if ( it1 == null ) {
            return;
        }

        while ( it1.hasNext( ) ) {
            DeviceClass switchdata = ( DeviceClass ) it1.next( );
            DeviceClass dc = new DeviceClass( "raclient.ieasset" );
            dc.setProperty( "id", adapter.getHostId( ) );
            dc.setProperty( "host", host );
            dc.setProperty( "systemID",
                switchdata.getProperty( "WWN" ) );
            dc.addChild( switchdata );
            saveData( dc );
            postData( dc );
        }
    }


    /**
     * Store data to disk.
     */
    private void saveData( DeviceClass rep ) {
        // The file name is built from the wrapper's properties. For id H, portWWN P and systemID S
        // it is "H.P.S". Without a portWWN, as for interconnects, it is "H.S". Storing again under
        // the same name rewrites the file.
        String hostid = rep.getProperty( "id" );
        String portWWN = rep.getProperty( "portWWN" );
        String targetWWN = rep.getProperty( "targetWWN" );
        String systemID = rep.getProperty( "systemID" );
        // A null or empty systemID is replaced by targetWWN. If both are null, StringBuffer
        // appends the text "null" to the name.
        if ( systemID == null ) {
            systemID =  targetWWN;
        }
        if ( "".equals( systemID ) ) {
            systemID =  targetWWN;
        }

        // If this isn't a FC report, CIM, etc., we won't
        // have a target.
        String filename;
        if ( portWWN == null ) {
            filename = new StringBuffer( ).append( hostid ).append( "." ).
                    append( systemID ).toString( );
        } else {
            filename = new StringBuffer( ).append( hostid ).append( "." ).
                    append( portWWN ).append( "." ).append( systemID ).toString(
                    );
        }
        FileWriter out = null;
        try {
            File dir = new File( basedir );
            // mkdirs creates the base directory when it is missing; its result is ignored, so a
            // failure shows up as an exception from FileWriter below.
            dir.mkdirs( );
            File f = new File( dir, filename );
            out = new FileWriter( f );
            PrintWriter pout = new PrintWriter( out );
            rep.toXML( pout );
        } catch ( Exception e ) {
            Report.warning.log( new StringBuffer( ).append(
                "Failed to write report for " ).append( filename ).toString( ) );
        } finally {
            if ( out != null ) {
                try {
                    out.close( );
                } catch ( IOException e ) {
                    Report.error.log( e, "Unable to close file." );
                }
            }
        }
    }

    /**
     * One event is posted per child. The same LocalEvent instance is reused, with its payload
     * replaced before each post. The topic is the wrapper's class name, and its properties are
     * copied into a new HashMap. A wrapper with no children posts nothing.
     */
    private void postData( DeviceClass dc ) {
        LocalEventService es = LocalEventService.getInstance( );
        LocalEvent lev = new LocalEvent( );
        lev.setTopic( dc.getClassName( ) );
        lev.setProperties( new HashMap( dc.getProperties( ) ) );
        DeviceClass pay;
        for ( Iterator iter = dc.getChildren( ); iter != null && iter.
                hasNext( ); ) {
            pay = ( DeviceClass ) iter.next( );
            lev.setPayload( pay );
            es.post( lev );
        }
    }

    private static class FileTimeComparator implements Comparator {
        public int compare( Object lt, Object rt ) {
            // The right side's time minus the left side's time sorts in descending order. The sign
            // is mapped to -1 or 1 so a long difference is never cut down to an int; equal times
            // are ordered by file name.
            long diff = ( ( File )rt ).lastModified( ) -
                    ( ( File )lt ).lastModified( );
            return diff < 0 ? -1 : ( diff > 0 ? 1 : ( ( File )lt ).compareTo( ( File )rt ) );
        }

        public boolean equals( Object o ) {
            return o.equals( this );
        }
    }

    /**
     * Adapts the sorted File iterator so callers receive DeviceClass objects; removal is not
     * supported.
     */
    private class DeviceClassIterator implements Iterator {
        private Iterator iter;

        DeviceClassIterator( Iterator it ) {
            iter = it;
        }

        public boolean hasNext( ) {
            return iter.hasNext( );
        }

        /**
         * The whole file is read one character at a time. Reading stops at end of file (-1) or at
         * a zero character. Any read or parse failure is logged, and a fresh empty DeviceClass is
         * returned, so next() never returns null for an existing file.
         */
        public Object next( ) {
            File f = ( File ) iter.next( );
            DeviceClass dc = new DeviceClass( );
            try {
                StringWriter sw = new StringWriter( );
                FileReader fr = new FileReader( f );
                try {
                    int c;
                    while ( ( c = fr.read( ) ) > 0 ) {
                        sw.write( c );
                    }
                } finally {
                    fr.close( );
                }
                // The collected text is handed to DeviceReport, and its DeviceClass replaces the
                // empty default.
                DeviceReport rep = new DeviceReport( sw.toString( ) );
                dc = rep.getDeviceClass( );

            } catch ( Exception e ) {
                Report.error.log( "Error loading device class", e );
            }
            return dc;
        }

        public void remove( ) {
            throw new UnsupportedOperationException( );
        }
    }

    private void initClient( String h ) {
        host = h;

    }

    /**
     * test only checks that the default constructor runs. main lists the current directory, using
     * args[0] as the name filter, and prints each parsed record as XML.
     */
    public static class Test extends UnitTest {
        public void test( ) throws Exception {
            new AgentStore( );
        }

        public static void main( String [ ] args ) {
            try {
                AgentStore ac = new AgentStore( "." );
                Iterator it = ac.getTarget( args [ 0 ] );
                while ( it.hasNext( ) ) {
                    DeviceClass dc = ( DeviceClass ) it.next( );
                    dc.toXML( System.out, " " );
                }
            } catch ( Throwable e ) {
                e.printStackTrace( );
            }
        }
    }
}
