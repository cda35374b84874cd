// Stand-in for the Amber framework's ComponentHandler: marks the handlers, which here are the AWT
// widgets themselves.
package amber.server.component;

public interface ComponentHandler
{
}
