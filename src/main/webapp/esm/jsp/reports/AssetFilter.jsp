<%-- The AssetFilter pagelet (AssetFilterViewBean, drawn in the page that holds it): the children that its
     view bean registers; the device type menu after its label; its Filter copies the pattern and
     menu to the page's fields and fires the page's command (submitFilter of esm/js/window-utils.js). --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<% pageContext.setAttribute("labels", new String[][] {{"DeviceTypeMenu", "table.header.elementType"}}); %>
<% ((com.iplanet.jato.view.html.HtmlDisplayFieldBase) ((com.iplanet.jato.view.ContainerView) request.getAttribute(
    com.iplanet.jato.taglib.UseViewBeanTag.VIEW_BEAN_ATTRIBUTE)).getChild("FilterButton")).setExtraHtml(
    "onclick=\"return submitFilter(this)\""); %>
<script type="text/javascript" src="<%= request.getContextPath() %>/js/window-utils.js"></script>
<%@ include file="/jsp/common/children.jspf" %>
