/*
 * Holds one configured broadcast: its name, delay in seconds, repeat flag, whether players may
 * mute it, and its message text. The constructor passes each value through a setter that returns a
 * boolean and marks the object invalid on false; every setter shown simply stores the value and
 * returns true.
 */
package main.java.com.ninjasyn.nsbroadcast;

public class Broadcast 
{  
  //Broadcast Attributes
  boolean isValid;
  String name;
  /**
   * Seconds before sending; NSBroadcast multiplies this by 20 to get server ticks.
   */
  int delay;
  /**
   * When true, NSBroadcast schedules the broadcast again each time it fires.
   */
  boolean repeat;
  String message;
  /**
   * When true, players on the plugin's mute list are skipped.
   */
  boolean mutable;
  
  //Broadcast Methods
  Broadcast(String aName, int aDelay, boolean aRepeat, boolean aMutable, String aMessage)
  {
	if (setName(aName) == false)
	{
		setIsValid(false);
	}
	
	if (setDelay(aDelay) == false)
	{
		setIsValid(false);
	}
	
	if (setRepeat(aRepeat) == false)
	{
		setIsValid(false);
	}
	
	if (setMutable(aMutable) == false)
	{
		setIsValid(false);
	}
	
	if (setMessage(aMessage) == false)
	{
		setIsValid(false);
	}
	
	setIsValid(true);
  }

  public boolean setName(String aName)
  {
    name = aName;
    return true;
  }

  public boolean setDelay(int aDelay)
  {
    delay = aDelay;
    return true;
  }

  public boolean setRepeat(boolean aRepeat)
  {
    repeat = aRepeat;
    return true;
  }
  
  public boolean setMutable(boolean aMutable)
  {
    mutable = aMutable;
    return true;
  }

  public boolean setMessage(String aMessage)
  {
    message = aMessage;
    return true;
  }

  private void setIsValid(boolean aIsValid)
  {
    isValid = aIsValid;
  }

  public String getName()
  {
    return name;
  }

  public int getDelay()
  {
    return delay;
  }

  public boolean getRepeat()
  {
    return repeat;
  }
  
  public boolean getMutable()
  {
    return mutable;
  }

  public String getMessage()
  {
    return message;
  } 
}
