// Stand-in for the Amber framework's application log: prints what it is given.
package amber.server.application;

public class ApplicationLog
{
  public void logException( int level, String message, Exception ex )
  {
    System.err.println( "[" + level + "] " + message );
    ex.printStackTrace();
  }
}
