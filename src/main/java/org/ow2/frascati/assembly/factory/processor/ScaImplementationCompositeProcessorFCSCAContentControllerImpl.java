/*
 * Content controller for this processor that discards every property value given to
 * setPropertyValue.
 */
package org.ow2.frascati.assembly.factory.processor;

import juliac.generated.SCAContentControllerImpl;

public class ScaImplementationCompositeProcessorFCSCAContentControllerImpl extends SCAContentControllerImpl {

  public void setPropertyValue(String name, Object value) {}

}
