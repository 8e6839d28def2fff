// SmugMug API v2 replacement (port 8902): user node, node children, album images, and the image files; OAuth is accepted unchecked.
package com.ixrino.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import static com.ixrino.stubs.server.Store.str;

final class SmugMugServer implements HttpHandler {
    private static final String API = "/api/v2/";

    private final JsonObject data;
    private final Path photos;
    private final String baseUrl;

    SmugMugServer(Path smugmugDir, String baseUrl) throws IOException {
        this.data = Store.read(smugmugDir.resolve("smugmug.json"));
        this.photos = smugmugDir.resolve("photos");
        this.baseUrl = baseUrl;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/photos/")) {
                Path file = photos.resolve(path.substring("/photos/".length())).normalize();
                if (!file.startsWith(photos) || !Files.isRegularFile(file)) {
                    Http.sendJson(exchange, 404, status(404, "Not Found"));
                } else {
                    Http.send(exchange, 200, S3Server.contentType(file.toString()), Files.readAllBytes(file));
                }
                return;
            }
            // Only the raw query string is searched for the text oauth_consumer_key, so a client
            // that signs with an OAuth Authorization header, as SmugMug accepts, gets 401 here,
            // and no signature, timestamp or token is ever verified.
            if (exchange.getRequestURI().getRawQuery() == null || !exchange.getRequestURI().getRawQuery().contains("oauth_consumer_key")) {
                Http.sendJson(exchange, 401, status(401, "Unauthorized: an OAuth consumer key is required"));
                return;
            }
            JsonObject reply = null;
            if (path.startsWith(API + "user/")) {
                reply = user(path.substring((API + "user/").length()));
            } else if (path.startsWith(API + "node/") && path.endsWith("!children")) {
                reply = children(path.substring((API + "node/").length(), path.length() - "!children".length()));
            } else if (path.startsWith(API + "album/") && path.endsWith("!images")) {
                reply = albumImages(path.substring((API + "album/").length(), path.length() - "!images".length()));
            }
            if (reply == null) {
                Http.sendJson(exchange, 404, status(404, "Not Found"));
            } else {
                Http.sendJson(exchange, 200, reply);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            Http.sendJson(exchange, 500, status(500, e.toString()));
        }
    }

    private static JsonObject status(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", code);
        reply.addProperty("Message", message);
        return reply;
    }

    private static JsonObject uri(String uri) {
        JsonObject object = new JsonObject();
        object.addProperty("Uri", uri);
        object.addProperty("Locator", "");
        object.addProperty("LocatorType", "Object");
        object.addProperty("EndpointType", "");
        object.addProperty("UriDescription", "");
        return object;
    }

    private JsonObject user(String nick) {
        if (!nick.equals(str(data, "nick"))) {
            return null;
        }
        JsonObject uris = new JsonObject();
        uris.add("Node", uri(API + "node/" + str(data, "root")));
        JsonObject user = new JsonObject();
        user.addProperty("NickName", nick);
        user.addProperty("Name", str(data, "name"));
        user.add("Uris", uris);
        JsonObject response = new JsonObject();
        response.add("User", user);
        JsonObject reply = status(200, "Ok");
        reply.add("Response", response);
        return reply;
    }

    private String photoUrl(String file) {
        return baseUrl + "/photos/" + file;
    }

    /** The first image under a node, used as its highlight. */
    private String highlight(String nodeId) {
        JsonObject node = data.getAsJsonObject("nodes").getAsJsonObject(nodeId);
        if ("Album".equals(str(node, "type"))) {
            JsonArray images = data.getAsJsonObject("albums").getAsJsonObject(str(node, "album")).getAsJsonArray("images");
            return images.size() == 0 ? "" : photoUrl(str(images.get(0).getAsJsonObject(), "file"));
        }
        for (JsonElement child : node.getAsJsonArray("children")) {
            String url = highlight(child.getAsString());
            if (!url.isEmpty()) {
                return url;
            }
        }
        return "";
    }

    private JsonObject children(String nodeId) {
        JsonObject parent = data.getAsJsonObject("nodes").getAsJsonObject(nodeId);
        if (parent == null) {
            return null;
        }
        JsonArray nodes = new JsonArray();
        JsonObject expansions = new JsonObject();
        // All children come back in one reply with no Pages block, whereas SmugMug pages
        // collection results by start and count.
        for (JsonElement childId : parent.getAsJsonArray("children")) {
            String id = childId.getAsString();
            JsonObject child = data.getAsJsonObject("nodes").getAsJsonObject(id);
            JsonObject node = new JsonObject();
            node.addProperty("NodeID", id);
            node.addProperty("Name", str(child, "name"));
            node.addProperty("Description", str(child, "description"));
            node.addProperty("Type", str(child, "type"));
            node.addProperty("Privacy", child.has("privacy") ? str(child, "privacy") : "Public");
            node.addProperty("EffectivePrivacy", child.has("privacy") ? str(child, "privacy") : "Public");
            node.addProperty("HasChildren", child.has("children") && child.getAsJsonArray("children").size() > 0);
            node.addProperty("IsRoot", false);
            node.addProperty("DateAdded", str(child, "date"));
            node.addProperty("DateModified", str(child, "date"));
            node.addProperty("UrlName", id);
            node.addProperty("Uri", API + "node/" + id);
            node.addProperty("HighlightImageUri", API + "highlight/node/" + id);
            JsonObject uris = new JsonObject();
            uris.add("ChildNodes", uri(API + "node/" + id + "!children"));
            if ("Album".equals(str(child, "type"))) {
                uris.add("Album", uri(API + "album/" + str(child, "album")));
                uris.add("AlbumImages", uri(API + "album/" + str(child, "album") + "!images"));
            }
            node.add("Uris", uris);
            nodes.add(node);
            JsonObject image = new JsonObject();
            image.addProperty("ThumbnailUrl", highlight(id));
            JsonObject highlight = new JsonObject();
            highlight.add("Image", image);
            expansions.add(API + "highlight/node/" + id, highlight);
        }
        JsonObject response = new JsonObject();
        response.add("Node", nodes);
        JsonObject reply = status(200, "Ok");
        reply.add("Response", response);
        // Expansions are always attached here; SmugMug returns them only for the URIs named in the
        // request's _expand parameter.
        reply.add("Expansions", expansions);
        return reply;
    }

    private JsonObject albumImages(String albumKey) {
        JsonObject album = data.getAsJsonObject("albums").getAsJsonObject(albumKey);
        if (album == null) {
            return null;
        }
        JsonArray images = new JsonArray();
        JsonObject expansions = new JsonObject();
        for (JsonElement element : album.getAsJsonArray("images")) {
            JsonObject source = element.getAsJsonObject();
            String key = str(source, "key");
            String sizesUri = API + "image/" + key + "-0!sizes";
            JsonObject image = new JsonObject();
            image.addProperty("ImageKey", key);
            image.addProperty("FileName", str(source, "file"));
            image.addProperty("Title", str(source, "title"));
            image.addProperty("ThumbnailUrl", photoUrl(str(source, "file")));
            image.addProperty("Uri", API + "album/" + albumKey + "/image/" + key + "-0");
            JsonObject uris = new JsonObject();
            uris.add("ImageSizes", uri(sizesUri));
            uris.add("LargestImage", uri(API + "image/" + key + "-0!largestimage"));
            image.add("Uris", uris);
            images.add(image);
            JsonObject sizes = new JsonObject();
            // All three size URLs point at the same stored file, where SmugMug serves differently
            // scaled renditions.
            sizes.addProperty("LargeImageUrl", photoUrl(str(source, "file")));
            sizes.addProperty("TinyImageUrl", photoUrl(str(source, "file")));
            sizes.addProperty("ThumbImageUrl", photoUrl(str(source, "file")));
            JsonObject wrapper = new JsonObject();
            wrapper.add("ImageSizes", sizes);
            expansions.add(sizesUri, wrapper);
        }
        JsonObject response = new JsonObject();
        response.add("AlbumImage", images);
        JsonObject reply = status(200, "Ok");
        reply.add("Response", response);
        reply.add("Expansions", expansions);
        return reply;
    }
}
