<%-- The ChooseSetting page of the new-volume wizard (drawn in the wizard's window): the children that its
     pagelet registers. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ include file="/jsp/common/children.jspf" %>
