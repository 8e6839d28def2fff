// S3 replacement (port 8901): path-style GET/HEAD/PUT/DELETE of objects and bucket listings; signatures are accepted unchecked.
package com.ixrino.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.HexFormat;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

final class S3Server implements HttpHandler {
    private static final Pattern RELATIVE_DATE = Pattern.compile("\"now([+-]\\d+)d\"");

    private final Path dataRoot;
    private final Path uploadRoot;

    /**
     * @param dataRoot   objects shipped with the project (data/s3/bucket/key), read only
     * @param uploadRoot objects written by PUT (kept out of the project's files); read first
     */
    S3Server(Path dataRoot, Path uploadRoot) {
        this.dataRoot = dataRoot;
        this.uploadRoot = uploadRoot;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getPath();
        String path = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
        int slash = path.indexOf('/');
        String bucket = slash < 0 ? path : path.substring(0, slash);
        String key = slash < 0 ? "" : path.substring(slash + 1);
        String method = exchange.getRequestMethod();
        exchange.getResponseHeaders().set("x-amz-request-id", UUID.randomUUID().toString());
        try {
            // Unlike S3, which accepts any UTF-8 key including "..", any bucket or key containing
            // ".." gets 400 InvalidRequest here.
            if (bucket.isEmpty() || bucket.contains("..") || key.contains("..") || !insideBucket(bucket, key)) {
                error(exchange, 400, "InvalidRequest", "Bad bucket or key", key);
            } else if (key.isEmpty()) {
                if ("GET".equals(method)) {
                    list(exchange, bucket, Http.query(exchange));
                } else {
                    Http.send(exchange, bucketExists(bucket) ? 200 : 404, "application/xml", new byte[0]);
                }
            } else if ("PUT".equals(method)) {
                put(exchange, bucket, key);
            } else if ("DELETE".equals(method)) {
                // Only the uploaded copy is removed, so after this 204 an object shipped in the
                // data folder still reads back, whereas S3 deletes it.
                Files.deleteIfExists(uploadRoot.resolve(bucket).resolve(key));
                Http.send(exchange, 204, "application/xml", new byte[0]);
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                get(exchange, bucket, key);
            } else {
                error(exchange, 405, "MethodNotAllowed", "Method not allowed", key);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            error(exchange, 500, "InternalError", e.toString(), key);
        }
    }

    /** Whether the key names a file inside its bucket folder (a key such as "/x" would resolve outside it). */
    private boolean insideBucket(String bucket, String key) {
        Path folder = uploadRoot.resolve(bucket).normalize();
        return key.isEmpty() || folder.resolve(key).normalize().startsWith(folder);
    }

    /**
     * The bytes of an object. In the shipped JSON objects a date written "now+Nd" or "now-Nd" is N days from the
     * moment of serving ("yyyy-MM-dd'T'HH:mm:ssZ"), so that events and webcasts stay around today.
     */
    private byte[] read(Path file) throws IOException {
        byte[] data = Files.readAllBytes(file);
        // S3 returns stored bytes unchanged, but shipped .json objects are rewritten on every
        // read, so their bytes and ETag follow the clock; "now-2d" served at noon becomes the
        // moment two days before.
        if (!file.startsWith(dataRoot) || !file.toString().endsWith(".json")) {
            return data;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        long now = System.currentTimeMillis();
        Matcher date = RELATIVE_DATE.matcher(new String(data, StandardCharsets.UTF_8));
        StringBuilder text = new StringBuilder();
        while (date.find()) {
            date.appendReplacement(text, "\"" + format.format(new Date(now + Long.parseLong(date.group(1)) * 86_400_000L)) + "\"");
        }
        date.appendTail(text);
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    private boolean bucketExists(String bucket) {
        return Files.isDirectory(dataRoot.resolve(bucket)) || Files.isDirectory(uploadRoot.resolve(bucket));
    }

    private Path find(String bucket, String key) {
        Path uploaded = uploadRoot.resolve(bucket).resolve(key);
        if (Files.isRegularFile(uploaded)) {
            return uploaded;
        }
        Path shipped = dataRoot.resolve(bucket).resolve(key);
        return Files.isRegularFile(shipped) ? shipped : null;
    }

    static String md5(byte[] data) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String contentType(String key) {
        String lower = key.toLowerCase();
        if (lower.endsWith(".json")) {
            return "application/json";
        } else if (lower.endsWith(".mp3")) {
            return "audio/mpeg";
        } else if (lower.endsWith(".mp4")) {
            return "video/mp4";
        } else if (lower.endsWith(".pdf")) {
            return "application/pdf";
        } else if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    private void get(HttpExchange exchange, String bucket, String key) throws IOException {
        if (!bucketExists(bucket)) {
            error(exchange, 404, "NoSuchBucket", "The specified bucket does not exist", key);
            return;
        }
        Path file = find(bucket, key);
        if (file == null) {
            error(exchange, 404, "NoSuchKey", "The specified key does not exist.", key);
            return;
        }
        byte[] data = read(file);
        var headers = exchange.getResponseHeaders();
        headers.set("ETag", "\"" + md5(data) + "\"");
        headers.set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(
                Files.getLastModifiedTime(file).toInstant().atZone(ZoneOffset.UTC)));
        headers.set("Accept-Ranges", "bytes");
        String range = exchange.getRequestHeaders().getFirst("Range");
        int code = 200;
        if (range != null && range.startsWith("bytes=")) {
            String[] bounds = range.substring(6).split("-", 2);
            long start = bounds[0].isEmpty() ? Math.max(0, data.length - Long.parseLong(bounds[1])) : Long.parseLong(bounds[0]);
            long end = bounds[0].isEmpty() || bounds[1].isEmpty() ? data.length - 1 : Math.min(Long.parseLong(bounds[1]), data.length - 1);
            if (start >= data.length) {
                headers.set("Content-Range", "bytes */" + data.length);
                error(exchange, 416, "InvalidRange", "The requested range is not satisfiable", key);
                return;
            }
            headers.set("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
            byte[] part = new byte[(int) (end - start + 1)];
            System.arraycopy(data, (int) start, part, 0, part.length);
            data = part;
            code = 206;
        }
        if ("HEAD".equals(exchange.getRequestMethod())) {
            headers.set("Content-Length", String.valueOf(data.length));
        }
        // The Content-Type is derived from the key's extension each time, not kept from the upload
        // as S3 does.
        Http.send(exchange, code, contentType(key), data);
    }

    private void put(HttpExchange exchange, String bucket, String key) throws IOException {
        byte[] body = Http.readBody(exchange);
        String sha = exchange.getRequestHeaders().getFirst("x-amz-content-sha256");
        String encoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
        if ((sha != null && sha.startsWith("STREAMING-")) || (encoding != null && encoding.contains("aws-chunked"))) {
            body = decodeChunked(body);
        }
        Path target = uploadRoot.resolve(bucket).resolve(key);
        // Where S3 answers NoSuchBucket, a PUT to a bucket that does not exist just creates its
        // folder here.
        Files.createDirectories(target.getParent());
        Files.write(target, body);
        exchange.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
        Http.send(exchange, 200, "application/xml", new byte[0]);
    }

    /** Decodes the aws-chunked body of a streaming-signed upload: "hex;chunk-signature=...\r\n data \r\n". */
    static byte[] decodeChunked(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        while (pos < body.length) {
            int lineEnd = pos;
            while (lineEnd + 1 < body.length && !(body[lineEnd] == '\r' && body[lineEnd + 1] == '\n')) {
                lineEnd++;
            }
            String header = new String(body, pos, lineEnd - pos, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";", 2)[0].trim(), 16);
            pos = lineEnd + 2;
            if (size == 0) {
                break;
            }
            out.write(body, pos, size);
            pos += size + 2;
        }
        return out.toByteArray();
    }

    private void list(HttpExchange exchange, String bucket, Map<String, String> query) throws IOException {
        if (!bucketExists(bucket)) {
            error(exchange, 404, "NoSuchBucket", "The specified bucket does not exist", "");
            return;
        }
        String prefix = query.getOrDefault("prefix", "");
        String delimiter = query.getOrDefault("delimiter", "");
        String marker = query.getOrDefault("marker", query.getOrDefault("start-after", ""));
        boolean encode = "url".equals(query.get("encoding-type"));
        int maxKeys = query.containsKey("max-keys") ? Integer.parseInt(query.get("max-keys")) : 1000;
        TreeMap<String, Path> objects = new TreeMap<>();
        for (Path root : new Path[]{dataRoot.resolve(bucket), uploadRoot.resolve(bucket)}) {
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    files.filter(Files::isRegularFile).forEach(f -> objects.put(root.relativize(f).toString().replace('\\', '/'), f));
                }
            }
        }
        StringBuilder contents = new StringBuilder();
        TreeSet<String> prefixes = new TreeSet<>();
        int count = 0;
        boolean truncated = false;
        for (Map.Entry<String, Path> entry : objects.entrySet()) {
            String key = entry.getKey();
            if (!key.startsWith(prefix) || key.compareTo(marker) <= 0) {
                continue;
            }
            if (count >= maxKeys) {
                // A truncated listing carries no NextContinuationToken, unlike ListObjectsV2 in
                // S3, and a continuation-token parameter is ignored; only marker or start-after
                // moves the listing on.
                truncated = true;
                break;
            }
            int cut = delimiter.isEmpty() ? -1 : key.indexOf(delimiter, prefix.length());
            if (cut >= 0) {
                if (prefixes.add(key.substring(0, cut + delimiter.length()))) {
                    count++;
                }
                continue;
            }
            byte[] data = read(entry.getValue());
            contents.append("<Contents><Key>").append(xmlKey(key, encode)).append("</Key><LastModified>")
                    .append(DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(Files.getLastModifiedTime(entry.getValue()).toMillis())))
                    .append("</LastModified><ETag>&quot;").append(md5(data)).append("&quot;</ETag><Size>").append(data.length)
                    .append("</Size><StorageClass>STANDARD</StorageClass></Contents>");
            count++;
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<ListBucketResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\"><Name>").append(Http.escape(bucket))
                .append("</Name><Prefix>").append(xmlKey(prefix, encode)).append("</Prefix><Marker>").append(xmlKey(marker, encode))
                .append("</Marker><MaxKeys>").append(maxKeys).append("</MaxKeys>");
        if (!delimiter.isEmpty()) {
            xml.append("<Delimiter>").append(xmlKey(delimiter, encode)).append("</Delimiter>");
        }
        if (encode) {
            xml.append("<EncodingType>url</EncodingType>");
        }
        xml.append("<KeyCount>").append(count).append("</KeyCount><IsTruncated>").append(truncated).append("</IsTruncated>").append(contents);
        for (String common : prefixes) {
            xml.append("<CommonPrefixes><Prefix>").append(xmlKey(common, encode)).append("</Prefix></CommonPrefixes>");
        }
        xml.append("</ListBucketResult>");
        Http.sendText(exchange, 200, "application/xml", xml.toString());
    }

    private static String xmlKey(String key, boolean urlEncode) {
        return Http.escape(urlEncode ? URLEncoder.encode(key, StandardCharsets.UTF_8).replace("%2F", "/").replace("+", "%20") : key);
    }

    private static void error(HttpExchange exchange, int code, String errorCode, String message, String key) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + errorCode + "</Code><Message>" + Http.escape(message)
                + "</Message><Key>" + Http.escape(key) + "</Key><RequestId>" + exchange.getResponseHeaders().getFirst("x-amz-request-id")
                + "</RequestId></Error>";
        if ("HEAD".equals(exchange.getRequestMethod())) {
            Http.send(exchange, code, "application/xml", new byte[0]);
        } else {
            Http.sendText(exchange, code, "application/xml", xml);
        }
    }
}
