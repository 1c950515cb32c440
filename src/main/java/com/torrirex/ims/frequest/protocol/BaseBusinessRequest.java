/*
 * Base for request handlers that learn their payload class at run time from the generic argument
 * their concrete subclass gives this class, and that declare whether signature checking applies
 * and how a payload is handled.
 */
package com.torrirex.ims.frequest.protocol;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class  BaseBusinessRequest<T_REQ> {
    private final Type type;

    public BaseBusinessRequest() {
        // Uses the direct subclass of BaseBusinessRequest even when deeper classes exist; a raw
        // subclass with no type argument makes the constructor throw IllegalStateException.
        Type superClass = findParameterizedTypeReferenceSubclass(this.getClass()).getGenericSuperclass();
        if (superClass instanceof ParameterizedType) {
            Type[] typeArgs = ((ParameterizedType) superClass).getActualTypeArguments();
            if (typeArgs.length < 1) {
                throw new IllegalStateException("Number of type arguments must be more than 1");
            } else {
                this.type = typeArgs[0];
            }
        } else {
            throw new IllegalStateException("Type must be a parameterized type");
        }
    }

    private static Class<?> findParameterizedTypeReferenceSubclass(Class<?> child) {
        Class<?> parent = child.getSuperclass();
        if (Object.class == parent) {
            throw new IllegalStateException("Expected ParameterizedTypeReference superclass");
        } else {
            return (BaseBusinessRequest.class == parent ? child : findParameterizedTypeReferenceSubclass(parent));
        }
    }

    public Class<T_REQ> requestClass() {
        return (Class<T_REQ>) type;
    }

    public abstract Boolean isNeedSignVerify() ;
    public abstract Boolean onRequestHandler(T_REQ payload) ;

}
