/*
 * Passes property values on to the content controller found in the initialization context, whose
 * subclass decides what becomes of them.
 */
package juliac.generated;

import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.ow2.frascati.tinfi.api.control.SCAPropertyController;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;

/**
 * The sca-property-controller: hands each property value to the content controller.
 */
public class SCAPrimitivePropertyControllerImpl implements SCAPropertyController, Controller
{
   private SCAExtendedContentController contentController;

   public void initFcController(InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException
   {
     // Found under the '/'-prefixed name, which ComponentImpl leaves out of getFcInterfaces but
     // still serves by name.
     this.contentController = (SCAExtendedContentController) ic.getInterface("/sca-content-controller");
   }

   public void setValue(String name, Object value)
   {
     this.contentController.setPropertyValue(name, value);
   }
}
