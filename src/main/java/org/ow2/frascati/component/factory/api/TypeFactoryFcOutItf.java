package org.ow2.frascati.component.factory.api;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.ow2.frascati.tinfi.TinfiComponentInterface;

/**
 * Client-side TypeFactory interface object. TypeFactory declares no method, so there is nothing
 * to forward.
 */
public class TypeFactoryFcOutItf
	extends TinfiComponentInterface<TypeFactory>
	implements TypeFactory
{

public TypeFactoryFcOutItf() {
super();
}

public TypeFactoryFcOutItf (Component owner, String name, Type contractType, boolean clientItf, Object delegate){
super(owner, name, contractType, clientItf, delegate);
}

}
