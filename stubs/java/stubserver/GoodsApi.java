// Part of the replacement backend (stand-in for the app's server, which cannot be had).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Goods catalogue, cart, order submit and payment. Its seed data is
 * /seed/goods.json: "goodsCategories" (id, name, parentId 0 = top), "goodsBrands", "goodsWarehouses",
 * "goods" (each with "items", one per sku: price, stock "storeCount", ...), "goodsRecommend" (the skus
 * of the 补货推荐 category), "goodsBanners" (with their "skuList"), "addresses" (per exhibiId, one
 * isDefault), "carts" (userId → lines {cartId, itemId, sku, goodsNum, selected}), "goodsReminders"
 * (userId → skus), "declareHours" (the daily window for declaring) and "nextIds".
 * A submitted order becomes a record of section "declareOrders" (made by DeclareOrderApi.newOrder);
 * payment takes the money from the user's wallet of the "wallets" section, checked with its
 * "payPassword", and adds a "walletLogs" entry.
 */
final class GoodsApi implements Area {

    private Store s;

    @Override
    public void register(Router r, Store s) {
        this.s = s;
        s.loadSection("/seed/goods.json");
        r.open("static/img/{name}", this::image);
        r.open("static/img/{folder}/{name}", this::image);
        r.route("store/declareSlideShow/get/app/list", this::banners);                          // BANNERLIST
        r.route("goods/slideshow/declare/app/goods", this::bannerGoods);                        // BANNERLISTSHOW
        r.route("goods/goods/goodsCategory/getExhibiClassify1App", this::topCategories);        // HOMETOPLIST
        r.route("goods/goods/goodsCategory/selectXcxCategoryBypidInfoApp", this::subCategories); // GOODS_CATEGORY
        r.route("goods/goods/goodsCategory/getClassifyAppGoodsBrandApp", this::brands);         // BRAND
        r.route("goods/goods/goodsCategory/getAppClassifyAppGoodsApp", this::categoryGoods);    // GET_GOODS_APPINFO
        r.route("goods/AppGoods/getAppGoodsByNameInfo", this::search);                          // SEARCH_GOODS
        r.route("goods/AppGoods/getAppGoodsInfo", this::detail);                                // GOODS_DETAIL
        r.route("goods/goods/setGoodsToRemind", this::setRemind);                               // SETGOODSTOREMIND
        r.route("goods/goods/deleltGoodsToRemind", this::deleteRemind);                         // DELELTGOODSTOREMIND
        r.route("order/cart/appListRedis", this::cartList);                                     // SHOPPING_CART_LIST
        r.route("order/cart/addGoodsToCartRedis", this::cartSetNum);      // SHOPPING_CART_CHANGE_NUM, ADD_GOODS_TOCART_REDIS
        r.route("order/cart/deleteGoodsRedisApp", this::cartDelete);                            // SHOPPING_CART_DELETE
        r.route("order/cart/branchUpdateSelectedRedisApp", this::cartSelect);                   // SHOPPING_CART_SELECTED
        r.route("order/cart/getCartStockApp", this::cartStockCheck);                            // SHOPPING_CART_CHECK_STORE
        r.route("order/cart/getCartCountApp", this::cartCount);                                 // GET_CAR_COUNT
        r.route("order/order/checkOrderTimeApp", this::declareTime);                            // GET_BAOHUO_TIME
        r.route("order/cart/CartSettlementRedisApp", this::cartSettlement);                     // ORDER_GOODS_LIST
        r.route("order/order/appOrderActTest", this::buyNowSettlement);                         // ORDER_GOODS
        r.route("store/exhibitionAddressApp/listApp", this::addresses);   // ORDER_ADDRESS_LIST, ADDRESSNEWLIST
        r.route("order/order/appSubmitOrderRedis", this::submitOrder);                          // ORDER_POST
        r.route("store/store/exhibiWallet/getExhibiWalletMoneyApp", this::walletMoney);         // GET_EXHIBI_WALLET
        r.route("order/order/appPayMoneyNew", this::pay);                                       // ORDER_PAY
    }

    // ---------------------------------------------------------------- images

    /** A small PNG of one colour chosen from the name, so that every image the seed names can load. */
    private Object image(Request req) throws IOException {
        String name = req.pathParam("name");
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Reply.Raw("image/png", out.toByteArray());
    }

    /** The absolute URL of a seed image path, on this server. */
    private static String url(Request req, String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path;
        String host = req.header("Host");
        return "http://" + (host == null ? "127.0.0.1" : host) + "/" + path;
    }

    // ---------------------------------------------------------------- catalogue

    /** → list: the banners shown (isShow 1), by sort. */
    private Object banners(Request req) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonElement e : s.array("goodsBanners")) {
            if ("1".equals(Json.str(e.getAsJsonObject(), "isShow"))) shown.add(e.getAsJsonObject());
        }
        shown.sort(Comparator.comparingInt(b -> b.get("sort").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject b : shown) {
            JsonObject o = b.deepCopy();
            o.addProperty("imgUrl", url(req, Json.str(b, "imgUrl")));
            list.add(o);
        }
        return Json.put(Reply.ok(), "list", list);
    }

    /** {slideId, pageNum, pageSize} → the goods (skus) of a banner, paged. */
    private Object bannerGoods(Request req) {
        String slideId = req.require("缺少轮播图编号", "slideId");
        JsonObject banner = null;
        for (JsonElement e : s.array("goodsBanners")) {
            if (slideId.equals(Json.str(e.getAsJsonObject(), "slideId"))) banner = e.getAsJsonObject();
        }
        if (banner == null) throw ApiError.fail("该活动不存在");
        List<JsonObject[]> rows = new ArrayList<>();
        for (JsonElement sku : banner.getAsJsonArray("skuList")) {
            JsonObject[] gi = findSku(sku.getAsString());
            if (gi != null && onSale(gi[0])) rows.add(gi);
        }
        return paged(req, rows);
    }

    /** → list: the top categories [{id, name}]. */
    private Object topCategories(Request req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.array("goodsCategories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("parentId").getAsInt() == 0) list.add(Json.obj("id", c.get("id"), "name", c.get("name")));
        }
        return Json.put(Reply.ok(), "list", list);
    }

    /** {parentId} → list: its sub-categories [{id, name}]. */
    private Object subCategories(Request req) {
        int parentId = req.intParam("parentId", -1);
        JsonArray list = new JsonArray();
        for (JsonElement e : s.array("goodsCategories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("parentId").getAsInt() == parentId) list.add(Json.obj("id", c.get("id"), "name", c.get("name")));
        }
        return Json.put(Reply.ok(), "list", list);
    }

    /** {classifyId} → list: the brands of the category's goods, stockList: the warehouses that stock them. */
    private Object brands(Request req) {
        int classifyId = req.intParam("classifyId", -1);
        Set<String> brandIds = new HashSet<>();
        Set<String> houseCodes = new HashSet<>();
        for (JsonObject[] gi : skusOf(classifyId)) {
            brandIds.add(Json.str(gi[0], "brandId"));
            for (JsonElement st : gi[0].getAsJsonArray("stockInfo")) houseCodes.add(Json.str(st.getAsJsonObject(), "houseCode"));
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : s.array("goodsBrands")) {
            if (brandIds.contains(Json.str(e.getAsJsonObject(), "id"))) list.add(e.deepCopy());
        }
        JsonArray stockList = new JsonArray();
        for (JsonElement e : s.array("goodsWarehouses")) {
            if (houseCodes.contains(Json.str(e.getAsJsonObject(), "houseCode"))) stockList.add(e.deepCopy());
        }
        return Json.put(Json.put(Reply.ok(), "list", list), "stockList", stockList);
    }

    /**
     * {classifyId (top or sub category), pageNum, pageSize, salesSumType / priceType (1 ascending,
     * 0 descending), muslim=1, brandId "12,34,", houseCodeList "A,B"} → the category's skus, paged.
     */
    private Object categoryGoods(Request req) {
        int classifyId = req.intParam("classifyId", -1);
        Set<String> brands = split(req.param("brandId"));
        Set<String> houses = split(req.param("houseCodeList"));
        boolean muslim = "1".equals(req.param("muslim"));
        List<JsonObject[]> rows = new ArrayList<>();
        for (JsonObject[] gi : skusOf(classifyId)) {
            if (muslim && gi[0].get("muslim").getAsInt() != 1) continue;
            if (!brands.isEmpty() && !brands.contains(Json.str(gi[0], "brandId"))) continue;
            if (!houses.isEmpty() && !stockedIn(gi[0], houses)) continue;
            rows.add(gi);
        }
        String sales = req.param("salesSumType");
        String price = req.param("priceType");
        if (sales != null) {
            Comparator<JsonObject[]> c = Comparator.comparingInt(gi -> gi[0].get("salesSum").getAsInt());
            rows.sort("1".equals(sales) ? c : c.reversed());
        } else if (price != null) {
            Comparator<JsonObject[]> c = Comparator.comparing(gi -> declarePrice(gi[1]));
            rows.sort("1".equals(price) ? c : c.reversed());
        }
        return paged(req, rows);
    }

    /** {goodsName, rank "1" newest first / "0"} → list: the skus on sale whose goods name holds the words. */
    private Object search(Request req) {
        String key = req.paramOr("", "goodsName").toLowerCase(Locale.ROOT);
        List<JsonObject[]> rows = new ArrayList<>();
        for (JsonObject[] gi : allSkus()) {
            if (onSale(gi[0]) && Json.str(gi[0], "goodsName").toLowerCase(Locale.ROOT).contains(key)) rows.add(gi);
        }
        if ("1".equals(req.param("rank"))) {
            rows.sort(Comparator.comparing((JsonObject[] gi) -> Json.str(gi[0], "addTime")).reversed());
        } else {
            rows.sort(Comparator.comparingInt((JsonObject[] gi) -> gi[0].get("salesSum").getAsInt()).reversed());
        }
        JsonArray list = new JsonArray();
        for (JsonObject[] gi : rows) list.add(row(req, gi));
        return Json.put(Reply.ok(), "list", list);
    }

    /** {goodsId, sku} → data: the goods with all its skus (the asked sku first), its cart quantity; remindState of the sku. */
    private Object detail(Request req) {
        JsonObject goods = null;
        String sku = req.param("sku");
        if (sku != null && findSku(sku) != null) goods = findSku(sku)[0];
        String goodsId = req.param("goodsId");
        if (goods == null && goodsId != null) {
            for (JsonElement e : s.array("goods")) {
                if (goodsId.equals(Json.str(e.getAsJsonObject(), "goodsId"))) goods = e.getAsJsonObject();
            }
        }
        if (goods == null || !onSale(goods)) throw ApiError.fail("该商品已下架");
        JsonObject data = new JsonObject();
        for (String k : new String[]{"goodsId", "goodsName", "goodsContent", "shelfLife", "storageMode", "weight",
                "stockType", "conditions", "minBuy", "purchaseFloor", "isCopyCode"}) {
            data.add(k, goods.get(k));
        }
        data.addProperty("id", goods.get("goodsId").getAsInt());
        data.addProperty("goodsSn", "G" + Json.str(goods, "goodsId"));
        data.addProperty("brandname", brandName(goods));
        data.addProperty("goodsOnSale", "1");
        JsonArray imgs = new JsonArray();
        for (JsonElement i : goods.getAsJsonArray("imgList")) {
            imgs.add(Json.obj("imageUrl", url(req, i.getAsString()), "thumbnailImageUrl", url(req, i.getAsString())));
        }
        data.add("imgList", imgs);
        JsonArray stockInfo = goods.getAsJsonArray("stockInfo");
        data.add("stockInfo", stockInfo.size() == 0 ? null : stockInfo.deepCopy());
        JsonArray items = new JsonArray();
        int cartNum = 0;
        for (JsonElement e : goods.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject().deepCopy();
            it.remove("freight");
            it.addProperty("showTag", Json.str(goods, "showTag"));
            if (sku != null && sku.equals(Json.str(it, "sku"))) items.asList().add(0, it); else items.add(it);
            JsonObject line = cartLine(req.userId(), Json.str(it, "sku"));
            if (line != null && (sku == null || sku.equals(Json.str(it, "sku")))) cartNum = line.get("goodsNum").getAsInt();
        }
        data.add("itemList", items);
        data.addProperty("cartGoodsNum", cartNum);
        String remindSku = sku != null ? sku : Json.str(goods.getAsJsonArray("items").get(0).getAsJsonObject(), "sku");
        JsonObject answer = Reply.ok();
        answer.add("data", data);
        answer.addProperty("remindState", reminders(req.userId()).contains(new JsonPrimitive(remindSku)) ? 1 : 0);
        return answer;
    }

    /** {goodsId, sku, openId, unionId, ...} → the user gets an arrival reminder for the sku. */
    private Object setRemind(Request req) {
        String sku = req.require("缺少商品规格", "sku");
        if (findSku(sku) == null) throw ApiError.fail("该商品不存在");
        if (req.param("openId") == null || req.param("unionId") == null) throw ApiError.fail("请先绑定微信");
        JsonArray skus = reminders(req.userId());
        if (skus.contains(new JsonPrimitive(sku))) throw ApiError.fail("已设置到货提醒");
        skus.add(sku);
        return Reply.ok("设置成功");
    }

    /** {sku} → the user's arrival reminder for the sku is removed. */
    private Object deleteRemind(Request req) {
        String sku = req.require("缺少商品规格", "sku");
        if (!reminders(req.userId()).remove(new JsonPrimitive(sku))) throw ApiError.fail("未设置到货提醒");
        return Reply.ok("取消成功");
    }

    // ---------------------------------------------------------------- cart

    /** → list: the user's cart lines with their goods; failureGoods / stockOut "0" mark invalid lines. */
    private Object cartList(Request req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : cart(req.userId())) {
            JsonObject line = e.getAsJsonObject();
            JsonObject[] gi = findSku(Json.str(line, "sku"));
            if (gi == null) continue;
            JsonObject g = gi[0], it = gi[1];
            JsonObject o = Json.obj("cartId", line.get("cartId"), "itemId", it.get("itemId"), "goodsId", g.get("goodsId"),
                    "sku", it.get("sku"), "goodsName", g.get("goodsName"), "specKeyName", it.get("item"),
                    "thumbnailImageUrl", url(req, Json.str(g, "thumbnailImageUrl")), "goodsPrice", declarePrice(it).toPlainString(),
                    "item", it.get("unitName"), "goodsNum", line.get("goodsNum"), "minBuy", g.get("minBuy"),
                    "purchaseFloor", g.get("purchaseFloor"), "storeCount", it.get("storeCount"),
                    "isCopyCode", g.get("isCopyCode"), "stockType", g.get("stockType"), "state", it.get("state"),
                    "selected", line.get("selected"), "failureGoods", onSale(g) ? "1" : "0",
                    "stockOut", it.get("storeCount").getAsDouble() > 0 ? "1" : "0");
            list.add(o);
        }
        return Json.put(Reply.ok(), "list", list);
    }

    /**
     * {itemId, sku, goodsNum (the new quantity of the sku in the cart), minBuy, isCopyCode}: sets the
     * quantity of the line (a new line is selected), or removes it at 0. The quantity must be a
     * multiple of the goods' minBuy, at least its purchaseFloor and at most its stock.
     */
    private Object cartSetNum(Request req) {
        String sku = req.param("sku");
        JsonObject[] gi = sku != null ? findSku(sku) : null;
        if (gi == null) gi = findItem(req.param("itemId"));
        if (gi == null) throw ApiError.fail("该商品不存在");
        JsonObject g = gi[0], it = gi[1];
        int num = req.intParam("goodsNum", -1);
        if (num < 0) throw ApiError.fail("商品数量不能为空");
        JsonArray cart = cart(req.userId());
        JsonObject line = cartLine(req.userId(), Json.str(it, "sku"));
        if (num == 0) {
            if (line != null) cart.remove(line);
            return Reply.ok();
        }
        if (!onSale(g)) throw ApiError.fail("该商品已下架");
        if (!"1".equals(conditions(g))) throw ApiError.fail("该商品为云仓商品，不允许报货");
        int minBuy = g.get("minBuy").getAsInt();
        if (num % minBuy != 0) throw ApiError.fail("购买数量须为" + minBuy + "的倍数");
        if (num < g.get("purchaseFloor").getAsInt()) throw ApiError.fail(Json.str(g, "purchaseFloor") + Json.str(it, "unitName") + "起购");
        if (num > it.get("storeCount").getAsDouble()) throw ApiError.fail("库存不足");
        if (line == null) {
            line = Json.obj("cartId", nextId("cartId"), "itemId", it.get("itemId"), "sku", it.get("sku"), "goodsNum", num, "selected", 1);
            cart.add(line);
        } else {
            line.addProperty("goodsNum", num);
        }
        return Reply.ok();
    }

    /** {ids: [cartId]} → those lines leave the cart. */
    private Object cartDelete(Request req) {
        Set<String> ids = new HashSet<>();
        JsonElement arr = req.json().get("ids");
        if (arr != null && arr.isJsonArray()) arr.getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
        if (ids.isEmpty()) throw ApiError.fail("请选择要删除的商品");
        JsonArray cart = cart(req.userId());
        for (int i = cart.size() - 1; i >= 0; i--) {
            if (ids.contains(Json.str(cart.get(i).getAsJsonObject(), "cartId"))) cart.remove(i);
        }
        return Reply.ok("删除成功");
    }

    /** {cartList: [{cartId}], checkType "1" select / "0" unselect}. */
    private Object cartSelect(Request req) {
        String type = req.require("缺少选中状态", "checkType");
        if (!type.equals("0") && !type.equals("1")) throw ApiError.fail("选中状态错误");
        Set<String> ids = new HashSet<>();
        JsonElement arr = req.json().get("cartList");
        if (arr != null && arr.isJsonArray()) {
            arr.getAsJsonArray().forEach(e -> ids.add(Json.str(e.getAsJsonObject(), "cartId")));
        }
        for (JsonElement e : cart(req.userId())) {
            JsonObject line = e.getAsJsonObject();
            if (ids.contains(Json.str(line, "cartId"))) line.addProperty("selected", Integer.parseInt(type));
        }
        return Reply.ok();
    }

    /**
     * Checks the selected lines against the stock: 200 when all can be had, else 205 with emptyStock
     * (names of sold-out goods) and noEnoughStock (names of goods with less stock than the quantity).
     */
    private Object cartStockCheck(Request req) {
        List<JsonObject[]> selected = selectedLines(req.userId());
        if (selected.isEmpty()) throw ApiError.fail("您还没有选择商品哦");
        JsonArray empty = new JsonArray();
        JsonArray notEnough = new JsonArray();
        for (JsonObject[] lgi : selected) {
            double stock = lgi[2].get("storeCount").getAsDouble();
            String name = Json.str(lgi[1], "goodsName");
            if (stock <= 0) empty.add(name);
            else if (lgi[0].get("goodsNum").getAsInt() > stock) notEnough.add(name);
        }
        if (empty.size() == 0 && notEnough.size() == 0) return Reply.ok("库存充足");
        JsonObject answer = Reply.error(205, "库存不足");
        answer.add("emptyStock", empty);
        answer.add("noEnoughStock", notEnough);
        return answer;
    }

    /** → count: the number of lines in the user's cart. */
    private Object cartCount(Request req) {
        return Json.put(Reply.ok(), "count", cart(req.userId()).size());
    }

    /** 200 inside the daily declaring window of "declareHours", else a message with the window. */
    private Object declareTime(Request req) {
        JsonObject hours = s.object("declareHours");
        LocalTime now = LocalTime.now();
        String open = Json.str(hours, "open"), close = Json.str(hours, "close");
        boolean inside = !now.isBefore(LocalTime.parse(open))
                && ("24:00".equals(close) || now.isBefore(LocalTime.parse(close)));
        if (!inside) throw ApiError.fail(String.format(Json.str(hours, "closedMsg"), open, close));
        return Reply.ok("当前可以报货");
    }

    // ---------------------------------------------------------------- settlement and order

    /** → order: the settlement of the selected valid cart lines, to the default address. */
    private Object cartSettlement(Request req) {
        List<JsonObject[]> lines = new ArrayList<>();
        for (JsonObject[] lgi : selectedLines(req.userId())) {
            if (onSale(lgi[1]) && lgi[2].get("storeCount").getAsDouble() > 0) lines.add(lgi);
        }
        if (lines.isEmpty()) throw ApiError.fail("您还没有选择商品哦");
        return Json.put(Reply.ok(), "order", settlement(req, lines));
    }

    /** {sku, goodsNum} → order: the settlement of buying that quantity now (the cart is not touched). */
    private Object buyNowSettlement(Request req) {
        JsonObject[] gi = findSku(req.require("缺少商品规格", "sku"));
        if (gi == null || !onSale(gi[0])) throw ApiError.fail("该商品已下架");
        int num = req.intParam("goodsNum", 0);
        checkQuantity(gi, num);
        List<JsonObject[]> lines = new ArrayList<>();
        lines.add(new JsonObject[]{Json.obj("goodsNum", num), gi[0], gi[1]});
        return Json.put(Reply.ok(), "order", settlement(req, lines));
    }

    /** {pageNum, pageSize, exhibiId} → list: the addresses of the exhibition, the default one last. */
    private Object addresses(Request req) {
        String exhibiId = req.paramOr(Json.str(req.user(), "exhibiId"), "exhibiId");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : s.array("addresses")) {
            if (exhibiId.equals(Json.str(e.getAsJsonObject(), "exhibiId"))) mine.add(e.getAsJsonObject());
        }
        mine.sort(Comparator.comparingInt(a -> a.get("isDefault").getAsInt()));
        int pageNum = Math.max(1, req.intParam("pageNum", 1));
        int pageSize = Math.max(1, req.intParam("pageSize", 100));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(mine.size(), pageNum * pageSize); i++) list.add(mine.get(i).deepCopy());
        JsonObject answer = Json.put(Reply.ok(), "list", list);
        answer.addProperty("totalPages", (mine.size() + pageSize - 1) / pageSize);
        answer.addProperty("totalSize", mine.size());
        return answer;
    }

    /**
     * {actionType "actCart"|"actGoods", orderGoodsList: [{sku, goodsNum, ...}], ...} → a new declare
     * order (status 0, to pay) at today's prices to the address sent (consignee, mobile, fullAddress),
     * else to the default address; for actCart the lines leave the cart. Answers parentSn and
     * orderAmount.
     */
    private Object submitOrder(Request req) {
        String action = req.require("缺少下单方式", "actionType");
        JsonElement goodsEl = req.json().get("orderGoodsList");
        if (goodsEl == null || !goodsEl.isJsonArray() || goodsEl.getAsJsonArray().size() == 0) {
            throw ApiError.fail("请选择要报货的商品");
        }
        declareTime(req);
        List<JsonObject[]> lines = new ArrayList<>();
        for (JsonElement e : goodsEl.getAsJsonArray()) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject[] gi = findSku(Json.str(sent, "sku"));
            if (gi == null || !onSale(gi[0])) throw ApiError.fail("商品" + Json.str(sent, "goodsName") + "已下架");
            int num;
            try {
                num = (int) Double.parseDouble(Json.str(sent, "goodsNum"));
            } catch (RuntimeException ex) {
                throw ApiError.fail("商品数量错误");
            }
            checkQuantity(gi, num);
            lines.add(new JsonObject[]{Json.obj("goodsNum", num), gi[0], gi[1]});
        }
        JsonObject address = Json.str(req.json(), "consignee") != null ? req.json() : defaultAddress(Json.str(req.user(), "exhibiId"));
        if (address == null) throw ApiError.fail("请先添加收货地址");
        JsonObject settled = settlement(req, lines);
        JsonArray goods = new JsonArray();
        for (JsonElement e : settled.getAsJsonArray("orderGoodsList")) {
            JsonObject g = e.getAsJsonObject();
            goods.add(Json.obj("goodsId", g.get("goodsId"), "goodsSn", g.get("goodsSn"), "sku", g.get("sku"),
                    "itemId", g.get("itemId"), "goodsName", g.get("goodsName"), "specKeyName", g.get("specKeyName"),
                    "thumbnailImageUrl", g.get("thumbnailImageUrl"), "goodsPrice", g.get("goodsPrice"),
                    "sellingUnitName", g.get("unit"), "goodsNum", Json.str(g, "goodsNum"),
                    "stockType", g.get("stockType"), "isCopyCode", g.get("isCopyCode")));
        }
        JsonObject order = DeclareOrderApi.newOrder(req.user(), address, goods, Json.str(settled, "shippingPrice"), false);
        s.array(DeclareOrderApi.KEY).add(order);
        if ("actCart".equals(action)) {
            JsonArray cart = cart(req.userId());
            for (JsonObject[] l : lines) {
                JsonObject line = cartLine(req.userId(), Json.str(l[2], "sku"));
                if (line != null) cart.remove(line);
            }
        }
        JsonObject answer = Reply.ok("提交成功");
        answer.addProperty("parentSn", Json.str(order, "parentSn"));
        answer.addProperty("orderSn", Json.str(order, "orderSn"));
        answer.addProperty("orderAmount", Json.str(order, "totalAmount"));
        return answer;
    }

    // ---------------------------------------------------------------- wallet and payment

    /** → money: the balance of the user's wallet (and the wallet, without its pay password, as exhibiWallet). */
    private Object walletMoney(Request req) {
        JsonObject wallet = wallet(req);
        JsonObject answer = Reply.ok();
        answer.addProperty("money", money(wallet).toPlainString());
        JsonObject shown = wallet.deepCopy();
        shown.remove("payPassword");
        answer.add("exhibiWallet", shown);
        return answer;
    }

    /**
     * {parentSn, payPassword} → pays the declare order(s) of parentSn (status 0) from the user's
     * wallet: needs the wallet's pay password set and given right, and money enough. The orders
     * become 1 (to ship) with payTime; the wallet loses the amount, with a wallet log of type 1
     * (订单支出) per order. Answers money (the balance left) and orderAmount.
     */
    private Object pay(Request req) {
        String parentSn = req.require("缺少订单编号", "parentSn");
        List<JsonObject> orders = DeclareOrderApi.ordersOfParent(s, parentSn);
        orders.removeIf(o -> !req.userId().equals(Json.str(o, "userId")));
        if (orders.isEmpty()) throw ApiError.fail("订单不存在");
        for (JsonObject o : orders) {
            if (!"0".equals(Json.str(o, "orderStatus"))) throw ApiError.fail("订单状态已变更，无法支付");
        }
        JsonObject wallet = wallet(req);
        String stored = Json.str(wallet, "payPassword");
        if (stored == null || stored.isEmpty()) throw ApiError.fail("请先设置支付密码");
        String given = req.require("请输入支付密码", "payPassword");
        if (!stored.equals(given)) throw ApiError.fail("支付密码错误");
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonObject o : orders) amount = amount.add(new BigDecimal(Json.str(o, "totalAmount")));
        BigDecimal balance = money(wallet);
        if (balance.compareTo(amount) < 0) throw ApiError.fail("余额不足，请先充值");
        BigDecimal left = balance.subtract(amount).setScale(2, RoundingMode.HALF_UP);
        String now = DeclareOrderApi.now();
        wallet.addProperty("money", left.doubleValue());
        wallet.addProperty("updateTime", now);
        int logId = 0;
        for (JsonElement e : s.array("walletLogs")) logId = Math.max(logId, e.getAsJsonObject().get("logId").getAsInt());
        for (JsonObject o : orders) {
            o.addProperty("orderStatus", "1");
            o.addProperty("payTime", now);
            s.array("walletLogs").add(Json.obj("logId", ++logId, "walletId", wallet.get("walletId"), "type", 1,
                    "rechargeMoney", new BigDecimal(Json.str(o, "totalAmount")).negate().doubleValue(),
                    "orderSn", Json.str(o, "orderSn"), "createTime", now));
        }
        JsonObject answer = Reply.ok("支付成功");
        answer.addProperty("money", left.toPlainString());
        answer.addProperty("orderAmount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return answer;
    }

    /** The user's wallet (section "wallets", one per userId). */
    private JsonObject wallet(Request req) {
        for (JsonElement e : s.array("wallets")) {
            if (req.userId().equals(Json.str(e.getAsJsonObject(), "userId"))) return e.getAsJsonObject();
        }
        throw ApiError.fail("未开通钱包");
    }

    private static BigDecimal money(JsonObject wallet) {
        String m = Json.str(wallet, "money");
        return new BigDecimal(m == null ? "0" : m).setScale(2, RoundingMode.HALF_UP);
    }

    // ---------------------------------------------------------------- helpers

    /**
     * The settlement order of lines {goodsNum}, goods, item: goods rows with prices, the totals (the
     * goods plus the freight of goods whose price has none) and the default address.
     */
    private JsonObject settlement(Request req, List<JsonObject[]> lines) {
        JsonArray goods = new JsonArray();
        BigDecimal goodsTotal = BigDecimal.ZERO;
        BigDecimal shipping = BigDecimal.ZERO;
        int count = 0;
        for (JsonObject[] l : lines) {
            JsonObject g = l[1], it = l[2];
            int num = l[0].get("goodsNum").getAsInt();
            BigDecimal price = declarePrice(it);
            BigDecimal sub = price.multiply(BigDecimal.valueOf(num)).setScale(2, RoundingMode.HALF_UP);
            goodsTotal = goodsTotal.add(sub);
            shipping = shipping.add(new BigDecimal(Json.str(it, "freight")).multiply(BigDecimal.valueOf(num)));
            count += num;
            goods.add(Json.obj("goodsId", g.get("goodsId"), "goodsName", g.get("goodsName"), "goodsSn", "G" + Json.str(g, "goodsId"),
                    "goodsNum", num, "finalPrice", price.toPlainString(), "goodsPrice", price.toPlainString(),
                    "specKeyName", it.get("item"), "sku", it.get("sku"), "itemId", it.get("itemId"),
                    "thumbnailImageUrl", url(req, Json.str(g, "thumbnailImageUrl")), "suppliersId", 1, "orderSn", null,
                    "subTotal", sub.toPlainString(), "goodsContent", g.get("goodsContent"), "stockType", g.get("stockType"),
                    "unit", it.get("unitName"), "isCopyCode", Json.str(g, "isCopyCode")));
        }
        shipping = shipping.setScale(2, RoundingMode.HALF_UP);
        String total = goodsTotal.add(shipping).setScale(2, RoundingMode.HALF_UP).toPlainString();
        JsonObject address = defaultAddress(Json.str(req.user(), "exhibiId"));
        JsonObject order = Json.obj("orderGoodsList", goods, "goodsTypeNum", lines.size(), "orderGoodsCount", count,
                "goodsPrice", goodsTotal.toPlainString(), "shippingPrice", shipping.toPlainString(),
                "totalAmount", total, "orderAmount", total, "orderParentAmount", total, "orderSn", null, "parentSn", null,
                "orderStatus", 0, "payStatus", 0, "shippingStatus", 0, "storeId", Json.str(req.user(), "storeId"),
                "addTime", null, "posKingFlag", 1, "posKingStock", "SC01");
        if (address != null) {
            Json.put(order, "consignee", address.get("consignee"));
            Json.put(order, "mobile", address.get("mobile"));
            Json.put(order, "province", address.get("provinceName"));
            Json.put(order, "city", address.get("cityName"));
            Json.put(order, "district", address.get("districtName"));
            order.addProperty("fullAddress", Json.str(address, "provinceName") + Json.str(address, "cityName")
                    + Json.str(address, "districtName") + Json.str(address, "address"));
        }
        return order;
    }

    private void checkQuantity(JsonObject[] gi, int num) {
        if (!"1".equals(conditions(gi[0]))) throw ApiError.fail("该商品为云仓商品，不允许报货");
        int minBuy = gi[0].get("minBuy").getAsInt();
        if (num < 1 || num % minBuy != 0) throw ApiError.fail("购买数量须为" + minBuy + "的倍数");
        if (num < gi[0].get("purchaseFloor").getAsInt()) {
            throw ApiError.fail(Json.str(gi[0], "purchaseFloor") + Json.str(gi[1], "unitName") + "起购");
        }
        if (num > gi[1].get("storeCount").getAsDouble()) throw ApiError.fail(Json.str(gi[0], "goodsName") + "库存不足");
    }

    private JsonObject defaultAddress(String exhibiId) {
        JsonObject found = null;
        for (JsonElement e : s.array("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (exhibiId != null && exhibiId.equals(Json.str(a, "exhibiId")) && (found == null || a.get("isDefault").getAsInt() == 1)) {
                found = a;
            }
        }
        return found;
    }

    /** One goods-list row (the fields of HomeGoodsBean / SearchResultBean / MyCollectionBeanitem rows). */
    private JsonObject row(Request req, JsonObject[] gi) {
        JsonObject g = gi[0], it = gi[1];
        JsonObject line = cartLine(req.userId(), Json.str(it, "sku"));
        int inCart = line == null ? 0 : line.get("goodsNum").getAsInt();
        JsonObject o = Json.obj("goodsId", g.get("goodsId"), "itemId", it.get("itemId"), "sku", it.get("sku"),
                "goodsName", g.get("goodsName"), "thumbnailImageUrl", url(req, Json.str(g, "thumbnailImageUrl")),
                "exgoodsItem", it.get("item"), "price", it.get("price"), "stockDeclarePrice", it.get("stockDeclarePrice"),
                "unitName", it.get("unitName"), "sellingUnitName", it.get("unitName"), "state", it.get("state"),
                "stockType", g.get("stockType"), "conditions", g.get("conditions"),
                "declarePriceTrend", it.get("declarePriceTrend"), "goodsNum", inCart, "goodsCartNum", inCart,
                "useCount", it.get("storeCount").getAsInt(), "showTag", g.get("showTag"), "minBuy", g.get("minBuy"),
                "purchaseFloor", g.get("purchaseFloor"), "isCopyCode", Json.str(g, "isCopyCode"),
                "brandId", Json.str(g, "brandId"), "goodsOnSale", 1);
        return o;
    }

    private JsonObject paged(Request req, List<JsonObject[]> rows) {
        int pageNum = Math.max(1, req.intParam("pageNum", 1));
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(rows.size(), pageNum * pageSize); i++) list.add(row(req, rows.get(i)));
        JsonObject answer = Json.put(Reply.ok(), "list", list);
        answer.addProperty("totalPages", (rows.size() + pageSize - 1) / pageSize);
        answer.addProperty("totalSize", rows.size());
        answer.addProperty("pageNum", pageNum);
        return answer;
    }

    /** The skus on sale of a category: a top category's sub-categories too; 补货推荐 lists its own skus. */
    private List<JsonObject[]> skusOf(int classifyId) {
        Set<Integer> ids = new HashSet<>();
        ids.add(classifyId);
        for (JsonElement e : s.array("goodsCategories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("parentId").getAsInt() == classifyId) ids.add(c.get("id").getAsInt());
        }
        JsonObject recommend = s.object("goodsRecommend");
        Set<String> recommended = new LinkedHashSet<>();
        if (recommend.has("classifyId") && ids.contains(recommend.get("classifyId").getAsInt())) {
            recommend.getAsJsonArray("skuList").forEach(e -> recommended.add(e.getAsString()));
        }
        List<JsonObject[]> rows = new ArrayList<>();
        for (JsonObject[] gi : allSkus()) {
            if (!onSale(gi[0])) continue;
            if (ids.contains(gi[0].get("classifyId").getAsInt()) || recommended.contains(Json.str(gi[1], "sku"))) rows.add(gi);
        }
        return rows;
    }

    private List<JsonObject[]> allSkus() {
        List<JsonObject[]> all = new ArrayList<>();
        for (JsonElement e : s.array("goods")) {
            JsonObject g = e.getAsJsonObject();
            for (JsonElement i : g.getAsJsonArray("items")) all.add(new JsonObject[]{g, i.getAsJsonObject()});
        }
        return all;
    }

    /** {goods, item} of a sku, or null. */
    private JsonObject[] findSku(String sku) {
        for (JsonObject[] gi : allSkus()) if (Json.str(gi[1], "sku").equals(sku)) return gi;
        return null;
    }

    private JsonObject[] findItem(String itemId) {
        for (JsonObject[] gi : allSkus()) if (Json.str(gi[1], "itemId").equals(itemId)) return gi;
        return null;
    }

    /** The price a declare order pays: the 大日期 price for state 1, else the declare price. */
    private static BigDecimal declarePrice(JsonObject item) {
        String p = item.get("state").getAsInt() == 1 ? Json.str(item, "stockDeclarePrice") : Json.str(item, "price");
        return new BigDecimal(p).setScale(2, RoundingMode.HALF_UP);
    }

    private static boolean onSale(JsonObject goods) {
        return goods.get("onSale").getAsBoolean();
    }

    private static String conditions(JsonObject goods) {
        String c = Json.str(goods, "conditions");
        return c == null || c.isEmpty() ? "1" : c;
    }

    private static boolean stockedIn(JsonObject goods, Set<String> houses) {
        for (JsonElement st : goods.getAsJsonArray("stockInfo")) {
            JsonObject o = st.getAsJsonObject();
            if (houses.contains(Json.str(o, "houseCode")) && o.get("stock").getAsDouble() > 0) return true;
        }
        return false;
    }

    private String brandName(JsonObject goods) {
        for (JsonElement e : s.array("goodsBrands")) {
            if (Json.str(goods, "brandId").equals(Json.str(e.getAsJsonObject(), "id"))) return Json.str(e.getAsJsonObject(), "brandname");
        }
        return "";
    }

    private static Set<String> split(String list) {
        Set<String> set = new LinkedHashSet<>();
        if (list != null) for (String p : list.split(",")) if (!p.trim().isEmpty()) set.add(p.trim());
        return set;
    }

    /** The user's cart lines (live). */
    private JsonArray cart(String userId) {
        JsonObject carts = s.object("carts");
        if (!carts.has(userId)) carts.add(userId, new JsonArray());
        return carts.getAsJsonArray(userId);
    }

    private JsonObject cartLine(String userId, String sku) {
        for (JsonElement e : cart(userId)) if (sku.equals(Json.str(e.getAsJsonObject(), "sku"))) return e.getAsJsonObject();
        return null;
    }

    /** The selected lines as {line, goods, item}. */
    private List<JsonObject[]> selectedLines(String userId) {
        List<JsonObject[]> lines = new ArrayList<>();
        for (JsonElement e : cart(userId)) {
            JsonObject line = e.getAsJsonObject();
            JsonObject[] gi = findSku(Json.str(line, "sku"));
            if (gi != null && line.get("selected").getAsInt() == 1) lines.add(new JsonObject[]{line, gi[0], gi[1]});
        }
        return lines;
    }

    private JsonArray reminders(String userId) {
        JsonObject all = s.object("goodsReminders");
        if (!all.has(userId)) all.add(userId, new JsonArray());
        return all.getAsJsonArray(userId);
    }

    private int nextId(String key) {
        JsonObject ids = s.object("nextIds");
        int id = ids.has(key) ? ids.get(key).getAsInt() : 1;
        ids.addProperty(key, id + 1);
        return id;
    }
}
