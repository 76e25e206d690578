/*
 * Makes scaComposite components with no content. newFcInstance fills an initialization context
 * with a ComponentImpl and a NameControllerImpl, registers both under their control interface
 * names, sets the type, and initializes the controllers. It returns the ComponentImpl as the
 * component.
 */
package juliac.generated;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.MembraneInitializer;

/**
 * Factory for an scaComposite component with an empty type: its membrane holds the component and
 * name controllers.
 */
public class scaCompositeFCb62
      extends MembraneInitializer
      implements org.objectweb.fractal.juliac.runtime.Factory
{

   public Type getFcInstanceType()
   {
      try {
        // The instance type has no interfaces.
        return new BasicComponentType(new InterfaceType[0]);
      } catch (org.objectweb.fractal.api.factory.InstantiationException ie)
      {
         throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie);
      }
   }

   public Object getFcControllerDesc()
   {
      return "scaComposite";
   }

   public Object getFcContentDesc()
   {
      // Null means there is no content class.
      return null;
   }

   public Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException
   {
     // Any content argument is ignored below, so null is passed.
     return newFcInstance(null);
   }

   public Component newFcInstance(Object content) throws org.objectweb.fractal.api.factory.InstantiationException
   {
     InitializationContext ic = initFcInitializationContext();
     Component compctrl = new ComponentImpl();
     NameControllerImpl namectrl = new NameControllerImpl();
     ic.controllers.add(compctrl);
     ic.controllers.add(namectrl);
     // ComponentImpl can serve the name-controller only because it is entered in this map.
     ic.interfaces.put("component", compctrl);
     ic.interfaces.put("name-controller", namectrl);
     // Each interface is built with client, optional and collection all false, which makes both
     // server, mandatory and single interfaces.
     ic.type = new BasicComponentType(
       new InterfaceType[] {
      new BasicInterfaceType("component","org.objectweb.fractal.api.Component",false,false,false),
      new BasicInterfaceType("name-controller","org.objectweb.fractal.api.control.NameController",false,false,false),
       }
     );
     // Runs last, so that ic already holds the type and interfaces that
     // ComponentImpl.initFcController reads.
     initFcController(ic);
     return compctrl;
   }

} // end class scaCompositeFCb62
