/*
 * Sends a form-encoded POST built from the values given to setData and setUrl. getResponse joins
 * every entry as key=value with &, sends it on a new HttpClient with a thirty-second timeout, and
 * returns the reply body as text whatever its status code.
 */
package app.http.connect;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.StringJoiner;

/**
 * Posts form fields to a URL and gives back the reply.
 */
public class HttpPost {

    public HttpPost setData(Map data) {
        this.data = data;
        return this;
    }

    public HttpPost setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Sends the fields, URL-encoded, and returns the reply body, or the error when the post
     * fails.
     */
    public String getResponse() {
        StringJoiner form = new StringJoiner("&");
        // The Map has no type parameters, so keys and values are plain Objects, each turned to
        // text by String.valueOf; a null becomes "null".
        for (Object key : data.keySet()) {
            form.add(encode(key) + "=" + encode(data.get(key)));
        }
        try {
            // A missing URL fails inside this try, so it comes back as an error string, the same
            // way a network failure does.
            HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                    .timeout(Duration.ofSeconds(30))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(form.toString()))
                    .build();
            return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
        } catch (Exception e) {
            return "Error : " + e.getMessage();
        }
    }

    private static String encode(Object value) {
        // URLEncoder writes a space as +, so "New Delhi" is sent as New+Delhi.
        return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
    }

    /**
     * Starts empty, so a post made without setData sends an empty body.
     */
    Map data = Map.of();
    String url;
}
