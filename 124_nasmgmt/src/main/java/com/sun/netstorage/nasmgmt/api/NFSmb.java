package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.util.Convert;

public class	NFSmb{

	//--- CONSTANTS DEFINITION

	private String	SerName;		//server name
	public static final int ADS_CONTAINER_LEN = 255;
	public static final int SUCC = 0;
	public static final int FAIL =(-1);
	private N_stubs		stubs;



	public 	int		nodeType;
	public	int		securityMode;
	public	int		keepAliveTimeout;
	public	int		maxConnections;
	public	String	resourceDomain;
	public	String	accountDomain;
	public	String	primaryWinsServer;
	public	String	secondaryWinsServer;
	public	String	scope;
	public	String	systemComment;
	public	String	pdc;

	public	int		autoCfgEnabled;
	public	String	autoCfgPath;
	public	String	autoCfgAdsPath;

	public  int     adsEnable;
    public  String  adsDomain;
    public  String  adsUser;
    public  String  adsPasswd;
    public  String  adsContainer;
    public  String  adsRealm;
	public	String adsSite;
	public	String adsKDC;

	public int macDsktpDB;



	//---- PUBLIC API
	/**
	 * 	@precondition - valid server string supplied.
	 *	@postcondition - return NFSmb instance.
	 *	@param - String of server to read from.
	 */
	public	NFSmb(String serName){
		SerName = serName;
	}



	/**
	 *	@precondtion - NFSmb object exist.
	 *	@postcondtion - return SUCC if succeed. return FAIL otherwise.
	 */
	public	int init(){
		return initialize(SerName);
	}



	/**
	 *	@precondition - valid server connection set.
	 *	@postcondition - return number of SMB share exported by server.
	 */
	public	int getNoSmbShare(){
		return stubs.GetNumSMBShare();
	}



	/**
	 *	@precondition - valid server connection set.
	 *	@postcondition - return specific SMB share object, or null if fail.
	 *	@param - String shareName str of the share name to be searched
	 */
	public 	SmbShare getSmbShareFor(String shareName){
		GetShare s = stubs.GetSMBShareFor(shareName);
		SmbShare	m;

		if(s == null)
			return	null;

		m			= new SmbShare();
		m.ShareName	= s.ShareName;
		m.ShareNewName = s.ShareNewName;
		m.directory	= s.Directory;
		m.Comment	= s.Comment;
		m.RWPassword= s.RWPassword;
		m.ROPassword= s.ROPassword;
		m.uid		= (s.uid);
		m.gid		= (s.gid);
		m.umask		= (s.umask);
		m.mac_support	=s.mac_support;
		m.container	= s.container;

		return	m;
	}



	/**
	 *	@precondition - valid server connection set.
	 *	@postcondition - return SmbShare list return by server, or empty array if fail.
	 */
	public SmbShare[] getSmbShareList(){
		SmbShare[] m = new SmbShare[0];
		GetShLst	lst;
		int	total=0, n, i, sz, next;
		SmbShare[] all, mx;


		total	= getNoSmbShare();
 		if(total <= 0 ){
			return	m;
		}


		i =0;
		next = 0;
		all = new SmbShare[total];
		do{
			lst	= stubs.GetShareList(next);
			if(lst == null)
				return	m;
			n = lst.no;
			if(n == 0)
				break;
			sz =n;
			if(n+i > total)
				sz = total -i;
			for(int j =0; j<sz; j++)
				all[j+i] = lst.ShareList[j];

			i+= sz;
			next+= sz;
		}while(i < total);


		mx	= new SmbShare[i];
		System.arraycopy(all, 0, mx, 0, i);
	return	mx;

	}



	/**
	 *	@precondition - valid server connection set.
	 *	@postcondition - return == 0 if succeed. return FAIL otherwise.
	 *	@param - String representing the SMB share name to be deleted
	 */
	public	int delSmbShare(String shareName){
		return stubs.DeleteShare(shareName);
	}



	/**
	 *	@precondition - valid server connection set.
	 *	@postcondition - return == 0 if succeed. return -22 on an
	 *	invalid argument, error code otherwise.
	 *	Add a new SmbShare entry.
	 *	@param - shareName, str for share name, len < 16.
	 *		newName, str for share new name, len < 16.
	 *		directory, str for the local directory being shared,
	 *		len < 512.
	 *		comment, str for comments string, len< 64.
	 *		RWPassword, str RW password, len < 32.
	 *		ROPassword, str for RO password, len < 32.
	 *		uid, uint32
	 *		gid, uint32
	 *		umask, uint32
	 *	
	 */
	public	int addSmbShare(String shareName,
							 String newName,
							 String directory,
							 String comment,
							 String RWPassword,
							 String ROPassword,
							 int uid,
							 int gid,
							 int umask,
							 int mac_support,
							 String container){
		if(shareName.length()>=16)
			return	-22;
		if(newName.length()>=16)
			return	-22;
		if(directory.length()>=512)
			return	-22;
		if(comment.length()>=64)
			return	-22;
		if(RWPassword.length()>=32)
			return	-22;
		if(ROPassword.length()>=32)
			return	-22;

		return stubs.AddShare(shareName, newName, directory, comment,
							 RWPassword, ROPassword, uid, gid,
							 umask, mac_support, container);
	}



	/**
	 *	@precondition - valid server connection set.
	 *	@postcondition - return == 0 if succeed. return -22 on an
	 *	invalid argument, error code otherwise.
	 *	Change share named shareName info.
	 *		uint8_t	resource[MAXSHARENAME]; share name
	 *		uint8_t	sharename[MAXSHARENAME];
	 *		uint8_t	directory[MAXDIRECTORY];
	 *		uint8_t	comment[MAXCOMMENT];
	 *		uint8_t	RWPassword[MAXPASSWORD];
	 *		uint8_t	ROPassword[MAXPASSWORD];
	 *		uint32_t	uid;
     *      uint32_t    gid;
     *      uint32_t    umask;
     *		uint32_t	mac_support;
	 *		uint8_t		container[MAXCONTAINER];
	 */
	public	int changeSmbShareFor(String shareName,
							 String newName,
							 String directory,
							 String comment,
							 String RWPassword,
							 String ROPassword,
							 int uid,
							 int gid,
							 int umask,
							 int mac_support,
							 String container){

		if(shareName.length()>=16)
			return	-22;
		if(newName.length()>=16)
			return	-22;
		if(directory.length()>=512)
			return	-22;
		if(comment.length()>=64)
			return	-22;
		if(RWPassword.length()>=32)
			return	-22;
		if(ROPassword.length()>=32)
			return	-22;
		return stubs.ChangeShare(shareName, newName,
							directory, comment,
							RWPassword, ROPassword, uid, gid, umask, mac_support,
							container);
	}



	/**
	 *	@precondition - valid server connection set.
	 *	@postcondition - return == 0 if succeed. return FAIL otherwise.
	 *	get SMB general params.
	 */
	public int smbParamGet(){
		SMBGtPrm	s;
		s	= stubs.SMBGetParams();
		if(s == null)
			return	FAIL;

		securityMode	= s.SecurityMode;
		keepAliveTimeout= s.KeepAliveTimeOut;
		maxConnections	= s.MaxConnection;

		nodeType		= s.NodeType;
		resourceDomain	= s.resourceDomainName;
		accountDomain	= s.accountDomainName;
		primaryWinsServer	= s.primaryWinsServer;
		secondaryWinsServer	= s.secondaryWinsServer;
		scope			= s.Scope;
		systemComment	= s.SystemComment;
		pdc				= s.PDC;

		return	SUCC;
	}



	/**
	 *	@precondition - valid server connection set.
	 *	@postcondition - return == 0 if succeed. return != 0 otherwise.
	 *	@param - int securityMode.
	 *	int keepAliveTimeout in seconds.
	 *	int maxConnection.
	 */
	public int smbParamSet(int securityMode,
							int keepAliveTimeout,
							int maxConnection,
							int nodeType,
							String resourceDomain,
							String accountDomain,
							String primaryWinsServer,
							String secondaryWinsServer,
							String scope,
							String systemComment,
							String pdc){

		return stubs.SMBSetParams(	securityMode,
									keepAliveTimeout,
									maxConnection,
									nodeType,
									resourceDomain,
									accountDomain,
									primaryWinsServer,
									secondaryWinsServer,
									scope,
									systemComment,
									pdc);
	}



	// converts the first 20 bytes into 40 upper-case hex digits
	private char[] str2hex(byte[] str){

		char[]	st = new char[40];
		int i, n, m;

		for(i =0; i<20; i++){
			n = str[i];
			n>>=4;
			n &= 0xf;
			if(n < 10){
				st[i*2] = (char)(n+'0');
			}
			else
				st[i*2] = (char)(n-10+'A');

			m =str[i] & 0xf;
			if(m < 10)
				st[2*i+1] = (char)(m + '0');
			else
				st[2*i+1] = (char)((m-10) + 'A');
		}

		return	st;
	}



	// XOR-encodes user name and password and sends them hex-encoded to the server
	public	int setUserInfo(String u, String p){
		String key="PLACEHOLDER_KEY";
		int	elen, keylen;
		int	ulen = u.length();
		int plen = p.length();
		byte[]	buf = new byte[41];
		byte[]	out = new byte[41];
		byte[] ubuf, pbuf;

		keylen = key.length();

		if(ulen==0 || ulen >16)
			return	-8005;
		if(plen>16)
			return	-8006;


		for(int i = 0; i< 20; i++)
			buf[i] = 0;
		buf[20] = 0;
		ubuf	= Convert.string2UTFArray(u);
		elen	= ubuf.length;

		if(elen > 16)
			return	-8005;
		for(int i = 0; i<ubuf.length; i++)
			buf[i]	= ubuf[i];

		for(int i = 0; i< 20; i++){
			for(int j = 0; j<keylen; j++)
				buf[i] ^= key.charAt(j);
		}


		for(int i = 0; i< 20; i++)
			out[i] = 0;
		out[20] = 0;
		pbuf	= Convert.string2UTFArray(p);
		elen	= pbuf.length;

		if(elen > 16)
			return	-8006;
		for(int i = 0; i<pbuf.length; i++)
			out[i]	= pbuf[i];

		for(int i = 0; i< 20; i++){
			for(int j = 0; j<keylen; j++)
				out[i] ^= key.charAt(j);
		}

		return	stubs.setUserInfo(new String(str2hex(buf)), new String(str2hex(out)),"");
	}



	public	int	smbAutoHomeGetCfg(){
		getAHCfg lst;

		lst	= stubs.smbAutoHomeGetCfg();
		if(lst == null)
			return	FAIL;

		autoCfgEnabled	= lst.enabled;
		autoCfgPath		= lst.path;
		autoCfgAdsPath	= lst.adsPath;

		return	SUCC;
	}



	public	int smbAutoHomeSetCfg(int enable, String path, String adsPath){
		int	n;

		n = stubs.smbAutoHomeSetCfg(enable, path, adsPath);

		return	n;
	}

    public  int smbGetADSCfg(){
        getADS	a;

        a = stubs.smbGetADSCfg();
        if(a == null)
            return  FAIL;

		adsEnable	= a.enable;
        adsDomain	= a.domain;
        adsUser		= a.user;
        adsPasswd	= a.passwd;
        adsContainer= a.container;
        adsSite		= a.site;
        adsRealm	= a.realm;
		adsKDC		= a.kdc;

        return  a.Result;
    }



	public  int smbSetADSCfg(	int   enable,
								String	domain,
								String	user,
								String	passwd,
								String  container,
								String	site,
								String   realm,
								String	kdc ){

		int r;
		r = 	stubs.smbSetADSCfg(	enable,
									domain,
									user,
									passwd,
									container,
									site,
									realm,
									kdc);
		return r;
	}

	

	//---------------------------	PRIVATE METHODS.



	/**
	 *	@precondition - input server and port num format OK.
	 *	@postcondition - return FAIL if fail, SUCC otherwise.
	 *		this method must succeed before further operations.
	 *	@param - str, server, port, protoct info of server.
	 */
	private	int initialize(String s){

		if(s == null)
			return	FAIL;

		stubs = new N_stubs(s);

		if(stubs == null)
			return	FAIL;

		if(true != stubs.init())
			return	FAIL;

		return	SUCC;
	}



	public String getRPCErrorString(){
		return stubs.getRPCErrorString();
	}



	public int getRPCErrorID(){
		return stubs.getRPCErrorVal();
	}

}
