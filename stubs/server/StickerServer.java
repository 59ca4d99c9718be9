/*
 * Stand-in for the stickers server, which can't be had here (see README.md). A single-file Java
 * program with no dependencies: java stubs/server/StickerServer.java PORT
 *
 * It serves the app's three services from a small catalogue of its own (POST with form fields, as
 * ApiService sends them), plain solid-colour PNG placeholders under /images/, and each pack's zip
 * (its sticker images and its tray image) under /packs/. An unknown or missing id gets 404.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class StickerServer {
    /** id, name, see-all */
    static final String[][] CATEGORIES = {{"1", "Love", "YES"}, {"2", "Funny", "NO"}};
    /** id, category id, name */
    static final String[][] PACKS = {{"11", "1", "Hearts"}, {"12", "1", "Roses"}, {"21", "2", "Faces"}};
    static final int STICKERS_PER_PACK = 3;

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StickerServer::handle);
        server.start();
        System.out.println("Sticker server at http://127.0.0.1:" + port + "/Services/");
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        try {
            if (path.equals("/Services/homeListService.php")) {
                send(exchange, 200, "application/json", home(base).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/Services/subCategoryListService.php")) {
                String json = subcategories(base, form.get("category_id"));
                send(exchange, json == null ? 404 : 200, "application/json", notFoundOr(json));
            } else if (path.equals("/Services/stickerListService.php")) {
                String json = stickers(base, form.get("sub_cate_id"));
                send(exchange, json == null ? 404 : 200, "application/json", notFoundOr(json));
            } else if (path.startsWith("/images/") && knownImage(path.substring(8))) {
                send(exchange, 200, "image/png", png(path.substring(8)));
            } else if (path.startsWith("/packs/") && path.endsWith(".zip") && pack(path.substring(7, path.length() - 4)) != null) {
                send(exchange, 200, "application/zip", zip(path.substring(7, path.length() - 4)));
            } else {
                send(exchange, 404, "application/json", notFoundOr(null));
            }
        } finally {
            exchange.close();
        }
    }

    static String home(String base) {
        StringJoiner sliders = new StringJoiner(",");
        StringJoiner categories = new StringJoiner(",");
        for (String[] c : CATEGORIES) {
            sliders.add(String.format("{\"slider_image\":\"%simages/slider%s.png\",\"category_id\":\"%s\",\"category_name\":\"%s\"}",
                    base, c[0], c[0], c[1]));
            categories.add(String.format("{\"category_id\":\"%s\",\"category_name\":\"%s\",\"see_all\":\"%s\",\"sub_categories\":[%s]}",
                    c[0], c[1], c[2], packs(base, c[0], false)));
        }
        return "{\"data\":{\"sliders\":[" + sliders + "],\"categories\":[" + categories + "]}}";
    }

    static String subcategories(String base, String categoryId) {
        String packs = packs(base, categoryId, true);
        return packs.isEmpty() ? null : "{\"data\":{\"subcategories\":[" + packs + "]}}";
    }

    static String packs(String base, String categoryId, boolean withCount) {
        StringJoiner packs = new StringJoiner(",");
        for (String[] p : PACKS) {
            if (p[1].equals(categoryId)) {
                packs.add(String.format("{\"sub_cate_id\":\"%s\",\"sub_cate_name\":\"%s\",\"sub_cate_image\":\"%simages/%s.png\","
                        + "\"sub_cate_tray_image\":\"%simages/%s_tray.png\"%s}", p[0], p[2], base, p[0], base, p[0],
                        withCount ? ",\"sticker_count\":\"" + STICKERS_PER_PACK + "\"" : ""));
            }
        }
        return packs.toString();
    }

    static String stickers(String base, String packId) {
        if (pack(packId) == null) {
            return null;
        }
        StringJoiner stickers = new StringJoiner(",");
        for (int i = 1; i <= STICKERS_PER_PACK; i++) {
            stickers.add(String.format("{\"sticker_image\":\"%simages/%s_%d.png\"}", base, packId, i));
        }
        return String.format("{\"data\":{\"stickers\":[%s],\"download_url\":\"%spacks/%s.zip\"}}", stickers, base, packId);
    }

    static String[] pack(String id) {
        for (String[] p : PACKS) {
            if (p[0].equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** The pack's files, by the names that they have in its zip and under /images/. */
    static Map<String, String> packFiles(String packId) {
        Map<String, String> files = new HashMap<>();
        for (int i = 1; i <= STICKERS_PER_PACK; i++) {
            files.put(i + ".png", packId + "_" + i + ".png");
        }
        files.put("tray.png", packId + "_tray.png");
        return files;
    }

    static boolean knownImage(String name) {
        List<String> names = new ArrayList<>();
        for (String[] c : CATEGORIES) {
            names.add("slider" + c[0] + ".png");
        }
        for (String[] p : PACKS) {
            names.add(p[0] + ".png");
            names.addAll(packFiles(p[0]).values());
        }
        return names.contains(name);
    }

    /** A solid square whose colour follows from its name: 96 px for a tray image, 512 px otherwise. */
    static byte[] png(String name) throws IOException {
        int size = name.endsWith("_tray.png") ? 96 : 512;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static byte[] zip(String packId) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, String> file : packFiles(packId).entrySet()) {
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(png(file.getValue()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static byte[] notFoundOr(String json) {
        return (json == null ? "{\"message\":\"Not found\"}" : json).getBytes(StandardCharsets.UTF_8);
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
