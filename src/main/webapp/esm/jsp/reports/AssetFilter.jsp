<%-- The AssetFilter pagelet (AssetFilterViewBean, drawn in the page that holds it): the children that its
     view bean registers. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ include file="/jsp/common/children.jspf" %>
