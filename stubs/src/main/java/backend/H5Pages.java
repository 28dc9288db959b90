/*
 * Part of the back-end stand-in (see BackendServer): the H5 pages the app's WebViews load from
 * BaseUrlManager's H5 base, GET /h5/<path>. Each is a plain page with its title; a new page is one
 * entry in PAGES.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class H5Pages {

    /** path under /h5/ -> page title */
    private static final Map<String, String> PAGES = new LinkedHashMap<>();

    static {
        PAGES.put("pages/privacy/privacy", "Privacy Policy");
        PAGES.put("pages/policy/policy", "Terms of Service");
        PAGES.put("pages/device/device", "Device information");
        PAGES.put("pages/commands/commands", "Voice commands");
        PAGES.put("pages/feedback/index", "Feedback");
        PAGES.put("pages/feedback/record", "My feedback");
        PAGES.put("pages/commands/thirdApp", "Third-party services");
        PAGES.put("pages/commands/googlehome", "Google Home");
        PAGES.put("pages/commands/alexa", "Alexa");
        PAGES.put("pages/instructions/instructions", "Manuals and warranty");
        PAGES.put("pages/warranty/index", "Warranty");
        PAGES.put("shop", "Shop");
    }

    private H5Pages() {
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/h5/".length());
        String title = PAGES.get(path);
        if (title == null || !"GET".equals(exchange.getRequestMethod())) {
            BackendServer.send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        page(exchange, title, "");
    }

    /** Answers a plain page: the title, then body (HTML). */
    static void page(HttpExchange exchange, String title, String body) throws IOException {
        String html = "<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n"
                + "<title>" + title + "</title>\n</head>\n<body>\n<h1>" + title + "</h1>\n"
                + body + "</body>\n</html>\n";
        BackendServer.send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
