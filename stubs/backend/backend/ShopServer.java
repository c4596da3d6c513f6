/*
 * Stand-in for the shop's server, which can't be had here: a small working one on the JDK's
 * HTTP server. Its data comes from stubs/backend/data.json and changes stay in memory. Each
 * answer is computed from the request: the access token picks the user ("" is the guest),
 * and wrong credentials, an unknown token or a bad date are refused with a message.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class ShopServer {
    public final JsonObject data;
    private final HttpServer server;

    /**
     * Serves the data file at the address of the app's server_url setting.
     */
    public ShopServer(String url) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        URI uri = URI.create(url);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        int status = 200;
        JsonElement answer;
        try {
            answer = answer(exchange.getRequestURI().getPath().substring(1), request);
        } catch (IllegalArgumentException e) {
            status = 400;
            answer = new JsonObject();
            answer.getAsJsonObject().addProperty("message", e.getMessage());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonElement answer(String endpoint, JsonObject request) {
        switch (endpoint) {
            case "user_data":
                return userData(user(request));
            case "login":
                for (JsonElement user : data.getAsJsonArray("users")) {
                    JsonObject account = user.getAsJsonObject();
                    if (text(account, "email").equals(text(request, "email")) && text(account, "password").equals(text(request, "password"))) {
                        JsonObject answer = userData(account);
                        answer.getAsJsonObject("data").getAsJsonObject("vendorDetails").addProperty("accessToken", text(account, "accessToken"));
                        return answer;
                    }
                }
                throw new IllegalArgumentException("Wrong email or password");
            case "storefronts":
                return wrap(storesNear(Double.parseDouble(text(request, "latitude")), Double.parseDouble(text(request, "longitude"))));
            case "catalogue":
                return wrap(catalogue(text(request, "storefront_user_id"), text(request, "date")));
            case "order_history":
                return wrap(user(request).getAsJsonArray("orders"));
            case "payment_methods":
                return wrap(user(request).getAsJsonArray("paymentMethods"));
            case "update_profile":
                JsonObject user = user(request);
                JsonObject vendorDetails = user.getAsJsonObject("vendorDetails");
                vendorDetails.addProperty("firstName", text(request, "first_name"));
                vendorDetails.addProperty("lastName", text(request, "last_name"));
                return userData(user);
            default:
                throw new IllegalArgumentException("No such endpoint: " + endpoint);
        }
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private static JsonObject wrap(JsonElement element) {
        JsonObject answer = new JsonObject();
        answer.add("data", element);
        return answer;
    }

    private JsonObject user(JsonObject request) {
        String token = text(request, "access_token");
        if (token.isEmpty()) {
            return data.getAsJsonObject("guest");
        }
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (text(user.getAsJsonObject(), "accessToken").equals(token)) {
                return user.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("Your session has expired, please sign in again");
    }

    /**
     * The store configuration with the user's own details and payment methods.
     */
    private JsonObject userData(JsonObject user) {
        JsonObject formSettings = data.getAsJsonObject("formSettings").deepCopy();
        formSettings.add("paymentMethods", user.get("paymentMethods"));
        JsonArray formSettingsList = new JsonArray();
        formSettingsList.add(formSettings);
        JsonObject userData = new JsonObject();
        userData.addProperty("storeName", text(data, "storeName"));
        userData.add("formSettings", formSettingsList);
        userData.add("vendorDetails", user.getAsJsonObject("vendorDetails").deepCopy());
        userData.add("referral", user.get("referral"));
        userData.add("appConfig", data.get("appConfig"));
        return wrap(userData);
    }

    /**
     * Every store, nearest first.
     */
    private JsonArray storesNear(double latitude, double longitude) {
        JsonArray stores = new JsonArray();
        data.getAsJsonArray("storefronts").forEach(stores::add);
        stores.asList().sort((a, b) -> Double.compare(distance(a.getAsJsonObject(), latitude, longitude), distance(b.getAsJsonObject(), latitude, longitude)));
        return stores;
    }

    private static double distance(JsonObject store, double latitude, double longitude) {
        return Math.hypot(Double.parseDouble(text(store, "latitude")) - latitude, Double.parseDouble(text(store, "longitude")) - longitude);
    }

    /**
     * The store's products, each marked with the store's user id; a scheduled date must read
     * "yyyy-MM-dd HH:mm".
     */
    private JsonArray catalogue(String storefrontUserId, String date) {
        if (!date.isEmpty()) {
            try {
                new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date);
            } catch (ParseException e) {
                throw new IllegalArgumentException("Invalid date: " + date);
            }
        }
        JsonArray products = data.getAsJsonObject("products").getAsJsonArray(storefrontUserId).deepCopy();
        for (JsonElement product : products) {
            product.getAsJsonObject().addProperty("userId", Integer.parseInt(storefrontUserId));
        }
        return products;
    }
}
