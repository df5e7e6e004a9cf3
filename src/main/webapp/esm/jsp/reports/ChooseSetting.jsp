<%-- The ChooseSetting page of the new-volume wizard (drawn in the wizard's window): the children that its
     pagelet registers; the storage settings to pick one from (a table with a single selection). --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<div><cc:actiontable name="StorageSettings" selectionType="single" bundleID="appBundle"/></div>
<% request.setAttribute("drawn", "StorageSettings"); %>
<%@ include file="/jsp/common/children.jspf" %>
