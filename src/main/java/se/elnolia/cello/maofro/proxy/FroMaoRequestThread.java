package se.elnolia.cello.maofro.proxy;

/**
 * A thread used to empty the FROMAORequest queue.
 * <p>
 * 
 */
public class FroMaoRequestThread implements Runnable
{

  // The queue.
  private FroMaoRequestQueue queue = null;

  /**
   * Constructor.
   * <p>
   * 
   * @param queue
   *          The queue to process.
   */
  public FroMaoRequestThread(FroMaoRequestQueue queue)
  {
    this.queue = queue;
  }

  public void run()
  {
    while (true)
    {
      // Process the queue.
      queue.process();

      // Wait 100 milliseconds before processing the queue again.
      try
      {
        Thread.sleep(100);
      }
      catch (InterruptedException e)
      {
        // Do nothing.
      }
    }
  }

}
