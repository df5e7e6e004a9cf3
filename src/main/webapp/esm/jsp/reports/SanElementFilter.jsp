<%-- The SanElementFilter pagelet (SanElementFilterViewBean, drawn in the page that holds it): the children that its
     view bean registers; each menu after its label, the heading of the column that it filters; its
     Filter copies the menus to the page's fields and fires the page's command (submitFilter of
     esm/js/window-utils.js). --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<% pageContext.setAttribute("labels", new String[][] {{"SeverityMenu", "table.header.severity"},
    {"StateMenu", "table.header.state"}, {"TopicMenu", "table.header.topic"},
    {"DeviceTypeMenu", "table.header.elementType"}}); %>
<% ((com.iplanet.jato.view.html.HtmlDisplayFieldBase) ((com.iplanet.jato.view.ContainerView) request.getAttribute(
    com.iplanet.jato.taglib.UseViewBeanTag.VIEW_BEAN_ATTRIBUTE)).getChild("SubmitButton")).setExtraHtml(
    "onclick=\"return submitFilter(this)\""); %>
<script type="text/javascript" src="<%= request.getContextPath() %>/js/window-utils.js"></script>
<%@ include file="/jsp/common/children.jspf" %>
