/*
 * Binds the client interfaces of a component by setting the delegate of each interface's
 * interceptor. The component type and the interface map come from the initialization context and
 * are shared with the content controller. A collection interface keeps its template under its own
 * name, and each bound name gets a cloned entry in the map. listFc, lookupFc and the content
 * controller's reference lists are all answered from those entries.
 */
package juliac.generated;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.ComponentInterface;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;

/**
 * The binding-controller of the client interfaces of the type. Binding sets the delegate of the
 * client interface's interceptor to the server interface. A collection interface is bound under
 * names that start with its name: each such binding gets its own clone of the interface object
 * and of its interceptor.
 */
public class SCABindingControllerImpl implements BindingController, Controller
{
   private ComponentType type;

   private Map<String, Object> interfaces;

   @SuppressWarnings("unchecked")
   public void initFcController(InitializationContext ic)
   {
     this.type = (ComponentType) ic.type;
     this.interfaces = ic.interfaces;
   }

   public String[] listFc()
   {
     List<String> names = new ArrayList<String>();
     // Server interfaces are skipped; singleton clients are listed by name, and collections are
     // listed by their bound entries.
     for (InterfaceType itfType : this.type.getFcInterfaceTypes()) {
       String name = itfType.getFcItfName();
       if (!itfType.isFcClientItf()) {
         continue;
       }
       if (!itfType.isFcCollectionItf()) {
         names.add(name);
         continue;
       }
       names.addAll(listFcCollection(this.interfaces, name));
     }
     return names.toArray(new String[0]);
   }

   /**
    * Returns the names under which the collection interface with the given name is bound.
    */
   static List<String> listFcCollection(Map<String, Object> interfaces, String name)
   {
     List<String> names = new ArrayList<String>();
     for (String bound : interfaces.keySet()) {
       // Matches by prefix and excludes the bare name, which holds the template; for a collection
       // "printers", "printers1" matches but "printers" does not.
       if (bound.startsWith(name) && !bound.equals(name)) {
         names.add(bound);
       }
     }
     return names;
   }

   public Object lookupFc(String name) throws NoSuchInterfaceException
   {
     // Called only for its check, which throws NoSuchInterfaceException when the name is not a
     // client interface.
     getFcClientItfType(name);
     ComponentInterface itf = (ComponentInterface) this.interfaces.get(name);
     // A collection name that has never been bound has no entry and yields null.
     return itf == null ? null : ((Interceptor) itf.getFcItfImpl()).getFcItfDelegate();
   }

   public void bindFc(String name, Object server) throws NoSuchInterfaceException
   {
     InterfaceType itfType = getFcClientItfType(name);
     // The first bind of a new collection name clones the template; rebinding an existing name
     // reuses its entry.
     if (itfType.isFcCollectionItf() && !this.interfaces.containsKey(name)) {
       ComponentInterface clone = (ComponentInterface) ((ComponentInterface) this.interfaces.get(itfType.getFcItfName())).clone();
       clone.setFcItfName(name);
       ((TinfiComponentInterceptor<?>) clone.getFcItfImpl()).setFcItf(clone);
       this.interfaces.put(name, clone);
     }
     ((Interceptor) ((ComponentInterface) this.interfaces.get(name)).getFcItfImpl()).setFcItfDelegate(server);
   }

   public void unbindFc(String name) throws NoSuchInterfaceException
   {
     InterfaceType itfType = getFcClientItfType(name);
     // A collection entry is removed, so it drops out of listFc and the reference lists; a
     // singleton entry stays and only its delegate is cleared.
     ComponentInterface itf = (ComponentInterface) (itfType.isFcCollectionItf() ? this.interfaces.remove(name) : this.interfaces.get(name));
     ((Interceptor) itf.getFcItfImpl()).setFcItfDelegate(null);
   }

   private InterfaceType getFcClientItfType(String name) throws NoSuchInterfaceException
   {
     InterfaceType itfType = this.type.getFcInterfaceType(name);
     // A server interface name is rejected even though it exists in the type.
     if (!itfType.isFcClientItf()) {
       throw new NoSuchInterfaceException(name);
     }
     return itfType;
   }
}
