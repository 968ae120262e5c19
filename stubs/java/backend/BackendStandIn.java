/*
 * Serves the app's REST API over a loopback HttpServer, matching each request path after "/api/"
 * against regular expressions registered in routes and answering with Moshi-written JSON; paths
 * under /img/ all get the same placeholder image. The catalogue is read once in the constructor
 * from class-path resources into linked maps, while accounts, tokens, likes, readings, comments
 * and coins live only in this instance's maps and are lost when it stops. Each handler runs under
 * the instance's lock after the caller is resolved from its Bearer token and the language from
 * Accept-Language. An ApiError becomes its status with a code and message body, any other runtime
 * exception a 500, and a null result a 204 with no body.
 */
package backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's API server, which can't be had here: it answers the 39 Retrofit calls of
 * src/main/java/api/*.java on http://127.0.0.1:PORT/api/ (the interfaces' paths that begin with
 * "/api/" resolve from the host root, which is the same place), with the JSON field names of the
 * app's Moshi adapters (data/entity and domain/entity *JsonAdapter). The catalogue (series with
 * seasons and episodes, authors, genres, categories, magazines with editions and blocks, the home
 * sections, coin packs) is read from the class-path resource backend/catalogue.json; accounts,
 * tokens, follows, likes, readings, comments, coins and onboarding are kept in memory. Every image
 * URL it hands out points at /img/... on itself and is answered with backend/placeholder.png.
 * Errors answer {"code", "message"}; the app looks for ACCOUNT_ALREADY_CREATED and FB_MISSING_MAIL
 * in such bodies. Start it in-process with start(); main starts it and prints its base URL.
 */
public final class BackendStandIn {

    private static final long DAY = 86_400_000L;
    private static final int PUBLIC = 0, OPTIONAL = 1, USER = 2;

    private final HttpServer server;
    private final ExecutorService executor;
    private final String root;
    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class).serializeNulls();
    private final byte[] placeholder;
    private final long started = System.currentTimeMillis();
    private final long accessSeconds = Long.getLong("backend.accessTokenSeconds", 3600L);
    private final long refreshSeconds = Long.getLong("backend.refreshTokenSeconds", 30L * 86400L);
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private volatile boolean verbose;

    // Catalogue, read once from backend/catalogue.json.
    private final Map<String, Object> cat;
    private final Map<Integer, Author> authors = new LinkedHashMap<>();
    private final Map<Integer, Serie> series = new LinkedHashMap<>();
    private final Map<Integer, Ep> episodes = new HashMap<>();
    private final Map<Integer, Magazine> magazines = new LinkedHashMap<>();
    private final Map<Integer, Edition> editions = new LinkedHashMap<>();
    private final Map<String, Integer> coinPacks = new LinkedHashMap<>();
    private final int episodePrice;

    // State, in memory.
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, Integer> userByEmail = new HashMap<>();
    private final Map<String, Integer> userByFacebook = new HashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    private final Map<String, String> resetTokens = new HashMap<>();
    private final Map<String, String> purchaseTokens = new HashMap<>();
    private final Map<String, Integer> addedLikes = new HashMap<>();
    private final Map<Integer, Integer> addedReadings = new HashMap<>();
    private final Map<Integer, Comment> comments = new HashMap<>();
    private final Map<String, List<Comment>> threads = new HashMap<>();
    private int nextUserId = 1;
    private int nextCommentId = 1;

    public static BackendStandIn start() {
        return start(0);
    }

    public static BackendStandIn start(int port) {
        try {
            return new BackendStandIn(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendStandIn backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        backend.verbose = true;
        System.out.println(backend.baseUrl());
        Thread.currentThread().join();
    }

    /** The Retrofit base URL, http://127.0.0.1:PORT/api/ */
    public String baseUrl() {
        return root + "api/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The push token the app last sent for the account with this email, or null. */
    public synchronized String firebaseToken(String email) {
        Integer id = userByEmail.get(email);
        return id == null ? null : users.get(id).firebaseToken;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private BackendStandIn(int port) throws IOException {
        cat = asMap(json.fromJson(new String(resource("backend/catalogue.json"), StandardCharsets.UTF_8)));
        placeholder = resource("backend/placeholder.png");
        episodePrice = num(cat.get("episodePrice"), 3);
        loadCatalogue();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        routes();
        // HttpServer's dispatcher thread takes the daemon flag of the thread that starts it, so a
        // daemon starter keeps the stand-in from holding the JVM open after the tests.
        Thread starter = new Thread(server::start, "backend-stand-in-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // AuthApi
        route("POST", "v1/auth/register/email", PUBLIC, this::register);
        route("POST", "v1/auth/login/email", PUBLIC, this::login);
        route("POST", "v1/auth/login/social", PUBLIC, this::loginSocial);
        route("POST", "v1/auth/resetPassword", PUBLIC, this::resetPassword);
        route("POST", "v1/auth/refresh", PUBLIC, this::refresh);
        route("PATCH", "v1/auth/me/notifEmail", USER, this::notifEmail);
        route("PUT", "v1/auth/me", USER, this::editAccount);
        route("PUT", "v1/auth/me/firebaseToken", USER, this::firebaseToken);
        route("GET", "v1/auth/me", USER, r -> profile(r.user));
        // CommentApi
        route("GET", "v1/magazine/(\\d{1,9})/comments", OPTIONAL, r -> obj("comments", threadJson("edition:" + edition(r.id(1)).id, r)));
        route("GET", "v1/serie/(\\d{1,9})/episode/(\\d{1,9})/comments", OPTIONAL, r -> obj("comments", threadJson("episode:" + episode(r.id(1), r.id(2)).id, r)));
        route("POST", "v1/comment", USER, this::postComment);
        route("POST", "v1/like/comment/(\\d{1,9})", USER, this::likeComment);
        route("POST", "v1/comment/(\\d{1,9})/report", USER, this::reportComment);
        // EpisodeApi
        route("GET", "v1/serie/(\\d{1,9})/episode/(\\d{1,9})", OPTIONAL, r -> fullEpisode(readable(episode(r.id(1), r.id(2)), r.user), r));
        route("POST", "v1/readings", OPTIONAL, this::readings);
        route("POST", "v1/like/episode/(\\d{1,9})", USER, r -> like(r, r.user.likedEpisodes, "episode:", episode(0, r.id(1)).id));
        // HomeApi
        route("GET", "v3/section/home", OPTIONAL, this::home);
        // MagazineApi
        route("GET", "v1/magazines", OPTIONAL, r -> magazinePreviews(r));
        route("GET", "v1/magazine/(\\d{1,9})", OPTIONAL, r -> editionJson(edition(r.id(1)), r));
        route("GET", "v1/magazine/(\\d{1,9})/episode/(\\d{1,9})", OPTIONAL, this::magazineEpisode);
        route("POST", "v1/follow/magazine/(\\d{1,9})", USER, r -> follow(r, r.user.followedMagazines, edition(r.id(1)).magazine.id));
        route("POST", "v1/like/magazine/(\\d{1,9})", USER, r -> like(r, r.user.likedEditions, "edition:", edition(r.id(1)).id));
        // OnboardingApi
        route("GET", "v1/onboarding/progress", USER, r -> onboardingProgress(r.user));
        route("GET", "v1/serie/(\\d{1,9})/firstEpisode", OPTIONAL, this::firstEpisode);
        route("GET", "v1/onboarding", OPTIONAL, r -> obj("genres", cat.get("genres")));
        route("POST", "v1/onboarding/series", OPTIONAL, this::onboardingSeries);
        route("POST", "v1/onboarding/series/all", OPTIONAL, this::onboardingSeries);
        route("POST", "v1/onboarding/validation", USER, this::validateOnboarding);
        // SerieApi, SeriesApi
        route("GET", "v2/serie/slug/([^/]+)", OPTIONAL, r -> serieJson(serieBySlug(r.group(1)), r, true));
        route("GET", "v2/serie/(\\d{1,9})", OPTIONAL, r -> serieJson(serie(r.id(1)), r, true));
        route("POST", "v1/like/serie/(\\d{1,9})", USER, r -> like(r, r.user.likedSeries, "serie:", serie(r.id(1)).id));
        route("POST", "v1/follow/serie/(\\d{1,9})", USER, r -> follow(r, r.user.followedSeries, serie(r.id(1)).id));
        route("GET", "v2/series/search", OPTIONAL, this::search);
        route("GET", "v1/series", OPTIONAL, this::seriesByCategory);
        // ShopApi
        route("GET", "v1/product", OPTIONAL, r -> shopInfo());
        route("POST", "v1/serie/(\\d{1,9})/season/(\\d{1,9})/buy", USER, this::buySeason);
        route("POST", "v1/serie/(\\d{1,9})/episode/(\\d{1,9})/buy", USER, this::buyEpisode);
        route("POST", "v1/product/google", USER, this::buyCoinPack);
    }

    private void route(String method, String path, int access, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), access, handler));
    }

    private void exchange(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        int status;
        try {
            if (path.startsWith("/img/") && (method.equals("GET") || method.equals("HEAD"))) {
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.getResponseHeaders().set("Cache-Control", "max-age=86400");
                status = send(ex, 200, method.equals("HEAD") ? null : placeholder, placeholder.length);
                return;
            }
            Route found = null;
            Matcher matcher = null;
            boolean pathKnown = false;
            if (path.startsWith("/api/")) {
                for (Route route : routes) {
                    Matcher m = route.pattern.matcher(path.substring(5));
                    if (m.matches()) {
                        pathKnown = true;
                        if (route.method.equals(method)) {
                            found = route;
                            matcher = m;
                            break;
                        }
                    }
                }
            }
            if (found == null) {
                throw pathKnown ? new ApiError(405, "METHOD_NOT_ALLOWED", method + " is not served on " + path)
                        : new ApiError(404, "NOT_FOUND", "No call " + method + " " + path);
            }
            Req req = new Req(ex, matcher, read(ex.getRequestBody()));
            Object result;
            synchronized (this) {
                req.user = caller(ex.getRequestHeaders().getFirst("Authorization"), found.access);
                req.lang = language(ex.getRequestHeaders().getFirst("Accept-Language"), req.user);
                result = found.handler.handle(req);
            }
            status = reply(ex, 200, result);
        } catch (ApiError e) {
            status = reply(ex, e.status, obj("code", e.code, "message", e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = reply(ex, 500, obj("code", "SERVER_ERROR", "message", String.valueOf(e)));
        } finally {
            ex.close();
        }
        if (verbose) {
            System.out.println(method + " " + ex.getRequestURI() + " -> " + status);
        }
    }

    private int reply(HttpExchange ex, int status, Object body) throws IOException {
        if (body == null) {
            return send(ex, 204, null, -1);
        }
        byte[] bytes = json.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        return send(ex, status, bytes, bytes.length);
    }

    private static int send(HttpExchange ex, int status, byte[] bytes, long length) throws IOException {
        ex.sendResponseHeaders(status, bytes == null ? -1 : length);
        if (bytes != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        return status;
    }

    /** Resolves the Bearer token; an unknown or expired one is refused wherever the call is not an auth call. */
    private User caller(String header, int access) {
        if (access == PUBLIC) {
            return null;
        }
        String token = header == null ? "" : header.trim();
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) {
            token = token.substring(7).trim();
        }
        User user = null;
        if (!token.isEmpty() && !token.equals("null")) {
            Token t = accessTokens.get(token);
            if (t == null || t.expiresAt * 1000 <= System.currentTimeMillis()) {
                throw new ApiError(401, "INVALID_TOKEN", "The access token is unknown or expired");
            }
            user = users.get(t.userId);
        }
        if (user == null && access == USER) {
            throw new ApiError(401, "UNAUTHORIZED", "This call needs a signed-in user");
        }
        return user;
    }

    private String language(String header, User user) {
        if (header != null && !header.trim().isEmpty()) {
            String lang = header.split("[,;]")[0].trim().split("[-_]")[0].toLowerCase(Locale.ROOT);
            if (user != null) {
                user.lang = lang;
            }
            return lang;
        }
        return user != null && user.lang != null ? user.lang : str(cat.get("defaultLanguage"), "en");
    }

    // ---------------------------------------------------------------- accounts

    private Object register(Req r) {
        Map<String, Object> body = r.body();
        String email = email(body.get("email"));
        String password = str(body.get("password"), "");
        String pseudo = str(body.get("pseudo"), "").trim();
        if (password.length() < 6 || pseudo.isEmpty()) {
            throw new ApiError(400, "INVALID_PARAMETERS", "A password of 6 characters or more and a pseudo are needed");
        }
        if (userByEmail.containsKey(email)) {
            throw new ApiError(409, "ACCOUNT_ALREADY_CREATED", "An account already exists for " + email);
        }
        User user = newUser(email, pseudo);
        user.salt = token();
        user.passwordHash = hash(user.salt, password);
        return null;
    }

    private Object login(Req r) {
        Map<String, Object> body = r.body();
        String email = str(body.get("email"), "").trim().toLowerCase(Locale.ROOT);
        Integer id = userByEmail.get(email);
        User user = id == null ? null : users.get(id);
        if (user == null || user.passwordHash == null || !user.passwordHash.equals(hash(user.salt, str(body.get("password"), "")))) {
            throw new ApiError(401, "WRONG_CREDENTIALS", "Wrong email or password");
        }
        return tokens(user);
    }

    /** Any Facebook token is taken as valid; one that starts with "nomail" stands for a Facebook account without a mail. */
    private Object loginSocial(Req r) {
        Map<String, Object> body = r.body();
        String type = str(body.get("type"), "FACEBOOK");
        String token = str(body.get("socialToken"), "").trim();
        if (!type.equals("FACEBOOK") || token.isEmpty()) {
            throw new ApiError(400, "INVALID_PARAMETERS", "A FACEBOOK socialToken is needed");
        }
        if (token.startsWith("nomail")) {
            throw new ApiError(400, "FB_MISSING_MAIL", "The Facebook account gives no mail");
        }
        Integer id = userByFacebook.get(token);
        if (id == null) {
            String email = token.contains("@") ? email(token) : "fb-" + hash("", token).substring(0, 10) + "@facebook.example";
            id = userByEmail.get(email);
            if (id == null) {
                id = newUser(email, email.substring(0, email.indexOf('@'))).id;
            }
            userByFacebook.put(token, id);
        }
        return tokens(users.get(id));
    }

    private Object resetPassword(Req r) {
        String email = email(r.body().get("email"));
        if (!userByEmail.containsKey(email)) {
            throw new ApiError(404, "USER_NOT_FOUND", "No account for " + email);
        }
        String token = token();
        resetTokens.put(token, email);
        if (verbose) {
            System.out.println("reset password mail (" + r.lang + ") to " + email + ": " + root + "reset/" + token);
        }
        return null;
    }

    private Object refresh(Req r) {
        Token old = refreshTokens.remove(str(r.body().get("refreshToken"), ""));
        if (old == null || old.expiresAt * 1000 <= System.currentTimeMillis() || !users.containsKey(old.userId)) {
            throw new ApiError(401, "INVALID_REFRESH_TOKEN", "The refresh token is unknown or expired");
        }
        return tokens(users.get(old.userId));
    }

    /** The request class is not in the sources: the first boolean in the body is the new setting. */
    private Object notifEmail(Req r) {
        for (Object value : r.body().values()) {
            if (value instanceof Boolean) {
                r.user.notifEmail = (Boolean) value;
                return profile(r.user);
            }
        }
        throw new ApiError(400, "INVALID_PARAMETERS", "A boolean is needed");
    }

    /** The request class is not in the sources: the nickname is read as "pseudo" (the profile's name) or "nickname". */
    private Object editAccount(Req r) {
        Map<String, Object> body = r.body();
        String pseudo = str(body.containsKey("pseudo") ? body.get("pseudo") : body.get("nickname"), r.user.pseudo).trim();
        String email = body.get("email") == null ? r.user.email : email(body.get("email"));
        if (pseudo.isEmpty()) {
            throw new ApiError(400, "INVALID_PARAMETERS", "The pseudo can't be empty");
        }
        Integer owner = userByEmail.get(email);
        if (owner != null && owner != r.user.id) {
            throw new ApiError(409, "ACCOUNT_ALREADY_CREATED", "An account already exists for " + email);
        }
        userByEmail.remove(r.user.email);
        userByEmail.put(email, r.user.id);
        r.user.email = email;
        r.user.pseudo = pseudo;
        return profile(r.user);
    }

    private Object firebaseToken(Req r) {
        String token = str(r.body().get("token"), "").trim();
        if (token.isEmpty()) {
            throw new ApiError(400, "INVALID_PARAMETERS", "A token is needed");
        }
        r.user.firebaseToken = token;
        return null;
    }

    private User newUser(String email, String pseudo) {
        User user = new User(nextUserId++, email, pseudo);
        users.put(user.id, user);
        userByEmail.put(email, user.id);
        return user;
    }

    private Map<String, Object> tokens(User user) {
        long now = System.currentTimeMillis() / 1000;
        Token access = new Token(user.id, now + accessSeconds);
        Token refresh = new Token(user.id, now + refreshSeconds);
        String accessToken = token();
        String refreshToken = token();
        accessTokens.put(accessToken, access);
        refreshTokens.put(refreshToken, refresh);
        return obj("accessToken", accessToken, "refreshToken", refreshToken,
                "accessTokenExpiration", access.expiresAt, "refreshTokenExpiration", refresh.expiresAt);
    }

    private Map<String, Object> profile(User u) {
        return obj("id", u.id, "pseudo", u.pseudo, "email", u.email, "notifEmail", u.notifEmail,
                "followedSeries", new ArrayList<>(u.followedSeries), "followedMagazines", new ArrayList<>(u.followedMagazines),
                "coins", u.coins);
    }

    // ---------------------------------------------------------------- follows, likes, readings

    private Object follow(Req r, Set<Integer> followed, int id) {
        if (r.status()) {
            followed.add(id);
        } else {
            followed.remove(id);
        }
        return null;
    }

    private Object like(Req r, Set<Integer> liked, String kind, int id) {
        boolean changed = r.status() ? liked.add(id) : liked.remove(id);
        if (changed) {
            addedLikes.merge(kind + id, r.status() ? 1 : -1, Integer::sum);
        }
        return null;
    }

    private Object readings(Req r) {
        List<Object> answer = new ArrayList<>();
        for (Object item : list(r.body().get("readings"))) {
            Map<String, Object> reading = asMap(item);
            Ep e = episodes.get(num(reading.get("episodeId"), -1));
            if (e == null) {
                continue;
            }
            int progress = Math.max(0, Math.min(10000, num(reading.get("progress"), 0)));
            if (r.user == null || !r.user.readings.containsKey(e.id)) {
                addedReadings.merge(e.serie.id, 1, Integer::sum);
            }
            if (r.user != null) {
                r.user.readings.remove(e.id);
                r.user.readings.put(e.id, progress);
            }
            answer.add(obj("episodeId", e.id, "progress", progress));
        }
        return obj("readings", answer);
    }

    // ---------------------------------------------------------------- comments

    private Object postComment(Req r) {
        Map<String, Object> body = r.body();
        String text = str(body.get("text"), "").trim();
        if (text.isEmpty() || text.length() > 2000) {
            throw new ApiError(400, "INVALID_PARAMETERS", "A text of 1 to 2000 characters is needed");
        }
        Comment parent = null;
        String thread;
        if (body.get("commentId") != null) {
            parent = comment(num(body.get("commentId"), -1));
            if (parent.parent != null) {
                parent = parent.parent;
            }
            thread = parent.thread;
        } else if (body.get("magazineId") != null) {
            thread = "edition:" + edition(num(body.get("magazineId"), -1)).id;
        } else if (body.get("episodeId") != null) {
            int serieId = body.get("serieId") == null ? 0 : num(body.get("serieId"), -1);
            thread = "episode:" + episode(serieId, num(body.get("episodeId"), -1)).id;
        } else {
            throw new ApiError(400, "INVALID_PARAMETERS", "An episodeId, a magazineId or a commentId is needed");
        }
        Comment c = new Comment(nextCommentId++, r.user.id, text, thread, parent);
        comments.put(c.id, c);
        if (parent != null) {
            parent.answers.add(c);
        } else {
            threads.computeIfAbsent(thread, k -> new ArrayList<>()).add(c);
        }
        return commentJson(c, r.user);
    }

    private Object likeComment(Req r) {
        Comment c = comment(r.id(1));
        if (r.status()) {
            c.likers.add(r.user.id);
        } else {
            c.likers.remove(r.user.id);
        }
        return null;
    }

    /** A reported comment (and its answers) is left out of the lists its reporter gets. */
    private Object reportComment(Req r) {
        comment(r.id(1)).reporters.add(r.user.id);
        return null;
    }

    private Comment comment(int id) {
        Comment c = comments.get(id);
        if (c == null) {
            throw new ApiError(404, "COMMENT_NOT_FOUND", "No comment " + id);
        }
        return c;
    }

    /** Newest first; answers oldest first under the comment they answer. */
    private List<Object> threadJson(String thread, Req r) {
        List<Comment> list = new ArrayList<>(threads.getOrDefault(thread, Collections.<Comment>emptyList()));
        Collections.reverse(list);
        List<Object> out = new ArrayList<>();
        for (Comment c : list) {
            if (r.user == null || !c.reporters.contains(r.user.id)) {
                out.add(commentJson(c, r.user));
            }
        }
        return out;
    }

    private int threadSize(String thread) {
        int n = 0;
        for (Comment c : threads.getOrDefault(thread, Collections.<Comment>emptyList())) {
            n += 1 + c.answers.size();
        }
        return n;
    }

    private Map<String, Object> commentJson(Comment c, User u) {
        List<Object> answers = null;
        if (c.parent == null) {
            answers = new ArrayList<>();
            for (Comment a : c.answers) {
                if (u == null || !a.reporters.contains(u.id)) {
                    answers.add(commentJson(a, u));
                }
            }
        }
        return obj("id", c.id, "text", c.text, "pseudo", users.get(c.userId).pseudo, "userId", c.userId,
                "likes", c.likers.size(), "date", iso(c.date), "isLiked", u != null && c.likers.contains(u.id),
                "answers", answers, "isFirstLevel", c.parent == null);
    }

    // ---------------------------------------------------------------- series and episodes

    private Serie serie(int id) {
        Serie s = series.get(id);
        if (s == null) {
            throw new ApiError(404, "SERIE_NOT_FOUND", "No serie " + id);
        }
        return s;
    }

    private Serie serieBySlug(String slug) {
        for (Serie s : series.values()) {
            if (s.slug.equals(slug)) {
                return s;
            }
        }
        throw new ApiError(404, "SERIE_NOT_FOUND", "No serie " + slug);
    }

    /** serieId 0 means any serie. */
    private Ep episode(int serieId, int episodeId) {
        Ep e = episodes.get(episodeId);
        if (e == null || (serieId != 0 && e.serie.id != serieId)) {
            throw new ApiError(404, "EPISODE_NOT_FOUND", "No episode " + episodeId + (serieId != 0 ? " in serie " + serieId : ""));
        }
        return e;
    }

    private Ep readable(Ep e, User u) {
        if (e.date > System.currentTimeMillis()) {
            throw new ApiError(403, "EPISODE_NOT_RELEASED", "Episode " + e.id + " comes out on " + iso(e.date));
        }
        if (needsLogin(e) && u == null) {
            throw new ApiError(401, "NEED_LOGIN", "Episode " + e.id + " needs a signed-in user");
        }
        if (pricing(e, u).equals("PAYABLE")) {
            throw new ApiError(403, "NEED_PAYMENT", "Episode " + e.id + " costs " + episodePrice + " coins");
        }
        return e;
    }

    private static boolean needsLogin(Ep e) {
        return !e.free || e.season.number > 1;
    }

    private static String pricing(Ep e, User u) {
        if (e.free) {
            return "FREE";
        }
        return u != null && (u.boughtEpisodes.contains(e.id) || u.boughtSeasons.contains(e.season.id)) ? "PAID" : "PAYABLE";
    }

    private boolean isNew(Ep e) {
        long now = System.currentTimeMillis();
        return e.date <= now && now - e.date < num(cat.get("newEpisodeDays"), 7) * DAY;
    }

    private long latest(Serie s) {
        long latest = 0;
        for (Ep e : s.episodes) {
            if (e.date <= System.currentTimeMillis()) {
                latest = Math.max(latest, e.date);
            }
        }
        return latest;
    }

    private int popularity(Serie s) {
        return s.likes + addedLikes.getOrDefault("serie:" + s.id, 0) + s.readings + addedReadings.getOrDefault(s.id, 0);
    }

    private Map<String, Object> serieJson(Serie s, Req r, boolean withSeasons) {
        User u = r.user;
        List<Object> authorList = new ArrayList<>();
        for (Author a : s.authors) {
            authorList.add(obj("id", a.id, "name", a.name, "icon", img("authors/" + a.id), "description", t(a.description, r.lang)));
        }
        boolean hasNew = false;
        for (Ep e : s.episodes) {
            hasNew |= isNew(e);
        }
        Map<String, Object> lastReading = null;
        if (u != null) {
            for (Map.Entry<Integer, Integer> read : u.readings.entrySet()) {
                Ep e = episodes.get(read.getKey());
                if (e.serie == s) {
                    lastReading = obj("episodeId", e.id, "progress", read.getValue(), "seasonNumber", e.season.number, "episodeNumber", e.number);
                }
            }
        }
        List<Object> seasons = null;
        if (withSeasons) {
            seasons = new ArrayList<>();
            for (Season season : s.seasons) {
                List<Object> eps = new ArrayList<>();
                for (Ep e : season.episodes) {
                    eps.add(episodeJson(e, r));
                }
                seasons.add(obj("seasonId", season.id, "serieId", s.id, "seasonNumber", season.number,
                        "totalEpisodes", season.episodes.size(), "episodes", eps));
            }
        }
        return obj("id", s.id, "title", t(s.title, r.lang), "description", t(s.description, r.lang),
                "coverIcon", img("series/" + s.id + "/cover"), "squareIcon", img("series/" + s.id + "/square"),
                "verticalIcon", img("series/" + s.id + "/vertical"), "genres", s.genres, "hasNewEpisode", hasNew,
                "summary", seasons, "slug", s.slug, "likes", s.likes + addedLikes.getOrDefault("serie:" + s.id, 0),
                "isLiked", u != null && u.likedSeries.contains(s.id), "isFollowed", u != null && u.followedSeries.contains(s.id),
                "authors", authorList, "readings", s.readings + addedReadings.getOrDefault(s.id, 0),
                "lastReading", lastReading, "banner", banner(s.banner, r.lang));
    }

    private Map<String, Object> episodeJson(Ep e, Req r) {
        User u = r.user;
        List<Object> authorList = new ArrayList<>();
        for (Author a : e.serie.authors) {
            authorList.add(obj("id", a.id, "name", a.name, "icon", img("authors/" + a.id), "description", t(a.description, r.lang)));
        }
        int index = e.serie.episodes.indexOf(e);
        return obj("id", e.id, "title", t(e.title, r.lang), "serieId", e.serie.id, "seasonId", e.season.id,
                "icon", img("episodes/" + e.id + "/icon"), "episodeNumber", e.number, "seasonNumber", e.season.number,
                "slug", slug(t(e.title, r.lang)), "progress", u != null ? u.readings.getOrDefault(e.id, 0) : 0,
                "likes", e.likes + addedLikes.getOrDefault("episode:" + e.id, 0), "isLiked", u != null && u.likedEpisodes.contains(e.id),
                "isFree", e.free, "pricingStatus", pricing(e, u), "isNew", isNew(e), "isIncoming", e.date > System.currentTimeMillis(),
                "needsLogin", needsLogin(e), "comments", threadSize("episode:" + e.id),
                "previousEpisode", index > 0 ? preview(e.serie.episodes.get(index - 1), r) : null,
                "nextEpisode", index + 1 < e.serie.episodes.size() ? preview(e.serie.episodes.get(index + 1), r) : null,
                "authors", authorList, "genres", e.serie.genres, "serieTitle", t(e.serie.title, r.lang), "startDate", iso(e.date));
    }

    private Map<String, Object> preview(Ep e, Req r) {
        User u = r.user;
        return obj("id", e.id, "serieId", e.serie.id, "seasonId", e.season.id, "title", t(e.title, r.lang),
                "episodeNumber", e.number, "seasonNumber", e.season.number, "likes", e.likes + addedLikes.getOrDefault("episode:" + e.id, 0),
                "isFree", e.free, "pricingStatus", pricing(e, u), "needsLogin", needsLogin(e),
                "comments", threadSize("episode:" + e.id), "progress", u != null ? u.readings.get(e.id) : null);
    }

    private Map<String, Object> fullEpisode(Ep e, Req r) {
        return obj("id", e.id, "serieId", e.serie.id, "seasonId", e.season.id, "title", t(e.title, r.lang),
                "episodeNumber", e.number, "seasonNumber", e.season.number, "likes", e.likes + addedLikes.getOrDefault("episode:" + e.id, 0),
                "comments", threadSize("episode:" + e.id), "images", images(e));
    }

    private List<Object> images(Ep e) {
        Map<String, Object> page = asMap(cat.get("page"));
        List<Object> images = new ArrayList<>();
        for (int p = 1; p <= e.pages; p++) {
            images.add(obj("page", p, "url", img("episodes/" + e.id + "/" + p), "width", num(page.get("width"), 800), "height", num(page.get("height"), 1280)));
        }
        return images;
    }

    private List<Serie> visible(boolean explicit) {
        List<Serie> list = new ArrayList<>();
        for (Serie s : series.values()) {
            if (explicit || !s.explicit) {
                list.add(s);
            }
        }
        return list;
    }

    private List<Object> seriesJson(List<Serie> list, Req r) {
        List<Object> out = new ArrayList<>();
        for (Serie s : list) {
            out.add(serieJson(s, r, false));
        }
        return out;
    }

    private Object search(Req r) {
        String text = fold(r.query("text", ""));
        List<Serie> found = new ArrayList<>();
        for (Serie s : visible(r.flag("explicitAllowed"))) {
            boolean match = false;
            for (String title : texts(s.title)) {
                match |= !text.isEmpty() && fold(title).contains(text);
            }
            if (match) {
                found.add(s);
            }
        }
        found.sort(Comparator.comparing((Serie s) -> fold(t(s.title, r.lang))));
        return obj("series", seriesJson(found, r), "totalCount", found.size());
    }

    /** LATEST and POPULAR order all series; any other category is a genre. */
    private Object seriesByCategory(Req r) {
        String category = r.query("category", "").trim().toUpperCase(Locale.ROOT);
        List<Serie> list = visible(r.flag("explicit"));
        if (category.equals("LATEST")) {
            list.sort(Comparator.comparingLong((Serie s) -> latest(s)).reversed());
        } else if (category.equals("POPULAR") || category.isEmpty()) {
            list.sort(Comparator.comparingInt((Serie s) -> popularity(s)).reversed());
        } else if (list(cat.get("categories")).contains(category)) {
            list.removeIf(s -> !s.genres.contains(category));
            list.sort(Comparator.comparingInt((Serie s) -> popularity(s)).reversed());
        } else {
            throw new ApiError(400, "UNKNOWN_CATEGORY", "No category " + category + "; known: " + cat.get("categories"));
        }
        return obj("series", seriesJson(list, r), "totalCount", list.size());
    }

    private Object home(Req r) {
        Map<String, Object> home = asMap(cat.get("home"));
        int size = num(home.get("size"), 10);
        boolean explicit = r.flag("explicit");
        User u = r.user;
        List<Object> featured = new ArrayList<>();
        int i = 0;
        for (Object item : list(home.get("featured"))) {
            Map<String, Object> f = asMap(item);
            Serie s = f.get("serie") == null ? null : serie(num(f.get("serie"), -1));
            if (s != null && s.explicit && !explicit) {
                continue;
            }
            featured.add(obj("title", t(f.get("title"), r.lang), "description", t(f.get("description"), r.lang),
                    "serie", s == null ? null : serieJson(s, r, false), "appIcon", img("featured/" + (++i)),
                    "redirection", str(f.get("redirection"), "SERIE")));
        }
        List<Serie> populars = visible(explicit);
        populars.sort(Comparator.comparingInt((Serie s) -> popularity(s)).reversed());
        List<Serie> latest = visible(explicit);
        latest.sort(Comparator.comparingLong((Serie s) -> latest(s)).reversed());
        List<Object> inProgress = null;
        List<Object> recommended = null;
        if (u != null) {
            LinkedHashSet<Serie> reading = new LinkedHashSet<>();
            List<Integer> read = new ArrayList<>(u.readings.keySet());
            Collections.reverse(read);
            for (Integer id : read) {
                Serie s = episodes.get(id).serie;
                if (explicit || !s.explicit) {
                    reading.add(s);
                }
            }
            inProgress = seriesJson(head(new ArrayList<>(reading), size), r);
            Set<String> genres = new HashSet<>(u.genres);
            for (Integer id : u.followedSeries) {
                genres.addAll(series.get(id).genres);
            }
            List<Serie> picks = new ArrayList<>();
            for (Serie s : populars) {
                if (!u.followedSeries.contains(s.id) && !reading.contains(s) && (genres.isEmpty() || !Collections.disjoint(genres, s.genres))) {
                    picks.add(s);
                }
            }
            recommended = seriesJson(head(picks, size), r);
        }
        return obj("featured", featured, "populars", seriesJson(head(populars, size), r),
                "magazines", magazinePreviews(r), "latest", seriesJson(head(latest, size), r),
                "inProgress", inProgress, "recommended", recommended, "banner", banner(asMap(home.get("banner")), r.lang));
    }

    // ---------------------------------------------------------------- magazines

    /** Edition ids are what the app calls magazine ids; a magazine's own id stands for its current edition. */
    private Edition edition(int id) {
        Edition ed = editions.get(id);
        if (ed == null && magazines.containsKey(id)) {
            ed = current(magazines.get(id));
        }
        if (ed == null) {
            throw new ApiError(404, "MAGAZINE_NOT_FOUND", "No magazine " + id);
        }
        return ed;
    }

    /** The newest live edition, or else the newest published one. */
    private Edition current(Magazine m) {
        Edition best = m.editions.get(0);
        for (Edition ed : m.editions) {
            boolean better = live(ed) == live(best) ? ed.published > best.published : live(ed);
            if (ed.published <= System.currentTimeMillis() && better) {
                best = ed;
            }
        }
        return best;
    }

    private static boolean live(Edition ed) {
        return ed.published <= System.currentTimeMillis() && ed.expires > System.currentTimeMillis();
    }

    private static int daysLeft(Edition ed) {
        return (int) Math.max(0, (ed.expires - System.currentTimeMillis() + DAY - 1) / DAY);
    }

    private List<Object> magazinePreviews(Req r) {
        List<Edition> live = new ArrayList<>();
        for (Edition ed : editions.values()) {
            if (live(ed)) {
                live.add(ed);
            }
        }
        live.sort(Comparator.comparingLong((Edition ed) -> ed.published).reversed());
        List<Object> out = new ArrayList<>();
        for (Edition ed : live) {
            out.add(obj("id", ed.id, "color", ed.magazine.color, "title", t(ed.raw.get("title"), r.lang),
                    "description", t(ed.raw.get("description"), r.lang), "verticalIcon", img("editions/" + ed.id + "/vertical"),
                    "squareIcon", img("editions/" + ed.id + "/square"), "expirationDate", iso(ed.expires), "daysExpiration", daysLeft(ed)));
        }
        return out;
    }

    private Map<String, Object> editionJson(Edition ed, Req r) {
        User u = r.user;
        List<Object> eps = new ArrayList<>();
        for (Ep e : ed.episodes) {
            eps.add(episodeJson(e, r));
        }
        List<Object> blocks = new ArrayList<>();
        for (Object item : list(ed.raw.get("blocks"))) {
            Map<String, Object> b = asMap(item);
            String type = str(b.get("type"), "TEXT");
            blocks.add(obj("type", type, "title", b.get("title") == null ? null : t(b.get("title"), r.lang),
                    "priority", num(b.get("priority"), 0), "serie", b.get("serie") == null ? null : serieJson(serie(num(b.get("serie"), -1)), r, false),
                    "description", b.get("description") == null ? null : t(b.get("description"), r.lang),
                    "image", type.equals("AD") ? img("editions/" + ed.id + "/block-" + num(b.get("priority"), 0)) : null,
                    "externalUrl", b.get("externalUrl")));
        }
        return obj("id", ed.id, "color", ed.magazine.color, "title", t(ed.raw.get("title"), r.lang),
                "description", t(ed.raw.get("description"), r.lang), "introTitle", t(ed.raw.get("introTitle"), r.lang),
                "introDescription", t(ed.raw.get("introDescription"), r.lang), "verticalIcon", img("editions/" + ed.id + "/vertical"),
                "squareIcon", img("editions/" + ed.id + "/square"), "expirationDate", iso(ed.expires), "daysExpiration", daysLeft(ed),
                "episodes", eps, "comments", threadJson("edition:" + ed.id, r), "series", seriesJson(ed.series, r),
                "isFollowed", u != null && u.followedMagazines.contains(ed.magazine.id),
                "likes", addedLikes.getOrDefault("edition:" + ed.id, 0), "isLiked", u != null && u.likedEditions.contains(ed.id),
                "blocks", blocks);
    }

    /** An episode of an edition is free to read while the edition lasts. */
    private Object magazineEpisode(Req r) {
        Edition ed = edition(r.id(1));
        Ep e = episode(0, r.id(2));
        int index = ed.episodes.indexOf(e);
        if (index < 0) {
            throw new ApiError(404, "EPISODE_NOT_FOUND", "Episode " + e.id + " is not in magazine " + ed.id);
        }
        if (!live(ed)) {
            readable(e, r.user);
        }
        User u = r.user;
        String cta = ed.raw.get("ctaText") == null ? null : t(ed.raw.get("ctaText"), r.lang);
        return obj("id", e.id, "serieId", e.serie.id, "seasonId", e.season.id, "magazineId", ed.id,
                "title", t(e.title, r.lang), "magazineTitle", t(ed.raw.get("title"), r.lang), "magazineColor", ed.magazine.color,
                "magazineFollowed", u != null && u.followedMagazines.contains(ed.magazine.id), "daysExpiration", daysLeft(ed),
                "icon", img("episodes/" + e.id + "/icon"), "episodeNumber", e.number, "date", iso(e.date),
                "likes", e.likes + addedLikes.getOrDefault("episode:" + e.id, 0), "comments", threadSize("episode:" + e.id),
                "isLiked", u != null && u.likedEpisodes.contains(e.id), "isNew", isNew(e), "slug", slug(t(e.title, r.lang)),
                "ctaText", cta, "ctaUrl", cta == null ? null : "https://www.comics-portal.example/" + r.lang + "/webtoons/" + e.serie.id + "-" + e.serie.slug,
                "ctaTextFollowMagazine", null, "ctaTextFollowSerie", null, "images", images(e),
                "previousEpisode", index > 0 ? preview(ed.episodes.get(index - 1), r) : null,
                "nextEpisode", index + 1 < ed.episodes.size() ? preview(ed.episodes.get(index + 1), r) : null);
    }

    // ---------------------------------------------------------------- onboarding

    private Map<String, Object> onboardingProgress(User u) {
        Map<String, Object> rewards = asMap(cat.get("onboarding"));
        int coins = u.onboardingDone ? u.onboardingCoins
                : (u.onboardingGenres ? num(rewards.get("genresCoins"), 15) : 0) + (u.onboardingSerie ? num(rewards.get("serieCoins"), 15) : 0);
        return obj("done", u.onboardingDone, "coins", coins);
    }

    private Object onboardingSeries(Req r) {
        List<Object> genres = list(r.body().get("genres"));
        List<Serie> list = new ArrayList<>();
        for (Serie s : visible(false)) {
            if (genres.isEmpty() || !Collections.disjoint(genres, s.genres)) {
                list.add(s);
            }
        }
        if (r.user != null && !genres.isEmpty()) {
            r.user.genres.clear();
            for (Object g : genres) {
                r.user.genres.add(String.valueOf(g));
            }
            r.user.onboardingGenres = true;
        }
        return obj("series", seriesJson(list, r));
    }

    private Object firstEpisode(Req r) {
        Serie s = serie(r.id(1));
        if (r.user != null) {
            r.user.onboardingSerie = true;
        }
        return fullEpisode(readable(s.episodes.get(0), r.user), r);
    }

    /** Credits the steps' coins plus the profile reward, once. */
    private Object validateOnboarding(Req r) {
        User u = r.user;
        if (!u.onboardingDone) {
            int coins = num(onboardingProgress(u).get("coins"), 0) + num(asMap(cat.get("onboarding")).get("profileCoins"), 50);
            u.onboardingDone = true;
            u.onboardingCoins = coins;
            u.coins += coins;
        }
        return onboardingProgress(u);
    }

    // ---------------------------------------------------------------- shop

    private Object shopInfo() {
        Map<String, Object> shop = asMap(cat.get("shop"));
        List<Object> packs = new ArrayList<>();
        for (Object item : list(shop.get("coinPacks"))) {
            Map<String, Object> p = asMap(item);
            packs.add(obj("storeId", p.get("storeId"), "coins", num(p.get("coins"), 0),
                    "currentPrice", p.get("currentPrice"), "originalPrice", p.get("originalPrice")));
        }
        return obj("androidProducts", packs, "bannerUrl", Boolean.TRUE.equals(shop.get("banner")) ? img("shop/banner") : null);
    }

    private Object buyEpisode(Req r) {
        Ep e = episode(r.id(1), r.id(2));
        User u = r.user;
        if (e.date > System.currentTimeMillis()) {
            throw new ApiError(403, "EPISODE_NOT_RELEASED", "Episode " + e.id + " comes out on " + iso(e.date));
        }
        if (pricing(e, u).equals("PAYABLE")) {
            pay(u, episodePrice);
            u.boughtEpisodes.add(e.id);
        }
        return fullEpisode(e, r);
    }

    /**
     * The path holds the season number (ShopViewModel passes it); a season id is taken too. A season
     * costs the episode price for each of its episodes the user has still to pay, as the app shows it.
     */
    private Object buySeason(Req r) {
        Serie s = serie(r.id(1));
        Season season = null;
        for (Season candidate : s.seasons) {
            if (candidate.number == r.id(2) || (season == null && candidate.id == r.id(2))) {
                season = candidate;
            }
        }
        if (season == null) {
            throw new ApiError(404, "SEASON_NOT_FOUND", "No season " + r.id(2) + " in serie " + s.id);
        }
        int payable = 0;
        for (Ep e : season.episodes) {
            payable += pricing(e, r.user).equals("PAYABLE") ? 1 : 0;
        }
        if (payable > 0) {
            pay(r.user, payable * episodePrice);
            r.user.boughtSeasons.add(season.id);
        }
        return null;
    }

    private static void pay(User u, int price) {
        if (u.coins < price) {
            throw new ApiError(402, "NOT_ENOUGH_COINS", "This costs " + price + " coins; the balance is " + u.coins);
        }
        u.coins -= price;
    }

    /** Credits a pack's coins once per purchase token. */
    private Object buyCoinPack(Req r) {
        String product = str(r.body().get("productId"), "");
        String token = str(r.body().get("token"), "").trim();
        Integer coins = coinPacks.get(product);
        if (coins == null) {
            throw new ApiError(400, "UNKNOWN_PRODUCT", "No coin pack " + product);
        }
        if (token.isEmpty()) {
            throw new ApiError(400, "INVALID_PARAMETERS", "A purchase token is needed");
        }
        String owner = r.user.id + ":" + product;
        String used = purchaseTokens.get(token);
        if (used == null) {
            purchaseTokens.put(token, owner);
            r.user.coins += coins;
        } else if (!used.equals(owner)) {
            throw new ApiError(409, "PURCHASE_TOKEN_ALREADY_USED", "This purchase token was already used");
        }
        return profile(r.user);
    }

    // ---------------------------------------------------------------- catalogue

    private void loadCatalogue() {
        for (Object item : list(cat.get("authors"))) {
            Map<String, Object> a = asMap(item);
            Author author = new Author(num(a.get("id"), 0), str(a.get("name"), ""), a.get("description"));
            authors.put(author.id, author);
        }
        for (Object item : list(cat.get("series"))) {
            Map<String, Object> m = asMap(item);
            Serie s = new Serie();
            s.id = num(m.get("id"), 0);
            s.slug = str(m.get("slug"), "serie-" + s.id);
            s.title = m.get("title");
            s.description = m.get("description");
            s.explicit = Boolean.TRUE.equals(m.get("explicit"));
            s.likes = num(m.get("likes"), 0);
            s.readings = num(m.get("readings"), 0);
            s.banner = m.get("banner") == null ? null : asMap(m.get("banner"));
            for (Object g : list(m.get("genres"))) {
                s.genres.add(String.valueOf(g));
            }
            for (Object id : list(m.get("authors"))) {
                s.authors.add(authors.get(num(id, 0)));
            }
            for (Object si : list(m.get("seasons"))) {
                Map<String, Object> sm = asMap(si);
                Season season = new Season(num(sm.get("id"), 0), num(sm.get("number"), s.seasons.size() + 1));
                for (Object ei : list(sm.get("episodes"))) {
                    Map<String, Object> em = asMap(ei);
                    Ep e = new Ep();
                    e.id = num(em.get("id"), 0);
                    e.number = num(em.get("number"), season.episodes.size() + 1);
                    e.title = em.get("title");
                    e.free = Boolean.TRUE.equals(em.get("free"));
                    e.date = started - num(em.get("daysAgo"), 0) * DAY;
                    e.pages = num(em.get("pages"), 3);
                    e.likes = num(em.get("likes"), 0);
                    e.serie = s;
                    e.season = season;
                    season.episodes.add(e);
                    s.episodes.add(e);
                    episodes.put(e.id, e);
                }
                s.seasons.add(season);
            }
            series.put(s.id, s);
        }
        for (Object item : list(cat.get("magazines"))) {
            Map<String, Object> m = asMap(item);
            Magazine mag = new Magazine(num(m.get("id"), 0), str(m.get("color"), "#000000"));
            for (Object ei : list(m.get("editions"))) {
                Edition ed = new Edition();
                ed.raw = asMap(ei);
                ed.id = num(ed.raw.get("id"), 0);
                ed.magazine = mag;
                ed.published = started - num(ed.raw.get("daysAgo"), 0) * DAY;
                ed.expires = started + num(ed.raw.get("daysLeft"), 0) * DAY;
                for (Object id : list(ed.raw.get("episodes"))) {
                    ed.episodes.add(episode(0, num(id, 0)));
                }
                for (Object id : list(ed.raw.get("series"))) {
                    ed.series.add(serie(num(id, 0)));
                }
                mag.editions.add(ed);
                editions.put(ed.id, ed);
            }
            magazines.put(mag.id, mag);
        }
        for (Object item : list(asMap(cat.get("shop")).get("coinPacks"))) {
            Map<String, Object> p = asMap(item);
            coinPacks.put(str(p.get("storeId"), ""), num(p.get("coins"), 0));
        }
    }

    // ---------------------------------------------------------------- helpers

    private String img(String path) {
        return root + "img/" + path + ".png";
    }

    private Map<String, Object> banner(Map<String, Object> banner, String lang) {
        return banner == null ? null : obj("text", t(banner.get("text"), lang), "label", t(banner.get("label"), lang), "url", banner.get("url"));
    }

    /** A catalogue text is a plain string or a map of language to string. */
    private static String t(Object text, String lang) {
        if (text instanceof Map) {
            Map<?, ?> byLang = (Map<?, ?>) text;
            Object value = byLang.containsKey(lang) ? byLang.get(lang) : byLang.containsKey("en") ? byLang.get("en") : byLang.values().iterator().next();
            return String.valueOf(value);
        }
        return text == null ? "" : String.valueOf(text);
    }

    private static List<String> texts(Object text) {
        List<String> all = new ArrayList<>();
        if (text instanceof Map) {
            for (Object value : ((Map<?, ?>) text).values()) {
                all.add(String.valueOf(value));
            }
        } else {
            all.add(t(text, "en"));
        }
        return all;
    }

    private static String fold(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    private static String slug(String text) {
        return fold(text).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    private static String iso(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static <T> List<T> head(List<T> list, int size) {
        return new ArrayList<>(list.subList(0, Math.min(size, list.size())));
    }

    private static String email(Object value) {
        String email = str(value, "").trim().toLowerCase(Locale.ROOT);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(400, "INVALID_EMAIL", "Not an email: " + email);
        }
        return email;
    }

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String hash(String salt, String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        if (value == null) {
            return new LinkedHashMap<>();
        }
        if (!(value instanceof Map)) {
            throw new ApiError(400, "INVALID_JSON", "An object was expected");
        }
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        if (value == null) {
            return new ArrayList<>();
        }
        if (!(value instanceof List)) {
            throw new ApiError(400, "INVALID_JSON", "A list was expected");
        }
        return (List<Object>) value;
    }

    private static int num(Object value, int otherwise) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "INVALID_PARAMETERS", "Not a number: " + value);
            }
        }
        return otherwise;
    }

    private static String str(Object value, String otherwise) {
        return value == null ? otherwise : String.valueOf(value);
    }

    private static byte[] resource(String name) throws IOException {
        InputStream in = BackendStandIn.class.getClassLoader().getResourceAsStream(name);
        if (in == null) {
            throw new IOException("resource " + name + " is not on the class path");
        }
        return read(in);
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    // ---------------------------------------------------------------- types

    private interface Handler {
        Object handle(Req r);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final int access;
        final Handler handler;

        Route(String method, Pattern pattern, int access, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.access = access;
            this.handler = handler;
        }
    }

    private final class Req {
        final Matcher path;
        final Map<String, String> query = new HashMap<>();
        final byte[] rawBody;
        Map<String, Object> body;
        User user;
        String lang;

        Req(HttpExchange ex, Matcher path, byte[] rawBody) {
            this.path = path;
            this.rawBody = rawBody;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }

        String group(int i) {
            return decode(path.group(i));
        }

        int id(int i) {
            return Integer.parseInt(path.group(i));
        }

        String query(String name, String otherwise) {
            return query.containsKey(name) ? query.get(name) : otherwise;
        }

        boolean flag(String name) {
            return Boolean.parseBoolean(query(name, "false").trim());
        }

        Map<String, Object> body() {
            if (body == null) {
                String text = new String(rawBody, StandardCharsets.UTF_8).trim();
                try {
                    body = text.isEmpty() ? new LinkedHashMap<String, Object>() : asMap(json.fromJson(text));
                } catch (IOException | RuntimeException e) {
                    throw e instanceof ApiError ? (ApiError) e : new ApiError(400, "INVALID_JSON", "The body is not JSON: " + e.getMessage());
                }
            }
            return body;
        }

        /** The {status} body of the follow and like calls. */
        boolean status() {
            Object status = body().get("status");
            if (!(status instanceof Boolean)) {
                throw new ApiError(400, "INVALID_PARAMETERS", "A boolean status is needed");
            }
            return (Boolean) status;
        }

        private String decode(String text) {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                throw new ApiError(400, "INVALID_PARAMETERS", "Bad escape in " + text);
            }
        }
    }

    private static final class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static final class Token {
        final int userId;
        final long expiresAt;

        Token(int userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    private static final class User {
        final int id;
        String email;
        String pseudo;
        String salt;
        String passwordHash;
        String firebaseToken;
        String lang;
        boolean notifEmail = true;
        int coins;
        final Set<Integer> followedSeries = new LinkedHashSet<>();
        final Set<Integer> followedMagazines = new LinkedHashSet<>();
        final Set<Integer> likedSeries = new HashSet<>();
        final Set<Integer> likedEpisodes = new HashSet<>();
        final Set<Integer> likedEditions = new HashSet<>();
        final Set<Integer> boughtEpisodes = new HashSet<>();
        final Set<Integer> boughtSeasons = new HashSet<>();
        /** Episode id to progress (0..10000), the last read last. */
        final LinkedHashMap<Integer, Integer> readings = new LinkedHashMap<>();
        final List<String> genres = new ArrayList<>();
        boolean onboardingGenres;
        boolean onboardingSerie;
        boolean onboardingDone;
        int onboardingCoins;

        User(int id, String email, String pseudo) {
            this.id = id;
            this.email = email;
            this.pseudo = pseudo;
        }
    }

    private static final class Comment {
        final int id;
        final int userId;
        final String text;
        final String thread;
        final Comment parent;
        final long date = System.currentTimeMillis();
        final List<Comment> answers = new ArrayList<>();
        final Set<Integer> likers = new HashSet<>();
        final Set<Integer> reporters = new HashSet<>();

        Comment(int id, int userId, String text, String thread, Comment parent) {
            this.id = id;
            this.userId = userId;
            this.text = text;
            this.thread = thread;
            this.parent = parent;
        }
    }

    private static final class Author {
        final int id;
        final String name;
        final Object description;

        Author(int id, String name, Object description) {
            this.id = id;
            this.name = name;
            this.description = description;
        }
    }

    private static final class Serie {
        int id;
        String slug;
        Object title;
        Object description;
        boolean explicit;
        int likes;
        int readings;
        Map<String, Object> banner;
        final List<String> genres = new ArrayList<>();
        final List<Author> authors = new ArrayList<>();
        final List<Season> seasons = new ArrayList<>();
        final List<Ep> episodes = new ArrayList<>();
    }

    private static final class Season {
        final int id;
        final int number;
        final List<Ep> episodes = new ArrayList<>();

        Season(int id, int number) {
            this.id = id;
            this.number = number;
        }
    }

    private static final class Ep {
        int id;
        int number;
        int pages;
        int likes;
        boolean free;
        long date;
        Object title;
        Serie serie;
        Season season;
    }

    private static final class Magazine {
        final int id;
        final String color;
        final List<Edition> editions = new ArrayList<>();

        Magazine(int id, String color) {
            this.id = id;
            this.color = color;
        }
    }

    private static final class Edition {
        int id;
        long published;
        long expires;
        Magazine magazine;
        Map<String, Object> raw;
        final List<Ep> episodes = new ArrayList<>();
        final List<Serie> series = new ArrayList<>();
    }
}
