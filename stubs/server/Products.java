// Part of the replacement for the app's server (which can't be had here): the product catalogue
// (list with filters and orders, detail, filter options) and each user's application history.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.num;
import static server.StubServer.obj;
import static server.StubServer.str;
import static server.StubServer.strings;

final class Products {
    /** Filter codes that mean "no filter". */
    static final String ALL_TAGS = "complex", ALL_DEADLINES = "all";

    private final Seed seed;
    private final Map<String, Seed.Product> byId = new LinkedHashMap<>();
    private final Map<String, String> tagNames = new LinkedHashMap<>();

    Products(Seed seed) {
        this.seed = seed;
        for (Seed.Product p : seed.products) byId.put(p.id, p);
        for (Seed.Code tag : seed.tags) tagNames.put(tag.code, tag.name);
    }

    JsonObject list(JsonObject body, String base) {
        List<String> tags = strings(body, "tagSorts"), deadlines = strings(body, "deadlineSorts");
        int min = num(body, "moneyRangeMin", 0), max = num(body, "moneyRangeMax", Integer.MAX_VALUE);
        List<Seed.Product> found = new ArrayList<>();
        for (Seed.Product p : seed.products) {
            boolean tagOk = tags.isEmpty() || tags.contains(ALL_TAGS) || !Collections.disjoint(tags, p.tags);
            boolean deadlineOk = deadlines.isEmpty() || deadlines.contains(ALL_DEADLINES) || deadlines.contains(p.deadline);
            boolean moneyOk = p.moneyRangeMin <= max && p.moneyRangeMax >= min;
            if (tagOk && deadlineOk && moneyOk) found.add(p);
        }
        String way = str(body, "way");
        Comparator<Seed.Product> order = "speed".equals(way) ? Comparator.comparingInt(p -> p.speed)
                : "money".equals(way) ? Comparator.comparingInt(p -> p.moneyRangeMax)
                : Comparator.comparingInt(p -> p.rank);
        found.sort(order.reversed());

        int page = num(body, "pageNum", 1), size = pageSize(num(body, "pageSize", 10));
        List<JsonObject> list = new ArrayList<>();
        for (Seed.Product p : StubServer.page(found, page, size)) {
            List<String> names = new ArrayList<>();
            for (String code : p.tags) names.add(tagNames.getOrDefault(code, code));
            JsonObject item = summary(p, base);
            item.add("tags", StubServer.GSON.toJsonTree(names));
            list.add(item);
        }
        return obj("list", list, "pages", (found.size() + size - 1) / size);
    }

    /** The product; with a logged-in user it also goes to the top of that user's history. */
    JsonObject detail(String id, Accounts.User user, String base) {
        Seed.Product p = id == null ? null : byId.get(id);
        if (p == null) throw new StubServer.ApiError("DEV_PD_300001", "产品不存在");
        if (user != null) {
            user.history.remove(p.id);
            user.history.addFirst(p.id);
        }
        List<JsonObject> conditions = new ArrayList<>();
        for (String c : p.conditions) conditions.add(obj("id", c, "name", seed.conditions.get(c)));
        return obj("id", p.id, "productName", p.productName, "link", StubServer.abs(base, p.link),
                "repaymentWay", p.repaymentWay, "features", p.features, "rateRule", p.rateRule,
                "overdueRule", p.overdueRule, "moneyRangeMax", p.moneyRangeMax, "term", p.term,
                "conditions", conditions, "label", p.label);
    }

    JsonObject tags() {
        int min = Integer.MAX_VALUE, max = 0;
        for (Seed.Product p : seed.products) {
            min = Math.min(min, p.moneyRangeMin);
            max = Math.max(max, p.moneyRangeMax);
        }
        List<Seed.Code> tagValues = new ArrayList<>(), deadlineValues = new ArrayList<>();
        tagValues.add(new Seed.Code(ALL_TAGS, "综合"));
        tagValues.addAll(seed.tags);
        deadlineValues.add(new Seed.Code(ALL_DEADLINES, "全部"));
        deadlineValues.addAll(seed.deadlines);
        List<JsonObject> attribute = new ArrayList<>();
        attribute.add(obj("key", "tagSorts", "desc", seed.tagDesc, "value", tagValues));
        attribute.add(obj("key", "deadlineSorts", "desc", seed.deadlineDesc, "value", deadlineValues));
        return obj("min", min, "max", max, "attribute", attribute);
    }

    JsonObject history(Accounts.User user, JsonObject body, String base) {
        int page = num(body, "pageNum", 1), size = pageSize(num(body, "pageSize", 10));
        List<JsonObject> list = new ArrayList<>();
        for (String id : StubServer.page(user.history, page, size)) {
            Seed.Product p = byId.get(id);
            JsonObject item = summary(p, base);
            item.addProperty("link", StubServer.abs(base, p.link));
            list.add(item);
        }
        return obj("list", list, "hasNextPage", Math.max(page, 1) * size < user.history.size());
    }

    private static int pageSize(int size) {
        return size > 0 ? size : 10;
    }

    private static JsonObject summary(Seed.Product p, String base) {
        return obj("id", p.id, "logoUrl", StubServer.abs(base, p.logoUrl), "productName", p.productName,
                "features", p.features, "moneyRange", p.moneyRange, "lendNumber", p.lendNumber);
    }
}
