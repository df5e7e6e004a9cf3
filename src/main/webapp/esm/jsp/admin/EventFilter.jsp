<%-- The event filter pagelet (EventFilterViewBean, drawn in the Events page): the children that
     its view bean makes: its menus, the names of their fields and of the page's fields that they
     fill, its title and buttons (it registers the state and severity field names and makes
     neither); each menu after its label, the heading of the column that it filters; its Filter copies
     the menus to the page's fields and fires the page's command (submitFilter of esm/js/window-utils.js). --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<% pageContext.setAttribute("children", new String[] {"PageTitle", "Label", "Text", "SeverityMenu",
    "StateMenu", "TopicMenu", "DeviceTypeMenu", "SeverityMenuNameText", "StateMenuNameText",
    "TopicMenuNameText", "DeviceTypeMenuNameText", "TopicHiddenFieldNameText",
    "DeviceTypeHiddenFieldNameText", "FilterCommandNameText", "SubmitButton", "CancelButton"}); %>
<% pageContext.setAttribute("labels", new String[][] {{"SeverityMenu", "table.header.severity"},
    {"StateMenu", "table.header.state"}, {"TopicMenu", "table.header.topic"},
    {"DeviceTypeMenu", "table.header.elementType"}}); %>
<% ((com.iplanet.jato.view.html.HtmlDisplayFieldBase) ((com.iplanet.jato.view.ContainerView) request.getAttribute(
    com.iplanet.jato.taglib.UseViewBeanTag.VIEW_BEAN_ATTRIBUTE)).getChild("SubmitButton")).setExtraHtml(
    "onclick=\"return submitFilter(this)\""); %>
<script type="text/javascript" src="<%= request.getContextPath() %>/js/window-utils.js"></script>
<%@ include file="/jsp/common/children.jspf" %>
