/*
 * Holds the display labels for RAID levels and a ten-row table, aRAID_Level, whose rows each hold
 * three ints with the level number first. In that table the second value doubles from row to row,
 * from 1 up to 512. aRAID_S_Level lists ten labels in the same order as the table's rows, so the
 * label at each index sits beside the row at that index.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

/**
* Contains constant's definitions for RAID levels support
*/
public interface XRaidIConst
{
	//--------------------------------Strings definitions for RAID levels-----------------------------------
	static final String XRAID_S_LEVEL_0 = "RAID 0";
	/**
	 * These labels fill indexes 0 to 5 of aRAID_S_Level, where each index equals the level number
	 * in the first column of the matching aRAID_Level row.
	 */
	static final String XRAID_S_LEVEL_1 = "RAID 1";
	static final String XRAID_S_LEVEL_2 = "RAID 2";
	static final String XRAID_S_LEVEL_3 = "RAID 3";
	static final String XRAID_S_LEVEL_4 = "RAID 4";
	static final String XRAID_S_LEVEL_5 = "RAID 5";

	/**
	 * These four sit at indexes 6 to 9 of aRAID_S_Level, beside the table rows for levels 6, 7, 10
	 * and 50.
	 */
	static final String XRAID_S_LEVEL_01 = "RAID 0+1";
	static final String XRAID_S_LEVEL_JBOD = "RAID JBOD";
	static final String XRAID_S_LEVEL_10 = "RAID 10";
	static final String XRAID_S_LEVEL_50 = "RAID 50";
	/**
	 * This label is not in aRAID_S_Level, so code that walks that array never reaches it.
	 */
	static final String XRAID_S_LEVEL_5_HS = "RAID 5 + HS";


	//--------------------------------------RAID levels and allowerd disks count conditions-----------------------------------
	static final int [][]
	                   aRAID_Level = {{
										 0, //level
										 1,
										 2
									 }, {
											 1, //level
											 2,
											 2
										 }, {
													 2, //level
													 4,
													 2
												 }, {
														 3, //level
														 8,
														 3
													 }, {
															 4, //level
															 16,
															 3
														 }, {
																 5, //level
																 32,
																 3
															 }, {
																	 6, //level
																	 64,
																	 4
																 }, {
																		 7, //level
																		 128,
																		 2
																	 }, {
																			 10, //level
																			 256,
																			 4
																		 }, {
																				 50, // level
																				 512,
																				 3
																			 } };


	//------------------------------------Arrays of RAID levels as a String------------------------------------------
	static final String aRAID_S_Level [] = {
											   XRAID_S_LEVEL_0,
											   XRAID_S_LEVEL_1,
											   XRAID_S_LEVEL_2,
											   XRAID_S_LEVEL_3,
											   XRAID_S_LEVEL_4,
											   XRAID_S_LEVEL_5,

											   XRAID_S_LEVEL_01,
											   XRAID_S_LEVEL_JBOD,
											   XRAID_S_LEVEL_10,
											   XRAID_S_LEVEL_50

										   };
} // XRaidIConst
