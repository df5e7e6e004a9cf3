package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * Handle multi-user data update protocol for administration clients.
 *
 * <p>This class provides methods to determine whether a data group is in
 * the process of being updated, update status of any data group, and
 * locking/unlocking data in order to update the data.
 *
 */
public class MultiUserAPI {

	/**
	 * Constant for a null data group.
	 */
        public static final int MU_DATAGRP_NULL = 0;

	/**
	 * Constant for all data groups.
	 */
        public static final int MU_DATAGRP_ALL  = 1;

	/**
	 * Constant for multi-user source GUI.
	 */
        public static final int MULTIUSR_SRC_GUI = 1;

        /**
         * Each instance owns its client; init() result is not checked.
         */
        private N_clnt client;

	/**
	 * Only one data group is ever sent, whatever the length of the array passed in.
	 */
	private static final int ARRAY_SIZE = 1;

        private MultiUserAPI() {
	}

	/**
	 * Constructor for MultiUserAPI.
	 *
	 * @param serverName name of the server
	 */
        public MultiUserAPI(String serverName) {
                this.client = new N_clnt(serverName);
                this.client.init();
        }

	/**
	 * Check for RPC error.
	 *
	 * @param result return value of the RPC call
	 * @throws NFApiException if the RPC call failed
	 */
        private void checkException(int result) throws NFApiException {
                // Only -1 throws; other nonzero codes surface through
                // MultiUserDataObj.getStatus().
                if (-1 == result) {
                        throw new NFApiException(result);
                }
        }

	/**
	 * Determine if a data group is in the process
	 * of being updated.
	 * Retrieve data on whether updates are in progress
	 * for local settings and data.
	 * This is returned in the <code>MultiUserDataObj</code>.
	 *
	 * @param dataGroups local settings and data are in data groups
	 * @return data object that contains update info data
	 * @throws NFApiException if the RPC call fails
	 */
        public MultiUserDataObj getDataStatus(int[] dataGroups)
        throws NFApiException {
                XDRMultiUser xdrUser = new XDRMultiUser(dataGroups);
                checkException(client.rpc_getDataStatus_1(xdrUser));
                return xdrUser.getMultiUserObj();
        }

	/**
	 * Start data update by locking out other administrators.
	 * This call must be made before data can be changed.
	 *
	 * @param dataGroups local settings and data are in data groups
	 * @return data object that contains update info data
	 * @throws NFApiException if the RPC call fails
	 */
        public MultiUserDataObj beginDataUpdate(int[] dataGroups)
        throws NFApiException {
                XDRMultiUser xdrUser = new XDRMultiUser(dataGroups);
                // Callers must pair this with endDataUpdate for the same groups to release the
                // lock.
                checkException(client.rpc_beginDataUpdate_1(xdrUser));
                return xdrUser.getMultiUserObj();
        }

	/**
	 * End data update by unlocking administrators.
	 * This call must normally be made once changes that
	 * were made by beginDataUpdate() have been committed.
	 *
	 * @param dataGroups local settings and data are in data groups
	 * @return data object that contains update info data
	 * @throws NFApiException if the RPC call fails
	 */
        public MultiUserDataObj endDataUpdate(int[] dataGroups)
        throws NFApiException {
                XDRMultiUser xdrUser = new XDRMultiUser(dataGroups);
                checkException(client.rpc_endDataUpdate_1(xdrUser));
                return xdrUser.getMultiUserObj();
        }

	/**
	 * class to handle XDR encoding and decoding for the object.
	 *
	 */
        private class XDRMultiUser extends XDR {

		/**
		 * Must hold at least ARRAY_SIZE elements; only the first is encoded.
		 */
		private int[] dataGrpsArgs;
		private MultiUserDataObj muObj;

		private XDRMultiUser() {
		}

		/**
		 * Constructor for XDRMultiUser.
		 *
		 * @param dataGrpsArgs local settings and data are in data groups
		 */
                public XDRMultiUser(int[] dataGrpsArgs) {
                        super();
                        this.dataGrpsArgs = dataGrpsArgs;
                }

		/**
		 * Return muObj.
		 *
		 * @return data object that contains update info data
		 */
		public MultiUserDataObj getMultiUserObj() {
			return this.muObj;
		}

		/**
		 * Marshall arguments for server request.
		 *
		 * @return -1 FAILED 0 SUCCESS
		 */
                public int XDR_Args() {
                        // Wire layout is a count, an unsigned zero, then the array elements.
                        xdr_int(this.xf, ARRAY_SIZE);
                        xdr_unsigned(this.xf, 0);
                        // Encode failures surface only through m_error, checked once at the end.
                        xdr_arrayInt(this.xf, this.dataGrpsArgs, ARRAY_SIZE);
                        return (this.m_error) ? -1 : 0;
                }

		/**
		 * Unmarshall responses from server.
		 *
		 * @return -1 FAILED 0 SUCCESS
		 */
                public int XDR_Resp() {
                        // Reply order is status, group, sequence, locked, lockedBy; all five are
                        // read before m_error is checked.
                        int status = xdr_int(this.xf, 0);
                        int dataGrp = xdr_int(this.xf, 0);
                        // Unsigned values are held in long so values above the int range keep
                        // their sign.
                        long seqNum = xdr_unsigned(this.xf, 0);
                        long locked = xdr_unsigned(this.xf, 0);
                        long lockedBy = xdr_unsigned(this.xf, 0);
                        // The object is built even when decoding failed, though the method then
                        // returns -1.
                        this.muObj = new MultiUserDataObj(status, dataGrp,
			    seqNum, locked, lockedBy);
                        return (this.m_error) ? -1 : 0;
                }
        }

	/**
	 *
	 * Data object that contains update info data.
	 *
	 */
        public class MultiUserDataObj {

		/**
		 * Defaults apply only through the private constructor; the public one sets every field.
		 */
		private int status = -1;
		private int dataGrp = MU_DATAGRP_ALL;
		private long seqNum;
		private long locked;

		/**
		 * The user who has the data group locked.
		 */
		private long lockedBy;

		private MultiUserDataObj() {
		}

		/**
		 * Constructor for MultiUserDataObj.
		 *
		 * @param status indicates status of the operation
		 * @param dataGrp local settings and data are in data groups
		 * @param seqNum sequence number
		 * @param locked indicates lock info
		 * @param lockedBy indicates the user who has the data group locked
		 */
                public MultiUserDataObj(int status, int dataGrp, long seqNum, long locked, long lockedBy) {
                        this.status = status;
			this.dataGrp = dataGrp;
			this.seqNum = seqNum;
			this.locked = locked;
			this.lockedBy = lockedBy;
                }

		/**
		 * Return the status.  If the status is zero,
		 * the operation was successful;
		 * otherwise, there was an error.
		 *
		 * @return the value of status
		 */
                public int getStatus() {
                        return this.status;
                }

		/**
		 * Return dataGrp
		 * Returns a data group.
		 *
		 * @return value of the data group
		 */
		public int getDataGrp() {
			return this.dataGrp;
		}

		/**
		 * Return seqNum
		 * Returns a sequence number.
		 *
		 * @return value of the sequence number
		 */
		public long getSeqNum() {
			return this.seqNum;
		}

		/**
		 * Return locked
		 * Returns the current status of the lock.
		 *
		 * @return value of the lock
		 */
		public long getLocked() {
			return this.locked;
		}

		/**
		 * Return lockedBy
		 * Returns the user that has the data group locked.
		 *
		 * @return value of the user
		 */
		public long getLockedBy() {
			return this.lockedBy;
		}
        }	
}
