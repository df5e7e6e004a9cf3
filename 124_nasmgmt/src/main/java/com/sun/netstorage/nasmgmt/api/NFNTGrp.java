/*
 * Manages groups, their members and privileges on one file server. Each method builds an XDR
 * request object, passes it to a single call on the shared N_clnt client, and reads any result
 * back out of that same request object. Any nonzero code from the client is thrown as an
 * NFApiException carrying that code. The three list methods page through results by advancing the
 * request's offset by the count the server returned, then merge the pages into one array.
 */
package com.sun.netstorage.nasmgmt.api;

import java.util.ArrayList;

public class NFNTGrp
{
    public static final int MAX_NAME_LEN = 32;
    public static final int MAX_COMMENT_LEN = 85;

    static final int PRIV_ENABLE_DEFAULT = 1;
    static final int PRIV_ENABLE = 2;
    static final int PRIV_DISABLE = 0;

    static final int SOURCE_WEB = 1;

    static public class Group {
	public String m_name;
	public String m_comment;
	public int m_id;
    };


    static public class Privilege {
	public String m_name;
	public int m_id;
    };

    /**
     * Created once in the constructor, and every method sends its request through it, so one
     * instance talks to one server.
     */
    private N_clnt m_client;

    public NFNTGrp (String serverName)
    {
	m_client = new N_clnt (serverName);
    }

    public Group[] listGroups ()
	throws NFApiException
    {
	XDR_listGroups req = new XDR_listGroups ();
	int nFAPIErc = 0;
	ArrayList listArray = new ArrayList();
	// Fetch pages until the server returns an empty one.
	do {
	    nFAPIErc = m_client.rpc_ntgrpList_1 (req);
	    if (nFAPIErc != 0) {
		throw new NFApiException(nFAPIErc);
	    }
	    listArray.add(req.m_list);
	    // The same request object is reused, so the next call asks for the entries after those
	    // just returned. The loop stops once a call reports a count of zero or less, and that last
	    // page is still added to the list.
	    req.m_offset = req.m_offset + req.m_count;
	} while (req.m_count > 0);

	// The first pass sums the page lengths so the result array can be sized exactly.
	int size = 0;
	for (int i = 0; i < listArray.size(); i++) {
	    Group [] groups = (Group []) listArray.get(i);
	    size += groups.length;
	}
	Group[] groups = new Group[size];
	for (int i = 0; i < listArray.size(); i++) {
	    Group [] groups2 = (Group []) listArray.get(i);
	    for (int j = 0; j < groups2.length; j++) {
		// Filling from the end reverses the order. For pages [a,b] then [c], size starts at 3,
		// slots 2, 1 and 0 receive a, b and c, and the result is c, b, a.
		groups[--size] = groups2[j];
	    }
	}
	return (groups);
    }

    public void addGroup(
			    final String name,
			    final String comment
			)
	throws NFApiException
    {
	XDR_addGroup req = new XDR_addGroup(name, comment);
	int nFAPIErc = m_client.rpc_ntgrpAdd_1(req);

	if (nFAPIErc != 0) {
	    throw new com.sun.netstorage.nasmgmt.api.NFApiException(nFAPIErc);
	}
    }

    public void modifyGroup(
			    final String name,
			    final String new_name,
			    final String comment
			    )
	throws NFApiException
    {
	XDR_modifyGroup req = new XDR_modifyGroup(name, new_name, comment);

	int nFAPIErc = m_client.rpc_ntgrpModify_1 (req);
	if (nFAPIErc != 0) {
	    throw new com.sun.netstorage.nasmgmt.api.NFApiException(nFAPIErc);
	}
    }

    public void deleteGroup(final String name)
	throws NFApiException
    {
	XDR_deleteGroup req = new XDR_deleteGroup(name);
	int nFAPIErc = m_client.rpc_ntgrpDelete_1(req);

	if (nFAPIErc != 0) {
	    throw new com.sun.netstorage.nasmgmt.api.NFApiException(nFAPIErc);
	}
    }

    public String[] listGroupMembers (String group)
	throws NFApiException
    {
	XDR_listGroupMembers req = new XDR_listGroupMembers (group);
	int nFAPIErc = 0;
	ArrayList listArray = new ArrayList();
	// Uses the same paging and reversed merge as listGroups, here over the member names of one
	// group.
	do {
	    nFAPIErc = m_client.rpc_ntgrpListMembers_1 (req);
	    if (nFAPIErc != 0) {
		throw new NFApiException(nFAPIErc);
	    }
	    listArray.add(req.m_list);
	    req.m_offset = req.m_offset + req.m_count;
	} while (req.m_count > 0);

	int size = 0;
	for (int i = 0; i < listArray.size(); i++) {
	    String [] groups = (String []) listArray.get(i);
	    size += groups.length;
	}
	String [] groups = new String[size];
	for (int i = 0; i < listArray.size(); i++) {
	    String [] groups2 = (String []) listArray.get(i);
	    for (int j = 0; j < groups2.length; j++) {
		groups[--size] = groups2[j];
	    }
	}
	return (groups);
    }

    public void addGroupMember (String group, String user)
	throws NFApiException
    {
	XDR_addGroupMember req = new XDR_addGroupMember (group, user);
	int nFAPIErc = m_client.rpc_ntgrpAddMember_1 (req);
	if (nFAPIErc != 0) {
	    throw new com.sun.netstorage.nasmgmt.api.NFApiException(nFAPIErc);
	}
    }

    public void deleteGroupMember (String group, String user)
	throws NFApiException
    {
	XDR_deleteGroupMember req = new XDR_deleteGroupMember (group, user);
	int nFAPIErc = m_client.rpc_ntgrpDelMember_1 (req);
	if (nFAPIErc != 0) {
	    throw new com.sun.netstorage.nasmgmt.api.NFApiException(nFAPIErc);
	}
    }

    public Privilege[] listPrivileges ()
	throws NFApiException
    {
	XDR_listPrivileges req = new XDR_listPrivileges ();
	int nFAPIErc = m_client.rpc_ntprivList_1 (req);
	if (nFAPIErc != 0) {
	    throw new com.sun.netstorage.nasmgmt.api.NFApiException(nFAPIErc);
	}
	// The privilege table comes back in the request object after the call rather than as a return
	// value, and it is fetched in one call with no paging.
	return (req.m_list);
    }

    public int getPrivilege (String name, int privId)
	throws NFApiException
    {
	XDR_getPrivilege req = new XDR_getPrivilege (name, privId);
	int nFAPIErc = m_client.rpc_ntprivGet_1 (req);
	if (nFAPIErc != 0) {
	    throw new com.sun.netstorage.nasmgmt.api.NFApiException(nFAPIErc);
	}
	// The privilege value is read from the request object, where the call left it.
	return (req.m_value);
    }

    public void setPrivilege (String group, int priv, boolean enabled)
	throws NFApiException
    {
	XDR_setPrivilege req = new XDR_setPrivilege (group, priv, enabled);
	int nFAPIErc = m_client.rpc_ntprivSet_1 (req);
	if (nFAPIErc != 0) {
	    throw new com.sun.netstorage.nasmgmt.api.NFApiException(nFAPIErc);
	}
    }

    public int[] listPrivilegeGroups (final int id)
	throws NFApiException
    {
	XDR_listPrivilegeGroups req = new XDR_listPrivilegeGroups (id);
	int nFAPIErc = 0;
	ArrayList listArray = new ArrayList();
	// Uses the same paging and reversed merge as listGroups, collecting the int ids returned for
	// the given privilege id.
	do {
	    nFAPIErc = m_client.rpc_ntprivListMembers (req);
	    if (nFAPIErc != 0) {
		throw new NFApiException(nFAPIErc);
	    }
	    listArray.add(req.m_list);
	    req.m_offset = req.m_offset + req.m_count;
	} while (req.m_count > 0);

	int size = 0;
	for (int i = 0; i < listArray.size(); i++) {
	    int [] groups = (int []) listArray.get(i);
	    size += groups.length;
	}
	int [] groups = new int [size];
	for (int i = 0; i < listArray.size(); i++) {
	    int [] groups2 = (int []) listArray.get(i);
	    for (int j = 0; j < groups2.length; j++) {
		groups[--size] = groups2[j];
	    }
	}

	return (groups);
    }
}
