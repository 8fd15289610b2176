/*
 * Request for one generated Word file; Lombok makes the five final fields constructor arguments,
 * leaving bizScenario the only settable field.
 */
package kd.sihc.soebs.business.domain.word.bo;

import java.util.List;
import java.util.Map;

import kd.sihc.soebs.common.enums.BizScenarioEnum;

import lombok.Data;

/** 下载word文件参数 */
@Data
public class DownLoadWordBO {
    private final Long attachTplId;
    private final String attachName;
    private final Long billId;
    private final String billNumber;
    private final List<Map<String, Object>> wordDownParamList;
    private BizScenarioEnum bizScenario;
}
