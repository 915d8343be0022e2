/*
 * Takes create and delete requests arriving on a signal port and hands them to a shared request
 * queue. The constructor registers the proxy for both request classes. Each delivered signal then
 * goes through signalReceived, which either enqueues it or logs why it could not.
 */
package se.elnolia.cello.maofro.proxy;

import enea.ose.system.InSignal;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.SignalObserver;
import se.elnolia.cello.support.sigutil.SignalPort;

public class FroMaoGenericProxy implements SignalObserver
{

  // The request queue.
  private FroMaoRequestQueue queue;

  /**
   * FroMaoGenericProxy constructor.
   * 
   * @param port
   *          The SignalPort where the proxy waits for requests.
   * @param queue
   *          The request queue.
   */
  public FroMaoGenericProxy(SignalPort port, FroMaoRequestQueue queue)
  {
    this.queue = queue;
    port.addSignalObserver(this, FroMaoGenericCreateReq.class);
    port.addSignalObserver(this, FroMaoGenericDeleteReq.class);
  }

  public void signalReceived(InSignal signal)
  {

    if (signal instanceof FroMaoGenericReq)
    {
      // A false return from add means the queue refused the request, which is logged and dropped
      // rather than retried.
      if (!queue.add((FroMaoGenericReq) signal))
      {
        MessageLog.info(getClass(),
            "Signal queue full, dropped FRO-MAO request");
      }
    }
    else
    {
      MessageLog.traceError(this.getClass(),
          "Unsupported signal type " + signal.getClass()
              + ", expected a FroMaoGenericReq");
    }
  }

}
