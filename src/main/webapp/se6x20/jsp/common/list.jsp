<%-- A table of the list that the page names (request attribute "list": the session list's name,
     "columns": the bean properties shown), one row a list item; a value that is a key of the message
     resources (a job's type and status) shows its text; with "link" (an action's path and query up to
     the index) the first cell links to that action with the row's index. --%>
<%@ page import="java.util.List,org.apache.commons.beanutils.PropertyUtils,org.apache.struts.Globals,org.apache.struts.util.MessageResources" %>
<%
    String listName = (String) request.getAttribute("list");
    String[] columns = ((String) request.getAttribute("columns")).split(",");
    String link = (String) request.getAttribute("link");
    Object held = session.getAttribute(listName);
    if (held == null) {
        held = request.getAttribute(listName);
    }
    List items = held instanceof List ? (List) held : null;
    MessageResources resources = (MessageResources) application.getAttribute(Globals.MESSAGES_KEY);
%>
<table border="1" id="<%= listName %>">
<tr><% for (int c = 0; c < columns.length; c++) { %><th><%= columns[c] %></th><% } %></tr>
<%
    for (int r = 0; items != null && r < items.size(); r++) {
%><tr><%
        for (int c = 0; c < columns.length; c++) {
            Object value;
            try {
                value = PropertyUtils.getProperty(items.get(r), columns[c]);
            } catch (Exception e) {
                value = "";
            }
            String text = value == null ? "" : String.valueOf(value);
            if (resources != null && resources.isPresent(request.getLocale(), text)) {
                text = resources.getMessage(request.getLocale(), text);
            }
            if (c == 0 && link != null) {
                text = "<a href=\"" + request.getContextPath() + "/" + link + r + "\">" + text + "</a>";
            }
%><td><%= text %></td><%
        }
%></tr>
<%
    }
%>
</table>
