package juliac.generated;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.AbstractList;
import java.util.Map;

import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;

/**
 * Base of the content controllers. The content instance of the component is created from the
 * content class on first use, one per component. Its @Reference fields and setters are given the
 * client interface of the same name, or for a collection interface the list of its bound ones,
 * which follows the bindings made and removed later.
 * Each component's own subclass says what becomes of property values.
 */
public abstract class SCAContentControllerImpl implements SCAExtendedContentController, Controller
{
   private Class<?> contentClass;

   private ComponentType type;

   private Map<String, Object> interfaces;

   private Object content;

   @SuppressWarnings("unchecked")
   public void initFcController(InitializationContext ic)
   {
     this.contentClass = (Class<?>) ic.content;
     this.type = (ComponentType) ic.type;
     this.interfaces = ic.interfaces;
   }

   public synchronized Object getFcContent()
   {
     if (this.content == null) {
       try {
         Object newContent = this.contentClass.getDeclaredConstructor().newInstance();
         for (Class<?> c = this.contentClass; c != null; c = c.getSuperclass()) {
           for (Field field : c.getDeclaredFields()) {
             Reference reference = field.getAnnotation(Reference.class);
             if (reference != null) {
               field.setAccessible(true);
               field.set(newContent, getFcReference(reference.name()));
             }
           }
           for (Method setter : c.getDeclaredMethods()) {
             Reference reference = setter.getAnnotation(Reference.class);
             if (reference != null) {
               setter.setAccessible(true);
               setter.invoke(newContent, getFcReference(reference.name()));
             }
           }
         }
         this.content = newContent;
       } catch (Exception e) {
         throw new TinfiRuntimeException(e);
       }
     }
     return this.content;
   }

   private Object getFcReference(String name) throws Exception
   {
     if (!this.type.getFcInterfaceType(name).isFcCollectionItf()) {
       return this.interfaces.get(name);
     }
     return new AbstractList<Object>()
     {
       public Object get(int index)
       {
         return interfaces.get(SCABindingControllerImpl.listFcCollection(interfaces, name).get(index));
       }

       public int size()
       {
         return SCABindingControllerImpl.listFcCollection(interfaces, name).size();
       }
     };
   }
}
