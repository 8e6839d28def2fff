// SNS replacement (port 8903): AWS query protocol (Action=...), recording platform endpoints, subscriptions and published messages.
package com.ixrino.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class SnsServer implements HttpHandler {
    private static final String NS = "http://sns.amazonaws.com/doc/2010-03-31/";

    static final class Endpoint {
        final String arn;
        final String application;
        final Map<String, String> attributes = new LinkedHashMap<>();

        Endpoint(String arn, String application) {
            this.arn = arn;
            this.application = application;
        }
    }

    /** Endpoints by ARN, subscriptions by ARN (value: {topic, protocol, endpoint}), and published messages. */
    final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    final Map<String, String[]> subscriptions = new LinkedHashMap<>();
    final List<Map<String, String>> published = new ArrayList<>();

    private static final class Fault extends Exception {
        final int code;
        final String errorCode;

        Fault(int code, String errorCode, String message) {
            super(message, null, false, false);
            this.code = code;
            this.errorCode = errorCode;
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // No AWS request signature or credentials are examined, so any caller may run any action,
        // whereas SNS rejects unsigned requests.
        Map<String, String> params = Http.query(exchange);
        params.putAll(Http.parseForm(new String(Http.readBody(exchange), StandardCharsets.UTF_8)));
        String action = params.getOrDefault("Action", "");
        String requestId = UUID.randomUUID().toString();
        try {
            String result;
            synchronized (this) {
                result = act(action, params);
            }
            Http.sendText(exchange, 200, "text/xml", "<?xml version=\"1.0\"?><" + action + "Response xmlns=\"" + NS + "\">" + (result.isEmpty() ? "" : "<" + action + "Result>"
                    + result + "</" + action + "Result>") + "<ResponseMetadata><RequestId>" + requestId
                    + "</RequestId></ResponseMetadata></" + action + "Response>");
        } catch (Fault fault) {
            Http.sendText(exchange, fault.code, "text/xml", "<?xml version=\"1.0\"?><ErrorResponse xmlns=\"" + NS
                    + "\"><Error><Type>Sender</Type><Code>" + fault.errorCode + "</Code><Message>" + Http.escape(fault.getMessage())
                    + "</Message></Error><RequestId>" + requestId + "</RequestId></ErrorResponse>");
        }
    }

    private static String required(Map<String, String> params, String name) throws Fault {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new Fault(400, "InvalidParameter", "Invalid parameter: " + name + " is required");
        }
        return value;
    }

    /** Reads Attributes.entry.N.key / Attributes.entry.N.value pairs. */
    private static Map<String, String> attributes(Map<String, String> params) {
        Map<String, String> result = new LinkedHashMap<>();
        for (int i = 1; params.containsKey("Attributes.entry." + i + ".key"); i++) {
            result.put(params.get("Attributes.entry." + i + ".key"), params.getOrDefault("Attributes.entry." + i + ".value", ""));
        }
        return result;
    }

    private String act(String action, Map<String, String> params) throws Fault {
        switch (action) {
            case "CreatePlatformEndpoint": {
                String application = required(params, "PlatformApplicationArn");
                String token = required(params, "Token");
                // An endpoint with the same application and token is returned whatever attributes
                // this call carries; SNS instead answers InvalidParameter when the token already
                // exists with different attributes. The application ARN is never looked up, while
                // SNS answers NotFound for an unknown one.
                for (Endpoint endpoint : endpoints.values()) {
                    if (endpoint.application.equals(application) && token.equals(endpoint.attributes.get("Token"))) {
                        return "<EndpointArn>" + Http.escape(endpoint.arn) + "</EndpointArn>";
                    }
                }
                // A PlatformApplicationArn that is not an application ARN is still accepted and
                // given an endpoint ARN in a fixed region and account, where SNS rejects it as an
                // invalid parameter.
                String base = application.contains(":app/") ? application.replace(":app/", ":endpoint/")
                        : "arn:aws:sns:us-east-1:000000000000:endpoint/" + application.replaceAll("[^A-Za-z0-9/_-]", "_");
                Endpoint endpoint = new Endpoint(base + "/" + UUID.randomUUID(), application);
                endpoint.attributes.put("Token", token);
                endpoint.attributes.put("Enabled", "true");
                endpoint.attributes.put("CustomUserData", params.getOrDefault("CustomUserData", ""));
                endpoint.attributes.putAll(attributes(params));
                endpoints.put(endpoint.arn, endpoint);
                System.out.println("sns: endpoint " + endpoint.arn);
                return "<EndpointArn>" + Http.escape(endpoint.arn) + "</EndpointArn>";
            }
            case "SetEndpointAttributes": {
                Endpoint endpoint = endpoints.get(required(params, "EndpointArn"));
                if (endpoint == null) {
                    throw new Fault(404, "NotFound", "Endpoint does not exist");
                }
                endpoint.attributes.putAll(attributes(params));
                return "";
            }
            case "GetEndpointAttributes": {
                Endpoint endpoint = endpoints.get(required(params, "EndpointArn"));
                if (endpoint == null) {
                    throw new Fault(404, "NotFound", "Endpoint does not exist");
                }
                StringBuilder xml = new StringBuilder("<Attributes>");
                endpoint.attributes.forEach((k, v) -> xml.append("<entry><key>").append(Http.escape(k)).append("</key><value>")
                        .append(Http.escape(v)).append("</value></entry>"));
                return xml.append("</Attributes>").toString();
            }
            case "Subscribe": {
                // The topic is never checked to exist, and every protocol gets a subscription ARN
                // at once, with none of the pending confirmation SNS applies to http and email
                // subscriptions.
                String topic = required(params, "TopicArn");
                String protocol = required(params, "Protocol");
                String target = params.getOrDefault("Endpoint", "");
                if ("application".equals(protocol) && !endpoints.containsKey(target)) {
                    throw new Fault(404, "NotFound", "Endpoint does not exist");
                }
                for (Map.Entry<String, String[]> entry : subscriptions.entrySet()) {
                    if (entry.getValue()[0].equals(topic) && entry.getValue()[2].equals(target)) {
                        return "<SubscriptionArn>" + Http.escape(entry.getKey()) + "</SubscriptionArn>";
                    }
                }
                String arn = topic + ":" + UUID.randomUUID();
                subscriptions.put(arn, new String[]{topic, protocol, target});
                System.out.println("sns: subscription " + arn);
                return "<SubscriptionArn>" + Http.escape(arn) + "</SubscriptionArn>";
            }
            case "Unsubscribe":
                if (subscriptions.remove(required(params, "SubscriptionArn")) == null) {
                    throw new Fault(404, "NotFound", "Subscription does not exist");
                }
                return "";
            case "Publish": {
                // When both TopicArn and TargetArn are sent, TopicArn is used here, while SNS
                // rejects the pair. Nothing is delivered: the message is only recorded with a
                // count of matching subscriptions, and a TopicArn naming no known topic still
                // succeeds, unlike SNS, which answers NotFound.
                String target = params.getOrDefault("TopicArn", params.getOrDefault("TargetArn", ""));
                required(params, "Message");
                int deliveries = 0;
                if (endpoints.containsKey(target)) {
                    deliveries = 1;
                } else {
                    for (String[] subscription : subscriptions.values()) {
                        if (subscription[0].equals(target)) {
                            deliveries++;
                        }
                    }
                    if (deliveries == 0 && !params.containsKey("TopicArn")) {
                        throw new Fault(404, "NotFound", "Target does not exist");
                    }
                }
                Map<String, String> message = new LinkedHashMap<>(params);
                message.put("deliveries", String.valueOf(deliveries));
                published.add(message);
                System.out.println("sns: published to " + target + " (" + deliveries + " deliveries, stand-in)");
                return "<MessageId>" + UUID.randomUUID() + "</MessageId>";
            }
            default:
                throw new Fault(400, "InvalidAction", "The action " + action + " is not valid for this endpoint");
        }
    }
}
