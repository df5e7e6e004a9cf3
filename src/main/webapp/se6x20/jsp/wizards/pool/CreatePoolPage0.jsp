<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The new pool wizard's first page (CreatePoolPage0View): its warning. --%>
<div><cc:text name="ProgressWarningField"/></div>
