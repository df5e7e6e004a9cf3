<%-- The DetailZoneSet page: the children that its view bean registers. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.DetailZoneSetViewBean">
<html><head><title>DetailZoneSet</title></head><body>
<jato:form name="DetailZoneSet" method="post">
<%@ include file="/jsp/common/children.jspf" %>
</jato:form>
</body></html>
</jato:useViewBean>
