// Back-end stand-in (stubs/server): the seller's shop-content actions. The back end matches the keys
// of the JSON the app sends without regard to case; the app's fastjson beans write a getter getID()
// as "iD", so a shipping template sent for editing (updateshopyunfeimuban) is read here with its keys
// matched to the names SellerActions reads, then saved by SellerActions.

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ContentActions {

    private static final String[] TEMPLATE_KEYS = {"ID", "parentID", "shopID", "templateName", "name", "regionId",
            "transportRange", "firstHeavy"};

    static void register() {
        Map<String, StandIn.Action> a = StandIn.ACTIONS;
        StandIn.Action saveTemplate = a.get("updateshopyunfeimuban");
        a.put("updateshopyunfeimuban", r -> {
            List<Object> rows = new ArrayList<>();
            for (Object row : SellerActions.list(r.p("req"))) rows.add(keysAs(SellerActions.map(row), TEMPLATE_KEYS));
            r.params.put("req", Json.write(rows));
            return saveTemplate.run(r);
        });
    }

    /** The object with each key that matches one of names but for case renamed to that name. */
    static Map<String, Object> keysAs(Map<String, Object> o, String... names) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : o.entrySet()) {
            String key = e.getKey();
            for (String n : names) if (n.equalsIgnoreCase(key)) key = n;
            out.put(key, e.getValue());
        }
        return out;
    }
}
