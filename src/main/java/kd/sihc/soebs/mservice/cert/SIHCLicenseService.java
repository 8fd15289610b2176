/*
 * Checks the licensed headcount for a group and, unless the check reports FORBIDDEN, starts an
 * asynchronous update of the licence details. The result map, keyed by exeFlag and msg, reports
 * only whether the update was started, not whether it succeeded.
 */
package kd.sihc.soebs.mservice.cert;

import java.util.HashMap;
import java.util.Map;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hr.hbp.bussiness.cert.HRCertCommonHelper;
import kd.hr.hbp.bussiness.cert.HRCertPromptInfoTypeEnum;
import kd.sihc.soebs.business.application.cert.ISIHCCertApplicationService;
import kd.sihc.soebs.business.application.impl.cert.SIHCCertApplicationServiceImpl;
import kd.sihc.soebs.business.thread.SIHCThreadExecutor;
import kd.sihc.soebs.business.thread.SIHCUnifiedTaskTypeEnum;
import kd.sihc.soebs.mservice.api.cert.ISIHCLicenseService;

import org.apache.commons.lang3.StringUtils;

public class SIHCLicenseService implements ISIHCLicenseService {

    private static final Log log = LogFactory.getLog(SIHCLicenseService.class);
    /**
     * One application service instance is shared by all calls and by the background tasks.
     */
    private static final ISIHCCertApplicationService service = new SIHCCertApplicationServiceImpl();
    private static final String EXE_FLAG = "exeFlag";
    private static final String MESSAGE = "msg";

    /**
     * 更新证书认证信息
     */
    @Override
    public Map<String, Object> updateCertDetail(String groupId) {
        // 校验证书人数，未被禁止时进行处理
        Map<String, String> map = HRCertCommonHelper.verifyCertCount(groupId);
        Map<String, Object> resultMap = new HashMap<>();
        // StringUtils.equals handles null, so a missing infoType counts as not forbidden and the
        // update goes ahead.
        if (StringUtils.equals(map.get("infoType"), HRCertPromptInfoTypeEnum.FORBIDDEN.getName())) {
            resultMap.put(EXE_FLAG, Boolean.FALSE);
            resultMap.put(MESSAGE, "check infotype is FORBIDDEN");
        } else {
            // Success is reported before the background task runs, so a later failure in
            // updateCertDetailShaStr does not show up in this result.
            resultMap.put(EXE_FLAG, Boolean.TRUE);
            resultMap.put(MESSAGE, "success");
            // 异步更新证书明细
            SIHCThreadExecutor.execute(() -> service.updateCertDetailShaStr(groupId),
                    SIHCUnifiedTaskTypeEnum.SOECADM_LICENSE_UPDATE);
        }
        return resultMap;
    }
}
