package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

import java.util.ArrayList;

/**
 *  Provides access and control of the ST drive path.
 */
public class StDrivePath {
    private N_clnt m_client;
    /**
     * Number of LUNs returned per request.
    */
    private static final int LUNS_PER_REQ = 32;
    /**
     * Maximum number of paths per drive, and path status flags.
     */
    public static final int MAX_PATHS = 8;
    public static final int DRPATH_UP = 1;
    public static final int DRPATH_SELECTED = 2;
    public static final int DRPATH_PRIMARY = 4;

    /**
     * Class object to hold path information of the drive
     */
    public class DrPath{
        public int hba;
        public int sid;
        public int status;
    }


    /** Drive Path Information
     */
    public class PathInfo{
        public int dasdId;
        public String lunName;
        public String volInfo;
        /**
         * The slots are null until a response fills them; each slot is filled only for entries
         * that are actually decoded.
         */
        public DrPath[] drPath = new DrPath[MAX_PATHS];
    }

    public StDrivePath(String host){
        m_client = new N_clnt(host);
        m_client.init();
    }


    /**
     * Restores the drive path; takes no arguments and returns a result code.
     */
    private class XDRrestoreDrivePath extends XDR{
        public int m_result;
        XDRrestoreDrivePath(){
        }

	    public int XDR_Args(){
            return m_error ? -1 : 0;
	    }
	    public int XDR_Resp(){
            m_result = xdr_int(xf, 0);
            return m_error ? -1 : m_result;
	    }
     };
    /**
     * Restore original path config set by install
     *
     * @return Restore path config result code (0= success, !0= error)
     */
    public int restoreDrivePath(){
        XDRrestoreDrivePath call = new XDRrestoreDrivePath();
        // Returns the RPC status directly, without throwing, unlike the other calls in this class.
        return  m_client.rpc_resDrivePath_2( call );
    }

    private class XDRsetDrivePathConfigList extends XDR{
        private DrvPathEntry[] ldpe;
        private int len;
        public int m_result;
        XDRsetDrivePathConfigList(DrvPathEntry[] ldpe){
            this.ldpe = ldpe;
            len = this.ldpe.length;
        }

        public int XDR_Args(){
            int i;
            // Stops at the first null entry, so the entries after a null are never sent.
            for (i = 0; i < len && ldpe[i] != null; i++) {
                if (xdr_int( xf, ldpe[i].dasdId ) < 0) return -1;
                if (xdr_int( xf, ldpe[i].hba ) < 0) return -1;
                if (xdr_int( xf, ldpe[i].sid ) < 0) return -1;
            }
            // The request always carries 256 triples, padded with zeros. An array longer than 256
            // sends more than that.
            for (; i < 256 /* max */; i++) {
                if (xdr_int( xf, 0 ) < 0) return -1;
                if (xdr_int( xf, 0 ) < 0) return -1;
                if (xdr_int( xf, 0 ) < 0) return -1;
            }
            return m_error ? -1 : 0;
        }

        public int XDR_Resp(){
            m_result = xdr_int(xf, 0);
            return m_error ? -1 : m_result;
        }
     };
    /**
     * Set Drive Path configuration.
     *
     * @param ldpe  Drive path configuration entry array
     * @return Set path config result code (0= success, !0= error)
     * @throws NFApiException  If the RPC call fails
     */
    public int setDrivePathConf(DrvPathEntry[] ldpe) throws NFApiException{
        XDRsetDrivePathConfigList args = new XDRsetDrivePathConfigList(ldpe);
        int status = 0;
        if (0 != (status = m_client.rpc_sDrivePathConf_2(args))){
                throw new NFApiException(status);
        }
        return args.m_result;
     }


    private class XDRgetDrivePathConfigList extends XDR{
        public int m_result;
        public int m_dasd_id = 0;
        public ArrayList m_drivePathlist = new ArrayList();

        XDRgetDrivePathConfigList(){
        }

	    public int XDR_Args(){
            xdr_int(xf, m_dasd_id);
            return m_error ? -1 : 0;
	    }
	    public int XDR_Resp(){
            m_result = xdr_int(xf, 0);
            // On a nonzero result the response body is not read, and m_dasd_id keeps its previous
            // value.
            if (0 != m_result) return m_result;

            // The returned id is sent in the next request as the cursor; -1 ends the loop in
            // getDrivePathConfigList.
            m_dasd_id = xdr_int(xf, 0);
            PathInfo pathInfo;
            for (int i = 0; i < LUNS_PER_REQ; i++){
                pathInfo = new PathInfo();
                pathInfo.dasdId = xdr_int(xf, 0);
                pathInfo.lunName = xdr_string(xf, null);
                // An empty or null LUN name marks the end of this batch, and its remaining fields
                // are not read.
                if (null == pathInfo.lunName || 0 == pathInfo.lunName.length()) {
                    break;
                }
                pathInfo.volInfo = xdr_string(xf, null);

                for (int j = 0; j < MAX_PATHS; j++){
                    pathInfo.drPath[j] = new DrPath();
                    pathInfo.drPath[j].hba = xdr_int(xf, 0);
                    pathInfo.drPath[j].sid = xdr_int(xf, 0);
                    pathInfo.drPath[j].status = xdr_int(xf, 0);
                }

                if( m_error ){
                    break;
                }

                m_drivePathlist.add(pathInfo);
            }
            return m_error ? -1 : m_result;
	    }
     };
    /**
     * Get Drive Path configuration.
     *
     * @return Current path config
     * @throws NFApiException  If the RPC call fails
     */
    public PathInfo[] getDrivePathConfigList() throws NFApiException{
        XDRgetDrivePathConfigList args = new XDRgetDrivePathConfigList();
        int status = 0;
        // Request batches until the server reports no further drives
        do{

            // The same args object is reused, so paths gather across batches in m_drivePathlist.
            // If the server returns nonzero without setting the id to -1, the loop can repeat
            // without end.
            if( 0 != (status = m_client.rpc_getDrivePathConfigList_1(args)) ){
                throw new NFApiException(status);
            }

        } while( -1 != args.m_dasd_id );

        PathInfo[] pathInfo = new PathInfo[args.m_drivePathlist.size()];
        pathInfo = (PathInfo[]) args.m_drivePathlist.toArray(pathInfo);
        return pathInfo;
     }

}
