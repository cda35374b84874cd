// Stand-in for the Amber framework's FloatButtonHandler: shown and used like a ButtonHandler.
package amber.server.component;

import amber.server.application.ApplicationInterface;

public class FloatButtonHandler
    extends ButtonHandler
{
  public FloatButtonHandler( ApplicationInterface appHandler )
  {
    super( appHandler );
  }
}
