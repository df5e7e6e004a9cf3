<%-- The SanElementFilter pagelet (SanElementFilterViewBean, drawn in the page that holds it): the children that its
     view bean registers; each menu after its label, the heading of the column that it filters. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<% pageContext.setAttribute("labels", new String[][] {{"SeverityMenu", "table.header.severity"},
    {"StateMenu", "table.header.state"}, {"TopicMenu", "table.header.topic"},
    {"DeviceTypeMenu", "table.header.elementType"}}); %>
<%@ include file="/jsp/common/children.jspf" %>
