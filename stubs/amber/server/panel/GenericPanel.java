// Stand-in for the Amber framework's GenericPanel: a plain panel inside a frame.
package amber.server.panel;

import amber.server.application.ApplicationInterface;
import amber.server.component.PanelHandler;

public class GenericPanel
    extends PanelHandler
{
  public GenericPanel( ApplicationInterface appHandler )
  {
    super( appHandler );
  }
}
