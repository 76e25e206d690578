/*
 * Adds intent handlers to the interceptor behind a named business interface, looked up in the
 * interface map shared through the initialization context. Example uses this to trace calls on
 * "component-processor".
 */
package juliac.generated;

import java.util.Map;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiComponentInterface;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.control.SCAIntentController;

/**
 * The sca-intent-controller: adds intent handlers to the interceptor of a business interface,
 * server or client.
 */
public class SCAPrimitiveIntentControllerImpl implements SCAIntentController, Controller
{
   private Map<String, Object> interfaces;

   @SuppressWarnings("unchecked")
   public void initFcController(InitializationContext ic)
   {
     this.interfaces = ic.interfaces;
   }

   public void addFcIntentHandler(IntentHandler handler, String name) throws NoSuchInterfaceException
   {
     Object itf = this.interfaces.get(name);
     // Controller entries such as "binding-controller" are not TinfiComponentInterface objects,
     // and an unknown name gives null, which fails instanceof; both throw.
     if (!(itf instanceof TinfiComponentInterface)) {
       throw new NoSuchInterfaceException(name);
     }
     ((TinfiComponentInterceptor<?>) ((TinfiComponentInterface<?>) itf).getFcItfImpl()).addIntentHandler(handler);
   }
}
