<%-- A table of the list that the page names (request attribute "list": the session list's name,
     "columns": the bean properties shown), one row a list item. --%>
<%@ page import="java.util.List,org.apache.commons.beanutils.PropertyUtils" %>
<%
    String listName = (String) request.getAttribute("list");
    String[] columns = ((String) request.getAttribute("columns")).split(",");
    Object held = session.getAttribute(listName);
    if (held == null) {
        held = request.getAttribute(listName);
    }
    List items = held instanceof List ? (List) held : null;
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
%><td><%= value == null ? "" : String.valueOf(value) %></td><%
        }
%></tr>
<%
    }
%>
</table>
