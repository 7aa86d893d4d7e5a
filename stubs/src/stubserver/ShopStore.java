/*
 * Stand-in for the shop's REST server (not available here): its in-memory state. Plain records
 * with public fields, seeded at start with a little data (categories, countries and cities, shops
 * with their sellers, products with images and reviews, packages, statuses, banners, a buyer), and
 * the few operations several handlers share (tokens, OTP codes, notifications, ratings, shipping).
 * Callers hold the store's lock (ShopServer runs every handler synchronized on it).
 */
package stubserver;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

public class ShopStore {

    /** Seeded demo accounts (both verified). The seller owns the premium shop "Desert Bloom". */
    public static final String DEMO_BUYER_EMAIL = "buyer@teltator.test";
    public static final String DEMO_BUYER_PASSWORD = "buyer123";
    public static final String DEMO_SELLER_EMAIL = "seller@teltator.test";
    public static final String DEMO_SELLER_PASSWORD = "seller123";

    /** What the app appends before hashing: md5(socialId + secret) for social login... */
    public static final String SOCIAL_LOGIN_SECRET = "YOUR_CLIENT_SECRET";
    /** ...and md5(socialId + salt) as the "token" header of social registration. */
    public static final String SOCIAL_TOKEN_SALT = "YOUR_SOCIAL_TOKEN_SALT";

    public static final String OTP_PENDING = "Pending";
    public static final String OTP_VERIFIED = "Verify";
    public static final String USER_TYPE_BUYER = "user";
    public static final String USER_TYPE_SELLER = "seller";
    public static final String PACKAGE_PREMIUM_ID = "1";
    public static final String PACKAGE_FREE_ID = "4";
    public static final String CURRENCY = "AED";
    public static final String ORDER_STATUS_NEW = "pending";

    //region records

    public static class Category {
        public int id;
        public int parentId;
        public String nameEn, nameAr;
        public List<Category> subs = new ArrayList<>();
    }

    public static class Country {
        public int id;
        public String nameEn, nameAr;
        public List<City> cities = new ArrayList<>();
    }

    public static class City {
        public int id, countryId;
        public String nameEn, nameAr;
        public double lat, lng;
    }

    public static class User {
        public int id;
        public String email, password, firstName, lastName, mobile;
        public int countryId, cityId;
        public String lang = "en";
        public String otpStatus = OTP_PENDING;
        public String otpCode;
        public String socialId, socialType, socialToken;
        public String userType = USER_TYPE_BUYER;
        public Integer shopId;
        public String streetAddress, apartmentNumber;
        public String pushToken, device;
        public String paymentUrl;
        public String created;
    }

    public static class Shop {
        public int id, ownerId;
        public String name, desc;
        public int categoryId, countryId, cityId;
        public String logo;                     // relative URL
        public String packageId = PACKAGE_FREE_ID;
        public boolean premium;
        public boolean withinCityFlag = true, outsideCityFlag = true, outsideCountryFlag = true;
        public double withinCityCost, outsideCityCost, outsideCountryCost;
        public double minOrder;
        public String created;
    }

    public static class Product {
        public int id, shopId, categoryId;
        public String nameEn, nameAr, descEn, descAr;
        public double price;
        public double discountPrice;            // price after discount; 0 = no discount
        public String currency = CURRENCY;
        public int daysToDeliver = 3;
        public String status = "1";             // product status key: "1" published, "0" hidden
        public boolean premium;
        public List<Image> images = new ArrayList<>();    // the first is the main one (thumbnail)
        public int views;                       // times the product page was opened
        public String created;
    }

    /** A product image: id (as deleted_images[] names it) and URL relative to the server root. */
    public static class Image {
        public int id;
        public String path;
    }

    public static class Review {
        public int id, userId;
        public Integer productId, shopId;
        public int rating;
        public String text;
        public String created, updated;
    }

    public static class CartItem {
        public int id, userId, productId, quantity;
        public String notes;
        public String created;
    }

    public static class WishItem {
        public int id, userId, productId;
        public String created;
    }

    public static class Order {
        public int id, userId;
        public String name, mobile, email, street, apt, payment, contactWay, message;
        public int countryId, cityId;
        public double subtotal, shipping, total;
        public Map<Integer, Double> shippingPerShop = new LinkedHashMap<>();
        public List<OrderItem> items = new ArrayList<>();
        public String created, updated;
    }

    public static class OrderItem {
        public int id, orderId, productId, shopId, quantity;
        public double itemPrice, discountPrice, discountPct, totalPrice;
        public String currency = CURRENCY;
        public String status = ORDER_STATUS_NEW;
        public String notes;
        public String created, updated;
    }

    public static class Notification {
        public String id;
        public int userId;
        public String type;
        public String titleEn, titleAr, messageEn, messageAr;
        public Integer orderId;
        public String created;
        public String readAt;
    }

    public static class SellerPackage {
        public String id, nameEn, nameAr, color;   // color: hex without "#" (the app adds it)
        public double pricePerMonth;
        public int months;
        public List<String[]> details = new ArrayList<>();    // {en, ar}
    }

    public static class Status {
        public String key, nameEn, nameAr;

        Status(String key, String nameEn, String nameAr) {
            this.key = key;
            this.nameEn = nameEn;
            this.nameAr = nameAr;
        }
    }

    /**
     * A home banner. Slider banners (placement "slider") have a type product/seller/url and a
     * target (product id, shop id or page path). The others (placement top/bottom/before/after)
     * open a category's product list: target is the product type (allproducts/discount/premium).
     */
    public static class Banner {
        public int id;
        public String placement, type, target, imageKey;
        public Integer categoryId;
    }

    public static class Search {
        public int productId, userId;
        public String keyword, created;
    }

    public static class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    //endregion

    public final List<Category> categories = new ArrayList<>();
    public final List<Country> countries = new ArrayList<>();
    public final List<User> users = new ArrayList<>();
    public final List<Shop> shops = new ArrayList<>();
    public final List<Product> products = new ArrayList<>();
    public final List<Review> reviews = new ArrayList<>();
    public final List<CartItem> cart = new ArrayList<>();
    public final List<WishItem> wishes = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Notification> notifications = new ArrayList<>();
    public final List<SellerPackage> packages = new ArrayList<>();
    public final List<Status> orderStatuses = new ArrayList<>();
    public final List<Status> productStatuses = new ArrayList<>();
    public final List<Banner> banners = new ArrayList<>();
    public final List<Search> searches = new ArrayList<>();
    public final Map<String, StoredFile> files = new HashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();

    public String phone = "971501234567";
    public String email = "support@teltator.test";
    public String welcomeEn = "Welcome to Teltator! Discover local shops and their products.";
    public String welcomeAr = "مرحباً بك في تلتاتور! اكتشف المتاجر المحلية ومنتجاتها.";
    public int priceStart = 0;
    public int priceEnd = 2000;

    private final Map<String, Integer> sequences = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long clock = System.currentTimeMillis() - 40L * 24 * 3600 * 1000;

    public ShopStore() {
        seed();
    }

    //region basics

    public int nextId(String kind) {
        int id = sequences.getOrDefault(kind, 0) + 1;
        sequences.put(kind, id);
        return id;
    }

    public static String now() {
        return format(new Date());
    }

    public static String format(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }

    /** Seed timestamps: a day apart, oldest first, so "newest" sorts have something to sort. */
    private String seedTime() {
        clock += 24L * 3600 * 1000;
        return format(new Date(clock));
    }

    public static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest)
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isArabic(String lang) {
        return "ar".equals(lang);
    }

    public static String pick(String lang, String en, String ar) {
        return isArabic(lang) && ar != null ? ar : en;
    }

    public static int toInt(String s, int fallback) {
        try {
            return s == null ? fallback : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static double toDouble(String s, double fallback) {
        try {
            return s == null || s.trim().isEmpty() ? fallback : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** "3,5" → {3, 5}; null or blank → empty. */
    public static Set<Integer> idSet(String csv) {
        Set<Integer> ids = new HashSet<>();
        if (csv != null) {
            for (String part : csv.split(",")) {
                int id = toInt(part, -1);
                if (id > 0)
                    ids.add(id);
            }
        }
        return ids;
    }

    //endregion

    //region look-ups

    public Category category(int id) {
        for (Category c : categories) {
            if (c.id == id)
                return c;
            for (Category sub : c.subs)
                if (sub.id == id)
                    return sub;
        }
        return null;
    }

    /** The ids given plus the sub-categories of any top category among them. */
    public Set<Integer> categoryIdsUnder(Set<Integer> ids) {
        Set<Integer> all = new HashSet<>(ids);
        for (Category c : categories)
            if (ids.contains(c.id))
                for (Category sub : c.subs)
                    all.add(sub.id);
        return all;
    }

    public Category topCategoryOf(int categoryId) {
        Category c = category(categoryId);
        return c == null || c.parentId == 0 ? c : category(c.parentId);
    }

    public Country country(int id) {
        for (Country c : countries)
            if (c.id == id)
                return c;
        return null;
    }

    public City city(int id) {
        for (Country c : countries)
            for (City city : c.cities)
                if (city.id == id)
                    return city;
        return null;
    }

    public User user(int id) {
        for (User u : users)
            if (u.id == id)
                return u;
        return null;
    }

    public User userByEmail(String email) {
        if (email == null)
            return null;
        for (User u : users)
            if (email.trim().equalsIgnoreCase(u.email))
                return u;
        return null;
    }

    public User userBySocialId(String socialId) {
        if (socialId == null)
            return null;
        for (User u : users)
            if (socialId.equals(u.socialId))
                return u;
        return null;
    }

    public User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    public Shop shop(int id) {
        for (Shop s : shops)
            if (s.id == id)
                return s;
        return null;
    }

    public Shop shopOf(User user) {
        return user == null || user.shopId == null ? null : shop(user.shopId);
    }

    public Shop shopByName(String name) {
        for (Shop s : shops)
            if (s.name.equalsIgnoreCase(name == null ? "" : name.trim()))
                return s;
        return null;
    }

    public Product product(int id) {
        for (Product p : products)
            if (p.id == id)
                return p;
        return null;
    }

    public List<Product> productsOf(Shop shop) {
        List<Product> list = new ArrayList<>();
        for (Product p : products)
            if (p.shopId == shop.id)
                list.add(p);
        return list;
    }

    /** Published products of the given shop (what buyers see). */
    public List<Product> visibleProductsOf(Shop shop) {
        List<Product> list = new ArrayList<>();
        for (Product p : productsOf(shop))
            if (isVisible(p))
                list.add(p);
        return list;
    }

    public boolean isVisible(Product p) {
        return "1".equals(p.status);
    }

    public Order order(int id) {
        for (Order o : orders)
            if (o.id == id)
                return o;
        return null;
    }

    public SellerPackage sellerPackage(String id) {
        for (SellerPackage p : packages)
            if (p.id.equals(id))
                return p;
        return null;
    }

    public Status orderStatus(String key) {
        for (Status s : orderStatuses)
            if (s.key.equals(key))
                return s;
        return null;
    }

    public List<CartItem> cartOf(User user) {
        List<CartItem> list = new ArrayList<>();
        for (CartItem c : cart)
            if (c.userId == user.id)
                list.add(c);
        return list;
    }

    public boolean inWishList(User user, Product p) {
        if (user == null)
            return false;
        for (WishItem w : wishes)
            if (w.userId == user.id && w.productId == p.id)
                return true;
        return false;
    }

    //endregion

    //region shared operations

    public String issueToken(User user) {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes)
            token.append(String.format("%02x", b));
        tokens.put(token.toString(), user.id);
        return token.toString();
    }

    /** A new random 6-digit code, "mailed" to the server's log. */
    public String newOtp(User user) {
        user.otpCode = String.format(Locale.US, "%06d", random.nextInt(1000000));
        System.out.println("OTP for " + user.email + ": " + user.otpCode);
        return user.otpCode;
    }

    /** A new random password for "forgot password", "mailed" to the server's log. */
    public String resetPassword(User user) {
        String chars = "abcdefghjkmnpqrstuvwxyz";
        StringBuilder pw = new StringBuilder();
        for (int i = 0; i < 5; i++)
            pw.append(chars.charAt(random.nextInt(chars.length())));
        pw.append(10 + random.nextInt(90));
        user.password = pw.toString();
        System.out.println("New password for " + user.email + ": " + user.password);
        return user.password;
    }

    public Notification notify(int userId, String type, Integer orderId,
                               String titleEn, String titleAr, String messageEn, String messageAr) {
        Notification n = new Notification();
        n.id = UUID.randomUUID().toString();
        n.userId = userId;
        n.type = type;
        n.orderId = orderId;
        n.titleEn = titleEn;
        n.titleAr = titleAr;
        n.messageEn = messageEn;
        n.messageAr = messageAr;
        n.created = now();
        notifications.add(n);
        return n;
    }

    public List<Review> reviewsOfProduct(int productId) {
        List<Review> list = new ArrayList<>();
        for (Review r : reviews)
            if (r.productId != null && r.productId == productId)
                list.add(0, r);                 // newest first
        return list;
    }

    public List<Review> reviewsOfShop(int shopId) {
        List<Review> list = new ArrayList<>();
        for (Review r : reviews)
            if (r.shopId != null && r.shopId == shopId)
                list.add(0, r);
        return list;
    }

    public static double average(List<Review> list) {
        if (list.isEmpty())
            return 0;
        double sum = 0;
        for (Review r : list)
            sum += r.rating;
        return sum / list.size();
    }

    /** The user's own review of a product or shop, or null. */
    public Review reviewBy(User user, List<Review> list) {
        if (user == null)
            return null;
        for (Review r : list)
            if (r.userId == user.id)
                return r;
        return null;
    }

    /** Adds or replaces the user's review of a product (productId) or shop (shopId). */
    public Review rate(User user, Integer productId, Integer shopId, int rating, String text) {
        List<Review> existing = productId != null ? reviewsOfProduct(productId) : reviewsOfShop(shopId);
        Review r = reviewBy(user, existing);
        if (r == null) {
            r = new Review();
            r.id = nextId("review");
            r.userId = user.id;
            r.productId = productId;
            r.shopId = shopId;
            r.created = now();
            reviews.add(r);
        }
        r.rating = Math.max(1, Math.min(5, rating));
        r.text = text == null ? "" : text;
        r.updated = now();
        return r;
    }

    /**
     * An order's status follows its lines (sellers change them per product): the common one when
     * they agree, else the least advanced one that is not cancelled.
     */
    public String orderStatusOf(Order o) {
        String common = null;
        int least = Integer.MAX_VALUE;
        for (OrderItem i : o.items) {
            common = common == null || common.equals(i.status) ? i.status : "";
            int rank = orderStatuses.indexOf(orderStatus(i.status));
            if (!"cancelled".equals(i.status) && rank >= 0 && rank < least)
                least = rank;
        }
        if (common != null && !common.isEmpty())
            return common;
        return least == Integer.MAX_VALUE ? ORDER_STATUS_NEW : orderStatuses.get(least).key;
    }

    /** Tells the buyer that lines of an order changed status (the seller side calls this). */
    public Notification orderStatusChanged(Order order, String statusKey) {
        Status status = orderStatus(statusKey);
        String en = status == null ? statusKey : status.nameEn;
        String ar = status == null ? statusKey : status.nameAr;
        return notify(order.userId, "order_status_changed", order.id,
                "Order #" + order.id + ": " + en, "الطلب رقم " + order.id + ": " + ar,
                "Items of your order #" + order.id + " are now " + en.toLowerCase(Locale.US) + ".",
                "أصبحت حالة منتجات طلبك رقم " + order.id + ": " + ar + ".");
    }

    /** Unit price a buyer pays: the discount price when there is one. */
    public static double unitPrice(Product p) {
        return p.discountPrice > 0 && p.discountPrice < p.price ? p.discountPrice : p.price;
    }

    public static int discountPct(Product p) {
        return unitPrice(p) < p.price ? (int) Math.round((p.price - unitPrice(p)) * 100 / p.price) : 0;
    }

    /** The shop's shipping cost to a city/country: same city, other city, other country. */
    public double shippingCost(Shop shop, int countryId, int cityId) {
        if (shop.countryId != countryId)
            return shop.outsideCountryFlag ? shop.outsideCountryCost : 0;
        if (shop.cityId != cityId)
            return shop.outsideCityFlag ? shop.outsideCityCost : 0;
        return shop.withinCityFlag ? shop.withinCityCost : 0;
    }

    public Image addImage(Product p, String path) {
        Image image = new Image();
        image.id = nextId("image");
        image.path = path;
        p.images.add(image);
        return image;
    }

    /** Keeps an uploaded file and gives its URL relative to the server root. */
    public String saveFile(ShopServer.Upload upload) {
        String name = upload.fileName == null || upload.fileName.isEmpty() ? "file" : upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "uploads/" + nextId("file") + "/" + name;
        files.put(path, new StoredFile(upload.contentType, upload.bytes));
        return path;
    }

    public User addUser(String email, String password, String firstName, String lastName, String mobile,
                        int countryId, int cityId, String lang) {
        User u = new User();
        u.id = nextId("user");
        u.email = email;
        u.password = password;
        u.firstName = firstName;
        u.lastName = lastName;
        u.mobile = mobile;
        u.countryId = countryId;
        u.cityId = cityId;
        u.lang = lang == null ? "en" : lang;
        u.created = now();
        users.add(u);
        return u;
    }

    //endregion

    //region seed data

    private void seed() {
        seedLookups();

        User buyer = seedUser(DEMO_BUYER_EMAIL, DEMO_BUYER_PASSWORD, "Sara", "Buyer", "501112233", 1, 1);
        buyer.streetAddress = "12 Al Wasl Road";
        buyer.apartmentNumber = "4B";
        User layla = seedUser("layla@teltator.test", "layla123", "Layla", "Hassan", "502223344", 1, 2);
        User omar = seedUser("omar@teltator.test", "omar1234", "Omar", "Saleh", "503334455", 2, 4);

        Shop bloom = seedShop(seedUser(DEMO_SELLER_EMAIL, DEMO_SELLER_PASSWORD, "Mariam", "Seller", "504445566", 1, 1),
                "Desert Bloom Boutique", "Modest fashion and scarves, tailored in Dubai.", 1, 1, 1, true,
                10, 25, 60, 50);
        Shop gadget = seedShop(seedUser("gadgets@teltator.test", "gadget123", "Khalid", "Nasser", "505556677", 2, 4),
                "Gadget Corner", "Phones and accessories with local warranty.", 2, 2, 4, false,
                15, 30, 80, 100);
        Shop oud = seedShop(seedUser("oud@teltator.test", "oud12345", "Noura", "Ali", "506667788", 1, 3),
                "Oud & Amber", "Handmade perfumes and crafts from Sharjah.", 4, 1, 3, true,
                5, 20, 50, 0);
        Shop nest = seedShop(seedUser("nest@teltator.test", "nest1234", "Yousef", "Hamad", "507778899", 3, 6),
                "Home Nest", "Wooden furniture and kitchenware from Muscat.", 3, 3, 6, false,
                12, 25, 70, 75);

        seedProduct(bloom, 5, "Embroidered Abaya", "عباءة مطرزة", "Black crepe abaya with hand embroidery on the sleeves.",
                "عباءة كريب سوداء بتطريز يدوي على الأكمام.", 350, 280, true);
        seedProduct(bloom, 6, "Linen Kandura", "كندورة كتان", "Light linen kandura for summer days.",
                "كندورة كتان خفيفة لأيام الصيف.", 220, 0, false);
        seedProduct(bloom, 5, "Silk Scarf", "وشاح حرير", "Pure silk scarf in desert rose colours.",
                "وشاح من الحرير الخالص بألوان وردة الصحراء.", 90, 72, false);
        seedProduct(gadget, 8, "Wireless Earbuds", "سماعات لاسلكية", "Noise cancelling earbuds, 24 hours of battery.",
                "سماعات بخاصية إلغاء الضوضاء وبطارية تدوم 24 ساعة.", 199, 149, false);
        seedProduct(gadget, 7, "Smartphone X2", "هاتف ذكي X2", "6.5 inch screen, 128 GB, dual SIM.",
                "شاشة 6.5 بوصة، 128 جيجابايت، شريحتان.", 1499, 0, false);
        seedProduct(gadget, 8, "Phone Case", "غطاء هاتف", "Shock-proof case with card holder.",
                "غطاء مقاوم للصدمات مع حامل بطاقات.", 45, 0, false);
        seedProduct(oud, 12, "Amber Oud Perfume", "عطر عود العنبر", "Oil perfume of oud and amber, 12 ml.",
                "عطر زيتي من العود والعنبر، 12 مل.", 420, 380, true);
        seedProduct(oud, 11, "Hand-painted Vase", "مزهرية مرسومة يدوياً", "Ceramic vase painted by hand.",
                "مزهرية خزفية مرسومة باليد.", 130, 0, false);
        seedProduct(nest, 9, "Oak Coffee Table", "طاولة قهوة من البلوط", "Solid oak table, 90 x 60 cm.",
                "طاولة من خشب البلوط الصلب، 90 × 60 سم.", 650, 590, false);
        seedProduct(nest, 10, "Copper Dallah", "دلة نحاسية", "Traditional copper coffee pot.",
                "دلة قهوة تقليدية من النحاس.", 160, 0, false);
        seedProduct(nest, 10, "Spice Jar Set", "طقم برطمانات توابل", "Six glass jars on a wooden rack.",
                "ستة برطمانات زجاجية على حامل خشبي.", 85, 0, false);

        seedReview(buyer, 1, null, 5, "Beautiful embroidery, fast delivery.");
        seedReview(layla, 1, null, 4, "Lovely, runs a little large.");
        seedReview(omar, 4, null, 4, "Good sound for the price.");
        seedReview(layla, 7, null, 5, "The scent lasts all day.");
        seedReview(buyer, 9, null, 3, "Nice table, took a while to arrive.");
        seedReview(layla, 5, null, 4, "");
        seedReview(buyer, null, bloom.id, 5, "Very helpful seller.");
        seedReview(omar, null, gadget.id, 4, "Quick replies.");
        seedReview(layla, null, oud.id, 5, "");

        seedBanner("slider", "product", "1", null);
        seedBanner("slider", "seller", String.valueOf(oud.id), null);
        seedBanner("slider", "url", "pages/about", null);
        seedBanner("top", "product", "discount", 1);
        seedBanner("bottom", "product", "premium", 4);
        for (Category c : categories) {
            seedBanner("before", "product", "discount", c.id);
            seedBanner("after", "product", "allproducts", c.id);
        }
    }

    private void seedLookups() {
        String[][] cats = {
                {"Fashion", "أزياء", "Women", "نساء", "Men", "رجال"},
                {"Electronics", "إلكترونيات", "Phones", "هواتف", "Accessories", "إكسسوارات"},
                {"Home & Kitchen", "المنزل والمطبخ", "Furniture", "أثاث", "Kitchen", "مطبخ"},
                {"Handmade", "صناعة يدوية", "Crafts", "حرف", "Perfumes", "عطور"}};
        for (String[] c : cats) {
            Category top = new Category();
            top.id = nextId("category");
            top.nameEn = c[0];
            top.nameAr = c[1];
            categories.add(top);
        }
        for (int i = 0; i < cats.length; i++) {
            for (int j = 2; j < 6; j += 2) {
                Category sub = new Category();
                sub.id = nextId("category");
                sub.parentId = categories.get(i).id;
                sub.nameEn = cats[i][j];
                sub.nameAr = cats[i][j + 1];
                categories.get(i).subs.add(sub);
            }
        }

        String[][] places = {
                {"United Arab Emirates", "الإمارات العربية المتحدة", "Dubai", "دبي", "Abu Dhabi", "أبو ظبي", "Sharjah", "الشارقة"},
                {"Saudi Arabia", "المملكة العربية السعودية", "Riyadh", "الرياض", "Jeddah", "جدة"},
                {"Oman", "عُمان", "Muscat", "مسقط"}};
        double[] coordinates = {25.2048, 55.2708, 24.4539, 54.3773, 25.3463, 55.4209, 24.7136, 46.6753,
                21.4858, 39.1925, 23.5880, 58.3829};
        for (String[] p : places) {
            Country country = new Country();
            country.id = nextId("country");
            country.nameEn = p[0];
            country.nameAr = p[1];
            for (int j = 2; j < p.length; j += 2) {
                City city = new City();
                city.id = nextId("city");
                city.countryId = country.id;
                city.nameEn = p[j];
                city.nameAr = p[j + 1];
                city.lat = coordinates[(city.id - 1) * 2];
                city.lng = coordinates[(city.id - 1) * 2 + 1];
                country.cities.add(city);
            }
            countries.add(country);
        }

        SellerPackage premium = new SellerPackage();
        premium.id = PACKAGE_PREMIUM_ID;
        premium.nameEn = "Premium";
        premium.nameAr = "مميز";
        premium.color = "F5A623";
        premium.pricePerMonth = 99;
        premium.months = 12;
        premium.details.addAll(Arrays.asList(
                new String[]{"Unlimited products", "منتجات غير محدودة"},
                new String[]{"Premium products on the home page", "منتجات مميزة في الصفحة الرئيسية"},
                new String[]{"Search statistics on the dashboard", "إحصائيات البحث في لوحة التحكم"}));
        SellerPackage free = new SellerPackage();
        free.id = PACKAGE_FREE_ID;
        free.nameEn = "Free";
        free.nameAr = "مجاني";
        free.color = "4A90E2";
        free.pricePerMonth = 0;
        free.months = 12;
        free.details.addAll(Arrays.asList(
                new String[]{"Up to 10 products", "حتى 10 منتجات"},
                new String[]{"Orders and shop page", "الطلبات وصفحة المتجر"}));
        packages.add(premium);
        packages.add(free);

        orderStatuses.add(new Status("pending", "Pending", "قيد الانتظار"));
        orderStatuses.add(new Status("processing", "Processing", "قيد التجهيز"));
        orderStatuses.add(new Status("shipped", "Shipped", "تم الشحن"));
        orderStatuses.add(new Status("delivered", "Delivered", "تم التوصيل"));
        orderStatuses.add(new Status("cancelled", "Cancelled", "ملغي"));

        productStatuses.add(new Status("1", "Published", "منشور"));
        productStatuses.add(new Status("0", "Hidden", "مخفي"));
    }

    private User seedUser(String email, String password, String first, String last, String mobile, int countryId, int cityId) {
        User u = addUser(email, password, first, last, mobile, countryId, cityId, "en");
        u.otpStatus = OTP_VERIFIED;
        u.created = seedTime();
        return u;
    }

    private Shop seedShop(User owner, String name, String desc, int categoryId, int countryId, int cityId, boolean premium,
                          double withinCity, double outsideCity, double outsideCountry, double minOrder) {
        Shop s = new Shop();
        s.id = nextId("shop");
        s.ownerId = owner.id;
        s.name = name;
        s.desc = desc;
        s.categoryId = categoryId;
        s.countryId = countryId;
        s.cityId = cityId;
        s.logo = ShopServer.imagePath("shop-" + s.id);
        s.premium = premium;
        s.packageId = premium ? PACKAGE_PREMIUM_ID : PACKAGE_FREE_ID;
        s.withinCityCost = withinCity;
        s.outsideCityCost = outsideCity;
        s.outsideCountryCost = outsideCountry;
        s.minOrder = minOrder;
        s.created = seedTime();
        shops.add(s);
        owner.userType = USER_TYPE_SELLER;
        owner.shopId = s.id;
        return s;
    }

    private void seedProduct(Shop shop, int categoryId, String nameEn, String nameAr, String descEn, String descAr,
                             double price, double discountPrice, boolean premium) {
        Product p = new Product();
        p.id = nextId("product");
        p.shopId = shop.id;
        p.categoryId = categoryId;
        p.nameEn = nameEn;
        p.nameAr = nameAr;
        p.descEn = descEn;
        p.descAr = descAr;
        p.price = price;
        p.discountPrice = discountPrice;
        p.premium = premium;
        p.daysToDeliver = 2 + p.id % 4;
        for (int i = 1; i <= 2 + p.id % 2; i++)
            addImage(p, ShopServer.imagePath("product-" + p.id + "-" + i));
        p.created = seedTime();
        products.add(p);
    }

    private void seedReview(User user, Integer productId, Integer shopId, int rating, String text) {
        Review r = rate(user, productId, shopId, rating, text);
        r.created = r.updated = seedTime();
    }

    private void seedBanner(String placement, String type, String target, Integer categoryId) {
        Banner b = new Banner();
        b.id = nextId("banner");
        b.placement = placement;
        b.type = type;
        b.target = target;
        b.categoryId = categoryId;
        b.imageKey = "banner-" + b.id;
        banners.add(b);
    }

    //endregion

    // ---- seller side ----
    // Added for SellerApi (the seller endpoints): shops of new sellers, a shop's orders and
    // products, soft-deleted products, premium periods and the payments of the billing stand-in.

    /** Status key of a product its seller deleted: kept for the orders naming it, hidden elsewhere. */
    public static final String PRODUCT_STATUS_DELETED = "deleted";
    public static final String PAYMENT_PENDING = "pending";
    public static final String PAYMENT_PAID = "paid";
    public static final String PAYMENT_DECLINED = "declined";
    public static final String PAYMENT_CANCELLED = "cancelled";

    /** A package payment on the payment page (the billing stand-in); ref is its secret id. */
    public static class Payment {
        public String ref;
        public int userId, shopId;
        public String packageId;
        public double amount;
        public String status = PAYMENT_PENDING;
        public String created, updated;
    }

    public final List<Payment> payments = new ArrayList<>();
    /** End of each premium shop's paid period (date string), by shop id; see premiumExpiry. */
    public final Map<Integer, String> premiumUntil = new HashMap<>();

    /** A new shop on the free package; its owner becomes a seller. */
    public Shop addShop(User owner, String name, String desc, int categoryId, int countryId, int cityId) {
        Shop s = new Shop();
        s.id = nextId("shop");
        s.ownerId = owner.id;
        s.name = name;
        s.desc = desc;
        s.categoryId = categoryId;
        s.countryId = countryId;
        s.cityId = cityId;
        s.logo = ShopServer.imagePath("shop-" + s.id);
        s.created = now();
        shops.add(s);
        owner.userType = USER_TYPE_SELLER;
        owner.shopId = s.id;
        return s;
    }

    /** The shop's products that were not deleted, newest first. */
    public List<Product> sellerProductsOf(Shop shop) {
        List<Product> list = new ArrayList<>();
        for (Product p : productsOf(shop))
            if (!PRODUCT_STATUS_DELETED.equals(p.status))
                list.add(0, p);
        return list;
    }

    /** Hidden from everyone but kept for the orders that name it; out of carts and wish lists. */
    public void deleteProduct(Product p) {
        p.status = PRODUCT_STATUS_DELETED;
        p.premium = false;
        cart.removeIf(c -> c.productId == p.id);
        wishes.removeIf(w -> w.productId == p.id);
    }

    /** Orders with lines of the shop, newest first. */
    public List<Order> ordersOfShop(Shop shop) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders)
            if (!itemsOfShop(o, shop).isEmpty())
                list.add(0, o);
        return list;
    }

    /** The lines of an order that the shop sells. */
    public List<OrderItem> itemsOfShop(Order o, Shop shop) {
        List<OrderItem> list = new ArrayList<>();
        for (OrderItem i : o.items)
            if (i.shopId == shop.id)
                list.add(i);
        return list;
    }

    /** How many times searches found the product. */
    public int searchCount(Product p) {
        int n = 0;
        for (Search s : searches)
            if (s.productId == p.id)
                n++;
        return n;
    }

    public static Date parseDate(String date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return f.parse(date);
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }

    public static String plusMonths(String date, int months) {
        java.util.Calendar c = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
        c.setTime(parseDate(date));
        c.add(java.util.Calendar.MONTH, months);
        return format(c.getTime());
    }

    /** When the premium period ends; seeded premium shops got a period of their package from their start. */
    public String premiumExpiry(Shop s) {
        if (!s.premium)
            return null;
        String until = premiumUntil.get(s.id);
        if (until == null) {
            SellerPackage p = sellerPackage(s.packageId);
            until = plusMonths(s.created, p == null ? 12 : p.months);
            premiumUntil.put(s.id, until);
        }
        return until;
    }

    /** A premium shop whose paid period is over goes back to the free package. */
    public void checkPremiumExpiry(Shop s) {
        String until = premiumExpiry(s);
        if (until != null && parseDate(until).before(new Date()))
            setFreePackage(s);
    }

    /** Free package at once: no premium shop, no premium products. */
    public void setFreePackage(Shop s) {
        s.premium = false;
        s.packageId = PACKAGE_FREE_ID;
        premiumUntil.remove(s.id);
        for (Product p : productsOf(s))
            p.premium = false;
    }

    /** A paid package: premium from now, or a renewal added to the period still running. */
    public void addPremiumPeriod(Shop s, SellerPackage p) {
        String from = s.premium ? premiumExpiry(s) : now();
        if (parseDate(from).before(new Date()))
            from = now();
        s.premium = true;
        s.packageId = p.id;
        premiumUntil.put(s.id, plusMonths(from, p.months));
    }

    /** A pending payment of the package for the shop, with a random reference. */
    public Payment newPayment(User user, Shop shop, SellerPackage p) {
        byte[] bytes = new byte[12];
        random.nextBytes(bytes);
        StringBuilder ref = new StringBuilder();
        for (byte b : bytes)
            ref.append(String.format("%02x", b));
        Payment payment = new Payment();
        payment.ref = ref.toString();
        payment.userId = user.id;
        payment.shopId = shop.id;
        payment.packageId = p.id;
        payment.amount = p.pricePerMonth * p.months;
        payment.created = payment.updated = now();
        payments.add(payment);
        return payment;
    }

    public Payment payment(String ref) {
        for (Payment p : payments)
            if (p.ref.equals(ref))
                return p;
        return null;
    }
}
