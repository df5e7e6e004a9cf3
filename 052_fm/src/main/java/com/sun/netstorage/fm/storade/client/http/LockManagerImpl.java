package com.sun.netstorage.fm.storade.client.http;

import com.sun.netstorage.fm.storade.service.StoradeException;
import com.sun.netstorage.fm.storade.service.lock.LockInfo;
import com.sun.netstorage.fm.storade.service.lock.LockManagerService;

import java.net.URL;
import java.util.LinkedList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implementation of the LockManagerService
 *
 */
public class LockManagerImpl
	implements
		LockManagerService {

	private URL agent;
	private String user;
	private String credential;
	public static final String cvs_id = "$Id: LockManagerImpl.java,v 1.5 2004/10/13 18:09:46 builder Exp $";

	
	/** Creates a new instance of LockManagerImpl */
	public LockManagerImpl(URL agent, String user, String credential) {
		this.agent = agent;
		this.user = user;
		this.credential = credential;
	}

	/**
	 * Create a lock for the given resource
	 *
	 * @param resourceName name of the resource to lock
	 *
	 * @param application Application name
	 *
	 * @param description Lock description
	 *
	 * @param ip_address Client ip address
	 *
	 * @param userName Name of the user creating the lock
	 *
	 * @param length Time in seconds to hold the lock
	 * 
	 * @param wait time to wait for a lock in seconds (0 == no block)
	 *
	 * @return true if lock created, false otherwise
	 *
	 * @exception com.sun.netstorage.fm.storade.service.StoradeException thrown if an error occurs
	 */
	public synchronized boolean lock(String resourceName, String application,
		String description, String ip_address, String userName,
		int length, int wait)
		throws
			StoradeException {

		// A new connection for each call, so no connection state is shared between lock
		// operations.
		HTTPConnection http = getConnection();
		
		AgentCommand cmd = new AgentCommand("Client::Lock::lock");
		cmd.setProperty("resource", resourceName);
		cmd.setProperty("app", application);
		cmd.setProperty("desc", description);
		cmd.setProperty("ip", ip_address);
		cmd.setProperty("user", userName);
		cmd.setProperty("seconds", Integer.toString(length));
		cmd.setProperty("wait", Integer.toString(wait));
		
		HTTPResponse resp = http.getResponse(cmd);

		AgentError error = new AgentError(resp);
		if (error.isError()) {
			// Agent error 101 means the lock could not be obtained, which is reported as false
			// rather than as an exception.
			if (error.getErrorNumber() == 101)
				return false;
			else
				throw error.toException();
		}

		return true;
	}

	/**
	 * Find out if the given resource is locked
	 *
	 * @param resourceName Resource to check for lock
	 *
	 * @return true if resourceName is locked, false otherwise
	 *
	 * @exception com.sun.netstorage.fm.storade.service.StoradeException thrown if an error occurs
	 */
	public synchronized boolean isLocked(String resourceName)
		throws
			StoradeException {
		
		LockInfo li = getLockInfo(resourceName);
		// getLockInfo returns null when the root is not LOCK_CHECK, which would throw
		// NullPointerException here.
		return li.isLocked();
	}

	/**
	 * Unlock a resource
	 *
	 * @param resourceName Name of the resource to unlock
	 *
	 * @param application Name of the application releasing lock
	 *
	 * @param userName Name of the user releasing the lock
	 *
	 * @exception com.sun.netstorage.fm.storade.service.StoradeException thrown if an error occurs
	 */
	public synchronized void unlock(String resourceName, String application,
		String userName)
		throws
			StoradeException {
		
		HTTPConnection http = getConnection();
		
		AgentCommand cmd = new AgentCommand("Client::Lock::unlock");
		// fastcgi commands leave _BA out of the query and rely on the Authorization header alone.
		cmd.fastcgi();
		cmd.setProperty("resource", resourceName);
		
		HTTPResponse resp = http.getResponse(cmd);

		AgentError error = new AgentError(resp);
		if (error.isError())
			throw error.toException();
	}

	/**
	 * Get the information for the specified resource lock status
	 *
	 * @param resourceName Name of the resource for which the lock information is   needed
	 *
	 * @return Reference to the LockInfo instance represnting the status of the resource lock
	 *
	 * @exception com.sun.netstorage.fm.storade.service.StoradeException thrown if an error occurs
	 */
	public synchronized LockInfo getLockInfo(String resourceName)
		throws
			StoradeException {

		HTTPConnection http = getConnection();
		
		AgentCommand cmd = new AgentCommand("Client::Lock::check");
		cmd.fastcgi();
		cmd.setProperty("resource", resourceName);
		
		HTTPResponse resp = http.getResponse(cmd);

		AgentError error = new AgentError(resp);
		if (error.isError())
			throw error.toException();

		// Returns null if the reply's root element is not LOCK_CHECK.
		return parseLockCheck(resp.getData(), resourceName);
	}		
	
	/**
	 * Returns all the lock information for all resources that are locked.
	 *
	 * @return Reference to an array of LockInfo instances, with information   regarding       the lock status for all resources
	 *
	 * @exception com.sun.netstorage.fm.storade.service.StoradeException thrown if an error occurs
	 */
	public synchronized LockInfo[] getLocks()
		throws
			StoradeException {

		HTTPConnection http = getConnection();
		
		AgentCommand cmd = new AgentCommand("Client::Lock::list");
		cmd.fastcgi();
		
		HTTPResponse resp = http.getResponse(cmd);

		AgentError error = new AgentError(resp);
		if (error.isError())
			throw error.toException();

		return parseLockList(resp.getData());
	}

	// Parsing methods:

	private static LockInfo parseLockCheck(String doc, String resource) {
		return parseLockCheck(XMLUtil.getNode(doc), resource);
	}


	/**
	 * The resource name passed in is set first; a RESOURCE child in the reply overrides it.
	 */
	private static LockInfo parseLockCheck(Node node, String resource) {
		if	(node.getNodeType() == Node.ELEMENT_NODE
			 &&	"LOCK_CHECK".equals(node.getNodeName())) {
			LockInfo li = new LockInfo();
			li.setResourceName(resource);
			NodeList children = node.getChildNodes();
			if (children != null) {
				for (int j = 0; j < children.getLength(); j++) {
				    Node cnode = children.item(j);
				    parseLockNode(cnode, li);
				}
			}

			return li;
		}

		return null;
	}
	
	private static LockInfo[] parseLockList(String doc) {
		return parseLockList(XMLUtil.getNode(doc));
	}

	private static LockInfo[] parseLockList(Node node) {
		// A root other than LOCK_LIST yields an empty array, not null.
		LinkedList list = new LinkedList();

		if	(node.getNodeType() == Node.ELEMENT_NODE
			 &&	"LOCK_LIST".equals(node.getNodeName())) {
			NodeList children = node.getChildNodes();
			if (children != null) {
				for (int j = 0; j < children.getLength(); j++) {
				    Node cnode = children.item(j);
				    parseLock(cnode, list);
				}
			}
		}
		
		LockInfo[] li = new LockInfo[list.size()];
		list.toArray(li);
		
		return li;
	}

	/**
	 * Only LOCK elements add an entry; text nodes between elements are skipped.
	 */
	private static void parseLock(Node node, LinkedList list) {
		if	(node.getNodeType() == Node.ELEMENT_NODE
			 &&	"LOCK".equals(node.getNodeName())) {
			NodeList children = node.getChildNodes();
			if (children != null) {
				LockInfo li = new LockInfo();
				for (int j = 0; j < children.getLength(); j++) {
				    Node cnode = children.item(j);
					 parseLockNode(cnode, li);
				}

				list.add(li);
			}
		}
	}

	private static void parseLockNode(Node node, LockInfo li) {
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			if ("LOCKED".equals(node.getNodeName())) {
				String lval = XMLUtil.getCdata(node).trim();
				// Only the exact text "1" means locked; any other value, including "0" or empty,
				// means unlocked.
				if ("1".equals(lval)) {
					li.setLocked(true);
				} else {
					li.setLocked(false);
				}
			} else if ("TIME_LEFT".equals(node.getNodeName())) {
				String tval = XMLUtil.getCdata(node).trim();
				// A TIME_LEFT value that is not an integer throws NumberFormatException to the
				// caller.
				li.setSecondsRemaining(Integer.parseInt(tval));
			} else if ("INFO".equals(node.getNodeName())) {
				li.parseInfo(XMLUtil.getCdata(node));
			} else if ("PID".equals(node.getNodeName())) {
				li.setPid(XMLUtil.getCdata(node));
			} else if ("RESOURCE".equals(node.getNodeName())) {
				li.setResourceName(XMLUtil.getCdata(node));
			}
		
		}
	}
	

	private HTTPConnection getConnection() {
		// A null user means anonymous, and HTTPConnection then authenticates with the IPC
		// credentials.
		if (user == null) {
			return new HTTPConnection(agent);
		} else {
			return new HTTPConnection(agent, user, credential);
		}
	}
	
	
}
