<%-- The MapVolume page of the new-volume wizard (drawn in the wizard's window): the children that its
     pagelet registers; the initiator ports, LUN and permissions after their labels. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<% request.setAttribute("drawn", "Label"); %>
<% pageContext.setAttribute("labels", new String[][] {{"InitiatorPorts", "InitiatorPorts"}, {"HostLun", "HostLun"},
    {"HostPermissions", "HostPermissions"}}); %>
<%@ include file="/jsp/common/children.jspf" %>
