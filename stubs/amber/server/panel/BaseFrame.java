// Stand-in for the Amber framework's BaseFrame: the base of the DalriVex frames.
package amber.server.panel;

import amber.server.application.ApplicationInterface;

public class BaseFrame
    extends BasePanel
{
  public BaseFrame()
  {
    super();
  }

  public BaseFrame( ApplicationInterface appHandler )
  {
    super( appHandler );
  }

  public BaseFrame( int id, ApplicationInterface appHandler )
  {
    super( id, appHandler );
  }
}
