/*
 * Stand-in for the shop's REST server (not available here): the buyer endpoints. Init lookups,
 * home, product and shop lists with filters, sorts and pages, details,
 * ratings and reviews, search (recorded per product for the seller dashboard), notifications,
 * wish list, cart, checkout and orders. Public endpoints take the bearer token when there is one
 * (wish-list flags, own reviews, shipping to the user's city); user/... ones require it.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubserver.ShopServer.fail;
import static stubserver.ShopServer.list;
import static stubserver.ShopServer.obj;
import static stubserver.ShopServer.ok;
import static stubserver.ShopStore.money;
import static stubserver.ShopStore.pick;
import static stubserver.ShopStore.toInt;

public class BuyerApi {

    private final ShopServer server;
    private final ShopStore store;
    private final ShopJson json;

    public BuyerApi(ShopServer server) {
        this.server = server;
        this.store = server.getStore();
        this.json = new ShopJson(server);
    }

    public void register() {
        server.api("GET", "init", this::init);
        server.api("GET", "home", this::home);
        server.api("POST", "products", this::products);
        server.api("GET", "product/{id}", this::product);
        server.api("POST", "product/rating", this::rateProduct);
        server.api("POST", "shop/rating", this::rateShop);
        server.api("POST", "product/ratings", this::productReviews);
        server.api("POST", "shop/ratings", this::shopReviews);
        server.api("POST", "search", this::search);
        server.api("POST", "shops", this::shops);
        server.api("GET", "shop/{id}", this::shop);
        server.api("GET", "user/notifications", this::notifications);
        server.api("POST", "user/wishlist", this::addToWishList);
        server.api("DELETE", "user/wishlist/{product_id}", this::removeFromWishList);
        server.api("POST", "user/getwishlist", this::wishList);
        server.api("GET", "user/carts", this::cart);
        server.api("POST", "user/carts", this::addToCart);
        server.api("POST", "user/carts/{id}", this::updateCart);
        server.api("POST", "user/cartscustomernotes", this::cartNotes);
        server.api("POST", "user/checkout", this::checkout);
        server.api("POST", "user/order", this::placeOrder);
        server.api("GET", "user/order", this::orders);
    }

    //region lookups and home

    /** ConfigurationResponse: lookups, URLs of this server's pages, price range, contacts. */
    private Object init(ShopServer.Req r) {
        String lang = ShopServer.lang(r, server.viewer(r));
        String q = "?language=" + lang;
        return ok("categories", list(store.categories, c -> json.category(c, lang)),
                "packages", list(store.packages, p -> json.sellerPackage(p, lang)),
                "countries", list(store.countries, c -> json.country(c, lang)),
                "URL_ABOUT", server.url(Pages.pagePath("about") + q),
                "URL_FAQS", server.url(Pages.pagePath("faq") + q),
                "URL_CONTACT", server.url(Pages.pagePath("contact") + q),
                "URL_TERMS", server.url(Pages.pagePath("terms") + q),
                "URL_ABOUT_DEVELOPER", server.url(Pages.pagePath("developer") + q),
                "URL_ADMIN_PANEL", server.url(Pages.pagePath("admin") + q),
                "PRIVACY_POLICY_URL", server.url(Pages.pagePath("privacy") + q),
                "LOCATION_URL", server.url(Pages.pagePath("location") + q),
                "START_RANGE", String.valueOf(store.priceStart),
                "END_RANGE", String.valueOf(store.priceEnd),
                "PHONE", store.phone,
                "EMAIL", store.email,
                "ATTACHMENT_EMAIL", store.email,
                "WELCOME_MESSAGE", pick(lang, store.welcomeEn, store.welcomeAr),
                "PACKAGE_SELECTION_EXPLANATION_TEXT", pick(lang,
                        "Premium shops get unlimited products, home page spots and search statistics. The free package lists up to 10 products.",
                        "المتاجر المميزة تحصل على منتجات غير محدودة وظهور في الصفحة الرئيسية وإحصائيات البحث. الباقة المجانية تتيح حتى 10 منتجات."),
                "order_status", list(store.orderStatuses, s -> json.status(s, lang)),
                "product_status", list(store.productStatuses, s -> json.status(s, lang)));
    }

    /**
     * HomeResponseBanners: per top category its most popular products with the banners before and
     * after them, the slider, top and bottom banners, and shops (nearest first when lat/lng are
     * given, else best rated).
     */
    private Object home(ShopServer.Req r) {
        ShopStore.User viewer = server.viewer(r);
        String lang = ShopServer.lang(r, viewer);
        List<Object> sections = new ArrayList<>();
        for (ShopStore.Category c : store.categories) {
            List<ShopStore.Product> popular = filter(Collections.singleton(c.id), null, null, null, null);
            sortProducts(popular, "rating", null);
            popular.sort(Comparator.comparing((ShopStore.Product p) -> !p.premium));
            sections.add(obj("category_name", pick(lang, c.nameEn, c.nameAr),
                    "category_id", c.id,
                    "product_data", list(popular.subList(0, Math.min(6, popular.size())), p -> json.product(p, viewer, lang)),
                    "beforebanners", banners("before", c.id, lang),
                    "afterbanners", banners("after", c.id, lang)));
        }
        List<Object> slider = new ArrayList<>();
        for (ShopStore.Banner b : store.banners) {
            if (b.placement.equals("slider"))
                slider.add(obj("id", b.id, "image", server.url(ShopServer.imagePath(b.imageKey)), "type", b.type,
                        "url", b.type.equals("url") ? server.url(b.target + "?language=" + lang) : b.target));
        }
        List<ShopStore.Shop> shops = new ArrayList<>(store.shops);
        sortShops(shops, "rating");
        String lat = r.nonEmpty("lat"), lng = r.nonEmpty("lng");
        if (lat != null && lng != null) {
            double la = ShopStore.toDouble(lat, 0), ln = ShopStore.toDouble(lng, 0);
            shops.sort(Comparator.comparingDouble(s -> {
                ShopStore.City city = store.city(s.cityId);
                return city == null ? Double.MAX_VALUE : Math.hypot(city.lat - la, city.lng - ln);
            }));
        }
        return ok("categories", list(store.categories, c -> json.category(c, lang)),
                "products", sections,
                "top_products_banners", banners("top", null, lang),
                "bottom_products_banners", banners("bottom", null, lang),
                "banners", slider,
                "shops", list(shops.subList(0, Math.min(6, shops.size())), s -> json.shop(s, viewer, lang)));
    }

    /** PopularProductsBanner list of a placement (and category for before/after). */
    private List<Object> banners(String placement, Integer categoryId, String lang) {
        List<Object> out = new ArrayList<>();
        for (ShopStore.Banner b : store.banners) {
            if (!b.placement.equals(placement) || (categoryId != null && !categoryId.equals(b.categoryId)))
                continue;
            ShopStore.Category c = store.category(b.categoryId);
            String image = server.url(ShopServer.imagePath(b.imageKey));
            out.add(obj("id", b.id, "category_id", String.valueOf(c.id), "category", json.category(c, lang),
                    "image_en", image, "image_ar", server.url(ShopServer.imagePath(b.imageKey + "-ar")),
                    "product", b.target));
        }
        return out;
    }

    //endregion

    //region products and shops

    /**
     * Published products matching every filter given: categories (a top category takes its
     * sub-categories), shop, the shop's country and cities, product type (allproducts, discount,
     * premium).
     */
    private List<ShopStore.Product> filter(Set<Integer> categories, Integer shopId, Integer countryId,
                                           Set<Integer> cities, String productType) {
        Set<Integer> categoryIds = categories == null ? null : store.categoryIdsUnder(categories);
        List<ShopStore.Product> out = new ArrayList<>();
        for (ShopStore.Product p : store.products) {
            ShopStore.Shop shop = store.shop(p.shopId);
            if (!store.isVisible(p)
                    || (categoryIds != null && !categoryIds.isEmpty() && !categoryIds.contains(p.categoryId))
                    || (shopId != null && p.shopId != shopId)
                    || (countryId != null && shop.countryId != countryId)
                    || (cities != null && !cities.isEmpty() && !cities.contains(shop.cityId))
                    || ("discount".equals(productType) && ShopStore.discountPct(p) == 0)
                    || ("premium".equals(productType) && !p.premium))
                continue;
            out.add(p);
        }
        return out;
    }

    /** date: newest first; rating: best first; price: cheapest first. "order" asc/desc turns it. */
    private void sortProducts(List<ShopStore.Product> products, String sort, String order) {
        Comparator<ShopStore.Product> byDate = Comparator.comparing((ShopStore.Product p) -> p.created).thenComparingInt(p -> p.id);
        Comparator<ShopStore.Product> comparator;
        boolean ascending;
        if ("price".equals(sort)) {
            comparator = Comparator.comparingDouble(ShopStore::unitPrice);
            ascending = true;
        } else if ("rating".equals(sort)) {
            comparator = Comparator.comparingDouble((ShopStore.Product p) -> ShopStore.average(store.reviewsOfProduct(p.id)))
                    .thenComparingInt(p -> store.reviewsOfProduct(p.id).size());
            ascending = false;
        } else {
            comparator = byDate;
            ascending = false;
        }
        if ("asc".equalsIgnoreCase(order))
            ascending = true;
        else if ("desc".equalsIgnoreCase(order))
            ascending = false;
        products.sort(ascending ? comparator : comparator.reversed());
    }

    /** date: newest first; anything else (rating): best rated first. */
    private void sortShops(List<ShopStore.Shop> shops, String sort) {
        if ("date".equals(sort))
            shops.sort(Comparator.comparing((ShopStore.Shop s) -> s.created).thenComparingInt(s -> s.id).reversed());
        else
            shops.sort(Comparator.comparingDouble((ShopStore.Shop s) -> ShopStore.average(store.reviewsOfShop(s.id)))
                    .thenComparingInt(s -> store.reviewsOfShop(s.id).size()).reversed());
    }

    private static Integer optionalId(String value) {
        int id = toInt(value, -1);
        return id > 0 ? id : null;
    }

    /** ProductsListRequest: category_id, shop_id, sort, order, country_id, city_id, language, product. */
    private Object products(ShopServer.Req r) {
        ShopStore.User viewer = server.viewer(r);
        String lang = ShopServer.lang(r, viewer);
        List<ShopStore.Product> found = filter(ShopStore.idSet(r.param("category_id")), optionalId(r.param("shop_id")),
                optionalId(r.param("country_id")), ShopStore.idSet(r.param("city_id")), r.nonEmpty("product"));
        sortProducts(found, r.nonEmpty("sort"), r.nonEmpty("order"));
        return ok("result", server.paged(r, found, p -> json.product(p, viewer, lang)));
    }

    /** ProductDetailResponse: the product in "result", plus "similar_products" of its category. */
    private Object product(ShopServer.Req r) {
        ShopStore.User viewer = server.viewer(r);
        String lang = ShopServer.lang(r, viewer);
        ShopStore.Product p = store.product(toInt(r.pathParam("id"), -1));
        if (p == null || !store.isVisible(p))
            return fail("product_id", "This product is not available.");
        p.views++;
        List<ShopStore.Product> similar = filter(Collections.singleton(p.categoryId), null, null, null, null);
        if (similar.size() < 3)
            similar = filter(Collections.singleton(store.topCategoryOf(p.categoryId).id), null, null, null, null);
        similar.remove(p);
        sortProducts(similar, "rating", null);
        return ok("result", json.productDetail(p, viewer, lang),
                "similar_products", list(similar.subList(0, Math.min(6, similar.size())), s -> json.product(s, viewer, lang)));
    }

    /** SellerSearchRequest: sort, country_id, city_id, category_id, language. */
    private Object shops(ShopServer.Req r) {
        ShopStore.User viewer = server.viewer(r);
        String lang = ShopServer.lang(r, viewer);
        Integer countryId = optionalId(r.param("country_id"));
        Set<Integer> cities = ShopStore.idSet(r.param("city_id"));
        Set<Integer> categories = store.categoryIdsUnder(ShopStore.idSet(r.param("category_id")));
        List<ShopStore.Shop> found = new ArrayList<>();
        for (ShopStore.Shop s : store.shops) {
            if ((countryId != null && s.countryId != countryId) || (!cities.isEmpty() && !cities.contains(s.cityId)))
                continue;
            if (!categories.isEmpty() && !categories.contains(s.categoryId)
                    && filter(categories, s.id, null, null, null).isEmpty())
                continue;
            found.add(s);
        }
        sortShops(found, r.nonEmpty("sort"));
        return ok("result", server.paged(r, found, s -> json.shop(s, viewer, lang)));
    }

    /** The Shop itself at the top level (with status), its products and latest reviews. */
    private Object shop(ShopServer.Req r) {
        ShopStore.User viewer = server.viewer(r);
        ShopStore.Shop s = store.shop(toInt(r.pathParam("id"), -1));
        if (s == null)
            return fail("shop_id", "This shop does not exist.");
        Map<String, Object> out = ok();
        out.putAll(json.shopDetail(s, viewer, ShopServer.lang(r, viewer)));
        return out;
    }

    /**
     * SearchRequest: keyword (in names, descriptions and shop name), category_id, country_id,
     * city_id, start_range/end_range (price paid). Each product found on the first page of a
     * search with a keyword counts one search for its seller's dashboard.
     */
    private Object search(ShopServer.Req r) {
        ShopStore.User viewer = server.viewer(r);
        String lang = ShopServer.lang(r, viewer);
        String keyword = r.nonEmpty("keyword");
        String needle = keyword == null ? null : keyword.toLowerCase(Locale.ROOT);
        double start = ShopStore.toDouble(r.param("start_range"), 0);
        double end = ShopStore.toDouble(r.param("end_range"), 0);
        List<ShopStore.Product> found = new ArrayList<>();
        for (ShopStore.Product p : filter(ShopStore.idSet(r.param("category_id")), null, optionalId(r.param("country_id")),
                ShopStore.idSet(r.param("city_id")), null)) {
            String text = (p.nameEn + " " + p.nameAr + " " + p.descEn + " " + p.descAr + " " + store.shop(p.shopId).name).toLowerCase(Locale.ROOT);
            double price = ShopStore.unitPrice(p);
            if ((needle == null || text.contains(needle)) && price >= start && (end <= 0 || price <= end))
                found.add(p);
        }
        sortProducts(found, "rating", null);
        if (keyword != null && r.page() == 1) {
            for (ShopStore.Product p : found) {
                ShopStore.Search s = new ShopStore.Search();
                s.productId = p.id;
                s.userId = viewer == null ? 0 : viewer.id;
                s.keyword = keyword;
                s.created = ShopStore.now();
                store.searches.add(s);
            }
        }
        return ok("result", server.paged(r, found, p -> json.product(p, viewer, lang)));
    }

    //endregion

    //region ratings and reviews

    /** ReviewRequest {product_id, rating, review}: adds or replaces the user's review. */
    private Object rateProduct(ShopServer.Req r) {
        ShopStore.User user = server.requireUser(r);
        ShopStore.Product p = store.product(toInt(r.param("product_id"), -1));
        if (p == null)
            return fail("product_id", "This product does not exist.");
        int rating = toInt(r.param("rating"), 0);
        if (rating < 1 || rating > 5)
            return fail("invalid", "Please choose from 1 to 5 stars.");
        store.rate(user, p.id, null, rating, r.param("review"));
        List<ShopStore.Review> reviews = store.reviewsOfProduct(p.id);
        return ok("message", "Thank you for your review.", "rating", ShopJson.rating(reviews), "rating_count", String.valueOf(reviews.size()));
    }

    /** ReviewRequest {shop_id, rating, review}: adds or replaces the user's review of a shop. */
    private Object rateShop(ShopServer.Req r) {
        ShopStore.User user = server.requireUser(r);
        ShopStore.Shop s = store.shop(toInt(r.param("shop_id"), -1));
        if (s == null)
            return fail("shop_id", "This shop does not exist.");
        if (s.ownerId == user.id)
            return fail("shop_id", "You can't rate your own shop.");
        int rating = toInt(r.param("rating"), 0);
        if (rating < 1 || rating > 5)
            return fail("invalid", "Please choose from 1 to 5 stars.");
        store.rate(user, null, s.id, rating, r.param("review"));
        List<ShopStore.Review> reviews = store.reviewsOfShop(s.id);
        return ok("message", "Thank you for your review.", "rating", ShopJson.rating(reviews), "rating_count", String.valueOf(reviews.size()));
    }

    /** ReviewsRequest {product_id}: the product's reviews, newest first, paged. */
    private Object productReviews(ShopServer.Req r) {
        ShopStore.Product p = store.product(toInt(r.param("product_id"), -1));
        if (p == null)
            return fail("product_id", "This product does not exist.");
        return ok("result", server.paged(r, store.reviewsOfProduct(p.id), json::review));
    }

    /** ReviewsRequest {shop_id}: the shop's reviews, newest first, paged. */
    private Object shopReviews(ShopServer.Req r) {
        ShopStore.Shop s = store.shop(toInt(r.param("shop_id"), -1));
        if (s == null)
            return fail("shop_id", "This shop does not exist.");
        return ok("result", server.paged(r, store.reviewsOfShop(s.id), json::review));
    }

    //endregion

    //region notifications and wish list

    /** The user's notifications, newest first, paged; the ones listed count as read. */
    private Object notifications(ShopServer.Req r) {
        ShopStore.User user = server.requireUser(r);
        List<ShopStore.Notification> mine = new ArrayList<>();
        for (ShopStore.Notification n : store.notifications)
            if (n.userId == user.id)
                mine.add(0, n);
        Map<String, Object> page = server.paged(r, mine, n -> json.notification(n));
        String now = ShopStore.now();
        int from = (toInt(String.valueOf(page.get("current_page")), 1) - 1) * ShopServer.PAGE_SIZE;
        for (ShopStore.Notification n : mine.subList(from, Math.min(mine.size(), from + ShopServer.PAGE_SIZE)))
            if (n.readAt == null)
                n.readAt = now;
        return ok("result", page);
    }

    /** WishListRequest {product_id}; adding twice keeps one entry. */
    private Object addToWishList(ShopServer.Req r) {
        ShopStore.User user = server.requireUser(r);
        ShopStore.Product p = store.product(toInt(r.param("product_id"), -1));
        if (p == null || !store.isVisible(p))
            return fail("product_id", "This product is not available.");
        if (!store.inWishList(user, p)) {
            ShopStore.WishItem w = new ShopStore.WishItem();
            w.id = store.nextId("wish");
            w.userId = user.id;
            w.productId = p.id;
            w.created = ShopStore.now();
            store.wishes.add(w);
        }
        return ok("message", "Added to your wish list.");
    }

    private Object removeFromWishList(ShopServer.Req r) {
        ShopStore.User user = server.requireUser(r);
        int productId = toInt(r.pathParam("product_id"), -1);
        boolean removed = store.wishes.removeIf(w -> w.userId == user.id && w.productId == productId);
        if (!removed)
            return fail("product_id", "This product is not in your wish list.");
        return ok("message", "Removed from your wish list.");
    }

    /** WishListResponse: the rows sit at the top level ("data" + paging fields), newest first. */
    private Object wishList(ShopServer.Req r) {
        ShopStore.User user = server.requireUser(r);
        String lang = ShopServer.lang(r, user);
        List<ShopStore.WishItem> mine = new ArrayList<>();
        for (int i = store.wishes.size() - 1; i >= 0; i--) {
            ShopStore.WishItem w = store.wishes.get(i);
            ShopStore.Product p = store.product(w.productId);
            if (w.userId == user.id && p != null && store.isVisible(p))
                mine.add(w);
        }
        Map<String, Object> page = ok();
        page.putAll(server.paged(r, mine, w -> obj("id", String.valueOf(w.id), "user_id", String.valueOf(user.id),
                "product", json.product(store.product(w.productId), user, lang))));
        return page;
    }

    //endregion

    //region cart, checkout, orders

    private Object cart(ShopServer.Req r) {
        ShopStore.User user = server.requireUser(r);
        return ok("result", json.cart(user, ShopServer.lang(r, user)));
    }

    /** CartRequest {product_id, quantity}: adds to the line of that product, or a new line. */
    private Object addToCart(ShopServer.Req r) {
        ShopStore.User user = server.requireUser(r);
        ShopStore.Product p = store.product(toInt(r.param("product_id"), -1));
        if (p == null || !store.isVisible(p))
            return fail("product_id", "This product is not available.");
        int quantity = Math.max(1, toInt(r.param("quantity"), 1));
        ShopStore.CartItem line = null;
        for (ShopStore.CartItem c : store.cartOf(user))
            if (c.productId == p.id)
                line = c;
        if (line == null) {
            line = new ShopStore.CartItem();
            line.id = store.nextId("cart");
            line.userId = user.id;
            line.productId = p.id;
            line.created = ShopStore.now();
            store.cart.add(line);
        }
        line.quantity += quantity;
        return ok("message", "Added to your cart.", "result", json.cart(user, ShopServer.lang(r, user)));
    }

    private ShopStore.CartItem cartLine(ShopStore.User user, String id) {
        for (ShopStore.CartItem c : store.cartOf(user))
            if (String.valueOf(c.id).equals(id))
                return c;
        return null;
    }

    /** POST user/carts/{cart item id} {quantity}: sets the quantity; 0 removes the line. */
    private Object updateCart(ShopServer.Req r) {
        ShopStore.User user = server.requireUser(r);
        ShopStore.CartItem line = cartLine(user, r.pathParam("id"));
        if (line == null)
            return fail("product_id", "This item is no longer in your cart.");
        int quantity = toInt(r.param("quantity"), 0);
        if (quantity <= 0)
            store.cart.remove(line);
        else
            line.quantity = quantity;
        return ok("result", json.cart(user, ShopServer.lang(r, user)));
    }

    /** CartUpdateRemarkRequest {customer_notes, cart_item_id}. */
    private Object cartNotes(ShopServer.Req r) {
        ShopStore.User user = server.requireUser(r);
        ShopStore.CartItem line = cartLine(user, r.param("cart_item_id"));
        if (line == null)
            return fail("product_id", "This item is no longer in your cart.");
        line.notes = r.param("customer_notes");
        return ok("result", json.cart(user, ShopServer.lang(r, user)));
    }

    /** The user's cart lines grouped by shop, in the order they were added. */
    private Map<ShopStore.Shop, List<ShopStore.CartItem>> cartByShop(ShopStore.User user) {
        Map<ShopStore.Shop, List<ShopStore.CartItem>> groups = new LinkedHashMap<>();
        for (ShopStore.CartItem c : store.cartOf(user))
            groups.computeIfAbsent(store.shop(store.product(c.productId).shopId), s -> new ArrayList<>()).add(c);
        return groups;
    }

    private static double subtotal(ShopStore store, List<ShopStore.CartItem> lines) {
        double sum = 0;
        for (ShopStore.CartItem c : lines)
            sum += ShopStore.unitPrice(store.product(c.productId)) * c.quantity;
        return sum;
    }

    /**
     * Form {city, country}: CheckoutCartItemsResponse, the cart per seller with that seller's
     * shipping cost to the destination (the city's country counts) and minimum order; the total
     * includes shipping.
     */
    private Object checkout(ShopServer.Req r) {
        ShopStore.User user = server.requireUser(r);
        String lang = ShopServer.lang(r, user);
        ShopStore.City city = store.city(toInt(r.param("city"), user.cityId));
        if (city == null)
            return fail("invalid", "Please choose a country and a city.");
        ShopStore.Country country = store.country(city.countryId);
        List<Object> carts = new ArrayList<>();
        int count = 0;
        double total = 0;
        for (Map.Entry<ShopStore.Shop, List<ShopStore.CartItem>> group : cartByShop(user).entrySet()) {
            ShopStore.Shop shop = group.getKey();
            double shipping = store.shippingCost(shop, country.id, city.id);
            List<Object> items = new ArrayList<>();
            for (ShopStore.CartItem c : group.getValue()) {
                ShopStore.Product p = store.product(c.productId);
                items.add(obj("id", String.valueOf(c.id), "product_id", String.valueOf(p.id), "name", pick(lang, p.nameEn, p.nameAr),
                        "cost", money(ShopStore.unitPrice(p)), "quantity", String.valueOf(c.quantity), "customer_notes", c.notes));
                count += c.quantity;
            }
            total += subtotal(store, group.getValue()) + shipping;
            carts.add(obj("seller_id", shop.id, "shop_name", shop.name, "items", items,
                    "shipping_cost", money(shipping), "min_order_amt", money(shop.minOrder)));
        }
        return ok("result", obj("cart", carts, "cart_count", count, "cart_total", Math.round(total * 100) / 100.0,
                "city", pick(lang, city.nameEn, city.nameAr), "country", pick(lang, country.nameEn, country.nameAr)));
    }

    /**
     * CheckoutRequest (name, mobile, email, city, country, street, apt, payment, contact_way,
     * message): one order from the whole cart, refused when a seller's part is below that seller's
     * minimum order. Empties the cart and notifies the buyer and each seller.
     */
    private Object placeOrder(ShopServer.Req r) {
        ShopStore.User user = server.requireUser(r);
        String lang = ShopServer.lang(r, user);
        Map<ShopStore.Shop, List<ShopStore.CartItem>> groups = cartByShop(user);
        if (groups.isEmpty())
            return fail("invalid", "Your cart is empty.");
        if (r.nonEmpty("mobile") == null)
            return fail("mobile", "The mobile field is required.");
        if (r.nonEmpty("street") == null)
            return fail("steert_address", "The street address is required.");
        if (r.nonEmpty("apt") == null)
            return fail("apartment_number", "The apartment number is required.");
        ShopStore.City city = store.city(toInt(r.param("city"), user.cityId));
        if (city == null)
            return fail("invalid", "Please choose a country and a city.");
        for (Map.Entry<ShopStore.Shop, List<ShopStore.CartItem>> group : groups.entrySet()) {
            ShopStore.Shop shop = group.getKey();
            if (subtotal(store, group.getValue()) < shop.minOrder)
                return fail("shop_id", String.format(Locale.US, "%s: the minimum order is %s %s.",
                        shop.name, ShopStore.CURRENCY, money(shop.minOrder)));
        }

        ShopStore.Order order = new ShopStore.Order();
        order.id = store.nextId("order");
        order.userId = user.id;
        order.name = r.nonEmpty("name") != null ? r.nonEmpty("name") : ShopJson.displayName(user);
        order.mobile = r.nonEmpty("mobile");
        order.email = r.nonEmpty("email") != null ? r.nonEmpty("email") : user.email;
        order.cityId = city.id;
        order.countryId = city.countryId;
        order.street = r.nonEmpty("street");
        order.apt = r.nonEmpty("apt");
        order.payment = r.nonEmpty("payment") != null ? r.nonEmpty("payment") : "Cash On delivery";
        order.contactWay = r.nonEmpty("contact_way");
        order.message = r.param("message");
        order.created = order.updated = ShopStore.now();
        for (Map.Entry<ShopStore.Shop, List<ShopStore.CartItem>> group : groups.entrySet()) {
            ShopStore.Shop shop = group.getKey();
            double shipping = store.shippingCost(shop, order.countryId, order.cityId);
            order.shippingPerShop.put(shop.id, shipping);
            order.shipping += shipping;
            for (ShopStore.CartItem c : group.getValue()) {
                ShopStore.Product p = store.product(c.productId);
                ShopStore.OrderItem item = new ShopStore.OrderItem();
                item.id = store.nextId("orderItem");
                item.orderId = order.id;
                item.productId = p.id;
                item.shopId = shop.id;
                item.quantity = c.quantity;
                item.itemPrice = p.price;
                item.discountPrice = ShopStore.discountPct(p) > 0 ? ShopStore.unitPrice(p) : 0;
                item.discountPct = ShopStore.discountPct(p);
                item.totalPrice = ShopStore.unitPrice(p) * c.quantity;
                item.currency = p.currency;
                item.notes = c.notes;
                item.created = item.updated = order.created;
                order.items.add(item);
                order.subtotal += item.totalPrice;
            }
        }
        order.total = order.subtotal + order.shipping;
        store.orders.add(order);
        store.cart.removeIf(c -> c.userId == user.id);

        store.notify(user.id, "order_placed", order.id,
                "Order #" + order.id + " placed", "تم استلام الطلب رقم " + order.id,
                "Your order of " + ShopStore.CURRENCY + " " + money(order.total) + " was sent to the seller.",
                "تم إرسال طلبك بقيمة " + money(order.total) + " درهم إلى البائع.");
        for (ShopStore.Shop shop : groups.keySet())
            store.notify(shop.ownerId, "new_order", order.id,
                    "New order #" + order.id, "طلب جديد رقم " + order.id,
                    order.name + " ordered from " + shop.name + ".", "طلب " + order.name + " من " + shop.name + ".");

        Map<String, Object> data = json.orderItem(order.items.get(0), user, lang);
        return ok("message", "Your order was placed.", "result", obj("data", data, "order_id", order.id));
    }

    /** OrderHistoryResponse: the buyer's orders, newest first, paged, with their lines. */
    private Object orders(ShopServer.Req r) {
        ShopStore.User user = server.requireUser(r);
        String lang = ShopServer.lang(r, user);
        List<ShopStore.Order> mine = new ArrayList<>();
        for (ShopStore.Order o : store.orders)
            if (o.userId == user.id)
                mine.add(0, o);
        return ok("result", server.paged(r, mine, o -> obj("id", o.id,
                "created_at", o.created,
                "status", json.statusName(store.orderStatusOf(o), lang),
                "subtotal", money(o.subtotal),
                "shipping", money(o.shipping),
                "total", money(o.total),
                "payment", o.payment,
                "order_items", list(o.items, i -> json.orderItem(i, user, lang)))));
    }

    //endregion
}
