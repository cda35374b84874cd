// Stand-in for the Amber framework's ComponentWindowEvent: a window event of a BasePanel, passed
// to its ComponentWindowListeners.
package amber.awt.event;

import java.util.EventObject;

public class ComponentWindowEvent
    extends EventObject
{
  public ComponentWindowEvent( Object source )
  {
    super( source );
  }
}
