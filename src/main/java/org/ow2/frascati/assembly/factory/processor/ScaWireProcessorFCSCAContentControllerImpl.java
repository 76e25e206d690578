/*
 * Content controller for the wire processor; setPropertyValue accepts values and ignores them.
 */
package org.ow2.frascati.assembly.factory.processor;

import juliac.generated.SCAContentControllerImpl;

public class ScaWireProcessorFCSCAContentControllerImpl extends SCAContentControllerImpl {

  public void setPropertyValue(String name, Object value) {}

}
