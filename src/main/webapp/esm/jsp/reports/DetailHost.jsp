<%-- The DetailHost page: the children that its view bean registers. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.DetailHostViewBean">
<html><head><title>DetailHost</title></head><body>
<jato:form name="DetailHost" method="post">
<%@ include file="/jsp/common/children.jspf" %>
</jato:form>
</body></html>
</jato:useViewBean>
