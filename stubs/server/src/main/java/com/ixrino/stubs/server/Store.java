// Data and in-memory state of the replacement backend: users, catalog, purchases, favourites, playlists, gifts, tokens.
package com.ixrino.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

final class Store {
    static final class Session {
        final String memberId;
        final long expiresAt;

        Session(String memberId, long expiresAt) {
            this.memberId = memberId;
            this.expiresAt = expiresAt;
        }
    }

    static final class Playlist {
        final int id;
        String name;
        int sortOrder;
        final List<String> items = new ArrayList<>();

        Playlist(int id, String name, int sortOrder) {
            this.id = id;
            this.name = name;
            this.sortOrder = sortOrder;
        }
    }

    static final class Cart {
        final String id;
        final String memberId;
        final String sku;
        final int quantity;
        final String total;
        boolean paid;

        Cart(String id, String memberId, String sku, int quantity, String total) {
            this.id = id;
            this.memberId = memberId;
            this.sku = sku;
            this.quantity = quantity;
            this.total = total;
        }
    }

    final JsonObject config;
    final JsonObject catalog;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, JsonObject> items = new LinkedHashMap<>();
    final Map<String, String> kinds = new HashMap<>();
    final Map<String, JsonObject> categories = new HashMap<>();
    final Map<String, Set<String>> purchased = new HashMap<>();
    final Map<String, Set<String>> favorites = new HashMap<>();
    final Map<String, Map<String, Integer>> giftStock = new HashMap<>();
    final List<JsonObject> gifts = new ArrayList<>();
    final List<JsonObject> courseGifts = new ArrayList<>();
    final Map<String, List<JsonObject>> payments = new HashMap<>();
    final Map<String, List<Playlist>> playlists = new HashMap<>();
    final Map<String, Session> accessTokens = new HashMap<>();
    final Map<String, Session> refreshTokens = new HashMap<>();
    final Map<String, Cart> carts = new HashMap<>();
    final Map<String, String> prospectLinks = new HashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> scans = new ArrayList<>();
    int nextPlaylistId = 1;

    Store(Path backendDir) throws IOException {
        config = read(backendDir.resolve("config.json"));
        catalog = read(backendDir.resolve("catalog.json"));
        for (JsonElement user : read(backendDir.resolve("users.json")).getAsJsonArray("users")) {
            users.put(str(user.getAsJsonObject(), "member_id"), user.getAsJsonObject());
        }
        for (JsonElement category : catalog.getAsJsonArray("categories")) {
            JsonObject cat = category.getAsJsonObject();
            categories.put(str(cat, "id"), cat);
            for (JsonElement sub : cat.getAsJsonArray("subs")) {
                categories.put(str(sub.getAsJsonObject(), "id"), sub.getAsJsonObject());
            }
        }
        for (String kind : new String[]{"audios", "videos", "gifts", "courses"}) {
            for (JsonElement item : catalog.getAsJsonArray(kind)) {
                items.put(str(item.getAsJsonObject(), "sku"), item.getAsJsonObject());
                kinds.put(str(item.getAsJsonObject(), "sku"), kind);
            }
        }
        JsonObject state = read(backendDir.resolve("state.json"));
        for (String member : users.keySet()) {
            purchased.put(member, new LinkedHashSet<>(strings(state.getAsJsonObject("purchased").getAsJsonArray(member))));
            favorites.put(member, new LinkedHashSet<>(strings(state.getAsJsonObject("favorites").getAsJsonArray(member))));
            Map<String, Integer> stock = new LinkedHashMap<>();
            JsonObject stockJson = state.getAsJsonObject("gift_stock").getAsJsonObject(member);
            if (stockJson != null) {
                stockJson.entrySet().forEach(e -> stock.put(e.getKey(), e.getValue().getAsInt()));
            }
            giftStock.put(member, stock);
            List<JsonObject> paid = new ArrayList<>();
            JsonArray paidJson = state.getAsJsonObject("payments").getAsJsonArray(member);
            if (paidJson != null) {
                paidJson.forEach(p -> paid.add(p.getAsJsonObject()));
            }
            payments.put(member, paid);
            List<Playlist> lists = new ArrayList<>();
            JsonArray listJson = state.getAsJsonObject("playlists").getAsJsonArray(member);
            if (listJson != null) {
                for (JsonElement element : listJson) {
                    Playlist playlist = new Playlist(nextPlaylistId++, str(element.getAsJsonObject(), "name"), lists.size() + 1);
                    playlist.items.addAll(strings(element.getAsJsonObject().getAsJsonArray("items")));
                    lists.add(playlist);
                }
            }
            playlists.put(member, lists);
        }
        state.getAsJsonArray("gifts").forEach(g -> gifts.add(g.getAsJsonObject()));
        state.getAsJsonArray("course_gifts").forEach(g -> courseGifts.add(g.getAsJsonObject()));
    }

    static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static List<String> strings(JsonArray array) {
        List<String> result = new ArrayList<>();
        if (array != null) {
            array.forEach(e -> result.add(e.getAsString()));
        }
        return result;
    }

    String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(timeZone());
        return format.format(new Date());
    }

    /** A date of the data files: "yyyy-MM-dd", optionally with " HH:mm:ss", in the settings' time zone. */
    Date date(String text) {
        SimpleDateFormat format = new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd");
        format.setTimeZone(timeZone());
        try {
            return format.parse(text);
        } catch (ParseException e) {
            throw new IllegalStateException("Bad date in the data: " + text, e);
        }
    }

    TimeZone timeZone() {
        return TimeZone.getTimeZone(str(config.getAsJsonObject("keys"), "timezone"));
    }

    /** A date of the data files as seconds since the epoch, as the client reads dates. */
    long seconds(String text) {
        return date(text).getTime() / 1000L;
    }

    // ---- users and tokens

    JsonObject findLogin(String userName) {
        for (JsonObject user : users.values()) {
            if (userName.equalsIgnoreCase(str(user, "username")) || userName.equalsIgnoreCase(str(user, "email"))
                    || userName.equals(str(user, "member_id"))) {
                return user;
            }
        }
        return null;
    }

    /** Issues an access and a refresh token in the shape of the client's GsonUserLogin. */
    JsonObject issueTokens(String memberId) {
        long now = System.currentTimeMillis();
        long accessLife = config.get("token_expires_in").getAsLong();
        long refreshLife = config.get("refresh_expires_in").getAsLong();
        String access = "at-" + UUID.randomUUID();
        String refresh = "rt-" + UUID.randomUUID();
        accessTokens.put(access, new Session(memberId, now + accessLife * 1000L));
        refreshTokens.put(refresh, new Session(memberId, now + refreshLife * 1000L));
        JsonObject tokens = new JsonObject();
        tokens.addProperty("access_token", access);
        tokens.addProperty("refresh_token", refresh);
        tokens.addProperty("expires_in", String.valueOf(accessLife));
        tokens.addProperty("expiration_time", String.valueOf(refreshLife));
        tokens.addProperty("token_type", "Bearer");
        return tokens;
    }

    /** The member of a valid access token, or null when the token is unknown or expired. */
    String memberOf(String accessToken) {
        Session session = accessToken == null ? null : accessTokens.get(accessToken);
        if (session == null || session.expiresAt < System.currentTimeMillis()) {
            return null;
        }
        return session.memberId;
    }

    JsonObject person(String memberId) {
        JsonObject user = users.get(memberId);
        JsonObject person = new JsonObject();
        person.addProperty("member_id", memberId);
        person.addProperty("first_name", str(user, "first_name"));
        person.addProperty("last_name", str(user, "last_name"));
        return person;
    }

    boolean inDownline(String topId, String memberId) {
        JsonObject top = users.get(topId);
        if (top == null) {
            return false;
        }
        for (String child : strings(top.getAsJsonArray("downline"))) {
            if (child.equals(memberId) || inDownline(child, memberId)) {
                return true;
            }
        }
        return false;
    }

    // ---- content in the client's wire shape

    boolean isFree(JsonObject item) {
        return item.has("free") && item.get("free").getAsBoolean();
    }

    boolean owns(String memberId, String sku) {
        // A course received as a gift is the receiver's.
        return bought(memberId, sku)
                || courseGifts.stream().anyMatch(g -> str(g, "receiver").equals(memberId) && str(g, "sku").equals(sku));
    }

    /** Free, or bought by the member. */
    boolean bought(String memberId, String sku) {
        JsonObject item = items.get(sku);
        return item != null && (isFree(item) || purchased.getOrDefault(memberId, Set.of()).contains(sku));
    }

    /** The SKU of the item with this nid (the client names content by nid), or the nid itself when none has it. */
    String skuOfNid(String nid) {
        for (JsonObject item : items.values()) {
            if (str(item, "nid").equals(nid)) {
                return str(item, "sku");
            }
        }
        return nid;
    }

    String folderFor(String kind, String file) {
        JsonObject folders = catalog.getAsJsonObject("folders");
        if ("courses".equals(kind)) {
            return str(folders, "course");
        }
        return str(folders, file.endsWith(".mp4") ? "video" : "audio");
    }

    JsonObject media(String kind, String file, String title, int position) {
        JsonObject media = new JsonObject();
        media.addProperty("media_bucket_name", str(catalog, "bucket"));
        media.addProperty("media_url_postfix", folderFor(kind, file));
        media.addProperty("media_file_name", file);
        media.addProperty("media_title", title);
        media.addProperty("media_url_prefix", "");
        media.addProperty("position", String.valueOf(position));
        return media;
    }

    /** One row of an audio, video or gift item, for one of its categories. */
    JsonObject wireItem(String sku, String memberId, JsonArray category) {
        JsonObject item = items.get(sku);
        String kind = kinds.get(sku);
        JsonObject row = new JsonObject();
        row.addProperty("sku_id", sku);
        row.addProperty("nid", str(item, "nid"));
        row.addProperty("title", str(item, "title"));
        row.addProperty("description", str(item, "description"));
        String catId = category == null ? "" : category.get(0).getAsString();
        String subId = category == null || category.size() < 2 ? "" : category.get(1).getAsString();
        row.addProperty("content_category_id", catId);
        row.addProperty("content_category_title", str(categories.get(catId), "title"));
        row.addProperty("content_category_thumb", str(categories.get(catId), "thumb"));
        row.addProperty("child_category_id", subId);
        row.addProperty("child_category_title", str(categories.get(subId), "title"));
        row.addProperty("image_bucket_name", str(catalog, "bucket"));
        row.addProperty("image_url_postfix", str(catalog.getAsJsonObject("folders"), "image"));
        row.addProperty("image_file_name", str(item, "image"));
        JsonArray mediaList = new JsonArray();
        List<String> files = strings(item.getAsJsonArray("files"));
        for (int i = 0; i < files.size(); i++) {
            mediaList.add(media(kind, files.get(i), str(item, "title") + (files.size() > 1 ? " " + (i + 1) : ""), i + 1));
        }
        row.add("media", mediaList);
        if (files.size() == 1) {
            JsonObject only = mediaList.get(0).getAsJsonObject();
            row.addProperty("media_bucket_name", str(only, "media_bucket_name"));
            row.addProperty("media_url_postfix", str(only, "media_url_postfix"));
            row.addProperty("media_file_name", str(only, "media_file_name"));
        }
        String type = "gifts".equals(kind) ? str(item, "type") : "videos".equals(kind) ? "Video" : "MP3";
        row.addProperty("content_item_type_name", type);
        row.addProperty("is_favourite", memberId != null && favorites.getOrDefault(memberId, Set.of()).contains(sku));
        row.addProperty("is_purchased", memberId != null && owns(memberId, sku));
        row.addProperty("content_price", item.get("price").getAsFloat());
        row.addProperty("publish_free", isFree(item) ? "1" : "0");
        row.addProperty("length", str(item, "length"));
        row.addProperty("position", 1);
        row.addProperty("is_redeemable_by_tokens", item.get("tokens").getAsInt() > 0 ? "1" : "0");
        row.addProperty("number_of_tokens", item.get("tokens").getAsInt());
        row.addProperty("release_date", item.has("release_date") ? String.valueOf(seconds(str(item, "release_date"))) : "");
        row.addProperty("keywords", str(item, "keywords"));
        row.addProperty("is_cep", false);
        JsonObject attach = new JsonObject();
        attach.addProperty("member_sku_id", str(item, "member_sku"));
        attach.addProperty("prospect_sku_id", str(item, "prospect_sku"));
        row.add("attach_skus", attach);
        if ("gifts".equals(kind)) {
            row.addProperty("availability", "1");
            row.addProperty("quantity", giftStock.getOrDefault(memberId, Map.of()).getOrDefault(sku, 0));
        }
        return row;
    }

    /** Every row of a content list: one per item and category, as the client's parser merges them. */
    JsonArray wireList(String kind, String memberId) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : catalog.getAsJsonArray(kind)) {
            String sku = str(element.getAsJsonObject(), "sku");
            for (JsonElement category : element.getAsJsonObject().getAsJsonArray("categories")) {
                rows.add(wireItem(sku, memberId, category.getAsJsonArray()));
            }
        }
        return rows;
    }

    /** A row of any kind with its first category, or a course. */
    JsonObject wireAny(String sku, String memberId) {
        if ("courses".equals(kinds.get(sku))) {
            return wireCourse(sku, memberId, false);
        }
        JsonArray categories = items.get(sku).getAsJsonArray("categories");
        return wireItem(sku, memberId, categories.size() > 0 ? categories.get(0).getAsJsonArray() : null);
    }

    JsonObject wireCourse(String sku, String memberId, boolean withSteps) {
        JsonObject course = items.get(sku);
        JsonObject row = new JsonObject();
        row.addProperty("sku_id", sku);
        row.addProperty("nid", str(course, "nid"));
        row.addProperty("title", str(course, "title"));
        row.addProperty("description", str(course, "description"));
        row.add("image", image(str(course, "image")));
        row.addProperty("image_bucket_name", str(catalog, "bucket"));
        row.addProperty("image_url_postfix", str(catalog.getAsJsonObject("folders"), "image"));
        row.addProperty("image_file_name", str(course, "image"));
        row.addProperty("content_price", course.get("price").getAsFloat());
        row.addProperty("base_price", course.get("price").getAsString());
        row.addProperty("publish_free", isFree(course) ? "1" : "0");
        row.addProperty("is_redeemable_by_tokens", course.get("tokens").getAsInt() > 0 ? "1" : "0");
        row.addProperty("number_of_tokens", course.get("tokens").getAsInt());
        row.addProperty("published_date", str(course, "published_date"));
        row.addProperty("release_date", String.valueOf(seconds(str(course, "published_date"))));
        row.addProperty("displayMode", course.get("displayMode").getAsInt());
        row.addProperty("isSequenceOn", course.get("isSequenceOn").getAsBoolean());
        row.addProperty("content_item_type_name", "Course");
        boolean owned = memberId != null && owns(memberId, sku);
        row.addProperty("is_purchased", owned);
        row.addProperty("content_available", owned);
        row.addProperty("is_favourite", memberId != null && favorites.getOrDefault(memberId, Set.of()).contains(sku));
        JsonArray steps = new JsonArray();
        int position = 1;
        for (JsonElement element : course.getAsJsonArray("steps")) {
            JsonObject step = element.getAsJsonObject();
            JsonObject wire = new JsonObject();
            wire.addProperty("sku_id", str(step, "sku"));
            wire.addProperty("nid", str(step, "nid"));
            wire.addProperty("title", str(step, "title"));
            wire.addProperty("description", str(step, "title"));
            wire.addProperty("position", position);
            wire.addProperty("length", str(step, "length"));
            wire.addProperty("content_item_type_name", str(step, "type"));
            wire.addProperty("content_item_type_id", String.valueOf(position));
            wire.addProperty("version", "1");
            wire.addProperty("release_date", "");
            wire.addProperty("image_bucket_name", str(catalog, "bucket"));
            wire.addProperty("image_url_postfix", str(catalog.getAsJsonObject("folders"), "image"));
            wire.addProperty("image_file_name", str(course, "image"));
            // One media entry per step, as the client reads it; its file only for a member who owns the course.
            JsonArray mediaData = new JsonArray();
            JsonObject info = new JsonObject();
            info.add("image", image(str(course, "image")));
            info.add("media", media("courses", withSteps && step.has("file") ? str(step, "file") : "", str(step, "title"), 1));
            info.addProperty("position", 1);
            mediaData.add(info);
            if (withSteps && step.has("file")) {
                JsonArray mediaList = new JsonArray();
                mediaList.add(media("courses", str(step, "file"), str(step, "title"), 1));
                wire.add("media", mediaList);
            }
            wire.add("media_data", mediaData);
            if (step.has("quiz")) {
                JsonArray quiz = new JsonArray();
                int questionPosition = 0;
                for (JsonElement q : step.getAsJsonArray("quiz")) {
                    JsonObject question = q.getAsJsonObject().deepCopy();
                    question.addProperty("position", questionPosition++);
                    int optionPosition = 0;
                    for (JsonElement option : question.getAsJsonArray("options")) {
                        option.getAsJsonObject().addProperty("position", optionPosition++);
                    }
                    quiz.add(question);
                }
                wire.add("quiz", quiz);
            }
            steps.add(wire);
            position++;
        }
        row.add("steps", steps);
        return row;
    }

    JsonObject image(String file) {
        JsonObject image = new JsonObject();
        image.addProperty("image_bucket_name", str(catalog, "bucket"));
        image.addProperty("image_file_name", file);
        image.addProperty("image_url_postfix", str(catalog.getAsJsonObject("folders"), "image"));
        image.addProperty("image_url_prefix", "");
        return image;
    }

    // ---- playlists

    Playlist playlist(String memberId, String id) {
        for (Playlist playlist : playlists.computeIfAbsent(memberId, k -> new ArrayList<>())) {
            if (String.valueOf(playlist.id).equals(id)) {
                return playlist;
            }
        }
        return null;
    }

    // ---- gifts and purchases

    int stock(String memberId, String sku) {
        return giftStock.computeIfAbsent(memberId, k -> new LinkedHashMap<>()).getOrDefault(sku, 0);
    }

    void addStock(String memberId, String sku, int quantity) {
        giftStock.computeIfAbsent(memberId, k -> new LinkedHashMap<>()).merge(sku, quantity, Integer::sum);
    }

    /** Grants a bought or redeemed SKU: gifts and courses bought in quantity go to the gift stock. */
    void grant(String memberId, String sku, int quantity, boolean asGiftStock) {
        String kind = kinds.get(sku);
        if ("gifts".equals(kind) || asGiftStock) {
            addStock(memberId, sku, Math.max(quantity, 1));
        } else {
            purchased.computeIfAbsent(memberId, k -> new LinkedHashSet<>()).add(sku);
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("sku", sku);
        payment.addProperty("acquired_date", System.currentTimeMillis() / 1000L);
        payment.addProperty("type", "gifts".equals(kind) ? str(items.get(sku), "type")
                : "courses".equals(kind) ? "Course" : "videos".equals(kind) ? "Video" : "MP3");
        payments.computeIfAbsent(memberId, k -> new ArrayList<>()).add(payment);
    }
}
