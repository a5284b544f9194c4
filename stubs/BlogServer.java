// Stand-in for the blog on port 8089: serves /feeds/posts/default/-/{label}?alt=json from stubs/blog, a folder a label,
// a file a post (its name the title, its text the content). Run: java stubs/BlogServer.java
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.StringJoiner;
import java.util.regex.Pattern;

public class BlogServer {

    public static void main(String[] args) throws Exception {
        var blog = new File("stubs/blog");
        var server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
        server.createContext("/feeds/posts/default/-/", exchange -> {
            var label = new File(blog, exchange.getRequestURI().getPath().substring(23));
            var titles = label.isDirectory() ? label.list() : new String[0];
            Arrays.sort(titles);
            var feed = new StringJoiner(",", "{\"feed\":{\"entry\":[", "]}}");
            for (String title : titles) {
                var content = Files.readString(new File(label, title).toPath()).strip();
                // Each entry holds only title and content, both {"$t": text}, where the real
                // Blogger feed also gives fields such as id, published and author.
                feed.add("{\"title\":{\"$t\":" + json(title) + "},\"content\":{\"$t\":" + json(content) + "}}");
            }
            var body = feed.toString().getBytes("UTF-8");
            exchange.sendResponseHeaders(label.isDirectory() ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    static String json(String text) {
        return '"' + Pattern.compile("[\"\\\\\\p{Cntrl}]").matcher(text).replaceAll(m -> String.format("\\\\u%04x", (int) m.group().charAt(0))) + '"';
    }
}
