<%-- The AssetFilter pagelet (AssetFilterViewBean, drawn in the page that holds it): the children that its
     view bean registers; the device type menu after its label. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<% pageContext.setAttribute("labels", new String[][] {{"DeviceTypeMenu", "table.header.elementType"}}); %>
<%@ include file="/jsp/common/children.jspf" %>
