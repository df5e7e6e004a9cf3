/*
 * Produces the client-side script and hidden div that show a small bordered label next to the
 * mouse pointer over a chart image map. ChartTag emits it before each chart image with the map
 * name map1.
 */
package com.sun.netstorage.mgmt.ui.framework.taglib;

/*
 * Supplies the JavaScript that shows popup labels
 * for a chart image map.
 */
public class JavaScriptRepository {
    /**
     * The output defines a page-wide browser-detection object named is, the begin and end HTML
     * fragments keyed by imageMapName, and the functions displayActiveLabel(which, text),
     * get_mouse and unDisplayActiveLabel. The if(!is), if(!begin) and if(!end) guards let the
     * script appear more than once on a page without wiping earlier entries, so each map name adds
     * its own pair. displayActiveLabel wraps the text as begin[which]+text+end[which], fills the
     * popuplabel div, shows it and copies the text to the status bar. imageMapName is inserted
     * into the script text as it is.
     */
    public String getJavaScript(String imageMapName) {
        String str =
            "<div id=\"popuplabel\" align=\"center\" "+
            "style=\"position:absolute; visibility:hidden; width:auto;\">"+
            "</div>\n"+
            "<script language=\"JavaScript\">\n" +
            "<!--\n" +
            "function Is()\n"+
            "{\n"+
            "this.ver=navigator.appVersion\n"+
            "this.agent=navigator.userAgent.toLowerCase()\n"+

            "this.dom=document.getElementById?1:0\n"+
            "this.opera5=(navigator.userAgent.indexOf(\"opera\")>-1 && "+
                "document.getElementById)?1:0\n"+

            "this.ie4=(document.all && !this.dom && !this.opera5)?1:0;\n"+
            "this.ie5=(this.ver.indexOf(\"msie 5\")>-1 && this.dom &&"+
               " !this.opera5)?1:0;\n"+
            "this.ie6=(this.ver.indexOf(\"msie 6\")>-1 && this.dom &&"+
               " !this.opera5)?1:0;\n"+

            "this.ie=(this.agent.indexOf(\"msie\") != -1)\n"+
            "this.mac=this.agent.indexOf(\"mac\")>-1\n"+

            "this.nav=((this.agent.indexOf(\"mozilla\")!=-1) &&"+
             " ((this.agent.indexOf(\"spoofer\")==-1)"+
             " && (this.agent.indexOf(\"compatible\") == -1)))\n"+

            "this.nav5up=(this.dom && parseInt(this.ver) >= 5) ?1:0;\n"+
            "this.nav4=(document.layers && !this.dom)?1:0;\n"+

            "return this\n"+
            "}\n"+

            "if(!is) { var is = new Is(); }\n"+


            "var font = \"Lucida Console\";\n"+
            "var fontsize = \"8\";\n"+
            "var fontcolor = \"#000000\";\n"+
            "var dwellbgcolor = \"#FFFFE1\";\n"+

            "if(!begin) { var begin = new Array(); }\n"+
            "if(!end) { var end = new Array(); }\n"+

            "begin[\""+
            imageMapName
            +"\"]='<table '+(dwellbgcolor.length==0 ? '' : "+
            "'bgcolor=\"'+dwellbgcolor+'\"')+' border=0 cellpadding=0 "+
            "cellspacing=0 align=\"left\"> <tr> <td align=\"center\" "+
            "valign=\"middle\" style=\"border-style: solid; border-width: "+
            "1; padding-left: 1; padding-right: 1\" bordercolor=\"#000000\"> "+
            "<span style=\"font-family: '+font+'; font-size: '+fontsize+'pt;"+
            " color: '+fontcolor+';\">';\n"+
            "end[\""
            +
            imageMapName
            +"\"]='</span> </td> </tr> </table>';\n"+

            "Xoffset=5;     // modify these values to ...\n"+
            "Yoffset=20;    // change the popup position.\n"+

            "var skn;\n"+
            "var yyy=-1000;\n"+
            "var timeoutID = null;\n"+


            "if (is.nav4)\n"+
            "skn=document.popuplabel;\n"+
            "else if (is.nav5up)\n"+
            "skn=document.getElementById(\"popuplabel\").style;\n"+
            "else if (is.ie)\n"+
            "skn=document.all.popuplabel.style;\n"+

            "if(is.nav4)\n"+
            "{\n"+
            "document.captureEvents(Event.MOUSEMOVE);\n"+
            "document.onmousemove=get_mouse;\t\n"+
            "}\n"+
            "else \n"+
            "{\n"+
            "if (is.nav5up)\n"+
            "{\n"+
            "document.addEventListener(\"mousemove\", get_mouse, true);\n"+
            "}\n"+
            "else\n"+
            "{\n"+
            "document.onmousemove=get_mouse;\n"+
            "}\n"+
            "skn.visibility=\"visible\";\n"+
            "skn.display=\"none\";\n"+
            "}\n"+
            "function displayActiveLabel(which, text)\n"+
            "{\n"+
            "var content = begin[which]+text+end[which]\n"+
            "yyy=Yoffset;\n"+
            "if(is.ie)\n"+
            "{\n"+
            "document.all(\"popuplabel\").innerHTML=content;\n"+
            "skn.display='';\n"+
            "}\n"+
            "else if(is.nav4)\n"+
            "{\n"+
            "skn.document.write(content);\n"+
            "skn.document.close();\n"+
            "skn.visibility=\"visible\";\n"+
            "}\n"+
            "else if(is.nav5up)\n"+
            "{\n"+
            "document.getElementById(\"popuplabel\").innerHTML=content;\n"+
            "skn.display='';\n"+
            "skn.visibility=\"visible\";\n"+
            "}\n"+
            "window.status = text;\n"+
            "timeoutID = setTimeout(\"window.status = unescape('\"+escape(text)+"+
            "\"');\", 0);\n"+
            "}\n"+


            "function get_mouse(e)\n"+
            "{\n"+


            "if (is.nav4)\n"+
            "{\n"+
            "skn.x = e.pageX+Xoffset-(skn.document.width/2);\n"+
            "}\n"+

            "else if (is.ie)\n"+
            "{\n"+

            "skn.pixelLeft = event.x+document.body.scrollLeft+Xoffset-"+
            "(document.all(\"popuplabel\").clientWidth/2);\n"+
            "}\n"+

            "else if (is.nav5up)\n"+
            "{\n"+
            "var x = e.clientX;\n"+
            "var layr = document.getElementById(\"popuplabel\");\n"+

            "var dX = parseInt(document.defaultView.getComputedStyle"+
            "(layr,'').getPropertyValue('width'))/2;\n"+

            "skn.left = x-dX;\n"+
            "}\n"+
            "var y=(is.nav4||is.nav5up)?e.pageY:event.y+document.body.scrollTop"+
            ";\n"+
            "skn.top=y+yyy;\n"+
            "}\n"+

            "function unDisplayActiveLabel()\n"+
            "{\n"+
            "yyy=-1000;\n"+
            "if(is.nav4)\n"+
            "{\n"+
            "skn.visibility=\"hidden\";\n"+
            "}\n"+
            "else if (is.nav5up||is.ie)\n"+
            "{\n"+
            "skn.display=\"none\";\n"+
            "}\n"+
            "window.status = \""+
            "\";\n"+
            "clearTimeout(timeoutID);\n"+

            "}\n"+
            "//-->\n"+
            "</script>\n";
        // In the returned script, get_mouse runs on every mouse move. It centres the div
        // horizontally on the pointer plus Xoffset 5 and places it yyy pixels below the pointer,
        // where yyy is Yoffset 20 while a label is shown and -1000 after unDisplayActiveLabel,
        // which keeps a hidden label far off screen. unDisplayActiveLabel also clears the status
        // bar and cancels the pending status timeout. Each call rebuilds the whole string.
        return str;
    }
}
