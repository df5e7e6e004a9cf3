<%-- The JobSummary page: the children that its view bean registers; the jobs table with a box per
     row, the jobs that its cancel button cancels. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.esm.ui.viewbeans.job.JobSummaryViewBean">
<html><head><title>JobSummary</title></head><body>
<jato:form name="JobSummary" method="post">
<div><cc:actiontable name="JobSummaryTable" selectionType="multiple" bundleID="appBundle"/></div>
<% request.setAttribute("drawn", "JobSummaryTable"); %>
<%@ include file="/jsp/common/children.jspf" %>
</jato:form>
</body></html>
</jato:useViewBean>
