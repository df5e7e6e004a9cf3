<%-- The ListSupportApps page: the children that its view bean registers; the table's remove button is
     drawn in its table (its twin on the page, registered by the table's model, is not). --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.ListSupportAppsViewBean">
<html><head><title>ListSupportApps</title></head><body>
<jato:form name="ListSupportApps" method="post">
<% request.setAttribute("drawn", "remove.sap.selected"); %>
<%@ include file="/jsp/common/children.jspf" %>
</jato:form>
</body></html>
</jato:useViewBean>
