/*
 * Looks up Unix users and groups on a server over RPC, one by name or as whole lists. The public
 * getters choose the user or group case and hand off to getEntity or getList, which fill an XDR
 * call object, send it through N_clnt and throw NFApiException on any nonzero status. Lists arrive
 * in pages: getList keeps reusing one XDRgetList and joins the pages into a single array.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

import java.util.ArrayList;

public class NFUnixEntities
{
    /**
     * Page size that signals more to come: a reply holding exactly this many entries makes getList
     * send another request.
     */
    private static final int USER_CHUNK = 50;
    private static final int ENTITY_USER = 1;
    private static final int ENTITY_GROUP = 2;

    private N_clnt m_client;

    public NFUnixEntities( String _server )
    {
        m_client = new N_clnt( _server );
    }

    public NFCredentials getUser( String _entity ) throws NFApiException
    {
        return( getEntity( ENTITY_USER, _entity ));
    }

    public NFCredentials getGroup( String _entity ) throws NFApiException
    {
        return( getEntity( ENTITY_GROUP, _entity ));
    }

    public NFCredentials[] getUserList() throws NFApiException
    {
        return( getList( ENTITY_USER ));
    }

    public NFCredentials[] getGroupList() throws NFApiException
    {
        return( getList( ENTITY_GROUP ));
    }

    /**
     * Any type other than ENTITY_USER takes the group RPC. The returned object is whatever
     * XDR_Resp decoded, and m_entity is only filled when the reply's leading status is 0.
     */
    private NFCredentials getEntity( int _entityType, String _entity ) throws NFApiException
    {
        XDRgetEntity calldata = new XDRgetEntity( _entity );
        int stat = 0;

        if( _entityType == ENTITY_USER )
        {
            stat = m_client.rpc_get_unix_user_1( calldata );

            if( stat != 0 )
                throw new NFApiException( stat );
        }
        else// ENTITY_GROUP
        {
            stat =  m_client.rpc_get_unix_group_1( calldata );
            if( stat != 0 )
                throw new NFApiException( stat );
        }

        return( calldata.m_entity );
    }

    private NFCredentials[] getList( int _entityType ) throws NFApiException
    {
        NFCredentials[] result = null;

        // One call object serves every page, so the cookie decoded from each reply becomes the
        // argument of the next request.
        XDRgetList calldata = new XDRgetList();
        int stat = 0;

        ArrayList chunk = new ArrayList();
        // Example: 120 entries come back as pages of 50, 50 and 20, and the short third page ends
        // the loop; when the total is a multiple of 50, one more request is sent and its shorter
        // reply ends it.
        do
        {
            if( _entityType == ENTITY_USER )
            {
                stat = m_client.rpc_get_unix_user_list_1( calldata );
                if( stat != 0 )
                    throw new NFApiException( stat );
            }
            else// ENTITY_GROUP
            {
                stat =  m_client.rpc_get_unix_group_list_1( calldata );
                if( stat != 0 )
                    throw new NFApiException( stat );
            }
            chunk.add( calldata.m_list );
        }
        while( calldata.m_count == USER_CHUNK );

        // Two passes over the pages: first sum their lengths to size the result, then copy them in
        // page order.
        int total = 0;
        for( int i = 0; i < chunk.size(); i++ )
            total += ((NFCredentials[]) chunk.get( i )).length;

        result = new NFCredentials[total];
        total = 0;
        for( int i = 0; i < chunk.size(); i++ )
        {
            NFCredentials[] tmp = (NFCredentials[]) chunk.get( i );
            for( int j = 0; j < tmp.length; j++ )
                result[total++] = tmp[j];
        }
        return( result );
    }

    /**
     * Codec for a single lookup: sends the name, then decodes a status followed by the Unix name,
     * id, Windows name, Windows domain and rid.
     */
    private class XDRgetEntity extends XDR
    {
        String m_name;
        NFCredentials m_entity;

        XDRgetEntity( String _name )
        {
           m_name = _name;
        }

        public int XDR_Args()
        {
            xdr_string( xf, m_name );
            return( m_error ? -1 : 0 );
        }

        public int XDR_Resp()
        {
            int rc = xdr_int( xf, 0 );
            // Entity fields follow only on a zero status, and the read order must match the
            // server's reply layout.
            if( rc == 0 )
            {
                m_entity = new NFCredentials();
                m_entity.m_unixName = xdr_string( xf, null );
                m_entity.m_id       = xdr_unsigned( xf, 0 );

                m_entity.m_winName   = xdr_string( xf, null );
                m_entity.m_winDomain = xdr_string( xf, null );
                m_entity.m_rid       = xdr_unsigned( xf, 0 );
            }
            return( m_error ? -1 : rc );
        }
    }

    /**
     * Codec for one list page: sends the cookie, then receives a status, an entry count, the next
     * cookie and that many entries laid out like a single lookup.
     */
    private class XDRgetList extends XDR
    {
        int m_cookie;
        int m_count;
        NFCredentials[] m_list;

        public int XDR_Args()
        {
            xdr_int( xf, m_cookie );
            return( m_error ? -1 : 0 );
        }

        public int XDR_Resp()
        {
            int rc = xdr_int( xf, 0 );
            if( rc == 0 )
            {
                m_count = xdr_int( xf, 0 );
                m_cookie = xdr_int( xf, 0 );

                m_list = new NFCredentials[m_count];
                for( int i = 0; i < m_count; i++ )
                {
                    m_list[i] = new NFCredentials();
                    m_list[i].m_unixName = xdr_string( xf, null );
                    m_list[i].m_id       = xdr_unsigned( xf, 0 );

                    m_list[i].m_winName   = xdr_string( xf, null );
                    m_list[i].m_winDomain = xdr_string( xf, null );
                    m_list[i].m_rid       = xdr_unsigned( xf, 0 );
                }
            }
            return( m_error ? -1 : rc );
        }
    }
}
