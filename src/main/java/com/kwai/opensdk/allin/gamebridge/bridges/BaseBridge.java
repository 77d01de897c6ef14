/*
 * Base class for bridges that dispatch named commands from a JSON envelope to handler methods by
 * reflection. receiveCommand finds a method by name and caches it in methodMap. It extracts
 * request.data and then either invokes the method on the calling thread and returns its string
 * form, or schedules the call on the UI thread through ThreadUtil. Envelopes for callback-type
 * requests are kept in userListenerMap by method name. An unknown name is reported through
 * AllinBridge.sendCommonError.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import com.kwai.common.internal.log.Flog;
import com.kwai.common.utils.ThreadUtil;
import com.kwai.opensdk.allin.gamebridge.AllinBridge;
import com.kwai.opensdk.allin.gamebridge.constants.BridgeConstant;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class BaseBridge {

    /**
     * Keyed by name only, so overloaded handlers resolve to whichever declaration is found first.
     * Only receiveCommand writes to this map, and getMethod reads it.
     */
    private Map<String, Method> methodMap = new HashMap<>();
    /**
     * Holds the latest envelope per method name for callback-type requests. A later request with
     * the same name replaces the earlier envelope.
     */
    protected ConcurrentHashMap<String, JSONObject> userListenerMap = new ConcurrentHashMap<>();

    public ConcurrentHashMap<String, JSONObject> getUserListenerMap() {
        return userListenerMap;
    }

    /**
     * Checks the cache first. Otherwise it looks up a method with exactly one JSONObject parameter
     * declared on the target's runtime class, without searching superclasses, and it does not
     * cache the result.
     */
    protected Method getMethod(Object target, String methodName) throws NoSuchMethodException  {
        Method method = null;
        if (methodMap.containsKey(methodName)) {
            method = methodMap.get(methodName);
        } else {
            method = target.getClass().getDeclaredMethod(methodName, JSONObject.class);
        }
        return method;
    }

    /**
     * Iterates the entire entry set and returns the last entry the iterator yields, or null for an
     * empty map. ConcurrentHashMap iteration follows the hash layout, not insertion order.
     */
    public <K, V> Map.Entry<K, V> getTail(ConcurrentHashMap<K, V> map) {
        Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator();
        Map.Entry<K, V> tail = null;
        while (iterator.hasNext()) {
            tail = iterator.next();
        }
        return tail;
    }

    public String getTag() {
        return getClass().getSimpleName();
    }

    /**
     * isReturn is compared with the ordinals of BridgeConstant.kReturnType. On a cache miss, the
     * first declared method with a matching name is used, whatever its parameters.
     */
    public String receiveCommand(final Object target, final String targetName, final String methodName, final JSONObject json, int isReturn) {
        try {
            Method method = null;
            if (methodMap.containsKey(methodName)) {
                method = methodMap.get(methodName);
            } else {
                Method[] methods = target.getClass().getDeclaredMethods();
                if (methods != null && methods.length > 0) {
                    for (Method m : methods) {
                        if (methodName.equals(m.getName())) {
                            method = m;
                            break;
                        }
                    }
                }
                if (method != null) {
                    methodMap.put(methodName, method);
                }
            }
            final Method exeMethod = method;
            if (exeMethod != null) {
                // The envelope must contain a "request" object. Without one, the resulting
                // exception lands in the outer catch and "" is returned. When "data" is missing,
                // an empty object is used instead.
                JSONObject jsonObject = json.optJSONObject("request").optJSONObject("data");
                if (jsonObject == null) {
                    jsonObject = new JSONObject();
                }
                final JSONObject finalDataJson = jsonObject;

                Flog.d(targetName + "Bridge", methodName + ": " + json.toString());
                if (isReturn == BridgeConstant.kReturnType.kReturnType_Return.ordinal()) {
                    // Runs on the caller's thread. If the handler returns null, the toString call
                    // fails into the outer catch and "" is returned.
                    return exeMethod.invoke(target, finalDataJson).toString();
                } else if (isReturn == BridgeConstant.kReturnType.kReturnType_Callback.ordinal()) {
                    // After storing the envelope, execution continues to the asynchronous
                    // invocation below. Any other isReturn value also goes there, without storing
                    // anything.
                    userListenerMap.put(methodName, json); // always add new listener
                }
                // The call is queued and "" is returned at once, without waiting for the handler.
                ThreadUtil.executeUI(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A handler with two parameters receives the full envelope as its
                            // second argument.
                            if (exeMethod.getParameterTypes().length == 2) {
                                exeMethod.invoke(target, finalDataJson, json);
                            } else {
                                exeMethod.invoke(target, finalDataJson);
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                Flog.e("BaseBridge", "not support function: " + methodName);
                JSONObject response = new JSONObject();
                // Code -1 marks an unsupported function name.
                response.put("code", -1);
                response.put("msg", "not support function: " + methodName);
                AllinBridge.getInstance().sendCommonError(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Flog.e("BaseBridge", e.getMessage());
        }
        return "";
    }
}
