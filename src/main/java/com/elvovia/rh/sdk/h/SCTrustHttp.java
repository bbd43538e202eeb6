/*
 * Sends form-encoded HTTP requests with HttpURLConnection and returns the response body as a
 * string. map2Url and getBody both turn a parameter map into a key=value&... string: httpGet
 * appends the map2Url result to the URL, httpPost writes it as the body, and post writes the
 * getBody result. Every request uses five-second connect and read timeouts. Failures are caught
 * and logged, not thrown, so callers detect failure by a null result from httpGet or httpPost and
 * an empty one from post. getState then checks a JSON reply for a success flag.
 */
package com.elvovia.rh.sdk.h;

import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import com.elvovia.rh.sdk.u.LogUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表单方式的 HTTP GET/POST 请求工具
 */
public class SCTrustHttp {
    /**
     * Keys are appended as given, while non-empty values are UTF-8 URL-encoded; a null or empty
     * value gives "key=". Pair order follows the map's iteration order. Example: {a="x y", b=""}
     * gives "a=x+y&b=". A null or empty map returns "".
     */
    public static String map2Url(Map<String, String> paramToMap) {
        // Returning early keeps an absent or empty map from producing a stray separator; callers
        // still append "?" or write an empty body.
        if (null == paramToMap || paramToMap.isEmpty()) {
            return "";
        }
        StringBuffer url = new StringBuffer();
        // isFirst puts the '&' before every pair except the first, so no trailing separator has to
        // be trimmed as getBody does.
        boolean isFirst = true;
        for (Map.Entry<String, String> entry : paramToMap.entrySet()) {
            if (isFirst) {
                isFirst = false;
            } else {
                url.append("&");
            }
            url.append(entry.getKey()).append("=");
            String value = entry.getValue();
            if (!TextUtils.isEmpty(value)) {
                try {
                    url.append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return url.toString();
    }

    /**
     * 发送get请求
     */
    public static String httpGet(String httpUrl, Map<String, String> params) {
        // result stays null unless the whole body is read, which is how callers detect any failure
        // below.
        HttpURLConnection connection = null;
        InputStreamReader in = null;
        String result = null;
        String urlRequest = "";

        if (params != null) {
            urlRequest = map2Url(params);
        }
        LogUtils.getInstance().setTestString(1, "httpGet get请求地址：" + httpUrl);
        Log.e("SCHttp", httpUrl + "?" + urlRequest);
        try {
            // Replaces the calling thread's StrictMode policy with one that permits everything, so
            // a call on the main thread is not rejected for network use. The policy is not
            // restored and stays in force for later work on that thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            URL url = new URL(httpUrl + "?" + urlRequest);
            LogUtils.getInstance().setTestString(1, "httpGet get请求地址：" + "HttpURLConnection" + httpUrl + "?" + urlRequest);
            connection = (HttpURLConnection) url.openConnection();

            // Five seconds each for connect and read; a slow server raises SocketTimeoutException,
            // which the catch below handles.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // getResponseCode sends the request and waits for the status line, so this call inside
            // the log statement is what first performs the GET.
            LogUtils.getInstance().setTestString(1, "httpGet get请求地址：" + "getResponseCode:" + connection.getResponseCode());
            // A non-200 code makes the method release the connection, wait one second and open one
            // new connection to the same URL. That second code is not checked, so an error status
            // surfaces as an exception from getInputStream.
            if (connection.getResponseCode() != 200) {
                LogUtils.getInstance().setTestString(4, "httpGet 请求URL超时:");
                //请求URL超时，等待后重新连接一次
                connection.disconnect();
                // Thread.sleep blocks the calling thread for the full second; an interrupt goes to
                // the catch below and the method returns null.
                Thread.sleep(1000);
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                LogUtils.getInstance().setTestString(1, "httpGet get again 请求地址：" + "HttpURLConnection" + httpUrl + "?" + urlRequest);
            }


            LogUtils.getInstance().setTestString(1, "httpGet get请求地址：" + "InputStreamReader");
            in = new InputStreamReader(connection.getInputStream());
            LogUtils.getInstance().setTestString(1, "httpGet get请求地址：" + "bufferedReader");
            BufferedReader bufferedReader = new BufferedReader(in);
            LogUtils.getInstance().setTestString(1, "httpGet get请求地址：" + "strBuffer");
            StringBuffer strBuffer = new StringBuffer();
            String line = null;
            LogUtils.getInstance().setTestString(1, "httpGet get请求地址：" + "line" + httpUrl + "?" + urlRequest);
            // readLine drops line terminators, so a multi-line body comes back joined with no
            // newlines: "a", a line break, then "b" yields "ab".
            while ((line = bufferedReader.readLine()) != null)
                strBuffer.append(line);
            LogUtils.getInstance().setTestString(1, "httpGet get请求地址：" + httpUrl + "?" + urlRequest);
            result = strBuffer.toString();
            Log.e("SCHttp", "SCHttp : " + result);
            LogUtils.getInstance().setTestString(1, "httpGet get 请求result：" + result);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.getInstance().setTestString(4, "httpGet get 请求result：" + result);
            LogUtils.getInstance().e("httpGet 请求：" + "error info:" + e.getMessage());
        } finally {
            // Disconnecting in finally releases the connection on both success and failure, and
            // the reader is closed only if getInputStream succeeded.
            try {
                if (connection != null) {
                    connection.disconnect();
                    LogUtils.getInstance().setTestString(1, "httpGet get请求返回操作码：" + connection.getResponseCode());
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // An empty response body gives "", which is distinct from the null of a failed request.
        return result;
    }

    /**
     * 发送post请求
     */
    public static String httpPost(String httpUrl, Map<String, String> params) {
        String urlRequest = "";
        HttpURLConnection connection = null;
        InputStreamReader in = null;
        String result = null;
        // Without params the body written below is empty, but the POST is still sent.
        if (params != null) {
            urlRequest = map2Url(params);
        }
        try {
            LogUtils.getInstance().i("x------https-------x");
            LogUtils.getInstance().setTestString(1, "httpPost post请求：" + httpUrl);
            LogUtils.getInstance().setTestString(1, "httpPost post请求：" + params);
            URL url = new URL(httpUrl);
            // Both branches hold the same object returned by openConnection; the
            // HttpsURLConnection cast only checks that an HTTPS URL produced that type and adds no
            // settings.
            if (url.getProtocol().toUpperCase().equals("HTTPS")) {
                // 采用的https
                connection = (HttpsURLConnection) url.openConnection();
            } else {
                //  普通http的形式
                connection = (HttpURLConnection) url.openConnection();
            }
            // setDoOutput and every request property must be set before getOutputStream, because
            // that call opens the connection.
            connection.setDoInput(true);
            // 设置使用POST的方式发送
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            connection.setRequestProperty("Charset", "utf-8");
            connection.setUseCaches(false);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // 获得输出流，向服务器写入数据
            DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
            // writeBytes keeps only the low byte of each char, which is enough for the
            // percent-encoded values that map2Url produces.
            dos.writeBytes(urlRequest);
            dos.flush();
            dos.close();
            // The first getResponseCode completes the exchange. Unlike httpGet there is no retry,
            // and an error status makes getInputStream throw into the catch.
            LogUtils.getInstance().i("x------https-------x+p connection=>" + connection.getResponseCode());
            LogUtils.getInstance().setTestString(1, httpUrl + " connection=>" + connection.getResponseCode());
            in = new InputStreamReader(connection.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(in);
            StringBuffer strBuffer = new StringBuffer();
            String line = null;
            while ((line = bufferedReader.readLine()) != null)
                strBuffer.append(line);
            result = strBuffer.toString();
            LogUtils.getInstance().setTestString(1, "httpPost post请求result：" + result);
        } catch (Exception e) {
            LogUtils.getInstance().e("post https:" + e.getMessage());
            LogUtils.getInstance().setTestString(4, "httpPost post请求result：" + e.getMessage());
            LogUtils.getInstance().e("schttpPost 请求：" + "error info:" + e.getMessage());
        } finally {
            try {
                if (connection != null) {
                    connection.disconnect();
                    LogUtils.getInstance().setTestString(1, "schttpPost post请求返回操作码：" + connection.getResponseCode());
                }
            } catch (IOException ex) {
            }
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
            }
        }
        return result;
    }

    /**
     * Values are UTF-8 URL-encoded here (a null value gives "null"), and the last '&' is trimmed.
     * Example: {a="x y", b=2} gives "a=x+y&b=2". An empty map makes substring(0, -1) throw.
     */
    private static String getBody(Map<String, String> args) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (String key : args.keySet()) {
            String value = args.get(key);
            sb.append(key + "=" + URLEncoder.encode(String.valueOf(value), "UTF-8") + "&");
        }
        return sb.substring(0, sb.length() - 1);
    }

    public static String post(Map<String, String> args, String destUrl) {
        // Starting from "" means this method reports both failures and non-200 replies as an empty
        // string, never null.
        String result = "";
        ByteArrayOutputStream baos = null;
        InputStream instream = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(destUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setReadTimeout(5000);                 // 读取超时时间
            conn.setConnectTimeout(5000);
            // The charset is named inside Content-Type here, while httpPost sends it as a separate
            // Charset header.
            conn.setRequestProperty(
                    "Content-Type",
                    "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setDoOutput(true);                 //发送POST请求必须设置允许输出
            conn.setDoInput(true);
            conn.setUseCaches(false);
            // connect runs before getBody, so an empty args map opens a connection, then throws
            // while building the body, and the finally block releases it.
            conn.connect();
            String body = getBody(args);
            Log.e("SCHttp", "url ：" + destUrl + " -- body : " + body);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            // The body is ASCII once encoded; new String below uses the platform default charset,
            // not the UTF-8 named in the header.
            out.write(body.getBytes());
            out.flush();
            out.close();
            // Only status 200 is read; any other code, including other 2xx codes, returns ""
            // without reading the body.
            if (conn.getResponseCode() == 200) {        //连接成功
                instream = conn.getInputStream();        //获取输入流
                baos = new ByteArrayOutputStream();
                int len = 0;
                // The body is copied into memory in 1024-byte chunks, so the whole response is
                // held at once before it is decoded.
                byte[] buf = new byte[1024];
                while ((len = instream.read(buf)) != -1) {
                    baos.write(buf, 0, len);
                }
                instream.close();
                baos.close();
                result = new String(baos.toByteArray());
                Log.e("SCHttp", result);
            } else {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (instream != null)
                    instream.close();
            } catch (IOException e) {
            }
            if (conn != null)
                conn.disconnect();
        }
        return result;
    }

    /**
     * Success means the top-level "state" field reads as "0" through optString, so {"state":0} and
     * {"state":"0"} both return true, while a missing field gives "" and false. A null string
     * returns false without parsing, and text that is not a JSON object throws JSONException to
     * the caller.
     */
    public static boolean getState(String str) throws JSONException {
        boolean result = false;
        if (str != null) {
            JSONObject jsonObject = new JSONObject(str);
            if ("0".equals(jsonObject.optString("state"))) {
                // 请求成功
                LogUtils.getInstance().setTestString(3, "success");
                LogUtils.getInstance().d("success");
                result = true;
            } else {
                // 请求失败
                LogUtils.getInstance().setTestString(4, "Request is suc");
                LogUtils.getInstance().e("Request IS ERROR");
            }
        }
        return result;
    }
}
