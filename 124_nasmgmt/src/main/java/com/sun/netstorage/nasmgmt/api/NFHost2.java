/*
 * Hosts, Unix users and Unix groups are each read as a paged list through one RPC client, which
 * the constructor initialises. Every list uses the same order of calls: a start call, repeated get
 * calls that each return one page, and an end call in a finally block so it still runs when a get
 * throws. Small XDR helper classes do the wire work. XDR_Args writes the request, and XDR_Resp
 * reads a status int and, when it is 0, the page contents; it returns -1 if the XDR layer flagged
 * an error. gethosts, getpw and getGrList drive the loops and join every page into one ArrayList.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

import java.util.ArrayList;

public class NFHost2 {

    /**
     * Shared by every RPC method below; init is called on it in the constructor before any of them
     * can run.
     */
    private N_clnt m_client = new N_clnt();

    public NFHost2() {
        m_client.init();
    }

    /**
     * Codec shared by starthostlist, startpwlist and startgrlist: the request is one int offset,
     * which stays 0, and the response is one status int kept in m_result.
     */
    private class XDRstartlist extends XDR
    {
        private int m_offset = 0;
        public  int m_result;

        public int XDR_Args()
        {
            xdr_int( xf, m_offset );

            return (m_error ? -1 : 0);
        }

        public int XDR_Resp()
        {
            m_result = xdr_int( xf, 0 );
            return (m_error ? -1 : m_result);
        }
    }

    /**
     * Start host list.
     *
     * @return start result
     *
     */
    public int starthostlist() throws NFApiException
    {
        int rval;
        XDRstartlist xsl = new XDRstartlist();

        // A nonzero value from the client call is thrown as NFApiException; otherwise the status
        // decoded by XDR_Resp is returned, and gethosts takes only 0 as success.
        if( (rval = m_client.rpc_starthostlist_1( xsl )) != 0 )
            throw new NFApiException( rval );

        return( xsl.m_result );
    }

    public static class HostEnt {
        public String name;
        public int addr;
    };

    public static final int HOST_QUERY_SIZE = 50;

    public static class HostList {
        int offset;
        int num;
        HostEnt[] hlist = new HostEnt[HOST_QUERY_SIZE];
    };

    public static final int USER_CHUNK = 50;
    public static final int HNAMELEN = 128;

    /**
     * Codec for one page of hosts. Every request sends offset 0, so the client tracks no position
     * itself; successive pages come only from repeated calls between starthostlist and
     * endhostlist.
     */
    private class XDRgethostlist extends XDR
    {
        private int m_offset = 0;
        private int m_result;

        public int m_num;
        public ArrayList m_hosts = new ArrayList();

        public int XDR_Args()
        {
            xdr_int( xf, m_offset );

            return (m_error ? -1 : 0);
        }

        public int XDR_Resp()
        {
            // Entries are decoded only when the status is 0; otherwise m_hosts stays empty, which
            // gethosts reads as the end of the list.
            if( 0 == (m_result = xdr_int( xf, 0 )) )
            {
                xdr_int( xf, 0 ); //space holder offset
                m_num = xdr_int( xf, 0 );
                HostEnt ent;
                // Reads m_num pairs of name string and int address in wire order; e.g. m_num 3
                // appends three HostEnt objects.
                for( int i = 0 ; i < m_num ; ++i )
                {
                    ent = new HostEnt();
                    ent.name = xdr_string( xf, null );
                    ent.addr = xdr_int( xf, 0 );
                    m_hosts.add( ent );
                }
            }

            return (m_error ? -1 : m_result);
        }
    }
    /**
     * Get a host list.
     *
     * returns an array of host entries
     * if array is empty, then there are no further hosts
     *
     * @return an arraylist containing the current host entries.
     *
     */
    public ArrayList gethostlist() throws NFApiException
    {
        int rval;
        XDRgethostlist xgl = new XDRgethostlist();

        if( (rval = m_client.rpc_gethostlist_1( xgl )) != 0 )
            throw new NFApiException( rval );

        return( xgl.m_hosts );
    }

    /**
     * Codec for the end calls, with the same one-int request of 0 and one-int status as
     * XDRstartlist.
     */
    private class XDRendlist extends XDR
    {
        private int m_offset = 0;
        public  int m_result;

        public int XDR_Args()
        {
            xdr_int( xf, m_offset );

            return (m_error ? -1 : 0);
        }

        public int XDR_Resp()
        {
            m_result = xdr_int( xf, 0 );
            return (m_error ? -1 : m_result);
        }
    }

    /**
     * End the host list.
     *
     * @return result code
     *
     */
    public int endhostlist() throws NFApiException
    {
        int rval;
        XDRendlist xel = new XDRendlist();

        if( (rval = m_client.rpc_endhostlist_1( xel )) != 0 )
            throw new NFApiException( rval );

        return( xel.m_result );
    }

    /**
     * Get the host list.
     *
     * @return an arraylist containing all host entries
     *
     */
    public ArrayList gethosts() throws NFApiException
    {
        ArrayList hosts = new ArrayList();
        ArrayList nh;
        int rc;

        // A nonzero start status returns an empty list without calling endhostlist.
        if( 0 != (rc = starthostlist()) )
            return hosts;

        try
        {
            // Pages are appended until a call returns no entries; e.g. pages of 50, 50 and 12
            // hosts followed by an empty page give 112 entries over four get calls.
            do {
                // get host list
                nh = gethostlist();

                if( 0 == nh.size() )
                    break;

                hosts.addAll( nh );
            } while( true );
        }
        finally
        {
            // Runs both when the loop breaks and when gethostlist throws, so a successful start is
            // always followed by the end call.
            endhostlist();
        }

        return hosts;
    }

    /**
     * Codec for one page of Unix users or groups. The request sends m_list.m_cookie, which is 0
     * because each call builds a new list; a 0 status is followed by the count, a new cookie and
     * that many records.
     */
    private class XDRgetUnixEntityList extends XDR
    {
        public  UnixEntityList m_list;
        public  int m_result;

        public XDRgetUnixEntityList()
        {
            m_list = new UnixEntityList();
        }

        public int XDR_Args()
        {
            xdr_int(xf, m_list.m_cookie);

            return( m_error ? -1 : 0 );
        }

        public int XDR_Resp()
        {
            if( 0 == (m_result = xdr_int( xf, 0 )))
            {
                UnixEntity entity;
                m_list.m_count = xdr_int( xf, 0 );
                m_list.m_cookie = xdr_int( xf, 0 );
                // Each record is read in a fixed order: Unix name, numeric id, Windows name,
                // Windows domain, then the int rid.
                for( int i = 0; i < m_list.m_count; i ++ )
                {
                    entity = new UnixEntity();
                    entity.m_unixName = xdr_string( xf, null );
                    entity.m_id = xdr_int( xf, 0 );
                    entity.m_winName = xdr_string( xf, null );
                    entity.m_winDomain = xdr_string( xf, null );
                    entity.m_rid = xdr_int( xf, 0 );
                    m_list.m_entities.add( entity );
                }
            }
            return( m_error ? -1 : m_result );
        }
    }

    public static class UnixEntity
    {
        String m_unixName;
        int    m_id;
        String m_winName;
        String m_winDomain;
        int    m_rid;
    }

    /**
     * One page of records. m_count stays 0 when the status is nonzero, which ends the paging loops
     * in getpw and getGrList.
     */
    public static class UnixEntityList
    {
        int m_count;
        int m_cookie;
        ArrayList m_entities = new ArrayList();

        UnixEntityList()
        {
        }
    }

    /**
     * User-list counterparts of the host start/get/end calls, reusing the XDRstartlist,
     * XDRgetUnixEntityList and XDRendlist codecs with the user RPCs.
     */
    private int startpwlist() throws NFApiException
    {
        int rval;

        XDRstartlist xsl = new XDRstartlist();

        if( (rval = m_client.rpc_startpwlist_1( xsl )) != 0 )
            throw new NFApiException( rval );

        return( xsl.m_result );
    }


    private UnixEntityList getpwlist() throws NFApiException
    {
        int rval;

        XDRgetUnixEntityList xgl = new XDRgetUnixEntityList();

        if( (rval = m_client.rpc_getpwlist_1( xgl )) != 0 )
            throw new NFApiException( rval );

        return( xgl.m_list );
    }

    private int endpwlist() throws NFApiException
    {
        int rval;

        XDRendlist xel = new XDRendlist();

        if( (rval = m_client.rpc_endpwlist_1( xel )) != 0 )
            throw new NFApiException( rval );

        return( xel.m_result );
    }

    /**
     * Returns the array of Unix users and their info
     *
     * @return an arraylist containing the unix userinfo.
     *
     */
    public ArrayList getpw() throws NFApiException
    {
        int rc;

        // A nonzero start status returns an empty list and skips endpwlist.
        if( 0 != (rc = startpwlist()) )
        {
            return new ArrayList();
        }

        UnixEntityList userList = null;
        ArrayList users = new ArrayList();

        try
        {
            // Each getpwlist call builds a fresh list, so its entities are collected after every
            // page; a page of exactly USER_CHUNK entries asks for another.
            do
            {
                // get user list
                userList = getpwlist();
                // e.g. 120 users arrive as 50, 50 and 20, ending after the third call; exactly 100
                // users needs a third call that returns 0 records.
                users.addAll( userList.m_entities );
            }
            while( userList != null && userList.m_count == USER_CHUNK );
        }
        finally
        {
            // Runs whether the loop ends normally or getpwlist throws.
            endpwlist();
        }

        return( users );
    }

    /**
     * Group-list counterparts of the user calls: same codecs, group RPCs.
     */
    private int startgrlist() throws NFApiException
    {
        int rval;

        XDRstartlist xsl = new XDRstartlist();

        if( (rval = m_client.rpc_startgrlist_1( xsl )) != 0 )
            throw new NFApiException( rval );

        return( xsl.m_result);
    }

    private UnixEntityList getgrlist() throws NFApiException
    {
        int rval;

        XDRgetUnixEntityList xgl = new XDRgetUnixEntityList();

        if( (rval = m_client.rpc_getgrlist_1( xgl )) != 0 )
            throw new NFApiException( rval );

        return( xgl.m_list );
    }

    private int endgrlist() throws NFApiException
    {
        int rval;

        XDRendlist xel = new XDRendlist();

        if( (rval = m_client.rpc_endgrlist_1( xel )) != 0 )
            throw new NFApiException( rval );

        return( xel.m_result );
    }

    /**
     * Returns the array of Unix groups and their info
     *
     * @return an arraylist containing the unix groups info.
     *
     */
    public ArrayList getGrList() throws NFApiException
    {
        int rc;

        if( 0 != (rc = startgrlist()) )
        {
            return new ArrayList();
        }

        UnixEntityList groupList = null;
        ArrayList groups = new ArrayList();
        try
        {
            // Same paging rule as getpw: stops on the first page with fewer than USER_CHUNK
            // entries, having collected every page.
            do
            {
                groupList = getgrlist();
                groups.addAll( groupList.m_entities );
            }
            while( groupList != null && groupList.m_count == USER_CHUNK );
        }
        finally
        {
            // As in getpw, the end call runs even if getgrlist throws.
            endgrlist();
        }

        return( groups );
    }
}
