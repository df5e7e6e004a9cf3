/*
 * Finds the systems a WBEM object manager exposes and sorts each one into system, storage,
 * fcswitch or unit. When used as an object, the setters fill the connection fields, and then
 * getNameSpaces() or findSystems() each open the shared client through connect and close it again
 * in a finally block through cleanUp, so that client lives only for one call. The static path used
 * by main works differently: getCIMClient opens a connection, getNameSpaces(cc, rootNS) lists
 * namespaces, and disco prints one line per CIM_System, with discoverStorage printing details for
 * storage systems. The static flags debug, verbose and useXML are shared by every method.
 */
package com.sun.netstorage.fm.wbem.client;

import com.sun.netstorage.fm.util.Options;

import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Vector;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

public class Discover {
	private String host;
	private String nameSpace;
	private String user;
	private String pass;
	/**
	 * Holds the connection for a single public call. connect assigns it, and cleanUp sets it back
	 * to null.
	 */
	private CIMClient client;

	public static boolean debug = false;
	public static boolean verbose = false;
	/**
	 * When true, cim-xml is tried first and cim-rmi is the fallback. Otherwise the order is
	 * reversed.
	 */
	public static boolean useXML = false;
	/**
	 * getCIMClient uses this path in place of a null or empty namespace.
	 */
	public static final String DEFAULT_NAMESPACE = "\\root\\cimv2";

	public void setHost(String host) {
		this.host = host;
	}

	public void setNameSpace(String nameSpace) {
		this.nameSpace = nameSpace;
	}

	public void setAuthentication(String user, String pass) {
		this.user = user;
		this.pass = pass;
	}

	/**
	 * Connects to the default namespace and lists every namespace beneath \root; the true argument
	 * asks for a deep enumeration. A CIMException from the listing reaches the caller, and only
	 * after cleanUp has closed the client.
	 */
	public String[] getNameSpaces() throws CIMException {
		LinkedList list = new LinkedList();
		try {
			connect(DEFAULT_NAMESPACE);
			// getCIMClient catches connection errors and returns null, so a null client is the
			// only sign that both protocols failed.
			if (client == null) throw new CIMException(CIMException.CIM_ERR_FAILED);
			CIMObjectPath cop = new CIMObjectPath("\\root");
			Enumeration ns = client.enumNameSpace(cop, true);
			while (ns.hasMoreElements()) {
				CIMObjectPath path = (CIMObjectPath) ns.nextElement();
				list.add(path.getNameSpace());
			}

		} finally {
			cleanUp();
		}
		// The fallback means callers never receive an empty array.
		if (list.size() == 0) {
			// no namespaces found, fall back to default
			return new String[]{DEFAULT_NAMESPACE};
		} else {
			String[] nss = new String[list.size()];
			list.toArray(nss);
			return nss;
		}
	}
    /**
     * Exceptions are swallowed here, so a failure returns only the systems already collected,
     * possibly none. Classification example: Roles ["Storage"] gives storage. No storage role with
     * Dedicated [5] gives fcswitch. Any CIM_ComponentCS associator overrides either result with
     * unit. Storage details are added only to systems that are still storage at the end.
     */
    public SystemProperties[] findSystems(String nameSpace){
        LinkedList list = new LinkedList();
        try {
            this.connect(nameSpace);
			CIMObjectPath cop = new CIMObjectPath("CIM_System");
			// A deep enumeration; verbose decides whether qualifiers come back, and the null
			// property list requests every property.
			Enumeration systems = client.enumerateInstances(cop, true, false, verbose, false, null);
            while (systems.hasMoreElements()) {
                SystemProperties sysProps = new SystemProperties();
                sysProps.setNameSpace(nameSpace);
                CIMInstance systemCI = (CIMInstance)systems.nextElement();
                // The class name is the default, and a CreationClassName value replaces it when
                // one is present.
                String ccn = systemCI.getClassName();
                CIMProperty cp = systemCI.getProperty("CreationClassName");
                if (cp != null) {
                    CIMValue val = cp.getValue();
                    if (val != null) {
                        ccn = val.getValue().toString();
                    }
                }
                sysProps.setClassName(ccn);
                // A system with no Name gets the literal text "null".
                String name = "null";
                cp = systemCI.getProperty("Name");
                if (cp != null) {
                    CIMValue val = cp.getValue();
                    if (val != null) {
                        name = val.getValue().toString();
                    }
                }
                sysProps.setName(name);
                String type = "system";
                sysProps.setType(type);
                cp = systemCI.getProperty("Roles");
                if (cp != null) {
                    CIMValue val = cp.getValue();
                    if (val != null) {
                            // Roles is read as a Vector and matched without regard to case. Once
                            // an entry sets storage, later entries cannot reset it.
                            Vector roles = (Vector) val.getValue();
                            if (roles != null) {
                                    for(int i=0;i<roles.size();i++) {
                                            if ("BlockServer".equalsIgnoreCase(roles.get(i).toString())) type = "storage";
                                            if ("Storage".equalsIgnoreCase(roles.get(i).toString())) type = "storage";
                                    }
                                    sysProps.setType(type);
                            }
                    }
                }
                // Dedicated is consulted only when no role marked the system as storage.
                if ("system".equals(type)) {
                    cp = systemCI.getProperty("Dedicated");
                    if (cp != null) {
                        CIMValue val = cp.getValue();
                        if (val != null) {
                            Vector deds = (Vector)val.getValue();
                            if (deds != null) {
                                for (int i=0; i<deds.size(); i++) {
                                    Number ded = (Number)deds.get(i);
                                    // 5 = FC switch
                                    if (5 == ded.intValue()) {
                                        type = "fcswitch";
                                        sysProps.setType(type);
                                    }
                                }
                            }
                        }
                    }
                }
                // The queried system plays PartComponent and the results play GroupComponent, so a
                // system that is itself a component of another system becomes unit. Errors are
                // ignored so that one system cannot end the whole scan.
                try {
                    CIMObjectPath sysCop = systemCI.getObjectPath();
                    Enumeration subsystems =
                        client.associators(sysCop, "CIM_ComponentCS", null,
                                           "PartComponent", "GroupComponent",
                                           true, true, null );
                    if (subsystems.hasMoreElements()) {
                        type = "unit";
                        sysProps.setType(type);
                    }
                } catch (Exception se) {
                }


				// addStorageProperties uses the client field, so it must run here while the
				// connection is still open.
				if ("storage".equals(type)) {
					addStorageProperties(systemCI, sysProps);
				}

                list.add(sysProps);
            }
		} catch (Exception e) {
		} finally {
			cleanUp();
		}
        SystemProperties[] spArray = new SystemProperties[list.size()];
        list.toArray(spArray);
        return spArray;
    }

	/**
	 * Closes any previous client first so that reconnecting does not leave the old connection
	 * open. This overload uses the nameSpace field.
	 */
	private synchronized void connect() {
		cleanUp();
		client = getCIMClient(host, nameSpace, user, pass);
	}

	/**
	 * The parameter shadows the nameSpace field, so the field is left unchanged.
	 */
	private synchronized void connect(String nameSpace) {
		cleanUp();
		client = getCIMClient(host, nameSpace, user, pass);
	}

	/**
	 * client is set to null only when close succeeds. If close throws a CIMException, the
	 * reference is kept.
	 */
	private synchronized void cleanUp() {
		if (client != null) {
			try {
				client.close();
				client = null;
			} catch (CIMException ce) {
			}
		}
	}

	/**
	 * Returns null when the principal, the namespace or both protocol attempts fail. Errors are
	 * printed only in debug mode, and the password is always masked as asterisks.
	 */
	public static CIMClient getCIMClient(String host, String nameSpace, String user, String pass) {
		CIMClient cc = null;

		if (nameSpace == null || "".equals(nameSpace)) nameSpace = DEFAULT_NAMESPACE;

		if (debug)  {
			System.out.println("getCIMClient:host=" + host + ", nameSpace=" + nameSpace + ", user=" + user + ", pass=" +
					"********");
		}

		try {
			UserPrincipal    principal  = new UserPrincipal(user);
			PasswordCredential credential = new PasswordCredential(pass);
			CIMNameSpace ns = new CIMNameSpace(host, nameSpace);
			// For example, with useXML false it tries cim-rmi first and then cim-xml.
			String protocol = useXML ? "cim-xml" : "cim-rmi";
			String altproto = useXML ? "cim-rmi" : "cim-xml";
			try {
				cc = new CIMClient(ns, principal, credential, protocol);
			} catch (Exception e) {
				// if connection failed try the alternate protocol.
				if (debug) System.out.println(protocol + " failed.  Trying " + altproto);
				cc = new CIMClient(ns, principal, credential, altproto);
			}
		} catch (Exception e) {
			if (debug) e.printStackTrace();
		}

		// This message is printed even when cc is null.
		if (debug) {
			System.out.println("CIM_Client open: " + host + ":" + nameSpace +
					"&" + user + "@" + "********");
		}

		return cc;
	}

	/**
	 * In verbose mode it prints each full instance, with qualifiers and class origin. Otherwise it
	 * prints only the instance object paths. CIMException reaches the caller.
	 */
	public static void
	printClasses(
			CIMClient cc,
			String className,
			boolean verbose
			) throws CIMException
	{
		CIMObjectPath cop = new CIMObjectPath(className);
		if (verbose) {
			Enumeration systems = cc.enumerateInstances(cop, true, false, true, true, null);
			while (systems.hasMoreElements()) {
				CIMInstance systemCI = (CIMInstance)systems.nextElement();
				System.out.println("" + systemCI);
			}
		} else {
			Enumeration e = cc.enumerateInstanceNames(cop);
			while (e.hasMoreElements()) {
				CIMObjectPath instPath = (CIMObjectPath) e.nextElement();
				System.out.println("" + instPath);
			}
		}
	}

	/**
	 * Counts CIM_DiskDrive and CIM_FCPort parts reached through CIM_SystemDevice, with the system
	 * as GroupComponent. It builds wwn by putting "|" before each port's PermanentAddress, so
	 * ports A and B give "|A|B". If an association fails, that count stays at 0.
	 */
	public void addStorageProperties(CIMInstance sys, SystemProperties props) {
		String wwn = "";
		String label = getStringValue(sys, "Caption");
		String ip = "";
		int diskCount = 0;
		int portCount = 0;
		CIMObjectPath sysCop = sys.getObjectPath();
		try {
			// Qualifiers and class origin are not requested, because the disks are only counted.
			Enumeration disks =
				client.associators(sysCop, "CIM_SystemDevice",
						"CIM_DiskDrive", "GroupComponent", "PartComponent",
						false, false, null );

			while (disks.hasMoreElements()) {
				disks.nextElement();
				diskCount++;
			}
		} catch (CIMException ce) {
		}
		// FC ports
		try {
			Enumeration ports =
				client.associators(sysCop, "CIM_SystemDevice",
						"CIM_FCPort", "GroupComponent", "PartComponent", true,
						true, null );
			while (ports.hasMoreElements()) {
				CIMInstance portCI = (CIMInstance)ports.nextElement();
				// A port without PermanentAddress adds "|null".
				wwn += "|"+getStringValue(portCI, "PermanentAddress");
				portCount++;
			}
		} catch (CIMException ce){}
        props.setDiskCount(diskCount);
        props.setUserLabel(label);
        props.setWwn(wwn);
    }

	/**
	 * Static twin of addStorageProperties that prints its results instead of storing them. It
	 * works on a caller-supplied client and prints one pipe-separated storage line.
	 */
	public static void
		discoverStorage(
				CIMClient cc,
				CIMInstance sys,
				String nameSpace,
				String ccn,
				String name
			       ) throws CIMException {
			// Only the exact string "/interop" produces no output.
			if ("/interop".equals(nameSpace)) return;
			String wwn = "";
			String label = getStringValue(sys, "Caption");
			String ip = "";
			int diskCount = 0;
			int portCount = 0;
			CIMObjectPath sysCop = sys.getObjectPath();
			try {
				Enumeration disks =
					cc.associators(sysCop, "CIM_SystemDevice",
							"CIM_DiskDrive", "GroupComponent",
							"PartComponent", true, true, null );

				while (disks.hasMoreElements()) {
					disks.nextElement();
					diskCount++;
				}
			} catch (CIMException ce) {
			}
			// FC ports
			try {
				Enumeration ports =
					cc.associators(sysCop, "CIM_SystemDevice",
							"CIM_FCPort", "GroupComponent", "PartComponent", true,
							true, null );
				while (ports.hasMoreElements()) {
					CIMInstance portCI = (CIMInstance)ports.nextElement();
					wwn += "|"+getStringValue(portCI, "PermanentAddress");
					portCount++;
				}
			} catch (CIMException ce){}

			// Because wwn already starts with "|", three disks with ports A and B print
			// "...|3|||A|B": the empty ip field followed by the wwn's own leading pipe.
			System.out.println("storage|" + nameSpace + "|" + ccn + "|" +
					name + "|" + label + "|" + diskCount + "|" + ip + "|" + wwn);
		}

	public static String
		getStringValue(CIMInstance ci, String var) {
			// ci must not be null. A missing property becomes null through the overload below.
			return getStringValue(ci.getProperty(var));
		}

	/**
	 * Returns null when the property, its CIMValue or the wrapped value is missing. Arrays use
	 * CIMValue.toString(). Scalars whose type code is 8 or 9 are concatenated as the raw value,
	 * and every other type uses CIMValue.toString().
	 */
	public static String
		getStringValue(CIMProperty cp) {
			if (cp != null) {
				CIMValue cv = cp.getValue();
				if (cv != null) {
					Object value = cv.getValue();
					if (value != null) {
						if (cv.isArrayValue()) {
							return cv.toString();
						} else {
							CIMDataType type = cv.getType();
							switch (type.getType()) {
								case 8 :
								case 9 :
									return "" + value;
								default:
									return cv.toString();
							}
						}
					}
				}
			}
			return null;
		}

	/**
	 * Classifies systems the same way findSystems does, except that a component system has ".unit"
	 * appended, giving for example "storage.unit". With a null discoType it prints "type namespace
	 * class name" for each system. Otherwise only an exact "storage" match prints, through
	 * discoverStorage, so storage.unit systems get no details. Any exception ends the loop.
	 */
	public static void
		disco(
				CIMClient cc,
				String discoType,
				String nameSpace
			 ) {
			try {
				CIMObjectPath cop = new CIMObjectPath("CIM_System");
				Enumeration systems =
					cc.enumerateInstances(cop, true, false, false, true, null);
				while (systems.hasMoreElements()) {
					CIMInstance systemCI = (CIMInstance) systems.nextElement();
					if (debug) System.out.println("" + systemCI);
					String ccn = systemCI.getClassName();
					CIMProperty cp = systemCI.getProperty("CreationClassName");
					if (cp != null) {
						CIMValue val = cp.getValue();
						if (val != null) {
							ccn = val.getValue().toString();
						}
					}

					String name = "null";
					cp = systemCI.getProperty("Name");
					if (cp != null) {
						CIMValue val = cp.getValue();
						if (val != null) {
							name = val.getValue().toString();
						}
					}

					String type = "system";
					cp = systemCI.getProperty("Roles");
					if (cp != null) {
						CIMValue val = cp.getValue();
						if (val != null) {
							Vector roles = (Vector) val.getValue();
							if (roles != null) {
								for(int i=0;i<roles.size();i++) {
									if ("BlockServer".equalsIgnoreCase(roles.get(i).toString())) type = "storage";
									if ("Storage".equalsIgnoreCase(roles.get(i).toString())) type = "storage";
								}
							}
						}
					}
					if ("system".equals(type)) {
						cp = systemCI.getProperty("Dedicated");
						if (cp != null) {
							CIMValue val = cp.getValue();
							if (val != null) {
								Vector deds = (Vector)val.getValue();
								if (deds != null) {
									for (int i=0; i<deds.size(); i++) {
										Number ded = (Number)deds.get(i);
										// 5 = FC switch
										if (5 == ded.intValue()) {
											type = "fcswitch";
										}
									}
								}
							}
						}
					}
					try {
						CIMObjectPath sysCop = systemCI.getObjectPath();
						Enumeration subsystems =
							cc.associators(sysCop, "CIM_ComponentCS", null,
									"PartComponent", "GroupComponent", true, true,
									null );
						if (subsystems.hasMoreElements()) {
							type += ".unit";
						}
					} catch (Exception se) {
					}
					if (discoType == null) {
						System.out.println(type + " " + nameSpace +
								" " + ccn + " " + name);
					} else if (discoType.equals(type)) {
						if (discoType.equals("storage")) {
							discoverStorage(cc, systemCI, nameSpace, ccn, name);
						}
					}
				}
			} catch (Exception e) {
				if (debug) e.printStackTrace();
			}
		}

	/**
	 * Reads Name from each CIM_Namespace instance. If there are none, it falls back to a deep
	 * enumNameSpace under rootNS. If that also returns nothing or throws, the result is just
	 * rootNS, so the array always has at least one entry.
	 */
	public static String[]
		getNameSpaces(
				CIMClient cc,
				String rootNS
			     ) {
			LinkedList list = new LinkedList();
			try {

				CIMObjectPath cop = new CIMObjectPath("CIM_Namespace");
				Enumeration e =
					cc.enumerateInstances(cop, true, false, false, false, null);
				while (e.hasMoreElements()) {
					CIMInstance ci = (CIMInstance) e.nextElement();
					// A Name value that is missing is added as null.
					list.add(getStringValue(ci, "Name"));
				}
			} catch (Exception e) {
				if (debug) e.printStackTrace();
			}

			if (list.size() == 0) {
				// no CIM_Namespace instances, fall back to enumNameSpace
				if (debug) System.out.println("No CIM_Namespace instances found, using enumNameSpace." );
				CIMObjectPath cop = new CIMObjectPath(rootNS);
				try {
					Enumeration ns = cc.enumNameSpace(cop, true);
					if (ns.hasMoreElements()) {
						while (ns.hasMoreElements()) {
							CIMObjectPath path = (CIMObjectPath) ns.nextElement();
							list.add(path.getNameSpace());
							if (debug) System.out.println("Add namespace " + path.getNameSpace());
						}
					} else {
						list.add(rootNS);
					}
				} catch (Exception nse) {
					// enumNameSpace failed as well. Just do the root namespace, at least
			   		list.add(rootNS);
			   		if (debug) nse.printStackTrace();
				}
			}

			String[] names = new String[list.size()];
			list.toArray(names);
			return names;
		}

	/**
	 * @param   args    the command line arguments
	 */
	public static void main (String args[]) {
		// With -n, only that namespace is scanned and the program exits. Without it, the default
		// namespace is used to list namespaces, and then the program reconnects to each one in
		// turn. Flags -D, -v and -x set the static fields before any connection is made.
		try {
			Options opts = new Options("Dvu:p:r:n:h:xt:");
			args = opts.parseOptions(args);
			String userName = opts.getOption("u","administrator");
			String password = opts.getOption("p","password");
			String nameSpace = opts.getOption("n",null);
			String cimomHost = opts.getOption("h","localhost");
			String discoType = opts.getOption("t");
			String rootNS = opts.getOption("r", "/root");

			useXML = opts.getFlagOption("x");
			verbose = opts.getFlagOption("v");
			debug = opts.getFlagOption("D");

			// if a name space is specified, only get stuff from that name space.
			if (nameSpace != null) {
				CIMClient cc = getCIMClient(cimomHost, nameSpace, userName, password);
				disco(cc, discoType, nameSpace);
				// Exits at once, so the per-namespace loop below does not run.
				System.exit(0);
			}

			nameSpace = DEFAULT_NAMESPACE;

			CIMClient cc = getCIMClient(cimomHost, nameSpace, userName, password);

			// Enum namespaces
			String[] ns = getNameSpaces(cc, rootNS);
			if (debug) {
				System.out.println("Namespaces:");
				for (int i = 0; i < ns.length; i++) {
					System.out.println("\t" + ns[i]);
				}
			}

			for (int i = 0; i < ns.length; i++) {
				// Closes the previous client before each reconnect. On the first pass this is the
				// client that listed the namespaces.
				cc.close();
				nameSpace = ns[i];
				cc = getCIMClient(cimomHost, ns[i], userName, password);
				disco(cc, discoType, nameSpace);
			}
			cc.close();

			System.exit(0);
		} catch ( Exception e ) {
			e.printStackTrace();
			// Any exception that reaches this point gives exit status -1.
			System.exit(-1);
		}
	}
}
