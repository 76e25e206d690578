/*
 * Supplies implementation processors with a shared way to name an implementation in messages, by
 * its policy sets and required intents. It also gives them a check that loads each required intent
 * through the inherited intent check.
 */
package org.ow2.frascati.assembly.factory.processor;

import org.eclipse.stp.sca.Implementation;
import org.ow2.frascati.assembly.factory.api.ProcessingContext;

/**
 * Base of the processors of sca:implementation.* elements.
 */
public abstract class AbstractImplementationProcessor<ElementType extends Implementation>
    extends AbstractIntentProcessor<ElementType> {

  /**
   * {@inheritDoc}
   */
  @Override
  protected void toStringBuilder(ElementType implementation, StringBuilder sb) {
    // append skips a null or empty list, so an implementation with neither policy sets nor intents
    // adds nothing here.
    append(sb, "policySets", implementation.getPolicySets());
    append(sb, "requires", implementation.getRequires());
  }

  /**
   * Checks the intents that the implementation requires.
   */
  protected final void checkImplementation(ElementType implementation, ProcessingContext processingContext) {
    checkRequires(implementation, implementation.getRequires(), processingContext);
  }

}
