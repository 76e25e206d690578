package org.ow2.frascati.assembly.factory.processor;

import java.util.List;

import org.eclipse.stp.sca.Implementation;
import org.eclipse.stp.sca.ScaPackage;
import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.assembly.factory.api.Processor;

/**
 * Processes a 'sca:implementation' node.
 *
 * @see org.eclipse.stp.sca.ScaPackage#IMPLEMENTATION
 */
public class ScaImplementationProcessor
    extends AbstractProcessorManager<Implementation> {

  /**
   * Creates a {@link ScaImplementationProcessor} object.
   */
  public ScaImplementationProcessor() {
    // Default constructor.
  }

  /**
   * {@inheritDoc}
   * 
   * @see org.ow2.frascati.assembly.factory.processor.AbstractProcessorManager#toStringBuilder(org.eclipse.stp.sca.Base, java.lang.StringBuilder)
   */
  @Override
  protected final void toStringBuilder(Implementation child, StringBuilder sb) {
    // Only the node kind is printed; no attributes of the child appear.
    sb.append("sca:implementation");
  }

  /**
   * Sets the implementation processors.
   * 
   * @param implementationProcessors a list of implementation processors
   */
  @Reference(name="implementations")
  public final void setImplementations(List<Processor<Implementation>> implementationProcessors) {
    // The list comes through the "implementations" reference. The manager base class picks among
    // these processors for each implementation node.
    super.setProcessors(implementationProcessors);
  }

  /**
   * {@inheritDoc}
   * 
   * @see org.ow2.frascati.assembly.factory.api.Processor#getProcessorID()
   */
  @Override
  public final String getProcessorID() {
    // Uses the generic IMPLEMENTATION literal, not a specific implementation kind.
    return getID(ScaPackage.Literals.IMPLEMENTATION);
  }

}
