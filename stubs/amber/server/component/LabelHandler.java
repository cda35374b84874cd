// Stand-in for the Amber framework's LabelHandler: an AWT label.
package amber.server.component;

import amber.server.application.ApplicationInterface;

import java.awt.Label;

public class LabelHandler
    extends Label
    implements ComponentHandler
{
  public LabelHandler( ApplicationInterface appHandler )
  {
  }
}
