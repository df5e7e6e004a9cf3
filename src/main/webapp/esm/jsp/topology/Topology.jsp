<%-- The Topology page: the children that its view bean registers. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.esm.ui.viewbeans.topology.TopologyViewBean">
<html><head><title>Topology</title></head><body>
<jato:form name="Topology" method="post">
<%@ include file="/jsp/common/children.jspf" %>
<%@ include file="/jsp/common/launchSupportApp.jspf" %>
</jato:form>
</body></html>
</jato:useViewBean>
