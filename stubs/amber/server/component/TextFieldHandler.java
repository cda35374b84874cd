// Stand-in for the Amber framework's TextFieldHandler: an AWT text field; Enter sends an
// ActionEvent whose source is the handler.
package amber.server.component;

import amber.server.application.ApplicationInterface;

import java.awt.TextField;

public class TextFieldHandler
    extends TextField
    implements TextComponentHandler
{
  public TextFieldHandler( ApplicationInterface appHandler )
  {
  }
}
