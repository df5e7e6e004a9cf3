<%-- The EditSupportApp page: the children that its view bean registers; the VMFS list only when it
     edits an application (OperationIsEdit), not when it creates one. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EditSupportAppViewBean">
<html><head><title>EditSupportApp</title></head><body>
<jato:form name="EditSupportApp" method="post">
<jato:content name="OperationIsEdit"><% request.setAttribute("vmfs", "shown"); %></jato:content>
<% request.setAttribute("drawn", request.getAttribute("vmfs") == null ? "SapVmfsLabel,SapVmfsValues" : ""); %>
<%@ include file="/jsp/common/children.jspf" %>
</jato:form>
</body></html>
</jato:useViewBean>
