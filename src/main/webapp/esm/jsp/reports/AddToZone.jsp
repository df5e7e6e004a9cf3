<%-- The AddToZone page of the new-volume wizard (drawn in the wizard's window): the children that its
     pagelet registers; the existing zones to pick one from (a table with a single selection); the new
     zone's name after its label. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<div><cc:actiontable name="ExistingZones" selectionType="single" bundleID="appBundle"/></div>
<% request.setAttribute("drawn", "ExistingZones,Label"); %>
<% pageContext.setAttribute("labels", new String[][] {{"NewZoneName", "NewZoneName"}}); %>
<%@ include file="/jsp/common/children.jspf" %>
