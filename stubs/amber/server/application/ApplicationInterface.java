// Stand-in for the Amber framework's ApplicationInterface: what a frame calls on the application
// it belongs to.
package amber.server.application;

public interface ApplicationInterface
{
  void shutDownClient();

  void shutDown();

  ApplicationLog getLog();
}
