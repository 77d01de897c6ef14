/*
 * Queues one handler per request on the shared HttpThread, so requests run one after another in
 * call order and the callbacks fire on that background thread, not the caller's. The handler opens
 * the connection, sets each given header, writes the body as UTF-8, then reads the response as
 * text and chooses the callback by status code.
 */
package com.talviria.socket;

import com.talviria.thread.Handler;
import com.talviria.thread.HttpThread;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * JSON POST on the HttpThread: status 200 gives onSuccess(body), another status onFailed(status,
 * body), an exception onThrow(message).
 */
public class WarriorHttpTools
{
    public static void doHttpPost(final String arg_Url, final String arg_Body, final Map<String, String> arg_Headers, final WarriorHttpCallback arg_Callback)
    {
        HttpThread.getInstance().addHandler(new Handler()
        {
            @Override
            public void action()
            {
                int status;
                String body;
                HttpURLConnection connection = null;
                try
                {
                    connection = (HttpURLConnection) new URL(arg_Url).openConnection();
                    connection.setRequestMethod("POST");
                    // Connecting and reading each wait at most 10 seconds; a timeout reaches the
                    // caller as onThrow.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setDoOutput(true);
                    // No header is added here, so any content type comes from arg_Headers.
                    for(Map.Entry<String, String> header : arg_Headers.entrySet())
                    {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    OutputStream out = connection.getOutputStream();
                    out.write(arg_Body.getBytes("UTF-8"));
                    out.close();
                    status = connection.getResponseCode();
                    // Any other status is read from the error stream, which can be null, e.g. when
                    // there is no body; the body is then the empty string.
                    InputStream in = status == 200 ? connection.getInputStream() : connection.getErrorStream();
                    StringBuilder sb = new StringBuilder();
                    if(in != null)
                    {
                        BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                        String line;
                        // readLine drops line breaks, so a multi-line body arrives joined into one
                        // line.
                        while((line = br.readLine()) != null)
                        {
                            sb.append(line);
                        }
                        br.close();
                    }
                    body = sb.toString();
                }
                catch (Exception e)
                {
                    // Any failure on the way, such as a bad URL or a timeout, reports only the
                    // exception's message, which can be null; the finally block still disconnects.
                    arg_Callback.onThrow(e.getMessage());
                    return;
                }
                finally
                {
                    if(connection != null)
                    {
                        connection.disconnect();
                    }
                }
                // The callbacks run after the connection is closed and outside the try, so an
                // exception thrown by a callback does not become onThrow; HttpThread logs it. Only
                // exactly 200 counts as success: 201 or 204 go to onFailed.
                if(status == 200)
                {
                    arg_Callback.onSuccess(body);
                }
                else
                {
                    arg_Callback.onFailed(status, body);
                }
            }
        });
    }
}
