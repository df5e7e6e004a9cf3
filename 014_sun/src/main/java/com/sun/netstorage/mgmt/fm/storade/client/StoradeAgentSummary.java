/*
 * Read-only summary of one storade agent built from a token list. getInstances splits the text
 * into "agent" sublists and builds one summary per sublist, reading each named value by the
 * element id of the sublist's first token. Getters return the raw strings; getInetAddress resolves
 * ipno on each call, and isMaster interprets the role code.
 */
package com.sun.netstorage.mgmt.fm.storade.client;

import com.sun.netstorage.mgmt.fm.storade.util.Token;
import com.sun.netstorage.mgmt.fm.storade.util.TokenList;

import java.net.InetAddress;

public class StoradeAgentSummary{

    static public final String sccs_id = "@(#)StoradeAgentSummary.java 1.4     03/11/21 SMI";

    public static StoradeAgentSummary[] getInstances(String list){
        TokenList tl = new TokenList(list);
        TokenList[] tli = tl.getSubLists("agent");
        // One slot per agent sublist; text with no agent sublists gives an empty array.
        StoradeAgentSummary[] res = new StoradeAgentSummary[tli.length];        
        for (int i = 0; i < tli.length; i++){
            // The first token's element id names the agent whose values the constructor reads from
            // that sublist.
            Token t = tli[i].getToken(0);
            res[i] = new StoradeAgentSummary(tli[i], t.getElementID());
        }
        return res;
    }

    public StoradeAgentSummary(TokenList in, String elementID){
        this.hostid = in.getStringValue(elementID, "hostid");
        this.hostname = in.getStringValue(elementID, "hostname");
        this.ipno = in.getStringValue(elementID, "ipno");
        this.agent_version = in.getStringValue(elementID, "agent_version");
        this.role = in.getStringValue(elementID, "role");
        this.solution_model = in.getStringValue(elementID, "solution_model");
        this.ports_connected = in.getStringValue(elementID, "ports_connected");
        this.ports_notconnected =
            in.getStringValue(elementID, "ports_notconnected");
    }

    

    public String getHostId(){
        return this.hostid;
    }

    public String getHostName(){
        return this.hostname;
    }

    public InetAddress getInetAddress(){
        try{
            // Resolved on every call with no caching. Null is returned both when ipno is absent
            // and when resolution throws, since any exception is swallowed.
            if (ipno != null){
                return InetAddress.getByName(ipno);
            }
        }catch(Exception ignore){}
        
        return null;
    }

    public String getAgentVersion(){
        return this.agent_version;
    }

    public boolean isMaster(){
        // Only the exact role "M" counts as master; a null or any other role gives false.
        if ("M".equals(this.role)){
            return true;
        }
        return false;
    }

    public String getSolutionModel(){
        return solution_model;
    }

    public String getPortsConnected(){
        return ports_connected;
    }

    public String getPortsNotConnected(){
        return ports_notconnected;
    }

    public String toString(){
        // Joins all eight fields with ':' in a fixed order, and null fields are appended as
        // "null", so the output always has eight parts even when values contain no colons.
        StringBuffer ret = new StringBuffer();
        ret.append(hostid);
        ret.append(":");
        ret.append(hostname);
        ret.append(":");
        ret.append(ipno);
        ret.append(":");
        ret.append(agent_version);
        ret.append(":");
        ret.append(role);
        ret.append(":");
        ret.append(solution_model);
        ret.append(":");
        ret.append(ports_connected);
        ret.append(":");
        ret.append(ports_notconnected);
        return ret.toString();
    }
    

    private String hostid;
    private String hostname;
    private String ipno;
    private String agent_version;
    private String role;
    private String solution_model;
    private String ports_connected;
    private String ports_notconnected;
}
