/*
 * Content controller for the ScaComponentReferenceProcessor component; its empty setPropertyValue
 * override ignores every property value passed to it.
 */
package org.ow2.frascati.assembly.factory.processor;

import juliac.generated.SCAContentControllerImpl;

public class ScaComponentReferenceProcessorFCSCAContentControllerImpl
    extends SCAContentControllerImpl
{

   public ScaComponentReferenceProcessorFCSCAContentControllerImpl ()
   {
    super();
   }

   public void setPropertyValue(String name, Object value)
   {
   }

} // end class ScaComponentReferenceProcessorFCSCAContentControllerImpl
