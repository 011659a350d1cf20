// Stand-in for the operator's CMS, the part of the backend stand-in under /cms/: pages by slug and
// language, promotions by category, and a placeholder image. Data files: backend/cms-<language>.json,
// backend/promotions.json, backend/placeholder.png.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * GET /cms/json?base_host=..&lang=..&slug=.. answers {"status":"ok","page":{..}}; GET /cms/page?lang=..&slug=..
 * the page as HTML; GET /cms/promotions?base_host=..&lang=.. the categories {"categories":[{"name":..}]}, with
 * &category=.. that category's posts {"posts":[..]}; GET /cms/placeholder.png an image. A site other than this
 * one, a language or slug it does not hold, or an unknown category is answered 404 {"status":"error"}.
 */
class StubCms {

    private final String hostName;

    StubCms(String hostName) {
        this.hostName = hostName;
    }

    MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        switch (url.encodedPath()) {
            case "/cms/json":
                JsonObject page = page(url);
                if (page == null) {
                    return notFound();
                }
                JsonObject body = new JsonObject();
                body.addProperty("status", "ok");
                body.add("page", page);
                return json(200, body.toString());
            case "/cms/page":
                page = page(url);
                return page == null ? notFound() : new MockResponse()
                        .setHeader("Content-Type", "text/html; charset=utf-8")
                        .setBody(page.get("content").getAsString());
            case "/cms/promotions":
                JsonElement promotions = promotions(url);
                return promotions == null ? notFound() : json(200, promotions.toString());
            case "/cms/placeholder.png":
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(image());
            default:
                return notFound();
        }
    }

    /** The page of the slug in the language asked for, null when this CMS holds none. */
    private JsonObject page(HttpUrl url) {
        String baseHost = url.queryParameter("base_host");
        String slug = url.queryParameter("slug");
        String language = url.queryParameter("lang");
        if ((baseHost != null && !baseHost.equals(hostName)) || slug == null || language == null
                || !language.matches("[a-z]+")) {
            return null;
        }
        String pages = StubBackend.readDataOrNull("cms-" + language + ".json");
        if (pages == null) {
            return null;
        }
        JsonElement page = JsonParser.parseString(pages).getAsJsonObject().get(slug);
        return page == null ? null : page.getAsJsonObject();
    }

    private JsonElement promotions(HttpUrl url) {
        if (!hostName.equals(url.queryParameter("base_host"))) {
            return null;
        }
        JsonArray categories = JsonParser.parseString(StubBackend.readDataOrNull("promotions.json"))
                .getAsJsonObject().getAsJsonArray("categories");
        String category = url.queryParameter("category");
        JsonObject answer = new JsonObject();
        if (category == null) {
            JsonArray names = new JsonArray();
            for (JsonElement each : categories) {
                JsonObject name = new JsonObject();
                name.add("name", each.getAsJsonObject().get("name"));
                names.add(name);
            }
            answer.add("categories", names);
            return answer;
        }
        for (JsonElement each : categories) {
            if (each.getAsJsonObject().get("name").getAsString().equals(category)) {
                answer.add("posts", each.getAsJsonObject().get("posts"));
                return answer;
            }
        }
        return null;
    }

    private static Buffer image() {
        try (InputStream in = StubCms.class.getResourceAsStream("/backend/placeholder.png")) {
            return new Buffer().readFrom(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static MockResponse notFound() {
        return json(404, "{\"status\":\"error\",\"error\":\"Not found.\"}");
    }

    private static MockResponse json(int code, String body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }
}
