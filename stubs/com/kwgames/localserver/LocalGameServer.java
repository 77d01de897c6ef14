// Stand-in for the game's server: a small HTTPS server on localhost for the whitelist GET and the
// login and payment POSTs, keeping users, tokens and orders in memory. Its certificate
// (localhost.p12 beside this file) is trusted by HttpsURLConnection once start() has run.
package com.kwgames.localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class LocalGameServer implements HttpHandler
{
    private final HttpsServer m_Server;
    private final String m_BaseUrl;

    private final Map<String, Integer> m_UserIds = new HashMap<String, Integer>();      // login code -> user id
    private final Map<String, Integer> m_Tokens = new HashMap<String, Integer>();       // token -> user id
    private final Map<String, JSONObject> m_Orders = new LinkedHashMap<String, JSONObject>(); // serialId -> order
    private int m_NextUserId = 10001;
    private int m_NextOrder = 1;

    private LocalGameServer(int port) throws Exception
    {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        InputStream in = LocalGameServer.class.getResourceAsStream("localhost.p12");
        keyStore.load(in, "localhost".toCharArray());
        in.close();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "localhost".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());

        m_Server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        m_Server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        m_Server.createContext("/", this);
        m_Server.start();
        m_BaseUrl = "https://localhost:" + m_Server.getAddress().getPort();
    }

    /** Starts the server on localhost:port and trusts its certificate in this process. */
    public static LocalGameServer start(int port) throws Exception
    {
        return new LocalGameServer(port);
    }

    public void stop()
    {
        m_Server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange)
    {
        try
        {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buf = new byte[4096];
            int n;
            while((n = in.read(buf)) > 0)
            {
                body.write(buf, 0, n);
            }
            String path = exchange.getRequestURI().getPath();
            Integer user = m_Tokens.get(exchange.getRequestHeaders().getFirst("X-WRE-TOKEN"));
            JSONObject request = body.size() == 0 ? new JSONObject() : JSON.parseObject(body.toString("UTF-8"));
            JSONObject answer;
            int status = 200;
            synchronized(this)
            {
                if(path.equals("/whitelist"))
                {
                    answer = new JSONObject();
                    answer.put("data", JSON.parseObject("{\"gameServerUrl\":\"" + m_BaseUrl + "\"}"));
                }
                else if(path.equals("/gameapi/v1/users/login"))
                {
                    answer = login(request.getString("code"));
                    status = answer == null ? 400 : 200;
                }
                else if(!path.startsWith("/gameapi/v1/payment/"))
                {
                    answer = null;
                    status = 404;
                }
                else if(user == null)
                {
                    answer = null;
                    status = 401;
                }
                else
                {
                    answer = payment(path.substring("/gameapi/v1/payment/".length()), user, request);
                    status = answer == null ? 404 : 200;
                }
            }
            if(answer == null)
            {
                answer = new JSONObject();
                answer.put("status", status);
                answer.put("errorCode", String.valueOf(status));
            }
            byte[] out = answer.toJSONString().getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        }
        catch (Exception e)
        {
            exchange.close();
        }
    }

    /** A login code (device or Facebook id) is one user; each login issues a new token. */
    private JSONObject login(String code)
    {
        if(code == null || code.equals(""))
        {
            return null;
        }
        Integer userId = m_UserIds.get(code);
        if(userId == null)
        {
            userId = m_NextUserId++;
            m_UserIds.put(code, userId);
        }
        String token = UUID.randomUUID().toString();
        m_Tokens.put(token, userId);
        JSONObject answer = new JSONObject();
        answer.put("uuid", "u" + userId);
        answer.put("token", token);
        answer.put("userId", userId);
        answer.put("loginTime", String.valueOf(System.currentTimeMillis() / 1000));
        return answer;
    }

    /**
     * Orders go created -> verified (the store's purchase names the order and its product) ->
     * costed (delivered). "add" lists the user's verified orders not yet costed.
     */
    private JSONObject payment(String call, int user, JSONObject request)
    {
        JSONObject answer = new JSONObject();
        answer.put("status", "200");
        if(call.equals("add"))
        {
            JSONArray list = new JSONArray();
            for(Map.Entry<String, JSONObject> order : m_Orders.entrySet())
            {
                if(order.getValue().getIntValue("userId") == user && order.getValue().getString("state").equals("verified"))
                {
                    JSONObject item = new JSONObject();
                    item.put("serialId", order.getKey());
                    item.put("productId", order.getValue().getString("productId"));
                    list.add(item);
                }
            }
            answer.put("data", list);
            return answer;
        }
        if(call.equals("createRecharge"))
        {
            String serialId = "S" + System.currentTimeMillis() + "-" + m_NextOrder++;
            JSONObject order = new JSONObject();
            order.put("userId", user);
            order.put("productId", request.getString("productId"));
            order.put("amount", request.get("amount"));
            order.put("state", "created");
            m_Orders.put(serialId, order);
            answer.put("data", JSON.parseObject("{\"serialId\":\"" + serialId + "\"}"));
            return answer;
        }
        JSONObject order = m_Orders.get(request.getString("serialId"));
        boolean ok = order != null && order.getIntValue("userId") == user;
        if(call.equals("android"))
        {
            JSONObject purchase = ok && request.getString("dataJson") != null ? JSON.parseObject(request.getString("dataJson")) : null;
            ok = ok && order.getString("state").equals("created") && purchase != null
                    && request.getString("serialId").equals(purchase.getString("obfuscatedProfileId"))
                    && order.getString("productId").equals(purchase.getString("productId"));
            if(ok)
            {
                order.put("state", "verified");
            }
        }
        else if(call.equals("cost"))
        {
            ok = ok && order.getString("state").equals("verified");
            if(ok)
            {
                order.put("state", "costed");
            }
        }
        else
        {
            return null;
        }
        answer.put("data", JSON.parseObject("{\"state\":" + (ok ? 1 : 0) + "}"));
        if(!ok)
        {
            answer.put("errorCode", "2001");
        }
        return answer;
    }
}
