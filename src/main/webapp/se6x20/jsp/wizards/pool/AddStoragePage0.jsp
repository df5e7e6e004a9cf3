<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%-- The add storage wizard's first page (AddStoragePage0View): its warning. --%>
<div><cc:text name="ProgressWarningField"/></div>
