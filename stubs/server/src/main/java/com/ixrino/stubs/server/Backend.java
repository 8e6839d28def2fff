// The app's REST backend replacement (port 8900): sign-in, content, playlists, courses, purchases, gifts, pages.
package com.ixrino.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.ixrino.stubs.server.Store.str;

final class Backend implements HttpHandler {
    private static final Pattern USER_PATH = Pattern.compile("users?/([^/]+)/(.+)");
    private static final Pattern CARD = Pattern.compile("media-service/membership-card/([^/]+)\\.png");
    private static final Pattern TICKET_SCAN = Pattern.compile("users/([^/]+)/event/([^/]+)/ticket/scan");

    /** Thrown to end a request with a reply already decided. */
    private static final class Reply extends Exception {
        final int code;
        final JsonObject body;

        Reply(int code, JsonObject body) {
            super(null, null, false, false);
            this.code = code;
            this.body = body;
        }
    }

    private final Store store;
    private final Billing billing;

    Backend(Store store, Billing billing) {
        this.store = store;
        this.billing = billing;
    }

    static JsonObject envelope(boolean status, String message, JsonElement data) {
        JsonObject inner = new JsonObject();
        inner.addProperty("status", status);
        inner.addProperty("message", message);
        inner.add("data", data == null ? JsonNull.INSTANCE : data);
        JsonObject outer = new JsonObject();
        outer.add("response", inner);
        return outer;
    }

    static Reply fail(String message) {
        return new Reply(200, envelope(false, message, null));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
        Map<String, String> params = new LinkedHashMap<>(Http.query(exchange));
        String body = new String(Http.readBody(exchange), StandardCharsets.UTF_8);
        try {
            JsonObject jsonBody = null;
            if (body.trim().startsWith("{")) {
                try {
                    jsonBody = JsonParser.parseString(body).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw fail("The request body is not valid JSON");
                }
            } else {
                params.putAll(Http.parseForm(body));
            }
            Matcher card = CARD.matcher(path);
            if (card.matches()) {
                byte[] image;
                synchronized (store) {
                    image = card(card.group(1));
                }
                Http.send(exchange, 200, "image/png", image);
                return;
            }
            if (isPage(path)) {
                Http.sendText(exchange, 200, "text/html; charset=utf-8", page(path, params));
                return;
            }
            JsonElement reply;
            synchronized (store) {
                reply = route(exchange, path, params, jsonBody);
            }
            Http.sendJson(exchange, 200, reply);
        } catch (Reply reply) {
            Http.sendJson(exchange, reply.code, reply.body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            Http.sendJson(exchange, 500, envelope(false, "Server error: " + e, null));
        }
    }

    private String member(HttpExchange exchange, Map<String, String> params) throws Reply {
        String token = params.get("access_token");
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if ((token == null || token.isEmpty()) && header != null) {
            token = header.substring(header.indexOf(' ') + 1).trim();
        }
        String member = store.memberOf(token);
        if (member == null) {
            JsonObject body = envelope(false, "Your session has expired. Please sign in again.", null);
            body.getAsJsonObject("response").addProperty("key", 401);
            throw new Reply(401, body);
        }
        return member;
    }

    private static JsonObject ok(String message, JsonElement data) {
        return envelope(true, message, data);
    }

    private static int intParam(Map<String, String> params, String name, int fallback) {
        try {
            return Integer.parseInt(params.getOrDefault(name, "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private JsonObject item(String sku) throws Reply {
        JsonObject item = store.items.get(sku);
        if (item == null) {
            throw fail("Unknown content: " + sku);
        }
        return item;
    }

    private JsonElement route(HttpExchange exchange, String path, Map<String, String> p, JsonObject json) throws Reply {
        switch (path) {
            case "oauth/media/login-user":
                return login(p);
            case "oauth/media/rebuild-auth-token":
                return rebuildToken(p);
            case "media-service/get-media-api-keys-pre-login":
                return ok("Keys", store.config.getAsJsonObject("keys").deepCopy());
            case "markets":
            case "markets.json":
            case "oauth/media/get-markets":
                return store.config.getAsJsonObject("markets");
            case "sso/get-partner-resources":
                return ok("Partners", store.config.getAsJsonArray("partners"));
            case "media-service/get-latest-build":
            case "oauth/apps/get-latest-build":
                if (path.startsWith("oauth")) {
                    member(exchange, p);
                }
                return ok("Latest build", store.config.getAsJsonObject("latest_build"));
            case "media-service/multiple-sku-credit-redemption":
                return redeemGiftQuantity(json == null ? new JsonObject() : json);
            case "messaging-service/user-in-downline":
                return userInDownline(p);
            default:
                break;
        }
        String me = member(exchange, p);
        switch (path) {
            case "oauth/media/get-audios":
                return ok("Audios", store.wireList("audios", me));
            case "oauth/media/get-all-videos":
                return ok("Videos", store.wireList("videos", me));
            case "oauth/media/get-favorites":
                return favorites(me);
            case "oauth/media/add-content-favorite":
                store.favorites.get(me).add(str(item(store.skuOfNid(p.getOrDefault("content_id", ""))), "sku"));
                return ok("Added to favorites", null);
            case "oauth/media/remove-content-favorite":
                if (!store.favorites.get(me).remove(store.skuOfNid(p.getOrDefault("content_id", "")))) {
                    throw fail("This content is not in your favorites");
                }
                return ok("Removed from favorites", null);
            case "oauth/media/create-audio-playlist":
            case "oauth/media/add-audio-playlist":
            case "oauth/media/remove-audio-playlist":
            case "oauth/media/update-audio-playlist":
            case "oauth/media/delete-audio-playlist":
            case "oauth/media/sort-playlist-contents":
            case "oauth/media/playlist-contents":
            case "oauth/media/get-my-playlists":
                return playlists(path.substring("oauth/media/".length()), me, p);
            case "oauth/media/purchase-content-request":
                return purchaseRequest(me, p);
            case "oauth/media/confirm-content-purchase":
                return confirmPurchase(me, p);
            case "oauth/media/redeem-audio-credits":
                return redeem(me, p.get("sku_id"), 1, false);
            case "oauth/media/get-user-credit-report": {
                JsonObject report = new JsonObject();
                report.addProperty("no_of_credits", store.users.get(me).get("credits").getAsInt());
                report.addProperty("credits_expire_date", str(store.users.get(me), "credits_expire_date"));
                return ok("Credit report", report);
            }
            case "oauth/media/get-user-barcode":
                return ok("Membership card", new com.google.gson.JsonPrimitive("http://" + exchange.getRequestHeaders().getFirst("Host")
                        + "/media-service/membership-card/" + me + ".png"));
            case "oauth/apps/upload-feedback": {
                if (p.getOrDefault("content", "").isBlank()) {
                    throw fail("Please write your feedback first");
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("member_id", me);
                p.forEach((k, v) -> {
                    if (!"access_token".equals(k)) {
                        entry.addProperty(k, v);
                    }
                });
                store.feedback.add(entry);
                return ok("Thank you for your feedback", null);
            }
            case "oauth/gifting-app/cmlm-get-all-published-gift-details":
                return publishedGifts(me, "1".equals(p.get("is_video")) || "true".equals(p.get("is_video")));
            case "oauth/gifting-app/mlm-get-received-gifts":
                return receivedGifts(me, "true".equals(p.get("is_video")));
            case "oauth/gifting-app/mlm-get-gifts-given":
                return givenGifts(me, "true".equals(p.get("is_video")));
            case "oauth/gifting-app/mlm-get-gifts-sent-quantity":
                return giftQuantities(me, "true".equals(p.get("is_video")));
            case "oauth/gifting-app/get-gifts-remaining-quantity":
                return remainingQuantity(me, p);
            case "oauth/gifting-app/send-gift":
                return sendGift(me, p);
            case "oauth/gifting-app/get-username": {
                JsonObject user = store.users.get(p.getOrDefault("ltdUserId", ""));
                if (user == null || user.has("prospect")) {
                    throw fail("No member with this ID");
                }
                JsonObject data = new JsonObject();
                data.addProperty("user_id", str(user, "member_id"));
                data.addProperty("first_name", str(user, "first_name"));
                data.addProperty("last_name", str(user, "last_name"));
                return ok("Member found", data);
            }
            case "oauth/gifting-app/get-all-paged-member-of-group":
                return groupMembers(me, p);
            default:
                break;
        }
        Matcher scan = TICKET_SCAN.matcher(path);
        if (scan.matches()) {
            return ticketScan(me, scan.group(1), scan.group(2), p);
        }
        if (path.startsWith("course/")) {
            return courses(me, path, p);
        }
        if (path.startsWith("prospect/")) {
            return prospect(me, path, p);
        }
        Matcher user = USER_PATH.matcher(path);
        if (user.matches()) {
            if (!user.group(1).equals(me)) {
                throw new Reply(403, envelope(false, "You can only read your own data", null));
            }
            return userPath(me, user.group(2), p);
        }
        throw new Reply(404, envelope(false, "Unknown endpoint: " + path, null));
    }

    // ---- sign-in

    private JsonElement login(Map<String, String> p) throws Reply {
        JsonObject user = store.findLogin(p.getOrDefault("username", ""));
        if (user == null || !str(user, "password").equals(p.getOrDefault("password", ""))) {
            throw fail("Invalid username or password. Please try again.");
        }
        if (user.has("prospect")) {
            throw fail("This account is a prospect account. Please sign in with a member ID.");
        }
        if (!"Valid".equals(str(user, "subscription_status")) && !"true".equals(p.get("bypass_subscription"))) {
            throw fail("Your subscription is not active. Please renew it to sign in.");
        }
        String memberId = str(user, "member_id");
        JsonObject primary = store.issueTokens(memberId);
        primary.addProperty("member_id", memberId);
        primary.addProperty("first_name", str(user, "first_name"));
        primary.addProperty("last_name", str(user, "last_name"));
        primary.addProperty("is_primary", 1);
        primary.addProperty("session_key", "sk-" + memberId + "-" + System.currentTimeMillis());
        JsonArray users = new JsonArray();
        users.add(primary);
        if (user.has("secondary")) {
            JsonObject second = user.getAsJsonObject("secondary").deepCopy();
            second.addProperty("is_primary", 0);
            users.add(second);
        }
        JsonObject data = store.config.getAsJsonObject("keys").deepCopy();
        data.add("users", users);
        return ok("Login successful", data);
    }

    private JsonElement rebuildToken(Map<String, String> p) throws Reply {
        Store.Session session = store.refreshTokens.remove(p.getOrDefault("refresh_token", ""));
        if (session == null || session.expiresAt < System.currentTimeMillis()) {
            throw fail("Invalid refresh token. Please sign in again.");
        }
        JsonObject data = new JsonObject();
        data.add("users", store.issueTokens(session.memberId));
        return ok("Token refreshed", data);
    }

    // ---- content lists

    private JsonElement favorites(String me) {
        JsonArray data = new JsonArray();
        for (String sku : store.favorites.get(me)) {
            if (store.items.containsKey(sku) && !"courses".equals(store.kinds.get(sku))) {
                data.add(store.wireAny(sku, me));
            }
        }
        return ok("Favorites", data);
    }

    private JsonElement playlists(String action, String me, Map<String, String> p) throws Reply {
        List<Store.Playlist> lists = store.playlists.computeIfAbsent(me, k -> new ArrayList<>());
        if ("get-my-playlists".equals(action)) {
            JsonArray data = new JsonArray();
            lists.stream().sorted((a, b) -> Integer.compare(a.sortOrder, b.sortOrder)).forEach(list -> {
                JsonObject row = new JsonObject();
                row.addProperty("playlist_id", list.id);
                row.addProperty("count", list.items.size());
                row.addProperty("playlist_name", list.name);
                row.addProperty("sort_order", list.sortOrder);
                data.add(row);
            });
            return ok("Playlists", data);
        }
        if ("create-audio-playlist".equals(action)) {
            String name = p.getOrDefault("playlist_name", "").trim();
            if (name.isEmpty() || lists.stream().anyMatch(l -> l.name.equalsIgnoreCase(name))) {
                throw fail(name.isEmpty() ? "Please enter a playlist name" : "A playlist with this name already exists");
            }
            Store.Playlist created = new Store.Playlist(store.nextPlaylistId++, name, lists.size() + 1);
            lists.add(created);
            JsonObject data = new JsonObject();
            data.addProperty("playlist_id", created.id);
            return ok("Playlist created", data);
        }
        Store.Playlist list = store.playlist(me, p.getOrDefault("playlist_id", ""));
        if (list == null) {
            throw fail("Playlist not found");
        }
        String sku = store.skuOfNid(p.getOrDefault("content_id", ""));
        switch (action) {
            case "add-audio-playlist":
                item(sku);
                if (list.items.contains(sku)) {
                    throw fail("This audio is already in the playlist");
                }
                list.items.add(sku);
                return ok("Added to playlist", null);
            case "remove-audio-playlist":
                if (!list.items.remove(sku)) {
                    throw fail("This audio is not in the playlist");
                }
                return ok("Removed from playlist", null);
            case "update-audio-playlist": {
                String name = p.getOrDefault("playlist_name", "").trim();
                if (name.isEmpty() || lists.stream().anyMatch(l -> l != list && l.name.equalsIgnoreCase(name))) {
                    throw fail(name.isEmpty() ? "Please enter a playlist name" : "A playlist with this name already exists");
                }
                list.name = name;
                return ok("Playlist renamed", null);
            }
            case "delete-audio-playlist":
                lists.remove(list);
                return ok("Playlist deleted", null);
            case "sort-playlist-contents": {
                List<String> order = new ArrayList<>(Arrays.asList(p.getOrDefault("sku_ids", "").split("\\s*,\\s*")));
                order.removeIf(String::isEmpty);
                if (!(order.size() == list.items.size() && Set.copyOf(order).equals(Set.copyOf(list.items)))) {
                    throw fail("The new order must hold exactly the playlist's items");
                }
                list.items.clear();
                list.items.addAll(order);
                return ok("Playlist sorted", null);
            }
            default: {
                JsonArray data = new JsonArray();
                for (int i = 0; i < list.items.size(); i++) {
                    JsonObject row = new JsonObject();
                    row.addProperty("sku_id", list.items.get(i));
                    row.addProperty("sort_order", i + 1);
                    data.add(row);
                }
                return ok("Playlist contents", data);
            }
        }
    }

    // ---- purchases and credits

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private JsonElement purchaseRequest(String me, Map<String, String> p) throws Reply {
        String sku = p.getOrDefault("sku_id", "");
        JsonObject item = item(sku);
        int quantity = Math.max(1, intParam(p, "quantity", 1));
        boolean forStock = "gifts".equals(store.kinds.get(sku)) || quantity > 1;
        if (!forStock && store.owns(me, sku)) {
            throw fail("You already own this content");
        }
        if (store.isFree(item)) {
            throw fail("This content is free");
        }
        double subtotal = item.get("price").getAsDouble() * quantity;
        double tax = subtotal * store.config.get("tax_rate").getAsDouble();
        double fee = Double.parseDouble(str(store.config, "processing_fee"));
        double shipping = Double.parseDouble(str(store.config, "shipping_fee"));
        String cartId = "CART-" + (store.carts.size() + 1001);
        store.carts.put(cartId, new Store.Cart(cartId, me, sku, quantity, money(subtotal + tax + fee + shipping)));
        JsonObject data = new JsonObject();
        data.addProperty("cartId", cartId);
        data.addProperty("processingFee", money(fee));
        data.addProperty("shippingFee", money(shipping));
        data.addProperty("subtotal", money(subtotal));
        data.addProperty("tax", money(tax));
        data.addProperty("total", money(subtotal + tax + fee + shipping));
        return ok("Cart created", data);
    }

    private JsonElement confirmPurchase(String me, Map<String, String> p) throws Reply {
        Store.Cart cart = store.carts.get(p.getOrDefault("cart_id", ""));
        if (cart == null || !cart.memberId.equals(me)) {
            throw fail("Unknown cart");
        }
        if (cart.paid) {
            throw fail("This cart is already paid");
        }
        if (!billing.charge(me, cart.total, cart.id)) {
            throw fail("Payment declined. Your card was not charged.");
        }
        cart.paid = true;
        boolean toStock = cart.quantity > 1 || store.owns(me, cart.sku);
        store.grant(me, cart.sku, cart.quantity, toStock);
        JsonObject data = new JsonObject();
        data.addProperty("cartId", cart.id);
        data.addProperty("sku_id", cart.sku);
        data.addProperty("quantity", cart.quantity);
        data.addProperty("total", cart.total);
        return ok("Purchase confirmed", data);
    }

    /**
     * Spends credits for a SKU. When credits fall short, the difference is charged to billing; a
     * declined charge leaves credits and ownership unchanged.
     */
    private JsonElement redeem(String me, String sku, int quantity, boolean toStock) throws Reply {
        JsonObject item = item(sku);
        int tokens = item.get("tokens").getAsInt();
        if (tokens <= 0) {
            throw fail("This content cannot be redeemed with credits");
        }
        if (!toStock && store.owns(me, sku)) {
            throw fail("You already own this content");
        }
        JsonObject user = store.users.get(me);
        int credits = user.get("credits").getAsInt();
        int needed = tokens * quantity;
        int spent = Math.min(credits, needed);
        if (spent < needed) {
            String amount = money((needed - spent) * Double.parseDouble(str(store.config, "credit_value")));
            if (!billing.charge(me, amount, "credits for " + sku)) {
                throw fail("You have " + credits + " credits but " + needed
                        + " are needed, and the payment for the difference was declined.");
            }
        }
        user.addProperty("credits", credits - spent);
        store.grant(me, sku, quantity, toStock);
        JsonObject data = new JsonObject();
        data.addProperty("sku_id", sku);
        data.addProperty("credits_used", spent);
        data.addProperty("no_of_credits", credits - spent);
        return ok("Redeemed " + spent + " credits", data);
    }

    private JsonElement redeemGiftQuantity(JsonObject json) throws Reply {
        String me = str(json, "ltdUserId");
        if (!store.users.containsKey(me)) {
            throw fail("Unknown member");
        }
        // Quantity 0 redeems the content for the member (the detail screen's "Use Credits"); a quantity buys that many into gift stock.
        int quantity = json.has("quantity") ? json.get("quantity").getAsInt() : 1;
        if (quantity < 0) {
            throw fail("Quantity must not be negative");
        }
        return redeem(me, str(json, "sku"), Math.max(quantity, 1), quantity > 0);
    }

    // ---- gifts

    private boolean isVideoGift(String sku) {
        return str(store.items.get(sku), "type").contains("Video");
    }

    private JsonElement publishedGifts(String me, boolean video) {
        JsonArray gifts = new JsonArray();
        for (JsonElement element : store.catalog.getAsJsonArray("gifts")) {
            String sku = str(element.getAsJsonObject(), "sku");
            if (isVideoGift(sku) == video) {
                gifts.add(store.wireAny(sku, me));
            }
        }
        JsonObject data = new JsonObject();
        data.add("gifts", gifts);
        return ok("Published gifts", data);
    }

    private JsonObject giftRow(JsonObject record, String me) {
        JsonObject row = store.wireAny(str(record, "sku"), me);
        JsonObject sender = store.person(str(record, "sender"));
        String created = str(record, "created");
        SimpleDateFormat received = new SimpleDateFormat("MM/dd/yyyy HH:mm");
        received.setTimeZone(store.timeZone());
        sender.addProperty("sending_date", received.format(store.date(created)));
        sender.addProperty("sending_date_time", created);
        row.add("sender", sender);
        row.add("receiver", store.person(str(record, "receiver")));
        row.addProperty("created", String.valueOf(store.seconds(created)));
        row.addProperty("quantity", record.get("quantity").getAsInt());
        return row;
    }

    private JsonElement receivedGifts(String me, boolean video) {
        JsonArray gifts = new JsonArray();
        for (JsonObject record : store.gifts) {
            if (str(record, "receiver").equals(me) && isVideoGift(str(record, "sku")) == video) {
                gifts.add(giftRow(record, me));
            }
        }
        JsonObject data = new JsonObject();
        data.add("receiver", store.person(me));
        data.add("gifts", gifts);
        return ok("Received gifts", data);
    }

    private JsonElement givenGifts(String me, boolean video) {
        JsonArray gifts = new JsonArray();
        for (JsonObject record : store.gifts) {
            if (str(record, "sender").equals(me) && isVideoGift(str(record, "sku")) == video) {
                JsonObject row = giftRow(record, me);
                row.remove("sender");
                gifts.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("sender", store.person(me));
        data.add("gifts", gifts);
        return ok("Gifts given", data);
    }

    private JsonElement giftQuantities(String me, boolean video) {
        JsonArray gifts = new JsonArray();
        store.giftStock.get(me).forEach((sku, quantity) -> {
            if (quantity > 0 && "gifts".equals(store.kinds.get(sku)) && isVideoGift(sku) == video) {
                gifts.add(store.wireAny(sku, me));
            }
        });
        JsonObject data = new JsonObject();
        data.add("gifts", gifts);
        return ok("Gift quantities", data);
    }

    private JsonElement remainingQuantity(String me, Map<String, String> p) throws Reply {
        JsonArray data = new JsonArray();
        JsonObject input = parseInput(p).getAsJsonObject();
        JsonArray skus = input.has("sku_ids") ? input.getAsJsonArray("sku_ids") : new JsonArray();
        for (JsonElement sku : skus) {
            JsonObject row = new JsonObject();
            row.addProperty("sku", sku.getAsString());
            row.addProperty("quantity", store.stock(me, sku.getAsString()));
            data.add(row);
        }
        return ok("Remaining quantities", data);
    }

    private static JsonElement parseInput(Map<String, String> p) throws Reply {
        try {
            return JsonParser.parseString(p.getOrDefault("input", "{}"));
        } catch (RuntimeException e) {
            throw fail("The input field does not hold JSON");
        }
    }

    /**
     * The {sku, receiver, quantity} transfers of the client's send request
     * (SMUtility.generateDataForSendGiftsRequest): [{"receiver_id": .., "gifts": [{"sku": .., "quantity": ..}]}].
     */
    private static List<String[]> transfers(JsonElement input) throws Reply {
        List<String[]> transfers = new ArrayList<>();
        try {
            for (JsonElement receiver : input.getAsJsonArray()) {
                for (JsonElement gift : receiver.getAsJsonObject().getAsJsonArray("gifts")) {
                    transfers.add(new String[]{str(gift.getAsJsonObject(), "sku"), str(receiver.getAsJsonObject(), "receiver_id"),
                            str(gift.getAsJsonObject(), "quantity")});
                }
            }
        } catch (RuntimeException e) {
            throw fail("The input field does not hold a list of receivers with their gifts");
        }
        return transfers;
    }

    /** Moves gift quantity from the sender's stock to each receiver; all or nothing. */
    private JsonElement sendGift(String me, Map<String, String> p) throws Reply {
        List<String[]> transfers = transfers(parseInput(p));
        if (transfers.isEmpty()) {
            throw fail("No gifts to send");
        }
        Map<String, Integer> needed = new LinkedHashMap<>();
        for (String[] t : transfers) {
            String kind = store.kinds.get(t[0]);
            if (!"gifts".equals(kind) && !"courses".equals(kind)) {
                throw fail("Unknown gift: " + t[0]);
            }
            if (!store.users.containsKey(t[1]) || t[1].equals(me)) {
                throw fail("Unknown receiver: " + t[1]);
            }
            int quantity;
            try {
                quantity = Integer.parseInt(t[2]);
            } catch (NumberFormatException e) {
                throw fail("Bad quantity: " + t[2]);
            }
            if (quantity < 1) {
                throw fail("Bad quantity: " + t[2]);
            }
            needed.merge(t[0], quantity, Integer::sum);
        }
        for (Map.Entry<String, Integer> need : needed.entrySet()) {
            int have = store.stock(me, need.getKey());
            if (have < need.getValue()) {
                throw fail("You have " + have + " of " + str(store.items.get(need.getKey()), "title")
                        + " left but tried to send " + need.getValue());
            }
        }
        for (String[] t : transfers) {
            int quantity = Integer.parseInt(t[2]);
            store.addStock(me, t[0], -quantity);
            JsonObject record = new JsonObject();
            record.addProperty("sku", t[0]);
            record.addProperty("sender", me);
            record.addProperty("receiver", t[1]);
            record.addProperty("quantity", quantity);
            record.addProperty("created", store.now());
            if ("courses".equals(store.kinds.get(t[0]))) {
                store.courseGifts.add(record);
            } else {
                store.gifts.add(record);
            }
        }
        return ok(transfers.size() == 1 ? "Gift sent" : transfers.size() + " gifts sent", null);
    }

    private JsonElement userInDownline(Map<String, String> p) {
        String top = p.getOrDefault("top_ltd_id", "");
        JsonArray failed = new JsonArray();
        for (String id : p.getOrDefault("los_ids", "").split("\\s*,\\s*")) {
            if (!id.isEmpty() && !store.inDownline(top, id)) {
                failed.add(id);
            }
        }
        JsonObject data = new JsonObject();
        data.add("failed_ids", failed);
        return ok(failed.size() == 0 ? "All members are in the downline" : failed.size() + " members are not in the downline", data);
    }

    private JsonElement groupMembers(String me, Map<String, String> p) {
        List<String> all = new ArrayList<>();
        collectDownline(me, all);
        int size = Math.max(1, intParam(p, "page_size", 20));
        int page = Math.max(1, intParam(p, "page_no", 1));
        JsonArray members = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            members.add(store.person(all.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("members", members);
        data.addProperty("total", all.size());
        return ok("Group members", data);
    }

    private void collectDownline(String top, List<String> into) {
        for (String child : Store.strings(store.users.get(top).getAsJsonArray("downline"))) {
            if (store.users.containsKey(child) && !into.contains(child)) {
                into.add(child);
                collectDownline(child, into);
            }
        }
    }

    // ---- courses

    private JsonElement courses(String me, String path, Map<String, String> p) throws Reply {
        String[] parts = path.split("/", 3);
        String arg = parts.length > 2 ? parts[2] : "";
        switch (parts[1]) {
            case "member": {
                JsonArray courses = new JsonArray();
                for (JsonElement course : store.catalog.getAsJsonArray("courses")) {
                    String sku = str(course.getAsJsonObject(), "sku");
                    JsonObject row = store.wireCourse(sku, me, false);
                    // A course only received as a gift is not bought but free to the member, as the app marks its gift
                    // rows: My Courses lists it once (as the gift row), and its detail, which reads this row, has no Buy.
                    if (!store.bought(me, sku) && store.owns(me, sku)) {
                        row.addProperty("is_purchased", false);
                        row.addProperty("publish_free", "true");
                    }
                    courses.add(row);
                }
                JsonObject data = new JsonObject();
                data.addProperty("pageNo", Math.max(1, intParam(p, "offset", 1)));
                data.addProperty("totalPages", 1);
                data.add("courses", courses);
                return ok("Courses", data);
            }
            case "detailWithMedia":
            case "detailWithoutMedia": {
                if (!"courses".equals(store.kinds.get(arg))) {
                    throw fail("Course not found");
                }
                boolean media = "detailWithMedia".equals(parts[1]) && store.owns(me, arg);
                return ok("Course", store.wireCourse(arg, me, media));
            }
            default:
                throw new Reply(404, envelope(false, "Unknown endpoint: " + path, null));
        }
    }

    // ---- prospects

    private JsonElement prospect(String me, String path, Map<String, String> p) throws Reply {
        if (path.startsWith("prospect/mapibo/")) {
            JsonObject prospect = store.findLogin(p.getOrDefault("email", ""));
            if (prospect == null || !prospect.has("prospect") || !str(prospect, "password").equals(p.getOrDefault("password", ""))) {
                throw new Reply(403, envelope(false, "Wrong prospect email or password", null));
            }
            store.prospectLinks.put(me, str(prospect, "member_id"));
            return ok("Prospect account connected", null);
        }
        if (path.startsWith("prospect/receivedGifts/")) {
            String prospectId = store.prospectLinks.get(me);
            if (prospectId == null) {
                throw new Reply(403, envelope(false, "Connect your prospect account first", null));
            }
            String type = p.getOrDefault("giftType", "");
            JsonArray gifts = new JsonArray();
            for (JsonObject record : store.gifts) {
                if (str(record, "receiver").equals(prospectId)
                        && (type.isEmpty() || type.equals(str(store.items.get(str(record, "sku")), "type")))) {
                    gifts.add(giftRow(record, me));
                }
            }
            JsonObject data = new JsonObject();
            data.add("gifts", gifts);
            return ok("Prospect gifts", data);
        }
        throw new Reply(404, envelope(false, "Unknown endpoint: " + path, null));
    }

    // ---- users/{id}/... and user/{id}/...

    private JsonElement userPath(String me, String rest, Map<String, String> p) throws Reply {
        switch (rest) {
            case "contents/attributes": {
                JsonArray data = new JsonArray();
                for (JsonElement a : store.catalog.getAsJsonArray("attributes")) {
                    if (str(a.getAsJsonObject(), "content_type").equalsIgnoreCase(p.getOrDefault("contentType", ""))) {
                        JsonObject row = new JsonObject();
                        row.add("nid", a.getAsJsonObject().get("nid"));
                        row.add("attributes", a.getAsJsonObject().get("attributes"));
                        data.add(row);
                    }
                }
                return ok("Attributes", data);
            }
            case "playlist/sort": {
                List<String> ids = Arrays.asList(p.getOrDefault("playlistIds", "").replaceAll("[\\[\\]\" ]", "").split(","));
                List<Store.Playlist> lists = store.playlists.get(me);
                for (String id : ids) {
                    if (!id.isEmpty() && store.playlist(me, id) == null) {
                        throw fail("Playlist not found: " + id);
                    }
                }
                for (Store.Playlist list : lists) {
                    int index = ids.indexOf(String.valueOf(list.id));
                    list.sortOrder = index < 0 ? ids.size() + list.sortOrder : index + 1;
                }
                return ok("Playlists sorted", null);
            }
            case "subscription-status": {
                JsonObject user = store.users.get(me);
                JsonObject data = new JsonObject();
                data.addProperty("subscription_status", str(user, "subscription_status"));
                data.addProperty("redirect_url", str(user, "subscription_redirect_url"));
                return ok("Subscription status", data);
            }
            case "ibo-recommendations": {
                JsonArray data = new JsonArray();
                String type = p.getOrDefault("content_type", "");
                for (JsonElement element : store.catalog.getAsJsonArray("recommendations")) {
                    JsonObject rec = element.getAsJsonObject();
                    if (!type.isEmpty() && !type.equalsIgnoreCase(str(rec, "content_type"))) {
                        continue;
                    }
                    JsonObject row = new JsonObject();
                    row.add("rec_id", rec.get("rec_id"));
                    row.addProperty("nid", Integer.parseInt(str(store.items.get(str(rec, "sku")), "nid")));
                    row.addProperty("sku_id", str(rec, "sku"));
                    row.addProperty("sub_sku_id", str(rec, "sub_sku"));
                    row.add("rank", rec.get("rank"));
                    row.addProperty("content_type", str(rec, "content_type"));
                    row.add("batch_id", rec.get("batch_id"));
                    data.add(row);
                }
                return ok("Recommendations", data);
            }
            case "gifts-payment-details":
                return paymentDetails(me, p);
            case "received-gift-courses":
            case "sent-gift-courses":
            case "member-gift-courses":
            case "purchased-gift-courses":
                return giftCourses(me, rest);
            default:
                throw new Reply(404, envelope(false, "Unknown endpoint: users/" + me + "/" + rest, null));
        }
    }

    private JsonElement paymentDetails(String me, Map<String, String> p) {
        String type = p.getOrDefault("content_type", "").toLowerCase(Locale.ROOT);
        long since = 0;
        try {
            since = Long.parseLong(p.getOrDefault("since_payment_date", "0"));
        } catch (NumberFormatException ignored) {
            since = 0;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject payment : store.payments.get(me)) {
            String kind = str(payment, "type").toLowerCase(Locale.ROOT);
            String group = kind.contains("video") ? "video" : kind.contains("course") ? "course" : "audio";
            boolean typeMatches = type.isEmpty() || type.equals("all") || type.equals(group) || type.equals(kind);
            if (typeMatches && payment.get("acquired_date").getAsLong() > since) {
                JsonObject row = new JsonObject();
                row.addProperty("sku_id", str(payment, "sku"));
                row.add("acquired_date", payment.get("acquired_date"));
                row.addProperty("content_item_type_name", str(payment, "type"));
                rows.add(row);
            }
        }
        int size = Math.max(1, intParam(p, "page_size", 50));
        int page = Math.max(1, intParam(p, "page_offset", 1));
        JsonArray gifts = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            gifts.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("gifts", gifts);
        data.addProperty("totalPages", Math.max(1, (rows.size() + size - 1) / size));
        data.addProperty("pageNo", page);
        return ok("Payment details", data);
    }

    private JsonElement giftCourses(String me, String which) {
        switch (which) {
            case "received-gift-courses": {
                JsonArray data = new JsonArray();
                for (JsonObject record : store.courseGifts) {
                    if (str(record, "receiver").equals(me)) {
                        JsonObject course = store.wireCourse(str(record, "sku"), me, false);
                        course.add("sender", store.person(str(record, "sender")));
                        course.addProperty("received_date", store.seconds(str(record, "created")));
                        course.addProperty("sending_date", store.seconds(str(record, "created")));
                        data.add(course);
                    }
                }
                return ok("Received courses", data);
            }
            case "sent-gift-courses": {
                Map<String, JsonArray> byReceiver = new LinkedHashMap<>();
                for (JsonObject record : store.courseGifts) {
                    if (str(record, "sender").equals(me)) {
                        JsonObject course = store.wireCourse(str(record, "sku"), me, false);
                        // The client stores and clears given courses by this type (DBAdapter.insertCoursesGiven).
                        course.addProperty("content_item_type_name", "GiftCourse");
                        course.addProperty("sending_date", store.seconds(str(record, "created")));
                        byReceiver.computeIfAbsent(str(record, "receiver"), k -> new JsonArray()).add(course);
                    }
                }
                JsonArray data = new JsonArray();
                byReceiver.forEach((receiver, courses) -> {
                    JsonObject row = new JsonObject();
                    row.addProperty("receiver_id", receiver);
                    row.addProperty("receiver_first_name", str(store.users.get(receiver), "first_name"));
                    row.addProperty("receiver_last_name", str(store.users.get(receiver), "last_name"));
                    row.add("gift_courses", courses);
                    data.add(row);
                });
                return ok("Sent courses", data);
            }
            case "member-gift-courses": {
                JsonArray courses = new JsonArray();
                for (JsonElement course : store.catalog.getAsJsonArray("courses")) {
                    if (course.getAsJsonObject().get("giftable").getAsBoolean()) {
                        JsonObject row = store.wireCourse(str(course.getAsJsonObject(), "sku"), me, false);
                        row.addProperty("is_publish_end_date", false);
                        courses.add(row);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("courses", courses);
                return ok("Giftable courses", data);
            }
            default: {
                JsonArray courses = new JsonArray();
                store.giftStock.get(me).forEach((sku, quantity) -> {
                    if (quantity > 0 && "courses".equals(store.kinds.get(sku))) {
                        JsonObject row = new JsonObject();
                        row.addProperty("sku_id", sku);
                        row.addProperty("quantity", quantity);
                        courses.add(row);
                    }
                });
                JsonObject data = new JsonObject();
                data.add("courses", courses);
                return ok("Purchased gift courses", data);
            }
        }
    }

    private JsonElement ticketScan(String me, String userId, String eventId, Map<String, String> p) throws Reply {
        if (!userId.equals(me)) {
            throw new Reply(403, envelope(false, "You can only scan your own ticket", null));
        }
        if (p.getOrDefault("eventSku", "").isEmpty()) {
            throw fail("The ticket has no event SKU");
        }
        JsonObject scan = new JsonObject();
        scan.addProperty("member_id", me);
        scan.addProperty("event_id", eventId);
        p.forEach(scan::addProperty);
        store.scans.add(scan);
        long count = store.scans.stream().filter(s -> str(s, "member_id").equals(me) && str(s, "event_id").equals(eventId)).count();
        JsonObject data = new JsonObject();
        data.addProperty("scan_count", count);
        data.addProperty("scannedLocation", p.getOrDefault("scannedLocation", ""));
        return ok(count == 1 ? "Ticket scanned" : "Ticket scanned again (" + count + " scans)", data);
    }

    // ---- membership card

    /** The member's card: a PNG of the member's barcode (Code 128) with a white margin. */
    private byte[] card(String memberId) throws Reply, IOException {
        String barcode = str(store.users.get(memberId), "barcode");
        if (barcode.isEmpty()) {
            throw new Reply(404, envelope(false, "No membership card for " + memberId, null));
        }
        BitMatrix bars = new Code128Writer().encode(barcode, BarcodeFormat.CODE_128, 400, 120);
        BufferedImage image = new BufferedImage(bars.getWidth(), bars.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < bars.getWidth(); x++) {
            for (int y = 0; y < bars.getHeight(); y++) {
                image.setRGB(x, y, bars.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    // ---- pages opened in a browser or web view

    private static boolean isPage(String path) {
        return path.startsWith("sso/remote-login") || path.startsWith("webcast/view") || path.equals("media-service/show-build-notes")
                || path.startsWith("oauth/shopping") || path.startsWith("pages/") || path.startsWith("teamapps/");
    }

    private String page(String path, Map<String, String> p) {
        String member;
        synchronized (store) {
            String token = p.get("access_token");
            if (token == null && path.startsWith("sso/remote-login/")) {
                token = path.split("/").length > 2 ? path.split("/")[2] : null;
            }
            member = store.memberOf(token);
        }
        String who = member == null ? "<p>Not signed in.</p>" : "<p>Signed in as member " + Http.escape(member) + ".</p>";
        if (path.startsWith("sso/remote-login")) {
            String[] parts = path.split("/");
            String resource = parts.length > 3 ? String.join("/", Arrays.copyOfRange(parts, 3, parts.length)) : "";
            return Http.html("Partner sign-in", who + "<p>Resource: " + Http.escape(resource) + "</p>");
        }
        if (path.startsWith("webcast/view")) {
            String folder = path.length() > "webcast/view/".length() ? path.substring("webcast/view/".length()) : "";
            return Http.html("Webcast " + folder, who + "<p>Live stream stand-in.</p>"
                    + "<video controls src=\"http://127.0.0.1:8901/ltd-media-content/videos/vid-201.mp4\"></video>");
        }
        if (path.startsWith("oauth/shopping")) {
            return Http.html("Shop", who + "<p>The shop is a stand-in page.</p>");
        }
        if (path.startsWith("pages/") || path.startsWith("teamapps/")) {
            // Terms, licence, disclosure, calendar, forgot-password and sign-up pages that the settings name.
            String name = path.substring(path.indexOf('/') + 1).replace('-', ' ');
            return Http.html(name, who + "<p>The " + Http.escape(name) + " page.</p>");
        }
        JsonObject build = store.config.getAsJsonObject("latest_build");
        return Http.html("Build notes " + p.getOrDefault("version", str(build, "version")), "<p>" + Http.escape(str(build, "notes")) + "</p>");
    }
}
