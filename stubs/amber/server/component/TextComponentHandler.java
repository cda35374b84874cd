// Stand-in for the Amber framework's TextComponentHandler: marks the handlers that hold text.
package amber.server.component;

public interface TextComponentHandler
    extends ComponentHandler
{
}
