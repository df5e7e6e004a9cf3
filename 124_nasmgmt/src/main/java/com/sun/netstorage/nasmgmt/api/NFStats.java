/*
 * Plain holder for disk read, write, sector and cache counters.
 */
package com.sun.netstorage.nasmgmt.api;

class NFStats {
	int 	number_rd_cmds;
	int 	number_sectors_rd;
	int 	number_wr_cmds;
	int 	number_sectors_wr;
	int 	number_sector_cachehits;
	int		dev_cache_read;
	int		dev_cache_write;
}
