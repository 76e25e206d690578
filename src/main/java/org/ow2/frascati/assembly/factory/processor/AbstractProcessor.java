package org.ow2.frascati.assembly.factory.processor;

import java.util.Collection;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.stp.sca.Base;
import org.objectweb.fractal.api.Component;
import org.ow2.frascati.assembly.factory.api.ProcessingContext;
import org.ow2.frascati.assembly.factory.api.Processor;
import org.ow2.frascati.assembly.factory.api.ProcessorException;

/**
 * Base of the processors of SCA elements: each phase runs the matching do* method of the
 * subclass, which does nothing where the subclass has none.
 */
public abstract class AbstractProcessor<ElementType extends Base>
    implements Processor<ElementType> {

  /**
   * Writes how messages name the element.
   */
  protected abstract void toStringBuilder(ElementType element, StringBuilder sb);

  /**
   * Returns how messages name the element.
   */
  protected final String toString(ElementType element) {
    StringBuilder sb = new StringBuilder();
    toStringBuilder(element, sb);
    return sb.toString();
  }

  /**
   * Appends ' name=value' when there is a value, and for a collection when it is not empty.
   */
  protected final void append(StringBuilder sb, String name, Object value) {
    if (value != null && !(value instanceof Collection && ((Collection<?>) value).isEmpty())) {
      sb.append(' ').append(name).append('=').append(value);
    }
  }

  /**
   * Returns the identifier of an EClass, which tells EClasses of different packages apart.
   */
  protected static String getID(EClass eClass) {
    return eClass.getEPackage().getNsURI() + '#' + eClass.getName();
  }

  /**
   * Records an error naming the element and the attribute when the value is missing.
   */
  protected final void checkAttributeMustBeSet(ElementType element, String attribute, Object value,
      ProcessingContext processingContext) {
    if (value == null) {
      processingContext.error("The attribute '" + attribute + "' must be set in <" + toString(element) + ">");
    }
  }

  /**
   * Returns the Fractal component recorded for the element.
   */
  protected final Component getFractalComponent(Base element, ProcessingContext processingContext) {
    return processingContext.getData(element, Component.class);
  }

  public final void check(ElementType element, ProcessingContext processingContext)
      throws ProcessorException {
    doCheck(element, processingContext);
  }

  public final void generate(ElementType element, ProcessingContext processingContext)
      throws ProcessorException {
    doGenerate(element, processingContext);
  }

  public final void instantiate(ElementType element, ProcessingContext processingContext)
      throws ProcessorException {
    doInstantiate(element, processingContext);
  }

  public final void complete(ElementType element, ProcessingContext processingContext)
      throws ProcessorException {
    doComplete(element, processingContext);
  }

  protected void doCheck(ElementType element, ProcessingContext processingContext)
      throws ProcessorException {
  }

  protected void doGenerate(ElementType element, ProcessingContext processingContext)
      throws ProcessorException {
  }

  protected void doInstantiate(ElementType element, ProcessingContext processingContext)
      throws ProcessorException {
  }

  protected void doComplete(ElementType element, ProcessingContext processingContext)
      throws ProcessorException {
  }

}
