package com.sun.netstorage.nasmgmt.api;

/*
 * Class holds the data for Volume information
 */
class NFSVInfo {
  String VolName, VolStatus, VolServer, VolPath;
  int RSize, WSize, Tries, TimeOut, Permission;
}
