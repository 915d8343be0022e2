package se.elnolia.cello.maofro.proxy;

import se.elnolia.cello.support.thread.BlockingQueue;

/**
 * The blockingQueue.
 * <p>
 * 
 */
public class FroMaoRequestQueue
{

  // The queue.
  private BlockingQueue queue = null;

  // The router
  private FroMaoRequestRouter router = null;

  /**
   * Constructor.
   * 
   * @param size
   *          Queue size.
   * @param router
   *          The FroMaoRequest Router.
   */
  public FroMaoRequestQueue(int size, FroMaoRequestRouter router)
  {
    queue = new BlockingQueue(size);
    this.router = router;
  }

  /**
   * Process the queue.
   */
  public void process()
  {
    while (!queue.isEmpty())
    {
      try
      {
        // Get the next signal.
        FroMaoGenericReq sig = (FroMaoGenericReq) queue.dequeue();
        // Route the request.
        router.routeRequest(sig);
      }
      catch (InterruptedException e)
      {
        // Do nothing.
      }
    }
  }

  /**
   * Add a signal to the queue.
   * 
   * @param sig
   *          The signal to add.
   * @return True if successful else false.
   */
  public boolean add(FroMaoGenericReq sig)
  {

    return queue.enqueue(sig);
  }
}
