// Replaces the shop's server (it can't be had) for runs and tests on this machine: the in-memory state
// seeded from seed.json and the shop's rules. Replies are maps whose keys are the app's bean field names.
package stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.stream.Collectors;

public final class Shop {
    static final int PAGE = 6;
    static final long PAY_WINDOW_S = 30 * 60, RECEIVE_WINDOW_S = 7 * 24 * 3600, CODE_TTL = 5 * 60_000;
    static final double FREE_POSTAGE_FROM = 99, COMMISSION = 0.1;
    static final long MIN = 60_000, DAY = 24 * 60 * MIN;

    /** An error reply: code and Chinese msg in the envelope. */
    public static final class ApiError extends RuntimeException {
        final int code;
        private static final long serialVersionUID = 1L;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    // ---- state (Gson fills these from seed.json; the "days"/"ago" fields are turned into times at load) ----
    public static class Variant { public int id, stock; public Map<String, String> spec; public double price, original; transient Product p; }
    public static class Product {
        public int id, categoryId, grade, status, warehouseId, postage, days, images, details;
        public String name, brand, cover, description; public List<String> tags; public List<Variant> variants; transient long created;
    }
    public static class Topic { public int id; public String name, title, subTitle, description, guideCover, detailCover; public List<Integer> products; }
    public static class Magazine { public int id, days; public String title, description, cover; }
    public static class Item { public String title, img, url; public int type, bizId; }
    public static class Block { public int id, type; public String typeName, typeDesc; public List<Item> items; public List<Integer> products, topics; }
    public static class Tab { public int id, isHot; public String showName; public List<Block> blocks; }
    public static class Show { public int product, images; public String nickname, content; }
    public static class Third { public String platform, openId, nickname, headpic; public long bindTime; }
    public static class Account { public String realname, account, openId; }
    public static class Address { public int id, type; public String realname, telephone, province, city, district, detailAddress; public long days, created; }
    public static class CartItem { public int productId, count, sharerId; public long addTime; }
    public static class Logistics { public String express, number, detail; }
    public static class Line { public int productId, count, sharerId; public double price, original; public String name, cover, spec; }
    public static class Order {
        public int id, address, userId, postage; public String status, number, payType, idName, identity;
        public long ago, shipped, created, shippedAt; public List<int[]> items; public List<Line> lines = new ArrayList<>();
        public Logistics logistics; public Address addr; public double total; public int warehouseId;
    }
    public static class Income { public int id, type, fan, status; public String typeName, orderNumber; public double income, orderPrice; public long days; }
    public static class Withdraw { public int id, money; public String status; public long days, doneDays, created, done; }
    public static class User {
        public int id, dealer; public long days; public String phone, nickname, headpic, token;
        public List<Third> thirds = new ArrayList<>(); public Account account; public List<String> fans = new ArrayList<>();
        public List<Address> addresses = new ArrayList<>(); public List<Integer> favourites = new ArrayList<>();
        public List<CartItem> cart = new ArrayList<>(); public List<Order> orders; // orders: seed only, then Shop.orders
        public List<Income> incomes = new ArrayList<>(); public List<Withdraw> withdraws = new ArrayList<>();
    }
    static class Pay { boolean alipay, wechat; }
    static class Seed { Pay pay; List<Product> products; List<Topic> topics; int specialTopic; List<Magazine> magazines; List<Tab> tabs; List<Show> shows; List<User> users; }

    private final Seed s;
    private final Map<Integer, Product> products = new LinkedHashMap<>();
    private final Map<Integer, Variant> variants = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    private final Map<String, Integer> tokens = new HashMap<>(), sessions = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();        // purpose:phone -> {code, expiry}
    final Map<String, String> lastCode = new HashMap<>();               // phone -> last code sent
    private final Map<String, Third> pendingThirds = new HashMap<>();   // platform:openId -> refused third login
    private final SecureRandom rnd = new SecureRandom();
    private final String payKey = hex(16);
    private final long t0 = System.currentTimeMillis();
    private int nextId = 10000;
    private final Gson gson = new Gson();
    final String base;

    Shop(String base) {
        this.base = base;
        s = new Gson().fromJson(new InputStreamReader(Shop.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), Seed.class);
        for (Product p : s.products) {
            p.created = t0 - p.days * DAY;
            products.put(p.id, p);
            for (Variant v : p.variants) { v.p = p; variants.put(v.id, v); }
        }
        for (User u : s.users) {
            tokens.put(u.token, u.id);
            u.addresses.forEach(a -> a.created = t0 - a.days * DAY);
            u.thirds.forEach(t -> t.bindTime = t0 - u.days * DAY);
            u.cart.forEach(c -> c.addTime = t0 - DAY);
            u.withdraws.forEach(w -> { w.created = t0 - w.days * DAY; w.done = w.doneDays > 0 ? t0 - w.doneDays * DAY : 0; });
            for (Order o : u.orders) {
                o.userId = u.id;
                o.created = t0 - o.ago * MIN;
                o.shippedAt = o.shipped > 0 ? t0 - o.shipped * MIN : 0;
                o.addr = gson.fromJson(gson.toJson(address(u, o.address)), Address.class);
                for (int[] it : o.items) o.lines.add(line(variant(it[0]), it[1], 0));
                price(o);
                orders.add(o);
            }
            u.orders = null;
        }
    }

    // ---------------------------------------------------------------- helpers
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    static String money(double d) { return String.format(Locale.US, "%.2f", d); }
    static double round2(double d) { return Math.round(d * 100) / 100.0; }
    static <T> List<T> page(List<T> all, int pageNum) {
        int from = (Math.max(pageNum, 1) - 1) * PAGE;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }
    String url(String path) { return path == null || path.isEmpty() ? "" : base + path; }
    private String hex(int bytes) { byte[] b = new byte[bytes]; rnd.nextBytes(b); return HexFormat.of().formatHex(b); }
    static String date(long t, String pattern) { return DateTimeFormatter.ofPattern(pattern).withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(t)); }

    Product product(int id) { Product p = products.get(id); if (p == null) throw new ApiError(400, "商品不存在"); return p; }
    Variant variant(int id) { Variant v = variants.get(id); if (v == null) throw new ApiError(400, "商品不存在"); return v; }
    private List<Product> onSale(List<Integer> ids) {
        return ids.stream().map(products::get).filter(p -> p != null && p.status == 1).collect(Collectors.toList());
    }
    private static Variant defaultVariant(Product p) { return p.variants.stream().filter(v -> v.stock > 0).findFirst().orElse(p.variants.get(0)); }
    private static boolean fav(User u, Product p) { return u != null && u.favourites.contains(p.id); }
    private Topic topic(int id) { return s.topics.stream().filter(t -> t.id == id).findFirst().orElseThrow(() -> new ApiError(400, "专题不存在")); }
    User user(int id) { return s.users.stream().filter(u -> u.id == id).findFirst().orElse(null); }
    User userByPhone(String phone) { return s.users.stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null); }

    // ---------------------------------------------------------------- catalogue replies
    Map<String, Object> sku(Variant v, User u) {
        Product p = v.p;
        double c = round2(v.price * COMMISSION);
        return m("mark", fav(u, p), "productId", v.id, "majorProductId", p.id, "postage", (double) p.postage, "postageStr", money(p.postage),
                "inventory", v.stock, "originalPrice", v.original, "originalPriceStr", money(v.original), "currentPrice", v.price,
                "currentPriceStr", money(v.price), "popularAccount", c, "popularAccountStr", money(c), "cover", url(p.cover),
                "specDetail", gson.toJson(v.spec), "createTime", p.created, "updateTime", p.created, "name", p.name,
                "categoryId", p.categoryId, "brand", p.brand, "warehouseId", p.warehouseId, "status", p.status, "type", 1,
                "description", p.description, "tags", tags(p));
    }
    private List<Object> tags(Product p) {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < p.tags.size(); i++) l.add(m("name", p.tags.get(i), "id", p.id * 10 + i, "type", 1));
        return l;
    }
    Map<String, Object> tabProduct(Product p, User u) {
        return m("cover", url(p.cover), "defaultProduct", sku(defaultVariant(p), u), "name", p.name, "mark", fav(u, p), "majorProductId", p.id);
    }
    /** ProductDetailBean.ProductData; its names also cover TopicDetailBean.TabProductBean and CollectionProduct. */
    Map<String, Object> productData(Product p, User u) {
        Variant d = defaultVariant(p);
        List<Object> images = new ArrayList<>(), details = new ArrayList<>();
        for (int i = 1; i <= p.images; i++) images.add(m("id", p.id * 100 + i, "url", url("/img/p" + p.id + "-" + i + ".png")));
        for (int i = 1; i <= p.details; i++) details.add(url("/img/p" + p.id + "-d" + i + ".png"));
        String price = money(d.price);
        return m("majorProductId", p.id, "name", p.name, "cover", url(p.cover), "categoryId", p.categoryId, "brand", p.brand,
                "specDetails", gson.toJson(d.spec.keySet()), "status", p.status, "type", 1, "description", p.description,
                "createTime", p.created, "updateTime", p.created, "defaultProduct", sku(d, u), "grade", p.grade,
                "wechatFriend", p.name + " 仅售¥" + price + "，" + p.description, "wechatMoment", "【" + p.name + "】" + p.description,
                "qqFriend", p.name + " ¥" + price, "qqZone", p.name + "：" + p.description, "weibo", "#" + p.brand + "# " + p.name,
                "mark", fav(u, p), "defaultProductId", d.id, "warehouseId", p.warehouseId, "tags", tags(p),
                "productImages", images, "details", details,
                "imageList", images.stream().map(i -> ((Map<?, ?>) i).get("url")).collect(Collectors.toList()));
    }

    List<Object> tabs() {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < s.tabs.size(); i++) { Tab t = s.tabs.get(i); l.add(m("id", t.id, "showName", t.showName, "isHot", t.isHot, "status", 1, "sort", i + 1)); }
        return l;
    }

    /** Page 1 holds every block; later pages hold only the type 5 block with that page of products. */
    List<Object> tabContent(int tabId, int pageNum, User u) {
        Tab tab = s.tabs.stream().filter(t -> t.id == tabId).findFirst().orElseThrow(() -> new ApiError(400, "栏目不存在"));
        String[] cls = {"", "TabBannerVo", "TabProductVo", "TabSpecialVo", "TabThemeVo", "TabProductVo"};
        List<Object> l = new ArrayList<>();
        for (Block b : tab.blocks) {
            if (pageNum > 1 && b.type != 5) continue;
            List<Object> data = new ArrayList<>();
            if (b.type == 1) {
                for (int i = 0; i < b.items.size(); i++) {
                    Item it = b.items.get(i);
                    String name = it.type == 1 ? product(it.bizId).name : it.type == 2 ? topic(it.bizId).name : it.title;
                    data.add(m("bannerId", b.id * 10 + i, "title", it.title, "imgUrl", url(it.img), "bizId", it.bizId, "name", name,
                            "type", it.type, "url", it.type == 3 ? url(it.url) : ""));
                }
            } else if (b.type == 2) {
                for (Product p : page(onSale(b.products), 1)) data.add(tabProduct(p, u));
            } else if (b.type == 3) {
                for (int i = 0; i < b.items.size(); i++) data.add(hot(b.id * 10 + i, b.items.get(i)));
            } else if (b.type == 4) {
                for (int id : b.topics) {
                    Topic t = topic(id);
                    List<Product> ps = onSale(t.products);
                    double min = ps.stream().mapToDouble(p -> defaultVariant(p).price).min().orElse(0);
                    data.add(m("themeId", t.id, "name", t.name, "subName", t.subTitle, "guideCover", url(t.guideCover),
                            "currentPrice", money(min), "tabProducts", ps.stream().limit(4).map(p -> tabProduct(p, u)).collect(Collectors.toList())));
                }
            } else if (b.type == 5) {
                for (Product p : page(onSale(b.products), pageNum)) data.add(tabProduct(p, u));
            }
            l.add(m("type", b.type, "typeName", b.typeName, "typeDesc", b.typeDesc, "typeClassName", "com.evmenex.sg.home.bean." + cls[b.type],
                    "typeData", data, "typeBlockId", b.id));
        }
        return l;
    }

    private Map<String, Object> hot(int id, Item it) {
        long endOfDay = (System.currentTimeMillis() / DAY + 1) * DAY;
        Map<String, Object> h = m("bannerId", id, "imgUrl", url(it.img), "type", it.type, "bizId", it.bizId, "url", it.type == 3 ? url(it.url) : "",
                "remainTime", endOfDay - System.currentTimeMillis());
        if (it.type == 1) {
            Product p = product(it.bizId);
            Variant v = defaultVariant(p);
            h.putAll(m("productName", p.name, "desc", p.description, "currentPrice", money(v.price),
                    "freight", p.postage == 0 ? "包邮" : money(p.postage), "income", money(round2(v.price * COMMISSION))));
        } else {
            h.putAll(m("productName", it.type == 2 ? topic(it.bizId).name : it.title, "desc", it.type == 2 ? topic(it.bizId).subTitle : ""));
        }
        return h;
    }

    List<Object> newProducts(int blockId, int pageNum, User u) {
        Block b = s.tabs.stream().flatMap(t -> t.blocks.stream()).filter(x -> x.id == blockId && x.type == 2).findFirst()
                .orElseThrow(() -> new ApiError(400, "栏目不存在"));
        return page(onSale(b.products), pageNum).stream().map(p -> tabProduct(p, u)).collect(Collectors.toList());
    }

    Map<String, Object> topicDetail(int themeId, int pageNum, User u) {
        Topic t = topic(themeId);
        String link = base + "/#/topic/" + t.id;
        return m("themeId", t.id, "name", t.name, "guideCover", url(t.guideCover), "detailCover", url(t.detailCover), "description", t.description,
                "remark", "", "wechatShare", t.title + "：" + t.description, "friendShare", t.title, "blogShare", "#" + t.name + "# " + t.subTitle,
                "title", t.title, "shareLink", link, "qqShare", t.title, "qqZoneShare", t.subTitle, "subTitle", t.subTitle,
                "tabProducts", page(onSale(t.products), pageNum).stream().map(p -> productData(p, u)).collect(Collectors.toList()));
    }

    List<Object> magazines(int pageNum) {
        List<Magazine> all = new ArrayList<>(s.magazines);
        all.sort(Comparator.comparingInt(x -> x.days));
        return page(all, pageNum).stream().map(g -> (Object) m("cover", url(g.cover), "description", g.description, "id", g.id,
                "linkUrl", base + "/#/article/" + g.id, "title", g.title, "updateTime", date(t0 - g.days * DAY, "yyyy-MM-dd"),
                "isNew", g.days <= 3)).collect(Collectors.toList());
    }

    Map<String, Object> productDetail(int id, User u) {
        Product p = product(id);
        if (p.status != 1) throw new ApiError(421, "商品已下架");
        List<Product> rec = new ArrayList<>(onSale(new ArrayList<>(products.keySet())));
        rec.remove(p);
        rec.sort(Comparator.comparing(x -> x.categoryId != p.categoryId));
        return m("product", productData(p, u), "recommend", rec.stream().limit(4).map(x -> productData(x, u)).collect(Collectors.toList()), "mark", fav(u, p));
    }

    Map<String, Object> subProducts(int majorId, User u) {
        Product p = product(majorId);
        if (p.status != 1) throw new ApiError(421, "商品已下架");
        return m("products", p.variants.stream().map(v -> sku(v, u)).collect(Collectors.toList()));
    }

    Map<String, Object> shows(int productId, int pageNum) {
        product(productId);
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < s.shows.size(); i++) {
            Show sh = s.shows.get(i);
            if (sh.product != productId) continue;
            List<Object> imgs = new ArrayList<>();
            for (int k = 1; k <= sh.images; k++) imgs.add(m("url", url("/img/s" + i + "-" + k + ".png")));
            l.add(m("content", sh.content, "userVO", m("headpic", url("/img/n" + Math.abs(sh.nickname.hashCode()) + ".png"), "nickname", sh.nickname), "images", imgs));
        }
        return m("show", page(l, pageNum));
    }

    // ---------------------------------------------------------------- codes, login, sessions
    void sendCode(String purpose, String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError(400, "手机号格式不正确");
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        codes.put(purpose + ":" + phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL)});
        lastCode.put(phone, code);
        System.out.println("[stubserver] SMS code (" + purpose + ") for " + phone + ": " + code);
    }
    private boolean codeOk(String purpose, String phone, String code) {
        String[] c = codes.get(purpose + ":" + phone);
        return c != null && Long.parseLong(c[1]) > System.currentTimeMillis() && c[0].equals(code);
    }
    private void checkCode(String purpose, String phone, String code) {
        String[] c = codes.get(purpose + ":" + phone);
        if (c == null || Long.parseLong(c[1]) < System.currentTimeMillis()) throw new ApiError(400, "验证码已失效，请重新获取");
        if (!c[0].equals(code)) throw new ApiError(400, "验证码错误");
        codes.remove(purpose + ":" + phone);
    }
    String openSession(User u) { String sid = hex(16); sessions.put(sid, u.id); return sid; }
    User sessionUser(String sid) { Integer id = sid == null ? null : sessions.get(sid); return id == null ? null : user(id); }
    void closeSession(String sid) { if (sid != null) sessions.remove(sid); }

    private User newUser(String phone, String nickname, String headpic) {
        User u = new User();
        u.id = nextId++;
        u.phone = phone;
        u.nickname = nickname == null || nickname.isEmpty() ? "用户" + phone.substring(7) : nickname;
        u.headpic = headpic == null || headpic.isEmpty() ? "/img/u" + u.id + ".png" : headpic;
        s.users.add(u);
        return u;
    }
    /** The reply of a login (UserProfileBean), with the given token or, when null, a newly issued one. */
    Map<String, Object> profile(User u, String token) {
        if (token == null) {
            token = "sg-" + hex(12);
            tokens.put(token, u.id);
            u.token = token;
        }
        List<Object> thirds = u.thirds.stream().map(t -> (Object) m("openId", t.openId, "nickname", t.nickname, "platformName", t.platform,
                "headpic", t.headpic == null ? "" : t.headpic, "bindTime", t.bindTime)).collect(Collectors.toList());
        return m("userId", u.id, "userName", u.phone, "phone", u.phone, "nickname", u.nickname, "headpic", u.headpic.startsWith("/") ? url(u.headpic) : u.headpic,
                "role", u.dealer == 1 ? "dealer" : "user", "token", token, "released", 0, "signinCount", 0, "signature", "", "thirds", thirds);
    }

    User loginPhone(String phone, String code) {
        checkCode("login", phone, code);
        User u = userByPhone(phone);
        return u != null ? u : newUser(phone, null, null);
    }
    User loginToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        if (id == null) throw new ApiError(400, "登录已失效，请重新登录");
        return user(id);
    }
    private User userByThird(String platform, String openId) {
        for (User u : s.users) for (Third t : u.thirds) if (t.openId.equals(openId) && t.platform.equalsIgnoreCase(platform)) return u;
        return null;
    }
    /** A third account with no phone bound is refused with 424 and remembered for the binding. */
    User loginThird(String openId, String nickname, String headpic, String platform) {
        if (openId == null || openId.isEmpty() || platform == null) throw new ApiError(400, "第三方账号信息不完整");
        User u = userByThird(platform, openId);
        if (u != null) return u;
        Third t = new Third();
        t.platform = platform; t.openId = openId; t.nickname = nickname; t.headpic = headpic;
        pendingThirds.put(platform + ":" + openId, t);
        throw new ApiError(424, "请先绑定手机号");
    }
    private void checkBindable(String phone, String platform) {
        User u = userByPhone(phone);
        if (u != null && u.thirds.stream().anyMatch(t -> t.platform.equalsIgnoreCase(platform))) throw new ApiError(400, "该手机号已绑定其他" + platform + "账号");
    }
    /** Sends the code; data tells whether the phone already has an account (which the third account then joins). */
    String bindCode(String phone, String openId, String platform) {
        if (openId == null || openId.isEmpty()) throw new ApiError(400, "第三方账号信息不完整");
        checkBindable(phone, platform);
        sendCode("bind", phone);
        return String.valueOf(userByPhone(phone) != null);
    }
    User bindPhone(String phone, String code, String openId, String platform) {
        if (userByThird(platform, openId) != null) throw new ApiError(400, "该账号已绑定手机号");
        checkBindable(phone, platform);
        checkCode("bind", phone, code);
        Third t = pendingThirds.remove(platform + ":" + openId);
        if (t == null) { t = new Third(); t.platform = platform; t.openId = openId; t.nickname = ""; }
        t.bindTime = System.currentTimeMillis();
        User u = userByPhone(phone);
        if (u == null) u = newUser(phone, t.nickname, t.headpic);
        u.thirds.add(t);
        return u;
    }
    void logout(User u, String token, String sid) {
        if (token != null && Objects.equals(tokens.get(token), u.id)) tokens.remove(token);
        closeSession(sid);
    }

    // ---------------------------------------------------------------- user centre, favourites, addresses
    Map<String, Object> center(User u) {
        expire();
        List<Order> mine = mine(u, null);
        double income = u.incomes.stream().mapToDouble(i -> i.income).sum();
        return m("orderCountVO", m("waitPay", count(mine, "CREATED"), "waitSend", count(mine, "PAID"), "waitConfirm", count(mine, "SHIPPED"),
                        "completed", count(mine, "COMPLETED")),
                "userVO", m("userId", u.id, "nickname", u.nickname, "headpic", u.headpic.startsWith("/") ? url(u.headpic) : u.headpic,
                        "dealer", u.dealer, "registerDays", (int) u.days),
                "specialProductThemeId", u.dealer == 1 ? s.specialTopic : 0, "dealerIncome", money(income), "dealerFansCount", u.fans.size());
    }
    private static long count(List<Order> l, String status) { return l.stream().filter(o -> o.status.equals(status)).count(); }

    /** Callers send a major product id, the cart sends a variant id: both mean the product. */
    private Product favTarget(int id) { Product p = products.get(id); return p != null ? p : variant(id).p; }
    void favourite(User u, int id, boolean on) {
        Product p = favTarget(id);
        u.favourites.remove((Integer) p.id);
        if (on) u.favourites.add(p.id);
    }
    List<Object> favourites(User u, int pageNum) {
        List<Integer> l = new ArrayList<>(u.favourites);
        Collections.reverse(l);
        return page(l, pageNum).stream().map(id -> (Object) productData(products.get(id), u)).collect(Collectors.toList());
    }

    Map<String, Object> addressBean(Address a, User u) {
        return m("addressId", a.id, "userid", u.id, "realname", a.realname, "telephone", a.telephone, "postcode", "", "province", a.province,
                "city", a.city, "district", a.district, "detailAddress", a.detailAddress, "status", 1, "type", a.type, "createTime", a.created);
    }
    List<Object> addresses(User u) {
        List<Address> l = new ArrayList<>(u.addresses);
        l.sort(Comparator.comparingInt((Address a) -> -a.type).thenComparingLong(a -> -a.created));
        return l.stream().map(a -> (Object) addressBean(a, u)).collect(Collectors.toList());
    }
    Address address(User u, int id) {
        return u.addresses.stream().filter(a -> a.id == id).findFirst().orElseThrow(() -> new ApiError(400, "地址不存在"));
    }
    Map<String, Object> saveAddress(User u, Integer id, String name, String phone, String province, String city, String district, String detail) {
        for (String f : new String[]{name, phone, province, city, district, detail})
            if (f == null || f.trim().isEmpty()) throw new ApiError(400, "请填写完整的收货信息");
        Address a;
        if (id == null) {
            a = new Address();
            a.id = nextId++;
            a.created = System.currentTimeMillis();
            a.type = u.addresses.isEmpty() ? 1 : 0;
            u.addresses.add(a);
        } else a = address(u, id);
        a.realname = name; a.telephone = phone; a.province = province; a.city = city; a.district = district; a.detailAddress = detail;
        return addressBean(a, u);
    }
    /** Exactly one address is the default while any exist: removing it promotes the newest remaining one. */
    String removeAddress(User u, int id) {
        Address a = address(u, id);
        u.addresses.remove(a);
        if (a.type == 1 && !u.addresses.isEmpty())
            u.addresses.stream().max(Comparator.comparingLong(x -> x.created)).get().type = 1;
        return String.valueOf(id);
    }
    String defaultAddress(User u, int id) {
        Address a = address(u, id);
        u.addresses.forEach(x -> x.type = 0);
        a.type = 1;
        return String.valueOf(id);
    }

    // ---------------------------------------------------------------- cart
    Map<String, Object> cart(User u) {
        List<Object> onSale = new ArrayList<>(), lose = new ArrayList<>();
        List<CartItem> l = new ArrayList<>(u.cart);
        l.sort(Comparator.comparingLong(c -> -c.addTime));
        for (CartItem c : l) {
            Variant v = variants.get(c.productId);
            (v.p.status == 1 ? onSale : lose).add(m("sharerId", c.sharerId, "productId", v.id, "count", c.count, "currentPrice", v.price,
                    "addTime", c.addTime, "productDetail", sku(v, u)));
        }
        return m("lose", lose, "onSale", onSale);
    }
    /**
     * The same endpoint serves two callers: product detail sends the quantity to ADD with sharerId -1; the cart screen
     * sends the NEW TOTAL with the item's sharerId as this server gave it, which is never -1 (0 = no sharer).
     * So: sharerId == -1 adds count to the item (or creates it); any other sharerId sets the item's count.
     */
    void cartAdd(User u, int productId, int count, int sharerId) {
        Variant v = variant(productId);
        if (v.p.status != 1) throw new ApiError(421, "商品已下架");
        if (count < 1) throw new ApiError(400, "商品数量错误");
        CartItem c = u.cart.stream().filter(x -> x.productId == productId).findFirst().orElse(null);
        int old = c == null ? 0 : c.count, total = sharerId == -1 ? old + count : count;
        if (total > v.stock && total > old) throw new ApiError(400, "库存不足");
        if (c == null) {
            c = new CartItem();
            c.productId = productId;
            c.sharerId = Math.max(sharerId, 0);
            c.addTime = System.currentTimeMillis();
            u.cart.add(c);
        }
        c.count = total;
    }
    void cartRemove(User u, List<String> ids) { u.cart.removeIf(c -> ids.contains(String.valueOf(c.productId))); }

    // ---------------------------------------------------------------- orders
    private Line line(Variant v, int count, int sharerId) {
        Line l = new Line();
        l.productId = v.id; l.count = count; l.sharerId = sharerId; l.price = v.price; l.original = v.original;
        l.name = v.p.name; l.cover = v.p.cover; l.spec = gson.toJson(v.spec);
        return l;
    }
    private void price(Order o) {
        o.total = round2(o.lines.stream().mapToDouble(l -> l.price * l.count).sum());
        o.warehouseId = variant(o.lines.get(0).productId).p.warehouseId;
        o.postage = postage(o.total, o.lines.stream().mapToInt(l -> variant(l.productId).p.postage).max().orElse(0));
        if (o.number == null) o.number = "SG" + date(o.created, "yyyyMMdd") + o.id;
    }
    private static int postage(double total, int maxPostage) { return total >= FREE_POSTAGE_FROM ? 0 : maxPostage; }

    /** Lines checked against stock and sale state, grouped by warehouse (one order each). */
    private Map<Integer, List<Object[]>> groups(List<String> ids, List<String> counts, List<String> sharers) {
        if (ids.isEmpty() || ids.size() != counts.size()) throw new ApiError(400, "请选择要购买的商品");
        Map<Integer, List<Object[]>> g = new LinkedHashMap<>();
        for (int i = 0; i < ids.size(); i++) {
            Variant v = variant(Integer.parseInt(ids.get(i)));
            int n = Integer.parseInt(counts.get(i)), sh = i < sharers.size() ? Integer.parseInt(sharers.get(i)) : -1;
            if (v.p.status != 1) throw new ApiError(421, "「" + v.p.name + "」已下架");
            if (n < 1) throw new ApiError(400, "商品数量错误");
            if (n > v.stock) throw new ApiError(400, "「" + v.p.name + "」库存不足");
            g.computeIfAbsent(v.p.warehouseId, k -> new ArrayList<>()).add(new Object[]{v, n, sh});
        }
        return g;
    }
    Map<String, Object> orderForm(User u, List<String> ids, List<String> counts, List<String> sharers) {
        List<Object> orders = new ArrayList<>();
        Map<Integer, List<Object[]>> g = groups(ids, counts, sharers);
        for (List<Object[]> lines : g.values()) {
            double total = round2(lines.stream().mapToDouble(x -> ((Variant) x[0]).price * (int) x[1]).sum());
            int post = postage(total, lines.stream().mapToInt(x -> ((Variant) x[0]).p.postage).max().orElse(0));
            orders.add(m("totalFee", total, "totalFeeStr", money(total), "postage", (double) post, "postageStr", money(post),
                    "products", lines.stream().map(x -> m("productDetailVO", sku((Variant) x[0], u), "buyCount", x[1], "sharerId", x[2])).collect(Collectors.toList())));
        }
        Address def = u.addresses.stream().filter(a -> a.type == 1).findFirst().orElse(null);
        return m("defaultAddress", def == null ? null : addressBean(def, u), "foreign", g.containsKey(2),
                "alipaySwitch", s.pay.alipay, "wchatpaySwitch", s.pay.wechat, "orders", orders);
    }
    List<Object> orderCreate(User u, List<String> ids, List<String> counts, List<String> sharers, List<String> prices,
                             int addressId, String name, String identity) {
        Address a = u.addresses.stream().filter(x -> x.id == addressId).findFirst().orElseThrow(() -> new ApiError(400, "请选择收货地址"));
        Map<Integer, List<Object[]>> g = groups(ids, counts, sharers);
        for (int i = 0; i < prices.size() && i < ids.size(); i++)
            if (Math.abs(Double.parseDouble(prices.get(i)) - variant(Integer.parseInt(ids.get(i))).price) > 0.005)
                throw new ApiError(400, "商品价格已变动，请重新下单");
        if (g.containsKey(2)) {
            if (name == null || name.trim().isEmpty() || identity == null) throw new ApiError(400, "跨境商品需要填写收货人身份证信息");
            if (!identity.matches("\\d{15}|\\d{17}[\\dXx]")) throw new ApiError(400, "身份证号码格式不正确");
        }
        List<Object> out = new ArrayList<>();
        for (List<Object[]> lines : g.values()) {
            Order o = new Order();
            o.id = nextId++; o.userId = u.id; o.status = "CREATED"; o.created = System.currentTimeMillis();
            o.addr = gson.fromJson(gson.toJson(a), Address.class); o.address = a.id; o.idName = name; o.identity = identity;
            for (Object[] x : lines) {
                Variant v = (Variant) x[0];
                v.stock -= (int) x[1];
                o.lines.add(line(v, (int) x[1], Math.max((int) x[2], 0)));
                u.cart.removeIf(c -> c.productId == v.id);
            }
            price(o);
            orders.add(o);
            out.add(orderInfo(o));
        }
        return out;
    }
    /** Unpaid orders close after the pay window (stock goes back); shipped ones complete after the receive window. */
    void expire() {
        long now = System.currentTimeMillis();
        for (Order o : orders) {
            if (o.status.equals("CREATED") && now - o.created > PAY_WINDOW_S * 1000) cancel(o);
            if (o.status.equals("SHIPPED") && now - o.shippedAt > RECEIVE_WINDOW_S * 1000) o.status = "COMPLETED";
        }
    }
    private void cancel(Order o) {
        o.status = "CANCEL";
        for (Line l : o.lines) variant(l.productId).stock += l.count;
    }
    List<Order> mine(User u, String status) {
        return orders.stream().filter(o -> o.userId == u.id && (status == null || status.isEmpty() || o.status.equals(status)))
                .sorted(Comparator.comparingLong(o -> -o.created)).collect(Collectors.toList());
    }
    Order order(User u, int id) {
        expire();
        return orders.stream().filter(o -> o.id == id && o.userId == u.id).findFirst().orElseThrow(() -> new ApiError(400, "订单不存在"));
    }
    Map<String, Object> orderInfo(Order o) {
        return m("orderId", o.id, "addressId", o.address, "orderNumber", o.number, "warehouseId", o.warehouseId, "totalPrice", o.total,
                "strikePostprice", money(o.postage), "postage", o.postage, "status", o.status, "shipperUserId", 0, "receiverUserId", o.userId,
                "createTime", o.created, "paymentNumber", o.status.equals("CREATED") || o.status.equals("CANCEL") ? "" : "PAY" + o.number,
                "logisticsId", o.logistics == null ? "" : o.logistics.number, "delayReceiveNum", "0", "autoPayTime", o.created + PAY_WINDOW_S * 1000);
    }
    Map<String, Object> orderDetail(Order o, User u) {
        long now = System.currentTimeMillis(), left = 0;
        if (o.status.equals("CREATED")) left = Math.max(0, PAY_WINDOW_S - (now - o.created) / 1000);
        if (o.status.equals("SHIPPED")) left = Math.max(0, RECEIVE_WINDOW_S - (now - o.shippedAt) / 1000);
        List<Object> snap = new ArrayList<>();
        for (int i = 0; i < o.lines.size(); i++) {
            Line l = o.lines.get(i);
            Product p = variant(l.productId).p;
            snap.add(m("snapshootProductId", o.id * 100 + i, "productId", l.productId, "originalPrice", (int) Math.round(l.original),
                    "shareId", l.sharerId, "productName", l.name, "cover", url(l.cover), "brand", p.brand, "buyCount", l.count,
                    "postage", p.postage, "categoryId", p.categoryId, "description", p.description, "status", "NORMAL",
                    "specDetail", l.spec, "modifyTime", o.created, "createTime", o.created, "currentPrice", l.price));
        }
        Logistics lg = o.logistics;
        return m("order", orderInfo(o), "address", addressBean(o.addr, u),
                "logistics", m("express", lg == null ? "" : lg.express, "number", lg == null ? "" : lg.number, "detail", lg == null ? "" : lg.detail),
                "snapshootProduct", snap, "shippedTime", o.shippedAt, "closeCountDown", left,
                "defaultPayType", o.payType != null ? o.payType : s.pay.wechat ? "WCHAT_PAY" : "ALI_PAY",
                "alipaySwitch", s.pay.alipay, "wchatpaySwitch", s.pay.wechat);
    }
    List<Object> orderList(User u, String status, int pageNum) {
        expire();
        return page(mine(u, status), pageNum).stream().map(o -> (Object) orderDetail(o, u)).collect(Collectors.toList());
    }
    Map<String, Object> orderCancel(User u, int id) {
        Order o = order(u, id);
        if (!o.status.equals("CREATED")) throw new ApiError(400, "订单状态已变化，无法取消");
        cancel(o);
        return m("orderId", o.id, "status", o.status);
    }
    Map<String, Object> orderComplete(User u, int id) {
        Order o = order(u, id);
        if (!o.status.equals("SHIPPED")) throw new ApiError(400, "订单未发货，无法确认收货");
        o.status = "COMPLETED";
        return m("orderId", o.id, "status", o.status);
    }
    /** Answers the pay request data (WXPayBean); nothing here ever marks an order paid. */
    Map<String, Object> toPay(User u, List<String> ids, String payType) {
        if (ids.isEmpty()) throw new ApiError(400, "请选择要支付的订单");
        boolean ali = "ALI_PAY".equals(payType) && s.pay.alipay, wx = "WCHAT_PAY".equals(payType) && s.pay.wechat;
        if (!ali && !wx) throw new ApiError(400, "请选择支付方式");
        double sum = 0;
        List<Order> l = new ArrayList<>();
        for (String id : ids) {
            Order o = order(u, Integer.parseInt(id));
            if (!o.status.equals("CREATED")) throw new ApiError(400, "订单" + o.number + "已关闭或已支付");
            sum += o.total + o.postage;
            l.add(o);
        }
        l.forEach(o -> o.payType = payType);
        String appid = "wx" + Integer.toHexString(base.hashCode()), partner = "19" + String.format("%08d", Math.abs(base.hashCode()) % 100_000_000);
        // The prepay id, nonce and both ids on the line above are all made here. WeChat Pay issues
        // a prepay id only from its own unified-order call, and the appid and partner id come from
        // a hash of base. So WeChat would accept none of them for a real payment. The MD5 sign
        // follows WeChat Pay's rule, with the keys in ASCII order and "&key=" last, but it uses
        // payKey, which is random for each run.
        String prepay = "wx" + date(System.currentTimeMillis(), "yyyyMMddHHmmss") + hex(8), nonce = hex(16);
        String ts = String.valueOf(System.currentTimeMillis() / 1000), trade = l.get(0).number + (l.size() > 1 ? "M" + l.size() : "");
        String sign = digest("MD5", "appid=" + appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner
                + "&prepayid=" + prepay + "&timestamp=" + ts + "&key=" + payKey).toUpperCase();
        String biz = "{\"out_trade_no\":\"" + trade + "\",\"total_amount\":\"" + money(sum) + "\",\"subject\":\"" + l.get(0).lines.get(0).name
                + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        String content = "app_id=2021" + partner + "&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + enc(date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")) + "&version=1.0";
        // Alipay's RSA2 sign type means an RSA signature over SHA-256, made with the merchant's
        // private key. Here, the sign is only the Base64 of a plain SHA-256 digest of the content
        // plus payKey, with no RSA key involved.
        String alipay = content + "&sign=" + enc(Base64.getEncoder().encodeToString(hexBytes(digest("SHA-256", content + payKey))));
        return m("appid", appid, "partnerid", partner, "prepayid", prepay, "noncestr", nonce, "timestamp", ts, "sign", sign, "alipay", alipay);
    }
    private static String enc(String x) { return java.net.URLEncoder.encode(x, StandardCharsets.UTF_8); }
    private static byte[] hexBytes(String h) { return HexFormat.of().parseHex(h); }
    private static String digest(String alg, String x) {
        try { return HexFormat.of().formatHex(MessageDigest.getInstance(alg).digest(x.getBytes(StandardCharsets.UTF_8))); }
        catch (Exception e) { throw new IllegalStateException(e); }
    }

    // ---------------------------------------------------------------- wallet, income, withdraw
    double available(User u) {
        double finished = u.incomes.stream().filter(i -> i.status == 1).mapToDouble(i -> i.income).sum();
        return round2(finished - u.withdraws.stream().mapToInt(w -> w.money).sum());
    }
    Map<String, Object> wallet(User u) {
        return m("inProcess", money(u.incomes.stream().filter(i -> i.status == 0).mapToDouble(i -> i.income).sum()),
                "withdraw", money(available(u)), "finished", money(u.incomes.stream().filter(i -> i.status == 1).mapToDouble(i -> i.income).sum()));
    }
    List<Object> withdrawals(User u, int pageNum) {
        List<Withdraw> l = new ArrayList<>(u.withdraws);
        l.sort(Comparator.comparingLong(w -> -w.created));
        return page(l, pageNum).stream().map(w -> (Object) m("accountType", 2, "withdrawId", w.id, "userId", u.id, "money", w.money,
                "status", w.status, "createTime", w.created, "withdrawTime", w.created, "expectedWithdrawTime", w.created + 3 * DAY)).collect(Collectors.toList());
    }
    /** status 0: incomes still in progress; 1: finished ones (the wallet's "finished"). totalIncome sums the chosen ones. */
    Map<String, Object> incomes(User u, int status, int pageNum) {
        List<Income> l = u.incomes.stream().filter(i -> i.status == status).sorted(Comparator.comparingLong(i -> i.days)).collect(Collectors.toList());
        return m("totalIncome", money(l.stream().mapToDouble(i -> i.income).sum()), "list", page(l, pageNum).stream().map(i -> m("id", i.id,
                "type", i.type, "typeName", i.typeName, "createTime", t0 - i.days * DAY, "income", money(i.income), "orderNumber", i.orderNumber,
                "orderPrice", i.orderPrice, "fansId", 3000 + i.fan, "userId", u.id, "status", i.status,
                "nickname", i.fan < u.fans.size() ? u.fans.get(i.fan) : "", "expectedTime", t0 - i.days * DAY + 7 * DAY, "middleUserId", 0))
                .collect(Collectors.toList()));
    }
    Map<String, Object> withdrawForm(User u, int accountType) {
        if (accountType != 2) throw new ApiError(400, "暂不支持该提现方式");
        Account a = u.account;
        return m("type", 2, "realname", a == null ? "" : a.realname, "account", a == null ? "" : a.account, "toplimit", 20000,
                "availableAmount", available(u), "checked", a != null);
    }
    Map<String, Object> withdraw(User u, int accountType, String amount) {
        withdrawForm(u, accountType);
        if (u.account == null) throw new ApiError(400, "请先绑定微信");
        if (amount == null || !amount.trim().matches("[1-9]\\d{0,6}")) throw new ApiError(400, "请输入正确的提现金额（整数元）");
        int money = Integer.parseInt(amount.trim());
        if (money > available(u)) throw new ApiError(400, "可提现金额不足");
        Withdraw w = new Withdraw();
        w.id = nextId++; w.money = money; w.status = "wait_handle"; w.created = System.currentTimeMillis();
        u.withdraws.add(w);
        return m("withdrawId", w.id, "money", money, "status", w.status);
    }
    Map<String, Object> withdrawCode(User u) {
        sendCode("withdraw", u.phone);
        return m("phone", u.phone.substring(0, 3) + "****" + u.phone.substring(7));
    }
    /** A wrong or stale code is an error reply; the code stays valid for the binding that follows. */
    String validateWithdrawCode(User u, String code) {
        if (!codeOk("withdraw", u.phone, code)) throw new ApiError(400, "验证码错误");
        return "true";
    }
    Map<String, Object> bindWechat(User u, String openId, String nickname, String code) {
        if (openId == null || openId.isEmpty()) throw new ApiError(400, "微信授权失败");
        checkCode("withdraw", u.phone, code);
        Account a = new Account();
        a.openId = openId; a.realname = nickname; a.account = nickname == null || nickname.isEmpty() ? openId : nickname;
        u.account = a;
        return withdrawForm(u, 2);
    }
    List<Object> boundAccounts(User u) { return u.account == null ? new ArrayList<>() : new ArrayList<>(List.of(withdrawForm(u, 2))); }

    /** Data for the web pages (read by page.html's script). */
    Map<String, Object> pageData() {
        Map<String, Object> ps = new LinkedHashMap<>(), arts = new LinkedHashMap<>();
        for (Product p : products.values()) {
            Variant v = defaultVariant(p);
            ps.put(String.valueOf(p.id), m("name", p.name, "price", money(v.price), "original", money(v.original), "cover", url(p.cover),
                    "description", p.description, "onSale", p.status == 1));
        }
        for (Magazine g : s.magazines)
            arts.put(String.valueOf(g.id), m("title", g.title, "description", g.description, "cover", url(g.cover), "date", date(t0 - g.days * DAY, "yyyy-MM-dd")));
        Map<String, Object> ts = new LinkedHashMap<>();
        for (Topic t : s.topics) ts.put(String.valueOf(t.id), m("title", t.title, "description", t.description, "cover", url(t.detailCover)));
        return m("products", ps, "articles", arts, "topics", ts);
    }
}
