<%-- The NewZoneSet page: the children that its view bean registers. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.NewZoneSetViewBean">
<html><head><title>NewZoneSet</title></head><body>
<jato:form name="NewZoneSet" method="post">
<%@ include file="/jsp/common/children.jspf" %>
</jato:form>
</body></html>
</jato:useViewBean>
