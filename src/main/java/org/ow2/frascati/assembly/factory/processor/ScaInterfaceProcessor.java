package org.ow2.frascati.assembly.factory.processor;

import java.util.List;

import org.eclipse.stp.sca.Interface;
import org.eclipse.stp.sca.ScaPackage;
import org.osoa.sca.annotations.Reference;
import org.ow2.frascati.assembly.factory.api.Processor;

/**
 * Processes a 'sca:interface' node.
 *
 * @see org.eclipse.stp.sca.ScaPackage#INTERFACE
 */
public class ScaInterfaceProcessor
    extends AbstractProcessorManager<Interface> {

  /**
   * Creates a {@link ScaInterfaceProcessor} object.
   */
  public ScaInterfaceProcessor() {
    // Default constructor.
  }

  /**
   * {@inheritDoc}
   * 
   * @see org.ow2.frascati.assembly.factory.processor.AbstractProcessorManager#toStringBuilder(org.eclipse.stp.sca.Base, java.lang.StringBuilder)
   */
  @Override
  protected final void toStringBuilder(Interface child, StringBuilder sb) {
    // Only the node kind is printed; the interface details are omitted.
    sb.append("sca:interface");
  }

  /**
   * Sets the interface processors.
   * 
   * @param interfaceProcessors a list of interface processors
   */
  @Reference(name="interfaces")
  public final void setInterfaces(List<Processor<Interface>> interfaceProcessors) {
    // Injected through the "interfaces" reference. The base class manager uses these processors
    // for each interface node.
    setProcessors(interfaceProcessors);
  }

  /**
   * {@inheritDoc}
   * 
   * @see org.ow2.frascati.assembly.factory.api.Processor#getProcessorID()
   */
  @Override
  public final String getProcessorID() {
    // Uses the generic INTERFACE literal for all interface nodes.
    return getID(ScaPackage.Literals.INTERFACE);
  }

}
