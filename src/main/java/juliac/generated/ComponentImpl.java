/*
 * Answers the Component interface from the type and interface map taken once from the
 * initialization context. It keeps a reference to that map rather than a copy, so entries added
 * later, such as collection bindings, are visible to the lookups.
 */
package juliac.generated;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;

/**
 * The Component controller: the type and the interfaces of the initialization context. Names that
 * start with '/' are internal and are not listed.
 */
public class ComponentImpl implements Component, Controller
{
   private Type type;

   private Map<String, Object> interfaces;

   @SuppressWarnings("unchecked")
   public void initFcController(InitializationContext ic)
   {
     this.type = ic.type;
     this.interfaces = ic.interfaces;
   }

   public Type getFcType()
   {
     return this.type;
   }

   public Object[] getFcInterfaces()
   {
     List<Object> itfs = new ArrayList<Object>();
     for (Map.Entry<String, Object> entry : this.interfaces.entrySet()) {
       // Names starting with '/', such as "/sca-content-controller", are left out of the list but
       // can still be fetched by getFcInterface.
       if (!entry.getKey().startsWith("/")) {
         itfs.add(entry.getValue());
       }
     }
     return itfs.toArray();
   }

   public Object getFcInterface(String name) throws NoSuchInterfaceException
   {
     Object itf = this.interfaces.get(name);
     // A missing name and a null value both throw.
     if (itf == null) {
       throw new NoSuchInterfaceException(name);
     }
     return itf;
   }
}
