/*
 * Holds virus-scan settings: an enable flag, a scan mode, an array of scan engines and several
 * filter strings stored as given. The getters return the stored references, so changing the array
 * returned by getScanEngines changes this configuration.
 */
package com.sun.netstorage.nasmgmt.api;

public class VirusScanConfig {

	/**
	 * This is an inner class, not a static one, so code outside needs an enclosing VirusScanConfig
	 * to create one, as in config.new ScanEngine(...).
	 */
	public class ScanEngine { 

	public ScanEngine (String address,int port,int max_con)
	{
		m_address = address;
		m_port    = port;
		m_maxcon  = max_con;
	};
	
	public ScanEngine() {
	// The no-argument form leaves port and max connections at 0 and sets the address to an empty
	// string rather than null.
	m_address = new String("");
	}

	public String getaddress() {
		return m_address;
	};
	
	public int getPort() {
		return m_port;	
	};

	public int getMaxCon() {
		return m_maxcon;	
	};

	public void setEngineParams(String address,int port,int max_con){
		m_address = address;
		m_port    = port;
		m_maxcon  = max_con;
	};
	
	private String m_address;
	private int    m_port;
	private int    m_maxcon;

	};
	
	public static final int VSCAN_CFG_MAX_ENGINES = 4; 
	private boolean   enable;
	private int       scanMode;
	private ScanEngine scanEngines[];
	private String   includeTypes;
	private String   excludeTypes;
	private String   exemptClients;
	private String   exemptGroups;
	private String   exemptShares;

	public VirusScanConfig() {
		enable = false;
		// Starts with VSCAN_CFG_MAX_ENGINES (4) default engines, so every slot is non-null until
		// setScanEngines replaces the array.
		scanEngines = new ScanEngine[VSCAN_CFG_MAX_ENGINES];

		for( int i= 0; i < VSCAN_CFG_MAX_ENGINES; i++) {
			scanEngines[i] = new ScanEngine();
		}
	}

	public void setEnable(boolean m_enable) {
		enable = m_enable;
	};

	public void setScanMode(int mode) {
	scanMode = mode;
	};
	
	public void setScanEngines(ScanEngine scan_engines[])	{
		// Stores the caller's array itself with no length check, so the engine count can differ
		// from 4.
		scanEngines =scan_engines; 
	}; 

	public void setIncludeTypes(String incltype) {
		includeTypes = incltype;
	};
	public void setExcludeTypes(String excltype) {
		excludeTypes = excltype;
	};
	
	public void setExemptClients(String exem_clients) {
		exemptClients = exem_clients;
	};

	public void setExemptGroups(String exem_groups) {
		exemptGroups = exem_groups;
	};

	public void setExemptShares(String exem_shares) {
		exemptShares = exem_shares;
	};

	public boolean getEnable() {
		return enable;
	};

	public boolean isEnable() {
		return enable;
	};

	public int getScanMode(){
		return scanMode;
	};
	
	public ScanEngine[] getScanEngines(){
		return  scanEngines;
	};
	
	public String getIncludeTypes() {
		return includeTypes;
	};

	public String getExcludeTypes() {
		return excludeTypes;
	};
	
	public String getExemptClients() {
		return exemptClients;		
	};

	public String getExemptGroups() {
		return exemptGroups;
	};

	public String getExemptshares(){
		return exemptShares;
	};

}
