package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.regex;

public class QueryableException extends Exception {
public QueryableException(String m) {
	// The text is kept only in msg; getMessage() is never given it.
	msg = m;
	}

public String getMsg() {
	return msg;
	}

private final String msg;
}
