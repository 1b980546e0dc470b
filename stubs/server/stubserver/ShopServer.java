// Replaces the shop's server (it can't be had) for runs and tests on this machine: the HTTP plumbing on
// com.sun.net.httpserver, the routes of the app's API (/api/...), its web pages (/) and placeholder pictures (/img/...).
// State and rules are in Shop. Every API reply is HTTP 200 with the envelope {code,msg,data}.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class ShopServer {
    private static final String COOKIE = "SGSID";
    private final HttpServer http;
    private final ExecutorService pool;
    private volatile Shop shop;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    interface Route { Object handle(Req r); }

    /** One API request: its parameters, the session's user, and the session cookie to set ("" clears it). */
    final class Req {
        final Map<String, String> p; final String sid; Shop.User user; String setCookie;
        Req(Map<String, String> p, String sid) { this.p = p; this.sid = sid; }
        String s(String k) { return p.get(k); }
        int i(String k) {
            String v = p.get(k);
            if (v == null) throw new Shop.ApiError(400, "缺少参数 " + k);
            return Integer.parseInt(v.trim());
        }
        int pageNum() { try { return Integer.parseInt(p.getOrDefault("pageNum", "1").trim()); } catch (NumberFormatException e) { return 1; } }
        /** List parameters come as key[0], key[1], ... */
        List<String> list(String k) {
            List<String> l = new ArrayList<>();
            for (int n = 0; p.containsKey(k + "[" + n + "]"); n++) l.add(p.get(k + "[" + n + "]"));
            return l;
        }
        Shop.User login(Shop.User u) { shop.closeSession(sid); setCookie = shop.openSession(u); return u; }
    }

    /** Starts on 127.0.0.1:port (0 = a free port); its threads are daemons. */
    public static ShopServer start(int port) {
        try { return new ShopServer(port); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        shop = new Shop(h5Base());
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        routes();
        // The dispatcher thread inherits the daemon flag of the thread that starts the server.
        Thread t = new Thread(http::start, "stubserver-start");
        t.setDaemon(true);
        t.start();
        try { t.join(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        System.out.println("[stubserver] serving " + apiBase() + " and " + h5Base());
    }

    public int port() { return http.getAddress().getPort(); }
    public String apiBase() { return h5Base() + "/api"; }
    public String h5Base() { return "http://127.0.0.1:" + port(); }
    public void stop() { http.stop(0); pool.shutdownNow(); }
    /** Back to the seed state, so that each test starts from it; the routes are bound to the new state. */
    public void reset() { shop = new Shop(h5Base()); }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Thread.currentThread().join();
    }

    // ---- state for tests to read (live objects of Shop; read them after the reply arrived)
    public String lastSmsCode(String phone) { synchronized (shop) { return shop.lastCode.get(phone); } }
    public Shop.User user(int id) { synchronized (shop) { return shop.user(id); } }
    public Shop.User userByPhone(String phone) { synchronized (shop) { return shop.userByPhone(phone); } }
    public List<Shop.CartItem> cart(int userId) { synchronized (shop) { return new ArrayList<>(shop.user(userId).cart); } }
    public List<Integer> favourites(int userId) { synchronized (shop) { return new ArrayList<>(shop.user(userId).favourites); } }
    public List<Shop.Address> addresses(int userId) { synchronized (shop) { return new ArrayList<>(shop.user(userId).addresses); } }
    public List<Shop.Withdraw> withdrawals(int userId) { synchronized (shop) { return new ArrayList<>(shop.user(userId).withdraws); } }
    /** Newest first. */
    public List<Shop.Order> orders(int userId) { synchronized (shop) { shop.expire(); return shop.mine(shop.user(userId), null); } }
    /** Stock of a variant (the app's productId). */
    public int stock(int productId) { synchronized (shop) { return shop.variant(productId).stock; } }

    private void on(String path, Route r) { routes.put(path, r); }

    private void routes() {
        on("/zy/tab/showTabs", r -> shop.tabs());
        on("/zy/tab/showTabContent", r -> shop.tabContent(r.i("id"), r.pageNum(), r.user));
        on("/zy/tab/showTodayNewInfo", r -> shop.newProducts(r.i("tabBlockId"), r.pageNum(), r.user));
        on("/zy/tab/showThemeInfo", r -> shop.topicDetail(r.i("themeId"), r.pageNum(), r.user));
        on("/zy/homePage/queryMagazines", r -> shop.magazines(r.pageNum()));
        on("/product", r -> shop.productDetail(r.i("id"), r.user));
        on("/subProduct", r -> shop.subProducts(r.i("majorProductId"), r.user));
        on("/product/show", r -> shop.shows(r.i("id"), r.pageNum()));
        on("/code/login", r -> { shop.sendCode("login", r.s("phone")); return null; });
        on("/login/phone", r -> shop.profile(r.login(shop.loginPhone(r.s("phone"), r.s("code"))), null));
        on("/login/token", r -> shop.profile(r.login(shop.loginToken(r.s("token"))), r.s("token")));
        on("/login/third", r -> shop.profile(r.login(shop.loginThird(r.s("openId"), r.s("nickname"), r.s("headpic"), r.s("platform"))), null));
        on("/code/third/binding", r -> shop.bindCode(r.s("phone"), r.s("openId"), r.s("platform")));
        on("/binding/third/phone", r -> shop.profile(r.login(shop.bindPhone(r.s("phone"), r.s("code"), r.s("openId"), r.s("platform"))), null));
        on("/auth/logout", r -> { shop.logout(r.user, r.s("token"), r.sid); r.setCookie = ""; return null; });
        on("/auth/user/center", r -> shop.center(r.user));
        on("/auth/product/favorite", r -> { shop.favourite(r.user, r.i("productId"), true); return null; });
        on("/auth/product/unfavorite", r -> { shop.favourite(r.user, r.i("productId"), false); return null; });
        on("/auth/product/favorite/page", r -> shop.favourites(r.user, r.pageNum()));
        on("/auth/address/list", r -> shop.addresses(r.user));
        on("/auth/address/add", r -> shop.saveAddress(r.user, null, r.s("name"), r.s("phone"), r.s("province"), r.s("city"), r.s("district"), r.s("detail")));
        on("/auth/address/modify", r -> shop.saveAddress(r.user, r.i("id"), r.s("name"), r.s("phone"), r.s("province"), r.s("city"), r.s("district"), r.s("detail")));
        on("/auth/address/remove", r -> shop.removeAddress(r.user, r.i("id")));
        on("/auth/address/default/modify", r -> shop.defaultAddress(r.user, r.i("id")));
        on("/auth/order/cart/list", r -> shop.cart(r.user));
        on("/auth/order/cart/add", r -> { shop.cartAdd(r.user, r.i("productId"), r.i("count"), r.p.containsKey("sharerId") ? r.i("sharerId") : -1); return null; });
        on("/auth/order/cart/remove", r -> { shop.cartRemove(r.user, r.list("productId")); return null; });
        on("/auth/order/buy/create/form", r -> shop.orderForm(r.user, r.list("productIds"), r.list("buyCounts"), r.list("sharerIds")));
        on("/auth/order/buy/create", r -> shop.orderCreate(r.user, r.list("productIds"), r.list("buyCounts"), r.list("sharerIds"),
                r.list("courentPrices"), r.i("addressId"), r.s("name"), r.s("identity")));
        on("/auth/order/buy/cancel", r -> shop.orderCancel(r.user, r.i("orderId")));
        on("/auth/order/buy/complete", r -> shop.orderComplete(r.user, r.i("orderId")));
        on("/auth/order/buy/detail", r -> shop.orderDetail(shop.order(r.user, r.i("orderId")), r.user));
        on("/auth/order/buy/orders", r -> shop.orderList(r.user, r.s("status"), r.pageNum()));
        on("/auth/order/buy/toPay", r -> shop.toPay(r.user, r.list("orderIds"), r.s("payType")));
        on("/auth/user/account/share_income/overview", r -> shop.wallet(r.user));
        on("/auth/withdraws", r -> shop.withdrawals(r.user, r.pageNum()));
        on("/auth/shareIncome/page", r -> shop.incomes(r.user, r.i("status"), r.pageNum()));
        on("/auth/withdraw/form", r -> shop.withdrawForm(r.user, r.i("accountType")));
        on("/auth/withdraw", r -> shop.withdraw(r.user, r.i("accountType"), r.s("amount")));
        on("/auth/withdraw/request_verification_code", r -> shop.withdrawCode(r.user));
        on("/auth/withdraw/validate_verification_code", r -> shop.validateWithdrawCode(r.user, r.s("verificationCode")));
        on("/auth/withdraw/bind_wechat", r -> shop.bindWechat(r.user, r.s("openId"), r.s("nickname"), r.s("verificationCode")));
        on("/auth/withdraw/bound_accounts", r -> shop.boundAccounts(r.user));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/api/")) api(ex, path.substring(4));
            else if (path.startsWith("/img/")) send(ex, 200, "image/png", images.computeIfAbsent(path, ShopServer::png));
            else if (path.equals("/") || path.equals("/index.html")) send(ex, 200, "text/html; charset=utf-8", page());
            else send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String route) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) parse(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
        Req r = new Req(p, cookie(ex));
        Map<String, Object> reply;
        synchronized (shop) {
            Route h = routes.get(route);
            r.user = shop.sessionUser(r.sid);
            try {
                if (h == null) reply = Shop.m("code", 404, "msg", "接口不存在");
                else if (route.startsWith("/auth/") && r.user == null) reply = Shop.m("code", 401, "msg", "请先登录");
                else reply = Shop.m("code", 200, "msg", "成功", "data", h.handle(r));
            } catch (Shop.ApiError e) {
                reply = Shop.m("code", e.code, "msg", e.getMessage());
            } catch (NumberFormatException e) {
                reply = Shop.m("code", 400, "msg", "参数错误");
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Shop.m("code", 500, "msg", "服务器繁忙，请稍后再试");
            }
        }
        if (r.setCookie != null)
            ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + r.setCookie + "; Path=/; HttpOnly" + (r.setCookie.isEmpty() ? "; Max-Age=0" : ""));
        System.out.println("[stubserver] " + ex.getRequestMethod() + " /api" + route + " -> " + reply.get("code")
                + (reply.get("code").equals(200) ? "" : " " + reply.get("msg")));
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(UTF_8));
    }

    private static String cookie(HttpExchange ex) {
        for (String h : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
            for (String c : h.split(";")) {
                String t = c.trim();
                if (t.startsWith(COOKIE + "=")) return t.substring(COOKIE.length() + 1);
            }
        return null;
    }

    /** Query or form text, URL-decoded; a part that does not decode is taken as it is. */
    static void parse(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            into.put(decode(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : decode(kv.substring(e + 1)));
        }
    }
    private static String decode(String x) {
        try { return URLDecoder.decode(x, UTF_8); } catch (IllegalArgumentException e) { return x; }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    /** page.html with the catalogue's data for its script; the route after '#' is chosen in the browser. */
    private byte[] page() throws IOException {
        String data;
        synchronized (shop) { data = gson.toJson(shop.pageData()); }
        try (InputStream in = ShopServer.class.getResourceAsStream("page.html")) {
            return new String(in.readAllBytes(), UTF_8).replace("/*DATA*/null", data.replace("</", "<\\/")).getBytes(UTF_8);
        }
    }

    /** A solid-colour PNG, its colour from the path; banners are wide, detail pictures tall. */
    static byte[] png(String path) {
        int h = path.hashCode(), w = 200, ht = 200;
        if (path.matches("/img/[bh]\\d+\\.png")) { w = 375; ht = 160; } else if (path.contains("-d")) { w = 375; ht = 480; }
        byte[] row = new byte[1 + w * 3];
        for (int x = 0; x < w; x++) {
            row[1 + 3 * x] = (byte) (90 + (h & 0x7f));
            row[2 + 3 * x] = (byte) (90 + ((h >> 8) & 0x7f));
            row[3 + 3 * x] = (byte) (90 + ((h >> 16) & 0x7f));
        }
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) { for (int y = 0; y < ht; y++) z.write(row); }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(d, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(ht).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(UTF_8);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
