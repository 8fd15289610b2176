/*
 * Business scenarios with their string keys, the key being what generated file results carry.
 */
package kd.sihc.soebs.common.enums;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** 业务场景 */
@Getter
@AllArgsConstructor
public enum BizScenarioEnum {
    APPOINT("appoint"),
    EVAL("eval");

    private final String key;

    /**
     * An unknown or null key gives null rather than an exception.
     */
    public static BizScenarioEnum valueByKey(String key) {
        return Arrays.stream(values()).filter(scenario -> scenario.key.equals(key)).findFirst().orElse(null);
    }
}
