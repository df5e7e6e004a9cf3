/*
 * Holds a flat table of named int codes, one protected final int field per name, laid out in
 * blocks separated by blank lines and a few short headings. The class declares no methods and no
 * constructor of its own, so its only job is to give each name a fixed number between 1 and 636.
 * Every value is distinct and the values rise in declaration order, with gaps between many blocks.
 * The fields are instance members rather than static, yet each is a constant variable: javac
 * copies its value into any class that reads it by simple name, so a changed number reaches those
 * readers only when they are recompiled.
 */
package com.sun.netstorage.nasmgmt.api;

/**
 * Package-private with an implicit no-argument constructor, so the codes are reached either by
 * subclassing within this package or by holding an instance, since none of the fields is static.
 * When adding a code, pick a number not already taken below: nothing here rejects a duplicate, and
 * the compiler accepts two fields with the same value.
 */
class NFApiProcedureNumbers {

    /**
     * Numbering starts at 1 and no field uses 0 or a negative value, so 0 is never a code from
     * this table.
     */
    protected final int	GETNICCOUNT = 1;                    /* returns the number of known network adapters */
    protected final int	GETNAME = 2;						/* returns the device name of a network adapter */
    protected final int	GETHOSTNAME = 3;                /* returns the host name */
    protected final int	GETIP = 4;                      /* returns the IP address for a given network adapter */
    protected final int	GETMASK = 5;                    /* returns the network address mask for a given network adapter */
    protected final int	GETBROADCAST = 6;               /* returns the broadcast address for a given network adapter */
    protected final int	GETGATEWAY = 7;                 /* returns the network address of the default router on this device */
    protected final int	GETSPEED = 8;                   /* returns the speed of a given network adapter */
    /**
     * From the first field the codes run without a gap through 34, so each name's value equals its
     * position in the run: GETMACADDRESS is the ninth name and holds 9.
     */
    protected final int	GETMACADDRESS = 9;
    protected final int	GETMTU = 10;
    protected final int	GETINTERFACESTATISTICS = 11;
    protected final int	GETDESCRIPTION = 12;
    protected final int	GETNICFLAGS = 13;
    protected final int	GETMAXMTU = 14;
    protected final int	GETPACKETSIN = 15;
    protected final int	GETPACKETSOUT = 16;
    protected final int	GETPACKETSERRIN = 17;
    protected final int	GETPACKETSERROUT = 18;
    protected final int	GETPACKETSERRCOLLIDE = 19;
    protected final int	GETNICSALLINFO = 20;
    protected final int	GETCONFIGNIC = 21;
    protected final int	GETCONFIGNICALL = 22;
    protected final int	GETCONFIGMISSING = 23;
    /**
     * Each setter from 24 to 30 equals its matching getter plus 21, for example GETIP 4 and SETIP
     * 25, or GETMACADDRESS 9 and SETMACADDRESS 30; SETMAXMTU at 31 does not follow that step,
     * since GETMAXMTU is 14.
     */
    protected final int	SETHOSTNAME = 24;
    protected final int	SETIP = 25;
    protected final int	SETMASK = 26;
    protected final int	SETBROADCAST = 27;
    protected final int	SETGATEWAY = 28;
    protected final int	SETSPEED = 29;
    protected final int	SETMACADDRESS = 30;
    protected final int	SETMAXMTU = 31;
    protected final int	CLEARNICCOUNTERS = 32;
    protected final int	CONFIGURENIC = 33;
    protected final int SETNICALLINFO = 34;

    /**
     * 35 and 37 to 39 are unassigned; GETDNS and SETDNS sit 4 apart at 36 and 40, so a new code in
     * this range must avoid both.
     */
    protected final int	GETDNS = 36;
    protected final int	SETDNS = 40;


    /**
     * After 41 and 42 are skipped, the next run covers 43 to 53 without a hole.
     */
    protected final int	GETNODISK = 43;
    protected final int	GETDISKLIST = 44;
    protected final int	GETDISKALL = 45;
    protected final int	GETDISKONEPARTITION = 46;
    protected final int	RENAMEPARTITION = 47;
    protected final int	GETFILESYSTEMINFO = 48;
    protected final int	GETACCESSLIST = 49;
    protected final int	SETACCESS = 50;
    protected final int	GETQUOTAINFO = 51;

    protected final int	SETQUOTAINFO = 52;
    /**
     * 54 to 58 are unassigned; the numbering resumes at 59 and stays contiguous through 71.
     */
    protected final int	NUKEDISKWHILE = 59;
    protected final int	ZAPPARTITION = 60;
    protected final int	CREATEPARTITION = 61;
    protected final int	DELETEPARTTION = 62;
    protected final int	ATTCHJOURNAL = 63;
    protected final int	ATTACHEXTENSION = 64;
    protected final int	DEATTACHJOURNAL = 65;


    protected final int	GETTIMEZONE = 66;
    protected final int	SETTIMEZONE = 67;
    protected final int	GETDAYLIGHT = 68;
    protected final int	SETDAYLIGHT = 69;
    protected final int	GETTIME = 70;
    protected final int	SETTIME = 71;
    /**
     * 72 to 79 are unassigned, and from 80 the codes climb by one through 106.
     */
    protected final int	HOSTADD = 80;
    protected final int	HOSTCHANGE = 81;
    protected final int	HOSTDELETE = 82;
    protected final int	HOSTGETBYNAME = 83;
    protected final int	HOSTLIST = 84;
    protected final int	HOSTGETCOUNT = 85;
    protected final int	NFSVOLLIST = 86;
    protected final int	NFSVOLGETBYNAME = 87;
    protected final int	NFSVOLSET = 88;
    protected final int	NFSVOLDELETE = 89;
    protected final int	PRINTERGRANTGET = 90;
    protected final int	PRINTERGRANTSET = 91;
    protected final int	MODEMACCESSGET = 92;
    protected final int	MODEMACCESSSET = 93;
    protected final int ADMINACCESSGET = 94;
    protected final int	ADMINACCESSSET = 95;
    protected final int	AMPACCESSGET = 96;
    protected final int	AMPACCESSSET = 97;
    protected final int	LOGTAIL = 98;
    protected final int	LOGREADALL = 99;
    protected final int	SMBPARAMGET = 100;
    protected final int	SMBPARAMSET = 101;
    protected final int	THOSTADD = 102;
    protected final int	THOSTDELETE = 103;
    protected final int	THOSTEXISTS = 104;
    protected final int	THOSTLIST = 105;
    protected final int	THOSTCOUNT = 106;
    /**
     * 107 to 112 are skipped; from 113 the numbering stays contiguous all the way to 210.
     */
    protected final int	GETACTIVEMON = 113;
    protected final int	VALIDATEPASSWD = 114;
    protected final int	SAVEENV = 115;
    protected final int	SETENV = 116;
    protected final int	UNSETENV = 117;
    protected final int	GETENV = 118;
    protected final int	SCANENVVARS = 119;
    protected final int	LS = 120;
    protected final int	CREATECHKPNT = 121;
    protected final int	DELETECHKPNT = 122;
    protected final int	RENAMECHKPNT = 123;
    protected final int	REVERTCHKPNT = 124;
    protected final int	SETCHKPNTSTATUS = 125;
    protected final int	GETCHKPNTLIST = 126;
    protected final int	GETCHKPNTALL = 127;
    protected final int	SETCHKPNTVOLUMESTATE = 128;
    protected final int	GETCHKPNTVOLUMESTATE = 129;
    protected final int	CHKPNTABORT = 130;

    protected final int	GETACCTOK = 131;

    protected final int	SETADMINPASSWD = 132;
    protected final int	SHUTDOWN = 133;

    /**
     * The names with the LB prefix occupy 134 to 171, 38 codes in a row with none interleaved.
     */
    protected final int	LBISLOCALBACKUPSSUPPORTED = 134;
    protected final int	LBSETBACKUPMEDIASERIALNUMBER = 135;
    protected final int	LBGETBACKUPMEDIASERIALNUMBER = 136;
    protected final int	LBSETTAPEPROTECTION = 137;
    protected final int	LBGETTAPEPROTECTION = 138;
    protected final int	LBGETBACKUPLOGSIZE = 139;
    protected final int	LBGETBACKUPLOGDATA = 140;
    protected final int	LBGETNUMBERSLOTS = 141;
    protected final int	LBISROBOTAPEREADY = 142;
    protected final int	LBGETSLOTSTATUS = 143;
    protected final int	LBGETTAPEDATAINITIATE = 144;
    protected final int	LBGETTAPEDATA = 145;
    protected final int	LBSETBACKUPTIME = 146;
    protected final int	LBGETBACKUPTIME = 147;
    protected final int	LBSETTAPECLEANINGCOUNTER = 148;
    protected final int	LBGETTAPECLEANINGCNTSTATUS = 149;
    protected final int	LBGETCLEANINGSLOT = 150;
    protected final int	LBDEFINECLEANINGSLOT = 151;
    protected final int	LBSTARTTAPECLEANING = 152;
    protected final int	LBGETBACKUPJOBNAMES = 153;
    protected final int	LBBACKUPJOBEXISTS = 154;
    protected final int	LBGETBACKUPJOB = 155;
    protected final int	LBSETBACKUPJOB = 156;
    protected final int	LBDELETEBACKUPJOB = 157;
    protected final int	LBGETSCHEDULEDBACKUP = 158;
    protected final int	LBSETSCHEDULEDBACKUP = 159;
    protected final int	LBDELETESCHEDULEDBACKUP = 160;
    protected final int	LBSTARTRESTORENOW = 161;
    /**
     * LBSTARTRESTORENOW2 sits directly after LBSTARTRESTORENOW, at 162 versus 161, so both names
     * keep separate values.
     */
    protected final int	LBSTARTRESTORENOW2 = 162;
    protected final int	LBSTARTBACKUPNOW = 163;
    protected final int	LBSKIPBACKUP = 164;
    protected final int	LBUNDOSKIPBACKUP = 165;
    protected final int	LBGETBACKUPSTATUS = 166;
    protected final int	LBGETRUNNINGBACKUPSTATUS = 167;
    protected final int	LBGETRUNNINGRESTORESTATUS = 168;
    protected final int	LBLASTBACKUPSTATISTICS = 169;
    protected final int	LBLASTRESTORESTATISTICS = 170;
    protected final int	LBCANCELBACKUP = 171;


    /**
     * This block holds 16 consecutive codes, 172 to 187; DELLUN_BYNAME at 187 is a different
     * number from DELLUN at 181.
     */
    protected final int	GETRAIDCONF = 172;
    protected final int	GETCTLRINFO = 173;
    protected final int	GETLUNINFO = 174;
    protected final int	GETLUNSTAT = 175;
    protected final int	GETDEVINFO = 176;
    protected final int	GETDEVSTAT = 177;
    protected final int	GETDEVERRCNT = 178;
    protected final int	GETCTLREVTS = 179;
    protected final int	ADDLUN = 180;
    protected final int	DELLUN = 181;
    protected final int	STARTREBUILT = 182;
    protected final int	CHKREBLTPROGRESS = 183;
    protected final int	CHKADDLUNPROGRESS = 184;
    protected final int	ADDSTANDBY = 185;
    protected final int	DELSTANDBY = 186;
    protected final int	DELLUN_BYNAME = 187;


    /**
     * The PEMS_ names fill 188 to 202, fifteen codes; PEMS_RESET is not in this run but stands at
     * 318.
     */
    protected final int	PEMS_POWER_CNT = 188;
    protected final int	PEMS_GET_PWR_STATUS = 189;
    protected final int	PEMS_GET_VOLTAGE = 190;
    protected final int	PEMS_GET_TEMP = 191;
    protected final int	PEMS_GET_FAN_CNT = 192;
    protected final int	PEMS_FANS_STAT = 193;
    protected final int	PEMS_FANS_RPM = 194;
    protected final int	PEMS_SET_DRIVE_LED = 195;
    protected final int	PEMS_GET_DRIVE_LED = 196;
    protected final int	PEMS_SET_NET_LED = 197;
    protected final int	PEMS_GET_NET_LED = 198;
    protected final int	PEMS_SET_FAULT_LED = 199;
    protected final int	PEMS_GET_FAULT_LED = 200;
    protected final int	PEMS_GET_REV = 201;
    protected final int	PEMS_GET_VER = 202;
    protected final int	SETDEFSTART = 203;
    protected final int	GETDEFSTART = 204;
    protected final int	GETOSINFO = 205;
    protected final int	RTMLIST = 206;
    protected final int	ENABLESNMPTRAPGENERATION = 207;
    protected final int	SETSNMPTRAPDESTINATION = 208;
    protected final int	GETSNMPTRAPDESTINATION = 209;
    protected final int	SILENCERAIDALARM = 210;
    /**
     * 211 to 216 are unassigned; the numbering restarts at 217 and runs without a gap to 247.
     */
    protected final int	CHKCREATEPARTPROGRESS = 217;
    /**
     * SETFSACC at 218 has related names elsewhere, SETFSACCBULK at 268, SETFSACC1 at 428 and
     * SETFSACCBULK1 at 429, each with its own value.
     */
    protected final int SETFSACC = 218;
    protected final int SENDTESTEMAIL = 219;
    protected final int MKDIR = 220;
    protected final int RMDIR = 221;
    protected final int GETRMDIRSTATUS = 222;
    protected final int RENAME = 223;

    protected final int	ADDROUTE = 224;
    protected final int	DELETEROUTE = 225;
    protected final int	FLUSHROUTE = 226;
    protected final int	GETALLROUTES = 227;


    protected final int HSTGRPCREATE = 228;
    protected final int HSTGRPDEL = 229;
    protected final int HSTGRPGET = 230;
    protected final int HSTGRPLIST = 231;
    protected final int HSTGRPADDTOGRP = 232;
    protected final int HSTGRPDELFROMGRP = 233;
    protected final int GETACTIVEMONLIST = 234;
    protected final int GETFSACCESS = 235;
    protected final int DELFSACCESS = 236;
    protected final int SMBSETUSERINFO = 237;

    protected final int GETCONTROLLERFAILOVERCONFIG = 238;
    protected final int SETCONTROLLERFAILOVERCONFIG = 239;
    protected final int GETHEADFAILOVERCONFIG = 240;
    protected final int SETHEADFAILOVERCONFIG = 241;
    protected final int FAILOVERRECOVER = 242;
    protected final int RECOVERSTART = 243;
    protected final int RECOVERRELEASERESOURCES = 244;
    protected final int RECOVERTAKELUNS = 245;
    protected final int RECOVERTAKEIPS = 246;
    protected final int RECOVERSTATUS = 247;


    /**
     * 248 is skipped; 249 to 253 form one run, then 254 to 263 stay unassigned before GETCODEPAGE
     * at 264.
     */
    protected final int GETBONDINGCHANNELS = 249;
    protected final int GETBONDNICNAMES = 250;
    protected final int CREATEBONDINGCHANNEL = 251;
    protected final int DELETEBONDINGCHANNEL = 252;
    protected final int GETAVAILNICSFORBOND = 253;
    protected final int GETCODEPAGE = 264;
    protected final int SETCODEPAGE = 265;
    protected final int GETNFSUTF8FLAG = 266;
    protected final int SETNFSUTF8FLAG = 267;
    protected final int SETFSACCBULK = 268;

    protected final int GETDIAGNOSTIC = 269;

    protected final int GETNICTYPES = 270;

    protected final int GETENCLOSUREINFO = 271;
    protected final int ENABLESMART = 272;
    protected final int DISABLESMART = 273;
    protected final int GETSMARTINFO = 274;
    protected final int FILEREAD = 275;
    protected final int FILEWRITE = 276;

    protected final int GETHEADSTATUS = 277;
    protected final int GETPARTNERNICSSTATUS = 278;
    protected final int GETHEALTHSTATUS = 279;

    protected final int SMBSHAREAUTOGETCFG = 280;
    protected final int SMBSHAREAUTOSETCFG = 281;


    /**
     * 282 to 284 follow directly from 281; 285 and 286 are unassigned before
     * CHKNISPLUSSETUPPROGRESS at 287.
     */
    protected final int GETLANGUAGELIST = 282;
    protected final int GETLOOKUPORDERS = 283;
    protected final int SETLOOKUPORDERS = 284;
    protected final int CHKNISPLUSSETUPPROGRESS = 287;

    /**
     * 288 to 295 are contiguous across this block and the single code after it.
     */
    protected final int GETNBDPART = 288;
    protected final int CREATEMIRROR = 289;
    protected final int BREAKMIRROR = 290;
    protected final int MIRRORRESUME = 291;
    protected final int MIRRORPAUSE = 292;
    protected final int MIRRORPROMOTEVOL = 293;
    protected final int GETMIRRORVOL = 294;

    // Smb User Information
    protected final int SMBCOMMITUSERINFO = 295;

    // Extension Partition
    protected final int CREATEPARTITIONEXT = 300;

    // dyndns
    protected final int DYNDNSUPDATE = 301;

    /**
     * SETQUOTAINFO2 takes 302, well apart from SETQUOTAINFO at 52; 304 and 305 stay free after
     * CHKQUOTAPROGRESS.
     */
    protected final int SETQUOTAINFO2 = 302;
    protected final int CHKQUOTAPROGRESS =  303;


    protected final int SETLICENSE = 306;
    protected final int GETLICENSE = 307;
    protected final int TESTEXPIRATION = 308;
    protected final int TESTACTIVATION = 309;
    protected final int GETMIRRORSTAT = 310;
    protected final int GETFEATURES = 311;
    protected final int GETPROMOTEVOLUMESTATUS = 312;
    protected final int CHANGEROLE = 313;
    /**
     * GETMIRRORLIST takes 315, leaving 314 unassigned between it and CHANGEROLE at 313.
     */
    protected final int GETMIRRORLIST = 315;

    /**
     * CONFIGURENIC2 and GETNICSALLINFO2 get 316 and 317, far from CONFIGURENIC at 33 and
     * GETNICSALLINFO at 20, so each name keeps a number of its own.
     */
    protected final int CONFIGURENIC2 = 316;
    protected final int	GETNICSALLINFO2 = 317;
    protected final int PEMS_RESET = 318;

    protected final int MIRRORGETTHRESHOLD = 319;
    protected final int MIRRORSETTHRESHOLD = 320;

    protected final int TCOMPANYGETINFO = 321;
    protected final int TCOMPANYSETINFO = 322;

    protected final int TSMTPGETINFO = 323;
    protected final int TSMTPSETINFO = 324;

    /**
     * GET_NBD at 325 and NBD_STATINFO at 326 end the run that began at 315; 327 to 329 are
     * unassigned.
     */
    protected final int GET_NBD = 325;
    protected final int NBD_STATINFO = 326;

    // time sync
    protected final int TSYNCGETINFO = 330;
    protected final int TSYNCSETINFO = 331;
    /**
     * GETDISKALL32 is 332, a different number from GETDISKALL at 45.
     */
    protected final int GETDISKALL32 = 332;
    // dpmgr
    protected final int DPMGRDTQGETNAME = 340;
    /**
     * The DPMGRDTQ names fill 340 to 346 in order, while 334 to 339 and 347 to 349 stay free.
     */
    protected final int DPMGRDTQGETINDEX = 341;
    protected final int DPMGRDTQSET = 342;
    protected final int DPMGRDTQADD = 343;
    protected final int DPMGRDTQREMOVE = 344;
    protected final int DPMGRDTQPERVOL = 345;
    protected final int DPMGRDTQPERPATH = 346;

    // static routing
    protected final int ADDSTATICROUTE = 350;
    protected final int DELSTATICROUTE = 351;

    // local user manipulation
    // NT group information
    protected final int NTGRPNUM = 352;
    /**
     * 353 is left out between NTGRPNUM at 352 and NTGRPLISTMEMBERS at 354, and 361 is left out
     * between the privilege block and the group-management block.
     */
    protected final int NTGRPLISTMEMBERS = 354;
    protected final int NTGRPADDMEMBER = 355;
    protected final int NTGRPDELMEMBER = 356;

    // NT User privilege information
    protected final int NTPRIVLIST = 357;
    protected final int NTPRIVGET = 358;
    protected final int NTPRIVSET = 359;
    protected final int NTPRIVLISTMEMBERS = 360;

    // NT group management
    protected final int NTGRPADD = 362;
    protected final int NTGRPMODIFY = 363;
    protected final int NTGRPDELETE = 364;
    protected final int NTGRPLIST = 365;

    /**
     * TSMTPGETINFO2 and TSMTPSETINFO2 take 375 and 376 while TSMTPGETINFO and TSMTPSETINFO stay at
     * 323 and 324; 366 to 374 are unassigned.
     */
    protected final int TSMTPGETINFO2 = 375;
    protected final int TSMTPSETINFO2 = 376;

    /* log adjustment */
    protected final int GETNISLOG = 404;
    /**
     * This block steps by two: 404, 406 and then SENDDIAGNOSTICEMAIL at 408, leaving 405, 407 and
     * 409 free.
     */
    protected final int SETNISLOG = 406;

    protected final int SENDDIAGNOSTICEMAIL = 408;

    /**
     * 410 to 422 are contiguous; 423 is skipped and 424 to 432 follow without a hole.
     */
    protected final int GETNOSMBSHARE = 410;
    protected final int GETSMBSHAREFOR = 411;
    protected final int GETSMBSHARELIST = 412;
    protected final int DELSMBSHARE = 413;
    protected final int ADDSMBSHARE = 414;
    protected final int CHANGESMBSHAREFOR = 415;

    protected final int GETNIS = 416;
    protected final int SETNIS = 417;
    protected final int GETNISALL = 418;
    protected final int SETNISALL = 419;
    protected final int GETNISPLUS = 420;
    protected final int SETNISPLUS = 421;
    protected final int CHKATTACHEXTPROGRESS = 422;
    /**
     * GETLOOKUPORDERS1 and SETLOOKUPORDERS1 at 424 and 425 sit apart from GETLOOKUPORDERS at 283
     * and SETLOOKUPORDERS at 284; likewise GETFSACCESS1 426 and DELFSACCESS1 427 differ from 235
     * and 236.
     */
    protected final int GETLOOKUPORDERS1 = 424;
    protected final int SETLOOKUPORDERS1 = 425;
    protected final int GETFSACCESS1 = 426;
    protected final int DELFSACCESS1 = 427;
    protected final int SETFSACC1 = 428;

    protected final int SETFSACCBULK1 = 429;

    protected final int LOGREADNEXT = 430;

    protected final int ADSGETINFO = 431;
    protected final int ADSSETINFO = 432;


    /**
     * 433 and 434 are unassigned; 435 to 439 run in order, and CREATEBONDINGCHANNEL2 at 439 is
     * distinct from CREATEBONDINGCHANNEL at 251.
     */
    protected final int DELETEBONDNIC = 435;
    protected final int RECOVERBOND = 436;
    protected final int REASSIGNMAINSLAVE = 437;
    protected final int GETBONDNICINFO = 438;

    protected final int CREATEBONDINGCHANNEL2 = 439;


    /* drive path setup */
    protected final int GETDRIVEPATHCONFIG = 500;
    /**
     * 440 to 499 are unassigned, and this block opens the next range at 500.
     */
    protected final int SETDRIVEPATHCONFIG = 501;
    protected final int RESTOREDRIVEPATH = 502;
    protected final int SCSISCAN = 503;

/**
 * GETNIS1 through SETNISALL1 take 510 to 513 in the same order as GETNIS through SETNISALL at 416
 * to 419, each exactly 94 higher, for example 416 plus 94 gives 510.
 */
protected final int GETNIS1 = 510;
protected final int SETNIS1 = 511;
protected final int GETNISALL1 = 512;
protected final int SETNISALL1 = 513;


    /**
     * BOOT_PREV_VERSION stands alone at 550, with 514 to 549 and 551 to 559 unassigned.
     */
    protected final int BOOT_PREV_VERSION = 550;


    /* NT Mapping information */
    protected final int NTMAPLIST = 560;
    protected final int NTMAPADD = 561;
    protected final int NTMAPREMOVE = 562;
    /**
     * 563 is skipped between NTMAPREMOVE at 562 and NTMAPNEW at 564.
     */
    protected final int NTMAPNEW = 564;
    protected final int NTMAPGETMASTER = 565;

    protected final int EMS_GET_READINGS = 600;
    /**
     * LOGIN at 601 and LOGIN2 at 605 are separate codes, and LOGOUT follows directly at 606.
     */
    protected final int LOGIN = 601;
    protected final int GET_CPU_INFO = 602;
    protected final int GET_DEVICE_ACTIVITY_LIST = 603;
    protected final int GET_CLIENT_ACTIVITY_LIST = 604;
    protected final int LOGIN2 = 605;
    protected final int LOGOUT = 606;

    /* file information */
    protected final int STAT = 610;
    /**
     * 607 to 609 and 611 to 619 are unassigned around STAT at 610.
     */
    protected final int GET_UNIX_USER_LIST = 620;
    protected final int GET_UNIX_USER = 621;
    protected final int GET_UNIX_GROUP_LIST = 622;
    protected final int GET_UNIX_GROUP = 623;


    /* quota & v-server & acache */
    protected final int GET_QUOTA_LIST = 630;
    protected final int SET_QUOTA = 631;
    /**
     * 630 to 636 run contiguously, and FTPSETINFO at 636 is the highest value in the table, so 637
     * or any unassigned number in a gap listed above can take a new code without clashing.
     */
    protected final int ACACHE_NOTIFY	= 632;
    protected final int NETGRPLIST = 633;
    protected final int NETGRPGETCOUNT = 634;

    /* FTP server */
    protected final int FTPGETINFO = 635;
    protected final int FTPSETINFO = 636;
}
