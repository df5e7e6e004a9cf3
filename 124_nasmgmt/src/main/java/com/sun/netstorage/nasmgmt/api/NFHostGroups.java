/*
 * Host groups are created and deleted, have members added and removed, and are listed, all over
 * RPC. Each operation builds a small XDR codec: XDR_Args writes the request and XDR_Resp reads a
 * status int, and a nonzero return from the client call becomes NFApiException. The two list reads
 * reuse one codec across repeated calls, so the offset returned with each page is sent on the next
 * call, until the server sets the last flag. Pages collect in a TreeSet, so results come back
 * sorted with duplicates dropped.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

public class NFHostGroups {

    private N_clnt m_client = new N_clnt();

    /**
     * Replaces the default client made by the field initialiser with one for the given host, then
     * initialises it.
     */
    public NFHostGroups(String host) {
        m_client = new N_clnt(host);
        m_client.init();
    }

    public NFHostGroups() {
        m_client.init();
    }

    /**
     * Ordered by name alone, so in a TreeSet two entries with the same name but different flags
     * count as one, and the first one added is kept.
     */
    public static class HostGrpEntry implements Comparable
    {
        public int    m_flags;
        public String m_name;

        public int compareTo( Object other )
        {
            if( !(other instanceof HostGrpEntry) )
                return -1;

            return m_name.compareTo( ((HostGrpEntry)other).m_name );
        }
    }

    public static final int HGRP_QUERY_SIZE = 50;
    public static final int THOST_QUERY_SIZE = 50;

    /**
     * Bit flags combined in HostGrpEntry.m_flags; e.g. 0x05 marks a predefined, non-exported
     * group, which getExportsHstGrpList drops because 0x05 & 0x04 is nonzero.
     */
    public static final int HSTGRP_FLAG_PREDEF = 0x01;
    public static final int HSTGRP_FLAG_PROTECTED = 0x02;
    public static final int HSTGRP_FLAG_NOEXPORT = 0x04;
    ///////////////////////////////// marshalling //////////////////////////////

    public static class HostList
        {
        /**
         * Paging state: m_offset is sent with each request and overwritten by the offset in each
         * response, a nonzero m_last ends the loop, and m_list gathers entries from every page.
         */
        int m_count = 0;/* number of entries */
        int m_offset = 0;/* get requests */
        int m_last = 0;/* != 0 if we've hit the end */
        /**
         * Starts as the low 32 bits of the current time in milliseconds and is overwritten by the
         * signature in each response.
         */
        int m_signature = (int)System.currentTimeMillis();
        TreeSet m_list = new TreeSet();
        }

    public static class HostGrpInfo
        {
        String m_GrpName, m_GrpMemb;
        public HostGrpInfo()
            {
            }
        public HostGrpInfo( String grpname, String grpmemb )
            {
            m_GrpName = grpname;
            m_GrpMemb = grpmemb;
            }
        }
    public static class HostGrpMemberReq
        {
        String m_name;
        int m_offset;
        public HostGrpMemberReq( String grpname )
            {
            m_name = grpname;
            m_offset = 0;
            }
        }


    /**
     * Codec for adding or deleting a group by name: one string out, one status int back.
     */
    private class XDRHstGrpOp extends XDR
    {
        private int m_result;
        private String m_hstGrp;
        public XDRHstGrpOp( String group )
        {
            m_hstGrp = group;
        }
        public int XDR_Args()
        {
            xdr_string( xf, m_hstGrp );
            return (m_error ? -1 : 0);
        }
        public int XDR_Resp()
        {
            m_result = xdr_int( xf, 0 );
            return (m_error ? -1 : m_result);
        }
    }

    public void addHstGrp( String hstGrp ) throws NFApiException
    {
        XDRHstGrpOp xdr = new XDRHstGrpOp( hstGrp );
        int rval;
        if( 0 != (rval = m_client.rpc_HstGrpAdd_1( xdr )) )
            throw new NFApiException( rval );
    }

    public void delHstGrp( String hstGrp ) throws NFApiException
    {
        XDRHstGrpOp xdr = new XDRHstGrpOp( hstGrp );
        int rval;
        if( 0 != (rval = m_client.rpc_HstGrpDel_1( xdr )) )
            throw new NFApiException( rval );
    }

    /**
     * Codec for one page of group entries; the list loops reuse one instance so each request
     * carries the offset from the last response.
     */
    private class XDRgetHstGrpList extends XDR
    {
        public HostList m_hostList = new HostList();
        private int m_result;

        public XDRgetHstGrpList()
        {
        }
        public int XDR_Args()
        {
            xdr_int( xf, m_hostList.m_offset );
            return (m_error ? -1 : 0);
        }
        public int XDR_Resp()
        {
            if( 0 == (m_result = xdr_int( xf, 0 )) )
            {
                m_hostList.m_count = xdr_int( xf, 0 );
                m_hostList.m_offset = xdr_int( xf, 0 );
                m_hostList.m_last = xdr_int( xf, 0 );
                m_hostList.m_signature = xdr_int( xf, 0 );
                // Every page carries exactly HGRP_QUERY_SIZE flag/name slots; slots with a null or
                // empty name are skipped, so a page with 12 groups still reads 50 pairs but adds
                // 12 entries.
                for( int idx = 0; idx < HGRP_QUERY_SIZE ; ++idx )
                {
                    HostGrpEntry entry = new HostGrpEntry();
                    entry.m_flags = xdr_int( xf, 0 );
                    entry.m_name = xdr_string( xf, null );
                    if( null != entry.m_name &&
                        0 != entry.m_name.length() )
                    {
                        m_hostList.m_list.add( entry );
                    }
                }
            }
            return (m_error ? -1 : m_result);
        }
    }
    public TreeSet getHstGrpList() throws NFApiException
    {
        XDRgetHstGrpList xdr = new XDRgetHstGrpList();
        ArrayList array = new ArrayList();
        int rval;
        do
        {
            if( 0 != (rval = m_client.rpc_HstGrpList_1( xdr )) )
                throw new NFApiException( rval );
        }
        while( 0 == xdr.m_hostList.m_last );
        // Sorted by group name through HostGrpEntry.compareTo.
        return (xdr.m_hostList.m_list);
    }
    public String[] getExportsHstGrpList() throws NFApiException
    {
        XDRgetHstGrpList xdr = new XDRgetHstGrpList();
        HostGrpEntry entry;
        ArrayList hosts = new ArrayList();
        int rval;
        do
        {
            if( 0 != (rval = m_client.rpc_HstGrpList_1( xdr )) )
                throw new NFApiException( rval );
        }
        while( 0 == xdr.m_hostList.m_last );
          /* weed out non exported host groups */
        Iterator iter = xdr.m_hostList.m_list.iterator();
        // Iteration follows the set's name order, so the returned names are sorted, with groups
        // that have the NOEXPORT bit left out.
        while( iter.hasNext() )
        {
            entry = (HostGrpEntry)iter.next();
            if( 0 == (entry.m_flags & HSTGRP_FLAG_NOEXPORT) )
                hosts.add( entry.m_name );
        }
        return( (String[]) hosts.toArray( new String[hosts.size()] ) );
    }

        /* XDR list of hosts */
    private class XDRgetHostGrpMemberList extends XDR
    {
        /**
         * Member names are plain strings, so the TreeSet keeps them in natural string order and
         * drops repeats.
         */
        public HostList m_hostList;
        private int m_result;
        private String m_group;
        public XDRgetHostGrpMemberList( String group )
        {
            m_group = group;
            m_hostList = new HostList();
        }
        public int XDR_Args()
        {
            xdr_string( xf, m_group );
            // The group name goes before the offset; the offset is 0 on the first call and after
            // that the one from the previous page.
            xdr_int( xf, m_hostList.m_offset );
            return (m_error ? -1 : 0);
        }
        public int XDR_Resp()
        {
            if( 0 == (m_result = xdr_int( xf, 0 )) )
            {
                m_hostList.m_count = xdr_int( xf, 0 );
                m_hostList.m_offset = xdr_int( xf, 0 );
                m_hostList.m_last = xdr_int( xf, 0 );
                m_hostList.m_signature = xdr_int( xf, 0 );
                // As with the group list, every page has exactly THOST_QUERY_SIZE string slots,
                // and null or empty ones are skipped.
                for( int idx = 0; idx < THOST_QUERY_SIZE ; ++idx )
                {
                    String member = xdr_string( xf, null );
                    if( null != member &&
                        0 != member.length() )
                    {
                        m_hostList.m_list.add( member );
                    }
                }
            }
            return (m_error ? -1 : m_result);
        }
    }
    public String[] getHostGrpMemberList( String group ) throws NFApiException
    {
        XDRgetHostGrpMemberList xdr = new XDRgetHostGrpMemberList( group );
        ArrayList hosts = new ArrayList();
        int rval;
        do
        {
            if( 0 != (rval = m_client.rpc_HstGrpGet_1( xdr )) )
                throw new NFApiException( rval );
        }
        while( 0 == xdr.m_hostList.m_last );
        // Sized to the set, so toArray fills this array in sorted order.
        String[] members = new String[xdr.m_hostList.m_list.size()];
        return( (String[])xdr.m_hostList.m_list.toArray( members ) );
    }

    ///////////////////////////////////////////
    // xdr group member op req

    private class XDRGrpMembOp extends XDR
    {
        private int m_result;
        public HostGrpInfo m_hostGrpInfo;
        public XDRGrpMembOp( HostGrpInfo hostGrpInfo )
        {
            m_hostGrpInfo = hostGrpInfo;
        }
        public int XDR_Args()
        {
            // Group name first, then member name; addMemberToGrp and delMemberFromGrp share this
            // codec and differ only in the RPC they call.
            xdr_string( xf, m_hostGrpInfo.m_GrpName );
            xdr_string( xf, m_hostGrpInfo.m_GrpMemb );
            return (m_error ? -1 : 0);
        }
        public int XDR_Resp()
        {
            m_result = xdr_int( xf, 0 );
            return (m_error ? -1 : m_result);
        }
    }

    public void addMemberToGrp( HostGrpInfo hostGrpInfo ) throws NFApiException
    {
        XDRGrpMembOp xdr = new XDRGrpMembOp( hostGrpInfo );
        int rval;
        if( 0 != (rval = m_client.rpc_HstGrpAddToGrp_1( xdr )) )
            throw new NFApiException( rval );
    }

    public void delMemberFromGrp( HostGrpInfo hostGrpInfo ) throws NFApiException
    {
        XDRGrpMembOp xdr = new XDRGrpMembOp( hostGrpInfo );
        int rval;
        if( 0 != (rval = m_client.rpc_HstGrpDelFromGrp_1( xdr )) )
            throw new NFApiException( rval );
    }
}
