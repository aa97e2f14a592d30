/*
 * run waits on the thread's own monitor in an endless loop, so a spurious wakeup just waits again
 * and only an interrupt ends the thread.
 */
package app.dynamite;

/**
 * Idles for the life of the process so its context class loader, once set, stays reachable by name.
 */
public final class DynamiteThread extends Thread
{
  public DynamiteThread(ThreadGroup group, String name)
  {
    super(group, name);
  }

  @Override
  public void run()
  {
    synchronized (this)
    {
      try
      {
        while (true)
          wait();
      }
      catch (InterruptedException e)
      {
        // Interrupted only when the process is going away.
      }
    }
  }
}
