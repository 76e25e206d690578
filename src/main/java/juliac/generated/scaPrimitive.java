package juliac.generated;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.control.content.SuperControllerNotifier;
import org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator;
import org.objectweb.fractal.juliac.runtime.MembraneInitializer;
import org.ow2.frascati.tinfi.api.control.SCAIntentController;
import org.ow2.frascati.tinfi.api.control.SCAPropertyController;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;

/**
 * Membrane of the primitive SCA components: the base of their factories.
 */
public abstract class scaPrimitive extends MembraneInitializer
{

   /**
    * Control interface names and the types their controllers implement.
    */
   private static final Object[][] CONTROL_INTERFACES = {
      {"sca-intent-controller", SCAIntentController.class},
      {"sca-component-controller", SCAComponentControllerImpl.class},
      {"binding-controller", BindingController.class},
      {"lifecycle-controller", LifeCycleCoordinator.class},
      {"/sca-content-controller", SCAExtendedContentController.class},
      {"sca-property-controller", SCAPropertyController.class},
      {"super-controller", SuperControllerNotifier.class},
      {"name-controller", NameController.class},
   };

   /**
    * Adds the controllers of the membrane to ic.controllers and returns the Component among them.
    */
   public abstract Component newFcControllerInstantiation(InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException;

   /**
    * Makes the initialization context of a new component: its controllers, each registered under
    * its control interface name, and the Component under "component".
    */
   public InitializationContext newFcInitializationContext(Object content) throws org.objectweb.fractal.api.factory.InstantiationException
   {
     InitializationContext ic = initFcInitializationContext();
     ic.content = content;
     ic.interfaces.put("component", newFcControllerInstantiation(ic));
     for (Object ctrl : ic.controllers) {
       for (Object[] controlInterface : CONTROL_INTERFACES) {
         if (((Class<?>) controlInterface[1]).isInstance(ctrl)) {
           ic.interfaces.put(controlInterface[0], ctrl);
         }
       }
     }
     return ic;
   }

} // end class scaPrimitive
