/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. What the browser of a request is, from its User-Agent header.
 */
package com.sun.web.ui.common;

import javax.servlet.http.HttpServletRequest;

public class CCClientSniffer {

    private final String agent;

    public CCClientSniffer(HttpServletRequest request) {
        String header = request == null ? null : request.getHeader("User-Agent");
        agent = header == null ? "" : header.toLowerCase();
    }

    public boolean isIe() {
        return agent.indexOf("msie") >= 0;
    }

    public boolean isIe5up() {
        return isIe() && agent.indexOf("msie 4") < 0;
    }

    public boolean isNav4() {
        return agent.startsWith("mozilla/4") && !isIe();
    }

    public boolean isWin() {
        return agent.indexOf("win") >= 0;
    }
}
