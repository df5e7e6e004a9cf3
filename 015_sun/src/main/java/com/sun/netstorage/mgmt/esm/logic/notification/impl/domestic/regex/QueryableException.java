package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.regex;

public class QueryableException extends Exception {
public QueryableException(String m) {
	super(m);
	// The text is kept in msg and is also returned by getMessage().
	msg = m;
	}

public String getMsg() {
	return msg;
	}

private final String msg;
}
