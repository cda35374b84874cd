// Stand-in for the Amber framework's ChoiceHandler: an AWT choice; a selection sends an ItemEvent.
package amber.server.component;

import amber.server.application.ApplicationInterface;

import java.awt.Choice;

public class ChoiceHandler
    extends Choice
    implements ComponentHandler
{
  public ChoiceHandler( ApplicationInterface appHandler )
  {
  }

  public String[] getItems()
  {
    String[] items = new String[getItemCount()];
    for ( int i = 0; i < items.length; i++ )
    {
      items[i] = getItem( i );
    }
    return items;
  }
}
