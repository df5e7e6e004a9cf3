<%-- The ChooseSetting page of the new-volume wizard (drawn in the wizard's window): the children that its
     pagelet registers; the storage settings to pick one from (a table with a single selection); the
     capacity and its units after their labels. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<div><cc:actiontable name="StorageSettings" selectionType="single" bundleID="appBundle"/></div>
<% request.setAttribute("drawn", "StorageSettings,Label"); %>
<% pageContext.setAttribute("labels", new String[][] {{"Capacity", "Capacity"}, {"CapacityUnits", "CapacityUnits"}}); %>
<%@ include file="/jsp/common/children.jspf" %>
