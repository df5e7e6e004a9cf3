package com.sun.netstorage.mgmt.agent.facility.ReportPreProcessor;

/**
* ReportStrings.java - This is a string holder for report properties when processing
*		a report in the preprocessor.   The strings reported are what  are currently on the 
*		ESMOM interface.  Note these strings are constants defined by the ESMOM interface
* 		as dervied by the facility.
*/

public class ReportStrings	{

		/**
		 * Holds only constant property names, so it is never instantiated.
		 */
		private ReportStrings()	{}

		// SCANNER ASSET PROPERTIES (values of)
		public static final String A_CLASS = "AssetClass";
		/**
		 * These keys name properties on a report; a value here that differs from the ESMOM
		 * interface makes that property lookup miss.
		 */
		public static final String A_NAME = "AssetName";
		public static final String A_ESMID = "AssetESMID";

		// SCANNER PROPERTIES (values of)
		public static final String S_CLASS = "ScannerClass";
		public static final String S_NAME = "ScannerName";
		public static final String S_VER = "ScannerVersion";
		public static final String S_CCN = "ScannerCCN";
		public static final String CS_OP = "ConfiguredScanOP";
		public static final String CS_NAME = "ConfiguredScanName";


		// DERIVED FROM STATIC PROPERTIES (keys only)
		public static final String SEQUENCE_NUM = "SequenceNumber";
		public static final String ESMOM_NAME = "ESMOMName";

		// CONFIGURED SCANNER SETTINGS
		public static final String JOB_ID = "JobID";
		public static final String PARENT_JOB_ID = "ParentJobID";
		/**
		 * Packet numbering within one job; LastPacket marks the final packet of a multi-packet
		 * report.
		 */
		public static final String SUB_SEQ_NUM = "PacketSequenceNumber";
		public static final String LAST_REPORT_BOOL = "LastPacket";
		public static final String FORMAT = "PayloadFormat";

		// INSTANCE COUNTS
		public static final String MODE = "ReportMode";
		/**
		 * Count properties pair with the Instances references below, for example CountNewItems
		 * with InstancesNew.
		 */
		public static final String C_EXAM = "CountExaminedItems";
		public static final String C_NEW = "CountNewItems";
		public static final String C_MOD = "CountModifiedItems";
		public static final String C_RAW = "CountRawItems";
		public static final String C_DEL = "CountDeletedItems";

		// INSTANCE COUNT REFS
		public static final String R_NEW = "InstancesNew";
		public static final String R_MOD = "InstancesModified";
		public static final String R_DEL = "InstancesDeleted";
		public static final String R_RAW = "InstancesRaw";

		// TIMES STAMPS (use upper case first follwed by camalCase)
		public static final String T_START = "StartCollection";
		public static final String T_STOP = "StopCollection";
		public static final String T_FINISH = "FinishReport";

	} // end class
