package juliac.generated;

import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator;
import org.ow2.frascati.tinfi.TinfiRuntimeException;

/**
 * The lifecycle-controller. fcState is 0 when stopped, 1 while stopping and 2 when started;
 * fcInvocationCounter counts the calls in progress. Both are read and written under the lock of
 * this controller, which the interceptors take around each update.
 */
public class SCALifeCycleControllerImpl implements LifeCycleCoordinator
{
   public int fcState;

   public int fcInvocationCounter;

   public String getFcState()
   {
     return this.fcState == 0 ? STOPPED : STARTED;
   }

   public void startFc()
   {
     setFcStarted();
   }

   public void stopFc() throws IllegalLifeCycleException
   {
     setFcStopping(this);
     setFcStopped();
   }

   public synchronized boolean setFcStarted()
   {
     if (this.fcState == 2) {
       return false;
     }
     this.fcState = 2;
     notifyAll();
     return true;
   }

   /**
    * Waits until the calls in progress have ended.
    */
   public synchronized void setFcStopping(LifeCycleCoordinator coordinator) throws IllegalLifeCycleException
   {
     this.fcState = 1;
     try {
       while (this.fcInvocationCounter > 0) {
         wait();
       }
     } catch (InterruptedException ie) {
       Thread.currentThread().interrupt();
       throw new IllegalLifeCycleException("Interrupted while waiting for the calls in progress to end");
     }
   }

   public synchronized boolean setFcStopped()
   {
     if (this.fcState == 0) {
       return false;
     }
     this.fcState = 0;
     return true;
   }

   public boolean fcActivated(LifeCycleCoordinator component)
   {
     return true;
   }

   public void fcInactivated(LifeCycleCoordinator component)
   {
   }

   /**
    * Counts a call made while the component is not started: the call waits until it is.
    */
   public synchronized void incrementFcInvocationCounter()
   {
     try {
       while (this.fcState != 2) {
         wait();
       }
     } catch (InterruptedException ie) {
       Thread.currentThread().interrupt();
       throw new TinfiRuntimeException(ie);
     }
     this.fcInvocationCounter++;
   }

   /**
    * Uncounts a call that ends while the component is not started, and wakes stopFc when it was
    * the last one.
    */
   public synchronized void decrementFcInvocationCounter()
   {
     this.fcInvocationCounter--;
     if (this.fcInvocationCounter == 0) {
       notifyAll();
     }
   }
}
