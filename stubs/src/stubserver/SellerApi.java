/*
 * Stand-in for the shop's REST server (not available here): seller endpoints.
 * Packages, seller sign-up and buyer-to-seller (shop + logo), package change and the payment page
 * (a billing stand-in that declines every payment unless a test swaps its gateway), dashboard
 * statistics, the shop's orders (paged, as a PDF, detail, status per product), the shop's products
 * (paged, add/update with images, delete, premium flag) and the shop details. Every user/... call
 * needs a signed-in seller's bearer token.
 */
package stubserver;

import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.ShopServer.fail;
import static stubserver.ShopServer.list;
import static stubserver.ShopServer.obj;
import static stubserver.ShopServer.ok;
import static stubserver.ShopStore.money;
import static stubserver.ShopStore.pick;
import static stubserver.ShopStore.toInt;

public class SellerApi {

    /** The card processor behind the payment page: true when the payment went through. */
    public interface PaymentGateway {
        boolean charge(ShopStore.Payment payment);
    }

    /** The stand-in's processor: no money moves here, so every payment is declined. */
    public static final PaymentGateway ALWAYS_DECLINES = payment -> false;

    /**
     * The processor the payment page asks. It stays ALWAYS_DECLINES; only test code may put a
     * paying one here (and put this one back afterwards).
     */
    public static volatile PaymentGateway gateway = ALWAYS_DECLINES;

    /** Products a shop on the free package may have. */
    public static final int FREE_PRODUCT_LIMIT = 10;
    /** Additional images a product may have besides its main one. */
    public static final int MAX_ADDITIONAL_IMAGES = 5;

    private final ShopServer server;
    private final ShopStore store;
    private final ShopJson json;
    private final AccountApi accounts;

    public SellerApi(ShopServer server) {
        this.server = server;
        this.store = server.getStore();
        this.json = new ShopJson(server);
        this.accounts = new AccountApi(server);
    }

    public void register() {
        server.api("GET", "user/upgradepackagelist", this::packages);
        server.api("POST", "user/register", this::registerUser);
        server.api("POST", "user/usertoseller", this::userToSeller);
        server.api("POST", "user/upgradepackageaction", this::packageAction);
        server.route("GET", "payment/{ref}", this::paymentPage);
        server.route("GET", "payment/{ref}/pay", this::pay);
        server.route("POST", "payment/{ref}/pay", this::pay);
        server.route("GET", "payment/{ref}/cancel", this::cancelPayment);
        server.route("GET", "payment/{ref}/result", this::paymentResult);
        server.api("POST", "user/dashboard", this::dashboard);
        server.api("POST", "user/myorders", this::myOrders);
        server.api("POST", "user/myordersdownload", this::myOrdersPdf);
        server.api("POST", "user/orderdetails", this::orderDetails);
        server.api("POST", "user/orderstatuschange", this::changeOrderStatus);
        server.api("POST", "user/productslist", this::products);
        server.api("POST", "user/productdelete", this::deleteProduct);
        server.api("POST", "user/productpremium", this::premiumProduct);
        server.api("POST", "user/productdetails", this::productDetails);
        server.api("POST", "user/productadd", this::addProduct);
        server.api("POST", "user/productupdate", this::updateProduct);
        server.api("POST", "user/shopdetails", this::shopDetails);
        server.api("POST", "user/shopupdate", this::updateShop);
    }

    /** The signed-in seller (401/402 as requireUser; 403 for a user without a shop). */
    private ShopStore.User requireSeller(ShopServer.Req r) {
        ShopStore.User user = server.requireUser(r);
        ShopStore.Shop shop = store.shopOf(user);
        if (shop == null)
            throw new ShopServer.HttpError(403, "Only sellers can do this.");
        store.checkPremiumExpiry(shop);
        return user;
    }

    //region packages, sign-up and payment

    /** SellerPackageResponse: the packages, for guests too. */
    private Object packages(ShopServer.Req r) {
        String lang = ShopServer.lang(r, server.viewer(r));
        return ok("packages", list(store.packages, p -> json.sellerPackage(p, lang)));
    }

    /**
     * The account fields of a registration, as AccountApi takes them; with shop_name it is a
     * seller sign-up that also creates the shop (logo, shipping) on the chosen package. A paid
     * package leaves the shop free until its payment goes through: payment_url points at it.
     */
    private Object registerUser(ShopServer.Req r) {
        Map<String, Object> invalid = accounts.validateAccount(r, true);
        if (invalid == null && r.nonEmpty("shop_name") != null)
            invalid = validateShop(r, null);
        if (invalid != null)
            return invalid;
        ShopStore.User user = accounts.createUser(r);
        if (r.nonEmpty("shop_name") != null)
            openShop(user, r);
        store.newOtp(user);
        return accounts.loginResponse(user, store.issueToken(user), "Registered. Enter the code sent to your email.");
    }

    /** The signed-in buyer opens a shop: same shop fields as a seller sign-up. */
    private Object userToSeller(ShopServer.Req r) {
        ShopStore.User user = server.requireUser(r);
        if (store.shopOf(user) != null)
            return fail("invalid", "You already have a shop.");
        Map<String, Object> invalid = validateShop(r, null);
        if (invalid != null)
            return invalid;
        if (r.nonEmpty("lang") != null)
            user.lang = r.nonEmpty("lang");
        openShop(user, r);
        return accounts.loginResponse(user, r.bearer(), "Your shop is open.");
    }

    /** Checks shop fields (name free, category, country and city, package); null when fine. */
    private Map<String, Object> validateShop(ShopServer.Req r, ShopStore.Shop own) {
        String name = r.nonEmpty("shop_name");
        if (name == null)
            return fail("shop_name", "The shop name field is required.");
        ShopStore.Shop other = store.shopByName(name);
        if (other != null && other != own)
            return fail("shop_name", "The shop name has already been taken.");
        if (store.category(toInt(r.param("category_id"), own == null ? -1 : own.categoryId)) == null)
            return fail("invalid", "Please choose a category.");
        ShopStore.City city = store.city(toInt(r.param("city"), own == null ? -1 : own.cityId));
        if (city == null || city.countryId != toInt(r.param("country"), own == null ? -1 : own.countryId))
            return fail("invalid", "Please choose a country and a city.");
        if (own == null && store.sellerPackage(r.param("package_id")) == null)
            return fail("invalid", "Please choose a package.");
        return null;
    }

    private void openShop(ShopStore.User user, ShopServer.Req r) {
        ShopStore.Shop shop = store.addShop(user, r.nonEmpty("shop_name"), r.param("shop_desc"),
                toInt(r.param("category_id"), 1), toInt(r.param("country"), 1), toInt(r.param("city"), 1));
        applyShopFields(shop, r);
        ShopStore.SellerPackage p = store.sellerPackage(r.param("package_id"));
        if (p != null && p.pricePerMonth > 0)
            user.paymentUrl = server.url(paymentPath(store.newPayment(user, shop, p)));
        else
            user.paymentUrl = null;
    }

    /** Takes the shop fields present in the request (multipart, form or JSON) and the logo file. */
    private void applyShopFields(ShopStore.Shop s, ShopServer.Req r) {
        if (r.nonEmpty("shop_name") != null)
            s.name = r.nonEmpty("shop_name");
        if (r.has("shop_desc"))
            s.desc = r.param("shop_desc");
        if (r.nonEmpty("category_id") != null)
            s.categoryId = toInt(r.param("category_id"), s.categoryId);
        if (r.nonEmpty("country") != null && r.nonEmpty("city") != null) {
            s.countryId = toInt(r.param("country"), s.countryId);
            s.cityId = toInt(r.param("city"), s.cityId);
        }
        if (r.nonEmpty("within_city_flag") != null)
            s.withinCityFlag = "1".equals(r.nonEmpty("within_city_flag"));
        if (r.nonEmpty("outside_city_flag") != null)
            s.outsideCityFlag = "1".equals(r.nonEmpty("outside_city_flag"));
        if (r.nonEmpty("outside_country_flag") != null)
            s.outsideCountryFlag = "1".equals(r.nonEmpty("outside_country_flag"));
        s.withinCityCost = s.withinCityFlag ? ShopStore.toDouble(r.param("within_city_cost"), s.withinCityCost) : 0;
        s.outsideCityCost = s.outsideCityFlag ? ShopStore.toDouble(r.param("outside_city_cost"), s.outsideCityCost) : 0;
        s.outsideCountryCost = s.outsideCountryFlag ? ShopStore.toDouble(r.param("outside_country_cost"), s.outsideCountryCost) : 0;
        if (r.has("min_order_amt"))
            s.minOrder = ShopStore.toDouble(r.param("min_order_amt"), 0);
        ShopServer.Upload logo = r.file("logo");
        if (logo != null && logo.bytes.length > 0)
            s.logo = store.saveFile(logo);
    }

    /**
     * SellerGetPaymentUrlRequest {shop_id, action, p_id}. The package decides: a paid one answers
     * with the address of its payment page (premium starts only once that payment goes through);
     * the free one takes effect at once and answers without an address.
     */
    private Object packageAction(ShopServer.Req r) {
        ShopStore.User user = requireSeller(r);
        ShopStore.Shop shop = store.shopOf(user);
        if (r.nonEmpty("shop_id") != null && toInt(r.param("shop_id"), -1) != shop.id)
            return fail("shop_id", "This is not your shop.");
        ShopStore.SellerPackage p = store.sellerPackage(r.param("p_id"));
        if (p == null)
            return fail("invalid", "Please choose a package.");
        if (p.pricePerMonth <= 0) {
            boolean wasPremium = shop.premium;
            store.setFreePackage(shop);
            return ok("message", wasPremium ? "Your shop is on the free package now." : "Your shop is already on the free package.",
                    "url", "");
        }
        ShopStore.Payment payment = store.newPayment(user, shop, p);
        return ok("message", "Continue to the payment page.", "url", server.url(paymentPath(payment)));
    }

    private static String paymentPath(ShopStore.Payment payment) {
        return "payment/" + payment.ref;
    }

    private ShopStore.Payment payment(ShopServer.Req r) {
        ShopStore.Payment payment = store.payment(r.pathParam("ref"));
        if (payment == null)
            throw new ShopServer.HttpError(404, "No such payment");
        return payment;
    }

    /** The billing page: what is paid for, card fields, pay and cancel. */
    private Object paymentPage(ShopServer.Req r) {
        ShopStore.Payment payment = payment(r);
        ShopStore.Shop shop = store.shop(payment.shopId);
        ShopStore.SellerPackage p = store.sellerPackage(payment.packageId);
        String base = server.url(paymentPath(payment));
        if (!ShopStore.PAYMENT_PENDING.equals(payment.status))
            return page("Payment " + payment.status, "<p>This payment is " + payment.status + ".</p>"
                    + "<p><a href=\"" + resultUrl(payment) + "\">Back to Teltator</a></p>");
        return page("Teltator payment",
                "<p>" + escape(p.nameEn) + " package for " + escape(shop.name) + ", " + p.months + " months</p>"
                        + "<p><b>" + ShopStore.CURRENCY + " " + money(payment.amount) + "</b></p>"
                        + "<form method=\"post\" action=\"" + base + "/pay\">"
                        + "<p>Card holder <input name=\"card_holder\"></p>"
                        + "<p>Card number <input name=\"card_number\" inputmode=\"numeric\"></p>"
                        + "<p>Expiry <input name=\"expiry\" placeholder=\"MM/YY\"> CVV <input name=\"cvv\" size=\"4\"></p>"
                        + "<p><button type=\"submit\">Pay</button></p></form>"
                        + "<p><a href=\"" + base + "/cancel\">Cancel</a></p>");
    }

    /**
     * Asks the gateway; paid: the shop gets the package's premium period. Either way the page goes
     * on to the result address, which carries auth=done or decl=decl for the app's WebView.
     */
    private Object pay(ShopServer.Req r) {
        ShopStore.Payment payment = payment(r);
        if (ShopStore.PAYMENT_PENDING.equals(payment.status)) {
            boolean paid = gateway.charge(payment);
            finish(payment, paid ? ShopStore.PAYMENT_PAID : ShopStore.PAYMENT_DECLINED);
        }
        return redirect(resultUrl(payment));
    }

    private Object cancelPayment(ShopServer.Req r) {
        ShopStore.Payment payment = payment(r);
        if (ShopStore.PAYMENT_PENDING.equals(payment.status))
            finish(payment, ShopStore.PAYMENT_CANCELLED);
        return redirect(resultUrl(payment));
    }

    private void finish(ShopStore.Payment payment, String status) {
        payment.status = status;
        payment.updated = ShopStore.now();
        ShopStore.Shop shop = store.shop(payment.shopId);
        ShopStore.User owner = store.user(payment.userId);
        ShopStore.SellerPackage p = store.sellerPackage(payment.packageId);
        if (owner != null)
            owner.paymentUrl = null;
        if (ShopStore.PAYMENT_PAID.equals(status)) {
            store.addPremiumPeriod(shop, p);
            store.notify(payment.userId, "package_paid", null,
                    p.nameEn + " package active", "تم تفعيل الباقة " + p.nameAr,
                    shop.name + " is premium until " + store.premiumExpiry(shop).substring(0, 10) + ".",
                    "متجر " + shop.name + " مميز حتى " + store.premiumExpiry(shop).substring(0, 10) + ".");
        } else if (ShopStore.PAYMENT_DECLINED.equals(status)) {
            store.notify(payment.userId, "package_declined", null,
                    "Payment declined", "تم رفض الدفع",
                    "The payment for the " + p.nameEn + " package was declined. Nothing was charged.",
                    "تم رفض دفع الباقة " + p.nameAr + ". لم يتم خصم أي مبلغ.");
        }
    }

    private String resultUrl(ShopStore.Payment payment) {
        String base = server.url(paymentPath(payment)) + "/result?";
        switch (payment.status) {
            case ShopStore.PAYMENT_PAID:
                return base + "auth=done";
            case ShopStore.PAYMENT_CANCELLED:
                return base + "can=cancle";
            case ShopStore.PAYMENT_DECLINED:
                return base + "decl=decl";
            default:
                return server.url(paymentPath(payment));
        }
    }

    private Object paymentResult(ShopServer.Req r) {
        ShopStore.Payment payment = payment(r);
        switch (payment.status) {
            case ShopStore.PAYMENT_PAID:
                return page("Payment done", "<p>Thank you. Your shop is premium now.</p>");
            case ShopStore.PAYMENT_CANCELLED:
                return page("Payment cancelled", "<p>Nothing was charged.</p>");
            case ShopStore.PAYMENT_DECLINED:
                return page("Payment declined", "<p>Your card was declined. Nothing was charged.</p>");
            default:
                return redirect(server.url(paymentPath(payment)));
        }
    }

    /** A page that moves on to the address at once (meta refresh and script), with a link. */
    private static ShopServer.Res redirect(String url) {
        return new ShopServer.Res(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta http-equiv=\"refresh\" content=\"0;url=" + url + "\"><title>Teltator payment</title></head>"
                + "<body><script>window.location.replace(\"" + url + "\");</script>"
                + "<p><a id=\"next\" href=\"" + url + "\">Continue</a></p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static ShopServer.Res page(String title, String body) {
        return ShopServer.Res.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1>" + body + "</body></html>");
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    //endregion

    //region dashboard and orders

    /**
     * DashboardResponse: order counts (all, this calendar month, last 7 days), the amount of the
     * shop's lines that were not cancelled, products, the 5 latest orders. The premium period and
     * the search/page-view statistics are for premium shops only.
     */
    private Object dashboard(ShopServer.Req r) {
        ShopStore.User user = requireSeller(r);
        ShopStore.Shop shop = store.shopOf(user);
        String lang = ShopServer.lang(r, user);
        List<ShopStore.Order> orders = store.ordersOfShop(shop);
        long now = System.currentTimeMillis();
        String month = ShopStore.now().substring(0, 7);
        long monthly = 0, weekly = 0;
        double amount = 0;
        for (ShopStore.Order o : orders) {
            if (o.created.startsWith(month))
                monthly++;
            if (now - ShopStore.parseDate(o.created).getTime() <= 7L * 24 * 3600 * 1000)
                weekly++;
            for (ShopStore.OrderItem i : store.itemsOfShop(o, shop))
                if (!"cancelled".equals(i.status))
                    amount += i.totalPrice;
        }
        List<ShopStore.Product> products = store.sellerProductsOf(shop);
        Map<String, Object> statistics = obj("total_orders", (long) orders.size(),
                "monthly_orders", monthly,
                "weekly_orders", weekly,
                "total_orders_amount", money(amount),
                "total_products", (long) products.size(),
                "is_premium", shop.premium ? "1" : "0");
        List<Object> details = new ArrayList<>();
        List<Object> max = new ArrayList<>();
        List<Object> min = new ArrayList<>();
        if (shop.premium) {
            String until = store.premiumExpiry(shop);
            long days = Math.max(0, (ShopStore.parseDate(until).getTime() - now + 24L * 3600 * 1000 - 1) / (24L * 3600 * 1000));
            statistics.put("expiry_date", until.substring(0, 10));
            statistics.put("remaining_days", String.valueOf(days));

            List<ShopStore.Product> viewed = new ArrayList<>(products);
            viewed.removeIf(p -> p.views == 0);
            viewed.sort(Comparator.comparingInt((ShopStore.Product p) -> p.views).reversed());
            for (ShopStore.Product p : viewed)
                details.add(obj("product", obj("name", pick(lang, p.nameEn, p.nameAr)), "detail", String.valueOf(p.views)));

            // Most searched: up to 5 found at least once; least searched: up to 5 of the others.
            List<ShopStore.Product> bySearch = new ArrayList<>(products);
            bySearch.sort(Comparator.comparingInt(store::searchCount));
            int top = 0;
            for (int i = bySearch.size() - 1; i >= 0 && top < 5 && store.searchCount(bySearch.get(i)) > 0; i--, top++) {
                ShopStore.Product p = bySearch.get(i);
                max.add(obj("product", obj("name", pick(lang, p.nameEn, p.nameAr)), "search", String.valueOf(store.searchCount(p))));
            }
            for (ShopStore.Product p : bySearch.subList(0, Math.min(5, bySearch.size() - top)))
                min.add(obj("product", obj("name", pick(lang, p.nameEn, p.nameAr)), "search", String.valueOf(store.searchCount(p))));
        }
        statistics.put("detail", details);
        statistics.put("search", obj("max", max, "min", min));
        List<ShopStore.Order> recent = orders.subList(0, Math.min(5, orders.size()));
        return ok("result", obj("statistics", statistics, "recent_orders", list(recent, o -> orderRow(o, shop, lang))));
    }

    /** RecentOrder: id, date, recipient and the shop's lines (name, quantity). */
    private Map<String, Object> orderRow(ShopStore.Order o, ShopStore.Shop shop, String lang) {
        return obj("order_id", (long) o.id,
                "order_date", o.created,
                "recipient", o.name,
                "status", store.orderStatusOf(o),
                "products", list(store.itemsOfShop(o, shop), i -> {
                    ShopStore.Product p = store.product(i.productId);
                    return obj("name", pick(lang, p.nameEn, p.nameAr), "quantity", String.valueOf(i.quantity));
                }));
    }

    /** The shop's orders, newest first, whose id, recipient, contact or product names contain the search. */
    private List<ShopStore.Order> searchOrders(ShopStore.Shop shop, String search) {
        List<ShopStore.Order> found = new ArrayList<>();
        String needle = search == null ? null : search.toLowerCase(Locale.ROOT);
        for (ShopStore.Order o : store.ordersOfShop(shop)) {
            StringBuilder text = new StringBuilder("#" + o.id + " " + o.name + " " + o.email + " " + o.mobile);
            for (ShopStore.OrderItem i : store.itemsOfShop(o, shop)) {
                ShopStore.Product p = store.product(i.productId);
                text.append(' ').append(p.nameEn).append(' ').append(p.nameAr);
            }
            if (needle == null || text.toString().toLowerCase(Locale.ROOT).contains(needle)
                    || needle.equals(String.valueOf(o.id)))
                found.add(o);
        }
        return found;
    }

    /** SellerMyOrdersResponse: the shop's orders (search=), paged. */
    private Object myOrders(ShopServer.Req r) {
        ShopStore.User user = requireSeller(r);
        ShopStore.Shop shop = store.shopOf(user);
        String lang = ShopServer.lang(r, user);
        return ok("result", server.paged(r, searchOrders(shop, r.nonEmpty("search")), o -> orderRow(o, shop, lang)));
    }

    /** SellerMyOrderPdfResponse: a PDF of the orders the same search finds, kept and served at pdf_url. */
    private Object myOrdersPdf(ShopServer.Req r) {
        ShopStore.User user = requireSeller(r);
        ShopStore.Shop shop = store.shopOf(user);
        String search = r.nonEmpty("search");
        List<ShopStore.Order> orders = searchOrders(shop, search);
        List<String> lines = new ArrayList<>();
        lines.add("Generated " + ShopStore.now() + " UTC" + (search == null ? "" : "   Search: " + search));
        double all = 0;
        for (ShopStore.Order o : orders)
            for (ShopStore.OrderItem i : store.itemsOfShop(o, shop))
                all += i.totalPrice;
        lines.add(orders.size() + (orders.size() == 1 ? " order" : " orders") + ", lines total " + ShopStore.CURRENCY + " " + money(all));
        for (ShopStore.Order o : orders) {
            lines.add("");
            lines.add("Order #" + o.id + "   " + o.created + "   " + json.statusName(store.orderStatusOf(o), "en"));
            lines.add("  Recipient: " + o.name + "   Mobile: " + o.mobile + "   Email: " + o.email);
            lines.add("  Address: " + o.street + (o.apt == null ? "" : ", " + o.apt) + ", " + json.location(o.countryId, o.cityId, "en"));
            double subtotal = 0;
            for (ShopStore.OrderItem i : store.itemsOfShop(o, shop)) {
                ShopStore.Product p = store.product(i.productId);
                double unit = i.quantity == 0 ? 0 : i.totalPrice / i.quantity;
                lines.add("  - " + p.nameEn + " x " + i.quantity + "   at " + money(unit) + " = " + ShopStore.CURRENCY + " "
                        + money(i.totalPrice) + "   [" + json.statusName(i.status, "en") + "]"
                        + (i.notes == null || i.notes.isEmpty() ? "" : "   Note: " + i.notes));
                subtotal += i.totalPrice;
            }
            Double shipping = o.shippingPerShop.get(shop.id);
            lines.add("  Subtotal " + ShopStore.CURRENCY + " " + money(subtotal) + "   Shipping " + money(shipping == null ? 0 : shipping));
        }
        byte[] pdf = Pdf.document("Orders of " + shop.name, lines);
        String name = "orders-shop-" + shop.id + ".pdf";
        String url = server.url(store.saveFile(new ShopServer.Upload("pdf", name, "application/pdf", pdf)));
        return ok("message", "Your PDF is ready.", "pdf_url", url,
                "pdf", obj("name", name, "url", url, "orders", orders.size(), "size", pdf.length));
    }

    private ShopStore.Order sellerOrder(ShopStore.Shop shop, String id) {
        ShopStore.Order o = store.order(toInt(id, -1));
        return o == null || store.itemsOfShop(o, shop).isEmpty() ? null : o;
    }

    /** DashboardOrderDetailResponse: the order's lines of this shop (status as its key) and the Recipient. */
    private Object orderDetails(ShopServer.Req r) {
        ShopStore.User user = requireSeller(r);
        ShopStore.Shop shop = store.shopOf(user);
        String lang = ShopServer.lang(r, user);
        ShopStore.Order o = sellerOrder(shop, r.param("order_id"));
        if (o == null)
            return fail("worng", "No such order.");
        String street = o.street + (o.apt == null || o.apt.isEmpty() ? "" : ", " + o.apt) + ", " + json.location(o.countryId, o.cityId, lang);
        Double shipping = o.shippingPerShop.get(shop.id);
        return ok("result", obj("id", (long) o.id,
                "order_date", o.created,
                "shipping", money(shipping == null ? 0 : shipping),
                "payment", o.payment,
                "message", o.message,
                "products", list(store.itemsOfShop(o, shop), i -> {
                    ShopStore.Product p = store.product(i.productId);
                    return obj("id", String.valueOf(p.id),
                            "name", pick(lang, p.nameEn, p.nameAr),
                            "desc", pick(lang, p.descEn, p.descAr),
                            "quantity", String.valueOf(i.quantity),
                            "item_price", money(i.itemPrice),
                            "discount_price", money(i.discountPrice),
                            "discount_pct", String.valueOf((int) i.discountPct),
                            "total_price", money(i.totalPrice),
                            "days_to_deliver", String.valueOf(p.daysToDeliver),
                            "status", i.status,
                            "customer_notes", i.notes);
                }),
                "recipient", obj("name", o.name,
                        "contact_way", o.contactWay,
                        "email", o.email,
                        "contact_no", o.mobile,
                        "street", street)));
    }

    /**
     * ChangeProductStatusRequest {order_id, products: [product id], status: key}: the shop's lines
     * of those products take the status; the buyer sees it in the order history and is notified.
     */
    private Object changeOrderStatus(ShopServer.Req r) {
        ShopStore.User user = requireSeller(r);
        ShopStore.Shop shop = store.shopOf(user);
        ShopStore.Order o = sellerOrder(shop, r.param("order_id"));
        if (o == null)
            return fail("worng", "No such order.");
        String status = r.nonEmpty("status");
        if (store.orderStatus(status) == null)
            return fail("invalid", "Unknown status.");
        List<Integer> productIds = new ArrayList<>();
        if (r.json != null && r.json.has("products") && r.json.get("products").isJsonArray()) {
            for (JsonElement e : r.json.getAsJsonArray("products"))
                productIds.add(toInt(e.getAsString(), -1));
        } else {
            for (String id : r.fields.containsKey("products[]") ? r.fields.get("products[]") : r.queryAll("products[]"))
                productIds.add(toInt(id, -1));
            if (productIds.isEmpty() && r.nonEmpty("products") != null)
                for (String id : r.nonEmpty("products").replaceAll("[\\[\\]\\s]", "").split(","))
                    productIds.add(toInt(id, -1));
        }
        List<ShopStore.OrderItem> items = store.itemsOfShop(o, shop);
        items.removeIf(i -> !productIds.contains(i.productId));
        if (items.isEmpty())
            return fail("product_id", "The product is not in this order.");
        boolean changed = false;
        for (ShopStore.OrderItem i : items) {
            if (!status.equals(i.status)) {
                i.status = status;
                i.updated = ShopStore.now();
                changed = true;
            }
        }
        if (changed) {
            o.updated = ShopStore.now();
            store.orderStatusChanged(o, status);
        }
        return ok("message", "The status was changed.", "order_status", store.orderStatusOf(o));
    }

    //endregion

    //region products

    /** ProductData of the seller's list. */
    private Map<String, Object> productRow(ShopStore.Product p, String lang) {
        double unit = ShopStore.unitPrice(p);
        String thumbnail = p.images.isEmpty() ? null : server.url(p.images.get(0).path);
        return obj("id", (long) p.id,
                "name", pick(lang, p.nameEn, p.nameAr),
                "name_en", p.nameEn,
                "name_ar", p.nameAr,
                "desc", pick(lang, p.descEn, p.descAr),
                "desc_en", p.descEn,
                "desc_ar", p.descAr,
                "price", money(p.price),
                "discount_price", unit < p.price ? money(unit) : "0.00",
                "discount_pct", String.valueOf(ShopStore.discountPct(p)),
                "thumbnail", thumbnail,
                "small_thumbnail", thumbnail,
                "share_link", server.url("product/" + p.id),
                "product_canonical_url", server.url("product/" + p.id),
                "is_premium", p.premium ? "1" : "0",
                "is_published", store.isVisible(p) ? "1" : "0");
    }

    /** SellerMyProductsResponse: the shop's products (search= in names and descriptions), paged, with total. */
    private Object products(ShopServer.Req r) {
        ShopStore.User user = requireSeller(r);
        ShopStore.Shop shop = store.shopOf(user);
        String lang = ShopServer.lang(r, user);
        String search = r.nonEmpty("search");
        List<ShopStore.Product> found = new ArrayList<>();
        for (ShopStore.Product p : store.sellerProductsOf(shop)) {
            String text = (p.nameEn + " " + p.nameAr + " " + p.descEn + " " + p.descAr).toLowerCase(Locale.ROOT);
            if (search == null || text.contains(search.toLowerCase(Locale.ROOT)))
                found.add(p);
        }
        return ok("result", server.paged(r, found, p -> productRow(p, lang)));
    }

    /** One of the seller's own (not deleted) products, or null. */
    private ShopStore.Product ownProduct(ShopStore.Shop shop, String id) {
        ShopStore.Product p = store.product(toInt(id, -1));
        return p == null || p.shopId != shop.id || ShopStore.PRODUCT_STATUS_DELETED.equals(p.status) ? null : p;
    }

    private Object deleteProduct(ShopServer.Req r) {
        ShopStore.Shop shop = store.shopOf(requireSeller(r));
        ShopStore.Product p = ownProduct(shop, r.param("product_id"));
        if (p == null)
            return fail("product_id", "No such product.");
        store.deleteProduct(p);
        return ok("message", "The product was deleted.");
    }

    /** product_id, is_premium "1"/"0": premium shops only. SellerPremiumProductResponse: result = product id. */
    private Object premiumProduct(ShopServer.Req r) {
        ShopStore.Shop shop = store.shopOf(requireSeller(r));
        if (!shop.premium)
            return fail("invalid", "Premium products are for premium shops. Upgrade your package first.");
        ShopStore.Product p = ownProduct(shop, r.param("product_id"));
        if (p == null)
            return fail("product_id", "No such product.");
        p.premium = "1".equals(r.nonEmpty("is_premium"));
        return ok("message", p.premium ? "The product is premium now." : "The product is not premium any more.",
                "result", (long) p.id);
    }

    /** SellerProductDetailResponse: the fields of the edit form, the main image and the others. */
    private Object productDetails(ShopServer.Req r) {
        ShopStore.Shop shop = store.shopOf(requireSeller(r));
        ShopStore.Product p = ownProduct(shop, r.param("product_id"));
        if (p == null)
            return fail("product_id", "No such product.");
        double unit = ShopStore.unitPrice(p);
        return ok("result", obj("id", (long) p.id,
                "name_en", p.nameEn,
                "name_ar", p.nameAr,
                "desc_en", p.descEn,
                "desc_ar", p.descAr,
                "price", money(p.price),
                "discount_price", unit < p.price ? money(unit) : "",
                "currency", p.currency,
                "days_to_deliver", String.valueOf(p.daysToDeliver),
                "category_id", String.valueOf(p.categoryId),
                "status", p.status,
                "is_premium", p.premium ? "1" : "0",
                "thumbnail", p.images.isEmpty() ? null : server.url(p.images.get(0).path),
                "product_images", list(p.images.subList(Math.min(1, p.images.size()), p.images.size()), image -> json.productImage(p, image))));
    }

    /**
     * Multipart name_en, desc_en, name_ar, desc_ar, price, discount_price, currency, category_id,
     * days_to_deliver, status, "thumbnail" (main image) and "images[]". A shop on the free package
     * can't have more than FREE_PRODUCT_LIMIT products.
     */
    private Object addProduct(ShopServer.Req r) {
        ShopStore.User user = requireSeller(r);
        ShopStore.Shop shop = store.shopOf(user);
        if (!shop.premium && store.sellerProductsOf(shop).size() >= FREE_PRODUCT_LIMIT)
            return fail("invalid", "A shop on the free package can have up to " + FREE_PRODUCT_LIMIT
                    + " products. Upgrade to premium to add more.");
        ShopServer.Upload thumbnail = r.file("thumbnail");
        if (thumbnail == null || thumbnail.bytes.length == 0)
            return fail("invalid", "The product image is required.");
        Map<String, Object> invalid = validateProduct(r, 0);
        if (invalid != null)
            return invalid;
        ShopStore.Product p = new ShopStore.Product();
        p.id = store.nextId("product");
        p.shopId = shop.id;
        p.created = ShopStore.now();
        applyProductFields(p, r);
        store.addImage(p, store.saveFile(thumbnail));
        for (ShopServer.Upload image : r.filesOf("images[]"))
            store.addImage(p, store.saveFile(image));
        store.products.add(p);
        return ok("message", "The product was added.", "result", productRow(p, ShopServer.lang(r, user)));
    }

    /** As productadd plus product_id; deleted_images[] (query) drops stored images; no thumbnail keeps the old one. */
    private Object updateProduct(ShopServer.Req r) {
        ShopStore.User user = requireSeller(r);
        ShopStore.Shop shop = store.shopOf(user);
        ShopStore.Product p = ownProduct(shop, r.param("product_id"));
        if (p == null)
            return fail("product_id", "No such product.");
        List<String> deleted = new ArrayList<>(r.queryAll("deleted_images[]"));
        if (r.fields.containsKey("deleted_images[]"))
            deleted.addAll(r.fields.get("deleted_images[]"));
        List<ShopStore.Image> kept = new ArrayList<>(p.images.subList(Math.min(1, p.images.size()), p.images.size()));
        kept.removeIf(image -> deleted.contains(String.valueOf(image.id)));
        Map<String, Object> invalid = validateProduct(r, kept.size());
        if (invalid != null)
            return invalid;
        applyProductFields(p, r);
        ShopServer.Upload thumbnail = r.file("thumbnail");
        ShopStore.Image main = p.images.isEmpty() ? null : p.images.get(0);
        p.images.clear();
        if (thumbnail != null && thumbnail.bytes.length > 0)
            store.addImage(p, store.saveFile(thumbnail));
        else if (main != null)
            p.images.add(main);
        p.images.addAll(kept);
        for (ShopServer.Upload image : r.filesOf("images[]"))
            store.addImage(p, store.saveFile(image));
        return ok("message", "The product was updated.", "result", productRow(p, ShopServer.lang(r, user)));
    }

    private Map<String, Object> validateProduct(ShopServer.Req r, int keptImages) {
        if (r.nonEmpty("name_en") == null || r.nonEmpty("name_ar") == null)
            return fail("invalid", "The product name is required in English and Arabic.");
        double price = ShopStore.toDouble(r.param("price"), 0);
        if (price <= 0)
            return fail("invalid", "The price must be more than 0.");
        double discount = ShopStore.toDouble(r.param("discount_price"), 0);
        if (discount < 0 || discount >= price && discount > 0)
            return fail("invalid", "The discount price must be less than the price.");
        if (store.category(toInt(r.param("category_id"), -1)) == null)
            return fail("invalid", "Please choose a category.");
        if (toInt(r.param("days_to_deliver"), 0) <= 0)
            return fail("invalid", "The days to deliver must be at least 1.");
        boolean knownStatus = false;
        for (ShopStore.Status s : store.productStatuses)
            knownStatus |= s.key.equals(r.nonEmpty("status"));
        if (!knownStatus)
            return fail("invalid", "Please choose a status.");
        if (keptImages + r.filesOf("images[]").size() > MAX_ADDITIONAL_IMAGES)
            return fail("invalid", "A product can have up to " + MAX_ADDITIONAL_IMAGES + " more images.");
        return null;
    }

    private static void applyProductFields(ShopStore.Product p, ShopServer.Req r) {
        p.nameEn = r.nonEmpty("name_en");
        p.nameAr = r.nonEmpty("name_ar");
        p.descEn = r.param("desc_en") == null ? "" : r.param("desc_en").trim();
        p.descAr = r.param("desc_ar") == null ? "" : r.param("desc_ar").trim();
        p.price = ShopStore.toDouble(r.param("price"), 0);
        p.discountPrice = ShopStore.toDouble(r.param("discount_price"), 0);
        if (r.nonEmpty("currency") != null)
            p.currency = r.nonEmpty("currency");
        p.categoryId = toInt(r.param("category_id"), p.categoryId);
        p.daysToDeliver = toInt(r.param("days_to_deliver"), p.daysToDeliver);
        p.status = r.nonEmpty("status");
    }

    //endregion

    //region shop

    /** SellerShopDetails: the shop with its shipping fields in "result". */
    private Object shopDetails(ShopServer.Req r) {
        ShopStore.User user = requireSeller(r);
        return ok("result", json.shop(store.shopOf(user), null, ShopServer.lang(r, user)));
    }

    /**
     * Multipart (EditShopFragment: fields and "logo") or the JSON Shop (MyShopFragment). The
     * package is not changed here (that goes through upgradepackageaction and its payment).
     */
    private Object updateShop(ShopServer.Req r) {
        ShopStore.User user = requireSeller(r);
        ShopStore.Shop shop = store.shopOf(user);
        Map<String, Object> invalid = validateShop(r, shop);
        if (invalid != null)
            return invalid;
        applyShopFields(shop, r);
        return ok("message", "Your shop was updated.", "shop", json.shop(shop, user, ShopServer.lang(r, user)));
    }

    //endregion

    /** A minimal PDF 1.4 writer: A4 pages of Helvetica text lines (WinAnsi; other characters become "?"). */
    static final class Pdf {

        private static final int TOP = 800, BOTTOM = 50, LEADING = 14, WRAP = 95;

        static byte[] document(String title, List<String> text) {
            List<String> lines = new ArrayList<>();
            for (String line : text) {
                while (line.length() > WRAP) {
                    int cut = line.lastIndexOf(' ', WRAP);
                    cut = cut <= 4 ? WRAP : cut;
                    lines.add(line.substring(0, cut));
                    line = "    " + line.substring(cut).trim();
                }
                lines.add(line);
            }
            int perPage = (TOP - BOTTOM) / LEADING - 2;
            List<List<String>> pages = new ArrayList<>();
            for (int i = 0; i < lines.size() || pages.isEmpty(); i += perPage)
                pages.add(lines.subList(Math.min(i, lines.size()), Math.min(i + perPage, lines.size())));

            int objects = 3 + 2 * pages.size();
            List<Integer> offsets = new ArrayList<>();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            write(out, "%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
            offsets.add(out.size());
            write(out, "1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
            StringBuilder kids = new StringBuilder();
            for (int i = 0; i < pages.size(); i++)
                kids.append(4 + 2 * i).append(" 0 R ");
            offsets.add(out.size());
            write(out, "2 0 obj\n<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages.size() + " >>\nendobj\n");
            offsets.add(out.size());
            write(out, "3 0 obj\n<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>\nendobj\n");
            for (int i = 0; i < pages.size(); i++) {
                StringBuilder content = new StringBuilder("BT\n/F1 14 Tf\n" + LEADING + " TL\n50 " + TOP + " Td\n");
                content.append('(').append(literal(title)).append(") Tj\nT*\n/F1 10 Tf\n");
                for (String line : pages.get(i))
                    content.append('(').append(literal(line)).append(") Tj\nT*\n");
                content.append("ET\nBT\n/F1 8 Tf\n50 30 Td\n(")
                        .append(literal("Teltator - page " + (i + 1) + " of " + pages.size())).append(") Tj\nET\n");
                byte[] stream = content.toString().getBytes(StandardCharsets.ISO_8859_1);
                offsets.add(out.size());
                write(out, (4 + 2 * i) + " 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] "
                        + "/Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * i) + " 0 R >>\nendobj\n");
                offsets.add(out.size());
                write(out, (5 + 2 * i) + " 0 obj\n<< /Length " + stream.length + " >>\nstream\n");
                out.write(stream, 0, stream.length);
                write(out, "\nendstream\nendobj\n");
            }
            int xref = out.size();
            StringBuilder table = new StringBuilder("xref\n0 " + objects + "\n0000000000 65535 f \n");
            for (int offset : offsets)
                table.append(String.format(Locale.US, "%010d 00000 n \n", offset));
            table.append("trailer\n<< /Size ").append(objects).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
            write(out, table.toString());
            return out.toByteArray();
        }

        /** Text for a PDF string literal: escapes \ ( ) and puts "?" for what WinAnsi can't show. */
        private static String literal(String s) {
            StringBuilder b = new StringBuilder();
            for (char c : (s == null ? "" : s).toCharArray()) {
                if (c == '\\' || c == '(' || c == ')')
                    b.append('\\').append(c);
                else if (c < 0x20 || (c >= 0x7f && c < 0xa0) || c > 0xff)
                    b.append('?');
                else
                    b.append(c);
            }
            return b.toString();
        }

        private static void write(ByteArrayOutputStream out, String s) {
            byte[] bytes = s.getBytes(StandardCharsets.ISO_8859_1);
            out.write(bytes, 0, bytes.length);
        }
    }
}
