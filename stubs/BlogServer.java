// A stand-in for the blog, whose server can't be had here. It serves GET /feeds/posts/default/-/{label}?alt=json as
// {"feed":{"entry":[{"title":{"$t":...},"content":{"$t":...}}]}} from a folder a label, a file a post (its name the
// title, its text the content). Run: java stubs/BlogServer.java [port, 8089] [folder, stubs/blog]
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.StringJoiner;
import java.util.regex.Pattern;

public class BlogServer {

    public static void main(String[] args) throws Exception {
        File blog = new File(args.length > 1 ? args[1] : "stubs/blog");
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", args.length > 0 ? Integer.parseInt(args[0]) : 8089), 0);
        server.createContext("/feeds/posts/default/-/", exchange -> {
            File label = new File(blog, exchange.getRequestURI().getPath().substring(23));
            String[] titles = label.isDirectory() ? label.list() : new String[0];
            Arrays.sort(titles);
            StringJoiner feed = new StringJoiner(",", "{\"feed\":{\"entry\":[", "]}}");
            for (String title : titles) {
                String content = Files.readString(new File(label, title).toPath()).strip();
                feed.add("{\"title\":{\"$t\":" + json(title) + "},\"content\":{\"$t\":" + json(content) + "}}");
            }
            byte[] body = feed.toString().getBytes("UTF-8");
            exchange.sendResponseHeaders(label.isDirectory() ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    // A JSON string: quotes, backslashes and control characters as unicode escapes.
    static String json(String text) {
        return '"' + Pattern.compile("[\"\\\\\\p{Cntrl}]").matcher(text).replaceAll(m -> String.format("\\\\u%04x", (int) m.group().charAt(0))) + '"';
    }
}
