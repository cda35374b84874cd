// Stand-in for the Amber framework's ListHandler: an AWT list.
package amber.server.component;

import amber.server.application.ApplicationInterface;

import java.awt.List;

public class ListHandler
    extends List
    implements ComponentHandler
{
  public ListHandler( ApplicationInterface appHandler )
  {
  }
}
