/*
 * Wraps host-group calls for one server. init builds and starts an N_stubs stub for the server
 * name. Every other method forwards to that stub and hands back its integer result. The two
 * queries copy their reply into the public fields hosts or hostGroups only when the result is 0,
 * so callers read those fields after checking the return value. init must succeed first, since c_s
 * stays null until it runs.
 */
package com.sun.netstorage.nasmgmt.api;

public class NFHstgrp {
	private N_stubs c_s;
	private String SerName;
	
	public static final int SUCC=0;
	public static final int FAIL=-1;
	public static final int E_OPEN=(-7);
	public static final int E_HOSTGROUP_INVNAME=(-16000);
	public static final int E_HOSTGROUP_INVMEM=(-16001);
	public static final int E_HOSTGROUP_EXIST=(-16002);
	public static final int E_HOSTGROUP_NOTEXIST=(-16003);
	public static final int E_HOSTGROUP_UPDATE=(-16004);
	public static final int E_HOSTGROUP_INCOMPLETE=(-16005);

	public String hosts; 
	public String hostGroups; 

	public NFHstgrp(String SerName) {
		this.SerName = SerName;
	}
	
	public int init() {
		return(initialize(SerName));
	} 	
	
	public int createHostGroup(String name, String members) {
		return(c_s.createHostGroup(name, members));
	} 
	
	public int deleteHostGroup(String name) {
		return(c_s.deleteHostGroup(name));
	}

	public int addHostsToGroup(String name, String hosts) {
		return(c_s.addHostsToGroup(name, hosts));
	}

	/**
	 * Returns FAIL when the stub gives no reply. Otherwise it returns the stub's result and sets
	 * hosts to the reply's text on 0, or to null on any other result, so a list from an earlier
	 * call does not survive a failed query.
	 */
	public int getHostGroup(String name) {
		getHG r;
		r = c_s.getHostGroup(name);
		if (r == null)
			return(FAIL);
			
		if (r.result == 0)
			this.hosts = r.hosts;
		else	
			this.hosts = null;

		return(r.result);
	}

	public int delHostFromGroup(String name, String host) {
		return(c_s.delHostFromGroup(name, host));
	}

	public int hostGroupList() {
		HGList l;
		l = c_s.hostGroupList();		
		if (l == null) 
			return(FAIL);
			
		if (l.result == 0)
			this.hostGroups = l.groups;
		else
			this.hostGroups = null;		
		return(l.result);
	}
	
	/**
	 * Returns -1 for a null name or when the stub's init reports false. In the second case c_s is
	 * already assigned.
	 */
	private int initialize(String SerName) {
		if(SerName ==null) {
			return(-1);
		}
		
		c_s=new N_stubs(SerName);
		
		if (c_s ==null) {
			return(-1);
		}
		
		if(!c_s.init()) {
			return(-1);
		}
		
		return(0);
    }
    
    public String getRPCErrorString(){
        return(c_s.getRPCErrorString()); 
    }
    
    public int getRPCErrorID(){
        return(c_s.getRPCErrorVal()); 
    }	

}
