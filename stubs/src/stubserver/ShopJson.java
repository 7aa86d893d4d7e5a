/*
 * Stand-in for the shop's REST server (not available here): the JSON shapes of its records, with
 * the keys of the app's models (@SerializedName of User, Shop, Product, Review, Category, Country,
 * CartResultResponse, Notification...). Ids go out as JSON numbers or strings as the models take
 * them, money as "0.00" strings, URLs absolute. Names follow the asked language ("ar" or English).
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.ShopServer.list;
import static stubserver.ShopServer.obj;
import static stubserver.ShopStore.money;
import static stubserver.ShopStore.pick;

public class ShopJson {

    private final ShopServer server;
    private final ShopStore store;

    public ShopJson(ShopServer server) {
        this.server = server;
        this.store = server.getStore();
    }

    public Map<String, Object> category(ShopStore.Category c, String lang) {
        Map<String, Object> json = obj("id", String.valueOf(c.id),
                "icon", server.url(ShopServer.imagePath("category-" + c.id)),
                "name", pick(lang, c.nameEn, c.nameAr),
                "parent_id", String.valueOf(c.parentId),
                "level", c.parentId == 0 ? "1" : "2");
        if (c.parentId == 0)
            json.put("subCategory", list(c.subs, sub -> category(sub, lang)));
        return json;
    }

    public Map<String, Object> country(ShopStore.Country c, String lang) {
        return obj("id", String.valueOf(c.id),
                "name", pick(lang, c.nameEn, c.nameAr),
                "cities", list(c.cities, city -> obj("id", String.valueOf(city.id), "name", pick(lang, city.nameEn, city.nameAr))));
    }

    /** "Dubai, United Arab Emirates". */
    public String location(int countryId, int cityId, String lang) {
        ShopStore.City city = store.city(cityId);
        ShopStore.Country country = store.country(countryId);
        String cityName = city == null ? "" : pick(lang, city.nameEn, city.nameAr);
        String countryName = country == null ? "" : pick(lang, country.nameEn, country.nameAr);
        return cityName.isEmpty() ? countryName : cityName + ", " + countryName;
    }

    public Map<String, Object> status(ShopStore.Status s, String lang) {
        return obj("key", s.key, "name", pick(lang, s.nameEn, s.nameAr));
    }

    /** Display name of an order status key (the key itself when unknown). */
    public String statusName(String key, String lang) {
        ShopStore.Status s = store.orderStatus(key);
        return s == null ? key : pick(lang, s.nameEn, s.nameAr);
    }

    public Map<String, Object> sellerPackage(ShopStore.SellerPackage p, String lang) {
        int total = (int) Math.round(p.pricePerMonth * p.months);
        List<Object> details = new ArrayList<>();
        for (int i = 0; i < p.details.size(); i++)
            details.add(obj("id", String.valueOf(i + 1), "package_id", p.id, "name", pick(lang, p.details.get(i)[0], p.details.get(i)[1])));
        String totalText = total == 0
                ? pick(lang, "Free", "مجاناً")
                : String.format(Locale.US, pick(lang, "%s %d for %d months", "%s %d لمدة %d شهراً"), ShopStore.CURRENCY, total, p.months);
        return obj("id", p.id,
                "color", p.color,
                "price_per_month", money(p.pricePerMonth),
                "total_text", totalText,
                "package_name", pick(lang, p.nameEn, p.nameAr),
                "currency", ShopStore.CURRENCY,
                "details", details,
                "total_price", total);
    }

    /** The signed-in user as LoginResponse carries it; token is the caller's bearer token. */
    public Map<String, Object> user(ShopStore.User u, String token) {
        ShopStore.Shop shop = store.shopOf(u);
        return obj("id", u.id,
                "name", displayName(u),
                "first_name", u.firstName,
                "last_name", u.lastName,
                "email", u.email,
                "mobile", u.mobile,
                "country", String.valueOf(u.countryId),
                "city", String.valueOf(u.cityId),
                "street_address", u.streetAddress,
                "apartment_number", u.apartmentNumber,
                "lang", u.lang,
                "user_type", u.userType,
                "social_media_type", u.socialType,
                "token", token,
                "android_push_token", u.pushToken,
                // Never the code itself: that goes to the server's log, like a mail.
                "otp", ShopStore.OTP_PENDING.equals(u.otpStatus) && u.otpCode != null ? "sent" : null,
                "otp_verification", u.otpStatus,
                "payment_url", u.paymentUrl,
                "shop_id", shop == null ? null : String.valueOf(shop.id),
                "shop", shop == null ? null : shop(shop, null, u.lang));
    }

    public static String displayName(ShopStore.User u) {
        return ((u.firstName == null ? "" : u.firstName) + " " + (u.lastName == null ? "" : u.lastName)).trim();
    }

    public Map<String, Object> review(ShopStore.Review r) {
        ShopStore.User u = store.user(r.userId);
        return obj("id", String.valueOf(r.id),
                "comment_text", r.text,
                "user_rate", r.rating,
                "created_at", r.updated,
                "user", u == null ? obj("id", r.userId, "name", "") :
                        obj("id", u.id, "name", displayName(u), "first_name", u.firstName, "last_name", u.lastName));
    }

    public static float rating(List<ShopStore.Review> reviews) {
        return Math.round(ShopStore.average(reviews) * 10) / 10f;
    }

    /** A shop as lists show it; the viewer (may be null) gets the shipping cost to their city. */
    public Map<String, Object> shop(ShopStore.Shop s, ShopStore.User viewer, String lang) {
        List<ShopStore.Review> reviews = store.reviewsOfShop(s.id);
        Map<String, Object> json = obj("id", String.valueOf(s.id),
                "shop_name", s.name,
                "shop_desc", s.desc,
                "shop_logo", server.url(s.logo),
                "category_id", String.valueOf(s.categoryId),
                "country", String.valueOf(s.countryId),
                "city", String.valueOf(s.cityId),
                "package_id", s.packageId,
                "is_premium", s.premium ? "1" : "0",
                "seller_location", location(s.countryId, s.cityId, lang),
                "min_order_amt", money(s.minOrder),
                "within_city_flag", s.withinCityFlag ? "1" : "0",
                "within_city_cost", money(s.withinCityCost),
                "outside_city_flag", s.outsideCityFlag ? "1" : "0",
                "outside_city_cost", money(s.outsideCityCost),
                "outside_country_flag", s.outsideCountryFlag ? "1" : "0",
                "outside_country_cost", money(s.outsideCountryCost),
                "share_link", server.url("shop/" + s.id),
                "rating", rating(reviews),
                "rating_count", String.valueOf(reviews.size()));
        if (viewer != null) {
            ShopStore.City city = store.city(viewer.cityId);
            json.put("display_shipping_cost", money(store.shippingCost(s, viewer.countryId, viewer.cityId)));
            json.put("current_city_of_user", city == null ? "" : pick(lang, city.nameEn, city.nameAr));
        }
        return json;
    }

    /** GET shop/{id}: the shop with its products, latest reviews and the viewer's own review. */
    public Map<String, Object> shopDetail(ShopStore.Shop s, ShopStore.User viewer, String lang) {
        Map<String, Object> json = shop(s, viewer, lang);
        List<ShopStore.Review> reviews = store.reviewsOfShop(s.id);
        ShopStore.Review own = store.reviewBy(viewer, reviews);
        json.put("products", list(store.visibleProductsOf(s), p -> product(p, viewer, lang)));
        json.put("review_list", list(reviews.subList(0, Math.min(3, reviews.size())), this::review));
        json.put("current_user_review", own == null ? new ArrayList<>() : list(Collections.singletonList(own), this::review));
        return json;
    }

    /** A product as lists show it (with its shop, wish-list flag and the viewer's rating). */
    public Map<String, Object> product(ShopStore.Product p, ShopStore.User viewer, String lang) {
        List<ShopStore.Review> reviews = store.reviewsOfProduct(p.id);
        ShopStore.Review own = store.reviewBy(viewer, reviews);
        ShopStore.Shop shop = store.shop(p.shopId);
        double unit = ShopStore.unitPrice(p);
        return obj("id", String.valueOf(p.id),
                "name", pick(lang, p.nameEn, p.nameAr),
                "desc", pick(lang, p.descEn, p.descAr),
                "category_id", String.valueOf(p.categoryId),
                "price", money(p.price),
                "discount_price", unit < p.price ? money(unit) : "0.00",
                "discount_pct", String.valueOf(ShopStore.discountPct(p)),
                "currency", p.currency,
                "days_to_deliver", String.valueOf(p.daysToDeliver),
                "is_premium", p.premium ? "1" : "0",
                "thumbnail", p.images.isEmpty() ? null : server.url(p.images.get(0).path),
                "share_link", server.url("product/" + p.id),
                "rating", rating(reviews),
                "rating_count", String.valueOf(reviews.size()),
                "shop", shop == null ? null : shop(shop, viewer, lang),
                "is_in_wishlist", store.inWishList(viewer, p),
                "current_review", own == null ? null : own.text,
                "current_user_rate", own == null ? 0 : own.rating,
                "created_at", p.created);
    }

    /** GET product/{id}: plus the other images, latest reviews and the viewer's own review. */
    public Map<String, Object> productDetail(ShopStore.Product p, ShopStore.User viewer, String lang) {
        Map<String, Object> json = product(p, viewer, lang);
        List<ShopStore.Review> reviews = store.reviewsOfProduct(p.id);
        ShopStore.Review own = store.reviewBy(viewer, reviews);
        json.put("product_images", list(p.images.subList(Math.min(1, p.images.size()), p.images.size()), image -> productImage(p, image)));
        json.put("review_list", list(reviews.subList(0, Math.min(3, reviews.size())), this::review));
        json.put("current_user_review", own == null ? new ArrayList<>() : list(Collections.singletonList(own), this::review));
        return json;
    }

    public Map<String, Object> productImage(ShopStore.Product p, ShopStore.Image image) {
        return obj("id", image.id, "product_id", String.valueOf(p.id), "image", server.url(image.path));
    }

    /** CartResultResponse: items, count (sum of quantities) and total (sum of unit price x quantity). */
    public Map<String, Object> cart(ShopStore.User u, String lang) {
        List<Object> items = new ArrayList<>();
        int count = 0;
        double total = 0;
        for (ShopStore.CartItem c : store.cartOf(u)) {
            ShopStore.Product p = store.product(c.productId);
            items.add(obj("id", String.valueOf(c.id),
                    "product", product(p, u, lang),
                    "quantity", c.quantity,
                    "customer_notes", c.notes));
            count += c.quantity;
            total += ShopStore.unitPrice(p) * c.quantity;
        }
        return obj("cart_count", count, "cart_items", items, "cart_total", money(total));
    }

    /** An order line as the buyer's history shows it (status by its display name). */
    public Map<String, Object> orderItem(ShopStore.OrderItem i, ShopStore.User viewer, String lang) {
        ShopStore.Product p = store.product(i.productId);
        return obj("id", i.id,
                "order_id", String.valueOf(i.orderId),
                "product_id", String.valueOf(i.productId),
                "product", p == null ? null : product(p, viewer, lang),
                "quantity", String.valueOf(i.quantity),
                "currency", i.currency,
                "item_price", money(i.itemPrice),
                "discount_price", money(i.discountPrice),
                "discount_pct", String.valueOf((int) i.discountPct),
                "total_price", money(i.totalPrice),
                "customer_notes", i.notes,
                "status", statusName(i.status, lang),
                "created_at", i.created,
                "updated_at", i.updated);
    }

    public Map<String, Object> notification(ShopStore.Notification n) {
        Map<String, Object> modelData = null;
        ShopStore.Order order = n.orderId == null ? null : store.order(n.orderId);
        if (order != null) {
            List<Object> items = new ArrayList<>();
            for (ShopStore.OrderItem i : order.items) {
                if (n.userId == order.userId || store.shop(i.shopId).ownerId == n.userId) {
                    items.add(obj("id", i.id, "order_id", String.valueOf(i.orderId), "product_id", String.valueOf(i.productId),
                            "quantity", String.valueOf(i.quantity), "currency", i.currency, "item_price", money(i.itemPrice),
                            "discount_price", money(i.discountPrice), "discount_pct", String.valueOf((int) i.discountPct),
                            "total_price", money(i.totalPrice), "customer_notes", i.notes, "status", i.status,
                            "created_at", i.created, "updated_at", i.updated));
                }
            }
            modelData = obj("id", order.id, "user_id", String.valueOf(order.userId), "status", store.orderStatusOf(order),
                    "total", money(order.total), "order_items", items, "created_at", order.created, "updated_at", order.updated);
        }
        return obj("id", n.id,
                "type", n.type,
                "notifiable_id", String.valueOf(n.userId),
                "notifiable_type", "user",
                "data", obj("notification_data", obj(
                        "id", n.orderId,
                        "notification_type", n.type,
                        "en", obj("title", n.titleEn, "message", n.messageEn),
                        "ar", obj("title", n.titleAr, "message", n.messageAr),
                        "model_data", modelData)),
                "read_at", n.readAt,
                "created_at", n.created,
                "updated_at", n.created);
    }
}
