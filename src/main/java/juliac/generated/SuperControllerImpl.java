/*
 * Records the parent composites as they are added and removed.
 */
package juliac.generated;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.julia.control.content.SuperControllerNotifier;

/**
 * The super-controller: keeps the composites that the component has been added to.
 */
public class SuperControllerImpl implements SuperControllerNotifier
{
   /**
    * A parent added twice is kept twice.
    */
   private final List<Component> fcSupers = new ArrayList<Component>();

   public Component[] getFcSuperComponents()
   {
     return this.fcSupers.toArray(new Component[0]);
   }

   public void addedToFc(Component parent)
   {
     this.fcSupers.add(parent);
   }

   public void removedFromFc(Component parent)
   {
     // List.remove drops only the first equal entry.
     this.fcSupers.remove(parent);
   }
}
