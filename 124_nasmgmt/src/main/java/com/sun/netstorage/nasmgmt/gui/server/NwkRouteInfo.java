/*
 * Reads the server's routing table through NFRoute and lets callers walk its entries one at a
 * time. refresh loads the table and sets how many entries may be read. getFirstRoute and
 * getNextRoute then step one shared cursor until they return null.
 */
package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFRoute;
import com.sun.netstorage.nasmgmt.api.NFRtEnt;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.util.PLog;

/**
* NwkRouteInfo.java
* This class gives access to the routing table of the server.
*
*/
public final class NwkRouteInfo extends ApiWrapper {
    // List of Routes
    //
    private NFRoute m_Route;
    // Offset in Routes table
    private int m_nCurrIdx;

    private int m_nMaxIdx;

    private static NwkRouteInfo m_instance;

    /**
    * This method defines NwkRouteInfo
    */
    private NwkRouteInfo() {
        m_Route      = new NFRoute( StartupInit.sysInfo.getSrvName() );

        try {
            // Initialized only when init returns 0; an exception is logged and leaves the flag
            // unset.
            m_bInitialized = (0 == m_Route.init());
        }
        catch (Exception e) {
            PLog.getLog().write(
                "Caught exception: " + e.getMessage(), 1,
                this.getClass().toString(), "NwkRouteInfo" );
        }
    }

    /**
    * Return an instance of NwkRouteInfo.
    * @return
    */
    public static synchronized NwkRouteInfo getInstance() {
        if (null == m_instance) { 
            m_instance = new NwkRouteInfo();
        }
        m_instance.addRef();
        return m_instance;
    }

    /**
    * releaseInstance description
    */
    protected void releaseInstance() {
        m_Route      = null;
        m_instance   = null;
    }

    /**
    * This method defines refresh
    * @return
    */
    public boolean refresh() {
        // Reset first, so a failed load makes the walk return nothing at once.
        m_nMaxIdx = 0;

        if ( m_bInitialized && 0 == m_Route.getAllRoutes() ) {
            m_nMaxIdx = m_Route.entCount;
            return( true );
        }
        return( false );
    }

    public NFRtEnt getFirstRoute() {
        m_nCurrIdx = 0;
        return( getNextRoute() );
    }
    public NFRtEnt getNextRoute() {
        NFRtEnt ret = null;
        // Returns null past the last entry, and also before any successful refresh.
        if ( m_nCurrIdx < m_nMaxIdx ) {
            ret = m_Route.entries[m_nCurrIdx++];
        }
        return(ret);
    }
}
