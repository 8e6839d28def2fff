// Starts the replacement servers on 127.0.0.1: 8900 REST backend, 8901 S3, 8902 SmugMug API, 8903 SNS.
package com.ixrino.stubs.server;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Usage: java -jar replacement-servers.jar [data folder] [work folder]
 * (defaults: stubs/server/data and stubs/server/target). Ports come from -Dstubs.port.backend,
 * -Dstubs.port.s3, -Dstubs.port.smugmug and -Dstubs.port.sns. The work folder holds uploaded S3
 * objects and the billing control file (see Billing).
 */
public final class ReplacementServers {
    private final List<HttpServer> servers = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        Path data = Path.of(args.length > 0 ? args[0] : "stubs/server/data").toAbsolutePath();
        Path work = Path.of(args.length > 1 ? args[1] : "stubs/server/target").toAbsolutePath();
        ReplacementServers running = new ReplacementServers();
        running.start(data, work);
        Runtime.getRuntime().addShutdownHook(new Thread(running::stop));
        System.out.println("replacement servers ready: data " + data + ", work " + work);
    }

    public void start(Path data, Path work) throws IOException {
        Files.createDirectories(work);
        // Each server binds only the loopback address, so unlike the public services none is
        // reachable from another machine.
        InetAddress host = InetAddress.getByName("127.0.0.1");
        int backendPort = Integer.getInteger("stubs.port.backend", 8900);
        int s3Port = Integer.getInteger("stubs.port.s3", 8901);
        int smugmugPort = Integer.getInteger("stubs.port.smugmug", 8902);
        int snsPort = Integer.getInteger("stubs.port.sns", 8903);
        serve(host, backendPort, new Backend(new Store(data.resolve("backend")), new Billing(work)));
        serve(host, s3Port, new S3Server(data.resolve("s3"), work.resolve("s3-uploads")));
        serve(host, smugmugPort, new SmugMugServer(data.resolve("smugmug"), "http://127.0.0.1:" + smugmugPort));
        serve(host, snsPort, new SnsServer());
    }

    private void serve(InetAddress host, int port, HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 50);
        server.createContext("/", exchange -> {
            try {
                handler.handle(exchange);
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        servers.add(server);
        System.out.println("listening on 127.0.0.1:" + port + " (" + handler.getClass().getSimpleName() + ")");
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
    }
}
