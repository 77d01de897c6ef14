/*
 * Turns a call on an annotated request interface into a ready but unsent request. A dynamic proxy
 * routes each interface call to describe, which reads the method's annotations and arguments,
 * builds the OkHttp request and pairs it with the Gson target type. The returned describer sends
 * it either asynchronously through subscribe or blocking through requestSync. Both paths share
 * parse, which rejects non-2xx and empty replies, then copies the raw JSON into the bean.
 */
package com.kwai.common.internal.net;

import com.google.gson.Gson;
import com.kwai.common.internal.net.annotation.POST;
import com.kwai.common.internal.net.annotation.Param;
import com.kwai.common.plugins.router.KwaiUserDispatcher;
import com.kwai.common.utils.ThreadUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Builds requests from annotated request interfaces (@POST on the method, @Param on its
 * arguments) and parses each reply with Gson into the describer's type argument.
 */
public class KwaiHttp {
    /**
     * Eagerly created singleton; the class keeps no per-call state.
     */
    private static final KwaiHttp INSTANCE = new KwaiHttp();

    public static KwaiHttp ins() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> requestInterface) {
        // Nothing is sent at call time: each interface call only builds a describer.
        return (T) Proxy.newProxyInstance(requestInterface.getClassLoader(), new Class<?>[]{requestInterface},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // toString, equals and hashCode run on the handler itself instead of being
                        // turned into requests.
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        // The proxy hands this back as the method's result, so each interface
                        // method must declare a KwaiHttpDescriber return type.
                        return describe(method, args);
                    }
                });
    }

    private KwaiHttpDescriber<Object> describe(Method method, Object[] args) {
        // Each interface method needs @POST; without it post is null and reading its path fails
        // below.
        POST post = method.getAnnotation(POST.class);
        List<Object> pathArgs = new ArrayList<>();
        Map<String, Object> params = new LinkedHashMap<>();
        Annotation[][] annotations = method.getParameterAnnotations();
        // Annotations are indexed by parameter position, so annotations[i] pairs with args[i].
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Param) {
                    Param param = (Param) annotation;
                    if (param.inPath()) {
                        // Path arguments are collected in parameter order, matching the %1$s, %2$s
                        // order of the path.
                        pathArgs.add(args[i]);
                    } else {
                        // LinkedHashMap keeps parameter order in the body; a repeated name keeps
                        // only its last value.
                        params.put(param.value(), args[i]);
                    }
                }
            }
        }
        // Example: path "/role/%1$s/info" with one inPath argument "42" gives "/role/42/info";
        // with no inPath arguments the path is used as written, unformatted.
        String path = pathArgs.isEmpty() ? post.path() : String.format(post.path(), pathArgs.toArray());
        RequestBody body;
        if (post.paramToJson()) {
            // The whole parameter map becomes one JSON object, keyed by each @Param value.
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // A null argument is sent as an empty field; others use String.valueOf, so 5 is
                // sent as "5".
                form.add(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
            body = form.build();
        }
        // The URL is the host's base joined directly to the path, so the path must start with its
        // own slash.
        Request.Builder builder = OkHttpManager.getDefaultRequestBuild().url(post.host().getHost() + path).post(body);
        // the user host knows the logged-in game account from these cookies (bind, unbind)
        String gameId = KwaiUserDispatcher.getInstance().getGameId();
        // Only USER-host requests get the cookie, and only once a game id is known (non-empty).
        if (post.host() == KwaiHttpHost.USER && !gameId.isEmpty()) {
            builder.header("Cookie", "game_id=" + gameId + "; game_token=" + KwaiUserDispatcher.getInstance().getGameToken());
        }
        Request request = builder.build();
        // Example: a return type of KwaiHttpDescriber<LoginBean> yields LoginBean as the Gson
        // target; a raw return type fails this cast.
        Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        return new KwaiHttpDescriber<>(request, type);
    }

    /**
     * Holds one built request and its reply type; each subscribe or requestSync makes a new call,
     * so the same describer can be sent again.
     */
    public static class KwaiHttpDescriber<T> {
        private final Request mRequest;
        private final Type mType;

        KwaiHttpDescriber(Request request, Type type) {
            mRequest = request;
            mType = type;
        }

        /**
         * Sends the request off the main thread. The parsed reply (never null) or the failure (its
         * cause is the I/O or parse error) arrives on the main thread.
         */
        public void subscribe(final KwaiHttpSubscriber<T> subscriber) {
            // OkHttp runs these callbacks on its own worker threads; only delivery to the
            // subscriber hops to the main thread.
            OkHttpManager.getOkHttpClient(null).newCall(mRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    fail(subscriber, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // Parsing happens on the worker thread, so only the finished bean is
                        // posted to the UI.
                        final T bean = parse(response);
                        ThreadUtil.executeUI(new Runnable() {
                            @Override
                            public void run() {
                                subscriber.onResponse(bean);
                            }
                        });
                    } catch (Exception e) {
                        // Non-2xx status, empty reply and Gson errors all arrive here and are
                        // reported like network failures.
                        fail(subscriber, e);
                    }
                }
            });
        }

        private void fail(final KwaiHttpSubscriber<T> subscriber, Exception cause) {
            // The message starts with the request path, e.g. "/game/bind: HTTP 500", and the
            // original exception is kept as the cause.
            final Exception e = new Exception(mRequest.url().encodedPath() + ": " + cause.getMessage(), cause);
            ThreadUtil.executeUI(new Runnable() {
                @Override
                public void run() {
                    subscriber.onFailure(e);
                }
            });
        }

        /** Blocking; null on any failure. */
        public T requestSync() {
            try {
                // execute blocks the calling thread until the reply arrives or a timeout fires, so
                // call this off the main thread.
                return parse(OkHttpManager.getOkHttpClient(null).newCall(mRequest).execute());
            } catch (Exception e) {
                return null;
            }
        }

        private T parse(Response response) throws IOException {
            try {
                // Any status outside 200–299 becomes an IOException such as "HTTP 404".
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                String text = response.body().string();
                // Gson returns null for empty body text, which the next check turns into "empty
                // reply".
                T bean = new Gson().fromJson(text, mType);
                if (bean == null) {
                    throw new IOException("empty reply");
                }
                keepOriginJSON(bean, text);
                return bean;
            } finally {
                // The response is closed on every path, including the throws above.
                response.close();
            }
        }

        /** Hands the raw reply to a bean that has an originJSON field. */
        private static void keepOriginJSON(Object bean, String text) {
            // Walks from the bean's class up through its superclasses and fills the first field
            // named originJSON; that field must be able to hold a String.
            for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                try {
                    Field field = c.getDeclaredField("originJSON");
                    field.setAccessible(true);
                    field.set(bean, text);
                    return;
                } catch (NoSuchFieldException e) {
                    // look in the superclass
                } catch (IllegalAccessException e) {
                    // An inaccessible field is left unset and the bean is still returned.
                    return;
                }
            }
        }
    }

    /**
     * Both callbacks run on the main thread; exactly one is called per subscribe.
     */
    public abstract static class KwaiHttpSubscriber<T> {
        public abstract void onResponse(T body);

        public abstract void onFailure(Exception e);
    }
}
