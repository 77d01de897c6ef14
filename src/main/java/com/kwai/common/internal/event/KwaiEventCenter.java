/*
 * post builds a dynamic proxy for the given interface. Each call on that proxy is forwarded, in
 * registration order, to every registered handler that implements the interface. Handlers sit in a
 * copy-on-write list without duplicates, and register is package-private. Handler return values
 * are dropped and event calls on the proxy return null, so event methods should return void.
 */
package com.kwai.common.internal.event;

import com.kwai.common.internal.log.Flog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Event bus: post(E.class) returns an E whose calls reach every registered handler that
 * implements E.
 */
public class KwaiEventCenter {
    private static final KwaiEventCenter INSTANCE = new KwaiEventCenter();
    private final List<Object> mHandlers = new CopyOnWriteArrayList<>();

    public static KwaiEventCenter getInstance() {
        return INSTANCE;
    }

    void register(Object handler) {
        if (!mHandlers.contains(handler)) {
            mHandlers.add(handler);
        }
    }

    @SuppressWarnings("unchecked")
    public <E> E post(final Class<E> eventInterface) {
        return (E) Proxy.newProxyInstance(eventInterface.getClassLoader(), new Class<?>[]{eventInterface},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // equals, hashCode and toString are answered by this InvocationHandler
                        // object instead of being forwarded to handlers.
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        for (Object handler : mHandlers) {
                            if (eventInterface.isInstance(handler)) {
                                try {
                                    method.invoke(handler, args);
                                } catch (Exception e) {
                                    Flog.logException(e);
                                }
                            }
                        }
                        return null;
                    }
                });
    }
}
