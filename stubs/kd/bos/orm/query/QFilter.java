// Stand-in for the platform's query filter: equality only.
package kd.bos.orm.query;

import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class QFilter {

    private final String property;
    private final String cp;
    private final Object value;

    public boolean test(DynamicObject row) {
        // Ignores cp, unlike the platform's QFilter: always tests equality.
        return Objects.equals(row.get(property), value);
    }
}
