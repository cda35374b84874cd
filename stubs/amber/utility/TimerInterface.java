// Stand-in for the Amber framework's TimerInterface: the callback of an amber.utility.Timer.
package amber.utility;

public interface TimerInterface
{
  void timeEventOccurred();
}
