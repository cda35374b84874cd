// Stand-in for the Amber framework's AmberException: the checked base of its exceptions.
package amber.server.exception;

public class AmberException
    extends Exception
{
  public AmberException( String message )
  {
    super( message );
  }
}
