// Stand-in for the Amber framework's ComponentHandlerException: declared by the calls that place
// or draw components.
package amber.server.exception;

public class ComponentHandlerException
    extends AmberException
{
  public ComponentHandlerException( String message )
  {
    super( message );
  }
}
