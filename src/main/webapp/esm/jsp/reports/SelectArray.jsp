<%-- The SelectArray page of the new-volume wizard (drawn in the wizard's window): the children that its
     pagelet registers; the arrays to pick from (a table with a multiple selection). --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<div><cc:actiontable name="SelectArrays" selectionType="multiple" bundleID="appBundle"/></div>
<% request.setAttribute("drawn", "SelectArrays"); %>
<%@ include file="/jsp/common/children.jspf" %>
