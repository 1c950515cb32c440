/*
 * Response-side twin of the request base: it reads the PBaseResponse subtype from the subclass's
 * generic argument and leaves signature checking and payload handling to subclasses.
 */
package com.torrirex.ims.frequest.protocol;

import com.torrirex.ims.imsprotocol.business.base.PBaseResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class  BaseBusinessResponse<T_RESP extends PBaseResponse> {
    private final Type type;


    public BaseBusinessResponse() {
        // For example, with BusRegisterResponse as the direct subclass this gives
        // PImsRegisterResponse.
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
            return (BaseBusinessResponse.class == parent ? child : findParameterizedTypeReferenceSubclass(parent));
        }
    }

    public Class<T_RESP> responseClass() {
        // The cast to Class is checked at run time, so an argument that is a type variable or a
        // parameterized type makes this call throw ClassCastException.
        return (Class<T_RESP>) type;
    }

    public abstract Boolean isNeedSignVerify() ;
    public abstract Boolean onResponseHandler(T_RESP payload) ;

}
