/*
 * Acts as a Fractal factory whose newFcInstance builds a composite through scaCompositeFCb62,
 * names it with this class's fully qualified name and returns it. The private builder does the
 * work, and the public method turns its checked failures into instantiation exceptions.
 * getFcInstanceType reports a type with no interfaces, and both descriptor getters always throw.
 */
package org.ow2.frascati.assembly.factory;

import juliac.generated.scaCompositeFCb62;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.util.Fractal;

public class EmptyComposite implements Factory
{
    
    /**
     * Holds the most recently built composite; each successful newFcInstance call overwrites it.
     */
    private Component composite;
    
    public EmptyComposite()
    {
    }
    
    public Object getFcContentDesc()
    {
        throw new UnsupportedOperationException();
    }
    
    public Object getFcControllerDesc() 
    {
        throw new UnsupportedOperationException();
    }
    
    private void newFcInstance0() 
        throws Exception
    {
        this.composite = new scaCompositeFCb62().newFcInstance();
        Fractal.getNameController(this.composite).setFcName("org.ow2.frascati.assembly.factory.EmptyComposite");
    }
    
    public Component newFcInstance()
        throws org.objectweb.fractal.api.factory.InstantiationException
    {
        try {
            this.newFcInstance0();
        } catch (org.objectweb.fractal.api.factory.InstantiationException _ex) {
            throw _ex;
        } catch (RuntimeException _ex) {
            throw _ex;
        } catch (Exception _ex) {
            // Other checked exceptions are wrapped with a message made of the class name, a colon
            // and the message; an IOException with message x becomes java.io.IOException: x.
            throw new ChainedInstantiationException(_ex, null, _ex.getClass().getName() + ": " + _ex.getMessage()); 
        }
        return this.composite;
    }
    
    public Type getFcInstanceType()
    {
        try {
            // An empty InterfaceType array gives a type with no interfaces; the constructor's
            // checked InstantiationException is rethrown unchecked.
            return new BasicComponentType(new InterfaceType[0]);
        } catch (org.objectweb.fractal.api.factory.InstantiationException _ex) {
            throw new org.objectweb.fractal.juliac.runtime.RuntimeException(_ex);
        }
    }
}
