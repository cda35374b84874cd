// Stand-in for the Amber server's start of a client: creates the application class named on the
// command line (args[0]) and starts it, as the server does for each connecting client.
package amber.server;

import amber.server.application.ApplicationHandler;

public class AmberHost
{
  public static void main( String[] args )
      throws Exception
  {
    ApplicationHandler app =
        (ApplicationHandler) Class.forName( args[0] ).getDeclaredConstructor().newInstance();
    app.start( null );
  }
}
