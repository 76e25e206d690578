package juliac.generated;

import org.objectweb.fractal.api.control.NameController;

/**
 * The name-controller: keeps the name of the component.
 */
public class NameControllerImpl implements NameController
{
   private String fcName;

   public String getFcName()
   {
     return this.fcName;
   }

   public void setFcName(String name)
   {
     this.fcName = name;
   }
}
