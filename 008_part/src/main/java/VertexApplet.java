import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class VertexApplet
{
  class SymItem
      implements ActionListener
  {
    public void actionPerformed(ActionEvent event)
    {
      Object sourceObject = event.getSource();
      // Dispatch compares the event source by reference, so only the exact button instances held
      // in these fields match; an unlisted source falls through and the event is ignored.
      if (sourceObject == bWrite)
        bWrite_ActionEvent(event);
      else if (sourceObject == bRead)
        bRead_ActionEvent(event);
      else if (sourceObject == bOrientation)
        bOrientation_ActionEvent(event);
      else if (sourceObject == bReset)
        bReset_ActionEvent(event);
      else if (sourceObject == bGif)
        bGif_ActionEvent(event);
      else if (sourceObject == bLink)
        bLink_ActionEvent(event);
      else if (sourceObject == bMove)
        bMove_ActionEvent(event);
      else if (sourceObject == bClear)
        taInfo.setText("");
      else if (sourceObject == bPrint)
        bPrint_ActionEvent(event);
      else if (sourceObject == bRefresh)
      {
        // The refresh interval is logged in seconds: timeRefresh is divided by 1000, so 30000
        // shows as "(30)".
        saveInfo(new StringBuffer("refreshing").append(urlRefresh).append(" (").append(timeRefresh / 1000).append(")").toString());
        updateObjectsStatus(loadFromUrl(urlRefresh));
        // Repaint runs after the status update so the graph shows the newly loaded state.
        canvas.repaintGraph();
      }
    }
  }

  class SymItem2
      implements ItemListener
  {
    public void itemStateChanged(ItemEvent event)
    {
      // Any item change other than the layout choice only triggers a repaint.
      if (event.getSource() == cLayout)
        cLayout_ItemStateChanged(event);
      else
        canvas.repaintGraph();
    }
  }
}
