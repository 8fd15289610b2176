// Stand-in for the platform's data store, in memory.
package kd.hr.hbp.business.servicehelper;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Stream;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class HRBaseServiceHelper {

    private static final Map<String, Map<Object, DynamicObject>> TABLES = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong();

    private final Map<Object, DynamicObject> table;

    public HRBaseServiceHelper(String entityName) {
        table = TABLES.computeIfAbsent(entityName, name -> new ConcurrentHashMap<>());
    }

    /**
     * selectFields is ignored and the stored records themselves come back here, unlike the
     * platform, which loads new objects holding only the listed fields.
     */
    public DynamicObject[] query(String selectFields, QFilter[] filters, String orderBy) {
        Stream<DynamicObject> rows = table.values().stream()
                .filter(row -> Arrays.stream(filters).allMatch(filter -> filter.test(row)));
        if (orderBy != null) {
            String[] order = orderBy.split(" ");
            Comparator<DynamicObject> comparator = Comparator.comparing(row -> (Comparable) row.get(order[0]));
            rows = rows.sorted(order.length > 1 && "desc".equals(order[1]) ? comparator.reversed() : comparator);
        }
        return rows.toArray(DynamicObject[]::new);
    }

    public DynamicObject loadSingle(Object id) {
        return table.get(id);
    }

    public void save(DynamicObject[] rows) {
        for (DynamicObject row : rows) {
            if (row.get("id") == null) {
                row.set("id", IDS.incrementAndGet());
            }
            table.put(row.get("id"), row);
        }
    }
}
