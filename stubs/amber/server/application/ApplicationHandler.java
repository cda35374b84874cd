// Stand-in for the Amber framework's ApplicationHandler: one client application, whose frames are
// windows on this machine's screen.
package amber.server.application;

import amber.server.panel.BaseFrame;
import amber.server.panel.BasePanel;
import amber.type.server.XYConstraints;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.IOException;
import java.net.Socket;

public class ApplicationHandler
    implements ApplicationInterface
{
  private final ApplicationLog log = new ApplicationLog();
  private Socket connection;
  private boolean started;

  public ApplicationHandler( int appIdentifier, int parentIdentifier )
      throws IOException
  {
  }

  public ApplicationHandler( int appIdentifier, int parentIdentifier, Socket connection )
      throws IOException
  {
    this.connection = connection;
  }

  /**
   * Places the frame on the screen; the caller shows it.
   */
  public void add( BaseFrame frame, XYConstraints xy )
  {
    frame.setBounds( xy );
  }

  public Dimension getClientScreenSize()
  {
    return Toolkit.getDefaultToolkit().getScreenSize();
  }

  /**
   * The frames already exist once the constructor returns; starting only takes the connection.
   */
  public synchronized void start( Socket newConnection )
      throws IllegalThreadStateException
  {
    if ( started )
    {
      throw new IllegalThreadStateException( "application already started" );
    }
    started = true;
    if ( newConnection != null )
    {
      connection = newConnection;
    }
  }

  /**
   * Disposes every frame of this application, shown or not, with its message boxes.
   */
  public void shutDownClient()
  {
    for ( Window w : Window.getWindows() )
    {
      if ( w instanceof BasePanel && ( (BasePanel) w ).getParentApplication() == this )
      {
        w.dispose();
      }
    }
  }

  /**
   * Ends the application without ending the JVM: once its windows are disposed nothing of it is
   * left running, so a host that runs only this client exits by itself.
   */
  public void shutDown()
  {
    shutDownClient();
    try
    {
      if ( connection != null )
      {
        connection.close();
      }
    }
    catch ( IOException ex )
    {
      log.logException( 0, "Error closing connection", ex );
    }
  }

  public ApplicationLog getLog()
  {
    return log;
  }
}
