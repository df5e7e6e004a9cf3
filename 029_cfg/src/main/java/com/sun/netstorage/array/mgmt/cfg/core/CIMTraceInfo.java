package com.sun.netstorage.array.mgmt.cfg.core;

/**
 * The name and arguments of one CIM call, written into trace lines and
 * exception contexts when the call fails.
 */
public class CIMTraceInfo {

    private Object[] info;

    /**
     * @param info the call name followed by its arguments
     */
    public CIMTraceInfo(Object[] info) {
	this.info = info;
    }

    public String toString() {
	StringBuffer sb = new StringBuffer();
	for (int i = 0; info != null && i < info.length; i++) {
	    if (i > 0)
		sb.append(i == 1 ? ": " : ", ");
	    append(sb, info[i]);
	}
	return sb.toString();
    }

    private static void append(StringBuffer sb, Object o) {
	if (o instanceof Object[]) {
	    Object[] items = (Object[]) o;
	    sb.append('[');
	    for (int i = 0; i < items.length; i++) {
		if (i > 0)
		    sb.append(", ");
		append(sb, items[i]);
	    }
	    sb.append(']');
	} else {
	    sb.append(o);
	}
    }
}
