package org.ow2.frascati.assembly.factory.processor;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.stp.sca.Base;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.assembly.factory.api.CompositeManager;
import org.ow2.frascati.assembly.factory.api.ManagerException;
import org.ow2.frascati.assembly.factory.api.ProcessingContext;
import org.ow2.frascati.assembly.factory.api.ProcessorException;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.control.SCAIntentController;

/**
 * Base of the processors of elements with required intents. An intent is a composite loaded by
 * its name with the intent loader; its handler is the interface of the composite that is an
 * IntentHandler.
 */
public abstract class AbstractIntentProcessor<ElementType extends Base>
    extends AbstractProcessor<ElementType> {

  /**
   * The intent loader.
   */
  @Reference(name="intent-loader")
  private CompositeManager intentLoader;

  private IntentHandler loadIntentHandler(QName intent) throws ManagerException {
    for (Object itf : this.intentLoader.getComposite(intent).getFcInterfaces()) {
      if (itf instanceof IntentHandler) {
        return (IntentHandler) itf;
      }
    }
    throw new ManagerException("The intent composite '" + intent + "' has no IntentHandler interface");
  }

  /**
   * Loads each required intent; one that cannot be loaded is an error.
   */
  protected final void checkRequires(ElementType element, List<QName> requires,
      ProcessingContext processingContext) {
    for (QName intent : requires) {
      try {
        loadIntentHandler(intent);
      } catch (ManagerException me) {
        processingContext.error("The intent '" + intent + "' required by <" + toString(element)
            + "> cannot be loaded: " + me.getMessage());
      }
    }
  }

  /**
   * Adds the handler of each required intent to the interface with the given name of the Fractal
   * component recorded for the element.
   */
  protected final void completeRequires(ElementType element, String name, List<QName> requires,
      ProcessingContext processingContext) throws ProcessorException {
    for (QName intent : requires) {
      try {
        SCAIntentController intentController = (SCAIntentController)
            getFractalComponent(element, processingContext).getFcInterface("sca-intent-controller");
        intentController.addFcIntentHandler(loadIntentHandler(intent), name);
      } catch (ManagerException | NoSuchInterfaceException e) {
        throw new ProcessorException("The intent '" + intent + "' cannot be applied to <"
            + toString(element) + ">", e);
      }
    }
  }

}
