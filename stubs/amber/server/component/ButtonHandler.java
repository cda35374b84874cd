// Stand-in for the Amber framework's ButtonHandler: an AWT button; a press sends an ActionEvent
// whose source is the handler.
package amber.server.component;

import amber.server.application.ApplicationInterface;

import java.awt.Button;

public class ButtonHandler
    extends Button
    implements ComponentHandler
{
  public ButtonHandler( ApplicationInterface appHandler )
  {
  }
}
